/*
 * Shows the violation-report screen and fills its address field once from the device location.
 * init() sets up a location client with the option from Utils and registers this activity as its
 * listener. onReceiveLocation writes the address of the first non-null fix, and onDestroy detaches
 * the listener and stops the client.
 */
package com.calmeto.smartCharge.fuwu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.util.Utils;

/**
 * @title 违规举报
 */
public class WeiGuiJuBaoMainActivity extends BaseActivity implements BDLocationListener{
    private ImageButton ib_back;
    private EditText et_address;
    private LocationClient mLocationClient;
    /**
     * Starts false and flips to true after the first fill, so the address is written at most once
     * per screen instance.
     */
    private boolean IsDone=false;
    @Override
    public void setContentView() {
        setContentView(R.layout.weiguijubao_layout);
    }

    @Override
    public void init() {
        ib_back=(ImageButton)findViewById(R.id.ib_back);
        et_address=(EditText)findViewById(R.id.et_address);
        mLocationClient=new LocationClient(this);
        LocationClientOption option= Utils.getLocationClientOption();
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(this);
        mLocationClient.start();
        mLocationClient.requestLocation();
    }

    @Override
    public void setlisteners() {
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation!=null&&!IsDone){
            et_address.setText(bdLocation.getAddrStr());
            IsDone=true;
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration and start() done in init() before the base class tears the
        // activity down.
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.stop();
        super.onDestroy();
    }
}

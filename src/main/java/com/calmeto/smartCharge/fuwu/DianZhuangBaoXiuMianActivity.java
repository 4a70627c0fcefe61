/*
 * Shows the pile fault-report screen and fills its address field from the device location. init()
 * configures a location client with the shared option from Utils, registers this activity as its
 * listener and requests a fix. The first non-null result sets et_address and raises IsDone, and
 * onDestroy releases the client. Only the back button gets a listener here.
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
 * @title 电桩报修
 */
public class DianZhuangBaoXiuMianActivity extends BaseActivity implements BDLocationListener {
    private ImageButton ib_back;
    private EditText et_address;
    private LocationClient mLocationClient;
    /**
     * Guards et_address: once true, later location callbacks leave the field as it is.
     */
    private boolean IsDone=false;
    @Override
    public void setContentView() {
        setContentView(R.layout.dianzhuangbaoxiu_layout);
    }

    @Override
    public void init() {
        ib_back=(ImageButton)findViewById(R.id.ib_back);
        et_address=(EditText)findViewById(R.id.et_address);
        mLocationClient=new LocationClient(this);
        LocationClientOption option=Utils.getLocationClientOption();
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
        // A null result is ignored without setting IsDone, so the next callback can still fill the
        // field.
        if (bdLocation!=null&&!IsDone){
            et_address.setText(bdLocation.getAddrStr());
            IsDone=true;
        }
    }

    @Override
    protected void onDestroy() {
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.stop();
        super.onDestroy();
    }
}

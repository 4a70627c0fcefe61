/*
 * Shows the pile-maintenance form and fills its address field once from the device location.
 * init() finds the views and starts a location client with the shared option from Utils, with this
 * activity registered as its listener. onReceiveLocation copies the address of the first non-null
 * fix into et_address, and onDestroy detaches the listener and stops the client. The submit button
 * only closes the screen.
 */
package com.calmeto.smartCharge.fuwu;

import android.view.View;
import android.widget.Button;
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
 * @title 电桩保健
 */
public class DianZhuangBaoJianMainActivity extends BaseActivity implements BDLocationListener {
    private ImageButton ib_back;
    private Button btn_submit;
    private EditText et_address;
    private LocationClient mLocationClient;
    /**
     * Set after the first fill, so later fixes never overwrite what the user has typed in the
     * address field.
     */
    private boolean IsDone = false;

    @Override
    public void setContentView() {
        setContentView(R.layout.dianzhuangbaojian_layout);
    }

    @Override
    public void init() {
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        et_address = (EditText) findViewById(R.id.et_address);
        mLocationClient = new LocationClient(this);
        LocationClientOption option = Utils.getLocationClientOption();
        mLocationClient.setLocOption(option);
        // The listener is registered before start() and requestLocation(), so the result of that
        // request has a receiver.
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
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null && !IsDone) {
            et_address.setText(bdLocation.getAddrStr());
            IsDone = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering and stopping before super.onDestroy() keeps further location callbacks
        // from reaching et_address after the activity is gone.
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.stop();
        super.onDestroy();
    }
}

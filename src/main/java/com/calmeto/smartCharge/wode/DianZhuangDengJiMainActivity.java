/*
 * Fills the address field of a registration form from the device location using the Baidu location
 * SDK. init configures the LocationClient, registers this activity as its listener and starts it.
 * onReceiveLocation writes the first fix's address into et_address. onDestroy detaches the
 * listener and stops the client.
 */
package com.calmeto.smartCharge.wode;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.util.Utils;

public class DianZhuangDengJiMainActivity extends BaseActivity implements BDLocationListener {
	private ImageButton ib_back;
	private EditText et_address;
	private LocationClient mLocationClient;
	/**
	 * Set after the first non-null fix, so later callbacks leave et_address untouched, including
	 * any edits the user has made.
	 */
	private boolean IsDone = false;

	@Override
	public void setContentView() {
		setContentView(R.layout.dianzhuangdengji_layout);
	}

	@Override
	public void init() {
		ib_back = (ImageButton) findViewById(R.id.ib_back);
		et_address = (EditText) findViewById(R.id.et_address);
		mLocationClient = new LocationClient(this);
		final LocationClientOption option = Utils.getLocationClientOption();
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(this);
		mLocationClient.start();
		mLocationClient.requestLocation();
	}

	@Override
	public void setlisteners() {
		ib_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			if (!IsDone) {
				et_address.setText(location.getAddrStr());
				IsDone = true;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering before stop keeps location callbacks from reaching this activity while it
		// is being torn down.
		mLocationClient.unRegisterLocationListener(this);
		mLocationClient.stop();
		super.onDestroy();
	}

}

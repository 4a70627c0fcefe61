/*
 * Settings screen with a back button, an exit button and two rows. The first row opens
 * XiaoXiSheZhiMainActivity and the second opens YiJianFanKuiMainActivity. Exit wipes the stored
 * preferences and closes the screen.
 */
package com.calmeto.smartCharge.wode;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;

public class XiTongSheZhiMainActivity extends BaseActivity {
	private ImageButton ib_back;
	private RelativeLayout rl_layout1, rl_layout2;
	private Button btn_exit;

	@Override
	public void setContentView() {
		setContentView(R.layout.xitongshezhi_layout);
	}

	@Override
	public void init() {
		ib_back = (ImageButton) findViewById(R.id.ib_back);
		btn_exit = (Button) findViewById(R.id.btn_exit);
		rl_layout1 = (RelativeLayout) findViewById(R.id.rl_layout1);
		rl_layout2 = (RelativeLayout) findViewById(R.id.rl_layout2);
	}

	@Override
	public void setlisteners() {
		ib_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		btn_exit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// clear() removes every entry in userPreferences, not only USER_INFO. Afterwards
				// the login screen falls back to its sample user and the user-info screen starts
				// from a blank User.
				userPreferences.edit().clear().commit();
				finish();
			}
		});
		rl_layout1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(XiaoXiSheZhiMainActivity.class, null);
			}
		});
		rl_layout2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(YiJianFanKuiMainActivity.class, null);
			}
		});
	}

}

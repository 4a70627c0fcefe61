/*
 * Displays the wechatshare_layout screen, whose only behaviour is the back button found in init
 * and wired in setlisteners to the inherited back().
 */
package com.calmeto.smartCharge.wode;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;

import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;

public class WeChatShareMainActivity extends BaseActivity {
	private ImageButton ib_back;

	@Override
	public void setContentView() {
		setContentView(R.layout.wechatshare_layout);
	}

	@Override
	public void init() {
		ib_back = (ImageButton) findViewById(R.id.ib_back);
	}

	@Override
	public void setlisteners() {
		// Uses ib_back from init, so init must run before setlisteners.
		ib_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}
}

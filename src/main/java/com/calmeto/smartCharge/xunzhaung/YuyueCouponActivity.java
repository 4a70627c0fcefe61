/*
 * Shows the coupon layout, then wires its back button to close the screen and its submit button to
 * open WoDeYuYueMainActivity.
 */
package com.calmeto.smartCharge.xunzhaung;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.fuwu.WoDeYuYueMainActivity;

public class YuyueCouponActivity extends BaseActivity {

	private ImageButton ib_back;
	private Button btn_submit;
	@Override
	public void setContentView() {
		setContentView(R.layout.yuyuecoupon_layout);
	}
	@Override
	public void init() {
		// These lookups find views only after setContentView has loaded the layout, and they must
		// run before setlisteners, which dereferences both fields.
		ib_back = (ImageButton) findViewById(R.id.ib_back);
		btn_submit = (Button) findViewById(R.id.btn_submit);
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
				// The submit click leaves this screen open underneath, since back() is not called
				// here.
				startActivity(WoDeYuYueMainActivity.class,null);
			}
		});
	}
}

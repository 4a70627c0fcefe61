/*
 * Shows the about screen and routes its taps. The back button returns through the inherited
 * back(), and the first row opens the WeChat share screen. The two text links both open
 * PolicyDetailActivity, and only a boolean extra tells them apart.
 */
package com.calmeto.smartCharge.wode;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.PolicyDetailActivity;
import com.calmeto.smartCharge.R;

public class AboutUsMainActivity extends BaseActivity {
	private ImageButton ib_back;
	private LinearLayout ll_layout1, ll_layout2;
	private TextView policyTv, protocolTv;

	@Override
	public void setContentView() {
		setContentView(R.layout.aboutus_layout);
	}

	@Override
	public void init() {
		ib_back = (ImageButton) findViewById(R.id.ib_back);
		ll_layout2 = (LinearLayout) findViewById(R.id.ll_layout2);
		ll_layout1 = (LinearLayout) findViewById(R.id.ll_layout1);
		policyTv = (TextView) findViewById(R.id.policy_tv);
		protocolTv = (TextView) findViewById(R.id.protocol_tv);
	}

	@Override
	public void setlisteners() {
		ib_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		ll_layout1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens WeChatShareMainActivity through the BaseActivity helper, passing no extra
				// data.
				startActivity(WeChatShareMainActivity.class, null);
			}
		});
		ll_layout2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		policyTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The policy link and the protocol link build identical intents except for
				// eb_policy_extra, which is true here and false in the protocol handler below.
				// That key is therefore the only thing separating the two taps, so it has to stay
				// the same in both handlers.
				Intent intent = new Intent(AboutUsMainActivity.this, PolicyDetailActivity.class);
				intent.putExtra("eb_policy_extra", true);
				startActivity(intent);
			}
		});
		protocolTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AboutUsMainActivity.this, PolicyDetailActivity.class);
				intent.putExtra("eb_policy_extra", false);
				startActivity(intent);				
			}
		});
	}

}

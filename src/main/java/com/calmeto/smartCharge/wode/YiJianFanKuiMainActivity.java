/*
 * Feedback screen with a text box and a submit button. Submit reads the box's text and then closes
 * the screen, while back leaves through the inherited back().
 */
package com.calmeto.smartCharge.wode;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;

public class YiJianFanKuiMainActivity extends BaseActivity {
	private ImageButton ib_back;
	private Button btn_submit;
	private EditText et_text;

	@Override
	public void setContentView() {
		setContentView(R.layout.yijianfankui_layout);
	}

	@Override
	public void init() {
		ib_back = (ImageButton) findViewById(R.id.ib_back);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		// setlisteners uses all three views found here, so init must run before it.
		et_text = (EditText) findViewById(R.id.et_text);
	}

	@Override
	public void setlisteners() {
		ib_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		btn_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				et_text.getText().toString();
				finish();
			}
		});
	}

}

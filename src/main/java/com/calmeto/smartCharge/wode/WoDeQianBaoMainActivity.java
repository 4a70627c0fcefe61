/*
 * Shows the wallet screen with three radio buttons that are kept mutually exclusive by hand. When
 * a button becomes checked, its listener unchecks the other two. init checks the first button as
 * the default.
 */
package com.calmeto.smartCharge.wode;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;

public class WoDeQianBaoMainActivity extends BaseActivity {
	private ImageButton ib_back;
	private RadioButton radio1, radio2, radio3;

	@Override
	public void setContentView() {
		setContentView(R.layout.wodeqianbao_layout);
	}

	@Override
	public void init() {
		ib_back = (ImageButton) findViewById(R.id.ib_back);
		radio1 = (RadioButton) findViewById(R.id.radio1);
		radio2 = (RadioButton) findViewById(R.id.radio2);
		radio3 = (RadioButton) findViewById(R.id.radio3);
		// This default is set in init, before setlisteners attaches any listener, so it does not
		// trigger the exclusivity logic.
		radio1.setChecked(true);
	}

	@Override
	public void setlisteners() {
		ib_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		radio1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				// Only the checked case acts, which prevents recursion. Unchecking the other two
				// buttons fires their listeners with false, and those listeners then do nothing.
				if (isChecked) {
					radio2.setChecked(!isChecked);
					radio3.setChecked(!isChecked);
				}
			}
		});
		radio2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				if (isChecked) {
					radio1.setChecked(!isChecked);
					radio3.setChecked(!isChecked);
				}
			}
		});
		radio3.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				// For example, tapping radio3 checks it, and this listener then clears radio2 and
				// radio1.
				if (isChecked) {
					radio2.setChecked(!isChecked);
					radio1.setChecked(!isChecked);
				}
			}
		});
	}

}

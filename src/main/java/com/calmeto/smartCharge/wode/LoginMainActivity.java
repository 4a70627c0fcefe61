/*
 * Lets the user confirm a login. init loads the stored User JSON from userPreferences, falling
 * back to a sample phone number and nickname when nothing is stored. The login button writes that
 * User back under USER_INFO and closes the screen.
 */
package com.calmeto.smartCharge.wode;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;

import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.bean.User;
import com.google.gson.Gson;

public class LoginMainActivity extends BaseActivity {
	private ImageButton ib_back;
	private Button btn_login;
	private User user;

	@Override
	public void setContentView() {
		setContentView(R.layout.loginmain_layout);
	}

	@Override
	public void init() {
		ib_back = (ImageButton) findViewById(R.id.ib_back);
		btn_login = (Button) findViewById(R.id.btn_login);
		// With no saved entry the default is an empty string, which Gson turns into null, so the
		// fallback below runs.
		user = new Gson().fromJson(userPreferences.getString(USER_INFO, ""), User.class);
		if (user == null) {
			user = new User();
			user.setPhone("13800138000");
			user.setNick("ExampleUser");
		}
	}

	@Override
	public void setlisteners() {
		ib_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		btn_login.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				userPreferences.edit().putString(USER_INFO, new Gson().toJson(user)).commit();
				finish();
			}
		});
	}

}

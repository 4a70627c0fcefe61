/*
 * Edits the stored profile. init reads the User JSON from userPreferences and fills the four
 * fields from it. The save button copies the trimmed field text back into that same User, stores
 * it as JSON under USER_INFO and closes the screen.
 */
package com.calmeto.smartCharge.wode;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.bean.User;
import com.google.gson.Gson;

public class UserInfoMainActivity extends BaseActivity {
	private ImageButton ib_back;
	private Button btn_saved;
	private EditText et_nick;
	private EditText et_name;
	private EditText et_phone;
	private EditText et_email;
	private User user;

	@Override
	public void setContentView() {
		setContentView(R.layout.userinfomain_layout);
	}

	@Override
	public void init() {
		// An empty stored string makes Gson return null; the else branch below then supplies a
		// blank User, so the save handler never calls a method on null.
		user = new Gson().fromJson(userPreferences.getString(USER_INFO, ""), User.class);
		btn_saved = (Button) findViewById(R.id.btn_saved);
		ib_back = (ImageButton) findViewById(R.id.ib_back);
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_nick = (EditText) findViewById(R.id.et_nick);
		et_email = (EditText) findViewById(R.id.et_email);
		if (user != null) {
			et_nick.setText(user.getNick());
			et_name.setText(user.getName());
			et_phone.setText(user.getPhone());
			et_email.setText(user.getEmail());
		} else {
			user = new User();
		}
	}

	@Override
	public void setlisteners() {
		ib_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		btn_saved.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The loaded object is updated in place. Any User properties that have no field on
				// this screen therefore keep their stored values when the object is written back.
				user.setName(et_name.getText().toString().trim());
				user.setPhone(et_phone.getText().toString().trim());
				user.setNick(et_nick.getText().toString().trim());
				user.setEmail(et_email.getText().toString().trim());
				userPreferences.edit().putString(USER_INFO, new Gson().toJson(user)).commit();
				finish();
			}
		});
	}

}

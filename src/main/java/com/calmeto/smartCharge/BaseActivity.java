package com.calmeto.smartCharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Base of every screen: onCreate runs setContentView, init and setlisteners in that order.
 */
public abstract class BaseActivity extends Activity {
    /** Name of the private preferences file, and the key of the user stored in it as JSON. */
    public static final String USER_INFO = "USER_INFO";
    public Context context;
    public SharedPreferences userPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        userPreferences = getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        setContentView();
        init();
        setlisteners();
    }

    public abstract void setContentView();

    public abstract void init();

    public abstract void setlisteners();

    /**
     * 返回到上一个页面，界面右滑消失动画
     */
    public void back() {
        finish();
        overridePendingTransition(R.anim.view_push_right_in, R.anim.view_push_right_out);
    }

    /**
     * 界面跳转,后一个Activity不需要返回值
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.view_push_left_in, R.anim.view_push_left_out);
    }
}

/*
 * Shows a personal account panel as a custom LinearLayout. Its header switches between a login
 * prompt and the signed-in user's nickname, and each row opens its own screen. Construction
 * inflates the layout, looks up views and attaches click listeners. The signed-in state is read
 * only in onResume, which parses a JSON user record from shared preferences with Gson. Every click
 * handler starts its activity through the view's context cast to Activity, so the panel must be
 * created with an Activity as its context.
 */
package com.calmeto.smartCharge.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.bean.User;
import com.calmeto.smartCharge.wode.AboutUsMainActivity;
import com.calmeto.smartCharge.wode.AiCheXinXiMainActivity;
import com.calmeto.smartCharge.wode.CaoZuoZhiYinMainActivity;
import com.calmeto.smartCharge.wode.ChongDianJiLuMainActivity;
import com.calmeto.smartCharge.wode.DianZhuangDengJiMainActivity;
import com.calmeto.smartCharge.wode.LoginMainActivity;
import com.calmeto.smartCharge.wode.UserInfoMainActivity;
import com.calmeto.smartCharge.wode.WoDeQianBaoMainActivity;
import com.calmeto.smartCharge.wode.WoDeXiaoXiMainActivity;
import com.calmeto.smartCharge.wode.XiTongSheZhiMainActivity;
import com.google.gson.Gson;

public class Fragment4 extends LinearLayout {

    private RelativeLayout wodeqianbao_layout, jiaoyijilv_layout, wodexiaoxi_layout, aichexinxi_layout, dianzhuangdengji_layout, caozuozhiyin_layout, xitongshezhi_layout, guanyuwomen_layout;
    private TextView tv_login;
    private TextView tv_nick;
    /**
     * Reassigned on every onResume call. It stays null until onResume first runs.
     */
    public SharedPreferences userPreferences = null;
    /**
     * A null value means no user is stored. It holds the last record that onResume parsed.
     */
    private User user;
    private LinearLayout layout;
    private ImageView more;


    public Fragment4(Context context) {
        super(context);
        setContentView();
        initView();
        setListeners();
    }

    public Fragment4(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView();
        initView();
        setListeners();
    }


    void setContentView() {
        View.inflate(getContext(), R.layout.fragment4, this);
    }

    /**
     * Only looks up views. Their visibility stays as the layout XML defines it until onResume is
     * called.
     */
    void initView() {

        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_nick = (TextView) findViewById(R.id.tv_nick);

        layout = (LinearLayout) findViewById(R.id.layout);

        more = (ImageView) findViewById(R.id.more);


        wodeqianbao_layout = (RelativeLayout) findViewById(R.id.wodeqianbao_layout);
        jiaoyijilv_layout =(RelativeLayout) findViewById(R.id.jiaoyijilv_layout);
        wodexiaoxi_layout =(RelativeLayout) findViewById(R.id.wodexiaoxi_layout);
        aichexinxi_layout = (RelativeLayout) findViewById(R.id.aichexinxi_layout);
        dianzhuangdengji_layout = (RelativeLayout) findViewById(R.id.dianzhuangdengji_layout);
        caozuozhiyin_layout = (RelativeLayout)findViewById(R.id.caozuozhiyin_layout);
        xitongshezhi_layout = (RelativeLayout) findViewById(R.id.xitongshezhi_layout);
        guanyuwomen_layout = (RelativeLayout) findViewById(R.id.guanyuwomen_layout);



    }

    /**
     * Nothing in this class calls onResume, so the host must call it for the header to reflect the
     * stored login. The same name, BaseActivity.USER_INFO, serves as both the preferences file and
     * the key.
     */
    public void onResume() {
        userPreferences = getContext().getSharedPreferences(
                BaseActivity.USER_INFO, Context.MODE_PRIVATE);
        // The empty default means there is no stored record. Gson returns null for empty input,
        // which leads to the logged-out branch. A stored string that is not valid JSON for User
        // would make fromJson throw.
        String userinfo = userPreferences.getString(BaseActivity.USER_INFO, "");
        user = new Gson().fromJson(userinfo, User.class);

        // The signed-in branch shows the profile container and the more icon, hides the login
        // prompt and sets the nickname. The other branch does the reverse and leaves the nickname
        // text unchanged.
        if (user != null) {
            layout.setVisibility(VISIBLE);
            tv_login.setVisibility(GONE);
            more.setVisibility(VISIBLE);
            tv_nick.setText(user.getNick());
        } else {
            layout.setVisibility(GONE);
            tv_login.setVisibility(VISIBLE);
            more.setVisibility(GONE);

        }
    }

    /**
     * 装载点击事件
     */
    void setListeners() {

        // The login prompt is visible only when no user is stored, so this handler is reachable
        // only while logged out.
        tv_login.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getContext(), LoginMainActivity.class);
                ((Activity) getContext()).startActivity(it);
            }
        });

        // The profile container is visible only after onResume has found a user, so this handler
        // opens the user info screen only for a signed-in user.
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getContext(), UserInfoMainActivity.class);
                ((Activity) getContext()).startActivity(it);
            }
        });


        // The menu rows are never hidden by onResume. These handlers launch their screens whether
        // or not a user is stored.
        wodeqianbao_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getContext(), WoDeQianBaoMainActivity.class);
                ((Activity) getContext()).startActivity(it);
            }
        });

        // The row held in jiaoyijilv_layout opens ChongDianJiLuMainActivity.
        jiaoyijilv_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getContext(), ChongDianJiLuMainActivity.class);
                ((Activity) getContext()).startActivity(it);
            }
        });

        wodexiaoxi_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getContext(), WoDeXiaoXiMainActivity.class);
                ((Activity) getContext()).startActivity(it);
            }
        });

        aichexinxi_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getContext(), AiCheXinXiMainActivity.class);
                ((Activity) getContext()).startActivity(it);
            }
        });

        dianzhuangdengji_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getContext(), DianZhuangDengJiMainActivity.class);
                ((Activity) getContext()).startActivity(it);
            }
        });

        caozuozhiyin_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getContext(), CaoZuoZhiYinMainActivity.class);
                ((Activity) getContext()).startActivity(it);
            }
        });

        xitongshezhi_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getContext(), XiTongSheZhiMainActivity.class);
                ((Activity) getContext()).startActivity(it);
            }
        });

        // Like each handler above, this one casts the context on every click. A non-Activity
        // context would throw ClassCastException at that moment, not when the panel is built.
        guanyuwomen_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getContext(), AboutUsMainActivity.class);
                ((Activity) getContext()).startActivity(it);
            }
        });

    }

}

/*
 * Shows the charging-status screen, where the back button leaves through the base class's back()
 * and the stop button opens the payment screen. The views are looked up in init() and given
 * listeners in setlisteners(), so init() has to run first or the listeners would be attached to
 * null fields.
 */
package com.calmeto.smartCharge.fuwu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;

/**
 * @title 充电状态
 */
public class ChongDianZhuangTaiMainActivity extends BaseActivity {
    private ImageButton ib_back;
    private Button btn_stop;

    @Override
    public void setContentView() {
        setContentView(R.layout.chongdianzhuangtai_layout);
    }

    @Override
    public void init() {
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        btn_stop = (Button) findViewById(R.id.btn_stop);
    }

    @Override
    public void setlisteners() {
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        btn_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PaymentMainActivity.class, null);
            }
        });

    }
}

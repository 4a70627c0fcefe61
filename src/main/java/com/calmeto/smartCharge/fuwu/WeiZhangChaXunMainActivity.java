/*
 * Shows the traffic-violation query form, whose query button opens the violation details screen
 * and whose back button leaves through back(). Nothing is read from the form or passed on, and the
 * details screen shows its own fixed records.
 */
package com.calmeto.smartCharge.fuwu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;

/**
 * @title 违章查询
 */
public class WeiZhangChaXunMainActivity extends BaseActivity {
    private ImageButton ib_back;
    private Button btn_query;

    @Override
    public void setContentView() {
        setContentView(R.layout.weizhangchaxun_layout);
    }

    @Override
    public void init() {
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        btn_query = (Button) findViewById(R.id.btn_query);
    }

    @Override
    public void setlisteners() {
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null goes as the second argument, so no query input travels with this call to
                // the details screen.
                startActivity(WeiZhangDetailsMainActivity.class, null);
            }
        });
    }
}

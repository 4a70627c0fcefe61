/*
 * Shows the payment screen and keeps its two payment choices mutually exclusive by hand, so
 * checking either radio button unchecks the other. The back button leaves through the base class's
 * back().
 */
package com.calmeto.smartCharge.fuwu;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;

/**
 * @title 付款
 */
public class PaymentMainActivity extends BaseActivity {
    private ImageButton ib_back;
    private RadioButton radio1, radio2;

    @Override
    public void setContentView() {
        setContentView(R.layout.payment_layout);
    }

    @Override
    public void init() {
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        radio1 = (RadioButton) findViewById(R.id.radio1);
        radio2 = (RadioButton) findViewById(R.id.radio2);
    }

    @Override
    public void setlisteners() {
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        radio1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a check acts. When radio1 is checked, radio2.setChecked(false) fires
                // radio2's listener with false, which does nothing, so the two listeners never
                // loop.
                if (isChecked) {
                    radio2.setChecked(!isChecked);
                }

            }
        });

        radio2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors radio1's rule, so a user check on either button leaves only that one
                // checked.
                if (isChecked) {
                    radio1.setChecked(!isChecked);
                }
            }
        });
    }
}

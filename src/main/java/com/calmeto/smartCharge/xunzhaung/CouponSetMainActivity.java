/*
 * Lets the user pick one of four coupon options, three of which offer values from a spinner, and
 * then moves on to the charging-status screen. init binds the views and gives each spinner a fixed
 * list before setlisteners attaches handlers. The four radio buttons are kept exclusive by their
 * listeners: each one clears the other three when it becomes checked. The last step of
 * setlisteners checks the first button, which relies on those listeners already being attached.
 */
package com.calmeto.smartCharge.xunzhaung;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.fuwu.ChongDianZhuangTaiMainActivity;

public class CouponSetMainActivity extends BaseActivity {

    private ImageButton ib_back;
    private Button btn_set;
    private RadioButton radio1;
    private RadioButton radio2;
    private RadioButton radio3;
    private RadioButton radio4;
    private Spinner spinner1;
    private Spinner spinner2;
    private Spinner spinner3;
    @Override
    public void setContentView() {
        setContentView(R.layout.couponset_layout);
    }

    @Override
    public void init() {
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        btn_set = (Button) findViewById(R.id.btn_set);
        spinner1 = (Spinner) findViewById(R.id.spinner1);
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        spinner3 = (Spinner) findViewById(R.id.spinner3);
        // Each spinner gets a fixed list built here: percentages for spinner1, yuan amounts for
        // spinner2 and minutes for spinner3, all shown through the spinner_item layout.
        final String[] coupon1Items = {"30%", "50%", "80%", "100%"};
        ArrayAdapter<String> coupon1Adapter = new ArrayAdapter<String>(this,R.layout.spinner_item,coupon1Items);
        spinner1.setAdapter(coupon1Adapter);
        final String[] coupon2Items = {"30元", "50元", "100元", "200元"};
        ArrayAdapter<String> coupon2Adapter = new ArrayAdapter<String>(this,R.layout.spinner_item,coupon2Items);
        spinner2.setAdapter(coupon2Adapter);
        final String[] coupon3Items = {"30min", "60min", "90min", "120min"};
        ArrayAdapter<String> coupon3Adapter = new ArrayAdapter<String>(this,R.layout.spinner_item,coupon3Items);
        spinner3.setAdapter(coupon3Adapter);
        radio1 = (RadioButton) findViewById(R.id.radio1);
        radio2 = (RadioButton) findViewById(R.id.radio2);
        radio3 = (RadioButton) findViewById(R.id.radio3);
        radio4 = (RadioButton) findViewById(R.id.radio4);
    }

    @Override
    public void setlisteners() {
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // Opens ChongDianZhuangTaiMainActivity and finishes this screen, so pressing back there
        // does not return here.
        btn_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ChongDianZhuangTaiMainActivity.class,null);
                finish();
            }
        });
        // Clearing the other buttons with setChecked(false) fires their listeners with isChecked
        // false, which the if skips, so the listeners do not call each other in a loop. Example:
        // checking radio3 unchecks radio1, radio2 and radio4 and leaves radio3 as the only checked
        // one.
        radio1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    radio2.setChecked(!isChecked);
                    radio3.setChecked(!isChecked);
                    radio4.setChecked(!isChecked);
                }
            }
        });

        radio2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    radio1.setChecked(!isChecked);
                    radio3.setChecked(!isChecked);
                    radio4.setChecked(!isChecked);
                }
            }
        });

        radio3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    radio1.setChecked(!isChecked);
                    radio2.setChecked(!isChecked);
                    radio4.setChecked(!isChecked);
                }
            }
        });

        radio4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    radio1.setChecked(!isChecked);
                    radio2.setChecked(!isChecked);
                    radio3.setChecked(!isChecked);
                }
            }
        });
        // Runs after all four listeners are attached, so radio1's listener clears the other three
        // and the screen opens with the first option chosen.
        radio1.setChecked(true);
    }
}

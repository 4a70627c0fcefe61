/*
 * Lets the user type a code by hand instead of scanning it. Confirm sends the text back to the
 * launching activity as the code extra with RESULT_OK and closes the screen, while the switch
 * button calls back() and sets no result.
 */
package com.calmeto.smartCharge.xunzhaung;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.Zxing.CaptureActivity;

public class InputCodeMainActivity extends BaseActivity {

    private Button btn_switch;
    private Button btn_confirm;
    private EditText et_code;
    @Override
    public void setContentView() {
        setContentView(R.layout.importcode_layout);
    }

    @Override
    public void init() {
        btn_switch = (Button) findViewById(R.id.btn_switch);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        et_code = (EditText) findViewById(R.id.et_code);
    }

    @Override
    public void setlisteners() {
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CaptureActivity.class);
                // The text is sent exactly as typed, including an empty string, since no check is
                // made before it is returned.
                intent.putExtra("code", et_code.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        btn_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }
}

/*
 * Hosts the app's four tab panels in one layout and shows the first one. On launch it checks a
 * stored agreement flag: if the flag is unset it shows the agreement dialog, and this class
 * receives the dialog's button callbacks as its listener; once the flag is set it requests the
 * location permissions. The radio group shows exactly the panel whose tab is checked. The
 * activity's lifecycle calls are passed on by hand to some of the panels.
 */
package com.calmeto.smartCharge;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.calmeto.smartCharge.fragment.Fragment1;
import com.calmeto.smartCharge.fragment.Fragment2;
import com.calmeto.smartCharge.fragment.Fragment3;
import com.calmeto.smartCharge.fragment.Fragment4;
import com.calmeto.smartCharge.util.AgreementAndPolicyDialog;
import com.calmeto.smartCharge.util.SharedPreferencesUtils;
import com.calmeto.smartCharge.util.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * The launcher: the four tabs, map tab first, and the agreement dialog until it is agreed.
 */
public class MainActivity extends BaseActivity implements AgreementAndPolicyDialog.PolicyOnClickListener {
    /**
     * The panels are views looked up in the layout, not framework fragments, so they get lifecycle
     * calls only where this activity forwards them.
     */
    private Fragment1 fragment1;
    private Fragment2 fragment2;
    private Fragment3 fragment3;
    private Fragment4 fragment4;
    private RadioGroup rg_tab;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void init() {
        fragment1 = (Fragment1) findViewById(R.id.fragment1);
        fragment2 = (Fragment2) findViewById(R.id.fragment2);
        fragment3 = (Fragment3) findViewById(R.id.fragment3);
        fragment4 = (Fragment4) findViewById(R.id.fragment4);
        rg_tab = (RadioGroup) findViewById(R.id.rg_tab);
        // The flag is written true only in positiveClickListener, so the dialog comes back on
        // every launch until it is agreed, and permissions are not requested before then.
        if (!SharedPreferencesUtils.getSplash(this, Utils.POLICY_AGREE_FLAG)) {
            new AgreementAndPolicyDialog(this, this).show();
        } else {
            initPermission();
        }
    }

    /** Asks for the location once the agreement is agreed, as QiCheWeiXiuMainActivity asks to call. */
    public void initPermission() {
        // The request prompts for both location permissions together; the grant result is not read
        // here.
        new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION).subscribe();
    }

    @Override
    public void setlisteners() {
        rg_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each change hides every panel but the checked one, so exactly one of the four is
                // visible, for example tab3 leaves only fragment3 shown.
                fragment1.setVisibility(checkedId == R.id.tab1 ? View.VISIBLE : View.GONE);
                fragment2.setVisibility(checkedId == R.id.tab2 ? View.VISIBLE : View.GONE);
                fragment3.setVisibility(checkedId == R.id.tab3 ? View.VISIBLE : View.GONE);
                fragment4.setVisibility(checkedId == R.id.tab4 ? View.VISIBLE : View.GONE);
            }
        });
        // Runs after the listener is set so that checking tab1 triggers it and the other three
        // panels are hidden from the start.
        rg_tab.check(R.id.tab1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only fragment1 and fragment4 are told of resume, and only fragment1 of pause and
        // destroy.
        fragment1.onResume();
        fragment4.onResume();
    }

    @Override
    protected void onPause() {
        fragment1.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        fragment1.onDestroy();
        super.onDestroy();
    }

    @Override
    public void positiveClickListener() {
        // Storing the flag first means the next launch skips the dialog and goes straight to the
        // permission request.
        SharedPreferencesUtils.setSplash(this, Utils.POLICY_AGREE_FLAG, true);
        initPermission();
    }

    @Override
    public void negativeClickListener() {
        // Declining closes the launcher, so the app cannot be used without agreeing.
        finish();
    }

    @Override
    public void agreementClickListener() {
        // false selects the user agreement in PolicyDetailActivity; policyClickListener passes
        // true for the privacy policy.
        startActivity(new Intent(this, PolicyDetailActivity.class).putExtra("eb_policy_extra", false));
    }

    @Override
    public void policyClickListener() {
        startActivity(new Intent(this, PolicyDetailActivity.class).putExtra("eb_policy_extra", true));
    }
}

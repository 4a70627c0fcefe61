/*
 * Loads either the user agreement or the privacy policy into a web view, picked by a boolean
 * extra, and goes back with the slide-out animation.
 */
package com.calmeto.smartCharge;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.calmeto.smartCharge.util.Utils;

/**
 * Shows the privacy policy (extra "eb_policy_extra" true) or the user agreement (false).
 */
public class PolicyDetailActivity extends BaseActivity {
    private ImageButton ib_back;
    private WebView webView;

    @Override
    public void setContentView() {
        setContentView(R.layout.policydetail_layout);
    }

    @Override
    public void init() {
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        webView = (WebView) findViewById(R.id.policy_webview);
        // A missing extra reads as false, so a plain start with no extras loads the user
        // agreement.
        webView.loadUrl(Utils.getPolicyUrl(this, getIntent().getBooleanExtra("eb_policy_extra", false)));
    }

    @Override
    public void setlisteners() {
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }
}

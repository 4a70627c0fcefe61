/*
 * A modal dialog that renders a policy text as HTML in a WebView, sized to 80% by 75% of the
 * display. It offers either one confirm button or an agree/refuse pair. onCreate inflates the
 * layout, resizes the window, blocks back-key and outside-touch cancelling, then initView picks
 * the buttons from isOnlySure and loads the text. All button taps go to onClick: refuse reports
 * false and dismisses, agree reports true and leaves the dialog open, and the single confirm
 * button dismisses without a callback.
 */
package com.calmeto.smartCharge.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.calmeto.smartCharge.R;

public class PolicyDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String policyText;//展示内容
    private OnCloseListener listener;//回调
    private boolean isOnlySure = false;//是否只有确定按钮

    /**
     * Leaves context, text and listener unset: nothing is loaded, the agree/refuse pair shows,
     * refuse only dismisses and agree does nothing.
     */
    public PolicyDialog(@NonNull Context context) {
        super(context, R.style.PolicyMessageDialog);
    }

    public PolicyDialog(@NonNull Context context, String policyText, OnCloseListener listener) {
        super(context, R.style.PolicyMessageDialog);
        this.context = context;
        this.policyText = policyText;
        this.listener = listener;
    }

    /**
     * No listener is kept, so with isOnlySure true the single button just dismisses, and with
     * false agree does nothing.
     */
    public PolicyDialog(@NonNull Context context, String policyText, boolean isOnlySure) {
        super(context, R.style.PolicyMessageDialog);
        this.context = context;
        this.policyText = policyText;
        this.isOnlySure = isOnlySure;
    }

    /**
     * Uses the default theme and stores no context or text; onCreate's setCancelable(false)
     * overrides the cancelable argument.
     */
    protected PolicyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_policy_layout);
        changeDialogStyle();
        this.setCanceledOnTouchOutside(false);//点击空白区域弹窗不消失
        this.setCancelable(false);//点击后退键弹窗不消失
        initView();
    }

    private void changeDialogStyle() {
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams p = window.getAttributes();
            Display d = window.getWindowManager().getDefaultDisplay();
            if (p != null) {
                // Example: a 1080×1920 display gives an 864×1440 window, with fractions truncated
                // by the int casts.
                p.width = (int) (d.getWidth() * 0.8);
                p.height = (int) (d.getHeight() * 0.75);
                p.gravity = Gravity.CENTER;
                window.setAttributes(p);
            }
        }
    }

    private void initView() {
        WebView wvContent = findViewById(R.id.policy_webview);
        TextView tvButtonCalcel = findViewById(R.id.policy_calcel);
        TextView tvButtonSure = findViewById(R.id.policy_sure);
        TextView singleSure = findViewById(R.id.policy_single_sure);
        Group mGroup = findViewById(R.id.group_login_control);
        // Only one button set is visible and given this click listener: the single confirm button,
        // or the group together with the agree and refuse buttons.
        if (isOnlySure) {
            mGroup.setVisibility(View.GONE);
            singleSure.setVisibility(View.VISIBLE);
            singleSure.setOnClickListener(this);
        } else {
            mGroup.setVisibility(View.VISIBLE);
            singleSure.setVisibility(View.GONE);
            tvButtonSure.setText(R.string.dialog_agree);
            tvButtonCalcel.setOnClickListener(this);
            tvButtonSure.setOnClickListener(this);
        }
        // A transparent WebView background lets the dialog background show through.
        wvContent.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webViewSettings = wvContent.getSettings();
        webViewSettings.setSupportZoom(true);
        webViewSettings.setBuiltInZoomControls(false);
        webViewSettings.setDisplayZoomControls(true);
        webViewSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webViewSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webViewSettings.setAllowUniversalAccessFromFileURLs(true);
        webViewSettings.setDefaultTextEncodingName("utf-8");
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //文字太小，缩放一下
        webViewSettings.setTextZoom(300);
        // A null or empty text skips loading, leaving the WebView blank.
        if (!TextUtils.isEmpty(policyText)) {
            String text = policyText;
            // HTML collapses raw newlines, so each is turned into a line-break tag: "a\nb" becomes
            // "a<br>b".
            if (text.contains("\n")) {
                text = text.replaceAll("\n", "<br>");
            }
            // With a null base URL the text is loaded as UTF-8 HTML with no origin to resolve
            // relative links against.
            wvContent.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The refuse callback runs before dismissal, with confirm false.
            case R.id.policy_calcel://拒绝
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
            case R.id.policy_single_sure:
                // No callback fires here; the button only closes the dialog in single-button mode.
                if (isOnlySure) {
                    dismiss();
                }
                break;
            case R.id.policy_sure://同意
                // Agree does not dismiss; the listener receives the dialog and must close it.
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
        }
    }

    /**
     * 设置监听
     */
    public interface OnCloseListener {
        /**
         * The dialog is passed so the callee can dismiss it; confirm is true for agree and false
         * for refuse.
         */
        void onClick(Dialog dialog, boolean confirm);
    }
}

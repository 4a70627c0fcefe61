/*
 * A modal consent dialog whose text turns its quoted titles into tappable links, with agree and
 * decline buttons, and which reports every tap to a PolicyOnClickListener. onCreate inflates the
 * layout and builds the link spans from a localized string, using Utils.isZh to choose between
 * bracket-delimited Chinese titles and a double-quoted title. It then wires the buttons, sizes the
 * window through setAttribute and turns off back-key and outside-touch cancelling. setAttribute
 * casts the stored context to Activity, so the dialog must be built with an Activity context.
 */
package com.calmeto.smartCharge.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calmeto.smartCharge.R;

/**
 * 用户协议与隐私政策弹窗
 */
public class AgreementAndPolicyDialog extends Dialog implements View.OnClickListener {

    /**
     * May be null; every button and span handler checks it before calling back.
     */
    private PolicyOnClickListener policyOnClickListener;
    /**
     * Used for the string lookup, the locale check and the Activity cast in setAttribute.
     */
    private Context context;

    public AgreementAndPolicyDialog(@NonNull Context context, PolicyOnClickListener policyOnClickListener) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.policyOnClickListener = policyOnClickListener;
    }

    /**
     * Leaves the listener null and uses the default dialog theme, so taps only trigger submit's
     * dismiss; onCreate later forces setCancelable(false), overriding the cancelable argument.
     */
    protected AgreementAndPolicyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement_policy_dialog_layout);
        TextView submit = findViewById(R.id.submit);
        TextView cancel = findViewById(R.id.cancel);
        TextView content = findViewById(R.id.content_read_tv);

        String contentString = context.getString(R.string.policy_read_click_content);
        SpannableStringBuilder styledText = new SpannableStringBuilder();
        styledText.append(contentString);

        if (Utils.isZh(context)) { //如果是中文语言
            // Span ends are exclusive, hence the +1 so the closing bracket is included: in
            // "请阅读《A》和《B》" the agreement span is 3..6 and the policy span 7..10; with only one
            // bracket pair both spans cover the same title, and with none setSpan gets -1 and
            // throws.
            int agreementIndexS = contentString.indexOf("《");
            int agreementIndexE = contentString.indexOf("》") + 1;
            int policyIndexS = contentString.lastIndexOf("《");
            int policyIndexE = contentString.lastIndexOf("》") + 1;
            styledText.setSpan(new PolicyReadClickableSpan(true), agreementIndexS, agreementIndexE, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new PolicyReadClickableSpan(false), policyIndexS, policyIndexE, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else { //其他语言
            // Only the privacy-policy link exists here, running from the first double quote
            // through the next one: in 'Read "Policy" now' the span is 5..13.
            int policyIndexS = contentString.indexOf("\"");
            int policyIndexE = contentString.indexOf("\"", policyIndexS + 1) + 1;
            styledText.setSpan(new PolicyReadClickableSpan(false), policyIndexS, policyIndexE, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        content.setText(styledText);
        // Without LinkMovementMethod the TextView does not route taps to ClickableSpan, so the
        // links would not respond.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (policyOnClickListener != null) {
                    policyOnClickListener.positiveClickListener();
                }
                // Dismissal happens after the callback, so the listener still runs while the
                // dialog is showing.
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining does not dismiss; the listener has to close the dialog or leave the
                // screen itself.
                if (policyOnClickListener != null) {
                    policyOnClickListener.negativeClickListener();
                }
            }
        });

        // Runs after setContentView so the window attributes apply to the inflated content.
        setAttribute();
        setCanceledOnTouchOutside(false);//停止外部点击
        setCancelable(false);//停止返回按键
    }

    //region 内部类
    private class PolicyReadClickableSpan extends ClickableSpan {

        /**
         * True routes taps to agreementClickListener, false to policyClickListener.
         */
        private boolean isAgreement;

        PolicyReadClickableSpan(boolean isAgreement) {
            this.isAgreement = isAgreement;
        }

        @Override
        public void onClick(@NonNull View view) {
            if (policyOnClickListener != null) {
                if (isAgreement) {
                    policyOnClickListener.agreementClickListener();
                } else {
                    policyOnClickListener.policyClickListener();
                }
            }
        }
    }
    //endregion

    //region 属性设置

    /**
     * 设置dialog显示属性
     */
    private void setAttribute() {
        // getWindow can return null, in which case the default size and dim are kept.
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获得对话框的属性
        DisplayMetrics d = new DisplayMetrics();//获取屏幕尺寸
        // Throws ClassCastException if the dialog was created with a non-Activity context.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(d);
        // Example: a 1080-pixel-wide screen gives an 864-pixel dialog; the fraction is truncated
        // by the int cast.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕80%
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//背景变暗
    }
    //endregion

    @Override
    public void onClick(View v) {

    }

    //region 弹窗回调接口
    public interface PolicyOnClickListener {

        /**
         * 内容同意按钮点击监听
         */
        void positiveClickListener();

        /**
         * 内容不同意按钮点击监听
         */
        void negativeClickListener();

        /**
         * 点击《用户协议》
         */
        void agreementClickListener();

        /**
         * 点击《隐私保护政策》
         */
        void policyClickListener();
    }
    //endregion
}

/*
 * Shows the privacy-policy consent dialog, with a long fixed message, a tappable policy title, and
 * confirm and cancel buttons. Construction inflates the layout, attaches spans at hard-coded
 * character offsets, sizes the window to 82% of screen width and calls show(), so the dialog is
 * visible before any callback is attached. Both buttons dismiss the dialog and then report through
 * CallBack. Tapping the policy title calls privacyYszc and leaves the dialog open. Every callback
 * use checks for null, so nothing happens until setCallBack is called.
 */
package com.dormetix.android.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dormetix.android.shop.R;

/**
 * 隐私政策对话框
 */

public class PrivacyOneDialog extends Dialog {

    private TextView contentTv;
    private Button enterBtn, cancelBtn;

    private Context mContext;
    private CallBack callBack;

    public PrivacyOneDialog(Context context) {
        super(context, R.style.custom_dialog_style);
        mContext = context;
        setCustomDialog();
    }

    private void setCustomDialog() {

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_privacy_one, null);
        // 进入按钮
        enterBtn = dialogView.findViewById(R.id.btn_enter);
        cancelBtn = dialogView.findViewById(R.id.btn_cancel);
        contentTv = dialogView.findViewById(R.id.tv_content);

        String content = "感谢您使用立马店长，在您使用APP前，请您仔细阅读立马店长的《用户隐私政策》，以便您能更好的行使个人权利和保护个人信息。" +
                "为了更好的为您提供服务，特向您说明如下：\n" +
                "1、为向您提供各项服务，我们会向您收集、使用必要的信息；\n" +
                "2、为进行日志缓存，或为您提供图片、视频等下载服务，我们需要获取本机存储权限；" +
                "为给您提供头像修改或二维码扫描服务，我们需要获取本机相机拍照权限；" +
                "为保障您的账号与使用安全，我们需要获取本机识别码权限。" +
                "所有获取权限描述和用途在隐私协议中有详细说明；\n" +
                "3、我们会采用业界先进的安全措施保护您的信息安全；\n" +
                "4、未经您同意，我们不会向第三方提供您的信息。";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        // 《用户隐私政策》可点击，三处权限说明加粗
        spannableString.setSpan(new PrivacyLinkSpan(), 30, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextViewSpan(), 138, 148, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextViewSpan(), 169, 181, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextViewSpan(), 197, 209, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTv.setText(spannableString);
        // Without this movement method, PrivacyLinkSpan would never get its onClick.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());

        // Goes through super because the overridden setContentView methods below discard their
        // argument.
        super.setContentView(dialogView);

        // 获取对话框的窗口对象
        Window window = getWindow();
        // 获取当前窗口对象的参数对象
        WindowManager.LayoutParams params = window.getAttributes();
        // 获取屏幕宽度
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // 设置dialog宽度为屏幕宽度的百分比，这里设置为82%
        params.width = (int) (screenWidth * 0.82);
        window.setAttributes(params);

        // 注册监听事件
        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callBack != null) {
                    callBack.doEnter();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before doCancel, just as the confirm path dismisses before doEnter;
                // neither path can leave the dialog showing.
                dismiss();
                if (callBack != null) {
                    callBack.doCancel();
                }
            }
        });
        show();
    }

    /**
     * 设置强制认证或者非强制认证
     *
     * @param isForce
     */
    public void setForce(boolean isForce) {
        // true blocks back-key and outside-touch cancellation, so the user must pick one of the
        // two buttons.
        setCancelable(!isForce);
    }

    /**
     * Intentionally empty, so the inflated layout stays the only content.
     */
    @Override
    public void setContentView(View view) {

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

    }

    public interface CallBack {

        void doEnter();

        /**
         * Fired from the policy-title span, not from a button, and without dismissing the dialog.
         */
        void privacyYszc();

        void doCancel();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Style-only span: its onClick is empty, and it paints black, fake-bold, 40 px text.
     */
    private class TextViewSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.black));
            ds.setFakeBoldText(true);
            ds.setTextSize(40);
        }

        @Override
        public void onClick(View widget) {

        }
    }

    /**
     * The clickable policy title: it is coloured from color009591, bold and not underlined, and
     * draws at the same 40 px size as the bold clauses.
     */
    private class PrivacyLinkSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.color009591));
            ds.setUnderlineText(false);
            ds.setFakeBoldText(true);
            ds.setTextSize(40);
        }

        @Override
        public void onClick(View widget) {
            // Null check needed because the span can be tapped before setCallBack has been called.
            if (callBack != null) {
                callBack.privacyYszc();
            }
        }
    }
}

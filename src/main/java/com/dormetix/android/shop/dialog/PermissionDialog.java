/*
 * Shows a modal notice explaining why camera and storage access is requested, with a single
 * confirm button. The constructor inflates the layout, styles two clauses of a fixed message with
 * offset-based spans, sizes the window and calls show(). The dialog is therefore already visible
 * when the constructor returns. setCallBack and setForce act on a showing dialog, and a confirm
 * click dismisses it before calling doEnter on whichever callback is set at that moment.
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
import android.widget.TextView;

import com.dormetix.android.shop.R;
import com.noober.background.view.BLTextView;

/**
 * 应用权限授权对话框
 */

public class PermissionDialog extends Dialog {

    private TextView contentTv;
    private BLTextView enterBtn;

    private Context mContext;
    private CallBack callBack;

    public PermissionDialog(Context context) {
        super(context, R.style.custom_dialog_style);
        mContext = context;
        setCustomDialog();
    }

    private void setCustomDialog() {

        // No parent is passed, so the root's own layout params are not applied; the width is set
        // on the window further down instead.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_permission, null);
        // 进入按钮
        enterBtn = dialogView.findViewById(R.id.btn_enter);
        contentTv = dialogView.findViewById(R.id.tv_content);

        String content = "1、为给您提供相机拍照功能，我们需要获取本机相机拍照权限；\n2、为进行日志缓存，或为您提供图片、视频资料上传服务，我们需要获取本机存储权限。";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        // 加粗两处权限说明
        spannableString.setSpan(new TextViewSpan(), 16, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextViewSpan(), 59, 70, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTv.setText(spannableString);
        // Needed for ClickableSpans to receive touches at all; the spans here only restyle text
        // and ignore clicks.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());

        // Calls super directly because this class's own setContentView overloads do nothing.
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
                // Dismisses first, so doEnter runs after the dialog has been asked to close.
                dismiss();
                if (callBack != null) {
                    callBack.doEnter();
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
        // When true, back and outside touches no longer close the dialog; only the button does.
        setCancelable(!isForce);
    }

    /**
     * Left empty so outside callers cannot replace the layout installed in setCustomDialog.
     */
    @Override
    public void setContentView(View view) {

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

    }

    public interface CallBack {

        void doEnter();

    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Empty onClick, so it acts purely as a style: black, fake-bold text drawn at 40 px,
     * overriding the TextView's own size.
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
}

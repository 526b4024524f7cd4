/*
 * Shows a smaller follow-up privacy dialog with only confirm and cancel buttons; all its text
 * comes from the layout. As in the other privacy dialog, the constructor sets the content, narrows
 * the window and calls show(), so callers attach CallBack and cancelability after it is already
 * visible. Each button dismisses the dialog and then calls the matching CallBack method, if one is
 * set.
 */
package com.dormetix.android.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.dormetix.android.shop.R;

/**
 * 隐私政策对话框
 */

public class PrivacyTwoDialog extends Dialog {

    private Button enterBtn, cancelBtn;

    private Context mContext;
    private CallBack callBack;

    public PrivacyTwoDialog(Context context) {
        super(context, R.style.custom_dialog_style);
        mContext = context;
        setCustomDialog();
    }

    private void setCustomDialog() {

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_privacy_two, null);
        // 进入按钮
        enterBtn = dialogView.findViewById(R.id.btn_enter);
        cancelBtn = dialogView.findViewById(R.id.btn_cancel);

        // Goes through super because this class's setContentView overrides ignore their arguments.
        super.setContentView(dialogView);

        // 获取对话框的窗口对象
        Window window = getWindow();
        // 获取当前窗口对象的参数对象
        WindowManager.LayoutParams params = window.getAttributes();
        // 获取屏幕宽度
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // 设置dialog宽度为屏幕宽度的百分比，这里设置为68%
        params.width = (int) (screenWidth * 0.68);
        window.setAttributes(params);

        // 注册监听事件
        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so doEnter never runs while the dialog is still
                // meant to be showing.
                dismiss();
                if (callBack != null) {
                    callBack.doEnter();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // When forced, the back key and outside touches cannot close it, leaving the two buttons
        // as the only exits.
        setCancelable(!isForce);
    }

    /**
     * Empty on purpose, so the layout from setCustomDialog cannot be swapped out afterwards.
     */
    @Override
    public void setContentView(View view) {

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

    }

    public interface CallBack {

        void doEnter();

        void doCancel();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}

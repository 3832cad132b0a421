/*
 * An AlertDialog with chainable setters. Setting a button's text installs a click handler that
 * calls the matching listener, after which AlertDialog closes the dialog. The handler reads the
 * listener field only when clicked, so a listener may be set before or after the button text.
 */
package com.rw.light.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 提示对话框：点击按钮先执行监听，再关闭对话框
 */
public class SweetAlertDialog extends AlertDialog {

    private OnClickListener mConfirmClickListener;
    private OnClickListener mCancelClickListener;

    public interface OnClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context) {
        super(context);
    }

    public SweetAlertDialog setTitleText(String text) {
        setTitle(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        setMessage(text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        setButton(BUTTON_POSITIVE, text, (dialog, which) -> onButtonClick(mConfirmClickListener));
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        setButton(BUTTON_NEGATIVE, text, (dialog, which) -> onButtonClick(mCancelClickListener));
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    /**
     * A missing listener is allowed; the click then only closes the dialog.
     */
    private void onButtonClick(OnClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        }
    }
}

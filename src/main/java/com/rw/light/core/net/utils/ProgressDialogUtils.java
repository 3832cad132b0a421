/*
 * Holds at most one horizontal progress dialog in a static field. Showing creates it, setProgress
 * moves the bar while it exists, and cancel dismisses it and clears the field; after that,
 * setProgress does nothing.
 */
package com.rw.light.core.net.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 下载进度对话框
 */
public class ProgressDialogUtils {

    private static ProgressDialog mProgressDialog;

    public static void showProgressDialog(Activity activity, String message) {
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage(message);
        // A maximum of 100 matches setProgress taking a percentage; for example, 50 fills half the
        // bar.
        mProgressDialog.setMax(100);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * @param progress 百分比
     */
    public static void setProgress(int progress) {
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);
        }
    }

    public static void cancel(Activity activity) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}

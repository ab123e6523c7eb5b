/*
 * Shows toasts through one shared Toast, created lazily with the application context, so each new
 * message updates and reshows the same toast instead of queuing another. Every method sets the
 * duration again because the reused toast otherwise keeps whatever duration was applied last.
 */
package com.dalberen.framework.util;

import android.widget.Toast;

import com.dalberen.MainApplication;

public class ToastUtils {
    private static Toast toast = null;

    public static void showToast(int resId) {
        if (toast == null) {
            toast = Toast.makeText(MainApplication.appContext, resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showToastWithDuration(int resId, int duration) {
        if (toast == null) {
            toast = Toast.makeText(MainApplication.appContext, resId, duration);
        } else {
            toast.setText(resId);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void showToastMessage(String msg) {
        if (toast == null) {
            toast = Toast.makeText(MainApplication.appContext, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}

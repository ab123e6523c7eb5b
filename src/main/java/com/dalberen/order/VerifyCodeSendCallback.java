/*
 * Handles the request that sends a verification code. onStart disables the resend button. On outer
 * status 201 with a true inner status it shows the server tips and starts the activity's
 * countdown, leaving the button disabled until the countdown re-enables it. Every failure path
 * re-enables the button so the user can retry; with no onFinish override, each branch sets it
 * itself.
 */
package com.dalberen.order;

import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.LogUtils;
import com.dalberen.framework.util.ToastUtils;

class VerifyCodeSendCallback extends ApiCallback {
    final VerifyCodeActivity activity;

    VerifyCodeSendCallback(VerifyCodeActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.resendButton.setEnabled(false);
    }

    @Override
    public void onData(Object data) {
        ResponseStatusBean res = (ResponseStatusBean) data;
        // Returns early, so the log call at the end never receives a null response.
        if (res == null) {
            ToastUtils.showToast(R.string.data_send_fail);
            this.activity.resendButton.setEnabled(true);
            return;
        }
        if (res.getStatus() == 201 && res.getData() != null) {
            if (res.getData().getStatus()) {
                // On success the server's tips text is shown rather than a fixed message.
                ToastUtils.showToastMessage(res.getTips());
                this.activity.resendButton.setEnabled(false);
                this.activity.startCountdown();
            } else {
                ToastUtils.showToast(R.string.data_send_fail);
                this.activity.resendButton.setEnabled(true);
            }
        } else if (TextUtils.isEmpty(res.getTips())) {
            ToastUtils.showToast(R.string.data_send_fail);
            this.activity.resendButton.setEnabled(true);
        } else {
            ToastUtils.showToastMessage(res.getTips());
            this.activity.resendButton.setEnabled(true);
        }
        LogUtils.debug("order_debug", "order post success:" + data.toString());
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(R.string.data_send_fail);
        this.activity.resendButton.setEnabled(true);
    }
}

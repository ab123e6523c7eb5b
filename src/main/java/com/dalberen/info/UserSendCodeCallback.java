/*
 * Callback for the SMS request on UserPhoneActivity. At start, it disables the verify button,
 * shows the full countdown and starts a one-second Timer running UserCountdownTask. When data
 * arrives, status 201 gives a success toast; otherwise it shows the server tip or a generic
 * failure.
 */
package com.dalberen.info;

import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseObjectBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

import java.util.Timer;

class UserSendCodeCallback extends ApiCallback {
    final UserPhoneActivity activity;

    UserSendCodeCallback(UserPhoneActivity activity, Class<?> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.verifyButton.setEnabled(false);
        activity.verifyButton.setText(activity.countdown + activity.getString(R.string.second));
        activity.verifyButton.setTextSize(18);
        // The old timer is cancelled before a new one is made, so only one task ever lowers
        // countdown. The first tick comes 1000 ms after the start.
        if (activity.timer != null) {
            activity.timer.cancel();
            activity.timer = null;
        }
        activity.timer = new Timer();
        activity.timer.schedule(new UserCountdownTask(this), 1000, 1000);
    }

    @Override
    public void onData(Object data) {
        ResponseObjectBean bean = (ResponseObjectBean) data;
        if (bean == null) {
            ToastUtils.showToast(R.string.network_error);
        } else {
            if (bean.getStatus() == 201) {
                ToastUtils.showToast(R.string.get_verify_code_success);
            } else if (!TextUtils.isEmpty(bean.getTips())) {
                ToastUtils.showToastMessage(bean.getTips());
            } else {
                ToastUtils.showToast(R.string.get_verify_code_fail);
            }
        }
    }
}

/*
 * Handles the reply to ApplyInfoActivity's submission. onStart shows an indeterminate, cancelable
 * progress dialog and stores it on the activity, and onFinish dismisses it, so onFinish relies on
 * onStart having set progressDialog. Success needs status 201, non-null data and a true data
 * status; it opens MainActivity, shows a success toast and saves user status 2. Every failure path
 * except a null bean sets activity.fromSign to 1.
 */
package com.dalberen.welcome;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.home.MainActivity;

class ApplyInfoSubmitCallback extends ApiCallback {

    final ApplyInfoActivity activity;

    ApplyInfoSubmitCallback(ApplyInfoActivity activity, Class dataType) {
        super(dataType);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.progressDialog = ProgressDialog.show(activity, null,
                "正在提交数据，请稍等...", true, true);
    }

    @Override
    public void onData(Object response) {
        final ResponseStatusBean bean = (ResponseStatusBean) response;

        // A null bean returns before fromSign is touched, unlike the other failure paths.
        if (bean == null) {
            ToastUtils.showToastMessage(activity.getString(R.string.network_error));
            return;
        }

        // Both a non-201 status and a 201 with no data land here. For example, status 201 with
        // null data still shows the tips or the default failure toast.
        if (bean.getStatus() != 201 || bean.getData() == null) {
            if (!TextUtils.isEmpty(bean.getTips())) {
                ToastUtils.showToastMessage(bean.getTips());
            } else {
                ToastUtils.showToast(R.string.apply_net_failure_tips);
            }
            activity.fromSign = 1;
            return;
        }

        // A 201 reply whose data status is false shows apply_failure_tips instead of the server's
        // tips.
        if (bean.getData().getStatus()) {
            final Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            ToastUtils.showToast(R.string.apply_success_tips);
            SessionManager.saveUserStatus(2);
        } else {
            ToastUtils.showToast(R.string.apply_failure_tips);
            activity.fromSign = 1;
        }
    }

    @Override
    public void onError(Throwable error) {
        ToastUtils.showToast(R.string.apply_failure_default_tips);
        activity.fromSign = 1;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.progressDialog.dismiss();
    }
}

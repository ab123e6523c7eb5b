/*
 * Handles the final info submission from CompleteInfoActivity. onStart disables the next-step
 * button and shows the loading view, and onFinish restores both. In onData, status 201 saves user
 * status 2, opens MainActivity and finishes this activity. Other statuses show the server's tips
 * or a default failure toast and leave the user on the form.
 */
package com.dalberen.welcome;

import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.home.MainActivity;

class CompleteInfoSubmitCallback extends ApiCallback {

    final CompleteInfoActivity activity;

    CompleteInfoSubmitCallback(CompleteInfoActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.nextStepButton.setEnabled(false);
        activity.showLoadingView();
    }

    @Override
    public void onData(Object response) {

        final ResponseStatusBean bean = (ResponseStatusBean) response;

        // A null reply only toasts the network error and saves nothing.
        if (bean == null) {
            ToastUtils.showToastMessage(activity.getString(R.string.network_error));
            return;
        }

        // Unlike AddSkillsSubmitCallback, success finishes the activity, so Back from MainActivity
        // does not return to this form.
        if (bean.getStatus() == 201) {
            SessionManager.saveUserStatus(2);
            final Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            if (!TextUtils.isEmpty(bean.getTips())) {
                ToastUtils.showToastMessage(bean.getTips());
            } else {
                ToastUtils.showToast(R.string.apply_net_failure_tips);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        ToastUtils.showToast(R.string.apply_failure_default_tips);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.nextStepButton.setEnabled(true);
        activity.setAllViewGone();
    }
}

/*
 * Handles the reply to CompleteInfoActivity's image upload and chains the next step. On status 201
 * with data, it passes the returned src to activity.submitInfo. onStart disables the next-step
 * button and shows the loading view, and onFinish restores both; neither calls the ApiCallback
 * super method.
 */
package com.dalberen.welcome;

import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseLicenseBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.LogUtils;
import com.dalberen.framework.util.ToastUtils;

class CompleteInfoLicenseCallback extends ApiCallback {

    final CompleteInfoActivity activity;

    CompleteInfoLicenseCallback(CompleteInfoActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.nextStepButton.setEnabled(false);
        activity.showLoadingView();
    }

    @Override
    public void onData(Object response) {
        final ResponseLicenseBean bean = (ResponseLicenseBean) response;

        // A null reply gets the same image-submit failure text as onError, not the network error
        // toast.
        if (bean == null) {
            ToastUtils.showToast(R.string.data_image_submit_fail);
            return;
        }

        if (bean.getStatus() == 201 && bean.getData() != null) {
            activity.submitInfo(bean.getData().getSrc());
        } else {
            // The server's tips are preferred; the fixed failure text is used only when the tips
            // are empty.
            if (TextUtils.isEmpty(bean.getTips())) {
                ToastUtils.showToast(R.string.data_image_submit_fail);
            } else {
                ToastUtils.showToastMessage(bean.getTips());
            }
        }
        // The log line runs for every non-null reply, success or failure, and writes the whole
        // response through toString.
        LogUtils.debug("miaosen", "order post success:" + response.toString());
    }

    @Override
    public void onError(Throwable error) {
        ToastUtils.showToast(R.string.data_image_submit_fail);
    }

    @Override
    public void onFinish() {
        activity.nextStepButton.setEnabled(true);
        activity.setAllViewGone();
    }
}

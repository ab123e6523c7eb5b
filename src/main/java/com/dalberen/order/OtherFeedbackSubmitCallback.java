/*
 * Handles the response to submitting text from OtherFeedbackActivity. The submit button and
 * feedback input are disabled and the loading view is shown during the request, and onFinish
 * re-enables them. Success needs status 201, non-null data and a true inner status. It returns
 * result code 1 with data="success", shows a success toast and finishes the activity.
 */
package com.dalberen.order;

import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.LogUtils;
import com.dalberen.framework.util.ToastUtils;

class OtherFeedbackSubmitCallback extends ApiCallback {
    final OtherFeedbackActivity activity;

    OtherFeedbackSubmitCallback(OtherFeedbackActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.submitButton.setEnabled(false);
        activity.feedbackInput.setEnabled(false);
        activity.showLoadingView();
    }

    @Override
    public void onData(Object data) {
        ResponseStatusBean bean = (ResponseStatusBean) data;
        if (bean == null) {
            ToastUtils.showToast(R.string.data_submit_fail);
        } else {
            if (bean.getStatus() == 201 && bean.getData() != null) {
                if (bean.getData().getStatus()) {
                    Intent intent = new Intent();
                    intent.putExtra("data", "success");
                    activity.setResult(1, intent);
                    ToastUtils.showToast(R.string.data_submit_success);
                    activity.finish();
                } else {
                    // When the inner status is false, the server's tips are ignored and only the
                    // generic failure toast appears.
                    ToastUtils.showToast(R.string.data_submit_fail);
                }
            } else if (TextUtils.isEmpty(bean.getTips())) {
                // Other statuses show the tips when they are non-empty, otherwise the generic
                // failure.
                ToastUtils.showToast(R.string.data_submit_fail);
            } else {
                ToastUtils.showToastMessage(bean.getTips());
            }
            // The debug line is written for every non-null response, whatever its status.
            LogUtils.debug("demo_dev", "order post success:" + data.toString());
        }
    }

    @Override
    public void onFinish() {
        activity.submitButton.setEnabled(true);
        activity.feedbackInput.setEnabled(true);
        activity.setAllViewGone();
    }

    @Override
    public void onError(Throwable ex) {
        ToastUtils.showToast(R.string.data_submit_fail);
    }
}

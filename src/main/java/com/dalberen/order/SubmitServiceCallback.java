/*
 * Handles the response to SubmitServiceActivity's submission and restores the UI inside onData and
 * onError, because onFinish is left empty. On outer status 201 with a true inner status it clears
 * the PictureCache paths, sets result code 1 with "data" and "refresh_data" extras, and finishes.
 * Every other outcome shows a toast, re-enables the submit button and hides the loading view.
 */
package com.dalberen.order;

import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.PictureCache;
import com.dalberen.framework.util.ToastUtils;

class SubmitServiceCallback extends ApiCallback {
    final SubmitServiceActivity activity;

    SubmitServiceCallback(SubmitServiceActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.submitButton.setEnabled(false);
        this.activity.showLoadingView();
    }

    @Override
    public void onData(Object data) {
        ResponseStatusBean res = (ResponseStatusBean) data;
        // Returns early after restoring the button and views itself, since onFinish does nothing.
        if (res == null) {
            ToastUtils.showToast(R.string.data_submit_fail);
            this.activity.submitButton.setEnabled(true);
            this.activity.setAllViewGone();
            return;
        }
        if (res.getStatus() == 201 && res.getData() != null) {
            if (res.getData().getStatus()) {
                PictureCache.getPaths().clear();
                Intent intent = new Intent();
                intent.putExtra("data", "success");
                intent.putExtra("refresh_data", true);
                this.activity.setResult(1, intent);
                ToastUtils.showToast(R.string.data_submit_success);
                this.activity.finish();
                // Returns so the button is not re-enabled on a screen that is closing.
                return;
            }
            ToastUtils.showToast(R.string.data_submit_fail);
            this.activity.submitButton.setEnabled(true);
            this.activity.setAllViewGone();
        } else if (TextUtils.isEmpty(res.getTips())) {
            ToastUtils.showToast(R.string.data_submit_fail);
        } else {
            ToastUtils.showToastMessage(res.getTips());
        }
        this.activity.submitButton.setEnabled(true);
        this.activity.setAllViewGone();
    }

    @Override
    public void onError(Throwable e) {
        // Restores the controls here because the empty onFinish will not.
        this.activity.submitButton.setEnabled(true);
        this.activity.setAllViewGone();
        ToastUtils.showToast(R.string.data_submit_fail);
    }

    @Override
    public void onFinish() {
    }
}

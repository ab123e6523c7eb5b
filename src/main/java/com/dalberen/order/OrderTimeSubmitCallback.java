/*
 * Handles the response to submitting the chosen order time. During the request the complete button
 * is disabled and the loading view is shown; onFinish re-enables the button and hides the overlay
 * views. A response with status 201, non-null data and a true inner status returns result code 1
 * with data="success" and refresh_data=true, shows a success toast and finishes. Other responses
 * toast the server's tips or the generic submit failure.
 */
package com.dalberen.order;

import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

class OrderTimeSubmitCallback extends ApiCallback {
    final OrderTimeActivity activity;

    OrderTimeSubmitCallback(OrderTimeActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // The button is disabled first so that no second submit can start while this request runs.
        this.activity.completeButton.setEnabled(false);
        this.activity.showLoadingView();
    }

    @Override
    public void onData(Object data) {
        ResponseStatusBean bean = (ResponseStatusBean) data;
        if (bean == null) {
            ToastUtils.showToast(R.string.data_submit_fail);
        } else if (bean.getStatus() == 201 && bean.getData() != null) {
            if (bean.getData().getStatus()) {
                Intent intent = new Intent();
                intent.putExtra("data", "success");
                intent.putExtra("refresh_data", true);
                // The result is set before finish so the caller sees refresh_data.
                activity.setResult(1, intent);
                ToastUtils.showToast(R.string.data_submit_success);
                activity.finish();
            } else if (TextUtils.isEmpty(bean.getTips())) {
                ToastUtils.showToast(R.string.data_submit_fail);
            } else {
                ToastUtils.showToastMessage(bean.getTips());
            }
        } else if (TextUtils.isEmpty(bean.getTips())) {
            ToastUtils.showToast(R.string.data_submit_fail);
        } else {
            ToastUtils.showToastMessage(bean.getTips());
        }
    }

    @Override
    public void onFinish() {
        activity.completeButton.setEnabled(true);
        activity.setAllViewGone();
    }

    @Override
    public void onError(Throwable ex) {
        ToastUtils.showToast(R.string.data_submit_fail);
    }
}

/*
 * Handles the response to the abort submission. While it runs, the submit button and detail field
 * are disabled and the loading view is shown; onFinish re-enables both and hides the views.
 * Success needs outer status 201, non-null data and a true inner status; it then sets result code
 * 1 with "data" and "refresh_data" extras and finishes the activity. Any other outcome shows the
 * server tips if present, or a generic submit-failure toast.
 */
package com.dalberen.order;

import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.LogUtils;
import com.dalberen.framework.util.ToastUtils;

class AbortServiceSubmitCallback extends ApiCallback {
    final AbortServiceActivity activity;

    AbortServiceSubmitCallback(AbortServiceActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.submitButton.setEnabled(false);
        this.activity.detailEdit.setEnabled(false);
        this.activity.showLoadingView();
    }

    @Override
    public void onData(Object data) {
        ResponseStatusBean res = (ResponseStatusBean) data;
        if (res == null) {
            ToastUtils.showToast(R.string.data_submit_fail);
        } else {
            // Two checks must both pass: the outer status must be exactly 201, so a 200 falls to
            // the failure branch, and the inner data status must be true.
            if (res.getStatus() == 201 && res.getData() != null) {
                if (res.getData().getStatus()) {
                    Intent intent = new Intent();
                    intent.putExtra("data", "success");
                    intent.putExtra("refresh_data", true);
                    // Result code 1 and both extras are delivered to the result handler of the
                    // activity that started this one once finish runs.
                    this.activity.setResult(1, intent);
                    ToastUtils.showToast(R.string.data_submit_success);
                    this.activity.finish();
                } else if (TextUtils.isEmpty(res.getTips())) {
                    ToastUtils.showToast(R.string.data_submit_fail);
                } else {
                    ToastUtils.showToastMessage(res.getTips());
                }
            } else if (TextUtils.isEmpty(res.getTips())) {
                ToastUtils.showToast(R.string.data_submit_fail);
            } else {
                ToastUtils.showToastMessage(res.getTips());
            }
            // Logged for every non-null response, success or failure; the null case returns
            // nothing to log.
            LogUtils.debug("order_debug", "order post success:" + data.toString());
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(R.string.data_submit_fail);
    }

    @Override
    public void onFinish() {
        this.activity.submitButton.setEnabled(true);
        this.activity.detailEdit.setEnabled(true);
        this.activity.setAllViewGone();
    }
}

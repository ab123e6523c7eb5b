/*
 * Handles the check of an entered verification code. On outer status 201 with a true inner status
 * it opens ApplyFinishActivity with the order id and the entered code, sets result code 1 with
 * "data" and "refresh_data" extras, and finishes, so this screen leaves the back stack. The
 * next-step button is disabled with a loading view in onStart and restored in onFinish; failures
 * show the server tips or a verify-failure toast.
 */
package com.dalberen.order;

import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.LogUtils;
import com.dalberen.framework.util.ToastUtils;

class VerifyCodeSubmitCallback extends ApiCallback {
    final VerifyCodeActivity activity;

    VerifyCodeSubmitCallback(VerifyCodeActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.nextStepButton.setEnabled(false);
        this.activity.showLoadingView();
    }

    @Override
    public void onData(Object data) {
        ResponseStatusBean res = (ResponseStatusBean) data;
        if (res == null) {
            ToastUtils.showToast(R.string.verify_code_fail);
        } else {
            if (res.getStatus() == 201 && res.getData() != null) {
                if (res.getData().getStatus()) {
                    ToastUtils.showToast(R.string.verify_code_success);
                    // The code checked, the next step is the completion request, which sends it.
                    this.activity.startActivity(new Intent(this.activity, ApplyFinishActivity.class)
                            .putExtra("order_id", this.activity.orderId)
                            .putExtra("verify_code", this.activity.verifyCodeEdit.getText().toString()));
                    // The result is set before finish so the starting activity still receives code
                    // 1 even though ApplyFinishActivity is now in front.
                    Intent intent = new Intent();
                    intent.putExtra("data", "success");
                    intent.putExtra("refresh_data", true);
                    this.activity.setResult(1, intent);
                    this.activity.finish();
                } else {
                    // A false inner status shows the data_is_empty message, not the verify-failure
                    // one.
                    ToastUtils.showToast(R.string.data_is_empty);
                }
            } else if (TextUtils.isEmpty(res.getTips())) {
                ToastUtils.showToast(R.string.verify_code_fail);
            } else {
                ToastUtils.showToastMessage(res.getTips());
            }
            // Logged for every non-null response, success or failure.
            LogUtils.debug("order_debug", "order post success:" + data.toString());
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(R.string.verify_code_fail);
    }

    @Override
    public void onFinish() {
        this.activity.nextStepButton.setEnabled(true);
        this.activity.setAllViewGone();
    }
}

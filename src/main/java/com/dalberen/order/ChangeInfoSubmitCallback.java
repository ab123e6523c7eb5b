/*
 * Handles the response to ChangeInfoActivity's submission. The submit button and info field are
 * disabled with a loading view while it runs and restored in onFinish. On outer status 201 with a
 * true inner status it sets result code 1 with a "data" extra and finishes the activity. A false
 * inner status shows the generic failure toast, and a non-201 status shows the server tips when
 * present.
 */
package com.dalberen.order;

import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.LogUtils;
import com.dalberen.framework.util.ToastUtils;

class ChangeInfoSubmitCallback extends ApiCallback {
    final ChangeInfoActivity activity;

    ChangeInfoSubmitCallback(ChangeInfoActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.submitButton.setEnabled(false);
        this.activity.infoEdit.setEnabled(false);
        this.activity.showLoadingView();
    }

    @Override
    public void onData(Object data) {
        ResponseStatusBean res = (ResponseStatusBean) data;
        if (res == null) {
            ToastUtils.showToast(R.string.data_submit_fail);
        } else {
            // Both the outer status of exactly 201 and the inner boolean are required; a 200 takes
            // the tips branch.
            if (res.getStatus() == 201 && res.getData() != null) {
                if (res.getData().getStatus()) {
                    Intent intent = new Intent();
                    intent.putExtra("data", "success");
                    this.activity.setResult(1, intent);
                    ToastUtils.showToast(R.string.data_submit_success);
                    this.activity.finish();
                } else {
                    ToastUtils.showToast(R.string.data_submit_fail);
                }
            } else if (TextUtils.isEmpty(res.getTips())) {
                ToastUtils.showToast(R.string.data_submit_fail);
            } else {
                ToastUtils.showToastMessage(res.getTips());
            }
            // Logged for every non-null response, success or not.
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
        this.activity.infoEdit.setEnabled(true);
        this.activity.setAllViewGone();
    }
}

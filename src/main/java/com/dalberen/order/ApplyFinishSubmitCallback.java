/*
 * Handles the completion request from ApplyFinishActivity. On outer status 201 with a true inner
 * status it clears the shared PictureCache paths and the activity's own imagePaths, refreshes the
 * image adapter, and opens OrderCompleteActivity. Unlike the other submit callbacks it neither
 * sets a result nor finishes the current activity. Controls are locked in onStart and unlocked in
 * onFinish; a non-201 status shows the server tips or a generic failure toast.
 */
package com.dalberen.order;

import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.LogUtils;
import com.dalberen.framework.util.PictureCache;
import com.dalberen.framework.util.ToastUtils;

class ApplyFinishSubmitCallback extends ApiCallback {
    final ApplyFinishActivity activity;

    ApplyFinishSubmitCallback(ApplyFinishActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.finishButton.setEnabled(false);
        this.activity.serviceEdit.setEnabled(false);
        this.activity.showLoadingView();
    }

    @Override
    public void onData(Object data) {
        ResponseStatusBean res = (ResponseStatusBean) data;
        if (res == null) {
            ToastUtils.showToast(R.string.data_submit_fail);
        } else {
            if (res.getStatus() == 201 && res.getData() != null) {
                if (res.getData().getStatus()) {
                    ToastUtils.showToast(R.string.data_submit_success);
                    // Both path lists are emptied and the adapter notified, so the image grid on
                    // this still-open screen shows no pictures.
                    PictureCache.getPaths().clear();
                    this.activity.imagePaths.clear();
                    this.activity.imageAdapter.notifyDataSetChanged();
                    this.activity.startActivity(new Intent(this.activity, OrderCompleteActivity.class));
                } else {
                    // A false inner status ignores any server tips and shows only the generic
                    // failure toast.
                    ToastUtils.showToast(R.string.data_submit_fail);
                }
            } else if (TextUtils.isEmpty(res.getTips())) {
                ToastUtils.showToast(R.string.data_submit_fail);
            } else {
                ToastUtils.showToastMessage(res.getTips());
            }
            LogUtils.debug("order_debug", "order post success:" + data.toString());
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(R.string.data_submit_fail);
    }

    @Override
    public void onFinish() {
        this.activity.finishButton.setEnabled(true);
        this.activity.serviceEdit.setEnabled(true);
        this.activity.setAllViewGone();
    }
}

/*
 * Handles the image upload that runs before the completion request. On outer status 201 with data,
 * it replaces the activity's imageBeans with the returned beans and calls submitWithImages to send
 * the next request. The finish button and service field are disabled with a loading view while it
 * runs and re-enabled in onFinish; failures show the server tips or a generic image-failure toast.
 */
package com.dalberen.order;

import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.ImagePathBean;
import com.dalberen.framework.bean.response.ResponseImagePathBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.LogUtils;
import com.dalberen.framework.util.ToastUtils;

class ApplyFinishImageUploadCallback extends ApiCallback {
    final ApplyFinishActivity activity;

    ApplyFinishImageUploadCallback(ApplyFinishActivity activity, Class cls) {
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
        ResponseImagePathBean res = (ResponseImagePathBean) data;
        // A null response gets only the generic image-failure toast and is not logged.
        if (res == null) {
            ToastUtils.showToast(R.string.data_image_submit_fail);
        } else {
            if (res.getStatus() == 201 && res.getData() != null) {
                // Cleared first, so after a retried upload the list holds only the beans from this
                // response.
                this.activity.imageBeans.clear();
                for (ImagePathBean bean : res.getData()) {
                    this.activity.imageBeans.add(bean);
                }
                this.activity.submitWithImages();
            } else if (TextUtils.isEmpty(res.getTips())) {
                ToastUtils.showToast(R.string.data_image_submit_fail);
            } else {
                ToastUtils.showToastMessage(res.getTips());
            }
            LogUtils.debug("order_debug", "order post success:" + data.toString());
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(R.string.data_image_submit_fail);
    }

    @Override
    public void onFinish() {
        this.activity.finishButton.setEnabled(true);
        this.activity.serviceEdit.setEnabled(true);
        this.activity.setAllViewGone();
    }
}

/*
 * Tracks the image upload made before a service is submitted from SubmitServiceActivity. On
 * success it stores the uploaded paths, builds one path string over imageList and calls
 * submitService, leaving the button disabled and the loading view up. Each failure path re-enables
 * the submit button and hides the overlay views itself.
 */
package com.dalberen.order;

import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.ImagePathBean;
import com.dalberen.framework.bean.response.ResponseImagePathBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

/**
 * First step of submitting a service: uploads the images, then passes the joined path string and
 * the service JSON to submitService.
 */
class SubmitServiceImageUploadCallback extends ApiCallback {
    final SubmitServiceActivity activity;
    final String serviceJson;

    SubmitServiceImageUploadCallback(SubmitServiceActivity activity, Class clazz, String serviceJson) {
        super(clazz);
        this.activity = activity;
        this.serviceJson = serviceJson;
    }

    @Override
    public void onStart() {
        activity.submitButton.setEnabled(false);
        activity.showLoadingView();
    }

    @Override
    public void onData(Object data) {
        // imageNumber indexes the next unused uploaded path in imagePathList.
        int imageNumber = 0;
        ResponseImagePathBean bean = (ResponseImagePathBean) data;
        if (bean == null) {
            ToastUtils.showToast(R.string.data_image_submit_fail);
            activity.submitButton.setEnabled(true);
            activity.setAllViewGone();
        } else if (bean.getStatus() == 201 && bean.getData() != null) {
            activity.imagePathList.clear();
            for (ImagePathBean path : bean.getData()) {
                activity.imagePathList.add(path);
            }
            String paths = "";
            String imagePath = "";
            // Unmodified images keep their existing URL; modified ones take the uploaded paths in order
            for (int i = 0; i < activity.imageList.size(); i++) {
                // For example, flags 0, 1, 1 with uploaded paths A and B give the existing URL,
                // then A, then B, joined as url||A||B.
                if (activity.imageList.get(i).getModifyFlag() == 0) {
                    imagePath = activity.imageList.get(i).getExistOriginalUrl();
                } else if (activity.imagePathList.size() > imageNumber) {
                    imagePath = activity.imagePathList.get(imageNumber).getSrc();
                    imageNumber++;
                }
                paths += imagePath;
                // The "||" separator goes between entries but not after the last one.
                if (i != activity.imageList.size() - 1) {
                    paths += "||";
                }
            }
            activity.submitService(paths, serviceJson);
        } else {
            if (TextUtils.isEmpty(bean.getTips())) {
                ToastUtils.showToast(R.string.data_image_submit_fail);
            } else {
                ToastUtils.showToastMessage(bean.getTips());
            }
            activity.submitButton.setEnabled(true);
            activity.setAllViewGone();
        }
    }

    /**
     * Left empty, so after a successful upload the button stays disabled and the loading view
     * stays up when submitService is called. The failure paths reset both in onData and onError.
     */
    @Override
    public void onFinish() {
    }

    @Override
    public void onError(Throwable ex) {
        // Re-enables the button and hides the overlays before the failure toast, mirroring the
        // failure branches of onData.
        activity.submitButton.setEnabled(true);
        activity.setAllViewGone();
        ToastUtils.showToast(R.string.data_image_submit_fail);
    }
}

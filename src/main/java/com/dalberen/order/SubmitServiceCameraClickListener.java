package com.dalberen.order;

import android.view.View;

import com.dalberen.framework.widget.CameraDialog;

/**
 * Camera choice of the picture dialog. The dialog is dismissed before the camera opens.
 */
class SubmitServiceCameraClickListener implements View.OnClickListener {
    final SubmitServiceActivity activity;
    final CameraDialog dialog;

    SubmitServiceCameraClickListener(SubmitServiceActivity activity, CameraDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.openCamera();
    }
}

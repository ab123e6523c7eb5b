package com.dalberen.order;

import android.view.View;

import com.dalberen.framework.widget.CameraDialog;

/**
 * Camera choice of the picture dialog. The dialog is dismissed before the camera opens.
 */
class SubmitServiceCameraClickListener implements View.OnClickListener {
    final SubmitServiceActivity activity;
    final CameraDialog dialog;

    SubmitServiceCameraClickListener(SubmitServiceActivity activity2, CameraDialog dialog2) {
        this.activity = activity2;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.openCamera();
    }
}

/*
 * Closes the photo-source dialog and then opens the camera through the activity, so the dialog is
 * gone before the capture screen appears.
 */
package com.dalberen.order;

import android.view.View;

import com.dalberen.framework.widget.CameraDialog;

class ApplyFinishCameraClickListener implements View.OnClickListener {
    final ApplyFinishActivity activity;
    final CameraDialog dialog;

    ApplyFinishCameraClickListener(ApplyFinishActivity activity, CameraDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.openCamera();
    }
}

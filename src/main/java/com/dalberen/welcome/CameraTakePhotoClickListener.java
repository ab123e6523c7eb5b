/*
 * Handles a click on the photo option of a CameraDialog: it dismisses the dialog, then calls
 * openCamera on CompleteInfoActivity.
 */
package com.dalberen.welcome;

import android.view.View;

import com.dalberen.framework.widget.CameraDialog;

class CameraTakePhotoClickListener implements View.OnClickListener {

    final CompleteInfoActivity activity;
    final CameraDialog dialog;

    CameraTakePhotoClickListener(CompleteInfoActivity activity,
                                 CameraDialog dialog) {
        this.activity  = activity;
        this.dialog  = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.openCamera();
    }
}

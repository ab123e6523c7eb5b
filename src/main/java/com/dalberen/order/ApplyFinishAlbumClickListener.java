/*
 * Closes the photo-source dialog and then opens the album through the activity, so the dialog is
 * gone before the picker screen appears.
 */
package com.dalberen.order;

import android.view.View;

import com.dalberen.framework.widget.CameraDialog;

class ApplyFinishAlbumClickListener implements View.OnClickListener {
    final ApplyFinishActivity activity;
    final CameraDialog dialog;

    ApplyFinishAlbumClickListener(ApplyFinishActivity activity, CameraDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.openAlbum();
    }
}

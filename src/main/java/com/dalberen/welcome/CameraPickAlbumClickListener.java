/*
 * Handles a click on the album option of a CameraDialog: it dismisses the dialog, then calls
 * openAlbum on CompleteInfoActivity.
 */
package com.dalberen.welcome;

import android.view.View;

import com.dalberen.framework.widget.CameraDialog;

class CameraPickAlbumClickListener implements View.OnClickListener {

    final CompleteInfoActivity activity;
    final CameraDialog dialog;

    CameraPickAlbumClickListener(CompleteInfoActivity activity,
                                 CameraDialog dialog) {
        this.activity  = activity;
        this.dialog  = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.openAlbum();
    }
}

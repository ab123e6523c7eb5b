/*
 * Confirms leaving the completion screen: it empties the shared PictureCache path list so the
 * picked pictures are discarded, then closes the dialog and finishes the activity.
 */
package com.dalberen.order;

import android.view.View;

import com.dalberen.framework.util.PictureCache;
import com.dalberen.framework.widget.MessageDialog;

class ApplyFinishExitClickListener implements View.OnClickListener {
    final ApplyFinishActivity activity;
    final MessageDialog dialog;

    ApplyFinishExitClickListener(ApplyFinishActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PictureCache.getPaths().clear();
        this.dialog.dismiss();
        this.activity.finish();
    }
}

/*
 * Closes the abort confirmation dialog and does nothing else; the stored activity reference is
 * never used by the click.
 */
package com.dalberen.order;

import android.view.View;

import com.dalberen.framework.widget.MessageDialog;

class AbortServiceDismissClickListener implements View.OnClickListener {
    final AbortServiceActivity activity;
    final MessageDialog dialog;

    AbortServiceDismissClickListener(AbortServiceActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

/*
 * Closes the MessageDialog it was built with when clicked, sends no request and leaves
 * SelectServiceActivity unchanged.
 */
package com.dalberen.order;

import android.view.View;

import com.dalberen.framework.widget.MessageDialog;

class SelectServiceDismissListener implements View.OnClickListener {
    final SelectServiceActivity activity;
    final MessageDialog dialog;

    SelectServiceDismissListener(SelectServiceActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

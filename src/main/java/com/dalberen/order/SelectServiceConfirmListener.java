/*
 * Closes the dialog and finishes SelectServiceActivity. In edit mode it first puts detailList into
 * serviceBean and returns that bean under "data" with result code 1. Outside edit mode it finishes
 * with no result.
 */
package com.dalberen.order;

import android.content.Intent;
import android.view.View;

import com.dalberen.framework.widget.MessageDialog;

class SelectServiceConfirmListener implements View.OnClickListener {
    final SelectServiceActivity activity;
    final MessageDialog dialog;

    SelectServiceConfirmListener(SelectServiceActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (activity.isEdit()) {
            Intent intent = new Intent();
            // detailList is written into serviceBean before the bean goes into the intent, so the
            // result carries the edited details.
            activity.serviceBean.setDetail(activity.detailList);
            intent.putExtra("data", activity.serviceBean);
            activity.setResult(1, intent);
            activity.finish();
        } else {
            activity.finish();
        }
    }
}

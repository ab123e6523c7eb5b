/*
 * Handles the confirm button of the abort dialog: it closes the dialog, checks that the user gave
 * something, and passes the combined reason text to the activity's applyAbort.
 */
package com.dalberen.order;

import android.text.TextUtils;
import android.view.View;

import com.dalberen.R;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.framework.widget.MessageDialog;

class AbortServiceConfirmClickListener implements View.OnClickListener {
    final AbortServiceActivity activity;
    final MessageDialog dialog;

    AbortServiceConfirmClickListener(AbortServiceActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        String detail = this.activity.detailEdit.getText().toString();
        // Stops only when the detail is empty and no reason was picked; a picked reason with an
        // empty detail still goes through.
        if (TextUtils.isEmpty(detail) && !this.activity.reasonChanged) {
            ToastUtils.showToast(R.string.data_is_empty);
            return;
        }
        // The prefix and the detail are joined with no separator: a picked reason uses its
        // displayed text, otherwise the "other" string resource comes first.
        this.activity.applyAbort(((this.activity.reasonChanged ? this.activity.reasonText.getText().toString() : this.activity.getString(R.string.order_abort_reason_other)) + detail));
    }
}

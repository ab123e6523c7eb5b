/*
 * Closes the dialog and finishes OrderServiceDetailActivity. When the activity's dataChanged flag
 * is set, it first returns result code 1 with the extras data="success" and refresh_data=true, and
 * shows a success toast.
 */
package com.dalberen.order;

import android.content.Intent;
import android.view.View;

import com.dalberen.R;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.framework.widget.MessageDialog;

class OrderServiceDetailFinishListener implements View.OnClickListener {
    final OrderServiceDetailActivity activity;
    final MessageDialog dialog;

    OrderServiceDetailFinishListener(OrderServiceDetailActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (activity.dataChanged) {
            Intent intent = new Intent();
            intent.putExtra("data", "success");
            intent.putExtra("refresh_data", true);
            // setResult is called before finish so the result and its refresh flag reach the
            // calling screen.
            activity.setResult(1, intent);
            ToastUtils.showToast(R.string.data_add_success);
        }
        activity.finish();
    }
}

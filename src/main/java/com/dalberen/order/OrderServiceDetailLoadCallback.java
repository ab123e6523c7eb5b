/*
 * Fills OrderServiceDetailActivity from a service-detail response: the current template, the title
 * texts, the machine list, the reason input, the add-machine button and the submit reminder. The
 * activity's mState decides how problems are reported. When it is 0, the full loading and
 * load-fail views cover the page. Otherwise failures appear only as toasts, as on the
 * pull-to-refresh path, which sets mState to 1. onFinish ends a running pull-to-refresh.
 */
package com.dalberen.order;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseOrderServiceDetailBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

class OrderServiceDetailLoadCallback extends ApiCallback {
    final OrderServiceDetailActivity activity;

    OrderServiceDetailLoadCallback(OrderServiceDetailActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // The full loading view is shown only when mState is 0; a refresh started by
        // OrderServiceDetailRefreshListener sets it to 1 and skips this view.
        if (activity.mState == 0) {
            activity.showLoadingView();
        }
    }

    @Override
    public void onData(Object data) {
        ResponseOrderServiceDetailBean bean = (ResponseOrderServiceDetailBean) data;
        if (bean == null) {
            if (activity.mState == 0) {
                activity.showLoadFailView();
            } else {
                ToastUtils.showToast(R.string.data_error);
            }
        } else if (bean.getStatus() == 200 && bean.getData() != null) {
            activity.currentBean = bean.getData().getTemplate();
            String typeStr;
            // A service_type of "0" selects the visit wording, and any other value, null included,
            // selects the shop wording. This one choice feeds the title, the reminder, the submit
            // text and the button.
            if ("0".equals(bean.getData().getService_type())) {
                typeStr = activity.getString(R.string.order_service_type_visit);
            } else {
                typeStr = activity.getString(R.string.order_service_type_shop);
            }
            // The title takes visitNumber as its first argument and the service wording as its
            // second.
            String titleStr = String.format(activity.getString(R.string.order_service_detail_reminder_title),
                    String.valueOf(activity.visitNumber), typeStr);
            // The formatted text goes through Html.fromHtml, so markup in the resource string or
            // in the inserted values is rendered.
            activity.detailTitle.setText(Html.fromHtml(titleStr));
            String buttonStr = String.format(activity.getString(R.string.order_service_detail_add_machine_reminder_title), typeStr);
            activity.reminderTitle.setText(Html.fromHtml(buttonStr));

            // The machine list is replaced only when the response carries a repair detail; a null
            // keeps the previous machines and machineNumber.
            if (bean.getData().getRepairDetail() != null) {
                activity.machines.clear();
                activity.machines.addAll(bean.getData().getRepairDetail());
                // machineNumber is one past the loaded count, so 3 machines give 4.
                activity.machineNumber = activity.machines.size() + 1;
                activity.adapter.notifyDataSetChanged();
            }

            String reason = bean.getData().getOndoor_reason();
            // The reason is copied only when the reason section is visible and the value is
            // non-empty. originalReason keeps the loaded value next to the editable input.
            if (activity.reasonView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(reason)) {
                activity.originalReason = reason;
                activity.reasonInput.setText(reason);
            }

            // Uses machineNumber as it stands, so a response without a repair detail shows the
            // number from an earlier load.
            String machineStr = String.format(activity.getString(R.string.order_machine_add_button_text),
                    String.valueOf(activity.machineNumber), bean.getData().getSkills());
            activity.addMachineButton.setText(machineStr);

            String submitStr = String.format(activity.getString(R.string.order_service_detail_submit_reminder), typeStr);
            activity.submitReminder.setText(submitStr);

            // Content is made visible and the overlay views are hidden only on a successful load.
            activity.setContentVisibility(View.VISIBLE);
            activity.setAllViewGone();
        } else if (activity.mState == 0) {
            // On the first load, a non-success status shows the load-fail view and ignores tips.
            // During a refresh, the tips or the generic error are toasted instead.
            activity.showLoadFailView();
        } else if (TextUtils.isEmpty(bean.getTips())) {
            ToastUtils.showToast(R.string.data_error);
        } else {
            ToastUtils.showToastMessage(bean.getTips());
        }
    }

    @Override
    public void onFinish() {
        // refreshScrollView may be null or idle; onRefreshComplete is called only while a refresh
        // is running.
        if (activity.refreshScrollView != null && activity.refreshScrollView.isRefreshing()) {
            activity.refreshScrollView.onRefreshComplete();
        }
    }

    @Override
    public void onError(Throwable ex) {
        // Uses the same mState rule as onData: a full-page failure view on the first load, a toast
        // otherwise.
        if (activity.mState == 0) {
            activity.showLoadFailView();
        } else {
            ToastUtils.showToast(R.string.data_error);
        }
    }
}

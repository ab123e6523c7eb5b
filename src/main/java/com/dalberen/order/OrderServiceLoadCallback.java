/*
 * Fills OrderServiceActivity's list screen from a service-list response: the reminder title,
 * orderServiceId, the list items and the add-service button label. mState decides how failures
 * surface. A value of 0 uses the full loading and load-fail views. A refresh from
 * OrderServiceRefreshListener sets mState to 1 and reports failures as toasts. onFinish stops the
 * list's pull-to-refresh if one is running.
 */
package com.dalberen.order;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseOrderServiceBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

class OrderServiceLoadCallback extends ApiCallback {
    final OrderServiceActivity activity;

    OrderServiceLoadCallback(OrderServiceActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (activity.mState == 0) {
            activity.showLoadingView();
        }
    }

    @Override
    public void onData(Object data) {
        ResponseOrderServiceBean bean = (ResponseOrderServiceBean) data;
        if (bean == null) {
            if (activity.mState == 0) {
                activity.showLoadFailView();
            } else {
                ToastUtils.showToast(R.string.data_error);
            }
        } else if (bean.getStatus() == 200 && bean.getData() != null) {
            String typeStr;
            // A service_type of "0" picks the visit wording, and anything else, null included,
            // picks the shop wording. The choice feeds both the title and the button label.
            if ("0".equals(bean.getData().getService_type())) {
                typeStr = activity.getString(R.string.order_service_type_visit);
            } else {
                typeStr = activity.getString(R.string.order_service_type_shop);
            }
            String titleStr = String.format(activity.getString(R.string.order_service_reminder_title), typeStr);
            activity.reminderTitle.setText(Html.fromHtml(titleStr));
            // orderServiceId is overwritten from getNextDoor on every successful load, even when
            // the item list is not replaced.
            activity.orderServiceId = bean.getData().getNextDoor();

            // A null repair detail leaves the previous items and the adapter unchanged.
            if (bean.getData().getRepairDetail() != null) {
                activity.items.clear();
                activity.items.addAll(bean.getData().getRepairDetail());
                activity.adapter.notifyDataSetChanged();
            }

            // The button number is computed after the list update and is one past the item count,
            // so 2 items give 3.
            String buttonStr = String.format(activity.getString(R.string.order_service_add_button_text),
                    String.valueOf(activity.items.size() + 1), typeStr);
            activity.addServiceButton.setText(buttonStr);

            activity.setContentVisibility(View.VISIBLE);
            activity.setAllViewGone();
        } else if (activity.mState == 0) {
            // On the first load, a non-success status shows the load-fail view and ignores any
            // tips.
            activity.showLoadFailView();
        } else if (TextUtils.isEmpty(bean.getTips())) {
            ToastUtils.showToast(R.string.data_error);
        } else {
            ToastUtils.showToastMessage(bean.getTips());
        }
    }

    @Override
    public void onFinish() {
        // Only a running refresh is completed; refreshListView may be null.
        if (activity.refreshListView != null && activity.refreshListView.isRefreshing()) {
            activity.refreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onError(Throwable ex) {
        if (activity.mState == 0) {
            activity.showLoadFailView();
        } else {
            ToastUtils.showToast(R.string.data_error);
        }
    }
}

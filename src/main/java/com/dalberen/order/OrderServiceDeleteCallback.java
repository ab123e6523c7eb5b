/*
 * Handles the response to a request that deletes a service entry shown in OrderServiceActivity.
 * The loading view is shown on start and all overlay views are hidden on finish. A confirmed
 * deletion sets the activity's dataChanged flag and reloads its data. Any other outcome shows a
 * failure toast, using the server's tips text when it is non-empty.
 */
package com.dalberen.order;

import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

class OrderServiceDeleteCallback extends ApiCallback {
    final OrderServiceActivity activity;

    OrderServiceDeleteCallback(OrderServiceActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoadingView();
    }

    @Override
    public void onData(Object data) {
        ResponseStatusBean bean = (ResponseStatusBean) data;
        if (bean == null) {
            ToastUtils.showToast(R.string.order_service_delete_fail);
        } else if (bean.getStatus() == 201 && bean.getData() != null) {
            // Deletion counts as done only with status 201, non-null data and a true inner status.
            // Otherwise the tips text is toasted if non-empty, else the generic delete-failure
            // string.
            if (bean.getData().getStatus()) {
                activity.dataChanged = true;
                activity.onDataRefresh();
            } else if (TextUtils.isEmpty(bean.getTips())) {
                ToastUtils.showToast(R.string.order_service_delete_fail);
            } else {
                ToastUtils.showToastMessage(bean.getTips());
            }
        } else if (TextUtils.isEmpty(bean.getTips())) {
            ToastUtils.showToast(R.string.order_service_delete_fail);
        } else {
            ToastUtils.showToastMessage(bean.getTips());
        }
    }

    @Override
    public void onFinish() {
        activity.setAllViewGone();
    }

    @Override
    public void onError(Throwable ex) {
        ToastUtils.showToast(R.string.order_service_delete_fail);
    }
}

/*
 * Handles the response to a delete request made from OrderServiceDetailActivity. The loading view
 * is shown on start and all overlay views are hidden on finish. A confirmed deletion sets the
 * activity's dataChanged flag and reloads the detail. Any other outcome shows a failure toast,
 * using the server's tips text when it is non-empty.
 */
package com.dalberen.order;

import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

class OrderServiceDetailDeleteCallback extends ApiCallback {
    final OrderServiceDetailActivity activity;

    OrderServiceDetailDeleteCallback(OrderServiceDetailActivity activity, Class clazz) {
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
            // Success needs status 201, non-null data and a true inner status. The dataChanged
            // flag set here is later read by OrderServiceDetailFinishListener, which decides from
            // it whether to return a refresh result.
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

/*
 * Handles the response to submitting OrderServiceDetailActivity's data. The loading view covers
 * the screen on start and all overlay views are hidden on finish. A response with status 201,
 * non-null data and a true inner status returns result code 1 with data="success" and
 * refresh_data=true, then finishes the activity. Any other response shows the server's tips if
 * present, otherwise the generic submit-failure toast. onError always shows that generic toast.
 */
package com.dalberen.order;

import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

class OrderServiceDetailSubmitCallback extends ApiCallback {
    final OrderServiceDetailActivity activity;

    OrderServiceDetailSubmitCallback(OrderServiceDetailActivity activity, Class clazz) {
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
            ToastUtils.showToast(R.string.data_submit_fail);
        } else if (bean.getStatus() == 201 && bean.getData() != null) {
            if (bean.getData().getStatus()) {
                Intent intent = new Intent();
                intent.putExtra("data", "success");
                intent.putExtra("refresh_data", true);
                // The result must be set before finish so the calling screen receives the refresh
                // flag.
                activity.setResult(1, intent);
                activity.finish();
            } else if (TextUtils.isEmpty(bean.getTips())) {
                ToastUtils.showToast(R.string.data_submit_fail);
            } else {
                ToastUtils.showToastMessage(bean.getTips());
            }
        } else if (TextUtils.isEmpty(bean.getTips())) {
            ToastUtils.showToast(R.string.data_submit_fail);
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
        ToastUtils.showToast(R.string.data_submit_fail);
    }
}

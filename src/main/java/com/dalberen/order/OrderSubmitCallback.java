/*
 * Handles an order submit from OrderDetailActivity. The action button is disabled and loading is
 * shown until onFinish re-enables the button. Success, meaning status 201 with a true inner
 * status, starts the record list's pull refresh. Any failure shows a toast, and for other statuses
 * server tips are preferred.
 */
package com.dalberen.order;

import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

// 提交操作的回调
class OrderSubmitCallback extends ApiCallback {

	final OrderDetailActivity activity;

	OrderSubmitCallback(OrderDetailActivity activity, Class<?> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.orderDealButton.setEnabled(false);
		activity.showLoadingView();
	}

	@Override
	public void onData(Object data) {
		ResponseStatusBean bean = (ResponseStatusBean) data;
		if (bean == null) {
			ToastUtils.showToast(R.string.data_submit_fail);
		} else if (bean.getStatus() == 201 && bean.getData() != null) {
			if (bean.getData().getStatus()) {
				// A missing list skips the refresh; the submit still counts as done, and no
				// message is shown.
				if (activity.recordListView != null) {
					activity.recordListView.setRefreshing(true);
				}
			} else {
				ToastUtils.showToast(R.string.data_submit_fail);
			}
		} else {
			if (TextUtils.isEmpty(bean.getTips())) {
				ToastUtils.showToast(R.string.data_submit_fail);
			} else {
				ToastUtils.showToastMessage(bean.getTips());
			}
		}
	}

	@Override
	public void onError(Throwable error) {
		ToastUtils.showToast(R.string.data_submit_fail);
	}

	@Override
	public void onFinish() {
		activity.orderDealButton.setEnabled(true);
		activity.setAllViewGone();
	}
}

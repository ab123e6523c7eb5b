/*
 * Handles an ignore-order request from OrderActivity. onStart locks the slide button and title
 * action and shows loading. onFinish unlocks them only while the countdown has time left, then
 * hides the loading view. Status 201 with a true inner status stores the order id and time,
 * confirms with a toast and returns to MainActivity with refresh_data set. Status 401 also returns
 * there after showing the server tips.
 */
package com.dalberen.order;

import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.PrefUtils;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.home.MainActivity;

// 忽略订单的回调
class OrderIgnoreCallback extends ApiCallback {

	final OrderActivity activity;

	OrderIgnoreCallback(OrderActivity activity, Class<?> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.slideButton.setSlidable(false);
		activity.getTitleBar().getRightText().setEnabled(false);
		activity.showLoadingView();
	}

	@Override
	public void onData(Object data) {
		ResponseStatusBean bean = (ResponseStatusBean) data;
		if (bean == null) {
			ToastUtils.showToast(R.string.data_ignore_order_fail);
		} else if (bean.getStatus() == 201 && bean.getData() != null) {
			if (bean.getData().getStatus()) {
				// The same preference keys as an accept are written, so an ignored order is also
				// recorded under order_accept_id and order_accept_time.
				PrefUtils.putString("order_accept_id", activity.order.getOid());
				PrefUtils.putLong("order_accept_time", System.currentTimeMillis());
				ToastUtils.showToast(R.string.data_ignore_order_success);
				Intent intent = new Intent(activity, MainActivity.class);
				intent.putExtra("refresh_data", true);
				activity.startActivity(intent);
				activity.finish();
			} else {
				ToastUtils.showToast(R.string.data_ignore_order_fail);
			}
		} else if (bean.getStatus() == 401) {
			ToastUtils.showToastMessage(bean.getTips());
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			// Other statuses show the server tips, falling back to the generic failure text when
			// the tips are empty.
			if (TextUtils.isEmpty(bean.getTips())) {
				ToastUtils.showToast(R.string.data_ignore_order_fail);
			} else {
				ToastUtils.showToastMessage(bean.getTips());
			}
		}
	}

	@Override
	public void onError(Throwable error) {
		ToastUtils.showToast(R.string.data_ignore_order_fail);
	}

	@Override
	public void onFinish() {
		if (activity.remainTime > 0) {
			activity.slideButton.setSlidable(true);
			activity.getTitleBar().getRightText().setEnabled(true);
		}
		activity.setAllViewGone();
	}
}

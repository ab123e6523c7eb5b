/*
 * Drives OrderActivity through an accept-order request. onStart locks the slide button and title
 * action and shows loading, and onData acts on the response. onFinish unlocks the controls only
 * while the countdown has time left, then resets the slide button. Status 201 with a true inner
 * status opens the fee tips dialog or goes straight to the detail, and stores the order id and
 * accept time in preferences. Status 401 returns to MainActivity.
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

// 接受订单的回调
class OrderAcceptCallback extends ApiCallback {

	final OrderActivity activity;

	OrderAcceptCallback(OrderActivity activity, Class<?> cls) {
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
			ToastUtils.showToast(R.string.data_accept_order_fail);
		} else if (bean.getStatus() == 201 && bean.getData() != null) {
			if (bean.getData().getStatus()) {
				if (activity.order != null && !TextUtils.isEmpty(activity.order.getServiceTip())) {
					// The countdown is stopped while the tip dialog is open, so a tick reaching
					// zero cannot close the screen behind the dialog.
					if (activity.countdownTimer != null) {
						activity.countdownTimer.cancel();
					}
					activity.showFeeTipsDialog(activity.order.getServiceTip()); // 有提示
				} else {
					activity.openOrderDetail();
				}
				PrefUtils.putString("order_accept_id", activity.order.getOid());
				PrefUtils.putLong("order_accept_time", System.currentTimeMillis());
			} else {
				ToastUtils.showToast(R.string.data_accept_order_fail);
			}
		} else if (bean.getStatus() == 401) {
			ToastUtils.showToastMessage(bean.getTips());
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			if (TextUtils.isEmpty(bean.getTips())) {
				ToastUtils.showToast(R.string.data_accept_order_fail);
			} else {
				ToastUtils.showToastMessage(bean.getTips());
			}
		}
	}

	@Override
	public void onError(Throwable error) {
		ToastUtils.showToast(R.string.data_accept_order_fail);
	}

	@Override
	public void onFinish() {
		// With no time left the controls stay locked, matching the state CountdownRunnable sets at
		// zero.
		if (activity.remainTime > 0) {
			activity.slideButton.setSlidable(true);
			activity.getTitleBar().getRightText().setEnabled(true);
		}
		activity.setAllViewGone();
		activity.slideButton.reset();
	}
}

/*
 * Applies an order-detail response to OrderDetailActivity. mState 0 uses the full-page loading and
 * failure views. mState 1, set by a pull refresh, keeps the page visible and reports failure with
 * a toast. A valid response (status 200 with data) is stored on the activity and pushed to the
 * header, the action button and the reminder, and its logs replace the record list. onFinish
 * closes the pull indicator whether or not the request succeeded.
 */
package com.dalberen.order;

import android.view.View;

import com.dalberen.R;
import com.dalberen.framework.bean.OrderRecordBean;
import com.dalberen.framework.bean.response.ResponseOrderDetailBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

// 订单详情页的回调
class OrderDetailCallback extends ApiCallback {

	final OrderDetailActivity activity;

	OrderDetailCallback(OrderDetailActivity activity, Class<?> cls) {
		super(cls);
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
		ResponseOrderDetailBean bean = (ResponseOrderDetailBean) data;
		if (bean == null) {
			if (activity.mState == 0) {
				activity.showLoadFailView();
			} else {
				ToastUtils.showToast(R.string.data_loading_fail);
			}
		} else {
			if (bean.getStatus() != 200 || bean.getData() == null) {
				if (activity.mState == 0) {
					activity.showLoadFailView();
				} else {
					ToastUtils.showToast(R.string.data_loading_fail);
				}
			} else {
				activity.orderDetail = bean.getData();
				activity.orderDetailHeader.setOrderDetail(activity.orderDetail);
				activity.orderDealButton.setStatus(activity.orderDetail);
				activity.showOrderReminder(activity.orderDetail);
				// Records are replaced only when logs are present: null logs keep the list as it
				// was, while an empty list clears it.
				if (activity.orderDetail.getLogs() != null) {
					activity.records.clear();
					for (OrderRecordBean record : activity.orderDetail.getLogs()) {
						activity.records.add(record);
					}
					activity.recordAdapter.notifyDataSetChanged();
				}
				if (activity.alertContactDialog) {
					activity.alertContactDialog = false;
				}
				// The introduce dialog is shown once; the flag is then cleared so later refreshes
				// skip it.
				if (activity.alertIntroduceDialog) {
					activity.showRemindIntroduceDialog();
					activity.alertIntroduceDialog = false;
				}
				activity.setDataView(activity.orderDetail, View.VISIBLE);
				activity.setAllViewGone();
			}
		}
	}

	@Override
	public void onError(Throwable error) {
		if (activity.mState == 0) {
			activity.showLoadFailView();
		} else {
			activity.setAllViewGone();
			ToastUtils.showToast(R.string.data_loading_fail);
		}
	}

	@Override
	public void onFinish() {
		if (activity.recordListView != null && activity.recordListView.isRefreshing()) {
			activity.recordListView.onRefreshComplete();
		}
	}
}

/*
 * Pull-to-refresh on the record list sets OrderDetailActivity's mState to 1 before requesting the
 * detail again, so OrderDetailCallback reports failures as toasts rather than the full-page fail
 * view.
 */
package com.dalberen.order;

import android.widget.ListView;

import pulltorefresh.library.PullToRefreshBase;

// 订单详情刷新监听
class OrderDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final OrderDetailActivity activity;

	OrderDetailRefreshListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.mState = 1;
		activity.requestOrderDetail();
	}
}

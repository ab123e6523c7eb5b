/*
 * Pull-to-refresh on the fee list sets OrderMoneyActivity's mState to 1 before reloading, so
 * OrderMoneyCallback keeps the page and uses toasts instead of full-page views.
 */
package com.dalberen.order;

import android.widget.ListView;

import pulltorefresh.library.PullToRefreshBase;

// 详情页的刷新
class OrderMoneyPullListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final OrderMoneyActivity activity;

	OrderMoneyPullListener(OrderMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		activity.mState = 1;
		activity.loadMoneyDetail();
	}
}

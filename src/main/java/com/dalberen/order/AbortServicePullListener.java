/*
 * Handles a pull-to-refresh on the abort-service scroll view by setting mState to 1 and reloading
 * the reasons when the network is available.
 */
package com.dalberen.order;

import android.widget.ScrollView;

import com.dalberen.framework.util.NetworkUtils;

import pulltorefresh.library.PullToRefreshBase;

// 中止服务页的下拉刷新
class AbortServicePullListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

	final AbortServiceActivity activity;

	AbortServicePullListener(AbortServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		activity.mState = 1;
		if (NetworkUtils.isNetworkAvailable(true)) {
			activity.loadReasons();
		} else {
			// With no network no load starts, so the pull indicator is closed here or it would
			// keep spinning.
			activity.scrollView.onRefreshComplete();
		}
	}
}

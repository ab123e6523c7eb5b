/*
 * Forwards a pull-to-refresh gesture on a NoDataView's scroll view to that view's optional
 * data-refresh listener, then ends the pull indicator.
 */
package com.dalberen.framework.view;

import android.widget.ScrollView;

import pulltorefresh.library.PullToRefreshBase;

class NoDataViewRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	final NoDataView noDataView;

	NoDataViewRefreshListener(NoDataView noDataView) {
		this.noDataView = noDataView;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (noDataView.refreshListener != null) {
			noDataView.refreshListener.onDataRefresh();
		}
		// Runs even when no listener is set, so the indicator never stays pulled.
		noDataView.refreshScrollView.onRefreshComplete();
	}

}

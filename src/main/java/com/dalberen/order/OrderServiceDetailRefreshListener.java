/*
 * On a pull-to-refresh gesture, sets the detail activity's mState to 1 before calling loadDetail,
 * so the load callback keeps the page visible and reports failures only as toasts.
 */
package com.dalberen.order;

import android.widget.ScrollView;

import pulltorefresh.library.PullToRefreshBase;

class OrderServiceDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final OrderServiceDetailActivity activity;

    OrderServiceDetailRefreshListener(OrderServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.mState = 1;
        activity.loadDetail();
    }
}

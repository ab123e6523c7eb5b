/*
 * On a pull-to-refresh gesture, sets OrderServiceActivity's mState to 1 before calling
 * loadServiceList, so failures during the reload appear as toasts.
 */
package com.dalberen.order;

import android.widget.ListView;

import pulltorefresh.library.PullToRefreshBase;

class OrderServiceRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final OrderServiceActivity activity;

    OrderServiceRefreshListener(OrderServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.mState = 1;
        activity.loadServiceList();
    }
}

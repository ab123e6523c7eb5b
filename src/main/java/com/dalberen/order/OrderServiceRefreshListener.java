package com.dalberen.order;

import android.widget.ListView;

import pulltorefresh.library.PullToRefreshBase;
import pulltorefresh.library.m;

class OrderServiceRefreshListener implements m<ListView> {
    final OrderServiceActivity activity;

    OrderServiceRefreshListener(OrderServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        // Sets mState to 1 before reloading, so failures toast instead of replacing the page.
        activity.mState = 1;
        activity.loadServiceList();
    }
}

package com.dalberen.order;

import android.widget.ScrollView;

import pulltorefresh.library.PullToRefreshBase;
import pulltorefresh.library.m;

class OrderServiceDetailRefreshListener implements m<ScrollView> {
    final OrderServiceDetailActivity activity;

    OrderServiceDetailRefreshListener(OrderServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ScrollView> refreshView) {
        // Sets mState to 1 before reloading, so failures toast instead of replacing the page.
        activity.mState = 1;
        activity.loadDetail();
    }
}

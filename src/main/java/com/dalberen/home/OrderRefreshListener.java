package com.dalberen.home;

import android.widget.ListView;

import pulltorefresh.library.PullToRefreshBase;

class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final OrderCategoryFragment categoryFragment;
    OrderRefreshListener(OrderCategoryFragment categoryFragment) {
        this.categoryFragment = categoryFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always asks for page 1. pageIndex is set after the call here but before it in
        // onPullUpToRefresh.
        categoryFragment.requestOrders(1);
        categoryFragment.pageIndex = 1;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Set before the request so the callback sees 2 and appends. The page is the nextPage
        // stored by OrderListCallback.
        categoryFragment.pageIndex = 2;
        categoryFragment.requestOrders(categoryFragment.nextPage);
    }
}

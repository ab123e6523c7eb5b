/*
 * Turns a pull-down on the home scroll view into a reload. Setting currentIndex to 1 marks it as a
 * user refresh, so IndexDataCallback shows the success toast.
 */
package com.dalberen.home;

import android.widget.ScrollView;

import pulltorefresh.library.PullToRefreshBase;

/**
 * 首页滑动刷新接口
 */
class IndexRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    
    final IndexFragment fragment;
    
    IndexRefreshListener(IndexFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        fragment.currentIndex = 1;
        fragment.loadIndexData();
    }
}

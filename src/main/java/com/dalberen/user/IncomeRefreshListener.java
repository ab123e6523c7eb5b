package com.dalberen.user;

import android.widget.ListView;

import pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads page 1 and pull up loads currentPage, both with MAX_ITEM_SIZE (20) items. mState
 * is set first so the callback sees the right mode.
 */
class IncomeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final IncomeActivity activity;
    
    IncomeRefreshListener(IncomeActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        this.activity.mState = 1;
        this.activity.loadIncome(1, IncomeActivity.MAX_ITEM_SIZE);
    }
    
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        this.activity.mState = 2;
        this.activity.loadIncome(this.activity.currentPage, IncomeActivity.MAX_ITEM_SIZE);
    }
}

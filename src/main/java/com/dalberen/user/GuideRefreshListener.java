/*
 * Handles pulls on the guide list. Pulling down sets mState 1 and reloads page 1; pulling up sets
 * mState 2 and loads the page stored by the last response. mState is set before loading so the
 * callback reads the right mode.
 */
package com.dalberen.user;

import android.widget.ListView;

import pulltorefresh.library.PullToRefreshBase;

class GuideRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final GuideActivity activity;
    
    GuideRefreshListener(GuideActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        this.activity.mState = 1;
        this.activity.loadGuides(1);
    }
    
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        this.activity.mState = 2;
        this.activity.loadGuides(this.activity.page);
    }
}

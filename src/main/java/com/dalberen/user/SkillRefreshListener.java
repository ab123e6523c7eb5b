/*
 * Handles pulls on the service skill list. Pulling down sets mState 1 and reloads page 1; pulling
 * up sets mState 2 and loads currentPage, the next page stored by the last response. mState is set
 * first so the callback reads the right mode.
 */
package com.dalberen.user;

import android.widget.ListView;

import pulltorefresh.library.PullToRefreshBase;

class SkillRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final ServiceSkillActivity activity;
    
    SkillRefreshListener(ServiceSkillActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        this.activity.mState = 1;
        this.activity.loadSkills(1);
    }
    
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        this.activity.mState = 2;
        this.activity.loadSkills(this.activity.currentPage);
    }
}

package com.dalberen.user;

import android.widget.ScrollView;

import com.dalberen.framework.util.NetworkUtils;

import pulltorefresh.library.PullToRefreshBase;

/**
 * Pull refresh for SkillActivity. mState becomes 1 even with no network, in which case nothing is
 * loaded and the refresh ends.
 */
class SkillPullListener implements PullToRefreshBase.OnRefreshListener<ScrollView>
{
    final SkillActivity activity;
    
    SkillPullListener(SkillActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView)
    {
        this.activity.mState = 1;
        if (NetworkUtils.isNetworkAvailable(true))
        {
            this.activity.loadSkills();
        }
        else
        {
            this.activity.scrollView.onRefreshComplete();
        }
    }
}

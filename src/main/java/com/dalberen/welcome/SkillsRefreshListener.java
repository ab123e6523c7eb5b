/*
 * On pull-to-refresh, sets AddSkillsActivity.mState to 1, which makes AddSkillsCallback report
 * failures by toast instead of the fail view. It then reloads the skills if the network check
 * passes.
 */
package com.dalberen.welcome;

import android.widget.ScrollView;

import com.dalberen.framework.util.NetworkUtils;

import pulltorefresh.library.PullToRefreshBase;

class SkillsRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final AddSkillsActivity activity;

    SkillsRefreshListener(AddSkillsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.mState = 1;
        // If the check fails, mState stays 1 and no load starts.
        if (NetworkUtils.checkNetwork(true)) {
            activity.loadSkills();
        }
    }
}

/*
 * Serves MainActivity's fragments list to the bottom ViewPager. The list is read on every call, so
 * later changes show through. A null list reports zero pages and yields a null item.
 */
package com.dalberen.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 首页底部的ViewPager
 */
class MainPagerAdapter extends FragmentPagerAdapter {
    
    final MainActivity activity;
    
    MainPagerAdapter(MainActivity activity,FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments == null ? 0 : activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments == null ? null : activity.fragments.get(position);
    }
}

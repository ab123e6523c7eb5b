/*
 * Feeds the OrderFragment's categoryFragments list to a FragmentPagerAdapter, one page per
 * fragment. The list is read on each call, and a null list gives a count of zero, so getItem is
 * asked for no position.
 */
package com.dalberen.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class OrderPagerAdapter extends FragmentPagerAdapter {

    final OrderFragment orderFragment;
    OrderPagerAdapter(OrderFragment orderFragment, FragmentManager fm) {
        super(fm);
        this.orderFragment = orderFragment;
    }

    @Override
    public int getCount() {
        return orderFragment.categoryFragments == null ? 0 : orderFragment.categoryFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return orderFragment.categoryFragments == null ? null : orderFragment.categoryFragments.get(position);
    }
}

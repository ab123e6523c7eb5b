/*
 * Hosts five order-status tabs in a ViewPager bound to a sliding tab strip. The pager is built
 * lazily: loadData waits until the view exists and userVisible (from BaseFragment) is true, then
 * runs setupPager once per created view. If the child FragmentManager still holds all five
 * category fragments after recreation, they are reused instead of created again. Category
 * fragments report counts back through updateOrderCount, which labels the tabs for statuses 6, 7
 * and 8. refreshAllCategories forwards a refresh to every category.
 */
package com.dalberen.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalberen.BaseFragment;
import com.dalberen.R;
import com.dalberen.framework.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单第一个界面的ViewPagerSlideTab
 */
public class OrderFragment extends BaseFragment implements OrderCategoryFragment.onOrderCountListener {

    private MainActivity activity;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private FragmentManager fragmentManager;
    private FragmentPagerAdapter pagerAdapter;

    // ViewPager的五个视图的存放集合
    List<OrderCategoryFragment> categoryFragments = new ArrayList<OrderCategoryFragment>();

    /**
     * onCreateView sets viewCreated to true and dataLoaded to false, so every new view gets a
     * fresh pager setup on its next visible load.
     */
    private boolean viewCreated = false;
    private boolean dataLoaded = false;

    private TextView allTab;
    private TextView unbookTab;
    private TextView unserverTab;
    private TextView uncheckTab;
    private TextView balancedTab;

    /**
     * A count equal to this, or an empty one, shows the plain tab label without a number.
     */
    public final String zeroCount = "0";
    /**
     * The number of tabs. It is also the offscreen page limit, so all five category pages are kept
     * alive.
     */
    public final int categoryCount = 5;


    private void setupPager(PagerSlidingTabStrip tabs, ViewPager pager) {
        // The list is cleared first, so a failed setup leaves it empty and refreshAllCategories
        // does nothing.
        categoryFragments.clear();
        // If the activity is gone, setup stops. dataLoaded is already true, so it is not retried
        // until a new view is created.
        if (getActivity() == null || getActivity().getSupportFragmentManager() == null) {
            return;
        }
        // The category fragments are children of this fragment. After recreation, this manager
        // already holds the restored instances.
        fragmentManager = getChildFragmentManager();
        pagerAdapter = new OrderPagerAdapter(this, fragmentManager);

        // 判断之前的Fragment是否存在
        for (Fragment fragment : fragmentManager.getFragments()) {
            // Restored fragments lose their listener, so it is set again before reuse.
            if (fragment instanceof OrderCategoryFragment) {
                ((OrderCategoryFragment) fragment).setOrderCountListener(this);
                categoryFragments.add((OrderCategoryFragment) fragment);
            }
        }
        // 如果生命周期保存了五个Fragment，就不重新添加了
        if (categoryFragments.size() == categoryCount) {
            // All five were restored, so the adapter is attached without adding new fragments.
            pager.setAdapter(pagerAdapter);
            tabs.setViewPager(pager);
            return;
        }
        // 清空数据重新添加五个Fragment
        categoryFragments.clear();
        // 全部订单
        OrderCategoryFragment allFragment = new OrderCategoryFragment();
        // The order of the adds sets the tab positions: 0 is all (1), 1 is status 6, 2 is status
        // 7, 3 is status 8 and 4 is status 9.
        allFragment.setOrderStatus(1);
        allFragment.setOrderCountListener(this);
        categoryFragments.add(allFragment);
        // 未预约
        OrderCategoryFragment unbookFragment = new OrderCategoryFragment();
        unbookFragment.setOrderStatus(6);
        unbookFragment.setOrderCountListener(this);
        categoryFragments.add(unbookFragment);
        // 已预约
        OrderCategoryFragment unserverFragment = new OrderCategoryFragment();
        unserverFragment.setOrderStatus(7);
        unserverFragment.setOrderCountListener(this);
        categoryFragments.add(unserverFragment);
        // 待验收
        OrderCategoryFragment uncheckFragment = new OrderCategoryFragment();
        uncheckFragment.setOrderStatus(8);
        uncheckFragment.setOrderCountListener(this);
        categoryFragments.add(uncheckFragment);
        // 待结算
        OrderCategoryFragment balancedFragment = new OrderCategoryFragment();
        balancedFragment.setOrderStatus(9);
        balancedFragment.setOrderCountListener(this);
        categoryFragments.add(balancedFragment);
        // 添加五个Fragment
        pager.setAdapter(pagerAdapter);

        // 绑定ViewPager与Tab
        tabs.setViewPager(pager);
    }

    public void setCurrentTab(int position) {
        // The bound is the pager's current child view count, not the adapter count. Out-of-range
        // positions and a missing pager are ignored. The switch happens without animation.
        if (viewPager != null && position < viewPager.getChildCount()) {
            viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    protected void loadData() {
        // Waits until the view exists and the tab is visible. The title is reset every time, but
        // the pager is built only once per view.
        if (viewCreated && userVisible) {
            // The title bar is reset on every visible load, because other tabs change it.
            updateTitleBar();
            if (!dataLoaded) {
                dataLoaded = true;
                setupPager(tabStrip, viewPager);
            }
        }
    }

    public void updateTitleBar() {
        // The activity is read again on each call. It is null while detached, and then the title
        // is left alone.
        activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.getTitleBar().setTitleText(R.string.tab_order_title);
            activity.getTitleBar().hideLeftViews();
            activity.getTitleBar().hideRightViews();
        }
    }

    /**
     * 刷新所有分类的工单
     */
    public void refreshAllCategories() {
        // Before setupPager has run, the list is empty and nothing happens.
        for (OrderCategoryFragment category : categoryFragments) {
            category.startRefreshing();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);

        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.sliding_tab_strip);
        viewPager = (ViewPager) view.findViewById(R.id.sliding_viewPager);
        // Keeps every category page created, so each one loads and reports its count without being
        // visited.
        viewPager.setOffscreenPageLimit(categoryCount);
        allTab = (TextView) view.findViewById(R.id.order_all_tab);
        unbookTab = (TextView) view.findViewById(R.id.order_unbook_tab);
        unserverTab = (TextView) view.findViewById(R.id.order_unserver_tab);
        uncheckTab = (TextView) view.findViewById(R.id.order_uncheck_tab);
        balancedTab = (TextView) view.findViewById(R.id.order_balanced_tab);
        viewCreated = true;
        dataLoaded = false;
        return view;
    }

    @Override
    public void updateOrderCount(int orderStatus, String orderCount) {
        // getString needs an attached fragment, and a count callback can arrive after detach.
        if (!isAdded()) {
            return;
        }
        if (TextUtils.isEmpty(orderCount)) {
            // A null or empty count is shown as zero.
            orderCount = zeroCount;
        }
        switch (orderStatus){

            // For example, status 6 with count "3" shows the unbook label plus "(3)", and "0"
            // shows the label alone. Statuses 1 and 9 fall to the default case, so those tabs are
            // left unchanged.
            case 6:
                if (zeroCount.equals(orderCount)) {
                    unbookTab.setText(R.string.order_status_unbook);
                } else {
                    unbookTab.setText(getString(R.string.order_status_unbook) + "(" + orderCount + ")");
                }
                break;

            case 7:
                if (zeroCount.equals(orderCount)) {
                    unserverTab.setText(R.string.order_status_unserver);
                } else {
                    unserverTab.setText(getString(R.string.order_status_unserver) + "(" + orderCount + ")");
                }
                break;

            case 8:
                if (zeroCount.equals(orderCount)) {
                    uncheckTab.setText(R.string.order_status_uncheck);
                } else {
                    uncheckTab.setText(getString(R.string.order_status_uncheck) + "(" + orderCount + ")");
                }
                break;

            default:
                break;
        }
    }
}

/*
 * Main screen hosting three pages (index, order, user) in a view pager, with one tab icon per page
 * kept in sync with the visible page. onCreate sets the layout, registers an upgrade-failure
 * receiver, schedules a delayed upgrade task, and builds the fragments, adapter and tabs. The
 * receiver and upgrade listener are released in onDestroy. A second back press within 2 seconds
 * closes the app's activities. The current tab is saved and restored across recreation, and
 * refresh intents and results are forwarded to the fragments.
 */
package com.dalberen.home;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.util.ActivityStack;
import com.dalberen.framework.util.StatisticsHelper;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.framework.widget.HomeViewPager;
import com.dalberen.framework.widget.TabIcon;
import com.ralterix.common.UpgradeListener;
import com.ralterix.module.UpgradeAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragmentActivity
        implements View.OnClickListener {
    
    /**
     * The tab constants index both the tabs list and the pager pages, so tabs and fragments must
     * be added in this order.
     */
    public static final int TAB_INDEX = 0;

    public static final int TAB_ORDER = 1;

    public static final int TAB_USER = 2;

    private HomeViewPager viewPager;

    private FragmentPagerAdapter pagerAdapter;

    private TabIcon indexTab;

    private TabIcon orderTab;

    private TabIcon userTab;

    private IndexFragment indexFragment;

    private OrderFragment orderFragment;

    private UserFragment userFragment;

    List<Fragment> fragments = new ArrayList<Fragment>();

    private List<TabIcon> tabs = new ArrayList<TabIcon>();

    private String tabPositionKey = "tab_position";

    /**
     * Starts at -1, so the first back press always shows the exit toast.
     */
    private long lastBackPressTime = -1;

    UpgradeListener upgradeListener = new UpgradeDialogListener(this);

    com.umeng.update.l updateListener = new UpdateCheckListener(this);

    BroadcastReceiver downloadFailReceiver = new DownloadFailReceiver(this);

    private void registerDownloadReceiver() {
        // The upgrade task runs 5 seconds after onCreate on the main thread's handler.
        new Handler().postDelayed(new UpgradeRunnable(this), 5000);

        IntentFilter upgradeFilter = new IntentFilter("alliance.download.fail");
        // Registered in onCreate and unregistered in onDestroy, so the two stay paired.
        registerReceiver(downloadFailReceiver, upgradeFilter);
    }

    private void initViewPager() {
        viewPager = (HomeViewPager) findViewById(R.id.id_viewpager);
        // Fragments and pagerAdapter must exist before setAdapter below.
        initFragments();
        initTabs();
        // With three pages, a limit of 3 keeps every page alive when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
    }

    private void initFragments() {
        fragments.clear();
        indexFragment = new IndexFragment();
        orderFragment = new OrderFragment();
        userFragment = new UserFragment();
        // After recreation the pager shows the fragments the FragmentManager restored, so those
        // are kept instead of the new ones.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexFragment) {
                indexFragment = (IndexFragment) fragment;
            } else if (fragment instanceof OrderFragment) {
                orderFragment = (OrderFragment) fragment;
            } else if (fragment instanceof UserFragment) {
                userFragment = (UserFragment) fragment;
            }
        }
        fragments.add(indexFragment);
        fragments.add(orderFragment);
        fragments.add(userFragment);
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
    }

    private void initTabs() {
        indexTab = (TabIcon) findViewById(R.id.id_indicator_index);
        orderTab = (TabIcon) findViewById(R.id.id_indicator_order);
        userTab = (TabIcon) findViewById(R.id.id_indicator_user);
        // Appends without clearing, so this relies on running once per activity instance.
        tabs.add(indexTab);
        tabs.add(orderTab);
        tabs.add(userTab);
        indexTab.setOnClickListener(this);
        orderTab.setOnClickListener(this);
        userTab.setOnClickListener(this);
        // The index tab starts selected, matching the pager's first page.
        indexTab.setSelect(true);
    }

    private void resetTabs() {
        if (tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                tabs.get(i).setSelect(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && data != null
                && data.hasExtra("data")) {
            String result = data.getStringExtra("data");
            // Only a "success" result for request code 3 is passed on, and the fragment checks the
            // same conditions again.
            if (indexFragment != null && result != null && result.equals(
                    "success")) {
                indexFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    protected void onBackKeyDown() {
        long now = System.currentTimeMillis();
        // Example: a press at t=10000 shows the toast; another at 11500 (1500 ms later) finishes
        // the activities; one at 12500 instead shows the toast again and restarts the window.
        if (now - lastBackPressTime > 2000) {
            ToastUtils.showToast(R.string.button_exit_app_title);
            lastBackPressTime = now;
        } else {
            ActivityStack.getInstance().finishActivitiesAbove(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Clearing every tab first leaves exactly one tab selected after the switch.
        resetTabs();
        switch (v.getId()) {
            case R.id.id_indicator_index:
                tabs.get(TAB_INDEX).setSelect(true);
                viewPager.setCurrentItem(TAB_INDEX, false);
                break;
            case R.id.id_indicator_order:
                StatisticsHelper.recordEvent(this, "home_order_tab");
                tabs.get(TAB_ORDER).setSelect(true);
                viewPager.setCurrentItem(TAB_ORDER, false);
                // Opening the order tab clears its highlight, which setOrderItemHighlight can turn
                // back on.
                orderTab.setHightLight(false);
                break;
            case R.id.id_indicator_user:
                tabs.get(TAB_USER).setSelect(true);
                viewPager.setCurrentItem(TAB_USER, false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_main);
        registerDownloadReceiver();
        initViewPager();

        com.xiaomi.mipush.sdk.d.b(getApplicationContext(), SessionManager.getInstance().getPassid(), null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UpgradeAgent.removeUpgradeListener(upgradeListener);
        unregisterReceiver(downloadFailReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null && intent
                .getBooleanExtra("refresh_data", false)) {
            if (indexFragment != null) {
                indexFragment.startRefresh();
            }

            if (orderFragment != null) {
                orderFragment.refreshAllCategories();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key reads as 0, which selects the index tab.
            setCurrentItem(savedInstanceState.getInt(tabPositionKey));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onRestoreInstanceState can reopen the same page.
        outState.putInt(tabPositionKey, viewPager.getCurrentItem());
    }

    public void setCurrentItem(int pos) {
        resetTabs();
        // pos must be below both the tab count and the pager's attached child count; otherwise
        // resetTabs has already run and no tab is left selected.
        if (pos < tabs.size() && pos < viewPager.getChildCount()) {
            tabs.get(pos).setSelect(true);
            viewPager.setCurrentItem(pos, false);
        }
    }

    public void setOrderItem(final int category) {
        resetTabs();
        // Same guard as setCurrentItem; the category reaches the order fragment only when the page
        // switch happens.
        if (TAB_ORDER < tabs.size() && TAB_ORDER < viewPager.getChildCount()) {
            tabs.get(TAB_ORDER).setSelect(true);
            viewPager.setCurrentItem(TAB_ORDER, false);
            orderFragment.setCurrentTab(category);
        }
    }

    public void setOrderItemHighlight(boolean highlight) {
        orderTab.setHightLight(highlight);
    }
}

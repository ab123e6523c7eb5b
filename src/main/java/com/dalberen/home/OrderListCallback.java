/*
 * Turns an order-list reply into changes on an OrderCategoryFragment: it fills its orders list,
 * switches its loading, empty, failure and no-network views, and sets its list view's pull mode.
 * The fragment's pageIndex picks the behaviour. 2 is set by the pull-up handler and appends. 1 is
 * set by pull-down, replaces the list and toasts success. 0 replaces the list and shows the
 * full-screen failure view where the others only toast. onFinish reads the nextPage that onData
 * stores to allow or block load-more.
 */
package com.dalberen.home;

import android.content.Intent;
import android.view.View;

import com.dalberen.R;
import com.dalberen.framework.bean.OrderBean;
import com.dalberen.framework.bean.response.ResponseOrderBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.LogUtils;
import com.dalberen.framework.util.OrderCountdown;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.order.OrderActivity;

import pulltorefresh.library.PullToRefreshBase;

class OrderListCallback extends ApiCallback {

    final OrderCategoryFragment categoryFragment;
    /**
     * onData casts whatever it receives to ResponseOrderBean, so the class given here must produce
     * that type.
     */
    OrderListCallback(OrderCategoryFragment categoryFragment, Class<?> clz) {
        super(clz);
        this.categoryFragment = categoryFragment;
    }

    @Override
    public void onData(Object data) {
        // Hidden before any branch, so the spinner goes away for every reply, including a null
        // one.
        categoryFragment.loadingView.setVisibility(View.GONE);
        ResponseOrderBean orderBean = (ResponseOrderBean) data;
        // A null reply is a failure. Only pageIndex 0 swaps the screen for the failure view;
        // refresh and load-more keep the rows already shown and just toast.
        if (orderBean == null) {
            if (categoryFragment.pageIndex == 0) {
                categoryFragment.noDataView.setVisibility(View.GONE);
                categoryFragment.loadFailView.setVisibility(View.VISIBLE);
                categoryFragment.noNetView.setVisibility(View.GONE);
            } else {
                ToastUtils.showToast(R.string.data_refresh_fail);
            }
        } else if (orderBean.getStatus() == 200) {
            if (orderBean.getData() != null && orderBean.getData().getList() != null) {
                // Load-more (pageIndex 2) appends to the rows already shown; any other mode starts
                // from an empty list so a refresh does not show orders twice.
                if (categoryFragment.pageIndex != 2) {
                    categoryFragment.orders.clear();
                }
                for (OrderBean order : orderBean.getData().getList()) {
                    //orders in status 100 open OrderActivity with their remaining time instead of being listed
                    if (order != null && "100".equals(order.getStatus())) {
                        categoryFragment.countdown = new OrderCountdown(order);
                        Intent intent = new Intent(categoryFragment.activity, OrderActivity.class);
                        intent.putExtra("data", order);
                        if (categoryFragment.countdown != null) {
                            // The remaining seconds are looked up by the order's oid in the
                            // countdown just built for that order.
                            intent.putExtra("order_remain_time", categoryFragment.countdown.getRemainingSeconds(order.getOid()));
                        }
                        categoryFragment.activity.startActivity(intent);
                    } else {
                        categoryFragment.orders.add(order);
                    }
                }
                //update order count
                if (categoryFragment.orderCountListener != null) {
                    // The server's count is passed with orderStatus so the listener can tell which
                    // category it belongs to.
                    categoryFragment.orderCountListener.updateOrderCount(categoryFragment.orderStatus, orderBean.getData().getCount());
                }
                categoryFragment.adapter.notifyDataSetChanged();
                categoryFragment.loadFailView.setVisibility(View.GONE);
                categoryFragment.noDataView.setVisibility(View.GONE);
                categoryFragment.noNetView.setVisibility(View.GONE);
                if (categoryFragment.pageIndex == 1) {
                    ToastUtils.showToast(R.string.data_refresh_success);
                }
                // Kept for onFinish and for the next pull-up, which requests this page.
                categoryFragment.nextPage = orderBean.getData().getNextPage();

                // Checked after filtering, so a page whose orders all had status 100 still shows
                // the empty view; a load-more that adds nothing keeps the existing rows.
                if (categoryFragment.orders.size() == 0 && categoryFragment.pageIndex != 2) {
                    categoryFragment.orders.clear();
                    categoryFragment.adapter.notifyDataSetChanged();
                    categoryFragment.noDataView.setVisibility(View.VISIBLE);
                    categoryFragment.noNetView.setVisibility(View.GONE);
                    categoryFragment.loadFailView.setVisibility(View.GONE);
                }
                // Both branches run on each successful page, so the highlight is cleared again
                // whenever isOrderUpdate is false.
                if (categoryFragment.activity != null && !categoryFragment.activity.isFinishing()) {
                    //highlight the order item when orders were updated
                    if (orderBean.getData().isOrderUpdate()) {
                        categoryFragment.activity.setOrderItemHighlight(true);
                    } else {
                        categoryFragment.activity.setOrderItemHighlight(false);
                    }

                }
            } else {
                // A 200 reply with no data or no list counts as empty; during load-more the shown
                // rows are left as they are.
                if (categoryFragment.pageIndex != 2) {
                    categoryFragment.orders.clear();
                    categoryFragment.adapter.notifyDataSetChanged();
                    categoryFragment.noDataView.setVisibility(View.VISIBLE);
                    categoryFragment.noNetView.setVisibility(View.GONE);
                    categoryFragment.loadFailView.setVisibility(View.GONE);
                }
            }

        } else {
            // Any status other than 200 is handled the same way as a null reply.
            if (categoryFragment.pageIndex == 0) {
                categoryFragment.noDataView.setVisibility(View.GONE);
                categoryFragment.noNetView.setVisibility(View.GONE);
                categoryFragment.loadFailView.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showToast(R.string.data_refresh_fail);
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        categoryFragment.loadingView.setVisibility(View.GONE);
        // Errors follow the same rule as a failed reply: the failure view on pageIndex 0, a toast
        // otherwise.
        if (categoryFragment.pageIndex == 0) {
            categoryFragment.loadFailView.setVisibility(View.VISIBLE);
            categoryFragment.noDataView.setVisibility(View.GONE);
        } else {
            ToastUtils.showToast(R.string.data_refresh_fail);
        }
        LogUtils.debug("debugtag", "order failure:");
    }

    @Override
    public void onFinish() {
        // The pull animation is ended only when one is running.
        if (categoryFragment.listView != null && categoryFragment.listView.isRefreshing()) {
            categoryFragment.listView.onRefreshComplete();
        }
        if (categoryFragment.listView != null) {
            // nextPage holds the server's last next page. With 0 only PULL_FROM_START is set, so
            // no load-more can ask for page 0.
            if (categoryFragment.nextPage == 0) {
                categoryFragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                categoryFragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }
}

/*
 * Shows one order status as a paged pull-to-refresh list. The first page is requested from
 * onActivityCreated through onDataRefresh, and OrderListCallback handles the response. Four state
 * views (loading, no network, no data, load failed) switch visibility around the request, and the
 * last three call onDataRefresh to retry. Clicking a row opens either the accept screen or the
 * detail screen, depending on the order's status code. orderStatus survives recreation through the
 * saved instance state, and a visit to a status tab logs a statistics event.
 */
package com.dalberen.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalberen.MainApplication;
import com.dalberen.R;
import com.dalberen.framework.adapter.OrderListAdapter;
import com.dalberen.framework.bean.OrderBean;
import com.dalberen.framework.bean.response.ResponseOrderBean;
import com.dalberen.framework.controller.UiController;
import com.dalberen.framework.request.OrderList;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.util.OrderCountdown;
import com.dalberen.framework.util.StatisticsHelper;
import com.dalberen.framework.view.LoadFailView;
import com.dalberen.framework.view.LoadingView;
import com.dalberen.framework.view.NoDataView;
import com.dalberen.framework.view.NoNetView;
import com.dalberen.order.OrderActivity;
import com.dalberen.order.OrderDetailActivity;

import java.util.ArrayList;

import pulltorefresh.library.PullToRefreshListView;

/**
 * 工单的分类展示
 */
public class OrderCategoryFragment extends Fragment implements AdapterView.OnItemClickListener,
        UiController {

    /**
     * Assigned in onActivityCreated and null until then.
     */
    MainActivity activity;
    /**
     * onItemClick treats list positions as one ahead of orders indexes.
     */
    PullToRefreshListView listView;
    NoDataView noDataView;
    NoNetView noNetView;
    LoadFailView loadFailView;
    LoadingView loadingView;

    // 所有工单的状态
    int orderStatus;
    ArrayList<OrderBean> orders;
    OrderListAdapter adapter;
    OrderCountdown countdown;

    // 分页
    private final int initialPage = 0;
    /**
     * onDataRefresh resets pageIndex to initialPage (0) and then asks for pageOne (1).
     */
    private final int pageOne = 1;
    private final int pageTwo = 2;

    // 缓存orderStatus的key值
    private String stateKey = "order_category";
    int pageIndex = 0;
    int nextPage = 0;

    // 获取订单数量的支持
    onOrderCountListener orderCountListener;

    // 请求数据的监听
    private pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new OrderRefreshListener(this);

    /**
     * 请求工单的列表
     *
     * @param pageIndex
     */
    final void requestOrders(int pageIndex) {
        // A new OrderList is built on every call, so it always uses the current orderStatus. The
        // response goes to a fresh OrderListCallback bound to this fragment.
        OrderList orderList = new OrderList(orderStatus);
        OrderListCallback callback = new OrderListCallback(this,ResponseOrderBean.class);
        orderList.loadOrders(pageIndex,callback);
    }

    /**
     * @see OrderFragment#refreshAllCategories()
     */
    public void startRefreshing() {
        // Before onCreateView runs, listView is null and the call does nothing.
        if (listView != null) {
            listView.setRefreshing(true);
        }
    }

    /**
     * Must be called before the fragment loads, because requestOrders reads orderStatus. After
     * recreation, the value comes from the saved state instead.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderCountListener(onOrderCountListener listener) {
        this.orderCountListener = listener;
    }

    @Override
    final public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be MainActivity, or this cast throws ClassCastException.
        activity = (MainActivity) getActivity();
        orders = new ArrayList<>();
        adapter = new OrderListAdapter(activity, orders);
        // onCreateView runs before onActivityCreated, so listView is already bound here.
        listView.setAdapter(adapter);
        orders.clear();
        // The first load goes through the same path as a manual retry.
        onDataRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_category, container, false);

        listView = (PullToRefreshListView) view.findViewById(R.id.order_category_listview);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(refreshListener);

        noDataView = (NoDataView) view.findViewById(R.id.order_no_data_view);
        noDataView.setDataRefreshInterface(this);

        noNetView = (NoNetView) view.findViewById(R.id.order_no_net_view);
        noNetView.setDataRefreshInterface(this);

        loadFailView = (LoadFailView) view.findViewById(R.id.order_load_fail_view);
        loadFailView.setDataRefreshInterface(this);

        loadingView = (LoadingView) view.findViewById(R.id.order_loading_view);

        // A recreated fragment is built with the no-argument constructor and never sees
        // setOrderStatus, so the saved value is restored here.
        if (savedInstanceState != null) {
            orderStatus = savedInstanceState.getInt(stateKey);
        }
        return view;
    }

    @Override
    public void onDataRefresh() {
        // Paging restarts on every refresh. For example, pageIndex becomes 0 and page 1 is
        // requested.
        pageIndex = initialPage;
        // When online, only the loading view stays visible while the request runs. When offline,
        // only noNetView is shown and no request is sent.
        if (NetworkUtils.isNetworkAvailable(true)) {
            noNetView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            loadFailView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            requestOrders(pageOne);
        } else {
            noNetView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            loadFailView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, the row at position 1 maps to orders.get(0).
        if (orders != null && orders.get(position - 1) != null) {
            OrderBean orderBean = orders.get(position - 1);
            if (orderBean.getStatus().equals("100")) {// 未接单
                // A not-yet-accepted order passes the whole bean plus its remaining countdown time
                // from the adapter. Any other status passes only the order id.
                Intent intent = new Intent(activity, OrderActivity.class);
                intent.putExtra("data", orderBean);
                intent.putExtra("order_remain_time", adapter.getRemainTime(orderBean.getOid()));
                startActivity(intent);
            } else {// 查看详情
                Intent i = new Intent(activity, OrderDetailActivity.class);
                i.putExtra("order_id", orderBean.getOid());
                startActivity(i);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 缓存orderStatus
        outState.putInt(stateKey, orderStatus);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Events are logged only when the tab becomes visible. Statuses 6 through 10 each have an
        // event; status 1 and any other value log nothing.
        if (isVisibleToUser) {
            switch (orderStatus) {
                case 6:
                    StatisticsHelper.recordEvent(MainApplication.appContext, "order_page_status_unbook");
                    break;
                case 7:
                    StatisticsHelper.recordEvent(MainApplication.appContext, "order_page_status_unserver");
                    break;
                case 8:
                    StatisticsHelper.recordEvent(MainApplication.appContext, "order_page_status_uncheck");
                    break;
                case 9:
                    StatisticsHelper.recordEvent(MainApplication.appContext, "order_page_status_balance");
                    break;
                case 10:
                    StatisticsHelper.recordEvent(MainApplication.appContext, "order_page_status_close");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取订单的数量的支持
     */
    public interface onOrderCountListener {
        /**
         * The count arrives as a string. OrderFragment treats an empty count as "0".
         */
        void updateOrderCount(int status, String count);
    }
}

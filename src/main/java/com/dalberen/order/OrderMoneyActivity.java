/*
 * Shows the fee breakdown for one order as a pull-to-refresh list, with totals and reminders in a
 * footer. onCreate reads the order id, status and guaranty flag from the launching Intent, builds
 * the title bar and list, and then starts a load through onDataRefresh. The fee request is sent
 * via OrderDetail.loadFee, and its result goes to an OrderMoneyCallback holding this activity.
 * Results from child screens set needRefresh, which decides whether going back finishes this
 * screen or reopens the order detail with a refresh flag.
 */
package com.dalberen.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.adapter.MoneyDetailAdapter;
import com.dalberen.framework.bean.OrderMoneyItemBean;
import com.dalberen.framework.bean.response.ResponseOrderMoneyBean;
import com.dalberen.framework.request.OrderDetail;
import com.dalberen.framework.util.NetworkUtils;

import java.util.ArrayList;

import pulltorefresh.library.PullToRefreshListView;
import pulltorefresh.library.PullToRefreshBase;

public class OrderMoneyActivity extends BaseFragmentActivity implements View.OnClickListener {
	
	PullToRefreshListView listView;
	
	TextView totalCountText;
	TextView totalMoneyText;
	TextView activityText;
	TextView totalMoneyRemindText;
	
	ArrayList<OrderMoneyItemBean> moneyItems;
	MoneyDetailAdapter moneyAdapter;
	String orderStatus;
	private String orderId;
	private boolean guarantyType;				//保内费用还是保外费用标示符, true：保内费用  false：保外费用
	private boolean needRefresh = false;					//界面退出后，是否需要刷新订单详情

	/* 下拉刷新监听器 */
	private PullToRefreshBase.OnRefreshListener refreshListener = new OrderMoneyPullListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_order_money);
		if (getIntent() != null) {
			orderId = getIntent().getStringExtra("data");
			orderStatus = getIntent().getStringExtra("order_status");
			// A missing extra defaults to true, the in-guaranty case.
			guarantyType = getIntent().getBooleanExtra("order_guaranty_type", true);
		}

		// The title bar is built after the extras are read, because its right button depends on
		// guarantyType and orderStatus.
		initTitleBar();
		initViews();
		onDataRefresh();
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.money_listview);
		listView.setOnRefreshListener(refreshListener);

		View header = LayoutInflater.from(this).inflate(R.layout.listview_default_header, null);
		View footer = LayoutInflater.from(this).inflate(R.layout.activity_order_money_footer, null);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		header.setLayoutParams(params);
		footer.setLayoutParams(params);

		ListView list = listView.getRefreshableView();
		list.addHeaderView(header);
		// The footer is added to the inner ListView, and its totals views are looked up from the
		// footer itself rather than the activity layout.
		list.addFooterView(footer);

		totalCountText = (TextView) footer.findViewById(R.id.order_total_count);
		totalMoneyText = (TextView) footer.findViewById(R.id.order_total_money);
		totalMoneyRemindText = (TextView) footer.findViewById(R.id.total_money_remind);
		activityText = (TextView) footer.findViewById(R.id.order_activity);

		moneyItems = new ArrayList<OrderMoneyItemBean>();
		moneyAdapter = new MoneyDetailAdapter(this, moneyItems);
		listView.setAdapter(moneyAdapter);

		// The list starts INVISIBLE rather than GONE, so it keeps its layout space while hidden.
		listView.setVisibility(View.INVISIBLE);
	}

	/**
	 * 标题栏初始化
	 */
	private void initTitleBar() {
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().getLeftText().setOnClickListener(this);
		getTitleBar().setTitleText(R.string.money_detail_title);
		// The change-fee button appears only for orders outside guaranty with status "600"; in
		// every other case the right views are hidden.
		if(!guarantyType && "600".equals(orderStatus)) {
			getTitleBar().setRightText(R.string.change_money_title);
			getTitleBar().getRightText().setOnClickListener(this);
		} else {
			getTitleBar().hideRightViews();
		}
        
	}
	
	final void loadMoneyDetail() {
		// An empty or missing order id sends no request.
		if(!TextUtils.isEmpty(orderId)) {
			new OrderDetail(orderId).loadFee(new OrderMoneyCallback(this,
					ResponseOrderMoneyBean.class));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the change-fee launch below. A "success" value under "data"
		// starts the pull-to-refresh.
		if (data != null && requestCode == 1) {
			String flag = data.getStringExtra("data");
			if (flag != null && flag.equals("success")) {
				listView.setRefreshing(true);
			}
			// This is overwritten on each result that carries data and defaults to false, so a
			// later result without the flag clears an earlier true.
			needRefresh = data.getBooleanExtra("refresh_data", false);
		}
	}
	
	@Override
	public void onBackKeyDown() {
		if(needRefresh) {
			// In this branch the activity starts the order detail screen with the refresh flag and
			// does not call finish.
			Intent intent = new Intent(this, OrderDetailActivity.class);
			intent.putExtra("order_id", orderId);
			intent.putExtra("refresh_data", true);
			startActivity(intent);
			
		} else {
			finish();
		}
	}
	
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
		case R.id.menubar_left_textview:
			onBackKeyDown();
			break;
		case R.id.menubar_right_textview:
			Intent intent = new Intent(this, ChargeMoneyActivity.class);
			intent.putExtra("order_id", orderId);
			intent.putExtra("data", true);
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
        
    }

	@Override
	public void onDataRefresh() {
		// The inherited state is reset before each load. Without a network connection, the
		// no-network view is shown and no request is made.
		mState = STATE_INIT;
		if (NetworkUtils.isNetworkAvailable(true)) {
			loadMoneyDetail();
		} else
			showNoNetView();
	}
}

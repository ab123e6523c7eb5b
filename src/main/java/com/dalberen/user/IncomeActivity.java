/*
 * Shows a pull-to-refresh list of income entries below a header view that holds the total, and
 * loads the first page of 20 on creation. Requests go through IncomeList with an
 * IncomeListCallback, and pulls go to an IncomeRefreshListener. Both are given this activity and
 * can reach its package-private fields. onDataRefresh resets mState before every full reload.
 */
package com.dalberen.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.adapter.IncomeAdapter;
import com.dalberen.framework.bean.IncomeBean;
import com.dalberen.framework.bean.response.ResponseIncomeBean;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.util.ToastUtils;

import java.util.ArrayList;

import pulltorefresh.library.PullToRefreshListView;

public class IncomeActivity extends BaseFragmentActivity implements View.OnClickListener {
	
	/**
	 * Page size sent with every request, so the first load asks for page 1 with up to 20 entries.
	 */
	public static final int MAX_ITEM_SIZE = 20;
	
	PullToRefreshListView listView;
	IncomeAdapter adapter;
	ArrayList<IncomeBean> incomes = new ArrayList<IncomeBean>();
	
	int currentPage = 0;
	TextView totalMoneyView;
	
	private void initListView(){
		listView = (PullToRefreshListView)findViewById(R.id.income_listview);
		// Inflated with no parent, so the list-width layout params must be set by hand on the next
		// line.
		View headerView = LayoutInflater.from(IncomeActivity.this).inflate(R.layout.activity_income_header, null);
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		// The header goes in before setAdapter, which older ListView versions require.
		listView.getRefreshableView().addHeaderView(headerView);
		totalMoneyView = (TextView)headerView.findViewById(R.id.income_total_money);
		incomes.clear();
		adapter = new IncomeAdapter(IncomeActivity.this, incomes);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new IncomeRefreshListener(this));
		listView.setVisibility(View.GONE);
	}
	
	final void loadIncome(int page, int size){
		com.dalberen.framework.request.IncomeList request = new com.dalberen.framework.request.IncomeList();
		request.loadIncome(page, size, new IncomeListCallback(this, ResponseIncomeBean.class));
	}
	
	private void initTitleBar() {
		getTitleBar().setTitleText(R.string.income_title);
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().getLeftText().setOnClickListener(IncomeActivity.this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.menubar_left_textview:
				finish();
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_income);
		initTitleBar();
		initListView();
		onDataRefresh();
	}
	
	@Override
	public void onDataRefresh() {
		mState = STATE_INIT;
		if(NetworkUtils.isNetworkAvailable(true)){
			loadIncome(1, MAX_ITEM_SIZE);
		}else{
			// Offline during a pull, only a toast appears; otherwise the whole screen switches to
			// the no-network view.
			if(listView != null && listView.isRefreshing()){
				ToastUtils.showToast(R.string.network_error);
			}else{
				showNoNetView();
			}
		}
	}
	
}

/*
 * Lists notices in a pull-to-refresh list and opens a notice's link in a web view when it is
 * tapped. Pages come from HelpListType1 through a NoticeListCallback, and pulls go to a
 * NoticeRefreshListener. Both are given this activity, so they can use its package-private list,
 * adapter and page fields. onCreate starts the first load at page 1.
 */
package com.dalberen.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.adapter.NoticeAdapter;
import com.dalberen.framework.bean.NoticeBean;
import com.dalberen.framework.bean.response.ResponseNoticeBean;
import com.dalberen.framework.request.HelpListType1;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.util.NetworkUtils;

import java.util.ArrayList;

import pulltorefresh.library.PullToRefreshListView;

public class NoticeActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	PullToRefreshListView listView;
	NoticeAdapter adapter;
	ArrayList<NoticeBean> notices = new ArrayList<NoticeBean>();
	
	int currentPage = 0;
	/**
	 * OnRefreshListener2 gets separate pull-down and pull-up calls.
	 */
	private pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new NoticeRefreshListener(this);
	
	private void initListView(){
		listView = (PullToRefreshListView)findViewById(R.id.notice_listview);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(refreshListener);
		adapter = new NoticeAdapter(NoticeActivity.this, notices);
		listView.setAdapter(adapter);
	}
	
	/**
	 * The page number is passed as given; the page size is left to HelpListType1.
	 */
	final void loadNotices(int page){
		HelpListType1 request = new HelpListType1();
		request.loadHelpList(page, new NoticeListCallback(this, ResponseNoticeBean.class));
	}
	
	private void initTitleBar() {
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().getLeftText().setOnClickListener(NoticeActivity.this);
		getTitleBar().setTitleText(R.string.notice_title);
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
		setView(R.layout.activity_notice);
		initTitleBar();
		initListView();
		onDataRefresh();
	}
	
	@Override
	public void onDataRefresh() {
		// Each full reload resets mState to STATE_INIT and requests page 1.
		mState = STATE_INIT;
		if(NetworkUtils.isNetworkAvailable(true)){
			loadNotices(1);
		}else{
			showNoNetView();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With n notices, positions 1 to n map to indices 0 to n−1; positions above n return here.
		if (notices == null || notices.size() < position) {
			return;
		}
		// list positions are offset by one against the data
		NoticeBean noticeBean = notices.get(position - 1);
		// Notices with an empty url do nothing when tapped.
		if(!TextUtils.isEmpty(noticeBean.getUrl())){
			AppUtils.openWebview(NoticeActivity.this, getString(R.string.notice_title), noticeBean.getUrl());
		}
	}

}

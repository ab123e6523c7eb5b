/*
 * Lists skill help entries in a pull-to-refresh list; tapping an entry that has a url opens it in
 * a web view under the skill title. HelpListType3 loads pages into a SkillListCallback, and pulls
 * reach a SkillRefreshListener. Both hold this activity and use its package-private list, adapter
 * and page state. onCreate starts the first load.
 */
package com.dalberen.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.adapter.SkillItemAdapter;
import com.dalberen.framework.bean.SkillBean;
import com.dalberen.framework.bean.response.ResponseSkillBean;
import com.dalberen.framework.request.HelpListType3;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.util.NetworkUtils;

import java.util.ArrayList;

import pulltorefresh.library.PullToRefreshListView;

public class ServiceSkillActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	PullToRefreshListView listView;
	SkillItemAdapter adapter;
	ArrayList<SkillBean> skills = new ArrayList<SkillBean>();
	
	int currentPage = 0;
	/**
	 * An OnRefreshListener2, so pull-down and pull-up arrive as separate calls.
	 */
	private pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new SkillRefreshListener(this);
	
	private void initListView(){
		listView = (PullToRefreshListView)findViewById(R.id.skill_listview);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(refreshListener);
		adapter = new SkillItemAdapter(ServiceSkillActivity.this, skills);
		listView.setAdapter(adapter);
	}
	
	final void loadSkills(int page){
		HelpListType3 request = new HelpListType3();
		// Only the page number is passed; HelpListType3 decides the page size.
		request.loadHelpList(page, new SkillListCallback(this, ResponseSkillBean.class));
	}
	
	private void initTitleBar() {
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().getLeftText().setOnClickListener(ServiceSkillActivity.this);
		getTitleBar().setTitleText(R.string.skill_title);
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
		setView(R.layout.activity_service_skill);
		initTitleBar();
		initListView();
		onDataRefresh();
	}
	
	@Override
	public void onDataRefresh() {
		// Every full reload resets mState to STATE_INIT and restarts at page 1; offline it shows
		// the no-network view instead.
		mState = STATE_INIT;
		if(NetworkUtils.isNetworkAvailable(true)){
			loadSkills(1);
		}else{
			showNoNetView();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For n skills, positions 1..n are handled as indices 0..n−1; larger positions return
		// early.
		if (skills == null || skills.size() < position) {
			return;
		}
		// list positions are offset by one against the data
		SkillBean skill = skills.get(position - 1);
		// Entries whose url is empty ignore the tap.
		if(!TextUtils.isEmpty(skill.getUrl())){
			AppUtils.openWebview(ServiceSkillActivity.this, getString(R.string.skill_title), skill.getUrl());
		}
	}

}

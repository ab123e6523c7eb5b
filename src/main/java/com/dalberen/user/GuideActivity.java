/*
 * Lists service guides in a pull-to-refresh list and opens a tapped guide's URL in a web view
 * titled with the guide title. onDataRefresh, also called from onCreate, requests page 1 through
 * HelpListType2 with GuideListCallback, or shows the no-network view instead. Pull gestures go to
 * GuideRefreshListener, and the adapter is built over the same guides list instance that the
 * activity holds.
 */
package com.dalberen.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.adapter.GuideAdapter;
import com.dalberen.framework.bean.GuideBean;
import com.dalberen.framework.bean.response.ResponseGuideBean;
import com.dalberen.framework.request.HelpListType2;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.util.NetworkUtils;

import java.util.ArrayList;

import pulltorefresh.library.PullToRefreshListView;

public class GuideActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Holds a page number; loadGuides takes its page as a parameter and does not read this field.
     */
    int page = 0;
    ArrayList<GuideBean> guides = new ArrayList<GuideBean>();

    PullToRefreshListView guideListView;
    GuideAdapter guideAdapter;

    private pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new GuideRefreshListener(this);

    private void initViews() {
        guideListView = (PullToRefreshListView) findViewById(R.id.guide_listview);
        guideListView.setOnItemClickListener(this);
        guideListView.setOnRefreshListener(refreshListener);
        guideAdapter = new GuideAdapter(this, guides);
        guideListView.setAdapter(guideAdapter);
    }

    /**
     * 获取服务指南列表
     */
    final void loadGuides(int page) {
        // Each call builds a new request and passes the page through unchanged; a fresh load uses
        // 1.
        new HelpListType2().loadHelpList(page, new GuideListCallback(this, ResponseGuideBean.class));
    }

    /**
     * 设置标题栏
     */
    private void initTitleBar() {
        getTitleBar().setLeftText(R.string.go_back_title);
        getTitleBar().getLeftText().setOnClickListener(this);
        getTitleBar().setTitleText(R.string.guide_title);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menubar_left_textview:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_guide);
        initTitleBar();
        initViews();
        onDataRefresh();
    }

    @Override
    public void onDataRefresh() {
        mState = STATE_INIT;
        if (NetworkUtils.isNetworkAvailable(true)) {
            loadGuides(1);
        } else {
            showNoNetView();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (guides != null && guides.size() >= position) {
            // Rows are offset by one: position 1 maps to guides.get(0), and a guide with an empty
            // URL opens nothing.
            GuideBean guide = guides.get(position - 1);

            if (!TextUtils.isEmpty(guide.getUrl())) {
                AppUtils.openWebview(this, getString(R.string.guide_title), guide.getUrl());
            }
        }
    }

}

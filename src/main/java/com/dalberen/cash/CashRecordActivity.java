/*
 * Lists the signed-in user's withdrawals in a pull-to-refresh list. Every load goes through
 * loadRecords after mState is set, and RecordCallback uses that state to choose between
 * full-screen loading, failure and empty views on the first load and toasts on later pulls. The
 * server's nextPage decides after each reply whether pull-up stays enabled.
 */
package com.dalberen.cash;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.adapter.CashRecordAdapter;
import com.dalberen.framework.bean.CashRecordBean;
import com.dalberen.framework.bean.CashRecordListBean;
import com.dalberen.framework.http.HttpClient2;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.util.ToastUtils;

import java.util.ArrayList;

import pulltorefresh.library.PullToRefreshBase;
import pulltorefresh.library.PullToRefreshListView;

/**
 * The user's withdrawals, PAGE_SIZE at a time. Pull down reloads page 1, pull up appends the next
 * page while the server gives one.
 */
public class CashRecordActivity extends BaseFragmentActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    public static final int PAGE_SIZE = 20;

    PullToRefreshListView listView;
    CashRecordAdapter adapter;
    /**
     * Shared with the adapter and changed in place, so notifyDataSetChanged sees every update.
     */
    ArrayList<CashRecordBean> records = new ArrayList<CashRecordBean>();
    /**
     * Page the next pull-up requests; only a successful reply replaces it.
     */
    int nextPage = 0;

    /**
     * Reply envelope of the record list.
     */
    public static class RecordResponse {
        public int status;
        public String tips;
        public CashRecordListBean data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_notice);
        getTitleBar().setTitleText(R.string.cash_record_title);
        getTitleBar().setLeftText(R.string.go_back_title);
        getTitleBar().getLeftText().setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.notice_listview);
        adapter = new CashRecordAdapter(this, records);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        onDataRefresh();
    }

    final void loadRecords(int page) {
        // The session's passid is part of the path; with PAGE_SIZE 20 and page 2 the query is
        // ?pageSize=20&page=2.
        String url = "http://service.example/api/V22/cash/" + SessionManager.getInstance().getPassid() + "?pageSize=" + PAGE_SIZE + "&page=" + page;
        HttpClient2.getInstance().get(url, new RecordCallback(RecordResponse.class));
    }

    @Override
    public void onDataRefresh() {
        // Only this entry checks the network first; the pull handlers send the request regardless.
        mState = STATE_INIT;
        if (NetworkUtils.isNetworkAvailable(true)) {
            loadRecords(1);
        } else {
            showNoNetView();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        mState = STATE_REFRESH;
        loadRecords(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        mState = STATE_LOAD_MORE;
        // Example: after page 1 reports nextPage 2, this requests page 2 and the reply is
        // appended.
        loadRecords(nextPage);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    class RecordCallback extends ApiCallback {

        RecordCallback(Class<?> cls) {
            super(cls);
        }

        @Override
        public void onStart() {
            // Pulls show the list's own refresh indicator, so only the first load swaps in a
            // loading view.
            if (mState == STATE_INIT) {
                showLoadingView();
            }
        }

        @Override
        public void onData(Object data) {
            RecordResponse response = (RecordResponse) data;
            // A null reply, a non-200 status or a missing list all count as failure; tips are
            // toasted only on pulls, while the first load always shows the failure view.
            if (response == null || response.status != 200 || response.data == null || response.data.getList() == null) {
                if (mState != STATE_INIT && response != null && !TextUtils.isEmpty(response.tips)) {
                    ToastUtils.showToastMessage(response.tips);
                } else {
                    onError(null);
                }
                return;
            }
            setAllViewGone();
            // Only a pull-up keeps the rows already loaded.
            if (mState != STATE_LOAD_MORE) {
                records.clear();
            }
            records.addAll(response.data.getList());
            adapter.notifyDataSetChanged();
            // Failures skip this line, so a failed pull-up is retried with the same page.
            nextPage = response.data.getNextPage();
            // An empty first page shows the no-data view; an empty appended page cannot, since
            // earlier rows remain.
            if (records.isEmpty()) {
                showNoDataView(R.string.order_no_record_text);
            }
        }

        @Override
        public void onError(Throwable error) {
            // Also reached from onData with a null error, so it must not use its argument.
            if (mState == STATE_INIT) {
                showLoadFailView();
            } else {
                ToastUtils.showToast(R.string.data_loading_fail);
            }
        }

        @Override
        public void onFinish() {
            // Closes any running pull indicator, then resets the pull mode from the current
            // nextPage.
            if (listView.isRefreshing()) {
                listView.onRefreshComplete();
            }
            // nextPage 0 means there is no further page.
            listView.setMode(nextPage == 0 ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
        }
    }
}

/*
 * Shows a list of abort reasons handed in by the caller and lets the user pick one. onCreate reads
 * the reason list and the current choice from the intent extras. initViews then wraps the list in
 * an AbortReasonAdapter, with a header and a footer. A tap on a row calls back into
 * onReasonSelect, which marks that row as selected and, after a short delay, passes the position
 * to an AbortReasonSelector task.
 */
package com.dalberen.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.adapter.AbortReasonAdapter;

import java.util.ArrayList;

public class AbortReasonSelectActivity extends BaseFragmentActivity implements OnClickListener,
		AbortReasonAdapter.onReasonSelectInterface {
	private ListView listView;
	private AbortReasonAdapter adapter;
	private String selectedReason;
	/**
	 * onCreate replaces this with the intent's "data" list, which is null when that extra is
	 * absent.
	 */
	ArrayList<String> reasons = new ArrayList<String>();

	private void initViews() {
		listView = (ListView) findViewById(R.id.reason_listview);
		View headerView = LayoutInflater.from(this).inflate(R.layout.activity_abort_reason_select_header, null);
		View footerView = LayoutInflater.from(this).inflate(R.layout.activity_abort_reason_select_footer, null);
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);
		adapter = new AbortReasonAdapter(this, reasons);
		listView.setAdapter(adapter);
		adapter.setOnReasonSelectListener(this);
		// Preselects the reason the caller passed in, so the earlier choice shows as selected when
		// the screen opens.
		adapter.setSelectedReason(selectedReason);
	}

	private void initTitleBar() {
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().setTitleText(R.string.abort_reason_select_title);
		getTitleBar().getLeftText().setOnClickListener(this);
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
		setView(R.layout.activity_abort_reason_select);
		if (getIntent() != null) {
			reasons = getIntent().getStringArrayListExtra("data");
			selectedReason = getIntent().getStringExtra("order_abort_reason");
		}
		initTitleBar();
		// Must run after the extras are read, because it hands reasons and selectedReason to the
		// adapter.
		initViews();
	}

	@Override
	public void onReasonSelect(int position) {
		// Guards against a null list and against out-of-range positions. For example, with three
		// reasons a position of 3 is ignored.
		if (reasons != null && reasons.size() > position) {
			showLoadingView();
			selectedReason = reasons.get(position);
			adapter.setSelectedReason(selectedReason);
			adapter.notifyDataSetChanged();
			// The selection is updated and redrawn first. AbortReasonSelector then runs 700 ms
			// later with this activity and the tapped position.
			new Handler().postDelayed(new AbortReasonSelector(this,
					position), 700);
		}
	}
}

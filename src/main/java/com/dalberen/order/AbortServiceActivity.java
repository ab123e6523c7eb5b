/*
 * Lets the user ask for an order's service to be aborted by choosing a reason and optionally
 * writing details. onCreate reads the order id and calls onDataRefresh. That either requests the
 * revoke reasons through AbortServiceReasonCallback or shows a no-network view. The reason row
 * opens AbortReasonSelectActivity with the reasons list and the current label, and the choice
 * returns through onActivityResult under request code 1. Submitting only opens a confirmation
 * dialog whose listeners are built with this activity; applyAbort is what sends the reason through
 * OrderAction with AbortServiceSubmitCallback.
 */
package com.dalberen.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseReasonBean;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.OrderAction;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.widget.MessageDialog;

import java.util.ArrayList;

import pulltorefresh.library.PullToRefreshScrollView;

public class AbortServiceActivity extends BaseFragmentActivity implements OnClickListener{
	PullToRefreshScrollView scrollView;
	private RelativeLayout reasonSelectView;
	TextView reasonText;
	EditText detailEdit;
	Button submitButton;
	private String orderId;
	/**
	 * Set once a non-empty reason comes back from the selection screen. Together with the detail
	 * text, it decides whether leaving asks for confirmation.
	 */
	boolean reasonChanged = false;
	/**
	 * Passed to the selection screen as the "data" extra each time the reason row is tapped.
	 */
	ArrayList<String> reasons = new ArrayList<String>();

	private void initViews() {
		scrollView = (PullToRefreshScrollView)findViewById(R.id.reason_scrollview);
		scrollView.setOnRefreshListener(new AbortServicePullListener(this));
		reasonSelectView = (RelativeLayout) findViewById(R.id.order_reason_select_view);
		reasonSelectView.setOnClickListener(this);
		reasonText = (TextView) findViewById(R.id.order_abort_reason);
		detailEdit = (EditText) findViewById(R.id.order_abort_reason_detail);
		submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
		// Submit starts disabled; onActivityResult enables it once a usable reason has been
		// chosen.
		submitButton.setEnabled(false);
		detailEdit.addTextChangedListener(new DetailTextWatcher(this));
	}
	
	/**
	 * Sends the reason as the action content through submitType2, with ResponseStatusBean given to
	 * the callback as the response type.
	 */
	final void applyAbort(String reason){
		OrderAction orderAction = new OrderAction(orderId);
		orderAction.setContent(reason);
		orderAction.submitType2(new AbortServiceSubmitCallback(this, ResponseStatusBean.class));
	}

	private void initTitleBar() {
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().setTitleText(R.string.abort_service_title);
		getTitleBar().getLeftText().setOnClickListener(this);
	}
	
	final void loadReasons(){
		OrderAction orderAction = new OrderAction(orderId);
		orderAction.loadRevokeReasons(new AbortServiceReasonCallback(this, ResponseReasonBean.class));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// Request code 1 matches the startActivityForResult call in onClick. Results that
			// carry no data are ignored.
			if (requestCode == 1) {
				String reasonString = data.getStringExtra("data");
				if (!TextUtils.isEmpty(reasonString)) {
					reasonChanged = true;
					reasonText.setText(reasonString);
					// The "other" reason needs details, so submit stays disabled while the detail
					// box is empty. For example, "other" with empty details disables it, while any
					// other reason enables it.
					if (getString(R.string.order_abort_service_reason_other).equals(reasonString)
							&& TextUtils.isEmpty(detailEdit.getText().toString())) {
						submitButton.setEnabled(false);
					} else {
						submitButton.setEnabled(true);
					}
				}
			}
		}
	}
	
	@Override
	protected void onBackKeyDown() {
		String detailString = detailEdit.getText().toString();
		// Leaves at once only when nothing was entered. A chosen reason or any detail text brings
		// up the discard prompt instead.
		if (!reasonChanged && TextUtils.isEmpty(detailString)) {
			finish();
		} else {
			showDropMessageDialog();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.menubar_left_textview:
			onBackKeyDown();
			break;
		case R.id.order_reason_select_view:
			Intent intent = new Intent(this, AbortReasonSelectActivity.class);
			intent.putStringArrayListExtra("data", reasons);
			// The label's current text is sent as the preselected reason, so the list can mark it.
			intent.putExtra("order_abort_reason", reasonText.getText().toString());
			startActivityForResult(intent, 1);
			break;
		case R.id.submit_button:
			showSubmitMessageDialog();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_abort_service);
		if (getIntent() != null) {
			orderId = getIntent().getStringExtra("order_id");
		}
		initTitleBar();
		initViews();
		// Runs after initViews, because onDataRefresh uses scrollView.
		onDataRefresh();
	}
	
	@Override
	public void onDataRefresh() {
		// Resets the base-class state to STATE_INIT and hides the scroll view before loading
		// starts.
		mState = STATE_INIT;
		scrollView.setVisibility(View.GONE);
		// With no network the request is skipped and the no-network view is shown instead.
		if (NetworkUtils.isNetworkAvailable(true)) {
			loadReasons();
		}else {
			showNoNetView();
		}
	}
	
	protected void showSubmitMessageDialog() {
		MessageDialog messageDialog = new MessageDialog(this);
		// The dialog is shown first; its title, button texts and listeners are set afterwards.
		messageDialog.show();
		messageDialog.setTitle(R.string.order_apply_abort_reminder);
		messageDialog.setConfirmText(R.string.button_confirm_text);
		messageDialog.setCancelText(R.string.button_cancel_text);
		messageDialog.setConfirmClickListener(new AbortServiceConfirmClickListener(this, messageDialog));
		messageDialog.setCancelClickListener(new AbortServiceDismissClickListener(this, messageDialog));
	}
}

/*
 * Lists the service visits of one order in a pull-to-refresh list whose header holds a reminder
 * title and an add button, loading them through OrderAction with the order id taken from the
 * "order_id" extra. Adding or modifying a visit opens OrderServiceDetailActivity with request code
 * 1. When that screen returns "success" under "data", this screen sets dataChanged and reloads.
 * Deleting goes through a confirm dialog before a delete request is sent. Leaving through back,
 * the title bar or submit sets result code 1 with "success" and "refresh_data" only if dataChanged
 * was set, so the caller knows whether to refresh.
 */
package com.dalberen.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.adapter.OrderServiceAdapter;
import com.dalberen.framework.adapter.OrderServiceAdapter.onServiceChangeInterface;
import com.dalberen.framework.bean.OrderServiceItemBean;
import com.dalberen.framework.bean.response.ResponseOrderServiceBean;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.OrderAction;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.widget.MessageDialog;

import java.util.ArrayList;

import pulltorefresh.library.PullToRefreshListView;
import pulltorefresh.library.PullToRefreshBase;

public class OrderServiceActivity extends BaseFragmentActivity implements View.OnClickListener, onServiceChangeInterface {

	
	PullToRefreshListView refreshListView;

	TextView reminderTitle;
	
	Button addServiceButton;
	
	private LinearLayout bottomView;
	
	private Button submitButton;
	
	private String orderId;
	String orderServiceId;
	
	/**
	 * Created non-null at construction, and the adapter in initViews is built over this same list
	 * object, so whatever fills it is what the list displays.
	 */
	ArrayList<OrderServiceItemBean> items = new ArrayList<OrderServiceItemBean>();
	OrderServiceAdapter adapter;
	/**
	 * Set only when the detail screen reports success, and read in onBackKeyDown to decide whether
	 * a result is returned.
	 */
	boolean dataChanged = false;
	
	/**
	 * Created during field initialisation with a reference to this activity, then registered on
	 * the list in initViews.
	 */
	private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new OrderServiceRefreshListener(this);
	
	@SuppressWarnings("deprecation")
	private void initViews(){
		
		if(items != null){
			
			refreshListView = (PullToRefreshListView) findViewById(R.id.service_listview);
			refreshListView.setOnRefreshListener(refreshListener);
			bottomView = (LinearLayout) findViewById(R.id.bottom_view);
			
			// Inflating with a null parent drops the root layout params from the XML, so explicit
			// full-width, wrap-height AbsListView params are set on the next line.
			View headView = LayoutInflater.from(this).inflate(R.layout.activity_order_service_header, null);
			headView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));			
			// The header is added before setAdapter below, an order that older ListView versions
			// require.
			refreshListView.getRefreshableView().addHeaderView(headView);
			
			reminderTitle = (TextView) headView.findViewById(R.id.order_service_reminder_title);
			addServiceButton = (Button) headView.findViewById(R.id.add_service_button);
			addServiceButton.setOnClickListener(this);
			
			submitButton = (Button) findViewById(R.id.submit_button);
			submitButton.setOnClickListener(this);
			
			adapter = new OrderServiceAdapter(this, items);
			adapter.setServiceChangeListener(this);
			refreshListView.setAdapter(adapter);
		}
	}
	
	/**
	 * Hides or shows both the list and the bottom bar together; onDataRefresh makes them invisible
	 * before each load.
	 */
	void setContentVisibility(int visibility){

		refreshListView.setVisibility(visibility);
		bottomView.setVisibility(visibility);
	}
	
	/**
	 * Sends the chosen service id as the flag for this order; OrderServiceDeleteCallback, given
	 * this activity, handles the response.
	 */
	void deleteService(String serviceId){
		
		OrderAction action = new OrderAction(orderId);
		action.setOndoorFlag(serviceId);
		action.submitOndoorFlag(new OrderServiceDeleteCallback(this, ResponseStatusBean.class));
	}
	
	/**
	 * init top-bar
	 */
	private void initTitleBar() {
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().setTitleText(R.string.order_service_title);
		getTitleBar().getLeftText().setOnClickListener(this);
	}
	
	/**
	 * Does nothing when orderId is null or empty, for example when the "order_id" extra was
	 * absent, so the content stays invisible.
	 */
	final void loadServiceList(){
		
		if(!TextUtils.isEmpty(orderId)){
			
			OrderAction action = new OrderAction(orderId);
			action.loadOrder(new OrderServiceLoadCallback(this, ResponseOrderServiceBean.class));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 1 matches onModify; the result code is ignored and only a "data" extra
		// equal to "success" triggers a reload.
		if(data != null && requestCode == 1){
			
			String result = data.getStringExtra("data");
			if(result != null && result.equals("success")){
				
				dataChanged = true;
				onDataRefresh();
			}
		}
	}
	
	@Override
	protected void onBackKeyDown() {
		
		// Without a change no result is set, so the caller receives the default cancelled result
		// with no data.
		if(dataChanged){
			
			Intent intent = new Intent();
			intent.putExtra("data", "success");
			intent.putExtra("refresh_data", true);
			OrderServiceActivity.this.setResult(1, intent);			
			ToastUtils.showToast(R.string.data_submit_success);
		}
		
		finish();
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.submit_button:
			
			// Submitting sends nothing itself: with at least one visit it just leaves through
			// onBackKeyDown, otherwise it shows an empty-list toast.
			if(items != null && items.size() >= 1){
				
				onBackKeyDown();
			}else{
				ToastUtils.showToast(R.string.order_service_empty);
			}
			break;
			
		case R.id.add_service_button:
			
			// The new visit number is the current count plus one as a string; with 2 items it
			// passes "3", along with the current orderServiceId.
			if(items != null)
				onModify(String.valueOf(items.size() + 1), orderServiceId);
			break;
			
		case R.id.menubar_left_textview:
		
			onBackKeyDown();
			break;
			
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_order_service);
		
		if(getIntent() != null && getIntent().getStringExtra("order_id") != null)
			orderId = getIntent().getStringExtra("order_id");
		
		initTitleBar();
		initViews();
		// Views are initialised before the first refresh because onDataRefresh touches
		// refreshListView and bottomView.
		onDataRefresh();
	}

	@Override
	public void onDataRefresh() {
		mState = STATE_INIT;
		setContentVisibility(View.INVISIBLE);
		if (NetworkUtils.isNetworkAvailable(true)) {
			loadServiceList();
		} else {
			showNoNetView();
		}
	}
	
	@Override
	public void onDelete(String serviceId) {
		// Called from the adapter through onServiceChangeInterface; the delete only happens after
		// the user confirms in the dialog.
		showDeleteMessageDialog(serviceId);
	}

	@Override
	public void onModify(String visitNumber, String serviceId) {
		
		Intent intent = new Intent(OrderServiceActivity.this, OrderServiceDetailActivity.class);
		intent.putExtra("order_id", orderId);
		// The detail screen reads this "data" extra as its visit number, and the value "1" makes
		// it hide the reason section.
		intent.putExtra("data", visitNumber);
		intent.putExtra("order_service_id", serviceId);
		startActivityForResult(intent, 1);
	}
	
	protected void showDeleteMessageDialog(String serviceId) {
		
		MessageDialog dialog = new MessageDialog(OrderServiceActivity.this);
		dialog.show();
		dialog.setTitle(R.string.order_service_delete_reminder);
		dialog.setConfirmText(R.string.button_confirm_text);
		dialog.setCancelText(R.string.button_cancel_text);
		dialog.setConfirmClickListener(new OrderServiceDeleteConfirmListener(this, dialog, serviceId));
		dialog.setCancelClickListener(new OrderServiceDeleteCancelListener(this, dialog));
	}
}

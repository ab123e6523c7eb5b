package com.dalberen.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.adapter.OrderServiceMachineAdapter;
import com.dalberen.framework.adapter.OrderServiceMachineAdapter.onServiceChangeInterface;
import com.dalberen.framework.bean.OrderServiceTemplateBean;
import com.dalberen.framework.bean.response.ResponseOrderServiceDetailBean;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.OrderAction;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.framework.widget.CustomListview;
import com.dalberen.framework.widget.MessageDialog;

import java.util.ArrayList;

import pulltorefresh.library.PullToRefreshScrollView;

public class OrderServiceDetailActivity extends BaseFragmentActivity implements View.OnClickListener, onServiceChangeInterface {

	
	PullToRefreshScrollView refreshScrollView;

	private CustomListview listView;
	
	OrderServiceMachineAdapter adapter;
	
	LinearLayout reasonView;
	
	private LinearLayout bottomView;
	
	TextView detailTitle;
	
	private TextView reasonModifyButton;
	
	EditText reasonInput;
	
	TextView reminderTitle;
	
	Button addMachineButton;
	
	TextView submitReminder;
	
	private Button submitButton;
	
	private String orderId;
	private String orderServiceId;
	
	/**
	 * Compared in onBackKeyDown with the current reason text to detect unsaved edits.
	 */
	String originalReason;
	String visitNumber;
	/**
	 * Passed with currentBean to onModify when the add-machine button is tapped.
	 */
	int machineNumber;
	OrderServiceTemplateBean currentBean;
	/**
	 * Visit number that marks the first visit; it hides the reason view and turns submit into a
	 * plain exit.
	 */
	private final String firstVisit = "1";
	/**
	 * The adapter is built over this same list object; submit checks its size before it sends a
	 * reason.
	 */
	ArrayList<OrderServiceTemplateBean> machines = new ArrayList<OrderServiceTemplateBean>();
	
	boolean dataChanged = false;
	
	private void initViews(){

		listView = (CustomListview) findViewById(R.id.service_listview);
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.refresh_scrollview);
		refreshScrollView.setOnRefreshListener(new OrderServiceDetailRefreshListener(this));
		
		bottomView = (LinearLayout) findViewById(R.id.bottom_view);
		
		// Inflated with a null parent and added to the list before setAdapter runs at the end of
		// this method.
		View headView = LayoutInflater.from(this).inflate(R.layout.activity_order_service_detail_header, null);
		listView.addHeaderView(headView);
		
		detailTitle = (TextView) headView.findViewById(R.id.order_service_detail_title);
			
		reasonView = (LinearLayout) headView.findViewById(R.id.order_service_reason_view);
		reasonModifyButton = (TextView) headView.findViewById(R.id.reason_modify_button);
		reasonModifyButton.setOnClickListener(this);
		
		reasonInput = (EditText) headView.findViewById(R.id.order_service_reason);
		reminderTitle = (TextView) headView.findViewById(R.id.order_service_detail_reminder_title);
		
		// visitNumber must already be read from the intent here; onCreate reads the extras before
		// calling initViews.
		if(firstVisit.equals(visitNumber)){
			reasonView.setVisibility(View.GONE);
		}else{
			reasonView.setVisibility(View.VISIBLE);
		}
		
		addMachineButton = (Button) headView.findViewById(R.id.add_machine_button);
		addMachineButton.setOnClickListener(this);
		
		submitReminder = (TextView) findViewById(R.id.submit_reminder);

		submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);

		adapter = new OrderServiceMachineAdapter(this, machines);
		adapter.setServiceChangeListener(this);
		listView.setAdapter(adapter);
	}
	
	void setContentVisibility(int visibility){
		
		refreshScrollView.setVisibility(visibility);
		bottomView.setVisibility(visibility);
	}
	
	/**
	 * Sends the reason for orderServiceId; OrderServiceDetailSubmitCallback, given this activity,
	 * handles the reply.
	 */
	private void submitReason(String reason){
		
		OrderAction action = new OrderAction(orderId);
		action.setOndoorReason(orderServiceId, reason);
		action.submitOndoorReason(new OrderServiceDetailSubmitCallback(this, ResponseStatusBean.class));
	}
	
	/**
	 * init top-bar
	 */
	private void initTitleBar() {
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().setTitleText(R.string.order_service_detail_title);
		getTitleBar().getLeftText().setOnClickListener(this);
	}
	
	/**
	 * Removes the machine with the given repair id from this visit;
	 * OrderServiceDetailDeleteCallback handles the reply.
	 */
	final void deleteMachine(String repairId){
		
		OrderAction action = new OrderAction(orderId);
		action.setOndoorRepair(orderServiceId, repairId);
		action.submitOndoorRepair(new OrderServiceDetailDeleteCallback(this, ResponseStatusBean.class));
	}
	
	/**
	 * Skipped when orderId is empty, which leaves the content invisible after onDataRefresh.
	 */
	final void loadDetail(){
		
		if(!TextUtils.isEmpty(orderId)){
			
			OrderAction action = new OrderAction(orderId);
			action.setOndoorValue(orderServiceId);
			action.loadOndoorOrder(new OrderServiceDetailLoadCallback(this, ResponseOrderServiceDetailBean.class));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 1 matches onModify; only a "data" extra equal to "success" marks the data
		// changed and reloads.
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
		
		// A first visit has no reason field, so only later visits check for unsaved reason edits.
		if(!firstVisit.equals(visitNumber)) {
			
			String reason = reasonInput.getText().toString();
			// Typed "b" against stored "a" shows the drop dialog, and so does clearing the field
			// when "a" was stored; empty against empty or null, or text equal to the stored
			// reason, falls through and leaves.
			if(!TextUtils.isEmpty(reason) && !reason.equals(originalReason)){
				
				showDropMessageDialog();
				return;
			}else if(TextUtils.isEmpty(reason) && !TextUtils.isEmpty(originalReason)){
				
				showDropMessageDialog();
				return;
			}
		}
		
		// As in the list screen, result code 1 carries "success" and "refresh_data" only when a
		// machine change was reported.
		if(dataChanged){
			
			Intent intent = new Intent();
			intent.putExtra("data", "success");
			intent.putExtra("refresh_data", true);
			OrderServiceDetailActivity.this.setResult(1, intent);
		}
		
		finish();
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.submit_button:
			
			// On a first visit, submit has nothing to send and just leaves like back does.
			if(firstVisit.equals(visitNumber)){
			
				onBackKeyDown();
			}else{
				
				// A later visit needs at least one machine and a non-empty reason; if the network
				// check fails, nothing is sent.
				if(machines != null && machines.size() > 0){
					
					String reason = reasonInput.getText().toString();
					if(TextUtils.isEmpty(reason)){
						
						ToastUtils.showToast(R.string.order_service_reason_empty);
						return;
					}
					
					if(NetworkUtils.isNetworkAvailable(true))
						submitReason(reason);
				}else{
					ToastUtils.showToast(R.string.order_service_machine_empty);
				}
			}
			break;
			
		case R.id.reason_modify_button:
			
			// Focuses the reason field, hides the soft keyboard and puts the cursor after the last
			// character; a 5-character reason gets selection 5.
			reasonInput.requestFocus();
			AppUtils.hideSoftInput(OrderServiceDetailActivity.this);
			String reason = reasonInput.getText().toString();
			if(!TextUtils.isEmpty(reason))
				reasonInput.setSelection(reason.length());
			break;
			
		case R.id.add_machine_button:
			
			// Passes the machineNumber and currentBean fields, so the add button opens the same
			// editor onModify uses for existing machines.
			onModify(machineNumber, currentBean);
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
		setView(R.layout.activity_order_service_detail);
		
		// Any extra that is absent leaves its field null; a null visitNumber is not equal to "1",
		// so the screen acts as a later visit.
		if(getIntent() != null){
	
			if(getIntent().getStringExtra("data") != null)
				visitNumber = getIntent().getStringExtra("data");
			
			if(getIntent().getStringExtra("order_id") != null)
				orderId = getIntent().getStringExtra("order_id");
			
			if(getIntent().getStringExtra("order_service_id") != null)
				orderServiceId = getIntent().getStringExtra("order_service_id");
		}
		
		initTitleBar();
		initViews();
		onDataRefresh();
	}

	@Override
	public void onDataRefresh() {
		mState = STATE_INIT;
		setContentVisibility(View.INVISIBLE);
		if (NetworkUtils.isNetworkAvailable(true)) {
			loadDetail();
		} else {
			showNoNetView();
		}
	}
	
	@Override
	public void onDelete(OrderServiceTemplateBean bean) {
		// Called from the adapter; the machine is only deleted after the user confirms in the
		// dialog.
		showDeleteMessageDialog(bean);
	}

	@Override
	public void onModify(int machineNumber, OrderServiceTemplateBean template) {
		
		Intent intent = new Intent(OrderServiceDetailActivity.this, SubmitServiceActivity.class);
		intent.putExtra("order_id", orderId);
		// Putting the bean as an extra compiles only because OrderServiceTemplateBean is
		// Serializable or Parcelable.
		intent.putExtra("data", template);
		intent.putExtra("order_machine_number", machineNumber);
		// The service id is sent under the key "order_service_number", not "order_service_id".
		intent.putExtra("order_service_number", orderServiceId);
		startActivityForResult(intent, 1);
	}
	
	protected void showDeleteMessageDialog(OrderServiceTemplateBean bean) {
		
		MessageDialog dialog = new MessageDialog(OrderServiceDetailActivity.this);
		dialog.show();
		dialog.setTitle(R.string.order_machine_delete_reminder);
		dialog.setConfirmText(R.string.button_confirm_text);
		dialog.setCancelText(R.string.button_cancel_text);
		dialog.setConfirmClickListener(new OrderServiceTemplateConfirmListener(this, dialog, bean));
		dialog.setCancelClickListener(new OrderServiceDetailDismissListener(this, dialog));
	}
	
	/**
	 * Unlike the delete dialog, this one sets no title or button text; both buttons get listeners
	 * bound to this activity and the dialog.
	 */
	@Override
	protected void showDropMessageDialog() {
		
		MessageDialog dialog = new MessageDialog(OrderServiceDetailActivity.this);
		dialog.show();
		dialog.setConfirmClickListener(new OrderServiceDetailCancelListener(this, dialog));
		dialog.setCancelClickListener(new OrderServiceDetailFinishListener(this, dialog));
	}
}

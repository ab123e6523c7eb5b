/*
 * Builds an order's list of charge items in one of two modes, chosen by the boolean "data" extra;
 * the modes differ only in the title and in the back-navigation rule. onCreate reads the extras,
 * sets up the title bar and list, then onDataRefresh asks OrderDetail for the order's existing
 * fees when the network is up and an order id is present. Adding and deleting items change
 * chargeItems in place and refresh the adapter and the footer total. Submit serialises the list,
 * plus any filled-in pending item, to JSON and sends it through OrderAction. Back navigation uses
 * hasChanged, the list and the two input fields to decide whether to leave at once or show the
 * discard dialog.
 */
package com.dalberen.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.adapter.ChargeMoneyAdapter;
import com.dalberen.framework.bean.ChargeMoneyBean;
import com.dalberen.framework.bean.response.ResponseOrderMoneyBean;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.OrderAction;
import com.dalberen.framework.request.OrderDetail;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.util.NumberUtils;
import com.dalberen.framework.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ChargeMoneyActivity extends BaseFragmentActivity implements View.OnClickListener, ChargeMoneyAdapter.onDeleteChargeItemListener {
	ListView listView;
	TextView orderFeeTipsView;
	TextView totalMoneyView;
	Button submitButton;
	EditText contentEdit;
	
	private TextView addButton;
	private EditText titleEdit;
	ChargeMoneyAdapter adapter;
	
	private String orderId;
	private boolean isChangeMode = false;
	ArrayList<ChargeMoneyBean> chargeItems = new ArrayList<ChargeMoneyBean> ();//费用数据
	/**
	 * Set only by add and delete. In change mode it is the only sign goBack has that the list was
	 * edited.
	 */
	private boolean hasChanged = false;//收费项目是否有过增删
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		listView = (ListView) findViewById(R.id.charge_item_listview);
		
		// Header and footer are added before setAdapter, which older Android versions require. The
		// footer holds the inputs, total, add and submit controls, so they scroll with the list.
		View headerView = LayoutInflater.from(this).inflate(R.layout.activity_charge_money_header, null);
		View footerView = LayoutInflater.from(this).inflate(R.layout.activity_charge_money_footer, null);
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);
		listView.setOnScrollListener(new ChargeMoneyScrollListener(this));
		
		titleEdit = (EditText) footerView.findViewById(R.id.charge_item_title);
		contentEdit = (EditText) footerView.findViewById(R.id.charge_item_content);
		contentEdit.setOnFocusChangeListener(new HintClearFocusListener(this));
		totalMoneyView = (TextView) footerView.findViewById(R.id.charge_total_money);
		addButton = (TextView) footerView.findViewById(R.id.charge_item_add_button);
		addButton.setOnClickListener(this);
		submitButton = (Button) footerView.findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
		
		chargeItems.clear();
		adapter = new ChargeMoneyAdapter(this, chargeItems);
		adapter.setDeleteChargeItemListener(this);
		listView.setAdapter(adapter);
		listView.setVisibility(View.GONE);
		
		orderFeeTipsView = (TextView) footerView.findViewById(R.id.order_fee_tips);
	}

	/**
	 * feeJson is the JSON array of ChargeMoneyBean items, not a single amount.
	 */
	private void submitCharge(String feeJson){
		OrderAction orderAction = new OrderAction(orderId);
		orderAction.setFeeContent(feeJson);
		// The reply is handed to ChargeMoneySubmitCallback along with the ResponseStatusBean type
		// to parse it into.
		orderAction.submitFee(new ChargeMoneySubmitCallback(this, ResponseStatusBean.class));
	}
	
	/**
	 * 初始化返回键和标题
	 */
	private void initTitleBar(){
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().getLeftText().setOnClickListener(this);
	}
	
	private void loadOrderMoney(){
		// Without an order id no request is made, and onDataRefresh shows no other view in its
		// place.
		if(!TextUtils.isEmpty(orderId)){
			OrderDetail orderDetail = new OrderDetail(orderId);
			orderDetail.loadFee(new ChargeMoneyQueryCallback(this,ResponseOrderMoneyBean.class));
		}
	}
	
    //删除一个收费项目
	@Override
	public void deleteItem(int position) {
		// Only indices below the list size are removed; a position at or past the end is ignored.
		if(chargeItems != null && position < chargeItems.size() && adapter != null){
			// Transcript mode is disabled first so that a removal does not force a scroll to the
			// bottom, which the ALWAYS_SCROLL set when adding would otherwise do.
			listView.setTranscriptMode(listView.TRANSCRIPT_MODE_DISABLED);
			hasChanged = true;
			chargeItems.remove(position);
			adapter.notifyDataSetChanged();
			totalMoneyView.setText(getTotalMoney()+getString(R.string.order_money_unit));
		}
	}
	
    //计算所有收费项目总价
	public int getTotalMoney(){
		// Sums whole units only, because BigDecimal.intValue drops the fraction: fees "120.50" and
		// "30" total 150. An empty list gives 0.
		int totalIntMoney = 0;
		if(!(chargeItems == null || chargeItems.size() <= 0) ){
			for(int i=0;i<chargeItems.size();i++){
				try {
					// A fee from the server may have decimals ("120.00"); one that is no number
					// adds nothing.
					totalIntMoney += new BigDecimal(chargeItems.get(i).getFee()).intValue();
				} catch (Exception e) {
				}
			}
		}
		
		return totalIntMoney;
	}
	
    //返回按钮
    public void goBack(){
    	String title = titleEdit.getText().toString();
    	String content = contentEdit.getText().toString();
    	
    	// In change mode a non-empty list alone does not prompt; only an add or delete, or text in
    	// either field, does. In charge mode any item or any text prompts.
    	if(isChangeMode) {
    		if (!hasChanged	&& TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
        		finish();
        	} else {
        		showDropMessageDialog();
        	}
    	} else {
    		if ((chargeItems == null || chargeItems.size() <= 0) && TextUtils.isEmpty(title) 	&& TextUtils.isEmpty(content)) {
        		finish();
        	} else {
        		showDropMessageDialog();
        	}
    	}
    }
    
	@Override
	protected void onBackKeyDown() {
		goBack();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_button:
			String submitTitle = titleEdit.getText().toString();
	    	String submitContent = contentEdit.getText().toString();
	    	// Cases in order: a half-filled pair blocks; an empty pair sends the list as it is; a
	    	// full pair is checked for a zero price and then sent together with the list.
	    	if(TextUtils.isEmpty(submitTitle) && !TextUtils.isEmpty(submitContent)){//标题为空，内容不为空 
	    		ToastUtils.showToast(R.string.order_charge_money_complete_info);
	    		titleEdit.requestFocus();
	    	} else if(!TextUtils.isEmpty(submitTitle) && TextUtils.isEmpty(submitContent)){//标题不为空，内容为空
	    		ToastUtils.showToast(R.string.order_charge_money_complete_info);
				contentEdit.requestFocus();
				contentEdit.setHint("");
			} else if(TextUtils.isEmpty(submitTitle) && TextUtils.isEmpty(submitContent)){//标题和内容都为空 
				if(chargeItems != null && chargeItems.size()>0){
					submitCharge(JSON.toJSONString(chargeItems));
				} else {
					ToastUtils.showToast(R.string.charge_money_submit_reminder);
				}
			} else if(NumberUtils.parseIntSafe(submitContent) == 0){//价格为0元
				ToastUtils.showToast(R.string.charge_content_is_zero);
			} else if(chargeItems != null){//标题和内容都不为空
				// The pending item goes only into this copy, so chargeItems and the visible list
				// stay unchanged. For example, two listed items plus a filled pair send three.
				ArrayList<ChargeMoneyBean> data = new ArrayList<ChargeMoneyBean>();
				data.addAll(chargeItems);
				data.add(new ChargeMoneyBean(submitTitle,submitContent));
				submitCharge(JSON.toJSONString(data));
			} else {//收费列表不存在
				ToastUtils.showToast(R.string.charge_money_submit_reminder);
			}
			break;
		case R.id.charge_item_add_button:
			String title = titleEdit.getText().toString();
	    	String content = contentEdit.getText().toString();
	    	// Checks run title, then price presence, then zero price, and stop at the first
	    	// failure with its own message.
	    	if(TextUtils.isEmpty(title)){//标题为空
	    		ToastUtils.showToast(R.string.charge_title_is_empty);
			} else if(TextUtils.isEmpty(content)) {//价格为空
				ToastUtils.showToast(R.string.charge_content_is_empty);
			} else if(NumberUtils.parseIntSafe(content) == 0) {//价格为0元
				ToastUtils.showToast(R.string.charge_content_is_zero);
			} else {//正常条件，添加一个收费信息
				hasChanged = true;
				ChargeMoneyBean itemBean = new ChargeMoneyBean(title, content);
				chargeItems.add(itemBean); 
				// ALWAYS_SCROLL makes the list scroll to show the new last row.
				listView.setTranscriptMode(listView.TRANSCRIPT_MODE_ALWAYS_SCROLL); 
				adapter.notifyDataSetChanged();
				// Focus returns to the title and both inputs are emptied, ready for the next item.
				titleEdit.requestFocus();
				titleEdit.setText(null);
				contentEdit.setText(null);
				contentEdit.setHint("90");
				totalMoneyView.setText(getTotalMoney()+getString(R.string.order_money_unit));
			}
			break;
		case R.id.menubar_left_textview://返回按钮
			goBack();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_charge_money);
		// "order_id" feeds the fee requests; the boolean "data" defaults to false when absent.
		if(getIntent() != null){
			orderId = getIntent().getStringExtra("order_id");
			isChangeMode = getIntent().getBooleanExtra("data", false);
		}
		initTitleBar();
		initViews();
		if(isChangeMode){//改价
			onDataRefresh();
			getTitleBar().setTitleText(R.string.change_money_title);
		} else { //收费
			onDataRefresh();
			
			getTitleBar().setTitleText(R.string.charge_money_title);
		}
	}

	@Override
	public void onDataRefresh() {
		// mState is reset to STATE_INIT before loading. When isNetworkAvailable reports no
		// network, the no-network view is shown instead of a request.
		mState = STATE_INIT;
		if (NetworkUtils.isNetworkAvailable(true)) {
			loadOrderMoney();
		} else {
			showNoNetView();
		}
	}
	
}

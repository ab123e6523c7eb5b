/*
 * Collects an express name, id and money value plus a reminder note for an order, and submits
 * them. onCreate reads the order id, the ExpressBean recipient details and three optional prefill
 * values. When all three prefill values are present the screen is in read-only mode. initViews
 * then prefills the inputs, and fillExpressInfo shows the recipient rows, hiding the remark text
 * and image rows when they are empty. Submit checks the inputs in order and sends them with the
 * read-only flag through OrderAction; back navigation asks before discarding typed content.
 */
package com.dalberen.order;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.bean.ExpressBean;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.OrderAction;
import com.dalberen.framework.util.ImageLoader;
import com.dalberen.framework.util.NumberUtils;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.framework.view.OrderDetailItemView;
import com.dalberen.framework.view.OrderEdittextItemView;

public class FillExpressActivity extends BaseFragmentActivity implements View.OnClickListener{
	private OrderDetailItemView addressItem;
	private OrderDetailItemView nameItem;
	private OrderDetailItemView phoneItem;
	private OrderDetailItemView remarkItem;
	private ImageView exampleIcon;
	private LinearLayout exampleItem;
	OrderEdittextItemView nameEdit;
	OrderEdittextItemView idEdit;
	OrderEdittextItemView moneyEdit;
	OrderEdittextItemView reminderEdit;
	Button submitButton;
	
	private String orderId; 
	private String expressName;
	private String expressId;
	private String expressMoney;
	
	private ExpressBean express;
	/**
	 * Locks only the money field; name, id and note stay editable. The flag is also sent with the
	 * submit.
	 */
	private boolean isReadOnly = false;  //如果已经填写过,则此项为true
	
	/**
	 * 填写快递收件信息
	 */
	private void fillExpressInfo(){
		// With no bean the recipient rows keep their layout content.
		if(express != null){
			addressItem.setContentText(express.getAddress());
			nameItem.setContentText(express.getUsername());
			phoneItem.setContentText(express.getPhone());
			if(!TextUtils.isEmpty(express.getRemark())){
				remarkItem.setContentText(express.getRemark());
				remarkItem.setVisibility(View.VISIBLE);
			} else {
				remarkItem.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(express.getRemarkimg())){
				// The image loads through ImageLoader into exampleIcon, and its row is shown only
				// when a URL is present.
				ImageLoader.getInstance().load(express.getRemarkimg(), exampleIcon);
				exampleItem.setVisibility(View.VISIBLE);
			} else {
				exampleItem.setVisibility(View.GONE);
			}
		}
	}
	
	private void submitExpress(String expressName,String expressId,String expressMoney,String message){
		OrderAction action = new OrderAction(orderId);
		action.setSendInfo(expressName,expressId,expressMoney,message,isReadOnly);
		// The reply is handed to FillExpressSubmitCallback, parsed as ResponseStatusBean.
		action.submitSendInfo(new FillExpressSubmitCallback(this,ResponseStatusBean.class));
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		addressItem = (OrderDetailItemView)findViewById(R.id.order_express_address_item);
		nameItem = (OrderDetailItemView)findViewById(R.id.order_express_name_item);
		phoneItem = (OrderDetailItemView)findViewById(R.id.order_express_phone_item);
		remarkItem = (OrderDetailItemView)findViewById(R.id.order_express_reminder_item);
		exampleIcon = (ImageView)findViewById(R.id.order_express_example_icon);
		exampleItem = (LinearLayout)findViewById(R.id.order_express_example_icon_item);
		nameEdit = (OrderEdittextItemView)findViewById(R.id.order_express_name);
		idEdit = (OrderEdittextItemView)findViewById(R.id.order_express_id);
		moneyEdit = (OrderEdittextItemView)findViewById(R.id.order_express_money);
		moneyEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		if(isReadOnly){
			moneyEdit.setEditable(false);
		}
		reminderEdit = (OrderEdittextItemView)findViewById(R.id.order_express_reminder);
		submitButton = (Button)findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
		// Prefill values are null when the screen was opened without them.
		nameEdit.setContent(expressName);
		idEdit.setContent(expressId);
		moneyEdit.setContent(expressMoney);
	}

	/**
	 * 初始化返回键和标题
	 */
	private void initTitleBar(){
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().setTitleText(R.string.fill_express_title);
		getTitleBar().getLeftText().setOnClickListener(this);
	}
	
    /**
     * 响应返回的键位,是否要提示尚有数据未填写
     */
    public void goBack(){
		String expressNameStr = nameEdit.getContent();
		String expressIdStr = idEdit.getContent();
		String expressMoneyStr = moneyEdit.getContent();
		String reminderStr = reminderEdit.getContent();
    	// Leaves at once only when all four inputs are empty; any content prompts.
    	if(TextUtils.isEmpty(expressNameStr) && TextUtils.isEmpty(expressIdStr) && TextUtils.isEmpty(reminderStr) && TextUtils.isEmpty(expressMoneyStr)){	
    		finish();
    	} else {
    		showDropMessageDialog();
    	}
    }
    
	@Override
	protected void onBackKeyDown() {
		goBack();
	}
	
	/**
	 * 监听控件的点击事件
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.submit_button:   //提交
			String expressNameStr = nameEdit.getContent();
			String expressIdStr = idEdit.getContent();
			String expressMoneyStr = moneyEdit.getContent();
			String reminderStr = reminderEdit.getContent();
			// Checks stop at the first failure: name, then id, then money, each focusing its empty
			// field. The note may be empty.
			if(TextUtils.isEmpty(expressNameStr)){
				nameEdit.requestContentFocus();
				ToastUtils.showToast(R.string.data_is_empty);
			} else if(TextUtils.isEmpty(expressIdStr)){
				idEdit.requestContentFocus();
				ToastUtils.showToast(R.string.data_is_empty);
			} else if(TextUtils.isEmpty(expressMoneyStr)) {
				moneyEdit.requestContentFocus();
				ToastUtils.showToast(R.string.data_is_empty);
			} else if(NumberUtils.parseIntSafe(expressMoneyStr) > 100) {
				ToastUtils.showToast(R.string.order_express_money_max_number);
			} else {
				submitExpress(expressNameStr,expressIdStr,expressMoneyStr,reminderStr);
			}
			break;
		case R.id.menubar_left_textview://返回按钮
			goBack();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_fill_express);
		
		if(getIntent() != null){
			orderId = getIntent().getStringExtra("order_id");
			express = (ExpressBean) getIntent().getSerializableExtra("data");
			expressName = getIntent().getStringExtra("express_name");
			expressId = getIntent().getStringExtra("express_id");
			expressMoney = getIntent().getStringExtra("express_money");
			// All three prefill extras must be non-empty; if one is missing, the screen stays
			// fully editable.
			if(!TextUtils.isEmpty(expressName) && !TextUtils.isEmpty(expressId) && !TextUtils.isEmpty(expressMoney)){
				isReadOnly = true;
			}
		}
		
		// isReadOnly and the prefill values must be set before initViews, which reads them.
		initTitleBar();
		initViews();
		fillExpressInfo();
	}
}

/*
 * Shows support contact entries passed in by the caller and lets the user send a message about an
 * order or start a parts application. onCreate filters the "data" list and reads the parts text
 * and the order id, then builds the list with a footer holding the message box and buttons. A
 * message is sent through OrderAction. A successful parts application, reported through
 * onActivityResult, is remembered in hasSubmitted and passed on to this screen's caller when it
 * closes. Leaving with unsent text opens the discard dialog.
 */
package com.dalberen.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.adapter.ContactSupportAdapter;
import com.dalberen.framework.bean.ContactSupportBean;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.OrderAction;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.framework.view.ItemView;
import com.dalberen.framework.widget.MessageDialog;

import java.util.ArrayList;

public class ContactSupportActivity extends BaseFragmentActivity implements View.OnClickListener{
	private ListView listView;                                   //用于显示客服电话列表
	private ContactSupportAdapter adapter;                       //客服电话列表的适配器
	private ArrayList<ContactSupportBean> supportList 
				= new ArrayList<ContactSupportBean>();           //客服联系方式的列表数据
	private String applyPart;                                    //用于显示零件情况的字段
	private String orderId;                                      //订单号
	/**
	 * Set only in onActivityResult and never cleared. goBack turns it into result code 1 with
	 * "data" set to "success".
	 */
	boolean hasSubmitted = false;                                //是否执行过申请配件操作
	
	private TextView reminderView; 
	EditText messageEdit;
	private ItemView applyPartItem;
	
	Button submitButton;                                         //发送留言的按钮
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		if (supportList != null){
			listView = (ListView)findViewById(R.id.contact_listview);
			View headerView = LayoutInflater.from(this).inflate(R.layout.listview_default_header, null);     //列表的头部
			View footerView = LayoutInflater.from(this).inflate(R.layout.activity_contact_support_footer, null);   //列表的底部
			listView.addHeaderView(headerView);                    //加载列表的头部
			listView.addFooterView(footerView);                         //加载列表的底部
			
			//列表底部的各个元素
			reminderView = (TextView) footerView.findViewById(R.id.apply_part_reminder);
			applyPartItem = (ItemView) footerView.findViewById(R.id.apply_part_item);
			applyPartItem.setOnClickListener(this);
			messageEdit = (EditText) footerView.findViewById(R.id.apply_part_message);
			submitButton = (Button) footerView.findViewById(R.id.submit_button);
			submitButton.setOnClickListener(this);
			submitButton.setEnabled(false);
			
			// Without an "apply_part" extra the reminder keeps its layout text.
			if(!TextUtils.isEmpty(applyPart)){
				reminderView.setText(applyPart);
			}
			
			adapter = new ContactSupportAdapter(this, supportList);                //设置适配器
			listView.setAdapter(adapter);
			
			//监听留言的输入框的内容变化，决定按钮是否可用
			messageEdit.addTextChangedListener(new ContactSupportTextWatcher(this));
		}
	}
	
	private void submitMessage(String content){
		OrderAction orderAction = new OrderAction(orderId);
		orderAction.setAppealContent(content);
		// The reply is handed to ContactSupportSubmitCallback, parsed as ResponseStatusBean.
		orderAction.submitAppeal(new ContactSupportSubmitCallback(this, ResponseStatusBean.class));	
	}

	/**
	 * 初始化返回键和标题
	 */
	private void initTitleBar(){
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().setTitleText(R.string.contact_support_title);
		getTitleBar().getLeftText().setOnClickListener(this);
	}
	
	/**
	 * 点击返回键，判断是否要提醒有内容还没发送
	 */
	public void goBack(){
		// Unsent text takes precedence: the dialog shows even after a successful parts
		// application, and hasSubmitted is reported only on a later exit with an empty box.
		if(!TextUtils.isEmpty(messageEdit.getText().toString())){
			showDropMessageDialog();
		} else {
			if(hasSubmitted){
				Intent intent = new Intent();
				intent.putExtra("data", "success");
				// Result code 1 with "data" = "success" has the same shape this screen accepts
				// from ApplyPartActivity, so a caller can check it the same way.
				this.setResult(1,intent);
				ToastUtils.showToast(R.string.data_submit_success);
			}
			finish();
		}
	}

	@Override
	protected void onBackKeyDown() {
		goBack();
	}

	/**
	 * 获取申请配件界面的返回数据，如果提交成功则记录为true
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1, used for ApplyPartActivity, is handled. The resultCode is ignored;
		// only the "success" extra counts.
		if(data != null && requestCode == 1){
			String result = data.getStringExtra("data");
			if(result != null && result.equals("success")){
				hasSubmitted = true;
			}
		}
	}

	/**
	 * 点击事件控制
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_button:                                    //发送留言
			String content = messageEdit.getText().toString();
			if(!TextUtils.isEmpty(content)){
				// With no network nothing is sent and the text stays in the box.
				if(NetworkUtils.isNetworkAvailable(true)){
					submitMessage(content);
				}
			} else {
				ToastUtils.showToast(R.string.data_is_empty);
			}
			break;
		case R.id.apply_part_item:                                 //申请配件
			// Without an order id the tap does nothing.
			if(!TextUtils.isEmpty(orderId)){
				Intent intent = new Intent(this,ApplyPartActivity.class);
				intent.putExtra("order_id", orderId);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.menubar_left_textview://返回按钮
			goBack();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 初始化数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_contact_support);
		
		if(getIntent() != null){
			supportList.clear();
			ArrayList<ContactSupportBean> list = getIntent().getParcelableArrayListExtra("data");
			if(list != null && list.size() > 0){
				// An entry is kept if it has a support name or a phone. Null entries and entries
				// with both fields empty are dropped, so three entries with one blank give two
				// rows.
				for(ContactSupportBean item : list){               //过滤数据，去除无意义的数据
					if(item != null && (!TextUtils.isEmpty(item.getSupport()) || !TextUtils.isEmpty(item.getSupportPhone()))){
						supportList.add(item);
					}
				}
			}
			applyPart = getIntent().getStringExtra("apply_part");
			orderId = getIntent().getStringExtra("order_id");
		}
		
		
		// initViews reads applyPart and supportList, so the extras must be read first.
		initTitleBar();
		initViews();
	}
	
	@Override
	protected void showDropMessageDialog(){
		// The dialog is shown before its listeners are attached. Both listeners receive this
		// activity and the dialog.
		MessageDialog dialog = new MessageDialog(this);
		dialog.show();
		dialog.setConfirmClickListener(new ContactSupportDismissListener(this,dialog));
		dialog.setCancelClickListener(new ContactSupportConfirmListener(this,dialog));
	}
	
}

/*
 * Lets the user submit a note that changes an order's information. On submit the note is checked
 * for emptiness, then sent through OrderAction.setNoteContent and submitType10, with
 * ChangeInfoSubmitCallback handling the response. The back key and the title bar's left text both
 * go through goBack, which asks before discarding typed text.
 */
package com.dalberen.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.OrderAction;
import com.dalberen.framework.util.ToastUtils;

public class ChangeInfoActivity extends BaseFragmentActivity implements OnClickListener{
	EditText infoEdit;
	Button submitButton;
	private String orderId;
	
	private void initViews() {
		infoEdit = (EditText)findViewById(R.id.order_info);
		submitButton = (Button)findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
	}
	
	private void changeInfo(String info){
		OrderAction orderAction = new OrderAction(orderId);
		orderAction.setNoteContent(info);
		orderAction.submitType10(new ChangeInfoSubmitCallback(this, ResponseStatusBean.class));
	}
	
	private void initTitleBar() {
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().setTitleText(R.string.change_order_info_title);
		getTitleBar().getLeftText().setOnClickListener(this);
	}
	
	public void goBack() {
		// Any typed text, even just spaces, counts as unsaved input and brings up the discard
		// prompt.
		if (!TextUtils.isEmpty(infoEdit.getText().toString())) {
			showDropMessageDialog();
		}else {
			finish();
		}
	}
	
	@Override
	protected void onBackKeyDown() {
		goBack();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menubar_left_textview:
			goBack();
			break;
		case R.id.submit_button:
			String info = infoEdit.getText().toString();
			// Empty text shows a toast instead of sending. Whitespace-only text passes this check
			// and is sent.
			if (TextUtils.isEmpty(info)) {
				ToastUtils.showToast(R.string.data_is_empty);
			}else {
				changeInfo(info);
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_change_info);
		if (getIntent() != null) {
			orderId = getIntent().getStringExtra("order_id");
		}
		initTitleBar();
		initViews();
	}
}

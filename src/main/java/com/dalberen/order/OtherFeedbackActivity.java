/*
 * Collects free-text feedback for the order named by the "order_id" extra and sends it as appeal
 * content through OrderAction.submitAppeal, with the reply handled by OtherFeedbackSubmitCallback.
 * Submitting empty text shows a toast instead of sending. Leaving with any text typed opens the
 * drop dialog rather than finishing directly.
 */
package com.dalberen.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.OrderAction;
import com.dalberen.framework.util.ToastUtils;

public class OtherFeedbackActivity extends BaseFragmentActivity implements View.OnClickListener {
	
	EditText feedbackInput;
	
	Button submitButton;
	
	/**
	 * Read from the "order_id" extra in onCreate; it stays null when the extra is absent.
	 */
	private String orderId;

	private void initViews(){
		
		feedbackInput = (EditText) findViewById(R.id.order_feedback);
		submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
	}
	
	private void submitFeedback(String feedback){
		
		OrderAction action = new OrderAction(orderId);
		action.setAppealContent(feedback);
		action.submitAppeal(new OtherFeedbackSubmitCallback(this, ResponseStatusBean.class));
	}
	
	/**
	 * init top-bar
	 */
	private void initTitleBar() {
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().setTitleText(R.string.other_feedback_title);
		getTitleBar().getLeftText().setOnClickListener(this);
	}
	
	public void goBack() {
		
		// Any typed text, even a single space, counts as unsaved and triggers the drop dialog.
		if(!TextUtils.isEmpty(feedbackInput.getText().toString())){
			
			showDropMessageDialog();
		}else{
		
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
		case R.id.submit_button:
			
			String feedback = feedbackInput.getText().toString();
			// The text is sent as typed, and only an empty field is refused.
			if(!TextUtils.isEmpty(feedback))
				submitFeedback(feedback);
			else
				ToastUtils.showToast(R.string.data_is_empty);
			break;
			
		case R.id.menubar_left_textview:
		
			goBack();
			break;
			
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_other_feedback);
		
		// Title bar and views are set up only after the layout is set, since both look up views in
		// it.
		if(getIntent() != null && getIntent().getStringExtra("order_id") != null)
			orderId = getIntent().getStringExtra("order_id");
		
		initTitleBar();
		initViews();
	}
}

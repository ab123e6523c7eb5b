/*
 * Shows the order-completed screen. The completion button, the title's back text and the back key
 * all lead to goBack. That returns to OrderDetailActivity with a success marker and a refresh
 * flag, clearing anything above an existing detail instance, and then finishes this screen.
 */
package com.dalberen.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;

public class OrderCompleteActivity extends BaseFragmentActivity implements View.OnClickListener{

	private Button completeButton;
	
	private void initViews(){
		completeButton = (Button)findViewById(R.id.order_complete_button);
		completeButton.setOnClickListener(this);
	}
	
	private void initTitleBar(){
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().setTitleText(R.string.order_complete_title);
		getTitleBar().getLeftText().setOnClickListener(this);
	}

	public void goBack() {
		Intent detailCompleteIntent = new Intent(OrderCompleteActivity.this, OrderDetailActivity.class);
		detailCompleteIntent.putExtra("data", "success");
		detailCompleteIntent.putExtra("refresh_data", true);
		// With FLAG_ACTIVITY_CLEAR_TOP, an OrderDetailActivity already in the task has every
		// activity above it removed and receives these extras. Finishing here also ends this
		// screen when no such instance exists.
		detailCompleteIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(detailCompleteIntent);
		finish();
	}
	
	@Override
	protected void onBackKeyDown() {
		goBack();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.order_complete_button:
			goBack();
			break;
		case R.id.menubar_left_textview:
			goBack();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_order_complete);
		initTitleBar();
		initViews();
	}

}

/*
 * Lets the user request a part for an order by entering a part name and a reason. Submit starts
 * disabled, and two text watchers built with this activity are attached to the fields. A submit
 * click checks both fields again and, if both are non-empty, sends them through
 * OrderAction.submitType4 with ApplyPartSubmitCallback. Leaving with any text entered shows the
 * discard dialog instead of finishing.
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

public class ApplyPartActivity extends BaseFragmentActivity implements OnClickListener{
	EditText partNameEdit;
	EditText partReasonEdit;
	Button submitButton;
	private String orderId;

	private void initViews() {
		partNameEdit = (EditText)findViewById(R.id.order_part_name);
		partReasonEdit = (EditText)findViewById(R.id.order_part_reason);
		submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
		submitButton.setEnabled(false);
		partNameEdit.addTextChangedListener(new ApplyPartNameTextWatcher(this));
		partReasonEdit.addTextChangedListener(new ApplyPartReasonTextWatcher(this));
	}

	private void applyPart(String partName, String partReason) {
		// Nothing is sent when the order id is null or empty, for example when the caller gave no
		// "order_id" extra.
		if (orderId == null || TextUtils.isEmpty(orderId)) {
			return;
		}
		OrderAction orderAction = new OrderAction(orderId);
		orderAction.setNameAndReason(partName, partReason);
		orderAction.submitType4(new ApplyPartSubmitCallback(this, ResponseStatusBean.class));
	}

	private void initTitleBar() {
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().setTitleText(R.string.apply_part_title);
		getTitleBar().getLeftText().setOnClickListener(this);
	}

	public void goBack()
	{
		// Finishes only when both fields are empty; text in either one brings up the discard
		// prompt.
		if (TextUtils.isEmpty(partNameEdit.getText().toString()) && TextUtils.isEmpty(partReasonEdit.getText().toString())) {
			finish();
		} else {
			showDropMessageDialog();
		}
	}
	
	@Override
	protected void onBackKeyDown() {
		goBack();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.menubar_left_textview:
			goBack();
			break;
		case R.id.submit_button:
			String partName = partNameEdit.getText().toString();
			String partReason = partReasonEdit.getText().toString();
			// If either field is empty, a data-is-empty toast is shown and nothing is sent.
			if (TextUtils.isEmpty(partName) || TextUtils.isEmpty(partReason)) {
				ToastUtils.showToast(R.string.data_is_empty);
			}else {
				applyPart(partName, partReason);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_apply_part);
		if (getIntent() != null) {
			orderId = getIntent().getStringExtra("order_id");
		}
		initTitleBar();
		initViews();
	}
}

/*
 * Shows a dialog with two phone-number text views and a confirm button wired to a
 * DismissClickListener built with this dialog. The views are looked up only in onCreate, which
 * Dialog runs on the first show() or create(). The setters must therefore be called after that, or
 * the view fields are still null.
 */
package com.dalberen.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalberen.R;

/**
 * 
 * 可取消对话框
 * 
 * 
 */
public class PhoneDialog extends Dialog {

	private TextView phoneFirst;
	private TextView phoneSecond;
	private TextView continueButton;

	public Context context;

	public PhoneDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		// Taps outside the window do not dismiss it; cancelability through the back key is left
		// unchanged here.
		setCanceledOnTouchOutside(false);
	}
	
	protected void initViews() {
		phoneFirst = (TextView)findViewById(R.id.first_phone);
		phoneSecond = (TextView)findViewById(R.id.second_phone);
        continueButton = (TextView)findViewById(R.id.button_confirm);
        continueButton.setOnClickListener(new DismissClickListener(this));
	}
	
	public void setFirstPhoneClickListener(View.OnClickListener listener){
		phoneFirst.setOnClickListener(listener);
	}
	public void setFirstPhone(String phoneNumber) {
		// A null or empty number is ignored, so the text from the layout stays.
		if (!TextUtils.isEmpty(phoneNumber)) {
			phoneFirst.setText(phoneNumber);
		}
	}
	
	public void setSecondPhoneClickListener(View.OnClickListener listener){
		phoneSecond.setOnClickListener(listener);
	}
	public void setSecondPhone(String secondPhone) {
		if (!TextUtils.isEmpty(secondPhone)) {
			phoneSecond.setText(secondPhone);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_phone);
		initViews();
	}


	
}

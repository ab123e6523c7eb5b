/*
 * Shows a reminder dialog with an image, a title, content text and a confirm button, laid out from
 * dialog_remind. onCreate inflates the layout and looks up the views, so every setter needs show()
 * or create() to have run first; otherwise the fields are still null. The confirm button starts
 * with a DismissClickListener built with this dialog until setConfirmClickListener replaces it.
 */
package com.dalberen.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberen.R;

/**
 * 
 * 可取消对话框
 * 
 * 
 */
public class RemindDialog extends Dialog {

	private TextView dialogTitle;
	private TextView orderContent;
	private TextView continueButton;
	private ImageView dialogImageView;

	public Context context;

	public RemindDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		setCanceledOnTouchOutside(false);
	}
	
	protected void initViews() {
		dialogImageView = (ImageView)findViewById(R.id.dialog_image);
		dialogTitle = (TextView)findViewById(R.id.dialog_title);
        orderContent = (TextView)findViewById(R.id.order_content);
        continueButton = (TextView)findViewById(R.id.button_confirm);
        continueButton.setOnClickListener(new DismissClickListener(this));
	}
	
	public void setImage(int resourceId) {
		dialogImageView.setImageResource(resourceId);
	}
	
	
	/**
	 * This replaces the dismiss listener installed in initViews; only one click listener is
	 * kept.
	 */
	public void setConfirmClickListener(View.OnClickListener listener){
		continueButton.setOnClickListener(listener);
	}
	public void setContent(String content) {
		// A null or empty string is skipped and the current text kept; setContentRes has no such
		// check.
		if (!TextUtils.isEmpty(content)) {
			orderContent.setText(content);
		}
	}
	
	public void setContentRes(int resId) {
		orderContent.setText(resId);
	}
	public void setConfirmTextRes(int resId) {
		continueButton.setText(resId);
	}
	@Override
	public void setTitle(int resId) {
		dialogTitle.setText(resId);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_remind);
		initViews();
	}


	
}

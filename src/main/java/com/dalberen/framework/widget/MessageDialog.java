package com.dalberen.framework.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.util.ActivityHelper;

/**
 * dialog_message.xml
 *
 */
public class MessageDialog extends Dialog {

	private TextView titleView;

	private TextView confirmButton;

	private TextView cancelButton;

	public Context context;

	public MessageDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		setCanceledOnTouchOutside(false);
	}

	protected void initViews() {
		titleView = (TextView) findViewById(R.id.dialog_title);
		confirmButton = (TextView) findViewById(R.id.button_confirm);
        // Default button labels. setConfirmText and setCancelText can override them after the
        // dialog is shown.
        confirmButton.setText(R.string.order_drop_message_positive_title);
		cancelButton = (TextView) findViewById(R.id.button_cancel);
        cancelButton.setText(R.string.order_drop_message_negative_title);
		confirmButton.setOnClickListener(new MessageConfirmListener(this));
		cancelButton.setOnClickListener(new MessageCancelListener(this));
	}

    /**
     * Valid only after show(), because the buttons are looked up in onCreate.
     */
    public void setConfirmText(int message) {
        confirmButton.setText(message);
    }

    /**
     * Replaces the default MessageConfirmListener. Like the other setters, this needs the dialog
     * to have been shown.
     */
    public void setConfirmClickListener(View.OnClickListener l) {
        confirmButton.setOnClickListener(l);
    }

    public void setCancelText(int message) {
        cancelButton.setText(message);
    }

    /**
     * Replaces MessageCancelListener rather than running alongside it.
     */
    public void setCancelClickListener(View.OnClickListener l) {
        cancelButton.setOnClickListener(l);
    }

	@Override
	public void dismiss() {
		// Closes the window, then finishes the host Activity when the context is one.
		super.dismiss();
		if (context != null && context instanceof Activity) {
			ActivityHelper.finishActivity((Activity) context);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_message);
		initViews();
	}

	@Override
	public void setTitle(int titleMessage) {
		titleView.setText(titleMessage);
	}

}

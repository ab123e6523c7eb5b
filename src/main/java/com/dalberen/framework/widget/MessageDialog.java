/*
 * Shows a message dialog with a title, a confirm button and a cancel button. onCreate inflates the
 * layout, and initViews sets default button labels and listeners that only dismiss. The setters
 * change the button text and replace the listeners. Every view is null until onCreate has run, so
 * each setter only works after show().
 */
package com.dalberen.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalberen.R;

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
        // Default labels are set while the dialog is being created, so a setConfirmText or
        // setCancelText call made after show() overrides them.
        confirmButton.setText(R.string.order_drop_message_positive_title);
		cancelButton = (TextView) findViewById(R.id.button_cancel);
        cancelButton.setText(R.string.order_drop_message_negative_title);
		confirmButton.setOnClickListener(new DismissClickListener(this));
		cancelButton.setOnClickListener(new DismissClickListener(this));
	}

    /**
     * confirmButton is only assigned in initViews, so this needs show() to have run first.
     */
    public void setConfirmText(int message) {
        confirmButton.setText(message);
    }

    /**
     * Replaces the default confirm listener. Like the other setters, this needs the dialog
     * to have been shown.
     */
    public void setConfirmClickListener(View.OnClickListener l) {
        confirmButton.setOnClickListener(l);
    }

    /**
     * Same precondition as setConfirmText: cancelButton is null until onCreate has run.
     */
    public void setCancelText(int message) {
        cancelButton.setText(message);
    }

    /**
     * Replaces the default cancel listener rather than running alongside it.
     */
    public void setCancelClickListener(View.OnClickListener l) {
        cancelButton.setOnClickListener(l);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_message);
		initViews();
	}

	@Override
	public void setTitle(int titleMessage) {
		// titleView is set in initViews, so calling this before the dialog is shown finds no view.
		titleView.setText(titleMessage);
	}

}

/*
 * Builds the withdrawal dialog in code as a white vertical column. It holds the amount prefixed by
 * the money_logo string, a PasswordEditText wired to the caller's InputListener, and a row of
 * cancel and confirm text buttons. A tap outside does not close it. Neither button has a handler
 * until setCancelListener or setConfirmListener is called, so the caller must set both for the
 * buttons to do anything.
 */
package com.dalberen.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.view.PasswordEditText;

/**
 * Withdrawal dialog: the amount, the password boxes and cancel / confirm buttons whose actions
 * the caller sets.
 */
public class CashPasswordDialog extends Dialog {

	private TextView confirmButton;

	private TextView cancelButton;

	private int padding;

	public CashPasswordDialog(Context context, PasswordEditText.InputListener listener, String money) {
		super(context, R.style.dialog);
		setCanceledOnTouchOutside(false);
		// 12 dp in pixels, for example 36 px at density 3. It is used around the column and above
		// and below each button's text.
		padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(padding, padding, padding, 0);
		TextView moneyView = new TextView(context);
		moneyView.setGravity(Gravity.CENTER);
		moneyView.setText(context.getString(R.string.money_logo) + money);
		root.addView(moneyView);
		PasswordEditText passwordEdit = new PasswordEditText(context, null);
		passwordEdit.inputListener = listener;
		root.addView(passwordEdit);
		LinearLayout buttons = new LinearLayout(context);
		// Cancel is added first, so it sits on the left. Each button takes half the row through
		// weight 1.
		cancelButton = addButton(buttons, R.string.button_cancel_text);
		confirmButton = addButton(buttons, R.string.button_confirm_text);
		root.addView(buttons);
		setContentView(root);
		// The width is four fifths of the screen, so 1080 px gives 864 px. The height follows the
		// content.
		getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5, LayoutParams.WRAP_CONTENT);
	}

	private TextView addButton(LinearLayout row, int text) {
		TextView button = new TextView(getContext());
		button.setText(text);
		button.setGravity(Gravity.CENTER);
		button.setPadding(0, padding, 0, padding);
		row.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	public void setConfirmListener(View.OnClickListener l) {
		confirmButton.setOnClickListener(l);
	}

	public void setCancelListener(View.OnClickListener l) {
		cancelButton.setOnClickListener(l);
	}
}

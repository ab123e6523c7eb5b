/*
 * Handles backspace in a PasswordEditText. On key-down it tells the input listener that input was
 * reset. Unless the current box is the first, it then clears the previous box and moves focus and
 * the enabled state back to it.
 */
package com.dalberen.framework.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Description :对退格键的监听实现
 */
class PasswordKeyListener implements View.OnKeyListener {
	final PasswordEditText passwordEditText;

	PasswordKeyListener(PasswordEditText passwordEditText) {
		this.passwordEditText = passwordEditText;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL) {// 退格键且为按下事件（防止点击一次触发两次）
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				EditText editText = passwordEditText.getCurrentInputEditText();
				int index = passwordEditText.editTexts.indexOf(editText);
				if (passwordEditText.inputListener != null) {
					passwordEditText.inputListener.onReset();
				}
				// Example: backspace in box 2 clears box 1, enables it and disables box 2, and
				// returns true so the key is consumed. At box 0, or -1 when the box is not found,
				// it returns false and the EditText handles the key itself.
				if (index > 0) {// index大于0
					/**
					 * 清空上一个输入框并获取焦点，开启上一位的输入功能，关闭当前位输入功能
					 */
					passwordEditText.editTexts.get(index - 1).setText("");
					passwordEditText.editTexts.get(index - 1).requestFocus();
					passwordEditText.editTexts.get(index - 1).setEnabled(true);
					passwordEditText.editTexts.get(index).setEnabled(false);
					return true;
				}
			}

		}
		return false;
	}
}

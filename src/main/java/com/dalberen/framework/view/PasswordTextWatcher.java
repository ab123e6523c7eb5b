/*
 * Watches one digit box of a PasswordEditText and drives forward entry. When text appears in a box
 * that is not the last, focus and the enabled state move to the next box. When the last box gets
 * text, the whole password goes to the input listener.
 */
package com.dalberen.framework.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

class PasswordTextWatcher implements TextWatcher {
	final PasswordEditText passwordEditText;
	final EditText editText;

	PasswordTextWatcher(PasswordEditText passwordEditText, EditText editText) {
		this.passwordEditText = passwordEditText;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Example: with passwordLength 6, text in box 5 completes entry, while text in box 2 moves
		// on to box 3.
		int index = passwordEditText.editTexts.indexOf((editText));
		// Clearing a box, as PasswordKeyListener does, fires this with empty text, which is
		// ignored here.
		if (!(TextUtils.isEmpty(s))) {// 有文字输入
			if (index == passwordEditText.passwordLength - 1) {// 到达最后一个输入位置 ，输入完成返回值
				if (passwordEditText.inputListener != null) {
					String inputText = passwordEditText.getPassword();
					passwordEditText.inputListener.complete(inputText);
				}

			} else {// 还有位置 焦点向后一位移动
				passwordEditText.editTexts.get(index + 1).requestFocus();

				// 启用下一位，将当前区域设置为无法输入
				passwordEditText.editTexts.get(index + 1).setEnabled(true);
				passwordEditText.editTexts.get(index).clearFocus();
				passwordEditText.editTexts.get(index).setEnabled(false);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}

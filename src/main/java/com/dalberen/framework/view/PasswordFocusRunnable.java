/*
 * Gives focus to the first digit box of a PasswordEditText and asks the input method to show the
 * keyboard for it.
 */
package com.dalberen.framework.view;

/**
 * Description :让第一个输入框获取焦点并弹出软键盘的Runnable
 */
 class PasswordFocusRunnable implements Runnable {
	final PasswordEditText passwordEditText;

	PasswordFocusRunnable(PasswordEditText passwordEditText) {
		this.passwordEditText = passwordEditText;
	}

	@Override
	public void run() {
		// 第一个输入框获取焦点，弹出键盘
		passwordEditText.editTexts.get(0).requestFocus();
		// Requires editTexts to be non-empty, since get(0) throws otherwise.
		passwordEditText.inputMethodManager.showSoftInput(passwordEditText.editTexts.get(0), 0);
	}
}

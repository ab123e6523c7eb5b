/*
 * When run, toggles the soft keyboard through the input method service of the owning
 * SoftInputHider's activity.
 */
package com.dalberen.framework.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class SoftInputRunnable implements Runnable{
		final SoftInputHider owner;
		SoftInputRunnable(SoftInputHider softInputHider) {
			owner = softInputHider;
		}

		@Override
		public void run() {
			// owner.activity is read each time run executes, not when the runnable is built.
			InputMethodManager imm = (InputMethodManager) owner.activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// 切换软键盘显示状态
			imm.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

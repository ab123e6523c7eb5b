/*
 * Clears the hint of ChargeMoneyActivity's contentEdit once the field gains focus. Losing focus
 * does not restore it.
 */
package com.dalberen.order;

import android.view.View;

class HintClearFocusListener implements View.OnFocusChangeListener {
	final ChargeMoneyActivity activity;
	HintClearFocusListener(ChargeMoneyActivity activity){
		this.activity=activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus){
			activity.contentEdit.setHint("");
		}

	}
}

/*
 * Handles the confirm button of a MessageDialog on ContactSupportActivity. It dismisses the dialog
 * and always finishes the activity. Only when activity.hasSubmitted is true does it first set
 * result code 1 with "data"="success" and show the success toast.
 */
package com.dalberen.order;

import android.content.Intent;
import android.view.View;

import com.dalberen.R;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.framework.widget.MessageDialog;

class ContactSupportConfirmListener implements View.OnClickListener{
	final ContactSupportActivity activity;
	final MessageDialog dialog;
		ContactSupportConfirmListener(ContactSupportActivity activity,MessageDialog dialog){
			this.activity=activity;
			this.dialog=dialog;
		}

	@Override
	public void onClick(View view) {
		// Dismissed before finish so the dialog is not left attached to a closing activity.
		dialog.dismiss();
		if(activity.hasSubmitted){
			Intent intent = new Intent();
			intent.putExtra("data", "success");
			activity.setResult(1,intent);
			ToastUtils.showToast(R.string.data_submit_success);
			activity.finish();
		}else{
			activity.finish();
		}
	}
}

/*
 * Opens SelectServiceActivity for the tapped service row, passing its bean as the "data" extra and
 * starting it for result with request code 1.
 */
package com.dalberen.framework.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalberen.order.SelectServiceActivity;

class UploadServiceClickListener implements View.OnClickListener {
	
	final UploadServiceAdapter adapter;
	
	UploadServiceClickListener(UploadServiceAdapter adapter) { this.adapter = adapter; }

	@Override
	public void onClick(View v) {
		int pos = (Integer) v.getTag();
		// Nothing happens when context or the list is null, the position is past the end, or the
		// entry is null.
		if (null != adapter.context && adapter.uploadList != null && adapter.uploadList.size() > pos && null != adapter.uploadList.get(pos)) {
    		Intent intent = new Intent(adapter.context, SelectServiceActivity.class);
    		intent.putExtra("data", adapter.uploadList.get(pos));
    		((Activity)adapter.context).startActivityForResult(intent, 1);
    	}
	}

}

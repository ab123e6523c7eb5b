/*
 * Sends the tapped view's tagged position to the adapter's imageClickListener. Negative positions,
 * and taps with no listener set, are ignored.
 */
package com.dalberen.framework.adapter;

import android.view.View;

class UploadImageClickListener implements View.OnClickListener {
	
	final UploadImageAdapter adapter;
	
	UploadImageClickListener(UploadImageAdapter adapter) { this.adapter = adapter; }

	@Override
	public void onClick(View v) {
		int pos = (Integer) v.getTag();
		if (null != adapter.imageClickListener && pos >= 0) {
			adapter.imageClickListener.onImageClick(pos);
		}
	}

}

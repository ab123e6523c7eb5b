/*
 * Opens the image detail for a tapped grid cell, using the position stored in the cell's image
 * view tag.
 */
package com.dalberen.framework.adapter;

import android.view.View;

import com.dalberen.order.OrderDetailActivity;

class ImageClickListener implements View.OnClickListener {
	
	final ImageGridAdapter adapter;
	
	ImageClickListener(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		
		ImageViewHolder holder = (ImageViewHolder) v.getTag();
		if (holder != null) {
			int pos = -1;
			
			try {
				pos = (Integer) holder.imageView.getTag();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			String url = null;
			// With thumbUrls null or too short for the position, urls supplies the url instead;
			// the adapter's context must be an OrderDetailActivity for the cast below.
			if (adapter.thumbUrls != null && adapter.thumbUrls.size() > pos) {
				url = adapter.thumbUrls.get(pos);
			} else {
				url = adapter.urls.get(pos);
			}
			
			((OrderDetailActivity) adapter.context).showImageDetail(url);
		}

	}
}

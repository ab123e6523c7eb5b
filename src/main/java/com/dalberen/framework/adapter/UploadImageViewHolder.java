package com.dalberen.framework.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the title, thumbnail and example views of one image row.
 */
public class UploadImageViewHolder {
	
	final UploadImageAdapter adapter;
	
	TextView titleView;
	ImageView thumbView;
	ImageView exampleView;

	public UploadImageViewHolder(UploadImageAdapter adapter) { this.adapter = adapter; }
}

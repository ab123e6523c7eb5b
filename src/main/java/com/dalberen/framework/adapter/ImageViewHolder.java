/*
 * Holds the image view of one grid cell, cached as the cell's tag.
 */
package com.dalberen.framework.adapter;

import android.widget.ImageView;

public class ImageViewHolder {
	
	final ImageGridAdapter adapter;
	
	ImageView imageView;

	public ImageViewHolder(ImageGridAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}

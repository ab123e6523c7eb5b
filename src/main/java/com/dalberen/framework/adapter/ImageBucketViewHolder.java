/*
 * Caches the count, cover image and name views of one ImageBucketAdapter row.
 */
package com.dalberen.framework.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageBucketViewHolder {

	final ImageBucketAdapter adapter;

	TextView countView;
	ImageView imageView;
	TextView nameView;

	ImageBucketViewHolder(ImageBucketAdapter adapter) { this.adapter = adapter; }
}

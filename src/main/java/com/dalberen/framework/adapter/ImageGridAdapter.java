/*
 * Binds a list of image urls to grid cells, loading each into a fixed-size image view and wiring
 * taps to ImageClickListener. urls drives the count and the displayed image, while thumbUrls is
 * read only by the click listener, which reaches this adapter's context and both lists through
 * package access. Each cell's image view carries its position as a tag for that listener.
 */
package com.dalberen.framework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalberen.R;
import com.dalberen.framework.util.ImageLoader;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
	
	Context context;
	ArrayList<String> urls;
	ArrayList<String> thumbUrls;
	
	public ImageGridAdapter(Context context, ArrayList<String> urls, ArrayList<String> thumbUrls) {
		super();
		this.context = context;
		this.urls = urls;
		this.thumbUrls = thumbUrls;
	}
	
	@Override
	public int getCount() {
		return urls == null? 0 : urls.size();
	}
	
	@Override
	public Object getItem(int position) {
		return urls == null ? null : urls.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder = null;
		
		// A recycled cell reuses the holder stored as the view's tag; a new cell inflates the
		// layout and stores a new holder there.
		if (convertView == null) {
			holder = new ImageViewHolder(this);
			convertView = View.inflate(context, R.layout.course_item_imageview, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		
		String url = urls.get(position);
		// An empty url or a missing context clears the image and removes the click listener, so a
		// recycled cell keeps neither the old picture nor its tap.
		if (!TextUtils.isEmpty(url) && context != null) {
			int width = context.getResources().getDimensionPixelSize(R.dimen.image_gridview_item_width);
			int height = context.getResources().getDimensionPixelSize(R.dimen.image_gridview_item_height);
			ImageLoader.getInstance().loadResized(url, holder.imageView, width, height);
			holder.imageView.setTag(position);
			convertView.setOnClickListener(new ImageClickListener(this));
		} else {
			holder.imageView.setImageDrawable(null);
			convertView.setOnClickListener(null);
		}
		
		return convertView;
	}
	
}

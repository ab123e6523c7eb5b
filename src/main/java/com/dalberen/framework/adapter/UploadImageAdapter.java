/*
 * Binds upload slots to grid cells and lets taps on a cell's thumbnail be handled by position.
 * Every bind resets the thumbnail to the add icon, tags it with its position and attaches an
 * UploadImageClickListener built on this adapter, which can reach imageClickListener through
 * package access. updateExistUrl records a newly chosen image for a slot and redraws, after which
 * getView loads that image as a local file; an existing url not marked modified is loaded the same
 * way as the sample url.
 */
package com.dalberen.framework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.UploadImageBean;
import com.dalberen.framework.util.ImageLoader;

import java.util.ArrayList;

/**
 * Grid of upload slots. Each cell shows the bean's name, the bean's url image in exampleView, and
 * the bean's existing image in thumbView when it has one.
 */
public class UploadImageAdapter extends BaseAdapter {
	
	/**
	 * Callback taking a slot position; the adapter itself only stores it in imageClickListener.
	 */
	public interface onImageClickListener {
		void onImageClick(int position);
	}
	
	private Context context;
	private ArrayList<UploadImageBean> images;
	
	onImageClickListener imageClickListener;
	
	public UploadImageAdapter(Context context, ArrayList<UploadImageBean> images) {
		super();
		this.context = context;
		this.images = images;
	}
	
	/**
	 * Returns the field itself, not a copy, so callers see the beans that updateExistUrl changes.
	 */
	public ArrayList<UploadImageBean> getImages() {
		return images;
	}
	
	public void updateExistUrl(int position, String existUrl) {
		// Ignores a negative or too-large position, a null list and an empty url. Example: with 3
		// slots, position 3 returns with no change.
		if (position<0 || images == null 
				|| TextUtils.isEmpty(existUrl)
				|| position>=images.size())
			return;
		UploadImageBean imageBean = images.get(position);
		// FLAG_MODIFIED makes getView load existUrl with loadLocalFile instead of loadResized, so it
		// must be set before the redraw.
		imageBean.setModifyFlag(UploadImageBean.FLAG_MODIFIED);
		imageBean.setExistUrl(existUrl);
		// The display url and the original url get the same value.
		imageBean.setExistOriginalUrl(existUrl);
		notifyDataSetChanged();
	}
	
	public void setOnImageClickListener(onImageClickListener onImageClickListener) {
		this.imageClickListener = onImageClickListener;
	}

	@Override
	public int getCount() {
		return images == null? 0 : images.size();
	}

	@Override
	public Object getItem(int position) {
		return (images == null || images.size() == 0) ? null : images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UploadImageViewHolder holder = null;
		
		if (convertView == null) {
			holder = new UploadImageViewHolder(this);
			convertView = View.inflate(context, R.layout.upload_image_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.select_image);
			holder.exampleView = (ImageView) convertView.findViewById(R.id.example_image);
			convertView.setTag(holder);
		} else {
			holder = (UploadImageViewHolder) convertView.getTag();
		}
		
		// The thumbnail is reset first because cells are recycled; a slot with no existing url
		// keeps the add icon centred.
		holder.thumbView.setTag(position);
		holder.thumbView.setImageResource(R.drawable.add_image_icon);
		holder.thumbView.setScaleType(ImageView.ScaleType.CENTER);
		holder.thumbView.setOnClickListener(new UploadImageClickListener(this));
		
		final UploadImageBean bean = images.get(position);

		if (bean != null) {
			holder.titleView.setText(bean.getName());
			int width = context.getResources().getDimensionPixelSize(R.dimen.image_gridview_item_width);
			int height = context.getResources().getDimensionPixelSize(R.dimen.image_gridview_item_height);
			// The sample image and any existing image are both loaded at the grid cell size taken
			// from the image_gridview dimensions.
			holder.exampleView.setImageResource(R.drawable.order_record_imageview);
			ImageLoader.getInstance().loadResized(bean.getUrl(), holder.exampleView, width, height);
			if (!TextUtils.isEmpty(bean.getExistUrl())) {
				if (bean.getModifyFlag() == UploadImageBean.FLAG_MODIFIED) {
					ImageLoader.getInstance().loadLocalFile(bean.getExistUrl(), holder.thumbView, width, height);
				} else {
					ImageLoader.getInstance().loadResized(bean.getExistUrl(), holder.thumbView, width, height);
				}
			}
		}
		
		return convertView;
	}
	
}

/*
 * Lists image buckets as rows with a cover image, the bucket name and its image count in
 * parentheses. getView reuses each row's ImageBucketViewHolder from the view tag. The cover is
 * taken from the bucket's first image and sized to the grid item dimensions.
 */
package com.dalberen.framework.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.ImageBucketBean;
import com.dalberen.framework.util.ImageLoader;

import java.util.List;

public class ImageBucketAdapter extends BaseAdapter {

	private Activity activity;
	private List<ImageBucketBean> bucketList;

	public ImageBucketAdapter(Activity activity, List<ImageBucketBean> list) {
		this.activity = activity;
		bucketList = list;
	}

	@Override
	public int getCount() {
		return null == bucketList ? 0 : bucketList.size();
	}

	@Override
	public Object getItem(int position) {
		// Always returns null, so callers cannot reach the beans through getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageBucketViewHolder holder = null;
		if (null == convertView) {
			holder = new ImageBucketViewHolder(this);
			convertView = View.inflate(activity, R.layout.item_image_bucket, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.countView = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else {
			holder = (ImageBucketViewHolder) convertView.getTag();
		}

		ImageBucketBean bean = bucketList.get(position);
		// With a null bean or activity, the row's previous content is left as it was.
		if (null != bean && null != activity) {
			// The count is wrapped in parentheses; for example, 12 shows as "(12)".
			holder.countView.setText("(" + bean.getCount() + ")");
			holder.nameView.setText(bean.getBucketName());

			// Only the first image supplies the cover. A bucket with no images clears the image so
			// a recycled row does not show another bucket's cover.
			if (null != bean.getImageList() && bean.getImageList().size() > 0) {
				String thumbnail = bean.getImageList().get(0).thumbnailUri;
				String big = bean.getImageList().get(0).imageUri;
				// The width and height are dimension resources converted to pixels and passed to
				// the loader along with both URIs.
				int width = activity.getResources().getDimensionPixelSize(R.dimen.image_gridview_item_width);
				int height = activity.getResources().getDimensionPixelSize(R.dimen.image_gridview_item_height);
				ImageLoader.getInstance().loadWithFallback(thumbnail, big, holder.imageView, width, height);
			} else
				holder.imageView.setImageBitmap(null);
		}
		return convertView;
	}
}

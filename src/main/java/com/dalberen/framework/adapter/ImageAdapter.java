/*
 * Backs a grid of images for ImageActivity. Each cell loads an image through ImageLoader, sized to
 * the grid item dimensions, and shows a selected or unselected check image taken from the bean's
 * flag. A click listener built from the adapter, position, bean and holder is attached to each
 * image on every bind. The check image is read only at bind time, so a changed flag shows after
 * the grid redraws. selectedPaths is public, and getSelectedPaths returns that same list object,
 * so callers share it with the adapter.
 */
package com.dalberen.framework.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalberen.R;
import com.dalberen.framework.bean.ImageBean;
import com.dalberen.framework.util.ImageLoader;
import com.dalberen.image.ImageActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {
    private ImageActivity activity;
    List<ImageBean> images;
    TextCallback textCallback = null;
    public List<String> selectedPaths = new ArrayList<String>();
    /**
     * Starts at 1 and is always replaced by the constructor's count.
     */
    int maxCount = 1;

    public ImageAdapter(ImageActivity activity, List<ImageBean> images, int count) {
        this.activity = activity;
        this.images = images;
        maxCount = count;
    }
    
    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    public void setTextCallback(TextCallback listener) {
        textCallback = listener;
    }

    public int getCount() {
        return images != null ? images.size() : 0;
    }

    public Object getItem(int position) {
        // Always null, so a bean cannot be fetched through the adapter; beans are reached only
        // through the images list.
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	ImageCheckViewHolder holder = null;
		if(convertView == null) {
			holder = new ImageCheckViewHolder(this);
			convertView = View.inflate(activity, R.layout.item_image_grid, null);
	        holder.imageView = (ImageView)convertView.findViewById(R.id.image);
	        holder.checkView = (ImageView)convertView.findViewById(R.id.isselected);
	        convertView.setTag(holder);
		}
		else
	        holder = (ImageCheckViewHolder)convertView.getTag();
		
		ImageBean bean = images.get(position);
        if(bean != null && activity != null) {
            // Tags the image view with the full image URI on each bind, replacing whatever tag a
            // recycled cell held.
            holder.imageView.setTag(bean.imageUri);
            // 这里用thumb的uri去获得缩小的bitmap
            int itemWidth = activity.getResources().getDimensionPixelSize(R.dimen.image_gridview_item_width);
            int itemHeight = activity.getResources().getDimensionPixelSize(R.dimen.image_gridview_item_height);
            // Width and height come from dimension resources already converted to pixels. The
            // thumbnail URI is passed first and the full image URI second.
            ImageLoader.getInstance().loadWithFallback(bean.thumbnailUri, bean.imageUri, holder.imageView, itemWidth, itemHeight);
            
            if(bean.isSelected())
            	holder.checkView.setImageResource(R.drawable.checkbox_selected_background);
            else
            	holder.checkView.setImageResource(R.drawable.checkbox_unselected_background);
            
            // Built anew on every bind with this bind's position, bean and holder, because the
            // cell may have been recycled from another position.
            holder.imageView.setOnClickListener(new ImageCheckClickListener(this, position, bean, holder));
          }
        return convertView;
    }

    public interface TextCallback {
        public void onListen(int count);
    }
}

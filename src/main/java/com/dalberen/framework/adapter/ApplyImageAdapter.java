/*
 * Feeds a grid of up to three local image paths, with a leading add-image cell while fewer than
 * three are chosen. getCount, getItem and getView share one index shift. With one or two images,
 * position 0 is the add cell and position n shows imagePaths[n - 1]. With exactly three, the add
 * cell disappears and positions map directly. Image cells get an ImageDeleteClickListener that
 * calls removeImage, which updates both this list and PictureCache, while the add cell gets an
 * AddImageClickListener that calls back into the activity.
 */
package com.dalberen.framework.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dalberen.R;
import com.dalberen.framework.util.ImageLoader;
import com.dalberen.framework.util.PictureCache;
import com.dalberen.order.ApplyFinishActivity;

import java.util.List;

/**
 * 申请维修-图片列表
 * 
 */
public class ApplyImageAdapter extends BaseAdapter {

    /** Activity */
    ApplyFinishActivity activity;

    private List<String> imagePaths;
    /**
     * Cell size in pixels passed to the image loader for each thumbnail; both stay 0 when no
     * activity is given.
     */
    int itemWidth;
    int itemHeight;

    public ApplyImageAdapter(ApplyFinishActivity activity, List<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        
        if (null != this.activity) {
            itemWidth = this.activity.getResources().getDimensionPixelSize(
                    R.dimen.image_gridview_item_width);
            itemHeight = this.activity.getResources().getDimensionPixelSize(
                    R.dimen.image_gridview_item_height);
        }
    }

    /**
     * Removes the same image from PictureCache.getPaths(), which lists the images of imagePaths
     * in reverse order (the screen puts the newest first, the cache appends it).
     */
    public void removeImage(int position) {
        imagePaths.remove(position);
        // Redraws every cell, so each delete listener is rebuilt with an index that matches the
        // shortened list.
        notifyDataSetChanged();
        // remove cache path
        PictureCache.getPaths().remove(PictureCache.getPaths().size() - 1 - position);
    }
    
    public void setImages(List<String> imagePaths) {
        this.imagePaths = imagePaths;
        // Keeps the given list reference as the new data, then redraws the grid.
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        int count = 3;
        // Counts: 0 images gives 1 (add cell only), 1 gives 2, 2 gives 3, and 3 gives 3 with no
        // add cell.
        if (imagePaths.size() == 0) {
            count = 1;
        } else if (imagePaths.size() == 3) {
            count = 3;
        } else {
            count = imagePaths.size() + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // With two images, position 0 yields null for the add cell and position 2 yields
        // imagePaths.get(1).
        return imagePaths.size() == 3 ? imagePaths.get(position) : (position == 0 ? null : imagePaths.get(position -1));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        // Position 0 holds the add button until three images are chosen
        if (position != 0 && imagePaths.size() > 0 && imagePaths.size() != 3) {
            // convertView is never reused; each call inflates a fresh row, so a view built as the
            // add cell is never bound as an image cell or the reverse.
            GridItemViewHolder holder = new GridItemViewHolder(this);
            itemView = LayoutInflater.from(activity).inflate(R.layout.gridview_item, null);
            holder.imageView = (ImageView) itemView.findViewById(R.id.order_imageview);
            holder.deleteButton = (ImageButton) itemView.findViewById(R.id.order_delete_button);
            itemView.setTag(holder);

            ImageLoader.getInstance().loadLocalFile(imagePaths.get(position - 1), holder.imageView,
                    itemWidth, itemHeight);

            // The listener keeps the data index, position minus one, which removeImage then uses
            // for both lists.
            holder.deleteButton.setOnClickListener(new ImageDeleteClickListener(this, position - 1));
        } else if (position == 0 && imagePaths.size() != 3) {
            itemView = LayoutInflater.from(activity).inflate(R.layout.add_image_view, null);
            View addButton = itemView.findViewById(R.id.add_btn);
            addButton.setOnClickListener(new AddImageClickListener(this));
        } else {
            GridItemViewHolder holder = new GridItemViewHolder(this);
            itemView = LayoutInflater.from(activity).inflate(R.layout.gridview_item, null);
            holder.imageView = (ImageView) itemView.findViewById(R.id.order_imageview);
            holder.deleteButton = (ImageButton) itemView.findViewById(R.id.order_delete_button);
            itemView.setTag(holder);

            // With three images there is no add cell, so position indexes imagePaths directly.
            ImageLoader.getInstance().loadLocalFile(imagePaths.get(position), holder.imageView,
                    itemWidth, itemHeight);

            holder.deleteButton.setOnClickListener(new ImageDeleteClickListener(this, position));
        }
        return itemView;
    }

}

/*
 * Holds the thumbnail and delete button of one image cell in ApplyImageAdapter, together with a
 * back reference to that adapter.
 */
package com.dalberen.framework.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * 申请维修-图片列表-ViewHolder
 * 
 */
public class GridItemViewHolder {

    ImageView imageView;
    ImageButton deleteButton;
    
    final ApplyImageAdapter adapter;
    
    public GridItemViewHolder(ApplyImageAdapter adapter) {
        this.adapter = adapter;
    }
    
}

/*
 * Deletes the image at a fixed data index from ApplyImageAdapter when its delete button is tapped;
 * the index is set when the cell is built.
 */
package com.dalberen.framework.adapter;

import android.view.View;

/**
 * 删除图片
 * 
 */
public class ImageDeleteClickListener implements View.OnClickListener {

    private ApplyImageAdapter adapter;
    private int position;

    public ImageDeleteClickListener(ApplyImageAdapter adapter,
            int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.removeImage(position);
    }

}

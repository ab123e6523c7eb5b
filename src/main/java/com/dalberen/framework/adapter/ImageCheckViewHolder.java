/*
 * Holds the check icon and thumbnail of one picker cell, together with a back reference to
 * ImageAdapter.
 */
package com.dalberen.framework.adapter;

import android.widget.ImageView;

class ImageCheckViewHolder {

    ImageView checkView;
    ImageView imageView;
    final ImageAdapter adapter;

    ImageCheckViewHolder(ImageAdapter adapter) {
        this.adapter = adapter;
    }

}

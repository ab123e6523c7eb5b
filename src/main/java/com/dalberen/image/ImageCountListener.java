/*
 * Keeps the ImageActivity title-bar counter current: each count the ImageAdapter reports is
 * formatted with the activity's maxSelectCount into the right-hand text.
 */
package com.dalberen.image;

import com.dalberen.R;
import com.dalberen.framework.adapter.ImageAdapter;

class ImageCountListener implements ImageAdapter.TextCallback {

    final ImageActivity imageActivity;
    ImageCountListener(ImageActivity imageActivity) {
        this.imageActivity = imageActivity;
    }

    @Override
    public void onListen(int count) {
        String imageSelectNumber = String.format(imageActivity.getString(R.string.image_select_number_title), count, imageActivity.maxSelectCount);
        imageActivity.getTitleBar().setRightText(imageSelectNumber);
    }

}

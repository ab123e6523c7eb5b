/*
 * Toggles one image's selection in ImageAdapter's picker. It keeps the number of chosen images,
 * those selected here plus those already in PictureCache, within the adapter's maxCount. The bean
 * flag, the check icon and adapter.selectedPaths change together. The new total is then reported
 * through the adapter's textCallback.
 */
package com.dalberen.framework.adapter;

import android.view.View;

import com.dalberen.MainApplication;
import com.dalberen.R;
import com.dalberen.framework.bean.ImageBean;
import com.dalberen.framework.util.PictureCache;
import com.dalberen.framework.util.ToastUtils;

/**
 * Toggles an image's selection while keeping the total within the adapter's limit.
 */
class ImageCheckClickListener implements View.OnClickListener {

    final ImageAdapter adapter;
    final int position;
    final ImageBean bean;
    final ImageCheckViewHolder holder;

    ImageCheckClickListener(ImageAdapter adapter, int position, ImageBean bean, ImageCheckViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String currentPath = adapter.images.get(position).getImagePath();

        // Example: with maxCount 3, one cached path and two selected paths, the total is 3.
        // Tapping an unselected image then only shows the limit toast, while tapping a selected
        // one still deselects it and drops the total to 2.
        int currentSize = adapter.selectedPaths.size()
                + PictureCache.getPaths().size();
        if (currentSize < adapter.maxCount) {
            bean.setIsSelected(!bean.isSelected());
            if (bean.isSelected()) {
                holder.checkView
                        .setImageResource(R.drawable.checkbox_selected_background);
                adapter.selectedPaths.add(currentPath);
            } else {
                holder.checkView
                        .setImageResource(R.drawable.checkbox_unselected_background);
                adapter.selectedPaths.remove(currentPath);
            }
        } else if (currentSize >= adapter.maxCount) {
            if (bean.isSelected()) {
                bean.setIsSelected(bean.isSelected() ? false : true);
                holder.checkView
                        .setImageResource(R.drawable.checkbox_unselected_background);
                adapter.selectedPaths.remove(currentPath);
            } else {
                ToastUtils.showToastMessage(String.format(
                        MainApplication.appContext.getResources().getString(
                                R.string.image_number_is_limit),
                        adapter.maxCount));
            }
        }
        // The total is recomputed after the change, so the callback receives the updated count.
        if (adapter.textCallback != null) {
            adapter.textCallback.onListen(adapter.selectedPaths.size()
                    + PictureCache.getPaths().size());
        }
    }

}

/*
 * Pages through a list of image paths, creating one PhotoView per page. Each view shows a
 * placeholder drawable before ImageLoader is given the path. The pager calls instantiateItem,
 * which builds the view and adds it to the container, and destroyItem, which removes it.
 * isViewFromObject works because the view itself is the page key.
 */
package com.dalberen.framework.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dalberen.R;
import com.dalberen.framework.util.ImageLoader;
import com.dalberen.framework.widget.photoview.PhotoView;

import java.util.ArrayList;

public class ImageDetailAdapter extends PagerAdapter {

    private ArrayList<String> images;

    public ImageDetailAdapter(ArrayList<String> items) {
        images = items;
    }

    /**
     * Create a custom photo view to show a image
     * 
     * @param parent
     * @param position
     * @return a photo view
     */
    public View createPhotoView(ViewGroup parent, int position) {
        PhotoView photoView = null;
        // With a null list nothing is added and null is returned; getCount is then 0, so the pager
        // asks for no pages.
        if (images != null) {
            String path = images.get(position);

            if (path != null) {
                // Custom a photo view
                photoView = new PhotoView(parent.getContext());
                photoView.setImageResource(R.drawable.image_loading_default_background);
                // Load the image file path
                ImageLoader.getInstance().load(path, photoView);
            }

            // Added to fill the pager in both directions; the same view is returned as the key the
            // pager later passes to destroyItem.
            parent.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPhotoView(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison holds because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}

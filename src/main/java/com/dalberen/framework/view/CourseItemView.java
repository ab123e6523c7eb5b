/*
 * Item view for one course step: it inflates a detail item layout and binds its grid to an image
 * adapter over the view's own URL list. setData then shows the step text or hides the whole item.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.adapter.ImageGridAdapter;
import com.dalberen.framework.bean.CourseStepBean;
import com.dalberen.framework.widget.CustomGridview;

import java.util.ArrayList;

public class CourseItemView extends RelativeLayout {

    TextView textView;
    CustomGridview imageGridView;
    ImageGridAdapter imageAdapter;
    /**
     * This is the list object handed to the image adapter when the view is built.
     */
    ArrayList<String> imageUrls = new ArrayList<String>();
    
    public CourseItemView(Context context, AttributeSet attrs) {

        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.order_detail_item, this);
        textView = (TextView) findViewById(R.id.time);
        imageGridView = (CustomGridview) findViewById(R.id.course_image_gridview);
        imageAdapter = new ImageGridAdapter(getContext(), imageUrls, null);
        imageGridView.setAdapter(imageAdapter);
    }
    
    /**
     * textView shows the step content. With empty content, only that text view is hidden, not the
     * whole item.
     */
    public void setData(CourseStepBean data) {
        // A null step hides the whole item; a non-null one makes it visible again before the text
        // is handled.
        if (data == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            if (textView != null) {
                if (!TextUtils.isEmpty(data.getContent())) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(data.getContent());
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        }
    }
    
    public void setTitleText(String text) {
        // This overwrites the same text view that setData fills, so whichever of the two runs last
        // decides the shown text.
        if (textView != null) {
            textView.setText(text);
        }
    }

}

/*
 * GridView subclass whose two constructors both call one shared setup method with an empty body.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ImageGridView extends GridView {

    public ImageGridView(Context context) {

        super(context);

        setup(context);
    }

    public ImageGridView(Context context, AttributeSet attrs) {

        super(context, attrs);

        setup(context);
    }

    private void setup(Context context) {

    }

}

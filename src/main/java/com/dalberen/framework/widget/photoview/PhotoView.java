/*
 * Plain ImageView that can only be created in code, since its one constructor takes no attributes.
 */
package com.dalberen.framework.widget.photoview;

import android.content.Context;
import android.widget.ImageView;

/**
 * Full-page image view of the image pager.
 */
public class PhotoView extends ImageView {

	public PhotoView(Context context) {
		super(context);
	}
}

/*
 * A row showing one DetailBean: its name as the title, and its count after a multiplication sign
 * as the content. The constructor inflates the layout and finds both text views.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.DetailBean;

public class UploadServiceDetailItemView extends RelativeLayout {

	TextView titleView;
	TextView contentView;

	public UploadServiceDetailItemView(Context context) {
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.item_upload_service_detail,
				this);
		titleView = (TextView) findViewById(R.id.title);
		contentView = (TextView) findViewById(R.id.content);

	}

	
	public void setData(DetailBean detailBean) {
		if (detailBean == null || titleView == null || contentView == null) {
			return;
		}
		titleView.setText(detailBean.getName());
		// Example: a count of 3 shows as ×3.
		contentView.setText("×"+detailBean.getCount());
	}
	
	
	
	public void setTextColor(int color) {
		// Colors are applied only when both views exist.
		if (titleView != null && contentView != null) {
			titleView.setTextColor(color);
			contentView.setTextColor(color);
		}
	}
}

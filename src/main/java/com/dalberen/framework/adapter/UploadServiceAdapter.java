/*
 * Lists UploadServiceBean entries, each as a title bar above its detail items whose count is above
 * zero. Taps on the title bar go to UploadServiceClickListener, which reads this adapter's
 * package-private context and uploadList, so both fields are shared with it.
 */
package com.dalberen.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.DetailBean;
import com.dalberen.framework.bean.UploadServiceBean;
import com.dalberen.framework.view.UploadServiceDetailItemView;

import java.util.ArrayList;
import java.util.List;

public class UploadServiceAdapter extends BaseAdapter {
	
	/**
	 * The click listener casts this context to Activity to start a screen for result.
	 */
	Context context;
	List<UploadServiceBean> uploadList;
	
	public UploadServiceAdapter(Context context, List<UploadServiceBean> list) {
		this.context = context;
		this.uploadList = list;
	}
	
	@Override
	public int getCount() {
		return null == uploadList ? 0 : uploadList.size();
	}

	@Override
	public Object getItem(int position) {
		return null == uploadList || uploadList.size() == 0 ? null : uploadList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UploadServiceViewHolder holder = null;
		if (null == convertView) {
			holder = new UploadServiceViewHolder(this);
			convertView = View.inflate(context, R.layout.item_upload_service, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
	        holder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.title_view);
	        holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.detail_listview);
			convertView.setTag(holder);
		} else
			holder = (UploadServiceViewHolder) convertView.getTag();
		
		UploadServiceBean bean = uploadList.get(position);
		if (null != bean) {
			holder.titleView.setText(bean.getName());
			
			// The row position on the title layout's tag tells the click listener which bean to
			// pass on.
			holder.titleLayout.setTag(position);
			holder.titleLayout.setOnClickListener(new UploadServiceClickListener(this));
			
			// Detail views from the reused row are cleared before this bean's items are added.
			holder.detailLayout.removeAllViews();
			ArrayList<DetailBean> list = bean.getDetail();
			if (null != list) {
				for (int i = 0; i < list.size(); i++) {
					// Null details, and details with a count of zero or less, are skipped, so a
					// bean with only zero counts shows just its title.
					if (null != list.get(i) && list.get(i).getCount() > 0) {
						UploadServiceDetailItemView uploadServiceDetailItemView = new UploadServiceDetailItemView(context);
	        			uploadServiceDetailItemView.setData(list.get(i));
	        			holder.detailLayout.addView(uploadServiceDetailItemView);
					}
				}
			}
		}

		return convertView;
	}

}

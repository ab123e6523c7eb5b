/*
 * Shows each OrderServiceTemplateBean as a numbered title over a list of detail views. getView
 * builds the title from an HTML string resource using the 1-based row number and the bean's
 * skills. It then rebuilds the row's LinearLayout with one UploadServiceDetailItemView for each
 * DetailBean whose count is above zero, collected across all of the bean's repair info entries.
 */
package com.dalberen.framework.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.DetailBean;
import com.dalberen.framework.bean.OrderServiceTemplateBean;
import com.dalberen.framework.bean.UploadServiceBean;
import com.dalberen.framework.view.UploadServiceDetailItemView;

import java.util.ArrayList;

public class ServiceMachineItemAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<OrderServiceTemplateBean> machineList;
	
	public ServiceMachineItemAdapter(Context context, ArrayList<OrderServiceTemplateBean> list) {
		this.context = context;
		this.machineList = list;
	}

	@Override
	public int getCount() {
		return null == machineList ? 0 : machineList.size();
	}

	@Override
	public Object getItem(int position) {
		return null == machineList || machineList.size() == 0 ? null : machineList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServiceMachineViewHolder holder = null;
		if (null == convertView) {
			holder = new ServiceMachineViewHolder(this);
			convertView = View.inflate(context, R.layout.item_service_machine, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.machine_title);
	        holder.itemListView = (LinearLayout) convertView.findViewById(R.id.machine_item_listview);
			convertView.setTag(holder);
		} else
			holder = (ServiceMachineViewHolder) convertView.getTag();

		OrderServiceTemplateBean bean = machineList.get(position);
		if (null != bean && null != context) {
			// The number is position + 1, so row 0 is titled as item 1. The formatted string is
			// parsed as HTML before display.
			String machine = String.format(context.getString(R.string.order_service_machine_item_reminder_title), 
				       String.valueOf(position + 1),bean.getSkills());
			holder.titleView.setText(Html.fromHtml(machine));
			// Existing children are cleared first, since a recycled row still holds the previous
			// bean's detail views.
			holder.itemListView.removeAllViews();
			ArrayList<UploadServiceBean> list = bean.getRepairInfo();
			if (null != list && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					// Repair entries that are null or have no detail list are skipped.
					if (null == list.get(i) || null == list.get(i).getDetail())
						continue;
					for (DetailBean detail : list.get(i).getDetail()) {
						// Only details with a count above zero get a view; for example, counts 2,
						// 0 and 1 add two views.
						if (detail.getCount() > 0) {
							UploadServiceDetailItemView uploadServiceDetailItemView = new UploadServiceDetailItemView(context);
	        			    uploadServiceDetailItemView.setData(detail);
	        			    holder.itemListView.addView(uploadServiceDetailItemView);
						}
					}
				}
			}
		}
		return convertView;
	}

}

/*
 * Shows repair templates as numbered rows with delete and modify buttons, and below each row a
 * vertical list of detail views built by hand. For each template the adapter walks its repair info
 * entries and their details. It adds one UploadServiceDetailItemView for each detail whose count
 * is above zero. The detail container is a plain LinearLayout with no adapter, so its children are
 * rebuilt on every bind. Button positions travel in view tags. The click listeners are built from
 * this adapter, and changeListener is kept in a package-visible field.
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
import java.util.List;

public class OrderServiceMachineAdapter extends BaseAdapter {

	private Context context;
	List<OrderServiceTemplateBean> templates;
	
	onServiceChangeInterface changeListener;
	
	public OrderServiceMachineAdapter(Context context, List<OrderServiceTemplateBean> items) {
		super();
		this.context = context;
		this.templates = items;
    }

	public void setServiceChangeListener(onServiceChangeInterface l) {
		this.changeListener = l;
	}

	@Override
	public int getCount() {
		return templates == null ? 0 : templates.size();
	}

	@Override
	public Object getItem(int position) {
		return templates == null || templates.size() == 0 ? null : templates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderServiceMachineViewHolder holder = null;
		if(convertView == null) {
			holder = new OrderServiceMachineViewHolder(this);
			convertView = View.inflate(context, R.layout.item_machine, null);
	        holder.titleView = (TextView)convertView.findViewById(R.id.title);
	        // The row's delete and modify buttons.
	        holder.deleteButton = (TextView)convertView.findViewById(R.id.delete_button);
	        holder.modifyButton = (TextView)convertView.findViewById(R.id.modify_button);
	        holder.detailLayout = (LinearLayout)convertView.findViewById(R.id.detail_listview);
	        convertView.setTag(holder);
		}
		else
	        holder = (OrderServiceMachineViewHolder)convertView.getTag();
		
		OrderServiceTemplateBean bean = templates.get(position);
		if(bean != null) {
			// One-based number: position 2 formats as "3" before the HTML is parsed.
			String text = String.format(context.getString(R.string.order_machine_item_reminder_title), String.valueOf(position + 1));
            holder.titleView.setText(Html.fromHtml(text));
            
            holder.deleteButton.setTag(position);
            // Both listeners are recreated on each bind and read the position from the button tag
            // set just before.
            holder.deleteButton.setOnClickListener(new MachineDeleteClickListener(this));
            
            holder.modifyButton.setTag(position);
            holder.modifyButton.setOnClickListener(new MachineModifyClickListener(this));
            
            ArrayList<UploadServiceBean> beans = bean.getRepairInfo();
            if(beans != null && beans.size() > 0) {
            	// Cleared before refilling, since a recycled row still holds the previous item's
            	// detail views. With no repair info the layout is only cleared.
            	holder.detailLayout.removeAllViews();
            	
            	for(int i = 0; i < beans.size(); i++) {
	            	// Skips null entries and entries without a detail list. An entry can still add
	            	// no views when all its counts are zero.
	            	if(beans.get(i) == null || beans.get(i).getDetail() == null)
	    				continue;
	    			List<DetailBean> detailBeans = beans.get(i).getDetail();
	    			for(DetailBean detailBean: detailBeans) {
	    				// Only positive counts appear. Example: details with counts [0, 2, 1] add
	    				// two views, in list order.
	    				if(detailBean.getCount() > 0) {
		    				UploadServiceDetailItemView detailItemView = new UploadServiceDetailItemView(context);
		    				detailItemView.setData(detailBean);
		    				// The colour is set after setData, so it applies whatever setData does
		    				// to the view.
		    				detailItemView.setTextColor(context.getResources().getColor(R.color.item_title_color));
		    				holder.detailLayout.addView(detailItemView);
	    				}
	    			}
            	}
            } else
            	holder.detailLayout.removeAllViews();
        }
		return convertView;
	}

	public interface onServiceChangeInterface {

		public void onDelete(OrderServiceTemplateBean bean);
		public void onModify(int position, OrderServiceTemplateBean bean);
	}
}

/*
 * Lists the service entries of an order. Each row shows a numbered title formatted from a string
 * resource and parsed as HTML, delete and modify buttons, and a nested list of the entry's repair
 * templates. Rows reuse a view holder in the view tag. Each bind tags both buttons with the row
 * position and attaches new listeners built from this adapter. The nested list gets a new
 * ServiceMachineItemAdapter on every bind. changeListener is kept in a package-visible field.
 */
package com.dalberen.framework.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.OrderServiceItemBean;
import com.dalberen.framework.bean.OrderServiceTemplateBean;
import com.dalberen.framework.widget.CustomListview;

import java.util.ArrayList;

public class OrderServiceAdapter extends BaseAdapter {

	private Context context;
	ArrayList<OrderServiceItemBean> serviceItems;
	
	onServiceChangeInterface changeListener;
	
	public OrderServiceAdapter(Context context, ArrayList<OrderServiceItemBean> items) {
		super();
		this.context = context;
		this.serviceItems = items;
    }

	public void setServiceChangeListener(onServiceChangeInterface l) {
		this.changeListener = l;
	}

	@Override
	public int getCount() {
		return serviceItems == null ? 0 : serviceItems.size();
	}

	@Override
	public Object getItem(int position) {
		return serviceItems == null || serviceItems.size() == 0 ? null : serviceItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderServiceViewHolder holder = null;
		if(convertView == null) {
			holder = new OrderServiceViewHolder(this);
			convertView = View.inflate(context, R.layout.item_service, null);
	        holder.titleView = (TextView)convertView.findViewById(R.id.title);
	        // The row's delete and modify buttons.
	        holder.deleteButton = (TextView)convertView.findViewById(R.id.delete_button);
	        holder.modifyButton = (TextView)convertView.findViewById(R.id.modify_button);
	        holder.itemList = (CustomListview)convertView.findViewById(R.id.machine_listview);
	        convertView.setTag(holder);
		}
		else
	        holder = (OrderServiceViewHolder)convertView.getTag();
		
		OrderServiceItemBean bean = serviceItems.get(position);
		if(bean != null && context != null) {
			String type = "";
			// Only the exact string "0" selects the visit label; any other value, including null,
			// gives the shop label.
			if("0".equals(bean.getService_type())) {
				type = context.getString(R.string.order_service_type_visit);
			} else
				type = context.getString(R.string.order_service_type_shop);
			
			// The row number is one-based, so position 0 formats as "1". The number is the first
			// format argument and the type label the second; the result is parsed as HTML.
			String text = String.format(context.getString(R.string.order_service_item_reminder_title), String.valueOf(position + 1), type);
            holder.titleView.setText(Html.fromHtml(text));
            
            // Tags are set on every bind so a recycled button reports its current row.
            holder.deleteButton.setTag(position);
            holder.deleteButton.setOnClickListener(new OrderServiceDeleteListener(this));
            
            holder.modifyButton.setTag(position);
            holder.modifyButton.setOnClickListener(new OrderServiceModifyListener(this));
            
            ArrayList<OrderServiceTemplateBean> beans = bean.getRepairInfos();
            // With no repair templates the nested list gets no adapter.
            if(beans != null && beans.size() > 0) {
        		// A new adapter is created on each bind, so a recycled row's nested list shows
        		// this entry's templates and not the previous ones.
        		ServiceMachineItemAdapter adapter = new ServiceMachineItemAdapter(context, beans);
        		holder.itemList.setAdapter(adapter);
            } else
            	holder.itemList.setAdapter(null);
        }
		return convertView;
	}

	/**
	 * Row callbacks; the entry's ondoor id and its one-based number are passed here as strings.
	 */
	public interface onServiceChangeInterface {

		public void onDelete(String ondoor);
	
		public void onModify(String number, String ondoor);
	}
}

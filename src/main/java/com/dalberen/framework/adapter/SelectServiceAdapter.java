/*
 * Shows service details as rows with a name, a count and add and sub buttons for changing that
 * count. The button images reflect the limits: add looks enabled only while the count is below the
 * bean's max, and sub only while the count is above zero. Each bind tags both buttons with the row
 * position and attaches new listeners built from this adapter. The count is read from the bean, so
 * a change shows only after the list is refreshed.
 */
package com.dalberen.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.DetailBean;

import java.util.List;

public class SelectServiceAdapter extends BaseAdapter {

	private List<DetailBean> details;
	private Context context;
	
	onServiceSelectInterface selectListener;
	
	public SelectServiceAdapter(Context context, List<DetailBean> beans) {
		super();
		this.context = context;
		this.details = beans;
    }

	public void setServiceSelectListener(onServiceSelectInterface l) {
		this.selectListener = l;
	}

	@Override
	public int getCount() {
		return details == null ? 0 : details.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; otherwise List.get decides what happens for a
		// position outside the list.
		return details == null || details.size() == 0 ? null : details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectServiceViewHolder holder = null;
		if(convertView == null) {
			holder = new SelectServiceViewHolder(this);
			convertView = View.inflate(context, R.layout.item_select_service, null);
	        holder.nameView = (TextView)convertView.findViewById(R.id.title);
	        holder.addButton = (ImageView)convertView.findViewById(R.id.add);
	        holder.countView = (TextView)convertView.findViewById(R.id.count);
	        holder.subButton = (ImageView)convertView.findViewById(R.id.sub);
	        convertView.setTag(holder);
		}
		else
	        holder = (SelectServiceViewHolder)convertView.getTag();
		
		DetailBean bean = details.get(position);
		if(bean != null) {
            holder.nameView.setText(bean.getName());
            
            holder.addButton.setTag(position);
            // With count 3 and max 3 the disabled image is shown. Only the image changes; the
            // click listener is still attached at the limit.
            if(bean.getCount() < bean.getMax())
            	holder.addButton.setImageResource(R.drawable.button_count_add_enable_background);
            else
            	holder.addButton.setImageResource(R.drawable.button_count_add_disable_background);
            holder.addButton.setOnClickListener(new SelectServiceAddClickListener(this));
            
            // String.valueOf is needed because setText(int) would treat the number as a string
            // resource id.
            holder.countView.setText(String.valueOf(bean.getCount()));
            
            holder.subButton.setTag(position);
            // A count of 0 shows the disabled sub image and any positive count the enabled one; as
            // with add, the listener is attached either way.
            if(bean.getCount() > 0)
            	holder.subButton.setImageResource(R.drawable.button_count_sub_enable_background);
            else
            	holder.subButton.setImageResource(R.drawable.button_count_sub_disable_background);
            holder.subButton.setOnClickListener(new SelectServiceSubClickListener(this));
        }
		return convertView;
	}

	/**
	 * Callbacks for the add and sub buttons; each passes the row position.
	 */
	public interface onServiceSelectInterface {

		public void onAdd(int position);
	
		public void onSub(int position);
	}
}

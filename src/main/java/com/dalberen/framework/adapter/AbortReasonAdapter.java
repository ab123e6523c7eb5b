/*
 * Lists abort reasons as text rows and highlights the one row whose text equals the stored
 * selected reason. That row gets the theme colour, the selected background and a visible checkbox;
 * every other row gets the unselected colour, background and an invisible checkbox. Rows are
 * inflated once and reused through a view holder kept in the row's tag. setSelectedReason only
 * stores the string and does not notify the list, so the highlight moves only after the list is
 * redrawn. Matching is by string, so two equal reason strings would both highlight.
 */
package com.dalberen.framework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.R;

import java.util.ArrayList;

public class AbortReasonAdapter extends BaseAdapter {

	private ArrayList<String> reasons;
	Context context;
	
	onReasonSelectInterface listener;
	
	/**
	 * Compared with equals against each reason in getView; null or empty means no row is
	 * highlighted.
	 */
	private String selectedReason;
	
	public AbortReasonAdapter(Context context, ArrayList<String> reasons) {
	    this.context = context;
	    this.reasons = reasons;
    }

	public void setOnReasonSelectListener(onReasonSelectInterface l) {
    	this.listener = l;
    }

	public void setSelectedReason(String reason) {
		this.selectedReason = reason;
	}

	@Override
	public int getCount() {
		return reasons == null ? 0 : reasons.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; otherwise ArrayList.get throws for a position
		// outside the list.
		return reasons == null || reasons.size() == 0 ? null : reasons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AbortReasonViewHolder holder = null;
		if(convertView == null) {
			holder = new AbortReasonViewHolder(this);
			convertView = View.inflate(context, R.layout.item_abort_reason, null);
	        holder.titleView = (TextView)convertView.findViewById(R.id.item_text);
	        holder.rootLayout = (RelativeLayout)convertView.findViewById(R.id.item_background);
	        holder.checkBox = (CheckBox)convertView.findViewById(R.id.item_checkbox);
	        convertView.setTag(holder);
		}
		else
	        holder = (AbortReasonViewHolder)convertView.getTag();
		
		if(context != null) {
            holder.titleView.setText(reasons.get(position));
            // Stores the row position on the title view on every bind, overwriting the tag a
            // recycled row carried before.
            holder.titleView.setTag(position);
            
            // Example: with selectedReason "B" and reasons [A, B], row 0 takes this branch and row
            // 1 the else. Both branches set the colour, background and checkbox, because a
            // recycled row may arrive still styled as selected.
            if(TextUtils.isEmpty(selectedReason) || !selectedReason.equals(reasons.get(position))) {
            	holder.titleView.setTextColor(context.getResources().getColor(R.color.order_abort_reason_color));
            	holder.rootLayout.setBackgroundResource(R.drawable.skill_item_unselect_background);
            	holder.checkBox.setVisibility(View.INVISIBLE);
            	
            } else {
            	holder.titleView.setTextColor(context.getResources().getColor(R.color.theme_color));
            	holder.rootLayout.setBackgroundResource(R.drawable.skill_item_select_background);
            	holder.checkBox.setVisibility(View.VISIBLE);
            }
            
            convertView.setOnClickListener(new AbortReasonClickListener(this));
        }
		return convertView;
	}

	public interface onReasonSelectInterface {

		public void onReasonSelect(int position);
	}
}

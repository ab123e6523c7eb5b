/*
 * Shows a list of fee items, each row with the fee name, an optional description in parentheses
 * and the fee amount prefixed by the money_logo string. Rows are recycled through a
 * MoneyDetailViewHolder stored as the view tag.
 */
package com.dalberen.framework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.OrderMoneyItemBean;

import java.util.ArrayList;

public class MoneyDetailAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<OrderMoneyItemBean> items;
	
	public MoneyDetailAdapter(Context context, ArrayList<OrderMoneyItemBean> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// An empty list returns null instead of indexing into it.
		return (items == null || items.size() == 0) ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MoneyDetailViewHolder holder = null;
		
		// New rows inflate money_detail_item and cache its three text views in a holder; recycled
		// rows read that holder back from the tag.
		if (convertView == null) {
			holder = new MoneyDetailViewHolder(this);
			convertView = View.inflate(context, R.layout.money_detail_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.money_title);
			holder.contentView = (TextView) convertView.findViewById(R.id.money_content);
			holder.remindView = (TextView) convertView.findViewById(R.id.money_remind);
			convertView.setTag(holder);
		} else {
			holder = (MoneyDetailViewHolder) convertView.getTag();
		}
		
		OrderMoneyItemBean moneyItem = items.get(position);
		
		if (moneyItem != null) {
			
			holder.titleView.setText(moneyItem.getFeeName());
			// Example: a description of "night" shows "(night)"; an empty one hides the view, so a
			// recycled row drops an earlier description.
			if (!TextUtils.isEmpty(moneyItem.getFeeDesc())) {
				holder.remindView.setText("(" + moneyItem.getFeeDesc() + ")");
				holder.remindView.setVisibility(View.VISIBLE);
			} else {
				holder.remindView.setVisibility(View.GONE);
			}
			// The amount is the money_logo string followed directly by getFee's value, with no
			// separator.
			if (context != null) {
				holder.contentView.setText(context.getString(R.string.money_logo) + moneyItem.getFee());
			}
			
		}
		
		return convertView;
	}
	
}

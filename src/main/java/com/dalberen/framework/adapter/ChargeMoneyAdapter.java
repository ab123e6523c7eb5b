/*
 * Shows charge items as rows with a fee name, a fee amount and a delete button. Rows reuse a view
 * holder stored in the view tag. On each bind the delete button gets a new click listener built
 * from this adapter and the row's position. The listener given to setDeleteChargeItemListener is
 * kept in a package-visible field and is not called in this class.
 */
package com.dalberen.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.ChargeMoneyBean;

import java.util.ArrayList;

public class ChargeMoneyAdapter extends BaseAdapter {

	private ArrayList<ChargeMoneyBean> chargeItems;
	private Context context;
	
	/**
	 * Package-visible and only stored by this class.
	 */
	onDeleteChargeItemListener deleteListener;
	
	public ChargeMoneyAdapter(Context context, ArrayList<ChargeMoneyBean> items) {
		super();
		this.context = context;
		this.chargeItems = items;
    }

	public void setDeleteChargeItemListener(onDeleteChargeItemListener l) {
		this.deleteListener = l;
	}

	@Override
	public int getCount() {
		return chargeItems == null ? 0 : chargeItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; otherwise ArrayList.get throws for a position
		// outside the list.
		return chargeItems == null || chargeItems.size() == 0 ? null : chargeItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChargeMoneyViewHolder holder = null;
		if(convertView == null) {
			holder = new ChargeMoneyViewHolder(this);
			convertView = View.inflate(context, R.layout.item_charge_money, null);
	        holder.titleView = (TextView)convertView.findViewById(R.id.charge_item_title);
	        holder.moneyView = (TextView)convertView.findViewById(R.id.charge_item_content);
	        // The delete button is wired to the row position below.
	        holder.deleteButton = (TextView)convertView.findViewById(R.id.charge_item_delete_button);
	        convertView.setTag(holder);
		}
		else
	        holder = (ChargeMoneyViewHolder)convertView.getTag();
		
		ChargeMoneyBean bean = chargeItems.get(position);
		// For a null bean nothing is rebound, so a recycled row keeps its previous text and delete
		// listener.
		if(bean != null) {
            holder.titleView.setText(bean.getFeeName());
            holder.moneyView.setText(bean.getFee());
            
            // Rebuilt on every bind so a recycled row's button carries the current position, not
            // the position the row was first created for.
            holder.deleteButton.setOnClickListener(new ChargeMoneyDeleteClickListener(this, position));
        }
		return convertView;
	}

	public interface onDeleteChargeItemListener {

		public void deleteItem(int position);
	}
}

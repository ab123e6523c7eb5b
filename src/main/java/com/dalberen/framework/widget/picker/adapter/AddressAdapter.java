/*
 * Feeds a list view with address rows. setItems replaces the adapter's own list and selection,
 * then asks the view to redraw. getView draws each row's name and uses the theme colour when that
 * name equals the selected item's name. Rows are recycled through a view holder stored as the
 * view's tag, so each row layout is inflated and searched only once.
 */
package com.dalberen.framework.widget.picker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.widget.picker.model.AddressItem;

import java.util.ArrayList;

public class AddressAdapter extends BaseAdapter {
    private ArrayList<AddressItem> items = new ArrayList<AddressItem>();
    private Context context;
    private AddressItem selectedItem;
    /**
     * Used only by getSelectedPosition; highlighting in getView compares names, not positions.
     */
    private int selectedPosition;

    public AddressAdapter(Context context) {
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public AddressItem getItemAt(int position) {
        return items == null ? null : items.get(position);
    }

    /**
     * Items are copied into the adapter's own list, so later changes to the caller's list don't
     * show until the next setItems call. A null list throws at addAll.
     */
    public void setItems(ArrayList<AddressItem> items, AddressItem selectedItem, int selectedPosition) {
        this.items.clear();
        this.items.addAll(items);
        this.selectedItem = selectedItem;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.picker_address_item, null);
            holder = new AddressViewHolder(this);
            holder.addressText = (TextView) convertView.findViewById(R.id.address);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }

        AddressItem item = items.get(position);
        holder.addressText.setText(item.name);

        // An empty selected name matches nothing, so no row is highlighted. Rows with the same
        // name as the selection are all highlighted.
        if (selectedItem != null && !TextUtils.isEmpty(selectedItem.name) && selectedItem.name.equals(item.name)) {
            holder.addressText.setTextColor(context.getResources().getColor(R.color.theme_color));
        } else {
            holder.addressText.setTextColor(context.getResources().getColor(R.color.picker_item_text_color));
        }

        return convertView;
    }

}

/*
 * Lists support contacts, each row showing a tip, a name and a phone number plus a dial button.
 * Rows are recycled through ContactViewHolder. Each bind attaches a new ContactDialClickListener
 * carrying that row's bean, and the listener reads this adapter's context to log the tap and start
 * the dialer.
 */
package com.dalberen.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.ContactSupportBean;

import java.util.List;

/**
 * 小二联系列表
 * 
 */
public class ContactSupportAdapter extends BaseAdapter {

    /**
     * Package-visible so the dial listener can use it for the statistics event and to start the
     * dial activity.
     */
    Context context;
    
    private List<ContactSupportBean> contacts;
    
    public ContactSupportAdapter(Context context, List<ContactSupportBean> contacts) {
        super();
        this.context = context;
        this.contacts = contacts;
    }
    
    @Override
    public int getCount() {
        return null == contacts ? 0 : contacts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise the list's get handles the position.
        return (null == contacts || contacts.size() == 0) ? null : contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        if (convertView == null) {
            holder = new ContactViewHolder(this);
            convertView = View.inflate(context, R.layout.item_contact_support, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.contactButton = (TextView) convertView.findViewById(R.id.contact_button);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        ContactSupportBean bean = contacts.get(position);
        if (null != bean) {
            holder.title.setText(bean.getSupportTip());
            holder.name.setText(bean.getSupport());
            holder.phone.setText(bean.getSupportPhone());
            // A new listener on each bind ties the dial target to the bean now shown, not to the
            // one the recycled view held before.
            holder.contactButton.setOnClickListener(new ContactDialClickListener(this, bean));
        }
        return convertView;
    }

}

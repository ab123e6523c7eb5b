/*
 * Shows a list of notices. Each bean's short title is bound into a recycled notice_item row held
 * by NoticeViewHolder.
 */
package com.dalberen.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.NoticeBean;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {

    private Context context;
    private List<NoticeBean> notices;

    public NoticeAdapter(Context context, List<NoticeBean> notices) {
        this.context = context;
        this.notices = notices;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return notices == null ? 0 : notices.size();
    }

    @Override
    public Object getItem(int position) {
        // Null for a null or empty list; otherwise the list's get handles the position.
        return (notices == null || notices.size() == 0) ? null : notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
        NoticeViewHolder holder;
        if (convertView == null) {
            holder = new NoticeViewHolder(this);
            convertView = View.inflate(context, R.layout.notice_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }
        // Set on every bind so a recycled row never keeps the previous notice's title.
        holder.titleView.setText(notices.get(position).getShort_title());
        return convertView;

    }

}

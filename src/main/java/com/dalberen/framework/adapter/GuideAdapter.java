/*
 * Shows a list of guide entries. Only each bean's short title is bound, into a recycled row held
 * by GuideViewHolder.
 */
package com.dalberen.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.GuideBean;

import java.util.List;

public class GuideAdapter extends BaseAdapter {

    private Context context;
    
    private List<GuideBean> guides;
    
    public GuideAdapter(Context context, List<GuideBean> guides) {
        super();
        this.context = context;
        this.guides = guides;
    }
    
    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return null == guides ? 0 : guides.size();
    }

    @Override
    public Object getItem(int position) {
        return (null == guides || guides.size() == 0) ? null : guides.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuideViewHolder holder;
        if (convertView == null) {
            holder = new GuideViewHolder(this);
            convertView = View.inflate(context, R.layout.guide_item, null);
            // The short title goes into the view with id time in the guide_item layout.
            holder.titleView = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (GuideViewHolder) convertView.getTag();
        }
        // Set on every bind so a recycled row never keeps the previous guide's title.
        holder.titleView.setText(guides.get(position).getShort_title());
        return convertView;
    }

}

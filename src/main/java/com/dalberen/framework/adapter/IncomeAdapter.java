/*
 * Builds income list rows from IncomeBean values with the order_item layout and recycles views
 * through IncomeViewHolder. Each bind derives the title, money label, status icon, money color,
 * request text, service time and money-type visibility from the bean's string fields, mainly its
 * status code and guaranty flag. When a bean and context are present, every branch sets each of
 * these views, so a recycled row keeps nothing from the bean it showed before. The update area is
 * always hidden and the content area always gets the bottom background.
 */
package com.dalberen.framework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.IncomeBean;

import java.util.List;

/**
 * 收入详情
 *
 */
public class IncomeAdapter extends BaseAdapter {
    
    private Context context;
    
    private List<IncomeBean> incomes;
    
    public IncomeAdapter(Context context, List<IncomeBean> incomes) {
        super();
        this.context = context;
        this.incomes = incomes;
    }
    
    @Override
    public int getCount() {
        return null == incomes ? 0 : incomes.size();
    }

    @Override
    public Object getItem(int position) {
        return (null == incomes || incomes.size() == 0) ? null : incomes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IncomeViewHolder holder;
        if (convertView == null) {
            holder = new IncomeViewHolder(this);
            convertView = View.inflate(context, R.layout.order_item, null);
            holder.orderLayout = (LinearLayout) convertView.findViewById(R.id.order_view);
            holder.nameView = (TextView) convertView.findViewById(R.id.order_name);
            holder.moneyTitleView = (TextView) convertView.findViewById(R.id.order_money_title);
            holder.statusView = (ImageView) convertView.findViewById(R.id.order_status);
            holder.requestView = (TextView) convertView.findViewById(R.id.order_request);
            holder.timeView = (TextView) convertView.findViewById(R.id.order_time);
            holder.moneyView = (TextView) convertView.findViewById(R.id.order_money);
            holder.moneyLogoView = (TextView) convertView.findViewById(R.id.order_money_logo);
            holder.moneyTypeView = (TextView) convertView.findViewById(R.id.order_money_type);
            holder.contentView = (RelativeLayout) convertView.findViewById(R.id.order_content_view);
            holder.updateView = (RelativeLayout) convertView.findViewById(R.id.order_update_view);
            convertView.setTag(holder);
        } else {
            holder = (IncomeViewHolder) convertView.getTag();
        }
        
        IncomeBean bean = incomes.get(position);
        // When the bean or the context is null, the row is returned as it was last bound.
        if (null != bean && null != context) {
            // 标题
            String cname = "1".equals(bean.getGuaranty()) ? bean.getCname() : context.getString(R.string.order_guaranty_after_cname);
            // Service type "1" reads as the shop text, and any other value, including null, reads
            // as the visit text. Both fill the order_accept_cname_title format together with the
            // name.
            String serviceType = "1".equals(bean.getService_type()) ? context.getString(R.string.order_service_type_shop) : context.getString(R.string.order_service_type_visit);
            holder.nameView.setText(String.format(context.getString(R.string.order_accept_cname_title), cname, serviceType));
            // 金额
            if ("600".equals(bean.getStatus())) {
                // Status 600 labels the amount with the income title; every other status,
                // including null, uses the assess title.
                holder.moneyTitleView.setText(R.string.order_index_money_income_title);
            } else {
                holder.moneyTitleView.setText(R.string.order_index_money_assess_title);
            }
            // 状态
            String status = null == bean.getStatus() ? "" : bean.getStatus();
            // Icons: 200 and 300 each have their own; 301, 400, 500 and 501 share the uncheck
            // icon; 600 is balanced; 601 is canceled; any other shows none.
            if (status.equals("200")) {
                holder.statusView.setImageResource(R.drawable.order_status_unbook_icon);
            } else if (status.equals("300")) {
                holder.statusView
                        .setImageResource(R.drawable.order_status_unserver_icon);
            } else if (status.equals("500")
                    || status.equals("501")
                    || status.equals("400")
                    || status.equals("301")) {
                holder.statusView.setImageResource(R.drawable.order_status_uncheck_icon);
            } else if (status.equals("600")) {
                holder.statusView
                        .setImageResource(R.drawable.order_status_balanced_icon);
            } else if (status.equals("601")) {
                holder.statusView
                        .setImageResource(R.drawable.order_status_canceled_icon);
            } else {
                // Clearing the icon keeps a recycled row from showing the previous order's status.
                holder.statusView.setImageDrawable(null);
            }
            // 金额字体颜色
            if (status.equals("200")
                    || status.equals("300")
                    || status.equals("301")
                    || status.equals("400")
                    || status.equals("501")
                    || status.equals("500")
                    || status.equals("100")) {
                // Statuses 100, 200, 300, 301, 400, 500 and 501 color the amount and its symbol
                // with the theme color, while 600, 601 and unknown codes use the content color.
                // Status 100 therefore gets the theme color but no icon.
                holder.moneyView.setTextColor(context.getResources().getColor(R.color.theme_color));
                holder.moneyLogoView.setTextColor(context.getResources().getColor(R.color.theme_color));
            } else {
                holder.moneyView.setTextColor(context.getResources().getColor(R.color.order_content_color));
                holder.moneyLogoView.setTextColor(context.getResources().getColor(R.color.order_content_color));
            }
            // 订单说明
            if (!TextUtils.isEmpty(bean.getDescription())) {
                // The description is appended directly after the request title; a null or empty
                // description leaves only the title.
                holder.requestView.setText(context.getString(R.string.order_request_title) + bean.getDescription());
            } else {
                holder.requestView.setText(context.getString(R.string.order_request_title));
            }
            // 服务时间
            if (!TextUtils.isEmpty(bean.getService_time())) {
                // The time line joins the title, a full-width colon and the service time; when
                // there is no time, the reminder text takes its place.
                holder.timeView.setText(context.getResources().getString(
                        R.string.order_detail_time_title)
                        + "："
                        + bean.getService_time());
            } else {
                holder.timeView.setText(context.getResources().getString(
                        R.string.order_detail_time_title)
                        + "："
                        + context.getResources().getString(R.string.order_write_time_reminder));
            }
            holder.moneyView.setText(bean.getIncome());
            // The money-type label shows only when guaranty is not "1" and status is not "600".
            // For example, guaranty "0" with status 300 shows it, while any order with status 600
            // hides it.
            if (!"1".equals(bean.getGuaranty()) && !"600".equals(bean.getStatus())) {
                holder.moneyTypeView.setVisibility(View.VISIBLE);
            } else {
                holder.moneyTypeView.setVisibility(View.GONE);
            }
            // Set unconditionally, so every income row has the same bottom background and no
            // update area.
            holder.contentView.setBackgroundResource(R.drawable.order_detail_bottom_background);
            holder.updateView.setVisibility(View.GONE);
            
        }
        
        return convertView;
    }

}

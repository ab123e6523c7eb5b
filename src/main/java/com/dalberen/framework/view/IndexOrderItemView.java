/*
 * Order card on the home screen. setData fills the title, status icon, request, time and amount
 * from an order bean and keeps the bean. Clicks on the card body or the contact button pass that
 * order's fields to a listener set by the caller.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.OrderBean;
import com.dalberen.framework.util.StatisticsHelper;

public class IndexOrderItemView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout contentView;
    private TextView titleView;
    private ImageView statusIcon;
    private TextView requestView;
    private TextView timeView;
    private TextView moneyView;
    private TextView moneyTypeView;
    private Button contactButton;
    /**
     * Set through setOnOrderItemClickListener; while it is null, clicks only record statistics
     * events.
     */
    private onOrderItemClickListener listener;
    
    /**
     * The last non-null order given to setData. The click handlers read it, so nothing is
     * forwarded before the first setData.
     */
    private OrderBean order;
    
    public IndexOrderItemView(Context context) {
        super(context);
        initView();
    }

    public IndexOrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.index_order_item, this);
        contentView = (RelativeLayout) findViewById(R.id.order_content_view);
        contentView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.order_title);
        statusIcon = (ImageView) findViewById(R.id.order_status);
        requestView = (TextView) findViewById(R.id.order_request);
        timeView = (TextView) findViewById(R.id.order_time);
        moneyView = (TextView) findViewById(R.id.order_money);
        moneyTypeView = (TextView) findViewById(R.id.order_money_type);
        contactButton = (Button) findViewById(R.id.order_contact_button);
        contactButton.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_contact_button:
                StatisticsHelper.recordEvent(getContext(), "index_contact_customer");
                // Passes both the primary and the second mobile number from the stored order.
                if (listener != null && order != null) {
                    listener.contactCustom(order.getMobile(), order.getMobile_second());
                }
                break;
            case R.id.order_content_view:
                StatisticsHelper.recordEvent(getContext(), "index_order_item_click");
                if (listener != null && order != null) {
                    listener.orderDetail(order.getOid());
                }
                break;
            default:
                break;
        }
    }
    
    public void setData(OrderBean order) {
        // A null order changes nothing and keeps the previously bound order and texts.
        if (order != null) {
            this.order = order;
            // Guaranty "1" shows the order's cname, and any other value shows a fixed string.
            // service_type "1" picks the shop label, else the visit label. Both values fill the
            // formatted title.
            String cname = "1".equals(order.getGuaranty()) ? order.getCname() : getResources().getString(R.string.order_guaranty_after_cname);
            String serviceType = "1".equals(order.getService_type()) ? getResources().getString(R.string.order_service_type_shop) : getResources().getString(R.string.order_service_type_visit);
            String title = String.format(getResources().getString(R.string.order_accept_cname_title), cname, serviceType);
            titleView.setText(title);
            // Only statuses 200 and 300 set an icon; any other status leaves whatever icon the
            // view showed before.
            if ("200".equals(order.getStatus())) {
                statusIcon.setImageResource(R.drawable.order_status_unbook_icon);
            } else if ("300".equals(order.getStatus())) {
                statusIcon.setImageResource(R.drawable.order_status_unserver_icon);
            }
            if ("1".equals(order.getGuaranty())) {
                // For guaranty "1" the request falls back from description to service template to
                // the bare label. For example, an empty description with a template set shows the
                // label plus the template.
                if (!TextUtils.isEmpty(order.getDescription())) {
                    requestView.setText(getResources().getString(R.string.order_index_request_title) + order.getDescription());
                } else if (!TextUtils.isEmpty(order.getServiceTemplate())) {
                    requestView.setText(getResources().getString(R.string.order_index_request_title) + order.getServiceTemplate());
                } else {
                    requestView.setText(getResources().getString(R.string.order_index_request_title));
                }
            } else {
                // Other orders skip the template and use the description or the bare label.
                if (!TextUtils.isEmpty(order.getDescription())) {
                    requestView.setText(getResources().getString(R.string.order_index_request_title) + order.getDescription());
                } else {
                    requestView.setText(getResources().getString(R.string.order_index_request_title));
                }
            }
            // An empty service time shows a reminder string after the time label instead of a
            // time.
            if (TextUtils.isEmpty(order.getService_time())) {
                timeView.setText(getResources().getString(R.string.order_detail_time_title) + "：" + getResources().getString(R.string.order_write_time_reminder));
            } else {
                timeView.setText(getResources().getString(R.string.order_detail_time_title) + "：" + order.getService_time());
            }
            moneyView.setText(order.getMoney());
            // The money-type label is hidden for guaranty "1" orders and shown for all others.
            if ("1".equals(order.getGuaranty())) {
                moneyTypeView.setVisibility(View.GONE);
            } else {
                moneyTypeView.setVisibility(View.VISIBLE);
            }
        }
    }
    
    public void setOnOrderItemClickListener(onOrderItemClickListener listener) {
        this.listener = listener ;
    }
    
    /**
     * Callbacks for the contact button and for a tap on the order body.
     */
    public interface onOrderItemClickListener {
    
        public void contactCustom(String mobile, String mobileSecond);
        
        public void orderDetail(String oid);
    }

}

/*
 * One reminder row on the home screen for the no-order state. setItemTitle shows or hides the row
 * from a bean and builds its text as the bean's own text followed by a colored reminder string
 * chosen by type.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.NoOrderItemBean;

/**
 * 主页面无订单提示的view
 */
public class IndexNoOrderItemView extends LinearLayout {

    private TextView titleView;

    public IndexNoOrderItemView(Context context) {

        super(context);

        initView();
    }

    public IndexNoOrderItemView(Context context, AttributeSet attrs) {

        super(context, attrs);

        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.index_no_order_item_view, this);
        titleView = (TextView) findViewById(R.id.item_title);

    }

    public void setItemTitle(NoOrderItemBean data) {
        // A null bean changes nothing, so the row keeps its previous visibility and text.
        if (data != null) {
            if (data.isShow()) {
                setVisibility(View.VISIBLE);
                String reminder;
                // Types 1 to 4 select the address, level, skill and experience reminders; any
                // other type falls back to the address reminder.
                switch (data.getType()) {
                    case 1:
                        reminder = getResources().getString(R.string.index_no_order_address_reminder);
                        break;
                    case 2:
                        reminder = getResources().getString(R.string.index_no_order_level_reminder);
                        break;
                    case 3:
                        reminder = getResources().getString(R.string.index_no_order_skill_reminder);
                        break;
                    case 4:
                        reminder = getResources().getString(R.string.index_no_order_experience_reminder);
                        break;
                    default:
                        reminder = getResources().getString(R.string.index_no_order_address_reminder);
                        break;
                }
                // With empty bean text the title is left as it was, even though the row has been
                // made visible.
                if (!TextUtils.isEmpty(data.getTxt())) {
                    String showStr = data.getTxt() + reminder;
                    SpannableString ss = new SpannableString(showStr);
                    // Only the appended reminder is colored. For bean text of 3 chars and a
                    // reminder of 2, showStr has length 5 and the span covers 3 to 5.
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.index_no_order_item_reminder_text_color)), showStr.length()
                            - reminder.length(), showStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleView.setText(ss);
                }
            } else {
                setVisibility(View.GONE);
            }
        }

    }

}

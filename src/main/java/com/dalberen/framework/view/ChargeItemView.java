/*
 * Row view for one charge entry: it inflates the charge item layout, and setData either fills the
 * title and amount from a bean or hides the row when either value is missing.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.ChargeMoneyBean;

public class ChargeItemView extends RelativeLayout implements View.OnClickListener {

    private TextView titleView;
    private TextView contentView;
    private TextView deleteButton;
    
    public ChargeItemView(Context context) {
        super(context);
        initViews();
    }

    public ChargeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Both constructors share this method, so rows created in code and rows inflated from XML get
     * the same child views and the same click listener on the delete button.
     */
    private void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.item_charge_money, this);
        titleView = (TextView) findViewById(R.id.charge_item_title);
        contentView = (TextView) findViewById(R.id.charge_item_content);
        deleteButton = (TextView) findViewById(R.id.charge_item_delete_button);
        deleteButton.setOnClickListener(this);
    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.charge_item_delete_button:
                break;
            default:
                break;
        }
    }
    
    public void setData(ChargeMoneyBean data) {
        // A null bean, an empty fee name or an empty fee each hides the row. For example, a name
        // with an empty fee gives GONE, and a later call with both fields set shows the row again.
        if (data == null || TextUtils.isEmpty(data.getFeeName()) || TextUtils.isEmpty(data.getFee())) {
            setVisibility(View.GONE);
        } else {
            titleView.setText(data.getFeeName());
            contentView.setText(data.getFee());
            setVisibility(View.VISIBLE);
        }
    }

}

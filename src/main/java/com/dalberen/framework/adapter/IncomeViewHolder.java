/*
 * Plain holder of one income order row's views plus the adapter that owns the row; its
 * package-private fields can be set and read only inside framework.adapter.
 */
package com.dalberen.framework.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 收入详情，订单ViewHolder
 *
 */
public class IncomeViewHolder {

    /**
     * Views of one order_item row, kept as the row's tag by IncomeAdapter.
     */
    LinearLayout orderLayout;
    
    TextView nameView;
    
    TextView moneyTitleView;
    
    ImageView statusView;
    
    TextView requestView;
    
    TextView timeView;
    
    TextView moneyView;
    
    TextView moneyLogoView;
    
    TextView moneyTypeView;
    
    RelativeLayout contentView;
    
    RelativeLayout updateView;
    
    /**
     * Fixed at construction; the holder never replaces it.
     */
    final IncomeAdapter adapter;
    
    public IncomeViewHolder(IncomeAdapter adapter) {
        this.adapter = adapter;
    }
    
}

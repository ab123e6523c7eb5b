/*
 * Caches the title view of a guide row for reuse by GuideAdapter.
 */
package com.dalberen.framework.adapter;

import android.widget.TextView;

public class GuideViewHolder {

    TextView titleView;
    
    final GuideAdapter adapter;
    
    public GuideViewHolder(GuideAdapter adapter) {
        this.adapter = adapter;
    }
    
}

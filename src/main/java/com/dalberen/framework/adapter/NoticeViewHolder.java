/*
 * Caches the title view of a notice row for reuse by NoticeAdapter.
 */
package com.dalberen.framework.adapter;

import android.widget.TextView;

public class NoticeViewHolder {

    TextView titleView;

    final NoticeAdapter adapter;

    public NoticeViewHolder(NoticeAdapter adapter) {
        this.adapter = adapter;
    }
}

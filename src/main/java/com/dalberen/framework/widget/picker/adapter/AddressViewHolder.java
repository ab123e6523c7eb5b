/*
 * Caches a row's address TextView, found once per inflated row, plus its owning adapter.
 */
package com.dalberen.framework.widget.picker.adapter;

import android.widget.TextView;

class AddressViewHolder {
    TextView addressText;
    final AddressAdapter owner;

    AddressViewHolder(AddressAdapter adapter) {
        owner = adapter;
    }
}

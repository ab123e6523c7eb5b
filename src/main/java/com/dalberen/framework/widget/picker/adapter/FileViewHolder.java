/*
 * Holds a row's name text and icon views, and a reference to an AdapterStub owner.
 */
package com.dalberen.framework.widget.picker.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FileViewHolder {
    TextView nameText;
    ImageView icon;
    final AdapterStub owner;

    FileViewHolder(AdapterStub adapterStub) {
        owner = adapterStub;
    }
}

/*
 * Caches the four text views of a support contact row so that recycled rows skip findViewById.
 */
package com.dalberen.framework.adapter;

import android.widget.TextView;

public class ContactViewHolder {

    TextView title;
    TextView name;
    TextView phone;
    TextView contactButton;
    final ContactSupportAdapter adapter;

    public ContactViewHolder(ContactSupportAdapter adapter) {
        this.adapter = adapter;
    }

}

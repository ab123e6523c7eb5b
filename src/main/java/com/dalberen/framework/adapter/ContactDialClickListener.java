/*
 * Handles the dial button of a support contact row by logging a statistics event and opening the
 * phone dialer with the contact's number, using the adapter's context; it does nothing when that
 * context is null.
 */
package com.dalberen.framework.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalberen.framework.bean.ContactSupportBean;
import com.dalberen.framework.util.StatisticsHelper;

class ContactDialClickListener implements View.OnClickListener {

    final ContactSupportAdapter adapter;
    final ContactSupportBean bean;

    ContactDialClickListener(ContactSupportAdapter adapter, ContactSupportBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // 点击联系小二 - 拨打电话
        if (null != adapter.context) {
            StatisticsHelper.recordEvent(adapter.context, "order_contact_service_dial");
            // ACTION_DIAL only shows the number in the dialer; the user still places the call.
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getSupportPhone()));
            adapter.context.startActivity(dialIntent);
        }
    }

}

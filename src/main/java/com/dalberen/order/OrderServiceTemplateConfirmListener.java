/*
 * On click, dismisses the dialog. When the network check passes and a template was supplied, it
 * asks OrderServiceDetailActivity to delete the machine identified by the template's repair id.
 */
package com.dalberen.order;

import android.view.View;

import com.dalberen.framework.bean.OrderServiceTemplateBean;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.widget.MessageDialog;

class OrderServiceTemplateConfirmListener implements View.OnClickListener {
    final OrderServiceDetailActivity activity;
    final MessageDialog dialog;
    final OrderServiceTemplateBean template;

    OrderServiceTemplateConfirmListener(OrderServiceDetailActivity activity, MessageDialog dialog, OrderServiceTemplateBean template) {
        this.activity = activity;
        this.dialog = dialog;
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // With a null template or no network, the click only closes the dialog and no request is
        // sent.
        if (NetworkUtils.checkNetwork(true) && template != null) {
            activity.deleteMachine(template.getRepairId());
        }
    }
}

/*
 * Handles the cancel button of the cash password dialog. It only dismisses the dialog, so no
 * withdrawal request is made.
 */
package com.dalberen.user;

import android.view.View;

import com.dalberen.framework.widget.CashPasswordDialog;

class CashCancelClickListener implements View.OnClickListener
{
    final CashActivity activity;
    final CashPasswordDialog dialog;
    
    CashCancelClickListener(CashActivity activity, CashPasswordDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v)
    {
        this.dialog.dismiss();
    }
}

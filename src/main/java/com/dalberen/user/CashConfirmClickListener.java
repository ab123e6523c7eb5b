/*
 * Handles the confirm button of the cash password dialog. It closes the dialog and then starts a
 * withdrawal using the activity's money field text, read at the moment of the click.
 */
package com.dalberen.user;

import android.view.View;

import com.dalberen.framework.widget.CashPasswordDialog;

class CashConfirmClickListener implements View.OnClickListener
{
    final CashActivity activity;
    final CashPasswordDialog dialog;
    
    CashConfirmClickListener(CashActivity activity, CashPasswordDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v)
    {
        this.dialog.dismiss();
        this.activity.withdraw(this.activity.moneyEdit.getText().toString());
    }
}

/*
 * Confirmation screen for a submitted withdrawal: onCreate fills the record row from the
 * CashExtractInfo extra, and the title bar's left text calls onBackKeyDown, which sets the result
 * and closes the screen.
 */
package com.dalberen.cash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.bean.CashExtractInfo;

/**
 * Shows the withdrawal just submitted (bank, account, amount) as waiting for transfer. Leaving
 * returns the amount as "user_balance", which CashActivity takes off the balance.
 */
public class CashDetailActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Null when the starting intent carries no cash_extract_info extra.
     */
    private CashExtractInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the withdrawal record row layout; the bank type is shown in its time view.
        setView(R.layout.cash_record_item);
        getTitleBar().setTitleText("提现");
        getTitleBar().setLeftText(R.string.go_back_title);
        getTitleBar().getLeftText().setOnClickListener(this);
        info = (CashExtractInfo) getIntent().getSerializableExtra("cash_extract_info");
        if (info != null) {
            ((TextView) findViewById(R.id.tv_cash_record_time)).setText(info.bankType);
            ((TextView) findViewById(R.id.tv_cash_record_money)).setText(getString(R.string.money_logo) + info.money);
            ((TextView) findViewById(R.id.tv_cash_record_account)).setText(getString(R.string.cash_account) + info.account);
        }
        // Set whether or not info exists, so the waiting status always shows.
        TextView statusView = (TextView) findViewById(R.id.tv_cash_record_status);
        statusView.setTextColor(getResources().getColor(R.color.theme_color));
        statusView.setText(R.string.cash_record_wait_transfer);
    }

    @Override
    protected void onBackKeyDown() {
        Intent data = new Intent();
        if (info != null) {
            data.putExtra("user_balance", info.money);
        }
        // Result code 2 is sent even without info, and then carries no user_balance extra.
        setResult(2, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        onBackKeyDown();
    }
}

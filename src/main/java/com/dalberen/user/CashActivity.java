/*
 * Withdraws money to a bank card. The balance comes from the "user_info" extra, or "0" without it,
 * and BankListRequest loads the cards into a CardAdapter, with the amount field and commit button
 * in a footer under the list. Input is cut to whole numbers without a leading zero, and commit is
 * enabled only for amounts from 1 up to the balance. Commit opens a CashPasswordDialog whose
 * confirm and cancel listeners are separate classes, and withdraw then disables the button and
 * calls CashExtractRequest with CashApplyCallback. A result with request code 2 and a
 * "user_balance" extra updates the user and returns it to the caller with result 2.
 */
package com.dalberen.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.cash.CashRecordActivity;
import com.dalberen.framework.adapter.CardAdapter;
import com.dalberen.framework.bean.CardBean;
import com.dalberen.framework.bean.UserBean;
import com.dalberen.framework.bean.response.ResponseCardBean;
import com.dalberen.framework.request.BankListRequest;
import com.dalberen.framework.request.CashExtractRequest;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.util.NumberUtils;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.framework.widget.CashPasswordDialog;

import java.util.ArrayList;

public class CashActivity extends BaseFragmentActivity implements TextWatcher, View.OnClickListener {
    EditText moneyEdit;
    Button commitButton;
    ListView cardListView;
    CardAdapter cardAdapter;
    ArrayList<CardBean> cards = new ArrayList<CardBean>();
    private String balance;
    private UserBean userBean;

    private void initTitleBar() {
        getTitleBar().setTitleText("提现");
        getTitleBar().setRightText(R.string.cash_record_title);
        getTitleBar().getRightText().setOnClickListener(this);
        getTitleBar().setLeftText(R.string.go_back_title);
        getTitleBar().getLeftText().setOnClickListener(this);
    }

    /**
     * 提交提现申请
     */
    final void withdraw(String amount) {
        // An empty selected card id shows the network error toast and sends nothing.
        String cardId = cardAdapter.getSelectedCardId();

        if (TextUtils.isEmpty(cardId)) {
            ToastUtils.showToast(R.string.network_error);
        } else {
            if (commitButton != null) {
                // Disabled before sending so a second tap cannot submit again while the request is
                // pending.
                commitButton.setEnabled(false);
            }
            new CashExtractRequest(cardId, amount).submitCash(new CashApplyCallback(this, ResponseCardBean.class, amount));

        }
    }

    private void initViews() {
        cardListView = (ListView) findViewById(R.id.card_listview);
        cardAdapter = new CardAdapter(this, cards);
        // The footer is inflated with a null parent and added before setAdapter; moneyEdit and
        // commitButton are found inside it, not in the activity layout.
        View footer = LayoutInflater.from(this).inflate(R.layout.activity_cash_footer, null);
        moneyEdit = (EditText) footer.findViewById(R.id.et_cash_get_money);
        moneyEdit.addTextChangedListener(this);
        // Needs balance to be set already, which is why onCreate reads the extra before calling
        // initViews.
        if (!TextUtils.isEmpty(balance)) {
            moneyEdit.setHint(String.format(getString(R.string.cash_number_reminder), balance));
        }
        cardListView.addFooterView(footer);
        cardListView.setAdapter(cardAdapter);
        commitButton = (Button) footer.findViewById(R.id.cash_commit);
        commitButton.setOnClickListener(this);
        cardListView.setVisibility(View.GONE);
    }

    /**
     * 获得用户银行卡列表
     */
    private void loadCards() {
        new BankListRequest().loadBanks(new CashCardCallback(this, ResponseCardBean.class));
    }

    /**
     * 显示提现对话框
     */
    private void confirmWithdraw() {
        // Guards against a missing adapter; the card selection is checked before the password
        // dialog is built with the typed amount.
        if (cardAdapter == null) {
            ToastUtils.showToast(R.string.network_error);
            return;
        }

        if (TextUtils.isEmpty(cardAdapter.getSelectedCardId())) {
            ToastUtils.showToast(R.string.please_select_extract_card);
        } else {
            CashPasswordDialog dialog = new CashPasswordDialog(this, null, moneyEdit.getText().toString());
            dialog.show();
            dialog.setConfirmListener(new CashConfirmClickListener(this, dialog));
            dialog.setCancelListener(new CashCancelClickListener(this, dialog));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text disables commit, while text containing a dot leaves the button unchanged here
        // because onTextChanged truncates it. A parse failure leaves both values at 0, which keeps
        // commit disabled. For example, balance "500" with input "200" gives 500 − 200 = 300 ≥ 0
        // and 200 > 0, so commit is enabled; input "600" gives −100, so it is disabled.
        if (TextUtils.isEmpty(s.toString())) {
            commitButton.setEnabled(false);
        } else if (!s.toString().contains(".")) {
            int editableMoney = 0, userBalance = 0;
            try {
                editableMoney = Integer.valueOf(s.toString());
                userBalance = Integer.valueOf(balance);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (userBalance - editableMoney >= 0 && editableMoney > 0) {
                commitButton.setEnabled(true);
            } else {
                commitButton.setEnabled(false);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled, and it also needs a "user_balance" extra.
        if (requestCode == 2 && data != null && data.hasExtra("user_balance")) {
            String remainBalance = data.getStringExtra("user_balance");

            if (userBean != null) {
                // The new balance is NumberUtils.subtractAmount of the current balance and the
                // returned value; it is sent back with result code 2 and the activity finishes.
                // Without userBean nothing happens.
                userBean.setBalance(NumberUtils.subtractAmount(balance, remainBalance));
                Intent intent = new Intent();
                intent.putExtra("user_info", userBean);
                setResult(2, intent);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menubar_left_textview:
                finish();
                break;

            case R.id.cash_commit:
                confirmWithdraw();
                break;

            case R.id.menubar_right_textview:
                Intent intent = new Intent(this, CashRecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_cash);
        if (getIntent() != null && getIntent().hasExtra("user_info")) {
            userBean = (UserBean) getIntent().getSerializableExtra("user_info");
            // The balance is kept as a string, and afterTextChanged parses it as an integer.
            balance = userBean.getBalance();

        } else {
            balance = "0";
        }
        initTitleBar();
        initViews();
        // Cards load right away through the same path a refresh uses.
        onDataRefresh();
    }

    @Override
    public void onDataRefresh() {
        mState = STATE_INIT;

        if (NetworkUtils.isNetworkAvailable(true)) {
            loadCards();
        } else {
            showNoNetView();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Everything from the first dot onward is dropped, so "12.5" becomes "12", and the cursor
        // moves to the end.
        if (s.toString().contains(".")) {
            s = s.toString().subSequence(0, s.toString().indexOf("."));
            moneyEdit.setText(s);
            moneyEdit.setSelection(s.length());
        }
        // One leading zero is removed per pass: "05" becomes "5". Because setText calls the
        // watcher again, "005" is stripped twice to reach "5". The cursor is left at position 0.
        if (s.toString().startsWith("0")) {
            moneyEdit.setText(s.subSequence(1, s.length()));
            moneyEdit.setSelection(0);
        }
    }
}

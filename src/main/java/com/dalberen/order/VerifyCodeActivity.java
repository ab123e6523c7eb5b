/*
 * Screen where a four-character verification code is entered for an order. The next-step button
 * starts disabled, and a text watcher that receives this activity is attached to the code field.
 * Submitting sends the code through submitType9, and the resend link requests a new code through
 * submitType8. startCountdown runs a countdown task every second starting from 60, and onDestroy
 * cancels its timer. Leaving with text in the field asks before discarding.
 */
package com.dalberen.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.OrderAction;
import com.dalberen.framework.util.ToastUtils;

import java.util.Timer;

public class VerifyCodeActivity extends BaseFragmentActivity implements View.OnClickListener {

    String orderId;

    private String mobile;

    /**
     * Seconds shown by the resend countdown; startCountdown resets it to 60 and the countdown task
     * receives this activity.
     */
    int countdownSeconds = 60;

    /**
     * Null until startCountdown runs; onDestroy cancels it and clears it.
     */
    Timer countdownTimer;

    EditText verifyCodeEdit;

    Button nextStepButton;

    TextView resendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_verify_code);
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("order_id");
            mobile = getIntent().getStringExtra("order_mobile");
        }
        initTitleBar();
        initViews();
    }

    private void initViews() {
        nextStepButton = (Button) findViewById(R.id.next_step_button);
        nextStepButton.setOnClickListener(this);
        // Starts disabled; the text watcher receives this activity and can reach this
        // package-private button.
        nextStepButton.setEnabled(false);
        nextStepButton.setText(R.string.button_next_step_text);
        resendButton = (TextView) findViewById(R.id.resend_code_button);
        resendButton.setOnClickListener(this);
        verifyCodeEdit = (EditText) findViewById(R.id.order_verify_code);
        verifyCodeEdit.addTextChangedListener(new VerifyCodeTextWatcher(this));
    }

    private void submitVerifyCode(String code){
        OrderAction action = new OrderAction(orderId);
        action.setCode(code);
        action.submitType9(new VerifyCodeSubmitCallback(this, ResponseStatusBean.class));
    }

    private void initTitleBar() {
        getTitleBar().setLeftText(R.string.go_back_title);
        getTitleBar().setTitleText(R.string.apply_finish_title);
        getTitleBar().getLeftText().setOnClickListener(this);
    }

    private void resendCode(){
        // Without an order id no request is sent; VerifyCodeSendCallback handles the reply.
        if (orderId == null || TextUtils.isEmpty(orderId)) {
            return;
        }
        OrderAction action = new OrderAction(orderId);
        action.submitType8(new VerifyCodeSendCallback(this, ResponseStatusBean.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown task from running after the screen is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    final void startCountdown() {
        // Each call resets the count to 60 and creates a new Timer whose task first runs after one
        // second and then every second.
        countdownSeconds = 60;
        countdownTimer = new Timer();
        countdownTimer.schedule(new VerifyCodeCountdownTask(this), 1000, 1000);
    }

    public void goBack() {
        String code = verifyCodeEdit.getText().toString();
        // An empty field closes the screen at once; any typed text brings up the discard prompt
        // instead.
        if (code == null || code.length() <= 0) {
            finish();
        } else {
            showDropMessageDialog();
        }

    }

    @Override
    protected void onBackKeyDown() {
        goBack();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.resend_code_button:
                resendCode();
                break;
            case R.id.next_step_button:
                String code = verifyCodeEdit.getText().toString();
                // Only exactly four characters are submitted; e.g. "123" or "12345" show the
                // empty-code toast.
                if (code.length() == 4) {
                    submitVerifyCode(code);
                } else {
                    ToastUtils.showToast(R.string.data_verify_code_is_empty);
                }
                break;
            case R.id.menubar_left_textview:
                goBack();
                break;
            default:
                break;
        }
    }

}

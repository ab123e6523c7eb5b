/*
 * Binds a new phone number after the old one was verified. It reads the previously checked code
 * from the "verify_code" extra and lets the user request an SMS for the new number through
 * UserSendCodeCallback and its countdown timer. It then sends the new number, new code and old
 * code to TechnicianRequest.bindMobile. On success, BindPhoneCallback returns the new number to
 * the caller under result code 2.
 */
package com.dalberen.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseObjectBean;
import com.dalberen.framework.request.SmsRequest;
import com.dalberen.framework.request.TechnicianRequest;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.util.ToastUtils;

import java.util.Timer;

/**
 * 修改手机号.
 */
public class UserPhoneActivity extends BaseFragmentActivity implements View.OnClickListener {

    EditText phoneEdit;
    Button verifyButton, commitButton;
    EditText codeEdit;
    /**
     * Created by UserSendCodeCallback and stopped by the countdown classes when the count ends or
     * the button is gone. onDestroy also cancels it.
     */
    Timer timer = null;
    int countdown = 60;  // 倒计时的时间
    private TextWatcher textWatcher = new UserPhoneTextWatcher(this);
    /**
     * Code verified on CheckUserPhoneActivity; it is passed unchanged as the third argument of
     * bindMobile.
     */
    private String verifyCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_user_phone);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("verify_code")) {
            verifyCode = intent.getStringExtra("verify_code");
        }
        initTitleBar();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 初始化TitleBar.
     */
    private void initTitleBar() {
        getTitleBar().setLeftText(R.string.go_back_title);
        getTitleBar().setTitleText(R.string.user_phone_title);
        getTitleBar().getLeftText().setOnClickListener(this);
    }

    /**
     * 初始化Views.
     */
    private void initViews() {
        verifyButton = (Button) findViewById(R.id.btn_user_phone_verify);
        commitButton = (Button) findViewById(R.id.btn_user_phone_commit);
        phoneEdit = (EditText) findViewById(R.id.et_user_phone_new_num);
        codeEdit = (EditText) findViewById(R.id.et_user_phone_verify_code);

        // UserPhoneTextWatcher calls modifyUserPhoneNum as soon as four code characters are
        // present.
        codeEdit.addTextChangedListener(textWatcher);

        verifyButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    /**
     * 请求验证码.
     */
    private void requestVerifyCode() {
        String phoneNum = phoneEdit.getText().toString();
        // The rule is non-empty, exactly 11 characters and a leading "1". Failing input only shows
        // a toast.
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11 && phoneNum.startsWith("1")) {
            new SmsRequest().sendShortMessage(phoneNum,
                    new UserSendCodeCallback(this, ResponseObjectBean.class));
        } else {
            ToastUtils.showToast(R.string.please_input_right_phone_num);
        }
    }

    /**
     * 修改用户手机号.
     */
    public void modifyUserPhoneNum() {
        final String phoneNum = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11 && phoneNum.startsWith("1")) {
            // Stays disabled during the request; BindPhoneCallback.onFinish turns it back on.
            if (commitButton != null) {
                commitButton.setEnabled(false);
            }
            // phoneNum also goes to BindPhoneCallback, which returns that same value as
            // "user_phone" on success.
            new TechnicianRequest().bindMobile(phoneNum, code, verifyCode,
                    new BindPhoneCallback(this, phoneNum));
        } else {
            ToastUtils.showToast(R.string.please_input_right_phone_num);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_user_phone_verify:
                if (NetworkUtils.checkNetwork(true)) {
                    requestVerifyCode();
                }
                break;


            case R.id.btn_user_phone_commit:
                // Does the same as typing the fourth code character, but only after a network
                // check.
                if (NetworkUtils.checkNetwork(true)) {
                    modifyUserPhoneNum();
                }
                break;

            case R.id.menubar_left_textview:
                finish();
                break;

            default:
                break;
        }

    }
}

/*
 * Lets the user prove they own a phone number before changing it. The verify button sends an SMS
 * through SmsRequest with CheckSendCodeCallback, which drives a countdown on timer. Typing four
 * code characters, or pressing commit, sends the code to be checked. On success,
 * CheckVerifyCodeCallback opens UserPhoneActivity with request code 2. When that screen returns a
 * new number, the user bean is updated and handed to this activity's caller under result code 2.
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
import com.dalberen.framework.bean.UserBean;
import com.dalberen.framework.bean.response.ResponseObjectBean;
import com.dalberen.framework.request.SmsRequest;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.util.ToastUtils;

import java.util.Timer;

/**
 * 验证手机 .
 */
public class CheckUserPhoneActivity extends BaseFragmentActivity implements View.OnClickListener {

    EditText phoneEdit;

    Button verifyButton, commitButton;

    EditText codeEdit;

    /**
     * Created and replaced by CheckSendCodeCallback and cleared by the countdown classes.
     * onDestroy cancels it so ticks stop once the screen closes.
     */
    Timer timer = null;

    /**
     * Written from both the timer thread and the UI thread. The updater sets it back to 60 after
     * it reaches 0.
     */
    int countdown = 60;  // 倒计时的时间
    private UserBean user;   // 修改手机所需的用户的其它信息
    private TextWatcher textWatcher = new CheckPhoneTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_check_phone);
        Intent intent = getIntent();
        // Without the "user_info" extra, user stays null. The field is then not prefilled and no
        // result is set when a new number comes back.
        if (intent != null && intent.hasExtra("user_info")) {
            user = (UserBean) intent.getSerializableExtra("user_info");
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
        getTitleBar().setTitleText(R.string.check_user_phone_title);
        getTitleBar().getLeftText().setOnClickListener(this);
    }

    /**
     * 初始化Views.
     */
    private void initViews() {
        verifyButton = (Button) findViewById(R.id.btn_user_phone_verify);
        commitButton = (Button) findViewById(R.id.btn_user_phone_commit);
        phoneEdit = (EditText) findViewById(R.id.et_user_phone_new_num);
        if (user != null && !TextUtils.isEmpty(user.getMobile())) {
            phoneEdit.setText(user.getMobile());
        }
        codeEdit = (EditText) findViewById(R.id.et_user_phone_verify_code);

        // Lets CheckPhoneTextWatcher check the code automatically at four characters.
        codeEdit.addTextChangedListener(textWatcher);

        verifyButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    /**
     * 请求验证码.
     */
    private void requestVerifyCode() {
        String phoneNum = phoneEdit.getText().toString();
        // A valid number is non-empty, exactly 11 characters and starts with "1". Anything else
        // only shows a toast and sends nothing.
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11 && phoneNum.startsWith("1")) {
            new SmsRequest().sendShortMessage(phoneNum,
                    new CheckSendCodeCallback(this, ResponseObjectBean.class));
        } else {
            ToastUtils.showToast(R.string.please_input_right_phone_num);
        }
    }

    /**
     * 检验验证码.
     */
    public void checkVerifyCode() {
        String phoneNum = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        if (!TextUtils.isEmpty(phoneNum)
                && phoneNum.length() == 11
                && phoneNum.startsWith("1")) {
            // Stays disabled while the check runs; CheckVerifyCodeCallback.onFinish turns it back
            // on.
            if (commitButton != null) {
                commitButton.setEnabled(false);
            }
            new SmsRequest().checkCode(phoneNum, code,
                    new CheckVerifyCodeCallback(this, ResponseObjectBean.class, code));
        } else {
            ToastUtils.showToast(R.string.please_input_right_phone_num);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one CheckVerifyCodeCallback uses to start UserPhoneActivity.
        // BindPhoneCallback there puts the new number in "user_phone".
        if (requestCode == 2) {
            if (data != null && data.hasExtra("user_phone")) {
                String phone = data.getStringExtra("user_phone");
                if (user != null) {
                    user.setMobile(phone);
                    Intent intent = new Intent();
                    intent.putExtra("user_info", user);
                    this.setResult(2, intent);
                }
                // Finishes whenever a new number came back, even if user is null and no result was
                // set. Backing out of UserPhoneActivity without binding leaves this screen open.
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_user_phone_verify:
                // Both network actions run only after NetworkUtils.checkNetwork(true) passes.
                if (NetworkUtils.checkNetwork(true)) {
                    requestVerifyCode();
                }
                break;


            case R.id.btn_user_phone_commit:
                if (NetworkUtils.checkNetwork(true)) {
                    checkVerifyCode();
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

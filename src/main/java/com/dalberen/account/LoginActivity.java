/*
 * Phone-number login screen with a two-step flow. Tapping the verify button sends a status check
 * for the phone; PhoneStatusCallback then requests either a register code or a login code, and the
 * matching code callback records the choice in loginType and starts CountdownTask. Tapping the
 * login button then calls quickRegister or phoneLogin according to loginType. PhoneTextWatcher and
 * VerifyCodeTextWatcher enable the two buttons as the fields change, and the callbacks read and
 * write this activity's package-private fields directly.
 */
package com.dalberen.account;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.account.passport.PassportApi;
import com.dalberen.account.bean.PhoneStatusBean;
import com.dalberen.account.bean.UserBean;
import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.http.HttpCallback;
import com.dalberen.framework.request.LoginRequest;
import com.dalberen.framework.bean.response.ResponseUserAuthorityBean;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.util.ToastUtils;

public class LoginActivity extends BaseFragmentActivity implements View.OnClickListener {
    static final int LOGIN_TYPE_REGISTER = 1;
    static final int LOGIN_TYPE_LOGIN = 2;
    /**
     * Stays 0 until a code request succeeds; RegisterCodeCallback sets LOGIN_TYPE_REGISTER,
     * LoginCodeCallback sets LOGIN_TYPE_LOGIN, and the login button branches on the value.
     */
    int loginType = 0;
    EditText phoneInput;
    EditText verifyCodeInput;
    TextView loginButton;
    TextView verifyButton;
    TextView signReminder;
    CountdownTask verifyTask;
    /**
     * Read by PhoneTextWatcher, which enables the verify button only while this is true.
     */
    boolean agreed = true;
    /**
     * One callback instance per kind, reused for every code request this activity sends.
     */
    private HttpCallback registerCodeCallback = new RegisterCodeCallback(this);
    private HttpCallback loginCodeCallback = new LoginCodeCallback(this);

    private void initTitleBar() {
        getTitleBar().showTitleIcon();
        getTitleBar().hideLeftViews();
        getTitleBar().hideRightViews();
    }

    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.login_input_phone);
        verifyCodeInput = (EditText) findViewById(R.id.login_input_verifycode);
        verifyButton = (TextView) findViewById(R.id.login_vertify_button);
        loginButton = (TextView) findViewById(R.id.login_button);
        signReminder = (TextView) findViewById(R.id.login_sign_reminder);

        verifyButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        signReminder.setOnClickListener(this);

        // The reminder is the tips text followed by the link text; the tail gets theme_color and
        // the head gets login_tips. With 10 tips characters and 4 link characters the total is 14,
        // so the theme span covers 10 to 14 and the tips span covers 0 to 10.
        String signReminderStr = getString(R.string.user_sign_tips_reminder) + getString(R.string.user_sign_reminder);
        SpannableString ss = new SpannableString(signReminderStr);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), signReminderStr.length() - getString(R.string.user_sign_reminder).length(), signReminderStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_tips)), 0, signReminderStr.length() - getString(R.string.user_sign_reminder).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        signReminder.setText(ss);

        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        verifyCodeInput.addTextChangedListener(new VerifyCodeTextWatcher(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_login);
        initTitleBar();
        initViews();
    }

    private void checkPhoneStatus(String phoneNumber) {
        // Requires exactly 11 characters; onClick lets 11 or more through, so a longer entry
        // returns here without sending a request.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            return;
        }
        PassportApi.checkPhoneStatus(this, phoneNumber, new PhoneStatusCallback(this, PhoneStatusBean.class, phoneNumber));
    }

    /**
     * Sends a LoginRequest login whose response is parsed as ResponseUserAuthorityBean and handed
     * to AuthorityCheckCallback.
     */
    final void fetchUserAuthority() {
        new LoginRequest().login(new AuthorityCheckCallback(this, ResponseUserAuthorityBean.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_vertify_button:
                String phone = phoneInput.getText().toString();

                if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
                    // Only when checkNetwork(true) reports a network is the status check sent and
                    // focus moved to the code field.
                    if (NetworkUtils.checkNetwork(true)) {
                        checkPhoneStatus(phone);
                        verifyCodeInput.requestFocus();
                    }
                } else {
                    ToastUtils.showToast(R.string.please_input_phone);
                }
                break;
            case R.id.login_button:
                String loginPhone = phoneInput.getText().toString();
                String verifyCode = verifyCodeInput.getText().toString();

                if (!TextUtils.isEmpty(loginPhone) && loginPhone.length() >= 11) {
                    //验证码输入合法
                    if (!TextUtils.isEmpty(verifyCode) && verifyCode.length() >= 6) {
                        //验证网络状态
                        if (NetworkUtils.checkNetwork(true)) {
                            // A loginType of 0 means no code request has succeeded yet, so the
                            // input-code prompt is shown instead of a request.
                            if (loginType == LOGIN_TYPE_REGISTER) {
                                registerWithCode(loginPhone, verifyCode);
                            } else if (loginType == LOGIN_TYPE_LOGIN) {
                                loginWithCode(loginPhone, verifyCode);
                            } else
                                ToastUtils.showToast(R.string.please_input_verification_code);
                        }
                    } else {
                        ToastUtils.showToast(R.string.please_input_verification_code);
                    }
                } else {
                    ToastUtils.showToast(R.string.please_input_phone);
                }
                break;

            case R.id.login_sign_reminder:
                AppUtils.openWebview(this, getString(R.string.sign_info_title), "http://terms.example/agreement.html");

                break;
        }
    }

    private void loginWithCode(final String phone, final String verifyCode) {

        PassportApi.phoneLogin(this, phone, verifyCode, new PhoneLoginCallback(this, UserBean.class, phone));
    }

    private void registerWithCode(final String phone, final String verifyCode) {

        PassportApi.quickRegister(this, phone, verifyCode, new QuickRegisterCallback(this, UserBean.class, phone));
    }

    /**
     * Both send methods repeat the 11-character guard; PhoneStatusCallback passes the number that
     * already passed checkPhoneStatus, so the guard holds there.
     */
    final void sendLoginCode(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            return;
        }
        PassportApi.sendLoginCode(this, loginCodeCallback, phoneNumber);
    }

    final void sendRegisterCode(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            return;
        }
        PassportApi.sendRegisterCode(this, registerCodeCallback, phoneNumber);
    }

    /**
     * Persists the seven login fields through SessionManager.saveLoginInfo, in the order given.
     */
    final void submitLogin(LoginActivity activity, String uid, String passid, String token, String sec, String user, String phone, String usermod) {
        SessionManager.saveLoginInfo(uid, passid, token, sec, user, phone, usermod);
    }
}

/*
 * Tells a user their account cannot proceed yet, with a call-support row and a confirm button. On
 * each onResume it reads "user_status" from SharedPrefs, subtracts 17 and stores the result in
 * userStatus. That value picks the tip text and whether the confirm button shows. Confirm opens
 * CompleteInfoActivity only for status 0 or 4, and back logs out and returns to login.
 */
package com.dalberen.welcome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.account.LoginActivity;
import com.dalberen.framework.util.ActivityStack;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.util.NumberUtils;
import com.dalberen.framework.util.SharedPrefs;

/**
 * 用户状态检查界面
 */
public class CheckUserStatusActivity extends BaseFragmentActivity implements View.OnClickListener {
    private RelativeLayout phoneView;
    private String phoneNumber = "400-000-0000";
    private TextView tipsView;
    private Button confirmButton;

    private int userStatus = -1; // 默认 还没有身份证号
    private long lastBackTime = -1;

    private void setupTitleBar() {
        getTitleBar().setTitleText(R.string.no_exit_title);
        getTitleBar().setLeftText(R.string.go_back_title);
        getTitleBar().getLeftText().setOnClickListener(this);
        getTitleBar().hideRightViews();
    }

    private void initViews() {
        tipsView = (TextView) findViewById(R.id.check_tips);
        phoneView = (RelativeLayout) findViewById(R.id.phone_view);
        phoneView.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.button_confirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void onBackKeyDown() {
        AppUtils.logout();
        startActivity(new Intent(this, LoginActivity.class));
        ActivityStack.getInstance().finishActivitiesAbove(LoginActivity.class);
        finish();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.menubar_left_textview:
                onBackKeyDown();
                break;
            case R.id.phone_view: // 拨打客服的电话
                // ACTION_DIAL only fills the dialer with the trimmed number; the user still has to
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"
                        + phoneNumber.trim()));
                startActivity(intent);
                break;
            case R.id.button_confirm:
                // Any other status, including the default -1, leaves the click with no effect.
                if (userStatus == 0) {
                    startActivity(new Intent(this, CompleteInfoActivity.class));
                } else if (userStatus == 4) {
                    startActivity(new Intent(this, CompleteInfoActivity.class));
                }

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_no_extist_user);
        setupTitleBar();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so a status changed while another screen was on top takes effect
        // when the user returns here.
        String storedStatus = SharedPrefs.getPrefs().getString("user_status", null);
        // If nothing is stored, userStatus and the views keep their previous state. For a new
        // instance that is -1, with the layout's defaults.
        if (!TextUtils.isEmpty(storedStatus)) {
            // 保存的状态值带有 17 的偏移
            userStatus = NumberUtils.parseIntSafe(storedStatus)
                    - 17;
            // Worked values: stored "16" gives -1, which hides confirm and shows no_card_tips.
            // Stored "17" gives 0 and stored "21" gives 4; both show the button and no_exit_tips.
            if (userStatus == -1) {
                confirmButton.setVisibility(View.GONE);
                tipsView.setText(R.string.no_card_tips);
            } else {
                confirmButton.setVisibility(View.VISIBLE);
                tipsView.setText(R.string.no_exit_tips);
            }

        }

    }
}

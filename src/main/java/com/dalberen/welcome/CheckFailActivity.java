/*
 * Shows a failed-review screen with a title bar whose right views are hidden. Clicks on its phone
 * row go to a PhoneClickListener holding this activity. Back, whether from the key or the
 * title-bar text, starts LoginActivity and closes everything above it, without logging out.
 */
package com.dalberen.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.account.LoginActivity;
import com.dalberen.framework.util.ActivityStack;

/**
 * 审核失败界面
 */
public class CheckFailActivity extends BaseFragmentActivity implements View.OnClickListener {

    private RelativeLayout phoneView;
    String phoneNumber = "400-000-0000";

    private long lastBackTime = -1;

    private void setupTitleBar() {
        getTitleBar().setTitleText(R.string.no_exit_title);
        getTitleBar().setLeftText(R.string.go_back_title);
        getTitleBar().getLeftText().setOnClickListener(this);
        getTitleBar().hideRightViews();
    }

    private void initViews() {
        phoneView = (RelativeLayout) findViewById(R.id.phone_view);
        // The click handling for the phone row lives in a separate listener object rather than in
        // this class's onClick.
        phoneView.setOnClickListener(new PhoneClickListener(this));
    }

    @Override
    protected void onBackKeyDown() {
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

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_check_fail);
        setupTitleBar();
        initViews();
    }
}

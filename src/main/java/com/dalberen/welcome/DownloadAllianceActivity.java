/*
 * Screen that sends the user to a companion app: if its package is installed, the button opens it;
 * otherwise the button opens downloadUrl with a VIEW intent. The tip text and the URL come from
 * the launching intent's "intent_tip" and "data" extras, and loadAuthority runs the login request
 * only when one of them is missing. DownloadAllianceAuthorityCallback handles that reply. onStop
 * sets needReload to false, so the next onResume reloads and rechecks the install state for the
 * button label. Back and the title-bar left text both log out and return to LoginActivity.
 */
package com.dalberen.welcome;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.account.LoginActivity;
import com.dalberen.framework.bean.response.ResponseUserAuthorityBean;
import com.dalberen.framework.request.LoginRequest;
import com.dalberen.framework.util.ActivityStack;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.util.ToastUtils;

import pulltorefresh.library.PullToRefreshScrollView;

/**
 * @ClassName: DownloadAllianceActivity.java
 * @Description: 下载或打开联盟应用
 */
public class DownloadAllianceActivity extends BaseFragmentActivity implements View.OnClickListener {

    PullToRefreshScrollView refreshScrollView;
    TextView tipsView;
    private TextView allianceButton;

    String downloadUrl;
    String tipContent;
    private boolean needReload = true;   //为 false 时在 onResume 中重新加载

    /**
     * init titlebar
     */
    private void initTitleBar() {
        getTitleBar().setTitleText(R.string.login_title);
        getTitleBar().setLeftText(R.string.go_back_title);
        getTitleBar().getLeftText().setOnClickListener(this);
        getTitleBar().hideRightViews();
    }

    /**
     * initViews
     */
    private void initViews() {
        tipsView = (TextView) findViewById(R.id.tv_tips);
        // When no tip was passed, tipsView keeps the text from its layout.
        if (!TextUtils.isEmpty(tipContent)) {
            tipsView.setText(tipContent);
        }

        allianceButton = (TextView) findViewById(R.id.tv_download_alliance);
        // The label reflects the install state when the screen is created; onResume rechecks it
        // after the screen comes back from a stop.
        if (!AppUtils.isAppInstalled(this, "com.shouji2345")) {
            allianceButton.setText(getString(R.string.download_alliance));
        } else {
            allianceButton.setText(getString(R.string.open_alliance));
        }

        allianceButton.setOnClickListener(this);

        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.refresh_scrollview);
        refreshScrollView.setOnRefreshListener(new DownloadAllianceRefreshListener(this));
    }


    final void loadAuthority() {
        // With no network, the login request is not made and the screen keeps its current text.
        if (NetworkUtils.checkNetwork(true)) {
            LoginRequest loginReq = new LoginRequest();
            loginReq.login(new DownloadAllianceAuthorityCallback(DownloadAllianceActivity.this, ResponseUserAuthorityBean.class));
        }
    }

    @Override
    public void onBackKeyDown() {
        // Leaving this screen always means logging out; the back key and the title-bar left text
        // both arrive here.
        AppUtils.logout();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        ActivityStack.getInstance().finishActivitiesAbove(LoginActivity.class);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menubar_left_textview:
                onBackKeyDown();
                break;

            case R.id.tv_download_alliance:
                // The install state is checked again at click time instead of being taken from the
                // button label.
                if (AppUtils.isAppInstalled(this, "com.shouji2345")) {
                    Intent intent = new Intent();
                    PackageManager packageManager = getApplicationContext().getPackageManager();
                    // The Intent created on the line above is replaced by the package's own launch
                    // intent.
                    intent = packageManager.getLaunchIntentForPackage("com.shouji2345");
                    // These flags start the other app in its own task and bring an existing task
                    // of it forward instead of stacking it on this one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(downloadUrl)) {
                        Intent intent = new Intent();
                        // ACTION_VIEW with the URL lets the system choose an app, such as a
                        // browser, to open the download link.
                        intent.setAction("android.intent.action.VIEW");
                        Uri downloadUri = Uri.parse(downloadUrl);
                        intent.setData(downloadUri);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(R.string.download_fail);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_download_alliance);

        if (getIntent() != null) {
            tipContent = getIntent().getStringExtra("intent_tip");
            downloadUrl = getIntent().getStringExtra("data");
        }

        initTitleBar();
        initViews();

        // The server is asked only when an extra is missing; with both present, the screen shows
        // them as given.
        if (TextUtils.isEmpty(tipContent) || TextUtils.isEmpty(downloadUrl)) {
            loadAuthority();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first onResume after onCreate skips this, because needReload starts as true and only
        // onStop sets it to false.
        if (!needReload) {
            loadAuthority();
            needReload = true;

            if (!AppUtils.isAppInstalled(this, "com.shouji2345")) {
                allianceButton.setText(getString(R.string.download_alliance));
            } else {
                allianceButton.setText(getString(R.string.open_alliance));
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        needReload = false;
    }
}

/*
 * Shows the about screen with the current version name and a phone row. Tapping the version row
 * starts an upgrade check whose result goes to a single AboutUpgradeListener, and that listener is
 * unregistered when the activity is destroyed. onCreate sets the layout before initTitleBar and
 * initViews look up their views.
 */
package com.dalberen.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.MainApplication;
import com.dalberen.R;
import com.dalberen.framework.util.AppVersion;
import com.ralterix.common.UpgradeListener;
import com.ralterix.module.UpgradeAgent;

public class AboutActivity extends BaseFragmentActivity implements View.OnClickListener {

    String customerServicePhone = "400-000-0000";
    private RelativeLayout versionLayout;
    private TextView versionText;

    /**
     * One instance is made per activity, so the listener registered in checkUpgrade is the same
     * object onDestroy removes.
     */
    private UpgradeListener upgradeListener = new AboutUpgradeListener(this);

    private void initViews() {
        RelativeLayout phoneLayout = (RelativeLayout) findViewById(R.id.rl_tel);
        phoneLayout.setOnClickListener(new PhoneClickListener(this));
        versionLayout = (RelativeLayout) findViewById(R.id.version);
        versionLayout.setOnClickListener(this);
        versionText = (TextView) findViewById(R.id.version_name);
        versionText.setText(AppVersion.getVersionName());
    }

    private void initTitleBar() {
        getTitleBar().setTitleText(R.string.about_title);
        getTitleBar().setLeftText(R.string.go_back_title);
        getTitleBar().getLeftText().setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menubar_left_textview:
                finish();
                break;

            case R.id.version:
                checkUpgrade();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_about);
        initTitleBar();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener holds this activity, so removing it stops the agent from keeping a
        // reference to a destroyed screen.
        UpgradeAgent.removeUpgradeListener(upgradeListener);
    }

    private void checkUpgrade() {
        // The listener is registered right after the update request on each tap of the version
        // row.
        UpgradeAgent.update(MainApplication.appContext);
        UpgradeAgent.setUpgradeListener(upgradeListener);
    }

}

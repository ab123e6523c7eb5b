/*
 * Handles an upgrade check result for AboutActivity: only when the check succeeded does it ask
 * UpgradeAgent to show the update dialog for the returned info, and any exception from showing the
 * dialog is printed rather than thrown.
 */
package com.dalberen.setting;

import com.ralterix.common.UpgradeListener;
import com.ralterix.module.UpgradeAgent;

import org.json.JSONObject;

class AboutUpgradeListener implements UpgradeListener {
    final AboutActivity activity;

    AboutUpgradeListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public void onUpdate(boolean success, JSONObject updateInfo, String reason) {
        if (success) {
            try {
                UpgradeAgent.showUpdateDialog(updateInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Shows one of three HTML-formatted license texts chosen by the int extra "state": values 1 and 2
 * pick two agreement strings, 3 picks the privacy statement, and the chosen text is rendered into
 * a TextView.
 */
package com.dalberen.account;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;

/**
 * 注册协议与注册声明
 */
public class LicenseActivity extends BaseFragmentActivity {

	private TextView licenseView;
	private int licenseType = 1;
	private String licenseContent = "";
	private String licenseTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setView must run first, because the TextView looked up in loadLicenseText lives in the
		// layout it inflates.
		setView(R.layout.activity_license);
		loadLicenseText();
	}

	@Override
	protected void onDestroy() {
		licenseContent = null;
		super.onDestroy();
	}

	/**
	 * 读取文本资源并显示
	 */
	private void loadLicenseText() {
			licenseView = (TextView) findViewById(R.id.siplicens);

			// A missing extra defaults to 1; any value other than 1, 2 or 3 leaves licenseContent
			// and licenseTitle as they were.
			licenseType = getIntent().getIntExtra("state", 1);
			
			if (licenseType == 1) {
				licenseContent = getResources().getString(R.string.tel_licens);
				licenseTitle = "服务协议";
			}else if (licenseType == 2) {
				licenseContent = getResources().getString(R.string.reg_licens);
				licenseTitle = "服务协议";
			} else if (licenseType == 3) {
				licenseContent = getResources().getString(R.string.reg_statement);
				licenseTitle = "隐私声明";
			}

			licenseView.setText(Html.fromHtml(licenseContent));
	}
}

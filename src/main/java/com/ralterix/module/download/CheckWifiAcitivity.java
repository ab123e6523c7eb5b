/*
 * Shows a two-button prompt when a download would go on over mobile data. It takes the
 * DownloadInfo from its launching intent and, on confirm, starts DownLoadService again with that
 * info and ACCESS_GPRS set to true, so the service will not pause for mobile data again. Cancel
 * only closes the screen. Back presses and touches outside the window are both ignored, so the
 * user must choose a button.
 */
package com.ralterix.module.download;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import app.update.res.IdRes;
import app.update.res.LayoutRes;
import app.update.res.StringRes;

public class CheckWifiAcitivity extends Activity implements OnClickListener {

	private DownloadInfo downloadInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutRes.download_window);
		// Without this, a touch outside the dialog-styled window would close it without either
		// choice being made.
		setFinishOnTouchOutside(false);
		Intent intent = getIntent();
		if (intent != null) {
			// If the extra is absent, downloadInfo stays null and is passed on to the service as
			// null, where onHandleIntent then does nothing.
			downloadInfo = (DownloadInfo) intent
					.getSerializableExtra(DownLoadService.DOWNLOAD_INFO);
		}
		initView();
	}

	private void initView() {
		TextView contentText = (TextView) findViewById(IdRes.tv_content);
		TextView cancelText = (TextView) findViewById(IdRes.tv_cancel);
		TextView ensureText = (TextView) findViewById(IdRes.tv_ensure);

		contentText.setText(StringRes.check_wifi_str);

		cancelText.setOnClickListener(this);
		ensureText.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// Back is ignored: the user has to pick one of the two buttons.
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == IdRes.tv_ensure) {
			Intent intent = new Intent(getApplicationContext(),
					DownLoadService.class);
			intent.putExtra(DownLoadService.DOWNLOAD_INFO, downloadInfo);
			// The service reads this flag into accessGprs, and a true value skips its
			// pause-on-mobile-data check for the whole download.
			intent.putExtra(DownLoadService.ACCESS_GPRS, true);
			startService(intent);
			finish();
		} else if (v.getId() == IdRes.tv_cancel) {
			finish();
		}
	}

}

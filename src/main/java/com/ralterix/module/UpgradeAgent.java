package com.ralterix.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.update.res.IdRes;
import app.update.res.LayoutRes;

import com.ralterix.common.UpgradeListener;
import com.ralterix.common.UpgradeUtils;
import com.ralterix.module.download.DownLoadManager;
import com.ralterix.module.download.DownloadInfo;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Asks the upgrade server whether a newer version exists and offers it in a dialog. The reply is
 * {"update":bool,"version","content","url","md5","force":bool}; a version the user ignored counts
 * as no update unless it is forced.
 */
public class UpgradeAgent {
	private static final String CHECK_URL = "http://upgrade.example/index.php?action=check";
	private static UpgradeListener listener;
	private static Context appContext;

	/**
	 * Checks in the background; the listener gets the result on the main thread.
	 */
	public static void update(Context context) {
		appContext = context.getApplicationContext();
		new Thread(new CheckTask(appContext)).start();
	}

	public static void setUpgradeListener(UpgradeListener upgradeListener) {
		listener = upgradeListener;
	}

	public static void removeUpgradeListener(UpgradeListener upgradeListener) {
		if (listener == upgradeListener) {
			listener = null;
		}
	}

	public static void showUpdateDialog(JSONObject json) {
		Intent intent = new Intent(appContext, DialogActivity.class);
		intent.putExtra("version", json.optString("version"));
		intent.putExtra("content", json.optString("content"));
		intent.putExtra("url", json.optString("url"));
		intent.putExtra("md5", json.optString("md5"));
		intent.putExtra("force", json.optBoolean("force"));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		appContext.startActivity(intent);
	}

	/**
	 * Runs the request on a worker thread, then runs again on the main thread to report.
	 */
	static class CheckTask implements Runnable {
		private final Context context;
		private boolean done;
		private boolean update;
		private JSONObject json;
		private String version;

		CheckTask(Context context) {
			this.context = context;
		}

		@Override
		public void run() {
			if (done) {
				if (listener != null) {
					listener.onUpdate(update, json, version);
				}
				return;
			}
			try {
				FormBody body = new FormBody.Builder()
						.add("appkey", UpgradeUtils.getUpgradeAppKey(context))
						.add("authkey", UpgradeUtils.getUpgradeAuthKey(context))
						.add("channel", UpgradeUtils.getUmengChannel(context))
						.add("version_code", UpgradeUtils.getVersionCode(context))
						.add("md5", String.valueOf(UpgradeUtils.getApkMd5(context))).build();
				// Like HttpClient2, the setting "dalberen.server" sends the check to that server.
				HttpUrl url = HttpUrl.get(CHECK_URL);
				String server = System.getProperty("dalberen.server");
				if (server != null && !server.isEmpty()) {
					HttpUrl target = HttpUrl.get(server);
					url = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
				}
				Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute();
				json = new JSONObject(response.body().string());
				version = json.optString("version");
				update = json.optBoolean("update") && (json.optBoolean("force")
						|| !version.equals(UpgradeUtils.getIgnoreVersion(context, null)));
			} catch (Exception e) {
				json = null;
				version = String.valueOf(e);
			}
			done = true;
			new Handler(Looper.getMainLooper()).post(this);
		}
	}

	/**
	 * The update dialog. Update starts the download; ignore skips this version; a forced update
	 * shows only its own button and cannot be closed.
	 */
	public static class DialogActivity extends Activity implements View.OnClickListener {
		private static final int[] BUTTONS = {IdRes.btn_update_id_ok, IdRes.btn_update_id_cancel,
				IdRes.tv_ignore, IdRes.ll_close, IdRes.btn_update_id_force};
		private boolean force;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(LayoutRes.upgrade_update_dialog);
			setFinishOnTouchOutside(false);
			force = getIntent().getBooleanExtra("force", false);
			((TextView) findViewById(IdRes.tv_update_content)).setText(getIntent().getStringExtra("content"));
			for (int i = 0; i < BUTTONS.length; i++) {
				View button = findViewById(BUTTONS[i]);
				button.setOnClickListener(this);
				button.setVisibility((i == BUTTONS.length - 1) == force ? View.VISIBLE : View.GONE);
			}
		}

		@Override
		public void onBackPressed() {
			if (!force) {
				super.onBackPressed();
			}
		}

		@Override
		public void onClick(View v) {
			Intent intent = getIntent();
			if (v.getId() == IdRes.btn_update_id_ok || v.getId() == IdRes.btn_update_id_force) {
				DownLoadManager.getInstance().goToDownload(this,
						new DownloadInfo(intent.getStringExtra("url"), intent.getStringExtra("md5"), true));
			} else if (v.getId() == IdRes.tv_ignore) {
				UpgradeUtils.setIgnoreVersion(this, null, intent.getStringExtra("version"));
			}
			finish();
		}
	}
}

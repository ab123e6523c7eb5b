/*
 * Lazily created singleton with no state of its own. goToDownload wraps a DownloadInfo in an
 * intent for DownLoadService without ACCESS_GPRS, so that download pauses and asks the user if
 * only mobile data is active.
 */
package com.ralterix.module.download;

import android.content.Context;
import android.content.Intent;

public class DownLoadManager {
	private static DownLoadManager mInstance = null;

	private DownLoadManager() {

	}

	/**
	 * Synchronized so that two threads calling this for the first time cannot each create an
	 * instance.
	 */
	public static synchronized DownLoadManager getInstance() {
		if (mInstance == null) {
			mInstance = new DownLoadManager();
		}
		return mInstance;
	}

	public void goToDownload(Context context, DownloadInfo downloadInfo) {
		Intent intent = new Intent(context, DownLoadService.class);
		intent.putExtra(DownLoadService.DOWNLOAD_INFO, downloadInfo);
		context.startService(intent);
	}

}

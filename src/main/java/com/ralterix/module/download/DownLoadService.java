/*
 * Downloads a file into the app cache directory on the IntentService worker thread, with resume,
 * progress notifications, an optional MD5 check and an install prompt when it finishes.
 * onHandleIntent builds the notification and reads the DownloadInfo. download() then sends a HEAD
 * request for the size and file name, decides from the existing partial file whether to install,
 * restart or resume, and calls startDownload(), which appends a ranged GET response to that file.
 * The per-intent fields file, fileMD5, accessGprs and isPaused are shared by these methods, and
 * mBuilder and mNotifyManager must be set in onHandleIntent before any helper runs. Results go out
 * as the broadcast actions "alliance.download.success" and "alliance.download.fail".
 */
package com.ralterix.module.download;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Toast;

import app.update.res.DrawableRes;
import app.update.res.StringRes;

import com.pelvivia.log.Statistics;
import com.ralterix.common.UpgradeUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * an {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class DownLoadService extends IntentService {
	private static final String TAG = "DownloadService";
	public static final int START_DOWNLOAD = 0;
	public static final String DOWNLOAD_INFO = "downloadInfo";
	/**
	 * Preference key for the last total size seen from the server, which is used to spot that the
	 * remote file has changed between runs.
	 */
	public static final String FILE_LENGTH = "filelength";
	public static final String ACCESS_GPRS = "gprs";
	private NotificationManager mNotifyManager;
	private NotificationCompat.Builder mBuilder;
	private DownloadInfo downloadInfo;
	private File file;
	/**
	 * Reset at the start of every download and checked once per read chunk, so setting it stops
	 * the copy loop at the next chunk.
	 */
	private boolean isPaused = false;
	private boolean isUpgradeDownload = false;
	private Boolean accessGprs;
	/**
	 * Each read moves at most 10,240 bytes.
	 */
	private static final int BUFFER_SIZE = 1024 * 10;
	private String fileMD5;

	/**
	 * Created with the thread that builds the service, so the toast is posted from the worker
	 * thread to that thread's looper rather than shown directly.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case START_DOWNLOAD:
				Toast.makeText(getApplicationContext(),
						StringRes.downloading_alliance, Toast.LENGTH_SHORT)
						.show();
				break;

			}
			super.handleMessage(msg);
		}

	};

	public DownLoadService() {
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		mNotifyManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder = new NotificationCompat.Builder(this);
		String name = this.getString(getApplicationInfo().labelRes);
		mBuilder.setContentTitle(name).setSmallIcon(DrawableRes.small_icon);
		downloadInfo = (DownloadInfo) intent.getSerializableExtra(DOWNLOAD_INFO);
		if (downloadInfo != null) {
			String downloadUrl = downloadInfo.downloadUrl;
			isUpgradeDownload = downloadInfo.isUpgradeDownload;
			fileMD5 = downloadInfo.fileMD5;
			// Defaults to false, so any start without the extra, such as from DownLoadManager or
			// the retry notification, pauses on mobile data.
			accessGprs = intent.getBooleanExtra(ACCESS_GPRS, false);
			if (downloadUrl != null && !TextUtils.isEmpty(downloadUrl)) {
				download(downloadUrl);
			}
		}
	}

	/**
	 * download
	 * 
	 * @param strPath url of the file to download
	 */
	public void download(String strPath) {
		// Clears any pause left from an earlier download so the new copy loop does not stop at
		// once.
		isPaused = false;
		try {
			HttpClient client = new DefaultHttpClient();
			HttpHead head = new HttpHead(strPath);
			HttpResponse response = client.execute(head);
			int responseCode = response.getStatusLine().getStatusCode();
			// Only the status and headers of the HEAD response are used, so the connection is
			// closed before they are read.
			client.getConnectionManager().shutdown();
			if (responseCode == 200) {
				// If the header is missing or not a number, the exception reaches the catch below
				// and the failure notification is shown.
				long responseLen = Long.parseLong(response.getHeaders(
						"Content-Length")[0].getValue());
				// A non-200 status or a zero length ends the method with no notification and no
				// broadcast.
				if (responseLen > 0) {
					String contentDisposition = response.getFirstHeader("Content-Disposition") == null ? null
							: response.getFirstHeader("Content-Disposition").getValue();
					// The name comes from the URL and Content-Disposition, so a later run for the
					// same URL finds the same partial file to resume.
					String fileName = URLUtil.guessFileName(strPath,
							contentDisposition, null);
					file = new File(StorageUtils
							.getCacheDirectory(getApplicationContext()),
							fileName);
					SharedPreferences sharedPref = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					long previousLength = sharedPref
							.getLong(FILE_LENGTH, 0);
					// A stored length that differs from the server length means the remote file
					// changed. For example, with 5,000,000 stored and 5,200,000 now, the partial
					// file is deleted and the copy starts from 0. A stored 0 means no earlier size
					// was recorded.
					if (previousLength != 0 && previousLength != responseLen) {
						file.delete();
						file = new File(StorageUtils
								.getCacheDirectory(getApplicationContext()),
								fileName);
					}
					Editor editor = sharedPref.edit();
					editor.putLong(FILE_LENGTH, responseLen);
					// apply() exists from API 9. Older devices use the synchronous commit().
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
						editor.apply();
					} else {
						editor.commit();
					}
					// The bytes already on disk become the resume offset, which is 0 when the file
					// does not exist.
					long downloadLen = file.length();
					// 判断文件是否已经存在及是否下载完成
					if (downloadLen == responseLen) {
						if(fileMD5 == null || fileMD5.isEmpty()){
							installAPK(file);
							return;
						}else if(fileMD5.equals(UpgradeUtils.getFileMd5(file))){
							installAPK(file);
							return;
						}else if (isUpgradeDownload) {
							Intent intent = new Intent();
							intent.setAction("alliance.download.fail");
							mNotifyManager.cancelAll();
							sendBroadcast(intent);	
							Statistics.onEvent(getApplicationContext(), "upgrade",
									"upgrade error, download md5 is "+UpgradeUtils.getFileMd5(file)
									        + " versionName = "+UpgradeUtils.getVersionName(getApplicationContext()));
							file.delete();
							return;
						}	
						file.delete();
						downloadLen = 0;
					} else if (file.length() > responseLen) {
						Intent intent = new Intent();
						intent.setAction("alliance.download.fail");
						mNotifyManager.cancelAll();
						file.delete();
						sendBroadcast(intent);
						return;
					} else {
						// For example, 2,500,000 of 10,000,000 bytes already present gives 25
						// percent, shown before any new bytes arrive.
						int barLength = (int) (downloadLen * 100 / responseLen);
						updateProgress(barLength);
					}
					startDownload(strPath, fileName, responseLen, downloadLen);
				}
			}
		} catch (Exception e) {
			handleLoadFail(strPath);
			Log.d(TAG, "start download error", e);
			e.printStackTrace();
		}
	}

	/**
	 * start download
	 * 
	 * @param urlstr url of the file
	 * @param localfile name of the file in the cache directory
	 * @param fileLength total length of the file
	 * @param startPos position to resume from
	 */
	private void startDownload(String urlstr, String localfile, long fileLength,
			long startPos) {
		InputStream is = null;
		RandomAccessFile output = null;
		HttpClient httpClient = null;
		try {
			if (file != null) {
				Message msg = new Message();
				msg.what = START_DOWNLOAD;
				mHandler.sendMessage(msg);			
				// Mode "rwd" writes file content to storage on each write, and the seek places new
				// bytes after those already present.
				output = new RandomAccessFile(this.file, "rwd");
				output.seek(startPos);
				httpClient = new DefaultHttpClient();
				HttpGet httpget = new HttpGet(urlstr);
				httpget.addHeader("Range", "bytes=" + startPos + "-"
						+ fileLength);
				HttpResponse response = httpClient.execute(httpget);
				int responseStatusCode = response.getStatusLine()
						.getStatusCode();
				// Only a 206 Partial Content reply is copied, even when startPos is 0. Any other
				// status ends the method with no notification and no broadcast.
				if (responseStatusCode == 206) {
					is = response.getEntity().getContent();
					byte[] buf = new byte[BUFFER_SIZE];
					int len = -1;
					int barLength = 0;
					while ((len = is.read(buf)) != -1) {
						// Returning here keeps the partial file on disk, so the next run resumes
						// from its length, and the finally block still closes the stream, file and
						// client.
						if (isPaused) {
							return;
						}
						// Only the active network type is checked. On mobile data without
						// permission, this sets the pause flag, replaces the progress notification
						// and opens the confirm dialog. The current chunk is still written, and
						// the loop stops at the next read.
						if(!accessGprs
								&& !isWifiConnected()
								&& isGprsConnected()){
							pauseDownload();
							mBuilder.setContentText(
									getString(StringRes.pause_download_str)).setProgress(
									0, 0, false);
							mBuilder.setTicker(getString(StringRes.pause_download_str));
							Notification notification = mBuilder.build();
							notification.flags = Notification.FLAG_AUTO_CANCEL;
							mNotifyManager.notify(0, notification);
							Intent it = new Intent(getApplicationContext(), CheckWifiAcitivity.class);
							it.putExtra(DOWNLOAD_INFO, downloadInfo);
							it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(it);
						}
						output.write(buf, 0, len);
						File sysFile = new File(StorageUtils
								.getCacheDirectory(getApplicationContext()),
								localfile);
						long downloadedLength = sysFile.length() + len;
						int currentLength = (int) (downloadedLength * 100 / fileLength);
						// The notification is rebuilt only when the whole-percent value changes,
						// which limits it to about 100 updates per download.
						if (currentLength != barLength) {
							barLength = currentLength;
							updateProgress(barLength);
						}
					}
					mBuilder.setContentText(getString(StringRes.download_success)).setProgress(0,
							0, false);
					mBuilder.setTicker(getString(StringRes.download_success));
					Notification notification = mBuilder.build();
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					mNotifyManager.notify(0, notification);
					// The success notification has already been posted when the MD5 check runs,
					// and on a mismatch the notification is replaced by the failure path.
					if(fileMD5!=null&&!fileMD5.isEmpty()){
						if (!UpgradeUtils.getFileMd5(file).equals(fileMD5)) {
							if (isUpgradeDownload) {
								Intent intent = new Intent();
								intent.setAction("alliance.download.fail");
								mNotifyManager.cancelAll();
								sendBroadcast(intent);
								if(file!=null)
								file.delete();
							} else {
								handleLoadFail(urlstr);
							}
							return;
						}
					}					
					// A final size that differs from the expected length is reported as a failure.
					// The file is kept, so a retry resumes from it.
					if (this.file.length() != fileLength) {
						handleLoadFail(urlstr);
					} else {
						installAPK(file);
						Intent intent = new Intent();
						intent.setAction("alliance.download.success");
						sendBroadcast(intent);
					}
				}
			}
		} catch (IOException e) {
			handleLoadFail(urlstr);
			Log.d(TAG, "download error", e);
			e.printStackTrace();
		} finally {
			// Runs on every exit, including pause and MD5 returns, so nothing stays open between
			// intents.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * True only when the active network is of mobile type. Having no active network counts as
	 * neither mobile nor Wi-Fi.
	 */
	private boolean isGprsConnected() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager != null) {
			NetworkInfo activeNetInfo = manager.getActiveNetworkInfo();
			if (activeNetInfo != null
					&& activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				return true;
			}
		}
		return false;
	}

	private boolean isWifiConnected() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager != null) {
			NetworkInfo activeNetInfo = manager.getActiveNetworkInfo();
			if (activeNetInfo != null
					&& activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				return true;
			}
		}
		return false;
	}

	/**
	 * install apk
	 * 
	 * @param file the downloaded apk
	 */
	private void installAPK(File file) {
		// A missing file does nothing. NEW_TASK is needed because the installer activity is
		// started from a service rather than an activity.
		if (file != null && file.exists()) {
			Statistics.onEvent(getApplicationContext(), "Upgrade_success");
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
	}

	/**
	 * @param progress percentage (0-100)
	 */
	private void updateProgress(int progress) {
		// Every notification in this class uses id 0, so each update replaces the previous
		// progress, pause, success or failure notice.
		mBuilder.setContentText(getString(StringRes.download_progress, progress))
				.setProgress(100, progress, false);
		// The content intent wraps an empty Intent, so tapping the progress notice opens nothing.
		PendingIntent intent = PendingIntent.getActivity(this, 0, new Intent(),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		mBuilder.setContentIntent(intent);
		mBuilder.setTicker(getString(StringRes.downloading_alliance));
		Notification notification = mBuilder.build();
		// Assigning the flag replaces all others, so the progress notice cannot be swiped away
		// while the download runs.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		mNotifyManager.notify(0, notification);
	}

	private void handleLoadFail(String urlstr) {
		mBuilder.setContentText(getString(StringRes.download_fail)).setProgress(0,
				0, false);
		mBuilder.setTicker(getString(StringRes.download_fail));
		Intent intent = new Intent(getApplicationContext(), DownLoadService.class);
		intent.putExtra(DOWNLOAD_INFO, downloadInfo);
		// Tapping the failure notice sends the same DownloadInfo back to this service, which
		// resumes from the partial file but without ACCESS_GPRS.
		PendingIntent pIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(pIntent);
		Notification notification = mBuilder.build();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		mNotifyManager.notify(0, notification);
	}

	/**
	 * This only sets the flag on this service instance, and the running copy loop sees it at its
	 * next chunk.
	 */
	public void pauseDownload() {
		isPaused = true;
	}
}

/*
 * Static helpers for upgrade checks. They read application-level manifest meta-data such as the
 * channel and upgrade keys, read the installed version code and name, and store or read one
 * ignored version in shared preferences. They also compute lowercase MD5 hex digests of strings,
 * files and the installed APK. getMetaData is the shared lookup behind the key getters, and
 * getApkMd5 hashes the APK through getFileMd5, which formats its digest with toHex.
 */
package com.ralterix.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.pelvivia.log.Statistics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UpgradeUtils {

	/**
	 * 
	 * @param context 
	 * @return channel name
	 */
	public static String getUmengChannel(Context context) {
		// Returns "" when the key is absent, via getMetaData.
		return getMetaData(context, "UMENG_CHANNEL");
	}

	/**
	 * 得到被忽略掉的版本号
	 * 
	 * @param context
	 * @param prefs
	 * @return
	 */
    public static String getIgnoreVersion(Context context,
                                          SharedPreferences prefs) {
		if(prefs == null)
		{
			prefs = PreferenceManager
					.getDefaultSharedPreferences(context);
		}
		// Returns "" when no version has been ignored yet.
		return prefs != null ? prefs.getString("ignore_version", "") : "";// 得到默认为空
	}
	
	/**
	 * Get meta data from AndroidManifest.xml 's <application>.
	 * Note not from activity's meta data. 
	 * 
	 * @param context application context
	 * @param key the key you want get
	 * @return value
	 */
	public static String getMetaData(Context context, String key) {
		// "" is returned for an empty key, a null context, an unknown package or a missing key.
		String result = "";
		if (!TextUtils.isEmpty(key) && context != null) {
			PackageManager pm = context.getPackageManager();
			if (pm != null) {
				ApplicationInfo ai;
				try {
					ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				} catch (PackageManager.NameNotFoundException e) {
					ai = null;
					e.printStackTrace();
				}
				if (ai != null && ai.metaData != null && ai.metaData.containsKey(key)) {
					// Bundle.getString yields null when the value is not a string, e.g. meta-data
					// given as an integer.
					return ai.metaData.getString(key);
				}
			}
		}
		return result;
	}

	public static String getFileMd5(File file) {
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			// The whole file is mapped read-only from offset 0; any failure, such as a missing
			// file, ends in a null return after the stream is closed.
			MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(byteBuffer);
			byte[] output = md5.digest();
			// MD5's 16 bytes become 32 lowercase hex characters.
			return toHex(output);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * md5加密
	 * 
	 * @param str
	 * @return
	 */
	public static String getStringMd5(String str) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset; a null str throws, since only
			// NoSuchAlgorithmException is caught.
			md5.update(str.getBytes());
			byte digest[] = md5.digest();
			StringBuffer sb = new StringBuffer("");
			int tmp = 0;
			for (int i = 0; i < digest.length; i++) {
				tmp = digest[i];
				// Converts a signed byte to 0..255 and pads to two digits; e.g. -1 becomes 255 and
				// then "ff", and 10 becomes "0a".
				if (tmp < 0)
					tmp += 256;
				if (tmp < 16)
					sb.append("0");
				sb.append(Integer.toHexString(tmp));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String toHex(byte[] buffer) {
		return toHexRange(buffer, 0, buffer.length);
	}

	private static String toHexRange(byte[] buffer, int start, int len) {
		StringBuffer out = new StringBuffer(len * 2);
		// len counts down while start advances, so exactly len bytes from start are written.
		while (len-- > 0) {
			appendHexByte(buffer[start++], out);
		}
		return out.toString();
	}

	protected static char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',};

	private static void appendHexByte(byte b, StringBuffer buf) {
		// Masking before the shift avoids sign extension; e.g. byte 0x3C gives '3' then 'c', and
		// -1 gives 15 twice, "ff".
		int v = (b & 0xf0) >> 4;
		buf.append(HEX_DIGITS[v]);
		v = b & 0xf;
		buf.append(HEX_DIGITS[v]);
	}

	
	
	/**
	 * 设置某个版本号为 忽略掉的版本， 这个是为了 弹窗升级提醒的需要
	 * 
	 * @param context
	 * @param prefs
	 * @param versionToSet
	 */
    public static void setIgnoreVersion(Context context, SharedPreferences prefs,
			String versionToSet) {

		// apply() writes asynchronously to the given prefs (the default shared preferences when
		// null), the same file getIgnoreVersion reads when given the same prefs.
		if(prefs == null)
		{
			prefs = PreferenceManager
					.getDefaultSharedPreferences(context);
		}
		// 设置 那个版本号被忽略了
		prefs.edit()
				.putString("ignore_version", versionToSet).apply();
	}

	public static String getUpgradeAppKey(Context context) {
		return getMetaData(context, "UPGRADE_APP_KEY");
	}

	public static String getUpgradeAuthKey(Context context) {
		return getMetaData(context, "UPGRADE_AUTHKEY");
	}

	/**
	 * 应用版本号
	 * 
	 * @param context
	 * @return vc, version code
	 */
	public static String getVersionCode(Context context) {
		String result = "";
		try {
			// The integer versionCode becomes a string; on failure the error is reported and "" is
			// returned.
			result = context == null ? "": String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (Exception e) {
			Statistics.reportError(context, "upgrade","get version code throw exception, msg is " + e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 应用版本号 名称
	 * 
	 * @param context
	 * @return 版本名，如[1.0]
	 */
	public static String getVersionName(Context context) {
		String result = "";
		try {
			// "" is returned for a null context or after a reported failure.
			result = context == null ? "": context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			Statistics.reportError(context, "upgrade","get version name throw exception, msg is " + e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

	public static String getApkMd5(Context context) {
		String result = "";
		if (context != null) {
			ApplicationInfo applicationInfo = context.getApplicationInfo();
			// sourceDir is the installed APK path; this yields "" for a null context but null when
			// hashing fails.
			result = UpgradeUtils.getFileMd5(new File(applicationInfo.sourceDir));
		}
		return result;
	}
}

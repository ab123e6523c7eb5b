/*
 * A serializable value carried between the activity and the service as the DOWNLOAD_INFO intent
 * extra. Both constructors go through init.
 */
package com.ralterix.module.download;

import java.io.Serializable;

public class DownloadInfo implements Serializable{
	public String downloadUrl;
	
	public String fileMD5;
	
	public boolean isUpgradeDownload;
	
	public DownloadInfo(String downloadUrl,String fileMD5,boolean isUpgradeDownload){
		init(downloadUrl,fileMD5,isUpgradeDownload);
	}
	
	/**
	 * This leaves fileMD5 null, which the service treats as "skip the MD5 check".
	 */
	public DownloadInfo(String downloadUrl,boolean isUpgradeDownload){
		init(downloadUrl,null,isUpgradeDownload);
	}

	private void init(String downloadUrl,String fileMD5,boolean isUpgradeDownload) {
		this.downloadUrl = downloadUrl;
		this.fileMD5 = fileMD5;
		this.isUpgradeDownload = isUpgradeDownload;
	}
	
	
	
}

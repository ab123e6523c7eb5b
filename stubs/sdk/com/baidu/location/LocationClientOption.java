package com.baidu.location;

/**
 * Stand-in for the Baidu location options; only the scan span (ms between fixes) is kept.
 */
public class LocationClientOption {

	int scanSpan;

	/**
	 * Ignored here, unlike the real option, which sets whether GPS is used.
	 */
	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}

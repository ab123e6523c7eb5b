package com.baidu.location;

/**
 * Stand-in for the Baidu location options; the stand-in client never locates, so they are not kept.
 */
public class LocationClientOption {

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}
}

/*
 * Callback contract for a web view's page-start event, loading progress and received page title.
 */
package com.dalberen.framework.controller;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewController {

    public void onPageStarted(WebView view, String url, Bitmap favicon);

    public void onProgressChanged(int newProgress);

    public void onReceivedTitle(String title);

}

/*
 * Exposes modifiExpress, marked @JavascriptInterface, so page JavaScript can call it with three
 * strings.
 */
package com.dalberen.order.js;

import android.webkit.JavascriptInterface;

public interface ExpressInterface {
    @JavascriptInterface
    public void modifiExpress(String expressName, String expressId, String expressMoney);
}

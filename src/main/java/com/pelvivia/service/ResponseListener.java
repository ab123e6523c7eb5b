/*
 * Declares a callback that receives a result string through onResult.
 */
package com.pelvivia.service;

public interface ResponseListener {

    public void onResult(String result);
}

/*
 * Callback contract for a UI component to reload its shown data.
 */
package com.dalberen.framework.controller;

public interface UiController {

    public void onDataRefresh();

}

package com.dalberen.framework.adapter;

/**
 * Callback taking the list position of the selected reason.
 */
public interface AbortReasonAdapter$onReasonSelectInterface {

	public void onReasonSelect(int position);
}

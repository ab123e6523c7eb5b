/*
 * Forwards any click to the ShowViewAdapter's openHomeOrLogin method, whichever view was clicked.
 */
package com.dalberen.framework.adapter;

import android.view.View;

class ShowViewClickListener implements View.OnClickListener {
	
	final ShowViewAdapter adapter;
	
	ShowViewClickListener(ShowViewAdapter adapter) { this.adapter = adapter; }
	
	@Override
	public void onClick(View v) {
		adapter.openHomeOrLogin();
	}
}

/*
 * Declares a callback reporting whether an update exists, with its JSON details and version.
 */
package com.ralterix.common;

import org.json.JSONObject;

public interface UpgradeListener {
	public void onUpdate(boolean update, JSONObject json, String version);
}

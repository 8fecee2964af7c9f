/*
 * Stand-in for the Facebook SDK 3.x AppEventsLogger. No Facebook service is reachable from this
 * build, so app activation is reported nowhere.
 */
package com.facebook;

import android.content.Context;

public class AppEventsLogger {

	public static void activateApp(Context context) {
	}

	/**
	 * Empty, like activateApp; the SDK's logs the app's deactivation.
	 */
	public static void deactivateApp(Context context) {
	}
}

/*
 * Stand-in for HelperMethods of the com.emobilepalnet.twitter helper library. Twitter is not
 * reachable from this build, so a post reports failure (false) to its callback.
 */
package com.emobilepalnet.twitter;

import android.app.Activity;
import android.content.Context;

public class HelperMethods {

	public interface TwitterCallback {
		void onFinsihed(Boolean response);
	}

	public static void postToTwitterWithImage(Context context, Activity activity,
			String imagePath, String text, TwitterCallback callback) {
		callback.onFinsihed(false);
	}
}

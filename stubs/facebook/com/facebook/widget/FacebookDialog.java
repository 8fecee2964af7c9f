/*
 * Stand-in for the Facebook SDK 3.x FacebookDialog: the callback types the code implements. No
 * Facebook dialog is opened by this build, so no call is ever pending.
 */
package com.facebook.widget;

import android.os.Bundle;

public class FacebookDialog {

	public interface Callback {
		void onError(PendingCall pendingCall, Exception error, Bundle data);

		void onComplete(PendingCall pendingCall, Bundle data);
	}

	public static class PendingCall {
	}
}

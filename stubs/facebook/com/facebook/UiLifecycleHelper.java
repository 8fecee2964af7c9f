/*
 * Stand-in for the Facebook SDK 3.x UiLifecycleHelper. Facebook sign-in is not available to this
 * build: no session opens and no Facebook dialog is ever pending, so the activity callbacks handed
 * on here have nothing to do and the status callback is never called.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data,
			FacebookDialog.Callback facebookDialogCallback) {
	}
}

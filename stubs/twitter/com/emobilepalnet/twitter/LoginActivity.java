/*
 * Stand-in for the Twitter sign-in screen of the com.emobilepalnet.twitter helper library. Twitter
 * sign-in is not available to this build: the screen closes at once and nobody is signed in.
 */
package com.emobilepalnet.twitter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class LoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}

	/**
	 * Whether a Twitter user is signed in; never, with this stand-in.
	 */
	public static boolean isActive(Context context) {
		return false;
	}
}

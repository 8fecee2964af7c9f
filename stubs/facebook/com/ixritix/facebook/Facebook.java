/*
 * Stand-in for the old Facebook Android SDK class Facebook. Facebook is not reachable from this
 * build: authorize reports an error to its listener, and a Graph request fails with an
 * IOException, so nobody is ever signed in and nothing is posted.
 */
package com.ixritix.facebook;

import java.io.IOException;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Facebook {

	private String accessToken = null;
	private long accessExpires = 0;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	/**
	 * Ignores appId, even when it is null; the old SDK throws IllegalArgumentException for a null
	 * appId.
	 */
	public Facebook(String appId) {
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	/**
	 * A session is valid while a token is held and its expiry (0 for none) has not passed.
	 */
	public boolean isSessionValid() {
		return accessToken != null
				&& (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public void authorize(Activity activity, String[] permissions,
			DialogListener listener) {
		listener.onError(new DialogError("Facebook sign-in is not available"));
	}

	/**
	 * No authorize call ever waits for an activity result.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String request(String graphPath, Bundle parameters, String httpMethod)
			throws IOException {
		throw new IOException("Facebook is not reachable: " + httpMethod + " "
				+ graphPath);
	}

	/**
	 * Only forgets the token; the old SDK also clears cookies and expires the session on the
	 * server.
	 */
	public void logout(Context context) {
		accessToken = null;
		accessExpires = 0;
	}
}

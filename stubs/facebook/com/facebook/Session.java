/*
 * Stand-in for the Facebook SDK 3.x Session. Facebook sign-in is not available to this build, so
 * a session is never opened; it can only be made active and closed.
 */
package com.facebook;

import android.content.Context;

public class Session {

	private static Session activeSession;

	private boolean closed = false;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public Session(Context context) {
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public boolean isClosed() {
		return closed;
	}

	/**
	 * Only marks it closed; the SDK's also clears the cached token.
	 */
	public void closeAndClearTokenInformation() {
		closed = true;
	}
}

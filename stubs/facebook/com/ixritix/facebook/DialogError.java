/*
 * Stand-in for the old Facebook Android SDK class DialogError: a sign-in dialog that could not be
 * shown.
 */
package com.ixritix.facebook;

public class DialogError extends Throwable {

	/**
	 * The old SDK constructor also takes an error code and the failing URL.
	 */
	public DialogError(String message) {
		super(message);
	}
}

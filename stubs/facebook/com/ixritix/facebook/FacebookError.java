/*
 * Stand-in for the old Facebook Android SDK class FacebookError: an error reported by Facebook.
 */
package com.ixritix.facebook;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}

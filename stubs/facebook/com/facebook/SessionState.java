/*
 * Stand-in for the Facebook SDK 3.x SessionState: the state the code compares with. No session of
 * the stand-in ever reaches it, since nobody is signed in.
 */
package com.facebook;

/**
 * Declares one state; the SDK enum also has CREATED, OPENING, OPENED and CLOSED.
 */
public enum SessionState {
	OPENED_TOKEN_UPDATED
}

/*
 * Stand-in for the Facebook SDK 3.x FacebookOperationCanceledException (a cancelled sign-in).
 */
package com.facebook;

/**
 * Extends RuntimeException directly; the SDK's extends FacebookException.
 */
public class FacebookOperationCanceledException extends RuntimeException {
}

/*
 * Stand-in for the Facebook SDK 3.x FacebookAuthorizationException (a refused sign-in).
 */
package com.facebook;

/**
 * Extends RuntimeException directly; the SDK's extends FacebookException.
 */
public class FacebookAuthorizationException extends RuntimeException {
}

/*
 * Stand-in for the Facebook SDK 3.x GraphUser: the user a Facebook sign-in would hand back. The
 * stand-in never signs anyone in, so no instance is ever made.
 */
package com.facebook.model;

/**
 * The SDK interface declares more getters than these, such as getId and getName.
 */
public interface GraphUser {

	String getFirstName();

	String getLastName();

	Object getProperty(String propertyName);
}

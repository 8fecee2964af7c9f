/*
 * Stand-in for the Facebook SDK 3.x GraphPlace; the code only declares a field of this type.
 */
package com.facebook.model;

/**
 * Declares nothing, unlike the SDK interface, which has getters such as getId, getName and
 * getLocation.
 */
public interface GraphPlace {
}

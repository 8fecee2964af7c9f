/*
 * Pairs a package id with an int progress value that starts at 0 and has no range check.
 */
package com.ixritix.collection;

public class ProgressColl {

	String package_id;
	int progress;
	public String getPackage_id() {
		return package_id;
	}
	public void setPackage_id(String package_id) {
		this.package_id = package_id;
	}
	public int getProgress() {
		return progress;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
	
	
}

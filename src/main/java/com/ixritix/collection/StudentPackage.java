/*
 * Records that a student holds a package, with the download date and reward points, as five
 * strings that start empty.
 */
package com.ixritix.collection;

public class StudentPackage {
	/**
	 * DownloadDate is stored as text in whatever format the caller supplies; nothing here parses
	 * or validates it.
	 */
	private String DownloadDate = "";
	private String PackageID = "";
	/**
	 * RewardPoints is text too, so "" has to be treated as no value before parsing.
	 */
	private String RewardPoints = "";
	private String StudentID ="";
	private String StudentPackageID ="";
	public String getDownloadDate() {
		return DownloadDate;
	}
	public void setDownloadDate(String downloadDate) {
		DownloadDate = downloadDate;
	}
	public String getPackageID() {
		return PackageID;
	}
	public void setPackageID(String packageID) {
		PackageID = packageID;
	}
	public String getRewardPoints() {
		return RewardPoints;
	}
	public void setRewardPoints(String rewardPoints) {
		RewardPoints = rewardPoints;
	}
	public String getStudentID() {
		return StudentID;
	}
	public void setStudentID(String studentID) {
		StudentID = studentID;
	}
	public String getStudentPackageID() {
		return StudentPackageID;
	}
	public void setStudentPackageID(String studentPackageID) {
		StudentPackageID = studentPackageID;
	}
	
}

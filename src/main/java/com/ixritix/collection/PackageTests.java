/*
 * Links a package to one of its tests through string ids, along with an active flag and a test
 * type.
 */
package com.ixritix.collection;

public class PackageTests {

	/**
	 * The active flag is the text "false" by default, not a boolean.
	 */
	private String isActive = "false";
	/**
	 * The ids default to empty text, but TestType has no initializer and so starts as null.
	 */
	private String PackageId = "", PackageTestId = "", TestId = "", TestType;
	public String getIsActive() {
		return isActive;
	}
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
	/**
	 * The accessor names use snake case, while the fields they read are PackageId, PackageTestId
	 * and TestId.
	 */
	public String getPackage_id() {
		return PackageId;
	}
	public void setPackage_id(String package_id) {
		PackageId = package_id;
	}
	public String getPackage_test_id() {
		return PackageTestId;
	}
	public void setPackage_test_id(String package_test_id) {
		PackageTestId = package_test_id;
	}
	public String getTest_id() {
		return TestId;
	}
	public void setTest_id(String test_id) {
		TestId = test_id;
	}
	public String getTestType() {
		return TestType;
	}
	public void setTestType(String testType) {
		TestType = testType;
	}
}

/*
 * Plain holder for one subject group's id, name, code and active flag, each a String that starts
 * empty instead of null and is read and written as is.
 */
package com.ixritix.collection;

/**
 * One subject group of the master data.
 */
public class SubjectGroup {

	private String subjectGroupId = "";
	private String subjectGroupName = "";
	private String subjectGroupCode = "";
	/**
	 * Active flag kept as text, not a boolean; no value is checked here.
	 */
	private String isActive = "";

	public String getSubjectGroupId() {
		return subjectGroupId;
	}

	public void setSubjectGroupId(String subjectGroupId) {
		this.subjectGroupId = subjectGroupId;
	}

	public String getSubjectGroupName() {
		return subjectGroupName;
	}

	public void setSubjectGroupName(String subjectGroupName) {
		this.subjectGroupName = subjectGroupName;
	}

	public String getSubjectGroupCode() {
		return subjectGroupCode;
	}

	public void setSubjectGroupCode(String subjectGroupCode) {
		this.subjectGroupCode = subjectGroupCode;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

}

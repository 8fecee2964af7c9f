/*
 * Describes one exam pattern with its id, name, age group, active and grade-dependent flags,
 * version and web URL, plus a list position and a checked state. The string fields start empty
 * except Version, which starts as "0.0", and the checked state starts false. Position and checked
 * are separate from the other descriptive fields, and nothing here ties the position to a real
 * list index.
 */
package com.ixritix.collection;

public class Exam_Pattern {

	private String exam_Pattern_id = "";
	private String exam_Pattern_name = "";
	private String age_group_id = "";
	private String isActive = "";
	/**
	 * Stored as text rather than a boolean, like isActive.
	 */
	private String isGradeDependent = "";
	/**
	 * Reads "0.0" until setVersion runs, so a reader never gets an empty version from a fresh
	 * object.
	 */
	private String Version = "0.0";
	private String webUrl = "";
	/**
	 * Package-private and defaults to 0.
	 */
	int position;
	private boolean ischecked = false;
	
	
	
	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}

	public String getIsGradeDependent() {
		return isGradeDependent;
	}
	
	public void setIsGradeDependent(String isGradeDependent) {
		this.isGradeDependent = isGradeDependent;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public boolean getIschecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public String getExam_Pattern_id() {
		return exam_Pattern_id;
	}

	public void setExam_Pattern_id(String exam_Pattern_id) {
		this.exam_Pattern_id = exam_Pattern_id;
	}

	public String getExam_Pattern_name() {
		return exam_Pattern_name;
	}

	public void setExam_Pattern_name(String exam_Pattern_name) {
		this.exam_Pattern_name = exam_Pattern_name;
	}

	public String getAge_group_id() {
		return age_group_id;
	}

	public void setAge_group_id(String age_group_id) {
		this.age_group_id = age_group_id;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

}

/*
 * Holds four string attributes that pair a package with its creator and exam pattern, with plain
 * accessors.
 */
package com.ixritix.collection;

public class PackageBySubscriberAndExamPattern {

	/**
	 * No initializers, so all four fields are null until set.
	 */
	String Approved, CreatedBy, Exam_pattern_id, Published;

	public String getApproved() {
		return Approved;
	}
	public void setApproved(String approved) {
		Approved = approved;
	}
	public String getCreatedBy() {
		return CreatedBy;
	}
	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}
	public String getExam_pattern_id() {
		return Exam_pattern_id;
	}
	public void setExam_pattern_id(String exam_pattern_id) {
		Exam_pattern_id = exam_pattern_id;
	}
	public String getPublished() {
		return Published;
	}
	public void setPublished(String published) {
		Published = published;
	}
	
}

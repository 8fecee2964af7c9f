/*
 * Holds one message between a student and a parent: ids for the message and for both users, the
 * text, the creation date, the student's name and a checked flag. All seven fields are strings
 * that start as "". The accessors only copy values in and out, with no parsing or checks.
 */
package com.ixritix.collection;

/**
 * A message from a student to a parent.
 */
public class NotificationRequest {

	/**
	 * createdDate is plain text, so sorting or comparing dates needs parsing in the caller.
	 */
	private String createdDate = "";
	/**
	 * isChecked is a String, not a boolean, so a state is shown by its text. A new request holds
	 * "" here until setIsChecked is called.
	 */
	private String isChecked = "";
	private String message_id = "";
	private String message_text = "";
	private String parent_User_id = "";
	private String student_User_id = "";
	private String studentName = "";

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(String isChecked) {
		this.isChecked = isChecked;
	}

	public String getMessage_id() {
		return message_id;
	}

	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}

	public String getMessage_text() {
		return message_text;
	}

	public void setMessage_text(String message_text) {
		this.message_text = message_text;
	}

	public String getParent_User_id() {
		return parent_User_id;
	}

	public void setParent_User_id(String parent_User_id) {
		this.parent_User_id = parent_User_id;
	}

	public String getStudent_User_id() {
		return student_User_id;
	}

	public void setStudent_User_id(String student_User_id) {
		this.student_User_id = student_User_id;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

}

/*
 * Holds one message passed between a student user and a parent user, along with two selection
 * flags. The string fields start empty, except IsChecked, which starts as "false".
 */
package com.ixritix.collection;

public class StudentParentRequest {
	private String CreatedDate = "";
	private String IsChecked = "false";
	private String Message_id = "";
	private String Message_text = "";
	private String Parent_User_id = "";
	private String Student_User_id = "";
	/**
	 * isSelected is a separate boolean from IsChecked, and neither setter updates the other. The
	 * two can therefore disagree: for example, setSelected(true) leaves IsChecked at "false".
	 */
	private boolean isSelected = false;
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public String getCreatedDate() {
		return CreatedDate;
	}
	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}
	public String getIsChecked() {
		return IsChecked;
	}
	public void setIsChecked(String isChecked) {
		IsChecked = isChecked;
	}
	public String getMessage_id() {
		return Message_id;
	}
	public void setMessage_id(String message_id) {
		Message_id = message_id;
	}
	public String getMessage_text() {
		return Message_text;
	}
	public void setMessage_text(String message_text) {
		Message_text = message_text;
	}
	public String getParent_User_id() {
		return Parent_User_id;
	}
	public void setParent_User_id(String parent_User_id) {
		Parent_User_id = parent_User_id;
	}
	public String getStudent_User_id() {
		return Student_User_id;
	}
	public void setStudent_User_id(String student_User_id) {
		Student_User_id = student_User_id;
	}
	
}

/*
 * Records which option a student picked for one question of a mock test, along with the colour
 * shown and the option's index. Ids for student, option, test, package, question, part and section
 * are Strings, and a retake flag is also a String. Accessors only store and return values.
 */
package com.ixritix.collection;

public class Tbl_Student_ColorHandling_Mock_options_Selected  {
	
	
	String Student_id;
	String Question_option_id;
	String Mock_Test_id;
	/**
	 * The colour is stored as plain text with no format check.
	 */
	String ColorSelected;
	/**
	 * indexSelected is an int, so before it is set it reads 0, which cannot be told apart from a
	 * real choice at index 0.
	 */
	int indexSelected;
	String Package_id;
	String Question_id;
	/**
	 * The retake flag is text, so callers must match its exact stored value.
	 */
	String isRetakeTest;
	String Mock_Part_id;
	String Section_id;
	public String getQuestion_option_id() {
		return Question_option_id;
	}
	public void setQuestion_option_id(String question_option_id) {
		Question_option_id = question_option_id;
	}
	public String getQuestion_id() {
		return Question_id;
	}
	public void setQuestion_id(String question_id) {
		Question_id = question_id;
	}
	public String getMock_Test_id() {
		return Mock_Test_id;
	}
	public void setMock_Test_id(String mock_Test_id) {
		Mock_Test_id = mock_Test_id;
	}
	public String getStudent_id() {
		return Student_id;
	}
	public void setStudent_id(String student_id) {
		Student_id = student_id;
	}
	public String getPackage_id() {
		return Package_id;
	}
	public void setPackage_id(String package_id) {
		Package_id = package_id;
	}
	public String getIsRetakeTest() {
		return isRetakeTest;
	}
	public void setIsRetakeTest(String isRetakeTest) {
		this.isRetakeTest = isRetakeTest;
	}
	public String getMock_Part_id() {
		return Mock_Part_id;
	}
	public void setMock_Part_id(String mock_Part_id) {
		Mock_Part_id = mock_Part_id;
	}
	public String getSection_id() {
		return Section_id;
	}
	public void setSection_id(String section_id) {
		Section_id = section_id;
	}
	public String getColorSelected() {
		return ColorSelected;
	}
	public void setColorSelected(String colorSelected) {
		ColorSelected = colorSelected;
	}
	public int getIndexSelected() {
		return indexSelected;
	}
	public void setIndexSelected(int indexSelected) {
		// The parameter shadows the field, so this. is required for the value to be stored.
		this.indexSelected = indexSelected;
	}
	
	
	
}

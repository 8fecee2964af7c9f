/*
 * Holds one answer row as four string fields. Each field starts as an empty string, so a getter
 * called before its setter returns "" rather than null. Values are stored exactly as given, with
 * no checks.
 */
package com.ixritix.collection;

public class QuestionAnswer {
	private String Question_ans_id ="";
	private String Question_id ="";
	private String Question_option_id ="";
	private String IsActive ="";	
	public String getIsActive() {
		return IsActive;
	}
	public void setIsActive(String isActive) {
		IsActive = isActive;
	}
	public String getQuestion_ans_id() {
		return Question_ans_id;
	}
	public void setQuestion_ans_id(String question_ans_id) {
		Question_ans_id = question_ans_id;
	}
	public String getQuestion_id() {
		return Question_id;
	}
	public void setQuestion_id(String question_id) {
		Question_id = question_id;
	}
	public String getQuestion_option_id() {
		return Question_option_id;
	}
	public void setQuestion_option_id(String question_option_id) {
		Question_option_id = question_option_id;
	}
}

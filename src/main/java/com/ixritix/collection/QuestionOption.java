/*
 * Holds one answer choice of a question as six string fields, all starting as empty strings.
 * Question_id ties the option to its question. Question_option_id uses the same field name as
 * QuestionAnswer, so an answer row can be matched to the option it names.
 */
package com.ixritix.collection;

public class QuestionOption
{
	private String IsActive ="";
	private String Option_image_url ="";
	/**
	 * The sequence id is a string, so sorting by it as text puts "10" before "2".
	 */
	private String Option_seq_id ="";
	private String Option_text ="";
	private String Question_id ="";
	private String Question_option_id ="";
	public String getIsActive() {
		return IsActive;
	}
	public void setIsActive(String isActive) {
		IsActive = isActive;
	}
	public String getOption_image_url() {
		return Option_image_url;
	}
	public void setOption_image_url(String option_image_url) {
		Option_image_url = option_image_url;
	}
	public String getOption_seq_id() {
		return Option_seq_id;
	}
	public void setOption_seq_id(String option_seq_id) {
		Option_seq_id = option_seq_id;
	}
	public String getOption_text() {
		return Option_text;
	}
	public void setOption_text(String option_text) {
		Option_text = option_text;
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

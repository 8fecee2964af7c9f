/*
 * Holds one answer choice together with a selection flag, so the choice can carry whether it is
 * picked. The seven string fields have no initializer and read as null until set, and is_selected
 * starts false.
 */
package com.ixritix.collection;

public class QuestionOptioncoll
{
	/**
	 * Option_seq_id and option_sequence are separate fields; setting one does not change the
	 * other.
	 */
	String Question_option_id,Question_id,Option_seq_id,Option_text,option_sequence,Option_image_url,Status;
	boolean is_selected;
	/**
	 * The getter for is_selected is named getIsselected, while its setter is named setIs_selected.
	 */
	public boolean getIsselected() {
		return is_selected;
	}
	public void setIs_selected(boolean is_selected) {
		this.is_selected = is_selected;
	}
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
	public String getOption_sequence() {
		return option_sequence;
	}
	public void setOption_sequence(String option_sequence) {
		this.option_sequence = option_sequence;
	}
	public String getOption_image_url() {
		return Option_image_url;
	}
	public void setOption_image_url(String option_image_url) {
		Option_image_url = option_image_url;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	
	
}

/*
 * Pairs a Passage_id with a Question_id under its own passage_Question_id, plus an isActive
 * string. All four strings start empty rather than null.
 */
package com.ixritix.collection;

public class QuestionPassage {
	private String isActive = "";
	private String passage_Question_id = "";
	private String Passage_id = "";
	private String Question_id = "";
	public String getIsActive() {
		return isActive;
	}
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
	public String getPassage_Question_id() {
		return passage_Question_id;
	}
	public void setPassage_Question_id(String passage_Question_id) {
		this.passage_Question_id = passage_Question_id;
	}
	public String getPassage_id() {
		return Passage_id;
	}
	public void setPassage_id(String passage_id) {
		Passage_id = passage_id;
	}
	public String getQuestion_id() {
		return Question_id;
	}
	public void setQuestion_id(String question_id) {
		Question_id = question_id;
	}
}

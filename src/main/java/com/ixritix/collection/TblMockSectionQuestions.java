/*
 * Holds one row that links a section id to a question id and a passage id, all kept as Strings
 * with plain accessors.
 */
package com.ixritix.collection;

public class TblMockSectionQuestions {
	String Section_Question_id;
	public String getSection_Question_id() {
		return Section_Question_id;
	}
	public void setSection_Question_id(String section_Question_id) {
		Section_Question_id = section_Question_id;
	}
	/**
	 * These fields are declared after the first accessor pair; Java member order does not affect
	 * access, so the getters below still work.
	 */
	String Section_id;
	String Question_id;
	String Passage_id;
	public String getSection_id() {
		return Section_id;
	}
	public void setSection_id(String section_id) {
		Section_id = section_id;
	}
	public String getQuestion_id() {
		return Question_id;
	}
	public void setQuestion_id(String question_id) {
		Question_id = question_id;
	}
	public String getPassage_id() {
		return Passage_id;
	}
	public void setPassage_id(String passage_id) {
		Passage_id = passage_id;
	}
	
}

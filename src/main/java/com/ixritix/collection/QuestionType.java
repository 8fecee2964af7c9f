/*
 * Holds one question type record, with an id, a name and an active flag. All three are strings
 * that start as "" and are reached only through their accessors.
 */
package com.ixritix.collection;

/**
 * One question type of the master data.
 */
public class QuestionType {

	private String questionTypeId = "";
	private String questionTypeName = "";
	/**
	 * isActive is text, so callers compare strings to check it rather than reading a boolean.
	 */
	private String isActive = "";

	public String getQuestionTypeId() {
		return questionTypeId;
	}

	public void setQuestionTypeId(String questionTypeId) {
		this.questionTypeId = questionTypeId;
	}

	public String getQuestionTypeName() {
		return questionTypeName;
	}

	public void setQuestionTypeName(String questionTypeName) {
		this.questionTypeName = questionTypeName;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

}

/*
 * Links one question to one test with its marks and an active flag, all kept as strings that start
 * empty. Getters never return null unless a setter stored null. Setters assign the capitalized
 * fields directly without checks.
 */
package com.ixritix.collection;

public class TestQuestions {

	
	
	private String IsActive = "";
	private String QuestionId = "";
	private String QuestionMarks = "";
	private String TestId = "";
	private String TestQuestionId = "";


	public String getIsActive() {
		return IsActive;
	}
	public void setIsActive(String isActive) {
		IsActive = isActive;
	}
	public String getQuestionId() {
		return QuestionId;
	}
	public void setQuestionId(String questionId) {
		QuestionId = questionId;
	}
	public String getQuestionMarks() {
		return QuestionMarks;
	}
	public void setQuestionMarks(String questionMarks) {
		QuestionMarks = questionMarks;
	}
	public String getTestId() {
		return TestId;
	}
	public void setTestId(String testId) {
		TestId = testId;
	}
	public String getTestQuestionId() {
		return TestQuestionId;
	}
	public void setTestQuestionId(String testQuestionId) {
		TestQuestionId = testQuestionId;
	}
	
	
}

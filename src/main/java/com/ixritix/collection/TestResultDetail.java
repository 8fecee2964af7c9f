/*
 * Records one student's answer to one question of a test as strings: marks, negative marks, a
 * correctness flag, time taken and an answered flag. All fields start empty except is_answered,
 * which stays null until setIs_answered is called.
 */
package com.ixritix.collection;

public class TestResultDetail {


	private String isActive = "";
	private String answerMarks = "";
	private String isCurrect = "";
	private String negativeMarks = "";
	private String questionId = "";
	private String studentId = "";
	private String testId = "";
	private String testResultDetailId = "";
	private String timeTaken = "";

	/**
	 * Has no initializer, unlike the other fields, so getIs_answered returns null on a fresh
	 * object. Check for null before comparing its text.
	 */
	private String is_answered;

	public String getIs_answered() {
		return is_answered;
	}
	public void setIs_answered(String is_answered) {
		this.is_answered = is_answered;
	}
	public String getIsActive() {
		return isActive;
	}
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
	public String getAnswerMarks() {
		return answerMarks;
	}
	public void setAnswerMarks(String answerMarks) {
		this.answerMarks = answerMarks;
	}
	/**
	 * Correctness is kept as whatever text the setter received; no boolean conversion happens
	 * here.
	 */
	public String getIsCurrect() {
		return isCurrect;
	}
	public void setIsCurrect(String isCurrect) {
		this.isCurrect = isCurrect;
	}
	public String getNegativeMarks() {
		return negativeMarks;
	}
	public void setNegativeMarks(String negativeMarks) {
		this.negativeMarks = negativeMarks;
	}
	public String getQuestionId() {
		return questionId;
	}
	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}
	public String getStudentId() {
		return studentId;
	}
	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}
	public String getTestId() {
		return testId;
	}
	public void setTestId(String testId) {
		this.testId = testId;
	}
	public String getTestResultDetailId() {
		return testResultDetailId;
	}
	public void setTestResultDetailId(String testResultDetailId) {
		this.testResultDetailId = testResultDetailId;
	}
	public String getTimeTaken() {
		return timeTaken;
	}
	public void setTimeTaken(String timeTaken) {
		this.timeTaken = timeTaken;
	}

}

/*
 * Records which option a student chose for a question in a test, as five strings that start empty.
 * questionOptionId lines up with the Question_option_id value of QuestionOption, and questionId
 * lines up with Question_id, so a choice can be compared with QuestionAnswer rows.
 */
package com.ixritix.collection;

public class StudentQuestionOption {
	private String questionId = "";
	private String questionOptionId = "";
	private String studentId = "";
	private String studentQuestionOptionId = "";
	private String testId = "";

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getQuestionOptionId() {
		return questionOptionId;
	}

	public void setQuestionOptionId(String questionOptionId) {
		this.questionOptionId = questionOptionId;
	}

	public String getStudentId() {
		return studentId;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public String getStudentQuestionOptionId() {
		return studentQuestionOptionId;
	}

	public void setStudentQuestionOptionId(String studentQuestionOptionId) {
		this.studentQuestionOptionId = studentQuestionOptionId;
	}

	public String getTestId() {
		return testId;
	}

	public void setTestId(String testId) {
		this.testId = testId;
	}
}

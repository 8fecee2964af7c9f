/*
 * Carries one question record as fifteen string fields, each with a plain getter and setter. Every
 * field starts as an empty string, so an unset value reads as "" and not null, but a setter
 * accepts null and stores it. Nothing parses the id fields or checks that they point at existing
 * records; they are kept as text.
 */
package com.ixritix.collection;

public class QuestionBank {
	private String Complexity_id = "";
	private String Exam_Pattern_id = "";
	private String Grade_id = "";
	/**
	 * IsActive is a string, not a boolean, so callers compare its text; no particular value is
	 * enforced.
	 */
	private String IsActive = "";
	private String Language_id ="";
	private String QuestionSolution ="";
	/**
	 * Question_id has the same name as the field in QuestionAnswer, QuestionImage, QuestionOption
	 * and QuestionPassage, so their records can be matched to this one by that value.
	 */
	private String Question_id="";
	private String Question_text ="";
	private String Question_type_id ="";
	private String Status_id ="";
	private String Subject_grp_id ="";
	private String Subject_id ="";
	private String Subscriber_id ="";
	/**
	 * Tag is held as one string, with no splitting.
	 */
	private String Tag ="";
	private String Topic_id ="";

	public String getComplexity_id() {
		return Complexity_id;
	}

	public void setComplexity_id(String complexity_id) {
		Complexity_id = complexity_id;
	}

	public String getExam_Pattern_id() {
		return Exam_Pattern_id;
	}

	public void setExam_Pattern_id(String exam_Pattern_id) {
		Exam_Pattern_id = exam_Pattern_id;
	}

	public String getGrade_id() {
		return Grade_id;
	}

	public void setGrade_id(String grade_id) {
		Grade_id = grade_id;
	}

	public String getIsActive() {
		return IsActive;
	}

	public void setIsActive(String isActive) {
		IsActive = isActive;
	}

	public String getLanguage_id() {
		return Language_id;
	}

	public void setLanguage_id(String language_id) {
		Language_id = language_id;
	}

	public String getQuestionSolution() {
		return QuestionSolution;
	}

	public void setQuestionSolution(String questionSolution) {
		QuestionSolution = questionSolution;
	}

	public String getQuestion_id() {
		return Question_id;
	}

	public void setQuestion_id(String question_id) {
		Question_id = question_id;
	}

	public String getQuestion_text() {
		return Question_text;
	}

	/**
	 * The text is stored as given, with no trimming or length limit.
	 */
	public void setQuestion_text(String question_text) {
		Question_text = question_text;
	}

	public String getQuestion_type_id() {
		return Question_type_id;
	}

	public void setQuestion_type_id(String question_type_id) {
		Question_type_id = question_type_id;
	}

	public String getStatus_id() {
		return Status_id;
	}

	public void setStatus_id(String status_id) {
		Status_id = status_id;
	}

	public String getSubject_grp_id() {
		return Subject_grp_id;
	}

	public void setSubject_grp_id(String subject_grp_id) {
		Subject_grp_id = subject_grp_id;
	}

	public String getSubject_id() {
		return Subject_id;
	}

	public void setSubject_id(String subject_id) {
		Subject_id = subject_id;
	}

	public String getSubscriber_id() {
		return Subscriber_id;
	}

	public void setSubscriber_id(String subscriber_id) {
		Subscriber_id = subscriber_id;
	}

	public String getTag() {
		return Tag;
	}

	public void setTag(String tag) {
		Tag = tag;
	}

	public String getTopic_id() {
		return Topic_id;
	}

	public void setTopic_id(String topic_id) {
		Topic_id = topic_id;
	}

}

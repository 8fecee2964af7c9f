/*
 * Holds one test's descriptive values as a mutable bean. Every field is a String except the
 * attempted flag, so marks, duration, complexity and question count are stored and returned as
 * text, and any parsing is left to callers. Each getter returns its field as last set. Each setter
 * stores its argument without checks, so null or non-numeric text is accepted.
 */
package com.ixritix.collection;

public class Test {

	
	
	/**
	 * Most fields start as an empty string, so their getters on a fresh instance return "" rather
	 * than null.
	 */
	private String avgComplexity = "";
	private String duration = "";
	private String examPatternId = "";
	private String gradeId = "";
	private String isActive = "";
	private String maximumMarks = "";
	private String minimumMarks = "";
	private String negativeMark = "";
	private String negativeMarkingInd = "";
	private String subjectId = "";
	private String subscriber_id="";
	private String testImage="";
	private String testCode = "";
	private String testDescription = "";
	private String testId = "";
	private String topicId = "";
	/**
	 * Type and totalQuestion have no initializer, so getType and getTotalQuestion return null
	 * until their setters run. Callers that concatenate or parse them must check for null first.
	 */
	private String Type;
	private String totalQuestion;
	private String rewardPoints="";
	/**
	 * Package-private with no modifier, so other code in com.ixritix.collection can read or write
	 * it directly, not only through the accessor pair. It defaults to false.
	 */
	boolean attempted_test;
	
	
	



	
	public boolean isAttempted_test() {
		return attempted_test;
	}
	public void setAttempted_test(boolean attempted_test) {
		this.attempted_test = attempted_test;
	}
	public String getRewardPoints() {
		return rewardPoints;
	}
	public void setRewardPoints(String rewardPoints) {
		this.rewardPoints = rewardPoints;
	}
	public String getAvgComplexity() {
		return avgComplexity;
	}
	public void setAvgComplexity(String avgComplexity) {
		this.avgComplexity = avgComplexity;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getExamPatternId() {
		return examPatternId;
	}
	public void setExamPatternId(String examPatternId) {
		this.examPatternId = examPatternId;
	}
	public String getGradeId() {
		return gradeId;
	}
	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}
	public String getIsActive() {
		return isActive;
	}
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
	public String getMaximumMarks() {
		return maximumMarks;
	}
	public void setMaximumMarks(String maximumMarks) {
		this.maximumMarks = maximumMarks;
	}
	public String getMinimumMarks() {
		return minimumMarks;
	}
	public void setMinimumMarks(String minimumMarks) {
		this.minimumMarks = minimumMarks;
	}
	public String getNegativeMark() {
		return negativeMark;
	}
	public void setNegativeMark(String negativeMark) {
		this.negativeMark = negativeMark;
	}
	public String getNegativeMarkingInd() {
		return negativeMarkingInd;
	}
	public void setNegativeMarkingInd(String negativeMarkingInd) {
		this.negativeMarkingInd = negativeMarkingInd;
	}
	public String getSubjectId() {
		return subjectId;
	}
	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}
	public String getSubscriber_id() {
		return subscriber_id;
	}
	public void setSubscriber_id(String subscriber_id) {
		this.subscriber_id = subscriber_id;
	}
	public String getTestImage() {
		return testImage;
	}
	public void setTestImage(String testImage) {
		this.testImage = testImage;
	}
	public String getTestCode() {
		return testCode;
	}
	public void setTestCode(String testCode) {
		this.testCode = testCode;
	}
	public String getTestDescription() {
		return testDescription;
	}
	public void setTestDescription(String testDescription) {
		this.testDescription = testDescription;
	}
	public String getTestId() {
		return testId;
	}
	public void setTestId(String testId) {
		this.testId = testId;
	}
	public String getTopicId() {
		return topicId;
	}
	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}
	public String getType() {
		return Type;
	}
	/**
	 * The field is named Type with a capital T, and the parameter differs from it only in case.
	 * The bare assignment therefore reaches the field without a this. qualifier.
	 */
	public void setType(String type) {
		Type = type;
	}
	public String getTotalQuestion() {
		return totalQuestion;
	}
	public void setTotalQuestion(String totalQuestion) {
		this.totalQuestion = totalQuestion;
	}
	
	
	
}

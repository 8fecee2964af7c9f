/*
 * Carries one student's result for one test as strings that all start empty, so every getter on a
 * fresh instance yields "". The values include marks, attempt counts, percentile, time taken, the
 * topper's score, reward points and the submission date. Nothing here computes or cross-checks
 * them; for example, Ques_attempted is not derived from Ques_Corrected plus Ques_Wrong. Any such
 * relation must be kept by whoever fills the object.
 */
package com.ixritix.collection;

public class TestResult {

	private String IsActive = "";
	private String Marks_obtained = "";
	private String Not_attempted = "";
	private String Percentile = "";
	private String Ques_Corrected = "";
	private String Ques_Wrong = "";
	private String Ques_attempted = "";
	private String Reward_Points_gained = "";
	private String Student_id = "";
	private String Test_id = "";
	private String Test_result_id = "";
	private String Time_taken = "";
	private String ToppersScore = "";
	private String TotalMarks = "";
	/**
	 * The only camelCase field here. Its date text keeps whatever format the setter is given,
	 * since no parsing happens in this class.
	 */
	private String submittedTestDate = "";
	

	public String getSubmittedTestDate() {
		return submittedTestDate;
	}
	public void setSubmittedTestDate(String submittedTestDate) {
		this.submittedTestDate = submittedTestDate;
	}
	public String getIsActive() {
		return IsActive;
	}
	public void setIsActive(String isActive) {
		IsActive = isActive;
	}
	public String getMarks_obtained() {
		return Marks_obtained;
	}
	/**
	 * Each setter assigns its capitalized field directly. The lower-case parameter name differs
	 * from the field, so no this. qualifier is needed, and the same holds for every setter below.
	 */
	public void setMarks_obtained(String marks_obtained) {
		Marks_obtained = marks_obtained;
	}
	public String getNot_attempted() {
		return Not_attempted;
	}
	public void setNot_attempted(String not_attempted) {
		Not_attempted = not_attempted;
	}
	public String getPercentile() {
		return Percentile;
	}
	public void setPercentile(String percentile) {
		Percentile = percentile;
	}
	public String getQues_Corrected() {
		return Ques_Corrected;
	}
	public void setQues_Corrected(String ques_Corrected) {
		Ques_Corrected = ques_Corrected;
	}
	public String getQues_Wrong() {
		return Ques_Wrong;
	}
	public void setQues_Wrong(String ques_Wrong) {
		Ques_Wrong = ques_Wrong;
	}
	public String getQues_attempted() {
		return Ques_attempted;
	}
	public void setQues_attempted(String ques_attempted) {
		Ques_attempted = ques_attempted;
	}
	public String getReward_Points_gained() {
		return Reward_Points_gained;
	}
	public void setReward_Points_gained(String reward_Points_gained) {
		Reward_Points_gained = reward_Points_gained;
	}
	public String getStudent_id() {
		return Student_id;
	}
	public void setStudent_id(String student_id) {
		Student_id = student_id;
	}
	public String getTest_id() {
		return Test_id;
	}
	public void setTest_id(String test_id) {
		Test_id = test_id;
	}
	public String getTest_result_id() {
		return Test_result_id;
	}
	public void setTest_result_id(String test_result_id) {
		Test_result_id = test_result_id;
	}
	public String getTime_taken() {
		return Time_taken;
	}
	public void setTime_taken(String time_taken) {
		Time_taken = time_taken;
	}
	public String getToppersScore() {
		return ToppersScore;
	}
	public void setToppersScore(String toppersScore) {
		ToppersScore = toppersScore;
	}
	public String getTotalMarks() {
		return TotalMarks;
	}
	public void setTotalMarks(String totalMarks) {
		TotalMarks = totalMarks;
	}
	
	
}

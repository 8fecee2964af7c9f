/*
 * Holds one student's overall result for a mock test: ids, marks, time taken, question counts,
 * reward points, submission date, a sync flag, percentile, topper's score, total marks and test
 * code. All values are Strings copied in and out by the accessors without conversion or
 * cross-checks, so for example attempted plus not-attempted counts are never compared with any
 * total.
 */
package com.ixritix.collection;

public class TblMockTestResult {
	 /**
	  * Package-private fields, left null until set.
	  */
	 String Mock_result_id;
	 String Mock_Test_id;
	 String Student_id;
	 String Marks_obtained;
	 String Time_taken;
	 /**
	  * Attempted and not-attempted counts are stored separately; nothing derives one from the
	  * other.
	  */
	 String Ques_attempted;
	 String Not_attempted;
	 String Reward_Points_gained;
	 String SubmittedTestDate;
	 /**
	  * isSync is a String flag; the value stored is exactly what the caller passes in.
	  */
	 String isSync;
	 String Ques_Corrected;
	 String Ques_Wrong;
	 /**
	  * Percentile and ToppersScore are kept as text; no calculation of them happens in this class.
	  */
	 String Percentile;
	 String ToppersScore;
	 String TotalMarks;
	 String TestCode;
	
	public String getMock_result_id()
	{
		return Mock_result_id;
	}
	public void setMock_result_id(String mock_result_id)
	{
		Mock_result_id = mock_result_id;
	}
	public String getMock_Test_id() {
		return Mock_Test_id;
	}
	public void setMock_Test_id(String mock_Test_id) {
		Mock_Test_id = mock_Test_id;
	}
	public String getStudent_id() {
		return Student_id;
	}
	public void setStudent_id(String student_id) {
		Student_id = student_id;
	}
	public String getMarks_obtained() {
		return Marks_obtained;
	}
	public void setMarks_obtained(String marks_obtained) {
		Marks_obtained = marks_obtained;
	}
	public String getTime_taken() {
		return Time_taken;
	}
	public void setTime_taken(String time_taken) {
		Time_taken = time_taken;
	}
	public String getQues_attempted() {
		return Ques_attempted;
	}
	public void setQues_attempted(String ques_attempted) {
		Ques_attempted = ques_attempted;
	}
	public String getNot_attempted() {
		return Not_attempted;
	}
	public void setNot_attempted(String not_attempted) {
		Not_attempted = not_attempted;
	}
	public String getReward_Points_gained() {
		return Reward_Points_gained;
	}
	public void setReward_Points_gained(String reward_Points_gained) {
		Reward_Points_gained = reward_Points_gained;
	}
	public String getSubmittedTestDate() {
		return SubmittedTestDate;
	}
	public void setSubmittedTestDate(String submittedTestDate) {
		SubmittedTestDate = submittedTestDate;
	}
	public String getIsSync() {
		return isSync;
	}
	public void setIsSync(String isSync) {
		// The parameter has the same name as the field, so this. is required; without it the
		// parameter would be assigned to itself and the field would stay null.
		this.isSync = isSync;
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
	public String getPercentile() {
		return Percentile;
	}
	public void setPercentile(String percentile) {
		Percentile = percentile;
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
	public String getTestCode() {
		return TestCode;
	}
	public void setTestCode(String testCode) {
		TestCode = testCode;
	}
	
}

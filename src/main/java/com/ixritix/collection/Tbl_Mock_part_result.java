/*
 * Holds one student's result for a single part of a mock test: ids, marks obtained, attempted,
 * skipped, correct and wrong counts, and a retake flag. All are Strings returned exactly as set,
 * with no totals or consistency checks between the counts.
 */
package com.ixritix.collection;

public class Tbl_Mock_part_result {
String Mock_part_result_id;
String Mock_Test_id;
String Mock_Part_id;
String Student_id;
String Part_marks_obtained;
/**
 * Nothing here checks that correct plus wrong matches attempted.
 */
String Ques_attempted;
String Ques_skipped;
String Correct_ques;
String Wrong_ques;
/**
 * isRetake is a String flag kept as whatever text the caller stores.
 */
String isRetake;
public String getMock_Test_id() {
	return Mock_Test_id;
}
public void setMock_Test_id(String mock_Test_id) {
	Mock_Test_id = mock_Test_id;
}
public String getMock_Part_id() {
	return Mock_Part_id;
}
public void setMock_Part_id(String mock_Part_id) {
	Mock_Part_id = mock_Part_id;
}
public String getStudent_id() {
	return Student_id;
}
public void setStudent_id(String student_id) {
	Student_id = student_id;
}
public String getPart_marks_obtained() {
	return Part_marks_obtained;
}
public void setPart_marks_obtained(String part_marks_obtained) {
	Part_marks_obtained = part_marks_obtained;
}
public String getQues_attempted() {
	return Ques_attempted;
}
public void setQues_attempted(String ques_attempted) {
	Ques_attempted = ques_attempted;
}
public String getQues_skipped() {
	return Ques_skipped;
}
public void setQues_skipped(String ques_skipped) {
	Ques_skipped = ques_skipped;
}
public String getCorrect_ques() {
	return Correct_ques;
}
public void setCorrect_ques(String correct_ques) {
	Correct_ques = correct_ques;
}
public String getWrong_ques() {
	return Wrong_ques;
}
public void setWrong_ques(String wrong_ques) {
	Wrong_ques = wrong_ques;
}
public String getMock_part_result_id() {
	return Mock_part_result_id;
}
public void setMock_part_result_id(String mock_part_result_id) {
	Mock_part_result_id = mock_part_result_id;
}
public String getIsRetake() {
	return isRetake;
}
public void setIsRetake(String isRetake) {
	// this. is needed because the parameter has the same name as the field; without it the field
	// would never change.
	this.isRetake = isRetake;
}

}

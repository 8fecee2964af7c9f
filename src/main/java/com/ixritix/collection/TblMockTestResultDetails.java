/*
 * Holds one per-question result line of a mock test: ids for result detail, test, student, part,
 * section and question, plus correctness, answered flag, time taken, negative marks, answer marks
 * and the question's full marks. Values are Strings stored and returned unchanged, and the class
 * computes nothing from them.
 */
package com.ixritix.collection;

public class TblMockTestResultDetails {
String Mock_result_details_id;
String Mock_Test_id;
String Student_id;
String Mock_Part_id;
String Section_id;
/**
 * IsCorrect and Is_Answered are separate text fields; nothing here keeps them consistent, such as
 * an unanswered question being marked correct.
 */
String IsCorrect;
 /**
  * These accessors appear before the fields they use; Java resolves fields regardless of
  * declaration order.
  */
 public String getQuestion_id() {
	return Question_id;
}
public void setQuestion_id(String question_id) {
	Question_id = question_id;
}
public String getIs_Answered() {
	return Is_Answered;
}
public void setIs_Answered(String is_Answered) {
	Is_Answered = is_Answered;
}
/**
 * Negative_Marks and Answer_Marks are stored side by side; no net mark is derived from them here.
 */
public String getNegative_Marks() {
	return Negative_Marks;
}
public void setNegative_Marks(String negative_Marks) {
	Negative_Marks = negative_Marks;
}
public String getAnswer_Marks() {
	return Answer_Marks;
}
public void setAnswer_Marks(String answer_Marks) {
	Answer_Marks = answer_Marks;
}
 String Time_taken;
 String Is_Answered;
 String Negative_Marks;
 String Answer_Marks;
 String Question_id;
 /**
  * ActualQuestionMarkes stores the question's full marks apart from the awarded Answer_Marks.
  */
 String ActualQuestionMarkes;
public String getTime_taken() {
	return Time_taken;
}
public void setTime_taken(String time_taken) {
	Time_taken = time_taken;
}
public String getIsCorrect() {
	return IsCorrect;
}
public void setIsCorrect(String isCorrect) {
	IsCorrect = isCorrect;
}
public String getMock_result_details_id() {
	return Mock_result_details_id;
}
public void setMock_result_details_id(String mock_result_details_id) {
	Mock_result_details_id = mock_result_details_id;
}
public String getMock_Test_id() {
	return Mock_Test_id;
}
public void setMock_Test_id(String mock_Test_id) {
	Mock_Test_id = mock_Test_id;
}
public String getStudent_id() 
{
	return Student_id;
}
public void setStudent_id(String student_id) {
	Student_id = student_id;
}
public String getMock_Part_id() {
	return Mock_Part_id;
}
public void setMock_Part_id(String mock_Part_id) {
	Mock_Part_id = mock_Part_id;
}
public String getSection_id() {
	return Section_id;
}
public void setSection_id(String section_id) {
	Section_id = section_id;
}
public String getActualQuestionMarkes() {
	return ActualQuestionMarkes;
}
public void setActualQuestionMarkes(String actualQuestionMarkes) {
	ActualQuestionMarkes = actualQuestionMarkes;
}
}

/*
 * Holds the header of one mock test as a mutable bean: ids for grade, year and exam pattern, a
 * code and description, duration, question count, mark limits, flags, audit fields, an image URL
 * and an average complexity. Every value, including numbers, flags and dates, is stored as a
 * String and returned exactly as set, with no parsing or checks. Fields default to null until set,
 * so callers that compare or convert them must allow for null.
 */
package com.ixritix.collection;

public class TblMockTest {
	  /**
	   * Package-private fields; same-package code may read or write them without the setters.
	   */
	  String Mock_Test_id;
	  String Grade_id;
	  String Year_id;
	  String Exam_Pattern_id;
	  String Mock_Test_code;
	  String Mock_Test_description;
	  /**
	   * Duration and TotalQuestions are plain text with no unit or format enforced here.
	   */
	  String Duration;
	  String TotalQuestions;
	  /**
	   * Minimum_marks is not checked against Maximum_marks, so a minimum above the maximum is
	   * accepted.
	   */
	  String Minimum_marks;
	  String Maximum_marks;
	  /**
	   * The three flags are Strings, not booleans, so whatever text a caller stores is kept, and
	   * comparisons must match that exact text.
	   */
	  String IsFinalize;
	  String IsUsed;
	  String IsActive;
	  /**
	   * Date fields hold text as given; no date type or format is applied.
	   */
	  String ModifiedDate;
	  String ModifiedBy;
	  String Status;
	  String ImageURL;
	  String CreatedDate;
	  String CreatedBy;
	  String Avg_complexity;
	  /**
	   * The accessors below are not grouped with their fields; each simply returns or assigns one
	   * field.
	   */
	  public String getImageURL() {
		return ImageURL;
	}
	public void setImageURL(String imageURL) {
		ImageURL = imageURL;
	}
	public String getAvg_complexity() {
		return Avg_complexity;
	}
	public void setAvg_complexity(String avg_complexity) {
		Avg_complexity = avg_complexity;
	}
	public String getCreatedBy() {
		return CreatedBy;
	}
	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}
	public String getCreatedDate() {
		return CreatedDate;
	}
	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}
	public String getDuration() {
		return Duration;
	}
	public void setDuration(String duration) {
		Duration = duration;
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
	public String getIsFinalize() {
		return IsFinalize;
	}
	public void setIsFinalize(String isFinalize) {
		IsFinalize = isFinalize;
	}
	public String getIsUsed() {
		return IsUsed;
	}
	public void setIsUsed(String isUsed) {
		IsUsed = isUsed;
	}
	public String getMaximum_marks() {
		return Maximum_marks;
	}
	public void setMaximum_marks(String maximum_marks) {
		Maximum_marks = maximum_marks;
	}
	public String getMinimum_marks() {
		return Minimum_marks;
	}
	public void setMinimum_marks(String minimum_marks) {
		Minimum_marks = minimum_marks;
	}
	public String getMock_Test_code() {
		return Mock_Test_code;
	}
	public void setMock_Test_code(String mock_Test_code) {
		Mock_Test_code = mock_Test_code;
	}
	public String getMock_Test_description() {
		return Mock_Test_description;
	}
	public void setMock_Test_description(String mock_Test_description) {
		Mock_Test_description = mock_Test_description;
	}
	public String getMock_Test_id() {
		return Mock_Test_id;
	}
	public void setMock_Test_id(String mock_Test_id) {
		Mock_Test_id = mock_Test_id;
	}
	public String getModifiedBy() {
		return ModifiedBy;
	}
	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}
	public String getModifiedDate() {
		return ModifiedDate;
	}
	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getTotalQuestions() {
		return TotalQuestions;
	}
	public void setTotalQuestions(String totalQuestions) {
		TotalQuestions = totalQuestions;
	}
	public String getYear_id() {
		return Year_id;
	}
	public void setYear_id(String year_id) {
		Year_id = year_id;
	}
}

/*
 * Pairs an exam pattern's id and name with a grade id, a grade name and a flag for whether the
 * pattern depends on the grade. Accessors simply read and write the fields. Callers may also use
 * the public fields directly, so both routes see the same value.
 */
package com.ixritix.collection;

/**
 * An exam pattern a student has results in, with the grade of those results.
 */
public class ExamPatternColl {

	/**
	 * The four public fields are read directly by callers and are also what the getters and setters
	 * use.
	 */
	public String Exam_Pattern_id = "";
	public String Exam_Pattern_name = "";
	public String grade_id = "";
	/**
	 * This is a primitive boolean, so it is false until set. Its getter is named
	 * isIsGradeDependent, following the "is" prefix for boolean getters.
	 */
	public boolean IsGradeDependent;
	/**
	 * status and grade_name are private, so they are reachable only through their accessors,
	 * unlike the four public fields above.
	 */
	private String status = "";
	private String grade_name = "";

	public String getExam_Pattern_id() {
		return Exam_Pattern_id;
	}

	public void setExam_Pattern_id(String exam_Pattern_id) {
		Exam_Pattern_id = exam_Pattern_id;
	}

	public String getExam_Pattern_name() {
		return Exam_Pattern_name;
	}

	public void setExam_Pattern_name(String exam_Pattern_name) {
		Exam_Pattern_name = exam_Pattern_name;
	}

	public String getGrade_id() {
		return grade_id;
	}

	public void setGrade_id(String grade_id) {
		this.grade_id = grade_id;
	}

	public boolean isIsGradeDependent() {
		return IsGradeDependent;
	}

	public void setIsGradeDependent(boolean isGradeDependent) {
		IsGradeDependent = isGradeDependent;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getGrade_name() {
		return grade_name;
	}

	public void setGrade_name(String grade_name) {
		this.grade_name = grade_name;
	}

}

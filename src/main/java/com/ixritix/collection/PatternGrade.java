/*
 * Links an exam pattern to a grade and a subject group through string ids, each with a getter and
 * setter.
 */
package com.ixritix.collection;

public class PatternGrade {

	private String Exam_pattern_id="";
	private String Grade_id ="";
	private String Pattern_grade_id = "";
	/**
	 * Unlike the other ids, which default to empty, the subject group id defaults to the text "0".
	 */
	private String Subject_grp_id = "0";
	
	public String getExam_pattern_id() {
		return Exam_pattern_id;
	}
	/**
	 * Every field name starts with a capital letter, so the lowercase parameters are distinct
	 * names.
	 */
	public void setExam_pattern_id(String exam_pattern_id) {
		Exam_pattern_id = exam_pattern_id;
	}
	public String getGrade_id() {
		return Grade_id;
	}
	public void setGrade_id(String grade_id) {
		Grade_id = grade_id;
	}
	public String getPattern_grade_id() {
		return Pattern_grade_id;
	}
	public void setPattern_grade_id(String pattern_grade_id) {
		Pattern_grade_id = pattern_grade_id;
	}
	public String getSubject_grp_id() {
		return Subject_grp_id;
	}
	public void setSubject_grp_id(String subject_grp_id) {
		Subject_grp_id = subject_grp_id;
	}

}

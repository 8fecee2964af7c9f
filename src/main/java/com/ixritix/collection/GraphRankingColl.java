/*
 * Holds one ranking entry: a rank for a subject and test code, with a date, a pi value, a student
 * id, a colour and a selection flag. Most fields are private strings that start as "".
 */
package com.ixritix.collection;

/**
 * One ranking row of a student in a subject.
 */
public class GraphRankingColl {

	/**
	 * is_selected is public and has no accessor, so callers read and write it directly; as a
	 * primitive boolean it starts as false.
	 */
	public boolean is_selected;
	private String rank = "";
	private String subject_id = "";
	private String test_code = "";
	private String date = "";
	private String piValue = "";
	private String student_id = "";
	/**
	 * color is a primitive int, so getColor returns 0 for a new instance.
	 */
	private int color;

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getSubject_id() {
		return subject_id;
	}

	public void setSubject_id(String subject_id) {
		this.subject_id = subject_id;
	}

	public String getTest_code() {
		return test_code;
	}

	public void setTest_code(String test_code) {
		this.test_code = test_code;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setPiValue(String piValue) {
		this.piValue = piValue;
	}

	public void setStudent_id(String student_id) {
		this.student_id = student_id;
	}

	public int getColor() {
		return color;
	}

}

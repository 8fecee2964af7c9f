/*
 * Holds marks obtained and total marks for one subject in one month, so that one month can have
 * several rows told apart by subject_id. All four fields are strings that start as "".
 */
package com.ixritix.collection;

/**
 * Marks of one subject in one month, for the second monthly graph.
 */
public class GraphMonthlySecondColl {

	/**
	 * As in the first monthly graph, marks are text and must be parsed before any arithmetic.
	 */
	private String marks_obtained = "";
	private String total_marks = "";
	private String subject_id = "";
	private String month = "";

	public String getMarks_obtained() {
		return marks_obtained;
	}

	public void setMarks_obtained(String marks_obtained) {
		this.marks_obtained = marks_obtained;
	}

	public String getTotal_marks() {
		return total_marks;
	}

	public void setTotal_marks(String total_marks) {
		this.total_marks = total_marks;
	}

	public String getSubject_id() {
		return subject_id;
	}

	public void setSubject_id(String subject_id) {
		this.subject_id = subject_id;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

}

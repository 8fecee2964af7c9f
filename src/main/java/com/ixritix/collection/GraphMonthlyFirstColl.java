/*
 * Holds one month's marks obtained and total marks, and the month they belong to, all as strings
 * that start as "".
 */
package com.ixritix.collection;

/**
 * Marks of one month, for the first monthly graph.
 */
public class GraphMonthlyFirstColl {

	/**
	 * Marks are held as text, so any arithmetic, such as a percentage of marks_obtained over
	 * total_marks, needs them parsed first.
	 */
	private String marks_obtained = "";
	private String total_marks = "";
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

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

}

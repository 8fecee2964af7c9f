/*
 * Holds one grade record: a string id and name plus two int fields, all set and read through plain
 * accessors.
 */
package com.ixritix.collection;

/**
 * One grade of the master data.
 */
public class Grade {

	private String grade_Id = "";
	private String grade_Name = "";
	/**
	 * status and orderNo are primitive ints, so a new Grade reports 0 for both until they are set.
	 * Unlike the other master classes, status here is not a String.
	 */
	private int status;
	private int orderNo;

	public String getGrade_Id() {
		return grade_Id;
	}

	public void setGrade_Id(String grade_Id) {
		this.grade_Id = grade_Id;
	}

	public String getGrade_Name() {
		return grade_Name;
	}

	public void setGrade_Name(String grade_Name) {
		this.grade_Name = grade_Name;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(int orderNo) {
		this.orderNo = orderNo;
	}

}

/*
 * Plain holder for one year record: a text label, a text id and an int yearIsCurrent flag.
 */
package com.ixritix.collection;

/**
 * One year of the master data.
 */
public class Year {

	private String year = "";
	private String yearId = "";
	/**
	 * An int, not a boolean; 0 until set, with no values checked here.
	 */
	private int yearIsCurrent;

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getYearId() {
		return yearId;
	}

	public void setYearId(String yearId) {
		this.yearId = yearId;
	}

	public int getYearIsCurrent() {
		return yearIsCurrent;
	}

	public void setYearIsCurrent(int yearIsCurrent) {
		this.yearIsCurrent = yearIsCurrent;
	}

}

/*
 * Carries one row of graph data: subject, test and topic ids and names, a date, percentages for
 * the test and the topic, and a month number and name. Every field is a package-private String
 * that starts as null, and each has a getter and setter that store values as they are given.
 * Percentages and month values are text, so a chart that uses them has to parse them.
 */
package com.ixritix.collection;

public class ParentGraphCommonBean {

	/**
	 * strTestPercentage and strTopicPercentage are strings, so "72.5" remains text until a caller
	 * converts it.
	 */
	String strSubjectID, strSubjectName,  strTestID, strTestCode,  strDate, strTestPercentage,
	strTopicID, strTopicName, strTopicPercentage;
	
	/**
	 * The month fields are declared apart from the rest but are also null until set.
	 */
	String strMonth, strMonthName;

	/**
	 * The date is stored and returned as raw text, with no parsing.
	 */
	public String getStrDate() {
		return strDate;
	}

	public void setStrDate(String strDate) {
		this.strDate = strDate;
	}

	public String getStrSubjectID() {
		return strSubjectID;
	}

	public void setStrSubjectID(String strSubjectID) {
		this.strSubjectID = strSubjectID;
	}

	public String getStrSubjectName() {
		return strSubjectName;
	}

	public void setStrSubjectName(String strSubjectName) {
		this.strSubjectName = strSubjectName;
	}

	public String getStrTestCode() {
		return strTestCode;
	}

	public void setStrTestCode(String strTestCode) {
		this.strTestCode = strTestCode;
	}

	public String getStrTestID() {
		return strTestID;
	}

	public void setStrTestID(String strTestID) {
		this.strTestID = strTestID;
	}

	public String getStrTestPercentage() {
		return strTestPercentage;
	}

	public void setStrTestPercentage(String strTestPercentage) {
		this.strTestPercentage = strTestPercentage;
	}

	public String getStrTopicID() {
		return strTopicID;
	}

	public void setStrTopicID(String strTopicID) {
		this.strTopicID = strTopicID;
	}

	public String getStrTopicName() {
		return strTopicName;
	}

	public void setStrTopicName(String strTopicName) {
		this.strTopicName = strTopicName;
	}

	public String getStrTopicPercentage() {
		return strTopicPercentage;
	}

	/**
	 * No range is enforced, so any text, including an empty or non-numeric value, is accepted.
	 */
	public void setStrTopicPercentage(String strTopicPercentage) {
		this.strTopicPercentage = strTopicPercentage;
	}

	public String getStrMonth() {
		return strMonth;
	}

	public void setStrMonth(String strMonth) {
		this.strMonth = strMonth;
	}

	public String getStrMonthName() {
		return strMonthName;
	}

	public void setStrMonthName(String strMonthName) {
		this.strMonthName = strMonthName;
	}
	
}

/*
 * Carries one mock test result for graphing: the test, topic, subject and exam pattern ids and
 * names, the marks, the time taken, the test date and a mock part id. Every field is a
 * package-private String that starts as null, and each has a plain getter and setter with no
 * parsing or checking.
 */
package com.ixritix.collection;

public class MockTestGraph {

	/**
	 * Despite the float and int prefixes, floatMarksObtain, intPassinfMarks and intTotalMarks are
	 * all Strings. Code that plots them has to parse them and handle null, because unset fields
	 * stay null.
	 */
	String strTestID, strTestCode, strTopicID, strTopicName, strSubjectID, strSubjectName, strExamPatternID, floatMarksObtain,
	intPassinfMarks, intTotalMarks, strTimeTaken, strTestDateTime ;
	/**
	 * Declared on its own, but it also defaults to null like the fields above.
	 */
	String strMockPartID;
	
	public String getStrTestID() {
		return strTestID;
	}

	public void setStrTestID(String strTestID) {
		this.strTestID = strTestID;
	}

	public String getStrTestCode() {
		return strTestCode;
	}

	public void setStrTestCode(String strTestCode) {
		this.strTestCode = strTestCode;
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

	public String getStrExamPatternID() {
		return strExamPatternID;
	}

	public void setStrExamPatternID(String strExamPatternID) {
		this.strExamPatternID = strExamPatternID;
	}

	/**
	 * Returns the marks text exactly as it was stored, with no number conversion.
	 */
	public String getFloatMarksObtain() {
		return floatMarksObtain;
	}

	public void setFloatMarksObtain(String floatMarksObtain) {
		this.floatMarksObtain = floatMarksObtain;
	}

	/**
	 * The getter keeps the field's spelling, intPassinfMarks, so callers have to use that exact
	 * name.
	 */
	public String getIntPassinfMarks() {
		return intPassinfMarks;
	}

	public void setIntPassinfMarks(String intPassinfMarks) {
		this.intPassinfMarks = intPassinfMarks;
	}

	public String getIntTotalMarks() {
		return intTotalMarks;
	}

	public void setIntTotalMarks(String intTotalMarks) {
		this.intTotalMarks = intTotalMarks;
	}

	public String getStrTimeTaken() {
		return strTimeTaken;
	}

	public void setStrTimeTaken(String strTimeTaken) {
		this.strTimeTaken = strTimeTaken;
	}

	public String getStrTestDateTime() {
		return strTestDateTime;
	}

	/**
	 * The date and time are kept as a plain string, so this class applies no format to them.
	 */
	public void setStrTestDateTime(String strTestDateTime) {
		this.strTestDateTime = strTestDateTime;
	}

	public String getStrMockPartID() {
		return strMockPartID;
	}

	public void setStrMockPartID(String strMockPartID) {
		this.strMockPartID = strMockPartID;
	}
	

}

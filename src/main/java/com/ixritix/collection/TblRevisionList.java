/*
 * Holds one revision list owned by a student: id, name, sequence number, creation time text and
 * student id, with plain getters and setters.
 */
package com.ixritix.collection;

public class TblRevisionList {

	String      strRevisionListID; 
	String    strRevisionListName; 
	/**
	 * An int, so it reads 0 before setIntSequence runs, unlike the String fields, which read null.
	 */
	int       intSequence;	     
	/**
	 * The creation time is kept as text; no date parsing happens here.
	 */
	String 	  strCreatedDateTime;
	String    strStudent_id;   
	
	public String getStrRevisionListID() {
		return strRevisionListID;
	}
	public void setStrRevisionListID(String strRevisionListID) {
		// The parameter shadows the field, so this. is what makes the assignment reach the field.
		this.strRevisionListID = strRevisionListID;
	}
	public String getStrRevisionListName() {
		return strRevisionListName;
	}
	public void setStrRevisionListName(String strRevisionListName) {
		this.strRevisionListName = strRevisionListName;
	}
	public int getIntSequence() {
		return intSequence;
	}
	public void setIntSequence(int intSequence) {
		this.intSequence = intSequence;
	}
	public String getStrCreatedDateTime() {
		return strCreatedDateTime;
	}
	public void setStrCreatedDateTime(String strCreatedDateTime) {
		this.strCreatedDateTime = strCreatedDateTime;
	}
	public String getStrStudent_id() {
		return strStudent_id;
	}
	public void setStrStudent_id(String strStudent_id) {
		this.strStudent_id = strStudent_id;
	}

}

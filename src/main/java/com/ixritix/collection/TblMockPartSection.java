/*
 * Holds the settings of one section within a mock test part as a mutable bean. Paired getters and
 * setters read and write eleven String fields, with no validation, parsing or derived values.
 * Every value is kept as text, including the counts, marks and negative-marking indicator. Callers
 * must therefore convert numbers themselves and handle null, which each field holds until its
 * setter is called.
 */
package com.ixritix.collection;

public class TblMockPartSection {
	/**
	 * The fields have no access modifier, so any class in this package can read or change them
	 * directly without going through the setters.
	 */
	String strSection_id;
	  /**
	   * The parent part id is stored as given; nothing in this class checks that a matching part
	   * exists.
	   */
	  String strMock_Part_id;
	  String strSection_name;
	  String strSection_Description;
	  /**
	   * The indicator and the mark are separate fields; nothing here ties the value of
	   * strNegative_mark to what strNegative_marking_ind holds.
	   */
	  String strNegative_marking_ind;
	  String strNegative_mark;
	  String strMarks_per_ques;
	  /**
	   * The total, objective and passage question counts are set independently, so nothing
	   * enforces that the last two add up to the first.
	   */
	  String strNo_of_ques;
	  String strNo_of_obj_ques;
	  String strNo_of_psg_ques;
	  String strSNo;
	public String getStrSection_id() {
		return strSection_id;
	}
	public void setStrSection_id(String strSection_id) {
		this.strSection_id = strSection_id;
	}
	public String getStrSection_Description() {
		return strSection_Description;
	}
	public void setStrSection_Description(String strSection_Description) {
		this.strSection_Description = strSection_Description;
	}
	public String getStrMock_Part_id() {
		return strMock_Part_id;
	}
	public void setStrMock_Part_id(String strMock_Part_id) {
		this.strMock_Part_id = strMock_Part_id;
	}
	public String getStrNegative_marking_ind() {
		return strNegative_marking_ind;
	}
	public void setStrNegative_marking_ind(String strNegative_marking_ind) {
		this.strNegative_marking_ind = strNegative_marking_ind;
	}
	public String getStrNegative_mark() {
		return strNegative_mark;
	}
	public void setStrNegative_mark(String strNegative_mark) {
		this.strNegative_mark = strNegative_mark;
	}
	public String getStrMarks_per_ques() {
		return strMarks_per_ques;
	}
	public void setStrMarks_per_ques(String strMarks_per_ques) {
		this.strMarks_per_ques = strMarks_per_ques;
	}
	public String getStrNo_of_ques() {
		return strNo_of_ques;
	}
	public void setStrNo_of_ques(String strNo_of_ques) {
		this.strNo_of_ques = strNo_of_ques;
	}
	public String getStrNo_of_obj_ques() {
		return strNo_of_obj_ques;
	}
	public void setStrNo_of_obj_ques(String strNo_of_obj_ques) {
		this.strNo_of_obj_ques = strNo_of_obj_ques;
	}
	public String getStrNo_of_psg_ques() {
		return strNo_of_psg_ques;
	}
	public void setStrNo_of_psg_ques(String strNo_of_psg_ques) {
		this.strNo_of_psg_ques = strNo_of_psg_ques;
	}
	public String getStrSNo() {
		return strSNo;
	}
	public void setStrSNo(String strSNo) {
		this.strSNo = strSNo;
	}
	 
	  public String getStrSection_name() {
		return strSection_name;
	}
	  
	public void setStrSection_name(String strSection_name) {
		this.strSection_name = strSection_name;
	}
}

/*
 * Holds one question entry in a revision list: its own id, the list id, the question id, a
 * sequence number, creation time, a package id and a note, all kept with plain accessors.
 */
package com.ixritix.collection;

public class TblRevisionQuestion {
String RevisionQuestionID; 
String RevisionListID;
String Question_id;
/**
 * Sequence is an int and defaults to 0, so an entry whose sequence was never set cannot be told
 * apart from one set to 0.
 */
int  Sequence;  	  
String CreatedDateTime; 
String Package_id;   
/**
 * The note is free text stored as given, with no length or null check.
 */
String NoteOnQuestion; 

public String getRevisionQuestionID() {
	return RevisionQuestionID;
}
public void setRevisionQuestionID(String revisionQuestionID) {
	RevisionQuestionID = revisionQuestionID;
}
public String getQuestion_id() {
	return Question_id;
}
public void setQuestion_id(String question_id) {
	Question_id = question_id;
}
public int getSequence() {
	return Sequence;
}
public void setSequence(int sequence) {
	Sequence = sequence;
}
public String getCreatedDateTime() {
	return CreatedDateTime;
}
public void setCreatedDateTime(String createdDateTime) {
	CreatedDateTime = createdDateTime;
}
public String getRevisionListID() {
	return RevisionListID;
}
public void setRevisionListID(String revisionListID) {
	RevisionListID = revisionListID;
}
public String getPackage_id() {
	return Package_id;
}
public void setPackage_id(String package_id) {
	Package_id = package_id;
}
public String getNoteOnQuestion() {
	return NoteOnQuestion;
}
public void setNoteOnQuestion(String noteOnQuestion) {
	NoteOnQuestion = noteOnQuestion;
}
}

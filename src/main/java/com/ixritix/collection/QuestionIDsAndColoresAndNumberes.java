/*
 * Groups the number, id, colour and section values shown for one question as six strings with
 * getters and setters. Unlike most classes in this package, the fields have no initializer, so
 * each getter returns null until its setter runs.
 */
package com.ixritix.collection;

public class QuestionIDsAndColoresAndNumberes 
{
/**
 * The fields are package-private, so classes in this package can also read or write them directly
 * without the accessors.
 */
String strQuestionNumber, strQuestionID, strQuestionColor,strSectionID,strSectionName,strSecionIDForQuestion;


	public String getStrQuestionNumber()
	{
		return strQuestionNumber;
	}

	public void setStrQuestionNumber(String strQuestionNumber)
	{
		this.strQuestionNumber = strQuestionNumber;
	}


	public String getStrQuestionID()
	{
		return strQuestionID;
	}

	public void setStrQuestionID(String strQuestionID)
	{
		this.strQuestionID = strQuestionID;
	}
	
	public String getStrQuestionColor() 
	{
		return strQuestionColor;
	}

	public void setStrQuestionColor(String strQuestionColor) 
	{
		this.strQuestionColor = strQuestionColor;
	}

	public String getStrSectionID()
	{
		return strSectionID;
	}

	public void setStrSectionID(String strSection)
	{
		this.strSectionID = strSection;
	}

	public String getStrSectionName() {
		return strSectionName;
	}

	public void setStrSectionName(String strSectionName) {
		this.strSectionName = strSectionName;
	}

	public String getStrSecionIDForQuestion() {
		return strSecionIDForQuestion;
	}

	public void setStrSecionIDForQuestion(String strSecionIDForQuestion) {
		this.strSecionIDForQuestion = strSecionIDForQuestion;
	}

	
	
	
	
}

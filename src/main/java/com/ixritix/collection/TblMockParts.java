/*
 * Holds one part of a mock test as a mutable bean, keyed by a part id and tied to a test id and a
 * subject id, with every value held as a String. Getters and setters pass values through
 * unchanged.
 */
package com.ixritix.collection;

public class TblMockParts {
/**
 * Package-private fields, so classes in the same package may bypass the accessors.
 */
String strMock_Part_id;
String strMock_Test_id;
String strSubject_id;
String strPart_Description;
String strTotal_marks;
String strSNo;
String strStatus;
String strSubjecName;
/**
 * The only field with an initial value: a new instance starts with the text "UnSelected" instead
 * of null. getStrHexaColor can return null only after a caller passes null to the setter.
 */
String strHexaColor="UnSelected";
public String getStrMock_Part_id() {
	return strMock_Part_id;
}

public void setStrMock_Part_id(String strMock_Part_id) {
	this.strMock_Part_id = strMock_Part_id;
}

public String getStrMock_Test_id() {
	return strMock_Test_id;
}

public void setStrMock_Test_id(String strMock_Test_id) {
	this.strMock_Test_id = strMock_Test_id;
}

public String getStrSubject_id() {
	return strSubject_id;
}

public void setStrSubject_id(String strSubject_id) {
	this.strSubject_id = strSubject_id;
}

public String getStrPart_Description() {
	return strPart_Description;
}

public void setStrPart_Description(String strPart_Description) {
	this.strPart_Description = strPart_Description;
}

public String getStrTotal_marks() {
	return strTotal_marks;
}

public void setStrTotal_marks(String strTotal_marks) {
	this.strTotal_marks = strTotal_marks;
}

public String getStrSNo() {
	return strSNo;
}

public void setStrSNo(String strSNo) {
	this.strSNo = strSNo;
}

public String getStrStatus() {
	return strStatus;
}

public void setStrStatus(String strStatus) {
	this.strStatus = strStatus;
}

public String getStrSubjecName() {
	return strSubjecName;
}

public void setStrSubjecName(String strSubjecName) {
	this.strSubjecName = strSubjecName;
}
public String getStrHexaColor() {
	return strHexaColor;
}
public void setStrHexaColor(String strHexaColor) {
	this.strHexaColor = strHexaColor;
}

}

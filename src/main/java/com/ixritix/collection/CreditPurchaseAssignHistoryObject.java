/*
 * Holds one row of credit purchase or assignment history: user name, credit points, transaction
 * date, an assign flag and a balance, all as package-private Strings that start as null.
 */
package com.ixritix.collection;

public class CreditPurchaseAssignHistoryObject {
	
	String str_User_Name; 
	String str_Credit_Points;
	String str_Transaction_Date;
	/**
	 * The flag is text rather than a boolean, so callers compare string values to decide whether a
	 * row is an assignment.
	 */
	String isAssign;
	String str_Balance;
	
	
	
	/**
	 * The accessor is spelled with a lowercase "name", but it reads and writes str_User_Name.
	 */
	public String getStr_User_name() {
		return str_User_Name;
	}
	public void setStr_User_name(String str_User_name) {
		this.str_User_Name = str_User_name;
	}
	public String getStr_Credit_Points() {
		return str_Credit_Points;
	}
	public void setStr_Credit_Points(String str_Credit_Points) {
		this.str_Credit_Points = str_Credit_Points;
	}
	public String getStr_Transaction_Date() {
		return str_Transaction_Date;
	}
	public void setStr_Transaction_Date(String str_Transaction_Date) {
		this.str_Transaction_Date = str_Transaction_Date;
	}
	public String getIsAssign() {
		return isAssign;
	}
	public void setIsAssign(String isAssign) {
		this.isAssign = isAssign;
	}
	public String getStr_Balance() {
		return str_Balance;
	}
	public void setStr_Balance(String str_Balance) {
		this.str_Balance = str_Balance;
	}
	
	

}

/*
 * Holds one credit purchase record: purchase id, date, user id, points purchased, points value,
 * balance and points debited. Each field starts as the empty string, so getters return "" rather
 * than null until a setter runs.
 */
package com.ixritix.collection;

public class CreditPurchaseHistory {
	
	
	private String Credit_Purchase_id="";
	private String Purchase_date="";
	private String User_id="";
	private String Points_purchased="";
	private String Points_value="";
	private String Balance="";
	private String Points_debit="";
	
	
	public String getPoints_debit() {
		return Points_debit;
	}
	/**
	 * A setter may still store null and override the empty-string default.
	 */
	public void setPoints_debit(String points_debit) {
		Points_debit = points_debit;
	}
	public String getBalance() {
		return Balance;
	}
	public void setBalance(String balance) {
		Balance = balance;
	}
	public String getCredit_Purchase_id() {
		return Credit_Purchase_id;
	}
	public void setCredit_Purchase_id(String credit_Purchase_id) {
		Credit_Purchase_id = credit_Purchase_id;
	}
	public String getPoints_purchased() {
		return Points_purchased;
	}
	public void setPoints_purchased(String points_purchased) {
		Points_purchased = points_purchased;
	}
	public String getPoints_value() {
		return Points_value;
	}
	public void setPoints_value(String points_value) {
		Points_value = points_value;
	}
	public String getPurchase_date() {
		return Purchase_date;
	}
	public void setPurchase_date(String purchase_date) {
		Purchase_date = purchase_date;
	}
	public String getUser_id() {
		return User_id;
	}
	public void setUser_id(String user_id) {
		User_id = user_id;
	}

}

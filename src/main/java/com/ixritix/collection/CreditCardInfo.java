/*
 * Carries the details of one credit purchase made by card: points, price, card type, number,
 * holder name, purchase date, student id, expiry month and year, issuing bank and a point
 * quantity. Every value except the quantity is a String with no parsing or format check, and those
 * fields are null until set. Month and year are kept as two separate strings, so anything that
 * needs a full expiry value must join them itself.
 */
package com.ixritix.collection;

public class CreditCardInfo {
	private String strPoints;
	private String strPrice;
	private String strCardType;
	private String strcardNumber;
	private String strCardHolderName;
	private String strPurchasingDate;
	private String strStudentId;
	private String strCVVName;
	private String strMonth;
	private String strYear;
	private String strIssuedBankName;
	/**
	 * The only numeric field; it has package access, so classes in the same package can change it
	 * without the setter, and it defaults to 0.
	 */
	int int_quantityOFCreaditPoint;
	
	
	
	
	public String getStrPoints() {
		return strPoints;
	}
	/**
	 * Points are stored as text here, separately from the integer quantity below, and nothing in
	 * this class keeps the two consistent.
	 */
	public void setStrPoints(String strPoints) {
		this.strPoints = strPoints;
	}
	public String getStrPrice() {
		return strPrice;
	}
	public void setStrPrice(String strPrice) {
		this.strPrice = strPrice;
	}
	public String getStrCardType() {
		return strCardType;
	}
	public void setStrCardType(String strCardType) {
		this.strCardType = strCardType;
	}
	public String getStrcardNumber() {
		return strcardNumber;
	}
	public void setStrcardNumber(String strcardNumber) {
		this.strcardNumber = strcardNumber;
	}
	public String getStrCardHolderName() {
		return strCardHolderName;
	}
	public void setStrCardHolderName(String strCardHolderName) {
		this.strCardHolderName = strCardHolderName;
	}
	public String getStrPurchasingDate() {
		return strPurchasingDate;
	}
	public void setStrPurchasingDate(String strPurchasingDate) {
		this.strPurchasingDate = strPurchasingDate;
	}
	public String getStrStudentId() {
		return strStudentId;
	}
	public void setStrStudentId(String strStudentId) {
		this.strStudentId = strStudentId;
	}
	public String getStrCVVName() {
		return strCVVName;
	}
	public void setStrCVVName(String strCVVName) {
		this.strCVVName = strCVVName;
	}
	public String getStrMonth() {
		return strMonth;
	}
	public void setStrMonth(String strMonth) {
		this.strMonth = strMonth;
	}
	public String getStrYear() {
		return strYear;
	}
	public void setStrYear(String strYear) {
		this.strYear = strYear;
	}
	public String getStrIssuedBankName() {
		return strIssuedBankName;
	}
	public void setStrIssuedBankName(String strIssuedBankName) {
		this.strIssuedBankName = strIssuedBankName;
	}
	public int getInt_quantityOFCreaditPoint() {
		return int_quantityOFCreaditPoint;
	}
	/**
	 * Accepts any int, including zero or negative values, with no range check.
	 */
	public void setInt_quantityOFCreaditPoint(int int_quantityOFCreaditPoint) {
		this.int_quantityOFCreaditPoint = int_quantityOFCreaditPoint;
	}
	
	
	
	

}

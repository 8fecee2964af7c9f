/*
 * Holds one credit price entry: status, price value and credit id as strings, and a point count as
 * a float.
 */
package com.ixritix.collection;

public class CreditPrice {
	private String status;
	private	String priceValue;
	private	String creditId;
	/**
	 * Package-private and defaults to 0.0 until set.
	 */
	float creditPoints;
	
	public float getCreditPoints() {
		return creditPoints;
	}
	public void setCreditPoints(float creditPoints) {
		this.creditPoints = creditPoints;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getPriceValue() {
		return priceValue;
	}
	public void setPriceValue(String priceValue) {
		this.priceValue = priceValue;
	}
	public String getCreditId() {
		return creditId;
	}
	public void setCreditId(String creditId) {
		this.creditId = creditId;
	}
	/**
	 * Builds a one-line debug text, for example "CreditPrice [status=1, priceValue=9, creditId=3,
	 * creditPoints=5.0]", where fields that were never set print as null.
	 */
	@Override
	public String toString() {
		return "CreditPrice [status=" + status + ", priceValue=" + priceValue
				+ ", creditId=" + creditId + ", creditPoints=" + creditPoints
				+ "]";
	}
	
}

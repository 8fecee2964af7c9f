/*
 * Holds a single credit-point total as text; the package-private field is null until set.
 */
package com.ixritix.collection;

public class UpdatedCreditPoints {

	String totalCreditPoint;

	public String getTotalCreditPoint() {
		return totalCreditPoint;
	}

	public void setTotalCreditPoint(String totalCreditPoint) {
		this.totalCreditPoint = totalCreditPoint;
	}
	
	
	
}

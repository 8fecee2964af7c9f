/*
 * Holds the result of a discount coupon check for a student: validity, message, amount, coupon
 * code, type and the package price after the discount. All fields are package-private Strings that
 * start empty, and this class computes nothing. The price after the discount is taken as given
 * rather than derived from the amount and the type.
 */
package com.ixritix.collection;

public class Discount {
	String StudentId="";
	/**
	 * The validity flag is text, so its meaning depends on the string a caller compares it with.
	 */
	String IsValid="";
	String Message="";
	String DiscountAmount="";
	String DiscountCouponCode="";
	String DiscountType="";
	String PackagePriceAfterDiscount="";
	public String getDiscountAmount() {
		return DiscountAmount;
	}
	public void setDiscountAmount(String discountAmount) {
		DiscountAmount = discountAmount;
	}
	public String getDiscountCouponCode() {
		return DiscountCouponCode;
	}
	public void setDiscountCouponCode(String discountCouponCode) {
		DiscountCouponCode = discountCouponCode;
	}
	public String getDiscountType() {
		return DiscountType;
	}
	public void setDiscountType(String discountType) {
		DiscountType = discountType;
	}
	public String getIsValid() {
		return IsValid;
	}
	public void setIsValid(String isValid) {
		IsValid = isValid;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public String getPackagePriceAfterDiscount() {
		return PackagePriceAfterDiscount;
	}
	public void setPackagePriceAfterDiscount(String packagePriceAfterDiscount) {
		PackagePriceAfterDiscount = packagePriceAfterDiscount;
	}
	public String getStudentId() {
		return StudentId;
	}
	public void setStudentId(String studentId) {
		StudentId = studentId;
	}
	
}

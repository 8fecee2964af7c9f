/*
 * Holds one redeem request: the order number and status, the product's id, code and category, the
 * quantity, the reward points, the request id and date, and the requesting user's id and name.
 * Every field is a String that starts as "". The accessors store and return values unchanged.
 */
package com.ixritix.collection;

/**
 * One redeem request of a student.
 */
public class RewardRedeemHistory {

	private String categoryName = "";
	private String orderNo = "";
	private String orderStatus = "";
	private String productCode = "";
	private String productId = "";
	/**
	 * Unlike Product, quantity here starts as "" rather than "1".
	 */
	private String quantity = "";
	/**
	 * requestDate is plain text, so ordering requests by date needs parsing in the caller.
	 */
	private String requestDate = "";
	private String requestId = "";
	/**
	 * rewardPoints and quantity are text, so working out a total cost means parsing both and
	 * multiplying them. For example, "3" and "50" give 150.
	 */
	private String rewardPoints = "";
	/**
	 * studentUserId and userName both describe the requesting user. They are separate fields and
	 * are never kept in step.
	 */
	private String studentUserId = "";
	private String userName = "";

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(String requestDate) {
		this.requestDate = requestDate;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getRewardPoints() {
		return rewardPoints;
	}

	public void setRewardPoints(String rewardPoints) {
		this.rewardPoints = rewardPoints;
	}

	public String getStudentUserId() {
		return studentUserId;
	}

	public void setStudentUserId(String studentUserId) {
		this.studentUserId = studentUserId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}

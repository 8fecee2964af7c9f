/*
 * Holds one product offered for reward points: its category id and name, image URL, active flag,
 * code, description, id, name, quantity and cost in reward points. Every field is a String read
 * and written through plain accessors, with no checks. Callers that read quantity or rewardPoints
 * as numbers must parse them first.
 */
package com.ixritix.collection;

/**
 * One product of the redeem store.
 */
public class Product {

	private String categoryId = "";
	private String categoryName = "";
	/**
	 * imageUrl is stored as text and not checked, so it may hold "" when no image is set.
	 */
	private String imageUrl = "";
	private String isActive = "";
	private String productCode = "";
	private String productDesc = "";
	private String productId = "";
	private String productName = "";
	/**
	 * quantity is the only field with a non-empty default: a new Product holds "1". Code that
	 * reads it before setting it gets one unit, not an empty string.
	 */
	private String quantity = "1";
	/**
	 * rewardPoints starts as "", so parsing it before it is set would fail to give a number.
	 */
	private String rewardPoints = "";

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getRewardPoints() {
		return rewardPoints;
	}

	public void setRewardPoints(String rewardPoints) {
		this.rewardPoints = rewardPoints;
	}

}

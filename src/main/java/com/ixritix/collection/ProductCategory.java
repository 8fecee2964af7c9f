/*
 * Holds a product category's id, its name and an active flag. All three are strings that start as
 * "" and are changed only through the setters.
 */
package com.ixritix.collection;

/**
 * One product category of the redeem store.
 */
public class ProductCategory {

	/**
	 * categoryId uses the same name and type as the categoryId field in Product.
	 */
	private String categoryId = "";
	private String categoryName = "";
	private String isActive = "";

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

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

}

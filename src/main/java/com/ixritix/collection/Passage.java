/*
 * Holds one passage's id, its text and an active flag, all as strings that start as "" and are
 * changed only through the setters.
 */
package com.ixritix.collection;

/**
 * The text of one passage that questions refer to.
 */
public class Passage {

	private String passageId = "";
	/**
	 * The passage text is stored as given, with no trimming or length limit.
	 */
	private String passageText = "";
	private String isActive = "";

	public String getPassageId() {
		return passageId;
	}

	public void setPassageId(String passageId) {
		this.passageId = passageId;
	}

	public String getPassageText() {
		return passageText;
	}

	public void setPassageText(String passageText) {
		this.passageText = passageText;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

}

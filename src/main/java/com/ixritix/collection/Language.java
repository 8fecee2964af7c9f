/*
 * Holds one language record, with an id, a name and an active flag, as strings that start as "".
 */
package com.ixritix.collection;

/**
 * One language of the master data.
 */
public class Language {

	private String languageId = "";
	private String languageName = "";
	/**
	 * The active flag is a String, not a boolean, so callers compare its text rather than testing
	 * a boolean.
	 */
	private String isActive = "";

	public String getLanguageId() {
		return languageId;
	}

	public void setLanguageId(String languageId) {
		this.languageId = languageId;
	}

	public String getLanguageName() {
		return languageName;
	}

	public void setLanguageName(String languageName) {
		this.languageName = languageName;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

}

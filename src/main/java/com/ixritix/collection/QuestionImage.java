/*
 * Ties an image URL to a question through four string fields. The fields start empty, so unset
 * values read as "" instead of null.
 */
package com.ixritix.collection;

public class QuestionImage {
	private String IsActive = "";
	private String Question_id = "";
	private String Question_image_id = "";
	/**
	 * The URL is stored as plain text; nothing here checks its form or fetches it.
	 */
	private String Question_image_url = "";

	public String getIsActive() {
		return IsActive;
	}

	public void setIsActive(String isActive) {
		IsActive = isActive;
	}

	public String getQuestion_id() {
		return Question_id;
	}

	public void setQuestion_id(String question_id) {
		Question_id = question_id;
	}

	public String getQuestion_image_id() {
		return Question_image_id;
	}

	public void setQuestion_image_id(String question_image_id) {
		Question_image_id = question_image_id;
	}

	public String getQuestion_image_url() {
		return Question_image_url;
	}

	public void setQuestion_image_url(String question_image_url) {
		Question_image_url = question_image_url;
	}
}

/*
 * Carries the reply to an add-child request as three mutable strings that start empty, so the two
 * getters return "" rather than null until a setter runs.
 */
package com.ixritix.collection;

/**
 * The reply to a parent's request to add a child.
 */
public class AddChild {

	private String message = "";
	private String status = "";
	private String emailId = "";

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

}

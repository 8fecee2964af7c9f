/*
 * Holds one option-sequence record as three strings, each defaulting to empty rather than null.
 */
package com.ixritix.collection;

public class OptionSequence {

	private String optionSequenceId = "";
	private String optionSequence = "";
	/**
	 * isActive is text, not a boolean, so callers compare it as a string.
	 */
	private String isActive = "";
	
	public String getOptionSequenceId() {
		return optionSequenceId;
	}
	public void setOptionSequenceId(String optionSequenceId) {
		this.optionSequenceId = optionSequenceId;
	}
	public String getOptionSequence() {
		return optionSequence;
	}
	public void setOptionSequence(String optionSequence) {
		this.optionSequence = optionSequence;
	}
	public String getIsActive() {
		return isActive;
	}
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
}

/*
 * Plain holder for one topic: its id, name, the id of its subject and an active flag, all Strings
 * starting empty.
 */
package com.ixritix.collection;

/**
 * One topic of the master data.
 */
public class Topic {

	private String topicId = "";
	private String topicName = "";
	/**
	 * Subject link by id only; it is not checked here.
	 */
	private String subjectId = "";
	private String isActive = "";

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

}

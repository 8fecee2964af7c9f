/*
 * Holds the marks and total of one topic, with the topic's id and name and the id of its subject.
 * Every field is a string that starts as "", so getters never return null unless a setter stored
 * null.
 */
package com.ixritix.collection;

/**
 * Marks of one topic, for the third monthly graph.
 */
public class GraphMonthlyThirdColl {

	/**
	 * total and marks are text, so working out a ratio such as marks over total needs both parsed
	 * first.
	 */
	private String total = "";
	private String marks = "";
	private String topic_id = "";
	private String topic_name = "";
	private String subject_id = "";

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getMarks() {
		return marks;
	}

	public void setMarks(String marks) {
		this.marks = marks;
	}

	public String getTopic_id() {
		return topic_id;
	}

	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}

	public String getTopic_name() {
		return topic_name;
	}

	public void setTopic_name(String topic_name) {
		this.topic_name = topic_name;
	}

	public String getSubject_id() {
		return subject_id;
	}

	public void setSubject_id(String subject_id) {
		this.subject_id = subject_id;
	}

}

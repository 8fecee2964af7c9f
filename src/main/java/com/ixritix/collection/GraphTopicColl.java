/*
 * Holds one topic's scores for a subject: topic name, subject id, topic id, the question mark and
 * the mark obtained as floats, plus a GraphTopicIdName reference. The two mark fields default to
 * 0.0, and the string fields and the reference default to null. All fields are package-private, so
 * other classes in the package can read or change them directly.
 */
package com.ixritix.collection;

public class GraphTopicColl {
	String topic_name;
	
	String subject_id;
	String topic_id;
	float question_mark;
	/**
	 * Nothing here keeps the obtained mark at or below the question mark, so a ratio such as 3.0
	 * of 4.0 must be worked out by the caller.
	 */
	float mark_obtained;
	GraphTopicIdName topic_id_name;
	public GraphTopicIdName getTopic_id_name() {
		return topic_id_name;
	}
	public void setTopic_id_name(GraphTopicIdName topic_id_name) {
		this.topic_id_name = topic_id_name;
	}
	public float getQuestion_mark() {
		return question_mark;
	}
	public void setQuestion_mark(float question_mark) {
		this.question_mark = question_mark;
	}
	public float getMark_obtained() {
		return mark_obtained;
	}
	public void setMark_obtained(float mark_obtained) {
		this.mark_obtained = mark_obtained;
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
	public String getTopic_id() {
		return topic_id;
	}
	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}
	
}

/*
 * Holds a topic's id and name, a checked flag and an int colour for a graph. Every member shown
 * here is a setter.
 */
package com.ixritix.collection;

/**
 * A topic shown in a graph, with its colour and whether it is checked.
 */
public class GraphTopicIdName {

	private String topic_id = "";
	private String topic_name = "";
	/**
	 * A primitive boolean that starts as false. Its setter is named setSetcheckedValue, because
	 * the field name itself begins with "set".
	 */
	private boolean setcheckedValue;
	private int color;

	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}

	public void setTopic_name(String topic_name) {
		this.topic_name = topic_name;
	}

	public void setSetcheckedValue(boolean setcheckedValue) {
		this.setcheckedValue = setcheckedValue;
	}

	public void setColor(int color) {
		this.color = color;
	}

}

/*
 * Pairs a question id with a colour. Both are strings that start as "".
 */
package com.ixritix.collection;

/**
 * A question id with the colour of its button.
 */
public class QuestionIDAndColor {

	private String question_id = "";
	/**
	 * The colour is a String here, whereas the graph classes hold colour as an int.
	 */
	private String color = "";

	public String getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

}

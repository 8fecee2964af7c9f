/*
 * Describes a subject shown in a graph: its id, code and name, an int colour and a selected flag.
 * Callers use setColor and setSelected to change how the subject is drawn or chosen.
 */
package com.ixritix.collection;

/**
 * A subject shown in a graph, with its colour and whether it is selected.
 */
public class GraphSubjectIDCode {

	private int color;
	private String subject_id = "";
	/**
	 * The boolean is read through getisSelected and written through setSelected, so the two
	 * accessor names do not match.
	 */
	private boolean isSelected;
	private String subject_code = "";
	private String subject_name = "";

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public String getSubject_id() {
		return subject_id;
	}

	public void setSubject_id(String subject_id) {
		this.subject_id = subject_id;
	}

	/**
	 * Returns false for a new instance, because the primitive field starts as false.
	 */
	public boolean getisSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setSubject_code(String subject_code) {
		this.subject_code = subject_code;
	}

	public String getSubject_name() {
		return subject_name;
	}

	public void setSubject_name(String subject_name) {
		this.subject_name = subject_name;
	}

}

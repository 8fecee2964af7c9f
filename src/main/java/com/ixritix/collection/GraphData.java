/*
 * Bundles what one chart needs: a colour per series, the series values, their names and the lower
 * and upper bounds of the y axis. The class only stores these and never checks that their sizes
 * match.
 */
package com.ixritix.collection;

import java.util.ArrayList;

/**
 * The series, names, colours and y range of one chart.
 */
public class GraphData {

	/**
	 * The array and lists are object references with no default, so they are null until set.
	 * Getters return the same objects they were given, so changes by a caller show up here.
	 */
	private int[] colors;
	private ArrayList<double[]> values;
	private ArrayList<String> attribute_name;
	/**
	 * min_y and max_y are primitive doubles, so both are 0.0 until set.
	 */
	private double min_y;
	private double max_y;

	public int[] getColors() {
		return colors;
	}

	public void setColors(int[] colors) {
		this.colors = colors;
	}

	public ArrayList<double[]> getValues() {
		return values;
	}

	public void setValues(ArrayList<double[]> values) {
		this.values = values;
	}

	public ArrayList<String> getAttribute_name() {
		return attribute_name;
	}

	public void setAttribute_name(ArrayList<String> attribute_name) {
		this.attribute_name = attribute_name;
	}

	public double getMin_y() {
		return min_y;
	}

	public void setMin_y(double min_y) {
		this.min_y = min_y;
	}

	public double getMax_y() {
		return max_y;
	}

	public void setMax_y(double max_y) {
		this.max_y = max_y;
	}

}

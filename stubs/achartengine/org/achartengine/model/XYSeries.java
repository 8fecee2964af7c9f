/*
 * Stand-in for AChartEngine's XYSeries: a titled list of (x, y) points.
 */
package org.achartengine.model;

import java.util.ArrayList;

public class XYSeries {

	private final String title;
	private final ArrayList<double[]> points = new ArrayList<double[]>();

	public XYSeries(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void add(double x, double y) {
		points.add(new double[] { x, y });
	}

	public int getItemCount() {
		return points.size();
	}

	public double getX(int index) {
		return points.get(index)[0];
	}

	public double getY(int index) {
		return points.get(index)[1];
	}
}

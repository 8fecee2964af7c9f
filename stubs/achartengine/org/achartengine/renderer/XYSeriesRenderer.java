/*
 * Stand-in for AChartEngine's XYSeriesRenderer: how one series is drawn (colour, point marker and
 * whether the marker is filled).
 */
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {

	/**
	 * Defaults to 0, fully transparent; AChartEngine's default is blue.
	 */
	private int color;
	private PointStyle pointStyle;
	private boolean fillPoints = false;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public PointStyle getPointStyle() {
		return pointStyle;
	}

	public void setPointStyle(PointStyle pointStyle) {
		this.pointStyle = pointStyle;
	}

	public boolean isFillPoints() {
		return fillPoints;
	}

	public void setFillPoints(boolean fillPoints) {
		this.fillPoints = fillPoints;
	}
}

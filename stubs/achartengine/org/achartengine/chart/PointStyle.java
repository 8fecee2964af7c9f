/*
 * Stand-in for AChartEngine's PointStyle: the point marker a line chart draws.
 */
package org.achartengine.chart;

public enum PointStyle {
	/**
	 * Only CIRCLE, where AChartEngine has more markers.
	 */
	CIRCLE
}

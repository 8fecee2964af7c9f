/*
 * Stand-in for AChartEngine's BarChart: the kind of bar chart asked for. DEFAULT puts the bars of
 * the series side by side at each X value.
 */
package org.achartengine.chart;

public class BarChart {

	public enum Type {
		/**
		 * Only DEFAULT, where AChartEngine also offers STACKED.
		 */
		DEFAULT
	}
}

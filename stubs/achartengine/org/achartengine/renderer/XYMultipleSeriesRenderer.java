/*
 * Stand-in for AChartEngine's XYMultipleSeriesRenderer: how a chart is drawn (one series renderer
 * per series, the titles, the axis range, the axis and label colours, and the gap between the Y
 * labels and the Y axis).
 */
package org.achartengine.renderer;

import java.util.ArrayList;

import android.graphics.Color;

public class XYMultipleSeriesRenderer {

	private final ArrayList<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();
	private String chartTitle = "";
	private String xTitle = "";
	private String yTitle = "";
	/**
	 * Axes span 0 to 1 until set; AChartEngine works unset limits out from the series.
	 */
	private double xAxisMin = 0;
	private double xAxisMax = 1;
	private double yAxisMin = 0;
	private double yAxisMax = 1;
	private int axesColor = Color.GRAY;
	private int labelsColor = Color.GRAY;
	private float yLabelsPadding = 0;

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}

	public int getSeriesRendererCount() {
		return seriesRenderers.size();
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return seriesRenderers.get(index);
	}

	public String getChartTitle() {
		return chartTitle;
	}

	public void setChartTitle(String chartTitle) {
		this.chartTitle = chartTitle;
	}

	public String getXTitle() {
		return xTitle;
	}

	public void setXTitle(String xTitle) {
		this.xTitle = xTitle;
	}

	public String getYTitle() {
		return yTitle;
	}

	public void setYTitle(String yTitle) {
		this.yTitle = yTitle;
	}

	public double getXAxisMin() {
		return xAxisMin;
	}

	public void setXAxisMin(double xAxisMin) {
		this.xAxisMin = xAxisMin;
	}

	public double getXAxisMax() {
		return xAxisMax;
	}

	public void setXAxisMax(double xAxisMax) {
		this.xAxisMax = xAxisMax;
	}

	public double getYAxisMin() {
		return yAxisMin;
	}

	public void setYAxisMin(double yAxisMin) {
		this.yAxisMin = yAxisMin;
	}

	public double getYAxisMax() {
		return yAxisMax;
	}

	public void setYAxisMax(double yAxisMax) {
		this.yAxisMax = yAxisMax;
	}

	public int getAxesColor() {
		return axesColor;
	}

	public void setAxesColor(int axesColor) {
		this.axesColor = axesColor;
	}

	public int getLabelsColor() {
		return labelsColor;
	}

	public void setLabelsColor(int labelsColor) {
		this.labelsColor = labelsColor;
	}

	public float getYLabelsPadding() {
		return yLabelsPadding;
	}

	/**
	 * A negative padding moves the Y labels towards the Y axis (and past it).
	 */
	public void setYLabelsPadding(float yLabelsPadding) {
		this.yLabelsPadding = yLabelsPadding;
	}
}

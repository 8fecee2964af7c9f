/*
 * Builds achartengine datasets and renderers for the performance charts. The caller builds the
 * dataset from parallel lists of titles and value arrays, then builds a renderer with one series
 * renderer per colour, and finally sets axes and titles through setChartSettings. Series and
 * renderers are matched only by index, so every list or array passed in must line up.
 */
package com.i.compete.graphs;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.ArrayList;

/**
 * Builds the datasets and renderers of the performance charts. Series i is titled titles[i] and
 * coloured colors[i]; value k of a series is drawn at x = k + 1.
 */
public class BarGraph
{

	/**
	 * values needs at least as many arrays as titles has entries: extra arrays are ignored, and a
	 * shorter list throws IndexOutOfBoundsException. For the values {4, 7}, the series gets the
	 * points (1, 4) and (2, 7).
	 */
	public XYMultipleSeriesDataset buildBarDataset(ArrayList<String> titles,
			ArrayList<double[]> values)
	{
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		for (int i = 0; i < titles.size(); i++)
		{
			XYSeries series = new XYSeries(titles.get(i));
			double[] seriesValues = values.get(i);
			for (int k = 0; k < seriesValues.length; k++)
			{
				series.add(k + 1, seriesValues[k]);
			}
			dataset.addSeries(series);
		}
		return dataset;
	}

	/**
	 * The renderer of a line chart, with a point marker per series.
	 */
	public XYMultipleSeriesRenderer buildRenderer(int[] colors, PointStyle[] styles)
	{
		// The series renderers come from buildBarRenderer, so styles needs at least colors.length
		// entries, and index i of both arrays styles the same series.
		XYMultipleSeriesRenderer renderer = buildBarRenderer(colors);
		for (int i = 0; i < colors.length; i++)
		{
			renderer.getSeriesRendererAt(i).setPointStyle(styles[i]);
		}
		return renderer;
	}

	/**
	 * Series renderers are added in colour order, so renderer i draws dataset series i. An empty
	 * colors array gives a renderer with no series renderers.
	 */
	public XYMultipleSeriesRenderer buildBarRenderer(int[] colors)
	{
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		for (int i = 0; i < colors.length; i++)
		{
			XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
			seriesRenderer.setColor(colors[i]);
			renderer.addSeriesRenderer(seriesRenderer);
		}
		return renderer;
	}

	/**
	 * Only copies the values onto the given renderer. The bounds are not checked against each
	 * other here.
	 */
	public void setChartSettings(XYMultipleSeriesRenderer renderer, String title,
			String xTitle, String yTitle, double xMin, double xMax, double yMin,
			double yMax, int axesColor, int labelsColor)
	{
		renderer.setChartTitle(title);
		renderer.setXTitle(xTitle);
		renderer.setYTitle(yTitle);
		renderer.setXAxisMin(xMin);
		renderer.setXAxisMax(xMax);
		renderer.setYAxisMin(yMin);
		renderer.setYAxisMax(yMax);
		renderer.setAxesColor(axesColor);
		renderer.setLabelsColor(labelsColor);
	}
}

/*
 * Stand-in for AChartEngine's GraphicalView: a View that draws the dataset with the renderer. A
 * bar chart draws the series' bars side by side at each X value, a line chart joins each series'
 * points; both in the series colours, inside the renderer's axis range, with the chart and axis
 * titles, the axis labels and a legend of the series titles. The last touch is kept, so a click
 * listener can ask which bar (or point) lies under it.
 */
package org.achartengine;

import java.util.Locale;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.chart.BarChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphicalView extends View {

	/**
	 * The Y axis is cut into this many steps, each labelled.
	 */
	private static final int Y_STEPS = 5;
	/**
	 * Share of one X unit taken by the bars drawn at one X value.
	 */
	private static final float BAR_SHARE = 0.8f;

	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	/**
	 * null for a line chart.
	 */
	private final BarChart.Type type;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	private final float textSize;
	private final float lineHeight;
	private final float gap;
	private final RectF plot = new RectF();
	private boolean touched = false;
	private float touchX;
	private float touchY;

	/**
	 * Takes the dataset, renderer and bar type directly; AChartEngine's public constructor takes a
	 * built chart instead.
	 */
	GraphicalView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer, BarChart.Type type) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
		this.type = type;
		density = context.getResources().getDisplayMetrics().density;
		textSize = 12 * density;
		lineHeight = textSize * 1.5f;
		gap = 4 * density;
		paint.setTextSize(textSize);
	}

	public void repaint() {
		postInvalidate();
	}

	/**
	 * Only records where the touch fell; AChartEngine's also pans and zooms here when the renderer
	 * enables them.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touched = true;
		touchX = event.getX();
		touchY = event.getY();
		return super.onTouchEvent(event);
	}

	/**
	 * The bar (or, on a line chart, the nearest point) under the last touch, or null when the last
	 * touch met none.
	 */
	public SeriesSelection getCurrentSeriesAndPoint() {
		if (!touched) {
			return null;
		}
		layoutPlot();
		SeriesSelection selection = null;
		float nearest = 10 * density;
		for (int s = 0; s < seriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			for (int p = 0; p < series.getItemCount(); p++) {
				if (type != null) {
					RectF bar = barRect(s, p);
					if (bar.intersect(plot) && bar.contains(touchX, touchY)) {
						return new SeriesSelection(s, p, series.getX(p), series.getY(p));
					}
				} else {
					float distance = (float) Math.hypot(toScreenX(series.getX(p)) - touchX,
							toScreenY(series.getY(p)) - touchY);
					if (distance <= nearest) {
						nearest = distance;
						selection = new SeriesSelection(s, p, series.getX(p), series.getY(p));
					}
				}
			}
		}
		return selection;
	}

	/**
	 * The chart values (x, y) at the last touch. The chart has one Y scale, so scale is not used.
	 */
	public double[] toRealPoint(int scale) {
		layoutPlot();
		double xMin = renderer.getXAxisMin();
		double yMin = renderer.getYAxisMin();
		return new double[] {
				xMin + (touchX - plot.left) / plot.width() * (renderer.getXAxisMax() - xMin),
				yMin + (plot.bottom - touchY) / plot.height() * (renderer.getYAxisMax() - yMin) };
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		layoutPlot();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(renderer.getLabelsColor());
		paint.setTextAlign(Paint.Align.CENTER);
		if (!TextUtils.isEmpty(renderer.getChartTitle())) {
			String[] lines = renderer.getChartTitle().split("\n", -1);
			for (int i = 0; i < lines.length; i++) {
				canvas.drawText(lines[i], getWidth() / 2f, getPaddingTop() + (i + 1)
						* lineHeight - gap, paint);
			}
		}
		// One label at every whole X value, where AChartEngine spaces labels by the renderer's X
		// label count.
		for (double x = Math.ceil(renderer.getXAxisMin()); x <= renderer.getXAxisMax(); x++) {
			canvas.drawText(format(x), toScreenX(x), plot.bottom + lineHeight - gap, paint);
		}
		if (!TextUtils.isEmpty(renderer.getXTitle())) {
			canvas.drawText(renderer.getXTitle(), plot.centerX(), plot.bottom + 2 * lineHeight
					- gap, paint);
		}
		if (!TextUtils.isEmpty(renderer.getYTitle())) {
			canvas.save();
			canvas.rotate(-90, getPaddingLeft() + textSize, plot.centerY());
			canvas.drawText(renderer.getYTitle(), getPaddingLeft() + textSize, plot.centerY(), paint);
			canvas.restore();
		}
		paint.setTextAlign(Paint.Align.RIGHT);
		for (int i = 0; i <= Y_STEPS; i++) {
			double y = yLabel(i);
			canvas.drawText(format(y), plot.left - 3 * gap - renderer.getYLabelsPadding(),
					toScreenY(y) + textSize / 3, paint);
		}
		legend(canvas, getHeight() - getPaddingBottom() - legend(null, 0));

		paint.setColor(renderer.getAxesColor());
		paint.setStrokeWidth(density);
		canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
		canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);

		canvas.save();
		canvas.clipRect(plot);
		for (int s = 0; s < seriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			XYSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(s);
			paint.setColor(seriesRenderer.getColor());
			if (type != null) {
				paint.setStyle(Paint.Style.FILL);
				for (int p = 0; p < series.getItemCount(); p++) {
					canvas.drawRect(barRect(s, p), paint);
				}
			} else {
				Path path = new Path();
				for (int p = 0; p < series.getItemCount(); p++) {
					if (p == 0) {
						path.moveTo(toScreenX(series.getX(p)), toScreenY(series.getY(p)));
					} else {
						path.lineTo(toScreenX(series.getX(p)), toScreenY(series.getY(p)));
					}
				}
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(2 * density);
				canvas.drawPath(path, paint);
				if (seriesRenderer.getPointStyle() == PointStyle.CIRCLE) {
					paint.setStyle(seriesRenderer.isFillPoints() ? Paint.Style.FILL
							: Paint.Style.STROKE);
					for (int p = 0; p < series.getItemCount(); p++) {
						canvas.drawCircle(toScreenX(series.getX(p)),
								toScreenY(series.getY(p)), 3 * density, paint);
					}
				}
			}
		}
		canvas.restore();
	}

	/**
	 * Places the plot area inside the view: the chart title above it, the Y labels and title to
	 * its left, the X labels, X title and legend below it.
	 */
	private void layoutPlot() {
		float top = getPaddingTop() + lineHeight / 2;
		if (!TextUtils.isEmpty(renderer.getChartTitle())) {
			top += renderer.getChartTitle().split("\n", -1).length * lineHeight;
		}
		float left = getPaddingLeft() + gap;
		if (!TextUtils.isEmpty(renderer.getYTitle())) {
			left += lineHeight;
		}
		float widest = 0;
		for (int i = 0; i <= Y_STEPS; i++) {
			widest = Math.max(widest, paint.measureText(format(yLabel(i))));
		}
		left += widest + 3 * gap;
		float bottom = getHeight() - getPaddingBottom() - legend(null, 0) - lineHeight;
		if (!TextUtils.isEmpty(renderer.getXTitle())) {
			bottom -= lineHeight;
		}
		plot.set(left, top, getWidth() - getPaddingRight() - lineHeight, bottom);
	}

	/**
	 * Lays out the legend (a colour square and the title of each series, in rows) from top, and
	 * draws it when canvas is not null. Gives the height it takes.
	 */
	private float legend(Canvas canvas, float top) {
		if (seriesCount() == 0) {
			return 0;
		}
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setStyle(Paint.Style.FILL);
		float x = getPaddingLeft() + gap;
		float rows = 1;
		for (int s = 0; s < seriesCount(); s++) {
			String title = dataset.getSeriesAt(s).getTitle();
			float width = textSize + gap + paint.measureText(title);
			if (x + width > getWidth() - getPaddingRight() && x > getPaddingLeft() + gap) {
				x = getPaddingLeft() + gap;
				rows++;
			}
			if (canvas != null) {
				float baseline = top + rows * lineHeight - gap;
				paint.setColor(renderer.getSeriesRendererAt(s).getColor());
				canvas.drawRect(x, baseline - textSize * 0.8f, x + textSize * 0.8f, baseline, paint);
				paint.setColor(renderer.getLabelsColor());
				canvas.drawText(title, x + textSize + gap, baseline, paint);
			}
			x += width + 3 * gap;
		}
		return rows * lineHeight;
	}

	/**
	 * Where the bar of one point goes: the bars drawn at one X value share BAR_SHARE of an X unit,
	 * in series order, from zero to the value.
	 */
	private RectF barRect(int seriesIndex, int pointIndex) {
		XYSeries series = dataset.getSeriesAt(seriesIndex);
		float share = BAR_SHARE * plot.width()
				/ (float) (renderer.getXAxisMax() - renderer.getXAxisMin());
		float width = share / seriesCount();
		float left = toScreenX(series.getX(pointIndex)) - share / 2 + seriesIndex * width;
		RectF bar = new RectF(left, toScreenY(series.getY(pointIndex)), left + width,
				toScreenY(0));
		bar.sort();
		return bar;
	}

	/**
	 * Series without a series renderer are not drawn.
	 */
	private int seriesCount() {
		return Math.min(dataset.getSeriesCount(), renderer.getSeriesRendererCount());
	}

	private double yLabel(int step) {
		return renderer.getYAxisMin() + step * (renderer.getYAxisMax() - renderer.getYAxisMin())
				/ Y_STEPS;
	}

	private float toScreenX(double x) {
		return plot.left + (float) ((x - renderer.getXAxisMin())
				/ (renderer.getXAxisMax() - renderer.getXAxisMin()) * plot.width());
	}

	private float toScreenY(double y) {
		return plot.bottom - (float) ((y - renderer.getYAxisMin())
				/ (renderer.getYAxisMax() - renderer.getYAxisMin()) * plot.height());
	}

	private static String format(double value) {
		if (value == Math.rint(value)) {
			return String.valueOf((long) value);
		}
		return String.format(Locale.US, "%.1f", value);
	}
}

/*
 * setProgress stores the value and posts a redraw; onDraw then lays out a dark bar, the percentage
 * text and a light bar along the vertical middle.
 */
package com.ixritix.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar (0 to 100) with the percentage written where the done part ends.
 */
public class NumberProgressBar extends View {

	private int mProgress;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NumberProgressBar(Context context) {
		super(context);
	}

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(int progress) {
		mProgress = progress;
		// postInvalidate, not invalidate, so setProgress works from a worker thread too.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float density = getResources().getDisplayMetrics().density;
		float centerY = getHeight() / 2f;
		float barHeight = 2 * density;
		float gap = 3 * density;
		String text = mProgress + "%";
		mPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
		float textWidth = mPaint.measureText(text);
		// Width left for the bar after the text and a gap on each side, scaled by progress; for
		// example 300 px wide, 30 px text, 6 px gaps at 50 gives (300 - 30 - 12) * 50 / 100 = 129.
		float reachedEnd = (getWidth() - textWidth - 2 * gap) * mProgress / 100;

		mPaint.setColor(Color.DKGRAY);
		canvas.drawRect(0, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, mPaint);
		canvas.drawText(text, reachedEnd + gap, centerY - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
		mPaint.setColor(Color.LTGRAY);
		canvas.drawRect(reachedEnd + textWidth + 2 * gap, centerY - barHeight / 2, getWidth(),
				centerY + barHeight / 2, mPaint);
	}
}

/*
 * Paints a light full disc, a dark pie slice for the progress and a white inner disc that leaves
 * only a ring visible, then centres the percentage text over it.
 */
package com.ixritix.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress view: a ring filled clockwise from the top by the progress (0 to 100) with the
 * percentage in its middle. setProgress may be called from any thread.
 */
public class Numberprogress extends View {

	private int mProgress;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF mOval = new RectF();

	public Numberprogress(Context context) {
		super(context);
	}

	public Numberprogress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(int progress) {
		mProgress = progress;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The shorter side sets the size so the circle fits; a 200x120 view gets a 120-wide disc
		// centred at (100, 60).
		float size = Math.min(getWidth(), getHeight());
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		mOval.set(centerX - size / 2, centerY - size / 2, centerX + size / 2, centerY + size / 2);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.LTGRAY);
		canvas.drawOval(mOval, mPaint);
		mPaint.setColor(Color.DKGRAY);
		// Starts at -90 degrees (12 o'clock) and sweeps 3.6 degrees per percent; 25 gives a
		// 90-degree quarter.
		canvas.drawArc(mOval, -90, 360f * mProgress / 100, true, mPaint);
		mPaint.setColor(Color.WHITE);
		// Radius 0.35 of the size against the outer 0.5, so the ring is 0.15 of the size thick.
		canvas.drawCircle(centerX, centerY, size * 0.35f, mPaint);
		mPaint.setColor(Color.BLACK);
		mPaint.setTextSize(size / 5);
		mPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(mProgress + "%", centerX, centerY - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
	}
}

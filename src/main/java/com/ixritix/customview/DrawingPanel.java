/*
 * Finished strokes live in paths and the stroke under the finger in mPath; onDraw paints the
 * finished ones first, then the live one, all with one black 4-pixel round-capped paint.
 */
package com.ixritix.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Rough-work page: each finger stroke is drawn as a line. Undo takes back the last stroke, redo
 * puts it back until a new stroke is drawn, and clearAll wipes the page.
 */
public class DrawingPanel extends View {

	private Paint mPaint;
	private Path mPath;
	private ArrayList<Path> paths = new ArrayList<Path>();
	/**
	 * Stack of strokes taken back by undo; its last entry is the next one redo restores.
	 */
	private ArrayList<Path> undonePaths = new ArrayList<Path>();

	public DrawingPanel(Context context) {
		super(context);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(4);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Path path : paths) {
			canvas.drawPath(path, mPaint);
		}
		if (mPath != null)
			canvas.drawPath(mPath, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			undonePaths.clear();
			mPath = new Path();
			mPath.moveTo(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			// Each MOVE adds a straight segment to the new point, so a stroke is a polyline
			// through the touch samples.
			mPath.lineTo(x, y);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mPath.lineTo(x, y);
			// A cancelled gesture is kept as a stroke too, the same as lifting the finger.
			paths.add(mPath);
			mPath = null;
			break;
		}
		invalidate();
		// Returning true claims the gesture, so the MOVE and UP events keep coming to this view.
		return true;
	}

	public void onClickUndo() {
		if (paths.size() > 0) {
			// Moves the newest finished stroke onto the redo stack; with no strokes nothing
			// happens.
			undonePaths.add(paths.remove(paths.size() - 1));
			invalidate();
		}
	}

	public void onClickRedo() {
		if (undonePaths.size() > 0) {
			paths.add(undonePaths.remove(undonePaths.size() - 1));
			invalidate();
		}
	}

	public void clearAll() {
		paths.clear();
		undonePaths.clear();
		mPath = null;
		invalidate();
	}
}

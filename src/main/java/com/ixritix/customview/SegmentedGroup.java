/*
 * Restyles each RadioButton child once after inflation and whenever a tint setter runs: each gets
 * a state-list background, a colour state list for its text and no radio circle. Children added
 * later in code keep their own look until a tint setter runs again.
 */
package com.ixritix.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A RadioGroup whose radio buttons are drawn as segments: the checked one filled with the tint
 * colour and written in the checked text colour, the others the other way round.
 */
public class SegmentedGroup extends RadioGroup {

	private int mTintColor = Color.DKGRAY;
	private int mCheckedTextColor = Color.WHITE;

	public SegmentedGroup(Context context) {
		super(context);
	}

	public SegmentedGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		updateBackground();
	}

	public void setTintColor(int tintColor) {
		mTintColor = tintColor;
		updateBackground();
	}

	public void setTintColor(int tintColor, int checkedTextColor) {
		mTintColor = tintColor;
		mCheckedTextColor = checkedTextColor;
		updateBackground();
	}

	private void updateBackground() {
		// The checked state comes first because StateListDrawable and ColorStateList use the first
		// entry that matches; the empty set matches every state.
		int[][] states = new int[][] { { android.R.attr.state_checked }, {} };
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof RadioButton) {
				RadioButton button = (RadioButton) child;
				StateListDrawable background = new StateListDrawable();
				background.addState(states[0], segment(mTintColor));
				// Unchecked segments are filled with the checked text colour, so fill and text
				// colour swap between the two states.
				background.addState(states[1], segment(mCheckedTextColor));
				button.setBackgroundDrawable(background);
				button.setButtonDrawable(null);
				button.setTextColor(new ColorStateList(states, new int[] { mCheckedTextColor, mTintColor }));
			}
		}
	}

	private GradientDrawable segment(int fillColor) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(fillColor);
		// The 2-pixel border uses the tint colour in both states.
		drawable.setStroke(2, mTintColor);
		return drawable;
	}
}

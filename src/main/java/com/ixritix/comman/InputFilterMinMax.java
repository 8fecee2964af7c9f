package com.ixritix.comman;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects an edit whose resulting text is not a whole number between min and max (inclusive).
 * Clearing the field is allowed.
 */
public class InputFilterMinMax implements InputFilter {

	private int min;
	private int max;

	public InputFilterMinMax(String min, String max) {
		this.min = Integer.parseInt(min);
		this.max = Integer.parseInt(max);
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
				+ dest.subSequence(dend, dest.length());
		try {
			int input = Integer.parseInt(result);
			if (input >= min && input <= max)
				return null;
		} catch (NumberFormatException e) {
		}
		return "";
	}
}

/*
 * Stand-in for NiftyDialogBuilder of the NiftyDialogEffects library: a plain Dialog with a title,
 * a divider, a message and one button, set through the fluent methods the code calls. The Shake
 * effect moves the dialog from side to side for the given duration when it is shown.
 */
package com.gitonway.lee.niftymodaldialogeffects.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NiftyDialogBuilder extends Dialog {

	private final LinearLayout panel;
	private final TextView title;
	private final View divider;
	private final TextView message;
	private final Button button1;
	private final float density;
	private Effectstype effect;
	/**
	 * Stays 0 until withDuration is called, so the shake then runs for no time; the library falls
	 * back to each effect's default duration.
	 */
	private int duration;

	public NiftyDialogBuilder(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (16 * density);
		panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setPadding(padding, padding, padding, padding);
		title = new TextView(context);
		title.setTextSize(20);
		panel.addView(title);
		divider = new View(context);
		panel.addView(divider, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (2 * density)));
		message = new TextView(context);
		message.setPadding(0, padding, 0, padding);
		panel.addView(message);
		button1 = new Button(context);
		panel.addView(button1);
		setContentView(panel);
	}

	/**
	 * Builds a new dialog on each call; the library keeps one instance and hands it back for the
	 * same context.
	 */
	public static NiftyDialogBuilder getInstance(Context context) {
		return new NiftyDialogBuilder(context);
	}

	public NiftyDialogBuilder withTitle(CharSequence text) {
		title.setText(text);
		return this;
	}

	public NiftyDialogBuilder withTitleColor(String color) {
		title.setTextColor(Color.parseColor(color));
		return this;
	}

	public NiftyDialogBuilder withDividerColor(String color) {
		divider.setBackgroundColor(Color.parseColor(color));
		return this;
	}

	public NiftyDialogBuilder withMessage(CharSequence text) {
		message.setText(text);
		return this;
	}

	public NiftyDialogBuilder withMessageColor(String color) {
		message.setTextColor(Color.parseColor(color));
		return this;
	}

	public NiftyDialogBuilder withDialogColor(int color) {
		panel.setBackgroundColor(color);
		return this;
	}

	public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
		setCanceledOnTouchOutside(cancelable);
		return this;
	}

	public NiftyDialogBuilder withDuration(int duration) {
		this.duration = duration;
		return this;
	}

	public NiftyDialogBuilder withEffect(Effectstype effect) {
		this.effect = effect;
		return this;
	}

	public NiftyDialogBuilder withButton1Text(CharSequence text) {
		button1.setText(text);
		return this;
	}

	public NiftyDialogBuilder setButton1Click(View.OnClickListener click) {
		button1.setOnClickListener(click);
		return this;
	}

	@Override
	public void show() {
		super.show();
		if (effect == Effectstype.Shake) {
			TranslateAnimation shake = new TranslateAnimation(0, 10 * density, 0, 0);
			shake.setDuration(duration);
			shake.setInterpolator(new CycleInterpolator(5));
			panel.startAnimation(shake);
		}
	}
}

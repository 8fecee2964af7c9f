package com.ixritix.comman;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.ixritix.UI.mobile.ConfirmDialogAction;

/**
 * Base of the app's screens: loads the shared typefaces into Constants and offers the common
 * dialogs, the toast and the device checks that fill the size flags of Constants.
 */
public class ParentActivity extends Activity {

	protected AlertDialog alertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Constants.ROBOTO_LIGHT = Typeface.create("sans-serif-light", Typeface.NORMAL);
		Constants.ROBOTO_REGULAR = Typeface.create("sans-serif", Typeface.NORMAL);
		Constants.ROBOTO_MEDIUM = Typeface.create("sans-serif-medium", Typeface.NORMAL);
		Constants.TYPE_FACE = Typeface.create("sans-serif", Typeface.NORMAL);
		Constants.TYPEFACE_NEUE = Typeface.create("sans-serif", Typeface.NORMAL);
		Constants.TYPEFACE_NEUE_BOLD = Typeface.create("sans-serif", Typeface.BOLD);
		Constants.TYPEFACE_NEUE_MEDIUM = Typeface.create("sans-serif-medium", Typeface.NORMAL);
	}

	// Login shows it from a worker thread too, so the alert is shown on the UI thread.
	public void showDialog(final String title, final String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog dialog = new AlertDialog.Builder(ParentActivity.this).create();
				dialog.setTitle(title);
				dialog.setMessage(message);
				dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
	}

	public void showMessageDialog(String title, String message) {
		showDialog(title, message);
	}

	// Some screens call it from a worker thread, so the toast is shown on the UI thread.
	public void showToast(final String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(ParentActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * OK hands the id back to action.okClick, cancel to action.cancelClick. A null cancelText
	 * leaves the dialog with the OK button alone.
	 */
	public void showConfirmDialog(final int id, String title, String message, String okText, String cancelText,
			final ConfirmDialogAction action) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				action.okClick(String.valueOf(id));
			}
		});
		if (cancelText != null) {
			builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					action.cancelClick(String.valueOf(id));
				}
			});
		}
		builder.create().show();
	}

	/**
	 * IS_TABLET for a large or extra-large screen; DEVICE_FIVE_INCH for a screen under 7 inches
	 * across.
	 */
	public void checkDeviceType() {
		int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		Constants.IS_TABLET = screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		Constants.DEVICE_FIVE_INCH = getScreenInches() < 7;
	}

	/**
	 * DEVICEHIEGHT is the usable display height in dp (752 on a 1280x800 mdpi tablet in landscape);
	 * DEVICE_FIVE_INCH_HIGH_RESOLUTION marks a screen under 7 inches at xhdpi or more.
	 */
	public void checkDeviceTypeResolution() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Constants.DEVICEHIEGHT = metrics.heightPixels / metrics.density;
		Constants.DEVICE_FIVE_INCH_HIGH_RESOLUTION = getScreenInches() < 7
				&& metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH;
	}

	private double getScreenInches() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		double width = metrics.widthPixels / metrics.xdpi;
		double height = metrics.heightPixels / metrics.ydpi;
		return Math.sqrt(width * width + height * height);
	}
}

/*
 * Shows a dialog whose text animates with trailing dots. A background thread wakes every 250 ms
 * while processing is true and posts each update to a Handler made in the constructor, so text
 * changes run on the constructing thread. showFRProgressDialog needs mDialog and dialog_text to
 * refer to views, and cancelListener, once set on the dialog, clears the flag that ends the loop.
 */
package com.ixritix.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

public class FRProgressDialog {

	Context context;

	FRDialog mDialog;
	ImageView dialog_image;
	TextView dialog_text;
	Animation hyperspaceJump;

	String progressMessage;

	Thread thread;

	private boolean processing = true;

	Handler handler;
	String progess_messg_2;

	public FRProgressDialog(Context ctx, String temp_progres_text) {

		context = ctx;
		handler = new Handler();

		progess_messg_2 = temp_progres_text;

		progressMessage = temp_progres_text;

	}

	private void destroyDialog() {
		try {
			// Clearing the flag lets the dot thread leave its loop after its current sleep;
			// updates already queued on the handler still run.
			processing = false;
			thread = null;
			mDialog = null;
			dialog_text = null;

		} catch (Exception ex) {

		}
	}

	public void showFRProgressDialog() {

		mDialog.show();
		processing = true;

		thread = new Thread(new Runnable() {

			@Override
			public void run() {

				try {

					while (processing) {

						Thread.sleep(250);

						handler.post(new Runnable() {

							@Override
							public void run() {

								try {
									// append a dot, wrapping back after four dots
									progressMessage = progressMessage + ".";
									// Example with base text Loading: Loading... plus a dot gives
									// Loading...., which matches (case ignored) and is cut by
									// three characters to Loading., restarting the cycle.
									if (progressMessage
											.equalsIgnoreCase(progess_messg_2
													.concat("...."))) {
										int i = progressMessage.length();
										progressMessage = progressMessage
												.substring(0, i - 3);
									}
									dialog_text.setText(progressMessage);
								} catch (Exception ex) {

								}

							}
						});
					}

				} catch (Exception ex) {
					Log.e("Exception in show dialog method ",
							"in FRProgressDialog class" + ex);

				}
			}
		});

		thread.start();

	}

	public void cancelFRProgressDialog() {
		try {
			mDialog.cancel();
		} catch (Exception ex) {
			Log.e("Exception is ", ex.toString());
		}
	}

	// Cancel Dialog Event
	public DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

		@Override
		public void onCancel(DialogInterface dialog) {

			try {
				destroyDialog();
				Log.e("dialog is  cancelled", "<<<<<<<<<<<<<<<");
			} catch (Exception ex) {

			}

		}
	};
}

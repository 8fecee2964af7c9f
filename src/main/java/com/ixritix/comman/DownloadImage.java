/*
 * onPreExecute, doInBackground and onPostExecute run in that order; only the middle step runs off
 * the UI thread, so it touches no view.
 */
package com.ixritix.comman;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the image at the URL given to execute into the ImageView. The ProgressBar, when not null,
 * shows while loading. Nothing starts before execute.
 */
public class DownloadImage extends AsyncTask<String, Void, Bitmap> {

	private ImageView imageView;
	private ProgressBar progressBar;

	/**
	 * The Context argument is not kept.
	 */
	public DownloadImage(Context context, ImageView imageView, ProgressBar progressBar) {
		this.imageView = imageView;
		this.progressBar = progressBar;
	}

	@Override
	protected void onPreExecute() {
		if (progressBar != null)
			progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		try {
			// Only params[0] is read; further URLs passed to execute are ignored.
			InputStream in = new URL(params[0]).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				// Closes the stream even when decoding throws, before the outer catch logs it.
				in.close();
			}
		} catch (Exception e) {
			Log.e("DownloadImage", "Could not load " + params[0] + " " + e.getMessage());
			// decodeStream also yields null when the bytes are no image; onPostExecute then leaves
			// the old picture in place.
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		if (progressBar != null)
			progressBar.setVisibility(View.GONE);
		if (result != null)
			imageView.setImageBitmap(result);
	}
}

/*
 * Stand-in for the old Facebook Android SDK class AsyncFacebookRunner: runs a Graph request of the
 * stand-in Facebook on a worker thread and reports the outcome to the listener. Facebook is not
 * reachable from this build, so the listener hears of an IOException.
 */
package com.ixritix.facebook;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import android.os.Bundle;

public class AsyncFacebookRunner {

	private final Facebook facebook;

	public interface RequestListener {
		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void request(final String graphPath, final RequestListener listener) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					listener.onComplete(facebook.request(graphPath, new Bundle(), "GET"), null);
				} catch (IOException e) {
					// FileNotFoundException and MalformedURLException are IOException subclasses,
					// so they land here too; the old SDK reports each to its own listener method.
					listener.onIOException(e, null);
				}
			}
		}).start();
	}
}

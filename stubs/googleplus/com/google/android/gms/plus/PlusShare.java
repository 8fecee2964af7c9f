/*
 * Stand-in for PlusShare of Google Play services (Google+ sharing): the Builder makes a plain
 * ACTION_SEND share intent with the text, type and stream it is given.
 */
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PlusShare {

	public static class Builder {

		private final Intent intent = new Intent(Intent.ACTION_SEND);

		/**
		 * Ignores the activity; the Play services builder also aims the intent at the Google+ app.
		 */
		public Builder(Activity activity) {
		}

		public Builder setText(CharSequence text) {
			intent.putExtra(Intent.EXTRA_TEXT, text);
			return this;
		}

		public Builder setType(String mimeType) {
			intent.setType(mimeType);
			return this;
		}

		public Builder setStream(Uri stream) {
			intent.putExtra(Intent.EXTRA_STREAM, stream);
			return this;
		}

		public Intent getIntent() {
			return intent;
		}
	}
}

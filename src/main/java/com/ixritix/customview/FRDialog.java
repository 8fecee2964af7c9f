/*
 * Plain Dialog with the default theme and no title bar, keeping the passed context in a field.
 */
package com.ixritix.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class FRDialog extends Dialog {

	Context context;

	public FRDialog(Context context) {
		super(context);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		

		this.context = context;
	}

}

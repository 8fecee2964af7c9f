/*
 * Dialog that uses the translucent dialog theme from resources, drops the title bar and keeps the
 * passed context in a field.
 */
package com.ixritix.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.ixritix.UI.mobile.R;

public class CustomizeDialog extends Dialog {

	Context context;

	public CustomizeDialog(Context context) {
		
		super(context, R.style.Theme_Dialog_Translucent);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		

		this.context = context;
	}

}

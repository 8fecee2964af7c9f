package com.ixritix.UI.mobile;

import android.app.Dialog;
import android.content.Context;

import com.ixritix.comman.ParentActivity;

public class CreditPointDialog extends Dialog {

	public CreditPointDialog(Context context, ParentActivity activity, Object a, Object b) {
		super(context);
	}

	public void showCreditPointDialog() {
	}

	public void clearMemory() {
	}
}

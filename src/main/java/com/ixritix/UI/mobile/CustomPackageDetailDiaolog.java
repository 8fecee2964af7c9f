package com.ixritix.UI.mobile;

import android.app.Dialog;
import android.content.Context;

import com.ixritix.collection.Package;
import com.ixritix.comman.ParentActivity;

public class CustomPackageDetailDiaolog extends Dialog {

	public CustomPackageDetailDiaolog(Context context, Package objPackage, ParentActivity activity) {
		super(context);
	}
}

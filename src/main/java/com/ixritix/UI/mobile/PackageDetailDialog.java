package com.ixritix.UI.mobile;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.ixritix.collection.Package;
import com.ixritix.comman.ParentActivity;

public class PackageDetailDialog extends Dialog {

	public static RadioButton btn_sg_packdesc;
	public static LinearLayout ll_norecord_review;

	public PackageDetailDialog(Context context, Package objPackage, ParentActivity activity) {
		super(context);
	}

	public void testPaperVisible() {
	}
}

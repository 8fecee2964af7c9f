/*
 * Reuses PackageDetailDialog unchanged, except that the reviews segment button is hidden.
 */
package com.ixritix.UI.mobile;

import android.content.Context;
import android.view.View;

import com.ixritix.collection.Package;
import com.ixritix.comman.ParentActivity;

/**
 * The custom package the server built from the student's weak topics: its description and tests,
 * and getting it (it is free and already the student's on the server). It has no reviews, since
 * nobody else has it.
 */
public class CustomPackageDetailDiaolog extends PackageDetailDialog {

	public CustomPackageDetailDiaolog(Context context, Package objPackage, ParentActivity activity) {
		super(context, objPackage, activity);
		// Runs after super, once the layout exists. The description and tests segments behave as
		// in the parent.
		findViewById(R.id.btn_sg_packreview).setVisibility(View.GONE);
	}
}

package com.ixritix.UI.mobile;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixritix.comman.ParentActivity;

public class MyPackage extends ParentActivity {

	public static RelativeLayout rel_blur;
	public static View btn_more, btnCreditPoints, btnPerformance, btnRewardPoint, imgbtn_search;
}

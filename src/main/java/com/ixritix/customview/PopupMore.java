/*
 * Builds the account menu popup, which shows the user name, a badge with a package count from the
 * database, and entries whose clicks all go to the hosting context; that context must implement
 * View.OnClickListener. The constructor picks a window size from device flags, inflates and wires
 * the views, and fills in the values. In Parent mode it also hides most entries and shrinks the
 * window. showPopup refreshes the values before showing the popup at a position the caller
 * supplies. Dismissal outside Parent mode resets the MyPackage header buttons to the header colour
 * and releases this instance's references.
 */
package com.ixritix.customview;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.ixritix.UI.mobile.MyPackage;
import com.ixritix.UI.mobile.R;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class PopupMore implements OnDismissListener {

	private Context mContext;
	private PopupWindow mWindow;
	private View layout;
	/**
	 * Fallback size, used when none of the device checks in the constructor match.
	 */
	int popupWidth = 320;
	int popupHeight = 510;
	int popup_layout;
	private TextView userName;
	private TextView tvUnDownloadedCustomPackage;
	private LinearLayout llLogout;
	private LinearLayout llProfile;
	private LinearLayout llcustompackage;
	private LinearLayout llgo2test;
	private LinearLayout llsendmsg;
	private LinearLayout llMyRevisionList;
	private LinearLayout llReportAnIssue;
	private LinearLayout ll_help;
	private LayoutInflater inflater;
	TextView tv_help;

	public PopupMore(Context ctx) {

		mContext = ctx;
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(R.layout.popup_more, null);
		mWindow = new PopupWindow(ctx);

		// The branches are tested in order. A 752-pixel-high device on API 13 or later takes the
		// 320 by 500 size, so the model check below is only reached on older API levels.
		if (Constants.DEVICE_FIVE_INCH) {
			popupWidth = 220;
			popupHeight = 400;
		} else if (Constants.DEVICEHIEGHT == 752
				&& Build.VERSION.SDK_INT >= 13) {
			popupWidth = 320;
			popupHeight = 500;
		} else if (Constants.DEVICEHIEGHT == 752
				&& !Build.MODEL.equals("Ramosi8")) {
			popupWidth = 500;
			popupHeight = 900;
		}

		// The size is fixed here in pixels; designPopUpMoreForParent may later override only the
		// height.
		mWindow.setContentView(layout);
		mWindow.setWidth(popupWidth);
		mWindow.setHeight(popupHeight);

		mWindow.setFocusable(true);

		// Clear the default translucent background
		mWindow.setBackgroundDrawable(new BitmapDrawable());
		mWindow.setOnDismissListener((OnDismissListener) this);

		resolvexmlIDs();

		setListener();

		// Must run after resolvexmlIDs, which assigns the TextViews this method writes to.
		setValues();

		// Runs after setListener, so the hidden entries keep their click listeners, but they are
		// GONE and cannot be tapped.
		if (Constants.UserMode.equalsIgnoreCase("Parent")) {
			designPopUpMoreForParent();
		}

	}

	private void designPopUpMoreForParent() {
		// If any looked-up view is missing, the NullPointerException is caught and printed, the
		// remaining steps are skipped, and the height stays unchanged.
		try {
			View view1 = (View) layout.findViewById(R.id.view1);
			View view2 = (View) layout.findViewById(R.id.view2);
			View view3 = (View) layout.findViewById(R.id.view3);
			View view4 = (View) layout.findViewById(R.id.view4);
			View view5 = (View) layout.findViewById(R.id.view5);

			// The five separator views are hidden along with the entries, which leaves profile,
			// report-an-issue and logout among the wired entries.
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			view3.setVisibility(View.GONE);
			view4.setVisibility(View.GONE);
			view5.setVisibility(View.GONE);
			llcustompackage.setVisibility(View.GONE);
			llgo2test.setVisibility(View.GONE);
			llsendmsg.setVisibility(View.GONE);
			llMyRevisionList.setVisibility(View.GONE);
			ll_help.setVisibility(View.GONE);

			if (Constants.DEVICE_FIVE_INCH) {
				LinearLayout ll_welcome = (LinearLayout) layout
						.findViewById(R.id.ll_welcome);
				LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// The top margin, in pixels, pushes the welcome block down. Each branch pairs its
				// margin with a smaller window height of 220, 350 or 230.
				buttonLayoutParams.setMargins(10, 40, 0, 0);

				ll_welcome.setLayoutParams(buttonLayoutParams);
				mWindow.setHeight(220);
			} else if (Constants.DEVICEHIEGHT == 752
					&& !Build.MODEL.equals("Ramosi8")) {

				LinearLayout ll_welcome = (LinearLayout) layout
						.findViewById(R.id.ll_welcome);
				LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				buttonLayoutParams.setMargins(10, 60, 0, 0);

				ll_welcome.setLayoutParams(buttonLayoutParams);
				mWindow.setHeight(350);
			} else {
				LinearLayout ll_welcome = (LinearLayout) layout
						.findViewById(R.id.ll_welcome);
				LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				buttonLayoutParams.setMargins(10, 45, 0, 0);

				ll_welcome.setLayoutParams(buttonLayoutParams);
				mWindow.setHeight(230);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setValues() {

		userName.setText(Constants.USERNAME);

		ArrayList<com.ixritix.collection.Package> arrlstCustomPackage = Constants.DB_CONNECTOR
				.getPackages();
		// The badge shows the size of the list getPackages returns, so an empty list shows 0.
		tvUnDownloadedCustomPackage.setText(arrlstCustomPackage.size() + "");

	}

	private void setListener() {
		llLogout.setOnClickListener((OnClickListener) mContext);
		llProfile.setOnClickListener((OnClickListener) mContext);
		llcustompackage.setOnClickListener((OnClickListener) mContext);
		llgo2test.setOnClickListener((OnClickListener) mContext);
		llsendmsg.setOnClickListener((OnClickListener) mContext);
		llMyRevisionList.setOnClickListener((OnClickListener) mContext);
		llReportAnIssue.setOnClickListener((OnClickListener) mContext);
		ll_help.setOnClickListener((OnClickListener) mContext);
	}

	private void resolvexmlIDs() {
		userName = (TextView) layout.findViewById(R.id.username);
		userName.setTypeface(Constants.TYPEFACE_NEUE_MEDIUM);
		tvUnDownloadedCustomPackage = (TextView) layout
				.findViewById(R.id.badge_cp_undownloaded);

		llLogout = (LinearLayout) layout.findViewById(R.id.ll_logout);
		llProfile = (LinearLayout) layout.findViewById(R.id.llprofile);
		llcustompackage = (LinearLayout) layout
				.findViewById(R.id.llcustompackage);
		llgo2test = (LinearLayout) layout.findViewById(R.id.llgo2test);
		llsendmsg = (LinearLayout) layout.findViewById(R.id.llsendmsg);
		llMyRevisionList = (LinearLayout) layout
				.findViewById(R.id.llMyRevisionList);
		llReportAnIssue = (LinearLayout) layout
				.findViewById(R.id.ll_report_problem);
		ll_help = (LinearLayout) layout.findViewById(R.id.ll_help);
		TextView tv_welcome = (TextView) layout.findViewById(R.id.tv_welcome);
		tv_welcome.setTypeface(Constants.TYPEFACE_NEUE_MEDIUM);

		TextView tv_profile = (TextView) layout.findViewById(R.id.tv_profile);
		tv_profile.setTypeface(Constants.TYPE_FACE);

		TextView tv_requested_package = (TextView) layout
				.findViewById(R.id.tv_requested_package);
		tv_requested_package.setTypeface(Constants.TYPE_FACE);

		TextView tv_gototest = (TextView) layout
				.findViewById(R.id.tv_gototest);
		tv_gototest.setTypeface(Constants.TYPE_FACE);

		TextView tv_send_message = (TextView) layout
				.findViewById(R.id.tv_send_message);
		tv_send_message.setTypeface(Constants.TYPE_FACE);

		TextView tv_logout = (TextView) layout.findViewById(R.id.tv_logout);
		tv_logout.setTypeface(Constants.TYPE_FACE);

		TextView tvMyRevisionList = (TextView) layout
				.findViewById(R.id.tvMyRevisionList);
		tvMyRevisionList.setTypeface(Constants.TYPE_FACE);

		TextView tv_report_probelm = (TextView) layout
				.findViewById(R.id.tv_report_problem);
		tv_report_probelm.setTypeface(Constants.TYPE_FACE);

		TextView tv_help = (TextView) layout.findViewById(R.id.tv_help);
		tv_help.setTypeface(Constants.TYPE_FACE);

	}

	/**
	 * Shows the popup at the given x offset, below the given view
	 */
	public void showPopup(Point p, View view, int x) {
		// Re-reads the user name and the package count, so the badge is current on every show.
		setValues();

			// x comes straight from the caller. y is p.y plus the anchor height, which puts the
			// popup just under the anchor when p holds the anchor's screen top.
			mWindow.showAtLocation(view, Gravity.NO_GRAVITY, x,
					p.y + view.getHeight());
	}

	public void clearMemory() {

		// Releases the drawing cache before layout is nulled, because this call goes through that
		// reference.
		layout.destroyDrawingCache();

		mContext = null;
		mWindow = null;
		inflater = null;
		layout = null;
		userName = null;
		tvUnDownloadedCustomPackage = null;
		llLogout = null;
		llProfile = null;
		llcustompackage = null;
		llgo2test = null;
		llsendmsg = null;
		llMyRevisionList = null;

	}

	@Override
	public void onDismiss() {
		Runtime rt = Runtime.getRuntime();
		long mem = rt.totalMemory();
		Log.v("Vmheap", "tt" + mem);
	
		// In Parent mode the header is left untouched and the instance is kept, so it can be shown
		// again.
		if (!Constants.UserMode.equalsIgnoreCase("Parent")) {
			try {
				// Any exception from these static header views is swallowed, so clearMemory still
				// runs.
				MyPackage.btn_more.setBackgroundColor(Constants.HEADER_COLOR);
				MyPackage.btnCreditPoints
						.setBackgroundColor(Constants.HEADER_COLOR);
				MyPackage.btnPerformance
						.setBackgroundColor(Constants.HEADER_COLOR);
				MyPackage.btnRewardPoint
						.setBackgroundColor(Constants.HEADER_COLOR);
				MyPackage.imgbtn_search
						.setBackgroundColor(Constants.HEADER_COLOR);
			} catch (Exception e) {

			}
			// After this the fields are null, so this instance cannot be shown again and a new
			// PopupMore is needed.
			clearMemory();

			Log.v("Vmheap after", "tt" + rt.totalMemory());
		}
	
	}
}

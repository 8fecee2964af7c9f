/*
 * Builds a focusable popup that shows the stored credit-point balance, with entries to buy more
 * points and to view purchase history, and places it just under an anchor view. The constructor
 * inflates the layout, sizes the window from screen density, looks up its views and sends their
 * clicks to the hosting context. That context must implement View.OnClickListener and
 * PopupWindow.OnDismissListener, or the casts throw ClassCastException. showPopup reads the
 * balance from Constants again before each show. On dismissal the shared MyPackage blur layer is
 * hidden, and outside Parent mode the instance drops its references, so it cannot be shown again
 * after that.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.ixritix.UI.mobile.MyPackage;
import com.ixritix.UI.mobile.R;
import com.ixritix.comman.Constants;

public class PopupCreditPoint implements OnDismissListener {

	private Context mContext;
	private PopupWindow mWindow;
	private View layout;
	/**
	 * The constructor overwrites these defaults, and showPopup also uses popupWidth as the offset
	 * that right-aligns the window.
	 */
	int popupWidth = 300;
	int popupHeight = 275;
	int popup_layout;
	private TextView tvTotalCP;
	private LinearLayout llMoreCreditPoints;
	private LinearLayout llPurchaseHistory;
	private LinearLayout assigncredit;
	private LayoutInflater inflater;
	View view_third;

	public PopupCreditPoint(Context ctx) {

		mContext = ctx;
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		layout = inflater.inflate(R.layout.popup_credit_points, null);
		mWindow = new PopupWindow(ctx);
		mWindow.setContentView(layout);

		// scale the popup size by the screen density
		float d = ctx.getResources().getDisplayMetrics().density;
		Log.e("Pouup Credit Point Density : ", "" + d);

		// dp
		float normalwidth = 220, normalheight = 220;
		// Converts 220 dp to pixels, so at density 2.0 the window is 440 by 440.
		popupWidth = (int) (normalwidth * d);
		popupHeight = (int) (normalheight * d);

		boolean tabletSize = ctx.getResources().getBoolean(R.bool.isTablet);
		if (tabletSize) {
			Log.e("Is Tablet : ", "Yes");
			// increase scale for high density tablets
			if (d >= 2) {
				// The compound assignment truncates back to int, so 440 + 220.0 gives 660, which
				// makes the window 50% larger on high-density tablets.
				popupWidth += popupWidth * 0.5;
				popupHeight += popupHeight * 0.5;
			}
		}

		Log.e("Pouup Credit Point Size : ", popupWidth + " " + popupHeight);

		mWindow.setWidth(popupWidth);
		mWindow.setHeight(popupHeight);

		mWindow.setFocusable(true);

		// Clear the default translucent background
		mWindow.setBackgroundDrawable(new BitmapDrawable());
		mWindow.setOnDismissListener((OnDismissListener) mContext);
		// PopupWindow keeps a single dismiss listener, so this replaces the context set on the
		// line above, and dismissal reaches this class's onDismiss.
		mWindow.setOnDismissListener(this);

		resolvexmlIDs();

		setListener();

		// Parent mode hides purchase history and adjusts the size for specific screens. The
		// popupWidth and popupHeight assignments here only change the x offset used by showPopup,
		// because setWidth was already applied above; the setHeight calls resize the window
		// directly.
		if (Constants.UserMode.equalsIgnoreCase("Parent")) {
			LinearLayout lnrpurchasehistory = (LinearLayout) layout
					.findViewById(R.id.llpurchasehistory);
			lnrpurchasehistory.setVisibility(View.GONE);

			if (Constants.DEVICE_FIVE_INCH) {
				popupWidth = 220;
				mWindow.setHeight(150);
			} else if (Constants.DEVICEHIEGHT == 752
					&& Build.VERSION.SDK_INT >= 13) {
				popupWidth = 300;
				popupHeight = 215;
			} else if (Constants.DEVICEHIEGHT == 752
					&& !Build.MODEL.equals("Ramosi8")) {
				popupWidth = 450;
				popupHeight = 315;
			} else {

				mWindow.setHeight(150);
			}

		}

	}

	private void setValues() {

		// Read on each show, so the balance reflects the current Constants value.
		tvTotalCP.setText(Constants.CREDITPOINTS + "");

	}

	private void setListener() {
		llMoreCreditPoints.setOnClickListener((OnClickListener) mContext);
		llPurchaseHistory.setOnClickListener((OnClickListener) mContext);

	}

	private void resolvexmlIDs() {
		TextView tv_credit_purchase_history = (TextView) layout
				.findViewById(R.id.tv_credit_purchase_history);
		ImageView view = (ImageView) layout.findViewById(R.id.btn_cp);
		assigncredit = (LinearLayout) layout.findViewById(R.id.assigncredit);
		assigncredit.setVisibility(View.GONE);
		view_third = layout.findViewById(R.id.view_third);
		view_third.setVisibility(View.GONE);

		tv_credit_purchase_history.setTypeface(Constants.TYPEFACE_NEUE);
		TextView tv_buymore_creditpoint = (TextView) layout
				.findViewById(R.id.tv_buymore_creditpoint);
		tv_buymore_creditpoint.setTypeface(Constants.TYPEFACE_NEUE);

		TextView tv_balance = (TextView) layout.findViewById(R.id.tv_balance);
		tv_balance.setTypeface(Constants.TYPEFACE_NEUE_BOLD);

		tvTotalCP = (TextView) layout.findViewById(R.id.tvtotalcp);
		tvTotalCP.setTypeface(Constants.TYPEFACE_NEUE_BOLD);

		llMoreCreditPoints = (LinearLayout) layout
				.findViewById(R.id.llmorecreditpoints);
		llPurchaseHistory = (LinearLayout) layout
				.findViewById(R.id.llpurchasehistory);

		if (Constants.UserMode.equalsIgnoreCase("Parent"))
			llPurchaseHistory.setVisibility(View.GONE);

	}

	/**
	 * Shows the popup below the given view, aligned to its right edge
	 */
	public void showPopup(Point p, View view, int x) {
		setValues();

		int[] location = new int[2];

		// Get the view's location on screen
		view.getLocationOnScreen(location);

		int w = view.getWidth(); // gives width
		int h = view.getHeight(); // gives height

		// The left edge is the anchor's right edge minus the popup width, so the two right edges
		// line up. For example, an anchor at x 900 with width 100 and popupWidth 440 gives x 560,
		// and y places the popup just below the anchor.
		mWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + w
				- popupWidth, location[1] + h);
	}

	public void dismissPopup() {

		mWindow.dismiss();
	}

	public void clearMemory() {

		mContext = null;
		mWindow = null;
		inflater = null;
		layout = null;
		tvTotalCP = null;

		llMoreCreditPoints = null;
		llPurchaseHistory = null;

	}

	@Override
	public void onDismiss() {
		Runtime rt = Runtime.getRuntime();
		long mem = rt.totalMemory();
		Log.v("Vmheap", "tt" + mem);
		// Outside Parent mode the references are released, so this instance must not be shown or
		// dismissed again. In Parent mode it stays reusable.
		if (!Constants.UserMode.equalsIgnoreCase("Parent")) {

			clearMemory();

			Log.v("Vmheap after", "tt" + rt.totalMemory());
		}
		// Runs in every mode and hides the shared MyPackage blur layer.
		MyPackage.rel_blur.setVisibility(View.GONE);

	}
}

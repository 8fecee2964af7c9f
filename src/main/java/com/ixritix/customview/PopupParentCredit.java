/*
 * Builds the parent credit popup, which shows the balance plus buy-more, purchase-history and
 * assign-credit entries. All of their clicks go to the hosting context, which must implement
 * View.OnClickListener. The constructor computes a density-scaled size, then looks up and wires
 * the views. showPopup writes the current Constants balance and shows the window over the anchor's
 * top edge, aligned to its right edge. On dismissal the ParentHome blur layer is hidden, and
 * outside Parent mode the references are dropped.
 */
package com.ixritix.customview;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.comman.Constants;
import com.ixritix.parent.UI.ParentHome;

public class PopupParentCredit implements OnDismissListener {

	private Context mContext;
	private PopupWindow mWindow;
	private View layout;
	int popupWidth = 300;
	int popupHeight = 450;
	int popup_layout;
	private TextView tvTotalCP;
	private LinearLayout llMoreCreditPoints;
	private LinearLayout llPurchaseHistory;
	private LayoutInflater inflater;
	private LinearLayout assigncredit;

	public PopupParentCredit(Context ctx) {

		mContext = ctx;
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		layout = inflater.inflate(R.layout.popup_parent_credit, null);
		mWindow = new PopupWindow(ctx);
		mWindow.setContentView(layout);

		// scale the popup size by the screen density
		float d = ctx.getResources().getDisplayMetrics().density;
		float normalwidth = 150, normalheight = 225;

		// Converts 150 by 225 dp to pixels. Density 2.0 gives 300 by 450, and a tablet adds half,
		// giving 450 by 675.
		popupWidth = (int) (normalwidth * d);
		popupHeight = (int) (normalheight * d);
		Log.e("Density : ", "" + d);

		boolean tabletSize = ctx.getResources().getBoolean(R.bool.isTablet);
		if (tabletSize) {
			Log.e("Is Tablet : ", "Yes");
			popupWidth += popupWidth * 0.5;
			popupHeight += popupHeight * 0.5;
		}

		Log.e("Modified : ", popupWidth + " " + popupHeight);

		mWindow.setWidth(popupWidth);
		mWindow.setHeight(popupHeight);

		mWindow.setFocusable(true);

		// Clear the default translucent background
		mWindow.setBackgroundDrawable(new BitmapDrawable());
		mWindow.setOnDismissListener((OnDismissListener) mContext);
		// PopupWindow keeps one dismiss listener, so this replaces the context as the listener,
		// and dismissal reaches this class's onDismiss.
		mWindow.setOnDismissListener(this);

		resolvexmlIDs();

		setListener();

		// The window's width now follows its content, while the density-based popupWidth is still
		// the value used for the x offset in showPopup.
		mWindow.setWidth(LayoutParams.WRAP_CONTENT);

	}

	private void setValues() {

		tvTotalCP.setText(Constants.CREDITPOINTS + "");

	}

	private void setListener() {
		llMoreCreditPoints.setOnClickListener((OnClickListener) mContext);
		llPurchaseHistory.setOnClickListener((OnClickListener) mContext);
		// Unlike PopupCreditPoint, which hides it, the assign-credit entry here is wired and left
		// visible.
		assigncredit.setOnClickListener((OnClickListener) mContext);

	}

	private void resolvexmlIDs() {
		TextView tv_credit_purchase_history = (TextView) layout
				.findViewById(R.id.tv_credit_purchase_history);
		ImageView view = (ImageView) layout.findViewById(R.id.btn_cp);

		tv_credit_purchase_history.setTypeface(Constants.ROBOTO_REGULAR);
		TextView tv_buymore_creditpoint = (TextView) layout
				.findViewById(R.id.tv_buymore_creditpoint);
		tv_buymore_creditpoint.setTypeface(Constants.ROBOTO_REGULAR);

		TextView tv_balance = (TextView) layout.findViewById(R.id.tv_balance);
		tv_balance.setTypeface(Constants.ROBOTO_REGULAR);

		TextView tv_credit_asign = (TextView) layout
				.findViewById(R.id.tv_credit_asign);
		tv_credit_asign.setTypeface(Constants.ROBOTO_REGULAR);

		tvTotalCP = (TextView) layout.findViewById(R.id.tvtotalcp);
		tvTotalCP.setTypeface(Constants.ROBOTO_REGULAR);

		llMoreCreditPoints = (LinearLayout) layout
				.findViewById(R.id.llmorecreditpoints);
		llPurchaseHistory = (LinearLayout) layout
				.findViewById(R.id.llpurchasehistory);

		assigncredit = (LinearLayout) layout.findViewById(R.id.assigncredit);

	}

	/**
	 * Shows the popup at the top of the given view, aligned to its right edge
	 */
	public void showPopup(Point p, View view, int x) {
		setValues();

		float density = mContext.getResources().getDisplayMetrics().density;

		int[] location = new int[2];

		// Get the view's location on screen
		view.getLocationOnScreen(location);

		int h = view.getHeight(); // gives height

		int w = view.getWidth(); // gives width

		// x is the anchor's right edge minus popupWidth, and y is the anchor's top, so the popup
		// overlaps the anchor rather than sitting below it. For example, an anchor at x 900 with
		// width 100 and popupWidth 300 gives x 700.
		mWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + w
				- popupWidth, location[1]);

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
		
		// In Parent mode the instance keeps its references and can be shown again.
		if (!Constants.UserMode.equalsIgnoreCase("Parent")) {

			clearMemory();

			Log.v("Vmheap after", "tt" + rt.totalMemory());
		}
	// Runs in every mode and hides the ParentHome blur layer.
	ParentHome.rel_blur.setVisibility(View.GONE);
	}
}

/*
 * Shows a focusable reward-points PopupWindow, right-aligned under an anchor view, with rows for
 * redeeming points, redeem history and the points summary. The constructor sizes the window from
 * display density and looks up the views. It then sends all three row clicks to the Context, which
 * must implement View.OnClickListener, and writes the balance once from Constants.REWARDPOINTS.
 * The class is its own dismiss listener: closing the popup nulls every reference and hides the
 * shared blur view. Each instance can therefore be shown only once, and a new one is needed
 * afterwards.
 */
package com.ixritix.customview;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixritix.UI.mobile.MyPackage;
import com.ixritix.UI.mobile.R;
import com.ixritix.comman.Constants;

public class PopupRewardPoint implements PopupWindow.OnDismissListener {

	private View layout;
	private PopupWindow mWindow;
	private LayoutInflater inflater;
	int popup_layout;
	int popupWidth = 300;
	int popupHeight = 275;
	private Context mContext;
	private TextView tvTotalRP;
	private LinearLayout llRedeemRewardPoints, llRewardRedeemHistory,
			llRewardPoints;

	public PopupRewardPoint(Context ctx) {
		mContext = ctx;
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		layout = inflater.inflate(R.layout.popup_reward_points, null);

		mWindow = new PopupWindow(ctx);
		mWindow.setContentView(layout);

		// The base size is 220 by 200 density-independent units; at density 2.0 that is 440 by 400
		// pixels.
		float d = ctx.getResources().getDisplayMetrics().density;
		float normalwidth = 220;
		float normalheight = 200;
		popupWidth = (int) (normalwidth * d);
		popupHeight = (int) (normalheight * d);
		Log.e("Pouup Reward Point Density : ", d + "");
		boolean tabletSize = ctx.getResources().getBoolean(R.bool.isTablet);
		if (tabletSize) {
			Log.e("Is Tablet : ", "Yes");
			// Only tablets at density 2.0 or above grow by half: at density 2.0 the size becomes
			// 660 by 600, while a tablet at 1.5 keeps 330 by 300.
			if (d>=2.0) {
				popupWidth = popupWidth + (int) (popupWidth * 0.5);
				popupHeight = popupHeight + (int) (popupHeight * 0.5);
			}
		}
		Log.e("Pouup Reward Point Size : ", popupWidth + " " + popupHeight);
		mWindow.setWidth(popupWidth);
		mWindow.setHeight(popupHeight);

		mWindow.setFocusable(true);
		mWindow.setBackgroundDrawable(new BitmapDrawable());

		mWindow.setOnDismissListener(this);

		resolvexmlIDs();
		setListener();
		setValues();
	}

	private void setValues() {
		tvTotalRP.setText(Constants.REWARDPOINTS + " RPs");

	}

	private void setListener() {
		llRedeemRewardPoints.setOnClickListener((View.OnClickListener) mContext);
		llRewardRedeemHistory.setOnClickListener((View.OnClickListener) mContext);
		llRewardPoints.setOnClickListener((View.OnClickListener) mContext);
	}

	private void resolvexmlIDs() {
		TextView tvRewardRedeemHistory, tvReddemRewardPoint, tvwon;
		ImageView btnRP = (ImageView) layout.findViewById(R.id.btn_rp);
		tvTotalRP = (TextView) layout.findViewById(R.id.tvtotalrp);
		tvTotalRP.setTypeface(Constants.TYPEFACE_NEUE_BOLD);
		tvRewardRedeemHistory = (TextView) layout
				.findViewById(R.id.tv_reward_redeem_history);
		tvRewardRedeemHistory.setTypeface(Constants.TYPEFACE_NEUE);
		tvReddemRewardPoint = (TextView) layout
				.findViewById(R.id.tv_redeem_reward_point);
		tvReddemRewardPoint.setTypeface(Constants.TYPEFACE_NEUE);
		tvwon = (TextView) layout.findViewById(R.id.tv_won);
		tvwon.setTypeface(Constants.TYPEFACE_NEUE_BOLD);
		llRedeemRewardPoints = (LinearLayout) layout
				.findViewById(R.id.llredeemrewardpoints);
		llRewardRedeemHistory = (LinearLayout) layout
				.findViewById(R.id.llrewardredeemhistory);
		llRewardPoints = (LinearLayout) layout.findViewById(R.id.llrewardpoints);
	}

	
	  public void showPopup(Point p, View view, int x) { 
		  int[] location =new int[2]; 
		  view.getLocationOnScreen(location); int w = view.getWidth();
		  int h = view.getHeight();
		  // Aligns the popup's right edge with the anchor's: an anchor at x 500 with width 100 and
		  // popupWidth 440 gives x = 160, and y is the anchor's bottom edge.
		  mWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + w-popupWidth,
				  (location[1] + h)); }

	public void dismissPopup() {
		mWindow.dismiss();
	}

	public void clearMemory() {
		mContext = null;
		mWindow = null;
		inflater = null;
		layout = null;
		tvTotalRP = null;
		llRedeemRewardPoints = null;
		llRewardRedeemHistory = null;
		llRewardPoints = null;
	}

	@Override
	public void onDismiss() {
		// Total heap size is logged before and after clearMemory. The blur view is hidden last
		// through the static MyPackage reference, which does not depend on the cleared fields.
		Runtime rt = Runtime.getRuntime();
		long mem = rt.totalMemory();
		Log.v("Vmheap", "tt" + mem);
		clearMemory();
		rt = Runtime.getRuntime();
		mem = rt.totalMemory();
		Log.v("Vmheap after", "tt" + mem);
			MyPackage.rel_blur.setVisibility(View.GONE);	
	}
}

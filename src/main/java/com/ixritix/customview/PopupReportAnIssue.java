/*
 * Shows a focusable credit-points PopupWindow whose size is picked from device flags in Constants,
 * with rows for buying more points and for purchase history. The constructor sets the size, looks
 * up the views and routes both row clicks to the Context. That Context must implement
 * View.OnClickListener and PopupWindow.OnDismissListener, or the casts throw ClassCastException.
 * Parent user mode hides the purchase-history row and shortens the window. clearMemory drops every
 * reference, so no other method may be called after it.
 */
package com.ixritix.customview;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.comman.Constants;

public class PopupReportAnIssue{

	private View layout;
	private PopupWindow mWindow;
	private LayoutInflater inflater;
	int popup_layout;
	int popupWidth = 300;
	int popupHeight = 215;
	private Context mContext;
	private TextView tvTotalCP;
	private LinearLayout llMoreCreditPoints,llPurchaseHistory;

	public PopupReportAnIssue(Context ctx) {
		mContext = ctx;
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		layout = inflater.inflate(R.layout.popup_credit_points, null);

		mWindow = new PopupWindow(ctx);
		mWindow.setContentView(layout);
		
		
		// Pixel sizes: five-inch devices get 220 by 165. A 752-pixel height gets 300 by 215 on SDK
		// 13 or later, or 450 by 315 on older SDKs unless the model is Ramosi8. Anything else
		// keeps the 300 by 215 defaults.
		if(Constants.DEVICE_FIVE_INCH)
		{
			popupWidth=220;
			popupHeight=165;
		}
		else if(Constants.DEVICEHIEGHT==752 && Build.VERSION.SDK_INT>=13)
		{
			popupWidth=300;
			popupHeight=215;
		}
		else if(Constants.DEVICEHIEGHT==752 && !Build.MODEL.equals("Ramosi8"))
		{
			popupWidth=450;
			popupHeight=315;
		}
		
		mWindow.setWidth(popupWidth);
		mWindow.setHeight(popupHeight);

		mWindow.setFocusable(true);
		mWindow.setBackgroundDrawable(new BitmapDrawable());
		
		mWindow.setOnDismissListener((PopupWindow.OnDismissListener) mContext);

		resolvexmlIDs();
		setListener();
		
		// The window height is set again here, after the general sizing: to 120 pixels on
		// five-inch devices and to 150 in the final else case.
		if(Constants.UserMode.equalsIgnoreCase("Parent")){
			LinearLayout ll = (LinearLayout)layout.findViewById(R.id.llpurchasehistory);
			ll.setVisibility(View.GONE);
			if(Constants.DEVICE_FIVE_INCH)
			{
				popupWidth=220;
				mWindow.setHeight(120);
			}
			else if(Constants.DEVICEHIEGHT==752 && !Build.MODEL.equals("Ramosi8"))
			{
				popupWidth=450;
				popupHeight=315;
			}
			else mWindow.setHeight(150);
			
			
		}
	}

	private void setValues() {

		tvTotalCP.setText(Constants.CREDITPOINTS + " CPs");
	}

	private void setListener() {

		llMoreCreditPoints.setOnClickListener((View.OnClickListener) mContext);
		llPurchaseHistory.setOnClickListener((View.OnClickListener) mContext);
	}

	private void resolvexmlIDs() {
		TextView tvPurchaseHistory,tvBuyMoreCP,tvbalance;
		tvPurchaseHistory = (TextView) layout.findViewById(R.id.tv_credit_purchase_history);
		tvPurchaseHistory.setTypeface(Constants.TYPEFACE_NEUE);
		tvBuyMoreCP = (TextView) layout.findViewById(R.id.tv_buymore_creditpoint);
		tvBuyMoreCP.setTypeface(Constants.TYPEFACE_NEUE);
		tvbalance=(TextView) layout.findViewById(R.id.tv_balance);
		tvbalance.setTypeface(Constants.TYPEFACE_NEUE_BOLD);
		tvTotalCP = (TextView) layout.findViewById(R.id.tvtotalcp);
		tvTotalCP.setTypeface(Constants.TYPEFACE_NEUE_BOLD);
		llMoreCreditPoints = (LinearLayout) layout.findViewById(R.id.llmorecreditpoints);
		llPurchaseHistory = (LinearLayout) layout.findViewById(R.id.llpurchasehistory);
		if(Constants.UserMode.equalsIgnoreCase("Parent"))llPurchaseHistory.setVisibility(View.GONE);
		
	}

	public void showPopup(Point p, View view, int x) {
		 // Constants.CREDITPOINTS is read at each show, so the balance text reflects the value at
		 // that moment; the popup's left edge is x and its top is p.y plus the anchor's height.
		 setValues();
		mWindow.showAtLocation(view, Gravity.NO_GRAVITY, x,
				p.y + view.getHeight());
	}

	public void dismissPopup() {
		mWindow.dismiss();	
	}
	
	public void clearMemory()
	{
		mContext = null;
		mWindow = null;
		inflater = null;
		layout = null;
		tvTotalCP = null;
		llMoreCreditPoints = null;
		llPurchaseHistory = null;
	}
}

/*
 * Shows a fixed 200 by 320 pixel PopupWindow with five share rows whose clicks all go to the
 * Context. That Context must implement View.OnClickListener, or setListener throws
 * ClassCastException. The constructor configures the window and finds the rows before wiring them,
 * since setListener dereferences the fields that resolvexmlIDs fills.
 */
package com.ixritix.customview;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixritix.UI.mobile.R;
import com.ixritix.parent.UI.ParentHome;

public class PopupShare {

	private View layout;
	private PopupWindow mWindow;
	private LayoutInflater inflater;
	int popup_layout;
	int popupWidth = 200;
	int popupHeight = 320;
	private Context mContext;
	private LinearLayout loutfb, louttwitter, loutgoogle, loutemail,
			loutsendmessage;

	public PopupShare(Context ctx) {
		mContext = ctx;
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(R.layout.dialog_share, null);

		if (mContext instanceof ParentHome) {

		}

		mWindow = new PopupWindow(ctx);
		mWindow.setContentView(layout);
		// These sizes are raw pixels and are not scaled by display density.
		mWindow.setWidth(popupWidth);
		mWindow.setHeight(popupHeight);

		mWindow.setFocusable(true);
		mWindow.setTouchable(true);
		mWindow.setBackgroundDrawable(new BitmapDrawable());

		resolvexmlIDs();
		setListener();
	}

	private void setValues() {

	}

	private void setListener() {
		loutfb.setOnClickListener((View.OnClickListener) mContext);
		louttwitter.setOnClickListener((View.OnClickListener) mContext);
		loutgoogle.setOnClickListener((View.OnClickListener) mContext);
		loutemail.setOnClickListener((View.OnClickListener) mContext);
		loutsendmessage.setOnClickListener((View.OnClickListener) mContext);

	}

	private void resolvexmlIDs() {
		loutfb = (LinearLayout) layout.findViewById(R.id.layfb);
		louttwitter = (LinearLayout) layout.findViewById(R.id.laytwitter);
		loutgoogle = (LinearLayout) layout.findViewById(R.id.laygoogle);
		loutemail = (LinearLayout) layout.findViewById(R.id.layemail);
		loutsendmessage = (LinearLayout) layout
				.findViewById(R.id.laysendmessage);

	}

	public void showPopup(Point p, View view, int x) {
		setValues();
		// Places the popup's left edge at the caller's x and its top at p.y plus the anchor's
		// height, so the caller supplies the screen coordinates.
		mWindow.showAtLocation(view, Gravity.NO_GRAVITY, x,
				p.y + view.getHeight());
	}

	public void dismissPopup() {
		mWindow.dismiss();
	}
}

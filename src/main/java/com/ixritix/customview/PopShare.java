/*
 * Shows a share popup with five option rows, and each row's click goes to the context, which must
 * implement View.OnClickListener. The constructor inflates the layout, gives the window a fixed
 * size of 200 by 320 pixels, then finds the rows and wires them. showPopup places the popup at the
 * given x, just under the view.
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

public class PopShare {

	private View layout;
	private PopupWindow mWindow;
	private LayoutInflater inflater;
	private Context mContext;
	/**
	 * Pixel sizes, not scaled by screen density.
	 */
	int popupWidth = 200;
	int popupHeight = 320;
	int popup_layout;
	private LinearLayout loutfb;
	private LinearLayout louttwitter,loutgoogle,loutemail,loutsendmessage;
	
	

	public PopShare(Context ctx) {
		mContext = ctx;
		inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(R.layout.popup_share, null);
		
		boolean b = mContext instanceof ParentHome;
		
		mWindow = new PopupWindow(ctx);
		mWindow.setContentView(layout);
		mWindow.setWidth(popupWidth);
		mWindow.setHeight(popupHeight);
		mWindow.setFocusable(true);
		mWindow.setTouchable(true);
		
		mWindow.setBackgroundDrawable(new BitmapDrawable());
		
		resolvexmlIDs();
		setListener();
	}

	
	private void setValues()
	{
		
	}
	
	
	private void setListener()
	{
		// Each cast throws ClassCastException if the context does not implement
		// View.OnClickListener.
		loutfb.setOnClickListener((View.OnClickListener) mContext);
		louttwitter.setOnClickListener((View.OnClickListener) mContext);
		loutgoogle.setOnClickListener((View.OnClickListener) mContext);
		loutemail.setOnClickListener((View.OnClickListener) mContext);
		loutsendmessage.setOnClickListener((View.OnClickListener) mContext);
	}
	private void resolvexmlIDs() 
	{
		// Each id must exist in the popup_share layout, or setListener fails on a null row.
		loutfb = (LinearLayout)layout.findViewById(R.id.layfb);
		louttwitter = (LinearLayout)layout.findViewById(R.id.laytwitter);
		loutgoogle = (LinearLayout)layout.findViewById(R.id.laygoogle);
		loutemail = (LinearLayout)layout.findViewById(R.id.layemail);
		loutsendmessage = (LinearLayout)layout.findViewById(R.id.laysendmessage);
		
	}
	/**
	 * Show Popup Window
	 */
	public void showPopup(Point p, View view, int x) {
		setValues();
		// y is the point's y plus the view height, so p.y 200 and a 60 px view give 260.
		mWindow.showAtLocation(layout, Gravity.NO_GRAVITY, x, p.y + view.getHeight());
	}

	public void dismissPopup() {
		mWindow.dismiss();
	}

}

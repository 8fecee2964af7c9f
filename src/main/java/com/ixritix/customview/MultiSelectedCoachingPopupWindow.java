/*
 * Lets the user check several subscribers, read from the database, in a popup. The constructor
 * sizes the window from device flags and screen density, and makes dismissing it hide
 * UpdateRegistration's blur overlay. It then finds the list, attaches the context as its item
 * click listener and fills it; the order matters because the last two steps use the list.
 * showPopup places the window under the parent's bottom-right corner, and the accessors delegate
 * to the adapter. clearMemory drops every reference, so nothing may be called on the instance
 * afterwards.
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
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixritix.UI.mobile.R;
import com.ixritix.UI.mobile.UpdateRegistration;
import com.ixritix.adapter.AdapterMultiselectedCoaching;
import com.ixritix.collection.Subscriber;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class MultiSelectedCoachingPopupWindow {

	private View layout;
	private PopupWindow mWindow;
	private LayoutInflater inflater;
	private Context mContext;
	/**
	 * Pixel defaults, kept when a tablet matches none of the branches below.
	 */
	int popupWidth = 280;
	int popupHeight = 200;
	int popup_layout;
	/**
	 * Static, so each new instance replaces it, and clearMemory on any instance nulls it for all
	 * of them.
	 */
	public static ListView listview;
	private AdapterMultiselectedCoaching adapter;

	public MultiSelectedCoachingPopupWindow(Context ctx, int popup_layout) {
		mContext = ctx;
		this.popup_layout = popup_layout;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(popup_layout, null);
		if (Constants.IS_TABLET) {
			if (Constants.DEVICEHIEGHT == 752 && (Build.VERSION.SDK_INT >= 13)) {
				popupWidth = 370;
				popupHeight = 160;
			} else if (Constants.DEVICEHIEGHT == 752 && !(Build.MODEL.equals("Ramosi8"))) {
				popupWidth = 370;
				popupHeight = 210;
			} else if (Constants.DEVICE_FIVE_INCH && (Build.VERSION.SDK_INT >= 13)) {
				popupWidth = 300;
				popupHeight = 120;
			}
		} else {
			popupWidth = 550;
			popupHeight = 400;
		}

		Log.e("Initial : ", popupWidth + " " + popupHeight);
		// Density trace: a phone's 550 by 400 becomes 840 by 440 at density 3.0. At 4.0 the first
		// test fails and the second branch makes it 1130 by 480. At 2.0 or below nothing is added.
		float d = ctx.getResources().getDisplayMetrics().density;
		if (d > 2.0 && d < 4.0)
		{
			popupWidth += 290;
			popupHeight += 40;

		} else if (d > 3.0)
		{
			popupWidth += 580;
			popupHeight += 80;

		}
		Log.e("Modified : ", popupWidth + " " + popupHeight);

		mWindow = new PopupWindow(mContext);
		mWindow.setContentView(layout);
		mWindow.setWidth(popupWidth);
		mWindow.setHeight(popupHeight);
		mWindow.setFocusable(true);
		mWindow.setBackgroundDrawable(new BitmapDrawable());
		mWindow.setOutsideTouchable(true);

		// Relies on UpdateRegistration's static overlay view being set whenever the popup is
		// dismissed.
		mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
	            
	           
	            @Override
	            public void onDismiss() {
	            	UpdateRegistration.rel_blur_reg.setVisibility(View.GONE);
	            }
	        });

		resolvexmlIDs();
		
		setListener();
		setValues();
		
		// After this only the height keeps its computed value; the width follows the content when
		// shown.
		mWindow.setWidth(LayoutParams.WRAP_CONTENT);
		
	}

	private void setValues() {
		ArrayList<Subscriber> arrlstSubscriber = Constants.DB_CONNECTOR.getAllSubscriber();
		// With no subscribers no adapter is built; setCoachingName
		// needs one.
		if (arrlstSubscriber != null && arrlstSubscriber.size() > 0) {
			adapter = new AdapterMultiselectedCoaching(mContext, arrlstSubscriber);
			// Rows that cannot take focus let taps reach the item click listener, and multiple
			// choice mode lets the list keep several rows checked.
			listview.setItemsCanFocus(false);
			listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			listview.setAdapter(adapter);
		}
	}

	private void setListener() 
	{
		listview.setOnItemClickListener((AdapterView.OnItemClickListener) mContext);
	}

	private void resolvexmlIDs() {
		listview = (ListView) layout.findViewById(R.id.list_exampattern);
	}

	/**
	 * Show Popup Window
	 */
	public void showPopup(Point p, View view) {
		
		int x,y;
		if (Constants.DEVICE_FIVE_INCH) {
			x = p.x - view.getWidth() + 300;
			y = p.y + view.getHeight() - 130;
			
		} else if (Constants.DEVICEHIEGHT == 752 && !(Build.MODEL.equals("Ramosi8"))) {
			x = p.x - view.getWidth() + 300;
			y = p.y + view.getHeight() - 100;
		}
		else {
			x = p.x - view.getWidth();
			y = p.y + view.getHeight();
		}

		// Anchor the popup below the parent's bottom-right corner, in screen coordinates
		int[] location = new int[2];
		View parent = (View) view.getParent();
		parent.getLocationOnScreen(location);
		int w = parent.getWidth();
		int h = parent.getHeight();
		// Calculate the width and height of the popup
		layout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

		int xoffset = 0;
		int yoffset = 0;
		// Calculating popups x,y coordinates
		x = (location[0] + w - layout.getMeasuredWidth()) + xoffset;
		y = (location[1] + h) + yoffset;
		mWindow.showAtLocation(layout, Gravity.NO_GRAVITY, x, y);
		
		
	}

	public void dismissPopup() {
		mWindow.dismiss();
	}

	public int getCoachingPosition(String examPatternId) {
		// Returns -1 when no subscribers were loaded; otherwise returns whatever the adapter
		// reports.
		return (adapter != null)?adapter.getExamPatternPos(examPatternId):-1;
	}

	public void setCoachingName(boolean b, int pos) {
		adapter.setCoachingName(b, pos);
	}

	public String getCheckedSubscriberUserIds() {
		// Returns an empty string when no adapter was built.
		return (adapter != null) ? adapter.getCheckedUserId() : "";
	}
	
	/**
	 * Once this runs, showPopup and dismissPopup throw NullPointerException, so it must be the
	 * last call on the instance.
	 */
	public void clearMemory()
	{
		if (adapter != null) {
			adapter.clearMemory();
		}
		mContext = null;
		mWindow = null;
		inflater = null;
		layout = null;
		listview = null;
		adapter = null;
	}

}

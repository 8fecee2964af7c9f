/*
 * Shows a list of strings in a popup, with row drawing and selection highlighting handled by a
 * PopupArrayAdapter over the values and ids. Item clicks go to the hosting context. The
 * constructor sizes the window from density, tags the list with the caller's tag so the context's
 * listener can read it from the list view, and hides the shared blur layer on dismissal.
 * selectedItem highlights one row by its position.
 */
package com.ixritix.customview;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.ixritix.UI.mobile.MyPackage;
import com.ixritix.UI.mobile.R;
import com.ixritix.adapter.PopupArrayAdapter;

import java.util.ArrayList;

public class PopupPackage {

	int popupWidth = 250;
	int popupHeight = 230;
	private LayoutInflater inflater;
	private View layout;
	private ListView lstpackage;
	public TextView txt_topic;
	private Context mContext;
	private PopupWindow mWindow;
	private PopupArrayAdapter arrayAdapter;

	public PopupPackage(Context ctx, String tag, ArrayList<String> values,
			final ArrayList<String> ids) {

		mContext = ctx;

		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(R.layout.popuppackage, null);

		float d = ctx.getResources().getDisplayMetrics().density;
		float normalwidth = 160, normalheight = 180;

		// Converts 160 by 180 dp to pixels. At density 1.5 this is 240 by 270, and tablets add
		// half again, giving 360 by 405.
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

		mWindow = new PopupWindow(ctx);
		mWindow.setContentView(layout);
		mWindow.setWidth(popupWidth);
		mWindow.setHeight(popupHeight);

		mWindow.setFocusable(true);
		mWindow.setBackgroundDrawable(new BitmapDrawable());

		// With outside touch enabled and focus set, a tap outside closes the popup and triggers
		// the listener below.
		mWindow.setOutsideTouchable(true);
		mWindow.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				MyPackage.rel_blur.setVisibility(View.GONE);
				
			}
		});

		resolvexmlIDs();

		setListener(tag);

		setValues(values, ids);

	}

	private void setValues(ArrayList<String> values, ArrayList<String> ids) {
		arrayAdapter = new PopupArrayAdapter(mContext,
				R.layout.row_grade_layout, values, ids);
		lstpackage.setAdapter(arrayAdapter);

	}

	private void setListener(String tag) {
		// The context must implement AdapterView.OnItemClickListener, or this cast throws
		// ClassCastException.
		lstpackage.setOnItemClickListener((AdapterView.OnItemClickListener) mContext);
		lstpackage.setTag(tag);

	}

	private void resolvexmlIDs() {
		lstpackage = (ListView) layout.findViewById(R.id.lstpackage);
		txt_topic = (TextView) layout.findViewById(R.id.txt_topic);
	}

	/**
	 * Shows the popup below the given view, centred on it
	 */
	public void showPopup(Point p, View view, int x) {

		int OFFSET_Y = p.y + view.getHeight();
		int OFFSET_X = x;

		float d = mContext.getResources().getDisplayMetrics().density;

		Log.e("Matrix : ", "" + d);

		if (d < 4) {
			OFFSET_Y = OFFSET_Y - 20;
			OFFSET_X = OFFSET_X;

			System.out.println("ok ");
		} else {
			OFFSET_Y = OFFSET_Y - 55;
			OFFSET_X = OFFSET_X + 10;
			System.out.println("ok 2");
		}

		float density = mContext.getResources().getDisplayMetrics().density;

		int[] location = new int[2];

		// Get the view's location on screen
		view.getLocationOnScreen(location);

		int w = view.getWidth(); // gives width
		int h = view.getHeight(); // gives height

		// Centres the popup horizontally on the anchor, using integer division. For example, an
		// anchor at x 100 with width 200 and popupWidth 240 gives 100 + 100 - 120 = 80.
		int xPos = location[0] + w / 2 - (popupWidth / 2);
		int yPos = location[1] + h;

		mWindow.showAtLocation(view, Gravity.NO_GRAVITY, xPos, yPos);
	}

	public void dismissPopup() {

		mWindow.dismiss();
		Log.v("popup dismiss", "" + mWindow);
	}

	public void selectedItem(String position) {
		// The position arrives as text and is parsed here, so a non-numeric string throws
		// NumberFormatException before the adapter is touched.
		int pos = Integer.parseInt(position);

		arrayAdapter.fillBGColor(pos);
		// Refreshes the list so the new background colour is drawn.
		arrayAdapter.notifyDataSetChanged();

	}
}

/*
 * List popup used by the registration screens, with the same set-up as the other list popups: a
 * 170 by 165 dp base size converted to pixels and enlarged by half on tablets, a PopupArrayAdapter
 * over parallel value and id lists, and item clicks routed to the Context with the tag stored on
 * the list. The two constructors differ only in dismissal: the first always hides the
 * update-registration blur overlay, the second hides the exam-grade overlay only when from is
 * studgradeexam. showPopup right-aligns the popup with the anchor view and drops it by the view
 * height scaled by density.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.UI.mobile.RegisterExamGrade;
import com.ixritix.UI.mobile.UpdateRegistration;
import com.ixritix.adapter.PopupArrayAdapter;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class ListviewCountryPopup {

	int popupWidth = 280;
	int popupHeight = 300;
	private ArrayList<String> values;
	private ArrayList<String> ids;
	private LayoutInflater inflater;
	private View layout;
	private PopupWindow mWindow;
	private Context mContext;
	private ListView listview;
	private PopupArrayAdapter arrayAdapter;
	public TextView txt_topic;
	String year;
	int popup_layout;
	int position;
	private String from;

	/**
	 * Dismissal from a popup built here always hides the static overlay on UpdateRegistration.
	 */
	public ListviewCountryPopup(Context ctx, int popup_layout,
			ArrayList<String> values, ArrayList<String> ids, String tag) {
		mContext = ctx;
		this.values = values;
		this.ids = ids;
		this.popup_layout = popup_layout;

		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(popup_layout, null);
		float normalwidth = (float) 170, normalheight = (float) 165; // normal dp width & height

		float d = ctx.getResources().getDisplayMetrics().density;
		// Example: at density 3.0 the base gives 510 by 495 px; a tablet adds half of each,
		// truncated, giving 765 by 742.
		popupWidth = (int) (normalwidth * d);
		popupHeight = (int) (normalheight * d);
		Log.e("Density : ", "" + d);

		boolean tabletSize = ctx.getResources().getBoolean(R.bool.isTablet);
		if (tabletSize) {
			Log.e("Is Tablet : ", "Yes");
			popupWidth = popupWidth + (int) (popupWidth * .5);
			popupHeight = popupHeight + (int) (popupHeight * .5);

		}
		Log.e("Modified : ", popupWidth + " " + popupHeight);

		// Creating the PopupWindow
		mWindow = new PopupWindow(ctx);

		mWindow.setContentView(layout);
		mWindow.setWidth(popupWidth);
		mWindow.setHeight(popupHeight);
		mWindow.setFocusable(true);
		mWindow.setBackgroundDrawable(new BitmapDrawable());
		mWindow.setOutsideTouchable(true);
		mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				UpdateRegistration.rel_blur_reg.setVisibility(View.GONE);
			}
		});

		// Order matters: resolvexmlIDs must fill listview before setListener and setValues use it.
		resolvexmlIDs();
		setListener(tag);
		setValues();
	}
	
	/**
	 * The from value picks the dismissal behaviour; the rest of the set-up matches the first
	 * constructor.
	 */
	public ListviewCountryPopup(Context ctx, int popup_layout,
			ArrayList<String> values, ArrayList<String> ids, String tag, String from) {
		mContext = ctx;
		this.values = values;
		this.ids = ids;
		this.popup_layout = popup_layout;

		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(popup_layout, null);
		this.from=from;
		float normalwidth = (float) 170, normalheight = (float) 165; // normal dp width & height

		float d = ctx.getResources().getDisplayMetrics().density;
		popupWidth = (int) (normalwidth * d);
		popupHeight = (int) (normalheight * d);
		Log.e("Density : ", "" + d);

		boolean tabletSize = ctx.getResources().getBoolean(R.bool.isTablet);
		if (tabletSize) {
			Log.e("Is Tablet : ", "Yes");
			popupWidth = popupWidth + (int) (popupWidth * .5);
			popupHeight = popupHeight + (int) (popupHeight * .5);

		}
		Log.e("Modified : ", popupWidth + " " + popupHeight);

		// Creating the PopupWindow
		mWindow = new PopupWindow(ctx);

		mWindow.setContentView(layout);
		mWindow.setWidth(popupWidth);
		mWindow.setHeight(popupHeight);
		mWindow.setFocusable(true);
		mWindow.setBackgroundDrawable(new BitmapDrawable());
		mWindow.setOutsideTouchable(true);
		// A final copy is needed for the anonymous listener to read it; a null or other value
		// leaves every overlay as it is on dismissal.
		final String src=from;
		mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if(src!=null){
				if(src.equalsIgnoreCase("studgradeexam"))
					RegisterExamGrade.rel_blur_reg.setVisibility(View.GONE);
				}				
			}
		});

		resolvexmlIDs();
		setListener(tag);
		setValues();
	}

	private void setValues() {
		arrayAdapter = new PopupArrayAdapter(mContext, R.layout.row_grade_layout,
				values, ids);
		listview.setAdapter(arrayAdapter);
	}

	private void setListener(String tag) {
		// The cast throws ClassCastException unless the Context implements
		// AdapterView.OnItemClickListener.
		listview.setOnItemClickListener((AdapterView.OnItemClickListener) mContext);
		listview.setTag(tag);
	}

	private void resolvexmlIDs() {
		listview = (ListView) layout.findViewById(R.id.list_grade);
		txt_topic = (TextView) layout.findViewById(R.id.txt_topic);
	}

	public void showPopup(Point p, View view, int x) {
		int popX, popY;
		if (Constants.DEVICE_FIVE_INCH && Build.VERSION.SDK_INT >= 13) {
			popX = p.x - view.getWidth() / 2;
			popY = x + 700;
			popY = p.y + view.getHeight();
		}else if (Constants.DEVICEHIEGHT == 752 && !Build.MODEL.equals("Ramosi8")) {
			popX = p.x - view.getWidth() / 2;
			popY = x + 700;
			popY = p.y + view.getHeight();
		}else{
			popX = p.x - view.getWidth() / 2;
			popY = x + 700;
			popY = p.y + view.getHeight();		
		}

		// Get the scale factor of the density in general
		float d = mContext.getResources().getDisplayMetrics().density;
		// The cast requires the anchor view to be a TextView.
		Log.e("Popup View ", "" + ((TextView) view).getText());
		int[] location = new int[2];
		// Get the x, y location and store it in the location[] array
		// location[0] = x position of the point in the container
		// location[1] = y position of the point in the container
		view.getLocationOnScreen(location);
		int h = view.getHeight();
		int w = view.getWidth();

		// Example: a view at (600, 300) sized 200 by 50 with popupWidth 510 and density 3.0 gives
		// x = 600 + 200 - 510 = 290 and y = 300 + 3 * 50 = 450; the density is cast to int first,
		// so 1.5 multiplies by 1.
		mWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + w
				- popupWidth, location[1] + ((int) d * h));

	}

	public void dismissPopup() {
		// Dismissing runs the listener chosen by the constructor, which may hide a blur overlay.
		mWindow.dismiss();
		Log.e("dismiss log", "" + mWindow);
	}

	public void setPosition(int pos) {
		this.position = pos;
	}

	public int getPosition() {
		return position;
	}

	/**
	 * A non-numeric position is caught and only printed, leaving the highlight unchanged.
	 */
	public void selectedItem(String position) {
		try {

			int pos = Integer.parseInt(position);

			arrayAdapter.fillBGColor(pos);
			arrayAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The lists cleared here are the caller's own, and once the fields are nulled, showPopup,
	 * dismissPopup and clearMemory can no longer run.
	 */
	public void clearMemory() {
		arrayAdapter.celarMemory();
		arrayAdapter.clear();
		values.clear();
		ids.clear();

		mContext=null;
		
		mWindow=null;
		inflater=null;
		layout=null;
		listview=null;
		arrayAdapter=null;
		values=null;
		ids=null;
		
	}

}

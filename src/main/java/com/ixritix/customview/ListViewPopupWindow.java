/*
 * Wraps a PopupWindow around an inflated layout holding a list, filled by a PopupArrayAdapter from
 * parallel value and id lists. The constructor converts a dp base size to pixels, enlarges it by
 * half on tablets, routes item clicks to the Context and tags the list with the tag so one
 * listener can tell popups apart. Dismissal hides the shared blur overlay unless the user mode is
 * Parent. After clearMemory, the show, dismiss and clear methods hit null fields.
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
import android.widget.TextView;

import com.ixritix.UI.mobile.MyPackage;
import com.ixritix.UI.mobile.R;
import com.ixritix.adapter.PopupArrayAdapter;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class ListViewPopupWindow {

	int popupWidth = 200;
	int popupHeight = 200;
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

	public ListViewPopupWindow(Context ctx, int popup_layout,
			ArrayList<String> values, ArrayList<String> ids, String tag) {
		mContext = ctx;
		this.values = values;
		this.ids = ids;
		this.popup_layout = popup_layout;

		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(popup_layout, null);
		float normalwidth = (float) 180, normalheight = (float) 280; // normal dp width & height

		float d = ctx.getResources().getDisplayMetrics().density;
		// Example: at density 2.0 the 180 by 280 dp base gives 360 by 560 px; on a tablet half is
		// added, giving 540 by 840.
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

		// Only Difficulty and Question are matched here, case-sensitively; provider and subject
		// get upper-case headings further down, once txt_topic is resolved.
		if (tag != null) {
			if (tag.equals("Difficulty") || tag.equals("Question")) {
				TextView tv = (TextView) layout.findViewById(R.id.txt_topic);
				tv.setText(tag);
			}
		}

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
				// Hides the static blur overlay owned by MyPackage, except when UserMode is
				// Parent, case ignored.
				if(!Constants.UserMode.equalsIgnoreCase("Parent")){
				MyPackage.rel_blur.setVisibility(View.GONE);
				}
			}
		});

		// Order matters: resolvexmlIDs fills listview and txt_topic, which setListener, setValues
		// and the heading code below all dereference.
		resolvexmlIDs();
		setListener(tag);
		setValues();
		if (tag != null) {
			if (tag.equalsIgnoreCase("provider")) {
				txt_topic.setText("PROVIDER");
			} else if (tag.equalsIgnoreCase("subject")) {
				txt_topic.setText("SUBJECT");
			}
		}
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
		int YPos = p.y + view.getHeight() - 8;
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

		Log.e("View Y Location ", location[0] + "-" + location[1]);
		Log.e("View Size ", w + "-" + h);

		// Example: a view at (100, 400) sized 120 by 40 with popupWidth 360 gives x = 100 + 60 -
		// 180 = -20 and y = 440, centring the popup just below the view.
		int xpos = location[0] + (w / 2) - (popupWidth / 2);
		int ypos = location[1] + h;
		Log.e("Popup location ", xpos + "-" + ypos);
		mWindow.showAtLocation(view, Gravity.NO_GRAVITY, xpos, ypos);

	}

	public void dismissPopup() {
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
	 * The value and id lists are the ones passed to the constructor, so clearing them here empties
	 * the caller's lists too.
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

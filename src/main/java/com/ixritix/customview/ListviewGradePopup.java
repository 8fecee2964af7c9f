/*
 * Shows a focusable popup listing the given strings, sized from density-independent base
 * dimensions, with its right edge on the right edge of the tapped view and its top at that view's
 * bottom. The constructor inflates the layout, computes the size and builds the window. It then
 * finds the ListView, makes the context its item-click listener and attaches a PopupArrayAdapter.
 * Every dismissal hides Registration.rel_blur_reg, and clearMemory releases all the fields.
 */
package com.ixritix.customview;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.UI.mobile.Registration;
import com.ixritix.adapter.PopupArrayAdapter;

import java.util.ArrayList;

public class ListviewGradePopup
{
	int popupWidth = 200, popupHeight = 150;
	private Context mContext;
	private PopupWindow mWindow;
	private LayoutInflater inflater;
	private View layout;
	private ListView listview;
	private ArrayList<String> values, ids;
	private PopupArrayAdapter arrayAdapter;
	int popup_layout;
	String year;
	public TextView txt_topic;
	int position;

	public ListviewGradePopup(Context ctx, int layout_id, ArrayList<String> value, ArrayList<String> ID, String tag)
	{
		this.mContext = ctx;
		this.values = value;
		this.ids = ID;
		/************** Provide your XML Layout here *******************/
		this.popup_layout = layout_id;
		/**
		 * Inflate the Popup Layout and create a new layout in the POPUP
		 */
		inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(this.popup_layout, null);

		float d = ctx.getResources().getDisplayMetrics().density;

		float normalwidth = 170;
		float normalheight = 165;

		// Converts 170x165 dp to pixels, truncating: at d=2.0 this gives 340x330, and a device
		// whose R.bool.isTablet is true gets half again, 510x495.
		popupWidth = (int) (normalwidth * d);
		popupHeight = (int) (normalheight * d);
		boolean tabletSize = mContext.getResources().getBoolean(R.bool.isTablet);
		if (tabletSize)
		{
			Log.e("Is Tablet : ", "Yes");

			popupWidth = popupWidth + (int) (popupWidth * 0.5);
			popupHeight = popupHeight + (int) (popupHeight * 0.5);
		}

		Log.e("Modified : ", popupWidth + " " + popupHeight);

		// Creating the PopupWindow
		mWindow = new PopupWindow(ctx);
		mWindow.setContentView(layout);
		// The fixed width is never replaced with WRAP_CONTENT, and showPopup relies on that when
		// it subtracts popupWidth to right-align the window.
		mWindow.setWidth(popupWidth);
		mWindow.setHeight(popupHeight);
		mWindow.setFocusable(true);
		// Clear the default translucent background
		mWindow.setBackgroundDrawable(new BitmapDrawable());
		mWindow.setOutsideTouchable(true);
		mWindow.setOnDismissListener(new OnDismissListener()
		{

			@Override
			public void onDismiss()
			{
				// Runs on every dismissal, including outside touches and the back key, so
				// Registration.rel_blur_reg must exist by then.
				Registration.rel_blur_reg.setVisibility(View.GONE);
			}
		});
		resolvexmlIDs();
		setListener(tag);
		setValues();
	}

	private void setValues()
	{
		arrayAdapter = new PopupArrayAdapter(mContext, R.layout.row_grade_layout, values, ids);
		listview.setAdapter(arrayAdapter);
	}

	private void setListener(String tag)
	{
		// ctx must implement OnItemClickListener, or this cast throws ClassCastException during
		// construction.
		listview.setOnItemClickListener((OnItemClickListener) mContext);
		listview.setTag(tag);
	}

	private void resolvexmlIDs()
	{
		listview = (ListView) layout.findViewById(R.id.list_grade);
		txt_topic = (TextView) layout.findViewById(R.id.txt_topic);
	}

	public void showPopup(Point point, View view, int width)
	{
		int[] posxy = new int[2];

		view.getLocationOnScreen(posxy);      //Get x and y
		int anchorWidth = view.getWidth();
		int anchorHeight = view.getHeight();
		// Displaying the popup at the specified location, + offsets.
		mWindow.showAtLocation(layout, Gravity.NO_GRAVITY, (posxy[0] + anchorWidth - popupWidth), posxy[1] + anchorHeight);
	}

	public void dismissPopup()
	{
		mWindow.dismiss();
		Log.e("dismiss log", "" + mWindow);
	}

	public void setPosition(int position)
	{
		// Only stored for callers to read back through getPosition.
		this.position = position;
	}
	public int getPosition()
	{
		return position;
	}

	public void selectedItem(String positio)
	{
		try
		{
			// "2" highlights row 2. A null or non-numeric string throws, and the catch prints it
			// without changing the list.
			int pos = Integer.parseInt(positio);
			arrayAdapter.fillBGColor(pos);
			arrayAdapter.notifyDataSetChanged();
		}
		catch (Exception interru)
		{
			interru.printStackTrace();
		}
	}

	public void clearMemory()
	{
		// The caller's value and id lists are cleared in place before every reference is dropped.
		// The window itself is not dismissed here.
		arrayAdapter.celarMemory();
		arrayAdapter.clear();
		values.clear();
		ids.clear();
		mContext = null;
		mWindow = null;
		inflater = null;
		layout = null;
		listview = null;
		arrayAdapter = null;
		values = null;
		ids = null;
	}
}

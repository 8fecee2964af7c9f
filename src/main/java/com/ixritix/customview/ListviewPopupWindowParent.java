/*
 * Builds a focusable popup listing the given strings and shows it centred just below the parent of
 * a tapped view. Its size comes from device flags, the "Year" tag and screen density. The
 * constructor inflates the layout, sizes and creates the PopupWindow, then finds the ListView,
 * makes the context its click listener and attaches a PopupArrayAdapter. The width is then
 * switched to WRAP_CONTENT, so only the height stays fixed. Every dismissal hides
 * ParentHome.rel_blur.
 */
package com.ixritix.customview;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Build.VERSION;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.adapter.PopupArrayAdapter;
import com.ixritix.comman.Constants;
import com.ixritix.parent.UI.ParentHome;

import java.util.ArrayList;

public class ListviewPopupWindowParent
{
	/**
	 * Pixel defaults that stay when a tablet matches none of the three inner branches.
	 */
	int popupWidth = 280, popupHeight = 300;
	private Context mContext;
	private PopupWindow mWindow;
	private LayoutInflater inflater;
	private View layout;
	private ListView listview;
	private ArrayList<String> values, ids;
	private PopupArrayAdapter arrayAdapter;
	int popup_layout, position;
	String year;
	public TextView txt_topic;

	/**
	 * ctx must implement OnItemClickListener, because setListener casts it. The value and ID lists
	 * are kept by reference.
	 */
	public ListviewPopupWindowParent(Context ctx, int layout_id, ArrayList<String> value, ArrayList<String> ID, String tag)
	{
		this.mContext = ctx;
		this.values = value;
		this.ids = ID;
		this.popup_layout = layout_id;
//		Inflate the Popup Layout and create a new layout in the POPUP			
		inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(this.popup_layout, null);
		if (Constants.IS_TABLET)
		{
			// The first match wins. With DEVICEHIEGHT 752 on API 13 or newer, both tags get
			// 280x230, so the "Ramosi8" test only applies under API 13. Five-inch devices get
			// 280x240 for both tags.
			if (Constants.DEVICEHIEGHT == 752 && (VERSION.SDK_INT >= 13))
			{
//				set height and width only in pop and year popup 
				if(tag.equalsIgnoreCase("Year"))
				{
					popupWidth = 280;
					popupHeight = 230;
				}
				else
				{
					popupWidth = 280;
					popupHeight = 230;
				}
			}
			else if (Constants.DEVICEHIEGHT == 752 && !(Build.MODEL.equals("Ramosi8")))
			{
				if(tag.equalsIgnoreCase("Year"))
				{
					popupWidth = 400;
					popupHeight = 250;
				}
				else
				{
					popupWidth = 400;
					popupHeight = 450;
				}
			}
			else if (Constants.DEVICE_FIVE_INCH && (VERSION.SDK_INT >= 13))
			{
				if(tag.equalsIgnoreCase("Year"))
				{
					popupWidth = 280;
					popupHeight = 240;
				}
				else
				{
					popupWidth = 280;
					popupHeight = 240;
				}
			}
		}
		else
		{
			if(tag.equalsIgnoreCase("Year"))
			{
				popupWidth = 400;
				popupHeight = 450;
			}
			else
			{
				popupWidth = 400;
				popupHeight = 450;
			}
		}
		// Only d >= 4 reaches the second branch, since 2 < d < 4 is caught first. A non-tablet 450
		// becomes 570 at d=3.0 and 690 at d=4.0.
		float  d= mContext.getResources().getDisplayMetrics().density;
		if(d>2 && d<4)
		{
			popupHeight = popupHeight + 120;
		}
		else if(d>3)
		{
			popupHeight = popupHeight + 240;
		}
		// Creating the PopupWindow
		mWindow = new PopupWindow(ctx);
		mWindow.setContentView(layout);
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
				// Runs on every dismissal, so ParentHome.rel_blur must exist by then.
				ParentHome.rel_blur.setVisibility(View.GONE);
			}
		});
		resolvexmlIDs();
		setListener(tag);
		setValues();
		// Overrides popupWidth, so the window is as wide as its content, which showPopup measures
		// to centre it.
		mWindow.setWidth(LayoutParams.WRAP_CONTENT);
	}

	private void setValues()
	{
		arrayAdapter = new PopupArrayAdapter(mContext, R.layout.row_grade_layout, values, ids);
		listview.setAdapter(arrayAdapter);
	}

	private void setListener(String tag)
	{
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
		int popupY,popupX;
		// In all three branches, x ends as width + 700 and y as point.y plus the view's height.
		if (Constants.DEVICE_FIVE_INCH && (VERSION.SDK_INT >= 13))
		{
			popupY = point.y + view.getHeight();
			popupX = point.x - view.getWidth() / 2;
			
			popupX = width + 700;
		}
		else if (Constants.DEVICEHIEGHT == 752 && !(Build.MODEL.equals("Ramosi8")))
		{
			popupY = point.y + view.getHeight();
			popupX = point.x - view.getWidth() / 2;

			popupX = width + 700;
		}
		else
		{
			popupY = point.y + view.getHeight();
			popupX = point.x - view.getWidth() / 2;

			popupX = width + 700;
		}
		
		int[] location = new int[2];
		View popUpView  = (View) view.getParent();
		popUpView.getLocationOnScreen(location);   //Get x and y
		int anchorWidth = popUpView.getWidth();
		int anchorHeight = popUpView.getHeight();
		// measure the popup view
		layout.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED)); 
			
		// Centres on the parent's centre: parent at x=200, 600 wide gives 500,
		// so a 300-wide popup starts at x=350.
		int xp =  (location[0] + (anchorWidth / 2)) - (layout.getMeasuredWidth() / 2);
		// Displaying the popup at the specified location, + offsets.
		mWindow.showAtLocation(layout, Gravity.NO_GRAVITY, xp, location[1] + anchorHeight);
	}

	public void dismissPopup()
	{
		// Dismissing also fires the listener that hides ParentHome.rel_blur.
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
			// "4" highlights row 4. A null or non-numeric string throws, and the catch prints it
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
		// The caller's lists are emptied in place before every reference is dropped. The window is
		// not dismissed here.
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

/*
 * Shows a focusable popup listing the given strings at an absolute screen position, sized only
 * from DEVICEHIEGHT, DEVICE_FIVE_INCH, the API level and a "Year" tag, with no density adjustment.
 * The constructor inflates the layout, picks the size and builds the window. It then finds the
 * ListView, makes the context its item-click listener and attaches a PopupArrayAdapter over the
 * caller's lists. Every dismissal hides ParentHome.rel_blur; selectedItem highlights a row and
 * clearMemory releases all the fields.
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

public class ListviewPopupParent
{
	/**
	 * Pixel defaults that stay when none of the three sizing branches match, for example when
	 * DEVICEHIEGHT is not 752 and DEVICE_FIVE_INCH is false.
	 */
	int popupWidth = 280, popupHeight = 300;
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
	
	public ListviewPopupParent(Context ctx, int layout_id, ArrayList<String> value, ArrayList<String> ID, String tag)
	{
		this.mContext = ctx;
		this.values = value;
		this.ids = ID;	
		this.popup_layout = layout_id;
//		Inflate the Popup Layout and create a new layout in the POPUP				
		inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(this.popup_layout, null);
		
//		set height and width only in pop and year popup
		
		if (Constants.DEVICEHIEGHT == 752 && (VERSION.SDK_INT >= 13))
		{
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
				popupWidth = 200;
				popupHeight = 100;
			}
			else
			{
				popupWidth = 280;
				popupHeight = 170;
			}
			
		}
		
		// Creating the PopupWindow
		mWindow = new PopupWindow(ctx);
		mWindow.setContentView(layout);
		// The size chosen above is kept as it is, so the window does not grow with longer list
		// text.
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
				// Runs on every dismissal, including outside touches, so ParentHome.rel_blur must
				// exist by then.
				ParentHome.rel_blur.setVisibility(View.GONE);
			}
		});
		resolvexmlIDs();
		setListener(tag);
		setValues();	
	}
	private void setValues()
	{
		arrayAdapter = new PopupArrayAdapter(mContext, R.layout.row_grade_layout, values,ids);
		listview.setAdapter(arrayAdapter);
	}
	private void setListener(String tag)
	{
		// ctx must implement OnItemClickListener. The tag is stored on the ListView, where the
		// click handler can read it.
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
			popupX = point.x - view.getWidth() / 2;
			popupY = point.y + view.getHeight() ; 
			
			popupX =  width + 700;
		}
		else if (Constants.DEVICEHIEGHT == 752 && !(Build.MODEL.equals("Ramosi8")))
		{
			popupX = point.x - view.getWidth() / 2;
			popupY = point.y + view.getHeight() ;

			popupX =  width + 700;
		}
		else
		{
			popupX = point.x - view.getWidth() / 2;
			popupY = point.y + view.getHeight() ;

			popupX =  width + 700;
		}
							
		//Displaying the popup at the specified location, + offsets.
	      mWindow.showAtLocation(layout, Gravity.NO_GRAVITY, popupX, popupY-8);
	}
	public void dismissPopup()
	{
		mWindow.dismiss();
		Log.e("dismiss log",""+mWindow);
	}
	
	public void setPosition(int position)
	{
		// Only stored for callers to read back through getPosition.
		this.position=position;
	}
	public int getPosition()
	{
		return position;
	}
	public void selectedItem(String positio)
	{
		try
		{
			// "1" highlights row 1. A null or non-numeric string throws, and the catch prints it
			// without changing the list.
			int pos=Integer.parseInt(positio);
			arrayAdapter.fillBGColor(pos);			
			arrayAdapter.notifyDataSetChanged();
		}
		catch(Exception interru)
		{
			interru.printStackTrace();
		}
	}
	public void clearMemory()
	{		
		// The caller's own value and id lists are emptied in place, then every field is dropped.
		// The window is not dismissed here.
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

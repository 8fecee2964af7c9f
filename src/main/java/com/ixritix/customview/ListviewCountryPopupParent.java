/*
 * Builds a focusable popup listing the given strings, sizes it from device flags and a "Year" tag,
 * and shows it right-aligned just below the parent of a tapped view. The constructor inflates the
 * layout, picks a width and height, and creates the PopupWindow. It then finds the ListView, makes
 * the context its item-click listener and attaches a PopupArrayAdapter over the value and id
 * lists; the last two steps need the ListView found first. Every dismissal hides
 * UpdateParent.rel_blur_reg, and clearMemory nulls every field, after which the other methods have
 * nothing to work on.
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
import com.ixritix.parent.UI.UpdateParent;

import java.util.ArrayList;

public class ListviewCountryPopupParent
{
	/**
	 * Defaults that stay when no sizing branch matches, such as a tablet where DEVICEHIEGHT is not
	 * 752 and DEVICE_FIVE_INCH is false; they are passed to PopupWindow as raw pixels.
	 */
	int popupWidth = 280, popupHeight = 300;
	private Context mContext;
	private PopupWindow mWindow;
	private LayoutInflater inflater;
	private View layout;
	private ListView listview;
	private ArrayList<String> values, ids;
	private PopupArrayAdapter arrayAdapter;
	int popup_layout,position;
	String year;
	public TextView txt_topic;

	/**
	 * ctx must implement OnItemClickListener, because setListener casts it. The value and ID lists
	 * are kept by reference. The tag chooses the size and is stored as the ListView's tag, where
	 * the click handler can read it.
	 */
	public ListviewCountryPopupParent(Context ctx, int layout_id, ArrayList<String> value, ArrayList<String> ID, String tag)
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
		if (Constants.IS_TABLET)
		{
			// The first matching branch wins. With DEVICEHIEGHT 752 on API 13 or newer, both tags
			// get 280x230 whatever the model, so the "Ramosi8" test below is only reached under
			// API 13.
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
					popupWidth = 200;
					popupHeight = 100;
				}
				else
				{
					popupWidth = 280;
					popupHeight = 170;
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
		// Adds height on dense screens. Because the first test catches 2 < d < 4, the second
		// branch only runs for d >= 4. A non-tablet 450 becomes 510 at d=3.0 and 570 at d=4.0, and
		// stays 450 at d=2.0.
		float  d= mContext.getResources().getDisplayMetrics().density;
		if(d>2 && d<4)
		{
			popupHeight = popupHeight + 60;
		}
		else if(d>3)
		{
			popupHeight = popupHeight + 120;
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
				// Runs on every dismissal, whether from dismissPopup, an outside touch or the back
				// key, so UpdateParent.rel_blur_reg must exist by then.
				UpdateParent.rel_blur_reg.setVisibility(View.GONE);
			}
		});
		resolvexmlIDs();
		setListener(tag);
		setValues();
		// Replaces the chosen popupWidth, so the shown window takes the width of its content and
		// only popupHeight stays fixed.
		mWindow.setWidth(LayoutParams.WRAP_CONTENT);
	}

	private void setValues()
	{
		arrayAdapter = new PopupArrayAdapter(mContext, R.layout.row_grade_layout, values,ids);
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
		
		int[] location = new int[2];
		View popUpView  = (View) view.getParent();
		popUpView.getLocationOnScreen(location);   //Get x and y
		int anchorWidth = popUpView.getWidth();
		int anchorHeight = popUpView.getHeight();
		// measure the popup view
		layout.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
		int popWidth = layout.getMeasuredWidth();
			
		// Puts the popup's right edge on the parent's right edge: a parent at x=100 that is 600
		// wide, with a 250-wide popup, gives xp=450.
		int xp =  ((location[0] + anchorWidth) - popWidth);
		
		
		// Displaying the popup at the specified location, + offsets.
		mWindow.showAtLocation(layout, Gravity.NO_GRAVITY, xp,location[1] + anchorHeight);
	}

	public void dismissPopup()
	{
		mWindow.dismiss();
		Log.e("dismiss log", "" + mWindow);
	}

	// to set position of selected item in popup.
	public void setPosition(int position)
	{
		// Only stored for callers to read back through getPosition; nothing in this class selects
		// or scrolls with it.
		this.position=position;
	}
	public int getPosition()
	{
		return position;
	}
	// highlights the item at the given position
	public void selectedItem(String positio)
	{
		try
		{
			// "3" highlights row 3. A null or non-numeric string makes parseInt throw, and the
			// catch prints the exception and leaves the list unchanged.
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
		// values and ids are the caller's own lists, so they are emptied for the caller too. The
		// window is not dismissed here.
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

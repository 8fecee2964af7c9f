/*
 * Shows a focusable 300 by 250 popup holding an inflated date layout, with a DatePicker preset to
 * today and two text buttons. The constructor inflates the layout, sizes the window, then finds
 * the views and routes both button clicks to the supplied Context. Callers place it with
 * showPopup, read the chosen date through getDatePicker and close it with dismissPopup.
 */
package com.ixritix.parent.UI;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;

import java.util.Calendar;

public class PopUpDateNotification  {
	
	private View layout;
	
	DatePicker dpResult;
	
	private TextView btnSubmit;
	private TextView btnShowAll;
	
	private Context mContext;
	private PopupWindow mWindow;  
	int  popup_layout;
	private LayoutInflater inflater;
	int popupWidth = 300;  
	int popupHeight = 250; 
	
	public PopUpDateNotification(Context ctx) {	  
		mContext = ctx;  
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		// Inflated with a null parent because the PopupWindow, not a view hierarchy, owns this
		// layout.
		layout = inflater.inflate(R.layout.popup_date, null); 
		mWindow = new PopupWindow(ctx);  
		mWindow.setContentView(layout); 
		mWindow.setWidth(popupWidth); 
		mWindow.setHeight(popupHeight); 
		mWindow.setFocusable(true); 
		mWindow.setBackgroundDrawable(new BitmapDrawable());   
		resolvexmlIDs();
		setListener();
		setValues();
	}

	private void resolvexmlIDs() {
		
		btnSubmit = (TextView)layout.findViewById(R.id.notificaiton_btn_submit);
		btnShowAll =  (TextView)layout.findViewById(R.id.notificaiton_btn_show_all);
		
		dpResult = (DatePicker)layout.findViewById(R.id.datePicker);
		
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DATE);
		
		// Calendar.MONTH is zero-based, which is the month index DatePicker.init expects, so no
		// adjustment is needed; no change listener is attached.
		dpResult.init(year, month, day, null);
		
	}

	private void setListener() {
		// The Context must implement View.OnClickListener or this cast throws ClassCastException
		// while the constructor runs.
		btnSubmit.setOnClickListener((View.OnClickListener) mContext);
		btnShowAll.setOnClickListener((View.OnClickListener) mContext);
	}

	public DatePicker getDatePicker() {
		return dpResult;
	}

	private void setValues() {
		
	}

	public void showPopup(Point p,View view, int x) { 
		// Coordinates are absolute because of NO_GRAVITY; for example p.y 400 and a view 60 high
		// give y = 400 + 30 + 20 = 450, while x is used exactly as passed.
		mWindow.showAtLocation(view, Gravity.NO_GRAVITY, x,p.y + view.getHeight() /2 + 20);
	}
	
	public void dismissPopup() {
		mWindow.dismiss();
	}
	
}

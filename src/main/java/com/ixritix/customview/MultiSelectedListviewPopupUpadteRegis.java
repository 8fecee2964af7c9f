/*
 * Offers a multi-select popup of exam patterns for two registration flows, sized in
 * density-independent units. The two-argument constructor makes dismissing hide
 * UpdateRegistration's blur overlay and leaves from null, so no item click listener is attached.
 * The three-argument constructor stores from and hides RegisterExamGrade's overlay only when from
 * is "studgradeexam" in any letter case; it also makes the context the list's item click listener.
 * Both constructors find the list and fill it from the database before any adapter accessor is
 * used. showPopup places the window at the view's bottom-right corner; showPopupupdate places it
 * under the parent's right edge.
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
import com.ixritix.UI.mobile.RegisterExamGrade;
import com.ixritix.UI.mobile.UpdateRegistration;
import com.ixritix.adapter.AdapterMultiselectedListview;
import com.ixritix.collection.Exam_Pattern;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class MultiSelectedListviewPopupUpadteRegis {

	private View layout;
	private PopupWindow mWindow;
	private LayoutInflater inflater;
	private Context mContext;
	int popupWidth = 280;
	int popupHeight = 300;
	int popup_layout;
	/**
	 * Static, so every instance shares it, and the latest constructor or any clearMemory call
	 * replaces it.
	 */
	public static ListView listview;
	private AdapterMultiselectedListview adapter;
	/**
	 * Stays null unless the three-argument constructor sets it; setListener uses it as its switch.
	 */
	private String from;

	public MultiSelectedListviewPopupUpadteRegis(Context ctx, int popup_layout) {
		mContext = ctx;
		this.popup_layout = popup_layout;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(popup_layout, null);

		

		float d = ctx.getResources().getDisplayMetrics().density;
		float normalwidth = 320;
		float normalheight = 170;
		// Density 2.0 gives 640 by 340 pixels, and the tablet step below raises that to 960 by
		// 510.
		popupWidth = (int) (normalwidth * d);
		popupHeight = (int) (normalheight * d);
		Log.e("Density : ", d + "");

		boolean tabletSize = ctx.getResources().getBoolean(R.bool.isTablet);

		if (tabletSize) {

			Log.e("Is Tablet : ", "Yes");
			
			int width = (int) (popupWidth * 0.5);
			popupWidth = popupWidth + width;
			
			int height = (int) (popupHeight * 0.5);
			popupHeight = popupHeight + height;
		}

		Log.e("Modified : ", popupWidth + " " + popupHeight);

		mWindow = new PopupWindow(mContext);
		mWindow.setContentView(layout);
		mWindow.setWidth(popupWidth);
		mWindow.setHeight(popupHeight);
		mWindow.setFocusable(true);
		mWindow.setBackgroundDrawable(new BitmapDrawable());

		mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				UpdateRegistration.rel_blur_reg.setVisibility(View.GONE);

			}
		});

		resolvexmlIDs();
		setListener();
		setValues();

		// The width then follows the content; only the height keeps its computed value.
		mWindow.setWidth(LayoutParams.WRAP_CONTENT);

	}

	/**
	 * from must be non-null, because the dismiss listener calls equalsIgnoreCase on it.
	 */
	public MultiSelectedListviewPopupUpadteRegis(Context ctx, int popup_layout, final String from) {
		mContext = ctx;
		this.popup_layout = popup_layout;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(popup_layout, null);
		this.from = from;

		float d = ctx.getResources().getDisplayMetrics().density;
		float normalwidth = 320;
		float normalheight = 170;
		popupWidth = (int) (normalwidth * d);
		popupHeight = (int) (normalheight * d);
		Log.e("Density : ", d + "");

		boolean tabletSize = ctx.getResources().getBoolean(R.bool.isTablet);

		if (tabletSize) {
			Log.e("Is Tablet : ", "Yes");

			int width = (int) (popupWidth * 0.5);
			popupWidth = popupWidth + width;
			
			int height = (int) (popupHeight * 0.5);
			popupHeight = popupHeight + height;
			
			

		}

		Log.e("Modified : ", popupWidth + " " + popupHeight);

		mWindow = new PopupWindow(mContext);
		mWindow.setContentView(layout);
		mWindow.setWidth(popupWidth);
		mWindow.setHeight(popupHeight);
		mWindow.setFocusable(true);
		mWindow.setBackgroundDrawable(new BitmapDrawable());

		mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Any other value of from leaves every overlay as it is.
				if (from.equalsIgnoreCase("studgradeexam")) {
					RegisterExamGrade.rel_blur_reg.setVisibility(View.GONE);

				}

			}
		});

		// The list must be found first, because setListener and setValues both use it.
		resolvexmlIDs();
		setListener();
		setValues();

		mWindow.setWidth(LayoutParams.WRAP_CONTENT);

	}

	private void setValues()
	 {
		ArrayList<Exam_Pattern> arrlstExamPattern = Constants.DB_CONNECTOR.getAllExamPattern();
		// With no exam patterns no adapter is built; getExamPatternPosition then returns -1 and
		// getCheckedExamPatternIds an empty string, while the other adapter calls need one.
		if (arrlstExamPattern != null && arrlstExamPattern.size() > 0) {
			adapter = new AdapterMultiselectedListview(mContext, arrlstExamPattern);
			// Rows without focus pass taps to the item click listener; multiple choice mode keeps
			// several rows checked.
			listview.setItemsCanFocus(false);
			listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			listview.setAdapter(adapter);
		}
	}

	private void setListener()
	 {
		// With the two-argument constructor from is null, so no item click listener is set.
		if (from != null) {
			
			listview.setOnItemClickListener((AdapterView.OnItemClickListener) mContext);
		}

	}

	private void resolvexmlIDs() 
	{
		listview = (ListView) layout.findViewById(R.id.list_exampattern);

	}

	/**
	 * Show Popup Window
	 */
	public void showPopup(Point p, View view) {
		
		int x,y ;
		 if (Constants.DEVICE_FIVE_INCH) {
			 
			 x = p.x - view.getWidth() / 2 + 475;
			 y = p.y + view.getHeight() - 100;
			 
		} else if (Constants.DEVICEHIEGHT == 752 && !(Build.MODEL.equals("Ramosi8"))) {
			 x = p.x - view.getWidth() / 2 + 475;
			y = p.y + view.getHeight() - 100;
		}
		else{
			 x = p.x - view.getWidth() / 2 + 475;
			y = p.y + view.getHeight() - 100;
		}
		
		// Show the popup at the view's bottom-right corner
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int h = view.getHeight();
		int w = view.getWidth();
		// The popup's top-left corner sits on the view's bottom-right corner: a view at (100, 500)
		// that is 200 by 40 gives (300, 540).
		mWindow.showAtLocation(layout, Gravity.NO_GRAVITY, location[0] + w, location[1] + h);

	}

	public void showPopupupdate(Point p, View view) {

			 int[] location = new int[2];
		        View parent = (View) view.getParent();
		        parent.getLocationOnScreen(location);
		        int w = parent.getWidth();
		        int h = parent.getHeight();
		        //Calculate the width and height of the popup
		        layout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
		                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

		        int xoffset = 0;
		        int yoffset = 0;
		        //Calculating popups x,y coordinates
		        int x = (location[0] + w - layout.getMeasuredWidth()) + xoffset;
		        int y = (location[1] + h+5) + yoffset;
					 mWindow.showAtLocation(layout, Gravity.NO_GRAVITY, x, y);
		

	}

	public void dismissPopup() {
		mWindow.dismiss();
	}

	public int getExamPatternPosition(String examPatternId) {
		return (null != adapter) ? adapter.getExamPatternPos(examPatternId) : -1;
	}

	public void setExamPattern(boolean b, int pos) {
		adapter.setExamPattern(b, pos);
	}

	public String getCheckedExamPatternIds() {
		return (null != adapter) ? adapter.getCheckedExamPatternId() : "";
	}

	/**
	 * Once this runs, the show and dismiss methods throw NullPointerException, and the shared
	 * static list is gone for every instance.
	 */
	public void clearMemory() {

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

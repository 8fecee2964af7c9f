/*
 * Lets the user check several exam patterns from the database in a popup sized in
 * density-independent units. The constructor builds the window and makes dismissing it hide
 * Registration's blur overlay. It then finds the list, makes the context its item click listener
 * and fills it, in that order because the later steps need the list. showPopup places the popup
 * under the parent's bottom-right corner; showPopupupdate puts its right edge on the view's right
 * edge. The accessors delegate to the adapter, and clearMemory releases all references.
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
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.UI.mobile.Registration;
import com.ixritix.adapter.AdapterMultiselectedListview;
import com.ixritix.collection.Exam_Pattern;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class MultiSelectedListViewPopupWindow {

	private View layout;
	private PopupWindow mWindow;
	private LayoutInflater inflater;
	private Context mContext;
	int popupWidth = 280;
	int popupHeight = 300;
	int popup_layout;
	private ListView listview;
	private AdapterMultiselectedListview adapter;
	private TextView tvTitle;

	public MultiSelectedListViewPopupWindow(Context ctx, int popup_layout) {
		mContext = ctx;
		this.popup_layout = popup_layout;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(popup_layout, null);
		tvTitle = (TextView) layout.findViewById(R.id.txt_topic);

		// Size the popup in density-independent units
		float d = ctx.getResources().getDisplayMetrics().density;
		float normalwidth = 170;
		float normalheight = 185;
		// At density 2.0 this gives 340 by 370 pixels; at 1.5 it gives 255 by 277, because the
		// cast drops the fraction.
		popupWidth = (int) (normalwidth * d);
		popupHeight = (int) (normalheight * d);

		// Read from a boolean resource, so the resource qualifiers decide what counts as a tablet.
		boolean tabletSize = ctx.getResources().getBoolean(R.bool.isTablet);

		if (tabletSize) {
			Log.e("Is Tablet : ", "Yes");
			
			// Tablets grow by half, truncated: 340 by 370 becomes 510 by 555.
			int width = (int) (popupWidth * 0.5);
			popupWidth = popupWidth + width;
			
			int height = (int) (popupHeight * 0.5);
			popupHeight = popupHeight + height;
		}

		Log.e("Modified : ", popupWidth + " " + popupHeight);

		mWindow = new PopupWindow(mContext);
		mWindow.setContentView(layout);
		// Only the height is fixed here; the width is set at the end of the constructor.
		mWindow.setHeight(popupHeight);
		mWindow.setFocusable(true);
		mWindow.setBackgroundDrawable(new BitmapDrawable());

		mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Relies on Registration's static overlay view being set whenever the popup
				// closes.
				Registration.rel_blur_reg.setVisibility(View.GONE);
			}
		});

		resolvexmlIDs();
		setListener();
		setValues();

		// The window's width now follows its content, while showPopupupdate still positions the
		// popup using the computed popupWidth.
		mWindow.setWidth(LayoutParams.WRAP_CONTENT);
	}

	private void setValues() {
		ArrayList<Exam_Pattern> arrlstExamPattern = Constants.DB_CONNECTOR.getAllExamPattern();
		// A null or empty result leaves adapter null; getExamPatternPosition then returns -1,
		// getCheckedExamPatternIds returns an empty string, while setExamPattern needs an adapter.
		if (arrlstExamPattern != null && arrlstExamPattern.size() > 0) {
			adapter = new AdapterMultiselectedListview(mContext, arrlstExamPattern);
			// Rows without focus pass taps to the item click listener; multiple choice mode keeps
			// several rows checked.
			listview.setItemsCanFocus(false);
			listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			listview.setAdapter(adapter);
		}
	}

	private void setListener() {
		listview.setOnItemClickListener((AdapterView.OnItemClickListener) mContext);
	}

	private void resolvexmlIDs() {
		listview = (ListView) layout.findViewById(R.id.list_exampattern);

	}

	/**
	 * Show Popup Window
	 */
	public void showPopup(Point p, View view) {

		int x, y;

		if (Constants.DEVICE_FIVE_INCH) {
			x = p.x - view.getWidth() / 2 + 650;
			y = p.y + view.getHeight() + 100;

		} else if (Constants.DEVICEHIEGHT == 752 && !(Build.MODEL.equals("Ramosi8"))) {

			x = p.x - view.getWidth() / 2 + 475;
			y = p.y + view.getHeight() - 100;
		} else {

			x = p.x - view.getWidth() / 2 + 475;
			y = p.y + view.getHeight() - 100;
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

	public void showPopupupdate(Point p, View view) {

		int x, y;
		if (Constants.DEVICE_FIVE_INCH) {
			x = p.x - view.getWidth() / 2 + 75;
			y = p.y + view.getHeight() + 16;
		} else if (Constants.DEVICEHIEGHT == 752 && !(Build.MODEL.equals("Ramosi8"))) {
			x = p.x - view.getWidth() / 2 - 40;
			y = p.y + view.getHeight() - 9;
		} else {
			x = p.x - view.getWidth() / 2 - 40;
			y = p.y + view.getHeight() - 9;
		}

		// Align the popup's right edge with the view's right edge, just below it
		int[] posxy = new int[2];
		view.getLocationOnScreen(posxy);
		int w = view.getWidth();
		int h = view.getHeight();

		// Right-edge alignment uses popupWidth: a view at x 600 and 200 wide, with popupWidth 510,
		// gives x 290. The top sits at the view's bottom.
		mWindow.showAtLocation(layout, Gravity.NO_GRAVITY, posxy[0] + w - popupWidth, posxy[1] + h);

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
	 * Once this runs, the show and dismiss methods throw NullPointerException, so it must be the
	 * last call.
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

/*
 * Builds a focusable drop-down PopupWindow holding a list titled RELEVANCE. It is sized from
 * display density and a tablet flag, and shown centred under an anchor view. The constructor looks
 * up the views before wiring the listener and adapter that use them. Item clicks go to the
 * Context, and selectedItem later highlights a row through the adapter.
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

public class PopupRelevance {

	private View layout;
	private PopupWindow mWindow;
	private LayoutInflater inflater;
	int popupWidth = 250;
	int popupHeight = 230;
	private Context mContext;
	private PopupArrayAdapter arrayAdapter;
	private ListView listRelevance;
	public TextView txt_topic;

	public PopupRelevance(Context ctx, String tag, ArrayList<String> values,
			ArrayList<String> ids) {
		mContext = ctx;
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(R.layout.popuprelevance, null);

		// The base size is 150 by 230 density-independent units converted to pixels; at density
		// 2.0 that is 300 by 460.
		float d = ctx.getResources().getDisplayMetrics().density;
		float normalwidth = 150;
		float normalheight = 230;
		popupWidth = (int) (normalwidth * d);
		popupHeight = (int) (normalheight * d);
		Log.e("Density : ", d + "");
		boolean tabletSize = ctx.getResources().getBoolean(R.bool.isTablet);
		// Tablets add half again on each side, truncated: 300 by 460 becomes 450 by 690.
		if (tabletSize) {
			Log.e("Is Tablet Rel  : ", "Yes");
			popupWidth = popupWidth + (int) (popupWidth * 0.5);
			popupHeight = popupHeight + (int) (popupHeight * 0.5);
		}
		Log.e("Modified : ", popupWidth + " " + popupHeight);
		mWindow = new PopupWindow(ctx);
		mWindow.setContentView(layout);
		mWindow.setWidth(popupWidth);
		mWindow.setHeight(popupHeight);

		mWindow.setFocusable(true);

		mWindow.setBackgroundDrawable(new BitmapDrawable());
		
		// Touches outside the content close the window, which fires the dismiss listener below.
		mWindow.setOutsideTouchable(true);
		
		mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// The comparison ignores case; in any mode other than Parent, the shared blur view
				// on MyPackage is hidden when the list closes.
				if (!Constants.UserMode.equalsIgnoreCase("Parent")) {
					MyPackage.rel_blur.setVisibility(View.GONE);
				}

			}
		});

		resolvexmlIDs();
		setListener(tag);
		setValues(values, ids);
		txt_topic.setText("RELEVANCE");
		txt_topic.setVisibility(View.VISIBLE);
	}

	private void setValues(ArrayList<String> values, ArrayList<String> ids) {
		arrayAdapter = new PopupArrayAdapter(mContext,
				R.layout.row_grade_layout, values, ids);
		listRelevance.setAdapter(arrayAdapter);
	}

	private void setListener(String tag) {
		// The Context must implement OnItemClickListener or this throws ClassCastException; the
		// tag set next can be read from the AdapterView passed to that listener.
		listRelevance.setOnItemClickListener((AdapterView.OnItemClickListener) mContext);
		listRelevance.setTag(tag);
	}

	private void resolvexmlIDs() {

		listRelevance = (ListView) layout.findViewById(R.id.lstrelevance);
		txt_topic = (TextView) layout.findViewById(R.id.txt_topic);

	}

	public void showPopup(Point p, View view, int x) {
		// view must be a TextView or this cast throws.
		Log.e("Rel Popup View ", ((TextView) view).getText() + "");
		 int[] location = new int[2];
		    view.getLocationOnScreen(location);
		int h = view.getHeight();
		int w = view.getWidth(); 
		 // Centres horizontally under the anchor: an anchor at screen x 100 with width 200 and
		 // popupWidth 300 gives x = 100 + 100 - 150 = 50, and y is the anchor's bottom edge.
		 mWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + w/2 - popupWidth/2,
				   location[1] + h);
	}

	public void dismissPopup() {
		mWindow.dismiss();
		Log.v("popup dismiss", mWindow + "");
	}
	
	public void selectedItem(String position)
	{
		// Throws NumberFormatException unless position parses as an int.
		int pos=Integer.parseInt(position);
		arrayAdapter.fillBGColor(pos);
		arrayAdapter.notifyDataSetChanged();
		
	}
}

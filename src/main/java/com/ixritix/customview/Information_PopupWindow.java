/*
 * Builds a focusable popup from a layout resource holding an info text view, sized in pixels by
 * the caller. showPopupInfo places it so its bottom edge sits at the point's y and it is centred
 * ten pixels right of the given x.
 */
package com.ixritix.customview;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.comman.Constants;

public class Information_PopupWindow {
	private int popupWidth;
	private int popupHeight;

	private LayoutInflater inflater;
	private View popUpLayout;
	private PopupWindow mWindow;
	private Context mContext;
	private int popup_layout;

	private TextView info_tv;

	public Information_PopupWindow(Context ctx, int popup_layout, String info,
			int popupWidth, int popupHeight, int txt_size) {
		Log.e("string", "chk" + info);
		String temp = new String();
		temp = info;

		mContext = ctx;
		this.popup_layout = popup_layout;
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popUpLayout = inflater.inflate(popup_layout, null);

		// Creating the PopupWindow
		mWindow = new PopupWindow(ctx);
		this.popupWidth = popupWidth;
		this.popupHeight = popupHeight;

		mWindow.setContentView(popUpLayout);
		mWindow.setWidth(popupWidth);
		mWindow.setHeight(popupHeight);
		mWindow.setFocusable(true);
		mWindow.setBackgroundDrawable(new BitmapDrawable());

		info_tv = (TextView) popUpLayout.findViewById(R.id.info_notes);
		// The caller's text size, in sp, is applied only when DEVICE_FIVE_INCH is false; otherwise
		// the layout's size stays.
		if (!Constants.DEVICE_FIVE_INCH) {
			info_tv.setTextSize(txt_size);
		}
		info_tv.setText("" + temp);

	}

	public void showPopupInfo(Point p, View view, int x) {
		// Example: x 300, popupWidth 200, popupHeight 100 and p.y 500 place the top-left corner at
		// (210, 400).
		mWindow.showAtLocation(view, Gravity.NO_GRAVITY, x + 10
				- popupWidth / 2, p.y - popupHeight);
	}

}

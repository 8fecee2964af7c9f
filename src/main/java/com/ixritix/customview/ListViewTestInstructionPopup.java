/*
 * Popup with a scrollable list for the test instruction screen, built like the other list popups:
 * a 280 by 180 dp base size converted to pixels and enlarged by half on tablets, a
 * PopupArrayAdapter over parallel value and id lists using the test row layout, and item clicks
 * routed to the Context with the tag stored on the list. It sets no heading text from the tag.
 * Dismissal always hides the instruction screen's static blur overlay. showPopup first resets the
 * list container to wrap its content, then centres the popup under the anchor view.
 */
package com.ixritix.customview;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.i.compete.testUI.TestInstructionsActivity;
import com.ixritix.UI.mobile.R;
import com.ixritix.adapter.PopupArrayAdapter;

import java.util.ArrayList;

public class ListViewTestInstructionPopup {
	int popupWidth = 280;
	  int popupHeight = 300;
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

	  public ListViewTestInstructionPopup(Context ctx, int popup_layout, ArrayList<String> values, ArrayList<String> ids, String tag)
	  {
	    this.mContext = ctx;
	    this.values = values;
	    this.ids = ids;
	    this.popup_layout = popup_layout;

	    // The literal is the value of Context.LAYOUT_INFLATER_SERVICE.
	    this.inflater = ((LayoutInflater)ctx.getSystemService("layout_inflater"));
	    this.layout = this.inflater.inflate(popup_layout, null);
	    float normalwidth = 280.0F;
	    float normalheight = 180.0F;

	    float d = ctx.getResources().getDisplayMetrics().density;
	    // Example: at density 1.5 the base gives 420 by 270 px; a tablet adds half, giving 630 by
	    // 405.
	    this.popupWidth = ((int)(normalwidth * d));
	    this.popupHeight = ((int)(normalheight * d));
	    Log.e("Density : ", "" + d);

	    boolean tabletSize = ctx.getResources().getBoolean(R.bool.isTablet);
	    if (tabletSize) {
	      Log.e("Is Tablet : ", "Yes");
	      this.popupWidth += (int)(this.popupWidth * 0.5D);
	      this.popupHeight += (int)(this.popupHeight * 0.5D);
	    }
	    Log.e("Modified : ", this.popupWidth + " " + this.popupHeight);

	    this.mWindow = new PopupWindow(ctx);

	    this.mWindow.setContentView(this.layout);
	    this.mWindow.setWidth(this.popupWidth);
	    this.mWindow.setHeight(this.popupHeight);
	    this.mWindow.setFocusable(true);
	    this.mWindow.setBackgroundDrawable(new BitmapDrawable());
	    this.mWindow.setOutsideTouchable(true);
	    // Unlike the other list popups, this listener checks no user mode before hiding the
	    // overlay.
	    this.mWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
	    {
	      public void onDismiss() {
	        TestInstructionsActivity.rel_blur_instruction.setVisibility(View.GONE);
	      }
	    });
	    // Order matters: resolvexmlIDs must fill listview before setListener and setValues use it.
	    resolvexmlIDs();
	    setListener(tag);
	    setValues();
	  }

	  private void setValues() {
	    this.arrayAdapter = new PopupArrayAdapter(this.mContext, R.layout.test_exampath_row_layout, this.values, this.ids);
	    this.listview.setAdapter(this.arrayAdapter);
	  }

	  private void setListener(String tag) {
	    // The cast throws ClassCastException unless the Context implements
	    // AdapterView.OnItemClickListener.
	    this.listview.setOnItemClickListener((AdapterView.OnItemClickListener)this.mContext);
	    this.listview.setTag(tag);
	  }

	  private void resolvexmlIDs() {
	    this.listview = ((ListView)this.layout.findViewById(R.id.list_grade));
	    this.txt_topic = ((TextView)this.layout.findViewById(R.id.txt_topic));
	  }

	  public void showPopup(Point p, View view, int x)
	  {
	    // The -2 values are LayoutParams.WRAP_CONTENT for width and height, so the container sizes
	    // to its rows; the sizes logged next read 0 while the popup has not been laid out yet.
	    LinearLayout ll = (LinearLayout)this.layout.findViewById(R.id.grade_popup);
	    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
	    ll.setLayoutParams(lp);
	    ll.invalidate();
	    Log.e("layout size : ", ll.getWidth() + " " + ll.getHeight());
	    RelativeLayout rl = (RelativeLayout)this.layout.findViewById(R.id.popup);
	    Log.e("layout size : ", rl.getWidth() + " " + rl.getHeight());

	    int YPos = p.y + view.getHeight() - 8;

	    float d = this.mContext.getResources().getDisplayMetrics().density;

	    int[] location = new int[2];

	    view.getLocationOnScreen(location);

	    int h = view.getHeight();
	    int w = view.getWidth();

	    Log.e("View Y Location ", location[0] + "-" + location[1]);
	    Log.e("View Size ", w + "-" + h);

	    // Example: a view at (200, 300) sized 100 by 50 with popupWidth 420 gives x = 200 + 50 -
	    // 210 = 40 and y = 350, just below the view.
	    int xpos = location[0] + w / 2 - this.popupWidth / 2;
	    int ypos = location[1] + h;
	    Log.e("Popup location ", xpos + "-" + ypos);
	    this.mWindow.showAtLocation(view, Gravity.NO_GRAVITY, xpos, ypos);
	  }

	  public void dismissPopup()
	  {
	    this.mWindow.dismiss();
	    Log.e("dismiss log", "" + this.mWindow);
	  }

	  public void setPosition(int pos)
	  {
	    this.position = pos;
	  }

	  public int getPosition() {
	    return this.position;
	  }

	  public void selectedItem(String position) {
	    try {
	      // A non-numeric position is caught and only printed, leaving the highlight unchanged.
	      int pos = Integer.parseInt(position);

	      this.arrayAdapter.fillBGColor(pos);
	      this.arrayAdapter.notifyDataSetChanged();
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	  }

	  public void clearMemory()
	  {
	    // The lists cleared here are the caller's own, and once the fields are nulled, showPopup,
	    // dismissPopup and clearMemory can no longer run.
	    this.arrayAdapter.celarMemory();
	    this.arrayAdapter.clear();
	    this.values.clear();
	    this.ids.clear();

	    this.mContext = null;
	    this.mWindow = null;
	    this.inflater = null;
	    this.layout = null;
	    this.listview = null;
	    this.arrayAdapter = null;
	    this.values = null;
	    this.ids = null;
	  }
}

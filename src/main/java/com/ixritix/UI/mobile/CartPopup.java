/*
 * Shows the cart stored for Constants.USERID in a popup window. The constructor inflates the
 * layout, binds its views and wires listeners, and each showPopup reloads the cart from the
 * database before showing it. A cart total is each product's reward points times its quantity,
 * summed; this total is subtracted from the global balance in Constants.REWARDPOINTS to give the
 * remaining balance shown. updateCart recomputes from the adapter's in-memory list after a
 * quantity change, and setRewardPoint writes the shown balance back to the global.
 */
package com.ixritix.UI.mobile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.ixritix.adapter.AdapterCartProduct;
import com.ixritix.collection.Product;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class CartPopup {

	private ListView listProduct;
	private TextView tvRewardPoint;
	private TextView tvGrandTotal;
	private TextView btnCheckOut;
	private TextView btnClearCart;
	private AdapterCartProduct adapterCartProduct;
	private LayoutInflater inflater;
	private View layout;
	private PopupWindow mWindow;
	private Context mContext;
	private TextView txt_item_added;
	private TextView tvtotalproduct;

	public CartPopup(Context ctx) {
		this.mContext = ctx;
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(R.layout.popupcart, null);
		mWindow = new PopupWindow(ctx);
		mWindow.setContentView(layout);
		// Fixed pixel sizes are chosen by the device-class flags.
		if (Constants.IS_TABLET) {
			if (Constants.DEVICE_FIVE_INCH) {
				mWindow.setWidth(300);
				mWindow.setHeight(600);
			} else {
				mWindow.setWidth(320);
				mWindow.setHeight(800);
			}
		} else {
			mWindow.setWidth(350);
			mWindow.setHeight(730);
		}
		mWindow.setFocusable(false);
		// With outside touches enabled, a background drawable lets a tap outside the popup dismiss
		// it.
		mWindow.setBackgroundDrawable(new BitmapDrawable());
		mWindow.setOutsideTouchable(true);
		mWindow.setBackgroundDrawable(new BitmapDrawable());
		// Views must be resolved before setListener, which uses the button fields.
		resolvexmlIDs();
		setListener();
	}

	/**
	 * Rebuilds the list and totals from the stored cart, weighting each product's reward points by
	 * its quantity.
	 */
	public void setValues() {
		ArrayList<Product> arrlstProduct = Constants.DB_CONNECTOR
				.getAllCartProduct(Constants.USERID);
		// Example: 50 points x 2 plus 30 x 1 gives 130; with a balance of 200, 70 is shown in
		// green. Integer.parseInt throws NumberFormatException on a non-numeric field.
		int grantTotal = 0;
		for (Product product : arrlstProduct) {
			int rewardPoints = Integer.parseInt(product.getRewardPoints());
			int quantity = Integer.parseInt(product.getQuantity());
			rewardPoints = rewardPoints * quantity;
			grantTotal = grantTotal + rewardPoints;
		}
		tvGrandTotal.setText("Grand Total : " + grantTotal);
		int rp = Integer.parseInt(Constants.REWARDPOINTS);
		rp = rp - grantTotal;
		if (rp >= 0) {
			tvRewardPoint.setTextColor(Color.GREEN);
		} else {
			tvRewardPoint.setTextColor(Color.RED);
		}
		tvRewardPoint.setText("" + rp);
		// A new adapter is built on each refresh and is also given both total views.
		adapterCartProduct = new AdapterCartProduct(mContext, arrlstProduct,
				tvGrandTotal, tvRewardPoint);
		listProduct.setAdapter(adapterCartProduct);
		if (arrlstProduct.size() == 0) {
			txt_item_added.setText("Your cart is empty");
		} else {
			txt_item_added.setText(arrlstProduct.size() + " item added");
		}
		if (arrlstProduct.size() > 0) {
			tvtotalproduct.setVisibility(View.VISIBLE);
			tvtotalproduct.setText("" + arrlstProduct.size());
		} else {
			tvtotalproduct.setVisibility(View.GONE);
		}
	}

	// The hosting context handles the button clicks and the dismissal.
	private void setListener() {
		// The context must implement OnClickListener and OnDismissListener, or these casts throw
		// ClassCastException during construction.
		btnCheckOut.setOnClickListener((OnClickListener) mContext);
		btnClearCart.setOnClickListener((OnClickListener) mContext);
		mWindow.setOnDismissListener((OnDismissListener) mContext);
	}

	private void resolvexmlIDs() {
		tvRewardPoint = (TextView) layout.findViewById(R.id.tvrewardpoint);
		tvRewardPoint.setTypeface(Constants.ROBOTO_MEDIUM);
		tvGrandTotal = (TextView) layout.findViewById(R.id.tvgrandtotal);
		tvGrandTotal.setTypeface(Constants.ROBOTO_MEDIUM);
		btnCheckOut = (TextView) layout.findViewById(R.id.btncheckout);
		btnCheckOut.setTypeface(Constants.ROBOTO_REGULAR);
		btnClearCart = (TextView) layout.findViewById(R.id.btnclearcart);
		btnClearCart.setTypeface(Constants.ROBOTO_MEDIUM);
		listProduct = (ListView) layout.findViewById(R.id.lstproduct);
		listProduct.setEmptyView(layout.findViewById(R.id.empty));
		txt_item_added = (TextView) layout.findViewById(R.id.txt_item_added);
		txt_item_added.setTypeface(Constants.ROBOTO_MEDIUM);
		tvtotalproduct = (TextView) layout.findViewById(R.id.tvtotalproduct);
	}

	public void showPopup(Point p, View view, int x) {
		// Reloading first keeps the popup in step with the database. The popup sits below the
		// anchor: p.y of 100 and a view height of 48 put its top at 148.
		setValues();
		mWindow.showAtLocation(layout, Gravity.NO_GRAVITY, x,
				p.y + view.getHeight());
	}

	public void dismissPopup() {
		mWindow.dismiss();
	}

	/**
	 * adapterCartProduct is null until setValues has run, so this method and updateCart need
	 * showPopup or setValues first.
	 */
	public ArrayList<Product> getProductArrayList() {
		return adapterCartProduct.getProductArrayList();
	}

	public void setRewardPoint() {
		// Totals computed after this call are subtracted from the stored remaining balance.
		Constants.REWARDPOINTS = tvRewardPoint.getText().toString();
	}

	public void updateCart(int pos, int progress) {
		// Changes the quantity at pos in the adapter's list; totals are then recomputed from that
		// list, not from the database.
		adapterCartProduct.updateSeekBar(pos, progress);
		ArrayList<Product> arrlstProduct = getProductArrayList();
		int grantTotal = 0;
		for (Product product : arrlstProduct) {
			int rewardPoints = Integer.parseInt(product.getRewardPoints());
			int quantity = Integer.parseInt(product.getQuantity());
			rewardPoints = rewardPoints * quantity;
			grantTotal = grantTotal + rewardPoints;
		}
		tvGrandTotal.setText("Grand Total : " + grantTotal);
		int rp = Integer.parseInt(Constants.REWARDPOINTS);
		rp = rp - grantTotal;
		if (rp < 0) {
			tvRewardPoint.setTextColor(Color.RED);
		} else {
			tvRewardPoint.setTextColor(Color.GREEN);
		}
		tvRewardPoint.setText("" + rp);
		adapterCartProduct.notifyDataSetChanged();
	}

	public int getRewardPoint() {
		// Parses the displayed remaining balance, so it reflects the last setValues or updateCart
		// call.
		return Integer.parseInt(tvRewardPoint.getText().toString());
	}
}

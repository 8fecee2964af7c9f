/*
 * Lists the credit prices through an adapter that is handed the three total views and tracks the
 * chosen quantity in intQuantity. Buy requires a quantity and a network connection, then starts
 * PayPal's PaymentActivity from the host activity and closes. The totals start at zero: India
 * shows them in rupees with a dollar line, and every other country shows dollars only. clearMemory
 * drops every reference once the dialog is done with.
 */
package com.ixritix.UI.mobile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ixritix.adapter.AdapterCreditPoints;
import com.ixritix.collection.CreditPrice;
import com.ixritix.comman.CheckNetwork;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The student's purchase of credit points: the credit prices with a quantity, paid through PayPal.
 * The PayPal result (request code 1) goes to the activity's onActivityResult.
 */
public class CreditPointDialog extends Dialog implements View.OnClickListener {

	private Context context;
	/**
	 * PayPal is started from this activity and the alerts are shown through it, so the payment
	 * result reaches the activity rather than this dialog.
	 */
	private ParentActivity activity;
	private ArrayList<CreditPrice> arrlstCreditPrice;
	private ListView listCreditPoint;
	private TextView tvTotalCreditPoint;
	private TextView tvTotalPrice;
	private TextView tvTotalPriceDollar;
	private Button btnBuy;
	private ImageButton imgbtnCross;
	private AdapterCreditPoints adapter;

	/**
	 * A null list offers the active credit prices of the database. The host refreshes its credit
	 * badge in its own dismiss listener.
	 */
	public CreditPointDialog(Context context, ParentActivity activity, ArrayList<CreditPrice> arrlstCreditPrice, TextView badgeCreditPoint) {
		super(context, R.style.Theme_Dialog_Translucent);
		this.context = context;
		this.activity = activity;
		this.arrlstCreditPrice = arrlstCreditPrice;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialogcreditpoints);
		// A failure while binding views is only printed, so the constructor itself never throws
		// from this block.
		try
		{
		listCreditPoint = (ListView) findViewById(R.id.listcreditpoint);
		tvTotalCreditPoint = (TextView) findViewById(R.id.tvtotalcreditpoint);
		tvTotalPrice = (TextView) findViewById(R.id.tvtotalprice);
		tvTotalPriceDollar = (TextView) findViewById(R.id.tvtotalpricedollar);
		btnBuy = (Button) findViewById(R.id.btnbuy);
		imgbtnCross = (ImageButton) findViewById(R.id.btncross);
		btnBuy.setOnClickListener(this);
		imgbtnCross.setOnClickListener(this);

		if (this.arrlstCreditPrice == null)
			this.arrlstCreditPrice = Constants.DB_CONNECTOR.getCreditPrice();
		// The adapter gets the three total views along with the prices, so it can write into them.
		adapter = new AdapterCreditPoints(context, this.arrlstCreditPrice, tvTotalCreditPoint, tvTotalPrice, tvTotalPriceDollar);
		listCreditPoint.setAdapter(adapter);

		tvTotalCreditPoint.setText(String.format("%.02f", 0f));
		// Only the country name INDIA, in any letter case, gets the rupee total and the extra
		// dollar line.
		if (Constants.COUNTRY_NAME.equalsIgnoreCase("INDIA")) {
			tvTotalPrice.setText("Rs " + String.format("%.02f", 0f));
			tvTotalPriceDollar.setText("$ " + 0 + " (USD)");
		} else {
			tvTotalPrice.setText("$ " + 0);
			tvTotalPriceDollar.setVisibility(View.GONE);
		}
		findViewById(R.id.headerlayout).setBackgroundColor(Constants.HEADER_COLOR);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void showCreditPointDialog() {
		show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnbuy:
			// Reads the quantity straight from the adapter. With nothing chosen (0), the alert
			// shows and no payment starts.
			if (adapter.intQuantity < 1)
				activity.showDialog("Alert", "Please select credit points");
			else if (CheckNetwork.HaveNetworkConnection(context))
				makePaymentUsingPayPal();
			else
				activity.showDialog("Alert", "Please check your Internet connection and try again");
			break;
		case R.id.btncross:
			dismiss();
			break;
		}
	}

	/**
	 * Pays the selected price times the quantity in US dollars (Rs prices are 60 to the dollar).
	 * The adapter has set Constants.CREDIT_POINTS, CREDIT_PRICE and QUANTITY, which the activity
	 * adds to the credit points once PayPal approves and the server confirms the order.
	 */
	private void makePaymentUsingPayPal() {
		// A price of 120 with quantity 2 gives 240, which becomes 4.00 in India.
		float amount = Constants.CREDIT_PRICE * Constants.QUANTITY;
		if (Constants.COUNTRY_NAME.equalsIgnoreCase("INDIA"))
			amount = amount / 60.0f;
		try {
			JSONObject payment = new JSONObject();
			payment.put("amount", String.format("%.02f", amount));
			payment.put("currency_code", "USD");
			// With 50 points and quantity 2, the description reads "100 Credit points".
			payment.put("short_description", (Constants.CREDIT_POINTS * Constants.QUANTITY) + " Credit points");
			Intent intent = new Intent(activity, PaymentActivity.class);
			intent.putExtra(PaymentActivity.EXTRA_PAYMENT, new PayPalPayment(payment));
			activity.startActivityForResult(intent, 1);
			// The dialog closes only after PayPal has been started. A JSONException leaves it open
			// and is only logged.
			dismiss();
		} catch (JSONException e) {
			Log.e("Exception in makePaymentUsingPayPal", "" + e);
		}
	}

	/**
	 * Nulls every field, so a dialog that is kept around no longer holds the context, the activity
	 * or any views.
	 */
	public void clearMemory() {
		context = null;
		activity = null;
		arrlstCreditPrice = null;
		listCreditPoint = null;
		tvTotalCreditPoint = null;
		tvTotalPrice = null;
		tvTotalPriceDollar = null;
		btnBuy = null;
		imgbtnCross = null;
		adapter = null;
	}
}

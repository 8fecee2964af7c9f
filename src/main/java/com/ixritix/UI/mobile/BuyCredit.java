/*
 * Shows a two-tab screen: one tab offers three credit plans to buy, the other lists credit
 * purchase history. The boolean extra "BuyCredit" chooses which tab starts checked. Checking a tab
 * goes through onCheckedChanged, which shows the matching panel and, for history, fetches the
 * records. Plan prices are read from Constants.DB_CONNECTOR and sorted by credit points, so list
 * positions 0, 1 and 2 feed the basic, premium and ultimate slots and their buy buttons. Buying
 * stores the chosen plan's id in CPID and opens MakePaymentWebViewURL with a URL built from the
 * student's email, that id and a quantity of 1.
 */
package com.ixritix.UI.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixritix.adapter.AdapterCreditPurchaseHistory;
import com.ixritix.collection.CreditPrice;
import com.ixritix.collection.CreditPurchaseHistory;
import com.ixritix.comman.CheckNetwork;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.customview.SegmentedGroup;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BuyCredit extends ParentActivity implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener {

	SegmentedGroup segmented_group;
	private Context context;
	private Button btnBack;
	private WebService service;
	private Handler handler;
	private Parser parser;
	private ArrayList<CreditPrice> arrlstCreditPrice;
	Boolean isCreditPoint;
	Boolean isCreditHistory;
	TextView txt_pickplan;
	TextView txt_instruction;
	TextView txt_category_basic;
	TextView txt_price_num_b;
	TextView txt_price_b;
	TextView txt_category_premium;
	TextView txt_price_num_p;
	TextView txt_price_p;
	TextView txt_category_ultimate;
	TextView txt_price_num_u;
	TextView txt_price_u;
	Button btn_buy_basic_b, btn_buy_basic_p, btn_buy_basic_u;
	RelativeLayout lin_buycredit_body,linparent_credit_history;
	RadioButton btn_sg_buycredit, btn_sg_credithistory;
	TextView country_b,country_p,country_u;
	/**
	 * Sorted ascending by credit points in onCreate; the buy buttons index into it by position, so
	 * the order must match the displayed slots.
	 */
	private ArrayList<CreditPrice> arrlstCreditPoints;
	/**
	 * Prices of the three plans, parsed from the sorted list in the same order as the slots.
	 */
	float value1,value2,value3;
	/**
	 * Set by a buy button just before makePaymentUsingWebView and cleared to null after it, so
	 * each purchase must set it first.
	 */
	String CPID;
	private ListView lvCreditPurchaseHistory;
	private AdapterCreditPurchaseHistory adapter;
	RelativeLayout relback;
	TextView credit_history_balance,credit_history_date,credit_history_debit,credit_history_credit,tvsubheader;
	public static LinearLayout ll_norecord;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
				LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.detaildialog_creditpoint);
		resolvexmlIDs();
		// setListener and setValue run before a tab is checked, so an onCheckedChanged fired by
		// that check already has its listener registered and context set.
		setListener();
		setValue();
		// The extras must be present, and the key decides the tab: true selects child 0 (buy),
		// false selects child 1 (history).
		isCreditPoint = getIntent().getExtras().getBoolean("BuyCredit");
		if (isCreditPoint) {
			RadioButton radioButton = (RadioButton) segmented_group
					.getChildAt(0);
			radioButton.setChecked(true);
		}
		
		else{
			RadioButton radioButton = (RadioButton) segmented_group
					.getChildAt(1);
			radioButton.setChecked(true);
		}

	
		setonClickListner();
		
		if (Constants.DB_CONNECTOR != null) {
			arrlstCreditPoints = Constants.DB_CONNECTOR.getCreditPrice();
		}
		
		// Orders plans by credit points, lowest first; for example points 500, 100 and 250 become
		// 100, 250 and 500, giving basic 100, premium 250 and ultimate 500. At least three records
		// are needed for the get(0..2) calls below.
		Collections.sort(arrlstCreditPoints, new Comparator<CreditPrice>() {
			public int compare(CreditPrice obj1, CreditPrice obj2) {
				return obj1.getCreditPoints() < obj2.getCreditPoints() ? -1
						: obj1.getCreditPoints() > obj2.getCreditPoints() ? +1
								: 0;
			}
		});
		txt_price_b.setText(String.format(
				"%.0f",
				Float.valueOf(arrlstCreditPoints.get(0).getCreditPoints())) + " Credit points");
		txt_price_p.setText(String.format(
				"%.0f",
				Float.valueOf(arrlstCreditPoints.get(1).getCreditPoints())) + " Credit points");
		txt_price_u.setText(String.format(
				"%.0f",
				Float.valueOf(arrlstCreditPoints.get(2).getCreditPoints())) + " Credit points");

		// The price strings are trimmed before parsing; a non-numeric value makes Float.parseFloat
		// throw NumberFormatException.
		value1 = Float.parseFloat(arrlstCreditPoints.get(0).getPriceValue()
				.trim());
		value2 = Float.parseFloat(arrlstCreditPoints.get(1).getPriceValue()
				.trim());
		value3 = Float.parseFloat(arrlstCreditPoints.get(2).getPriceValue()
				.trim());

		// Looks up the current student's country through the DB and stores its name in the shared
		// Constants.COUNTRY_NAME, which then picks the currency below.
		Constants.COUNTRY_NAME = Constants.DB_CONNECTOR
				.getCountryName(Constants.DB_CONNECTOR.getStudentRecord(Constants.STUDENTID).getCountry());
		// The comparison ignores case. For India the raw value is shown with no decimals, so 600
		// displays as "Rs 600". Otherwise the value is divided by 60 and shown with two decimals,
		// so 600 displays as "$ 10.00".
		if(Constants.COUNTRY_NAME.equalsIgnoreCase("INDIA")){
			country_b.setText("Rs");
			country_p.setText("Rs");
			country_u.setText("Rs");
			txt_price_num_b.setText(String.format("%.0f", value1));
			txt_price_num_p.setText(String.format("%.0f", value2));
			txt_price_num_u.setText(String.format("%.0f", value3));
		}
		else{
			txt_price_num_b.setText(String.format("%.02f", value1 / 60.0));
			txt_price_num_p.setText(String.format("%.02f", value2 / 60.0));
			txt_price_num_u.setText(String.format("%.02f", value3 / 60.0));
			country_b.setText("$");
			country_p.setText("$");
			country_u.setText("$");
		}
	}

	private void setonClickListner() {
		btnBack.setOnClickListener(this);
		relback.setOnClickListener(this);
	}

	/**
	 * Binds every view and applies the Roboto typefaces from Constants. It must run first in
	 * onCreate, because setListener and the price setup use these fields.
	 */
	private void resolvexmlIDs() {
		txt_pickplan = (TextView) findViewById(R.id.txt_pickplan);
		txt_pickplan.setTypeface(Constants.ROBOTO_LIGHT);

		txt_instruction = (TextView) findViewById(R.id.txt_instruction);
		txt_instruction.setTypeface(Constants.ROBOTO_REGULAR);

		txt_category_basic = (TextView) findViewById(R.id.txt_category_basic);
		txt_category_basic.setTypeface(Constants.ROBOTO_LIGHT);

		txt_price_num_b = (TextView) findViewById(R.id.txt_price_num_b);
		txt_price_num_b.setTypeface(Constants.ROBOTO_REGULAR);

		txt_price_b = (TextView) findViewById(R.id.txt_price_b);
		txt_price_b.setTypeface(Constants.ROBOTO_REGULAR);

		txt_category_premium = (TextView) findViewById(R.id.txt_category_premium);
		txt_category_premium.setTypeface(Constants.ROBOTO_LIGHT);

		txt_price_num_p = (TextView) findViewById(R.id.txt_price_num_p);
		txt_price_num_p.setTypeface(Constants.ROBOTO_REGULAR);

		txt_price_p = (TextView) findViewById(R.id.txt_price_p);
		txt_price_p.setTypeface(Constants.ROBOTO_REGULAR);

		txt_category_ultimate = (TextView) findViewById(R.id.txt_category_ultimate);
		txt_category_ultimate.setTypeface(Constants.ROBOTO_LIGHT);

		txt_price_num_u = (TextView) findViewById(R.id.txt_price_num_u);
		txt_price_num_u.setTypeface(Constants.ROBOTO_REGULAR);

		txt_price_u = (TextView) findViewById(R.id.txt_price_u);
		txt_price_u.setTypeface(Constants.ROBOTO_REGULAR);

		btn_buy_basic_b = (Button) findViewById(R.id.btn_buy_basic_b);
		btn_buy_basic_b.setTypeface(Constants.ROBOTO_MEDIUM);

		btn_buy_basic_p = (Button) findViewById(R.id.btn_buy_basic_p);
		btn_buy_basic_p.setTypeface(Constants.ROBOTO_MEDIUM);

		btn_buy_basic_u = (Button) findViewById(R.id.btn_buy_basic_u);
		btn_buy_basic_u.setTypeface(Constants.ROBOTO_MEDIUM);

		segmented_group = (SegmentedGroup) findViewById(R.id.segmented_group);
		segmented_group.setTintColor(Constants.LIGHT_GRAY_SEGMENT);
		lin_buycredit_body = (RelativeLayout) findViewById(R.id.lin_buycredit_body);

		btn_sg_buycredit = (RadioButton) findViewById(R.id.btn_sg_buycredit);
		btn_sg_buycredit.setTypeface(Constants.ROBOTO_MEDIUM);

		btn_sg_credithistory = (RadioButton) findViewById(R.id.btn_sg_credithistory);
		btn_sg_credithistory.setTypeface(Constants.ROBOTO_MEDIUM);

		btnBack = (Button) findViewById(R.id.btncross);
		relback = (RelativeLayout) findViewById(R.id.relback);
		
		country_b = (TextView) findViewById(R.id.country_b);
		country_b.setTypeface(Constants.ROBOTO_REGULAR);
		
		country_p = (TextView)findViewById(R.id.country_p);
		country_p.setTypeface(Constants.ROBOTO_REGULAR);
		
		country_u = (TextView)findViewById(R.id.country_u);
		country_u.setTypeface(Constants.ROBOTO_REGULAR);
		
		lvCreditPurchaseHistory = (ListView) findViewById(R.id.listcreditpurchasehistory);
		tvsubheader = (TextView) findViewById(R.id.tvsubheader);
		linparent_credit_history = (RelativeLayout)findViewById(R.id.linparent_credit_history);
		
		credit_history_balance = (TextView)findViewById(R.id.credit_history_balance);
		credit_history_balance.setTypeface(Constants.ROBOTO_MEDIUM);
		
		credit_history_date = (TextView)findViewById(R.id.credit_history_date);
		credit_history_date.setTypeface(Constants.ROBOTO_MEDIUM);
		
		credit_history_debit = (TextView)findViewById(R.id.credit_history_debit);
		credit_history_debit.setTypeface(Constants.ROBOTO_MEDIUM);
		
		credit_history_credit = (TextView)findViewById(R.id.credit_history_credit);
		credit_history_credit.setTypeface(Constants.ROBOTO_MEDIUM);
	
		ll_norecord = (LinearLayout) findViewById(R.id.ll_norecord);
		
	}

	private void setListener() {
		segmented_group.setOnCheckedChangeListener(this);
		btn_buy_basic_b.setOnClickListener(this);
		btn_buy_basic_p.setOnClickListener(this);
		btn_buy_basic_u.setOnClickListener(this);
	}

	/**
	 * Runs on every resume and replaces the tint set in resolvexmlIDs with the two resource
	 * colours.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		segmented_group.setTintColor(getResources().getColor(R.color.light_white_segment), getResources().getColor(R.color.header_color_purple));

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {

		// The buy tab is shown only when a network connection is found; otherwise an alert appears
		// and the panels stay as they were.
		case R.id.btn_sg_buycredit:
			if(CheckNetwork.HaveNetworkConnection(context))
			showBuyCredit();
			else
				showDialog("Alert", "Please check your Internet connection and try again");

			break;

		case R.id.btn_sg_credithistory:
			showCreditHistory();
			break;
		}
	}

	/**
	 * Clears the shared Constants.BUY_CREDIT flag and swaps the panels. It checks child 1 again so
	 * the tab matches the panel, then starts a fresh history fetch on each call.
	 */
	private void showCreditHistory() {
		Constants.BUY_CREDIT = false;
		lin_buycredit_body.setVisibility(View.GONE);
		linparent_credit_history.setVisibility(View.VISIBLE);
		RadioButton radioButton = (RadioButton) segmented_group
				.getChildAt(1);
		radioButton.setChecked(true);
		setCreditHistory();
	}

	/**
	 * Sets the shared Constants.BUY_CREDIT flag; it only toggles visibility and loads no data.
	 */
	private void showBuyCredit() {
		Constants.BUY_CREDIT = true;
		lin_buycredit_body.setVisibility(View.VISIBLE);
		linparent_credit_history.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// The cross button and the back area both close the screen.
		case R.id.btncross:
		case R.id.relback:
			finish();
			break;
		// Each buy button checks the network first, then picks the plan at its sorted position (b
		// = 0, p = 1, u = 2) before opening the payment page.
		case R.id.btn_buy_basic_b:
			if(CheckNetwork.HaveNetworkConnection(context))
			{
			CPID = arrlstCreditPoints.get(0).getCreditId();
			makePaymentUsingWebView();
			}
			else
				showDialog("Alert", "Please check your Internet connection and try again");
			break;
			
		case R.id.btn_buy_basic_p:
			if(CheckNetwork.HaveNetworkConnection(context))
			{
			CPID = arrlstCreditPoints.get(1).getCreditId();
			makePaymentUsingWebView();
			}
			else
				showDialog("Alert", "Please check your Internet connection and try again");
			break;
			
		case R.id.btn_buy_basic_u:
			if(CheckNetwork.HaveNetworkConnection(context))
			{
			CPID = arrlstCreditPoints.get(2).getCreditId();
			makePaymentUsingWebView();
			}
			else
				showDialog("Alert", "Please check your Internet connection and try again");
			break;
		}

	}
	
	/**
	 * The email is looked up by Constants.STUDENTID and joined into the query string with CPID and
	 * a fixed quantity of 1. The URL is always non-empty once built, so the web view activity is
	 * started each time.
	 */
	private void makePaymentUsingWebView() {
		String webUrl = "";
		String EMailID = Constants.DB_CONNECTOR
				.getEmailID(Constants.STUDENTID);
		int Quantity = 1;		
		 webUrl = "https://payments.example/Payment/makepayment?EmailID=" + EMailID
				+ "&cpID=" + CPID + "&Quantity=" + Quantity;
		Log.v("web url", "" + webUrl);

		if (webUrl != null && !webUrl.equals("")) {
			Intent webviewIntent = new Intent(context,
					MakePaymentWebViewURL.class);
			webviewIntent.putExtra("URL", webUrl);
			context.startActivity(webviewIntent);
		}
		CPID = null;
	}

	private void setValue() {
		context = this;
		handler = new Handler();
		service = new WebService();
		parser = new Parser(context);
	}
	
	
	/**
	 * Shows a non-cancelable dialog and fetches history for Constants.USERID on a background
	 * thread. The parsed list is then handed to the main thread through handler, where the dialog
	 * is dismissed and the list is bound.
	 */
	private void setCreditHistory() {
		final CustomizeDialog pDialog = new CustomizeDialog(context);
		pDialog.setContentView(R.layout.custom_dialog);
		pDialog.setCancelable(false);
		pDialog.show();
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				String response = service
						.GetCreditHistory(Constants.USERID);
				final ArrayList<CreditPurchaseHistory> arraylstCreditPurchaseHistory = parser
						.parseCreditHistory(response);
				Log.v("parsing detail", ""
						+ arraylstCreditPurchaseHistory);

				handler.post(new Runnable() {

					@Override
					public void run() {
						pDialog.dismiss();
						// Reverses the parsed order before display, so records parsed as [a, b, c]
						// are listed as [c, b, a].
						Collections.reverse(arraylstCreditPurchaseHistory);
						adapter = new AdapterCreditPurchaseHistory(context, arraylstCreditPurchaseHistory);
						lvCreditPurchaseHistory.setAdapter(adapter);
					}
				});

			}
		});
		thread.start();
	}

}

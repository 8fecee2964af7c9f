/*
 * Shows a list of CreditPrice packs, one row each, with a check image, credit points, price and a
 * quantity field with add and minus buttons. At most one row is selected at a time, which
 * quantityrowenable tracks. Clicks and typed quantities write the totals into the three TextViews
 * passed in, and into Constants.CREDIT_POINTS, CREDIT_PRICE and QUANTITY plus the public strCPID
 * and intQuantity. The constructor stores the student's country in Constants.COUNTRY_NAME, and
 * every bind and click then checks it to choose between Rs and $ text.
 */
package com.ixritix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.CreditPrice;
import com.ixritix.comman.Constants;
import com.ixritix.comman.InputFilterMinMax;

import java.util.ArrayList;

public class AdapterCreditPoints extends BaseAdapter implements View.OnClickListener {
	private ArrayList<CreditPrice> arrlstCreditPrice;
	private Context context;
	private LayoutInflater inflater;
	private TextView totalprice;
	private TextView totalpriceDollar;
	private TextView totalcreditpoint;
	/**
	 * One flag per row, sized once from the list in the constructor; getView and onClick index it
	 * by row position, and setRowEnablety leaves at most one flag true.
	 */
	private boolean[] quantityrowenable;
	/**
	 * Credit id of the row selected most recently through the check image; it is not cleared when
	 * that row is deselected.
	 */
	public String strCPID;
	/**
	 * Current quantity: 1 on selection, 0 on deselection, otherwise the value set by add, minus or
	 * typing.
	 */
	public int intQuantity;
	/**
	 * Quantity field of the row whose check image was clicked last; the next check image click
	 * sets it back to "0" before choosing a row.
	 */
	EditText edt_previous = null;

	public AdapterCreditPoints(
			Context ctx,
			ArrayList<CreditPrice> arrlstCreditPrice,
			TextView totalcreditpoint,
			TextView totalprice,
			TextView totalpriceDollar) {
		context = ctx;
		this.arrlstCreditPrice = arrlstCreditPrice;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.totalcreditpoint = totalcreditpoint;
		this.totalprice = totalprice;
		this.totalpriceDollar=totalpriceDollar;
		setAllQuantitytoFalse();
		// Looks up the current student's country through the database connector and stores it in
		// shared Constants, where every Rs or $ branch in this class reads it.
		Constants.COUNTRY_NAME = Constants.DB_CONNECTOR.getCountryName(Constants.DB_CONNECTOR.getStudentRecord(Constants.STUDENTID).getCountry());
	}

	private void setAllQuantitytoFalse() {
		quantityrowenable = new boolean[arrlstCreditPrice.size()];
		for (int i = 0; i < arrlstCreditPrice.size(); i++) {
			quantityrowenable[i] = false;
		}
	}

	/**
	 * Flips the flag of enablerowno and clears every other flag, so -1 clears all; for example
	 * flags [F,T,F] become all false with 1 and [F,F,T] with 2.
	 */
	public void setRowEnablety(int enablerowno) {
		for (int i = 0; i < arrlstCreditPrice.size(); i++) {
			if (i == enablerowno) {
				if (quantityrowenable[i])
					quantityrowenable[i] = false;
				else
					quantityrowenable[i] = true;
			} else
				quantityrowenable[i] = false;

		}
	}

	@Override
	public int getCount() {
		return arrlstCreditPrice.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are recycled through ViewHolder, so the button tint is applied only when a row is first
	 * inflated, and the tinted drawable stays with the recycled view.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.rowcreditpoint, null);
			holder.radioButton = (ImageView) view.findViewById(R.id.chkbox);
			holder.tvcreditpoint = (TextView) view
					.findViewById(R.id.tvcreditpoint);

			holder.tvprice = (TextView) view.findViewById(R.id.tvprice);

			holder.edquantity = (EditText) view.findViewById(R.id.edquantity);
			holder.imgbtnadd = (ImageButton) view.findViewById(R.id.imgbtnadd);
			holder.imgbtnminus = (ImageButton) view
					.findViewById(R.id.imgbtnminus);
			view.setTag(holder);  
			Button btn_cp = (Button)view.findViewById(R.id.btn_cp);
			// mutate() gives this button its own drawable state, so the colour change does not
			// reach other views built from the same resource.
			GradientDrawable drable = (GradientDrawable) btn_cp.getBackground().mutate();
			drable.setColor(Constants.HEADER_COLOR);
			drable.setStroke(1, Color.parseColor("#a3a2a1"));
			btn_cp.setBackgroundDrawable(drable); 
			
		} else
			holder = (ViewHolder) view.getTag();
		
		// India shows credit points to two decimals and the price as "Rs 250.00"; elsewhere the
		// raw credit points and the price divided by 60, so 250 shows as "$ 4.17".
		if(Constants.COUNTRY_NAME.equalsIgnoreCase("INDIA")){
			holder.tvcreditpoint.setText(String.format("%.02f", Float.valueOf(arrlstCreditPrice
					.get(position).getCreditPoints())) + "");
			float value=Float.parseFloat(arrlstCreditPrice.get(position).getPriceValue().trim());
			holder.tvprice.setText("Rs "+ String.format("%.02f", value)+ "");
		}else{
			holder.tvcreditpoint.setText(arrlstCreditPrice
					.get(position).getCreditPoints()+ "");
			float value=Float.parseFloat(arrlstCreditPrice.get(position).getPriceValue().trim());
			holder.tvprice.setText("$ "+ String.format("%.02f", (value/60.0))+ "");
		} 
		
		holder.imgbtnadd.setOnClickListener(this);
		holder.imgbtnminus.setOnClickListener(this);
		holder.radioButton.setOnClickListener(this);
		// The row position is stored as a string tag, and onClick parses it back to find the row
		// and its credit id.
		holder.radioButton.setTag("" + position);
		// Reset to off on every bind because a recycled view keeps the previous row's image; only
		// the row whose flag is set is switched on.
		holder.radioButton.setBackgroundResource(R.drawable.imgcheckbox_off);
		holder.imgbtnadd.setEnabled(quantityrowenable[position]);
		holder.imgbtnminus.setEnabled(quantityrowenable[position]);
		holder.edquantity.setEnabled(quantityrowenable[position]);
		if (quantityrowenable[position])
			holder.radioButton.setBackgroundResource(R.drawable.imgcheckbox_on);
 
		holder.edquantity.setFilters(new InputFilter[] { new InputFilterMinMax(
				"0", "10") });
		// Recalculates the totals from the quantity field whenever its text changes.
		holder.edquantity.addTextChangedListener(new GenericTextWatcher(
				holder.edquantity));
		return view;
	}

	@Override
	public void onClick(View v) {
		// Any parse failure, such as an empty quantity field, is printed here and ends the click
		// with the totals unchanged.
		try {
			switch (v.getId()) {
			case R.id.chkbox:
				// The check image's parent is the row, so the credit, price and quantity views are
				// looked up beneath it.
				View row = (View) v.getParent();
				TextView tvcp = (TextView) row.findViewById(R.id.tvcreditpoint);
				TextView tvp = (TextView) row.findViewById(R.id.tvprice);
				EditText edQuantity = (EditText) row
						.findViewById(R.id.edquantity); 
				Log.e("the str price is  ", "price  " + tvp.getText().toString()+"  credit point  "+tvcp.getText().toString());
				try {
					// Credit text can carry decimals such as "100.00"; it is parsed as a float and
					// truncated to an int.
					Constants.CREDIT_POINTS = (int) Float.parseFloat(tvcp
							.getText().toString());
					Constants.QUANTITY = 1;
					
					if(Constants.COUNTRY_NAME.equalsIgnoreCase("INDIA")){
						// Removes the currency prefix before parsing, so "Rs 250.00" gives 250.0
						// and "$ 4.17" gives 4.17.
						Constants.CREDIT_PRICE = Float.parseFloat(tvp
								.getText().toString().replace("Rs", "").trim());
					}else{
						Constants.CREDIT_PRICE = Float.parseFloat(tvp
								.getText().toString().replace("$", "").trim());
					} 
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// Clears the quantity of the row clicked before, which may be this same row.
				if (edt_previous != null) {
					edt_previous.setText("0");
				}

				// true when the clicked row is the one already selected, so it gets deselected
				boolean enable = false;
				int rowno = Integer.parseInt(v.getTag().toString());
				// Finds the first set flag and stops there; with flags [F,T,F], a click on row 1
				// gives true and deselects, and a click on row 2 gives false and selects row 2.
				for (int i = 0; i < quantityrowenable.length; i++) {
					if (!quantityrowenable[i]) {
						enable = false;
					} else {
						if (rowno == i)
							enable = true;
						else
							enable = false;
						break;
					}
				}
				if (enable) {
					// Deselection puts the credit and price totals back to zero and the quantity
					// to 0.
					totalcreditpoint.setText(String.format("%.02f", 0f) + "");
					if(Constants.COUNTRY_NAME.equalsIgnoreCase("INDIA")){
						totalpriceDollar.setText("$ " + 0 + " (USD)");

						totalprice.setText("Rs " + String.format("%.02f", 0f));
					}else{
						totalprice.setText("$ " + 0);
					}
					
					edQuantity.setText("0");
					intQuantity = 0;
					setRowEnablety(-1);
				} else {
					String str_p = tvcp.getText().toString();
					float cp_float = Float.parseFloat(str_p); 
					// Splits on the space after "Rs" or "$" and keeps the number.
					String substr = tvp.getText().toString().split(" ")[1].trim();
					float p = Float.parseFloat(substr); 
					totalcreditpoint.setText(String.format("%.02f", cp_float)
							+ "");
					if(Constants.COUNTRY_NAME.equalsIgnoreCase("INDIA")){
						
						totalprice.setText("Rs " + String.format("%.02f", p));
						// India also shows a dollar figure, the price divided by 60; Rs 250.00
						// becomes $ 4.17.
						totalpriceDollar.setText("$ " + String.format("%.02f", (p/60.0)) + " (USD)");
					}else{
						
						totalprice.setText("$ " + p);
					}
					edQuantity.setText("1");
					intQuantity = 1;
					strCPID = arrlstCreditPrice.get(rowno).getCreditId();
					setRowEnablety(rowno);

				}
				// The flags decide the final image, because notifyDataSetChanged rebinds every
				// visible row from them, so a deselected row shows off after the rebind.
				v.setBackgroundResource(R.drawable.imgcheckbox_on);
				edt_previous = edQuantity;
				notifyDataSetChanged();
				break;

			case R.id.imgbtnminus:
				// Add and minus sit in an inner container beside the quantity field; the credit
				// and price texts are found one level up, in the row.
				View parent = (View) v.getParent();
				View grandParent = (View) parent.getParent();
				EditText edquantity = (EditText) parent
						.findViewById(R.id.edquantity);
				TextView tvcreditpoint = (TextView) grandParent
						.findViewById(R.id.tvcreditpoint);
				TextView tvprice = (TextView) grandParent
						.findViewById(R.id.tvprice);
				float cp_float = Float.parseFloat(tvcreditpoint.getText()
						.toString());
				int str_cp = (int)cp_float;
				// Taking the part after the space works for both "Rs 250.00" and "$ 4.17".
				String substr = tvprice.getText().toString().split(" ")[1].trim();
				Float price = Float.parseFloat(substr); 
				int val = Integer.parseInt(edquantity.getText().toString());
				Constants.CREDIT_POINTS = str_cp;
				Constants.CREDIT_PRICE = price;
				// Minus stops at 1. At 1 the field is disabled instead of lowered. The credit
				// point total and the price are multiplied by the quantity.
				if (val > 1) {
					val--;
					Constants.QUANTITY = val;
					intQuantity = val;
					edquantity.setEnabled(true);
					edquantity.setText(val + "");
					// Totals are the unit values times the quantity; for 100 credits at Rs 250,
					// going from 3 to 2 gives 200.00, Rs 500.00 and $ 8.33.
					int creditpoint = str_cp * val;
					price = price * val;
					totalcreditpoint.setText(String.format("%.02f", (float) creditpoint)
							+ "");
					if(Constants.COUNTRY_NAME.equalsIgnoreCase("INDIA")){
					
						totalpriceDollar.setText("$ " + String.format("%.02f", (price/60.0)) + " (USD)");
						
						totalprice.setText("Rs " + String.format("%.02f", price));
					}else{
						// Outside India the total uses the float's default text rather than two
						// fixed decimals.
						totalprice.setText("$ " + price);
					}
				} else {
					edquantity.setEnabled(false);
				}
				break;

			case R.id.imgbtnadd:
				parent = (View) v.getParent();
				grandParent = (View) parent.getParent();
				edquantity = (EditText) parent.findViewById(R.id.edquantity);
				tvcreditpoint = (TextView) grandParent
						.findViewById(R.id.tvcreditpoint);
				tvprice = (TextView) grandParent.findViewById(R.id.tvprice);
				
				cp_float = Float.parseFloat(tvcreditpoint.getText().toString());
				str_cp = (int)cp_float;
				substr = tvprice.getText().toString().split(" ")[1].trim();
				price = Float.parseFloat(substr); 
				val = Integer.parseInt(edquantity.getText().toString());
				Constants.CREDIT_POINTS = str_cp;
				Constants.CREDIT_PRICE = price;
				// Add goes up to 10; at 10 the field is disabled instead of raised, mirroring the
				// stop at 1 for minus.
				if (val < 10) {
					val++;
					Constants.QUANTITY = val;
					intQuantity = val;
					edquantity.setEnabled(true);
					edquantity.setText(val + "");
					int creditpoint = str_cp * val;
					price = price * val;
					totalcreditpoint.setText(String.format("%.02f", (float) creditpoint)
							+ "");
					if(Constants.COUNTRY_NAME.equalsIgnoreCase("INDIA")){
						
						totalpriceDollar.setText("$ " + String.format("%.02f", (price/60.0)) + " (USD)");
						
						totalprice.setText("Rs " + String.format("%.02f", price));
					}else{
						totalprice.setText("$ " + price);
					}
				} else {
					edquantity.setEnabled(false);
				}
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Parses the shown credit total, so "200.00" gives 200.0; text that is not a number throws
	 * NumberFormatException.
	 */
	public float getCreditPoint() {
		return Float.parseFloat(totalcreditpoint.getText().toString());
	}

	class ViewHolder {
		private ImageView radioButton;
		private TextView tvcreditpoint;
		private TextView tvprice;
		private EditText edquantity;
		private ImageButton imgbtnadd, imgbtnminus;
	}

	/**
	 * Bound to one quantity field; it recomputes that row's totals from whatever is typed.
	 */
	private class GenericTextWatcher implements TextWatcher {

		private View view;

		private GenericTextWatcher(View view) {
			this.view = view;
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		public void afterTextChanged(Editable str) {
			switch (view.getId()) {
			case R.id.edquantity:
				try {
					View parent = (View) view.getParent();
					View grandParent = (View) parent.getParent();
					EditText edquantity = (EditText) parent
							.findViewById(R.id.edquantity);
					TextView tvcreditpoint = (TextView) grandParent
							.findViewById(R.id.tvcreditpoint);
					TextView tvprice = (TextView) grandParent
							.findViewById(R.id.tvprice);

					float cp_float = Float.parseFloat(tvcreditpoint.getText()
							.toString());
					int str_cp = (int)cp_float;

					Log.e("the str price is  ", "price  " + tvprice.getText().toString()+"  credit point  "+tvcreditpoint.getText().toString());
 
					String substr;
					// Cuts the first two characters from "Rs 250.00", leaving " 250.00", which
					// Float.parseFloat accepts because it trims whitespace; outside India only "$"
					// is removed.
					if(Constants.COUNTRY_NAME.equalsIgnoreCase("INDIA")){
						substr = tvprice.getText().toString().substring(2);
					}else{
						substr = tvprice.getText().toString().substring(1);
					} 
					
					float price = Float.parseFloat(substr);
					edquantity.setEnabled(true);
					// Empty text makes parseInt throw, which the catch below prints, leaving the
					// totals as they were.
					int val = Integer.parseInt(edquantity.getText().toString());
					// A typed value below 10 updates the totals and QUANTITY; a value of 10
					// disables the field without touching the totals.
					if (val < 10) {
						edquantity.setEnabled(true);
						Constants.QUANTITY = val;
						intQuantity = val;
						int creditpoint = str_cp * val;
						price = price * val;
						totalcreditpoint.setText(String.format("%.02f",
								(float) creditpoint) + "");
						
						if(Constants.COUNTRY_NAME.equalsIgnoreCase("INDIA")){
							totalprice.setText("Rs " + String.format("%.02f", price));
							
							totalpriceDollar.setText("$ " + String.format("%.02f", (price/60.0)) + " (USD)");
						}else{
							totalprice.setText("$ " + price);
						} 
					} else
						edquantity.setEnabled(false);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;

			default:
			}
		}
	}

}

/*
 * Lists credit purchase history records, one row each, showing a 1-based serial number, a
 * reformatted purchase date, points purchased, points debited and balance. While binding rows it
 * also hides BuyCredit's static "no record" layout when that layout exists.
 */
package com.ixritix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixritix.UI.mobile.BuyCredit;
import com.ixritix.UI.mobile.R;
import com.ixritix.collection.CreditPurchaseHistory;
import com.ixritix.comman.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AdapterCreditPurchaseHistory extends BaseAdapter {
	private ArrayList<CreditPurchaseHistory> arrlstCreditPurchaseHistory;
	private Context context;
	private LayoutInflater inflater;

	public AdapterCreditPurchaseHistory(Context ctx, ArrayList<CreditPurchaseHistory> arrlstCreditPurchaseHistory) {
		context = ctx;
		this.arrlstCreditPurchaseHistory = arrlstCreditPurchaseHistory;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return arrlstCreditPurchaseHistory.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.adaptercreditpurchasehistory, null);
			// The typeface is set only when a row is first inflated, since recycled rows keep it.
			holder.tvSno = (TextView) view.findViewById(R.id.tvsno);
			holder.tvDate = (TextView) view.findViewById(R.id.tvdate);
			holder.tvDate.setTypeface(Constants.ROBOTO_REGULAR);
			holder.tvPurchaed = (TextView) view.findViewById(R.id.tvpurchased);
			holder.tvPurchaed.setTypeface(Constants.ROBOTO_REGULAR);
			holder.tvAssigned = (TextView) view.findViewById(R.id.tvassigned);
			holder.tvAssigned.setTypeface(Constants.ROBOTO_REGULAR);
			holder.tvBalance = (TextView) view.findViewById(R.id.tvbalance);
			holder.tvBalance.setTypeface(Constants.ROBOTO_REGULAR);
			view.setTag(holder);
		} else
			holder = (ViewHolder) view.getTag();
		// Hides the shared "no record" layout on BuyCredit whenever a row binds. An empty list
		// binds no rows, so that layout stays as it was. CreditPurchaseHistory has no such layout.
		if (BuyCredit.ll_norecord != null)
			BuyCredit.ll_norecord.setVisibility(View.GONE);
		CreditPurchaseHistory obj = arrlstCreditPurchaseHistory.get(position);
		// Serial numbers start at 1, so position 0 shows "1".
		holder.tvSno.setText((position + 1) + "");
		holder.tvDate.setText(parsedate(obj.getPurchase_date()));
		holder.tvPurchaed.setText(obj.getPoints_purchased());
		holder.tvAssigned.setText(obj.getPoints_debit());
		holder.tvBalance.setText(obj.getBalance());
		return view;
	}

	public class ViewHolder {
		private TextView tvSno;
		private TextView tvDate;
		private TextView tvPurchaed;
		private TextView tvAssigned;
		private TextView tvBalance;
	}

	@SuppressLint("SimpleDateFormat")
	public String parsedate(String value) {
		String str = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf_without_time = new SimpleDateFormat("dd MMM yyyy");
		
		try {
			Calendar cal = Calendar.getInstance();
			Date date = sdf.parse(value);
			str=sdf_without_time.format(date);
			cal.setTime(date);
			
		} catch (Exception e) {
			str = "Problem in Date Format";
		}
		return str;
	}
	
}

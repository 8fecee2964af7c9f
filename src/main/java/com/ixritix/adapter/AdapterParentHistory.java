/*
 * Renders a credit history table with one row per CreditPurchaseAssignHistoryObject. Each row
 * shows a serial number, date, purchased and assigned amounts, the user assigned to and the
 * balance. A row is either an assignment or a purchase, and the columns that do not apply show
 * "--". Rows are recycled through a view holder stored in the row's tag.
 */
package com.ixritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.CreditPurchaseAssignHistoryObject;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class AdapterParentHistory extends BaseAdapter {

	/**
	 * The adapter holds the caller's list, not a copy, so getCount and getView see its current
	 * contents.
	 */
	private ArrayList<CreditPurchaseAssignHistoryObject>	arrlstCreditAssignPurchaseHistory;
	private LayoutInflater inflater;
	private Context context;

	public AdapterParentHistory(Context ctx,
			ArrayList<CreditPurchaseAssignHistoryObject> arrlstCreditAssignPurchaseHistory) {
		context = ctx;
		this.arrlstCreditAssignPurchaseHistory = arrlstCreditAssignPurchaseHistory;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return arrlstCreditAssignPurchaseHistory.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder mHolder;
		if (vi == null) {
			mHolder = new ViewHolder();
			vi = inflater.inflate(R.layout.adapter_parent_history, null);
			mHolder.tvSno 			= (TextView) vi.findViewById(R.id.sr_no);
			mHolder.tvDate 			= (TextView) vi.findViewById(R.id.date);
			mHolder.tvPurchaed 		= (TextView) vi.findViewById(R.id.purchased);
			mHolder.tvAssigned 		= (TextView) vi.findViewById(R.id.assigned);
			mHolder.tvBalance 		= (TextView) vi.findViewById(R.id.balance);
			mHolder.tvassigento		= (TextView) vi.findViewById(R.id.assigned_to);
			
			// Typefaces are set only when a row is inflated, since a recycled row keeps them.
			mHolder.tvSno.setTypeface(Constants.TYPEFACE_NEUE_BOLD);
			mHolder.tvDate.setTypeface(Constants.TYPEFACE_NEUE_BOLD);
			mHolder.tvPurchaed.setTypeface(Constants.TYPEFACE_NEUE_BOLD);
			mHolder.tvAssigned.setTypeface(Constants.TYPEFACE_NEUE_BOLD);
			mHolder.tvBalance.setTypeface(Constants.TYPEFACE_NEUE_BOLD);
			mHolder.tvassigento.setTypeface(Constants.TYPEFACE_NEUE_BOLD);
			vi.setTag(mHolder);
		}else  {
			mHolder = (ViewHolder) vi.getTag();
		}
		
		CreditPurchaseAssignHistoryObject obj = arrlstCreditAssignPurchaseHistory.get(position);

		// Serial numbers are 1-based: position 0 shows "1" and position 9 shows "10".
		int sno = position;
		mHolder.tvSno.setText(new StringBuilder(String.valueOf(sno + 1)).toString());
		
		mHolder.tvDate.setText(obj.getStr_Transaction_Date());
		mHolder.tvBalance.setText(obj.getStr_Balance());
		// "1" marks an assignment of credits; otherwise the row is a purchase
		if (obj.getIsAssign().equalsIgnoreCase("1")) {
			mHolder.tvAssigned.setText(obj.getStr_Credit_Points());
			mHolder.tvassigento.setText(obj.getStr_User_name());
			mHolder.tvPurchaed.setText("--");
		}else{
			mHolder.tvPurchaed.setText(obj.getStr_Credit_Points());
			mHolder.tvassigento.setText("--");
			mHolder.tvAssigned.setText("--");
		}
		return vi;
	}
	
	/**
	 * Each field is looked up once per inflated row and then reused on every rebind.
	 */
	private class ViewHolder {
		private TextView tvSno;
		private TextView tvDate;
		private TextView tvPurchaed;
		private TextView tvAssigned;
		private TextView tvBalance;
		public TextView tvassigento;
	}

}

/*
 * Renders reward redemption history rows, showing the request date, product code, quantity,
 * points, order number and order status of each RewardRedeemHistory entry. Row views are inflated
 * once and recycled through a ViewHolder kept in the view tag. Each bind hides RewardHistory's
 * static no-record layout. As a result, the placeholder disappears as soon as the list produces
 * any row, and it stays as RewardHistory left it when the list is empty.
 */
package com.ixritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.UI.mobile.RewardHistory;
import com.ixritix.collection.RewardRedeemHistory;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class AdapterRewardRedeemHistory extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<RewardRedeemHistory> arrlstRewardRedeemHistory;
	public AdapterRewardRedeemHistory(Context ctx, ArrayList<RewardRedeemHistory> arrlstRewardRedeemHistory) {
		context = ctx;
		this.arrlstRewardRedeemHistory = arrlstRewardRedeemHistory;

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return arrlstRewardRedeemHistory.size();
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
		ViewHolder holder;
		View view = convertView;
		// Lookup and font setup happen only for a newly inflated row; afterwards the holder from
		// the tag is reused.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.adapterrewardredeemhistory, null);
			holder.tvSno = (TextView) view.findViewById(R.id.tvsno);
			holder.tvSno.setTypeface(Constants.ROBOTO_REGULAR);

			holder.tvDate = (TextView) view.findViewById(R.id.tvdate);
			holder.tvDate.setTypeface(Constants.ROBOTO_REGULAR);

			holder.tvProductname = (TextView) view.findViewById(R.id.tvproductname);
			holder.tvProductname.setTypeface(Constants.ROBOTO_REGULAR);

			holder.tvqty = (TextView) view.findViewById(R.id.tvqty);
			holder.tvqty.setTypeface(Constants.ROBOTO_REGULAR);

			holder.tvrewardpoints = (TextView) view.findViewById(R.id.tvrewardpoint);
			holder.tvrewardpoints.setTypeface(Constants.ROBOTO_REGULAR);
			
			holder.tvorderno = (TextView) view.findViewById(R.id.tvorderno);
			holder.tvorderno.setTypeface(Constants.ROBOTO_REGULAR);
			
			holder.tvorderstatus = (TextView) view.findViewById(R.id.tvorderstatus);
			holder.tvorderstatus.setTypeface(Constants.ROBOTO_REGULAR);
			
			view.setTag(holder);
		}else {
			holder = (ViewHolder) view.getTag();
		}
		
		// RewardHistory must have created this static layout before the list binds its first row,
		// or this line throws NullPointerException.
		RewardHistory.ll_norecord_reedem.setVisibility(View.GONE);
		
		// The entry is fetched once and reused for all six bound fields.
		RewardRedeemHistory obj = arrlstRewardRedeemHistory.get(position);
		holder.tvDate.setText(obj.getRequestDate());
		holder.tvProductname.setText(obj.getProductCode());
		holder.tvqty.setText(obj.getQuantity());
		holder.tvrewardpoints.setText(obj.getRewardPoints());
		holder.tvorderno.setText(obj.getOrderNo());
		holder.tvorderstatus.setText(obj.getOrderStatus());
		
		return view;
	}
	
	private class ViewHolder {
		private TextView tvSno,tvDate,tvProductname,tvqty,tvrewardpoints,tvorderno,tvorderstatus;
		

		
	}

}

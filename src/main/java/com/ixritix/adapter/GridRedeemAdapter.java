/*
 * Shows redeemable products as grid cells, and tapping a filled cell opens a RedeemDetailDialog
 * for its product. The grid has at least 12 cells, and the cells past the list end are shown blank
 * and cannot be clicked. Each bound cell starts a DownloadImage task that loads the product image
 * into the cell's ImageView, with the cell's progress bar passed to it. The Product is stored as
 * the tag of the name TextView, and the click handler reads it back from there.
 */
package com.ixritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.UI.mobile.RedeemDetailDialog;
import com.ixritix.collection.Product;
import com.ixritix.comman.Constants;
import com.ixritix.comman.DownloadImage;
import com.ixritix.comman.ParentActivity;

import java.util.ArrayList;

public class GridRedeemAdapter extends BaseAdapter implements
		View.OnClickListener {
	private Context context;
	/**
	 * This field is static and is shared by all instances, and each constructor replaces it.
	 */
	private static LayoutInflater inflater = null;
	private ArrayList<Product> arrlstProduct;

	private ParentActivity activity;

	public GridRedeemAdapter(Context context,
			ArrayList<Product> arrlstProduct, ParentActivity activity) {
		this.activity = activity;
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrlstProduct = arrlstProduct;
	}

	/**
	 * Returns the product count, but never less than 12. For example, 4 products give 12 cells and
	 * 20 products give 20.
	 */
	@Override
	public int getCount() {
		return arrlstProduct.size() > 12 ? arrlstProduct.size() : 12;
	}

	@Override
	public Object getItem(int position) {

		return arrlstProduct.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder;
		// Rows are recycled without checking what they showed before. The else branch below blanks
		// every field, so a recycled row cannot carry old product data into a padding slot.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.row_redeemitem, null);
			holder = new ViewHolder();
			holder.tvProductName = (TextView) vi
					.findViewById(R.id.tv_productname);
			holder.tvProductName.setTypeface(Constants.ROBOTO_REGULAR);
			holder.tvRewardPoint = (TextView) vi.findViewById(R.id.tv_rp);
			holder.tvRewardPoint.setTypeface(Constants.ROBOTO_REGULAR);
			holder.ivProduct = (ImageView) vi.findViewById(R.id.iv_product);
			holder.pb = (ProgressBar) vi.findViewById(R.id.progressBar1);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		if (position < arrlstProduct.size()) {
			holder.pb.setVisibility(View.GONE);
			holder.tvProductName.setText(arrlstProduct.get(position)
					.getProductName());
			holder.tvProductName.setTag(arrlstProduct.get(position));
			holder.tvRewardPoint.setText("RP "
					+ arrlstProduct.get(position).getRewardPoints());
			// A new DownloadImage task is started each time the cell is bound, including when a
			// recycled row is bound again.
			new DownloadImage(context, holder.ivProduct, holder.pb)
					.execute(arrlstProduct.get(position).getImageUrl());
			vi.setOnClickListener(this);
			holder.tvProductName.setTag(arrlstProduct.get(position));
		} else {
			holder.tvProductName.setText("");
			holder.tvProductName.setTag(null);
			holder.tvRewardPoint.setText("");
			holder.ivProduct.setImageDrawable(null);
			vi.setOnClickListener(null);
		}
		return vi;
	}

	@Override
	public void onClick(View v) {
		showPackageDetailPopOver(v);
	}

	/**
	 * The product comes from the tag of the tapped row's name TextView. Only filled cells have a
	 * click listener, so that tag is set whenever this method runs.
	 */
	private void showPackageDetailPopOver(View v) {
		TextView tvProductName = (TextView) v
				.findViewById(R.id.tv_productname);
		Product objProduct = (Product) tvProductName.getTag();
		RedeemDetailDialog redeemDetailDialog = new RedeemDetailDialog(context,
				objProduct, activity);
		redeemDetailDialog.show();
	}

	private class ViewHolder {
		TextView tvProductName;
		TextView tvRewardPoint;
		ImageView ivProduct;
		ProgressBar pb;

	}
}

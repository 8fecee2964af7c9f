/*
 * Lists cart products, each with its name, reward points, quantity, the row's point total, a
 * delete button, an image and a seek bar that sets the quantity. Reward points and quantity are
 * held as strings and parsed at each bind, so a non-numeric value makes getView throw
 * NumberFormatException. The hosting Context must implement View.OnClickListener and
 * SeekBar.OnSeekBarChangeListener. It reads the product id from the delete button's tag and the
 * row index from the seek bar's tag, then calls updateSeekBar to store the new quantity.
 */
package com.ixritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.Product;
import com.ixritix.comman.Constants;
import com.ixritix.comman.DownloadImage;

import java.util.ArrayList;

public class AdapterCartProduct extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<Product> arrlstProduct;
	
	public AdapterCartProduct(Context ctx, ArrayList<Product> arrlstProduct, TextView tvgrandTotal,TextView tvrp)
	{
		this.context=ctx;
		this.arrlstProduct=arrlstProduct;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}
	
	
	@Override
	public int getCount() {
		return arrlstProduct.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		ViewHolder holder;
		if(row==null)
		{
			holder = new ViewHolder();
			row=inflater.inflate(R.layout.adaptercart, null);
			holder.tvProductname=(TextView) row.findViewById(R.id.tvproductname);
			holder.tvProductcp=(TextView) row.findViewById(R.id.tvproductcp);
			holder.tvQuantity=(TextView) row.findViewById(R.id.tvquantity);
			holder.tvTotalPoint=(TextView) row.findViewById(R.id.tvtotalpoint);
			holder.tvMaxQuantity=(TextView) row.findViewById(R.id.tvmaxquantity);
			holder.btnDelete=(Button) row.findViewById(R.id.btndelete);
			holder.imgProduct=(ImageView) row.findViewById(R.id.imgproduct);
			holder.seekbar=(SeekBar) row.findViewById(R.id.seekBar);
			
			row.setTag( holder);
		}
		else
		{
			holder=(ViewHolder) row.getTag();
		}
		Product obj=arrlstProduct.get(position);
		holder.tvProductname.setText(obj.getProductName());
		holder.tvProductname.setTypeface(Constants.ROBOTO_MEDIUM);
		holder.tvProductcp.setText("RP "+obj.getRewardPoints());
		holder.tvProductcp.setTypeface(Constants.ROBOTO_MEDIUM);
		holder.tvQuantity.setText("Quantity : "+obj.getQuantity());
		
			int objrp=Integer.parseInt(obj.getRewardPoints());
			int objquantity=Integer.parseInt(obj.getQuantity());
			
			// The row total is points times quantity, so RP "25" with quantity "4" shows 100.
			int totalpoint=objrp*objquantity;
			holder.tvTotalPoint.setText(""+totalpoint);
			holder.tvMaxQuantity.setText("(100)");
		
		
		
		// Starts a new DownloadImage task for the product image on every bind, recycled rows
		// included.
		new DownloadImage(context, holder.imgProduct, null).execute(obj.getImageUrl());
		
		holder.btnDelete.setOnClickListener((View.OnClickListener) context);
		holder.btnDelete.setTag(obj.getProductId());

		holder.seekbar.setMax(100);
		holder.seekbar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) context);
		holder.seekbar.setTag(position);
		// The listener is attached before setProgress, so binding a recycled bar whose progress
		// differs can call the host's onProgressChanged with fromUser false. SeekBar clamps
		// quantities above the max of 100.
		holder.seekbar.setProgress(objquantity);
		
		return row;
	}
	
	/**
	 * Stores the quantity back into the product as a string but does not redraw, so the new total
	 * appears only on the next rebind.
	 */
	public void updateSeekBar(int pos , int quantity) {
		Product objProduct = arrlstProduct.get(pos);
		objProduct.setQuantity(""+quantity);
		
	}
	
	private class ViewHolder
	{
		private TextView tvProductname,tvProductcp,tvQuantity,tvTotalPoint,tvMaxQuantity;
		private Button btnDelete;
		private ImageView imgProduct;
		private SeekBar seekbar;
	}
	
	/**
	 * Returns the adapter's own list, not a copy, so quantities set through updateSeekBar show up
	 * for the caller.
	 */
	public ArrayList<Product> getProductArrayList()
	{
		return arrlstProduct;
	}
}

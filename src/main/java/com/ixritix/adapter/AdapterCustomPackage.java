/*
 * Lists Package records, one row each, showing the code, grade, exam pattern, a count of the
 * package's tests read from the database, reward points and price. The download button and price
 * view send their clicks to the Context, which must be a View.OnClickListener, and each carries
 * its Package as a tag so the handler knows which row was used.
 */
package com.ixritix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.Package;
import com.ixritix.collection.PackageTests;
import com.ixritix.comman.Constants;
import com.image.cache.ImageLoader;

import java.util.ArrayList;

public class AdapterCustomPackage extends BaseAdapter {
	private ArrayList<Package> arrlstPackage;
	private Context context;
	private LayoutInflater inflater;

	/**
	 * The Context passed here is later cast to View.OnClickListener in getView, so one that does
	 * not implement it causes a ClassCastException on the first bind.
	 */
	public AdapterCustomPackage(Context ctx, ArrayList<Package> arrlstPackage) {
			context = ctx;
			this.arrlstPackage = arrlstPackage;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			loader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return arrlstPackage.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	ImageLoader loader;
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.adaptercustompackage, null);
			holder.tvCustomPackageCode = ((TextView) view.findViewById(R.id.tvcustompackagecode));
			holder.tvGrade = (TextView) view.findViewById(R.id.tvgrade);
			holder.tvExampattern = (TextView) view.findViewById(R.id.tvexampattern);
			holder.tvTest = (TextView) view.findViewById(R.id.tvtest);
			holder.tvRewardPoint = (TextView) view.findViewById(R.id.tvrewardpoint);
			holder.btnDownload = (Button) view.findViewById(R.id.btndownload);
			holder.btnCreditPoint=  (TextView) view.findViewById(R.id.btncp);
			view.setTag(holder);
			// The grey background and the tinted button are set only at inflation and stay with
			// the view when it is recycled.
			holder.lin_packageprice = (LinearLayout)view.findViewById(R.id.lin_packageprice);
			holder.lin_packageprice.setBackgroundColor(Color.LTGRAY);
			Button imgcp = (Button)view.findViewById(R.id.imgcp); 
			// mutate() keeps this tint on this button's drawable, so other views built from the
			// same resource keep their own colour.
			GradientDrawable drable = (GradientDrawable) imgcp.getBackground().mutate();
			drable.setColor(Constants.HEADER_COLOR);
			drable.setStroke(1, Color.parseColor("#a3a2a1"));
			imgcp.setBackgroundDrawable(drable); 
		} else
			holder = (ViewHolder) view.getTag();
		Package obj = arrlstPackage.get(position);
		holder.tvCustomPackageCode.setText(obj.getPackageCode());
		holder.tvGrade.setText("Grade : "+obj.getGradeName());
		holder.tvExampattern.setText("Exam Pattern : "+obj.getExamPatternName());
		// Runs a database query on every bind, just to count the package's tests.
		ArrayList<PackageTests> arrlstPackageTest = Constants.DB_CONNECTOR.getPackageTest(obj.getPackageId());
		holder.tvTest.setText("Test : "+arrlstPackageTest.size());
		holder.tvRewardPoint.setText("Reward Point : "+obj.getRewardPoints());
		holder.btnDownload.setOnClickListener((View.OnClickListener) context);
		// Only a price of exactly "0" (case-insensitive) shows as "Free"; any other text, such as
		// "0.00", is shown as it is.
		if(obj.getPrice().equalsIgnoreCase("0"))
		holder.btnCreditPoint.setText("Free");
		else
		holder.btnCreditPoint.setText(obj.getPrice());	
		holder.btnCreditPoint.setOnClickListener((View.OnClickListener) context);
		// The Package tag lets the shared click handler read the row's package without knowing its
		// position.
		holder.btnDownload.setTag(obj);
		holder.btnCreditPoint.setTag(obj);
		return view;
	}

	private class ViewHolder {
		public ImageView ivPackage;
		private TextView tvCustomPackageCode;
		private TextView tvGrade;
		private TextView tvExampattern;
		private TextView tvTest;
		private TextView tvRewardPoint;
		private Button btnDownload;
		private TextView btnCreditPoint;
		private LinearLayout lin_packageprice;
	}

}

/*
 * Shows study packages as grid cells and opens a detail dialog when one is tapped. The grid always
 * has at least 12 cells, or 9 on five-inch devices, and positions past the end of the list are
 * left as empty padding cells. getView fills each real cell from its Package and the database, and
 * stores that Package on the package-code TextView. onClick later reads it back from there and
 * stores its id in Constants.SELECTED_PACKAGE_ID before opening the dialog. Cell images come from
 * the package folder on the device once the package is downloaded, and from ImageLoader otherwise.
 */
package com.ixritix.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixritix.UI.mobile.PackageDetailDialog;
import com.ixritix.UI.mobile.R;
import com.ixritix.collection.Package;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.image.cache.ImageLoader;

import java.util.ArrayList;

public class GridPackageAdapter extends BaseAdapter implements View.OnClickListener {
	private Context context;
	/**
	 * This field is static, so all instances share one inflater, and each constructor call
	 * replaces it.
	 */
	private static LayoutInflater inflater = null;
	private ArrayList<Package> arrlstPackage;
	private ParentActivity activity;
	ImageLoader loader;
	public GridPackageAdapter(Context context, ArrayList<Package> arrlstPackage,ParentActivity activity) {
		this.activity = activity;
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrlstPackage = arrlstPackage;
		loader = new ImageLoader(context);
	}
	/**
	 * Returns the list size, but never less than 12, or 9 when Constants.DEVICE_FIVE_INCH is set.
	 * For example, 5 packages give 12 cells (7 of them padding), and 15 packages give 15 cells.
	 */
	@Override
	public int getCount() {
		int getCount=12;
		if(Constants.DEVICE_FIVE_INCH){
			getCount=9;
			if(arrlstPackage!=null){
				if(arrlstPackage.size()>9)
				{
					getCount=arrlstPackage.size();	
				}
			}
		}else{
			if(arrlstPackage!=null){
				if(arrlstPackage.size()>12)
				{
					getCount=arrlstPackage.size();	
				}
			}
		}
		return getCount;
	}

	@Override
	public Object getItem(int position) {

		return arrlstPackage.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder;
		// A padding cell is any position at or beyond the list size, or every position when the
		// list is null.
		boolean isPadding = arrlstPackage == null || position >= arrlstPackage.size();
		// A recycled view whose package-code tag is non-null last showed a real package. For a
		// padding cell a fresh row is inflated instead, so that old package data does not appear
		// in the empty slot.
		if (convertView == null || (isPadding
				&& ((ViewHolder) convertView.getTag()).tvPackageCode.getTag() != null)) {
			vi = inflater.inflate(R.layout.row_packageitem, null);
			holder = new ViewHolder();
			holder.tvPackageCode = (TextView) vi
					.findViewById(R.id.tv_packagecode);
			holder.tvPackageCode.setTypeface(Constants.ROBOTO_MEDIUM);
			holder.tvExampatternName = (TextView) vi
					.findViewById(R.id.tv_subscribername);
			holder.tvExampatternName.setTypeface(Constants.ROBOTO_MEDIUM);
			holder.tvTotalTest = (TextView) vi.findViewById(R.id.tv_totaltest);
			holder.tvTotalTest.setTypeface(Constants.ROBOTO_MEDIUM);
			holder.tvTotalReview = (TextView) vi
					.findViewById(R.id.tv_totalreview);
			holder.tvTotalReview.setTypeface(Constants.ROBOTO_MEDIUM);
			holder.tvRatting = (TextView) vi.findViewById(R.id.tv_ratting);
			holder.tvRatting.setTypeface(Constants.ROBOTO_MEDIUM);
			holder.btnPackagePrice = (TextView) vi
					.findViewById(R.id.btn_packageprice);
			holder.btnPackagePrice.setTypeface(Constants.ROBOTO_MEDIUM);
			holder.ivPackage = (ImageView) vi.findViewById(R.id.iv_package);
			holder.pb = (ProgressBar) vi.findViewById(R.id.progressBar1);
			holder.ratingBar = (RatingBar) vi.findViewById(R.id.ratingBar1);
			holder.ivDownloaded = (TextView) vi.findViewById(R.id.ivdownloaded);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		
		// Padding cells get no data and no click listener here.
		if (arrlstPackage != null && position < arrlstPackage.size()) {
			holder.pb.setVisibility(View.GONE);
			holder.ratingBar.setVisibility(View.VISIBLE);
			holder.btnPackagePrice.setVisibility(View.VISIBLE);
			holder.tvPackageCode.setText(arrlstPackage.get(position)
					.getPackageCode());
			holder.tvExampatternName.setText(arrlstPackage.get(position)
					.getCompanyName());
			// The test count is looked up in the database each time the cell is bound.
			holder.tvTotalTest.setText("Test:"
					+ Constants.DB_CONNECTOR.getTestCount(arrlstPackage.get(position).getPackageId()));
			float rating = Float.parseFloat(arrlstPackage.get(position)
					.getRating());
			// A rating of 0 hides the review count. Any other rating is shown on the bar together
			// with the review text.
			if (rating != 0) {
				holder.ratingBar.setRating(rating);
				holder.tvTotalReview.setVisibility(View.VISIBLE);
				holder.tvTotalReview.setText(arrlstPackage.get(position)
						.getReviews());
			} else {
				holder.tvTotalReview.setVisibility(View.GONE);
			}
			// A price of "0" is shown as "Free". Any other price gets a suffix, so "25" becomes
			// "25 Credits".
			if (arrlstPackage.get(position).getPrice()
					.equalsIgnoreCase("0")) {
				holder.btnPackagePrice.setText("Free");
			} else {
				holder.btnPackagePrice.setText(arrlstPackage.get(position)
						.getPrice() + " Credits");
			}
			boolean isDownloaded=Constants.DB_CONNECTOR.getIsPackageDownloaded(Constants.STUDENTID, arrlstPackage.get(position).getPackageId());
			if(isDownloaded)
			{
				// The local image path is PACKAGE_PATH, then the package id, a slash, and the last
				// segment of the image URL. For example, id "7" with image "x/y/c.png" gives
				// PACKAGE_PATH + "7/c.png". If Drawable.createFromPath returns null, the default
				// image is used instead.
				try {
					String arr[] = arrlstPackage.get(position).getPackageImage().split("/");
					StringBuilder sb = new StringBuilder();
					sb.append(Constants.PACKAGE_PATH).append(arrlstPackage.get(position).getPackageId()).append("/");
					Log.e("Image File location", ""+sb);
					Drawable drawable = Drawable.createFromPath(sb
							+ arr[arr.length - 1]);
					if (drawable != null) {
						holder.ivPackage.setImageDrawable(drawable);
					} else {
						holder.ivPackage
								.setImageResource(R.drawable.defaultpackage);
					}
					// A downloaded package shows the downloaded marker in place of the price
					// button.
					holder.ivDownloaded.setVisibility(View.VISIBLE);
					holder.btnPackagePrice.setVisibility(View.GONE);

					
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			
				}else{
					try{
					holder.pb.setVisibility(View.GONE);
					// The image URL is stored on the ImageView before it is passed to ImageLoader,
					// with defaultpackage given as the fallback resource.
					holder.ivPackage.setTag(arrlstPackage.get(position).getPackageImage());
					loader.DisplayImage(arrlstPackage.get(position).getPackageImage(),
							R.drawable.defaultpackage, holder.ivPackage );
					holder.ivDownloaded.setVisibility(View.GONE);
					}catch(Exception e){	}
			}
			vi.setOnClickListener(this);
			// This tag is read by showPackageDetailPopOver, and getView uses it as the marker of a
			// filled cell.
			holder.tvPackageCode.setTag(arrlstPackage.get(position));
		}
		return vi;
	}

	@Override
	public void onClick(View v) {
		showPackageDetailPopOver(v);
	}
	/**
	 * Works on the tapped row view, where it finds the package-code TextView and takes the Package
	 * from its tag. Packages listed as not downloaded for the current student get a toast. Any
	 * other package is updated in the student's package records, and then PackageDetailDialog is
	 * opened with its static btn_sg_packdesc checked. Any exception is logged and the method
	 * returns.
	 */
	private void showPackageDetailPopOver(View v) {
		try {

		
		TextView tvpackagecode = (TextView) v
				.findViewById(R.id.tv_packagecode);
		Package objPackage = (Package) tvpackagecode.getTag();
		Constants.SELECTED_PACKAGE_ID = objPackage.getPackageId();
		ArrayList<String> packageIds_ = Constants.DB_CONNECTOR.getPackageIdsFromStudentPackageNotDownloaded(Constants.STUDENTID);
		if(packageIds_.contains(Constants.SELECTED_PACKAGE_ID)){
			Toast.makeText(context, "Package either have not get sync or its information have not sent to server.", Toast.LENGTH_LONG).show();
		}else{
			Constants.DB_CONNECTOR.updateStudentPackage(Constants.STUDENTID, objPackage.getPackageId());
			PackageDetailDialog packageDetailDialog = new PackageDetailDialog(
					context, objPackage,activity);
			PackageDetailDialog.btn_sg_packdesc.setChecked(true);
			packageDetailDialog.show();	
		}
		
		

		}
		catch(Exception e){
			Log.e("showPackageDetailPopOver in GridPackageAdapter", e.toString());
			e.printStackTrace();
		}

	}
	/**
	 * Holds the row's child views, so a recycled row does not need findViewById again.
	 */
	private static class ViewHolder {
		TextView tvPackageCode;
		TextView tvExampatternName;
		TextView tvTotalTest;
		TextView tvTotalReview;
		TextView tvRatting;
		TextView btnPackagePrice;
		ImageView ivPackage;
		RatingBar ratingBar;
		ProgressBar pb;
		TextView ivDownloaded;
	}
}

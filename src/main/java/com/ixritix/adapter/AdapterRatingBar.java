/*
 * Builds rows for a list of user reviews, each showing a title, a reformatted date, the reviewer
 * name, the review text and a star rating. Rows are recycled through a ViewHolder stored as the
 * view's tag, and fonts are set only once, when a row is first inflated. Every bind also hides the
 * static no-record layout of PackageDetailDialog, so that dialog must have created it before the
 * list asks for rows.
 */
package com.ixritix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixritix.UI.mobile.PackageDetailDialog;
import com.ixritix.UI.mobile.R;
import com.ixritix.collection.UserReviewRating;
import com.ixritix.comman.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AdapterRatingBar extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	ArrayList<UserReviewRating> arrlstUserReviewRating;
	
	public AdapterRatingBar(Context ctx, ArrayList<UserReviewRating> arrlstUserReviewRating) {
		context = ctx;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrlstUserReviewRating = arrlstUserReviewRating;
	}

	@Override
	public int getCount() {
		return arrlstUserReviewRating.size();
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

		// Children are looked up only when the list has no view to recycle. The holder is cached
		// in the tag so later calls skip findViewById.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.adapter_rating_row, null);
			
			holder.tvTitle = (TextView)view.findViewById(R.id.tvtitle);
			holder.tvTitle.setTypeface(Constants.ROBOTO_MEDIUM);
			
			holder.tvDate = (TextView)view.findViewById(R.id.tvdate);
			holder.tvDate.setTypeface(Constants.ROBOTO_REGULAR);
			
			holder.tvStudentName = (TextView)view.findViewById(R.id.tvstudentname);
			holder.tvStudentName.setTypeface(Constants.ROBOTO_REGULAR);

			holder.tvReview = (TextView)view.findViewById(R.id.tvreview);
			holder.tvReview.setTypeface(Constants.ROBOTO_REGULAR);

			holder.reviewrating = (RatingBar)view.findViewById(R.id.reviewratingbar);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		//ll_norecord_review is static variable of package detail dialog
		PackageDetailDialog.ll_norecord_review.setVisibility(View.GONE);

		holder.tvTitle.setText(arrlstUserReviewRating.get(position).getTitle());
		
		/*---- Set Date in dd MMM yyyy format ----*/
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy"); 
		Date date = null;
		try {
			date = df.parse(arrlstUserReviewRating.get(position).getReviewDate());
		} catch (ParseException e) {

			// If parsing fails, date stays null and the raw date string is shown below.
			e.printStackTrace();
		} 
		
		// The same formatter is reused with the output pattern. A parsed date is therefore printed
		// as day, short month name and four-digit year in the default locale.
		df.applyPattern("dd MMM yyyy");          
		String newDate = date != null ? df.format(date) : arrlstUserReviewRating.get(position).getReviewDate();   
		holder.tvDate.setText("- "+newDate);
		
		holder.tvStudentName.setText("By "+arrlstUserReviewRating.get(position).getStudentName());
		
		holder.tvReview.setText(arrlstUserReviewRating.get(position).getReview());

		// Integer.parseInt throws NumberFormatException for a value such as "3.5" or an empty
		// string, and the exception escapes getView.
		holder.reviewrating.setRating(Integer.parseInt(arrlstUserReviewRating.get(position).getRating()));
		
		return view;
	}

	class ViewHolder {
		private TextView tvTitle,tvDate,tvStudentName,tvReview;
		private RatingBar reviewrating;
		
	}
}

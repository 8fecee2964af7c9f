/*
 * Shows one row per test result with the test's name, submission date and reward points gained.
 * The test name is not taken from the result. It is fetched by test ID through the shared
 * Constants.DB_CONNECTOR on every bind, so that connector must be set before the list is shown.
 * Row views are recycled through a ViewHolder kept in the view tag.
 */
package com.ixritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.TestResult;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class AdapterRewardPoints extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	ArrayList<TestResult> arrlstTestResult;
	public AdapterRewardPoints(Context ctx, ArrayList<TestResult> arrlstTestResult) {
		context = ctx;
		this.arrlstTestResult = arrlstTestResult;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	@Override
	public int getCount() {
		return arrlstTestResult.size();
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
		// Fonts are applied only when a row is first inflated; recycled rows keep them.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.adapterrewardpoint, null);
			
			holder.tvTestName = (TextView) view.findViewById(R.id.tvTestName);
			holder.tvTestName.setTypeface(Constants.ROBOTO_REGULAR);

			holder.tvDate = (TextView) view.findViewById(R.id.tvDate);
			holder.tvDate.setTypeface(Constants.ROBOTO_REGULAR);

			holder.tvRewardPoint = (TextView) view.findViewById(R.id.tvrewardpoints);
			holder.tvRewardPoint.setTypeface(Constants.ROBOTO_REGULAR);
			
			view.setTag(holder);
		}else {
			holder = (ViewHolder) view.getTag();
		}
		
		
		// One database lookup per bound row, repeated whenever a row scrolls back into view.
		String testName = Constants.DB_CONNECTOR.getTestName(arrlstTestResult.get(position).getTest_id());
		holder.tvTestName.setText(testName);
		holder.tvDate.setText(arrlstTestResult.get(position).getSubmittedTestDate());
		holder.tvRewardPoint.setText(arrlstTestResult.get(position).getReward_Points_gained());
		
		return view;
	}
	
	class ViewHolder {
		private TextView tvTestName,tvDate,tvRewardPoint;
		
	}

}

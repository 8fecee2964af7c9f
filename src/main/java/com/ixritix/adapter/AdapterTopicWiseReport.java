/*
 * Lists topics with the percentage of marks obtained in each. Marks and totals arrive as strings
 * and are parsed as floats when each row is drawn.
 */
package com.ixritix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.GraphTopicWiseColl;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class AdapterTopicWiseReport extends BaseAdapter
{

	private Context context;
	private ArrayList<GraphTopicWiseColl> arrlstTopic;
	private LayoutInflater inflater;
	/**
	 * The list is kept by reference; it must not be null, since getCount reads its size directly.
	 */
	public AdapterTopicWiseReport(Context ctx,ArrayList<GraphTopicWiseColl> arrlstTopic)
	{
		this.context=ctx;
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrlstTopic=arrlstTopic;
	}
	@Override
	public int getCount()
	{
		return  arrlstTopic.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) 
	{
		ViewHolder holder;
		if(view==null)
		{
			holder=new ViewHolder();
			view=inflater.inflate(R.layout.adaptertopicwisereport, null);
			holder.tvTopicName=(TextView) view.findViewById(R.id.tvtopicname);
			holder.tvTopicName.setTypeface(Constants.ROBOTO_REGULAR);
			holder.tvPercentage=(TextView) view.findViewById(R.id.tvpercentage);
			holder.tvPercentage.setTypeface(Constants.ROBOTO_REGULAR);
			view.setTag(holder);
		}else{
			holder=(ViewHolder) view.getTag();
		}
		holder.tvTopicName.setText(arrlstTopic.get(index).getTopic_name());
		// Example: marks "12" of total "20" gives 12*100/20 = 60.0, shown as "60.0%". A string
		// that is not a number throws NumberFormatException, and a total of "0" gives Infinity or
		// NaN through float division.
		float persontage=(Float.parseFloat(arrlstTopic.get(index).getMark_obtained())*100)/Float.parseFloat(arrlstTopic.get(index).getTotal_marks());
		holder.tvPercentage.setText(persontage+"%");
		// Both branches set white, so every row ends with a white background whatever its index.
		if(index%2==0)
		{
			view.setBackgroundColor(Color.WHITE);
		}else{
			view.setBackgroundColor(Color.WHITE);
		}
		return view;
	}

	private class ViewHolder
	{
		private TextView tvTopicName;
		private TextView tvPercentage;
	}
}

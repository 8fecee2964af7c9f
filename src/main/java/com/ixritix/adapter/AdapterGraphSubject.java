/*
 * Lists subjects for a graph legend. Each row has the subject name, a colour square taken from the
 * item and, outside the performance screens, a check box bound to the item's selection flag. Check
 * box changes go to the hosting context, so on those other screens it must implement
 * CompoundButton.OnCheckedChangeListener or the cast in getView throws ClassCastException.
 */
package com.ixritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.i.compete.testUI.MockTestPerformance;
import com.i.compete.testUI.ParentPerformance;
import com.ixritix.UI.mobile.R;
import com.ixritix.collection.GraphSubjectIDCode;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class AdapterGraphSubject extends BaseAdapter {

	Context ctx;

	/**
	 * The adapter keeps a reference to the caller's list, not a copy, so selection changes made
	 * through it show on the next redraw.
	 */
	ArrayList<GraphSubjectIDCode> list;
	private LayoutInflater 				inflater				= null;

	public AdapterGraphSubject(Context ctx, ArrayList<GraphSubjectIDCode> list) {
		this.ctx = ctx;
		this.list=list;
		inflater = (LayoutInflater) this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		return list.size();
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
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder=new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_graph_subject, null);
			mHolder.subject_name=(TextView) convertView.findViewById(R.id.adapter_graph_subject_txt_name);
			mHolder.subject_name.setTypeface(Constants.ROBOTO_REGULAR);
			mHolder.color_square=(ImageView) convertView.findViewById(R.id.adapter_graph_subject_color);
			mHolder.chck_box = (CheckBox) convertView.findViewById(R.id.adapter_graph_subject_chkbox);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		mHolder.subject_name.setText(list.get(position).getSubject_name());
		// Performance screens only show the legend, without check boxes
		if((ctx instanceof MockTestPerformance) || (ctx instanceof ParentPerformance) ){
			mHolder.chck_box.setVisibility(View.GONE);
		}else{
			// The subject id is tagged before setChecked. On a reused row whose listener is still
			// attached, any callback that setChecked fires then reads this row's id.
			mHolder.chck_box.setTag(list.get(position).getSubject_id());
			mHolder.chck_box.setChecked(list.get(position).getisSelected());
			mHolder.chck_box.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)ctx);	
		}
		
		mHolder.color_square.setBackgroundColor(list.get(position).getColor());
		return convertView;
	}
	/**
	 * Caches the row's views in the row's tag, so findViewById runs only when a row is first
	 * inflated.
	 */
	private class ViewHolder{
		TextView subject_name;
		ImageView color_square;
		CheckBox chck_box;
	}
}

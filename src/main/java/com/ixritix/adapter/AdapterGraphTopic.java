/*
 * Lists graph topics using the subject row layout. Each row shows the topic name, a colour square
 * and a check box that reflects the topic's selection. Check box changes are delivered to the
 * hosting context, which must implement CompoundButton.OnCheckedChangeListener or the cast in
 * getView throws ClassCastException.
 */
package com.ixritix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.GraphTopicWiseColl;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class AdapterGraphTopic extends BaseAdapter {
	
	Context ctx;
	View vi;
	ArrayList<GraphTopicWiseColl> list;
	private LayoutInflater inflater = null;
	
	public AdapterGraphTopic(Context ctx, ArrayList<GraphTopicWiseColl> list) {
		this.ctx = ctx;
		// The new list is discarded at once; the adapter holds the caller's list itself.
		this.list = new ArrayList<GraphTopicWiseColl>();
		this.list = list;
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

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		vi = convertView;
			// A fresh row is inflated on every call, so the check box starts with no listener. The
			// setChecked below therefore cannot fire a callback before the listener is attached.
			vi = inflater.inflate(R.layout.adapter_graph_subject, null);

		TextView tv = (TextView) vi
				.findViewById(R.id.adapter_graph_subject_txt_name);
		tv.setTypeface(Constants.ROBOTO_REGULAR);
		ImageView color_square = (ImageView) vi.findViewById(R.id.adapter_graph_subject_color);
		CheckBox chck_box = (CheckBox) vi.findViewById(R.id.adapter_graph_subject_chkbox);
		tv.setText(list.get(position).getTopic_name());
		// The topic id in the tag lets the shared listener tell which topic's box changed.
		chck_box.setTag(list.get(position).getTopic_id());
		chck_box.setChecked(list.get(position).isSelected());
		chck_box.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)ctx);
		color_square.setBackgroundColor(list.get(position).getColor());
		return vi;
	}
}

/*
 * Shows one row per subject, with the subject name, a colored square and a checkbox. Subject names
 * are looked up in the database from each item's subject id. Checkbox changes go to the Context,
 * which must therefore implement CompoundButton.OnCheckedChangeListener. Each checkbox is tagged
 * with its subject id, so the listener can tell which subject changed.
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

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.GraphRankingColl;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class RankingSubjectAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	Context ctx;
	ArrayList<GraphRankingColl> list;

	public RankingSubjectAdapter(Context ctx, ArrayList<GraphRankingColl> list) {
		this.ctx = ctx;
		this.list = new ArrayList<GraphRankingColl>();
		this.list = list;
		inflater = (LayoutInflater) this.ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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

	/**
	 * This field holds the view from the most recent getView call.
	 */
	View vi;

	@SuppressWarnings("unused")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, and convertView is not reused.
		vi = convertView;
		vi = inflater.inflate(R.layout.adapter_graph_subject, null);
		TextView subject_name = (TextView) vi
				.findViewById(R.id.adapter_graph_subject_txt_name);
		subject_name.setTypeface(Constants.ROBOTO_REGULAR);
		ImageView color_square = (ImageView) vi
				.findViewById(R.id.adapter_graph_subject_color);
		CheckBox chck_box = (CheckBox) vi
				.findViewById(R.id.adapter_graph_subject_chkbox);

		subject_name.setText(Constants.DB_CONNECTOR.getSubjectName(list.get(position).getSubject_id()));
		// The checked state is set before the listener is attached, so binding a row does not
		// trigger a change callback.
		chck_box.setTag(list.get(position).getSubject_id());
		chck_box.setChecked(list.get(position).is_selected);
		// The cast fails at runtime if the Context does not implement OnCheckedChangeListener.
		chck_box.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) ctx);
		color_square.setBackgroundColor(list.get(position).getColor());

		return vi;
	}
}

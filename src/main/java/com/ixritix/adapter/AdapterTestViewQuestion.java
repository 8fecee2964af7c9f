/*
 * Shows a strip of question buttons labelled Q1, Q2 and so on, coloured from a parallel colors
 * array supplied through fillColors. An entry of "#ffffff" keeps the row's alternating stripe, and
 * any other value paints the row a fixed highlight colour. Each row's layout is tagged with its
 * question id and position.
 */
package com.ixritix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.comman.Constants;

public class AdapterTestViewQuestion extends BaseAdapter {
	Context ctx;
	String colors[];

	String[] question_ids;
	private LayoutInflater inflater = null;

	public AdapterTestViewQuestion(Context ctx, String[] question_ids) {
		this.ctx = ctx;
		this.question_ids = question_ids;
		// The array starts with null entries, so fillColors must supply a non-null value for every
		// position before the first getView, or equalsIgnoreCase fails.
		colors = new String[this.question_ids.length];
		inflater = (LayoutInflater) this.ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return question_ids.length;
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
	 * The caller's array is kept as given and the list redrawn; it should be at least as long as
	 * question_ids.
	 */
	public void fillColors(String[] color) {
		this.colors = color;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		RelativeLayout parent_;
		TextView tv;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();

			view = inflater.inflate(R.layout.adapter_test_questions, null);
			holder.parent_ = (RelativeLayout) view
					.findViewById(R.id.adapter_test_parent);
			holder.tv = (TextView) view.findViewById(R.id.adapter_test_quest_txt);
			holder.tv.setTypeface(Constants.ROBOTO_REGULAR);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.tv.setText("Q" + (position + 1));
		// The tag is built by string concatenation: id "Q9" at position 3 gives "Q9&&&&31", with
		// the "1" appended after the position.
		holder.parent_.setTag(question_ids[position] + "&&&&" + position + "1");
		// The match ignores case, so "#FFFFFF" also keeps the stripe; the stripe is "#f6f7f7" on
		// even positions and "#ededed" on odd ones.
		if (colors[position].equalsIgnoreCase("#ffffff")) {
			if (position % 2 == 0) {
				holder.parent_.setBackgroundColor(Color.parseColor("#f6f7f7"));
			} else {
				holder.parent_.setBackgroundColor(Color.parseColor("#ededed"));
			}
		} else {
			holder.parent_.setBackgroundColor(Color.parseColor("#0091ea"));
		}

		return view;
	}

}

/*
 * Shows a strip of question buttons labelled Q1, Q2 and so on, one per question id. Each id is
 * paired with a current colour in list, starting with alternating light stripes. setcolor gives
 * one row a new colour and restores the colour the previously chosen row had before it was chosen.
 * getView reads that colour and tags each row's layout with its question id.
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
import com.ixritix.collection.QuestionIDAndColor;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class AdapterTestQuestion extends BaseAdapter {
	Context ctx;
	/**
	 * Built once from question_ids, so its order and size match getCount.
	 */
	ArrayList<QuestionIDAndColor> list;
	String[] question_ids;
	/**
	 * prev_index is the row most recently passed to setcolor, with -1 meaning none yet; prev_color
	 * is the colour to put back on that row when another is chosen.
	 */
	String prev_color;
	int prev_index = -1;
	String colors[];
	private LayoutInflater inflater = null;

	public AdapterTestQuestion(Context ctx, String[] question_ids) {
		this.ctx = ctx;
		this.list = new ArrayList<QuestionIDAndColor>();
		this.question_ids = question_ids;
		colors = new String[question_ids.length];
		inflater = (LayoutInflater) this.ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		fillArrayList(question_ids);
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

	public void fillColors(String[] color) {
		this.colors = color;
		notifyDataSetChanged();
	}

	public void fillArrayList(String[] question_ids) {
		for (int i = 0; i < question_ids.length; i++) {
			QuestionIDAndColor obj = new QuestionIDAndColor();
			obj.setQuestion_id(question_ids[i]);
			// Even positions get "#f6f7f7" and odd ones "#ededed", giving alternating stripes.
			if (i % 2 == 0) {
				obj.setColor("#f6f7f7");
			} else {
				obj.setColor("#ededed");
			}
			list.add(obj);
		}
	}

	private class ViewHolder {
		RelativeLayout parent_;
		TextView tv;
		int defaultTextColor;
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
			// The layout's own text colour is saved once per inflated row so it can be put back
			// after a row was shown in white.
			holder.defaultTextColor = holder.tv.getCurrentTextColor();
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.tv.setText("Q" + (position + 1));
		holder.tv.setTypeface(Constants.ROBOTO_REGULAR);

		// The question id is stored on the layout so a click handler can tell which question the
		// row stands for.
		holder.parent_.setTag(list.get(position).getQuestion_id());
		// For the colour "#287E01" only the text is switched to white. For any other colour the
		// text goes back to the saved default and the stored string is parsed as the background;
		// Color.parseColor throws IllegalArgumentException on a string it cannot parse.
		if (list.get(position).getColor().equalsIgnoreCase("#287E01")) {
			holder.tv.setTextColor(Color.WHITE);
		} else {
			holder.tv.setTextColor(holder.defaultTextColor);
			holder.parent_.setBackgroundColor(Color.parseColor(list
					.get(position).getColor()));
		}

		return view;
	}

	/**
	 * Example: setcolor(2, c) on first use skips the restore, saves "#f6f7f7" (index 2 is even),
	 * then paints index 2 with c. A later setcolor(5, c) first puts "#f6f7f7" back on index 2.
	 */
	public void setcolor(int index, String color) {
		if (prev_index != -1) {
			QuestionIDAndColor obj_prev = list.get(prev_index);
			obj_prev.setColor(prev_color);
		}

		QuestionIDAndColor obj_curent = list.get(index);
		prev_color = obj_curent.getColor();
		prev_index = index;
		obj_curent.setColor(color);
		notifyDataSetChanged();
	}

	/**
	 * Replaces the saved colour, so the next setcolor gives the previous row this colour instead
	 * of the one it had before it was chosen.
	 */
	public void setgreenRed(String color) {
		this.prev_color = color;
	}

}

/*
 * Shows subject rows with the subject name and a tick image that follows the item's selected flag.
 * Each getView call inflates a new row, so convertView is never reused and no holder is kept.
 */
package com.ixritix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.GraphSubjectIDCode;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class AdapterGraphSubjectTopicWise extends BaseAdapter {
	
	Context ctx;
	/**
	 * Holds only the row built by the latest getView call.
	 */
	View vi;
	ArrayList<GraphSubjectIDCode> list;
	private LayoutInflater inflater = null;
	
	public AdapterGraphSubjectTopicWise(Context ctx, ArrayList<GraphSubjectIDCode> list) {
		this.ctx = ctx;
		// The new list is replaced at once by the caller's list, so the adapter works on the
		// caller's list itself.
		this.list = new ArrayList<GraphSubjectIDCode>();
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
			vi = inflater.inflate(R.layout.adapter_graph_subject_topicwise, null);

		TextView tv = (TextView) vi
				.findViewById(R.id.adapter_graph_subject_topicwise_txt_name);
		tv.setTypeface(Constants.ROBOTO_MEDIUM);
		ImageView img_right = (ImageView) vi.findViewById(R.id.adapter_graph_subject_topicwise_img_right);
		tv.setText(list.get(position).getSubject_name());
		// The subject id rides on the name view's tag, which is the only place a row records which
		// subject it shows.
		tv.setTag(list.get(position).getSubject_id());
		// Selection is read from the item on each draw, so changing getisSelected on the shared
		// list and redrawing updates the tick.
		if (list.get(position).getisSelected()) {
			img_right.setImageResource(R.drawable.right_icon);
		}else{
			img_right.setImageResource(R.drawable.right_transparent);
		}
		return vi;
	}
}

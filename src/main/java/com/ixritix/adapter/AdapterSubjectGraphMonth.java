package com.ixritix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.GraphSubjectIDCode;

import java.util.ArrayList;

/**
 * Legend list for a subject graph: each row shows a subject name drawn in its assigned color next
 * to a square filled with the same color. Row views are recycled through a ViewHolder kept in the
 * view tag. The row layout contains a check box, which this adapter hides on every bind.
 */
public class AdapterSubjectGraphMonth extends BaseAdapter {

	private LayoutInflater inflater = null;
	Context ctx;
	ArrayList<GraphSubjectIDCode> list;

	public AdapterSubjectGraphMonth(Context c, ArrayList<GraphSubjectIDCode> l) {
		super();
		this.ctx = c;
		this.list = l;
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		if (convertView == null) {
			holder=new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_graph_subject,null);
			holder.subject_name = (TextView)convertView.findViewById(R.id.adapter_graph_subject_txt_name);
			holder.color_square= (ImageView)convertView.findViewById(R.id.adapter_graph_subject_color);
			holder.chck_box = ((CheckBox) convertView.findViewById(R.id.adapter_graph_subject_chkbox));
			convertView.setTag(holder);
		}
		else{
			holder=(ViewHolder)convertView.getTag();
		}
		
		// This is set on every bind, not only on inflate, so no recycled row ever shows the check
		// box.
		holder.chck_box.setVisibility(View.GONE);
		holder.subject_name.setText(list.get(position).getSubject_name());
		// getColor yields a packed color int that is used both for the square's background and for
		// the name's text color.
		holder.color_square.setBackgroundColor(list.get(position).getColor());
		holder.subject_name.setTextColor(list.get(position).getColor());
		return convertView;

	}

	private class ViewHolder {
		TextView subject_name;
		ImageView color_square;
		CheckBox chck_box;

	}

}

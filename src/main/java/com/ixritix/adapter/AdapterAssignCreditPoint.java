/*
 * Shows one row per Student with a check image, the first and last name, and a credit-point field
 * that can be edited only while that student is checked. The hosting Context handles the events,
 * so it must implement View.OnClickListener, View.OnFocusChangeListener and TextWatcher, or the
 * casts in getView throw ClassCastException. Checked state lives on each Student: setStudent
 * changes it and redraws, and getView reads it back.
 */
package com.ixritix.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.Student;

import java.util.ArrayList;

public class AdapterAssignCreditPoint extends BaseAdapter {
	private Context context;
	/**
	 * Public and assigned by reference in the constructor, so the host reads check states and
	 * credit points from these same Student objects.
	 */
	public ArrayList<Student> arr_children_name;
	private LayoutInflater inflater;

	public AdapterAssignCreditPoint(Context context,
			ArrayList<Student> arr_children_name) {
		super();
		this.arr_children_name = arr_children_name;
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private class ViewHolder {
		private ImageView img_checkbox;
		private TextView tvChildName;
		private EditText etassign;
	}

	@Override
	public int getCount() {
		return arr_children_name.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.adapterassignpoint, null);

			holder.img_checkbox = (ImageView) convertView
					.findViewById(R.id.chkbox);
			holder.tvChildName = (TextView) convertView
					.findViewById(R.id.tvdate);
			holder.etassign = (EditText) convertView
					.findViewById(R.id.etasscreditpoint);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Stores the row index on the Student at every bind, so a handler that gets the Student
		// from the check image's tag can find its row.
		arr_children_name.get(position).setPosition(position);
		holder.tvChildName.setText(arr_children_name.get(position).getFname()
				+ " " + arr_children_name.get(position).getLname());

		if (arr_children_name.get(position).isChecked()) {
			holder.img_checkbox.setBackgroundResource(R.drawable.report_check_p);
			holder.etassign.setText(""
					+ arr_children_name.get(position).getCraditPoint());
			holder.etassign.setEnabled(true);
		}else {
			holder.img_checkbox
					.setBackgroundResource(R.drawable.report_check);
			holder.etassign.setText("");
			// Unchecking also clears the stored credit point, so a student who is checked again
			// shows an empty field, not the old value.
			arr_children_name.get(position).setCraditPoint("");
			holder.etassign.setEnabled(false);
		}

		holder.img_checkbox.setOnClickListener((View.OnClickListener) context);
		// The check image's tag holds the Student itself, while the credit field's tag holds only
		// the int index. The host's handlers depend on these tag types.
		holder.img_checkbox.setTag(arr_children_name.get(position));

		holder.etassign.setOnFocusChangeListener((View.OnFocusChangeListener) context);
		holder.etassign.addTextChangedListener((TextWatcher) context);
		holder.etassign.setTag(position);

		return convertView;
	}

	public void setStudent(boolean b, int pos) {
		Student objStudent = arr_children_name.get(pos);
		objStudent.setChecked(b);
		notifyDataSetChanged();
	}

	/**
	 * Unchecks every student without calling notifyDataSetChanged, so visible rows keep their old
	 * look until the next refresh.
	 */
	public void clearStudent() {
		for (int i = 0; i < arr_children_name.size(); i++) {
			arr_children_name.get(i).setChecked(false);
		}
	}



}

/*
 * Feeds a list view with one row per StudentParentRequest, showing the record's message text and
 * created date. getView reuses row views through a ViewHolder kept in each view's tag, and colours
 * a row as highlighted when its record is marked selected. rowSelection sets that flag on exactly
 * one position, clears it on the rest, and then redraws the list. The adapter shares the caller's
 * list, so selection flags it sets are visible to the caller too.
 */
package com.ixritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.StudentParentRequest;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class SendMessageAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<StudentParentRequest> arrlstStudentParentRequest;
	private LayoutInflater inflater;

	public SendMessageAdapter(Context context,
			ArrayList<StudentParentRequest> arrlstStudentParentRequest) {
		this.arrlstStudentParentRequest = arrlstStudentParentRequest;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return arrlstStudentParentRequest.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		// A new row is inflated and its two text views are looked up only once; recycled rows get
		// them back from the tag, which saves a findViewById call per bind.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.adaptersendmessage, null);
			holder.tvmsg = (TextView) convertView.findViewById(R.id.msg);

			holder.tvdate = (TextView) convertView.findViewById(R.id.msgdate);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A failure while binding one row is printed and swallowed, and the row view is still
		// returned with whatever it showed before.
		try {
			StudentParentRequest objStudentParentRequest = arrlstStudentParentRequest
					.get(position);

			if (objStudentParentRequest != null) {
				holder.tvdate.setText(objStudentParentRequest.getCreatedDate());

				holder.tvmsg
						.setText(objStudentParentRequest.getMessage_text());
				// Stores the message text on the view so that code holding only the view can read
				// it back.
				holder.tvmsg.setTag(objStudentParentRequest.getMessage_text());
				if (objStudentParentRequest.isSelected()) {
					convertView.setBackgroundColor(Constants.SIDE_PANEL_COLOR);
				} else {
					// Resetting the colour to 0 is needed because a recycled view may still carry
					// the highlight from the row it showed before.
					convertView.setBackgroundColor(0);

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Marks only index pos as selected, for example pos 2 on four rows leaves only index 2 true,
	 * and an out-of-range pos clears every row.
	 */
	public void rowSelection(int pos) {
		for (int i = 0; i < arrlstStudentParentRequest.size(); i++) {
			if (i == pos) {
				arrlstStudentParentRequest.get(i).setSelected(true);
			} else {
				arrlstStudentParentRequest.get(i).setSelected(false);
			}
		}
		this.notifyDataSetChanged();
	}

	private class ViewHolder {
		private TextView tvmsg;
		private TextView tvdate;
	}

}

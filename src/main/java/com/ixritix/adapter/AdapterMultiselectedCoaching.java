/*
 * Presents subscribers as a multi-select list, each row showing a company name beside an image
 * that acts as a check box. Clicks on that image go to the hosting context, which must implement
 * View.OnClickListener. The image's tag is the Subscriber itself, whose position getView refreshes
 * on each draw. setCoachingName flips a flag and reorders, getCheckedUserId collects the checked
 * ids, and clearMemory ends the adapter's use.
 */
package com.ixritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.Subscriber;

import java.util.ArrayList;

public class AdapterMultiselectedCoaching extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<Subscriber> arrlstSubscriber;

	public AdapterMultiselectedCoaching(Context context,
			ArrayList<Subscriber> arrlstExam_Pattern) {
		this.arrlstSubscriber = arrlstExam_Pattern;
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return arrlstSubscriber.size();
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
		ViewHolder mHodler;
		if (convertView == null) {
			mHodler = new ViewHolder();
			convertView = inflater.inflate(R.layout.row_exampattern_layout,
					null);
			mHodler.img_checkbox = (ImageView) convertView
					.findViewById(R.id.myCheckBox);
			mHodler.tvExampatternName = (TextView) convertView
					.findViewById(R.id.tv_exampattern);
			convertView.setTag(mHodler);
		} else {
			mHodler = (ViewHolder) convertView.getTag();
		}
		// Records the item's current index so that whoever gets the Subscriber from the image tag
		// knows its row. The index goes stale after a reorder until the rows are drawn again.
		arrlstSubscriber.get(position).setPosition(position);
		mHodler.tvExampatternName.setText(arrlstSubscriber.get(position)
				.getCompany_name());
		mHodler.tvExampatternName.setTag(arrlstSubscriber.get(position)
				.getUserID());
		if (arrlstSubscriber.get(position).getIschecked()) {
			mHodler.img_checkbox.setBackgroundResource(R.drawable.imgcheckbox_on);
		}else {
			mHodler.img_checkbox.setBackgroundResource(R.drawable.imgcheckbox_off);
		}
		mHodler.img_checkbox.setOnClickListener((View.OnClickListener)context);
		mHodler.img_checkbox.setTag(arrlstSubscriber.get(position));
		return convertView;
	}

	/**
	 * Moves the item to index 0 whether b is true or false; for [A, B, C] and pos 2 the list
	 * becomes [C, A, B].
	 */
	public void setCoachingName(boolean b,int pos) {
		Subscriber objSubscriber = arrlstSubscriber.get(pos);
		objSubscriber.setIschecked(b);
		arrlstSubscriber.remove(pos);
		arrlstSubscriber.add(0, objSubscriber);
		notifyDataSetChanged();
	}
	// Returns the checked user ids joined by "~", or null when none is checked
	public String getCheckedUserId() {
		String subscriberUserIds = "";
		int size = arrlstSubscriber.size();
		for (int i = 0; i < size; i++) {
			if(arrlstSubscriber.get(i).getIschecked()) {
				subscriberUserIds  = subscriberUserIds+arrlstSubscriber.get(i).getUserID()+"~";	
			}
		}
		// Trims the trailing separator: checked ids 5 and 9 build "5~9~", which becomes "5~9".
		if(subscriberUserIds.length() > 0)
			subscriberUserIds = subscriberUserIds.substring(0,subscriberUserIds.length()-1);
		else
			subscriberUserIds = null;
		return subscriberUserIds;
	}

	/**
	 * Matches on user id, not on a pattern id. Returns the first matching index, or -1 when none
	 * matches or the loop throws, for example on a null user id.
	 */
	public int getExamPatternPos(String examPatternId) {
		try {
			for (int i = 0; i < arrlstSubscriber.size(); i++) {
				if (arrlstSubscriber.get(i).getUserID().equals(examPatternId))
					return i;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	private class ViewHolder {
		private TextView tvExampatternName;
		private ImageView img_checkbox;
	}

	/**
	 * Empties the caller's own list too, then drops every reference. Any later call, such as
	 * getCount, throws, so this must be the last call made on the adapter.
	 */
	public void clearMemory() {
		arrlstSubscriber.clear();
		arrlstSubscriber = null;
		context = null;
		inflater = null;
	}
}

/*
 * Shows a strip of mock-test subject parts in which the part marked as selected is highlighted.
 * The selection is stored on the items themselves: strHexaColor holds the marker "Selected" or
 * "UnSelected". The constructor marks the first item, and sethexaSelectedColor re-marks the whole
 * list by mock part ID and then refreshes it. getView paints a marked row with the header color
 * and white text and every other row with the sub-header color and black text. It also tags each
 * text view with its item so a listener can read the item back.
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
import com.ixritix.collection.TblMockParts;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class AdapterSubjectNameScoreBoard extends BaseAdapter {
	
	private LayoutInflater inflater = null;
	Context ctx;
	ArrayList<TblMockParts> arrSubjectNameList;
	String strQuestionPrev_colorSelectColor, strSelectionPrevColorSelectColor;
	int intQuestionprevIndexSelectColor = -1 , intpSelectionrevIndexSelectColor = -1;

	public AdapterSubjectNameScoreBoard(Context c, ArrayList<TblMockParts> arrSubjectNameList) {
		this.ctx = c;
		this.arrSubjectNameList = arrSubjectNameList;

		inflater = (LayoutInflater) this.ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The marker is written into the caller's own item objects; an empty list is left
		// unmarked.
		if(this.arrSubjectNameList.size() > 0){
			this.arrSubjectNameList.get(0).setStrHexaColor("Selected");
		}

	}

	@Override
	public int getCount() {
		return arrSubjectNameList.size();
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
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		 ViewHolder holder;
		 if(convertView==null) {
			 holder = new ViewHolder();
			 convertView = inflater.inflate(R.layout.adapter_test_questions, null);
			 holder.parent_ = (RelativeLayout) convertView.findViewById(R.id.adapter_test_parent);
			 holder.tv = (TextView)convertView.findViewById(R.id.adapter_test_quest_txt);
			 convertView.setTag(holder);
		 } else{
			holder = (ViewHolder) convertView.getTag();
		 }
		 
		 // Any value other than "Selected" (ignoring case) gets the plain style. A null marker
		 // throws NullPointerException here.
		 if(arrSubjectNameList.get(position).getStrHexaColor().equalsIgnoreCase("Selected")) {
			 holder.parent_.setBackgroundColor(Constants.HEADER_COLOR);
			 holder.tv.setTextColor(Color.WHITE);
		 }else{
			 holder.parent_.setBackgroundColor(Constants.SUB_HEADER_TEXT_COLOR);
			 holder.tv.setTextColor(Color.BLACK);
		 }
		 
		 // Concatenating with an empty string makes a null name display as the text "null".
		 holder.tv.setText(""+arrSubjectNameList.get(position).getStrSubjecName());
		 holder.tv.setTag(arrSubjectNameList.get(position));
		 
		 return convertView;
	}
	
	private class ViewHolder
	{
		 RelativeLayout parent_;
		 TextView tv;
	}

	/**
	 * Marks each item whose mock part ID equals mock_part_id and unmarks all others. If no ID
	 * matches, no row is highlighted; if several IDs match, each of them is highlighted.
	 */
	public void sethexaSelectedColor(String mock_part_id) {
		
		for (int i = 0; i < arrSubjectNameList.size(); i++) {

			if (arrSubjectNameList.get(i).getStrMock_Part_id().equals(mock_part_id))
			{
				arrSubjectNameList.get(i).setStrHexaColor("Selected");
			}
			else
			{
				arrSubjectNameList.get(i).setStrHexaColor("UnSelected");

			}

		}

		notifyDataSetChanged();
	}

}

/*
 * Shows one row per string value in a popup list. Each row's text view is tagged with the matching
 * id and the row position, and its background is taken from a per-position list of resources.
 * fillBGColor rebuilds that background list so that at most one position is marked as selected.
 * celarMemory empties the shared lists and drops every reference, so the adapter cannot be used
 * after it is called.
 */
package com.ixritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class PopupArrayAdapter extends ArrayAdapter<String> {
	int resLayout;
	private ArrayList<String> arrlstValue;
	private ArrayList<String> arrlstId;
	private Context context;
	private View row;
	TextView txt_tick;
	/**
	 * This list is indexed by position and must have the same size as arrlstValue, because getView
	 * reads it for each position.
	 */
	private ArrayList<Integer> bgColor;

	public PopupArrayAdapter(Context context, int textViewResourceId,
			ArrayList<String> arrlstValue, ArrayList<String> arrlstId) {
		super(context, textViewResourceId, arrlstValue);
		this.arrlstValue = arrlstValue;
		this.arrlstId = arrlstId;
		resLayout = textViewResourceId;
		this.context = context;
		bgColor=new ArrayList<Integer>();
		fillBGColor(-1);
	}
/**
 * Marks position pos with side_panel_color and every other position with popupselectionbg. A pos
 * of -1 marks none. It does not refresh the view, so the caller must do that afterwards.
 */
public void fillBGColor(int pos){
	bgColor.clear();
	for(int i=0;i<arrlstValue.size();i++){
		if(pos==i){
			bgColor.add(i,R.color.side_panel_color);
		}else{
			bgColor.add(i,R.drawable.popupselectionbg);
		}
	}
}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		row = convertView;

		if (row == null) {
			LayoutInflater ll = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = ll.inflate(resLayout, parent, false);
		}
		TextView myTextView = (TextView) row.findViewById(R.id.tv_gradename);
		myTextView.setTypeface(Constants.ROBOTO_MEDIUM);
		txt_tick=(TextView)row.findViewById(R.id.txt_tick);
		if (myTextView != null) {
			myTextView.setText(arrlstValue.get(position));
			// The tag is the id, then "<<>>", then the position. For example, id "42" at position
			// 3 gives "42<<>>3".
			myTextView.setTag(arrlstId.get(position)+"<<>>"+position);
			myTextView.setBackgroundResource(bgColor.get(position));
			
					}
		return row;
	}
	/***********
	 * Always clear the list in this action at the time of destruction
	 * ********/

public void celarMemory(){
		// These are the same list objects the caller passed in, and the superclass holds
		// arrlstValue too, so clearing them also empties the caller's lists and the adapter.
		arrlstValue.clear();
		arrlstId.clear();
		bgColor.clear();

		row=null;
		 arrlstValue=null;
		 arrlstId=null;
		 bgColor=null;
		 context=null;
	
}
}

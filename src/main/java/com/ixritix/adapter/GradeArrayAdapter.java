/*
 * Drop-down style adapter that shows grade names in the given layout and tags each name view with
 * its grade id.
 */
package com.ixritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.Grade;

import java.util.ArrayList;

public class GradeArrayAdapter extends ArrayAdapter<Grade>
{
	/**
	 * Shared field that each getView call overwrites with the row it is building.
	 */
	View row;
	ArrayList<Grade> arrlstGrade;
	int resLayout;
	Context context;
	public GradeArrayAdapter(Context context, int textViewResourceId,
			ArrayList<Grade> arrlstGrade) 
	{
		super(context, textViewResourceId,arrlstGrade);
		this.arrlstGrade=arrlstGrade;
		this.resLayout=textViewResourceId;
		this.context=context;
	}
	
	@Override
	public View getView(int position, View convertView,ViewGroup parent)
	{
		row=convertView;
		if(row==null)
		{
			LayoutInflater ll=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row=ll.inflate(resLayout, parent,false);
			
		}
		Grade item=arrlstGrade.get(position);
		if(item!=null)
		{
			// The check lets a layout without tv_gradename pass without failing; the row is then
			// returned without text.
			TextView myTeamDescription=(TextView) row.findViewById(R.id.tv_gradename);
			if(myTeamDescription!=null)
			{
				myTeamDescription.setText(item.getGrade_Name());
				// The grade id goes on the view as its tag so the selected grade can be read back
				// from the view.
				myTeamDescription.setTag(item.getGrade_Id());
			}
		}
		return row;
	}

}

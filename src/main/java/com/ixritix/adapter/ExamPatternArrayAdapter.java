/*
 * Drop-down style adapter that shows exam pattern names in the given layout. It tags each name
 * view with a string made from the pattern id.
 */
package com.ixritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.Exam_Pattern;

import java.util.ArrayList;

public class ExamPatternArrayAdapter extends ArrayAdapter<Exam_Pattern>
{
	/**
	 * Shared field that each getView call overwrites with the row it is building.
	 */
	View row;
	ArrayList<Exam_Pattern> arrlstExam_Pattern;
	int resLayout;
	Context context;
	public ExamPatternArrayAdapter(Context context, int textViewResourceId,
			ArrayList<Exam_Pattern> arrlstExam_Pattern)
	{
		super(context, textViewResourceId,arrlstExam_Pattern);
		this.arrlstExam_Pattern=arrlstExam_Pattern;
		this.resLayout=textViewResourceId;
		this.context=context;
	}
	
	public View getView(int position, View convertView,ViewGroup parent)
	{
		row=convertView;
		if(row==null)
		{
			LayoutInflater ll=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The layout is inflated into the parent without being attached, and only when there
			// is no recycled row.
			row=ll.inflate(resLayout, parent,false);
			
		}
		Exam_Pattern item=arrlstExam_Pattern.get(position);
		if(item!=null)
		{
			TextView myTeamDescription=(TextView) row.findViewById(R.id.tv_gradename);
			// The check lets a layout without tv_gradename pass without failing; the row is then
			// returned without text.
			if(myTeamDescription!=null)
			{
				myTeamDescription.setText(item.getExam_Pattern_name());
				// The id gets a prefix: pattern id 4 gives the tag "exam<>4".
				myTeamDescription.setTag("exam<>"+item.getExam_Pattern_id());
			}
		}
		return row;
	}

}

/*
 * Multi-choice list adapter for exam patterns: each row shows a pattern name and is marked checked
 * when drawn. It tags the name view with the raw pattern id.
 */
package com.ixritix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.Exam_Pattern;
import com.ixritix.customview.CheckableRelativeLayout;

import java.util.ArrayList;

@SuppressLint("WrongViewCast")
public class ExamPatternArrayAdaptermultichoice extends ArrayAdapter<Exam_Pattern>
{
	/**
	 * Shared field that each getView call overwrites with the row it is building.
	 */
	View row;
	ArrayList<Exam_Pattern> arrlstExam_Pattern;
	int resLayout;
	Context context;
	public ExamPatternArrayAdaptermultichoice(Context context,
			int textViewResourceId, ArrayList<Exam_Pattern> arrlstExam_Pattern)
	{
		super(context, textViewResourceId, arrlstExam_Pattern);
		this.arrlstExam_Pattern=arrlstExam_Pattern;
		this.resLayout=textViewResourceId;
		this.context=context;
	}

	@SuppressLint("WrongViewCast")
	public View getView(int position, View convertView,ViewGroup parent)
	{
		row=convertView;
		if(row==null)
		{
			LayoutInflater ll=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row=ll.inflate(resLayout, parent,false);
			
		}
		Exam_Pattern item=arrlstExam_Pattern.get(position);
		if(item!=null)
		{
			TextView myTeamDescription=(TextView) row.findViewById(R.id.tv_exampattern);
			// The layout found under checkablerl is used without a null check, so the row layout
			// must contain it as a CheckableRelativeLayout.
			CheckableRelativeLayout checkablrl=(CheckableRelativeLayout)row.findViewById(R.id.checkablerl);
			// Every row with a non-null item is set checked each time it is drawn, recycled rows
			// included.
			checkablrl.setChecked(true);
			if(myTeamDescription!=null)
			{
				myTeamDescription.setText(item.getExam_Pattern_name());
				// Unlike the single-choice exam pattern adapter, the tag is the id itself with no
				// prefix.
				myTeamDescription.setTag(item.getExam_Pattern_id());
			}
		}
		return row;
	}

}

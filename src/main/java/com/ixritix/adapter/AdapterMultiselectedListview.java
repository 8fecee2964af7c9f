/*
 * Shows exam patterns as a multi-select list, each row with the pattern name and an image that
 * stands for a check box. The image's click listener is the hosting context, which must implement
 * View.OnClickListener, and its tag is the Exam_Pattern object. setExamPattern updates a flag and
 * redraws, getCheckedExamPatternId joins the checked ids into one string, and getExamPatternPos
 * maps an id back to its index.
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
import com.ixritix.collection.Exam_Pattern;

import java.util.ArrayList;

public class AdapterMultiselectedListview  extends BaseAdapter{

	private Context 						context;
	private LayoutInflater 					inflater;
	private ArrayList<Exam_Pattern> 		arrlstExam_Pattern;
	
	public AdapterMultiselectedListview(Context context, ArrayList<Exam_Pattern> arrlstExam_Pattern) {
		this.arrlstExam_Pattern = arrlstExam_Pattern;
		this.context 			= context;
		inflater				= (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return arrlstExam_Pattern.size();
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

				convertView = inflater.inflate(R.layout.row_exampattern_layout, null);
				mHodler.img_checkbox = (ImageView) convertView.findViewById(R.id.myCheckBox);
				mHodler.tvExampatternName = (TextView)convertView.findViewById(R.id.tv_exampattern);	
				convertView.setTag(mHodler);
		} else {
			mHodler = (ViewHolder) convertView.getTag();
		}
		// Stores the row index on the item, which the image tag carries to the click listener. The
		// value is refreshed whenever the row is redrawn, such as after setExamPattern reorders
		// the list.
		arrlstExam_Pattern.get(position).setPosition(position);
		mHodler.tvExampatternName.setText(arrlstExam_Pattern.get(position).getExam_Pattern_name());
		mHodler.tvExampatternName.setTag(arrlstExam_Pattern.get(position).getExam_Pattern_id());
		
		if (arrlstExam_Pattern.get(position).getIschecked()) {
			mHodler.img_checkbox.setBackgroundResource(R.drawable.imgcheckbox_on);
		}else {
			mHodler.img_checkbox.setBackgroundResource(R.drawable.imgcheckbox_off);
		}
		mHodler.img_checkbox.setOnClickListener((View.OnClickListener)context);
		mHodler.img_checkbox.setTag(arrlstExam_Pattern.get(position));
		return convertView;
	}

	
	public void setExamPattern(boolean b,int pos) {
		Exam_Pattern objExamPattern = arrlstExam_Pattern.get(pos);
		objExamPattern.setIschecked(b);
		// Checked patterns move to the top of the list
		if(b) {
			arrlstExam_Pattern.remove(pos);
			arrlstExam_Pattern.add(0, objExamPattern);
		}
		notifyDataSetChanged();
	}

	// Returns the checked exam pattern ids joined by "~"
	public  String getCheckedExamPatternId() {
		String examPatternIds="";
		int size = arrlstExam_Pattern.size();
		for (int i = 0; i < size; i++) {
			if(arrlstExam_Pattern.get(i).getIschecked()) {
				examPatternIds  =examPatternIds +arrlstExam_Pattern.get(i).getExam_Pattern_id()+"~";	
			}
		}
		
		// When nothing is checked the string stays empty and is returned as it is, never null;
		// checked ids 3 and 7 give "3~7".
		if(examPatternIds.length()>0)
			examPatternIds =examPatternIds.substring(0, examPatternIds.length()-1);
		return examPatternIds;
	}
	
	/**
	 * Returns the first index whose pattern id equals the argument, or -1 when none does or an
	 * exception is thrown, such as from a null pattern id.
	 */
	public int getExamPatternPos(String examPatternId) {
		try {
			for (int i = 0; i <arrlstExam_Pattern.size(); i++) {
				if(arrlstExam_Pattern.get(i).getExam_Pattern_id().equals(examPatternId))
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
	 * Clears the caller's own list and nulls every field, so no other method may be called
	 * afterwards.
	 */
	public void  clearMemory(){
		arrlstExam_Pattern.clear();
		arrlstExam_Pattern = null;
		context = null;
		inflater = null;
	}
}

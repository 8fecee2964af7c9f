/*
 * Fills a list of exam pattern rows, each with a shortened pattern name and a grade name, and
 * highlights at most one row as selected. The highlight state lives in the colors array, which
 * holds one string per pattern. The constructor sets every entry to white, fillColors marks one
 * index and refreshes, and getView reads the entry for its position to pick the background, text
 * colour and arrow image. The array is sized once from the pattern list, so that list must not
 * grow after construction.
 */
package com.ixritix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.ExamPatternColl;
import com.ixritix.collection.QuestionIDAndColor;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class AdapterGraphPattern extends BaseAdapter {

	Context ctx;
	int prev_index =-1;
	ArrayList<QuestionIDAndColor> list;
	private LayoutInflater 				inflater				= null;
	ArrayList<ExamPatternColl> patern_Id_Names;
	String colors[];
	String prev_color;
	public AdapterGraphPattern(Context ctx, ArrayList<ExamPatternColl> patern_Id_Names) {
		this.ctx = ctx;
		list = new ArrayList<QuestionIDAndColor>();
		this.patern_Id_Names=patern_Id_Names;
		colors = new String[patern_Id_Names.size()];
		inflater = (LayoutInflater) this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		fillwhiteColor();
	}

	@Override
	public int getCount() {

		return patern_Id_Names.size();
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
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder=new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_graph_pattern, null);
			mHolder.parent_=(RelativeLayout)convertView.findViewById(R.id.adapter_graph_pattern_parent);
			mHolder.pattern_name=(TextView)convertView.findViewById(R.id.adapter_graph_pattern_name);
			mHolder.pattern_name.setTypeface(Constants.ROBOTO_MEDIUM);
			mHolder.grade_name=(TextView)convertView.findViewById(R.id.adapter_graph_grade_name);
			mHolder.grade_name.setTypeface(Constants.ROBOTO_MEDIUM);
			mHolder.arrow=(ImageView)convertView.findViewById(R.id.adapter_graph_pattern_arrow);
			convertView.setTag(mHolder);
		} else {
			mHolder=(ViewHolder) convertView.getTag();
		}
		// Pattern names are shown cut to their first 7 characters
		String pattern_name=patern_Id_Names.get(position).getExam_Pattern_name();
		// A name of exactly 7 characters comes out of substring unchanged, and shorter names are
		// kept whole; "Engineering" becomes "Enginee".
		if(pattern_name.length()>=7){
			pattern_name=pattern_name.substring(0, 7);
		}
		mHolder.pattern_name.setText(pattern_name);
		mHolder.grade_name.setText(patern_Id_Names.get(position).getGrade_name());
		// The row's parent layout carries its ExamPatternColl as its tag, so code holding the
		// layout can read the pattern back; getItem returns null and cannot serve for this.
		mHolder.parent_.setTag(patern_Id_Names.get(position));
		// Any value other than white counts as selected, so the "selected_image" entry written by
		// fillColors falls into the side-panel branch with white text.
		if(colors[position].equalsIgnoreCase("#ffffff")){
			mHolder.parent_.setBackgroundColor(Color.parseColor("#f6f6f6"));
			mHolder.pattern_name.setTextColor(Color.BLACK);
			mHolder.grade_name.setTextColor(Color.BLACK);
			mHolder.arrow.setImageResource(R.drawable.arrow);
		}else{
			mHolder.parent_.setBackgroundColor(Constants.SIDE_PANEL_COLOR);
			mHolder.pattern_name.setTextColor(Color.WHITE);
			mHolder.grade_name.setTextColor(Color.WHITE);
			mHolder.arrow.setImageResource(R.drawable.arrow_white);
		}
		return convertView;
	}
	/**
	 * Every entry is rewritten, so a previous selection is cleared. A pos outside 0 to length-1
	 * leaves all rows white. With three patterns and pos 1, the array becomes white, selected,
	 * white.
	 */
	public void fillColors(int pos){
		for(int i=0;i<colors.length;i++){
			if(pos==i){
				colors[i]="selected_image";
			}else{
				colors[i]="#ffffff";
			}
		}
		notifyDataSetChanged();
	}
	/**
	 * No notifyDataSetChanged here, so rows already shown keep their old colours until something
	 * else redraws them.
	 */
	public void fillwhiteColor(){
		for(int i=0;i<colors.length;i++){
				colors[i]="#ffffff";
		}
	}
	private class ViewHolder{
		RelativeLayout parent_;
		TextView pattern_name;
		ImageView arrow;
		TextView grade_name;
	}
}

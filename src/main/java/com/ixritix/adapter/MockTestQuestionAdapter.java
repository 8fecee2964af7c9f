/*
 * Shows a list of section and question rows, each drawn with the text and background color stored
 * in its item. Background colors are kept as strings inside the list items and are changed there,
 * and the list is then refreshed. The adapter remembers the last highlighted question and the last
 * highlighted section, together with the colors they had before, so that the next highlight can
 * restore them. setSelectionColor depends on state set by setQuestionColor, and does nothing until
 * setQuestionColor has been called at least once.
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
import com.ixritix.collection.QuestionIDsAndColoresAndNumberes;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

public class MockTestQuestionAdapter extends BaseAdapter {

	private class ViewHolder {
		RelativeLayout parent_;
		TextView tv;
	}

	private LayoutInflater inflater = null;
	Context ctx;

	ArrayList<QuestionIDsAndColoresAndNumberes> arrQuestionList;
	/**
	 * This is the color the highlighted question had before it was highlighted, and it is restored
	 * when another item is highlighted.
	 */
	String strQuestionPrev_colorSelectColor;
	String strSelectionPrevColorSelectColor;
	/**
	 * A value of -1 means that no question or section has been highlighted yet.
	 */
	int  intQuestionprevIndexSelectColor = -1;
	int  intpSelectionrevIndexSelectColor = -1;

	public MockTestQuestionAdapter(Context ctx,
			ArrayList<QuestionIDsAndColoresAndNumberes> arrQuestionList) {
		this.ctx = ctx;
		this.arrQuestionList = arrQuestionList;
		inflater = (LayoutInflater) this.ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return arrQuestionList.size();
	}

	/**
	 * Returns null for every position, so callers must take row data from the list or from the
	 * tags of the row views.
	 */
	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	// Only refreshes the list; the given colors are not used
	public void fillColors(String[] color) {
		notifyDataSetChanged();
	} // end fillColors

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.adapter_test_questions,
					null);

			holder.parent_ = (RelativeLayout) convertView
					.findViewById(R.id.adapter_test_parent);
			holder.tv = (TextView) convertView
					.findViewById(R.id.adapter_test_quest_txt);
			holder.tv.setTypeface(Constants.ROBOTO_REGULAR);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		if (arrQuestionList.get(position).getStrSectionID() != null)  // a non-null section ID marks a section row, otherwise it is a question row
		{
			holder.tv.setText(arrQuestionList.get(position).getStrSectionName());
			// The tag is built as the id plus ",sec" or ",ques", so a click handler can tell the
			// two row kinds apart. Color strings must be in a format Color.parseColor accepts,
			// such as "#RRGGBB".
			holder.parent_.setTag(arrQuestionList.get(position)
					.getStrSectionID() + ",sec");
			holder.parent_.setBackgroundColor(Color
					.parseColor(arrQuestionList.get(position)
							.getStrQuestionColor()));
		} else {
			holder.tv.setText("Q "
					+ arrQuestionList.get(position).getStrQuestionNumber());
			holder.parent_.setTag(arrQuestionList.get(position)
					.getStrQuestionID() + ",ques");
			holder.parent_.setBackgroundColor(Color
					.parseColor(arrQuestionList.get(position)
							.getStrQuestionColor()));
		}

		return convertView;
	}

	/**
	 * Gives the previously highlighted question its saved color back, saves the current color of
	 * the item at index, and then applies the new color. For example, with question 1 highlighted,
	 * calling this with (3, "#FF0000") restores item 1, saves item 3's color, and paints item 3
	 * red.
	 */
	public void setQuestionColor(int index, String color) {
		if (intQuestionprevIndexSelectColor != -1) {
			QuestionIDsAndColoresAndNumberes obj_prev = arrQuestionList
					.get(intQuestionprevIndexSelectColor);
			obj_prev.setStrQuestionColor(strQuestionPrev_colorSelectColor);

		}
		QuestionIDsAndColoresAndNumberes obj_curent = arrQuestionList.get(index);
		strQuestionPrev_colorSelectColor = obj_curent.getStrQuestionColor();
		intQuestionprevIndexSelectColor = index;
		obj_curent.setStrQuestionColor(color);
		notifyDataSetChanged();

	}
	/**
	 * Restores the last highlighted question, then restores the previously highlighted section. On
	 * the first call there is none, so item 0 is set to "#BAABB0" instead. The item at index is
	 * then saved and recolored. The question index is not cleared, so a later call restores that
	 * question again.
	 */
	public void setSelectionColor(int index, String color) {
		
		if (intQuestionprevIndexSelectColor != -1) {
			
			QuestionIDsAndColoresAndNumberes obj_curent_ques = arrQuestionList
					.get(intQuestionprevIndexSelectColor);
			obj_curent_ques.setStrQuestionColor(strQuestionPrev_colorSelectColor);

			
			
			if (intpSelectionrevIndexSelectColor != -1) {
				QuestionIDsAndColoresAndNumberes obj_prev = arrQuestionList
						.get(intpSelectionrevIndexSelectColor);
				obj_prev.setStrQuestionColor(strSelectionPrevColorSelectColor);

			}
			else
			{
				arrQuestionList.get(0).setStrQuestionColor("#BAABB0");

			}
			

			QuestionIDsAndColoresAndNumberes obj_curent = arrQuestionList.get(index);
			strSelectionPrevColorSelectColor = obj_curent.getStrQuestionColor();
			intpSelectionrevIndexSelectColor = index;
			obj_curent.setStrQuestionColor(color);

			notifyDataSetChanged();

		}
		

	} // end setSelectionColor
	
	/**
	 * Replaces the saved color of the highlighted question, so that the next restore uses this
	 * color rather than the one the question had before.
	 */
	public void setColorWhenCheakedBoxClick(String Color)
	{
		strQuestionPrev_colorSelectColor = Color;
	}
	
}

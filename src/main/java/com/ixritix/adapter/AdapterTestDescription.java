/*
 * Shows a list of tests, one row per Test, as code, question count, duration and complexity. Rows
 * of type "Test" get their question count from the database by test id, while other types show the
 * mock indicator and the total stored on the Test. Highlighting is kept in two arrays, background
 * and text_color, indexed by position. changebackground fills them and getView reads them, and the
 * constructor calls changebackground(-1) so every row starts unhighlighted.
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
import com.ixritix.collection.Test;
import com.ixritix.comman.Constants;
import com.ixritix.database.DatabaseConnector;

import java.util.ArrayList;

public class AdapterTestDescription extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater = null;
	ViewHolder holder;
	ArrayList<Test> test_info_list;
	DatabaseConnector db;
	int color_change_pos = -1;
	/**
	 * Per-position row colours, sized once to the list length in the constructor; the list must
	 * not grow afterwards, since getView indexes these arrays by position.
	 */
	int background[], text_color[];

	public AdapterTestDescription(Context context,
			ArrayList<Test> test_info_list) {
		this.context = context;
		this.db = new DatabaseConnector(context);
		this.test_info_list = test_info_list;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null list the arrays stay null, but getCount then returns 0, so getView is never
		// asked for a row.
		if (test_info_list != null) {
			background = new int[test_info_list.size()];
			text_color = new int[test_info_list.size()];
		}

		changebackground(-1);
	}

	@Override
	public int getCount() {
		if (test_info_list != null) {
			return test_info_list.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder {
		RelativeLayout parent_layout;
		TextView txt_package_code;
		TextView txt_total_ques;
		TextView txt_duration;
		TextView txt_complexity;
		TextView img_attempted;
		TextView img_mock_indicator;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();

			// A new row is inflated and its views looked up only when there is no recycled view to
			// reuse.
			view = inflater.inflate(R.layout.adapter_test_description, null);
			holder.parent_layout = (RelativeLayout) view
					.findViewById(R.id.test_adapter_parent);
			holder.txt_package_code = (TextView) view
					.findViewById(R.id.test_adapter_patrn_code);
			holder.txt_package_code.setTypeface(Constants.ROBOTO_MEDIUM);
			holder.txt_total_ques = (TextView) view
					.findViewById(R.id.test_adapter_total_questn);
			holder.txt_total_ques.setTypeface(Constants.ROBOTO_MEDIUM);
			holder.txt_duration = (TextView) view
					.findViewById(R.id.test_adapter_duration);
			holder.txt_duration.setTypeface(Constants.ROBOTO_MEDIUM);
			holder.txt_complexity = (TextView) view
					.findViewById(R.id.test_adapter_complexty);
			holder.txt_complexity.setTypeface(Constants.ROBOTO_MEDIUM);
			holder.img_attempted = (TextView) view
					.findViewById(R.id.test_adapter_img_attempted);
			holder.img_attempted.setTypeface(Constants.ROBOTO_MEDIUM);
			holder.img_mock_indicator = (TextView) view
					.findViewById(R.id.mock_adapter_img_indicator);
			holder.img_mock_indicator.setTextColor(Constants.TEXT_COLOR);
			holder.img_mock_indicator.setTypeface(Constants.ROBOTO_MEDIUM);

			// The holder is stored on the row so a recycled row skips the findViewById lookups
			// above.
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Visibility is set in both branches because a recycled row may still show the state of
		// the test it last displayed.
		if (test_info_list.get(position).isAttempted_test()) {
			holder.img_attempted.setVisibility(View.VISIBLE);
		} else {
			holder.img_attempted.setVisibility(View.GONE);
		}

		// Only the "Test" branch asks the database for the question count and adds " min" to the
		// duration; any other type shows the mock indicator and the stored question total.
		if (test_info_list.get(position).getType().equals("Test")) {
			holder.img_mock_indicator.setVisibility(View.GONE);
			holder.txt_total_ques.setText("Questions : "
					+ db.gettotalNoofQuestions(test_info_list.get(position)
							.getTestId()));
			holder.txt_package_code.setText(test_info_list.get(position)
					.getTestCode());
			holder.txt_duration.setText("Duration : "
					+ test_info_list.get(position).getDuration() + " min");
			holder.txt_complexity.setText("Complexity  : "
					+ test_info_list.get(position).getAvgComplexity());

		} else {

			holder.img_mock_indicator.setVisibility(View.VISIBLE);
			holder.txt_total_ques.setText("Questions : "
					+ test_info_list.get(position).getTotalQuestion());
			holder.txt_package_code.setText(test_info_list.get(position)
					.getTestCode());
			holder.txt_duration.setText("Duration : "
					+ test_info_list.get(position).getDuration());
			holder.txt_complexity.setText("Complexity : "
					+ test_info_list.get(position).getAvgComplexity());
		}

		// Colours are applied on every call, recycled rows included, so a row reused from a
		// highlighted position is repainted to the state of its own position.
		holder.parent_layout.setBackgroundColor(background[position]);
		holder.txt_complexity.setTextColor(text_color[position]);
		holder.txt_duration.setTextColor(text_color[position]);
		holder.txt_package_code.setTextColor(text_color[position]);
		holder.txt_total_ques.setTextColor(text_color[position]);

		return view;
	}

	/**
	 * Highlights one row and resets the rest: with 3 tests, changebackground(1) gives index 1 the
	 * side panel colour and white text, and indexes 0 and 2 the background colour and black text.
	 * A pos of -1, or any pos outside the list, resets every row.
	 */
	public void changebackground(int pos) {
		if (test_info_list != null) {
			for (int i = 0; i < test_info_list.size(); i++) {

				if (i == pos && i != -1) {
					background[i] = Constants.SIDE_PANEL_COLOR;
					text_color[i] = Color.WHITE;

				} else {
					background[i] = Constants.BACKGROUND_COLOR;
					text_color[i] = Color.BLACK;

				}
				// Asks the list to redraw with the new colours; for an empty list the loop never
				// runs, so no redraw is requested.
				notifyDataSetChanged();
			}
		}
	}

}

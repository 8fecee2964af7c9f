/*
 * Shows a student's test results as AChartEngine charts built from local database queries on
 * Constants.DB_CONNECTOR, and from a web service response for ranking. The exam-pattern list picks
 * the pattern. The mode radio buttons switch between subject-wise, topic-wise, ranking and monthly
 * charts, and selected_graph_type records the mode so that pattern changes and checkbox toggles
 * redraw the same mode. Each draw method empties graph_linear_layout and buttons_parent, gets
 * values and colours from GraphColorValues, builds a dataset and renderer through BarGraph, then
 * sets a click listener on the new chart that drills one level deeper, ending in TestReport.
 * Checkboxes the user unticks are collected in not_in_list and passed to queries as a quoted,
 * comma-separated exclusion list. The draw methods share graph_id_code, topic_list,
 * exam_patern_obj, subject_id and mChartView, so they rely on the earlier levels having filled
 * these.
 */
package com.i.compete.testUI;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.emobilepalnet.twitter.HelperMethods;
import com.emobilepalnet.twitter.LoginActivity;
import com.google.android.gms.plus.PlusShare;
import com.i.compete.graphs.BarGraph;
import com.i.compete.graphs.GraphColorValues;
import com.ixritix.UI.mobile.R;
import com.ixritix.adapter.AdapterGraphPattern;
import com.ixritix.adapter.AdapterGraphSubject;
import com.ixritix.adapter.AdapterGraphSubjectTopicWise;
import com.ixritix.adapter.AdapterGraphTopic;
import com.ixritix.adapter.AdapterSubjectGraphMonth;
import com.ixritix.adapter.RankingSubjectAdapter;
import com.ixritix.collection.ExamPatternColl;
import com.ixritix.collection.GraphData;
import com.ixritix.collection.GraphMonthlyFirstColl;
import com.ixritix.collection.GraphMonthlySecondColl;
import com.ixritix.collection.GraphMonthlyThirdColl;
import com.ixritix.collection.GraphRankingColl;
import com.ixritix.collection.GraphSubjectColl;
import com.ixritix.collection.GraphSubjectIDCode;
import com.ixritix.collection.GraphTopicWiseColl;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.customview.MyTextView;
import com.ixritix.customview.PopupShare;
import com.ixritix.customview.SegmentedGroup;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart.Type;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Implements the list, checkbox and click listener interfaces itself, so one onItemClick, one
 * onCheckedChanged and one onClick dispatch on the view id or view identity.
 */
public class PerformanceGraph extends ParentActivity implements
		OnItemClickListener, OnCheckedChangeListener, OnClickListener {
	/**
	 * list_subject shows the legend for subject, ranking and monthly charts;
	 * list_subject_topicwise and list_topic replace it in the topic modes.
	 */
	ListView list_pattern, list_subject, list_topic, list_subject_topicwise;
	/**
	 * Currently selected exam pattern; stays null when the student has no patterns, which is why
	 * the subject and topic buttons check it before drawing.
	 */
	ExamPatternColl exam_patern_obj;
	AdapterGraphSubject adapter_subject;
	AdapterGraphTopic adapter_topic;
	AdapterGraphSubjectTopicWise adapter_subject_topicWise;
	AdapterGraphPattern adapter_pattern;
	ArrayList<ExamPatternColl> pattern_id_names;
	/**
	 * Sized to the number of exam patterns; its length also sizes the PointStyle arrays in the
	 * topic-wise line-chart branches.
	 */
	String[] colors;
	Context ctx;

	/**
	 * Legend rows behind list_subject or list_subject_topicwise; each mode rebuilds it, and the
	 * subject and ranking toggles flip the selected flag of the matching row.
	 */
	ArrayList<GraphSubjectIDCode> graph_id_code;
	RankingSubjectAdapter adapter_ranking;
	AlertDialog mAlertBuilder;

	GraphicalView mChartView;
	private XYMultipleSeriesRenderer mRenderer;
	private XYMultipleSeriesDataset mDataset;
	LinearLayout graph_linear_layout, buttons_parent,
			lnrLyt_year_month_toggel, lnrLyt_year_next_previous,
			lnrLyt_year_next_previous_toggel;
	/**
	 * Starts true and only btn_bar sets it; every draw method takes its line-chart branch when it
	 * is false.
	 */
	boolean barGraph_selected = true;
	GraphColorValues gph;
	/**
	 * Row of graph_list whose bar was tapped in the subject chart; setTopicWiseByTest and
	 * setGraphTopicBYTestId read its test and subject ids, so it must be set before they run.
	 */
	GraphSubjectColl obj_topics;
	/**
	 * Ids the user has unticked; it is cleared when the mode or subject changes so that hidden
	 * items reappear.
	 */
	ArrayList<String> not_in_list;
	BarGraph bar_graph;
	RadioButton btn_ranking, btn_monthly, btn_bar, btn_line, btn_subject,
			btn_topic;
	ImageView btn_back;
	RelativeLayout relback;
	Button btn_mockTestSelect;
	/**
	 * One row per test for the subject-wise chart; a bar's series index is used directly as an
	 * index into it.
	 */
	ArrayList<GraphSubjectColl> graph_list;
	/**
	 * Full topic list for the current subject or test, used for the topic legend and for colours
	 * keyed by topic id; it is refetched only when fire_sub_id_query is true.
	 */
	ArrayList<GraphTopicWiseColl> topic_list;
	Activity act;
	TextView txt_graph_type, txt_graph_pattern_name, txt_graph_topic;
	ArrayList<GraphMonthlyFirstColl> list_month_first;
	ArrayList<GraphMonthlySecondColl> list_month_second;
	ArrayList<GraphMonthlyThirdColl> list_month_third;
	/**
	 * rank_list holds the parsed ranking response; temp_rank_list is the copy that showRankGraph
	 * filters.
	 */
	ArrayList<GraphRankingColl> rank_list, temp_rank_list;
	/**
	 * Rows behind the current topic or per-test chart; chart click listeners index it by series
	 * index to find the tapped topic or test.
	 */
	ArrayList<GraphTopicWiseColl> topic_graph_data_list;
	/**
	 * Subject whose topics are charted in topic-wise mode; setAlltopicSubject resets it to the
	 * first subject unless a subject row was tapped.
	 */
	String subject_id;
	/**
	 * Checked by onItemClick, onCheckedChanged and onResume to decide which chart and heading to
	 * redraw.
	 */
	String selected_graph_type = "";// SUBJECT_WISE, TOPIC_WISE, TOPIC_WISE_BY_TEST, RANKING or MONTHLY
	Button btn_share;

	RelativeLayout parent_view, graph_Header;
	SegmentedGroup segmented_buttons;
	LinearLayout graph_heading_buttons;
	MyTextView graph_Type, graph_pattern_name, graph_pattern_name__;
	ArrayList<String> attribute_name;
	/**
	 * Month picked on the first monthly chart, kept so the month toggle button can redraw the
	 * second level.
	 */
	private String strMonthForMonthlyGraph;
	/**
	 * Year used by all monthly queries; set to the calendar year when monthly mode opens and
	 * stepped by the previous and next buttons.
	 */
	private int intCurrentYear;
	ArrayList<double[]> values;
	/**
	 * Compared exactly with the first value of each series; on a match the legend button colour
	 * comes from the palette index instead of the colour GraphData returned.
	 */
	double dblChkDefultColor = 0.90;
	/**
	 * These initial values are overwritten in setlistners before any button is built.
	 */
	int btn_height = 65, btn_width = 38, btn_text_size = 14;

	/**
	 * Views must be bound before listeners are attached and before setadapters draws the first
	 * subject chart; setChecked only marks the radio button and does not call onClick.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.graph_performance);
		initlizeId();
		setlistners();
		setadapters();
		setVendourTheme();
		btn_subject.setChecked(true);

	}

	/**
	 * Binds every view the activity uses and creates the chart helpers; ctx and act both refer to
	 * this activity.
	 */
	private void initlizeId() {
		ctx = this;
		act = this;
		bar_graph = new BarGraph();
		gph = new GraphColorValues();
		not_in_list = new ArrayList<String>();
		temp_rank_list = new ArrayList<GraphRankingColl>();
		list_pattern = (ListView) findViewById(R.id.graph_list_exam_pattern);
		list_subject = (ListView) findViewById(R.id.graph_list_subject);
		list_topic = (ListView) findViewById(R.id.graph_list_topic);
		list_subject_topicwise = (ListView) findViewById(R.id.graph_list_subject_topic_wise);
		btn_ranking = (RadioButton) findViewById(R.id.graph_btn_ranking);
		btn_ranking.setTypeface(Constants.ROBOTO_MEDIUM);
		btn_monthly = (RadioButton) findViewById(R.id.graph_btn_monthly);
		btn_monthly.setTypeface(Constants.ROBOTO_MEDIUM);
		btn_bar = (RadioButton) findViewById(R.id.graph_btn_bar);
		btn_bar.setTypeface(Constants.ROBOTO_MEDIUM);
		btn_line = (RadioButton) findViewById(R.id.graph_btn_line);
		btn_line.setTypeface(Constants.ROBOTO_MEDIUM);
		btn_subject = (RadioButton) findViewById(R.id.graph_btn_subject);
		btn_subject.setTypeface(Constants.ROBOTO_MEDIUM);
		btn_subject.setTypeface(Constants.ROBOTO_MEDIUM);
		btn_topic = (RadioButton) findViewById(R.id.graph_btn_topic);
		btn_topic.setTypeface(Constants.ROBOTO_MEDIUM);
		btn_back = (ImageView) findViewById(R.id.graph_back);
		relback = (RelativeLayout) findViewById(R.id.relback);
		btn_mockTestSelect = (Button) findViewById(R.id.btn_mocktest_graph);
		btn_mockTestSelect.setTypeface(Constants.ROBOTO_MEDIUM);
		// txt_graph_type and graph_Type below are bound to the same view id, as are
		// txt_graph_pattern_name and graph_pattern_name__.
		txt_graph_type = (TextView) findViewById(R.id.graph_type);
		txt_graph_pattern_name = (TextView) findViewById(R.id.graph_pattern_name__);
		txt_graph_topic = (TextView) findViewById(R.id.graph_topic_name);
		graph_linear_layout = (LinearLayout) findViewById(R.id.chart);
		buttons_parent = (LinearLayout) findViewById(R.id.graph_parent_buttons);
		lnrLyt_year_month_toggel = (LinearLayout) findViewById(R.id.lnrLyt_year_month_toggel);
		lnrLyt_year_next_previous = (LinearLayout) findViewById(R.id.lnrLyt_year_next_previous);
		lnrLyt_year_next_previous_toggel = (LinearLayout) findViewById(R.id.lnrLyt_year_next_previous_toggel);
		btn_share = (Button) findViewById(R.id.imgbtnshare);
		parent_view = (RelativeLayout) findViewById(R.id.graph_parent);
		graph_Header = (RelativeLayout) findViewById(R.id.graph_header);
		segmented_buttons = (SegmentedGroup) findViewById(R.id.segmented_group);
		graph_heading_buttons = (LinearLayout) findViewById(R.id.graph_heading_buttons);
		graph_Type = (MyTextView) findViewById(R.id.graph_type);
		graph_pattern_name = (MyTextView) findViewById(R.id.graph_pattern_name);
		graph_pattern_name__ = (MyTextView) findViewById(R.id.graph_pattern_name__);
	}

	/**
	 * Attaches listeners and also sets the size of the legend buttons the draw methods create.
	 */
	private void setlistners() {
		list_pattern.setOnItemClickListener(this);
		list_subject.setOnItemClickListener(this);
		list_topic.setOnItemClickListener(this);
		list_subject_topicwise.setOnItemClickListener(this);
		btn_ranking.setOnClickListener(this);
		btn_monthly.setOnClickListener(this);
		btn_bar.setOnClickListener(this);
		btn_line.setOnClickListener(this);
		btn_subject.setOnClickListener(this);
		btn_topic.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		relback.setOnClickListener(this);
		btn_mockTestSelect.setOnClickListener(this);
		btn_share.setOnClickListener(this);
		btn_height = 38;
		btn_width = 65;
		btn_text_size = 14;
		// Larger legend buttons are used only when Constants.DEVICEHIEGHT is exactly 752 and the
		// device model is not "Ramosi8".
		if (Constants.DEVICEHIEGHT == 752.0f && !Build.MODEL.equals("Ramosi8")) {
			btn_height = 60;
			btn_width = 110;
			btn_text_size = 12;
		}
	}

	/**
	 * Tints the segmented mode buttons with the review_color resource.
	 */
	private void setVendourTheme() {
		segmented_buttons.setTintColor(getResources().getColor(R.color.review_color));
	}

	/**
	 * Loads the student's exam patterns, highlights the first row and draws its subject-wise
	 * chart; with no patterns nothing is drawn and exam_patern_obj stays null. Database exceptions
	 * are printed and swallowed.
	 */
	private void setadapters() {
		try {
			pattern_id_names = Constants.DB_CONNECTOR
					.getExamPattern(Constants.STUDENTID);
			if (pattern_id_names.size() > 0) {
				colors = new String[pattern_id_names.size()];
				adapter_pattern = new AdapterGraphPattern(ctx, pattern_id_names);
				adapter_pattern.fillColors(0);
				list_pattern.setAdapter(adapter_pattern);
				exam_patern_obj = pattern_id_names.get(0);
				setsubjectAdapter("", true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws subject mode for exam_patern_obj. not_in_subject_id is the quoted exclusion list (""
	 * for none). fire_sub_id_query true reloads the legend rows; false keeps graph_id_code and its
	 * selected flags so checkbox state survives the redraw.
	 */
	private void setsubjectAdapter(String not_in_subject_id,
			boolean fire_sub_id_query) {
		list_subject.setVisibility(View.VISIBLE);
		list_subject_topicwise.setVisibility(View.GONE);
		list_topic.setVisibility(View.GONE);
		txt_graph_pattern_name.setText("Subject");
		txt_graph_topic.setVisibility(View.GONE);
		selected_graph_type = "SUBJECT_WISE";
		txt_graph_type.setText("Subject wise graph");
		// Clears the old rows before the field is replaced by the query result.
		if (graph_list != null) {
			graph_list.clear();
		}
		// Grade-dependent patterns are queried with the pattern's grade id as an extra filter.
		if (exam_patern_obj.IsGradeDependent) {
			graph_list = Constants.DB_CONNECTOR.getSubjectDataBYGrade(
					Constants.STUDENTID, exam_patern_obj.getExam_Pattern_id(),
					not_in_subject_id, exam_patern_obj.getGrade_id());
		} else {
			graph_list = Constants.DB_CONNECTOR.getSubjectData(
					Constants.STUDENTID, exam_patern_obj.getExam_Pattern_id(),
					not_in_subject_id);
		}
		if (graph_list.size() > 0) {
			if (fire_sub_id_query) {
				if (graph_id_code != null) {
					graph_id_code.clear();
				}
				if (exam_patern_obj.IsGradeDependent) {
					graph_id_code = Constants.DB_CONNECTOR
							.getSubjectIDCodeBYPatternIDandGradeId(
									Constants.STUDENTID,
									exam_patern_obj.getExam_Pattern_id(),
									exam_patern_obj.getGrade_id());
				} else {
					graph_id_code = Constants.DB_CONNECTOR
							.getSubjectIDCodeBYPatternID(
									Constants.STUDENTID,
									exam_patern_obj.getExam_Pattern_id());
				}
			}
			// Colours are assigned by legend position, so a subject keeps its colour across
			// redraws as long as graph_id_code keeps its order; setGraphSubjectWise rebuilds the
			// same palette keyed by subject id, so the bars match the legend.
			int color[] = gph.getcolor(graph_id_code.size());
			for (int i = 0; i < graph_id_code.size(); i++) {
				graph_id_code.get(i).setColor(color[i]);
			}
			try {
				// The first subject becomes subject_id, so a later switch to topic data starts
				// from it.
				subject_id = graph_id_code.get(0).getSubject_id();
				adapter_subject = null;
				adapter_subject = new AdapterGraphSubject(ctx, graph_id_code);
				list_subject.setAdapter(adapter_subject);
				setGraphSubjectWise();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {

			if (graph_linear_layout != null) {
				graph_linear_layout.removeAllViews();
			}
			if (mChartView != null) {
				mChartView.repaint();
			}
			// On a full reload the legend is emptied; on a toggle redraw it is kept, so the user
			// can tick the subject again.
			if (graph_id_code != null && fire_sub_id_query) {
				graph_id_code.clear();
			}
			if (graph_id_code != null) {
				adapter_subject = null;
				adapter_subject = new AdapterGraphSubject(ctx, graph_id_code);
				list_subject.setAdapter(adapter_subject);
			}

			if (buttons_parent != null) {
				buttons_parent.removeAllViews();
			}
			Toast.makeText(ctx, "No any test given", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Pattern rows redraw the chart in the current mode for the new pattern; any other mode,
	 * including TOPIC_WISE_BY_TEST, falls back to subject-wise. Subject rows in topic mode switch
	 * subject_id and reload its topics.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {
		switch (arg0.getId()) {
		case R.id.graph_list_exam_pattern:

			// The row's parent layout carries the ExamPatternColl as its tag.
			RelativeLayout parent_ = (RelativeLayout) view
					.findViewById(R.id.adapter_graph_pattern_parent);
			exam_patern_obj = (ExamPatternColl) parent_.getTag();
			adapter_pattern.fillColors(pos);
			if (selected_graph_type.equalsIgnoreCase("TOPIC_WISE")) {
				setAlltopicSubject("", true, false);
			} else if (selected_graph_type.equalsIgnoreCase("RANKING")) {
				showRankingGraphOnline();
			} else if (selected_graph_type.equalsIgnoreCase("MONTHLY")) {
				lnrLyt_year_next_previous_toggel.setVisibility(View.VISIBLE);
				lnrLyt_year_next_previous.setVisibility(View.VISIBLE);
				lnrLyt_year_month_toggel.setVisibility(View.GONE);
				// Resets the year to the current calendar year before the first monthly level is
				// drawn.
				String strYear = setNextPreviusButtonListenerForYear();
				setfirstMonthlyGraph(strYear);
			} else {
				if (not_in_list != null) {
					not_in_list.clear();
				}
				setsubjectAdapter("", true);
			}
			break;

		case R.id.graph_list_subject_topic_wise:
			// The subject id is stored as the tag of the row's name view.
			TextView subject_name = (TextView) view
					.findViewById(R.id.adapter_graph_subject_topicwise_txt_name);
			subject_id = subject_name.getTag().toString();
			if (not_in_list != null) {
				not_in_list.clear();
			}
			// Passing true as from_onitem_click keeps the subject_id just read instead of
			// resetting it to the first subject.
			setAlltopicSubject("", true, true);
			break;

		}
	}

	/**
	 * Handles the legend checkboxes with id adapter_graph_subject_chkbox, whose tag holds a
	 * subject or topic id. Ticking removes the id from not_in_list and unticking adds it; the
	 * matching legend row's selected flag is updated, and the chart for the current mode is
	 * redrawn without that id.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.getId() == R.id.adapter_graph_subject_chkbox) {
			String not_in = "";
			if (selected_graph_type.equalsIgnoreCase("SUBJECT_WISE")) {
				subject_id = buttonView.getTag().toString();
				if (isChecked) {
					if (not_in_list.size() > 0) {
						for (int i = 0; i < not_in_list.size(); i++) {
							if (not_in_list.get(i).equalsIgnoreCase(subject_id)) {
								not_in_list.remove(i);
							}
						}
					}
					for (int i = 0; i < graph_id_code.size(); i++) {
						if (graph_id_code.get(i).getSubject_id()
								.equalsIgnoreCase(subject_id)) {
							graph_id_code.get(i).setSelected(true);
						}
					}

				} else {
					not_in_list.add(subject_id);
					for (int i = 0; i < graph_id_code.size(); i++) {
						if (graph_id_code.get(i).getSubject_id()
								.equalsIgnoreCase(subject_id)) {
							graph_id_code.get(i).setSelected(false);
						}
					}
				}
				// Builds the SQL-style list, for example not_in_list ["3","7"] gives "'3','7'"; an
				// empty list leaves "".
				if (not_in_list.size() > 0) {
					for (int i = 0; i < not_in_list.size(); i++) {
						if (i == 0) {
							not_in = "'" + not_in_list.get(i) + "'";

						} else {
							not_in = not_in + ",'" + not_in_list.get(i) + "'";
						}
					}
				}
				// false keeps the current legend rows so their ticked states stay as the user set
				// them.
				setsubjectAdapter(not_in, false);
			}

			else if (selected_graph_type.equalsIgnoreCase("TOPIC_WISE_BY_TEST")
					|| selected_graph_type.equalsIgnoreCase("TOPIC_WISE")) {
				String topic_id = buttonView.getTag().toString();
				if (isChecked) {
					if (not_in_list.size() > 0) {
						for (int i = 0; i < not_in_list.size(); i++) {
							if (not_in_list.get(i).equalsIgnoreCase(topic_id)) {
								not_in_list.remove(i);
							}
						}
					}
					for (int i = 0; i < topic_list.size(); i++) {
						if (topic_list.get(i).getTopic_id()
								.equalsIgnoreCase(topic_id)) {
							topic_list.get(i).setSelected(true);
						}
					}
				} else {
					not_in_list.add(topic_id);
					for (int i = 0; i < topic_list.size(); i++) {
						if (topic_list.get(i).getTopic_id()
								.equalsIgnoreCase(topic_id)) {
							topic_list.get(i).setSelected(false);
						}
					}
				}
				if (not_in_list.size() > 0) {
					for (int i = 0; i < not_in_list.size(); i++) {
						if (i == 0) {
							not_in = "'" + not_in_list.get(i) + "'";
						} else {
							not_in = not_in + ",'" + not_in_list.get(i) + "'";
						}
					}
				}
				// Redraws whichever topic view is active; TOPIC_WISE_BY_TEST keeps the same test
				// and subject through obj_topics.
				if (selected_graph_type.equalsIgnoreCase("TOPIC_WISE_BY_TEST")) {
					setTopicWiseByTest(not_in, false);
				} else {
					setAlltopicSubject(not_in, false, true);
				}
			} else if (selected_graph_type.equalsIgnoreCase("RANKING")) {
				String subject_id_rank = buttonView.getTag().toString();
				if (isChecked) {
					if (not_in_list.size() > 0) {
						for (int i = 0; i < not_in_list.size(); i++) {
							if (not_in_list.get(i).equalsIgnoreCase(
									subject_id_rank)) {
								not_in_list.remove(i);
							}
						}
					}
					for (int i = 0; i < graph_id_code.size(); i++) {
						if (graph_id_code.get(i).getSubject_id()
								.equalsIgnoreCase(subject_id_rank)) {
							graph_id_code.get(i).setSelected(true);
						}
					}

				} else {
					not_in_list.add(subject_id_rank);
					for (int i = 0; i < graph_id_code.size(); i++) {
						if (graph_id_code.get(i).getSubject_id()
								.equalsIgnoreCase(subject_id_rank)) {
							graph_id_code.get(i).setSelected(false);
						}
					}
				}

				// Ranking data is already in memory, so the list is filtered locally without a new
				// request.
				showRankGraph(not_in_list);

			}
		}
	}

	/**
	 * Draws one series per test row of graph_list, in bar or line form, with a legend button per
	 * test that opens its TestReport. Tapping a bar drills into that test's topics.
	 */
	private void setGraphSubjectWise() {
		// The bar chart's x range is fixed at 0 to 7 whatever the number of tests; the line branch
		// uses the series count instead.
		int x_max = 7;

		if (graph_linear_layout != null) {
			graph_linear_layout.removeAllViews();
		}
		if (mChartView != null) {
			mChartView.repaint();
		}
		// Maps subject id to palette colour so GraphColorValues colours each test's series by its
		// subject.
		HashMap<String, Integer> obj = new HashMap<String, Integer>();
		int[] color = gph.getcolor(graph_id_code.size());

		// for setting color in bottom test code and to creating the model

		for (int i = 0; i < graph_id_code.size(); i++) {
			obj.put(graph_id_code.get(i).getSubject_id(), color[i]);
		}
		GraphData values_color = gph.getSubjectWiseValues(graph_list, obj);

		if (buttons_parent != null) {
			buttons_parent.removeAllViews();
		}

		// Test codes of six or more characters are cut to their first five, for example "MOCK123"
		// shows "MOCK1"; the tag holds the test id for the click handler.
		for (int i = 0; i < graph_list.size(); i++) {
			Button btnTestCode = new Button(ctx);
			String str = graph_list.get(i).getTest_code();
			if (str.length() >= 6) {
				str = str.substring(0, 5);
			}
			btnTestCode.setText(str);
			btnTestCode.setTag(graph_list.get(i).getTest_ID());
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					btn_width, btn_height);
			btnTestCode.setLayoutParams(param);
			btnTestCode.setTextSize(btn_text_size);
			btnTestCode.setTypeface(null, Typeface.BOLD);
			btnTestCode.setTextColor(values_color.getColors()[i]);
			if (values_color.getValues().get(i)[0] == dblChkDefultColor) {
				btnTestCode.setTextColor(color[i]);
				btnTestCode.setText(str);
			}
			buttons_parent.addView(btnTestCode);
			// Stores the test id in the shared constant, then opens TestReport in whole-test mode.
			btnTestCode.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Constants.SELECTED_TEST_ID = v.getTag().toString();
					Intent intnt = new Intent(PerformanceGraph.this,
							TestReport.class);
					intnt.putExtra("Report_By_TopicId", false);
					startActivity(intnt);
				}
			});
		}
		mDataset = bar_graph.buildBarDataset(values_color.getAttribute_name(),
				values_color.getValues());
		if (!barGraph_selected) {
			PointStyle[] styles = new PointStyle[values_color.getColors().length];
			for (int i = 0; i < values_color.getColors().length; i++) {
				styles[i] = PointStyle.CIRCLE;
			}
			mRenderer = bar_graph.buildRenderer(values_color.getColors(),
					styles);
			int length = mRenderer.getSeriesRendererCount();
			for (int i = 0; i < length; i++) {
				((XYSeriesRenderer) mRenderer.getSeriesRendererAt(i))
						.setFillPoints(true);
			}
			// Y bounds scale min_y by 100/70 and max_y by 100/80, for example min 35 and max 40
			// give a range of 50 to 50, and max 80 gives an upper bound of 100.
			bar_graph.setChartSettings(
					mRenderer,
					"\n\n" + exam_patern_obj.getExam_Pattern_name(),
					"Xtitle",
					"Y title",
					0.0,
					values_color.getValues().size(),
					(values_color.getMin_y() / 70) * 100.0,
					(values_color.getMax_y() / 80) * 100.0,
					Color.BLACK, Color.BLACK);
			mChartView = ChartFactory.getLineChartView(this, mDataset,
					mRenderer);
		} else {
			mRenderer = bar_graph.buildBarRenderer(values_color.getColors());
			bar_graph.setChartSettings(mRenderer,
					exam_patern_obj.getExam_Pattern_name(), "Xtitle", "Y title",
					0.0, x_max,
					(values_color.getMin_y() / 70) * 100.0,
					(values_color.getMax_y() / 80) * 100.0,
					Color.BLACK, Color.BLACK);
			mChartView = ChartFactory.getBarChartView(this, mDataset,
					mRenderer, Type.DEFAULT);
			mRenderer.setYLabelsPadding(-10.0f);

		}
		// The tapped series index selects the graph_list row; not_in_list is cleared so all of
		// that test's topics show, and the test id is stored before drilling down.
		mChartView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SeriesSelection seriesSelection = mChartView
						.getCurrentSeriesAndPoint();
				if (seriesSelection != null) {
					obj_topics = graph_list.get(seriesSelection
							.getSeriesIndex());
					not_in_list.clear();
					Constants.SELECTED_TEST_ID = graph_list.get(
							seriesSelection.getSeriesIndex()).getTest_ID();
					setTopicWiseByTest("", true);
				}
			}
		});
		// Removing the view first stops the same chart being added to the layout twice.
		graph_linear_layout.removeView(mChartView);
		mChartView.repaint();

		graph_linear_layout.addView(mChartView);

	}

	/**
	 * Shows the topics of the single test in obj_topics. The legend has one fixed-colour subject
	 * row built from obj_topics. fire_sub_id_query true refetches topic_list; false reuses it with
	 * its ticked states. not_in is passed on as the exclusion list.
	 */
	public void setTopicWiseByTest(String not_in, boolean fire_sub_id_query) {
		selected_graph_type = "TOPIC_WISE_BY_TEST";
		list_subject.setVisibility(View.GONE);
		list_subject_topicwise.setVisibility(View.VISIBLE);
		list_topic.setVisibility(View.VISIBLE);
		txt_graph_pattern_name.setText("Subject");
		txt_graph_topic.setVisibility(View.VISIBLE);
		graph_id_code = new ArrayList<GraphSubjectIDCode>();
		GraphSubjectIDCode subject_obj = new GraphSubjectIDCode();
		subject_obj.setColor(Color.parseColor("#800080"));
		subject_obj.setSelected(true);
		subject_obj.setSubject_code(obj_topics.getSubject_code());
		subject_obj.setSubject_id(obj_topics.getSubject_ID());
		subject_obj.setSubject_name(obj_topics.getSubject_name());
		graph_id_code.add(subject_obj);
		adapter_subject_topicWise = new AdapterGraphSubjectTopicWise(ctx,
				graph_id_code);
		list_subject_topicwise.setAdapter(adapter_subject_topicWise);
		if (fire_sub_id_query) {
			topic_list = Constants.DB_CONNECTOR.getTopicsBYTestId(
					Constants.STUDENTID, obj_topics.getTest_ID(),
					obj_topics.getSubject_ID(), "");
		}
		adapter_topic = new AdapterGraphTopic(ctx, topic_list);

		// Topic colours are set by position in the full list so hidden topics do not shift the
		// others' colours.
		int[] color = gph.getcolor(topic_list.size());
		for (int i = 0; i < topic_list.size(); i++) {
			topic_list.get(i).setColor(color[i]);
		}
		list_topic.setAdapter(adapter_topic);
		setGraphTopicBYTestId(not_in);
	}

	/**
	 * Queries the test's topic rows minus not_in and draws them. Colours come from the full
	 * topic_list keyed by topic id, so a topic keeps its colour when others are excluded. Tapping
	 * a bar opens TestReport for that topic.
	 */
	private void setGraphTopicBYTestId(String not_in) {
		buttons_parent.removeAllViews();
		topic_graph_data_list = Constants.DB_CONNECTOR.getTopicsBYTestId(
				Constants.STUDENTID, obj_topics.getTest_ID(),
				obj_topics.getSubject_ID(), not_in);
		HashMap<String, Integer> obj = new HashMap<String, Integer>();
		int[] color = gph.getcolor(topic_list.size());

		// for setting color in bottom test code and to creating the model

		for (int i = 0; i < topic_list.size(); i++) {
			obj.put(topic_list.get(i).getTopic_id(), color[i]);
		}
		GraphData values_color = gph
				.getTopicWiseValues(topic_graph_data_list, obj);
		for (int i = 0; i < topic_graph_data_list.size(); i++) {
			Button btn = new Button(ctx);
			try {
				String strNmae = topic_graph_data_list.get(i).getTopic_name();
				// Names of four or more characters are cut to three, for example "Algebra" shows
				// "Alg"; each button is built in its own try block so one bad row does not stop
				// the others.
				if (strNmae.length() >= 4) {
					strNmae = strNmae.substring(0, 3);
				}
				btn.setText(strNmae);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						btn_width, btn_height);
				btn.setLayoutParams(param);
				btn.setTextSize(btn_text_size);
				btn.setTypeface(null, Typeface.BOLD);
				btn.setTextColor(values_color.getColors()[i]);
				if (values_color.getValues().get(i)[0] == dblChkDefultColor) {
					btn.setTextColor(color[i]);
					btn.setText(strNmae);
				}
				buttons_parent.addView(btn);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		mDataset = bar_graph.buildBarDataset(values_color.getAttribute_name(),
				values_color.getValues());
		if (!barGraph_selected) {
			PointStyle[] styles = new PointStyle[colors.length];
			for (int i = 0; i < values_color.getColors().length; i++) {
				styles[i] = PointStyle.CIRCLE;
			}
			mRenderer = bar_graph.buildRenderer(values_color.getColors(),
					styles);
			int length = mRenderer.getSeriesRendererCount();
			for (int i = 0; i < length; i++) {
				((XYSeriesRenderer) mRenderer.getSeriesRendererAt(i))
						.setFillPoints(true);
			}
			bar_graph.setChartSettings(
					mRenderer,
					"\n\n" + exam_patern_obj.getExam_Pattern_name(),
					"Xtitle",
					"Y title",
					0.0,
					values_color.getValues().size(),
					(values_color.getMin_y() / 70) * 100.0,
					(values_color.getMax_y() / 80) * 100.0,
					Color.BLACK, Color.BLACK);
			mChartView = ChartFactory.getLineChartView(this, mDataset,
					mRenderer);
		} else {
			mRenderer = bar_graph.buildBarRenderer(values_color.getColors());
			bar_graph.setChartSettings(mRenderer, "\nTest : "
					+ obj_topics.getTest_code(), "Xtitle", "Y title", 0.0,
					values_color.getValues().size(),
					(values_color.getMin_y() / 70) * 100.0,
					(values_color.getMax_y() / 80) * 100.0,
					Color.BLACK, Color.BLACK);
			mChartView = ChartFactory.getBarChartView(this, mDataset,
					mRenderer, Type.DEFAULT);
			mRenderer.setYLabelsPadding(-10.0f);
		}
		graph_linear_layout.removeAllViews();
		if (mChartView != null) {
			mChartView.repaint();
		}
		graph_linear_layout.addView(mChartView);
		// Tapping a bar records the topic id and passes the topic name and its score percentage to
		// TestReport.
		mChartView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SeriesSelection seriesSelection = mChartView
						.getCurrentSeriesAndPoint();
				double[] xy = mChartView.toRealPoint(0);
				if (seriesSelection != null) {
					Log.v("",
							"Chart element in series index "
									+ seriesSelection.getSeriesIndex()
									+ " data point index "
									+ seriesSelection.getPointIndex()
									+ " was clicked"
									+ " closest point value X="
									+ seriesSelection.getXValue() + ", Y="
									+ seriesSelection.getValue()
									+ " clicked point value X=" + (float) xy[0]
									+ ", Y=" + (float) xy[1]);

					Log.e("The clecked item is ", topic_graph_data_list.get(
							seriesSelection.getSeriesIndex()).getTopic_id());
					Constants.SELECTED_TOPIC_ID = topic_graph_data_list.get(
							seriesSelection.getSeriesIndex()).getTopic_id();
					// Percentage is marks obtained divided by total marks times 100, for example 7
					// of 9 gives 77.77…; both fields are parsed as doubles, so non-numeric text
					// throws.
					Double percentage = Double
							.parseDouble(topic_graph_data_list.get(
									seriesSelection.getSeriesIndex())
									.getMark_obtained())
							/ Double.parseDouble(topic_graph_data_list.get(
									seriesSelection.getSeriesIndex())
									.getTotal_marks()) * 100;
					// Rounds to one decimal through "##.#" with US symbols so the text always uses
					// '.', which parseDouble needs; 77.77… becomes 77.8.
					percentage = Double.parseDouble(new DecimalFormat("##.#",
							new DecimalFormatSymbols(Locale.US)).format(percentage));
					Intent intnt = new Intent(PerformanceGraph.this,
							TestReport.class);
					intnt.putExtra("Report_By_TopicId", true);
					intnt.putExtra("Topic_Name", topic_graph_data_list.get(
							seriesSelection.getSeriesIndex()).getTopic_name());
					intnt.putExtra("Percentage", percentage + "");
					startActivity(intnt);
				}
			}
		});
	}

	/**
	 * Enters topic mode for exam_patern_obj. It reloads the subject legend every time and marks
	 * only subject_id as selected. When from_onitem_click is false, subject_id is reset to the
	 * first subject. It then loads that subject's topics when fire_sub_id_query is true and draws
	 * them.
	 */
	private void setAlltopicSubject(String not_in, boolean fire_sub_id_query,
			boolean from_onitem_click) {
		selected_graph_type = "TOPIC_WISE";
		txt_graph_type.setText("Topic wise graph");
		list_subject.setVisibility(View.GONE);
		list_subject_topicwise.setVisibility(View.VISIBLE);
		list_topic.setVisibility(View.VISIBLE);
		txt_graph_pattern_name.setText("Subject");
		txt_graph_topic.setVisibility(View.VISIBLE);
		if (exam_patern_obj.IsGradeDependent) {
			graph_id_code = Constants.DB_CONNECTOR
					.getSubjectIDCodeBYPatternIDAndGrade(
							Constants.STUDENTID,
							exam_patern_obj.getExam_Pattern_id(),
							exam_patern_obj.getGrade_id());
		} else {
			graph_id_code = Constants.DB_CONNECTOR.getSubjectIDCodeBYPatternID(
					Constants.STUDENTID, exam_patern_obj.getExam_Pattern_id());
		}
		// Stays null when no legend row matches subject_id, and string concatenation then puts
		// "null" in the chart title.
		String strSubjectName = null;
		if (graph_id_code.size() > 0) {
			if (!from_onitem_click) {
				subject_id = graph_id_code.get(0).getSubject_id();
			}
			for (int i = 0; i < graph_id_code.size(); i++) {
				if (graph_id_code.get(i).getSubject_id()
						.equalsIgnoreCase(subject_id)) {
					graph_id_code.get(i).setSelected(true);
					strSubjectName=graph_id_code.get(i).getSubject_name();
				} else {
					graph_id_code.get(i).setSelected(false);
					
				}
			}
		}
		adapter_subject_topicWise = new AdapterGraphSubjectTopicWise(ctx,
				graph_id_code);
		list_subject_topicwise.setAdapter(adapter_subject_topicWise);
		// On a checkbox redraw the existing topic_list is kept so its ticked states and colours
		// persist.
		if (fire_sub_id_query) {
			topic_list = Constants.DB_CONNECTOR.getAllTopicBYSubjectData(
					subject_id, exam_patern_obj.getExam_Pattern_id(),
					Constants.STUDENTID, exam_patern_obj.getGrade_id(), "");
		}
		adapter_topic = new AdapterGraphTopic(ctx, topic_list);

		int[] color = gph.getcolor(topic_list.size());
		for (int i = 0; i < topic_list.size(); i++) {
			topic_list.get(i).setColor(color[i]);
		}
		list_topic.setAdapter(adapter_topic);
		setGraphTopicWise(not_in, strSubjectName);
	}

	/**
	 * Queries the subject's topic rows minus not_in and draws one series per topic. With no rows
	 * the chart stays empty and a toast is shown. Tapping a bar stores the topic id and shows
	 * every test for that topic.
	 */
	private void setGraphTopicWise(String not_in, String strSubjectName) {
		if (graph_linear_layout != null) {
			graph_linear_layout.removeAllViews();
		}
		if (mChartView != null) {
			mChartView.repaint();
		}
		if (buttons_parent != null) {
			buttons_parent.removeAllViews();
		}
		// Clears the old list before the field is replaced by the new query result.
		if (topic_graph_data_list != null) {
			topic_graph_data_list.clear();
		}
		topic_graph_data_list = Constants.DB_CONNECTOR
				.getAllTopicBYSubjectData(subject_id,
						exam_patern_obj.getExam_Pattern_id(),
						Constants.STUDENTID, exam_patern_obj.getGrade_id(),
						not_in);
		if (topic_graph_data_list.size() > 0) {
			HashMap<String, Integer> obj = new HashMap<String, Integer>();

			// Palette is built from the full topic_list and keyed by topic id, so excluding topics
			// does not recolour the rest.
			int[] color = gph.getcolor(topic_list.size());

			// for setting color in bottom test code and to creating the model

			for (int i = 0; i < topic_list.size(); i++) {
				obj.put(topic_list.get(i).getTopic_id(), color[i]);
			}
			GraphData values_color = gph.getTopicWiseValues(
					topic_graph_data_list, obj);
			for (int i = 0; i < topic_graph_data_list.size(); i++) {
				Button btn = new Button(ctx);
				String strNmae = topic_graph_data_list.get(i).getTopic_name();
				if (strNmae.length() >= 4) {
					strNmae = strNmae.substring(0, 3);
				}
				btn.setText(strNmae);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						btn_width, btn_height);
				btn.setLayoutParams(param);
				btn.setTextSize(btn_text_size);
				btn.setTypeface(null, Typeface.BOLD);
				btn.setTextColor(values_color.getColors()[i]);
				if (values_color.getValues().get(i)[0] == dblChkDefultColor) {
					btn.setTextColor(color[i]);
					btn.setText(strNmae);
				}
				buttons_parent.addView(btn);
			}

			mDataset = bar_graph.buildBarDataset(
					values_color.getAttribute_name(), values_color.getValues());
			if (!barGraph_selected) {
				PointStyle[] styles = new PointStyle[colors.length];
				for (int i = 0; i < values_color.getColors().length; i++) {
					styles[i] = PointStyle.CIRCLE;
				}
				mRenderer = bar_graph.buildRenderer(values_color.getColors(),
						styles);
				int length = mRenderer.getSeriesRendererCount();
				for (int i = 0; i < length; i++) {
					((XYSeriesRenderer) mRenderer.getSeriesRendererAt(i))
							.setFillPoints(true);
				}
				bar_graph.setChartSettings(mRenderer, "Topic wise graph : "
						+ strSubjectName, "Xtitle", "Y title", 0.0,
						values_color.getValues().size(), (values_color
								.getMin_y() / 70) * 100.0,
						(values_color.getMax_y() / 80) * 100.0,
						Color.BLACK, Color.BLACK);

				mChartView = ChartFactory.getLineChartView(this, mDataset,
						mRenderer);
			} else {
				mRenderer = bar_graph.buildBarRenderer(values_color.getColors());
				bar_graph.setChartSettings(mRenderer, "Topic wise graph : "
						+ strSubjectName, "Xtitle", "Y title", 0.0,
						values_color.getValues().size(), (values_color
								.getMin_y() / 70) * 100.0,
						(values_color.getMax_y() / 80) * 100.0,
						Color.BLACK, Color.BLACK);
				// Chart creation errors are printed; mChartView then keeps its previous value.
				try {
					mChartView = ChartFactory.getBarChartView(this, mDataset,
							mRenderer, Type.DEFAULT);
					mRenderer.setYLabelsPadding(-10.0f);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			graph_linear_layout.addView(mChartView);
			mChartView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					SeriesSelection seriesSelection = mChartView
							.getCurrentSeriesAndPoint();
					double[] xy = mChartView.toRealPoint(0);
					if (seriesSelection != null) {
						Log.v("",
								"Chart element in series index "
										+ seriesSelection.getSeriesIndex()
										+ " data point index "
										+ seriesSelection.getPointIndex()
										+ " was clicked"
										+ " closest point value X="
										+ seriesSelection.getXValue() + ", Y="
										+ seriesSelection.getValue()
										+ " clicked point value X="
										+ (float) xy[0] + ", Y="
										+ (float) xy[1]);

						Log.e("The clecked item is ",
								topic_graph_data_list.get(
										seriesSelection.getSeriesIndex())
										.getTopic_id());
						Constants.SELECTED_TOPIC_ID = topic_graph_data_list
								.get(seriesSelection.getSeriesIndex())
								.getTopic_id();
						setAllTestbyTopic();
					}
				}
			});
		} else {
			Toast.makeText(ctx, "No topic select this subject", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shows one series per test for Constants.SELECTED_TOPIC_ID within subject_id and the current
	 * pattern and grade. Legend buttons show the shortened subject name of each row. Tapping a bar
	 * opens TestReport for that test and topic with its percentage.
	 */
	protected void setAllTestbyTopic() {
		topic_graph_data_list.clear();
		buttons_parent.removeAllViews();
		topic_graph_data_list = Constants.DB_CONNECTOR.getAllTestByTopic(
				subject_id, exam_patern_obj.getExam_Pattern_id(),
				Constants.STUDENTID, exam_patern_obj.getGrade_id(),
				Constants.SELECTED_TOPIC_ID);

		HashMap<String, Integer> obj = new HashMap<String, Integer>();

		// Colours come from the topic palette keyed by topic id, so all tests of one topic share
		// the colour the topic had on the previous chart.
		int[] color = gph.getcolor(topic_list.size());

		// for setting color in bottom test code and to creating the model

		for (int i = 0; i < topic_list.size(); i++) {
			obj.put(topic_list.get(i).getTopic_id(), color[i]);
		}
		GraphData values_color = gph
				.getTopicWiseValues(topic_graph_data_list, obj);
		for (int i = 0; i < topic_graph_data_list.size(); i++) {
			Button btn = new Button(ctx);
			try {
				String strName = Constants.DB_CONNECTOR
						.getSubjectName(topic_graph_data_list.get(i)
								.getSubject_id());
				if (strName.length() >= 4) {
					strName = strName.substring(0, 3);
				}
				btn.setText(strName);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						btn_width, btn_height);
				btn.setLayoutParams(param);
				btn.setTextSize(btn_text_size);
				btn.setTypeface(null, Typeface.BOLD);
				btn.setTextColor(values_color.getColors()[i]);
				if (values_color.getValues().get(i)[0] == dblChkDefultColor) {
					btn.setTextColor(color[i]);
					btn.setText(strName);
				}
				buttons_parent.addView(btn);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		mDataset = bar_graph.buildBarDataset(values_color.getAttribute_name(),
				values_color.getValues());
		if (!barGraph_selected) {
			// The line branch uses a fixed two-colour renderer rather than the per-series colours.
			int[] colors = new int[] { Color.BLUE, Color.RED };
			PointStyle[] styles = new PointStyle[colors.length];
			for (int i = 0; i < values_color.getColors().length; i++) {
				styles[i] = PointStyle.CIRCLE;
			}
			mRenderer = bar_graph.buildRenderer(colors, styles);

			int length = mRenderer.getSeriesRendererCount();
			for (int i = 0; i < length; i++) {
				((XYSeriesRenderer) mRenderer.getSeriesRendererAt(i))
						.setFillPoints(true);
			}
			bar_graph.setChartSettings(
					mRenderer,
					"\n\n" + exam_patern_obj.getExam_Pattern_name(),
					"Xtitle",
					"Y title",
					0.0,
					values_color.getValues().size(),
					(values_color.getMin_y() / 70) * 100.0,
					(values_color.getMax_y() / 80) * 100.0,
					Color.BLACK, Color.BLACK);

			mChartView = ChartFactory.getLineChartView(this, mDataset,
					mRenderer);
		} else {
			mRenderer = bar_graph.buildBarRenderer(values_color.getColors());
			bar_graph.setChartSettings(
					mRenderer,
					"\n\n" + exam_patern_obj.getExam_Pattern_name(),
					"Xtitle",
					"Y title",
					0.0,
					values_color.getValues().size(),
					(values_color.getMin_y() / 70) * 100.0,
					(values_color.getMax_y() / 80) * 100.0,
					Color.BLACK, Color.BLACK);
			try {
				mChartView = ChartFactory.getBarChartView(this, mDataset,
						mRenderer, Type.DEFAULT);
				mRenderer.setYLabelsPadding(-10.0f);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The chart is re-added only when one exists; the click listener below is set on
		// mChartView either way.
		graph_linear_layout.removeAllViews();
		if (mChartView != null) {
			mChartView.repaint();

			graph_linear_layout.addView(mChartView);
		}
		mChartView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SeriesSelection seriesSelection = mChartView
						.getCurrentSeriesAndPoint();
				// Both the topic and test ids go into shared constants that TestReport reads,
				// along with extras for the topic name and percentage.
				if (seriesSelection != null) {
					Constants.SELECTED_TOPIC_ID = topic_graph_data_list
							.get(seriesSelection.getSeriesIndex()).getTopic_id();
					Constants.SELECTED_TEST_ID = topic_graph_data_list.get(
							seriesSelection.getSeriesIndex()).getTest_id();
					Double percentage = Double
							.parseDouble(topic_graph_data_list.get(
									seriesSelection.getSeriesIndex())
									.getMark_obtained())
							/ Double.parseDouble(topic_graph_data_list.get(
									seriesSelection.getSeriesIndex())
									.getTotal_marks()) * 100;
					percentage = Double.parseDouble(new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US))
							.format(percentage));
					Intent intnt = new Intent(PerformanceGraph.this,
							TestReport.class);
					intnt.putExtra("Report_By_TopicId", true);
					intnt.putExtra("Topic_Name",
							topic_graph_data_list.get(
									seriesSelection.getSeriesIndex())
									.getTopic_name());
					intnt.putExtra("Percentage", percentage + "");

					startActivity(intnt);
				}
			}
		});
	}

	/**
	 * Fetches ranking data on a worker thread behind a non-cancellable progress dialog, then
	 * builds the ranking legend and chart on the UI thread. Grade-dependent patterns send their
	 * grade id; others send the literal string "null".
	 */
	public void showRankingGraphOnline() {
		final CustomizeDialog pbgr = new CustomizeDialog(ctx);
		pbgr.setContentView(R.layout.custom_dialog);
		pbgr.setCancelable(false);
		pbgr.show();
		try {
			new Thread(new Runnable() {
				@Override
				public void run() {
					WebService service = new WebService();
					Parser parser = new Parser(ctx);
					String response;

					if (exam_patern_obj.isIsGradeDependent()) {
						response = service.GetRankingResponse(
								exam_patern_obj.getExam_Pattern_id(),
								Constants.STUDENTID,
								exam_patern_obj.grade_id);
					} else {
						response = service.GetRankingResponse(
								exam_patern_obj.getExam_Pattern_id(),
								Constants.STUDENTID, "null");

					}
					// The parsed list replaces rank_list before the UI-thread step reads it.
					rank_list = parser.parseGraphRanking(response);
					pbgr.dismiss();
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							setSubjectIdListviewForRank();

						}
					});
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("exception in perfeomance grapg class in showRankingGraph ",
					"" + e);
		}
	}

	/**
	 * Enters ranking mode. It builds one legend row per distinct subject id in rank_list, all
	 * ticked, with subject names from the database. It copies rank_list into temp_rank_list and
	 * draws the unfiltered chart.
	 */
	private void setSubjectIdListviewForRank() {
		list_subject.setVisibility(View.VISIBLE);
		list_subject_topicwise.setVisibility(View.GONE);
		txt_graph_pattern_name.setText("Subject");
		txt_graph_topic.setVisibility(View.GONE);
		list_topic.setVisibility(View.GONE);
		selected_graph_type = "RANKING";
		txt_graph_type.setText("All India Ranking");
		not_in_list.clear();
		temp_rank_list.clear();
		// A HashSet removes duplicate subject ids; its iteration order is unspecified, so legend
		// order and colour assignment follow it.
		Set<String> list = new HashSet<String>();
		for (int i = 0; i < rank_list.size(); i++) {
			list.add(rank_list.get(i).getSubject_id());
		}
		Iterator<String> itr = list.iterator();
		int[] color = gph.getcolor(list.size());
		graph_id_code = new ArrayList<GraphSubjectIDCode>();
		int i = 0;
		while (itr.hasNext()) {
			String subject_id_ = itr.next();
			GraphSubjectIDCode object_subject_id_code = new GraphSubjectIDCode();
			object_subject_id_code.setSubject_id(subject_id_);
			object_subject_id_code.setColor(color[i]);
			object_subject_id_code.setSelected(true);
			object_subject_id_code.setSubject_name(Constants.DB_CONNECTOR
					.getSubjectName(subject_id_));
			graph_id_code.add(object_subject_id_code);
			i++;
		}
		adapter_subject = new AdapterGraphSubject(ctx, graph_id_code);
		list_subject.setAdapter(adapter_subject);

		for (int j = 0; j < rank_list.size(); j++) {
			temp_rank_list.add(rank_list.get(j));
		}
		showRankGraph(not_in_list);
	}

	/**
	 * Draws the ranking chart from temp_rank_list without rows whose subject id is in not_in. This
	 * chart gets no click listener, so it has no drill-down.
	 */
	private void showRankGraph(ArrayList<String> not_in) {
		buttons_parent.removeAllViews();
		HashMap<String, Integer> obj = new HashMap<String, Integer>();
		int[] color = gph.getcolor(graph_id_code.size());
		for (int i = 0; i < graph_id_code.size(); i++) {
			obj.put(graph_id_code.get(i).getSubject_id(), color[i]);
		}
		int size = temp_rank_list.size();
		ArrayList<GraphRankingColl> final_list = new ArrayList<>();
		// final_list is filled only when something is excluded, for example not_in ["2"] with row
		// subjects 1, 2, 1 keeps the two rows of subject 1; otherwise the full list is used below.
		for (int j = 0; j < size; j++) {
			if (not_in.size() > 0) {
				if (!not_in.contains(temp_rank_list.get(j).getSubject_id())) {
					final_list.add(temp_rank_list.get(j));
				}
			}
		}
		GraphData values_color;
		if (not_in.size() > 0) {
			values_color = gph.getRankingGraph(final_list, obj);
		} else {
			values_color = gph.getRankingGraph(temp_rank_list, obj);
		}
		mDataset = bar_graph.buildBarDataset(values_color.getAttribute_name(),
				values_color.getValues());
		if (!barGraph_selected) {
			int[] colors = new int[] { Color.BLUE, Color.RED };
			PointStyle[] styles = new PointStyle[colors.length];
			for (int i = 0; i < values_color.getColors().length; i++) {
				styles[i] = PointStyle.CIRCLE;
			}
			mRenderer = bar_graph.buildRenderer(colors, styles);
			int length = mRenderer.getSeriesRendererCount();
			for (int i = 0; i < length; i++) {
				((XYSeriesRenderer) mRenderer.getSeriesRendererAt(i))
						.setFillPoints(true);
			}
			bar_graph.setChartSettings(
					mRenderer,
					"\n\n" + exam_patern_obj.getExam_Pattern_name(),
					"Xtitle",
					"Y title",
					0.0,
					values_color.getValues().size(),
					(values_color.getMin_y() / 70) * 100.0,
					(values_color.getMax_y() / 80) * 100.0,
					Color.BLACK, Color.BLACK);

			mChartView = ChartFactory.getLineChartView(this, mDataset,
					mRenderer);
		} else {
			mRenderer = bar_graph.buildBarRenderer(values_color.getColors());
			bar_graph.setChartSettings(
					mRenderer,
					"\n\n" + exam_patern_obj.getExam_Pattern_name(),
					"Xtitle",
					"Y title",
					0.0,
					values_color.getValues().size(),
					(values_color.getMin_y() / 70) * 100.0,
					(values_color.getMax_y() / 80) * 100.0,
					Color.BLACK, Color.BLACK);
			mChartView = ChartFactory.getBarChartView(this, mDataset,
					mRenderer, Type.DEFAULT);
			mRenderer.setYLabelsPadding(-10.0f);
		}
		graph_linear_layout.removeAllViews();
		if (mChartView != null) {
			mChartView.repaint();
		}
		graph_linear_layout.addView(mChartView);

	}

	/**
	 * First monthly level: one series per month of strYear for the current pattern and grade, with
	 * a legend button and legend row per month. With no rows a toast is shown and the chart stays
	 * empty. Tapping a bar opens the second level for that month.
	 */
	private void setfirstMonthlyGraph(String strYear) {
		selected_graph_type = "MONTHLY";
		txt_graph_type.setText("Month wise graph");
		list_subject.setVisibility(View.VISIBLE);
		list_subject_topicwise.setVisibility(View.GONE);
		list_topic.setVisibility(View.GONE);
		txt_graph_pattern_name.setText("");
		txt_graph_topic.setVisibility(View.GONE);
		graph_linear_layout.removeAllViews();
		buttons_parent.removeAllViews();
		if (mChartView != null) {
			mChartView.repaint();
		}
		if (list_month_first != null) {
			list_month_first.clear();
		}

		list_month_first = Constants.DB_CONNECTOR.getMonthDataFirst(
				exam_patern_obj.getExam_Pattern_id(), strYear,
				exam_patern_obj.IsGradeDependent, exam_patern_obj.getGrade_id());
		int list_mont_size = list_month_first.size();
		if (list_mont_size > 0) {
			HashMap<String, Integer> obj = new HashMap<String, Integer>();

			int[] color = gph.getcolor(list_mont_size);

			// for setting color in bottom test code and to creating the model

			for (int i = 0; i < list_mont_size; i++) {
				// Colours are keyed by the month string as returned by the query.
				obj.put(list_month_first.get(i).getMonth(), color[i]);
			}
			GraphData values_color = gph.getMonthFirstValues(list_month_first,
					obj);

			if (graph_id_code != null) {
				graph_id_code.clear();
			}
			graph_id_code = new ArrayList<GraphSubjectIDCode>();
			for (int i = 0; i < list_mont_size; i++) {
				// The month field must be numeric text; gph turns the number into the name shown
				// on the legend.
				int intMonth = Integer.parseInt(list_month_first.get(i)
						.getMonth());
				String strMonth = gph.getMonthNameByNumber(intMonth);

				GraphSubjectIDCode object_subject_id_code = new GraphSubjectIDCode();
				object_subject_id_code.setColor(values_color.getColors()[i]);
				object_subject_id_code.setSubject_name(strMonth);

				Button btn = new Button(ctx);
				btn.setText(strMonth);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						btn_width, btn_height);
				btn.setLayoutParams(param);
				btn.setTextSize(btn_text_size);
				btn.setTypeface(null, Typeface.BOLD);
				btn.setTextColor(values_color.getColors()[i]);
				if (values_color.getValues().get(i)[0] == dblChkDefultColor) {
					btn.setTextColor(color[i]);
					btn.setText(strMonth);
					// The legend row takes the palette colour too, so the list matches the button.
					object_subject_id_code.setColor(color[i]);
				}
				buttons_parent.addView(btn);
				graph_id_code.add(object_subject_id_code);
			}
			adapter_subject = null;
			AdapterSubjectGraphMonth adapter_subjectMonth = new AdapterSubjectGraphMonth(
					ctx, graph_id_code);
			list_subject.setAdapter(adapter_subjectMonth);

			mDataset = bar_graph.buildBarDataset(
					values_color.getAttribute_name(), values_color.getValues());
			if (!barGraph_selected) {
				int[] colors = new int[] { Color.BLUE, Color.RED };
				PointStyle[] styles = new PointStyle[colors.length];
				for (int i = 0; i < values_color.getColors().length; i++) {
					styles[i] = PointStyle.CIRCLE;
				}
				mRenderer = bar_graph.buildRenderer(colors, styles);

				int length = mRenderer.getSeriesRendererCount();
				for (int i = 0; i < length; i++) {
					((XYSeriesRenderer) mRenderer.getSeriesRendererAt(i))
							.setFillPoints(true);
				}
				bar_graph.setChartSettings(
						mRenderer,
						"\n\n",
						"Xtitle",
						"Y title",
						0.0,
						values_color.getValues().size(),
						(values_color.getMin_y() / 70) * 100.0,
						(values_color.getMax_y() / 80) * 100.0,
						Color.BLACK, Color.BLACK);
				mChartView = ChartFactory.getLineChartView(this, mDataset,
						mRenderer);
			} else {
				mRenderer = bar_graph.buildBarRenderer(values_color
						.getColors());
				bar_graph.setChartSettings(
						mRenderer,
						"" + strYear,
						"Xtitle",
						"Y title",
						0.0,
						values_color.getValues().size(),
						(values_color.getMin_y() / 70) * 100.0,
						(values_color.getMax_y() / 80) * 100.0,
						Color.BLACK, Color.BLACK);
				mChartView = ChartFactory.getBarChartView(this, mDataset,
						mRenderer, Type.DEFAULT);
				mRenderer.setYLabelsPadding(-10.0f);
			}

			graph_linear_layout.addView(mChartView);
			// Switches the header from year navigation to the month and year toggle, rewires that
			// toggle, and keeps the month so the toggle can return to it.
			mChartView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					SeriesSelection seriesSelection = mChartView
							.getCurrentSeriesAndPoint();
					if (seriesSelection != null) {

						lnrLyt_year_month_toggel.setVisibility(View.VISIBLE);
						lnrLyt_year_next_previous.setVisibility(View.GONE);
						setMonthYearButtonListener();
						strMonthForMonthlyGraph = list_month_first.get(
								seriesSelection.getSeriesIndex()).getMonth();
						setSecondMonthlyGraph(strMonthForMonthlyGraph);
					}
				}
			});

		} else {
			Toast.makeText(ctx, "No test given", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Wires the month toggle to redraw the second level for the kept month and the year toggle to
	 * redraw the first level for intCurrentYear; each call replaces the previous listeners.
	 */
	private void setMonthYearButtonListener() {
		Button btn_clickMonth = (Button) findViewById(R.id.btn_month_toggel);
		Button btn_clickYear = (Button) findViewById(R.id.btn_year_toggel);
		btn_clickMonth.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setSecondMonthlyGraph(strMonthForMonthlyGraph);
			}

		});
		btn_clickYear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setfirstMonthlyGraph(intCurrentYear + "");
			}

		});
	}

	/**
	 * Second monthly level: one series per subject tested in the given month of intCurrentYear,
	 * with legend rows holding the full subject name and buttons showing a three-letter cut.
	 * Tapping a bar opens the third level for that subject and month.
	 */
	private void setSecondMonthlyGraph(String month) {
		list_subject.setVisibility(View.VISIBLE);
		if (list_month_second != null) {
			list_month_second.clear();
		}
		buttons_parent.removeAllViews();
		graph_linear_layout.removeAllViews();
		if (mChartView != null) {
			mChartView.repaint();
		}
		list_month_second = Constants.DB_CONNECTOR.getMonthDataSecond(
				exam_patern_obj.getExam_Pattern_id(), intCurrentYear + "",
				exam_patern_obj.IsGradeDependent, exam_patern_obj.getGrade_id(),
				month);

		int list_month_size = list_month_second.size();
		if (list_month_size > 0) {
			HashMap<String, Integer> obj = new HashMap<String, Integer>();

			int[] color = gph.getcolor(list_month_size);

			// for setting color in bottom test code and to creating the model

			for (int i = 0; i < list_month_size; i++) {
				obj.put(list_month_second.get(i).getSubject_id(), color[i]);
			}
			GraphData values_color = gph.getMonthSecondValues(list_month_second,
					obj);

			// The colours GraphData returns drive the buttons and the bar renderer; the palette
			// colour is used only for the sentinel case.
			int[] intArrcolores = values_color.getColors();
			if (graph_id_code != null) {
				graph_id_code.clear();
			}
			graph_id_code = new ArrayList<GraphSubjectIDCode>();
			for (int i = 0; i < list_month_size; i++) {
				Button btn = new Button(ctx);
				String strName = Constants.DB_CONNECTOR
						.getSubjectName(list_month_second.get(i)
								.getSubject_id());
				GraphSubjectIDCode object_subject_id_code = new GraphSubjectIDCode();
				object_subject_id_code.setColor(values_color.getColors()[i]);
				object_subject_id_code.setSubject_name(strName);
				if (strName.length() >= 4) {
					strName = strName.substring(0, 3);
				}
				btn.setText(strName);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						btn_width, btn_height);
				btn.setLayoutParams(param);
				btn.setTextSize(btn_text_size);
				btn.setTypeface(null, Typeface.BOLD);
				btn.setTextColor(intArrcolores[i]);
				if (values_color.getValues().get(i)[0] == dblChkDefultColor) {
					btn.setTextColor(color[i]);
					btn.setText(strName);
					object_subject_id_code.setColor(color[i]);
				}
				graph_id_code.add(object_subject_id_code);
				buttons_parent.addView(btn);
			}
			adapter_subject = null;
			AdapterSubjectGraphMonth adapter_subjectMonth = new AdapterSubjectGraphMonth(
					ctx, graph_id_code);
			list_subject.setAdapter(adapter_subjectMonth);

			mDataset = bar_graph.buildBarDataset(
					values_color.getAttribute_name(), values_color.getValues());
			if (!barGraph_selected) {
				int[] colors = new int[] { Color.BLUE, Color.RED };
				PointStyle[] styles = new PointStyle[colors.length];
				int len = intArrcolores.length;
				for (int i = 0; i < len; i++) {
					styles[i] = PointStyle.CIRCLE;
				}
				mRenderer = bar_graph.buildRenderer(colors, styles);

				int length = mRenderer.getSeriesRendererCount();
				for (int i = 0; i < length; i++) {
					((XYSeriesRenderer) mRenderer.getSeriesRendererAt(i))
							.setFillPoints(true);
				}
				bar_graph.setChartSettings(
						mRenderer,
						"\n\n",
						"Xtitle",
						"Y title",
						0.0,
						values_color.getValues().size(),
						(values_color.getMin_y() / 70) * 100.0,
						(values_color.getMax_y() / 80) * 100.0,
						Color.BLACK, Color.BLACK);
				mChartView = ChartFactory.getLineChartView(this, mDataset,
						mRenderer);
			} else {
				mRenderer = bar_graph.buildBarRenderer(intArrcolores);
				bar_graph.setChartSettings(mRenderer, "\n\n", "Xtitle",
						"Y title", 0.0, values_color.getValues().size(),
						(values_color.getMin_y() / 70) * 100.0,
						(values_color.getMax_y() / 80) * 100.0,
						Color.BLACK, Color.BLACK);
				mChartView = ChartFactory.getBarChartView(this, mDataset,
						mRenderer, Type.DEFAULT);
				mRenderer.setYLabelsPadding(-10.0f);
			}

			graph_linear_layout.addView(mChartView);
			mChartView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					SeriesSelection seriesSelection = mChartView
							.getCurrentSeriesAndPoint();
					double[] xy = mChartView.toRealPoint(0);
					if (seriesSelection != null) {
						Log.v("",
								"Chart element in series index "
										+ seriesSelection.getSeriesIndex()
										+ " data point index "
										+ seriesSelection.getPointIndex()
										+ " was clicked"
										+ " closest point value X="
										+ seriesSelection.getXValue() + ", Y="
										+ seriesSelection.getValue()
										+ " clicked point value X="
										+ (float) xy[0] + ", Y="
										+ (float) xy[1]);
						Log.e("The clecked item is ",
								"month"
										+ list_month_second.get(
												seriesSelection.getSeriesIndex())
												.getSubject_id());
						setThirdMonthlyGraph(
								list_month_second.get(
										seriesSelection.getSeriesIndex())
										.getSubject_id(),
								list_month_second.get(
										seriesSelection.getSeriesIndex())
										.getMonth());
					}
				}
			});

		} else {
			Toast.makeText(ctx, "NO TEST GIVEN", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Third monthly level: one series per topic of the subject in that month. The legend lists
	 * topic names. Tapping a bar shows every test of the tapped topic.
	 */
	private void setThirdMonthlyGraph(String subject_id, String month) {
		list_month_third = new ArrayList<GraphMonthlyThirdColl>();
		list_month_third.clear();
		buttons_parent.removeAllViews();
		list_month_third = Constants.DB_CONNECTOR.getMonthDataThird(
				exam_patern_obj.getExam_Pattern_id(), intCurrentYear + "",
				exam_patern_obj.IsGradeDependent, exam_patern_obj.getGrade_id(),
				subject_id, month);

		HashMap<String, Integer> obj = new HashMap<String, Integer>();

		int[] color = gph.getcolor(list_month_third.size());

		// for setting color in bottom test code and to creating the model

		for (int i = 0; i < list_month_third.size(); i++) {
			obj.put(list_month_third.get(i).getTopic_id(), color[i]);
		}
		GraphData values_color = gph.getMonthThirdValues(list_month_third, obj);

		if (graph_id_code != null) {
			graph_id_code.clear();
		}
		graph_id_code = new ArrayList<GraphSubjectIDCode>();
		for (int i = 0; i < list_month_third.size(); i++) {
			Button btn = new Button(ctx);
			String strNmae = list_month_third.get(i).getTopic_name();
			GraphSubjectIDCode object_subject_id_code = new GraphSubjectIDCode();
			object_subject_id_code.setColor(values_color.getColors()[i]);
			object_subject_id_code.setSubject_name(strNmae);
			if (strNmae.length() >= 4) {
				strNmae = strNmae.substring(0, 3);
			}
			btn.setText(strNmae);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					btn_width, btn_height);
			btn.setLayoutParams(param);
			btn.setTextSize(btn_text_size);
			btn.setTypeface(null, Typeface.BOLD);
			btn.setTextColor(values_color.getColors()[i]);
			if (values_color.getValues().get(i)[0] == dblChkDefultColor) {
				btn.setTextColor(color[i]);
				btn.setText(strNmae);
				object_subject_id_code.setColor(color[i]);
			}
			buttons_parent.addView(btn);
			graph_id_code.add(object_subject_id_code);
		}
		adapter_subject = null;
		AdapterSubjectGraphMonth adapter_subjectMonth = new AdapterSubjectGraphMonth(
				ctx, graph_id_code);
		list_subject.setAdapter(adapter_subjectMonth);

		mDataset = bar_graph.buildBarDataset(values_color.getAttribute_name(),
				values_color.getValues());
		if (!barGraph_selected) {
			int[] colors = new int[] { Color.BLUE, Color.RED };
			PointStyle[] styles = new PointStyle[colors.length];
			for (int i = 0; i < values_color.getColors().length; i++) {
				styles[i] = PointStyle.CIRCLE;
			}
			mRenderer = bar_graph.buildRenderer(colors, styles);

			int length = mRenderer.getSeriesRendererCount();
			for (int i = 0; i < length; i++) {
				((XYSeriesRenderer) mRenderer.getSeriesRendererAt(i))
						.setFillPoints(true);
			}
			bar_graph.setChartSettings(
					mRenderer,
					"\n\n",
					"Xtitle",
					"Y title",
					0.0,
					values_color.getValues().size(),
					(values_color.getMin_y() / 70) * 100.0,
					(values_color.getMax_y() / 80) * 100.0,
					Color.BLACK, Color.BLACK);
			mChartView = ChartFactory.getLineChartView(this, mDataset,
					mRenderer);
		} else {
			mRenderer = bar_graph.buildBarRenderer(values_color.getColors());
			bar_graph.setChartSettings(mRenderer,
					"\n\n" + exam_patern_obj.getExam_Pattern_name(), "Xtitle",
					"Y title", 0.0, values_color.getValues().size(),
					(values_color.getMin_y() / 70) * 100.0,
					(values_color.getMax_y() / 80) * 100.0,
					Color.BLACK, Color.BLACK);
			mChartView = ChartFactory.getBarChartView(this, mDataset,
					mRenderer, Type.DEFAULT);
			mRenderer.setYLabelsPadding(-10.0f);
		}
		graph_linear_layout.removeAllViews();
		if (mChartView != null) {
			mChartView.repaint();
		}
		graph_linear_layout.addView(mChartView);
		mChartView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SeriesSelection seriesSelection = mChartView
						.getCurrentSeriesAndPoint();
				if (seriesSelection != null) {
					try {
						setFourthMonthGraph(
								list_month_third.get(
										seriesSelection.getSeriesIndex())
										.getSubject_id(),
								list_month_third.get(
										seriesSelection.getSeriesIndex())
										.getTopic_id());
						// The list is dropped after the drill-down; setFourthMonthGraph has
						// already replaced the chart, and the next third-level draw refetches the
						// list.
						list_month_third = null;
					} catch (Exception e) {
						Log.e("", "ex" + e);
					}
				}
			}
		});

	}

	/**
	 * Fourth monthly level: all tests of topic_id within subject_id, with the legend list hidden.
	 * Colours come from a palette sized to these rows, and tapping a bar opens TestReport for that
	 * test and topic.
	 */
	protected void setFourthMonthGraph(String subject_id, String topic_id) {
		if (topic_graph_data_list != null) {
			topic_graph_data_list.clear();
		}
		buttons_parent.removeAllViews();
		list_subject.setVisibility(View.GONE);
		topic_graph_data_list = Constants.DB_CONNECTOR.getAllTestByTopic(
				subject_id, exam_patern_obj.getExam_Pattern_id(),
				Constants.STUDENTID, exam_patern_obj.getGrade_id(), topic_id);

		HashMap<String, Integer> obj = new HashMap<String, Integer>();

		int[] color = gph.getcolor(topic_graph_data_list.size());

		// for setting color in bottom test code and to creating the model

		for (int i = 0; i < topic_graph_data_list.size(); i++) {
			obj.put(topic_graph_data_list.get(i).getTopic_id(), color[i]);
		}
		GraphData values_color = gph
				.getTopicWiseValues(topic_graph_data_list, obj);

		for (int i = 0; i < topic_graph_data_list.size(); i++) {
			Button btn = new Button(ctx);
			String strNmae = Constants.DB_CONNECTOR
					.getSubjectName(topic_graph_data_list.get(i).getSubject_id());
			if (strNmae.length() >= 4) {
				strNmae = strNmae.substring(0, 3);
			}
			btn.setText(strNmae);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					btn_width, btn_height);
			btn.setLayoutParams(param);
			btn.setTextSize(btn_text_size);
			btn.setTypeface(null, Typeface.BOLD);
			btn.setTextColor(values_color.getColors()[i]);
			if (values_color.getValues().get(i)[0] == dblChkDefultColor) {
				btn.setTextColor(color[i]);
				btn.setText(strNmae);
			}
			buttons_parent.addView(btn);
		}

		mDataset = bar_graph.buildBarDataset(values_color.getAttribute_name(),
				values_color.getValues());
		if (!barGraph_selected) {
			int[] colors = new int[] { Color.BLUE, Color.RED };
			PointStyle[] styles = new PointStyle[colors.length];
			for (int i = 0; i < values_color.getColors().length; i++) {
				styles[i] = PointStyle.CIRCLE;
			}
			mRenderer = bar_graph.buildRenderer(colors, styles);
			int length = mRenderer.getSeriesRendererCount();
			for (int i = 0; i < length; i++) {
				((XYSeriesRenderer) mRenderer.getSeriesRendererAt(i))
						.setFillPoints(true);
			}
			bar_graph.setChartSettings(
					mRenderer,
					"\n\n",
					"Xtitle",
					"Y title",
					0.0,
					values_color.getValues().size(),
					(values_color.getMin_y() / 70) * 100.0,
					(values_color.getMax_y() / 80) * 100.0,
					Color.BLACK, Color.BLACK);

			mChartView = ChartFactory.getLineChartView(this, mDataset,
					mRenderer);
		} else {
			mRenderer = bar_graph.buildBarRenderer(values_color.getColors());
			bar_graph.setChartSettings(mRenderer, "\n\n", "Xtitle", "Y title",
					0.0, values_color.getValues().size(),
					(values_color.getMin_y() / 70) * 100.0,
					(values_color.getMax_y() / 80) * 100.0,
					Color.BLACK, Color.BLACK);
			mChartView = ChartFactory.getBarChartView(this, mDataset,
					mRenderer, Type.DEFAULT);
			mRenderer.setYLabelsPadding(-10.0f);
		}
		graph_linear_layout.removeAllViews();
		if (mChartView != null) {
			mChartView.repaint();
		}
		graph_linear_layout.addView(mChartView);
		mChartView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SeriesSelection seriesSelection = mChartView
						.getCurrentSeriesAndPoint();
				if (seriesSelection != null) {
					Constants.SELECTED_TOPIC_ID = topic_graph_data_list.get(
							seriesSelection.getSeriesIndex()).getTopic_id();
					Constants.SELECTED_TEST_ID = topic_graph_data_list.get(
							seriesSelection.getSeriesIndex()).getTest_id();
					Double percentage = Double
							.parseDouble(topic_graph_data_list.get(
									seriesSelection.getSeriesIndex())
									.getMark_obtained())
							/ Double.parseDouble(topic_graph_data_list.get(
									seriesSelection.getSeriesIndex())
									.getTotal_marks()) * 100;
					percentage = Double.parseDouble(new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US))
							.format(percentage));
					Intent intnt = new Intent(PerformanceGraph.this,
							TestReport.class);
					intnt.putExtra("Report_By_TopicId", true);
					intnt.putExtra("Topic_Name",
							topic_graph_data_list.get(
									seriesSelection.getSeriesIndex())
									.getTopic_name());
					intnt.putExtra("Percentage", percentage + "");
					startActivity(intnt);
				}
			}
		});

	}

	/**
	 * Restores the heading text for the current mode; SUBJECT_WISE and TOPIC_WISE_BY_TEST both
	 * fall to the subject heading. The existing chart is then re-attached so it redraws after
	 * returning from TestReport or a share screen.
	 */
	@Override
	protected void onResume() {

		super.onResume();
		if (selected_graph_type.equalsIgnoreCase("TOPIC_WISE")) {
			txt_graph_type.setText("Topic wise graph");
		} else if (selected_graph_type.equalsIgnoreCase("RANKING")) {
			txt_graph_type.setText("All India Ranking");
		} else if (selected_graph_type.equalsIgnoreCase("MONTHLY")) {
			txt_graph_type.setText("Month wise graph");
		} else {
			txt_graph_type.setText("Subject wise graph");
		}
		try {
			if (mChartView != null) {
				mChartView.repaint();
				graph_linear_layout.removeAllViews();
				graph_linear_layout.addView(mChartView);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// The hardware back key is ignored; the header back button closes the screen.
	}

	/**
	 * Dispatches the header controls by view identity. The bar button only sets the flag, so the
	 * change shows on the next draw; the line button leaves the flag unchanged.
	 */
	@Override
	public void onClick(View v) {
		if (v == btn_ranking) {
			lnrLyt_year_next_previous_toggel.setVisibility(View.GONE);
			showRankingGraphOnline();

		} else if (v == btn_monthly) {
			// Monthly mode shows the year navigation and starts from the current calendar year.
			lnrLyt_year_next_previous_toggel.setVisibility(View.VISIBLE);
			lnrLyt_year_next_previous.setVisibility(View.VISIBLE);
			lnrLyt_year_month_toggel.setVisibility(View.GONE);
			String strYear = setNextPreviusButtonListenerForYear();
			setfirstMonthlyGraph(strYear);

		} else if (v == btn_bar) {
			barGraph_selected = true;
		} else if (v == btn_line) {
			showToast("Under Development");
		} else if (v == btn_subject) {
			lnrLyt_year_next_previous_toggel.setVisibility(View.GONE);
			// Clearing the exclusions makes every subject show again when returning to subject
			// mode.
			not_in_list.clear();
			if (exam_patern_obj != null) {
				setsubjectAdapter("", true);
			}

		} else if (v == btn_topic) {
			lnrLyt_year_next_previous_toggel.setVisibility(View.GONE);
			if (exam_patern_obj != null) {
				setAlltopicSubject("", true, false);
			}
		} else if (v == btn_back) {
			finish();
		} else if (v == relback) {
			finish();
		} else if (v == btn_mockTestSelect) {
			Intent iPerfor = new Intent(ctx, MockTestPerformance.class);
			startActivity(iPerfor);
		} else if (v == btn_share) {
			// Share opens the positioned share dialog, then saves a snapshot of parent_view as a
			// quality-90 JPEG at Constants.FILENAME. This handler finishes before any dialog click
			// is handled, so the file exists before a share action reads it.
			new PopupShare(ctx);
			// The share button's on-screen position anchors the dialog.
			int[] location = new int[2];
			btn_share.getLocationOnScreen(location);
			Point p1 = new Point();
			p1.x = location[0];
			p1.y = location[1];

			shareDialog(location[0], location[1]);
			try {

				parent_view.setDrawingCacheEnabled(true);
				parent_view.buildDrawingCache();
				Bitmap bmp = parent_view.getDrawingCache();

				FileOutputStream out = new FileOutputStream(Constants.FILENAME);
				bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
				parent_view.destroyDrawingCache();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Resets intCurrentYear to the calendar year, shows it, and wires the previous and next
	 * buttons to step it by one and redraw the first monthly level, for example two presses of
	 * previous from year Y show Y-2. Returns the reset year as text.
	 */
	private String setNextPreviusButtonListenerForYear() {
		intCurrentYear = Calendar.getInstance().get(Calendar.YEAR);
		final TextView tv_year = (TextView) findViewById(R.id.tv_year);

		tv_year.setText(intCurrentYear + "");

		ImageButton imgButtonPrev = (ImageButton) findViewById(R.id.img_btn_yer_prev);
		ImageButton imgButtonNext = (ImageButton) findViewById(R.id.img_btn_yer_next);
		imgButtonPrev.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				intCurrentYear = intCurrentYear - 1;
				tv_year.setText(intCurrentYear + "");
				setfirstMonthlyGraph(intCurrentYear + "");

			}
		});
		imgButtonNext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				intCurrentYear = intCurrentYear + 1;
				tv_year.setText(intCurrentYear + "");
				setfirstMonthlyGraph(intCurrentYear + "");

			}
		});
		return intCurrentYear + "";

	}

	/**
	 * Builds a title-less share dialog placed from screen coordinates x and y, with the message
	 * row hidden. The Twitter, Google+ and email rows share the snapshot file written by onClick;
	 * it closes on an outside touch.
	 */
	public void shareDialog(int x, int y) {
		final CustomizeDialog dialog = new CustomizeDialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_share);
		dialog.setCanceledOnTouchOutside(true);
		LinearLayout layfb = (LinearLayout) dialog.findViewById(R.id.layfb);
		LinearLayout laytwitter = (LinearLayout) dialog
				.findViewById(R.id.laytwitter);
		LinearLayout laygoogle = (LinearLayout) dialog
				.findViewById(R.id.laygoogle);
		LinearLayout layemail = (LinearLayout) dialog
				.findViewById(R.id.layemail);
		LinearLayout laysendmessage = (LinearLayout) dialog
				.findViewById(R.id.laysendmessage);
		laysendmessage.setVisibility(View.GONE);

		// With TOP|LEFT gravity, x and y are offsets from the screen's top-left, so the dialog
		// opens 100 pixels left of and 10 below the anchor point.
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		wmlp.gravity = Gravity.TOP | Gravity.LEFT;

		wmlp.x = x - 100; // x position
		wmlp.y = y + 10; // y position

		layfb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		// Failures while posting are swallowed, and the dialog is then left open.
		laytwitter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					shareOnTwitter();

					dialog.dismiss();
				} catch (Exception e) {
				}

			}
		});
		laygoogle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The file is inserted into MediaStore to get a content URI, which the share
					// intent then streams; the intent is limited to the Google+ app package.
					File tmpFile = new File(Constants.FILENAME);
					String photoUri = MediaStore.Images.Media.insertImage(
							getContentResolver(), tmpFile.getAbsolutePath(),
							null, null);
					Intent shareIntent = new PlusShare.Builder(act)
							.setText("http://store.example/")
							.setType("image/jpeg")
							.setStream(Uri.parse(photoUri)).getIntent()
							.setPackage("com.google.android.apps.plus");

					startActivityForResult(shareIntent, 0);

					dialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		layemail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The message/rfc822 type steers the chooser towards email clients; the
					// snapshot goes in as a file URI through EXTRA_STREAM.
					Intent email = new Intent(android.content.Intent.ACTION_SEND);
					email.putExtra(android.content.Intent.EXTRA_EMAIL,
							new String[] { "" });
					email.putExtra(android.content.Intent.EXTRA_SUBJECT,
							"View Performance");
					email.putExtra(
							(android.content.Intent.EXTRA_TEXT),
							Html.fromHtml("http://store.example/"));
					File score_file = new File(Constants.FILENAME);
					Uri pictureUri = Uri.fromFile(score_file);
					email.putExtra(android.content.Intent.EXTRA_STREAM, pictureUri);
					email.setType("message/rfc822");
					startActivity(Intent.createChooser(email,
							"Choose an Email client :"));
					dialog.dismiss();
				} catch (Exception e) {
				}
			}
		});

		dialog.show();
	}

	/**
	 * When LoginActivity reports an active session, shows a non-cancellable loading dialog and
	 * posts the snapshot through HelperMethods. Its callback closes the dialog, logs the response
	 * and shows the posted toast. Without a session it opens LoginActivity, and the user must
	 * share again afterwards.
	 */
	private void shareOnTwitter() {
		if (LoginActivity.isActive(ctx)) {
			try {
				mAlertBuilder = new AlertDialog.Builder(ctx).create();
				mAlertBuilder.setCancelable(false);
				mAlertBuilder.setTitle(R.string.please_wait_title);

				View view = getLayoutInflater().inflate(R.layout.view_loading,
						null);
				((TextView) view.findViewById(R.id.messageTextViewFromLoading))
						.setText(ctx
								.getString(R.string.posting_image_message));
				mAlertBuilder.setView(view);
				mAlertBuilder.show();
				HelperMethods.postToTwitterWithImage(ctx, (Activity) ctx,
						Constants.FILENAME, "http://store.example/",
						new HelperMethods.TwitterCallback() {

							@Override
							public void onFinsihed(Boolean response) {
								mAlertBuilder.dismiss();
								Log.d("package detail diloag twitter dialog ",
										"----------------response----------------"
												+ response);
								Toast.makeText(ctx,
										ctx.getString(R.string.image_posted_on_twitter),
										Toast.LENGTH_SHORT).show();
							}
						});
			} catch (Exception e1) {

				Toast.makeText(ctx, "ERROR", Toast.LENGTH_SHORT).show();
			}
		} else {
			startActivity(new Intent(ctx, LoginActivity.class));
		}
	}

}

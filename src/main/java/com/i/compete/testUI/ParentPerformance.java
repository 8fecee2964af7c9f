/*
 * Shows a student's performance as AChartEngine bar charts, each with a legend list and a row of
 * colored label buttons under it, using exam patterns and score data fetched from a web service.
 * Every fetch runs on a new background thread behind a non-cancelable dialog, then posts back
 * through the main-thread handler to dismiss the dialog and redraw. The shared list
 * objTestListData holds the data set fetched last, and taps on bars drill down: a test bar loads
 * that test's topics, a topic bar loads test-wise data for the topic, and a month bar loads
 * per-subject data for that month and then per-topic data for a chosen subject. Three mode flags
 * set by the radio buttons decide which fetch runs when an exam pattern row is picked, and
 * intSelectedExamPatternIndex supplies the pattern and grade IDs used by most requests.
 */
package com.i.compete.testUI;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.i.compete.graphs.BarGraph;
import com.i.compete.graphs.GraphColorValues;
import com.ixritix.UI.mobile.R;
import com.ixritix.adapter.AdapterGraphPattern;
import com.ixritix.adapter.AdapterGraphSubject;
import com.ixritix.collection.ExamPatternColl;
import com.ixritix.collection.GraphData;
import com.ixritix.collection.GraphSubjectIDCode;
import com.ixritix.collection.ParentGraphCommonBean;
import com.ixritix.comman.CheckNetwork;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.customview.SegmentedGroup;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Acts as its own click, list-item and checked-change listener, so onClick and onItemClick tell
 * callers apart by view ID.
 */
public class ParentPerformance extends ParentActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		CompoundButton.OnCheckedChangeListener {
	RelativeLayout relback;
	SegmentedGroup segmented_buttons;
	TextView graph_type;
	/**
	 * Renderer of the chart on screen; every draw method replaces it together with mChartView.
	 */
	private XYMultipleSeriesRenderer mRenderer;
	/**
	 * Chart currently attached to graph_linear_layout; each drill-down tap handler reads the
	 * tapped series from this field.
	 */
	private GraphicalView mChartView;

	private Context ctx;

	private RadioButton btn_Subject, btn_Topic, btn_BarGraph, btn_Monthly;

	/**
	 * Chooses bar or line rendering in setParentSubjectWiseGraph; the other draw methods build a
	 * chart only while it is true.
	 */
	private boolean barGraph_selected = true;
	private ImageView btn_back_parent_performance;
	private ListView lvListExamPattern;
	private ListView graph_list_subject_Temp;

	private LinearLayout graph_linear_layout, buttons_parent;
	private GraphColorValues gphColorVlues;
	private BarGraph bar_graph;
	private ListView graph_list_subject;
	private AdapterGraphPattern adapter_ExamPattern;

	private Handler handler;
	/**
	 * Exam patterns for the student, loaded once in designExamPatternAdapter and indexed by
	 * intSelectedExamPatternIndex to get the pattern and grade IDs.
	 */
	private ArrayList<ExamPatternColl> arrExamPattern_id_names;
	/**
	 * objTestListData is replaced by every fetch from its worker thread and read by the posted UI
	 * code; objTestListDataTempYear keeps the yearly month list while month detail is shown.
	 */
	private ArrayList<ParentGraphCommonBean> objTestListData,
			objTestListDataTempYear;

	private Parser parser;
	private WebService service;
	private TextView tvHeaderCodeName;
	/**
	 * Exactly one of these is true after setValue or a mode button click, and onItemClick uses
	 * them to pick which graph to reload for a new exam pattern.
	 */
	private boolean isSubject, isTopic, isMonthly;

	private String strTitle, strStudentID;

	/**
	 * Starts at 0 to match the fillColors(0) highlight applied to the first pattern row after
	 * loading.
	 */
	private int intSelectedExamPatternIndex = 0;
	private LinearLayout lnrLyt_year_month_toggel,
			lnrLyt_year_next_previous_toggel, lnrLyt_year_next_previous;

	/**
	 * Exact-equality marker checked against the first value of each GraphData row; when it
	 * matches, the button text color falls back to the palette color for that index.
	 */
	private double dblChkDefultColor = .9;
	/**
	 * Year used by the monthly requests and chart titles; reset to the calendar year whenever the
	 * monthly mode is set up, then stepped by the previous and next buttons.
	 */
	private int intCurrentYear;
	private XYMultipleSeriesDataset mDataset;

	/**
	 * Creates the helpers, binds views, then starts the first data load; the layout must be set
	 * before intiliztionID, and the views must be bound before listeners and tint are applied, or
	 * those calls would hit null views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.parent_graph_performance);

		ctx = this;
		handler = new Handler();
		parser = new Parser(this);
		service = new WebService();
		gphColorVlues = new GraphColorValues();
		bar_graph = new BarGraph();

		intiliztionID();

		setLisetner();
		setVendourTheme();

		// If the intent carries no extras the exception is only printed and strStudentID stays
		// null, and that value is still passed on to every service call.
		try {
			strStudentID = getIntent().getExtras().getString("student_id");

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs last so that the student ID and all bound views are ready before the first
		// background fetch starts.
		setValue();
	}

	/**
	 * Holds the test code of the last new subject run seen by setParentSubjectWiseGraph, and is
	 * used as the chart title in setParentTopicWiseGraph.
	 */
	String TEST_NAME;

	/**
	 * The flags are set right after the worker thread starts, before its result arrives, so
	 * subject mode is active by the time the first chart is drawn.
	 */
	private void setValue() {
		designExamPatternAdapter();

		isSubject = true;
		isTopic = false;
		isMonthly = false;

	}

	/**
	 * Colors the header bar with the shared header color and tints the segmented mode buttons.
	 */
	private void setVendourTheme() {
		findViewById(R.id.graph_header).setBackgroundColor(
				Constants.HEADER_COLOR);

		segmented_buttons.setTintColor(getResources().getColor(R.color.review_color));
	}

	/**
	 * Loads the exam pattern list and, in the same worker thread, the subject-wise test list for
	 * the pattern at intSelectedExamPatternIndex, so the first chart appears without a second
	 * round trip.
	 */
	private void designExamPatternAdapter() {

		// Non-cancelable, so the user cannot interact with the screen until the posted runnable
		// dismisses it.
		final CustomizeDialog pDialog = new CustomizeDialog(ctx);
		pDialog.setContentView(R.layout.custom_dialog);
		pDialog.setCancelable(false);
		pDialog.show();

		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (CheckNetwork.HaveNetworkConnection(ctx)) {

					String response = service
							.getExamPatternList_graph(strStudentID);

					arrExamPattern_id_names = parser
							.getExamPatternParentGraphParser(response);

					// The test list is fetched only when at least one pattern exists; otherwise
					// objTestListData is left unset and the UI branch below closes the screen.
					if (arrExamPattern_id_names.size() > 0) {
						String strExamPatternID = arrExamPattern_id_names.get(
								intSelectedExamPatternIndex).Exam_Pattern_id;
						String strGradeID = arrExamPattern_id_names.get(
								intSelectedExamPatternIndex).grade_id;

						final String responseTestListData = service
								.getTestList_graph(strStudentID,
										strExamPatternID, strGradeID);

						objTestListData = parser
								.getTestListGraphParser(responseTestListData);

					}
					// Views may only be touched on the main thread, and handler was created there
					// in onCreate, so the adapter and chart are built inside this posted runnable.
					handler.post(new Runnable() {

						@Override
						public void run() {
							pDialog.dismiss();
							try {

								// With patterns present, the first row is highlighted and the
								// subject-wise chart is drawn from the list fetched above; with
								// none, a toast is shown and the activity finishes.
								if (arrExamPattern_id_names.size() > 0) {
									adapter_ExamPattern = new AdapterGraphPattern(
											ctx, arrExamPattern_id_names);
									adapter_ExamPattern.fillColors(0);
									lvListExamPattern
											.setAdapter(adapter_ExamPattern);

									setParentSubjectWiseGraph(objTestListData);

								} else {
									showToast("No Graph Data to Show mock graph Graph");

									finish();

								}
							} catch (Exception e) {

								e.printStackTrace();
							}

						}
					});

				} else {
					// Without a connection nothing is requested; the dialog is dismissed, a toast
					// is shown and the activity closes.
					handler.post(new Runnable() {

						@Override
						public void run() {
							pDialog.dismiss();
							showToast("No Network");
							finish();
						}
					});
				}
			}
		});
		thread.start();

	}

	/**
	 * Registers this activity for the four mode buttons, both back controls and both lists; the
	 * bar button only logs when clicked.
	 */
	private void setLisetner() {
		btn_Subject.setOnClickListener(this);
		btn_Topic.setOnClickListener(this);
		btn_Monthly.setOnClickListener(this);
		btn_BarGraph.setOnClickListener(this);

		btn_back_parent_performance.setOnClickListener(this);
		relback.setOnClickListener(this);

		lvListExamPattern.setOnItemClickListener(this);
		graph_list_subject_Temp.setOnItemClickListener(this);

	}

	/**
	 * Binds every view field from parent_graph_performance; the casts must match the widget types
	 * in that layout or a ClassCastException is thrown here.
	 */
	private void intiliztionID() {
		btn_Subject = (RadioButton) findViewById(R.id.graph_btn_parent_subject);
		btn_Topic = (RadioButton) findViewById(R.id.graph_btn_parent_topic);
		btn_Monthly = (RadioButton) findViewById(R.id.graph_btn_parent_Monthly);
		btn_BarGraph = (RadioButton) findViewById(R.id.graph_btn_parent_bar);
		btn_back_parent_performance = (ImageView) findViewById(R.id.graph_back_parent);
		relback = (RelativeLayout) findViewById(R.id.relback);
		lvListExamPattern = (ListView) findViewById(R.id.graph_list_parent_exam_pattern);
		graph_linear_layout = (LinearLayout) findViewById(R.id.parent_chart);
		buttons_parent = (LinearLayout) findViewById(R.id.graph_parent_buttons);
		graph_list_subject = (ListView) findViewById(R.id.graph_list_subject);
		graph_list_subject_Temp = (ListView) findViewById(R.id.graph_list_subject_Temp);
		tvHeaderCodeName = (TextView) findViewById(R.id.graph_pattern_name__);

		lnrLyt_year_month_toggel = (LinearLayout) findViewById(R.id.lnrLyt_year_month_toggel);

		lnrLyt_year_next_previous = (LinearLayout) findViewById(R.id.lnrLyt_year_next_previous);
		lnrLyt_year_next_previous_toggel = (LinearLayout) findViewById(R.id.lnrLyt_year_next_previous_toggel);

		segmented_buttons = (SegmentedGroup) findViewById(R.id.segmented_group);

		graph_type = (TextView) findViewById(R.id.graph_type);

	}

	/**
	 * Back controls finish the activity; the three mode buttons set their flag, update the caption
	 * and refetch for the selected exam pattern.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relback:
			finish();
			break;

		case R.id.graph_btn_mock_line:
			showToast("Under Development");
			break;

		case R.id.graph_back_parent:
			finish();

			break;

		// Subject mode hides both the subject picker list and the year stepper before fetching the
		// test list.
		case R.id.graph_btn_parent_subject:
			isSubject = true;
			isTopic = false;
			isMonthly = false;
			graph_list_subject_Temp.setVisibility(View.GONE);
			lnrLyt_year_next_previous_toggel.setVisibility(View.GONE);
			graph_type.setText("Subject wise graph");
			setSubjectWiseGraphOnClick(intSelectedExamPatternIndex);
			break;
		// The subject picker list is not hidden here because setTopicWiseGraphOnClick fills and
		// shows it once the data arrives.
		case R.id.graph_btn_parent_topic:
			isSubject = false;
			isTopic = true;
			isMonthly = false;
			lnrLyt_year_next_previous_toggel.setVisibility(View.GONE);
			graph_type.setText("Topic wise graph");
			setTopicWiseGraphOnClick(intSelectedExamPatternIndex);
			break;

		// Resets the year to the calendar year and wires the stepper before fetching, so the
		// request and the stepper label start from the same value.
		case R.id.graph_btn_parent_Monthly:
			isSubject = false;
			isTopic = false;
			isMonthly = true;
			graph_type.setText("Month wise graph");
			String strYear = setNextPreviusButtonListenerForYear();
			setParentMonthlyWiseGraphOnClick(intSelectedExamPatternIndex,
					strYear);
			break;
		case R.id.graph_btn_parent_bar:

			Log.e("clcik Bar", "Click");
			break;
		}
	}

	/**
	 * Sets the year label and the previous and next handlers, returning the year as a string;
	 * setOnClickListener replaces any earlier handler, so repeated calls do not stack listeners.
	 */
	private String setNextPreviusButtonListenerForYear() {

		// The year is reset every time the monthly mode is entered or a pattern is picked in it,
		// discarding any earlier stepping.
		intCurrentYear = Calendar.getInstance().get(Calendar.YEAR);
		final TextView tv_year = (TextView) findViewById(R.id.tv_year);
		tv_year.setText(intCurrentYear + "");

		ImageButton imgButtonPrev = (ImageButton) findViewById(R.id.img_btn_yer_prev);
		ImageButton imgButtonNext = (ImageButton) findViewById(R.id.img_btn_yer_next);

		// Each step changes intCurrentYear by one and refetches; for example, one tap back from
		// the current year requests the previous year's monthly data and shows that year in the
		// label.
		imgButtonPrev.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				intCurrentYear--;

				tv_year.setText(intCurrentYear + "");
				setParentMonthlyWiseGraphOnClick(intSelectedExamPatternIndex,
						intCurrentYear + "");

			}

		});

		imgButtonNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				intCurrentYear++;

				tv_year.setText(intCurrentYear + "");
				setParentMonthlyWiseGraphOnClick(intSelectedExamPatternIndex,
						intCurrentYear + "");

			}
		});

		return intCurrentYear + "";
	}

	/**
	 * Draws the topic chart for one subject, taking the rows of objTestListData whose subject ID
	 * equals strSubjectID; the list must hold topic-tab data from setTopicWiseGraphOnClick.
	 */
	private void setTopicWiseGraphOnTab(final String strSubjectID) {

		final ArrayList<ParentGraphCommonBean> arrTopicTab = new ArrayList<ParentGraphCommonBean>();

		for (ParentGraphCommonBean obj : objTestListData) {
			if (strSubjectID.equals(obj.getStrSubjectID())) {

				arrTopicTab.add(obj);

			}
		}

		// Clears the old chart and the button row before building new ones so they do not pile up
		// in the layouts.
		if (graph_linear_layout != null)
			graph_linear_layout.removeAllViews();
		if (mChartView != null)
			mChartView.repaint();
		if (buttons_parent != null)
			buttons_parent.removeAllViews();

		// An empty filter result draws nothing and only shows a toast, leaving the layouts
		// cleared.
		if (arrTopicTab.size() > 0) {
			HashMap<String, Integer> obj = new HashMap<String, Integer>();
			// One palette color per topic row, used for the legend entry, the color map and the
			// button fallback color with the same index i.
			int[] color = gphColorVlues.getcolor(arrTopicTab.size());

			ArrayList<GraphSubjectIDCode> graph_id_code = new ArrayList<GraphSubjectIDCode>();

			for (int i = 0; i < arrTopicTab.size(); i++) {
				GraphSubjectIDCode objSub = new GraphSubjectIDCode();
				objSub.setSubject_name(arrTopicTab.get(i).getStrTopicName());
				strTitle = arrTopicTab.get(i).getStrSubjectName();
				objSub.setColor(color[i]);
				graph_id_code.add(objSub);

				// Maps each topic ID to its color, which getParentTopicOnTabWiseValues receives
				// together with the rows.
				obj.put(arrTopicTab.get(i).getStrTopicID(), color[i]);

			}
			AdapterGraphSubject adapter_subject = new AdapterGraphSubject(ctx,
					graph_id_code);

			graph_list_subject.setAdapter(adapter_subject);

			tvHeaderCodeName.setText("Topics");

			GraphData values_color = gphColorVlues
					.getParentTopicOnTabWiseValues(arrTopicTab, obj);

			// One button per topic, in the same order as the chart values, so index i selects the
			// matching GraphData color and value row.
			for (int i = 0; i < arrTopicTab.size(); i++) {
				Button btn = new Button(ctx);

				String strNmae = arrTopicTab.get(i).getStrTopicName();

				// Names of four or more characters are cut to their first three, e.g. "Physics"
				// becomes "Phy" and "Math" becomes "Mat", while a three-letter name stays whole.
				if (strNmae.length() >= 4) {
					strNmae = strNmae.substring(0, 3);
				}

				btn.setText(strNmae);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						53, 35);
				btn.setLayoutParams(param);
				btn.setTextSize(10);
				btn.setTextColor(values_color.getColors()[i]);

				// Rows whose first value equals dblChkDefultColor use the plain palette color
				// instead of the GraphData color.
				if (values_color.getValues().get(i)[0] == dblChkDefultColor) {
					btn.setTextColor(color[i]);
					btn.setText(strNmae);
				}
				buttons_parent.addView(btn);
			}
			mDataset = bar_graph.buildBarDataset(
					values_color.getAttribute_name(), values_color.getValues());

			if (barGraph_selected) {
				mRenderer = bar_graph.buildBarRenderer(values_color.getColors());
				// The y range is scaled from the data; for example min_y 0 and max_y 40 give 0 to
				// 50, since 40 / 80 * 100 = 50 and 0 / 70 * 100 = 0.
				bar_graph.setChartSettings(
						mRenderer,
						"  " + strTitle,
						"Xtitle",
						"Y title",
						0,
						values_color.getValues().size(),
						(values_color.getMin_y() / 70) * 100,
						(values_color.getMax_y() / 80) * 100, Color.BLACK,
						Color.BLACK);

				try {
					mChartView = ChartFactory.getBarChartView(this, mDataset,
							mRenderer, BarChart.Type.DEFAULT);
					mRenderer.setYLabelsPadding(-10);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			graph_linear_layout.addView(mChartView);

			// A tap on a bar uses its series index as the index into arrTopicTab, which relies on
			// each topic row being its own series in the dataset.
			mChartView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SeriesSelection seriesSelection = mChartView
							.getCurrentSeriesAndPoint();
					if (seriesSelection != null) {

						// The tapped topic's name replaces strTitle, which
						// setParentGetAllTestTopicWiseGraph then uses as its chart title.
						final String strTopicID = arrTopicTab.get(
								seriesSelection.getSeriesIndex()).getStrTopicID();
						strTitle = arrTopicTab.get(
								seriesSelection.getSeriesIndex())
								.getStrTopicName();

						final String strGreadID = arrExamPattern_id_names.get(
								intSelectedExamPatternIndex).getGrade_id();

						final String strExampatterAId = arrExamPattern_id_names
								.get(intSelectedExamPatternIndex)
								.getExam_Pattern_id();

						final ProgressDialog pDialog = new ProgressDialog(ctx,
								AlertDialog.THEME_HOLO_LIGHT);
						pDialog.setMessage("Getting Grade and Topic data");
						pDialog.setIndeterminate(false);
						pDialog.setCancelable(false);
						pDialog.show();

						new Thread(new Runnable() {
							@Override
							public void run() {

								final String response = service
										.getAllTopicTabList_graph(strStudentID,
												strExampatterAId, strTopicID,
												strGreadID);

								// The topic-tab list is replaced by the test-wise response for the
								// tapped topic, so later subject picks in setTopicWiseGraphOnTab
								// filter this new list.
								if (objTestListData != null) {

									objTestListData.clear();
									objTestListData = null;

								}

								objTestListData = parser
										.getAllTopicTabListGraphParser(response);

								handler.post(new Runnable() {

									@Override
									public void run() {

										pDialog.dismiss();
										graph_list_subject_Temp
												.setVisibility(View.GONE);

										// The subject picker is hidden first because the test-wise
										// chart no longer belongs to a single subject row.
										setParentGetAllTestTopicWiseGraph(objTestListData);
									}
								});
							}
						}).start();
					}
				}

			});

		} else {
			Toast.makeText(ctx, "No topic select this subject",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Draws the topic chart for one test, reached by tapping a bar in the subject-wise chart; the
	 * chart title is the test name held in TEST_NAME.
	 */
	private void setParentTopicWiseGraph(
			ArrayList<ParentGraphCommonBean> objTestTopic) {

		if (graph_linear_layout != null)
			graph_linear_layout.removeAllViews();
		if (mChartView != null)
			mChartView.repaint();
		if (buttons_parent != null)
			buttons_parent.removeAllViews();

		if (objTestTopic.size() > 0) {

			HashMap<String, Integer> obj = new HashMap<String, Integer>();
			int[] color = gphColorVlues.getcolor(objTestTopic.size());

			ArrayList<GraphSubjectIDCode> graph_id_code = new ArrayList<GraphSubjectIDCode>();

			for (int i = 0; i < objTestTopic.size(); i++) {
				GraphSubjectIDCode objSub = new GraphSubjectIDCode();
				objSub.setSubject_name(objTestTopic.get(i).getStrTopicName());
				// strTitle ends as the last topic's name after the loop.
				strTitle = objSub.getSubject_name();
				objSub.setColor(color[i]);
				graph_id_code.add(objSub);

				obj.put(objTestTopic.get(i).getStrTopicID(), color[i]);

			}
			AdapterGraphSubject adapter_subject = new AdapterGraphSubject(ctx,
					graph_id_code);

			graph_list_subject.setAdapter(adapter_subject);

			tvHeaderCodeName.setText("Subject");

			GraphData values_color = gphColorVlues.getParentTopicWiseValues(
					objTestTopic, obj);

			for (int i = 0; i < objTestTopic.size(); i++) {
				Button btn = new Button(ctx);

				String strNmae = objTestTopic.get(i).getStrTopicName();

				if (strNmae.length() >= 4) {
					strNmae = strNmae.substring(0, 3);
				}

				btn.setText(strNmae);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						53, 35);
				btn.setLayoutParams(param);
				btn.setTextSize(10);
				btn.setTextColor(values_color.getColors()[i]);

				if (values_color.getValues().get(i)[0] == dblChkDefultColor) {
					btn.setTextColor(color[i]);
					btn.setText(strNmae);
				}
				buttons_parent.addView(btn);
			}
			mDataset = bar_graph.buildBarDataset(
					values_color.getAttribute_name(), values_color.getValues());

			if (barGraph_selected) {
				mRenderer = bar_graph.buildBarRenderer(values_color.getColors());
				// Same y-range scaling as the other charts; a max_y of 80 gives a top of 100.
				bar_graph.setChartSettings(
						mRenderer,
						"Test: " + TEST_NAME,
						"Xtitle",
						"Y title",
						0,
						values_color.getValues().size(),
						(values_color.getMin_y() / 70) * 100,
						(values_color.getMax_y() / 80) * 100, Color.BLACK,
						Color.BLACK);

				try {
					mChartView = ChartFactory.getBarChartView(this, mDataset,
							mRenderer, BarChart.Type.DEFAULT);
					mRenderer.setYLabelsPadding(-10);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			graph_linear_layout.addView(mChartView);

			mChartView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mChartView.getCurrentSeriesAndPoint();
				}

			});

		} else {
			Toast.makeText(ctx, "No topic select this subject",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Draws the yearly chart with one bar per month; istoggel is false on a fresh fetch and true
	 * when the year toggle redraws the saved yearly list.
	 */
	private void setParentMonthonTabWiseGraph(
			final ArrayList<ParentGraphCommonBean> objTestMonth,
			final boolean istoggel) {

		if (graph_linear_layout != null)
			graph_linear_layout.removeAllViews();
		if (mChartView != null)
			mChartView.repaint();
		if (buttons_parent != null)
			buttons_parent.removeAllViews();

		// Colors are keyed by month value, so the color map holds one entry per month present in
		// the list.
		if (objTestMonth.size() > 0) {

			HashMap<String, Integer> obj = new HashMap<String, Integer>();
			int[] color = gphColorVlues.getcolor(objTestMonth.size());

			ArrayList<GraphSubjectIDCode> graph_id_code = new ArrayList<GraphSubjectIDCode>();

			for (int i = 0; i < objTestMonth.size(); i++) {
				GraphSubjectIDCode objSub = new GraphSubjectIDCode();
				objSub.setSubject_name(objTestMonth.get(i).getStrMonthName());
				objSub.setColor(color[i]);
				graph_id_code.add(objSub);

				obj.put(objTestMonth.get(i).getStrMonth(), color[i]);

			}
			AdapterGraphSubject adapter_subject = new AdapterGraphSubject(ctx,
					graph_id_code);

			graph_list_subject.setAdapter(adapter_subject);

			tvHeaderCodeName.setText("Subject");

			GraphData values_color = gphColorVlues
					.getParentMonthOnTabWiseValues(objTestMonth, obj);

			for (int i = 0; i < objTestMonth.size(); i++) {
				Button btn = new Button(ctx);

				String strNmae = objTestMonth.get(i).getStrMonthName();

				if (strNmae.length() >= 4) {
					strNmae = strNmae.substring(0, 3);
				}

				btn.setText(strNmae);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						53, 35);
				btn.setLayoutParams(param);
				btn.setTextSize(10);
				btn.setTextColor(values_color.getColors()[i]);

				if (values_color.getValues().get(i)[0] == dblChkDefultColor) {
					btn.setTextColor(color[i]);
					btn.setText(strNmae);
				}
				buttons_parent.addView(btn);
			}
			mDataset = bar_graph.buildBarDataset(
					values_color.getAttribute_name(), values_color.getValues());

			if (barGraph_selected) {
				mRenderer = bar_graph.buildBarRenderer(values_color.getColors());
				// The title shows intCurrentYear at draw time, which is the year last set by the
				// stepper.
				bar_graph.setChartSettings(
						mRenderer,
						" Year :  " + intCurrentYear,
						"Xtitle",
						"Y title",
						0,
						values_color.getValues().size(),
						(values_color.getMin_y() / 70) * 100,
						(values_color.getMax_y() / 80) * 100, Color.BLACK,
						Color.BLACK);

				try {
					mChartView = ChartFactory.getBarChartView(this, mDataset,
							mRenderer, BarChart.Type.DEFAULT);
					mRenderer.setYLabelsPadding(-10);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			graph_linear_layout.addView(mChartView);

			// Taps only drill down when istoggel is false; a yearly chart redrawn from the year
			// toggle ignores taps.
			mChartView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SeriesSelection seriesSelection = mChartView
							.getCurrentSeriesAndPoint();
					if (seriesSelection != null) {
						// Swaps the year stepper for the month/year toggle, then fetches subject
						// data for the tapped month of intCurrentYear.
						if (!istoggel) {
							lnrLyt_year_month_toggel.setVisibility(View.VISIBLE);
							lnrLyt_year_next_previous
									.setVisibility(View.GONE);

							String strMonth = objTestMonth.get(
									seriesSelection.getSeriesIndex())
									.getStrMonth();

							setMonthYearButtonListener();
							setMonthGraphOnClick(strMonth);
						}
					}
				}

			});

		} else {
			Toast.makeText(ctx, "No topic select this subject",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * The month button redraws objTestListData, which holds the month's subject data after
	 * setMonthGraphOnClick, and the year button redraws the saved yearly list.
	 */
	private void setMonthYearButtonListener() {
		Button btn_clickMonth = (Button) findViewById(R.id.btn_month_toggel);
		Button btn_clickYear = (Button) findViewById(R.id.btn_year_toggel);

		btn_clickMonth.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				setParentMonthOnTabToggel(objTestListData);
			}

		});

		btn_clickYear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				// Passes true so that the redrawn yearly chart does not start another month fetch
				// when tapped.
				setParentMonthonTabWiseGraph(objTestListDataTempYear, true);
			}
		});
	}

	/**
	 * Draws one bar per topic for a month and subject; strTitle ends as the last topic's name and
	 * becomes the chart title.
	 */
	private void setParentGetAllMonthTopicWiseGraph(
			ArrayList<ParentGraphCommonBean> objTestTopic) {

		if (graph_linear_layout != null)
			graph_linear_layout.removeAllViews();
		if (mChartView != null)
			mChartView.repaint();
		if (buttons_parent != null)
			buttons_parent.removeAllViews();

		if (objTestTopic.size() > 0) {

			HashMap<String, Integer> obj = new HashMap<String, Integer>();
			int[] color = gphColorVlues.getcolor(objTestTopic.size());

			ArrayList<GraphSubjectIDCode> graph_id_code = new ArrayList<GraphSubjectIDCode>();

			for (int i = 0; i < objTestTopic.size(); i++) {
				GraphSubjectIDCode objSub = new GraphSubjectIDCode();
				objSub.setSubject_name(objTestTopic.get(i).getStrTopicName());
				strTitle = objTestTopic.get(i).getStrTopicName();
				objSub.setColor(color[i]);
				graph_id_code.add(objSub);

				obj.put(objTestTopic.get(i).getStrTopicID(), color[i]);

			}
			AdapterGraphSubject adapter_subject = new AdapterGraphSubject(ctx,
					graph_id_code);

			graph_list_subject.setAdapter(adapter_subject);

			// Unlike the other topic charts, this one leaves the header text unchanged.
			GraphData values_color = gphColorVlues
					.getParentAllMonthTopicWiseValues(objTestTopic, obj);

			for (int i = 0; i < objTestTopic.size(); i++) {
				Button btn = new Button(ctx);

				String strNmae = objTestTopic.get(i).getStrTopicName();

				if (strNmae.length() >= 4) {
					strNmae = strNmae.substring(0, 3);
				}

				btn.setText(strNmae);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						53, 35);
				btn.setLayoutParams(param);
				btn.setTextSize(10);
				btn.setTextColor(values_color.getColors()[i]);

				if (values_color.getValues().get(i)[0] == dblChkDefultColor) {
					btn.setTextColor(color[i]);
					btn.setText(strNmae);
				}
				buttons_parent.addView(btn);
			}
			mDataset = bar_graph.buildBarDataset(
					values_color.getAttribute_name(), values_color.getValues());

			if (barGraph_selected) {
				mRenderer = bar_graph.buildBarRenderer(values_color.getColors());
				bar_graph.setChartSettings(
						mRenderer,
						" " + strTitle,
						"Xtitle",
						"Y title",
						0,
						values_color.getValues().size(),
						(values_color.getMin_y() / 70) * 100,
						(values_color.getMax_y() / 80) * 100, Color.BLACK,
						Color.BLACK);

				try {
					mChartView = ChartFactory.getBarChartView(this, mDataset,
							mRenderer, BarChart.Type.DEFAULT);
					mRenderer.setYLabelsPadding(-10);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			graph_linear_layout.addView(mChartView);

			mChartView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mChartView.getCurrentSeriesAndPoint();
				}

			});

		} else {
			Toast.makeText(ctx, "No topic select this subject",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Draws per-subject bars for one month; the click handler reads the month from element 0,
	 * which setMonthGraphOnClick stamps before calling this method.
	 */
	private void setParentMonthOnTabToggel(
			final ArrayList<ParentGraphCommonBean> objTestMonth) {
		if (graph_linear_layout != null)
			graph_linear_layout.removeAllViews();
		if (mChartView != null)
			mChartView.repaint();
		if (buttons_parent != null)
			buttons_parent.removeAllViews();

		if (objTestMonth.size() > 0) {

			HashMap<String, Integer> obj = new HashMap<String, Integer>();
			int[] color = gphColorVlues.getcolor(objTestMonth.size());

			ArrayList<GraphSubjectIDCode> graph_id_code = new ArrayList<GraphSubjectIDCode>();

			for (int i = 0; i < objTestMonth.size(); i++) {
				GraphSubjectIDCode objSub = new GraphSubjectIDCode();
				objSub.setSubject_name(objTestMonth.get(i).getStrSubjectName());
				objSub.setColor(color[i]);
				graph_id_code.add(objSub);

				// Colors are keyed by subject ID, so repeated subject IDs share the color of their
				// last row.
				obj.put(objTestMonth.get(i).getStrSubjectID(), color[i]);

			}
			AdapterGraphSubject adapter_subject = new AdapterGraphSubject(ctx,
					graph_id_code);

			graph_list_subject.setAdapter(adapter_subject);

			tvHeaderCodeName.setText("Subject");

			GraphData values_color = gphColorVlues
					.getParentMonthOnTabToggel(objTestMonth, obj);

			for (int i = 0; i < objTestMonth.size(); i++) {
				Button btn = new Button(ctx);

				String strNmae = objTestMonth.get(i).getStrSubjectName();

				if (strNmae.length() >= 4) {
					strNmae = strNmae.substring(0, 3);
				}

				btn.setText(strNmae);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						53, 35);
				btn.setLayoutParams(param);
				btn.setTextSize(10);
				btn.setTextColor(values_color.getColors()[i]);

				if (values_color.getValues().get(i)[0] == dblChkDefultColor) {
					btn.setTextColor(color[i]);
					btn.setText(strNmae);
				}
				buttons_parent.addView(btn);
			}
			mDataset = bar_graph.buildBarDataset(
					values_color.getAttribute_name(), values_color.getValues());

			if (barGraph_selected) {
				mRenderer = bar_graph.buildBarRenderer(values_color.getColors());
				bar_graph.setChartSettings(
						mRenderer,
						"Year : " + intCurrentYear,
						"Xtitle",
						"Y title",
						0,
						values_color.getValues().size(),
						(values_color.getMin_y() / 70) * 100,
						(values_color.getMax_y() / 80) * 100, Color.BLACK,
						Color.BLACK);

				try {
					mChartView = ChartFactory.getBarChartView(this, mDataset,
							mRenderer, BarChart.Type.DEFAULT);
					mRenderer.setYLabelsPadding(-10);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			graph_linear_layout.addView(mChartView);

			// A tap fetches topic data for the tapped subject in the stamped month, keeping the
			// month/year toggle visible.
			mChartView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SeriesSelection seriesSelection = mChartView
							.getCurrentSeriesAndPoint();
					if (seriesSelection != null) {

						lnrLyt_year_month_toggel.setVisibility(View.VISIBLE);
						lnrLyt_year_next_previous.setVisibility(View.GONE);

						// Only element 0 carries the month, so the month is read from there rather
						// than from the tapped row.
						String strMonth = objTestMonth.get(0).getStrMonth();
						String strSubjectID = objTestMonth.get(
								seriesSelection.getSeriesIndex())
								.getStrSubjectID();

						GetAllMonthSubjectPercentahe_graph(strMonth,
								strSubjectID);

					}
				}

			});

		} else {
			Toast.makeText(ctx, "No topic select this subject",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Fetches topic percentages for one subject in one month of intCurrentYear and draws them with
	 * setParentGetAllMonthTopicWiseGraph.
	 */
	private void GetAllMonthSubjectPercentahe_graph(final String strMonth,
			final String strSubjectID) {
		final ProgressDialog pDialog = new ProgressDialog(ctx,
				AlertDialog.THEME_HOLO_LIGHT);
		pDialog.setMessage("Getting All Monthly Data");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {

				final String strExamPatternID = arrExamPattern_id_names.get(
						intSelectedExamPatternIndex).getExam_Pattern_id();
				final String strGradeID = arrExamPattern_id_names.get(
						intSelectedExamPatternIndex).getGrade_id();

				final String responseTopicListData = service
						.GetAllMonthSubjectPercentahe_graph(strStudentID,
								strExamPatternID, intCurrentYear + "", strMonth,
								strSubjectID, strGradeID);

				// The result is kept in a local list and does not replace objTestListData, so the
				// month toggle still redraws the month's subject chart afterwards.
				final ArrayList<ParentGraphCommonBean> objTestListDataAllMonth = parser
						.GetAllMonthSubjectPercentahe_graph(responseTopicListData);

				handler.post(new Runnable() {

					@Override
					public void run() {
						pDialog.dismiss();
						setParentGetAllMonthTopicWiseGraph(objTestListDataAllMonth);
					}
				});

			}
		}).start();

	}

	/**
	 * Fetches subject data for one month of intCurrentYear and draws it with
	 * setParentMonthOnTabToggel.
	 */
	private void setMonthGraphOnClick(final String strMonth) {
		final ProgressDialog pDialog = new ProgressDialog(ctx,
				AlertDialog.THEME_HOLO_LIGHT);
		pDialog.setMessage("Getting Monthly Data");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {

				final String strExamPatternID = arrExamPattern_id_names.get(
						intSelectedExamPatternIndex).getExam_Pattern_id();
				final String strGradeID = arrExamPattern_id_names.get(
						intSelectedExamPatternIndex).getGrade_id();

				final String responseTopicListData = service
						.GetAllYearsMonthPercentahe_graph(strStudentID,
								strExamPatternID, intCurrentYear + "", strMonth,
								strGradeID);

				// keep the yearly data so the year toggle can redraw it
				if (objTestListData != null) {
					objTestListDataTempYear = objTestListData;
					objTestListData = null;
				}

				objTestListData = parser
						.GetAllYearsMonthPercentahe_graph(responseTopicListData);

				handler.post(new Runnable() {

					@Override
					public void run() {
						pDialog.dismiss();

						// The month is stamped on the first row only, which is where the tap
						// handler in setParentMonthOnTabToggel reads it; an empty list is passed
						// on unstamped and only produces the toast.
						if (objTestListData.size() > 0)
							objTestListData.get(0).setStrMonth(strMonth);

						setParentMonthOnTabToggel(objTestListData);
					}
				});

			}
		}).start();

	}

	/**
	 * Draws test-wise bars for one topic; the color map is keyed by subject ID and the buttons are
	 * labeled with test codes.
	 */
	private void setParentGetAllTestTopicWiseGraph(
			ArrayList<ParentGraphCommonBean> objTestTopic) {

		if (graph_linear_layout != null)
			graph_linear_layout.removeAllViews();
		if (mChartView != null)
			mChartView.repaint();
		if (buttons_parent != null)
			buttons_parent.removeAllViews();

		if (objTestTopic.size() > 0) {

			HashMap<String, Integer> obj = new HashMap<String, Integer>();
			int[] color = gphColorVlues.getcolor(objTestTopic.size());

			ArrayList<GraphSubjectIDCode> graph_id_code = new ArrayList<GraphSubjectIDCode>();

			for (int i = 0; i < objTestTopic.size(); i++) {
				obj.put(objTestTopic.get(i).getStrSubjectID(), color[i]);

			}
			// The legend adapter receives an empty list, so the legend shows no entries for this
			// chart.
			AdapterGraphSubject adapter_subject = new AdapterGraphSubject(ctx,
					graph_id_code);

			graph_list_subject.setAdapter(adapter_subject);

			GraphData values_color = gphColorVlues
					.getParentAllTopicTestWiseValues(objTestTopic, obj);

			for (int i = 0; i < objTestTopic.size(); i++) {
				Button btn = new Button(ctx);

				// Test codes of four or more characters are cut to three, e.g. "T1234" becomes
				// "T12".
				String strNmae = objTestTopic.get(i).getStrTestCode();

				if (strNmae.length() >= 4) {
					strNmae = strNmae.substring(0, 3);
				}

				btn.setText(strNmae);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						53, 35);
				btn.setLayoutParams(param);
				btn.setTextSize(10);
				btn.setTextColor(values_color.getColors()[i]);

				if (values_color.getValues().get(i)[0] == dblChkDefultColor) {
					btn.setTextColor(color[i]);
					btn.setText(strNmae);
				}
				buttons_parent.addView(btn);
			}
			mDataset = bar_graph.buildBarDataset(
					values_color.getAttribute_name(), values_color.getValues());

			if (barGraph_selected) {
				mRenderer = bar_graph.buildBarRenderer(values_color.getColors());
				// The title is strTitle, set to the tapped topic's name before the fetch that
				// leads here.
				bar_graph.setChartSettings(
						mRenderer,
						" " + strTitle,
						"Xtitle",
						"Y title",
						0,
						values_color.getValues().size(),
						(values_color.getMin_y() / 70) * 100,
						(values_color.getMax_y() / 80) * 100, Color.BLACK,
						Color.BLACK);

				try {
					mChartView = ChartFactory.getBarChartView(this, mDataset,
							mRenderer, BarChart.Type.DEFAULT);
					mRenderer.setYLabelsPadding(-10);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			graph_linear_layout.addView(mChartView);

			mChartView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mChartView.getCurrentSeriesAndPoint();
				}

			});

		} else {
			Toast.makeText(ctx, "No topic select this subject",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Overridden without calling super, so the hardware back key does nothing and the screen
	 * closes only through the header back controls.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	/**
	 * Handles rows from both the exam pattern list and the subject picker list, told apart by the
	 * list's view ID.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		lnrLyt_year_next_previous_toggel.setVisibility(View.GONE);

		// A new exam pattern highlights its row, stores the index and reloads the graph of the
		// active mode; the index must be stored first because every fetch reads the field.
		if (R.id.graph_list_parent_exam_pattern == arg0.getId()) {

			graph_list_subject_Temp.setVisibility(View.GONE);

			if (isSubject) {
				adapter_ExamPattern.fillColors(arg2);
				intSelectedExamPatternIndex = arg2;

				setSubjectWiseGraphOnClick(arg2);

			} else if (isTopic) {
				adapter_ExamPattern.fillColors(arg2);
				intSelectedExamPatternIndex = arg2;

				setTopicWiseGraphOnClick(intSelectedExamPatternIndex);

			} else if (isMonthly) {
				adapter_ExamPattern.fillColors(arg2);
				intSelectedExamPatternIndex = arg2;
				String strYear = setNextPreviusButtonListenerForYear();
				setParentMonthlyWiseGraphOnClick(intSelectedExamPatternIndex,
						strYear);

			}

		} else if (R.id.graph_list_subject_Temp == arg0.getId()) {

			// The row's tag holds the subject ID, placed there by the getView override in
			// setTopicWiseGraphOnClick.
			setTopicWiseGraphOnTab(arg1.getTag().toString());

		}

	}

	/**
	 * Refetches the subject-wise test list; the parameter is not read, since the pattern and grade
	 * come from intSelectedExamPatternIndex, which the caller must set first.
	 */
	private void setSubjectWiseGraphOnClick(int arg2) {

		final ProgressDialog pDialog = new ProgressDialog(ctx,
				AlertDialog.THEME_HOLO_LIGHT);
		pDialog.setMessage("Getting Grade and subject data");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();

		new Thread(new Runnable() {
			@Override
			public void run() {

				String strExamPatternID = arrExamPattern_id_names.get(
						intSelectedExamPatternIndex).Exam_Pattern_id;

				String strGradeID = arrExamPattern_id_names
						.get(intSelectedExamPatternIndex).grade_id;

				String responseTestListData = service.getTestList_graph(
						strStudentID, strExamPatternID, strGradeID);

				// The old list is emptied and dropped before the parsed result replaces it.
				if (objTestListData != null) {

					objTestListData.clear();
					objTestListData = null;

				}
				objTestListData = parser
						.getTestListGraphParser(responseTestListData);

				handler.post(new Runnable() {

					@Override
					public void run() {
						pDialog.dismiss();

						setParentSubjectWiseGraph(objTestListData);

					}
				});

			}
		}).start();
	}

	/**
	 * Fetches topic-tab data for the selected pattern, fills the subject picker list with its
	 * subjects and draws the first subject's topics.
	 */
	private void setTopicWiseGraphOnClick(int arg2) {

		final ProgressDialog pDialog = new ProgressDialog(ctx,
				AlertDialog.THEME_HOLO_LIGHT);
		pDialog.setMessage("Getting Grade and subject data");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();

		new Thread(new Runnable() {
			@Override
			public void run() {

				String strExamPatternID = arrExamPattern_id_names.get(
						intSelectedExamPatternIndex).Exam_Pattern_id;
				String strGradeID = arrExamPattern_id_names
						.get(intSelectedExamPatternIndex).grade_id;

				String responseTopicListData = service.getTopicTabList_graph(
						strStudentID, strExamPatternID, strGradeID);

				if (objTestListData != null) {

					objTestListData.clear();
					objTestListData = null;

				}

				objTestListData = parser
						.getTopicTabListGraphParser(responseTopicListData);

				handler.post(new Runnable() {

					@Override
					public void run() {

						pDialog.dismiss();

						// collect each subject once, in list order
						String subID = "";
						final ArrayList<String> arrList = new ArrayList<String>();
						final ArrayList<String> arrListID = new ArrayList<String>();

						// Only consecutive runs are merged: subject IDs A, A, B, A yield the
						// entries A, B, A, because the check compares against the previous row
						// only.
						for (ParentGraphCommonBean obj : objTestListData) {

							if (!subID.equals(obj.getStrSubjectID())) {
								subID = obj.getStrSubjectID();
								arrList.add(obj.getStrSubjectName());
								arrListID.add(obj.getStrSubjectID());
							}
						}

						// Each row shows the subject name in black at size 14 and carries the
						// matching subject ID as its tag, which onItemClick reads.
						ArrayAdapter<String> adapter_id_name = new ArrayAdapter<String>(
								ctx, android.R.layout.simple_list_item_checked,
								arrList) {
							public View getView(int position,
									View convertView, ViewGroup parent) {

								View view = super.getView(position,
										convertView, parent);

								TextView tv = (TextView) view;

								tv = (TextView) view
										.findViewById(android.R.id.text1);
								tv.setTextSize(14);

								tv.setTextColor(Color.BLACK);

								tv.setTag(arrListID.get(position));
								return tv;
							}
						};
						graph_list_subject_Temp.setAdapter(adapter_id_name);

						graph_list_subject_Temp.setChoiceMode(AbsListView
								.CHOICE_MODE_SINGLE);

						// Marks the first subject as checked to match the chart drawn for
						// arrListID.get(0) just below.
						graph_list_subject_Temp.setItemChecked(0, true);

						if (arrListID.size() > 0)
							setTopicWiseGraphOnTab(arrListID.get(0));

						// The picker list is shown 10 ms later through the handler, after the
						// chart has been drawn.
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								graph_list_subject_Temp
										.setVisibility(View.VISIBLE);

							}
						}, 10);
					}
				});

			}
		}).start();
	}

	/**
	 * Fetches month-wise data for strYear and draws it as the yearly chart; the first parameter is
	 * not read, as the pattern comes from intSelectedExamPatternIndex.
	 */
	private void setParentMonthlyWiseGraphOnClick(int arg2, final String strYear) {
		final ProgressDialog pDialog = new ProgressDialog(ctx,
				AlertDialog.THEME_HOLO_LIGHT);
		pDialog.setMessage("Getting Monthly Data");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();

		new Thread(new Runnable() {
			@Override
			public void run() {

				String strExamPatternID = arrExamPattern_id_names.get(
						intSelectedExamPatternIndex).getExam_Pattern_id();

				String strGradeID = arrExamPattern_id_names
						.get(intSelectedExamPatternIndex).getGrade_id();

				String responseTopicListData = service
						.GetAllYearPercentahe_graph(strStudentID,
								strExamPatternID, strYear, strGradeID);

				if (objTestListData != null) {

					objTestListData.clear();
					objTestListData = null;

				}

				objTestListData = parser
						.GetAllYearPercentahe_graph(responseTopicListData);

				handler.post(new Runnable() {

					@Override
					public void run() {
						pDialog.dismiss();

						// Passes false so that taps on a month bar drill down into that month.
						setParentMonthonTabWiseGraph(objTestListData, false);

						lnrLyt_year_next_previous_toggel
								.setVisibility(View.GONE);

						// Delayed by 10 ms: hides the subject picker, shows the year stepper and
						// hides the month/year toggle, restoring the plain yearly view.
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								graph_list_subject_Temp
										.setVisibility(View.GONE);

								lnrLyt_year_next_previous_toggel
										.setVisibility(View.VISIBLE);
								lnrLyt_year_next_previous
										.setVisibility(View.VISIBLE);
								lnrLyt_year_month_toggel
										.setVisibility(View.GONE);
							}
						}, 10);

					}
				});

			}
		}).start();
	}

	/**
	 * Draws the subject-wise test chart with one entry per test row; tapping a bar loads that
	 * test's topics and draws them with setParentTopicWiseGraph.
	 */
	private void setParentSubjectWiseGraph(
			final ArrayList<ParentGraphCommonBean> objSubject) {

		// The chart title is the name of the selected exam pattern.
		strTitle = arrExamPattern_id_names.get(intSelectedExamPatternIndex).Exam_Pattern_name;
		// Fixed x range for the bar chart, while the line chart uses the number of values instead.
		int x_max = 7;

		if (graph_linear_layout != null)
			graph_linear_layout.removeAllViews();
		if (mChartView != null)
			mChartView.repaint();

		HashMap<String, Integer> obj = new HashMap<String, Integer>();
		// The palette is sized by the row count, and k never exceeds i, so color[k] stays in
		// range.
		int[] color = gphColorVlues.getcolor(objSubject.size());

		ArrayList<GraphSubjectIDCode> graph_id_code = new ArrayList<GraphSubjectIDCode>();
		String strID = "";
		int k = -1;
		// one legend entry per run of the same subject
		for (int i = 0; i < objSubject.size(); i++) {

			GraphSubjectIDCode objSub = new GraphSubjectIDCode();

			// k counts subject runs, not rows: subject IDs A, A, B, A give k = 0, 0, 1, 2, legend
			// entries A, B, A, and the map ends with A mapped to color[2].
			if (!strID.equals(objSubject.get(i).getStrSubjectID())) {
				k++;
				strID = objSubject.get(i).getStrSubjectID();
				objSub.setSubject_name(objSubject.get(i).getStrSubjectName());

				TEST_NAME = objSubject.get(i).getStrTestCode();

				objSub.setColor(color[k]);
				graph_id_code.add(objSub);
			}
			// Runs for every row, so a subject's map color is the one of its last run.
			obj.put(objSubject.get(i).getStrSubjectID(), color[k]);
		}
		AdapterGraphSubject adapter_subject = new AdapterGraphSubject(ctx,
				graph_id_code);

		graph_list_subject.setAdapter(adapter_subject);

		tvHeaderCodeName.setText("Subject Name");

		// Final, because the button loop and the chart both read it.
		final GraphData values_color = gphColorVlues.getParentSubjectWiseValues(objSubject, obj);

		if (buttons_parent != null)
			buttons_parent.removeAllViews();

		for (int i = 0; i < objSubject.size(); i++) {

			Button btnTestCode = new Button(ctx);

			String str =
                     objSubject.get(i).getStrTestCode();

			// Test codes of six or more characters are cut to five, e.g. "MOCK101" becomes
			// "MOCK1", while a five-character code stays whole.
			if (str.length() >= 6) {
				str = str.substring(0, 5);
			}

			btnTestCode.setText(str);
			// The tag holds the test ID of the row, and the button's click handler is empty.
			btnTestCode.setTag(objSubject.get(i).getStrTestID());

			LinearLayout.LayoutParams param;

			param = new LinearLayout.LayoutParams(55, 35);

			btnTestCode.setLayoutParams(param);
			btnTestCode.setTextSize(8);

			btnTestCode.setTextColor(values_color.getColors()[i]);

			// Rows whose first value equals dblChkDefultColor use the palette color at index i.
			if (values_color.getValues().get(i)[0] == dblChkDefultColor) {
				btnTestCode.setTextColor(color[i]);
				btnTestCode.setText(str);
			}

			buttons_parent.addView(btnTestCode);

			btnTestCode.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

				}
			});
		}
        mDataset = bar_graph
				.buildBarDataset(values_color.getAttribute_name(), values_color.getValues());

		// The line branch gives every series a filled circle marker; the bar branch uses the fixed
		// x_max window.
		if (!barGraph_selected) {

			PointStyle[] styles = new PointStyle[values_color.getColors().length];

			for (int i = 0; i < values_color.getColors().length; i++) {
				styles[i] = PointStyle.CIRCLE;
			}

			mRenderer = bar_graph.buildRenderer(values_color.getColors(), styles);
			int length = mRenderer.getSeriesRendererCount();
			for (int i = 0; i < length; i++) {
				XYSeriesRenderer r = (XYSeriesRenderer) mRenderer
						.getSeriesRendererAt(i);
				r.setFillPoints(true);
			}
			bar_graph.setChartSettings(mRenderer, "\n\n", "Xtitle", "Y title",
					0.0, values_color.getValues().size(),
					(values_color.getMin_y() / 70) * 100,
					(values_color.getMax_y() / 80) * 100, Color.BLACK,
					Color.BLACK);
			mChartView = (GraphicalView) ChartFactory.getLineChartView(this,
					mDataset, mRenderer);

		} else {
			// For example, min_y 14 and max_y 72 give a y range of 20 to 90, since 14 / 70 * 100 =
			// 20 and 72 / 80 * 100 = 90.
			mRenderer = bar_graph.buildBarRenderer(values_color.getColors());
			bar_graph.setChartSettings(mRenderer, ""+strTitle, "Xtitle", "Y title",
					0, x_max, (values_color.getMin_y() / 70) * 100,
					(values_color.getMax_y() / 80) * 100, Color.BLACK,
					Color.BLACK);

			mChartView = ChartFactory.getBarChartView(this, mDataset,
					mRenderer, BarChart.Type.DEFAULT);
			mRenderer.setYLabelsPadding(-10);
		}

		// The series index of a tapped bar is used as the row index into objSubject, which is
		// captured here rather than read from the shared field.
		mChartView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				SeriesSelection seriesSelection = mChartView
						.getCurrentSeriesAndPoint();
				if (seriesSelection != null) {

					final String strTestID = objSubject.get(
							seriesSelection.getSeriesIndex()).getStrTestID();

					final ProgressDialog pDialog = new ProgressDialog(ctx,
							AlertDialog.THEME_HOLO_LIGHT);
					pDialog.setMessage("Getting Grade and subject data");
					pDialog.setIndeterminate(false);
					pDialog.setCancelable(false);
					pDialog.show();

					new Thread(new Runnable() {
						@Override
						public void run() {

							final String response = service.GetTopicList_graph(
									strStudentID, strTestID);

							if (objTestListData != null) {

								objTestListData.clear();
								objTestListData = null;

							}

							objTestListData = parser
									.GetTopicList_graphParser(response);

							handler.post(new Runnable() {

								@Override
								public void run() {

									pDialog.dismiss();

									// objTestListData now holds the test's topics, which replace
									// the subject-wise list.
									setParentTopicWiseGraph(objTestListData);

								}
							});
						}
					}).start();
				}
			}

		});
		// Removing the chart view before adding it means it is attached to the layout once, even
		// if it was already present.
		graph_linear_layout.removeView(mChartView);
		mChartView.repaint();
		graph_linear_layout.addView(mChartView);

	}
}

/*
 * Shows a student's mock-test results as achartengine charts and lets the user drill down from an
 * exam pattern to a per-topic report. At start the exam patterns load into a list; picking one
 * stores its index and draws the per-test chart, and the mock, subject and topic tabs redraw that
 * same pattern at different levels. Every draw method follows the same steps: query
 * Constants.DB_CONNECTOR, clear the chart container, build a colored legend and short-name
 * buttons, then replace the shared mChartView, mRenderer and mDataset. Tapping a bar calls the
 * next draw method and carries IDs and the growing strTitle forward. The chains are tests to
 * subjects to topics, subjects to tests to topics, and topics to tests. At the last level the
 * chosen IDs are written into the Constants.SELECTED_* fields before MockTestReportActivity
 * starts.
 */
package com.i.compete.testUI;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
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
import com.ixritix.collection.MockTestGraph;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.MyTextView;
import com.ixritix.customview.SegmentedGroup;

import java.util.ArrayList;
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
 * The activity is its own click listener for the tabs and back controls, and its own item listener
 * for the exam-pattern list.
 */
public class MockTestPerformance extends ParentActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Mock, subject and topic tabs pick which drill-down chain the chart starts from; bar and line
	 * tabs do not switch chart type in onClick.
	 */
	private RadioButton btn_mock, btn_mock_subject, btn_mock_topic, btn_mock_bar,
			btn_mock_line;
	private ImageView btn_back_mock;
	/**
	 * lvListExamPattern lists the exam patterns; graph_list_subject is the legend, given a new
	 * adapter by every draw method.
	 */
	private ListView lvListExamPattern, graph_list_subject;
	RelativeLayout relback, graph_heading_buttons, graph_Header;
	SegmentedGroup segmented_buttons;
	/**
	 * graph_linear_layout hosts the single chart view; buttons_parent holds the short-name
	 * buttons, which are cleared and refilled on each draw.
	 */
	private LinearLayout graph_linear_layout, buttons_parent;
	// ExamPattern List.
	ArrayList<ExamPatternColl> arrExamPattern_id_names;
	private AdapterGraphPattern adapter_ExamPattern;
	Context ctx;
	/**
	 * The chart currently shown; each draw method replaces it. Click listeners read the selection
	 * from this field at tap time.
	 */
	private GraphicalView mChartView;
	/**
	 * Renderer and dataset of the current chart; both are rebuilt together on every draw and share
	 * the same series order.
	 */
	private XYMultipleSeriesRenderer mRenderer;
	private XYMultipleSeriesDataset mDataset;
	GraphColorValues gphColorVlues;
	BarGraph bar_graph;
	MyTextView graph_Type, graph_pattern_name, graph_pattern_name__;
	/**
	 * Starts true, which selects the bar branches. When false, the mock-wise, subject-aggregate
	 * and subject-test methods draw filled-circle line charts, and the methods that check for
	 * empty data build no new chart.
	 */
	boolean barGraph_selected = true;
	/**
	 * Title carried down a drill chain: set on a first-level bar tap, then extended with " : name"
	 * at the next level, e.g. test code T1 then subject Physics gives "T1 : Physics".
	 */
	String strTitle;
	/**
	 * Index of the picked exam pattern. It is 0 at start to match the first graph drawn, is
	 * updated in onItemClick, and is read by the tab handlers and the nested queries.
	 */
	int intSelectedExamPatternIndex = 0;
	/**
	 * Compared with == against the first value of each row's series; on an exact match the
	 * short-name button takes its palette color instead of the GraphData color. Because the
	 * equality is exact, 0.9000001 would not match.
	 */
	double dblChkDefultColor = 0.9;
	/**
	 * Looked up with the same id as graph_pattern_name__, so both fields refer to one view; the
	 * draw methods set it to "Test Code", "Subject" or "Topics" as the legend heading.
	 */
	TextView tvHeaderCodeName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mock_graph_performance);
		ctx = this;
		// Both helpers must exist before setValue, because the first draw uses them for colors,
		// datasets and renderers.
		gphColorVlues = new GraphColorValues();
		bar_graph = new BarGraph();
		// Views are bound first, since setLisetner and setValue dereference these fields.
		intiliztionID();
		setLisetner();
		// Loads the patterns and draws the chart for position 0. It may call finish() when there
		// are no patterns, yet the next line still runs.
		setValue();
		// Marks the mock tab to match the chart just drawn; setChecked does not fire
		// OnClickListener, so no second draw happens.
		btn_mock.setChecked(true);

	}

	private void setValue() {
		designExamPatternAdapter();

	}

	private void designExamPatternAdapter() {
		try {
			// The query is for the student held in Constants.STUDENTID.
			arrExamPattern_id_names = Constants.DB_CONNECTOR
					.getMockExamPattern(Constants.STUDENTID);

			// With no patterns the screen has nothing to show, so it shows a toast and closes.
			if (arrExamPattern_id_names.size() > 0) {
				adapter_ExamPattern = new AdapterGraphPattern(ctx,
						arrExamPattern_id_names);
				// fillColors gets the same position as the graph drawn below; onItemClick later
				// passes the tapped position in the same way.
				adapter_ExamPattern.fillColors(0);
				lvListExamPattern.setAdapter(adapter_ExamPattern);

				setMockWiseGraph(0);
			} else {
				showToast("No Graph Data to Show mock graph Graph");
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Redraws come from the tabs' OnClickListener, so all five tabs, both back controls and the
	 * pattern list are registered here.
	 */
	private void setLisetner() {
		btn_mock.setOnClickListener(this);
		btn_mock_subject.setOnClickListener(this);
		btn_mock_topic.setOnClickListener(this);
		btn_mock_bar.setOnClickListener(this);
		btn_mock_line.setOnClickListener(this);
		btn_back_mock.setOnClickListener(this);
		relback.setOnClickListener(this);
		lvListExamPattern.setOnItemClickListener(this);
	}

	/**
	 * graph_pattern_name__ and tvHeaderCodeName use the same id and so point at one view.
	 */
	private void intiliztionID() {
		btn_mock = (RadioButton) findViewById(R.id.graph_btn_mock);
		btn_mock_subject = (RadioButton) findViewById(R.id.graph_btn_mock_subject);
		btn_mock_topic = (RadioButton) findViewById(R.id.graph_btn_mock_topic);
		btn_mock_bar = (RadioButton) findViewById(R.id.graph_btn_mock_bar);
		btn_mock_line = (RadioButton) findViewById(R.id.graph_btn_mock_line);
		btn_back_mock = (ImageView) findViewById(R.id.graph_back_mock);
		relback = (RelativeLayout) findViewById(R.id.relback);
		lvListExamPattern = (ListView) findViewById(R.id.graph_list_mock_exam_pattern);
		graph_linear_layout = (LinearLayout) findViewById(R.id.mock_chart);
		buttons_parent = (LinearLayout) findViewById(R.id.graph_parent_buttons);
		graph_list_subject = (ListView) findViewById(R.id.graph_list_subject);
		tvHeaderCodeName = (TextView) findViewById(R.id.graph_pattern_name__);
		graph_Header = (RelativeLayout) findViewById(R.id.graph_header);
		segmented_buttons = (SegmentedGroup) findViewById(R.id.segmented_group);
		graph_heading_buttons = (RelativeLayout) findViewById(R.id.graph_heading_buttons);
		graph_Type = (MyTextView) findViewById(R.id.graph_type);
		graph_pattern_name = (MyTextView) findViewById(R.id.graph_pattern_name);
		graph_pattern_name__ = (MyTextView) findViewById(R.id.graph_pattern_name__);
	}

	private void setVendourTheme() {
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id; each tab redraws for the pattern last chosen in the list.
		switch (v.getId()) {
		// Both back controls close the activity, because onBackPressed is overridden to do
		// nothing.
		case R.id.relback:
			finish();
			break;
		case R.id.graph_back_mock:
			finish();
			break;
		// Restarts the mock chain from intSelectedExamPatternIndex, discarding any drill-down in
		// progress.
		case R.id.graph_btn_mock:
			setMockWiseGraph(intSelectedExamPatternIndex);
			break;
		case R.id.graph_btn_mock_subject:
			setMockSubjectWiseAggrecateGraph(intSelectedExamPatternIndex);
			break;
		case R.id.graph_btn_mock_topic:
			setMockTopicAggrecateWiseGraph(intSelectedExamPatternIndex);
			break;
		// The bar tab only logs; the chart type comes from barGraph_selected.
		case R.id.graph_btn_mock_bar:
			Log.e("clcik Bar", "Click");
			break;
		// The line tab only shows a toast and leaves barGraph_selected unchanged.
		case R.id.graph_btn_mock_line:
			showToast("Under Development");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The segmented group's tint is reapplied every time the activity returns to the
		// foreground.
		segmented_buttons.setTintColor(getResources().getColor(R.color.review_color));
	}

	/**
	 * Draws topic aggregates for the pattern at the given index, one series per topic row. A bar
	 * tap opens setTopicTestWiseAggrecate for that topic; an empty result gives only a toast.
	 */
	private void setMockTopicAggrecateWiseGraph(int selectedExamPatternIndex) {
		final ArrayList<MockTestGraph> arrTopicWiseAggrecateData = Constants.DB_CONNECTOR
				.selectAggregatedTopicWisePercentagesForExamPattern(arrExamPattern_id_names
						.get(selectedExamPatternIndex));

		// The old chart and buttons are cleared before the empty check, so an empty result leaves
		// a blank area instead of the previous chart.
		if (graph_linear_layout != null) {
			graph_linear_layout.removeAllViews();
		}

		if (mChartView != null) {
			mChartView.repaint();
		}

		if (buttons_parent != null) {
			buttons_parent.removeAllViews();
		}
		if (arrTopicWiseAggrecateData.size() > 0) {

			// Keyed by topic ID; HashMap keeps the last color if two rows share an ID. getcolor(n)
			// must return at least n colors, because color[i] is read for every row.
			HashMap<String, Integer> colorByKey = new HashMap<String, Integer>();
			int[] color = gphColorVlues.getcolor(arrTopicWiseAggrecateData
					.size());
			// The legend is built in row order, the same order as the buttons and the chart
			// series.
			ArrayList<GraphSubjectIDCode> graph_id_code = new ArrayList<GraphSubjectIDCode>();
			for (int i = 0; i < arrTopicWiseAggrecateData.size(); i++) {
				GraphSubjectIDCode objSub = new GraphSubjectIDCode();
				objSub.setSubject_name(arrTopicWiseAggrecateData.get(i)
						.getStrTopicName());
				objSub.setColor(color[i]);
				graph_id_code.add(objSub);
				colorByKey.put(arrTopicWiseAggrecateData.get(i)
						.getStrTopicID(), color[i]);
			}

			AdapterGraphSubject adapter_subject = new AdapterGraphSubject(ctx,
					graph_id_code);
			graph_list_subject.setAdapter(adapter_subject);
			tvHeaderCodeName.setText("Topics");
			// GraphData supplies the series values, their colors and the y bounds used by the
			// buttons and the chart below.
			GraphData values_color = gphColorVlues
					.getMockTopicWiseValues(arrTopicWiseAggrecateData,
							colorByKey);
			for (int i = 0; i < arrTopicWiseAggrecateData.size(); i++) {
				Button btn = new Button(ctx);
				String strNmae = arrTopicWiseAggrecateData.get(i)
						.getStrTopicName();
				// Names of four or more characters are cut to their first three: Physics becomes
				// Phy and Math becomes Mat, while a three-letter name stays whole.
				if (strNmae.length() >= 4) {
					strNmae = strNmae.substring(0, 3);
				}
				btn.setText(strNmae);
				// Fixed 53 by 35 sizes are raw pixels, so the buttons' physical size changes with
				// screen density.
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						53, 35);
				btn.setLayoutParams(param);
				btn.setTextSize(10);
				btn.setTextColor(values_color.getColors()[i]);
				// On an exact dblChkDefultColor match the text switches to the palette color for
				// this row.
				if (values_color.getValues().get(i)[0] == dblChkDefultColor) {
					btn.setTextColor(color[i]);
					btn.setText(strNmae);
				}
				buttons_parent.addView(btn);
			}

			// The dataset has one series per row in list order; the click handler relies on this
			// when it indexes the row list by series index.
			mDataset = bar_graph
					.buildBarDataset(values_color.getAttribute_name(),
							values_color.getValues());
			// Only the bar form exists at this level, and its x range runs from 0 to the row
			// count.
			if (barGraph_selected) {
				mRenderer = bar_graph.buildBarRenderer(values_color.getColors());
				// The y bounds scale min_y by 100/70 and max_y by 100/80: a max_y of 80 gives 100
				// and a min_y of 0 stays 0.
				bar_graph
						.setChartSettings(
								mRenderer,
								"Mock Test Topic", "Xtitle",
								"Y title", 0, values_color.getValues().size(),
								((values_color.getMin_y() / 70) * 100),
								((values_color.getMax_y() / 80) * 100),
								Color.BLACK, Color.BLACK);

				// A failing chart build is only printed; mChartView then still holds its earlier
				// value.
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
				@Override
				public void onClick(View v) {
					// getCurrentSeriesAndPoint returns null when the tap hits no bar, and then
					// nothing happens.
					SeriesSelection seriesSelection = mChartView
							.getCurrentSeriesAndPoint();
					if (seriesSelection != null) {

						Log.e("The clecked item is ",
								arrTopicWiseAggrecateData
										.get(seriesSelection.getSeriesIndex())
										.getStrTopicID());
						String getStrTopicID = arrTopicWiseAggrecateData
								.get(seriesSelection.getSeriesIndex())
								.getStrTopicID();

						// The mock part ID travels to the topic-test chart and finally into
						// Constants.SELECTED_MOCKPART_ID.
						String strMockPartID = arrTopicWiseAggrecateData.get(
								seriesSelection.getSeriesIndex())
								.getStrMockPartID();
						// The topic name becomes the title of the next chart.
						strTitle = arrTopicWiseAggrecateData.get(
								seriesSelection.getSeriesIndex())
								.getStrTopicName();
						setTopicTestWiseAggrecate(getStrTopicID, strMockPartID);
					}

				}
			});
		} else {
			Toast.makeText(ctx, "No topic select this subject",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Second level of the topic chain: one series per test of the chosen topic within the current
	 * pattern. There is no empty check, so a chart is built even for zero rows. A bar tap
	 * publishes the test, topic and mock part IDs and opens the report.
	 */
	private void setTopicTestWiseAggrecate(String getStrTopicID,
			String strMockPartID) {
		final ArrayList<MockTestGraph> arrGraphTopicTestWiseData = Constants.DB_CONNECTOR
				.selectTestPercentagesOfTopicID(getStrTopicID,
						arrExamPattern_id_names
								.get(intSelectedExamPatternIndex));
		// Fixes the bar chart's x range at 0 to 7 whatever the row count; the line branch uses the
		// row count instead.
		int x_max = 7;

		if (graph_linear_layout != null) {
			graph_linear_layout.removeAllViews();
		}

		if (mChartView != null) {
			mChartView.repaint();
		}

		HashMap<String, Integer> colorByKey = new HashMap<String, Integer>();
		int[] color = gphColorVlues.getcolor(arrGraphTopicTestWiseData.size());
		ArrayList<GraphSubjectIDCode> graph_id_code = new ArrayList<GraphSubjectIDCode>();
		for (int i = 0; i < arrGraphTopicTestWiseData.size(); i++) {
			GraphSubjectIDCode objSub = new GraphSubjectIDCode();
			objSub.setSubject_name(arrGraphTopicTestWiseData.get(i)
					.getStrTestCode());
			objSub.setColor(color[i]);
			graph_id_code.add(objSub);
			// Keyed by test code, the same text the legend shows.
			colorByKey.put(arrGraphTopicTestWiseData.get(i).getStrTestCode(),
					color[i]);
		}

		AdapterGraphSubject adapter_subject = new AdapterGraphSubject(ctx,
				graph_id_code);
		graph_list_subject.setAdapter(adapter_subject);
		tvHeaderCodeName.setText("Test Code");
		GraphData values_color = gphColorVlues.getMockWiseValues(
				arrGraphTopicTestWiseData, colorByKey);
		if (buttons_parent != null) {
			buttons_parent.removeAllViews();
		}
		for (int i = 0; i < arrGraphTopicTestWiseData.size(); i++) {
			Button btnTestCode = new Button(ctx);
			String str = arrGraphTopicTestWiseData.get(i).getStrTestCode();
			// Test codes of six or more characters keep their first five: ABCDEFG becomes ABCDE,
			// while ABCDE stays whole.
			if (str.length() >= 6) {
				str = str.substring(0, 5);
			}
			btnTestCode.setText(str);
			// The tag holds the row's test ID.
			btnTestCode.setTag(arrGraphTopicTestWiseData.get(i).getStrTestID());
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(55,
					35);
			btnTestCode.setLayoutParams(param);
			btnTestCode.setTextSize(8);
			btnTestCode.setTextColor(values_color.getColors()[i]);
			if (values_color.getValues().get(i)[0] == dblChkDefultColor) {
				btnTestCode.setTextColor(color[i]);
				btnTestCode.setText(str);
			}
			buttons_parent.addView(btnTestCode);
			btnTestCode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			
		}

		mDataset = bar_graph.buildBarDataset(values_color.getAttribute_name(),
				values_color.getValues());
		// The line form gives every series a filled circle marker, uses the row count as the x
		// range and blank lines as the title.
		if (!barGraph_selected) {

			PointStyle[] styles = new PointStyle[values_color.getColors().length];
			for (int i = 0; i < values_color.getColors().length; i++) {
				styles[i] = PointStyle.CIRCLE;
			}
			mRenderer = bar_graph.buildRenderer(values_color.getColors(),
					styles);
			// Each series renderer is cast to XYSeriesRenderer so that fill can be turned on for
			// its points.
			int length = mRenderer.getSeriesRendererCount();
			for (int i = 0; i < length; i++) {
				((XYSeriesRenderer) mRenderer.getSeriesRendererAt(i))
						.setFillPoints(true);
			}
			bar_graph.setChartSettings(mRenderer, "\n\n",
					"Xtitle", "Y title", 0,
					values_color.getValues().size(), (values_color.getMin_y() / 70) * 100,
					(values_color.getMax_y() / 80) * 100, 
					Color.BLACK, Color.BLACK);

			mChartView = ChartFactory.getLineChartView(this, mDataset,
					mRenderer);

		} else {
			mRenderer = bar_graph.buildBarRenderer(values_color.getColors());
			// Concatenating with "" turns a null strTitle into the text null.
			bar_graph.setChartSettings(mRenderer, "" + strTitle,
					"Xtitle", "Y title", 0, x_max, ((values_color.getMin_y() / 70) * 100),
					((values_color.getMax_y() / 80) * 100), Color.BLACK,
					Color.BLACK);

			mChartView = ChartFactory.getBarChartView(this, mDataset, mRenderer,
					BarChart.Type.DEFAULT);
			mRenderer.setYLabelsPadding(-10);
		}

		mChartView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SeriesSelection seriesSelection = mChartView
						.getCurrentSeriesAndPoint();
				if (seriesSelection != null) {

					// All three Constants fields are set before the report activity starts; the
					// test and topic come from the tapped row.
					Constants.SELECTED_TEST_ID = arrGraphTopicTestWiseData
							.get(seriesSelection.getSeriesIndex())
							.getStrTestID();
					Constants.SELECTED_TOPIC_ID = arrGraphTopicTestWiseData
							.get(seriesSelection.getSeriesIndex())
							.getStrTopicID();
					// The mock part ID is the one carried from the topic-aggregate tap, not read
					// from this row.
					Constants.SELECTED_MOCKPART_ID = strMockPartID;
					Intent intnt = new Intent(ctx, MockTestReportActivity.class);
					// The Report_By_TopicId extra is set to true at every topic-level entry into
					// the report.
					intnt.putExtra("Report_By_TopicId", true);
					startActivity(intnt);

				}

			}
		});
		// Detaches the chart if attached, repaints it, then adds it, so the cleared container ends
		// up holding just this chart.
		graph_linear_layout.removeView(mChartView);
		mChartView.repaint();
		graph_linear_layout.addView(mChartView);
	}

	/**
	 * Draws subject aggregates for the student and the pattern at the given index. A bar tap
	 * stores the subject name as strTitle and opens setSubjectTestWiseGraph with the subject ID
	 * and mock part ID from that row.
	 */
	private void setMockSubjectWiseAggrecateGraph(int intSelectedExamPattern) {
		final ArrayList<MockTestGraph> arrGraphSubAggrecateData = Constants.DB_CONNECTOR
				.selectAggregatedSubjectWisePercentagesForExamPattern(Constants.STUDENTID,
						arrExamPattern_id_names.get(intSelectedExamPattern));
		// The bar branch uses a fixed x range of 0 to 7; the line branch uses the row count.
		int x_max = 7;

		if (graph_linear_layout != null) {
			graph_linear_layout.removeAllViews();
		}

		if (mChartView != null) {
			mChartView.repaint();
		}

		HashMap<String, Integer> colorByKey = new HashMap<String, Integer>();
		int[] color = gphColorVlues.getcolor(arrGraphSubAggrecateData.size());
		ArrayList<GraphSubjectIDCode> graph_id_code = new ArrayList<GraphSubjectIDCode>();
		for (int i = 0; i < arrGraphSubAggrecateData.size(); i++) {
			GraphSubjectIDCode objSub = new GraphSubjectIDCode();
			objSub.setSubject_name(arrGraphSubAggrecateData.get(i)
					.getStrSubjectName());
			objSub.setColor(color[i]);
			graph_id_code.add(objSub);
			// Keyed by subject name here, while setMockSubjectWiseGraph keys by subject ID.
			colorByKey.put(arrGraphSubAggrecateData.get(i).getStrSubjectName(),
					color[i]);
		}

		AdapterGraphSubject adapter_subject = new AdapterGraphSubject(ctx,
				graph_id_code);
		graph_list_subject.setAdapter(adapter_subject);
		tvHeaderCodeName.setText("Subject");
		GraphData values_color = gphColorVlues
				.getSubjectAggricateWiseValues(arrGraphSubAggrecateData,
						colorByKey);
		if (buttons_parent != null) {
			buttons_parent.removeAllViews();
		}
		for (int i = 0; i < arrGraphSubAggrecateData.size(); i++) {
			Button btnTestCode = new Button(ctx);
			String str = arrGraphSubAggrecateData.get(i).getStrSubjectName();
			if (str.length() >= 6) {
				str = str.substring(0, 5);
			}
			btnTestCode.setText(str);
			// The tag holds the subject ID.
			btnTestCode.setTag(arrGraphSubAggrecateData.get(i).getStrSubjectID());
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(55,
					35);
			btnTestCode.setLayoutParams(param);
			btnTestCode.setTextSize(8);
			btnTestCode.setTextColor(values_color.getColors()[i]);
			if (values_color.getValues().get(i)[0] == dblChkDefultColor) {
				btnTestCode.setTextColor(color[i]);
				btnTestCode.setText(str);
			}
			buttons_parent.addView(btnTestCode);
			btnTestCode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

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
			bar_graph.setChartSettings(mRenderer, "\n\n",
					"Xtitle", "Y title", 0,
					values_color.getValues().size(), (values_color.getMin_y() / 70) * 100,
					(values_color.getMax_y() / 80) * 100, 
					Color.BLACK, Color.BLACK);

			mChartView = ChartFactory.getLineChartView(this, mDataset,
					mRenderer);

		} else {
			mRenderer = bar_graph.buildBarRenderer(values_color.getColors());
			// The bar chart's title here is fixed, not taken from strTitle.
			bar_graph.setChartSettings(mRenderer, "Mock Test Subject",
					"Xtitle", "Y title", 0, x_max, ((values_color.getMin_y() / 70) * 100),
					((values_color.getMax_y() / 80) * 100), Color.BLACK,
					Color.BLACK);

			mChartView = ChartFactory.getBarChartView(this, mDataset, mRenderer,
					BarChart.Type.DEFAULT);
			mRenderer.setYLabelsPadding(-10);
		}

		mChartView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SeriesSelection seriesSelection = mChartView
						.getCurrentSeriesAndPoint();
				if (seriesSelection != null) {

					String strMockPartID = arrGraphSubAggrecateData.get(
							seriesSelection.getSeriesIndex())
							.getStrMockPartID();

					String getStrSubjectID = arrGraphSubAggrecateData.get(
							seriesSelection.getSeriesIndex())
							.getStrSubjectID();
					// Starts the subject chain's title, which the next level extends with a test
					// code.
					strTitle = arrGraphSubAggrecateData.get(
							seriesSelection.getSeriesIndex())
							.getStrSubjectName();
					setSubjectTestWiseGraph(getStrSubjectID, strMockPartID);
				}

			}
		});
		graph_linear_layout.removeView(mChartView);
		mChartView.repaint();
		graph_linear_layout.addView(mChartView);
	}

	/**
	 * Second level of the subject chain: one series per test of the subject within the current
	 * pattern. A bar tap appends that test code to strTitle and opens setSubjectTestWisetopicGraph
	 * with the test ID, the row's subject ID and the mock part ID passed in from the subject
	 * level.
	 */
	private void setSubjectTestWiseGraph(String subjectID, String strMockPartID) {
		final ArrayList<MockTestGraph> arrGraphSubjectTestData = Constants.DB_CONNECTOR
				.selectTestPercentageOfSubjectID(subjectID,arrExamPattern_id_names.get(intSelectedExamPatternIndex));
		int x_max = 7;

		if (graph_linear_layout != null) {
			graph_linear_layout.removeAllViews();
		}

		if (mChartView != null) {
			mChartView.repaint();
		}

		HashMap<String, Integer> colorByKey = new HashMap<String, Integer>();
		int[] color = gphColorVlues.getcolor(arrGraphSubjectTestData.size());
		ArrayList<GraphSubjectIDCode> graph_id_code = new ArrayList<GraphSubjectIDCode>();
		for (int i = 0; i < arrGraphSubjectTestData.size(); i++) {
			GraphSubjectIDCode objSub = new GraphSubjectIDCode();
			objSub.setSubject_name(arrGraphSubjectTestData.get(i)
					.getStrTestCode());
			objSub.setColor(color[i]);
			graph_id_code.add(objSub);
			colorByKey.put(arrGraphSubjectTestData.get(i).getStrTestCode(),
					color[i]);
		}

		AdapterGraphSubject adapter_subject = new AdapterGraphSubject(ctx,
				graph_id_code);
		graph_list_subject.setAdapter(adapter_subject);
		tvHeaderCodeName.setText("Test Code");
		GraphData values_color = gphColorVlues
				.getSubjectTestWiseValues(arrGraphSubjectTestData,
						colorByKey);
		if (buttons_parent != null) {
			buttons_parent.removeAllViews();
		}
		for (int i = 0; i < arrGraphSubjectTestData.size(); i++) {
			Button btnTestCode = new Button(ctx);
			String str = arrGraphSubjectTestData.get(i).getStrTestCode();
			if (str.length() >= 6) {
				str = str.substring(0, 5);
			}
			btnTestCode.setText(str);
			// Unlike the other test-level methods, the tag here holds the test code rather than
			// the test ID.
			btnTestCode.setTag(arrGraphSubjectTestData.get(i)
					.getStrTestCode());
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(55,
					35);
			btnTestCode.setLayoutParams(param);
			btnTestCode.setTextSize(8);
			btnTestCode.setTextColor(values_color.getColors()[i]);
			if (values_color.getValues().get(i)[0] == dblChkDefultColor) {
				btnTestCode.setTextColor(color[i]);
				btnTestCode.setText(str);
			}
			buttons_parent.addView(btnTestCode);
			btnTestCode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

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
			bar_graph.setChartSettings(mRenderer, "\n\n",
					"Xtitle", "Y title", 0,
					values_color.getValues().size(), (values_color.getMin_y() / 70) * 100,
					(values_color.getMax_y() / 80) * 100, 
					Color.BLACK, Color.BLACK);

			mChartView = ChartFactory.getLineChartView(this, mDataset,
					mRenderer);

		} else {
			mRenderer = bar_graph.buildBarRenderer(values_color.getColors());
			// At this point strTitle holds the subject name set by the subject-aggregate tap.
			bar_graph.setChartSettings(mRenderer, strTitle,
					"Xtitle", "Y title", 0, x_max, ((values_color.getMin_y() / 70) * 100),
					((values_color.getMax_y() / 80) * 100), Color.BLACK,
					Color.BLACK);

			mChartView = ChartFactory.getBarChartView(this, mDataset, mRenderer,
					BarChart.Type.DEFAULT);
			mRenderer.setYLabelsPadding(-10);
		}

		mChartView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SeriesSelection seriesSelection = mChartView
						.getCurrentSeriesAndPoint();
				if (seriesSelection != null) {

					String testID = arrGraphSubjectTestData.get(
							seriesSelection.getSeriesIndex())
							.getStrTestID();
					
					String subjectID = arrGraphSubjectTestData.get(
							seriesSelection.getSeriesIndex())
							.getStrSubjectID();
					// Appends to the title, e.g. "Physics" and test T1 give "Physics : T1"; the
					// string keeps growing with each tap at this level.
					strTitle = strTitle + " : "
							+ arrGraphSubjectTestData
									.get(seriesSelection.getSeriesIndex())
									.getStrTestCode();
					
					setSubjectTestWisetopicGraph(testID,subjectID,strMockPartID);
				}

			}
		});
		graph_linear_layout.removeView(mChartView);
		mChartView.repaint();
		graph_linear_layout.addView(mChartView);
	
	}

	/**
	 * Last level of the subject chain: topic results for one test and subject in the current
	 * pattern. A bar tap writes the row's test and topic IDs and the carried mock part ID to
	 * Constants, then opens the report.
	 */
	private void setSubjectTestWisetopicGraph(String testID, String subjectID,
			String strMockPartID) {
		final ArrayList<MockTestGraph> arrMockTopicWiseData = Constants.DB_CONNECTOR
				.selectTestPercentageOfTest(testID, subjectID, arrExamPattern_id_names.get(intSelectedExamPatternIndex));
		if (graph_linear_layout != null) {
			graph_linear_layout.removeAllViews();
		}

		if (mChartView != null) {
			mChartView.repaint();
		}

		if (buttons_parent != null) {
			buttons_parent.removeAllViews();
		}
		// Containers are already cleared, so an empty result leaves a blank area and shows a
		// toast.
		if (arrMockTopicWiseData.size() > 0) {

			HashMap<String, Integer> colorByKey = new HashMap<String, Integer>();
			int[] color = gphColorVlues.getcolor(arrMockTopicWiseData
					.size());
			ArrayList<GraphSubjectIDCode> graph_id_code = new ArrayList<GraphSubjectIDCode>();
			for (int i = 0; i < arrMockTopicWiseData.size(); i++) {
				GraphSubjectIDCode objSub = new GraphSubjectIDCode();
				objSub.setSubject_name(arrMockTopicWiseData.get(i)
						.getStrTopicName());
				objSub.setColor(color[i]);
				graph_id_code.add(objSub);
				// Keyed by topic ID, like the topic-aggregate chart.
				colorByKey.put(arrMockTopicWiseData.get(i)
						.getStrTopicID(), color[i]);
			}

			AdapterGraphSubject adapter_subject = new AdapterGraphSubject(ctx,
					graph_id_code);
			graph_list_subject.setAdapter(adapter_subject);
			tvHeaderCodeName.setText("Topics");
			GraphData values_color = gphColorVlues
					.getMockTopicWiseValues(arrMockTopicWiseData,
							colorByKey);
			for (int i = 0; i < arrMockTopicWiseData.size(); i++) {
				Button btn = new Button(ctx);
				String strNmae = arrMockTopicWiseData.get(i)
						.getStrTopicName();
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

			mDataset = bar_graph
					.buildBarDataset(values_color.getAttribute_name(),
							values_color.getValues());
			if (barGraph_selected) {
				mRenderer = bar_graph.buildBarRenderer(values_color.getColors());
				// The title is the accumulated strTitle, such as "Physics : T1".
				bar_graph
						.setChartSettings(
								mRenderer,
								strTitle, "Xtitle",
								"Y title", 0, values_color.getValues().size(),
								((values_color.getMin_y() / 70) * 100),
								((values_color.getMax_y() / 80) * 100),
								Color.BLACK, Color.BLACK);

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
				@Override
				public void onClick(View v) {
					SeriesSelection seriesSelection = mChartView
							.getCurrentSeriesAndPoint();
					if (seriesSelection != null) {

						Constants.SELECTED_TEST_ID = arrMockTopicWiseData
								.get(seriesSelection.getSeriesIndex())
								.getStrTestID();
						Constants.SELECTED_TOPIC_ID = arrMockTopicWiseData
								.get(seriesSelection.getSeriesIndex())
								.getStrTopicID();
						// Carried from the subject-aggregate tap through setSubjectTestWiseGraph.
						Constants.SELECTED_MOCKPART_ID = strMockPartID;
								

						Log.e("The clecked item is testID ",
								Constants.SELECTED_TEST_ID);

						Log.e("The clecked item is topicID ",
								Constants.SELECTED_TOPIC_ID);
						Log.e("The clecked item is mOCKpARTid ",
								Constants.SELECTED_MOCKPART_ID);

						Intent intnt = new Intent(ctx,
								MockTestReportActivity.class);
						intnt.putExtra("Report_By_TopicId", true);
						startActivity(intnt);
					}

				}
			});
		} else {
			Toast.makeText(ctx, "No topic select this subject",
					Toast.LENGTH_SHORT).show();
		}
	
	}

	/**
	 * Third level of the mock chain: topics for the test in Constants.SELECTED_TEST_ID and the
	 * given mock part. It depends on setMockWiseGraph's bar tap having set that ID first.
	 */
	private void setMockTopicWiseGraph(String strMockPartID) {
		final ArrayList<MockTestGraph> arrMockTopicWiseData = Constants.DB_CONNECTOR
				.selectTopicWiseResultOfTestID(Constants.SELECTED_TEST_ID,
						strMockPartID);
		if (graph_linear_layout != null) {
			graph_linear_layout.removeAllViews();
		}

		if (mChartView != null) {
			mChartView.repaint();
		}

		if (buttons_parent != null) {
			buttons_parent.removeAllViews();
		}
		// An empty result shows a toast after the containers are cleared.
		if (arrMockTopicWiseData.size() > 0) {

			HashMap<String, Integer> colorByKey = new HashMap<String, Integer>();
			int[] color = gphColorVlues.getcolor(arrMockTopicWiseData
					.size());
			ArrayList<GraphSubjectIDCode> graph_id_code = new ArrayList<GraphSubjectIDCode>();
			for (int i = 0; i < arrMockTopicWiseData.size(); i++) {
				GraphSubjectIDCode objSub = new GraphSubjectIDCode();
				objSub.setSubject_name(arrMockTopicWiseData.get(i)
						.getStrTopicName());
				objSub.setColor(color[i]);
				graph_id_code.add(objSub);
				colorByKey.put(arrMockTopicWiseData.get(i)
						.getStrTopicID(), color[i]);
			}

			AdapterGraphSubject adapter_subject = new AdapterGraphSubject(ctx,
					graph_id_code);
			graph_list_subject.setAdapter(adapter_subject);
			tvHeaderCodeName.setText("Topics");
			GraphData values_color = gphColorVlues
					.getMockTopicWiseValues(arrMockTopicWiseData,
							colorByKey);
			for (int i = 0; i < arrMockTopicWiseData.size(); i++) {
				Button btn = new Button(ctx);
				String strNmae = arrMockTopicWiseData.get(i)
						.getStrTopicName();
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

			mDataset = bar_graph
					.buildBarDataset(values_color.getAttribute_name(),
							values_color.getValues());
			if (barGraph_selected) {
				mRenderer = bar_graph.buildBarRenderer(values_color.getColors());
				// The title here is the "test : subject" text built by the two earlier taps.
				bar_graph
						.setChartSettings(
								mRenderer,
								"" + strTitle, "Xtitle",
								"Y title", 0, values_color.getValues().size(),
								((values_color.getMin_y() / 70) * 100),
								((values_color.getMax_y() / 80) * 100),
								Color.BLACK, Color.BLACK);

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
				@Override
				public void onClick(View v) {
					SeriesSelection seriesSelection = mChartView
							.getCurrentSeriesAndPoint();
					if (seriesSelection != null) {

						Constants.SELECTED_TEST_ID = arrMockTopicWiseData
								.get(seriesSelection.getSeriesIndex())
								.getStrTestID();
						Constants.SELECTED_TOPIC_ID = arrMockTopicWiseData
								.get(seriesSelection.getSeriesIndex())
								.getStrTopicID();
						// Unlike the subject and topic chains, the mock part ID is read from the
						// tapped topic row.
						Constants.SELECTED_MOCKPART_ID = arrMockTopicWiseData
								.get(seriesSelection.getSeriesIndex())
								.getStrMockPartID();

						Log.e("The clecked item is testID ",
								Constants.SELECTED_TEST_ID);

						Log.e("The clecked item is topicID ",
								Constants.SELECTED_TOPIC_ID);
						Log.e("The clecked item is mOCKpARTid ",
								Constants.SELECTED_MOCKPART_ID);

						Intent intnt = new Intent(ctx,
								MockTestReportActivity.class);
						intnt.putExtra("Report_By_TopicId", true);
						startActivity(intnt);
					}

				}
			});
		} else {
			Toast.makeText(ctx, "No topic select this subject",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Second level of the mock chain: subjects of the test in Constants.SELECTED_TEST_ID. A tap
	 * appends the subject name to strTitle and passes that row's mock part ID to
	 * setMockTopicWiseGraph.
	 */
	private void setMockSubjectWiseGraph() {
		final ArrayList<MockTestGraph> arrMockSubjectData = Constants.DB_CONNECTOR
				.selectSubjectWiseMockTestResultOfTestID(Constants.SELECTED_TEST_ID);
		if (graph_linear_layout != null) {
			graph_linear_layout.removeAllViews();
		}

		if (mChartView != null) {
			mChartView.repaint();
		}

		if (buttons_parent != null) {
			buttons_parent.removeAllViews();
		}
		if (arrMockSubjectData.size() > 0) {

			HashMap<String, Integer> colorByKey = new HashMap<String, Integer>();
			int[] color = gphColorVlues.getcolor(arrMockSubjectData.size());
			ArrayList<GraphSubjectIDCode> graph_id_code = new ArrayList<GraphSubjectIDCode>();
			for (int i = 0; i < arrMockSubjectData.size(); i++) {
				GraphSubjectIDCode objSub = new GraphSubjectIDCode();
				objSub.setSubject_name(arrMockSubjectData.get(i)
						.getStrSubjectName());
				objSub.setColor(color[i]);
				graph_id_code.add(objSub);
				// Keyed by subject ID, unlike the subject-aggregate chart, which keys by name.
				colorByKey.put(arrMockSubjectData.get(i).getStrSubjectID(),
						color[i]);
			}

			AdapterGraphSubject adapter_subject = new AdapterGraphSubject(ctx,
					graph_id_code);
			graph_list_subject.setAdapter(adapter_subject);
			tvHeaderCodeName.setText("Subject");
			GraphData values_color = gphColorVlues
					.getMockSubjectWiseValues(arrMockSubjectData, colorByKey);
			for (int i = 0; i < arrMockSubjectData.size(); i++) {
				Button btn = new Button(ctx);
				String strNmae = arrMockSubjectData.get(i)
						.getStrSubjectName();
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

			mDataset = bar_graph
					.buildBarDataset(values_color.getAttribute_name(),
							values_color.getValues());
			if (barGraph_selected) {
				mRenderer = bar_graph.buildBarRenderer(values_color.getColors());
				bar_graph
						.setChartSettings(
								mRenderer,
								"" + strTitle, "Xtitle",
								"Y title", 0, values_color.getValues().size(),
								((values_color.getMin_y() / 70) * 100),
								((values_color.getMax_y() / 80) * 100),
								Color.BLACK, Color.BLACK);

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
				@Override
				public void onClick(View v) {
					SeriesSelection seriesSelection = mChartView
							.getCurrentSeriesAndPoint();
					if (seriesSelection != null) {

						String strMockPartID = arrMockSubjectData.get(
								seriesSelection.getSeriesIndex())
								.getStrMockPartID();
						// Extends the title set by the mock-wise tap, e.g. "T1" becomes "T1 :
						// Physics".
						strTitle = strTitle
								+ " : "
								+ arrMockSubjectData
										.get(seriesSelection.getSeriesIndex())
										.getStrSubjectName();
						setMockTopicWiseGraph(strMockPartID);

					}

				}
			});
		} else {
			Toast.makeText(ctx, "No topic select this subject",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter is updated and the index stored before the redraw, so the tabs and nested
		// queries use the tapped pattern afterwards.
		adapter_ExamPattern.fillColors(position);
		intSelectedExamPatternIndex = position;
		setMockWiseGraph(position);

	}

	/**
	 * First level of the mock chain: one series per test the student took in the pattern at pos;
	 * onCreate, the mock tab and the list all start here. A test-code button opens the report for
	 * its test without the Report_By_TopicId extra. A bar tap sets the test ID and title and opens
	 * setMockSubjectWiseGraph.
	 */
	private void setMockWiseGraph(final int pos) {
		final ArrayList<MockTestGraph> arrGraphMockWiseData = Constants.DB_CONNECTOR
				.getMockselectTestResultOfExamPatern(Constants.STUDENTID,arrExamPattern_id_names.get(pos));
		int x_max = 7;

		if (graph_linear_layout != null) {
			graph_linear_layout.removeAllViews();
		}

		if (mChartView != null) {
			mChartView.repaint();
		}

		HashMap<String, Integer> colorByKey = new HashMap<String, Integer>();
		int[] color = gphColorVlues.getcolor(arrGraphMockWiseData.size());
		ArrayList<GraphSubjectIDCode> graph_id_code = new ArrayList<GraphSubjectIDCode>();
		for (int i = 0; i < arrGraphMockWiseData.size(); i++) {
			GraphSubjectIDCode objSub = new GraphSubjectIDCode();
			objSub.setSubject_name(arrGraphMockWiseData.get(i)
					.getStrTestCode());
			objSub.setColor(color[i]);
			graph_id_code.add(objSub);
			// Keyed by test code, the same text the legend shows.
			colorByKey.put(arrGraphMockWiseData.get(i).getStrTestCode(),
					color[i]);
		}

		AdapterGraphSubject adapter_subject = new AdapterGraphSubject(ctx,
				graph_id_code);
		graph_list_subject.setAdapter(adapter_subject);
		tvHeaderCodeName.setText("Test Code");
		GraphData values_color = gphColorVlues.getMockWiseValues(
				arrGraphMockWiseData, colorByKey);
		if (buttons_parent != null) {
			buttons_parent.removeAllViews();
		}
		for (int i = 0; i < arrGraphMockWiseData.size(); i++) {
			Button btnTestCode = new Button(ctx);
			String str = arrGraphMockWiseData.get(i).getStrTestCode();
			if (str.length() >= 6) {
				str = str.substring(0, 5);
			}
			btnTestCode.setText(str);
			// The tag holds the test ID, which the button's listener below reads.
			btnTestCode.setTag(arrGraphMockWiseData.get(i).getStrTestID());
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(55,
					35);
			btnTestCode.setLayoutParams(param);
			btnTestCode.setTextSize(8);
			btnTestCode.setTextColor(values_color.getColors()[i]);
			if (values_color.getValues().get(i)[0] == dblChkDefultColor) {
				btnTestCode.setTextColor(color[i]);
				btnTestCode.setText(str);
			}
			buttons_parent.addView(btnTestCode);
			btnTestCode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The test ID is read from the button's tag, so each button opens its own test
					// whatever chart is shown.
					Constants.SELECTED_TEST_ID = v.getTag().toString();
					Intent intnt = new Intent(ctx, MockTestReportActivity.class);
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
			// The line form's title starts with two blank lines; the bar form below uses the plain
			// title.
			bar_graph.setChartSettings(mRenderer, "\n\nMock Test",
					"Xtitle", "Y title", 0,
					values_color.getValues().size(), (values_color.getMin_y() / 70) * 100,
					((values_color.getMax_y() / 80) * 100),
					Color.BLACK, Color.BLACK);

			mChartView = ChartFactory.getLineChartView(this, mDataset,
					mRenderer);

		} else {
			mRenderer = bar_graph.buildBarRenderer(values_color.getColors());
			bar_graph.setChartSettings(mRenderer, "Mock Test",
			"Xtitle", "Y title", 0, x_max, ((values_color.getMin_y() / 70) * 100),
					((values_color.getMax_y() / 80) * 100), Color.BLACK,
					Color.BLACK);

			mChartView = ChartFactory.getBarChartView(this, mDataset, mRenderer,
					BarChart.Type.DEFAULT);
			mRenderer.setYLabelsPadding(-10);
		}

		mChartView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SeriesSelection seriesSelection = mChartView
						.getCurrentSeriesAndPoint();
				if (seriesSelection != null) {

					// The test ID must be set here because setMockSubjectWiseGraph queries by
					// Constants.SELECTED_TEST_ID rather than by a parameter.
					Constants.SELECTED_TEST_ID = arrGraphMockWiseData.get(
							seriesSelection.getSeriesIndex()).getStrTestID();
					// The test code starts the mock chain's title, and the subject level appends
					// to it.
					strTitle = arrGraphMockWiseData.get(
							seriesSelection.getSeriesIndex()).getStrTestCode();
					setMockSubjectWiseGraph();
				}

			}
		});
		// Detaches, repaints and re-adds the chart so the container ends up holding only this
		// view.
		graph_linear_layout.removeView(mChartView);
		mChartView.repaint();
		graph_linear_layout.addView(mChartView);
	}

	/**
	 * Chart redraws are driven by onClick, not by checked-state changes.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	/**
	 * The empty body does not call super, so the system back key leaves the activity open; it
	 * closes only through relback or graph_back_mock, which call finish().
	 */
	@Override
	public void onBackPressed() {
	}
}

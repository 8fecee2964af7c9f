/*
 * Exercises the student's performance graphs after real tests taken through the app, and supplies
 * chart helpers that other test classes import. chart, bars and legend idle the main looper, then
 * read the chart's dataset or the legend rows. tapBar finds a series by pressing the chart pixel
 * by pixel. Each test first produces results, then opens PerformanceGraph from the package home
 * and walks its tabs, drilling down by tapping bars until a report opens. The mock test part also
 * checks rounding under a German default locale, which restoreLocale undoes after every test.
 */
package com.ixritix.UI.mobile;

import static com.ixritix.UI.mobile.TakeTestTest.finish;
import static com.ixritix.UI.mobile.TakeTestTest.leave;
import static com.ixritix.UI.mobile.TakeTestTest.openPackage;
import static com.ixritix.UI.mobile.TakeTestTest.start;
import static com.ixritix.UI.mobile.TakeTestTest.takeLightTest;
import static com.ixritix.UI.mobile.TakeTestTest.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import backend.Grader;

import com.i.compete.testUI.MockTestActivity;
import com.i.compete.testUI.MockTestPerformance;
import com.i.compete.testUI.MockTestReportActivity;
import com.i.compete.testUI.PerformanceGraph;
import com.i.compete.testUI.TestActivity;
import com.i.compete.testUI.TestInstructionsActivity;
import com.i.compete.testUI.TestReport;
import com.ixritix.comman.Constants;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.achartengine.GraphicalView;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * J11: the student's graphs of results got by taking tests (and the mock test) through the app:
 * subject, topic, monthly and ranking views, drilling down to the reports, and the mock test
 * graphs. The screen is a phone's tall enough for the charts to have room.
 */
@Config(qualifiers = "w411dp-h891dp")
public class PerformanceGraphTest extends AppTestCase {

	/**
	 * Captured when JUnit creates the instance for each test, before the mock test switches the
	 * default to Germany. restoreLocale puts it back so later tests do not write decimals with a
	 * comma.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	/**
	 * The chart the screen shows in the layout with that id, laid out.
	 */
	static GraphicalView chart(Activity screen, int id) {
		// Lets the main looper run 50 ms of posted work first, so the chart is in place and laid
		// out. It then takes the container's first child as the chart.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		return (GraphicalView) ((ViewGroup) screen.findViewById(id)).getChildAt(0);
	}

	/**
	 * The plotted bars: each series' title and value.
	 */
	static List<String> bars(Activity screen, int id) {
		// The chart keeps its data in a private field named dataset, read by reflection. Each
		// series is one bar with its first y value as the height, giving entries such as "LGT-0
		// 75.0".
		XYMultipleSeriesDataset dataset = ReflectionHelpers.getField(chart(screen, id), "dataset");
		List<String> bars = new ArrayList<String>();
		for (int i = 0; i < dataset.getSeriesCount(); i++) {
			bars.add(dataset.getSeriesAt(i).getTitle() + " " + dataset.getSeriesAt(i).getY(0));
		}
		return bars;
	}

	/**
	 * Taps the chart where it draws the bar of that series, as a finger does.
	 */
	static void tapBar(Activity screen, int id, int series) {
		GraphicalView chart = chart(screen, id);
		// Scans every second pixel, rows from the bottom up and columns left to right. At each one
		// it presses down and asks the chart which series lies under the press.
		for (int y = chart.getHeight() - 1; y >= 0; y -= 2) {
			for (int x = 0; x < chart.getWidth(); x += 2) {
				chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
				SeriesSelection selection = chart.getCurrentSeriesAndPoint();
				if (selection != null && selection.getSeriesIndex() == series) {
					// The press is released only over the wanted series, completing the tap there.
					// The looper is then idled so the chart's handling runs before the caller
					// reads anything.
					chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
					shadowOf(Looper.getMainLooper()).idle();
					return;
				}
			}
		}
		// Reached when no scanned pixel lies over that series, for example when fewer bars are
		// drawn than the index asks for.
		throw new AssertionError("no bar " + series);
	}

	/**
	 * The names in a legend list.
	 */
	static List<String> legend(Activity screen, int id) {
		ListView list = (ListView) screen.findViewById(id);
		// Idles first so the adapter's rows exist. Only rows currently attached to the list are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(((TextView) list.getChildAt(i).findViewById(R.id.adapter_graph_subject_txt_name)).getText().toString());
		}
		return rows;
	}

	private static void untick(Activity screen, int listId, int row) {
		// Clicks the row's check box, which flips it, so a second call on the same row ticks it
		// again.
		shadowOf(Looper.getMainLooper()).idle();
		((ListView) screen.findViewById(listId)).getChildAt(row).findViewById(R.id.adapter_graph_subject_chkbox).performClick();
	}

	/**
	 * The home's row of the package: its instructions.
	 */
	private static TestInstructionsActivity packageInstructions(MyPackage home, String packageCode) throws Exception {
		ListView packages = (ListView) home.findViewById(R.id.lv_mypackage);
		shadowOf(Looper.getMainLooper()).idle();
		// Finds the row whose text equals the package code and opens it as a tap would, passing
		// the row's index as both position and id.
		for (int i = 0; i < packages.getChildCount(); i++) {
			if (((TextView) packages.getChildAt(i)).getText().toString().equals(packageCode)) {
				packages.performItemClick(packages.getChildAt(i), i, i);
				return next(home, TestInstructionsActivity.class);
			}
		}
		throw new AssertionError("no package " + packageCode);
	}

	@Test
	public void graphsShowTheStudentsOwnResults() throws Exception {
		// LGT-01: 12 of 16 (one question of the four wrong); MOT-01: 4 of 16 (one right, three left)
		MyPackage home = buyPackage("Science Practice Pack");
		// Two results: LGT-01, 12 of 16, is 75.0, and MOT-01, 4 of 16, is 25.0.
		takeLightTest(home);
		TestInstructionsActivity instructions = openPackage(home);
		TestActivity test = start(instructions, "MOT-01");
		tick(test, 1);
		leave(finish(test), test, instructions);

		home.findViewById(R.id.imgbtn_performance).performClick();
		PerformanceGraph graph = next(home, PerformanceGraph.class);
		// The topic tab's label starts out in review_color.
		assertEquals(graph.getResources().getColor(R.color.review_color), ((RadioButton) graph.findViewById(R.id.graph_btn_topic)).getCurrentTextColor());
		// subject wise: a bar per test, newest first; its test code opens its report
		assertEquals(Arrays.asList("MOT-0 25.0", "LGT-0 75.0"), bars(graph, R.id.chart));
		assertEquals(Arrays.asList("Science"), legend(graph, R.id.graph_list_subject));
		((ViewGroup) graph.findViewById(R.id.graph_parent_buttons)).getChildAt(1).performClick();
		assertFalse(next(graph, TestReport.class).getIntent().getBooleanExtra("Report_By_TopicId", true));
		assertEquals("104", Constants.SELECTED_TEST_ID);
		// a test's bar: its topics, and a topic's bar its report
		tapBar(graph, R.id.chart, 1);
		assertEquals(Arrays.asList("Light 75.0"), bars(graph, R.id.chart));
		tapBar(graph, R.id.chart, 0);
		TestReport report = next(graph, TestReport.class);
		assertEquals("Light", report.getIntent().getStringExtra("Topic_Name"));
		assertEquals("75.0", report.getIntent().getStringExtra("Percentage"));
		// unticking the only subject leaves no test
		graph.findViewById(R.id.graph_btn_subject).performClick();
		// With no subject ticked, the chart container is emptied and the toast says no test is
		// left.
		untick(graph, R.id.graph_list_subject, 0);
		assertEquals("No any test given", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ViewGroup) graph.findViewById(R.id.chart)).getChildCount());

		// topic wise, a topic unticked and ticked again; a topic's bar: the tests of that topic
		graph.findViewById(R.id.graph_btn_topic).performClick();
		assertEquals(Arrays.asList("Motio 25.0", "Light 75.0"), bars(graph, R.id.chart));
		untick(graph, R.id.graph_list_topic, 1);
		assertEquals(Arrays.asList("Motio 25.0"), bars(graph, R.id.chart));
		// Clicking the same row again ticks Light back, and its bar returns after Motion as
		// before.
		untick(graph, R.id.graph_list_topic, 1);
		assertEquals(Arrays.asList("Motio 25.0", "Light 75.0"), bars(graph, R.id.chart));
		// Bar 0 is Motion, and tapping it shows that topic's single test at 25.0.
		tapBar(graph, R.id.chart, 0);
		assertEquals(Arrays.asList("Motio 25.0"), bars(graph, R.id.chart));

		// monthly: this year's month of both tests, 16 of 32; no test last year; the month's
		// subjects, a subject's topics, a topic's tests, and a test's report
		graph.findViewById(R.id.graph_btn_monthly).performClick();
		// The monthly bar's title is the month's English three-letter abbreviation in capitals,
		// whatever the default locale. Both tests fall in this month: 16 of 32 is 50.0.
		String month = new SimpleDateFormat("MMM", Locale.US).format(Calendar.getInstance().getTime()).toUpperCase(Locale.US);
		assertEquals(Arrays.asList(month + " 50.0"), bars(graph, R.id.chart));
		// Last year has no results, so only the toast and the year label change. Next returns to
		// this year before the drill-down.
		graph.findViewById(R.id.img_btn_yer_prev).performClick();
		assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1), text(graph, R.id.tv_year));
		assertEquals("No test given", ShadowToast.getTextOfLatestToast());
		graph.findViewById(R.id.img_btn_yer_next).performClick();
		tapBar(graph, R.id.chart, 0);
		assertEquals(Arrays.asList("Scien 50.0"), bars(graph, R.id.chart));
		tapBar(graph, R.id.chart, 0);
		assertEquals(Arrays.asList("Motio 25.0", "Light 75.0"), bars(graph, R.id.chart));
		// The legend holds the full topic names, while the bars show five characters.
		assertEquals(Arrays.asList("Motion", "Light"), legend(graph, R.id.graph_list_subject));
		tapBar(graph, R.id.chart, 1);
		assertEquals(Arrays.asList("Light 75.0"), bars(graph, R.id.chart));
		tapBar(graph, R.id.chart, 0);
		assertEquals("75.0", next(graph, TestReport.class).getIntent().getStringExtra("Percentage"));
		assertEquals("104", Constants.SELECTED_TEST_ID);
		// Toggling the year view shows the same single month bar.
		graph.findViewById(R.id.btn_year_toggel).performClick();
		assertEquals(Arrays.asList(month + " 50.0"), bars(graph, R.id.chart));

		// ranking from the backend: the seed's other student did better on MOT-01
		graph.findViewById(R.id.graph_btn_ranking).performClick();
		// The ranking comes from the backend, so the test waits until the title reads All India
		// Ranking.
		waitFor(() -> "All India Ranking".equals(text(graph, R.id.graph_type)));
		// Locks the backend state, as the other reads in these tests do, while Grader ranks
		// student 501's two results: test 104 first and 103 second.
		synchronized (backend.getState()) {
			assertEquals(1, Grader.rank(backend.getState(), backend.getState().getResult("501", "104", false)));
			assertEquals(2, Grader.rank(backend.getState(), backend.getState().getResult("501", "103", false)));
		}
		// Ranking bars run oldest first and plot the rank itself, 1.0 and 2.0, not a percentage.
		assertEquals(Arrays.asList("LGT-0 1.0", "MOT-0 2.0"), bars(graph, R.id.chart));
		untick(graph, R.id.graph_list_subject, 0);
		assertEquals(0, bars(graph, R.id.chart).size());

		// no mock test taken
		graph.findViewById(R.id.btn_mocktest_graph).performClick();
		// With no mock result, the screen is started but finishes itself after the toast.
		MockTestPerformance mock = next(graph, MockTestPerformance.class);
		assertEquals("No Graph Data to Show mock graph Graph", ShadowToast.getTextOfLatestToast());
		assertTrue(mock.isFinishing());
	}

	@Test
	public void mockTestGraphsShowTheMockTestsResult() throws Exception {
		// 80 credits is the price the store shows for Grade 10 Full Mock.
		synchronized (backend.getState()) {
			backend.getState().getAccountByEmail("student@example.com").setCreditPoints(80);
		}
		// a test (nothing answered) to open the graphs with
		MyPackage home = buyPackage("Reasoning Warm-up");
		// LR-01 is finished with nothing answered, a zero result that the graph draws as the 0.9
		// stub.
		TestInstructionsActivity instructions = packageInstructions(home, "Reasoning Warm-up");
		TestActivity test = start(instructions, "LR-01");
		leave(finish(test), test, instructions);
		// the mock test: Mathematics 7 of 20 (Algebra 8 of 8, Geometry -1 of 12), Science 8 of 12
		// (Motion 8 of 8, Light 0 of 4)
		home = buyPackage("Grade 10 Full Mock");
		instructions = packageInstructions(home, "Grade 10 Full Mock");
		instructions.findViewById(R.id.test_inst_btn_start).performClick();
		MockTestActivity mockTest = next(instructions, MockTestActivity.class);
		MockTestTest.answerUsually(mockTest);
		// from here on the device writes decimals with a comma
		Locale.setDefault(Locale.GERMANY);
		// The score is 7 plus 8, which is 15 of 32, or 46.875. It is shown as 46.88 % with a dot
		// even under the German default.
		assertEquals("46.88 %", text(MockTestTest.finish(mockTest), R.id.score_txt_percentage_score).trim());

		home.findViewById(R.id.imgbtn_performance).performClick();
		PerformanceGraph graph = next(home, PerformanceGraph.class);
		// a zero is drawn as a stub
		assertEquals(Arrays.asList("LR-01 0.9"), bars(graph, R.id.chart));
		graph.findViewById(R.id.btn_mocktest_graph).performClick();
		MockTestPerformance mock = next(graph, MockTestPerformance.class);
		assertEquals(graph.getResources().getColor(R.color.review_color), ((RadioButton) mock.findViewById(R.id.graph_btn_mock_topic)).getCurrentTextColor());
		// 15 of 32; the test's parts; a part's topics; a topic's report
		assertEquals(Arrays.asList("G10-M 46.9"), bars(mock, R.id.mock_chart));
		tapBar(mock, R.id.mock_chart, 0);
		// Mathematics 7 of 20 is 35.0, and Science 8 of 12 is 66.7.
		assertEquals(Arrays.asList("Mathe 35.0", "Scien 66.7"), bars(mock, R.id.mock_chart));
		tapBar(mock, R.id.mock_chart, 0);
		// Geometry's -1 of 12 is -8.3 and is drawn as a negative bar, which tapBar still finds.
		assertEquals(Arrays.asList("Algeb 100.0", "Geome -8.3"), bars(mock, R.id.mock_chart));
		tapBar(mock, R.id.mock_chart, 1);
		next(mock, MockTestReportActivity.class);
		// The tapped topic's report is identified by the static Constants fields, read after the
		// screen opens.
		assertEquals(Arrays.asList("151", "2", "161"), Arrays.asList(Constants.SELECTED_TEST_ID, Constants.SELECTED_TOPIC_ID, Constants.SELECTED_MOCKPART_ID));

		// subject totals, a subject's tests, a test's topics of that subject
		mock.findViewById(R.id.graph_btn_mock_subject).performClick();
		assertEquals(Arrays.asList("Mathe 35.0", "Scien 66.7"), bars(mock, R.id.mock_chart));
		tapBar(mock, R.id.mock_chart, 1);
		assertEquals(Arrays.asList("G10-M 66.7"), bars(mock, R.id.mock_chart));
		tapBar(mock, R.id.mock_chart, 0);
		// Light's 0 of 4 is drawn as the 0.9 stub.
		assertEquals(Arrays.asList("Motio 100.0", "Light 0.9"), bars(mock, R.id.mock_chart));

		// topic totals, a topic's tests and its report
		mock.findViewById(R.id.graph_btn_mock_topic).performClick();
		assertEquals(Arrays.asList("Algeb 100.0", "Geome -8.3", "Motio 100.0", "Light 0.9"), bars(mock, R.id.mock_chart));
		assertEquals(Arrays.asList("Algebra", "Geometry", "Motion", "Light"), legend(mock, R.id.graph_list_subject));
		// Bar 2 is Motion, and tapping it shows the one mock test at 100.0.
		tapBar(mock, R.id.mock_chart, 2);
		assertEquals(Arrays.asList("G10-M 100.0"), bars(mock, R.id.mock_chart));
		tapBar(mock, R.id.mock_chart, 0);
		next(mock, MockTestReportActivity.class);
		// Motion's report shares the test with Geometry's but differs in topic and mock part.
		assertEquals(Arrays.asList("151", "3", "162"), Arrays.asList(Constants.SELECTED_TEST_ID, Constants.SELECTED_TOPIC_ID, Constants.SELECTED_MOCKPART_ID));
	}

	@Test
	public void noResultsNoGraphs() throws Exception {
		// A student with no results: the performance button only shows the message and starts
		// nothing.
		MyPackage home = signIn("student@example.com", "student123", MyPackage.class);
		home.findViewById(R.id.imgbtn_performance).performClick();
		assertEquals("No graph data to show Graph !", message());
		assertEquals(null, shadowOf(home).getNextStartedActivity());
	}
}

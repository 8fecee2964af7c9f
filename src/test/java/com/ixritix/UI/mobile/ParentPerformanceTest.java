/*
 * Drives the parent's performance screen end to end against the test backend. A student first
 * takes two tests. The parent then signs in, opens the linked child's graphs and walks the
 * exam-pattern, topic and monthly tabs, tapping bars to drill down. Every step that asks the
 * backend is followed by answered(), which waits out the progress dialog, before
 * PerformanceGraphTest's helpers read the chart. A second test cuts the network and checks that
 * the graph screen is never started.
 */
package com.ixritix.UI.mobile;

import static com.ixritix.UI.mobile.PerformanceGraphTest.bars;
import static com.ixritix.UI.mobile.PerformanceGraphTest.legend;
import static com.ixritix.UI.mobile.PerformanceGraphTest.tapBar;
import static com.ixritix.UI.mobile.TakeTestTest.finish;
import static com.ixritix.UI.mobile.TakeTestTest.leave;
import static com.ixritix.UI.mobile.TakeTestTest.openPackage;
import static com.ixritix.UI.mobile.TakeTestTest.start;
import static com.ixritix.UI.mobile.TakeTestTest.takeLightTest;
import static com.ixritix.UI.mobile.TakeTestTest.tick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.i.compete.testUI.ParentPerformance;
import com.i.compete.testUI.TestActivity;
import com.i.compete.testUI.TestInstructionsActivity;
import com.ixritix.parent.UI.ParentHome;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J14: the parent follows the linked child's results, got by the child taking tests through the
 * app, in the graphs the backend computes from them.
 */
@Config(qualifiers = "w411dp-h891dp")
public class ParentPerformanceTest extends AppTestCase {

	/**
	 * The parent's home with the children's cards.
	 */
	private static ViewGroup children() throws Exception {
		// Signs the parent in and waits until the info table has a row. The card views sit two
		// levels down, in the first row's first child, and both tests click the view-performance
		// button of its child at index 1.
		ParentHome home = signInParent("parent@example.com", "parent123");
		ViewGroup table = (ViewGroup) home.findViewById(R.id.tbl_info_child);
		waitFor(() -> table.getChildCount() > 0);
		return (ViewGroup) ((ViewGroup) table.getChildAt(0)).getChildAt(0);
	}

	/**
	 * Waits for the screen's request to the backend to be answered.
	 */
	private static void answered() throws Exception {
		// Done once no ProgressDialog among the shown dialogs is still showing, so dialogs already
		// dismissed do not hold it up.
		waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
	}

	@Test
	public void parentSeesTheChildsResults() throws Exception {
		// the child: LGT-01 12 of 16, MOT-01 4 of 16
		MyPackage student = buyPackage("Science Practice Pack");
		// Two results for the child: LGT-01 through takeLightTest, then MOT-01 with one answer
		// ticked. The bar values below follow from these: 12 of 16 is 75.0 and 4 of 16 is 25.0.
		takeLightTest(student);
		TestInstructionsActivity instructions = openPackage(student);
		TestActivity test = start(instructions, "MOT-01");
		tick(test, 1);
		leave(finish(test), test, instructions);

		ViewGroup children = children();
		children.getChildAt(1).findViewById(R.id.btn_view_performance).performClick();
		// The click must start ParentPerformance for the child whose student id is 501.
		ParentPerformance graph = next((ParentHome) children.getContext(), ParentPerformance.class);
		assertEquals("501", graph.getIntent().getStringExtra("student_id"));
		assertEquals(graph.getResources().getColor(R.color.review_color), ((RadioButton) graph.findViewById(R.id.graph_btn_parent_topic)).getCurrentTextColor());
		// the exam patterns and the first one's tests, oldest first; a test's topics
		waitFor(() -> ((ViewGroup) graph.findViewById(R.id.parent_chart)).getChildCount() > 0);
		assertEquals(1, ((ListView) graph.findViewById(R.id.graph_list_parent_exam_pattern)).getCount());
		// Unlike the student's own graph, these bars run oldest first. Series titles are cut to
		// five characters, so LGT-01 shows as LGT-0.
		assertEquals(Arrays.asList("LGT-0 75.0", "MOT-0 25.0"), bars(graph, R.id.parent_chart));
		assertEquals(Arrays.asList("Science"), legend(graph, R.id.graph_list_subject));
		// Bar 1 is MOT-01. Its drill-down asks the backend again, so answered() must come before
		// the bars are read.
		tapBar(graph, R.id.parent_chart, 1);
		answered();
		assertEquals(Arrays.asList("Motio 25.0"), bars(graph, R.id.parent_chart));

		// topic tab: the subjects, the first one's topics; a topic's tests
		graph.findViewById(R.id.graph_btn_parent_topic).performClick();
		answered();
		assertEquals(Arrays.asList("Light 75.0", "Motio 25.0"), bars(graph, R.id.parent_chart));
		ListView subjects = (ListView) graph.findViewById(R.id.graph_list_subject_Temp);
		assertEquals(View.VISIBLE, subjects.getVisibility());
		assertEquals("Science", ((TextView) subjects.getChildAt(0)).getText().toString());
		tapBar(graph, R.id.parent_chart, 0);
		answered();
		assertEquals(Arrays.asList("Scien 75.0"), bars(graph, R.id.parent_chart));

		// monthly: this year's months (both tests in this one, 16 of 32; a month without a
		// result is a stub), the month's subjects and a subject's topics
		graph.findViewById(R.id.graph_btn_parent_Monthly).performClick();
		answered();
		// Calendar.MONTH is zero-based, which matches the month's index among the twelve bars.
		int month = Calendar.getInstance().get(Calendar.MONTH);
		List<String> months = bars(graph, R.id.parent_chart);
		assertEquals(12, months.size());
		assertEquals("50.0", months.get(month).split(" ")[1]);
		// The month after this one has no result and is drawn as the 0.9 stub. The modulo wraps
		// December to index 0, this year's January.
		assertEquals("0.9", months.get((month + 1) % 12).split(" ")[1]);
		tapBar(graph, R.id.parent_chart, month);
		answered();
		// Mathematics has no result this month yet is listed, again as the 0.9 stub. Tapping bar 1
		// opens Science's topics.
		assertEquals(Arrays.asList("Mathe 0.9", "Scien 50.0"), bars(graph, R.id.parent_chart));
		tapBar(graph, R.id.parent_chart, 1);
		answered();
		assertEquals(Arrays.asList("Motio 25.0", "Light 75.0"), bars(graph, R.id.parent_chart));
	}

	@Test
	public void noNetworkNoGraphs() throws Exception {
		ViewGroup children = children();
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Cut after sign-in, so only the performance click meets the missing network.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		children.getChildAt(1).findViewById(R.id.btn_view_performance).performClick();
		assertEquals("No Network", ShadowToast.getTextOfLatestToast());
		// No activity is started, so the parent stays on ParentHome.
		assertEquals(null, shadowOf((ParentHome) children.getContext()).getNextStartedActivity());
	}
}

/*
 * Follows a signed-in student through MyPackage: the first start with its help screen, the trip
 * into the package store and back, and the restore of packages and results from the backend onto
 * this device. Each test drives the real activities with clicks, reads views and preferences, and
 * checks the backend's account state through the `backend` handle inherited from AppTestCase.
 * Asynchronous loads are awaited with waitFor before anything is read. Activities are reached with
 * next, which takes the activity that a screen started, so the steps must run in the order shown.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.i.compete.testUI.MockTestPerformance;
import com.i.compete.testUI.PerformanceGraph;
import com.i.compete.testUI.TestActivity;
import com.i.compete.testUI.TestInstructionsActivity;
import com.i.compete.testUI.TestReport;
import com.ixritix.customview.CustomizeDialog;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

/**
 * The student home: a signed-in student lands on MyPackage, which on the first start shows the
 * help with its Start button, leads into the package store and back, and brings back what a student
 * has on the backend when this device lacks it.
 */
public class MyPackageTest extends AppTestCase {

	@Test
	public void firstStartShowsHelpThenHomeLeadsIntoTheStore() throws Exception {
		// Clearing the preferences removes BOOL_ONE_TIME, which makes this a first start;
		// leftovers from another test would otherwise skip the help screen.
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().clear().commit();
		MyPackage home = signIn("student@example.com", "student123", MyPackage.class);
		// A fresh student owns nothing yet, so the empty-list notice is visible.
		assertEquals(View.VISIBLE, home.findViewById(R.id.tv_nopackage).getVisibility());

		// On a first start the home itself opens the help screen, so it is taken from the home
		// rather than from a click.
		HelpActivity help = next(home, HelpActivity.class);
		View start = help.findViewById(R.id.btn_start);
		assertEquals(View.VISIBLE, start.getVisibility());
		start.performClick();
		assertTrue(help.isFinishing());
		// getBoolean defaults to true here, so reading false proves that Start really wrote the
		// flag and did not merely leave it missing.
		assertFalse(help.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getBoolean("BOOL_ONE_TIME", true));

		home.findViewById(R.id.imgbtn_search).performClick();
		// The store needs the loading dialog gone before its buttons are used; the next line waits
		// for that.
		PackageStore store = next(home, PackageStore.class);
		// the store's loading dialog closes once its packages are fetched
		waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof CustomizeDialog && d.isShowing()));

		// the store's My packages button goes back to this home rather than opening another
		store.findViewById(R.id.btn_mypackage).performClick();
		assertTrue(store.isFinishing());
		// No new activity is started, so finishing the store uncovers the home already on the
		// stack below it.
		assertNull(shadowOf(store).getNextStartedActivity());
	}

	@Test
	public void signingInOnAFreshDeviceBringsBackPackagesAndResults() throws Exception {
		// neha owns packages 1 to 3 on the backend, with results of ALG-01, MOT-01 and the mock test
		MyPackage home = signIn("neha@example.com", "neha1234", MyPackage.class);
		ListView packages = (ListView) home.findViewById(R.id.lv_mypackage);
		// The restore runs in the background after sign-in, so the list is polled until all three
		// owned packages have arrived.
		waitFor(() -> packages.getCount() == 3);
		assertEquals("Algebra and Geometry Starter", packages.getItemAtPosition(0));
		// After the restore the backend balance reads 20.
		assertEquals(20.0, backend.getState().getAccountByEmail("neha@example.com").getCreditPoints(), 0);

		// a test taken elsewhere shows its report; one not taken opens with its questions
		TestInstructionsActivity instructions = TakeTestTest.openPackage(home);
		TakeTestTest.chooseTest(instructions, "ALG-01");
		instructions.findViewById(R.id.test_inst_btn_view_report).performClick();
		TestReport report = next(instructions, TestReport.class);
		// A score of 8 of 16 restored from the backend proves the result was brought back, not
		// only the package.
		assertEquals(" Score: 8.0/16", text(report, R.id.test_report_txt_score));
		View row = ((TableLayout) report.findViewById(R.id.test_report_list_question_ans_right_wrong)).getChildAt(0);
		// The first row of the report shows the answer restored for the first question.
		assertEquals("B", ((TextView) row.findViewById(R.id.adapter_report_txt_answer_attempted)).getText().toString());
		TestActivity test = TakeTestTest.start(instructions, "GEO-01");
		assertTrue(TakeTestTest.webText(test, R.id.test_txt_question).contains("angles of a triangle"));

		home.findViewById(R.id.imgbtn_performance).performClick();
		PerformanceGraph graph = next(home, PerformanceGraph.class);
		// Two bars in this order, one per test with a result, each labelled with the first five
		// characters of its test code, e.g. ALG-01 becomes ALG-0 at 50.0, which is 8/16.
		assertEquals(Arrays.asList("MOT-0 37.5", "ALG-0 50.0"), PerformanceGraphTest.bars(graph, R.id.chart));

		// set up on another device, then moved back here: the restore runs again, and the mock
		// test's parts show once each
		backend.getState().getAccountByEmail("neha@example.com").setDevice("another-device");
		Login login = launch();
		((EditText) login.findViewById(R.id.ed_login_id)).setText("neha@example.com");
		((EditText) login.findViewById(R.id.ed_password)).setText("neha1234");
		login.findViewById(R.id.btn_login).performClick();
		// This sign-in raises an alert that must be confirmed with its positive button before the
		// home opens.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		MyPackage again = next(login, MyPackage.class);
		ListView restored = (ListView) again.findViewById(R.id.lv_mypackage);
		// Again exactly three rows, so the second restore does not duplicate the packages.
		waitFor(() -> restored.getCount() == 3);
		again.findViewById(R.id.imgbtn_performance).performClick();
		graph = next(again, PerformanceGraph.class);
		graph.findViewById(R.id.btn_mocktest_graph).performClick();
		MockTestPerformance mock = next(graph, MockTestPerformance.class);
		// Tapping the first bar fills the mock chart with that test's parts.
		PerformanceGraphTest.tapBar(mock, R.id.mock_chart, 0);
		// Exactly two parts means each appears once even though the results were restored twice.
		assertEquals(Arrays.asList("Mathe 55.0", "Scien 66.7"), PerformanceGraphTest.bars(mock, R.id.mock_chart));
	}
}

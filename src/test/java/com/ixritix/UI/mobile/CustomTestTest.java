/*
 * Covers building a practice test from a test report's topic panel, getting its package and taking
 * it, and the checks that guard the build. Each test gets a package with buyPackage or
 * samplePackage, takes one of its tests through TakeTestTest's helpers via takeTest, and opens the
 * report. choose and build then drive the panel, and custom reads the package the backend built
 * last. The home and report fields carry screens between these helpers within one test. Tests that
 * expect no build check that the backend still holds 7 packages.
 */
package com.ixritix.UI.mobile;

import static com.ixritix.UI.mobile.TakeTestTest.chooseTest;
import static com.ixritix.UI.mobile.TakeTestTest.finish;
import static com.ixritix.UI.mobile.TakeTestTest.leave;
import static com.ixritix.UI.mobile.TakeTestTest.nextQuestion;
import static com.ixritix.UI.mobile.TakeTestTest.openPackage;
import static com.ixritix.UI.mobile.TakeTestTest.start;
import static com.ixritix.UI.mobile.TakeTestTest.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.i.compete.testUI.TestActivity;
import com.i.compete.testUI.TestInstructionsActivity;
import com.i.compete.testUI.TestReport;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.List;

/**
 * J9: a practice test built from the report's topics (GetCustomTest), shown, downloaded and taken;
 * then the More menu's requested packages.
 */
public class CustomTestTest extends AppTestCase {

	/**
	 * Set by takeLightTest or samplePackage, and report by openReport; the helpers below read
	 * them, so those must run first.
	 */
	private MyPackage home;
	private TestReport report;

	/**
	 * Takes the test of the package on the home, ticking the options given for each question in
	 * turn, then opens the package's instructions again with the test chosen.
	 */
	static TestInstructionsActivity takeTest(MyPackage home, String testCode, int[]... answers) throws Exception {
		TestInstructionsActivity first = openPackage(home);
		TestActivity test = start(first, testCode);
		// answers[i] holds the option indexes ticked on question i; each question after the first
		// is reached with nextQuestion.
		for (int i = 0; i < answers.length; i++) {
			if (i > 0) {
				nextQuestion(test);
			}
			tick(test, answers[i]);
		}
		leave(finish(test), test, first);
		// Opened again with the test chosen, so the caller can open that test's report from it.
		TestInstructionsActivity instructions = openPackage(home);
		chooseTest(instructions, testCode);
		return instructions;
	}

	private void openReport(TestInstructionsActivity instructions) throws Exception {
		instructions.findViewById(R.id.test_inst_btn_view_report).performClick();
		report = next(instructions, TestReport.class);
	}

	/**
	 * The student buys the Science Practice Pack, takes its test on light (three of four right)
	 * and opens its report.
	 */
	private void takeLightTest() throws Exception {
		home = buyPackage("Science Practice Pack");
		// The last question has two options ticked, 0 and 1; the others have option 0.
		openReport(takeTest(home, "LGT-01", new int[] {0}, new int[] {0}, new int[] {0}, new int[] {0, 1}));
	}

	private View topic(int position) {
		ListView topics = (ListView) report.findViewById(R.id.listcreatetest);
		// Idling lets the list lay out its rows, so getChildAt finds the topic's row instead of
		// null.
		shadowOf(Looper.getMainLooper()).idle();
		return topics.getChildAt(position);
	}

	/**
	 * The topic-wise panel's practice test: the topic ticked, its difficulty and question count
	 * picked.
	 */
	private void choose(String difficulty, String count) {
		report.findViewById(R.id.test_report_btn_topic_wise).performClick();
		report.findViewById(R.id.btnpracticetest).performClick();
		topic(0).findViewById(R.id.imgcheck).performClick();
		topic(0).findViewById(R.id.btndifficultylevel).performClick();
		// Each pick reads the popup opened by the button tapped just before it.
		pick(R.id.list_grade, difficulty);
		topic(0).findViewById(R.id.btnnumberofquestion).performClick();
		pick(R.id.list_grade, count);
	}

	/**
	 * Names the practice test and saves it: the server builds it, and its package shows in
	 * CustomPackageDetailDiaolog under the server's summary, which is read and closed.
	 */
	private CustomPackageDetailDiaolog build(int questions) throws Exception {
		report.findViewById(R.id.btncreatetest).performClick();
		// Create only reveals the name box; the build starts on save.
		assertEquals(View.VISIBLE, report.findViewById(R.id.lin_custom_name).getVisibility());
		type(report, R.id.custom_edittext, "My light test");
		report.findViewById(R.id.tvsave).performClick();
		// The server answers on a worker, so this waits for the package dialog before the summary
		// alert is read and closed.
		waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof CustomPackageDetailDiaolog && dialog.isShowing()));
		// questions is what the server put in, which can be fewer than picked: 10 asked with two
		// medium questions on light gives 2.
		assertEquals("Your custom test of " + questions + " questions is ready.", message());
		assertEquals(View.GONE, report.findViewById(R.id.lin_custom_name).getVisibility());
		// The wait above ensures the dialog holding the buy button is the package dialog, so the
		// cast holds.
		return (CustomPackageDetailDiaolog) shownDialog(R.id.btnbuy);
	}

	/**
	 * The package the backend built for the student last.
	 */
	private JsonObject custom() {
		synchronized (backend.getState()) {
			List<JsonObject> packages = backend.getState().getPackages();
			// Packages are appended, so the last is the one the build added.
			return packages.get(packages.size() - 1);
		}
	}

	@Test
	public void buildsAPracticeTestThatIsDownloadedAndTaken() throws Exception {
		takeLightTest();
		choose("Medium", "10");
		CustomPackageDetailDiaolog dialog = build(2);
		JsonObject pack = custom();
		String packageId = pack.get("Package_id").getAsString();
		String code = pack.get("Package_code").getAsString();
		JsonObject test = backend.getState().getTest(pack.getAsJsonArray("tests").get(0).getAsString());
		// the two medium questions on light
		assertEquals("[\"316\",\"317\"]", test.getAsJsonArray("questions").toString());
		assertEquals(code, ((TextView) dialog.findViewById(R.id.tvpackagename)).getText().toString());
		// A built practice test is free and shows no review tab.
		assertEquals("Free", ((TextView) dialog.findViewById(R.id.tvpackageprice)).getText().toString());
		assertEquals(View.GONE, dialog.findViewById(R.id.btn_sg_packreview).getVisibility());
		// the package's and test's exam pattern and grade are those of the package the report is of
		assertEquals("1", pack.get("Grade_id").getAsString());
		assertEquals("1", test.get("Exam_Pattern_id").getAsString());
		// Stored locally flagged as custom, with both questions of its test.
		assertEquals("1", query("SELECT isCustom FROM tbl_Package WHERE Package_id = ?", packageId));
		assertEquals("2", query("SELECT count(*) FROM tbl_Test_questions WHERE Test_id = ?", test.get("Test_id").getAsString()));

		// its test, and getting it
		((RadioButton) dialog.findViewById(R.id.btn_sg_packtest)).setChecked(true);
		ListView tests = (ListView) dialog.findViewById(R.id.lvpackagetests);
		// The test list fills from a worker and holds one entry, the built test's code.
		waitFor(() -> tests.getAdapter() != null && tests.getAdapter().getCount() == 1);
		assertEquals(test.get("Test_code").getAsString(), tests.getAdapter().getItem(0));
		dialog.findViewById(R.id.btnbuy).performClick();
		waitFor(() -> showsAlert("Package downloaded successfully"));
		message();
		// A successful get closes the detail dialog.
		assertFalse(dialog.isShowing());
		assertEquals("true", query("SELECT isSuccess FROM tbl_Student_packages WHERE Package_id = ?", packageId));

		// taken from the home like any test
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);
		ListView packages = (ListView) home.findViewById(R.id.lv_mypackage);
		// The new package heads the home's list.
		assertEquals(code, packages.getAdapter().getItem(0));
		TestInstructionsActivity instructions = openPackage(home);
		TestActivity practice = start(instructions, test.get("Test_code").getAsString());
		tick(practice, 0);
		nextQuestion(practice);
		tick(practice, 0);
		// Option 0 on both questions gives full marks, 8.0 of 8.0.
		assertEquals("  8.0/8.0", text(finish(practice), R.id.score_txt_your_score));
		synchronized (backend.getState()) {
			// The result reached the backend.
			assertNotNull(backend.getState().getResult("501", test.get("Test_id").getAsString(), false));
		}
	}

	@Test
	public void requestedPackagesOpenFromTheMoreMenu() throws Exception {
		takeLightTest();
		choose("Easy", "10");
		// Easy with 10 asked gives a one-question test; closing the dialog without getting it
		// leaves the package requested.
		build(1).findViewById(R.id.btncross).performClick();
		String code = custom().get("Package_code").getAsString();
		report.findViewById(R.id.relback).performClick();
		// The home's onResume is called directly, so its menu counts refresh after the report
		// closes.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);

		home.findViewById(R.id.imgbtn_more).performClick();
		// The badge counts built packages not yet downloaded: 1 here.
		assertEquals("1", ((TextView) popup().findViewById(R.id.badge_cp_undownloaded)).getText().toString());
		popup().findViewById(R.id.llcustompackage).performClick();
		CustomPackages requested = next(home, CustomPackages.class);
		ListView packages = (ListView) requested.findViewById(R.id.listviewcustompackages);
		shadowOf(Looper.getMainLooper()).idle();
		View row = packages.getChildAt(0);
		assertEquals(code, ((TextView) row.findViewById(R.id.tvcustompackagecode)).getText().toString());
		assertEquals("Test : 1", ((TextView) row.findViewById(R.id.tvtest)).getText().toString());
		assertEquals("Grade : Grade 10", ((TextView) row.findViewById(R.id.tvgrade)).getText().toString());
		assertEquals("Exam Pattern : Secondary School", ((TextView) row.findViewById(R.id.tvexampattern)).getText().toString());
		assertEquals("Free", ((TextView) row.findViewById(R.id.btncp)).getText().toString());
		row.findViewById(R.id.btndownload).performClick();
		// Both the download and the price buttons open the same detail dialog for the package.
		PackageDetailDialog dialog = (PackageDetailDialog) shownDialog(R.id.btnbuy);
		assertEquals(code, ((TextView) dialog.findViewById(R.id.tvpackagename)).getText().toString());
		dialog.findViewById(R.id.btncross).performClick();
		row.findViewById(R.id.btncp).performClick();
		dialog = (PackageDetailDialog) shownDialog(R.id.btnbuy);
		dialog.findViewById(R.id.btnbuy).performClick();
		waitFor(() -> showsAlert("Package downloaded successfully"));
		message();
		requested.findViewById(R.id.btnback).performClick();
		assertTrue(requested.isFinishing());

		// got, it is no longer requested
		home.findViewById(R.id.imgbtn_more).performClick();
		// 0 after the get, and the menu entry then answers with a message instead of opening the
		// list.
		assertEquals("0", ((TextView) popup().findViewById(R.id.badge_cp_undownloaded)).getText().toString());
		popup().findViewById(R.id.llcustompackage).performClick();
		assertEquals("You have no requested packages available", message());
	}

	@Test
	public void topicsDifficultyAndCountAreAskedFor() throws Exception {
		takeLightTest();
		report.findViewById(R.id.test_report_btn_topic_wise).performClick();
		report.findViewById(R.id.btnpracticetest).performClick();
		report.findViewById(R.id.btncreatetest).performClick();
		// With no topic ticked, create stops at this first check and builds nothing.
		assertEquals("Please select at lest one topic to create custom test", message());
		topic(0).findViewById(R.id.imgcheck).performClick();
		report.findViewById(R.id.btncreatetest).performClick();
		// both are asked for, the difficulty last
		assertEquals("Please select difficulty level", message());
		topic(0).findViewById(R.id.btndifficultylevel).performClick();
		pick(R.id.list_grade, "Easy");
		report.findViewById(R.id.btncreatetest).performClick();
		assertEquals("Please select number of questions", message());
		assertEquals(View.GONE, report.findViewById(R.id.lin_custom_name).getVisibility());
		topic(0).findViewById(R.id.btnnumberofquestion).performClick();
		pick(R.id.list_grade, "20");
		report.findViewById(R.id.btncreatetest).performClick();
		// The name box shows only once topic, difficulty and count are all set; cancel hides it
		// without saving.
		assertEquals(View.VISIBLE, report.findViewById(R.id.lin_custom_name).getVisibility());
		report.findViewById(R.id.tvcancel).performClick();
		assertEquals(View.GONE, report.findViewById(R.id.lin_custom_name).getVisibility());
		synchronized (backend.getState()) {
			// Still 7 packages: nothing was built.
			assertEquals(7, backend.getState().getPackages().size());
		}
	}

	@Test
	public void samplePackagesAreRefused() throws Exception {
		// Got as a sample, and its sample test SCI-SMP is taken.
		home = samplePackage("Science Practice Pack");
		openReport(takeTest(home, "SCI-SMP", new int[] {1}, new int[] {1}));
		choose("Easy", "10");
		report.findViewById(R.id.btncreatetest).performClick();
		type(report, R.id.custom_edittext, "From the sample");
		report.findViewById(R.id.tvsave).performClick();
		// The refusal comes on save, after the name is typed, and no package is built.
		assertEquals("This facility is not allowed in sample packages.", message());
		synchronized (backend.getState()) {
			assertEquals(7, backend.getState().getPackages().size());
		}
	}
}

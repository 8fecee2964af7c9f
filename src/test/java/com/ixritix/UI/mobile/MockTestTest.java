/*
 * Drives the mock test through its screens against the test backend and the app's local database.
 * instructions() sets credits and signs in, buy() purchases the package in PackageStore, again()
 * opens its row in MyPackage and start() presses Start. The static helpers turn screen state
 * (ticked options, list rows, row colours, board figures) into strings and lists, so each test can
 * compare a whole screen in one assert. query and results() check the same attempt as stored
 * locally and in the backend, and the field home carries MyPackage between the helpers.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.i.compete.testUI.MockTestActivity;
import com.i.compete.testUI.MockTestReportActivity;
import com.i.compete.testUI.MockTestScoreBoard;
import com.i.compete.testUI.MockTestViewSolution;
import com.i.compete.testUI.TestActivity;
import com.i.compete.testUI.TestInstructionsActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * J6–J8 on a mock test: the student buys package 3 (mock test G10-MOCK1: part Mathematics with
 * sections A and B, part Science with section C, 4 marks a question, a wrong answer in section A
 * loses a quarter of that) through the store, opens it from MyPackage and takes it: parts,
 * sections, answers, colours, moving, the countdown; then the score board, the solutions, the
 * report, the review, the per-section marking and a retake.
 */
public class MockTestTest extends AppTestCase {

	/**
	 * Row background colours compared with what colour() reads: the question on screen, a question
	 * left with a tick, and one left with nothing ticked.
	 */
	private static final int CURRENT = Color.parseColor("#0091ea");
	private static final int ANSWERED = Color.parseColor("#02d802");
	private static final int CLEARED = Color.parseColor("#ff0015");

	/**
	 * MyPackage as signed into by instructions() or buyPackage; buy() and again() read it, so one
	 * of those must run first.
	 */
	private MyPackage home;

	/**
	 * The parent has assigned the student 80 credit points (the backend's balance an assignment
	 * leaves); the student buys the mock test package in the store and opens it from MyPackage.
	 */
	private TestInstructionsActivity instructions() throws Exception {
		// Backend changes are made inside a lock on its state object, as are the reads in
		// results(). The balance of 130 is set before sign-in, so the account the app fetches
		// already carries it.
		synchronized (backend.getState()) {
			backend.getState().getAccountByEmail("student@example.com").setCreditPoints(130);
		}
		home = signIn("student@example.com", "student123", MyPackage.class);
		return buy();
	}

	/**
	 * From MyPackage, the mock test package bought in the store; its instructions.
	 */
	private TestInstructionsActivity buy() throws Exception {
		home.findViewById(R.id.imgbtn_search).performClick();
		PackageStore store = next(home, PackageStore.class);
		// The store shows a progress dialog while loading, so loaded() runs after opening it and
		// again after the search, before the grid is read.
		loaded();
		store.findViewById(R.id.imgbtn_search).performClick();
		type(store, R.id.searching_content_field, "Grade 10 Full Mock");
		store.findViewById(R.id.searching_content_button).performClick();
		loaded();
		// The grid sits inside the pull-to-refresh wrapper, and its first child is the search's
		// first hit.
		GridView grid = ((PullToRefreshGridView) store.findViewById(R.id.all_relavant_package_grid)).getRefreshableView();
		grid.getChildAt(0).performClick();
		Dialog dialog = shownDialog(R.id.btnbuy);
		dialog.findViewById(R.id.btnbuy).performClick();
		// waitFor repeats until the success alert shows, so the purchase has finished as far as
		// the app reports before the store is left.
		waitFor(() -> showsAlert("Package downloaded successfully"));
		message();
		store.findViewById(R.id.btn_mypackage).performClick();
		// Calls onResume on MyPackage, as returning to it would, so that again() reads its list
		// after the purchase.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);
		return again();
	}

	/**
	 * MyPackage's row of the package: its instructions screen.
	 */
	private TestInstructionsActivity again() throws Exception {
		ListView packages = (ListView) home.findViewById(R.id.lv_mypackage);
		// Adapter items are compared with the title as strings, and each matching row is clicked;
		// the started activity is then taken from home by next().
		for (int i = 0; i < packages.getAdapter().getCount(); i++) {
			if (packages.getAdapter().getItem(i).equals("Grade 10 Full Mock")) {
				shadowOf(packages).performItemClick(i);
			}
		}
		return next(home, TestInstructionsActivity.class);
	}

	private static void loaded() throws Exception {
		// Polls until no ProgressDialog among all dialogs shown so far is still showing, so
		// dialogs already dismissed don't hold it up.
		waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
	}

	private MockTestActivity start() throws Exception {
		TestInstructionsActivity instructions = instructions();
		instructions.findViewById(R.id.test_inst_btn_start).performClick();
		return next(instructions, MockTestActivity.class);
	}

	private static void click(View view, int id) {
		view.findViewById(id).performClick();
		// Idling the main looper runs what the click posted, so the screen reflects it before the
		// next read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Ticks (or unticks) the options, counted from 1, of the question on screen.
	 */
	private static void tick(MockTestActivity mock, int... options) {
		TableLayout table = (TableLayout) mock.findViewById(R.id.tbl_mock_ques_options);
		for (int option : options) {
			// Options count from 1, so option n is row n − 1, and clicking a box that is already
			// ticked unticks it.
			table.getChildAt(option - 1).findViewById(R.id.adapter_option_chkbox).performClick();
		}
	}

	private static String ticked(Activity screen, int tableId) {
		TableLayout table = (TableLayout) screen.findViewById(tableId);
		StringBuilder ticks = new StringBuilder();
		for (int i = 0; i < table.getChildCount(); i++) {
			CheckBox box = (CheckBox) table.getChildAt(i).findViewById(R.id.adapter_option_chkbox);
			// One letter per option: x for ticked and o for not, in capitals when the box is
			// disabled, as in review. So "oxoo" means option 2 is ticked and every box can still
			// be changed.
			ticks.append(box.isChecked() ? (box.isEnabled() ? "x" : "X") : (box.isEnabled() ? "o" : "O"));
		}
		return ticks.toString();
	}

	/**
	 * The question list's rows: section names and question numbers.
	 */
	private static List<String> rows(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.list_view_mock_question);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is made afresh through getView with no view to reuse, so rows scrolled out
			// of sight read the same as the ones shown.
			rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.adapter_test_quest_txt)).getText().toString());
		}
		return rows;
	}

	/**
	 * Taps the row of the list, scrolled into view.
	 */
	private static void tap(ListView list, int position) {
		// populateItems lays out the list's children. The child index is the adapter position less
		// the first visible position, so position 5 with 2 rows scrolled off is child 3.
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int colour(Activity screen, int row) {
		ListView list = (ListView) screen.findViewById(R.id.list_view_mock_question);
		// Like rows(), this builds the row anew and reads the background of adapter_test_parent,
		// which must be a ColorDrawable or the cast fails.
		View view = list.getAdapter().getView(row, null, list).findViewById(R.id.adapter_test_parent);
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	private static List<String> parts(Activity screen, int id) {
		LinearLayout parts = (LinearLayout) screen.findViewById(id);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < parts.getChildCount(); i++) {
			// Each child of the tab strip is a TextView holding a part name, read in display
			// order.
			names.add(((TextView) parts.getChildAt(i)).getText().toString());
		}
		return names;
	}

	/**
	 * Moves on with Next and ticks the options given for each step (a section's first step shows
	 * its description).
	 */
	private static void answer(MockTestActivity mock, int[]... steps) {
		for (int[] options : steps) {
			// Next is pressed before the ticks, so each step ticks on the screen Next led to; an
			// empty step only moves on, which is how a section description is passed.
			click(mock.getWindow().getDecorView(), R.id.btn_mock_next_selection);
			tick(mock, options);
		}
	}

	/**
	 * A: 301 right, 305 wrong, 308 left; B: 303 right, 307 half; C: 312 and 313 right, 317 left.
	 */
	static void answerUsually(MockTestActivity mock) {
		// Ten steps in screen order: 301, 305, 308, section B's description, 303, 307, section C's
		// description, 312, 313, 317. Marked 4, −1, 0, 4, 0, 4, 4, 0, these make 15 of 32 in all,
		// 7 of 20 in Mathematics and 8 of 12 in Science.
		answer(mock, new int[] {2}, new int[] {1}, new int[] {}, new int[] {}, new int[] {1, 2}, new int[] {1},
				new int[] {}, new int[] {2}, new int[] {2}, new int[] {});
	}

	/**
	 * Finish, confirmed: the score board, once it shows the backend's answer (or at once when it
	 * scores offline).
	 */
	static MockTestScoreBoard finish(MockTestActivity mock) throws Exception {
		click(mock.getWindow().getDecorView(), R.id.btn_mock_finish_selection);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to finish test?", shadowOf(confirm).getTitle().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		MockTestScoreBoard board = next(mock, MockTestScoreBoard.class);
		assertTrue(mock.isFinishing());
		// The percentile text is polled; while it is empty the board has not yet filled in.
		waitFor(() -> text(board, R.id.score_txt_percentile).length() > 0);
		return board;
	}

	private static List<String> board(MockTestScoreBoard board) {
		// Reads the overall figures in a fixed order: score, correct, wrong, attempted, skipped,
		// percentage. Each is trimmed, because the screen pads its values, as the "  8.0/32.0"
		// checks show.
		return Arrays.stream(new int[] {R.id.score_txt_your_score, R.id.score_txt_correct_answer, R.id.score_txt_wrong_answers,
				R.id.score_txt_question_attempted, R.id.score_txt_question_skipped, R.id.score_txt_percentage_score})
				.mapToObj(id -> text(board, id).trim()).collect(Collectors.toList());
	}

	private static List<String> part(MockTestScoreBoard board) {
		// The same for the part on show, led by its name and followed by that part's score,
		// correct, wrong, attempted, skipped and percentage.
		return Arrays.stream(new int[] {R.id.txt_subject_name, R.id.score_txt_your_score_subject, R.id.score_txt_correct_answer_subject,
				R.id.score_txt_wrong_answers_subject, R.id.score_txt_question_attempted_subject, R.id.score_txt_question_skipped_subject,
				R.id.score_txt_percentage_score_subject})
				.mapToObj(id -> text(board, id).trim()).collect(Collectors.toList());
	}

	private List<JsonObject> results() {
		synchronized (backend.getState()) {
			// Collects the backend results for student 501 and test 151 into a new list while
			// holding the state's lock.
			return backend.getState().getResults().stream()
					.filter(result -> result.get("Student_id").getAsString().equals("501") && result.get("Test_id").getAsString().equals("151"))
					.collect(Collectors.toList());
		}
	}

	private static String resultDetails() {
		// Builds one space-separated line of question:answered flag and correct flag:net marks,
		// over first-attempt rows only, ordered by part, section and question. So "305:10:-1"
		// reads question 305, answered, not correct, net −1.
		return query("SELECT group_concat(Question_id || ':' || Is_Answered || IsCorrect || ':' || (Answer_Marks - Negative_Marks), ' ') FROM "
				+ "(SELECT * FROM tbl_Mock_Test_result_details WHERE Student_id = '501' AND isRetakeTest = 0 ORDER BY Mock_Part_id, Section_id, Question_id)");
	}

	@Test
	public void takesTheMockTestPartBySection() throws Exception {
		MockTestActivity mock = start();
		assertEquals("G10-MOCK1", text(mock, R.id.tv_test_name));
		assertEquals("Grade 10 Full Mock", text(mock, R.id.tv_pck_name));
		assertEquals(View.GONE, mock.findViewById(R.id.btn_mock_view_solution).getVisibility());
		assertEquals(Arrays.asList("Mathematics", "Science"), parts(mock, R.id.lnrlyt_mock_parts));
		// Section headers are rows too, so row 1 is Q 1, row 2 is Q 2 and row 5 is Q 4.
		assertEquals(Arrays.asList("Section A", "Q 1", "Q 2", "Q 3", "Section B", "Q 4", "Q 5"), rows(mock));

		// Q 1 on screen; ticked, it turns green once left
		answer(mock, new int[] {2});
		// Option 2 of Q 1 is ticked, and the row stays CURRENT until Next leaves it.
		assertEquals("oxoo", ticked(mock, R.id.tbl_mock_ques_options));
		assertEquals(CURRENT, colour(mock, 1));
		answer(mock, new int[] {1});
		assertEquals(ANSWERED, colour(mock, 1));
		assertEquals(CURRENT, colour(mock, 2));
		// Q 2's pick is already in the local table before the test is finished.
		assertEquals("3051", query("SELECT group_concat(Question_option_id) FROM tbl_Student_Mock_options_Selected WHERE Question_id = '305'"));
		// Q 2 cleared: no option left, red once left
		click(mock.getWindow().getDecorView(), R.id.btn_mock_clear_selection);
		assertEquals("oooo", ticked(mock, R.id.tbl_mock_ques_options));
		// Clear deletes the saved row too, so the query finds nothing and returns null.
		assertEquals(null, query("SELECT Question_option_id FROM tbl_Student_Mock_options_Selected WHERE Question_id = '305'"));
		answer(mock, new int[] {});
		assertEquals(CLEARED, colour(mock, 2));
		// Previous goes back to Q 2, and from the first question of a part to the last of the one before
		click(mock.getWindow().getDecorView(), R.id.mock_test_view_sol_btn_previous);
		assertEquals(CURRENT, colour(mock, 2));
		// The first Previous went from Q 3 to Q 2. Twice more passes Q 1 and, from the first
		// part's first question, lands on Science's last question, Q 3 at row 3.
		click(mock.getWindow().getDecorView(), R.id.mock_test_view_sol_btn_previous);
		click(mock.getWindow().getDecorView(), R.id.mock_test_view_sol_btn_previous);
		assertEquals(Arrays.asList("Section C", "Q 1", "Q 2", "Q 3"), rows(mock));
		assertEquals(CURRENT, colour(mock, 3));
		assertEquals("Question Type : Passage", text(mock, R.id.tv_mock_question_type));
		assertEquals(View.VISIBLE, mock.findViewById(R.id.test_view_btn_passage).getVisibility());

		// the part tabs: Mathematics again, with its colours kept, and its sections in a popup
		LinearLayout tabs = (LinearLayout) mock.findViewById(R.id.lnrlyt_mock_parts);
		tabs.getChildAt(0).performClick();
		// The part switch is read only after 100 ms of posted work has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(Arrays.asList("Section A", "Q 1", "Q 2", "Q 3", "Section B", "Q 4", "Q 5"), rows(mock));
		assertEquals(ANSWERED, colour(mock, 1));
		assertEquals(CLEARED, colour(mock, 2));
		// The blurred overlay shows while the section popup is open, and picking a section hides
		// it.
		assertEquals(View.VISIBLE, mock.findViewById(R.id.rel_blur_mock_sol).getVisibility());
		pick(R.id.sections, "Section B");
		assertEquals(View.GONE, mock.findViewById(R.id.rel_blur_mock_sol).getVisibility());
		// Next from the picked section: its first question
		answer(mock, new int[] {});
		assertEquals(CURRENT, colour(mock, 5));
		// a question picked from the list
		tap((ListView) mock.findViewById(R.id.list_view_mock_question), 5);
		assertEquals(CURRENT, colour(mock, 5));
		assertEquals("oooo", ticked(mock, R.id.tbl_mock_ques_options));
		tick(mock, 1, 2);

		MockTestScoreBoard board = finish(mock);
		// Only 301 and 303 count as answered and correct, 4 marks each, so 8 of 32. 305 shows 00
		// because its answer was cleared, and the Science questions were never reached.
		assertEquals("301:11:4 305:00:0 308:00:0 303:11:4 307:00:0 312:00:0 313:00:0 317:00:0", resultDetails());
		assertEquals(1, results().size());
		assertEquals(8.0, results().get(0).get("Marks_obtained").getAsDouble(), 0);
		assertEquals("  8.0/32.0", text(board, R.id.score_txt_your_score));
	}

	@Test
	public void countdownEndsTheTest() throws Exception {
		MockTestActivity mock = start();
		answer(mock, new int[] {2});
		// Ten minutes of looper time leave the clock at 00:19:59 with the test still running;
		// twenty more end it and start the board without Finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		assertEquals("00:19:59", text(mock, R.id.tv_mock_test_time));
		assertFalse(mock.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
		MockTestScoreBoard board = next(mock, MockTestScoreBoard.class);
		waitFor(() -> text(board, R.id.score_txt_percentile).length() > 0);
		// the time taken is the duration less the time left at the last tick, one second
		assertEquals("  00:29:59", text(board, R.id.score_txt_time_taken));
		// Only 301, ticked right, was answered, so the score is 4 of 32, and the backend stores
		// the same time taken.
		assertEquals("  4.0/32.0", text(board, R.id.score_txt_your_score));
		assertEquals("00:29:59", results().get(0).get("Time_taken").getAsString());
	}

	@Test
	public void scoreBoardShowsTheTestAndEachPart() throws Exception {
		MockTestActivity mock = start();
		answerUsually(mock);
		MockTestScoreBoard board = finish(mock);
		assertEquals("G10-MOCK1", text(board, R.id.score_txt_test_name_code));
		// From answerUsually: 4 right (301, 303, 312, 313), 2 wrong (305, 307), 6 attempted, 2
		// skipped (308, 317), and 15 / 32 = 46.875, shown as 46.88 %.
		assertEquals(Arrays.asList("15.0/32.0", "4", "2", "6", "2", "46.88 %"), board(board));
		// the backend's standing among this test's results (another student scored 19)
		assertEquals("50.0", text(board, R.id.score_txt_percentile).trim());
		assertEquals("19", text(board, R.id.score_txt_topper_score).trim());
		assertEquals("5", text(board, R.id.score_txt_reward_point).trim());
		// Mathematics alone: 4 − 1 + 0 + 4 + 0 = 7 of 20, 35.0 %, with 308 skipped.
		assertEquals(Arrays.asList("Mathematics Score", "7.0/20.0", "2", "2", "4", "1", "35.0 %"), part(board));
		ListView partList = (ListView) board.findViewById(R.id.listview_subject_name);
		// Tapping row 1 of the part list swaps the part figures to Science: 312 and 313 right and
		// 317 skipped, so 8 of 12 is 66.67 %.
		tap(partList, 1);
		assertEquals(Arrays.asList("Science Score", "8.0/12.0", "2", "0", "2", "1", "66.67 %"), part(board));

		// stored and sent
		assertEquals("15 32 1 50", query("SELECT Marks_obtained || ' ' || TotalMarks || ' ' || isSync || ' ' || Percentile FROM tbl_Mock_Test_Results WHERE Student_id = '501'"));
		// The local row keeps 15 of 32, an isSync of 1 and the percentile shown on the board, and
		// the backend's copy agrees on the marks and the 2 skipped.
		JsonObject result = results().get(0);
		assertEquals(15.0, result.get("Marks_obtained").getAsDouble(), 0);
		assertEquals(2, result.get("Not_attempted").getAsInt());
		// 307 is answered but not correct and loses nothing, because it is in section B; 305 is in
		// section A and loses 1.
		assertEquals("301:11:4 305:10:-1 308:00:0 303:11:4 307:10:0 312:11:4 313:11:4 317:00:0", resultDetails());

		click(board.getWindow().getDecorView(), R.id.mock_score_board_back);
		assertTrue(board.isFinishing());
	}

	@Test
	public void solutionsAndReportFromTheScoreBoard() throws Exception {
		// Q 2 (305) has pictures for options
		synchronized (backend.getState()) {
			// The backend's copy of question 305 is edited before start() buys the package, so the
			// package downloaded afterwards carries the change.
			backend.getState().getQuestion("305").getAsJsonArray("options").forEach(option -> {
				option.getAsJsonObject().addProperty("Option_text", "");
				option.getAsJsonObject().addProperty("image", "o3061.png");
			});
		}
		MockTestActivity mock = start();
		answerUsually(mock);
		MockTestScoreBoard board = finish(mock);

		click(board.getWindow().getDecorView(), R.id.score_btn_solution);
		MockTestViewSolution solution = next(board, MockTestViewSolution.class);
		assertEquals(Arrays.asList("Mathematics", "Science"), parts(solution, R.id.lnrlyt_mock_parts));
		assertEquals(Arrays.asList("Section A", "Q 1", "Q 2", "Q 3", "Section B", "Q 4", "Q 5"), rows(solution));
		// Q 2: the wrong pick crossed, the right option ticked, its solution shown
		click(solution.getWindow().getDecorView(), R.id.btn_mock_next_selection);
		click(solution.getWindow().getDecorView(), R.id.btn_mock_next_selection);
		assertEquals(Arrays.asList("report_incorrect", "report_correct", "", ""), marks(solution, R.id.tbl_mock_ques_options, R.id.adapter_view_sol_img_right_wrong));
		assertEquals(View.VISIBLE, solution.findViewById(R.id.test_view_sol_txt_solution).getVisibility());
		assertTrue(TakeTestTest.webText(solution, R.id.test_view_sol_txt_solution).contains("180 degrees"));
		// to Science and back by Previous
		click(solution.getWindow().getDecorView(), R.id.btn_mock_next_selection);
		click(solution.getWindow().getDecorView(), R.id.btn_mock_next_selection);
		click(solution.getWindow().getDecorView(), R.id.btn_mock_next_selection);
		click(solution.getWindow().getDecorView(), R.id.btn_mock_next_selection);
		assertEquals(Arrays.asList("Section C", "Q 1", "Q 2", "Q 3"), rows(solution));
		assertEquals("Question Type : Passage", text(solution, R.id.tv_mock_question_type));
		// Previous on the Science part's first question returns to Mathematics at its last
		// question, Q 5 in row 6.
		click(solution.getWindow().getDecorView(), R.id.btn_mock_previous);
		assertEquals(Arrays.asList("Section A", "Q 1", "Q 2", "Q 3", "Section B", "Q 4", "Q 5"), rows(solution));
		assertEquals(CURRENT, colour(solution, 6));
		// Q 5 (307) has options 1 and 2 as its answer, so both carry report_correct even though
		// only option 1 was picked.
		assertEquals(Arrays.asList("report_correct", "report_correct", "", ""), marks(solution, R.id.tbl_mock_ques_options, R.id.adapter_view_sol_img_right_wrong));
		click(solution.getWindow().getDecorView(), R.id.relback);
		assertTrue(solution.isFinishing());

		click(board.getWindow().getDecorView(), R.id.score_btn_report);
		MockTestReportActivity report = next(board, MockTestReportActivity.class);
		// The report writes the score in whole numbers, 15/32, where the board shows 15.0/32.0.
		assertEquals(" Score: 15/32", text(report, R.id.mock_test_report_txt_score));
		assertEquals(", Percent: 46.88%", text(report, R.id.mock_test_report_txt_percentage));
		// Each row reads number, pick, answer and mark. Q 3 (308) was skipped, so its pick is
		// blank and it still carries report_incorrect, as does the half-answered Q 5.
		assertEquals(Arrays.asList("1 B B report_correct", "2 A B report_incorrect", "3  C report_incorrect", "4 A,B A,B report_correct",
				"5 A A,B report_incorrect"), report(report));
		// the second part, and a question's detail
		((LinearLayout) report.findViewById(R.id.lnrlyt_mock_parts_report)).getChildAt(1).performClick();
		// Science: 312 and 313 right with B, and 317 skipped with a blank pick.
		assertEquals(Arrays.asList("1 B B report_correct", "2 B B report_correct", "3  A report_incorrect"), report(report));
		TableLayout rows = (TableLayout) report.findViewById(R.id.mock_test_report_list_question_ans_right_wrong);
		click(rows.getChildAt(0), R.id.adapter_report_parent);
		// Tapping a row opens the detail box for that question, with only option 2 marked right
		// and the passage button shown.
		assertEquals(View.VISIBLE, report.findViewById(R.id.mock_test_report_popup_box).getVisibility());
		assertEquals(Arrays.asList("", "report_correct", "", ""), marks(report, R.id.mock_test_report_txt_popup1_listvw_options, R.id.adapter_view_sol_img_right_wrong));
		assertEquals(View.VISIBLE, report.findViewById(R.id.mock_test_report_btn_passage).getVisibility());
	}

	/**
	 * The backgrounds of the marks in the rows of the table (blank for none).
	 */
	private static List<String> marks(Activity screen, int tableId, int markId) {
		TableLayout table = (TableLayout) screen.findViewById(tableId);
		List<String> marks = new ArrayList<String>();
		for (int i = 0; i < table.getChildCount(); i++) {
			View mark = table.getChildAt(i).findViewById(markId);
			// An option counts as unmarked when its mark view is hidden or has no background;
			// otherwise the entry name of the drawable's resource is given, such as
			// report_correct.
			marks.add(mark.getVisibility() != View.VISIBLE || mark.getBackground() == null ? ""
					: RuntimeEnvironment.getApplication().getResources().getResourceEntryName(shadowOf(mark.getBackground()).getCreatedFromResId()));
		}
		return marks;
	}

	private static List<String> report(MockTestReportActivity report) {
		TableLayout table = (TableLayout) report.findViewById(R.id.mock_test_report_list_question_ans_right_wrong);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < table.getChildCount(); i++) {
			View row = table.getChildAt(i);
			// The four columns are joined with single spaces, so an empty pick leaves two spaces,
			// as in "3  C report_incorrect"; the mark's background must come from a resource.
			rows.add(((TextView) row.findViewById(R.id.adapter_report_txt_question_no)).getText() + " "
					+ ((TextView) row.findViewById(R.id.adapter_report_txt_answer_attempted)).getText() + " "
					+ ((TextView) row.findViewById(R.id.adapter_report_txt_right_answer)).getText() + " "
					+ report.getResources().getResourceEntryName(shadowOf(row.findViewById(R.id.adapter_report_img_right_wrong).getBackground()).getCreatedFromResId()));
		}
		return rows;
	}

	@Test
	public void instructionsOfferReviewSolutionsAndReport() throws Exception {
		MockTestActivity mock = start();
		answerUsually(mock);
		click(finish(mock).getWindow().getDecorView(), R.id.relback);

		TestInstructionsActivity instructions = again();
		// After a finished attempt, the instructions show the review, solution and report controls
		// instead of Start.
		assertEquals(View.GONE, instructions.findViewById(R.id.test_inst_btn_start).getVisibility());
		assertEquals(View.VISIBLE, instructions.findViewById(R.id.test_instruction_relative_sol_review).getVisibility());
		assertEquals("Review Mock", text(instructions, R.id.test_inst_btn_review_test));

		// review: the answers given, not to be changed, and the stored score
		click(instructions.getWindow().getDecorView(), R.id.test_inst_btn_review_test);
		MockTestActivity review = next(instructions, MockTestActivity.class);
		assertEquals(View.GONE, review.findViewById(R.id.btn_mock_finish_selection).getVisibility());
		assertEquals(View.GONE, review.findViewById(R.id.tv_mock_test_time).getVisibility());
		// Two Nexts pass the opening description and Q 1 to reach Q 2, whose pick, option 1, shows
		// ticked and disabled.
		answer(review, new int[] {}, new int[] {});
		assertEquals("XOOO", ticked(review, R.id.tbl_mock_ques_options));
		click(review.getWindow().getDecorView(), R.id.btn_mock_clear_selection);
		// In review, Clear is refused with this message instead of clearing.
		assertEquals("Sorry you are working in non editable mode, so clear facility not available", message());
		// In review, the view-solution button leads to the score board, filled from the stored
		// result; no second result reaches the backend, which still holds one.
		click(review.getWindow().getDecorView(), R.id.btn_mock_view_solution);
		MockTestScoreBoard board = next(review, MockTestScoreBoard.class);
		assertEquals(Arrays.asList("15.0/32.0", "4", "2", "6", "2", "46.88 %"), board(board));
		assertEquals("19", text(board, R.id.score_txt_topper_score).trim());
		assertEquals(1, results().size());

		click(instructions.getWindow().getDecorView(), R.id.test_inst_btn_view_sol);
		MockTestViewSolution solution = next(instructions, MockTestViewSolution.class);
		click(solution.getWindow().getDecorView(), R.id.btn_mock_next_selection);
		// One Next reaches Q 1, where only option 2 is marked, because the pick was the right
		// answer.
		assertEquals(Arrays.asList("", "report_correct", "", ""), marks(solution, R.id.tbl_mock_ques_options, R.id.adapter_view_sol_img_right_wrong));

		click(instructions.getWindow().getDecorView(), R.id.test_inst_btn_view_report);
		MockTestReportActivity report = next(instructions, MockTestReportActivity.class);
		assertEquals(" Score: 15/32", text(report, R.id.mock_test_report_txt_score));
		// The report opens on Mathematics, whose five questions make its five rows.
		assertEquals(5, report(report).size());
	}

	@Test
	public void eachSectionMarksByItsOwnRule() throws Exception {
		MockTestActivity mock = start();
		// A (a wrong answer loses 1): 301 wrong, 305 right, 308 one right and one wrong tick;
		// B (no loss): 303 both right ticked the other way round, 307 one of two;
		// C (no loss): 312 wrong, 313 left, 317 right, then left by Previous
		answer(mock, new int[] {1}, new int[] {2}, new int[] {3, 1}, new int[] {}, new int[] {2, 1}, new int[] {1},
				new int[] {}, new int[] {3}, new int[] {}, new int[] {1});
		// Previous leaves 317 without a further Next, yet its tick is kept and scored.
		click(mock.getWindow().getDecorView(), R.id.mock_test_view_sol_btn_previous);
		MockTestScoreBoard board = finish(mock);
		// the app's marks per part, computed on the device
		assertEquals(Arrays.asList("Mathematics Score", "6.0/20.0", "2", "3", "5", "0", "30.0 %"), part(board));
		tap((ListView) board.findViewById(R.id.listview_subject_name), 1);
		// Science: 312 is wrong at no cost, 317 is right and 313 is skipped, so 4 of 12, 33.33 %.
		assertEquals(Arrays.asList("Science Score", "4.0/12.0", "1", "1", "2", "1", "33.33 %"), part(board));
		// the backend's, which grades alike
		assertEquals(Arrays.asList("10.0/32.0", "3", "4", "7", "1", "31.25 %"), board(board));
		assertEquals("301:10:-1 305:11:4 308:10:-1 303:11:4 307:10:0 312:10:0 313:00:0 317:11:4", resultDetails());
		assertEquals(10.0, results().get(0).get("Marks_obtained").getAsDouble(), 0);
	}

	@Test
	public void retakeIsScoredButKeepsTheFirstResult() throws Exception {
		MockTestActivity mock = start();
		answerUsually(mock);
		click(finish(mock).getWindow().getDecorView(), R.id.relback);

		TestInstructionsActivity instructions = again();
		click(instructions.getWindow().getDecorView(), R.id.test_inst_btn_retake_test);
		MockTestActivity retake = next(instructions, MockTestActivity.class);
		// The retake opens blank: the first Next reaches Q 1 with no ticks kept from the first
		// attempt, and option 2 is then ticked on Q 1 and on Q 2.
		answer(retake, new int[] {});
		assertEquals("oooo", ticked(retake, R.id.tbl_mock_ques_options));
		tick(retake, 2);
		answer(retake, new int[] {2});
		MockTestScoreBoard board = finish(retake);
		// 301 and 305 are right at 4 each, so 8 of 32 is 25.0 % with the other 6 skipped;
		// Mathematics alone is 8 of 20, 40.0 %.
		assertEquals(Arrays.asList("8.0/32.0", "2", "0", "2", "6", "25.0 %"), board(board));
		assertEquals(Arrays.asList("Mathematics Score", "8.0/20.0", "2", "0", "2", "3", "40.0 %"), part(board));
		assertEquals("0.0", text(board, R.id.score_txt_percentile).trim());
		// the first attempt stays, here and in the backend
		assertEquals(1, results().size());
		// The retake's two answers are kept under isRetakeTest = 1. No second result row is
		// written, locally or in the backend, and the part rows stay those of the first attempt.
		assertEquals("15 1", query("SELECT group_concat(Marks_obtained || ' ' || isSync) FROM tbl_Mock_Test_Results WHERE Student_id = '501'"));
		assertEquals("2", query("SELECT COUNT(*) FROM tbl_Mock_Test_result_details WHERE isRetakeTest = 1"));
		assertEquals("161:0 162:0", query("SELECT group_concat(Mock_Part_id || ':' || isRetakeTest, ' ') FROM tbl_Mock_part_result WHERE Student_id = '501'"));
		// the report shows the retake's whole score
		click(board.getWindow().getDecorView(), R.id.score_btn_report);
		MockTestReportActivity report = next(board, MockTestReportActivity.class);
		// The retake's report shows the score as a decimal with no total, and the percentage to
		// two decimals.
		assertEquals(" Score: 8.0", text(report, R.id.mock_test_report_txt_score));
		assertEquals(", Percent: 25.00%", text(report, R.id.mock_test_report_txt_percentage));

		click(board.getWindow().getDecorView(), R.id.relback);
		// Leaving the board deletes the retake's rows from both tables, while the first attempt's
		// details stay as they were.
		assertEquals("0", query("SELECT COUNT(*) FROM tbl_Mock_Test_result_details WHERE isRetakeTest = 1"));
		assertEquals("0", query("SELECT COUNT(*) FROM tbl_Student_Mock_options_Selected WHERE isRetakeTest = 1"));
		assertEquals("301:11:4 305:10:-1 308:00:0 303:11:4 307:10:0 312:11:4 313:11:4 317:00:0", resultDetails());
	}

	@Test
	public void aTestSharingItsQuestionsLeavesTheMockScoreAlone() throws Exception {
		// package 1's ALG-01 has 301 to 304, which the mock test asks too
		home = buyPackage("Algebra and Geometry Starter");
		// ALG-01 is taken first, with option 1 ticked on its first question, so an answer to 301
		// exists outside the mock test before the mock test starts.
		TestInstructionsActivity algebra = TakeTestTest.openPackage(home);
		TestActivity test = TakeTestTest.start(algebra, "ALG-01");
		TakeTestTest.tick(test, 1);
		TakeTestTest.leave(TakeTestTest.finish(test), test, algebra);
		synchronized (backend.getState()) {
			// The balance is set back to 130 before the second purchase.
			backend.getState().getAccountByEmail("student@example.com").setCreditPoints(130);
		}
		TestInstructionsActivity instructions = buy();
		instructions.findViewById(R.id.test_inst_btn_start).performClick();
		MockTestActivity mock = next(instructions, MockTestActivity.class);
		answerUsually(mock);
		// The board matches answerUsually alone, so the earlier ALG-01 answer to 301 does not
		// enter the mock score.
		assertEquals(Arrays.asList("15.0/32.0", "4", "2", "6", "2", "46.88 %"), board(finish(mock)));
	}
}

/*
 * Robolectric tests that take a light test of a bought package, answering the first question wrong
 * and the other three right, and then check the solutions, report and review screens opened from
 * that test's instructions screen. The @Before step leaves the same instructions activity in a
 * field for every test. Each test clicks one button on it, takes the started activity with next
 * and inspects its views. The row and mark helpers read table rows and the icon each row shows.
 * The review test also counts the results held in the backend's state.
 */
package com.ixritix.UI.mobile;

import static com.ixritix.UI.mobile.TakeTestTest.openPackage;
import static com.ixritix.UI.mobile.TakeTestTest.scoreBoard;
import static com.ixritix.UI.mobile.TakeTestTest.webText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.i.compete.testUI.ScoreBoard;
import com.i.compete.testUI.TestActivity;
import com.i.compete.testUI.TestInstructionsActivity;
import com.i.compete.testUI.TestReport;
import com.i.compete.testUI.TestViewSolution;

import org.junit.Before;
import org.junit.Test;

/**
 * After a test: its solutions, its report and its review, from the instructions screen.
 */
public class TestReviewTest extends AppTestCase {

	/**
	 * Set again by takeTest before each test; every test starts by clicking one of this activity's
	 * buttons.
	 */
	private TestInstructionsActivity instructions;

	/**
	 * Takes the light test of a bought package (the first answer wrong, the other three right),
	 * then opens its instructions again from the home.
	 */
	@Before
	public void takeTest() throws Exception {
		MyPackage home = buyPackage("Science Practice Pack");
		TakeTestTest.takeLightTest(home);
		instructions = openPackage(home);
		TakeTestTest.chooseTest(instructions, "LGT-01");
		// A hidden start button and a visible solution/review group confirm that the test is
		// already recorded as taken before any test begins.
		assertEquals(View.GONE, instructions.findViewById(R.id.test_inst_btn_start).getVisibility());
		assertEquals(View.VISIBLE, instructions.findViewById(R.id.test_instruction_relative_sol_review).getVisibility());
	}

	/**
	 * Each table child is a wrapper ViewGroup, and the row's content is its first child, so an
	 * index of 0 means the first table row.
	 */
	private static View row(TableLayout table, int index) {
		return ((ViewGroup) table.getChildAt(index)).getChildAt(0);
	}

	/**
	 * Robolectric's shadow gives the resource id the background was created from, so a caller can
	 * compare it with R.drawable.report_correct or report_incorrect instead of comparing bitmaps.
	 */
	private static int mark(View optionRow) {
		return shadowOf(optionRow.findViewById(R.id.adapter_view_sol_img_right_wrong).getBackground()).getCreatedFromResId();
	}

	@Test
	public void solutionsShowAnswersSolutionsPassagesAndImages() throws Exception {
		instructions.findViewById(R.id.test_inst_btn_view_sol).performClick();
		TestViewSolution solutions = next(instructions, TestViewSolution.class);
		assertEquals("LGT-01", text(solutions, R.id.sub_test_name));
		assertEquals("Question Type : Objective", text(solutions, R.id.test_view_sol_txt_patrn_code));
		TableLayout options = (TableLayout) solutions.findViewById(R.id.test_view_sol_listvw_options);
		// the answer given, and the right one
		assertEquals(R.drawable.report_incorrect, mark(row(options, 0)));
		assertEquals(R.drawable.report_correct, mark(row(options, 1)));
		assertEquals(View.VISIBLE, solutions.findViewById(R.id.tvSolution).getVisibility());
		// the markup is loaded as it is stored: an entity's '#' and a percent sign stay
		assertTrue(webText(solutions, R.id.test_view_sol_txt_solution).contains("angle of reflection &#952;<sub>r</sub>"));

		// The options variable was captured before this click and is read again afterwards, so the
		// same TableLayout is refilled for each question rather than replaced.
		solutions.findViewById(R.id.test_view_sol_btn_next_question).performClick();
		ImageView image = (ImageView) solutions.findViewById(R.id.test_view_question_image1);
		assertEquals(View.VISIBLE, image.getVisibility());
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
		assertTrue(webText(solutions, R.id.test_view_sol_txt_question).contains("about 33% slower"));
		assertEquals(R.drawable.report_correct, mark(row(options, 0)));

		// The third question is a passage type, so a passage button opens a web view that holds
		// the shared passage text.
		solutions.findViewById(R.id.test_view_sol_btn_next_question).performClick();
		assertEquals("Question Type : Passage", text(solutions, R.id.test_view_sol_txt_patrn_code));
		solutions.findViewById(R.id.test_view_btn_passage).performClick();
		assertEquals(View.VISIBLE, solutions.findViewById(R.id.test_view_rel_web_view).getVisibility());
		assertTrue(webText(solutions, R.id.test_view_passage_webview).contains("A convex lens"));
		// The back control finishes the solutions activity rather than going to the previous
		// question.
		solutions.findViewById(R.id.relback).performClick();
		assertTrue(solutions.isFinishing());
	}

	@Test
	public void reportShowsEachQuestionAndTheTopics() throws Exception {
		instructions.findViewById(R.id.test_inst_btn_view_report).performClick();
		TestReport report = next(instructions, TestReport.class);
		// 12 of 16 is 0.75, which is the 75.0 % in the next check.
		assertEquals(" Score: 12.0/16", text(report, R.id.test_report_txt_score));
		assertEquals(", Per: 75.0 %", text(report, R.id.test_report_txt_percentage));
		assertEquals("Test Contains 1 Topics", text(report, R.id.topic_name_header));
		TableLayout questions = (TableLayout) report.findViewById(R.id.test_report_list_question_ans_right_wrong);
		assertEquals(4, questions.getChildCount());
		// Each pair is the answer attempted, then the right answer. Only the first pair differs (A
		// against B), which matches the one wrong answer, and the last question takes two options,
		// shown as "A,B".
		String[][] answers = { { "A", "B" }, { "A", "A" }, { "A", "A" }, { "A,B", "A,B" } };
		for (int i = 0; i < 4; i++) {
			View row = row(questions, i);
			assertEquals(answers[i][0], ((TextView) row.findViewById(R.id.adapter_report_txt_answer_attempted)).getText().toString());
			assertEquals(answers[i][1], ((TextView) row.findViewById(R.id.adapter_report_txt_right_answer)).getText().toString());
			// The icon resource is report_incorrect only for row 0, the wrongly answered question.
			assertEquals(i == 0 ? R.drawable.report_incorrect : R.drawable.report_correct,
					shadowOf(row.findViewById(R.id.adapter_report_img_right_wrong).getBackground()).getCreatedFromResId());
		}

		// a question opens beside the list with its options and passage
		row(questions, 2).findViewById(R.id.adapter_report_parent).performClick();
		// Row 2 is the passage question, so the popup shows its four options and a visible passage
		// button.
		assertEquals(View.VISIBLE, report.findViewById(R.id.test_report_popup_box).getVisibility());
		assertEquals(4, ((TableLayout) report.findViewById(R.id.test_report_txt_popup1_listvw_options)).getChildCount());
		assertTrue(webText(report, R.id.test_report_txt_popup1_question).contains("convex lens"));
		assertEquals(View.VISIBLE, report.findViewById(R.id.test_report_btn_passage).getVisibility());

		report.findViewById(R.id.test_report_btn_topic_wise).performClick();
		ListView topics = (ListView) report.findViewById(R.id.listcreditpoint);
		// The ListView only adds its children after the tasks queued on the paused main looper
		// run, so the looper is idled before counting them.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, topics.getChildCount());
		assertEquals("Light", ((TextView) topics.getChildAt(0).findViewById(R.id.tvtopicname)).getText().toString());
	}

	@Test
	public void reviewShowsTheAnswersGivenAndTheStoredScore() throws Exception {
		instructions.findViewById(R.id.test_inst_btn_review_test).performClick();
		// The review reuses TestActivity in read-only form: finish, clear and the timer are
		// hidden, and the options keep the stored answers.
		TestActivity review = next(instructions, TestActivity.class);
		assertEquals(View.GONE, review.findViewById(R.id.test_btn_finish_test).getVisibility());
		assertEquals(View.GONE, review.findViewById(R.id.test_btn_clear_selection).getVisibility());
		assertEquals(View.GONE, review.findViewById(R.id.test_txt_time_reamining).getVisibility());
		// Option 0 was the answer given, so it shows as checked but is disabled, and option 1 is
		// not checked.
		assertTrue(TakeTestTest.option(review, 0).isChecked());
		assertFalse(TakeTestTest.option(review, 0).isEnabled());
		assertFalse(TakeTestTest.option(review, 1).isChecked());

		// Viewing the score finishes the review and opens the scoreboard with the stored score of
		// 12.0 out of 16.0.
		review.findViewById(R.id.test_btn_view_score).performClick();
		assertTrue(review.isFinishing());
		ScoreBoard score = scoreBoard(review);
		assertEquals("  12.0/16.0", text(score, R.id.score_txt_your_score));
		assertEquals("  100.0", text(score, R.id.score_txt_percentile));
		// The check runs while holding the backend state's lock, and it expects exactly one stored
		// result for student 501 on test 104 after the review.
		synchronized (backend.getState()) {
			assertEquals(1, backend.getState().getResults().stream()
					.filter(result -> result.get("Student_id").getAsString().equals("501") && result.get("Test_id").getAsString().equals("104")).count());
		}
	}
}

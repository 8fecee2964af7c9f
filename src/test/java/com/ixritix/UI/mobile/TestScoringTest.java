/*
 * Checks how answers to the motion test MOT-01 are marked. Each test drives TestActivity with
 * TakeTestTest's static helpers, then reads the ScoreBoard, the report, the app database through
 * query and the backend's stored results. MOT-01 has four questions, so the full score is 4 × 4 =
 * 16. The first test mixes a skipped, a right, a wrong and a partly right answer. The second takes
 * the test with full marks, then retakes it with other answers. It checks that the retake is
 * marked on its own while the stored first result and its review stay as they were.
 */
package com.ixritix.UI.mobile;

import static com.ixritix.UI.mobile.TakeTestTest.finish;
import static com.ixritix.UI.mobile.TakeTestTest.leave;
import static com.ixritix.UI.mobile.TakeTestTest.nextQuestion;
import static com.ixritix.UI.mobile.TakeTestTest.openPackage;
import static com.ixritix.UI.mobile.TakeTestTest.option;
import static com.ixritix.UI.mobile.TakeTestTest.scoreBoard;
import static com.ixritix.UI.mobile.TakeTestTest.start;
import static com.ixritix.UI.mobile.TakeTestTest.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.i.compete.testUI.ScoreBoard;
import com.i.compete.testUI.TestActivity;
import com.i.compete.testUI.TestInstructionsActivity;
import com.i.compete.testUI.TestReport;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The marks of the motion test (4 marks a question, a quarter of that lost for a wrong answer):
 * wrong and partly right answers, questions left out, and a retake.
 */
public class TestScoringTest extends AppTestCase {

	@Test
	public void wrongAndPartlyRightAnswersLoseMarksSkippedOnesDoNot() throws Exception {
		TestActivity test = start(openPackage(buyPackage("Science Practice Pack")), "MOT-01");
		// left out
		nextQuestion(test);
		// right
		tick(test, 1);
		nextQuestion(test);
		// wrong
		tick(test, 0);
		nextQuestion(test);
		// one of its two right options only, then back to the third question
		tick(test, 0);
		// Moving back before finishing keeps the tick left on the fourth question, which is
		// counted below.
		test.findViewById(R.id.test_view_sol_btn_previous).performClick();

		// 2.0 is 4 for the right answer less 1 each for the wrong and the partly right one, 4 - 1
		// - 1 = 2; the partly right answer counts as wrong, hence 2 wrong answers.
		ScoreBoard score = finish(test);
		assertEquals("  2.0/16.0", text(score, R.id.score_txt_your_score));
		assertEquals("  1", text(score, R.id.score_txt_correct_answer));
		assertEquals("  2", text(score, R.id.score_txt_wrong_answers));
		// Attempted counts the three ticked questions and skipped the one left out; 2 / 16 gives
		// the 12.5 % below.
		assertEquals("  3", text(score, R.id.score_txt_question_attempted));
		assertEquals("  1", text(score, R.id.score_txt_question_skipped));
		assertEquals("  12.5 %", text(score, R.id.score_txt_percentage_score));
		// the seed's other student scored 6
		assertEquals("  50.0", text(score, R.id.score_txt_percentile));
		assertEquals("  6", text(score, R.id.score_txt_topper_score));
		assertEquals("  5", text(score, R.id.score_txt_reward_point));
		synchronized (backend.getState()) {
			// The stored result keeps the same 2 marks and 2 wrong answers; it is read under a
			// lock on the state object.
			JsonObject result = backend.getState().getResult("501", "103", false);
			assertEquals(2, result.get("Marks_obtained").getAsDouble(), 0);
			assertEquals(2, result.get("Ques_Wrong").getAsInt());
		}
		// the report's topic figure loses the same marks
		score.findViewById(R.id.score_btn_report).performClick();
		TestReport report = next(score, TestReport.class);
		report.findViewById(R.id.test_report_btn_topic_wise).performClick();
		// The topic list fills on the main looper, so it is idled before its row is read; with one
		// topic its figure is the same 2 / 16.
		shadowOf(Looper.getMainLooper()).idle();
		ListView topics = (ListView) report.findViewById(R.id.listcreditpoint);
		assertEquals("12.5%", ((TextView) topics.getChildAt(0).findViewById(R.id.tvpercentage)).getText().toString());
	}

	@Test
	public void retakeIsScoredOnItsOwnAndLeavesTheFirstAttempt() throws Exception {
		MyPackage home = buyPackage("Science Practice Pack");
		TestInstructionsActivity instructions = openPackage(home);
		TestActivity test = start(instructions, "MOT-01");
		tick(test, 1);
		nextQuestion(test);
		tick(test, 1);
		nextQuestion(test);
		tick(test, 1);
		nextQuestion(test);
		// Both options of the fourth question are ticked, so this attempt has every answer right
		// and stores 16 marks.
		tick(test, 0, 2);
		// Finishes the first attempt and leaves its score board; opening the package again gives
		// the instructions screen whose retake button is clicked below.
		leave(finish(test), test, instructions);
		instructions = openPackage(home);

		instructions.findViewById(R.id.test_inst_btn_retake_test).performClick();
		TestActivity retake = next(instructions, TestActivity.class);
		// The retake starts with no answer ticked on the first question, although the first
		// attempt ticked option 1 there.
		assertFalse(option(retake, 1).isChecked());
		// the fourth question from the list, with a right option too many, then back to the third
		ListView questions = (ListView) retake.findViewById(R.id.test_pattern_listview);
		// Idling lets the question list create its rows; without it getChildAt(3) would give null.
		shadowOf(Looper.getMainLooper()).idle();
		questions.performItemClick(questions.getChildAt(3), 3, 3);
		// Three options where two are right counts as wrong; with the third question right that
		// gives 4 - 1 = 3, and the first two, never answered, are skipped.
		tick(retake, 0, 1, 2);
		retake.findViewById(R.id.test_view_sol_btn_previous).performClick();
		tick(retake, 1);

		ScoreBoard score = finish(retake);
		assertEquals("  3.0/16.0", text(score, R.id.score_txt_your_score));
		assertEquals("  1", text(score, R.id.score_txt_wrong_answers));
		assertEquals("  2", text(score, R.id.score_txt_question_skipped));
		assertEquals("  0.0", text(score, R.id.score_txt_percentile));
		// The retake's own row is flagged isRetakeTest = 1 and holds 3, while the backend result
		// for the first attempt still holds 16.
		assertEquals("3", query("SELECT Marks_obtained FROM tbl_Test_Results WHERE Test_id = '103' AND isRetakeTest = 1"));
		synchronized (backend.getState()) {
			assertEquals(16, backend.getState().getResult("501", "103", false).get("Marks_obtained").getAsDouble(), 0);
		}
		score.findViewById(R.id.relback).performClick();
		TakeTestTest.back(score, retake);
		assertTrue(retake.isFinishing());
		// After leaving, only one result row for test 103 remains and no retake answers are kept
		// locally.
		assertEquals("1", query("SELECT COUNT(*) FROM tbl_Test_Results WHERE Test_id = '103'"));
		assertEquals("0", query("SELECT COUNT(*) FROM tbl_Student_Question_Option_Selected WHERE isRetakeTest = 1"));

		// back on the instructions, the review shows the first attempt's score
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(instructions);
		instructions.findViewById(R.id.test_inst_btn_review_test).performClick();
		TestActivity review = next(instructions, TestActivity.class);
		review.findViewById(R.id.test_btn_view_score).performClick();
		assertEquals("  16.0/16.0", text(scoreBoard(review), R.id.score_txt_your_score));
	}
}

/*
 * Buys a package through buyPackage and drives its tests end to end. The home's package row leads
 * to the instructions, start picks a test and opens TestActivity, tick and nextQuestion answer,
 * and finish or the countdown reaches the ScoreBoard. The score board's back button then closes
 * the score board, the test and the instructions in turn, with back handing each finishing
 * activity's result to the one below it. Results are checked three ways: on the score board, in
 * the app's database tables and in the backend's State.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TableLayout;
import android.widget.TextView;

import backend.BackendServer;

import com.emobilepalnet.twitter.LoginActivity;
import com.google.gson.JsonObject;
import com.i.compete.testUI.ScoreBoard;
import com.i.compete.testUI.TestActivity;
import com.i.compete.testUI.TestInstructionsActivity;
import com.ixritix.comman.Constants;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.customview.DrawingPanel;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;

/**
 * Taking a test of a package bought through the app: the instructions, answering every kind of
 * question, the countdown, rough work, finishing or running out of time, the score with the
 * backend's percentile, the reward points it earned, and sharing the score.
 */
public class TakeTestTest extends AppTestCase {

	/**
	 * Taps the home's row of the bought package: its instructions.
	 */
	static TestInstructionsActivity openPackage(MyPackage home) throws Exception {
		ListView packages = (ListView) home.findViewById(R.id.lv_mypackage);
		// Idling the main looper lets the list lay out its rows; before that, getChildAt(0) has no
		// row to return. The first row is the bought package.
		shadowOf(Looper.getMainLooper()).idle();
		packages.performItemClick(packages.getChildAt(0), 0, packages.getItemIdAtPosition(0));
		return next(home, TestInstructionsActivity.class);
	}

	/**
	 * Takes LGT-01 of the bought Science Practice Pack: the first answer wrong, the other three
	 * right, 12 of 16; the score board is left.
	 */
	static void takeLightTest(MyPackage home) throws Exception {
		TestInstructionsActivity instructions = openPackage(home);
		TestActivity test = start(instructions, "LGT-01");
		tick(test, 0);
		nextQuestion(test);
		tick(test, 0);
		nextQuestion(test);
		tick(test, 0);
		nextQuestion(test);
		tick(test, 0, 1);
		leave(finish(test), test, instructions);
	}

	/**
	 * Taps the test's row on the instructions screen.
	 */
	static void chooseTest(TestInstructionsActivity instructions, String testCode) {
		ListView tests = (ListView) instructions.findViewById(R.id.test_inst_pattern_listview);
		shadowOf(Looper.getMainLooper()).idle();
		// Only rows already laid out as children are searched, so a test code beyond them ends in
		// the AssertionError below.
		for (int i = 0; i < tests.getChildCount(); i++) {
			if (((TextView) tests.getChildAt(i).findViewById(R.id.test_adapter_patrn_code)).getText().toString().equals(testCode)) {
				// The row's position is passed as both its position and its id.
				tests.performItemClick(tests.getChildAt(i), i, i);
				return;
			}
		}
		throw new AssertionError("no test " + testCode);
	}

	static TestActivity start(TestInstructionsActivity instructions, String testCode) throws Exception {
		chooseTest(instructions, testCode);
		instructions.findViewById(R.id.test_inst_btn_start).performClick();
		return next(instructions, TestActivity.class);
	}

	static CheckBox option(TestActivity test, int index) {
		TableLayout options = (TableLayout) test.findViewById(R.id.test_listvw_options);
		// Options are rows of a TableLayout, so index is the row's position counted from 0, and
		// each row holds one CheckBox.
		return (CheckBox) options.getChildAt(index).findViewById(R.id.adapter_option_chkbox);
	}

	/**
	 * Ticks (or unticks) the options of the question on screen.
	 */
	static void tick(TestActivity test, int... indexes) {
		for (int index : indexes) {
			// performClick toggles the box, so naming an already ticked option unticks it.
			option(test, index).performClick();
		}
	}

	static void nextQuestion(TestActivity test) {
		test.findViewById(R.id.test_btn_next_question).performClick();
	}

	/**
	 * Finishes the test, says yes, and waits for the score board to have heard from the backend.
	 */
	static ScoreBoard finish(TestActivity test) throws Exception {
		test.findViewById(R.id.test_btn_finish_test).performClick();
		// The finish button asks for confirmation first, and its positive button is pressed on the
		// latest alert dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return scoreBoard(test);
	}

	static ScoreBoard scoreBoard(Activity test) throws Exception {
		ScoreBoard score = next(test, ScoreBoard.class);
		// waitFor holds until no CustomizeDialog is showing, so callers read the score board only
		// after its loading ends.
		waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof CustomizeDialog && dialog.isShowing()));
		return score;
	}

	/**
	 * The activity finishes and hands its result to the one that started it.
	 */
	static void back(Activity child, Activity parent) {
		assertTrue(child.isFinishing());
		// receiveResult hands the child's result code and data to the parent as the answer to the
		// intent that started the child, because the test environment does not pass results
		// between activities by itself.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/**
	 * The score board's back button: the score board, the test and the instructions close.
	 */
	static void leave(ScoreBoard score, TestActivity test, TestInstructionsActivity instructions) {
		score.findViewById(R.id.relback).performClick();
		// The order matters: the score board's result reaches the test, which then finishes, and
		// only then can the test's result reach the instructions.
		back(score, test);
		back(test, instructions);
		assertTrue(instructions.isFinishing());
	}

	static String webText(Activity activity, int id) {
		// Questions are shown with loadDataWithBaseURL, so the text read here is the HTML last
		// passed to it.
		return shadowOf((WebView) activity.findViewById(id)).getLastLoadDataWithBaseURL().data;
	}

	private static int colour(TestActivity test, int question) {
		shadowOf(Looper.getMainLooper()).idle();
		ListView questions = (ListView) test.findViewById(R.id.test_pattern_listview);
		// Each question row's background is a ColorDrawable, and its colour marks the state of
		// that question.
		return ((ColorDrawable) questions.getChildAt(question).findViewById(R.id.adapter_test_parent).getBackground()).getColor();
	}

	@Test
	public void takesTestAndSeesScore() throws Exception {
		MyPackage home = buyPackage("Science Practice Pack");
		TestInstructionsActivity instructions = openPackage(home);
		assertEquals("Science Practice Pack", text(instructions, R.id.test_inst_name));
		// The instructions open on the package's test MOT-01 and keep the solution review hidden
		// before any attempt.
		assertEquals("MOT-01", text(instructions, R.id.sub_test_inst_name));
		assertTrue(shadowOf((WebView) instructions.findViewById(R.id.web_vw)).getLastLoadData().data.contains("Read the passage"));
		assertEquals(View.GONE, instructions.findViewById(R.id.test_instruction_relative_sol_review).getVisibility());

		TestActivity test = start(instructions, "MOT-01");
		assertEquals("MOT-01", text(test, R.id.sub_test_name));
		assertEquals("1/4", text(test, R.id.test_txt_name_out_of_question));
		assertEquals("Question Type : Objective", text(test, R.id.test_txt_patrn_code));
		assertTrue(webText(test, R.id.test_txt_question).contains("A car covers 100 km"));
		// The 20-minute countdown already shows one second gone, and idling a minute moves it by
		// exactly one minute.
		assertEquals("00:19:59", text(test, R.id.test_txt_time_reamining));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertEquals("00:18:59", text(test, R.id.test_txt_time_reamining));

		// right
		tick(test, 1);
		nextQuestion(test);
		// a passage question, answered wrong
		assertEquals("Question Type : Passage", text(test, R.id.test_txt_patrn_code));
		// The passage button reveals the passage panel, and moving to the next question hides it
		// again.
		test.findViewById(R.id.test_btn_passage).performClick();
		assertEquals(View.VISIBLE, test.findViewById(R.id.rel_web_view).getVisibility());
		assertTrue(webText(test, R.id.test_passage_webview).contains("Meena cycles 6 km"));
		tick(test, 0);
		nextQuestion(test);
		// ticked, then cleared
		assertEquals(View.GONE, test.findViewById(R.id.rel_web_view).getVisibility());
		tick(test, 1);
		// Clearing unticks the option, so this question counts as skipped.
		test.findViewById(R.id.test_btn_clear_selection).performClick();
		assertFalse(option(test, 1).isChecked());
		nextQuestion(test);
		// both right options of a multiple-answer question
		tick(test, 0, 2);
		// Attempted questions share 0xff02d802 whether right or wrong, and the cleared question
		// shows 0xffff0015. The question on screen shows 0xff0091ea until the previous button
		// leaves it, when it takes the attempted colour as well.
		assertEquals(0xff02d802, colour(test, 0));
		assertEquals(0xff02d802, colour(test, 1));
		assertEquals(0xffff0015, colour(test, 2));
		assertEquals(0xff0091ea, colour(test, 3));
		test.findViewById(R.id.test_view_sol_btn_previous).performClick();
		assertEquals("3/4", text(test, R.id.test_txt_name_out_of_question));
		assertEquals(0xff02d802, colour(test, 3));

		ScoreBoard score = finish(test);
		assertEquals("MOT-01", text(score, R.id.score_txt_test_name_code));
		// Two right answers and one wrong one give 7 of 16, and 7/16 is the 43.75 percent below.
		// The 3 attempted and 1 skipped make up the 4 questions.
		assertEquals("  7.0/16.0", text(score, R.id.score_txt_your_score));
		assertEquals("  2", text(score, R.id.score_txt_correct_answer));
		assertEquals("  1", text(score, R.id.score_txt_wrong_answers));
		assertEquals("  3", text(score, R.id.score_txt_question_attempted));
		assertEquals("  1", text(score, R.id.score_txt_question_skipped));
		assertEquals("  43.75 %", text(score, R.id.score_txt_percentage_score));
		// The minute idled plus the second already gone at the start give 00:01:01.
		assertEquals("  00:01:01", text(score, R.id.score_txt_time_taken));
		// the seed's other student scored 6 on this test
		assertEquals("  100.0", text(score, R.id.score_txt_percentile));
		assertEquals("  7", text(score, R.id.score_txt_topper_score));
		assertEquals("  10", text(score, R.id.score_txt_reward_point));
		// With the backend up, the result row is marked synced and the student's test is marked
		// attempted.
		assertEquals("1", query("SELECT isSync FROM tbl_Test_Results WHERE Test_id = '103' AND Student_id = '501'"));
		assertEquals("1", query("SELECT isAttempted FROM tbl_Student_Test WHERE Test_id = '103' AND Student_id = '501'"));
		// The backend's state is locked while several of its values are read together.
		synchronized (backend.getState()) {
			JsonObject result = backend.getState().getResult("501", "103", false);
			assertEquals(7, result.get("Marks_obtained").getAsDouble(), 0);
			assertEquals(1, result.get("Not_attempted").getAsInt());
			assertEquals("00:01:01", result.get("Time_taken").getAsString());
			assertEquals(510, backend.getState().getAccountByEmail("student@example.com").getRewardPoints());
		}
		leave(score, test, instructions);

		// the reward points of the test
		home.findViewById(R.id.imgbtn_rewardpoint).performClick();
		// The reward points entry opens a dialog that lists one row per rewarded test; here there
		// is only MOT-01, with its 10 points.
		popup().findViewById(R.id.llrewardpoints).performClick();
		ListView points = (ListView) shownDialog(R.id.listrewardpoint).findViewById(R.id.listrewardpoint);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, points.getChildCount());
		assertEquals("MOT-01", ((TextView) points.getChildAt(0).findViewById(R.id.tvTestName)).getText().toString());
		assertEquals("10", ((TextView) points.getChildAt(0).findViewById(R.id.tvrewardpoints)).getText().toString());
	}

	@Test
	public void timeRunningOutFinishesTest() throws Exception {
		MyPackage home = buyPackage("Science Practice Pack");
		// This path reaches the instructions through the more popup instead of the package row, so
		// the package is chosen from the spinner before a test.
		home.findViewById(R.id.imgbtn_more).performClick();
		popup().findViewById(R.id.llgo2test).performClick();
		TestInstructionsActivity instructions = next(home, TestInstructionsActivity.class);
		instructions.findViewById(R.id.test_inst_spinner_package_code).performClick();
		pick(R.id.list_grade, "Science Practice Pack");
		TestActivity test = start(instructions, "LGT-01");
		assertEquals("LGT-01", text(test, R.id.sub_test_name));
		nextQuestion(test);
		// a question with a picture
		ImageView image = (ImageView) test.findViewById(R.id.test_question_image1);
		// The second question of LGT-01 carries a picture, which must have been decoded into a
		// bitmap.
		assertEquals(View.VISIBLE, image.getVisibility());
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
		test.findViewById(R.id.btn_instruction).performClick();
		// The instruction button puts the test's instructions into the question's web view.
		assertTrue(webText(test, R.id.test_txt_question).contains("Light: 4 questions, 20 minutes"));

		// rough work: the drawer's handle opens it over the questions
		SlidingDrawer drawer = (SlidingDrawer) test.findViewById(R.id.test_slider_rough_work);
		View handle = test.findViewById(R.id.handle1);
		// The touch goes to the handle's centre in the drawer's coordinates, since the handle is a
		// direct child of the drawer.
		float x = handle.getLeft() + handle.getWidth() / 2f;
		float y = handle.getTop() + handle.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		drawer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// A down and an up 50 ms apart at one spot count as a tap on the handle, and the second of
		// idling lets the opening animation finish.
		drawer.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(drawer.isOpened());
		// While the drawer is open, the question list is disabled.
		assertFalse(test.findViewById(R.id.test_pattern_listview).isEnabled());
		ViewGroup page = (ViewGroup) test.findViewById(R.id.test_rough_work_page);
		// The drawing panel is the page's last child.
		DrawingPanel panel = (DrawingPanel) page.getChildAt(page.getChildCount() - 1);
		// One down, move and up sequence makes one stroke. Undo removes it, redo restores it and
		// clear empties the panel.
		panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 80, 60, 0));
		panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 120, 60, 0));
		assertEquals(1, strokes(panel));
		test.findViewById(R.id.undo).performClick();
		assertEquals(0, strokes(panel));
		test.findViewById(R.id.redo).performClick();
		assertEquals(1, strokes(panel));
		test.findViewById(R.id.clear).performClick();
		assertEquals(0, strokes(panel));

		// Twenty minutes of idling run the countdown out, which opens the score board without the
		// finish button. Nothing was ticked, so all 4 questions are skipped and the time taken is
		// the full 00:19:59 shown at the start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
		ScoreBoard score = scoreBoard(test);
		assertEquals("  0.0/16.0", text(score, R.id.score_txt_your_score));
		assertEquals("  4", text(score, R.id.score_txt_question_skipped));
		assertEquals("  00:19:59", text(score, R.id.score_txt_time_taken));
		assertEquals("  0", text(score, R.id.score_txt_reward_point));
		synchronized (backend.getState()) {
			assertEquals(4, backend.getState().getResult("501", "104", false).get("Not_attempted").getAsInt());
		}
	}

	private static int strokes(DrawingPanel panel) {
		// The panel draws onto a throwaway 200 by 200 canvas, and the number of path draws
		// recorded by the legacy canvas shadow is the number of strokes it paints.
		Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
		panel.draw(canvas);
		return ((ShadowLegacyCanvas) Shadow.extract(canvas)).getPathPaintHistoryCount();
	}

	@Test
	public void resultOfStoppedBackendIsSentFromTheReview() throws Exception {
		MyPackage home = buyPackage("Science Practice Pack");
		TestInstructionsActivity instructions = openPackage(home);
		TestActivity test = start(instructions, "MOT-01");
		tick(test, 1);
		// The port is kept so the backend can come back at the same address the app uses.
		int port = backend.getPort();
		backend.stop();
		ScoreBoard score = finish(test);
		// With the backend down, the score board still shows the local score of one right answer,
		// 4 of 16, but a percentile of 0.0, and the result stays unsynced.
		assertEquals("  4.0/16.0", text(score, R.id.score_txt_your_score));
		assertEquals("  0.0", text(score, R.id.score_txt_percentile));
		assertEquals("0", query("SELECT isSync FROM tbl_Test_Results WHERE Test_id = '103'"));
		leave(score, test, instructions);

		backend = BackendServer.start(port);
		instructions = openPackage(home);
		// The review button reopens the test, and its view-score button reaches a score board that
		// sends the stored result now that the backend is back, which syncs it and brings a
		// percentile.
		instructions.findViewById(R.id.test_inst_btn_review_test).performClick();
		TestActivity review = next(instructions, TestActivity.class);
		review.findViewById(R.id.test_btn_view_score).performClick();
		score = scoreBoard(review);
		assertEquals("  4.0/16.0", text(score, R.id.score_txt_your_score));
		assertEquals("  50.0", text(score, R.id.score_txt_percentile));
		assertEquals("1", query("SELECT isSync FROM tbl_Test_Results WHERE Test_id = '103'"));
		synchronized (backend.getState()) {
			assertEquals(4, backend.getState().getResult("501", "103", false).get("Marks_obtained").getAsDouble(), 0);
		}
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp-mdpi")
	public void scoreIsSharedByEmailOrTwitter() throws Exception {
		// Buying, opening and starting happen in one chain, and the second question of GEO-01 has
		// options that are pictures.
		TestActivity test = start(openPackage(buyPackage("Algebra and Geometry Starter")), "GEO-01");
		nextQuestion(test);
		// options that are pictures
		ImageView picture = (ImageView) ((View) option(test, 1).getParent()).findViewById(R.id.adapter_option_img);
		assertEquals(View.VISIBLE, picture.getVisibility());
		assertNotNull(((BitmapDrawable) picture.getDrawable()).getBitmap());
		shadowOf(Looper.getMainLooper()).idle();
		// The picture's width is only positive after layout in the fixed 480 by 800 window this
		// test sets.
		assertTrue(picture.getWidth() > 0);
		ScoreBoard score = finish(test);
		score.findViewById(R.id.imgbtnshare).performClick();
		// Sharing first writes Constants.FILENAME, which must not be empty, and then shows the
		// share dialog.
		assertTrue(new File(Constants.FILENAME).length() > 0);
		Dialog share = shownDialog(R.id.layemail);
		share.findViewById(R.id.layemail).performClick();
		// Choosing email closes the dialog and starts a chooser around an rfc822 message that
		// attaches that same file.
		assertFalse(share.isShowing());
		Intent chooser = shadowOf(score).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", email.getType());
		assertEquals(Uri.fromFile(new File(Constants.FILENAME)), email.getParcelableExtra(Intent.EXTRA_STREAM));

		score.findViewById(R.id.imgbtnshare).performClick();
		// Sharing again and choosing the Twitter entry starts LoginActivity.
		shownDialog(R.id.laytwitter).findViewById(R.id.laytwitter).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(score).getNextStartedActivity().getComponent().getClassName());
	}
}

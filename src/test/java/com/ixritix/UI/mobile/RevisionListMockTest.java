/*
 * Repeats the add-to-revision checks on the mock test's solution and report screens, reusing
 * RevisionListTest.addWithChecks for the whole dialog sequence. Setup gives the student enough
 * credit points to buy the mock package, starts the test, finishes it and keeps the resulting
 * score board. Each test then opens its screen from that score board and adds one question to a
 * new list.
 */
package com.ixritix.UI.mobile;

import static com.ixritix.UI.mobile.RevisionListTest.addWithChecks;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.i.compete.testUI.MockTestActivity;
import com.i.compete.testUI.MockTestReportActivity;
import com.i.compete.testUI.MockTestScoreBoard;
import com.i.compete.testUI.MockTestViewSolution;
import com.i.compete.testUI.TestInstructionsActivity;

import org.junit.Before;
import org.junit.Test;

/**
 * J10 from the mock test's solution and report screens, each of which has its own copy of the
 * add-to-revision dialog.
 */
public class RevisionListMockTest extends AppTestCase {

	/**
	 * Score board left by setup; both tests start from it.
	 */
	private MockTestScoreBoard board;

	/**
	 * With 130 credit points the student buys the mock test package, takes the mock test and
	 * finishes it at once.
	 */
	@Before
	public void takeMockTest() throws Exception {
		// The credits are set before the purchase, while holding the backend state's monitor.
		synchronized (backend.getState()) {
			backend.getState().getAccountByEmail("student@example.com").setCreditPoints(130);
		}
		TestInstructionsActivity instructions = TakeTestTest.openPackage(buyPackage("Grade 10 Full Mock"));
		instructions.findViewById(R.id.test_inst_btn_start).performClick();
		board = MockTestTest.finish(next(instructions, MockTestActivity.class));
	}

	@Test
	public void solutionsAddToANewList() throws Exception {
		board.findViewById(R.id.score_btn_solution).performClick();
		MockTestViewSolution solutions = next(board, MockTestViewSolution.class);
		// The test moves to another question before opening the dialog; idling lets that question
		// show, so the id saved is 301.
		solutions.findViewById(R.id.btn_mock_next_selection).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		addWithChecks(solutions, "301", "Algebra", "Subtract 3 first");
	}

	@Test
	public void reportAddsToANewList() throws Exception {
		board.findViewById(R.id.score_btn_report).performClick();
		MockTestReportActivity report = next(board, MockTestReportActivity.class);
		TableLayout questions = (TableLayout) report.findViewById(R.id.mock_test_report_list_question_ans_right_wrong);
		((ViewGroup) questions.getChildAt(1)).getChildAt(0).findViewById(R.id.adapter_report_parent).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		addWithChecks(report, "305", "Geometry", "");
	}
}

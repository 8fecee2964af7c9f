/*
 * Tests the add-to-revision dialog on the solution and report screens, and the RevisionList screen
 * reached from the More menu. Results are checked both in the views and in tbl_RevisionList and
 * tbl_RevisionQuestion through query. The static helpers open, newList, pickList, save and
 * addWithChecks drive the dialog, and each tap through click idles the main looper before the next
 * check. takeLightTest sets the home field, which the More-menu steps then use.
 */
package com.ixritix.UI.mobile;

import static com.ixritix.UI.mobile.TakeTestTest.webText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.i.compete.testUI.RevisionList;
import com.i.compete.testUI.TestInstructionsActivity;
import com.i.compete.testUI.TestReport;
import com.i.compete.testUI.TestViewSolution;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J10: questions added to revision lists with a note from the solution and report screens, and the
 * lists seen, thinned and deleted in RevisionList from the More menu.
 */
public class RevisionListTest extends AppTestCase {

	/**
	 * The MyPackage screen of the bought or sample package; the More menu is opened from it.
	 */
	private MyPackage home;

	/**
	 * The student buys the Science Practice Pack and takes its test on light (three of four
	 * right): its instructions, the test chosen.
	 */
	private TestInstructionsActivity takeLightTest() throws Exception {
		home = buyPackage("Science Practice Pack");
		return CustomTestTest.takeTest(home, "LGT-01", new int[] {0}, new int[] {0}, new int[] {0}, new int[] {0, 1});
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		// Runs the main looper's pending tasks, so whatever the click posted, such as a toast or
		// the dialog closing, has happened before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The screen's revision button: its add-to-revision dialog.
	 */
	static Dialog open(Activity screen) {
		screen.findViewById(R.id.imgbtnRevision).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog returned is the one showing the save button.
		return shownDialog(R.id.btnSave);
	}

	/**
	 * In the dialog, New, the name, Add. A user takes a while to type it, so lists made one after
	 * the other are made in different seconds (a list's id is the second it was made in).
	 */
	static void newList(Dialog dialog, String name) throws InterruptedException {
		// Sleeps to the start of the next second: at 12.300 s it sleeps 700 ms. Two lists made in
		// a row thus get different second-based ids.
		Thread.sleep(1000 - System.currentTimeMillis() % 1000);
		click(dialog, R.id.btnAddNew);
		((EditText) dialog.findViewById(R.id.etAddNewRevision)).setText(name);
		click(dialog, R.id.imgbtnAddNew);
	}

	/**
	 * In the dialog, the list of lists and the one of that name.
	 */
	static void pickList(Dialog dialog, String name) {
		click(dialog, R.id.spRevision);
		ListView lists = (ListView) dialog.findViewById(R.id.revisionList);
		for (int i = 0; i < lists.getChildCount(); i++) {
			// Rows of the dialog's list of lists are bare TextViews holding the list name.
			if (((TextView) lists.getChildAt(i)).getText().toString().equals(name)) {
				lists.performItemClick(lists.getChildAt(i), i, i);
				return;
			}
		}
		throw new AssertionError("no list " + name);
	}

	static void save(Dialog dialog, String note) {
		((EditText) dialog.findViewById(R.id.etRevisionNote)).setText(note);
		click(dialog, R.id.btnSave);
	}

	/**
	 * The screen's question into a new list of that name with the note, through every check the
	 * dialog makes: no list chosen, no name, then (the dialog opened again) the question already
	 * in the list and a name that exists.
	 */
	static void addWithChecks(Activity screen, String questionId, String list, String note) throws InterruptedException {
		Dialog dialog = open(screen);
		// Saving before any list is chosen or made gives the first message.
		click(dialog, R.id.btnSave);
		assertEquals("Please select any Revision list or Create your own Revision list", message());
		// An empty name is refused before any list is made.
		newList(dialog, "");
		assertEquals("Please enter name of revision list", message());
		newList(dialog, list);
		// The list just made becomes the one selected in the dialog.
		assertEquals(list, ((TextView) dialog.findViewById(R.id.spRevision)).getText().toString());
		save(dialog, note);
		assertEquals("Revision List Added Successfully", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		// The note is found by joining the question to its list by name, for student 501.
		assertEquals(note, query("SELECT q.NoteOnQuestion FROM tbl_RevisionQuestion q, tbl_RevisionList l WHERE q.RevisionListID = l.RevisionListID "
				+ "AND l.RevisionListName = ? AND l.Student_id = '501' AND q.Question_id = ?", list, questionId));

		dialog = open(screen);
		pickList(dialog, list);
		// The same question into the same list is refused whatever the note.
		save(dialog, "");
		assertEquals("Question already exist in " + list, message());
		newList(dialog, list);
		assertEquals(list + " already exist", message());
		click(dialog, R.id.btnCancel);
		assertFalse(dialog.isShowing());
		// Neither refusal wrote a row: one list and one question link remain.
		assertEquals("1", query("SELECT count(*) FROM tbl_RevisionList WHERE RevisionListName = ?", list));
		assertEquals("1", query("SELECT count(*) FROM tbl_RevisionQuestion WHERE Question_id = ?", questionId));
	}

	@Test
	public void solutionsAddToANewList() throws Exception {
		TestInstructionsActivity instructions = takeLightTest();
		instructions.findViewById(R.id.test_inst_btn_view_sol).performClick();
		TestViewSolution solutions = next(instructions, TestViewSolution.class);
		// The solution screen opens on the question with id 315.
		addWithChecks(solutions, "315", "Optics", "Incidence equals reflection");
	}

	@Test
	public void reportAddsToANewList() throws Exception {
		TestInstructionsActivity instructions = takeLightTest();
		instructions.findViewById(R.id.test_inst_btn_view_report).performClick();
		TestReport report = next(instructions, TestReport.class);
		TableLayout questions = (TableLayout) report.findViewById(R.id.test_report_list_question_ans_right_wrong);
		((ViewGroup) questions.getChildAt(2)).getChildAt(0).findViewById(R.id.adapter_report_parent).performClick();
		addWithChecks(report, "317", "Lenses", "Real and inverted");
	}

	@Test
	public void samplePackagesAreRefused() throws Exception {
		home = samplePackage("Science Practice Pack");
		TestInstructionsActivity instructions = CustomTestTest.takeTest(home, "SCI-SMP", new int[] {1}, new int[] {1});
		instructions.findViewById(R.id.test_inst_btn_view_sol).performClick();
		TestViewSolution solutions = next(instructions, TestViewSolution.class);
		solutions.findViewById(R.id.imgbtnRevision).performClick();
		// Sample packages refuse the revision button on both screens with the same message.
		assertEquals("This facility is not allowed in sample packages.", message());
		solutions.findViewById(R.id.relback).performClick();
		instructions.findViewById(R.id.test_inst_btn_view_report).performClick();
		TestReport report = next(instructions, TestReport.class);
		report.findViewById(R.id.imgbtnRevision).performClick();
		assertEquals("This facility is not allowed in sample packages.", message());
		// No list was made by either refusal.
		assertEquals("0", query("SELECT count(*) FROM tbl_RevisionList"));
	}

	private static View row(RevisionList revision, int index) {
		TableLayout table = (TableLayout) revision.findViewById(R.id.test_report_list_question_ans_right_wrong1);
		return ((ViewGroup) table.getChildAt(index)).getChildAt(0);
	}

	/**
	 * The row of the list of lists that shows the name.
	 */
	private static View listRow(RevisionList revision, String name) {
		ListView lists = (ListView) revision.findViewById(R.id.revisionList1);
		// The ListView holds child views only for rows it has laid out, so the looper is idled
		// first.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < lists.getChildCount(); i++) {
			if (((TextView) lists.getChildAt(i).findViewById(R.id.tvNameRevision)).getText().toString().equals(name)) {
				return lists.getChildAt(i);
			}
		}
		throw new AssertionError("no list " + name);
	}

	private static void confirm() {
		// Remove and delete both ask in an AlertDialog; the positive button goes ahead.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void revisionListShowsRemovesAndDeletes() throws Exception {
		TestInstructionsActivity instructions = takeLightTest();
		home.findViewById(R.id.imgbtn_more).performClick();
		popup().findViewById(R.id.llMyRevisionList).performClick();
		// With no list yet, the More entry only shows a message and opens no screen.
		assertEquals("You have no revision list to view", message());

		// Q1 and Q2 into Optics, Q1 with a note; Q3 into Lenses
		instructions.findViewById(R.id.test_inst_btn_view_sol).performClick();
		TestViewSolution solutions = next(instructions, TestViewSolution.class);
		Dialog dialog = open(solutions);
		newList(dialog, "Optics");
		save(dialog, "Incidence equals reflection");
		// Each tap on next moves to the following question: first 316, then 317.
		solutions.findViewById(R.id.test_view_sol_btn_next_question).performClick();
		dialog = open(solutions);
		pickList(dialog, "Optics");
		save(dialog, "");
		solutions.findViewById(R.id.test_view_sol_btn_next_question).performClick();
		dialog = open(solutions);
		newList(dialog, "Lenses");
		save(dialog, "");
		solutions.findViewById(R.id.relback).performClick();

		home.findViewById(R.id.imgbtn_more).performClick();
		popup().findViewById(R.id.llMyRevisionList).performClick();
		RevisionList revision = next(home, RevisionList.class);
		assertEquals("Optics", text(revision, R.id.spRevision1));
		assertEquals("Record count 2", text(revision, R.id.record_count));
		// Each row shows the question's correct answer letter.
		assertEquals("B", ((TextView) row(revision, 0).findViewById(R.id.tvCurrectAnswer)).getText().toString());
		assertEquals("A", ((TextView) row(revision, 1).findViewById(R.id.tvCurrectAnswer)).getText().toString());

		// a question with its answers, solution and note
		row(revision, 0).performClick();
		assertEquals(View.VISIBLE, revision.findViewById(R.id.test_report_popup_box1).getVisibility());
		assertTrue(shadowOf((WebView) revision.findViewById(R.id.test_report_txt_popup1_question1)).getLastLoadData().data.contains("angle of incidence"));
		assertEquals(4, ((TableLayout) revision.findViewById(R.id.test_report_txt_popup1_listvw_options1)).getChildCount());
		assertTrue(webText(revision, R.id.test_view_sol_txt_solution).contains("law of reflection"));
		revision.findViewById(R.id.btnViewNote).performClick();
		assertEquals(View.VISIBLE, revision.findViewById(R.id.tvNotePopup).getVisibility());
		assertEquals("Incidence equals reflection", text(revision, R.id.tvNotePopup));
		row(revision, 1).performClick();
		// Q2 was saved with an empty note, so its View Note button is hidden.
		assertEquals(View.GONE, revision.findViewById(R.id.btnViewNote).getVisibility());
		revision.findViewById(R.id.test_report_popup1_cross1).performClick();
		assertEquals(View.GONE, revision.findViewById(R.id.test_report_popup_box1).getVisibility());

		// Q2 removed from Optics
		row(revision, 1).findViewById(R.id.btnRemove).performClick();
		confirm();
		assertEquals("Record count 1", text(revision, R.id.record_count));
		// Question 316 was only in Optics, so no link to it is left.
		assertEquals("0", query("SELECT count(*) FROM tbl_RevisionQuestion WHERE Question_id = '316'"));

		// the other list
		revision.findViewById(R.id.spRevision1).performClick();
		assertEquals(View.VISIBLE, revision.findViewById(R.id.lin_listrevision).getVisibility());
		assertEquals("Question Count:1", ((TextView) listRow(revision, "Optics").findViewById(R.id.tvCount)).getText().toString());
		View lenses = listRow(revision, "Lenses");
		ListView lists = (ListView) revision.findViewById(R.id.revisionList1);
		lists.performItemClick(lenses, lists.getPositionForView(lenses), 0);
		assertEquals("Lenses", text(revision, R.id.spRevision1));
		assertEquals("Record count 1", text(revision, R.id.record_count));
		assertEquals("A", ((TextView) row(revision, 0).findViewById(R.id.tvCurrectAnswer)).getText().toString());
		row(revision, 0).performClick();
		// Q3 has a passage, shown in its own web view by this button.
		revision.findViewById(R.id.test_report_btn_passage1).performClick();
		assertEquals(View.VISIBLE, revision.findViewById(R.id.test_report_rel_web_view1).getVisibility());
		assertTrue(shadowOf((WebView) revision.findViewById(R.id.test_report_passage_webview1)).getLastLoadData().data.contains("convex lens"));

		// Lenses deleted, then Optics, which closes the screen
		revision.findViewById(R.id.spRevision1).performClick();
		listRow(revision, "Lenses").findViewById(R.id.btnDeleteRow).performClick();
		confirm();
		// Deleting the selected list moves the screen to the one left.
		assertEquals("Optics", text(revision, R.id.spRevision1));
		assertEquals(null, query("SELECT RevisionListID FROM tbl_RevisionList WHERE RevisionListName = 'Lenses'"));
		// Deleting a list also removes its question links.
		assertEquals("0", query("SELECT count(*) FROM tbl_RevisionQuestion WHERE Question_id = '317'"));
		listRow(revision, "Optics").findViewById(R.id.btnDeleteRow).performClick();
		confirm();
		assertEquals("0", query("SELECT count(*) FROM tbl_RevisionList"));
		// Deleting the last list closes the screen.
		assertTrue(revision.isFinishing());
	}
}

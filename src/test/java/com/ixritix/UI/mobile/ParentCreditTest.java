/*
 * Covers the parent's side of credit points: the balance popup on ParentHome, buying more on the
 * payment page, the purchase history, linking a child, and assigning points to children.
 * parentHome signs in and waits until the children strip is drawn, and children and card find the
 * strip and a child's card within it. addStudent and points change and read accounts on the
 * backend under its state lock. The balances are then compared across the popup, the assign
 * dialog, the child cards and the backend.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Account;
import backend.State;

import com.ixritix.comman.Constants;
import com.ixritix.parent.UI.ParentHome;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * J12 and J13 for a parent: ParentHome's credit button shows the balance and leads to buying
 * credit points on the payment page and to the history; the parent links a child and assigns
 * credit points to its children.
 */
public class ParentCreditTest extends AppTestCase {

	/**
	 * From the launcher to ParentHome, once it shows the children.
	 */
	private ParentHome parentHome() throws Exception {
		// The children strip fills asynchronously after sign-in, so the home is returned only once
		// it has content.
		ParentHome home = signInParent("parent@example.com", "parent123");
		waitFor(() -> children(home).getChildCount() > 0);
		return home;
	}

	/**
	 * The strip of children: the add-child tile, then one card per child.
	 */
	private static ViewGroup children(ParentHome home) {
		ViewGroup table = (ViewGroup) home.findViewById(R.id.tbl_info_child);
		// While the table is empty it is returned itself, so a count of 0 keeps parentHome
		// waiting; once filled, the strip lies two levels down inside its first child.
		return table.getChildCount() == 0 ? table : (ViewGroup) ((ViewGroup) table.getChildAt(0)).getChildAt(0);
	}

	private static String card(ParentHome home, int child, int id) {
		// Index 0 of the strip is the add-child tile, so child n is at n + 1.
		return ((TextView) children(home).getChildAt(child + 1).findViewById(id)).getText().toString();
	}

	/**
	 * Adds a confirmed student with 10 credit points; a null parent id leaves the student
	 * unlinked.
	 */
	private Account addStudent(String email, String parentUserId) {
		synchronized (backend.getState()) {
			Account student = backend.getState().addAccount("Student");
			student.setFname("Ravi");
			student.setLname("Rao");
			student.setEmail(email);
			student.setPassword("ravi123");
			student.setCountry("1");
			student.setGradeId("1");
			student.setCreditPoints(10);
			student.setParentUserId(parentUserId);
			student.setConfirmed(true);
			return student;
		}
	}

	private double points(String email) {
		State state = backend.getState();
		synchronized (state) {
			return state.getAccountByEmail(email).getCreditPoints();
		}
	}

	@Test
	public void buyCreditOpensThePaymentPageAndBackKeepsTheBalance() throws Exception {
		ParentHome home = parentHome();
		home.findViewById(R.id.imgbtn_creditpoint).performClick();
		// The popup shows the parent's balance of 250.
		assertEquals("250.0", ((TextView) popup().findViewById(R.id.tvtotalcp)).getText().toString());
		popup().findViewById(R.id.llmorecreditpoints).performClick();
		BuyCredit buy = next(home, BuyCredit.class);
		assertEquals(View.VISIBLE, buy.findViewById(R.id.lin_buycredit_body).getVisibility());
		// The first offer is 100 credit points for 8 rupees.
		assertEquals("100 Credit points", ((TextView) buy.findViewById(R.id.txt_price_b)).getText().toString());
		assertEquals("Rs", ((TextView) buy.findViewById(R.id.country_u)).getText().toString());
		assertEquals("8", ((TextView) buy.findViewById(R.id.txt_price_num_u)).getText().toString());

		buy.findViewById(R.id.btn_buy_basic_p).performClick();
		MakePaymentWebViewURL payment = next(buy, MakePaymentWebViewURL.class);
		// The payment page gets the parent's email, offer id 2 and quantity 1 in its URL.
		assertEquals("https://payments.example/Payment/makepayment?EmailID=parent@example.com&cpID=2&Quantity=1",
				payment.getIntent().getStringExtra("URL"));
		// nothing was paid on the page: back asks the backend and the balance stays
		Constants.CREDITPOINTS = 0;
		payment.findViewById(R.id.btnback).performClick();
		assertTrue(payment.isFinishing());
		waitFor(() -> Constants.CREDITPOINTS == 250f);
		// Leaving the page without paying keeps the backend balance at 250.
		assertEquals(250, points("parent@example.com"), 0);
	}

	@Test
	public void historySegmentListsThePurchases() throws Exception {
		ParentHome home = parentHome();
		home.findViewById(R.id.imgbtn_creditpoint).performClick();
		popup().findViewById(R.id.llpurchasehistory).performClick();
		BuyCredit history = next(home, BuyCredit.class);
		assertEquals(View.VISIBLE, history.findViewById(R.id.linparent_credit_history).getVisibility());
		ListView list = (ListView) history.findViewById(R.id.listcreditpurchasehistory);
		// The history loads asynchronously and holds one purchase.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		// Robolectric lays out no list rows by itself, so they are populated before a row is read.
		shadowOf(list).populateItems();
		// The single purchase was 300 points, none of them assigned yet.
		assertEquals("300", ((TextView) list.getChildAt(0).findViewById(R.id.tvpurchased)).getText().toString());
		assertEquals("0", ((TextView) list.getChildAt(0).findViewById(R.id.tvassigned)).getText().toString());
		assertEquals(View.GONE, history.findViewById(R.id.ll_norecord).getVisibility());
		history.findViewById(R.id.relback).performClick();
		assertTrue(history.isFinishing());
	}

	@Test
	public void linkedChildShowsItsCard() throws Exception {
		Account ravi = addStudent("ravi@example.com", null);
		ParentHome home = parentHome();
		// Two tiles: the add-child tile and the one child already linked.
		assertEquals(2, children(home).getChildCount());
		children(home).getChildAt(0).findViewById(R.id.txt_addchild).performClick();
		Dialog dialog = shownDialog(R.id.edt_addchild);
		// The password field is hidden until the entered email has been accepted.
		assertEquals(View.GONE, dialog.findViewById(R.id.edt_child_pass).getVisibility());
		((EditText) dialog.findViewById(R.id.edt_addchild)).setText("ravi@example.com");
		dialog.findViewById(R.id.txt_yes).performClick();
		// Accepting the email shows the submit button, which is the signal to enter the child's
		// password.
		waitFor(() -> dialog.findViewById(R.id.txt_submit).getVisibility() == View.VISIBLE);
		((EditText) dialog.findViewById(R.id.edt_child_pass)).setText("ravi123");
		dialog.findViewById(R.id.txt_submit).performClick();
		waitFor(() -> !dialog.isShowing());
		synchronized (backend.getState()) {
			// The new child now points at the parent, whose user id is 201.
			assertEquals("201", ravi.getParentUserId());
		}

		// the next time ParentHome opens, it shows the new child
		home = parentHome();
		// A fresh ParentHome shows the add tile plus two children, and the local database lists
		// both children.
		assertEquals(3, children(home).getChildCount());
		assertEquals("Ravi Rao", card(home, 1, R.id.tv_childName));
		assertEquals(2, Constants.DB_CONNECTOR.selectParentStudent("201").size());
	}

	@Test
	public void assignsCreditPointsToTwoChildren() throws Exception {
		addStudent("ravi@example.com", "201");
		ParentHome home = parentHome();
		home.findViewById(R.id.imgbtn_creditpoint).performClick();
		popup().findViewById(R.id.assigncredit).performClick();
		Dialog dialog = shownDialog(R.id.liststudent);
		ListView list = (ListView) dialog.findViewById(R.id.liststudent);
		assign(list, 0, "30");
		assign(list, 1, "40");
		// 250 - 30 - 40 = 180 left, updated as the points are typed.
		assertEquals("180.0", ((TextView) dialog.findViewById(R.id.tvcreditpointleft)).getText().toString());
		dialog.findViewById(R.id.btnassign).performClick();
		waitFor(() -> !dialog.isShowing());
		// The second child's card is polled until it shows 10 + 40 = 50.
		waitFor(() -> card(home, 1, R.id.tv_cp).equals("CP : 50"));

		assertEquals("180.0", ((TextView) home.findViewById(R.id.badge_creditpoint)).getText().toString());
		// The first child had 50 and now shows 50 + 30 = 80.
		assertEquals("CP : 80", card(home, 0, R.id.tv_cp));
		assertEquals(180, points("parent@example.com"), 0);
		assertEquals(80, points("student@example.com"), 0);
		assertEquals(50, points("ravi@example.com"), 0);
		ListView history = (ListView) home.findViewById(R.id.listcreditpurchasehistory);
		// The history list now holds four rows.
		assertEquals(4, history.getAdapter().getCount());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void assigningMoreThanTheBalanceIsRefused() throws Exception {
		ParentHome home = parentHome();
		home.findViewById(R.id.imgbtn_creditpoint).performClick();
		popup().findViewById(R.id.assigncredit).performClick();
		Dialog dialog = shownDialog(R.id.liststudent);
		// the window is opaque and light under the dialog's dark texts
		Bitmap window = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		Drawable background = dialog.getWindow().getDecorView().getBackground();
		background.setBounds(0, 0, 100, 100);
		background.draw(new Canvas(window));
		// The centre pixel of a 100 by 100 drawing of the window's background is sampled.
		int color = window.getPixel(50, 50);
		assertEquals(255, Color.alpha(color));
		// Fully opaque and above 200 in every channel counts as light.
		assertTrue(Color.red(color) > 200 && Color.green(color) > 200 && Color.blue(color) > 200);
		assign((ListView) dialog.findViewById(R.id.liststudent), 0, "300");
		// Assigning 300 from 250 shows -50 left, and the assign is then refused.
		assertEquals("-50.0", ((TextView) dialog.findViewById(R.id.tvcreditpointleft)).getText().toString());
		dialog.findViewById(R.id.btnassign).performClick();
		assertEquals("Can't assign more than own Credit Points.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The dialog stays open and both balances keep their old values.
		assertTrue(dialog.isShowing());
		assertEquals(250, points("parent@example.com"), 0);
		assertEquals(50, points("student@example.com"), 0);
	}

	/**
	 * Ticks the child's row and types the points into its field.
	 */
	private static void assign(ListView list, int row, String points) {
		// The rows are populated again after the tick, in case it rebuilt them.
		shadowOf(list).populateItems();
		list.getChildAt(row).findViewById(R.id.chkbox).performClick();
		shadowOf(list).populateItems();
		EditText field = (EditText) list.getChildAt(row).findViewById(R.id.etasscreditpoint);
		// The field is focused before typing, as it would be when a user types into it.
		field.requestFocus();
		field.setText(points);
	}
}

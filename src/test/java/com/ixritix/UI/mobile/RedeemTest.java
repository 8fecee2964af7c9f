/*
 * Drives the student's reward-point flows in a simulated Android app against a test backend: the
 * points popup on the home screen, the redeem store with its categories and products, the cart
 * kept in the local database, and the order that spends points. Each test signs in, walks the
 * screens by clicking views, and then checks the backend state under a lock on that state object.
 * Work that runs on background threads is awaited with waitFor, and the main looper is idled
 * whenever list rows must be laid out before they are read. The student starts with 500 points.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.ixritix.comman.Constants;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * J16: the student's reward points from the home's reward button, and the redeem store: products
 * by category from the backend, the cart and an order paid with reward points, then the history.
 */
public class RedeemTest extends AppTestCase {

	/**
	 * The home screen reached by the last sign-in. The history test clicks it again after the
	 * store finishes.
	 */
	private MyPackage home;

	/**
	 * Runs before every test, so each one starts with BOOL_ONE_TIME stored as false in
	 * MyPrefsFile, whatever an earlier test left there.
	 */
	@Before
	public void helpSeen() {
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putBoolean("BOOL_ONE_TIME", false).commit();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the message of the most recently created alert dialog, which may be one that has
	 * already been dismissed.
	 */
	private static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Signs the student in and opens the redeem store from the reward points popup.
	 */
	private RedeemStore openStore() throws Exception {
		home = signIn("student@example.com", "student123", MyPackage.class);
		home.findViewById(R.id.imgbtn_rewardpoint).performClick();
		popup().findViewById(R.id.llredeemrewardpoints).performClick();
		RedeemStore store = next(home, RedeemStore.class);
		// the categories and products come from the backend on a worker thread
		waitFor(() -> ((ViewGroup) store.findViewById(R.id.tbl_redeem)).getChildCount() > 0);
		return store;
	}

	/**
	 * The products of the store's category row, as shown.
	 */
	private static ViewGroup products(RedeemStore store, int row) {
		ViewGroup table = (ViewGroup) store.findViewById(R.id.tbl_redeem);
		// Each category row holds its products in a child with the id tablerow, in the order the
		// backend sends them.
		return (ViewGroup) table.getChildAt(row).findViewById(R.id.tablerow);
	}

	/**
	 * Opens the product's details and adds it to the cart; returns the message shown.
	 */
	private static String addToCart(View product) {
		product.performClick();
		Dialog detail = ShadowDialog.getLatestDialog();
		detail.findViewById(R.id.btnaddtocart).performClick();
		String message = alert();
		// The alert is closed before the detail dialog, so the next alert() call reads a newer
		// alert and not this one.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		detail.findViewById(R.id.btncross).performClick();
		// Idling runs the UI work that was posted by the add, such as the store's item count,
		// before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return message;
	}

	private static View cartRow(View cart, int position) {
		// Idling first lets the ListView lay out rows after a delete or a quantity change, because
		// getChildAt returns only rows that have been laid out.
		shadowOf(Looper.getMainLooper()).idle();
		return ((ListView) cart.findViewById(R.id.lstproduct)).getChildAt(position);
	}

	private int rewardPoints() {
		// Locks the shared backend state, as every backend read in these tests does. Account 101
		// is the signed-in student, and the cart lookups use the same id.
		synchronized (backend.getState()) {
			return backend.getState().getAccountByUserId("101").getRewardPoints();
		}
	}

	@Test
	public void rewardButtonShowsBalanceAndPointsPerTest() throws Exception {
		home = signIn("student@example.com", "student123", MyPackage.class);
		home.findViewById(R.id.imgbtn_rewardpoint).performClick();
		View popup = popup();
		assertEquals("500 RPs", text(popup, R.id.tvtotalrp));
		popup.findViewById(R.id.llrewardpoints).performClick();
		Dialog points = ShadowDialog.getLatestDialog();
		assertTrue(points.isShowing());
		// no test taken yet
		assertEquals(0, ((ListView) points.findViewById(R.id.listrewardpoint)).getAdapter().getCount());
		points.findViewById(R.id.btncross).performClick();
		assertFalse(points.isShowing());
	}

	@Test
	public void orderTakesRewardPointsAndShowsInHistory() throws Exception {
		RedeemStore store = openStore();
		assertEquals("500 Rewards Points (RP)", text(store, R.id.badge_rewardpoint));
		ViewGroup table = (ViewGroup) store.findViewById(R.id.tbl_redeem);
		assertEquals(2, table.getChildCount());
		assertEquals("Books", text(table.getChildAt(0), R.id.patternName));
		assertEquals("Gadgets", text(table.getChildAt(1), R.id.patternName));
		ViewGroup books = products(store, 0);
		assertEquals("Mathematics Workbook", text(books.getChildAt(0), R.id.tv_productname));
		assertEquals("RP : 150", text(books.getChildAt(1), R.id.tv_rp));

		// Opens the dictionary's details only to check them. The dialog is closed without adding
		// anything.
		books.getChildAt(1).performClick();
		Dialog detail = ShadowDialog.getLatestDialog();
		assertEquals("Science Dictionary", ((TextView) detail.findViewById(R.id.productname)).getText().toString());
		assertEquals("150", ((TextView) detail.findViewById(R.id.tvrewardpoint)).getText().toString());
		detail.findViewById(R.id.btncross).performClick();
		assertEquals("Item added to your Cart", addToCart(books.getChildAt(0)));
		assertEquals("Item added to your Cart", addToCart(books.getChildAt(1)));
		// A product already in the cart is refused, so the count stays at 2.
		assertEquals("Item already exist in your cart", addToCart(books.getChildAt(1)));
		assertEquals("2", text(store, R.id.tvtotalproduct));

		store.findViewById(R.id.imgbtn_cart).performClick();
		View cart = popup();
		assertEquals("2 item added", text(cart, R.id.txt_item_added));
		// The points left after the cart: 500 minus 200 for the workbook minus 150 for the
		// dictionary gives 150.
		assertEquals("150", text(cart, R.id.tvrewardpoint));
		// the workbook out, two dictionaries
		cartRow(cart, 0).findViewById(R.id.btndelete).performClick();
		assertEquals("1 item added", text(cart, R.id.txt_item_added));
		((SeekBar) cartRow(cart, 0).findViewById(R.id.seekBar)).setProgress(2);
		assertEquals("Grand Total : 300", text(cart, R.id.tvgrandtotal));
		assertEquals("200", text(cart, R.id.tvrewardpoint));

		cart.findViewById(R.id.btncheckout).performClick();
		final AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to check Out", alert());
		// The order is sent off the main thread, so the test waits until a newer alert replaces
		// the confirmation.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
		assertEquals("Order submitted successfully", alert());
		assertEquals("Your cart is empty", text(cart, R.id.txt_item_added));
		assertTrue(Constants.DB_CONNECTOR.getAllCartProduct("101").isEmpty());
		assertEquals(200, rewardPoints());
		synchronized (backend.getState()) {
			List<JsonObject> orders = backend.getState().getRedeemRequests();
			assertEquals(1, orders.size());
			assertEquals("2", orders.get(0).get("ProductID").getAsString());
			assertEquals("2", orders.get(0).get("Quantity").getAsString());
			assertEquals("300", orders.get(0).get("RewardPoints").getAsString());
		}
		// The cart is a popup window. The badge is checked after it is dismissed.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		assertEquals("200 Rewards Points (RP)", text(store, R.id.badge_rewardpoint));

		store.findViewById(R.id.btn_back).performClick();
		assertTrue(store.isFinishing());
		home.findViewById(R.id.imgbtn_rewardpoint).performClick();
		View popup = popup();
		assertEquals("200 RPs", text(popup, R.id.tvtotalrp));
		popup.findViewById(R.id.llrewardredeemhistory).performClick();
		RewardHistory history = next(home, RewardHistory.class);
		final ListView list = (ListView) history.findViewById(R.id.listcreditpurchasehistory);
		// The history arrives from the backend on a worker thread. Once the adapter is set, idling
		// lays out its rows.
		waitFor(() -> list.getAdapter() != null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getChildAt(0);
		// A history row shows the product's code and not its name.
		assertEquals("BK-DICT", text(row, R.id.tvproductname));
		assertEquals("2", text(row, R.id.tvqty));
		assertEquals("300", text(row, R.id.tvrewardpoint));
		assertEquals("Pending", text(row, R.id.tvorderstatus));
	}

	@Test
	public void checkoutBeyondTheBalanceIsRefusedAndTheCartCleared() throws Exception {
		RedeemStore store = openStore();
		ViewGroup books = products(store, 0);
		addToCart(books.getChildAt(0));
		addToCart(books.getChildAt(1));
		store.findViewById(R.id.imgbtn_cart).performClick();
		View cart = popup();
		// two workbooks and a dictionary: 550 of 500
		((SeekBar) cartRow(cart, 0).findViewById(R.id.seekBar)).setProgress(2);
		// 2 × 200 + 150 = 550 against 500 leaves −50. The cart shows a negative balance but does
		// not block it until checkout.
		assertEquals("-50", text(cart, R.id.tvrewardpoint));
		cart.findViewById(R.id.btncheckout).performClick();
		assertEquals("Insufficient reward points to purchase this item", alert());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// The refusal changes neither the balance nor the backend's requests.
		assertEquals(500, rewardPoints());
		synchronized (backend.getState()) {
			assertTrue(backend.getState().getRedeemRequests().isEmpty());
		}

		cart.findViewById(R.id.btnclearcart).performClick();
		assertEquals("Your cart is empty", text(cart, R.id.txt_item_added));
		// With the cart empty, the store hides its item count.
		assertEquals(View.GONE, store.findViewById(R.id.tvtotalproduct).getVisibility());
		assertTrue(Constants.DB_CONNECTOR.getAllCartProduct("101").isEmpty());
	}

	@Test
	public void categoryShownAloneAndAllItsProducts() throws Exception {
		RedeemStore store = openStore();
		store.findViewById(R.id.txt_categories).performClick();
		final ListView categories = (ListView) popup().findViewById(R.id.list_grade);
		// Three rows: All Categories first, then Books and Gadgets.
		waitFor(() -> categories.getAdapter() != null && categories.getChildCount() == 3);
		assertEquals("All Categories", text(categories.getChildAt(0), R.id.txt_categorie));
		// Position 2 is Gadgets, so the table keeps only that category.
		categories.performItemClick(categories.getChildAt(2), 2, 2);
		ViewGroup table = (ViewGroup) store.findViewById(R.id.tbl_redeem);
		assertEquals(1, table.getChildCount());
		assertEquals("Gadgets", text(table.getChildAt(0), R.id.patternName));

		table.getChildAt(0).findViewById(R.id.tv_seeall).performClick();
		AllRedeemStores all = next(store, AllRedeemStores.class);
		assertEquals("Category Name: Gadgets", text(all, R.id.tv_categoryname));
		final GridView grid = (GridView) all.findViewById(R.id.grid_package);
		waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 1);
		assertEquals("Scientific Calculator", text(grid.getChildAt(0), R.id.tv_productname));
		assertEquals("RP 900", text(grid.getChildAt(1), R.id.tv_rp));
		// 900 RP for headphones is beyond the 500 the student has
		assertEquals("Insufficient Reward Points to purchase this item", addToCart(grid.getChildAt(1)));
		// A product priced over the balance is refused when it is added, so nothing reaches the
		// local cart.
		assertTrue(Constants.DB_CONNECTOR.getAllCartProduct("101").isEmpty());
		all.findViewById(R.id.btnback).performClick();
		assertTrue(all.isFinishing());
	}
}

/*
 * Drives the student's credit point flows from the home screen and checks the shown balance
 * against the backend's account. buy250 repeats the taps from the credit point button through the
 * plan list to Buy. It returns the payment request the home started for a result. Tests then run
 * the payment screen or build a confirmation themselves and feed the result back with
 * receiveResult. Backend state is read and changed only inside synchronized blocks on it.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixritix.comman.Constants;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * J12 for a student: the home's credit point button shows the balance; more credit points are
 * paid through PayPal, whose stand-in answers unpaid; the purchase history lists the purchases.
 */
public class CreditPointsTest extends AppTestCase {

	private MyPackage home() throws Exception {
		return signIn("student@example.com", "student123", MyPackage.class);
	}

	/**
	 * Credit point button, more credit points, the plan of 250 points, Buy: the PayPal screen
	 * started for request code 1.
	 */
	private static ShadowActivity.IntentForResult buy250(MyPackage home) {
		home.findViewById(R.id.imgbtn_creditpoint).performClick();
		popup().findViewById(R.id.llmorecreditpoints).performClick();
		Dialog dialog = shownDialog(R.id.listcreditpoint);
		ListView list = (ListView) dialog.findViewById(R.id.listcreditpoint);
		// populateItems lays out the rows so getChildAt can reach them; before it the list has no
		// children.
		shadowOf(list).populateItems();
		// Row 1 is the 250 point plan, and ticking its box selects it for Buy.
		list.getChildAt(1).findViewById(R.id.chkbox).performClick();
		dialog.findViewById(R.id.btnbuy).performClick();
		return shadowOf(home).getNextStartedActivityForResult();
	}

	@Test
	public void balanceThenPayPalUnpaidLeavesIt() throws Exception {
		MyPackage home = home();
		home.findViewById(R.id.imgbtn_creditpoint).performClick();
		// The seed balance of 50 shows before any purchase.
		assertEquals("50.0", ((TextView) popup().findViewById(R.id.tvtotalcp)).getText().toString());

		popup().findViewById(R.id.llmorecreditpoints).performClick();
		Dialog dialog = shownDialog(R.id.listcreditpoint);
		assertTrue(dialog instanceof CreditPointDialog);
		ListView list = (ListView) dialog.findViewById(R.id.listcreditpoint);
		shadowOf(list).populateItems();
		assertEquals(3, list.getChildCount());
		assertEquals("Rs 4.49", ((TextView) list.getChildAt(1).findViewById(R.id.tvprice)).getText().toString());
		list.getChildAt(1).findViewById(R.id.chkbox).performClick();
		// One ticked plan at quantity one puts its 250 points in the total.
		assertEquals("250.00", ((TextView) dialog.findViewById(R.id.tvtotalcreditpoint)).getText().toString());
		dialog.findViewById(R.id.btnbuy).performClick();

		ShadowActivity.IntentForResult paypal = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(PaymentActivity.class.getName(), paypal.intent.getComponent().getClassName());
		// The home asks for the payment answer under request code 1.
		assertEquals(1, paypal.requestCode);
		PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, paypal.intent).setup().get();
		// The payment screen finishes at once with RESULT_CANCELED, which the home receives as
		// unpaid.
		assertTrue(payment.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(payment).getResultCode());
		// receiveResult calls the home's onActivityResult, and the idle that follows runs whatever
		// it posted.
		shadowOf(home).receiveResult(paypal.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("50.0", text(home, R.id.badge_creditpoint));
		synchronized (backend.getState()) {
			// The 0 delta compares the double balance exactly: a canceled payment leaves it at 50.
			assertEquals(50, backend.getState().getAccountByEmail("student@example.com").getCreditPoints(), 0);
		}
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp-mdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void quantityMultipliesThePointsAndThePrice() throws Exception {
		MyPackage home = home();
		home.findViewById(R.id.imgbtn_creditpoint).performClick();
		popup().findViewById(R.id.llmorecreditpoints).performClick();
		Dialog dialog = shownDialog(R.id.listcreditpoint);
		ListView list = (ListView) dialog.findViewById(R.id.listcreditpoint);
		shadowOf(list).populateItems();
		list.getChildAt(2).findViewById(R.id.chkbox).performClick();
		list.getChildAt(2).findViewById(R.id.imgbtnadd).performClick();
		// Two taps of add raise the quantity from 1 to 3. The 1500 total means 500 points each,
		// and Rs 23.97 is 3 × Rs 7.99.
		list.getChildAt(2).findViewById(R.id.imgbtnadd).performClick();
		assertEquals("1500.00", ((TextView) dialog.findViewById(R.id.tvtotalcreditpoint)).getText().toString());
		assertEquals("Rs 23.97", ((TextView) dialog.findViewById(R.id.tvtotalprice)).getText().toString());
		// on a phone screen the dialog takes most of its width, and the total shows on one line
		shadowOf(Looper.getMainLooper()).idle();
		// Read after idling, as layout happens then; over 400 pixels at mdpi on a 480dp screen.
		assertTrue(dialog.getWindow().getDecorView().getWidth() > 400);
		assertEquals(1, ((TextView) dialog.findViewById(R.id.tvtotalprice)).getLineCount());
		// the rows' buttons keep their colour to themselves: the store's shelves stay readable
		dialog.dismiss();
		home.findViewById(R.id.imgbtn_search).performClick();
		PackageStore store = next(home, PackageStore.class);
		waitFor(StoreTest::loaded);
		assertTrue(StoreTest.readable(store.findViewById(R.id.tbl_package)));
	}

	@Test
	public void confirmationCreditsOnlyAPaymentTheBackendReceived() throws Exception {
		MyPackage home = home();
		ShadowActivity.IntentForResult paypal = buy250(home);
		// An approved sale response, built by hand as the PayPal SDK's confirmation would carry
		// it.
		JSONObject response = new JSONObject().put("state", "approved").put("id", "PAY-1").put("create_time", "2026-11-06T10:00:00Z").put("intent", "sale");
		JSONObject client = new JSONObject().put("platform", "Android").put("paypal_sdk_version", "2").put("product_name", "PayPal-Android-SDK").put("environment", "mock");
		// Wraps the very payment the home put in its request, so the home reads back the amount it
		// asked for.
		PaymentConfirmation confirmation = new PaymentConfirmation(new JSONObject().put("response", response).put("client", client).put("response_type", "payment"),
				(PayPalPayment) paypal.intent.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT));
		Intent result = new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION, confirmation);

		// PayPal approved, but no payment reached the backend: the order answers unpaid
		((TextView) home.findViewById(R.id.badge_creditpoint)).setText("");
		shadowOf(home).receiveResult(paypal.intent, Activity.RESULT_OK, result);
		// The toast shows as soon as the result arrives, before the backend is asked.
		assertEquals("PaymentConfirmation info received from PayPal", ShadowToast.getTextOfLatestToast());
		waitFor(() -> text(home, R.id.badge_creditpoint).length() > 0);
		// Still 50: without a matching received payment the order is not credited.
		assertEquals("50.0", text(home, R.id.badge_creditpoint));

		// the payment received: 4.49 Rs for 250 points, sent as 60 times the price
		synchronized (backend.getState()) {
			// Records a received payment for user 101, the id the history row below also carries.
			backend.getState().approvePayment("101", "269");
		}
		// A new request is made because the first was consumed; the same confirmation is replayed
		// against it.
		paypal = buy250(home);
		shadowOf(home).receiveResult(paypal.intent, Activity.RESULT_OK, result);
		// 50 + 250 = 300 once the backend finds the received payment.
		waitFor(() -> text(home, R.id.badge_creditpoint).equals("300.0"));
		synchronized (backend.getState()) {
			assertEquals(300, backend.getState().getAccountByEmail("student@example.com").getCreditPoints(), 0);
			// The newest history row is the one this purchase added.
			JsonObject row = backend.getState().getCreditHistory().get(backend.getState().getCreditHistory().size() - 1);
			assertEquals("101", row.get("User_id").getAsString());
			assertEquals("250", row.get("Points_purchased").getAsString());
		}
	}

	@Test
	public void purchaseHistoryListsThePurchases() throws Exception {
		synchronized (backend.getState()) {
			// One purchase row is added before sign-in, so the history the app fetches holds just
			// it.
			JsonObject row = new JsonObject();
			row.addProperty("Balance", "150");
			row.addProperty("Credit_Purchase_id", "802");
			row.addProperty("Points_debit", "0");
			row.addProperty("Points_purchased", "100");
			row.addProperty("Points_value", "119");
			row.addProperty("Purchase_date", "2026-11-04 09:00:00");
			row.addProperty("User_id", "101");
			backend.getState().getCreditHistory().add(row);
		}
		MyPackage home = home();
		home.findViewById(R.id.imgbtn_creditpoint).performClick();
		popup().findViewById(R.id.llpurchasehistory).performClick();
		CreditPurchaseHistory history = next(home, CreditPurchaseHistory.class);
		ListView list = (ListView) history.findViewById(R.id.listcreditpurchasehistory);
		// The adapter is set only when the fetch returns, so its presence marks the list as
		// loaded.
		waitFor(() -> list.getAdapter() != null);
		shadowOf(list).populateItems();
		assertEquals(1, list.getChildCount());
		// The date shows as day, short month and year, without the time.
		assertEquals("04 Nov 2026", ((TextView) list.getChildAt(0).findViewById(R.id.tvdate)).getText().toString());
		assertEquals("150", ((TextView) list.getChildAt(0).findViewById(R.id.tvbalance)).getText().toString());
		// The app also keeps the row in its local database under the user id.
		assertEquals(1, Constants.DB_CONNECTOR.getCreditPurchaseHistory("101").size());
		history.findViewById(R.id.btnback).performClick();
		assertTrue(history.isFinishing());
	}
}

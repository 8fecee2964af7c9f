/*
 * Exercises the store's package detail dialog end to end: buying with credit points, with a
 * discount code, for free, behind a passcode, beyond the balance, taking the sample, sending
 * reviews, and failed downloads. openStore must run first, because it fills the shared home and
 * store fields that find and open use. find searches the store and returns the matching grid row,
 * and open taps that row to get the dialog. Each purchase is then checked on both sides: in the
 * local SQLite tables through query and credits, and on the backend through backendCredits. The
 * failure tests show that nothing is charged or recorded when the buy cannot finish.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ixritix.collection.Package;
import com.ixritix.comman.Constants;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * A package in the store opens its detail dialog: tests and reviews, buying it with credit points,
 * one with a discount code, a free one, one with a passcode, one beyond the balance, its sample,
 * and a download that fails midway.
 */
public class PackageDetailDialogTest extends AppTestCase {

	/**
	 * Set by openStore; the home stays open below the store so that the purchase test can resume
	 * it later.
	 */
	private MyPackage home;
	private PackageStore store;

	/**
	 * From the launcher to the store's search panel.
	 */
	private void openStore() throws Exception {
		home = signIn("student@example.com", "student123", MyPackage.class);
		home.findViewById(R.id.imgbtn_search).performClick();
		store = next(home, PackageStore.class);
		loaded();
		store.findViewById(R.id.imgbtn_search).performClick();
	}

	/**
	 * The store and the dialog show a ProgressDialog while they fetch, so a step counts as
	 * finished only once none is showing.
	 */
	private static void loaded() throws Exception {
		waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
	}

	/**
	 * Searches the store for the package and returns its row.
	 */
	private View find(String packageCode) throws Exception {
		// Searching by the wanted code should bring the package into the grid's rows.
		type(store, R.id.searching_content_field, packageCode);
		store.findViewById(R.id.searching_content_button).performClick();
		loaded();
		GridView grid = ((PullToRefreshGridView) store.findViewById(R.id.all_relavant_package_grid)).getRefreshableView();
		// Only the rows the grid has laid out are scanned, so the package must be among them after
		// the search.
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (((TextView) grid.getChildAt(i).findViewById(R.id.tv_packagecode)).getText().toString().equals(packageCode)) {
				return grid.getChildAt(i);
			}
		}
		// Fails the test directly instead of returning null, so callers never have to check for a
		// missing row.
		throw new AssertionError("the store finds no " + packageCode);
	}

	/**
	 * Taps the package's row: its detail dialog.
	 */
	private Dialog open(String packageCode) throws Exception {
		find(packageCode).performClick();
		// The detail dialog is picked out as the shown dialog that holds the buy button.
		return shownDialog(R.id.btnbuy);
	}

	private static String credits() {
		// This is the local copy of the balance for the student whose local UserID is 101, read as
		// a string so callers parse it.
		return query("SELECT Total_credit_points FROM tbl_Student WHERE UserID = '101'");
	}

	private double backendCredits() {
		// The backend state is read under its own lock, as every other read in these tests does.
		synchronized (backend.getState()) {
			return backend.getState().getAccountByEmail("student@example.com").getCreditPoints();
		}
	}

	@Test
	public void buysPackageWithCreditPoints() throws Exception {
		// Starting balance is 50 credit points on both sides.
		openStore();
		Dialog dialog = open("Science Practice Pack");
		dialog.findViewById(R.id.btn_sg_packtest).performClick();
		final ListView tests = (ListView) dialog.findViewById(R.id.lvpackagetests);
		// The pack lists two tests once its tests tab has loaded them.
		waitFor(() -> tests.getAdapter() != null && tests.getAdapter().getCount() == 2);
		assertEquals("MOT-01", tests.getAdapter().getItem(0));
		assertEquals("30 Credits", ((TextView) dialog.findViewById(R.id.tvpackageprice)).getText().toString());

		dialog.findViewById(R.id.btnbuy).performClick();
		waitFor(() -> showsAlert("Package downloaded successfully"));
		assertFalse(dialog.isShowing());
		// The price of 30 is taken from 50, leaving 20, and the local copy and the backend must
		// agree.
		assertEquals(20, Double.parseDouble(credits()), 0);
		assertEquals(20, backendCredits(), 0);
		// The questions of the pack's two tests, tests 103 and 104, are used to count what was
		// downloaded.
		String questions = "(SELECT Question_id FROM tbl_Test_questions WHERE Test_id IN ('103', '104'))";
		assertEquals("8", query("SELECT COUNT(DISTINCT Question_id) FROM tbl_Question_bank WHERE Question_id IN " + questions));
		// Eight questions with 32 distinct options, i.e. four options each, all landed locally.
		assertEquals("32", query("SELECT COUNT(DISTINCT Question_option_id) FROM tbl_Question_options WHERE Question_id IN " + questions));
		assertEquals("8", query("SELECT COUNT(DISTINCT Question_id) FROM tbl_Question_answer WHERE Question_id IN " + questions));
		assertEquals("q316.png", new File(query("SELECT Question_image_url FROM tbl_Question_image WHERE Question_id = '316'")).getName());
		assertEquals("2", query("SELECT COUNT(DISTINCT Passage_id) FROM tbl_Passage WHERE Passage_id IN ('401', '402')"));
		// Files are unpacked into a folder named by the package id, 2 here, and must not be empty.
		assertTrue(new File(Constants.PACKAGE_PATH + "2/q316.png").length() > 0);
		assertTrue(new File(Constants.PACKAGE_PATH + "2/package2.png").length() > 0);
		assertEquals("true", query("SELECT isSuccess FROM tbl_Student_packages WHERE Package_id = '2'"));

		// bought: the dialog offers it no more, and MyPackage lists it
		dialog = open("Science Practice Pack");
		// A bought package can no longer be bought, and its sample is hidden.
		assertFalse(dialog.findViewById(R.id.btnbuy).isEnabled());
		assertEquals(View.GONE, dialog.findViewById(R.id.btnsample).getVisibility());
		dialog.findViewById(R.id.btncross).performClick();
		store.findViewById(R.id.btn_mypackage).performClick();
		// The home was under the store while the purchase ran, so it is resumed by hand to refresh
		// its badge and list.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);
		assertEquals("20.0", text(home, R.id.badge_creditpoint));
		ListView myPackages = (ListView) home.findViewById(R.id.lv_mypackage);
		assertEquals("Science Practice Pack", myPackages.getAdapter().getItem(0));
	}

	@Test
	public void discountCodeLowersThePrice() throws Exception {
		openStore();
		Dialog dialog = open("Science Practice Pack");
		TextView price = (TextView) dialog.findViewById(R.id.tvpackageprice);
		EditText code = (EditText) dialog.findViewById(R.id.etdiscountcode);
		code.setText("SAVE99");
		dialog.findViewById(R.id.btnapplydiscount).performClick();
		waitFor(() -> showsAlert("Invalid discount code"));
		// The alert is taken away before checking that a rejected code leaves the price at 30.
		message();
		assertEquals("30 Credits", price.getText().toString());

		code.setText("SAVE20");
		dialog.findViewById(R.id.btnapplydiscount).performClick();
		// SAVE20 cuts 30 by 20%, giving 24; the price is polled because the code is checked
		// asynchronously.
		waitFor(() -> price.getText().toString().equals("24 Credits"));
		dialog.findViewById(R.id.btnbuy).performClick();
		waitFor(() -> showsAlert("Package downloaded successfully"));
		// The discounted price is what is charged: 50 - 24 = 26.
		assertEquals(26, Double.parseDouble(credits()), 0);
		assertEquals(26, backendCredits(), 0);
		assertEquals("true", query("SELECT isSuccess FROM tbl_Student_packages WHERE Package_id = '2'"));
	}

	@Test
	public void tooFewCreditPointsIsRefused() throws Exception {
		openStore();
		Dialog dialog = open("Grade 10 Full Mock");
		dialog.findViewById(R.id.btnbuy).performClick();
		// The refusal quotes the price of 80 against the balance of 50.
		waitFor(() -> showsAlert("You do not have enough credit points to get this package. It needs 80 credit points and you have 50."));
		// The dialog stays open and no row for package 3 is written, so nothing was bought.
		assertTrue(dialog.isShowing());
		assertEquals(50, Double.parseDouble(credits()), 0);
		assertEquals(50, backendCredits(), 0);
		assertEquals(null, query("SELECT Package_id FROM tbl_Student_packages WHERE Package_id = '3'"));
	}

	@Test
	public void freePackageCostsNothing() throws Exception {
		openStore();
		Dialog dialog = open("Algebra and Geometry Starter");
		assertEquals("Free", ((TextView) dialog.findViewById(R.id.tvpackageprice)).getText().toString());
		dialog.findViewById(R.id.btnbuy).performClick();
		waitFor(() -> showsAlert("Package downloaded successfully"));
		// A free package leaves the balance of 50 untouched on both sides.
		assertEquals(50, Double.parseDouble(credits()), 0);
		assertEquals(50, backendCredits(), 0);
		assertEquals("true", query("SELECT isSuccess FROM tbl_Student_packages WHERE Package_id = '1'"));
	}

	@Test
	public void passcodeIsAskedThenChecked() throws Exception {
		openStore();
		Dialog dialog = open("Bright Minds Classroom Pack");
		EditText passcode = (EditText) dialog.findViewById(R.id.etpasscode);
		// The passcode field stays hidden until the first buy attempt reveals that one is needed.
		assertEquals(View.GONE, passcode.getVisibility());
		dialog.findViewById(R.id.btnbuy).performClick();
		waitFor(() -> showsAlert("This package needs a passcode. Please enter the passcode that Bright Minds Coaching gave you."));
		message();
		assertEquals(View.VISIBLE, passcode.getVisibility());

		passcode.setText("BM2025");
		dialog.findViewById(R.id.btnbuy).performClick();
		waitFor(() -> showsAlert("The passcode is not valid for this package"));
		message();
		// A wrong passcode stores nothing for package 4.
		assertEquals(null, query("SELECT Package_id FROM tbl_Student_packages WHERE Package_id = '4'"));

		// Only the right passcode on the same dialog completes the purchase.
		passcode.setText("BM2026");
		dialog.findViewById(R.id.btnbuy).performClick();
		waitFor(() -> showsAlert("Package downloaded successfully"));
		assertEquals("true", query("SELECT isSuccess FROM tbl_Student_packages WHERE Package_id = '4'"));
	}

	@Test
	public void sampleIsFree() throws Exception {
		openStore();
		Dialog dialog = open("Science Practice Pack");
		dialog.findViewById(R.id.btnsample).performClick();
		waitFor(() -> showsAlert("Sample downloaded successfully"));
		// After the sample is taken its button is hidden, while the full package can still be
		// bought.
		assertEquals(View.GONE, dialog.findViewById(R.id.btnsample).getVisibility());
		assertTrue(dialog.findViewById(R.id.btnbuy).isEnabled());
		assertEquals(50, backendCredits(), 0);
		// The sample is stored as its own package, id 5, with test 105 holding only two questions,
		// and the full package 2 stays unbought.
		assertEquals("true", query("SELECT isSuccess FROM tbl_Student_packages WHERE Package_id = '5'"));
		assertEquals("105", query("SELECT Test_id FROM tbl_Package_tests WHERE Package_id = '5'"));
		assertEquals("2", query("SELECT COUNT(*) FROM tbl_Test_questions WHERE Test_id = '105'"));
		assertEquals(null, query("SELECT Package_id FROM tbl_Student_packages WHERE Package_id = '2'"));
	}

	@Test
	public void reviewsAreReadAndSent() throws Exception {
		openStore();
		Dialog dialog = open("Science Practice Pack");
		dialog.findViewById(R.id.btn_sg_packreview).performClick();
		final ListView reviews = (ListView) dialog.findViewById(R.id.lvreviews);
		// The pack starts with one review.
		waitFor(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() == 1);

		dialog.findViewById(R.id.btnsendreview).performClick();
		// Sending without a rating is refused with a message before anything reaches the backend.
		assertEquals("Please rate the package", message());
		((RatingBar) dialog.findViewById(R.id.ratingbar_review)).setRating(4);
		((EditText) dialog.findViewById(R.id.etreviewtitle)).setText("Good diagrams");
		((EditText) dialog.findViewById(R.id.etreview)).setText("The light questions helped.");
		dialog.findViewById(R.id.btnsendreview).performClick();
		// The sent review is added to the list, giving two.
		waitFor(() -> reviews.getAdapter().getCount() == 2);
		assertTrue(((TextView) dialog.findViewById(R.id.tvavgrating)).getText().toString().contains("2 reviews"));
		synchronized (backend.getState()) {
			// The backend's review list is filtered by package id to prove the review was stored
			// there too.
			assertEquals(2, backend.getState().getReviews().stream().filter(review -> review.get("PackageID").getAsString().equals("2")).count());
		}
	}

	@Test
	public void unreachableZipLeavesPackageUnbought() throws Exception {
		openStore();
		View row = find("Science Practice Pack");
		// the zip's host is down
		((Package) row.findViewById(R.id.tv_packagecode).getTag()).setPackage_Zip_Url("http://127.0.0.1:1/2.zip");
		row.performClick();
		Dialog dialog = shownDialog(R.id.btnbuy);
		dialog.findViewById(R.id.btnbuy).performClick();
		waitFor(() -> showsAlert("Some problem occur please try again... "));
		// After the failure the buy button is enabled again for a retry.
		assertTrue(dialog.findViewById(R.id.btnbuy).isEnabled());
		assertEquals(50, Double.parseDouble(credits()), 0);
		// A failed download charges nothing on either side and writes no purchase row.
		assertEquals(50, backendCredits(), 0);
		assertEquals(null, query("SELECT Package_id FROM tbl_Student_packages WHERE Package_id = '2'"));
	}

	@Test
	public void stoppedBackendLeavesPackageUnbought() throws Exception {
		openStore();
		Dialog dialog = open("Science Practice Pack");
		// Stopping the backend after the dialog is open makes the buy request itself fail.
		backend.stop();
		dialog.findViewById(R.id.btnbuy).performClick();
		waitFor(() -> showsAlert("Some problem occur please try again... "));
		assertEquals(50, Double.parseDouble(credits()), 0);
		assertEquals(null, query("SELECT Package_id FROM tbl_Student_packages WHERE Package_id = '2'"));
	}
}

/*
 * Checks sign-out for both roles and Login's back key. The student test buys a package so the
 * database holds store data, then signs out through the More popup. Queries then show that only
 * the bought package and its tests survive and that the sync status is cleared. The parent test
 * signs in through LoginParent, waits for ParentHome's progress dialogs to close, and seeds a sync
 * row with raw SQL. It then checks that signing out from the drawer removes that row.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import com.ixritix.parent.UI.LoginParent;
import com.ixritix.parent.UI.ParentHome;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * J19: signing out from the student's More menu and from ParentHome's drawer; Login's back key.
 */
public class SignOutTest extends AppTestCase {

	@Test
	public void studentSignsOutFromTheMoreMenu() throws Exception {
		// The store leaves the packages it listed, their tests and its fetch time; one is bought.
		MyPackage home = buyPackage("Algebra and Geometry Starter");
		// Before sign-out, the store has left tests for package 2 and a sync-status row, so the
		// deletions below are observable.
		assertNotNull(query("SELECT Test_id FROM tbl_Package_tests WHERE Package_id = '2'"));
		assertNotNull(query("SELECT Student_id FROM tbl_PackageSyncStatus"));

		home.findViewById(R.id.imgbtn_more).performClick();
		popup().findViewById(R.id.ll_logout).performClick();

		waitFor(() -> home.isFinishing());
		// The home screen finishes with result code 12 on sign-out, and the test pins that value.
		assertEquals(12, shadowOf(home).getResultCode());
		// Only package 1 remains: group_concat joins all ids, so any other package left behind
		// would show up, for example as "1,2".
		assertEquals("1", query("SELECT group_concat(Package_id) FROM tbl_Package"));
		assertNull(query("SELECT Test_id FROM tbl_Package_tests WHERE Package_id <> '1'"));
		// No test is left that no package references.
		assertNull(query("SELECT Test_id FROM tbl_Test WHERE Test_id NOT IN (SELECT Test_id FROM tbl_Package_tests)"));
		assertNull(query("SELECT Student_id FROM tbl_PackageSyncStatus"));
		// DISTINCT collapses the versions, so a single "0.0" means every exam pattern was reset.
		assertEquals("0.0", query("SELECT group_concat(DISTINCT PackageVersion) FROM tbl_Exam_Pattern"));
	}

	@Test
	public void parentSignsOutFromTheDrawer() throws Exception {
		Login login = launch();
		login.findViewById(R.id.rltapforparent).performClick();
		LoginParent loginParent = next(login, LoginParent.class);
		((EditText) loginParent.findViewById(R.id.ed_login_id)).setText("parent@example.com");
		((EditText) loginParent.findViewById(R.id.ed_password)).setText("parent123");
		loginParent.findViewById(R.id.btn_login).performClick();
		ParentHome home = next(loginParent, ParentHome.class);
		// Waits until no ProgressDialog is showing, so the raw insert below happens after loading
		// finishes.
		waitFor(SignOutTest::loaded);
		execute("INSERT INTO tbl_PackageSyncStatus (Exam_Pattern_id, Student_id) VALUES ('-1', 'null')");

		home.findViewById(R.id.imgbtn_more).performClick();
		// The drawer opens asynchronously, so the button is pressed only once it is shown.
		waitFor(() -> home.findViewById(R.id.ll_logout).isShown());
		home.findViewById(R.id.ll_logout).performClick();

		assertTrue(home.isFinishing());
		// Only ParentHome closes; LoginParent stays open behind it.
		assertFalse(loginParent.isFinishing());
		assertNull(query("SELECT Student_id FROM tbl_PackageSyncStatus"));
	}

	@Test
	public void backKeyOnLoginClosesTheApp() throws Exception {
		Login login = launch();

		login.onBackPressed();

		assertTrue(login.isFinishing());
	}

	/**
	 * Whether the screen's loading progress is gone.
	 */
	private static boolean loaded() {
		// Any ProgressDialog that is still showing means the screen is loading; when none is shown
		// at all, the method returns true.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ProgressDialog && dialog.isShowing()) {
				return false;
			}
		}
		return true;
	}

	private static void execute(String sql) {
		// Opens its own read-write handle on the app's database file and closes it in finally, so
		// the handle is not held while the app uses the file.
		SQLiteDatabase database = SQLiteDatabase.openDatabase(DATABASE, null, SQLiteDatabase.OPEN_READWRITE);
		try {
			database.execSQL(sql);
		} finally {
			database.close();
		}
	}
}

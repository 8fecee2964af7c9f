package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import com.ixritix.parent.UI.LoginParent;
import com.ixritix.parent.UI.ParentHome;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J19: signing out from the student's More menu and from ParentHome's drawer; Login's back key.
 */
public class SignOutTest extends AppTestCase {

	@Test
	public void studentSignsOutFromTheMoreMenu() throws Exception {
		MyPackage home = signIn("student@example.com", "student123", MyPackage.class);
		// What browsing the store leaves: a package seen but not bought, with its test, a bought
		// one, the time of the list's fetch and the exam patterns' package versions.
		execute("INSERT INTO tbl_Package (Package_id, isCustom, isDownloaded) VALUES ('11', '0', 0), ('12', '0', 1)");
		execute("INSERT INTO tbl_Student_packages (Student_id, Package_id) VALUES ('501', '12')");
		execute("INSERT INTO tbl_Package_tests (Package_id, Test_id, Test_type) VALUES ('11', '21', 'Test')");
		execute("INSERT INTO tbl_Test (Test_id) VALUES ('21')");
		execute("INSERT INTO tbl_PackageSyncStatus (Exam_Pattern_id, Student_id) VALUES ('-1', '501')");
		execute("UPDATE tbl_Exam_Pattern SET PackageVersion = '2'");
		home.startActivityForResult(new Intent(home, PackageStore.class), 1);
		PackageStore store = next(home, PackageStore.class);
		waitFor(SignOutTest::loaded);

		store.findViewById(R.id.imgbtn_more).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_logout).performClick();

		waitFor(() -> store.isFinishing());
		assertEquals(12, shadowOf(store).getResultCode());
		assertEquals("12", query("SELECT group_concat(Package_id) FROM tbl_Package"));
		assertNull(query("SELECT Package_id FROM tbl_Package_tests"));
		assertNull(query("SELECT Test_id FROM tbl_Test"));
		assertNull(query("SELECT Student_id FROM tbl_PackageSyncStatus"));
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
		waitFor(SignOutTest::loaded);
		execute("INSERT INTO tbl_PackageSyncStatus (Exam_Pattern_id, Student_id) VALUES ('-1', 'null')");

		home.findViewById(R.id.imgbtn_more).performClick();
		waitFor(() -> home.findViewById(R.id.ll_logout).isShown());
		home.findViewById(R.id.ll_logout).performClick();

		assertTrue(home.isFinishing());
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
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ProgressDialog && dialog.isShowing()) {
				return false;
			}
		}
		return true;
	}

	private static void execute(String sql) {
		SQLiteDatabase database = SQLiteDatabase.openDatabase(DATABASE, null, SQLiteDatabase.OPEN_READWRITE);
		try {
			database.execSQL(sql);
		} finally {
			database.close();
		}
	}
}

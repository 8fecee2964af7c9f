package com.ixritix.UI.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;

import backend.BackendServer;

import com.ixritix.comman.Constants;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Base of the app's tests: each test starts clean (no database, no downloaded packages) against a
 * fresh backend replacement that webservice.url points the app at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected static final String DATABASE = "/data/data/com.ixritix.UI.mobile/databases/iCompeteDataBase.sqlite";

	protected BackendServer backend;

	@Before
	public void startClean() throws Exception {
		new File(DATABASE).delete();
		deleteAll(new File("data"));
		if (Constants.DB_CONNECTOR != null) {
			Constants.DB_CONNECTOR.close();
			Constants.DB_CONNECTOR = null;
		}
		// An installed app is signed; Login logs the signatures' hashes.
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.ixritix.UI.mobile");
		info.signatures = new Signature[] { new Signature("0a") };
		backend = BackendServer.start(0);
		System.setProperty("webservice.url", backend.getUrl());
	}

	@After
	public void stopBackend() {
		backend.stop();
		System.clearProperty("webservice.url");
	}

	private static void deleteAll(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteAll(child);
			}
		}
		file.delete();
	}

	/**
	 * The first column of the query's first row in the app's database, or null when it has no row.
	 */
	protected static String query(String sql, String... args) {
		SQLiteDatabase database = SQLiteDatabase.openDatabase(DATABASE, null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor cursor = database.rawQuery(sql, args)) {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			database.close();
		}
	}

	/**
	 * Whether the latest alert dialog is showing with this message.
	 */
	protected static boolean showsAlert(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
	}

	/**
	 * Runs the main looper until the condition holds, giving the app's worker threads time.
	 */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/**
	 * From the launcher: the splash screen syncs and opens Login.
	 */
	protected static Login launch() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		return next(splash, Login.class);
	}

	/**
	 * From the launcher, signs in on Login with the email and password and returns the screen that
	 * Login opens.
	 */
	protected static <T extends Activity> T signIn(String email, String password, Class<T> type) throws Exception {
		Login login = launch();
		((EditText) login.findViewById(R.id.ed_login_id)).setText(email);
		((EditText) login.findViewById(R.id.ed_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		return next(login, type);
	}

	/**
	 * Waits until the activity starts another one, then creates and shows that one.
	 */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (!intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("started " + intent.getComponent().getClassName());
		}
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		controller.setup();
		return controller.get();
	}
}

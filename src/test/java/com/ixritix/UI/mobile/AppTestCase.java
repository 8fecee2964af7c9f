/*
 * Gives every app test a clean start and helpers that drive screens the way a user would.
 * startClean deletes the database and the data folder and drops the shared database connector. It
 * sets an installed signature and the seen first-run flag, then starts a new backend whose URL
 * goes into webservice.url; stopBackend undoes both. The helpers wait for worker threads by idling
 * the main looper in a polling loop, follow started activities with next, and find rows in popups
 * and dialogs. Screens are chained: launch, signIn and getPackage each hand one screen to next,
 * which builds the one it started.
 */
package com.ixritix.UI.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ixritix.comman.Constants;
import com.ixritix.parent.UI.LoginParent;
import com.ixritix.parent.UI.ParentHome;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Base of the app's tests: each test starts clean (no database, no downloaded packages) against a
 * fresh backend replacement that webservice.url points the app at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/**
	 * Path of the app's SQLite file in the test file system; startClean deletes it and query opens
	 * it read-only.
	 */
	protected static final String DATABASE = "/data/data/com.ixritix.UI.mobile/databases/iCompeteDataBase.sqlite";

	/**
	 * Started anew in each startClean and stopped in stopBackend; subclasses read and change its
	 * state inside synchronized blocks on it.
	 */
	protected BackendServer backend;

	@Before
	public void startClean() throws Exception {
		// Deleting the file and the data folder first means no test sees rows or downloads left by
		// an earlier one.
		new File(DATABASE).delete();
		deleteAll(new File("data"));
		// The connector is static and outlives a test; closing and clearing it makes the app open
		// a new one on the new file rather than keep the deleted one.
		if (Constants.DB_CONNECTOR != null) {
			Constants.DB_CONNECTOR.close();
			Constants.DB_CONNECTOR = null;
		}
		// An installed app is signed; Login logs the signatures' hashes.
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.ixritix.UI.mobile");
		// The package info is changed in place, so the package manager hands this signature to
		// Login.
		info.signatures = new Signature[] { new Signature("0a") };
		// The first-run help was seen on an earlier start; MyPackageTest starts without it.
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putBoolean("BOOL_ONE_TIME", false).commit();
		backend = BackendServer.start(0);
		// The app finds the backend only through this property, read from the started server
		// rather than fixed.
		System.setProperty("webservice.url", backend.getUrl());
	}

	@After
	public void stopBackend() {
		backend.stop();
		// Clearing the property keeps a later test from reaching a stopped backend if its
		// startClean fails before setting it.
		System.clearProperty("webservice.url");
	}

	/**
	 * Depth first, because File.delete removes only empty folders; a missing path gives null
	 * children and a delete that does nothing.
	 */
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
		// Opened per call and closed in finally, so no handle stays open on the file that
		// startClean deletes next.
		SQLiteDatabase database = SQLiteDatabase.openDatabase(DATABASE, null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor cursor = database.rawQuery(sql, args)) {
			// getString reads the first column as text whatever its type, so a count comes back as
			// a string such as "19".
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
		// String.valueOf turns a null message into "null", which compares unequal instead of
		// throwing; a dismissed dialog also gives false.
		return dialog != null && dialog.isShowing() && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
	}

	/**
	 * Runs the main looper until the condition holds, giving the app's worker threads time.
	 */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls for at most 30 seconds. Each round first runs pending main-thread work, so results
		// a worker posted are delivered before the condition is checked.
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// The short sleep gives worker threads time to run between rounds.
			Thread.sleep(20);
		}
	}

	/**
	 * The latest dialog on screen that holds the view (Login's board popup may come up at any
	 * time after Login opened).
	 */
	protected static Dialog shownDialog(int viewId) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// Walks from the newest dialog back, so a later dialog wins over an older one still
		// showing the same id.
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(viewId) != null) {
				return dialogs.get(i);
			}
		}
		throw new AssertionError("no dialog on screen holds that view");
	}

	/**
	 * From the launcher: the splash screen syncs and opens Login.
	 */
	protected static Login launch() throws Exception {
		// setup takes the splash through create, start and resume; next then waits for it to start
		// Login.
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
		// next throws if Login starts a screen other than type, so a failed sign-in shows as a
		// wrong class.
		return next(login, type);
	}

	/**
	 * From the launcher, Login's parent link, then signs in on LoginParent: the parent's home.
	 */
	protected static ParentHome signInParent(String email, String password) throws Exception {
		Login login = launch();
		login.findViewById(R.id.rltapforparent).performClick();
		LoginParent loginParent = next(login, LoginParent.class);
		type(loginParent, R.id.ed_login_id, email);
		type(loginParent, R.id.ed_password, password);
		loginParent.findViewById(R.id.btn_login).performClick();
		return next(loginParent, ParentHome.class);
	}

	/**
	 * From the launcher, signs the seed student in and gets the package as a user does: the
	 * store's search, the package's row, its detail dialog's buy button. Returns the home, back in
	 * front and listing the package.
	 */
	protected static MyPackage buyPackage(String packageCode) throws Exception {
		return getPackage(packageCode, R.id.btnbuy, "Package downloaded successfully");
	}

	/**
	 * As buyPackage, but gets the package's sample (the detail dialog's sample button).
	 */
	protected static MyPackage samplePackage(String packageCode) throws Exception {
		return getPackage(packageCode, R.id.btnsample, "Sample downloaded successfully");
	}

	private static MyPackage getPackage(String packageCode, int button, String answer) throws Exception {
		// Always the seed student's account, whatever package is asked for.
		MyPackage home = signIn("student@example.com", "student123", MyPackage.class);
		home.findViewById(R.id.imgbtn_search).performClick();
		PackageStore store = next(home, PackageStore.class);
		// Waits out the store's progress dialog, so the search is not typed while the first load
		// is running.
		waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
		store.findViewById(R.id.imgbtn_search).performClick();
		type(store, R.id.searching_content_field, packageCode);
		store.findViewById(R.id.searching_content_button).performClick();
		GridView grid = ((PullToRefreshGridView) store.findViewById(R.id.all_relavant_package_grid)).getRefreshableView();
		// Done when the first cell shows exactly the searched code; only that first cell is
		// tapped.
		waitFor(() -> grid.getChildCount() > 0 && ((TextView) grid.getChildAt(0).findViewById(R.id.tv_packagecode)).getText().toString().equals(packageCode));
		grid.getChildAt(0).performClick();
		// The detail dialog is found by its buy button, which both paths share; button then picks
		// which of its buttons to tap.
		shownDialog(R.id.btnbuy).findViewById(button).performClick();
		waitFor(() -> showsAlert(answer));
		// Closing the success alert keeps later showsAlert and message calls from seeing it.
		message();
		store.findViewById(R.id.btn_mypackage).performClick();
		// The home's controller is not driven here, so its onResume is called directly to reload
		// its list.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);
		return home;
	}

	/**
	 * Waits until the activity starts another one, then creates and shows that one.
	 */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
		// peek leaves the intent in place; getNextStartedActivity then consumes it, so a later
		// call waits for a new start.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Compares full class names, so a screen with the same simple name in another package
		// still fails.
		if (!intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("started " + intent.getComponent().getClassName());
		}
		// Built from the very intent the app started, so its extras reach the new screen.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		controller.setup();
		return controller.get();
	}

	/**
	 * The row that shows the text in the list with that id of the popup window shown last,
	 * scrolled into view as a user scrolls to it.
	 */
	protected static View popupRow(int listId, String text) {
		// Idling first lets a popup that was just asked for join the window list.
		shadowOf(Looper.getMainLooper()).idle();
		String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
		// Looks from the newest window back, skips hidden ones, and uses the first shown window
		// that holds the list.
		for (int i = names.length - 1; i >= 0; i--) {
			View root = WindowManagerGlobal.getInstance().getRootView(names[i]);
			ListView list = root.isShown() ? (ListView) root.findViewById(listId) : null;
			if (list != null) {
				// Checks the rows on screen, then selects the next position to scroll and checks
				// again. position runs up to getCount, so every row has been brought into view
				// once before giving up; in a list of 5 with 3 rows showing, setSelection(4)
				// reaches the last.
				for (int position = 0; ; position++) {
					for (int row = 0; row < list.getChildCount(); row++) {
						if (showsText(list.getChildAt(row), text)) {
							return list.getChildAt(row);
						}
					}
					if (position == list.getCount()) {
						throw new AssertionError("the popup shows no row " + text);
					}
					list.setSelection(position);
					shadowOf(Looper.getMainLooper()).idle();
				}
			}
		}
		throw new AssertionError("no popup shows the list");
	}

	/**
	 * Taps the row that shows the text in the list of the popup window shown last.
	 */
	protected static void pick(int listId, String text) {
		View row = popupRow(listId, text);
		// popupRow returns a direct child of the ListView, so its parent is the list.
		ListView list = (ListView) row.getParent();
		int position = list.getPositionForView(row);
		// Passing the row's own position and id runs the list's item click listener as a tap
		// would.
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * True if any TextView in the tree shows exactly the text. A label split over several views
	 * matches none of them.
	 */
	private static boolean showsText(View view, String text) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString().equals(text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (showsText(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Taps outside the popup window shown last, which closes it.
	 */
	protected static void tapOutsidePopup() {
		String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
		for (int i = names.length - 1; i >= 0; i--) {
			View root = WindowManagerGlobal.getInstance().getRootView(names[i]);
			// Only a shown popup window's decor view counts; dialogs and activity windows are
			// passed over.
			if (root.isShown() && root.getClass().getName().equals("android.widget.PopupWindow$PopupDecorView")) {
				// The popup is sent an outside-touch event, and the looper is idled so its closing
				// takes effect before returning.
				root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no popup shows");
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * The content of the popup window shown last.
	 */
	protected static View popup() {
		shadowOf(Looper.getMainLooper()).idle();
		// Uses the record of the last PopupWindow, unlike popupRow, which scans the shown windows.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The message of the dialog shown last, which is then closed.
	 */
	protected static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Throws if the last alert is already closed, so a message cannot be read twice.
		if (!dialog.isShowing()) {
			throw new AssertionError("no dialog shows");
		}
		// Dismissed before its message is read, so the next step starts with no alert showing.
		dialog.dismiss();
		return shadowOf(dialog).getMessage().toString();
	}

	/**
	 * Waits until a dialog other than the given one and other than a progress dialog shows, as
	 * the answer of a worker thread.
	 */
	protected static AlertDialog answer(final AlertDialog before) throws Exception {
		waitFor(() -> {
			AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
			// before is compared by identity, so the same dialog shown again does not count;
			// ProgressDialog is an AlertDialog too, hence its exclusion.
			return latest != null && latest != before && !(latest instanceof ProgressDialog) && latest.isShowing();
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}

/*
 * Drives the package store the way a student does, starting from a signed-in home through
 * openStore, and checks it on screen, in the database and in the backend's state. The static
 * helpers read the screen: loaded tells when the loading dialogs are gone, shelves and readable
 * walk the rows of the tbl_package table, and pull fires the pull-to-refresh listener by
 * reflection. Tests that need more data change the backend's State before openStore, so the store
 * finds that data at its first fetch.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import backend.State;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixritix.comman.Constants;
import com.ixritix.customview.CustomizeDialog;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * J4: the student's package store, from the home's store button: packages per exam pattern from
 * the backend, the exam pattern, grade, year and relevance filters, pull for more exam patterns,
 * an exam pattern's web page and "see all".
 */
public class StoreTest extends AppTestCase {

	/**
	 * Whether no loading dialog (the store's progress dialog, the parent's and see-all's custom
	 * one) shows.
	 */
	static boolean loaded() {
		// getShownDialogs also keeps dialogs that have since closed, so each one is also checked
		// with isShowing. Other dialog kinds, such as the package detail, never count as loading.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if ((dialog instanceof ProgressDialog || dialog instanceof CustomizeDialog) && dialog.isShowing()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The store's rows as shown: "exam pattern: package, package; exam pattern: ...".
	 */
	static String shelves(View table) {
		StringBuilder shown = new StringBuilder();
		for (int row = 0; row < ((ViewGroup) table).getChildCount(); row++) {
			View shelf = ((ViewGroup) table).getChildAt(row);
			// Rows are joined by "; ", and each row starts with its pattern name and a colon, so
			// an empty table yields "" and a shelf without tiles ends at its colon.
			shown.append(row == 0 ? "" : "; ").append(((TextView) shelf.findViewById(R.id.patternName)).getText()).append(":");
			ViewGroup tiles = (ViewGroup) shelf.findViewById(R.id.tablerow);
			for (int tile = 0; tile < tiles.getChildCount(); tile++) {
				// The first tile follows the colon after a space and later ones follow ", ", so
				// two tiles A and B give "Name: A, B".
				shown.append(tile == 0 ? " " : ", ").append(((TextView) tiles.getChildAt(tile).findViewById(R.id.tv_packagecode)).getText());
			}
		}
		return shown.toString();
	}

	/**
	 * Whether each shelf's header (exam pattern name and "See all") shows in a colour other than
	 * its shelf's, on a shelf not filled with the Details buttons' colour.
	 */
	static boolean readable(View table) {
		for (int row = 0; row < ((ViewGroup) table).getChildCount(); row++) {
			View shelf = ((ViewGroup) table).getChildAt(row);
			// The shelf body's background is cast to GradientDrawable, and the default colour of
			// its colour state list is the shelf colour compared below.
			int colour = ((GradientDrawable) shelf.findViewById(R.id.lin_body).getBackground()).getColor().getDefaultColor();
			// A shelf fails if its body uses Constants.HEADER_COLOR or if either header text has
			// exactly the body's colour. The loop stops at the first failing shelf, and a table
			// with no rows counts as readable.
			if (colour == Constants.HEADER_COLOR || ((TextView) shelf.findViewById(R.id.patternName)).getCurrentTextColor() == colour
					|| ((TextView) shelf.findViewById(R.id.tv_seeall)).getCurrentTextColor() == colour) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The package codes a grid of packages shows, joined by ", ".
	 */
	static String grid(AdapterView<?> grid) {
		Adapter adapter = grid.getAdapter();
		StringBuilder shown = new StringBuilder();
		for (int position = 0; position < adapter.getCount(); position++) {
			CharSequence code = ((TextView) adapter.getView(position, null, grid).findViewById(R.id.tv_packagecode)).getText();
			if (code.length() > 0) {
				shown.append(shown.length() == 0 ? "" : ", ").append(code);
			}
		}
		return shown.toString();
	}

	/**
	 * Pulls the pull-to-refresh view: its refresh listener runs as when the user lets it go.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	static void pull(View view) throws Exception {
		// Both listeners are private fields of PullToRefreshBase, so they are read by reflection,
		// and the view passed in must be a PullToRefreshBase for get to work.
		Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
		Field listener2 = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		listener.setAccessible(true);
		listener2.setAccessible(true);
		// A plain OnRefreshListener is used when set; otherwise the OnRefreshListener2 is told of
		// a pull up. One of the two must therefore be set.
		if (listener.get(view) != null) {
			((PullToRefreshBase.OnRefreshListener) listener.get(view)).onRefresh((PullToRefreshBase) view);
		} else {
			((PullToRefreshBase.OnRefreshListener2) listener2.get(view)).onPullUpToRefresh((PullToRefreshBase) view);
		}
	}

	/**
	 * Puts a store package like the backend's package "7" (Reasoning Warm-up: free, Bright Minds
	 * Coaching, Logical Reasoning) into the backend under another id, name and exam pattern.
	 */
	static void addPackage(State state, String id, String code, String examPatternId) {
		// deepCopy leaves the backend's package 7 itself unchanged while the copy gets the new id,
		// code and pattern.
		JsonObject pack = state.getPackage("7").deepCopy();
		pack.addProperty("Package_id", id);
		pack.addProperty("Package_code", code);
		pack.addProperty("Exam_Pattern_id", examPatternId);
		// Downloads starts at 0, so the copy carries none of package 7's download count.
		pack.addProperty("Downloads", 0);
		state.getPackages().add(pack);
	}

	/**
	 * Signs the student in and opens the store with the home's store button.
	 */
	static PackageStore openStore() throws Exception {
		MyPackage home = signIn("student@example.com", "student123", MyPackage.class);
		home.findViewById(R.id.imgbtn_search).performClick();
		PackageStore store = next(home, PackageStore.class);
		// The store opens from the home's imgbtn_search button. waitFor then holds until loaded is
		// true, so callers see the first fetch already drawn.
		waitFor(StoreTest::loaded);
		return store;
	}

	@Test
	public void studentSeesThePackagesOfEachExamPattern() throws Exception {
		PackageStore store = openStore();
		View table = store.findViewById(R.id.tbl_package);

		// The student's own exam pattern, Secondary School, comes first and Engineering Entrance
		// follows. Packages keep the order the store gives them when no relevance is chosen.
		assertEquals("Secondary School: Algebra and Geometry Starter, Science Practice Pack, Grade 10 Full Mock, Bright Minds Classroom Pack; "
				+ "Engineering Entrance: Physics Entrance Drill, Reasoning Warm-up", shelves(table));
		assertTrue(readable(table));
		ViewGroup tiles = (ViewGroup) table.findViewById(R.id.tablerow);
		// The free first tile shows "Free" instead of a price, while the second shows its price
		// with two decimals and its provider's name.
		assertEquals("Free", ((TextView) tiles.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
		assertEquals("30.00", ((TextView) tiles.getChildAt(1).findViewById(R.id.tv_price)).getText().toString());
		assertEquals("Summit Tutorials", ((TextView) tiles.getChildAt(1).findViewById(R.id.tv_subscribername)).getText().toString());
		// the store packages of both exam patterns, not the sample; the providers' package counts
		// from the backend, which name the exam patterns the store shows
		assertEquals("1,2,3,4,6,7", query("SELECT group_concat(Package_id) FROM tbl_Package"));
		assertEquals(String.valueOf(backend.getState().getPackages().size() - 1), query("SELECT sum(PublishedCount) FROM tbl_SubscriberAndExamPattern"));
		// There is one sync status row per exam pattern the first load fetched: patterns 1 and 3,
		// the two shelves shown.
		assertEquals("1,3", query("SELECT group_concat(Exam_Pattern_id) FROM tbl_PackageSyncStatus"));

		// The second tile is Science Practice Pack. Tapping it opens the detail dialog and records
		// package 2 in Constants.SELECTED_PACKAGE_ID.
		tiles.getChildAt(1).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof PackageDetailDialog);
		assertEquals("2", Constants.SELECTED_PACKAGE_ID);
	}

	@Test
	public void examPatternGradeAndYearFilterThePackages() throws Exception {
		PackageStore store = openStore();
		View table = store.findViewById(R.id.tbl_package);

		// Each filter opens a popup list with the id list_grade. The empty txt_tick shows
		// Engineering Entrance is not yet the current choice before it is picked.
		store.findViewById(R.id.sp_exampattern).performClick();
		assertEquals("", ((TextView) popupRow(R.id.list_grade, "Engineering Entrance").findViewById(R.id.txt_tick)).getText().toString());
		pick(R.id.list_grade, "Engineering Entrance");
		waitFor(StoreTest::loaded);
		assertEquals("Engineering Entrance: Physics Entrance Drill, Reasoning Warm-up", shelves(table));
		// a pattern without grades hides the grade and leaves the year alone
		assertEquals(View.GONE, store.findViewById(R.id.sp_grade).getVisibility());
		assertTrue(store.findViewById(R.id.sp_year).isShown());
		assertEquals("Year", text(store, R.id.sp_year));

		store.findViewById(R.id.sp_exampattern).performClick();
		pick(R.id.list_grade, "Secondary School");
		waitFor(StoreTest::loaded);
		store.findViewById(R.id.sp_grade).performClick();
		pick(R.id.list_grade, "Grade 11");
		waitFor(StoreTest::loaded);
		// No Secondary School package is for Grade 11, so the table has no rows at all and shelves
		// gives "". The year remains unset.
		assertEquals("", shelves(table));
		assertEquals("Grade 11", text(store, R.id.sp_grade));
		assertEquals("Year", text(store, R.id.sp_year));
		store.findViewById(R.id.sp_grade).performClick();
		pick(R.id.list_grade, "Grade 10");
		waitFor(StoreTest::loaded);
		assertEquals("Secondary School: Algebra and Geometry Starter, Science Practice Pack, Grade 10 Full Mock, Bright Minds Classroom Pack",
				shelves(table));

		store.findViewById(R.id.sp_year).performClick();
		// With Grade 10 kept, 2025 empties the table and 2026 brings the four packages back, so
		// the year narrows the grade's result instead of replacing it.
		pick(R.id.list_grade, "2025");
		waitFor(StoreTest::loaded);
		assertEquals("", shelves(table));
		assertEquals("Grade 10", text(store, R.id.sp_grade));
		store.findViewById(R.id.sp_year).performClick();
		pick(R.id.list_grade, "2026");
		waitFor(StoreTest::loaded);
		assertEquals("Secondary School: Algebra and Geometry Starter, Science Practice Pack, Grade 10 Full Mock, Bright Minds Classroom Pack",
				shelves(table));
		// each filter asked the backend once: grade 11, grade 10, then grade 10 in 2025 and 2026
		assertEquals("1:2:null 1:1:null 1:1:1 1:1:2", query("SELECT group_concat(Exam_Pattern_id || ':' || Grade_id || ':' || Year_id, ' ') "
				+ "FROM tbl_PackageSyncStatus WHERE Grade_id != 'null'"));
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp-mdpi")
	public void relevanceOrdersThePackages() throws Exception {
		// The fixed 480 by 800 mdpi window gives the layout real sizes, which the
		// visible-rectangle and touch checks below depend on.
		PackageStore store = openStore();
		View table = store.findViewById(R.id.tbl_package);

		// the button shows within the window, and a tap on it opens its popup
		Rect shown = new Rect();
		// getGlobalVisibleRect is false when the button is clipped out completely. The width and
		// right-edge check then proves it lies inside the decor view, with the rectangle printed
		// if it fails.
		assertTrue(store.findViewById(R.id.tvrelevance).getGlobalVisibleRect(shown));
		assertTrue(shown.toString(), shown.width() > 0 && shown.right <= store.getWindow().getDecorView().getWidth());
		long now = SystemClock.uptimeMillis();
		// A real down and up at the button's centre are sent through the decor view, which proves
		// a touch there reaches the button, something performClick would bypass.
		store.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
		store.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
		pick(R.id.lstrelevance, "Top Rated");
		waitFor(StoreTest::loaded);
		// Top Rated moves Science Practice Pack ahead of Algebra and Geometry Starter; only the
		// start of the text is checked.
		assertTrue(shelves(table), shelves(table).startsWith("Secondary School: Science Practice Pack, Algebra and Geometry Starter,"));

		store.findViewById(R.id.tvrelevance).performClick();
		pick(R.id.lstrelevance, "Top Downloaded");
		waitFor(StoreTest::loaded);
		// Top Downloaded keeps the Secondary School order but swaps the Engineering Entrance pair,
		// putting Reasoning Warm-up first.
		assertEquals("Secondary School: Algebra and Geometry Starter, Science Practice Pack, Grade 10 Full Mock, Bright Minds Classroom Pack; "
				+ "Engineering Entrance: Reasoning Warm-up, Physics Entrance Drill", shelves(table));
	}

	@Test
	public void pullLoadsMoreExamPatterns() throws Exception {
		State state = backend.getState();
		// Pattern 4 is a deep copy of pattern 3's master row with a new id and name, so it needs
		// no other fields of its own.
		JsonObject banking = state.getMasterRow("Exam_Pattern", "Exam_Pattern_id", "3").deepCopy();
		banking.addProperty("Exam_Pattern_id", "4");
		banking.addProperty("Exam_Pattern_name", "Banking Aptitude");
		state.getMasterRows("Exam_Pattern").add(banking);
		addPackage(state, "21", "Banking Basics", "4");
		// Package 22 is the only package of pattern 2, the pattern that shows up only after the
		// pull.
		addPackage(state, "22", "Senior Science Set", "2");
		PackageStore store = openStore();
		View table = store.findViewById(R.id.tbl_package);
		// three exam patterns at first: the student's own and two more
		assertEquals("Secondary School: Algebra and Geometry Starter, Science Practice Pack, Grade 10 Full Mock, Bright Minds Classroom Pack; "
				+ "Banking Aptitude: Banking Basics; Engineering Entrance: Physics Entrance Drill, Reasoning Warm-up", shelves(table));

		// The refresh listener runs directly, as on a release, but the table fills asynchronously,
		// so the next line waits for the new shelf's name.
		pull(store.findViewById(R.id.scr_pckg));

		waitFor(() -> shelves(table).contains("Senior Secondary Science"));
		// The new shelf is appended after the three already shown rather than replacing them.
		assertTrue(shelves(table).endsWith("; Senior Secondary Science: Senior Science Set"));
		// Exactly one sync status row for pattern 2 shows the pull fetched it once.
		assertEquals("1", query("SELECT count(*) FROM tbl_PackageSyncStatus WHERE Exam_Pattern_id = '2'"));
	}

	@Test
	public void examPatternWebPageAndSeeAll() throws Exception {
		// The web address is put on the backend's master row before the store opens, so the synced
		// pattern carries it.
		backend.getState().getMasterRow("Exam_Pattern", "Exam_Pattern_id", "1").addProperty("WebUrl", "http://secondary-school.example/");
		PackageStore store = openStore();
		View shelf = ((ViewGroup) store.findViewById(R.id.tbl_package)).getChildAt(0);

		// Tapping the pattern name opens WebUrl, which must have loaded that address. Its refresh
		// and history buttons are pressed, then its back button must finish it.
		shelf.findViewById(R.id.patternName).performClick();
		WebUrl web = next(store, WebUrl.class);
		assertEquals("http://secondary-school.example/", shadowOf((WebView) web.findViewById(R.id.weburl)).getLastLoadedUrl());
		web.findViewById(R.id.imgbtnrefresh).performClick();
		web.findViewById(R.id.imgbtbackwordhis).performClick();
		web.findViewById(R.id.imgbtforwordhis).performClick();
		web.findViewById(R.id.btnback).performClick();
		assertTrue(web.isFinishing());

		shelf.findViewById(R.id.tv_seeall).performClick();
		// peekNextStartedActivity reads the started intent without removing it from the queue.
		// next can therefore still pick up AllPackages, and the intent's WEBURL extra is kept for
		// the last check.
		Intent seeAll = shadowOf(store).peekNextStartedActivity();
		AllPackages all = next(store, AllPackages.class);
		waitFor(StoreTest::loaded);
		assertEquals("Secondary School", text(all, R.id.tv_exampatternheader));
		assertEquals("Grade : Grade", text(all, R.id.tv_grade));
		// See all reports the shelf's four packages and leaves pattern 1 in
		// Constants.EXAMPATTERNID.
		assertEquals("4 Record Found", text(all, R.id.tv_totalrecords));
		assertEquals("1", Constants.EXAMPATTERNID);
		all.findViewById(R.id.tv_exampatternheader).performClick();
		// The AllPackages header opens WebUrl with, under the extra URL, the same address the
		// store passed on as WEBURL.
		assertEquals(seeAll.getStringExtra("WEBURL"), next(all, WebUrl.class).getIntent().getStringExtra("URL"));
	}
}

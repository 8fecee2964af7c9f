/*
 * Checks what a signed-in parent sees of the store. This covers the recommended tiles on
 * ParentHome, the per-provider package counts kept in tbl_SubscriberAndExamPattern and refetched
 * only after a day, and the store tab with its exam-pattern filter, see-all screen and search.
 * Screens are read through StoreTest's loaded and shelves helpers and the shared query helper.
 * Each step that reloads data is followed by a wait for loading to end.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixritix.parent.UI.ParentHome;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * J4 for a parent: the packages recommended for the children on ParentHome's home tab, the
 * providers' package list fetched once a day, and the store tab with its exam pattern filter,
 * "see all" and search.
 */
public class ParentStoreTest extends AppTestCase {

	/**
	 * Reads the first row of tbl_package_parent tile by tile, joining each tile's package code and
	 * price as "code price" with ", " between tiles, e.g. "Science Practice Pack 30 Credits,
	 * Algebra and Geometry Starter Free".
	 */
	private static String recommended(ParentHome home) {
		StringBuilder shown = new StringBuilder();
		ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tbl_package_parent)).getChildAt(0)).getChildAt(0);
		for (int position = 0; position < row.getChildCount(); position++) {
			View packageTile = row.getChildAt(position);
			shown.append(position == 0 ? "" : ", ").append(((TextView) packageTile.findViewById(R.id.tv_packagecode)).getText())
					.append(" ").append(((TextView) packageTile.findViewById(R.id.tv_price)).getText());
		}
		return shown.toString();
	}

	@Test
	public void recommendedPackagesAndTheDailyPackageList() throws Exception {
		ParentHome home = signInParent("parent@example.com", "parent123");
		waitFor(StoreTest::loaded);

		// the child's exam pattern and grade, best rated first, none the child has
		assertEquals("Science Practice Pack 30 Credits, Algebra and Geometry Starter Free, Grade 10 Full Mock 80 Credits, "
				+ "Bright Minds Classroom Pack Free", recommended(home));
		((ViewGroup) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tbl_package_parent)).getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
		// Tapping the first recommended tile opens its detail dialog.
		assertTrue(ShadowDialog.getLatestDialog() instanceof PackageDetailDialog);
		// each provider's store packages per exam pattern, as the backend counts them
		assertEquals("701:1:2,702:1:2,702:3:1,701:3:1",
				query("SELECT group_concat(SubscriberUserID || ':' || Exam_Pattern_id || ':' || PublishedCount) FROM tbl_SubscriberAndExamPattern"));

		// within a day the list is not fetched again; after more than a day it is
		Robolectric.buildActivity(ParentHome.class).setup();
		waitFor(StoreTest::loaded);
		// A fresh ParentHome within the day leaves the four stored rows as they were.
		assertEquals("4", query("SELECT count(*) FROM tbl_SubscriberAndExamPattern"));
		// Backdates the last-call time by 25 hours, one more than a day, so the next ParentHome
		// start fetches the list again.
		String dayAgo = new SimpleDateFormat("MMM dd,yyyy HH:mm:ss aa").format(new Date(System.currentTimeMillis() - 25 * 3600 * 1000L));
		SQLiteDatabase database = SQLiteDatabase.openDatabase(DATABASE, null, SQLiteDatabase.OPEN_READWRITE);
		database.execSQL("UPDATE tbl_DateOfCalling SET DateOfCalling = ?", new Object[] { dayAgo });
		// Closed before the next ParentHome starts, so that start reads the backdated value.
		database.close();
		Robolectric.buildActivity(ParentHome.class).setup();
		waitFor(StoreTest::loaded);
		// The refetched rows are stored beside the four already there, so the count doubles to
		// eight.
		assertEquals("8", query("SELECT count(*) FROM tbl_SubscriberAndExamPattern"));
	}

	@Test
	public void parentBrowsesTheStoreTab() throws Exception {
		ParentHome home = signInParent("parent@example.com", "parent123");
		waitFor(StoreTest::loaded);
		// The same tbl_package view is read after each filter, so it is looked up once.
		View table = home.findViewById(R.id.tbl_package);

		((RadioButton) home.findViewById(R.id.btn_sg_store)).setChecked(true);
		waitFor(StoreTest::loaded);
		assertEquals("Engineering Entrance: Physics Entrance Drill, Reasoning Warm-up; Secondary School: Science Practice Pack, "
				+ "Algebra and Geometry Starter, Grade 10 Full Mock, Bright Minds Classroom Pack", StoreTest.shelves(table));
		assertTrue(StoreTest.readable(table));
		((ViewGroup) table.findViewById(R.id.tablerow)).getChildAt(0).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof PackageDetailDialog);

		home.findViewById(R.id.sp_exampattern).performClick();
		// Limiting the filter to Secondary School leaves only its shelf.
		pick(R.id.list_grade, "Secondary School");
		waitFor(StoreTest::loaded);
		assertEquals("Secondary School: Science Practice Pack, Algebra and Geometry Starter, Grade 10 Full Mock, Bright Minds Classroom Pack",
				StoreTest.shelves(table));

		((ViewGroup) table).getChildAt(0).findViewById(R.id.tv_seeall).performClick();
		// See all on the first shelf opens AllPackages, whose four records match the four packages
		// on that shelf.
		AllPackages all = next(home, AllPackages.class);
		waitFor(StoreTest::loaded);
		assertEquals("Secondary School", text(all, R.id.tv_exampatternheader));
		assertEquals("4 Record Found", text(all, R.id.tv_totalrecords));

		home.findViewById(R.id.imgbtn_search).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.rl_search).getVisibility());
		home.findViewById(R.id.select_catagory_list).performClick();
		pick(R.id.list_grade, "Subject");
		// A subject search for "science", sent with the keyboard's search action, finds one
		// package.
		type(home, R.id.searching_content_field, "science");
		((EditText) home.findViewById(R.id.searching_content_field)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(StoreTest::loaded);
		assertEquals("1 Package(s)", text(home, R.id.total_number_of_records));
	}
}

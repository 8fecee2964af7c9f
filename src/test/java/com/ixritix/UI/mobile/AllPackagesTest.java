/*
 * Drives the store's "see all" screen for one exam pattern and checks what it lists against the
 * backend's data and the app's database. seeAllEngineering opens the store and then the screen.
 * grid reaches the GridView inside the pull-to-refresh wrapper. filter chains a filter tap, a
 * popup pick and a wait, so each assertion sees the list that filter produced.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ixritix.comman.Constants;

import org.junit.Test;

/**
 * J4: "see all" of one exam pattern in AllPackages: pages of 15 packages with pull for the next,
 * and the provider, price, subject and relevance filters.
 */
public class AllPackagesTest extends AppTestCase {

	/**
	 * Opened lazily and kept, so a second "see all" in the same test taps the same store instead
	 * of signing in again.
	 */
	private PackageStore store;

	/**
	 * Opens the student's store and the "see all" of its Engineering Entrance row (the second).
	 */
	private AllPackages seeAllEngineering() throws Exception {
		if (store == null) {
			store = StoreTest.openStore();
		}
		((ViewGroup) store.findViewById(R.id.tbl_package)).getChildAt(1).findViewById(R.id.tv_seeall).performClick();
		AllPackages all = next(store, AllPackages.class);
		// next only waits for the start and creates the screen, while packages arrive from a
		// worker, so the grid is read only after StoreTest.loaded holds.
		waitFor(StoreTest::loaded);
		return all;
	}

	private static AdapterView<?> grid(AllPackages all) {
		// The wrapper is not an AdapterView itself; the rows live in the view it wraps.
		return ((PullToRefreshGridView) all.findViewById(R.id.grid_package)).getRefreshableView();
	}

	/**
	 * Picks the row of the filter's popup and waits for the packages it selects.
	 */
	private static String filter(AllPackages all, int filterId, int listId, String row) throws Exception {
		all.findViewById(filterId).performClick();
		pick(listId, row);
		// Waiting here makes filter return the list after the new pick, not the one before it.
		waitFor(StoreTest::loaded);
		return StoreTest.grid(grid(all));
	}

	@Test
	public void seeAllShowsPagesOfTheExamPattern() throws Exception {
		for (int i = 0; i < 17; i++) {
			// 17 packages named Drill A to Drill Q ('A' + 16 is Q) join the two seeded ones,
			// making 19, more than one page of 15.
			StoreTest.addPackage(backend.getState(), String.valueOf(30 + i), "Drill " + (char) ('A' + i), "3");
		}
		AllPackages all = seeAllEngineering();

		assertEquals("Engineering Entrance", text(all, R.id.tv_exampatternheader));
		assertEquals("19 Record Found", text(all, R.id.tv_totalrecords));
		// The first page holds the two seeded packages, then Drill A to Drill M: 2 + 13 = 15.
		assertEquals(15, StoreTest.grid(grid(all)).split(", ").length);
		assertTrue(StoreTest.grid(grid(all)).startsWith("Physics Entrance Drill, Reasoning Warm-up, Drill A,"));

		// Pulling loads the next page, appending the last four, Drill N to Drill Q, for 15 + 4 =
		// 19.
		StoreTest.pull(all.findViewById(R.id.grid_package));

		waitFor(() -> StoreTest.grid(grid(all)).split(", ").length == 19);
		assertTrue(StoreTest.grid(grid(all)).endsWith("Drill P, Drill Q"));
		assertEquals("19", query("SELECT count(*) FROM tbl_Package WHERE Exam_Pattern_id = '3'"));
		// this exam pattern has no web page: its header opens none
		all.findViewById(R.id.tv_exampatternheader).performClick();
		assertNull(shadowOf(all).getNextStartedActivity());
	}

	@Test
	public void providerPriceSubjectAndRelevanceFilterThePackages() throws Exception {
		AllPackages all = seeAllEngineering();
		assertEquals("Physics Entrance Drill, Reasoning Warm-up", StoreTest.grid(grid(all)));

		assertEquals("Reasoning Warm-up, Physics Entrance Drill", filter(all, R.id.tvrelevance, R.id.lstrelevance, "Top Downloaded"));
		// No package falls in this price band, so the grid empties; the Price row then shows both
		// again, still in the Top Downloaded order.
		assertEquals("", filter(all, R.id.tvprice, R.id.list_grade, "301-600"));
		assertEquals("Reasoning Warm-up, Physics Entrance Drill", filter(all, R.id.tvprice, R.id.list_grade, "Price"));
		assertEquals("Physics Entrance Drill", filter(all, R.id.tvsubject, R.id.list_grade, "Physics"));
		assertEquals("", filter(all, R.id.tvsubject, R.id.list_grade, "Chemistry"));

		// back to the store, which forgets the exam pattern, and "see all" again for the provider
		all.findViewById(R.id.btnback).performClick();
		assertTrue(all.isFinishing());
		assertEquals("-1", Constants.EXAMPATTERNID);
		all = seeAllEngineering();
		// Each provider matches one of the two packages, and the record count follows the filter.
		assertEquals("Physics Entrance Drill", filter(all, R.id.tvprovider, R.id.list_grade, "Summit Tutorials"));
		assertEquals("1 Record Found", text(all, R.id.tv_totalrecords));
		assertEquals("Reasoning Warm-up", filter(all, R.id.tvprovider, R.id.list_grade, "Bright Minds Coaching"));
	}
}

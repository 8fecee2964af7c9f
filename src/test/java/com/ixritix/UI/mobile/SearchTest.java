/*
 * Exercises search in PackageStore. The search button swaps the package scroll view for the search
 * panel. A category is picked from a list and a keyword is typed, and the results fill a
 * pull-to-refresh grid. StoreTest.grid reads that grid back as a comma-joined list of names. The
 * search helper types, presses the button and waits for StoreTest.loaded, so each assertion sees a
 * finished request.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Test;

/**
 * J4: the store's search panel: a keyword in a category ("N Package(s)" and a grid of them),
 * pull for the next page, and no result.
 */
public class SearchTest extends AppTestCase {

	private static AdapterView<?> grid(PackageStore store) {
		// The pull-to-refresh wrapper's inner grid is the adapter view that holds the result
		// cells.
		return ((PullToRefreshGridView) store.findViewById(R.id.all_relavant_package_grid)).getRefreshableView();
	}

	private static void search(PackageStore store, String keyword) throws Exception {
		type(store, R.id.searching_content_field, keyword);
		store.findViewById(R.id.searching_content_button).performClick();
		waitFor(StoreTest::loaded);
	}

	@Test
	public void studentSearchesByCategoryAndKeyword() throws Exception {
		PackageStore store = StoreTest.openStore();

		store.findViewById(R.id.imgbtn_search).performClick();
		// Opening search hides the package scroll view and shows the search panel in its place.
		assertEquals(View.VISIBLE, store.findViewById(R.id.rl_search).getVisibility());
		assertEquals(View.GONE, store.findViewById(R.id.scr_pckg).getVisibility());
		store.findViewById(R.id.select_catagory_list).performClick();
		pick(R.id.list_grade, "Provider");
		search(store, "summit");

		assertEquals("3 Package(s)", text(store, R.id.total_number_of_records));
		assertEquals("Science Practice Pack, Grade 10 Full Mock, Physics Entrance Drill", StoreTest.grid(grid(store)));

		// the keyboard's search key in the category Package
		store.findViewById(R.id.select_catagory_list).performClick();
		pick(R.id.list_grade, "Package");
		type(store, R.id.searching_content_field, "warm");
		((EditText) store.findViewById(R.id.searching_content_field)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(StoreTest::loaded);
		assertEquals("1 Package(s)", text(store, R.id.total_number_of_records));
		assertEquals("Reasoning Warm-up", StoreTest.grid(grid(store)));
	}

	@Test
	public void searchPagesAndNoResult() throws Exception {
		// Adds seventeen packages, Drill A to Drill Q with ids 30 to 46; with Physics Entrance
		// Drill already in the store this makes 18 matches, more than one page.
		for (int i = 0; i < 17; i++) {
			StoreTest.addPackage(backend.getState(), String.valueOf(30 + i), "Drill " + (char) ('A' + i), "3");
		}
		PackageStore store = StoreTest.openStore();
		store.findViewById(R.id.imgbtn_search).performClick();

		// An empty keyword is refused with a message before any results are shown.
		search(store, "");
		assertEquals("Please enter text to be search", message());

		search(store, "drill");
		assertEquals("18 Package(s)", text(store, R.id.total_number_of_records));
		// The first page shows 15 packages; pulling loads the remaining 3, and the last two are
		// Drill P and Drill Q.
		assertEquals(15, StoreTest.grid(grid(store)).split(", ").length);
		StoreTest.pull(store.findViewById(R.id.all_relavant_package_grid));
		waitFor(() -> StoreTest.grid(grid(store)).split(", ").length == 18);
		assertTrue(StoreTest.grid(grid(store)).endsWith("Drill P, Drill Q"));
		// the packages found are kept as store packages
		assertEquals("18", query("SELECT count(*) FROM tbl_Package WHERE Package_code LIKE '%Drill%'"));

		// A keyword with no match empties the grid and shows both the label and a message.
		search(store, "geography");
		assertEquals("No Packages available", text(store, R.id.total_number_of_records));
		assertEquals("", StoreTest.grid(grid(store)));
		assertEquals("Sorry no Packages available,please try an other Packages", message());
	}
}

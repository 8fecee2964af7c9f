package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The student home: a signed-in student lands on MyPackage, which on the first start shows the
 * help with its Start button, and leads into the package store and back.
 */
public class MyPackageTest extends AppTestCase {

	@Test
	public void firstStartShowsHelpThenHomeLeadsIntoTheStore() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().clear().commit();
		MyPackage home = signIn("student@example.com", "student123", MyPackage.class);
		assertEquals(View.VISIBLE, home.findViewById(R.id.tv_nopackage).getVisibility());

		HelpActivity help = next(home, HelpActivity.class);
		View start = help.findViewById(R.id.btn_start);
		assertEquals(View.VISIBLE, start.getVisibility());
		start.performClick();
		assertTrue(help.isFinishing());
		assertFalse(help.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getBoolean("BOOL_ONE_TIME", true));

		home.findViewById(R.id.imgbtn_search).performClick();
		PackageStore store = next(home, PackageStore.class);
		assertNotNull(store.findViewById(R.id.tbl_package));
		waitFor(StoreTest::loaded);

		// the store's My packages button goes back to this home rather than opening another
		store.findViewById(R.id.btn_mypackage).performClick();
		assertTrue(store.isFinishing());
		assertNull(shadowOf(store).getNextStartedActivity());
	}
}

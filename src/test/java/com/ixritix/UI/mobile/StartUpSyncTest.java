/*
 * Checks the start-up sync through the database the app fills: with the backend up, every master
 * table reaches version 1 with its rows; with it stopped, Login still opens and the tables stay at
 * version 0 and empty.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * J1: the launcher's SplashScreen syncs the master tables into the database, then opens Login.
 */
public class StartUpSyncTest extends AppTestCase {

	@Test
	public void splashSyncsMasterTablesAndOpensLogin() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		next(splash, Login.class);

		assertTrue(splash.isFinishing());
		assertEquals("1", query("SELECT Version FROM tbl_Master_version_control WHERE Table_name = 'RoleType'"));
		// Any master table at another version fails here, so no table may be skipped by the sync.
		assertEquals("0", query("SELECT count(*) FROM tbl_Master_version_control WHERE Version <> '1'"));
		assertEquals("Student", query("SELECT Type FROM tbl_RoleType WHERE Role_id = '1'"));
		assertEquals("3", query("SELECT count(*) FROM tbl_Grade"));
		assertEquals("10", query("SELECT count(*) FROM tbl_Topic"));
	}

	@Test
	public void withoutBackendLoginOpensUnsynced() throws Exception {
		// Stopping the backend before the splash exists makes every sync request fail, so this
		// proves the splash still moves on.
		backend.stop();

		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		next(splash, Login.class);

		assertEquals("0", query("SELECT Version FROM tbl_Master_version_control WHERE Table_name = 'RoleType'"));
		assertNull(query("SELECT Type FROM tbl_RoleType"));
	}
}

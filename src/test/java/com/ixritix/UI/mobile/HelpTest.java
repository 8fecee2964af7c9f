/*
 * Opens the help screen from two places, Login's how-it-works text and the help row of MyPackage's
 * More popup, and checks each time that its Start button is gone. The Login path also checks that
 * Back finishes the help screen.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J17 help: Login's "how it works" and the More menu's help row open the help without the
 * first-run Start button.
 */
public class HelpTest extends AppTestCase {

	@Test
	public void howItWorksOnLoginOpensHelp() throws Exception {
		Login login = launch();
		login.findViewById(R.id.txt_how_it_works).performClick();
		HelpActivity help = next(login, HelpActivity.class);
		assertEquals(View.GONE, help.findViewById(R.id.btn_start).getVisibility());
		help.findViewById(R.id.btn_back).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void helpRowOfMoreMenuOpensHelp() throws Exception {
		MyPackage home = signIn("student@example.com", "student123", MyPackage.class);
		home.findViewById(R.id.imgbtn_more).performClick();
		// The More menu is a popup window, not an activity or dialog, so its help row is found
		// through the application shadow's latest popup window.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_help).performClick();
		HelpActivity help = next(home, HelpActivity.class);
		assertEquals(View.GONE, help.findViewById(R.id.btn_start).getVisibility());
	}
}

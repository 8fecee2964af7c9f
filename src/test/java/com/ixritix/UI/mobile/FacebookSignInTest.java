/*
 * Taps Login's Facebook button and checks that nothing follows: no activity is started and no
 * alert dialog opens. Then it signs in with email and password on the same Login, to show that
 * screen still leads on to MyPackage.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * J1: Facebook sign-in is not available; its button signs nobody in and Login stays usable.
 */
public class FacebookSignInTest extends AppTestCase {

	@Test
	public void facebookButtonSignsNobodyInAndLoginStaysUsable() throws Exception {
		Login login = launch();

		login.findViewById(R.id.btn_login_with_facebook).performClick();
		waitFor(() -> true);
		// peekNextStartedActivity reads the queue without consuming it, and null means the click
		// started no activity at all.
		assertNull(shadowOf(login).peekNextStartedActivity());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		((EditText) login.findViewById(R.id.ed_login_id)).setText("student@example.com");
		((EditText) login.findViewById(R.id.ed_password)).setText("student123");
		login.findViewById(R.id.btn_login).performClick();
		next(login, MyPackage.class);
	}
}

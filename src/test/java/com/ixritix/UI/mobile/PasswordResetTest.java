/*
 * Opens Login's reset dialog with a given email and checks the alert the reset brings for a known,
 * an unknown and an empty address.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * J1: Login's reset link asks for the email and gives the backend's answer.
 */
public class PasswordResetTest extends AppTestCase {

	@Test
	public void knownEmailIsReset() throws Exception {
		reset("student@example.com");

		waitFor(() -> showsAlert("Password reset. please check your mail."));
	}

	@Test
	public void unknownEmailIsRefused() throws Exception {
		reset("nobody@example.com");

		waitFor(() -> showsAlert("Email id does not exist"));
	}

	@Test
	public void emptyEmailIsRefused() throws Exception {
		reset("");

		// Checked at once, without waiting, since the empty-field alert is expected straight from
		// the click.
		assertTrue(showsAlert("Please enter login id"));
	}

	private static void reset(String email) throws Exception {
		Login login = launch();
		login.findViewById(R.id.btn_reset).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.ed_email)).setText(email);
		// The dialog's button shares the id btn_reset with Login's, so it is looked up in the
		// dialog.
		dialog.findViewById(R.id.btn_reset).performClick();
	}
}

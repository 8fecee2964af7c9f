/*
 * Signs a student in through Login and checks where the app goes next, what Constants holds and
 * what lands in the local database. typeAndSignIn only launches, types and taps, leaving each test
 * to wait for its outcome. offline clears the active network in Robolectric's ConnectivityManager,
 * so the app takes its offline path. That path works only for a student whose row an earlier
 * online sign-in stored.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.EditText;

import backend.Account;

import com.ixritix.comman.Constants;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * J1: a student signs in on Login, online against the backend replacement or offline from the
 * database.
 */
public class SignInTest extends AppTestCase {

	@Test
	public void studentSignsInAndReachesMyPackage() throws Exception {
		signIn("student@example.com", "student123", MyPackage.class);

		// The fixture account has student id 501 and user id 101.
		assertEquals("501", Constants.STUDENTID);
		assertEquals("101", Constants.USERID);
		assertEquals("501", query("SELECT Student_id FROM tbl_Student WHERE Email = ?", "student@example.com"));
		// The sign-in records a single sync row for the student table.
		assertEquals("1", query("SELECT count(*) FROM tbl_SynTableData WHERE Student_id = '501' AND tbl_Name = 'tbl_Student'"));
	}

	@Test
	public void passwordWithUrlCharactersSignsIn() throws Exception {
		// The slash, hash, question mark and percent sign all mean something in URLs; signing in
		// shows the password reaches the backend intact.
		backend.getState().getAccountByEmail("student@example.com").setPassword("st/ud#nt?1%");

		signIn("student@example.com", "st/ud#nt?1%", MyPackage.class);
	}

	@Test
	public void incompleteProfileOpensUpdateRegistration() throws Exception {
		// An empty exam-pattern list counts as an incomplete profile, which sends the student to
		// UpdateRegistration with "Update_False" set to "False".
		backend.getState().getAccountByEmail("student@example.com").setExamPatternIds(new ArrayList<String>());

		UpdateRegistration update = signIn("student@example.com", "student123", UpdateRegistration.class);

		assertEquals("False", update.getIntent().getStringExtra("Update_False"));
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		Login login = typeAndSignIn("student@example.com", "wrong");

		waitFor(() -> showsAlert("Invalid email id or password"));
		// The refusal starts no activity.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void emptyFieldsAreRefused() throws Exception {
		Login login = typeAndSignIn("", "student123");
		// Empty fields are refused at once, before any reply from the backend, so no wait is
		// needed.
		assertTrue(showsAlert("Please enter login id"));

		((EditText) login.findViewById(R.id.ed_login_id)).setText("student@example.com");
		((EditText) login.findViewById(R.id.ed_password)).setText("");
		login.findViewById(R.id.btn_login).performClick();
		assertTrue(showsAlert("Please enter password"));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void unconfirmedEmailOffersToResendTheLink() throws Exception {
		backend.getState().getAccountByEmail("student@example.com").setConfirmed(false);
		typeAndSignIn("student@example.com", "student123");
		waitFor(() -> showsAlert("Your email id is not confirmed yet. Please open the confirmation link sent to student@example.com."));

		// The positive button asks the backend to send the link again.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		waitFor(() -> showsAlert("A confirmation link has been sent to student@example.com."));
	}

	@Test
	public void accountOnAnotherDeviceMovesHereWhenAccepted() throws Exception {
		// Fixes the device id the app sends, so the account's device can be checked below.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "this-device");
		signIn("student@example.com", "student123", MyPackage.class);
		Account account = backend.getState().getAccountByEmail("student@example.com");
		account.setDevice("another-device");
		Login login = typeAndSignIn("student@example.com", "student123");
		waitFor(() -> showsAlert("Your account is already registered with another device, Do you want to set up this device with the account?"));
		// At the prompt, the local student row from the first sign-in is no longer there.
		assertNull(query("SELECT Student_id FROM tbl_Student WHERE Email = ?", "student@example.com"));

		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		next(login, MyPackage.class);
		// Accepting moves the account to this device and stores the student row again.
		assertEquals("this-device", account.getDevice());
		assertEquals("501", query("SELECT Student_id FROM tbl_Student WHERE Email = ?", "student@example.com"));
	}

	@Test
	public void studentWhoSignedInBeforeSignsInOffline() throws Exception {
		signIn("student@example.com", "student123", MyPackage.class);
		offline();

		Login login = typeAndSignIn("student@example.com", "student123");

		MyPackage home = next(login, MyPackage.class);
		// On the offline path, MyPackage gets a NetworkInfo extra.
		assertNotNull(home.getIntent().getStringExtra("NetworkInfo"));
		assertEquals("501", Constants.STUDENTID);
	}

	@Test
	public void unknownStudentIsRefusedOffline() throws Exception {
		offline();

		Login login = typeAndSignIn("student@example.com", "student123");

		// With no stored row for the student, the offline sign-in is refused.
		waitFor(() -> showsAlert("Please check your network first"));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	private Login typeAndSignIn(String email, String password) throws Exception {
		Login login = launch();
		((EditText) login.findViewById(R.id.ed_login_id)).setText(email);
		((EditText) login.findViewById(R.id.ed_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		return login;
	}

	private static void offline() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Setting no active network is what the app reads as being offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}
}

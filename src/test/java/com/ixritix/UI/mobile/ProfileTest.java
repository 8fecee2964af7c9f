/*
 * Checks the student and parent profile editors against the test backend. Each test signs in,
 * edits fields, popups and the password panel, then reads the saved account under the backend
 * state's lock. Where it applies, it also reads the app's local student record. The @Before
 * account is a confirmed student with only a name, email, password and phone, and that is what
 * sends sign-in to UpdateRegistration. The helpers at the end click a button and return the
 * message it raises, so the check tests step through one failing rule at a time.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import backend.Account;

import com.google.gson.JsonObject;
import com.ixritix.collection.Student;
import com.ixritix.comman.Constants;
import com.ixritix.parent.UI.ParentHome;
import com.ixritix.parent.UI.UpdateParent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * J3: editing the profile and the password, a student's on UpdateRegistration and a parent's on
 * UpdateParent.
 */
public class ProfileTest extends AppTestCase {

	/**
	 * A student who has done the first step of the registration only and opened the mail's link:
	 * no grade, exam patterns or country yet.
	 */
	@Before
	public void registeredStudent() {
		// Added under the lock that every read of the backend state in these tests takes. The
		// account is confirmed so sign-in goes through, and the guest flag is a string.
		synchronized (backend.getState()) {
			Account account = backend.getState().addAccount("Student");
			account.setFname("Kiran");
			account.setLname("Das");
			account.setEmail("kiran@example.com");
			account.setPassword("kiran123");
			account.setPhone("919876500011");
			account.setIsGuest("true");
			account.setConfirmed(true);
		}
	}

	@Test
	public void studentCompletesProfileFromLogin() throws Exception {
		// An incomplete profile makes sign-in open UpdateRegistration and show the dialog. Its
		// confirm closes the dialog and leaves the prefilled first name.
		UpdateRegistration profile = signIn("kiran@example.com", "kiran123", UpdateRegistration.class);
		Dialog incomplete = incompleteDialog();
		assertTrue(incomplete.isShowing());
		incomplete.findViewById(R.id.tv_confirm).performClick();
		assertFalse(incomplete.isShowing());
		assertEquals("Kiran", text(profile, R.id.ed_fname));

		type(profile, R.id.ed_fname, "Kiran");
		type(profile, R.id.ed_lname, "Kumar");
		type(profile, R.id.ed_email, "kiran@example.com");
		profile.findViewById(R.id.sp_country).performClick();
		// Picking India fills the code 91, which is later joined to the mobile number: 91 and
		// 9876500022 make 919876500022.
		pick(R.id.list_grade, "India");
		assertEquals("91", text(profile, R.id.ed_countrycode));
		type(profile, R.id.ed_mobileno, "9876500022");
		type(profile, R.id.ed_city, "Indore");
		profile.findViewById(R.id.sp_grade).performClick();
		pick(R.id.list_grade, "Grade 11");
		profile.findViewById(R.id.sp_exampattern).performClick();
		// Exam patterns and coaching institutes are multi-select popups. Each row's box is
		// clicked, and the popup is closed by tapping outside it.
		popupRow(R.id.list_exampattern, "Senior Secondary Science").findViewById(R.id.myCheckBox).performClick();
		popupRow(R.id.list_exampattern, "Engineering Entrance").findViewById(R.id.myCheckBox).performClick();
		tapOutsidePopup();
		profile.findViewById(R.id.sp_coaching).performClick();
		popupRow(R.id.list_exampattern, "Summit Tutorials").findViewById(R.id.myCheckBox).performClick();
		tapOutsidePopup();
		type(profile, R.id.ed_parentregisteremailid, "parent@example.com");
		// The password panel takes the current password and the new one twice, and closes once the
		// change is accepted.
		profile.findViewById(R.id.btn_changepassword).performClick();
		assertTrue(profile.findViewById(R.id.llchangepassword).isShown());
		type(profile, R.id.ed_curr_password, "kiran123");
		type(profile, R.id.ed_new_password, "kiran456");
		type(profile, R.id.ed_confirmpassword, "kiran456");
		profile.findViewById(R.id.btnsubmit).performClick();
		assertFalse(profile.findViewById(R.id.llchangepassword).isShown());
		profile.findViewById(R.id.btn_done).performClick();
		// Done saves to the backend, so the test waits until the screen finishes.
		waitFor(() -> profile.isFinishing());

		Account account;
		synchronized (backend.getState()) {
			account = backend.getState().getAccountByEmail("kiran@example.com");
			assertEquals("Kumar", account.getLname());
			assertEquals("Indore", account.getCity());
			assertEquals("919876500022", account.getPhone());
			assertEquals("1", account.getCountry());
			assertEquals("2", account.getGradeId());
			// The ids are compared as printed lists, so their order matters.
			assertEquals("[3, 2]", String.valueOf(account.getExamPatternIds()));
			assertEquals("[702]", String.valueOf(account.getSubscriberIds()));
			assertEquals("201", account.getParentUserId());
			assertEquals("kiran456", account.getPassword());
		}
		// The change also reaches the app's local record, where the subscriber ids are kept as a
		// JSON array of strings.
		Student stored = Constants.DB_CONNECTOR.getStudentRecord(account.getStudentId());
		assertEquals("Kumar", stored.getLname());
		assertEquals("Indore", stored.getCity());
		assertEquals("parent@example.com", stored.getParentEmailId());
		assertEquals("[\"702\"]", stored.getSubsCriberUserId());

		// The profile is complete now: the next login, with the new password, goes home.
		signIn("kiran@example.com", "kiran456", MyPackage.class);
		// The More menu's profile row opens the screen so; it shows the changes.
		UpdateRegistration next = Robolectric.buildActivity(UpdateRegistration.class).setup().get();
		assertEquals("Kumar", text(next, R.id.ed_lname));
		assertEquals("kiran@example.com", text(next, R.id.ed_email));
		// Once saved, the email can no longer be edited, and the country code is shown apart from
		// the ten-digit number.
		assertFalse(next.findViewById(R.id.ed_email).isEnabled());
		assertEquals("Indore", text(next, R.id.ed_city));
		assertEquals("parent@example.com", text(next, R.id.ed_parentregisteremailid));
		assertEquals("India", text(next, R.id.sp_country));
		assertEquals("91", text(next, R.id.ed_countrycode));
		assertEquals("9876500022", text(next, R.id.ed_mobileno));
		assertEquals("Grade 11", text(next, R.id.sp_grade));
		next.findViewById(R.id.sp_exampattern).performClick();
		// Ticks are read from the popup rows' box backgrounds: the saved choices are ticked, the
		// others are not.
		assertTrue(ticked(popupRow(R.id.list_exampattern, "Engineering Entrance")));
		assertFalse(ticked(popupRow(R.id.list_exampattern, "Secondary School")));
		tapOutsidePopup();
		next.findViewById(R.id.sp_coaching).performClick();
		assertTrue(ticked(popupRow(R.id.list_exampattern, "Summit Tutorials")));
		assertFalse(ticked(popupRow(R.id.list_exampattern, "Bright Minds Coaching")));
	}

	@Test
	public void studentProfileChecksGiveTheirMessages() throws Exception {
		// Adds a fourth exam pattern and four more coaching institutes, with user ids 703 to 706,
		// so each popup offers one more than its limit.
		synchronized (backend.getState()) {
			JsonObject pattern = new JsonObject();
			pattern.addProperty("Age_group_id", "2");
			pattern.addProperty("Exam_Pattern_id", "4");
			pattern.addProperty("Exam_Pattern_name", "Medical Entrance");
			pattern.addProperty("IsActive", "true");
			pattern.addProperty("IsGradeDependent", "false");
			pattern.addProperty("WebUrl", "");
			backend.getState().getMasterRows("Exam_Pattern").add(pattern);
			for (int i = 3; i <= 6; i++) {
				JsonObject subscriber = new JsonObject();
				subscriber.addProperty("Company_name", "Coaching " + i);
				subscriber.addProperty("Image_url", "");
				subscriber.addProperty("IsActive", "true");
				subscriber.addProperty("SubscriberID", String.valueOf(i));
				subscriber.addProperty("UserID", String.valueOf(700 + i));
				subscriber.addProperty("Weight", "1.0");
				subscriber.addProperty("WebSiteURL", "");
				subscriber.addProperty("Status", "Active");
				backend.getState().getMasterRows("Subscribers").add(subscriber);
			}
		}
		UpdateRegistration profile = signIn("kiran@example.com", "kiran123", UpdateRegistration.class);
		incompleteDialog().findViewById(R.id.tv_confirm).performClick();
		type(profile, R.id.ed_fname, "");
		// Each click on done reports the first failing check, in the order first name, last name,
		// email, email form, ten-digit phone, city, exam pattern. The test fixes one field at a
		// time to step through them.
		assertEquals("Please provide your first name", done(profile));
		type(profile, R.id.ed_fname, "Kiran");
		assertEquals("Please provide your last name", done(profile));
		type(profile, R.id.ed_lname, "Das");
		assertEquals("Please provide email address", done(profile));
		type(profile, R.id.ed_email, "kiran@");
		// "kiran@" has nothing after the at sign and fails the email form check.
		assertEquals("Please provide valid email address", done(profile));
		type(profile, R.id.ed_email, "kiran@example.com");
		type(profile, R.id.ed_mobileno, "98765");
		assertEquals("Please provide 10 digit phone number", done(profile));
		type(profile, R.id.ed_mobileno, "9876500011");
		assertEquals("Please provide your city", done(profile));
		type(profile, R.id.ed_city, "Pune");
		assertEquals("Please select atleast one exam pattern", done(profile));

		profile.findViewById(R.id.sp_exampattern).performClick();
		for (String name : new String[] { "Secondary School", "Senior Secondary Science", "Engineering Entrance" }) {
			popupRow(R.id.list_exampattern, name).findViewById(R.id.myCheckBox).performClick();
		}
		popupRow(R.id.list_exampattern, "Medical Entrance").findViewById(R.id.myCheckBox).performClick();
		// The fourth exam pattern is refused with a message and its box stays unticked, while the
		// three already chosen stay.
		assertEquals("You can not select more than 3 Exam Patterns", message());
		assertFalse(ticked(popupRow(R.id.list_exampattern, "Medical Entrance")));
		tapOutsidePopup();
		profile.findViewById(R.id.sp_coaching).performClick();
		for (String name : new String[] { "Bright Minds Coaching", "Summit Tutorials", "Coaching 3", "Coaching 4", "Coaching 5" }) {
			popupRow(R.id.list_exampattern, name).findViewById(R.id.myCheckBox).performClick();
		}
		popupRow(R.id.list_exampattern, "Coaching 6").findViewById(R.id.myCheckBox).performClick();
		// The sixth institute is refused the same way, so user id 706 is never saved.
		assertEquals("You can not select more than 5 Coaching institutes", message());
		tapOutsidePopup();

		profile.findViewById(R.id.btn_changepassword).performClick();
		// The password checks run in this order: current password, at least six characters, then
		// the new and confirm fields matching. The panel stays open after each failure.
		assertEquals("Please enter correct current password", password(profile, "kiran000", "kiran456", "kiran456"));
		assertEquals("Password should be of minimum 6 character", password(profile, "kiran123", "kir", "kir"));
		assertEquals("New password and confirm password do not match", password(profile, "kiran123", "kiran456", "kiran789"));
		assertTrue(profile.findViewById(R.id.llchangepassword).isShown());
		// Cancel closes the panel without changing the password.
		profile.findViewById(R.id.btncancel).performClick();
		assertFalse(profile.findViewById(R.id.llchangepassword).isShown());

		// With the checks met the profile is saved, the password unchanged.
		profile.findViewById(R.id.btn_done).performClick();
		waitFor(() -> profile.isFinishing());
		synchronized (backend.getState()) {
			Account account = backend.getState().getAccountByEmail("kiran@example.com");
			// All three patterns and the five accepted institutes are saved, while the password
			// stays kiran123.
			assertEquals("[3, 2, 1]", String.valueOf(account.getExamPatternIds()));
			assertEquals("[705, 704, 703, 702, 701]", String.valueOf(account.getSubscriberIds()));
			assertEquals("kiran123", account.getPassword());
		}
	}

	@Test
	public void parentEditsProfileFromHome() throws Exception {
		// The parent's profile opens from ParentHome's More menu, prefilled from the account.
		ParentHome home = signInParent("parent@example.com", "parent123");
		home.findViewById(R.id.imgbtn_more).performClick();
		home.findViewById(R.id.llprofile).performClick();
		UpdateParent profile = next(home, UpdateParent.class);
		assertEquals("Meera", text(profile, R.id.ed_fname));
		assertEquals("parent@example.com", text(profile, R.id.ed_email));
		assertEquals("India", text(profile, R.id.sp_country));
		assertEquals("91", text(profile, R.id.ed_countrycode));
		assertEquals("9812345678", text(profile, R.id.ed_mobileno));

		type(profile, R.id.ed_lname, "Sharma");
		type(profile, R.id.ed_city, "Leeds");
		profile.findViewById(R.id.sp_country).performClick();
		// Choosing United Kingdom changes the code to 44, so the saved phone is 44 and 7700900456,
		// giving 447700900456.
		pick(R.id.list_grade, "United Kingdom");
		assertEquals("44", text(profile, R.id.ed_countrycode));
		type(profile, R.id.ed_mobileno, "7700900456");
		profile.findViewById(R.id.btn_change_password).performClick();
		type(profile, R.id.ed_curr_password, "parent123");
		type(profile, R.id.ed_new_password, "parent456");
		type(profile, R.id.ed_conf_password, "parent456");
		profile.findViewById(R.id.btnsubmit).performClick();
		assertFalse(profile.findViewById(R.id.llchangepassword).isShown());
		profile.findViewById(R.id.btn_update).performClick();
		// Update saves to the backend, so the test waits until the screen finishes.
		waitFor(() -> profile.isFinishing());

		synchronized (backend.getState()) {
			Account account = backend.getState().getAccountByEmail("parent@example.com");
			assertEquals("Parent", account.getRole());
			assertEquals("Sharma", account.getLname());
			assertEquals("Leeds", account.getCity());
			assertEquals("2", account.getCountry());
			assertEquals("447700900456", account.getPhone());
			assertEquals("parent456", account.getPassword());
		}
		// The local record under id 601 carries the new last name too.
		assertEquals("Sharma", Constants.DB_CONNECTOR.getStudentRecord("601").getLname());

		// The next login takes the new password; the next open shows the changes.
		ParentHome again = signInParent("parent@example.com", "parent456");
		again.findViewById(R.id.imgbtn_more).performClick();
		again.findViewById(R.id.llprofile).performClick();
		UpdateParent reopened = next(again, UpdateParent.class);
		assertEquals("Sharma", text(reopened, R.id.ed_lname));
		assertEquals("Leeds", text(reopened, R.id.ed_city));
		assertEquals("United Kingdom", text(reopened, R.id.sp_country));
		assertEquals("44", text(reopened, R.id.ed_countrycode));
		assertEquals("7700900456", text(reopened, R.id.ed_mobileno));
	}

	@Test
	public void parentProfileChecksGiveTheirMessages() throws Exception {
		ParentHome home = signInParent("parent@example.com", "parent123");
		home.findViewById(R.id.imgbtn_more).performClick();
		home.findViewById(R.id.llprofile).performClick();
		UpdateParent profile = next(home, UpdateParent.class);
		type(profile, R.id.ed_fname, "");
		// The parent's checks run first name, last name, ten-digit phone, then city, and each
		// click reports the first one failing.
		assertEquals("Please provide your first name", update(profile));
		type(profile, R.id.ed_fname, "Meera");
		type(profile, R.id.ed_lname, "");
		assertEquals("Please provide your last name", update(profile));
		type(profile, R.id.ed_lname, "Rao");
		type(profile, R.id.ed_mobileno, "98123");
		assertEquals("Please provide 10 digit phone number", update(profile));
		type(profile, R.id.ed_mobileno, "9812345678");
		// A city of a single space is refused like an empty one.
		type(profile, R.id.ed_city, " ");
		assertEquals("Please provide your city", update(profile));
		type(profile, R.id.ed_city, "Pune");

		profile.findViewById(R.id.btn_change_password).performClick();
		assertEquals("Please enter correct current password", parentPassword(profile, "parent000", "parent456", "parent456"));
		assertEquals("Password should be of minimum 6 character", parentPassword(profile, "parent123", "par", "par"));
		assertEquals("New password and confirm password do not match", parentPassword(profile, "parent123", "parent456", "parent789"));
		// Each failure empties the three fields; the panel stays.
		assertEquals("", text(profile, R.id.ed_curr_password));
		assertTrue(profile.findViewById(R.id.llchangepassword).isShown());
		profile.findViewById(R.id.btncancel).performClick();
		assertFalse(profile.findViewById(R.id.llchangepassword).isShown());
		synchronized (backend.getState()) {
			// Neither the failed attempts nor cancel changed the stored password.
			assertEquals("parent123", backend.getState().getAccountByEmail("parent@example.com").getPassword());
		}
	}


	/**
	 * The dialog that tells of the incomplete profile (Login's own board popup may show after it).
	 */
	private static Dialog incompleteDialog() {
		// Searches all shown dialogs for the one holding tv_confirm, since the latest dialog may
		// be another one. The test fails if none is found.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.findViewById(R.id.tv_confirm) != null) {
				return dialog;
			}
		}
		throw new AssertionError("no dialog tells of the incomplete profile");
	}

	/**
	 * Clicks done and returns the message that click raises.
	 */
	private static String done(UpdateRegistration profile) {
		profile.findViewById(R.id.btn_done).performClick();
		return message();
	}

	private static String update(UpdateParent profile) {
		profile.findViewById(R.id.btn_update).performClick();
		return message();
	}

	/**
	 * Fills the three password fields and submits, returning the message shown. The confirm
	 * field's id differs from UpdateParent's, which is why there are two such helpers.
	 */
	private static String password(UpdateRegistration profile, String current, String password, String confirm) {
		type(profile, R.id.ed_curr_password, current);
		type(profile, R.id.ed_new_password, password);
		type(profile, R.id.ed_confirmpassword, confirm);
		profile.findViewById(R.id.btnsubmit).performClick();
		return message();
	}

	private static String parentPassword(UpdateParent profile, String current, String password, String confirm) {
		type(profile, R.id.ed_curr_password, current);
		type(profile, R.id.ed_new_password, password);
		type(profile, R.id.ed_conf_password, confirm);
		profile.findViewById(R.id.btnsubmit).performClick();
		return message();
	}

	/**
	 * Whether the row of a multi-select popup shows its box ticked.
	 */
	private static boolean ticked(View row) {
		// The box's state is read from the drawable it was given, imgcheckbox_on when ticked, not
		// from a checked flag.
		return shadowOf(row.findViewById(R.id.myCheckBox).getBackground()).getCreatedFromResId() == R.drawable.imgcheckbox_on;
	}
}

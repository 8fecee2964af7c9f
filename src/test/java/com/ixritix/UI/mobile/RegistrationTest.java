/*
 * Drives the registration screens through Robolectric as a user would, then checks what lands in
 * the backend's state and in the local database. Each test starts on Login through launch and
 * moves from screen to screen with next. Backend state is read only inside a synchronized block on
 * backend.getState(). In parentLeavesWhileTheRegistrationRuns, holding that same lock keeps the
 * backend's reply pending. Student tests go from Registration to RegisterExamGrade to MyPackage,
 * while the parent form ends on Registration with a dialog. Both flows then open the confirmation
 * link through confirm and sign in.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import backend.Account;

import com.google.gson.JsonObject;
import com.ixritix.collection.Student;
import com.ixritix.comman.Constants;
import com.ixritix.parent.UI.LoginParent;
import com.ixritix.parent.UI.ParentHome;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * J2: creating an account, a student in two steps (Registration, RegisterExamGrade) and a parent
 * (the parent segment of Registration), then signing in with it.
 */
public class RegistrationTest extends AppTestCase {

	@Test
	public void studentRegistersInTwoStepsAndSignsIn() throws Exception {
		Login login = launch();
		login.findViewById(R.id.btnregistration).performClick();
		Registration registration = next(login, Registration.class);
		// Registration holds both forms; this button switches to the student segment, whose fields
		// have their own ids apart from the parent's "_p" ones.
		registration.findViewById(R.id.btn_sg_student).performClick();
		type(registration, R.id.ed_fname, "Kiran");
		type(registration, R.id.ed_lname, "Das");
		type(registration, R.id.ed_email, "kiran@example.com");
		// The stored phone is the country code followed by the number: "44" + "7700900123" gives
		// "447700900123", as checked below.
		type(registration, R.id.ed_country_code, "44");
		type(registration, R.id.ed_mobileno, "7700900123");
		type(registration, R.id.ed_password, "kiran123");
		registration.findViewById(R.id.cb_terms).performClick();
		registration.findViewById(R.id.btn_registered).performClick();

		RegisterExamGrade examGrade = next(registration, RegisterExamGrade.class);
		// Registration finishes as it hands over to RegisterExamGrade, unlike the parent form,
		// which stays open until its dialog is answered.
		assertTrue(registration.isFinishing());
		assertEquals("Congratulations Kiran!", text(examGrade, R.id.sge_tv_congrat));
		assertEquals("Registration successful. A confirmation link has been sent to kiran@example.com.", text(examGrade, R.id.sge_tv_message));
		// The test waits until the country spinner carries a tag before opening any popup on this
		// screen.
		waitFor(() -> examGrade.findViewById(R.id.sge_sp_country).getTag() != null);
		examGrade.findViewById(R.id.sge_sp_grade_name).performClick();
		// The grade and country choices both come up in a popup list with the id list_grade; pick
		// taps the row with that text.
		pick(R.id.list_grade, "Grade 12");
		examGrade.findViewById(R.id.sge_sp_exampat_names).performClick();
		popupRow(R.id.list_exampattern, "Senior Secondary Science").findViewById(R.id.myCheckBox).performClick();
		popupRow(R.id.list_exampattern, "Engineering Entrance").findViewById(R.id.myCheckBox).performClick();
		// The exam-pattern popup takes several ticks, so it is closed by tapping outside it rather
		// than by a single pick.
		tapOutsidePopup();
		examGrade.findViewById(R.id.sge_sp_country).performClick();
		pick(R.id.list_grade, "United Kingdom");
		type(examGrade, R.id.sge_ed_city, "Leeds");
		assertEquals("Grade 12", text(examGrade, R.id.sge_sp_grade_name));
		assertEquals("United Kingdom", text(examGrade, R.id.sge_sp_country));
		examGrade.findViewById(R.id.sge_btn_done).performClick();

		// Waits for the dialog raised once the backend has answered; its positive button leads on
		// to MyPackage.
		AlertDialog welcome = answer(null);
		assertEquals("Welcome Kiran", shadowOf(welcome).getTitle().toString());
		welcome.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		next(examGrade, MyPackage.class);
		assertTrue(examGrade.isFinishing());

		Account account;
		// The lock is the one the backend works under, so the account's fields are not read while
		// a reply is still being written.
		synchronized (backend.getState()) {
			account = backend.getState().getAccountByEmail("kiran@example.com");
			assertEquals("Student", account.getRole());
			assertEquals("Kiran", account.getFname());
			assertEquals("447700900123", account.getPhone());
			// Choices are stored as ids rather than names: Grade 12 as "3" and United Kingdom as
			// "2".
			assertEquals("3", account.getGradeId());
			assertEquals("[3, 2]", String.valueOf(account.getExamPatternIds()));
			assertEquals("2", account.getCountry());
			assertEquals("Leeds", account.getCity());
			// The guest flag is held as the string "false", not a boolean.
			assertEquals("false", account.getIsGuest());
			// The new account stays unconfirmed until its confirmation link is opened.
			assertFalse(account.isConfirmed());
		}
		// The same registration also wrote a local student row. There, the exam patterns are kept
		// as a JSON array of strings, ["3","2"], and the country is kept by name rather than by
		// id.
		Student stored = Constants.DB_CONNECTOR.getStudentRecord(account.getStudentId());
		assertEquals("kiran@example.com", stored.getEmail());
		assertEquals("3", stored.getGradeId());
		assertEquals("[\"3\",\"2\"]", stored.getExamPatternId());
		assertEquals("Leeds", stored.getCity());
		assertEquals("United Kingdom", stored.getCountryName());

		// The account waits for the mail's link; opened, the next login goes home.
		confirm("kiran@example.com");
		signIn("kiran@example.com", "kiran123", MyPackage.class);
		// After sign-in, Constants.STUDENTID holds the backend's student id for this account.
		assertEquals(account.getStudentId(), Constants.STUDENTID);
	}

	@Test
	public void studentRegistrationChecksGiveTheirMessages() throws Exception {
		// Adds a fourth active pattern, id 4, before launch. The popup then offers four patterns,
		// so the three-pattern cap can be reached.
		synchronized (backend.getState()) {
			JsonObject pattern = new JsonObject();
			pattern.addProperty("Age_group_id", "2");
			pattern.addProperty("Exam_Pattern_id", "4");
			pattern.addProperty("Exam_Pattern_name", "Medical Entrance");
			pattern.addProperty("IsActive", "true");
			pattern.addProperty("IsGradeDependent", "false");
			pattern.addProperty("WebUrl", "");
			backend.getState().getMasterRows("Exam_Pattern").add(pattern);
		}
		Login login = launch();
		login.findViewById(R.id.btnregistration).performClick();
		Registration registration = next(login, Registration.class);
		registration.findViewById(R.id.btn_sg_student).performClick();
		// Each submit shows only the first check that fails, so the fields are filled one at a
		// time in the order the form checks them: name, email, email format, country code,
		// ten-digit phone, password, password length, terms. The student form never asks for a
		// last name.
		assertEquals("Please provide your name", submit(registration));
		type(registration, R.id.ed_fname, "Kiran");
		assertEquals("Please provide email address", submit(registration));
		// "kiran@example" is refused as not valid.
		type(registration, R.id.ed_email, "kiran@example");
		assertEquals("Please provide valid email address", submit(registration));
		type(registration, R.id.ed_email, "student@example.com");
		assertEquals("Please provide country code", submit(registration));
		type(registration, R.id.ed_country_code, "91");
		type(registration, R.id.ed_mobileno, "98765");
		// "98765" has five digits, so it is refused.
		assertEquals("Please provide 10 digit phone number", submit(registration));
		type(registration, R.id.ed_mobileno, "9876501234");
		assertEquals("Please provide your password", submit(registration));
		type(registration, R.id.ed_password, "kiran");
		// "kiran" has five characters, one short of the minimum.
		assertEquals("Password should be of minimum 6 character", submit(registration));
		type(registration, R.id.ed_password, "kiran123");
		assertEquals("You need to accept Privacy & Terms of Service.", submit(registration));
		registration.findViewById(R.id.cb_terms).performClick();
		// The backend refuses an email that another account holds; the screen stays.
		registration.findViewById(R.id.btn_registered).performClick();
		// This message comes from the worker thread after the backend answers, so it is waited for
		// rather than read at once.
		assertEquals("Email id student@example.com is already registered", waitForMessage());
		assertFalse(registration.isFinishing());
		// The refusal starts no activity, so the filled form stays where it is.
		assertEquals(null, shadowOf(registration).peekNextStartedActivity());

		// The same screen is submitted again with a free email.
		type(registration, R.id.ed_email, "kiran@example.com");
		registration.findViewById(R.id.btn_registered).performClick();
		RegisterExamGrade examGrade = next(registration, RegisterExamGrade.class);
		waitFor(() -> examGrade.findViewById(R.id.sge_sp_country).getTag() != null);
		// Done with no exam pattern ticked is refused on the spot.
		examGrade.findViewById(R.id.sge_btn_done).performClick();
		assertEquals("Select atleast 1 exam patterns", message());
		examGrade.findViewById(R.id.sge_sp_exampat_names).performClick();
		for (String name : new String[] { "Secondary School", "Senior Secondary Science", "Engineering Entrance" }) {
			popupRow(R.id.list_exampattern, name).findViewById(R.id.myCheckBox).performClick();
		}
		// The fourth tick is refused with a message, so the cap is three.
		popupRow(R.id.list_exampattern, "Medical Entrance").findViewById(R.id.myCheckBox).performClick();
		assertEquals("You can not select more than 3 exam patterns", message());
		// Unticking one frees a place for another.
		popupRow(R.id.list_exampattern, "Secondary School").findViewById(R.id.myCheckBox).performClick();
		popupRow(R.id.list_exampattern, "Medical Entrance").findViewById(R.id.myCheckBox).performClick();
		tapOutsidePopup();
		type(examGrade, R.id.sge_ed_city, "Bhopal");
		examGrade.findViewById(R.id.sge_btn_done).performClick();
		// Waits only until the backend has answered; the welcome dialog is left open while its
		// state is read.
		answer(null);
		synchronized (backend.getState()) {
			// Secondary School was unticked, leaving Medical Entrance's id 4 with 3 and 2.
			assertEquals("[4, 3, 2]", String.valueOf(backend.getState().getAccountByEmail("kiran@example.com").getExamPatternIds()));
		}
	}

	@Test
	public void parentRegistersAndSignsIn() throws Exception {
		Login login = launch();
		// The parent path goes through LoginParent. Because registration is opened from there,
		// finishing Registration returns to LoginParent for the sign-in below.
		login.findViewById(R.id.rltapforparent).performClick();
		LoginParent loginParent = next(login, LoginParent.class);
		Registration registration = fillParentForm(loginParent);
		// Picking United States in fillParentForm fills the country code "1". The backend then
		// stores "1" + "2025550143" as "12025550143".
		assertEquals("1", text(registration, R.id.ed_countrycode_p));
		registration.findViewById(R.id.btn_registered).performClick();
		// The parent form shows its success in a dialog on Registration itself; only after its
		// positive button is the screen finished.
		AlertDialog done = answer(null);
		assertEquals("Registration successful. A confirmation link has been sent to vikram@example.com.", shadowOf(done).getMessage().toString());
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Finishing follows the click rather than happening inside it, so the test waits for it.
		waitFor(() -> registration.isFinishing());

		Account account;
		synchronized (backend.getState()) {
			account = backend.getState().getAccountByEmail("vikram@example.com");
			assertEquals("Parent", account.getRole());
			assertEquals("Vikram", account.getFname());
			assertEquals("Das", account.getLname());
			// United States is stored as country id "3".
			assertEquals("3", account.getCountry());
			assertEquals("Boston", account.getCity());
			assertEquals("12025550143", account.getPhone());
			assertEquals("vikram12", account.getPassword());
		}
		// A parent account also gets a local row under getStudentId, carrying its email.
		assertEquals("vikram@example.com", Constants.DB_CONNECTOR.getStudentRecord(account.getStudentId()).getEmail());

		// Back on the parent login, with the mail's link opened.
		confirm("vikram@example.com");
		type(loginParent, R.id.ed_login_id, "vikram@example.com");
		type(loginParent, R.id.ed_password, "vikram12");
		loginParent.findViewById(R.id.btn_login).performClick();
		next(loginParent, ParentHome.class);
		// A parent sign-in sets Constants.USERID to the backend user id.
		assertEquals(account.getUserId(), Constants.USERID);
	}

	@Test
	public void parentRegistrationChecksGiveTheirMessages() throws Exception {
		Login login = launch();
		login.findViewById(R.id.btnregistration).performClick();
		Registration registration = next(login, Registration.class);
		registration.findViewById(R.id.btn_sg_parent).performClick();
		// The parent segment loads its countries before it checks anything, so the test waits for
		// the spinner's tag.
		waitFor(() -> registration.findViewById(R.id.sp_country_p).getTag() != null);
		// The parent checks run in this order: first name, last name, email, email format, phone,
		// city, password, password length, terms. No country code message appears.
		assertEquals("Please provide your first name", submit(registration));
		type(registration, R.id.ed_fname_p, "Vikram");
		assertEquals("Please provide your last name", submit(registration));
		type(registration, R.id.ed_lname_p, "Das");
		assertEquals("Please provide email address", submit(registration));
		// An address with no "@" is refused as not valid.
		type(registration, R.id.ed_email_p, "vikram.example.com");
		assertEquals("Please provide valid email address", submit(registration));
		type(registration, R.id.ed_email_p, "parent@example.com");
		type(registration, R.id.ed_mobileno_p, "98123");
		assertEquals("Please provide 10 digit phone number", submit(registration));
		type(registration, R.id.ed_mobileno_p, "9812300000");
		assertEquals("Please provide your city", submit(registration));
		type(registration, R.id.ed_city_p, "Indore");
		assertEquals("Please provide your password", submit(registration));
		type(registration, R.id.ed_password_p, "vik");
		assertEquals("Password should be of minimum 6 character", submit(registration));
		type(registration, R.id.ed_password_p, "vikram12");
		assertEquals("You need to accept Privacy & Terms of Service.", submit(registration));
		registration.findViewById(R.id.cb_terms_p).performClick();
		registration.findViewById(R.id.btn_registered).performClick();
		assertEquals("Email id parent@example.com is already registered", waitForMessage());
		assertFalse(registration.isFinishing());

		// The user turns to the student form instead: the account made is a student's.
		registration.findViewById(R.id.btn_sg_student).performClick();
		type(registration, R.id.ed_fname, "Vikram");
		type(registration, R.id.ed_email, "vikram@example.com");
		type(registration, R.id.ed_country_code, "91");
		type(registration, R.id.ed_mobileno, "9812300000");
		type(registration, R.id.ed_password, "vikram12");
		registration.findViewById(R.id.cb_terms).performClick();
		registration.findViewById(R.id.btn_registered).performClick();
		next(registration, RegisterExamGrade.class);
		synchronized (backend.getState()) {
			assertEquals("Student", backend.getState().getAccountByEmail("vikram@example.com").getRole());
		}
	}

	@Test
	public void parentLeavesWhileTheRegistrationRuns() throws Exception {
		// fillParentForm works from Login as well, since Login also carries btnregistration.
		Registration registration = fillParentForm(launch());
		// Uncaught exceptions on any thread, the registration worker included, are collected
		// instead of ending the run. The previous handler comes back in finally, so the tests that
		// follow see it again.
		List<Throwable> crashes = new CopyOnWriteArrayList<>();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			// A snapshot of the threads alive before the click, so only threads the click starts
			// are joined below.
			Set<Thread> running = Thread.getAllStackTraces().keySet();
			// The backend answers only once the user has cancelled the wait and left.
			synchronized (backend.getState()) {
				registration.findViewById(R.id.btn_registered).performClick();
				ShadowDialog.getLatestDialog().cancel();
				registration.findViewById(R.id.rl_back).performClick();
			}
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				// Threads made without a name are called "Thread-N" by Java. Each new one is
				// joined for up to 10 seconds, so a late crash is recorded before the assertions.
				if (!running.contains(thread) && thread.getName().startsWith("Thread-")) {
					thread.join(10000);
				}
			}
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
		assertTrue(registration.isFinishing());
		// An empty list prints as "[]", so any crash shows up in the failure text.
		assertEquals("[]", crashes.toString());
	}

	/**
	 * Opens the registration from this login screen and fills the parent form for Vikram Das.
	 */
	private static Registration fillParentForm(Activity login) throws Exception {
		login.findViewById(R.id.btnregistration).performClick();
		Registration registration = next(login, Registration.class);
		registration.findViewById(R.id.btn_sg_parent).performClick();
		// Countries must be loaded before United States can be picked from the popup.
		waitFor(() -> registration.findViewById(R.id.sp_country_p).getTag() != null);
		type(registration, R.id.ed_fname_p, "Vikram");
		type(registration, R.id.ed_lname_p, "Das");
		type(registration, R.id.ed_email_p, "vikram@example.com");
		registration.findViewById(R.id.sp_country_p).performClick();
		// The country popup uses the same list_grade list as the student screen's grade and
		// country pickers.
		pick(R.id.list_grade, "United States");
		type(registration, R.id.ed_mobileno_p, "2025550143");
		type(registration, R.id.ed_city_p, "Boston");
		type(registration, R.id.ed_password_p, "vikram12");
		// Only the parent form has a confirm-password field; the student form has none.
		type(registration, R.id.ed_confirmpassword, "vikram12");
		registration.findViewById(R.id.cb_terms_p).performClick();
		return registration;
	}

	/**
	 * Taps register and returns the message the screen shows at once.
	 */
	private static String submit(Registration registration) {
		registration.findViewById(R.id.btn_registered).performClick();
		// message() reads what the screen shows at once, so this helper suits only the local
		// checks, not replies from the backend.
		return message();
	}

	/**
	 * Waits for the worker thread's answer and returns its message.
	 */
	private static String waitForMessage() throws Exception {
		// The alert already on screen is passed in, so the wait is for the one that comes after
		// it.
		answer(ShadowAlertDialog.getLatestAlertDialog());
		return message();
	}

	/**
	 * Opens the confirmation link that the mail to a new account carries.
	 */
	private void confirm(String email) throws Exception {
		// The link joins the service URL and the email as typed. The reply body is read and
		// dropped; opening the link is what confirms the account.
		try (InputStream in = new URL(backend.getUrl() + "ICompeteProfileService.svc/ConfirmEmail/" + email).openStream()) {
			in.readAllBytes();
		}
	}
}

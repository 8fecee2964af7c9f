/*
 * Drives the report-a-problem screen end to end against a real SMTP listener. Before each test a
 * GreenMail SMTP server starts on a free local port, and the mail.smtp.host and mail.smtp.port
 * system properties are pointed at it so the app's mail code reaches it. After each test the
 * server stops and the properties are cleared. The student test reaches ReportAnIssue through the
 * More popup and the parent test through the drawer. Both type a description, submit, and then
 * read the captured messages back from the server.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import com.ixritix.parent.UI.ParentHome;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J17 report a problem: from the student's More menu or the parent's drawer, ReportAnIssue mails
 * the description to the SMTP server that mail.smtp.host and mail.smtp.port name (an in-process
 * GreenMail here).
 */
public class ReportIssueTest extends AppTestCase {

	/**
	 * A new server is made for each test, so its received messages start empty; the parent test
	 * relies on this when it expects zero messages after the refused submit.
	 */
	private GreenMail mail;

	@Before
	public void startMail() {
		// Port 0 with dynamicPort lets the server choose a free port, so repeated runs do not
		// clash on a fixed one.
		mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
		// Authentication is off so the app can send without credentials that the server would have
		// to know.
		mail.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		mail.start();
		// The properties are set only after start, so that the port read from getSmtp() is the one
		// the server actually listens on.
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(mail.getSmtp().getPort()));
	}

	@After
	public void stopMail() {
		// The properties are cleared as well as the server stopped, so later tests do not inherit
		// a host and port with nothing listening.
		mail.stop();
		System.clearProperty("mail.smtp.host");
		System.clearProperty("mail.smtp.port");
	}

	@Test
	public void studentReportIsMailed() throws Exception {
		// The preference is written before signIn so that the home screen reads the value when it
		// is created.
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putBoolean("BOOL_ONE_TIME", false).commit();
		MyPackage home = signIn("student@example.com", "student123", MyPackage.class);
		home.findViewById(R.id.imgbtn_more).performClick();
		// The More button opens a popup window, not an activity; idling lets the popup show before
		// its content view is taken from the latest popup window.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_report_problem).performClick();
		ReportAnIssue report = next(home, ReportAnIssue.class);
		((EditText) report.findViewById(R.id.rep_edt_problem)).setText("The score page stays blank after a test");
		report.findViewById(R.id.rep_submit).performClick();
		// Sending completes asynchronously, so the test polls until the thanks dialog carries the
		// expected message rather than idling once.
		waitFor(() -> "Thank you for your valuable feedback!".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		// the thanks stand on the open screen, which closes with OK
		assertFalse(report.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(report.isFinishing());

		// one copy for each of the two recipients
		MimeMessage[] received = mail.getReceivedMessages();
		assertEquals(2, received.length);
		assertEquals("Icompete Feedback", received[0].getSubject());
		assertEquals("info@mail.example", received[0].getFrom()[0].toString());
		assertEquals("support@mail.example", received[0].getAllRecipients()[0].toString());
		// The body is the first part of a multipart message; besides the typed text it holds the
		// signed-in user's id and email, which ties the mail to the sign-in.
		String body = (String) ((Multipart) received[0].getContent()).getBodyPart(0).getContent();
		assertTrue(body.contains("The score page stays blank after a test"));
		assertTrue(body.contains("User ID: 101 Email ID: student@example.com"));
	}

	@Test
	public void parentDrawerReportNeedsADescriptionAndNamesTheParent() throws Exception {
		ParentHome parent = signInParent("parent@example.com", "parent123");
		parent.findViewById(R.id.imgbtn_more).performClick();
		parent.findViewById(R.id.ll_report_problem).performClick();
		ReportAnIssue report = next(parent, ReportAnIssue.class);
		// With the box left empty, submit is refused locally: a toast is shown, the screen stays
		// open and the server receives nothing.
		report.findViewById(R.id.rep_submit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Please Write problem description in box", ShadowToast.getTextOfLatestToast());
		assertFalse(report.isFinishing());
		assertEquals(0, mail.getReceivedMessages().length);

		((EditText) report.findViewById(R.id.rep_edt_problem)).setText("A child's graph stays empty");
		report.findViewById(R.id.rep_submit).performClick();
		// The retry sends asynchronously, so the test waits until both recipient copies have
		// arrived before it checks the first copy's body.
		waitFor(() -> mail.getReceivedMessages().length == 2);
		assertTrue(((String) ((Multipart) mail.getReceivedMessages()[0].getContent()).getBodyPart(0).getContent()).contains("Email ID: parent@example.com"));
	}
}

/*
 * Runs the message flow end to end against the test backend: the student opens Send Message from
 * the More popup and sends one text, then the parent signs in and reads it in ParentHome. The
 * checks cover the screen, the local database and the backend's stored messages, whose seed
 * already holds one message to the same parent. The second test removes the parent link in the
 * backend first and expects an alert instead of the send screen.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.ixritix.comman.Constants;
import com.ixritix.parent.UI.ParentHome;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J15: the student writes to the linked parent from the More menu; the parent reads the messages
 * in ParentHome's notifications, by date or all, with the count on the badge.
 */
public class MessageTest extends AppTestCase {

	/**
	 * Runs before each test and writes BOOL_ONE_TIME as false into MyPrefsFile; commit writes
	 * synchronously, so the value is in place before any screen is launched.
	 */
	@Before
	public void helpSeen() {
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putBoolean("BOOL_ONE_TIME", false).commit();
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void studentSendsAndParentReadsByDateOrAll() throws Exception {
		MyPackage home = signIn("student@example.com", "student123", MyPackage.class);
		home.findViewById(R.id.imgbtn_more).performClick();
		popup().findViewById(R.id.llsendmsg).performClick();
		SendMessage send = next(home, SendMessage.class);
		assertEquals("parent@example.com", text(send.findViewById(R.id.tvemail)));
		ListView sent = (ListView) send.findViewById(R.id.list);
		assertEquals(0, sent.getAdapter().getCount());
		((EditText) send.findViewById(R.id.edsendmsg)).setText("Please assign 20 credit points");
		send.findViewById(R.id.btnsubmit).performClick();
		// The checks below read what the send leaves behind, so they wait for the success toast
		// first.
		waitFor(() -> "Message sent successfully".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text(send.findViewById(R.id.edsendmsg)));
		assertEquals(1, sent.getAdapter().getCount());
		// The send is also kept in the local database as a request of student 101.
		assertEquals(1, Constants.DB_CONNECTOR.getStudentParentRequest("101").size());
		synchronized (backend.getState()) {
			List<JsonObject> messages = backend.getState().getMessages();
			// The seed's message is at index 0 and the new one at index 1; the stored text ends in
			// a newline the typed text lacks, and it goes to parent user 201.
			assertEquals(2, messages.size());
			assertEquals("Please assign 20 credit points\n", messages.get(1).get("Message_text").getAsString());
			assertEquals("201", messages.get(1).get("Parent_User_id").getAsString());
		}

		ParentHome parent = signInParent("parent@example.com", "parent123");
		final ListView notes = (ListView) parent.findViewById(R.id.list_notification);
		// The parent's list fills only once both messages have arrived, so the badge and details
		// are read after that.
		waitFor(() -> notes.getAdapter().getCount() == 2);
		parent.findViewById(R.id.btn_sg_notification).performClick();
		assertEquals(View.VISIBLE, parent.findViewById(R.id.lay_notification).getVisibility());
		assertEquals(View.VISIBLE, parent.findViewById(R.id.badge_notification).getVisibility());
		assertEquals("2", text(parent.findViewById(R.id.badge_notification)));
		// the newest message opens the details
		assertEquals("Asha", text(parent.findViewById(R.id.tv_from_show)));
		assertEquals("Please assign 20 credit points\n", text(parent.findViewById(R.id.tv_data)));

		// the seed's message of 5 November 2026 alone
		parent.findViewById(R.id.imgview_date_picker).performClick();
		// DatePicker months count from zero, so the 10 given to updateDate is the eleventh month,
		// which the details then show as Nov.
		View dates = popup();
		((DatePicker) dates.findViewById(R.id.datePicker)).updateDate(2026, 10, 5);
		dates.findViewById(R.id.notificaiton_btn_submit).performClick();
		assertEquals(1, notes.getAdapter().getCount());
		// Idling lets the filtered list lay out its rows, so getChildAt(0) returns a view to
		// click.
		shadowOf(Looper.getMainLooper()).idle();
		notes.performItemClick(notes.getChildAt(0), 0, 0);
		assertEquals("05 Nov 2026", text(parent.findViewById(R.id.tv_date_req_show)));
		assertEquals("Please assign credits for the Grade 10 mathematics package.", text(parent.findViewById(R.id.tv_data)));

		parent.findViewById(R.id.imgview_date_picker).performClick();
		popup().findViewById(R.id.notificaiton_btn_show_all).performClick();
		assertEquals(2, notes.getAdapter().getCount());
		assertEquals("Select Date", text(parent.findViewById(R.id.tv_date_picker)));
	}

	@Test
	public void withoutLinkedParentNoMessageCanBeWritten() throws Exception {
		synchronized (backend.getState()) {
			// The parent link is cleared in the backend before sign-in, so the account the app
			// receives has no linked parent.
			backend.getState().getAccountByUserId("101").setParentUserId(null);
		}
		MyPackage home = signIn("student@example.com", "student123", MyPackage.class);
		home.findViewById(R.id.imgbtn_more).performClick();
		popup().findViewById(R.id.llsendmsg).performClick();
		assertEquals("First register your parent through profile", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Idling runs any pending main-thread work, so an activity started late would still be
		// caught by the null check below.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}

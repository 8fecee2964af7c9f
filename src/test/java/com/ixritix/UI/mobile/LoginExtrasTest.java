/*
 * Drives three extras on Login, each checked by what its dialog or intent carries. The board
 * results button opens a dialog whose btn_highsec button opens a second dialog with a web view,
 * and the scholarship text opens a dialog with a web view; their URLs are read through
 * Robolectric's WebView shadow. Invite starts a chooser around a send intent.
 */
package com.ixritix.UI.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * J18: Login's board results, scholarship and invite.
 */
public class LoginExtrasTest extends AppTestCase {

	@Test
	public void boardResultsOpenTheResultsPage() throws Exception {
		Login login = launch();
		login.findViewById(R.id.ll_mpb).performClick();
		// The first dialog's button is pressed on the latest dialog, and the dialog fetched right
		// after is the one that button opened.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_highsec).performClick();

		Dialog results = ShadowDialog.getLatestDialog();
		assertTrue(results.isShowing());
		assertEquals("MP Board Result -  12th", ((TextView) results.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("http://www.results.example/Result12", shadowOf((WebView) results.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void scholarshipOpensTheRegistrationPage() throws Exception {
		Login login = launch();
		login.findViewById(R.id.txt_ggclick).performClick();

		Dialog scholarship = ShadowDialog.getLatestDialog();
		assertTrue(scholarship.isShowing());
		assertEquals("http://www.results.example/ggs/register", shadowOf((WebView) scholarship.findViewById(R.id.webview_gg)).getLastLoadedUrl());
	}

	@Test
	public void inviteOpensTheChooser() throws Exception {
		Login login = launch();
		login.findViewById(R.id.btn_share).performClick();

		// getNextStartedActivity consumes the recorded intent, which is the chooser; the share
		// intent is read from inside it.
		Intent chooser = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share and Get Free Credit Points", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}
}

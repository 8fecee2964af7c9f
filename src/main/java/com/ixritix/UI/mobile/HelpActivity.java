/*
 * Shows the help layout with a Back button, plus a Start button only when started with SHOW_START
 * true. Either button closes the screen.
 */
package com.ixritix.UI.mobile;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;

/**
 * How the app is used. With SHOW_START (the first start of MyPackage) it offers a Start button
 * that marks the help as seen, so that it is not opened on its own again.
 */
public class HelpActivity extends ParentActivity implements View.OnClickListener {

	private Button btnBack;
	private Button btnStart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help);

		findViewById(R.id.rel_help_header).setBackgroundColor(Constants.HEADER_COLOR);
		btnBack = (Button) findViewById(R.id.btn_back);
		btnStart = (Button) findViewById(R.id.btn_start);
		btnBack.setOnClickListener(this);
		btnStart.setOnClickListener(this);

		if (getIntent().getBooleanExtra("SHOW_START", false))
			btnStart.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v == btnStart) {
			// Clears both the in-memory flag and the stored preference, so MyPackage skips the
			// help both for the rest of this run and on later starts.
			SplashScreen.BOOL_FIRST_TIME = false;
			SplashScreen.pref_one_time.edit().putBoolean("BOOL_ONE_TIME", false).commit();
		}
		finish();
	}
}

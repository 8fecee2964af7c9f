/*
 * Lets the user describe a problem under a heading passed in the "issue" intent extra, and sends
 * it by email. submit rejects an empty description, then sendMail builds the message on a worker
 * thread. The message appends the user name, id and email from Constants, plus the Android release
 * and the device model, and is sent through the Mail helper. Each outcome returns to the UI
 * thread, dismisses the progress dialog and shows a dialog whose OK finishes the screen.
 */
package com.ixritix.UI.mobile;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixritix.comman.Constants;
import com.ixritix.comman.Mail;
import com.ixritix.comman.ParentActivity;

public class ReportAnIssue extends ParentActivity {

	ImageView back;
	RelativeLayout relback;
	TextView btn_submit;
	TextView text_issue;
	EditText edt_description;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.report_an_issue);

		this.back = (ImageView) findViewById(R.id.rep_back);
		this.relback = (RelativeLayout) findViewById(R.id.relback);
		this.text_issue = (TextView) findViewById(R.id.rep_txt_sub_heading);
		this.text_issue.setText(this.getIntent().getStringExtra("issue"));
		this.edt_description = (EditText) findViewById(R.id.rep_edt_problem);
		this.btn_submit = (TextView) findViewById(R.id.rep_submit);
		this.btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ReportAnIssue.this.submit(arg0);
			}
		});
		// The header colour comes from the shared Constants.HEADER_COLOR.
		this.findViewById(R.id.test_inst_header).setBackgroundColor(Constants.HEADER_COLOR);
	}

	/**
	 * back and relback take a View, which matches the click-handler signature; both only close the
	 * screen.
	 */
	public void back(View v) {
		this.finish();

	}

	public void relback(View v) {
		this.finish();

	}

	public void submit(View v) {
		Log.e("Send Main", "Submit");
		// Only an exactly empty box is rejected; a description of spaces alone passes.
		if (this.edt_description.getText().toString().equalsIgnoreCase("")) {
			this.showToast("Please Write problem description in box");
		} else {
			this.sendMail();
		}
	}

	private void sendMail() {
		Log.e("Send Main", "Sending");
		final ProgressDialog pDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
		pDialog.setMessage("Sending your feedback...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// m is assigned in the first try block; if building the message throws, the thread
				// returns before sending, and no result dialog appears.
				Mail m;
				try {
					String heading = ReportAnIssue.this.text_issue.getText().toString();
					m = new Mail("info@mail.example", "YOUR_MAIL_PASSWORD");

					String[] toArr = { "support@mail.example", "contact@company.example" };
					m.setTo(toArr);
					m.setFrom("info@mail.example");
					m.setSubject("Icompete Feedback");
					m
							.setBody("Please review this feedback \n\n" + heading + "\n\n"
									+ ReportAnIssue.this.edt_description.getText().toString()
									+ "\n\nUser Name "
									+ Constants.USERNAME
									+ " User ID: "
									+ Constants.USERID
									+ " Email ID: "
									+ Constants.EMAILID
									+ "\n\nAndroid Version Code = "
									+ android.os.Build.VERSION.RELEASE
									+ ", DEVICE NAME "
									+ android.os.Build.MODEL);
				} catch (Exception e) {
					return;
				}
				// A false return from send and a thrown exception both lead to the same error
				// dialog.
				try {
					if (m.send()) {
						Log.e("Email send succesfully", "send");
						ReportAnIssue.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								pDialog.dismiss();
								ReportAnIssue.this.showResultAndFinish("Thanks", "Thank you for your valuable feedback!");
							}
						});

					} else {
						Log.e("Email was not send succesfully", "not send");
						ReportAnIssue.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								pDialog.dismiss();
								ReportAnIssue.this.showResultAndFinish("Error", "Feedback could not be sent...");
							}
						});
					}
				} catch (Exception e) {
					Log.e("MailApp", "feedback Could not send email", e);

					ReportAnIssue.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pDialog.dismiss();
							ReportAnIssue.this.showResultAndFinish("Error", "Feedback could not be sent...");
						}
					});
				}
			}
		}).start();
		// This is logged right after the worker thread starts, before the mail has actually been
		// sent.
		Log.e("Send Main", "Sent");
	}

	/**
	 * Shows a one-button dialog; pressing OK finishes the activity.
	 */
	private void showResultAndFinish(String title, String message) {
		showConfirmDialog(0, title, message, "OK", null, new ConfirmDialogAction() {
			public void okClick(String text) {
				finish();
			}

			public void cancelClick(String text) {
			}
		});
	}

	/**
	 * Left empty, so the back key does nothing; the screen closes through back, relback or the
	 * result dialog.
	 */
	@Override
	public void onBackPressed() {

	}
}

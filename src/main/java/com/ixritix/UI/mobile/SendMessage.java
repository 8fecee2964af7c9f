/*
 * Lets the user write a message, send it to the web service and see the student/parent requests
 * stored for the current user. onCreate looks up the views and fills the date, the email and the
 * list from the local database. It then registers this activity as the one click and item-click
 * listener. A submit runs the network call, parsing and database write on a worker thread, then
 * rereads the list from the database and swaps in a new adapter on the UI thread. Tapping a row
 * copies that row's message back into the edit field.
 */
package com.ixritix.UI.mobile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixritix.adapter.SendMessageAdapter;
import com.ixritix.collection.StudentParentRequest;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;

import java.util.ArrayList;
import java.util.Calendar;

public class SendMessage extends ParentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private EditText edSendMessage;
	private TextView tvDate, tvEmail, btnSubmit, tvAddNew;
	Context ctx;
	private WebService service;
	private Parser parser;
	/**
	 * Taken from the launching intent's "PackageUrlDetail" extra and added after a newline to
	 * every message sent; if the extra is absent, string concatenation adds the text null.
	 */
	String PackageUrlDetail;
	/**
	 * The worker thread replaces this after each send with the user's full list reread from the
	 * database, and the UI thread then gives it to a new adapter.
	 */
	private ArrayList<StudentParentRequest> arrlstStudentParentRequest;
	private ListView listview;
	private SendMessageAdapter adapterSendMessage;
	private ImageButton btnBack;
	RelativeLayout relback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.sendmessage);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		PackageUrlDetail = getIntent().getStringExtra("PackageUrlDetail");

		// Order matters: views must be looked up before setValue fills them and before setListener
		// attaches listeners, or these calls reach null fields.
		resolvexmlIDs();
		setValue();
		setListener();
		setVendourTheme();
	}

	private void setVendourTheme() {
		findViewById(R.id.send_msg_header).setBackgroundColor(Constants.HEADER_COLOR);
	}

	private void setValue() {
		int currentday = Calendar.getInstance().get(Calendar.DATE);
		int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
		// Calendar.MONTH counts from zero, so one is added to match getMonthName's cases 1 to 12;
		// for example, index 2 becomes 3, which gives "March".
		currentMonth = currentMonth + 1;
		String month = getMonthName(currentMonth);
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		tvDate.setText("Date : " + currentday + " " + month + " " + currentYear);

		tvEmail.setText(Constants.PARENTMAILID);

		service = new WebService();
		parser = new Parser(this);

		// The list starts from the rows already stored locally for Constants.USERID, so earlier
		// requests show before any new send.
		arrlstStudentParentRequest = Constants.DB_CONNECTOR.getStudentParentRequest(Constants.USERID);

		adapterSendMessage = new SendMessageAdapter(this, arrlstStudentParentRequest);
		listview.setAdapter(adapterSendMessage);
	}

	private void setListener() {
		btnBack.setOnClickListener(this);
		relback.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		tvAddNew.setOnClickListener(this);
		listview.setOnItemClickListener(this);

	}

	private void resolvexmlIDs() {
		ctx = this;
		edSendMessage = (EditText) findViewById(R.id.edsendmsg);
		edSendMessage.setTypeface(Constants.TYPEFACE_NEUE_MEDIUM);
		tvDate = (TextView) findViewById(R.id.tvdate);
		tvDate.setTypeface(Constants.ROBOTO_MEDIUM);
		tvEmail = (TextView) findViewById(R.id.tvemail);
		tvEmail.setTypeface(Constants.ROBOTO_MEDIUM);
		tvAddNew = (TextView) findViewById(R.id.tvaddnew);
		btnSubmit = (TextView) findViewById(R.id.btnsubmit);
		btnSubmit.setTypeface(Constants.TYPE_FACE);
		listview = (ListView) findViewById(R.id.list);

		btnBack = (ImageButton) findViewById(R.id.btnback);
		relback = (RelativeLayout) findViewById(R.id.relback);

	}

	/**
	 * Maps 1 to 12 to English month names; any other value matches no case and null is returned.
	 */
	private String getMonthName(int monthno) {
		String month = null;
		switch (monthno) {
		case 1:
			month = "January";
			break;

		case 2:
			month = "February";
			break;

		case 3:
			month = "March";
			break;

		case 4:
			month = "April";
			break;

		case 5:
			month = "May";
			break;

		case 6:
			month = "June";
			break;

		case 7:
			month = "July";
			break;

		case 8:
			month = "August";
			break;

		case 9:
			month = "September";
			break;

		case 10:
			month = "October";
			break;

		case 11:
			month = "November";
			break;

		case 12:
			month = "December";
			break;
		}

		return month;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// The header layout and the back image button both close the screen.
		case R.id.relback:
			finish();
			break;

		case R.id.btnback:
			finish();
			break;

		case R.id.btnsubmit:
			if (!edSendMessage.getText().toString().equals("")) {
				// The dialog can't be cancelled, so the user can't leave it or submit again until
				// the worker thread dismisses it.
				final CustomizeDialog pDialog = new CustomizeDialog(ctx);
				pDialog.setContentView(R.layout.custom_dialog);
				pDialog.setCancelable(false);

				pDialog.show();

				new Thread(new Runnable() {

					@Override
					public void run() {
						// Runs off the UI thread because it is a blocking network call; the body
						// is the typed text, a newline, then PackageUrlDetail.
						final String response = service.sendMessage(edSendMessage.getText().toString() + "\n" + PackageUrlDetail, Constants.USERID);
						arrlstStudentParentRequest = parser.SendRequestToParentParser(response);
						// The parsed reply is stored first and the user's whole list is then
						// reread, so the screen shows every stored request, not only those in this
						// reply.
						Constants.DB_CONNECTOR.insertStudentParentRequest(arrlstStudentParentRequest);

						arrlstStudentParentRequest = Constants.DB_CONNECTOR.getStudentParentRequest(Constants.USERID);
						// View updates must go back to the UI thread; the dialog is dismissed
						// before the reply is checked, so it closes on both outcomes.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								pDialog.dismiss();

								// An empty reply counts as failure, and the typed text and the old
								// list stay in place.
								if (response.equalsIgnoreCase("")) {
									Toast.makeText(ctx, "Message not sent successfully", Toast.LENGTH_LONG).show();
								} else {
									edSendMessage.setText("");
									adapterSendMessage = new SendMessageAdapter(SendMessage.this, arrlstStudentParentRequest);
									listview.setAdapter(adapterSendMessage);
									Toast.makeText(ctx, "Message sent successfully", Toast.LENGTH_LONG).show();
								}

							}
						});
					}
				}).start();
			} else {
				// showDialog is inherited from ParentActivity; nothing is sent while the field is
				// empty.
				showDialog("        Alert", "Field can't left empty");
			}

			break;

		case R.id.tvaddnew:

			// "Add new" only clears the field so that a fresh message can be typed.
			edSendMessage.setText("");

			break;

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each row keeps its full message in the tag of its msg view, and that tag, not the shown
		// text, is copied into the edit field; the adapter is then told which position to mark as
		// selected.
		TextView msg = (TextView) view.findViewById(R.id.msg);
		edSendMessage.setText(msg.getTag().toString());
		adapterSendMessage.rowSelection(position);
	}

}

/*
 * Shows a screen where the signed-in user edits the stored student profile and changes the
 * in-memory password. onCreate binds the views, styles them, wires listeners and fills the fields
 * from DB_CONNECTOR. Done runs validation, then builds a Student on a worker thread and sends it
 * to the web service. It copies the returned record into the shared constants, replaces the local
 * row and finishes on the UI thread through the handler. Picking a country from the popup sets the
 * selector's tag and the dialing-code field, and a password change only rewrites CURR_PASSWORD,
 * which the next update sends.
 */
package com.ixritix.parent.UI;

import static com.ixritix.comman.Constants.*;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.Country;
import com.ixritix.collection.Grade;
import com.ixritix.collection.Student;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.customview.ListviewCountryPopupParent;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;

import java.util.ArrayList;

public class UpdateParent extends ParentActivity implements OnClickListener,
		OnKeyListener, OnItemClickListener {
	private TextView edCountrycode, spCountry;
	private EditText edMobileno, edFname, edLname, edCity, edEmailId,
			edCurrentPsw, edNewPsw, edConfirmPsw;
	private ImageButton imgbtnback;
	RelativeLayout relback;
	private TextView btnDone, btnChangePassword, btnSubmitPassword, btnCancel;
	private RelativeLayout llChangePassword;
	private ProgressDialog pDialog;
	private Student student;
	private Parser parser;
	private WebService service;
	private Handler handler;
	private Context context;
	/**
	 * Scratch values for the country popup's on-screen position, rebuilt on each tap of the
	 * selector.
	 */
	int[] location;
	private Point p;

	/**
	 * Reassigned on every onCreate; it is made visible while the country popup or password panel
	 * is open, and hidden on cancel or on a successful password change.
	 */
	public static RelativeLayout rel_blur_reg;

	private ListviewCountryPopupParent countryPopupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.update_parent);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The order matters: each later step reads the view fields set here, and setValues also
		// sets context, which studentRegistrationFun needs for its dialog.
		resolvexmlIDs();
		setFont();
		setListener();
		setValues();
		setVendourTheme();
	}

	private void setVendourTheme() {
		findViewById(R.id.update_reg_header).setBackgroundColor(
				HEADER_COLOR);
	}

	private void setFont() {
		edFname.setTypeface(ROBOTO_MEDIUM);
		edLname.setTypeface(ROBOTO_MEDIUM);
		edCity.setTypeface(ROBOTO_MEDIUM);
		edEmailId.setTypeface(ROBOTO_MEDIUM);
		edCountrycode.setTypeface(ROBOTO_MEDIUM);
		edMobileno.setTypeface(ROBOTO_MEDIUM);
		btnDone.setTypeface(ROBOTO_MEDIUM);
		btnChangePassword.setTypeface(ROBOTO_MEDIUM);
	}

	private void setValues() {
		context = this;
		parser = new Parser(context);
		service = new WebService();
		handler = new Handler();
		// fillCountry runs before the student record is read, so a saved country below overrides
		// its default first-country selection.
		fillCountry();

		// filling grade details
		ArrayList<Grade> arrlstGrade = DB_CONNECTOR
				.getGrades();
		ArrayList<String> values = new ArrayList<String>();
		ArrayList<String> Ids = new ArrayList<String>();

		for (Grade grade : arrlstGrade) {
			values.add(grade.getGrade_Name());
			Ids.add(grade.getGrade_Id());
		}

		// getting student details
		Student objStudent = DB_CONNECTOR.getStudentRecord(STUDENTID);
		if (objStudent != null) {
			edFname.setText(objStudent.getFname());
			edLname.setText(objStudent.getLname());
			edEmailId.setText(objStudent.getEmail());
			// The email is shown but locked; checkRegistrationValidation still checks it because
			// it is sent back in the update.
			edEmailId.setEnabled(false);
			edCity.setText(objStudent.getCity());
			COUNTRY_NAME = DB_CONNECTOR
					.getCountryName(objStudent.getCountry());
			spCountry.setText(COUNTRY_NAME);
			spCountry.setTag(objStudent.getCountry());

			// stored phone is country code followed by a 10 digit number
			try {
				// Example: "+911234567890" has length 13, giving code "+91" and mobile
				// "1234567890"; a null or shorter-than-10 phone throws, is caught, and leaves both
				// fields empty.
				String phoneno = objStudent.getPhone();
				int totalNoCount = phoneno.length();
				edCountrycode.setText(phoneno.substring(0,
						(totalNoCount - 10)));
				edMobileno.setText(phoneno.substring((totalNoCount - 10),
						totalNoCount));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private void fillCountry() {
		ArrayList<Country> arrlstCountry = DB_CONNECTOR.getCountry();
		ArrayList<String> values = new ArrayList<String>();
		ArrayList<String> Ids = new ArrayList<String>();
		for (Country country : arrlstCountry) {
			values.add(country.getCountryName());
			Ids.add(country.getCountryId());
			// The default selection is the first country, so a one-country list also sets the
			// selector's text and tag.
			if (values.size() > 0 && Ids.size() > 0) {
				spCountry.setText(values.get(0));
				spCountry.setTag(Ids.get(0));
			}

		}
		// The value and id lists are parallel, index for index; "country" is the string
		// onItemClick compares with the list's tag to take the country branch.
		countryPopupWindow = new ListviewCountryPopupParent(this,
				R.layout.grade_country_popup, values, Ids, "country");
	}

	private void setListener() {
		// The key listener only swallows Delete on an empty field; see onKey.
		edCountrycode.setOnKeyListener(this);
		spCountry.setOnClickListener(this);
		btnDone.setOnClickListener(this);
		btnChangePassword.setOnClickListener(this);
		btnSubmitPassword.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		imgbtnback.setOnClickListener(this);
		relback.setOnClickListener(this);
	}

	private void resolvexmlIDs() {
		edCountrycode = (TextView) findViewById(R.id.ed_countrycode);
		edMobileno = (EditText) findViewById(R.id.ed_mobileno);
		edFname = (EditText) findViewById(R.id.ed_fname);
		edLname = (EditText) findViewById(R.id.ed_lname);
		edCity = (EditText) findViewById(R.id.ed_city);
		edEmailId = (EditText) findViewById(R.id.ed_email);
		edCurrentPsw = (EditText) findViewById(R.id.ed_curr_password);
		edNewPsw = (EditText) findViewById(R.id.ed_new_password);
		edConfirmPsw = (EditText) findViewById(R.id.ed_conf_password);
		spCountry = (TextView) findViewById(R.id.sp_country);
		btnDone = (TextView) findViewById(R.id.btn_update);
		btnChangePassword = (TextView) findViewById(R.id.btn_change_password);
		btnSubmitPassword = (TextView) findViewById(R.id.btnsubmit);
		btnCancel = (TextView) findViewById(R.id.btncancel);
		imgbtnback = (ImageButton) findViewById(R.id.btn_back);
		relback = (RelativeLayout) findViewById(R.id.relback);
		llChangePassword = (RelativeLayout) findViewById(R.id.llchangepassword);
		rel_blur_reg = (RelativeLayout) findViewById(R.id.rel_blur_reg);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.relback:
			finish();
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.sp_country:
			rel_blur_reg.setVisibility(View.VISIBLE);
			location = new int[2];
			spCountry.getLocationOnScreen(location);
			p = new Point();
			p.x = location[0];
			p.y = location[1];
			// The x argument is the selector's screen x minus its width minus 426; for x 500 and
			// width 300 it is -226.
			countryPopupWindow.showPopup(p, spCountry, (p.x - v.getWidth() - 426));
			break;
		case R.id.btnsubmit:
			setPassword();
			// Both buttons are re-enabled whatever setPassword decides, even though a failed check
			// leaves the password panel open.
			btnChangePassword.setClickable(true);
			btnDone.setClickable(true);
			break;
		case R.id.btncancel:
			rel_blur_reg.setVisibility(View.GONE);
			llChangePassword.setVisibility(View.GONE);
			btnChangePassword.setClickable(true);
			btnDone.setClickable(true);
			edCurrentPsw.setText("");
			edNewPsw.setText("");
			edConfirmPsw.setText("");
			break;
		case R.id.btn_update:
			studentRegistrationFun();
			break;
		case R.id.btn_change_password:
			// Opening the panel disables Done and Change Password until Submit or Cancel enables
			// them again.
			rel_blur_reg.setVisibility(View.VISIBLE);
			llChangePassword.setVisibility(View.VISIBLE);
			btnChangePassword.setClickable(false);
			btnDone.setClickable(false);
			break;
		default:
			break;
		}
	}

	private void setPassword() {
		// The current password is compared untrimmed, while the new and confirm values are
		// trimmed; a length above 5 means at least 6 characters.
		if (edCurrentPsw.getText().toString().equals(CURR_PASSWORD)) {
			if (edNewPsw.getText().toString().trim().length() > 5
					&& edConfirmPsw.getText().toString().trim().length() > 5) {

				if (edNewPsw.getText().toString().trim()
						.equals(edConfirmPsw.getText().toString().trim())) {
					// Only the shared constant changes here; the new password reaches the server
					// only when Done later sends it in the Student.
					CURR_PASSWORD = edNewPsw.getText().toString().trim();
					llChangePassword.setVisibility(View.GONE);
					rel_blur_reg.setVisibility(View.GONE);
					edCurrentPsw.setText("");
					edNewPsw.setText("");
					edConfirmPsw.setText("");
				} else {
					// Every failure branch shows a dialog and clears all three fields, but leaves
					// the panel and overlay visible.
					showDialog("Title",
							"New password and confirm password do not match");
					edCurrentPsw.setText("");
					edNewPsw.setText("");
					edConfirmPsw.setText("");
				}
			} else {
				showDialog("Title",
						"Password should be of minimum 6 character");
				edCurrentPsw.setText("");
				edNewPsw.setText("");
				edConfirmPsw.setText("");
			}
		} else {
			showDialog("Title", "Please enter correct current password");
			edCurrentPsw.setText("");
			edNewPsw.setText("");
			edConfirmPsw.setText("");
		}
	}

	private void studentRegistrationFun() {
		String msg = checkRegistrationValidation();
		if (msg == null) {

			// This local dialog shadows the pDialog field; the UI-thread runnable below dismisses
			// this one.
			final CustomizeDialog pDialog = new CustomizeDialog(context);
			pDialog.setContentView(R.layout.custom_dialog);
			pDialog.setCancelable(false);
			pDialog.show();

			new Thread(new Runnable() {

				@Override
				public void run() {
					student = new Student();
					student.setFname(edFname.getText().toString().trim());
					student.setLname(edLname.getText().toString().trim());
					student.setCity(edCity.getText().toString().trim());
					student.setEmail(edEmailId.getText().toString().trim());
					student.setPassword(CURR_PASSWORD);
					student.setCountry(spCountry.getTag().toString());
					student.setCountryName(spCountry.getText().toString());
					student.setIsGuest("false");
					student.setAgeGroupId("NULL");
					// The phone is sent as the dialing code followed by the mobile number, the
					// same layout setValues splits apart.
					String phoneNo = "";
					phoneNo += edCountrycode.getText().toString()
							+ edMobileno.getText().toString();
					student.setPhone(phoneNo);
					ROLEID = DB_CONNECTOR.getRoleId(Constants.UserMode);
					student.setRoleTypeId(ROLEID);
					student.setId(PARENTID);

					String response = service
							.GetUserRegistrationResult(student);
					ArrayList<Student> arrlst_stud = parser
							.getUserRegistrationResultParser(response);
					// An empty result leaves every constant and the local record unchanged, yet
					// the screen still closes below.
					if (arrlst_stud.size() > 0) {
						try {
							Student stud = arrlst_stud.get(0);
							GRADEID = stud.getGradeId();
							EXAMPATTERNID = "-1";
							STUDENTID = stud.getStudentId();
							REWARDPOINTS = stud.getTotalRewardPoints();
							// If parsing the credit points throws, the constants assigned above
							// keep their new values and the later ones keep their old values; the
							// catch lets the database step still run.
							CREDITPOINTS = Float.parseFloat(stud
									.getTotalCreditPoints());
							USERID = stud.getUserId();
							USERNAME = stud.getFname();
							CURR_PASSWORD = stud.getPassword();
							PARENTID = stud.getParentId();
							PARENTMAILID = stud.getParentEmailId();
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// The local record for STUDENTID is replaced with whatever the server
					// returned, when it returned a record. The delete uses STUDENTID after the
					// copy above may have changed it.
					if (arrlst_stud.size() > 0) {
						DB_CONNECTOR.deleteStudentRecord(STUDENTID);
						DB_CONNECTOR.insertUserRegistration(arrlst_stud);
					}
					// The handler was created on the main thread in setValues, so dismissing the
					// dialog and finishing run on the UI thread.
					handler.post(new Runnable() {

						@Override
						public void run() {
							try {
								pDialog.dismiss();
								finish();
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					});
				}
			}).start();
		} else
			showDialog("Error", msg);
	}

	private String checkRegistrationValidation() {
		// Checks run in order and the first failure sets the message; null means every field
		// passed.
		String msg = null, emailid;
		emailid = edEmailId.getText().toString().trim();
		if (edFname.getText().toString().trim().equals("")) {
			msg = "Please provide your first name";
		} else if (edLname.getText().toString().trim().equals("")) {
			msg = "Please provide your last name";
		} else if (edEmailId.getText().toString().trim().equals("")) {
			msg = "Please provide email address";
		} else if (!isEmailValid(emailid)) {
			msg = "Please provide valid email address";
		} else if (edMobileno.getText().toString().trim().length() < 10) {
			msg = "Please provide 10 digit phone number";
		} else if (edCity.getText().toString().trim().equals("")) {
			msg = "Please provide your city";
		} 
		return msg;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Returning true consumes the event, so Delete on an empty field does nothing further;
		// every other key goes on to normal handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_DEL) {
				EditText ed = (EditText) v;
				int edTotalChar = ed.getText().toString().length();
				// swallow delete on an empty field
				if (edTotalChar == 0) {
					consumed = true;
				}
			}
		}
		return consumed;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long rowId) {
		int id = parent.getId();
		// The tag is read before the switch, so the list that raised the click must carry a tag.
		String tag = parent.getTag().toString();
		switch (id) {

		case R.id.list_grade:
			TextView tv = (TextView) view.findViewById(R.id.tv_gradename);
			// The row tag holds two parts joined by "<<>>": the first is the country id for the
			// selector tag and code lookup, and the second goes to selectedItem.
			String[] tags = tv.getTag().toString().split("<<>>");
			if (tag.equals("country")) {
				countryPopupWindow.dismissPopup();
				spCountry.setText(tv.getText().toString());
				spCountry.setTag(tags[0]);
				String countyCode = DB_CONNECTOR.getCountryCode(tags[0]);
				// The field is enabled only while its text is set, then disabled again, so the
				// user cannot type a dialing code.
				edCountrycode.setEnabled(true);
				edCountrycode.setText(countyCode);
				edCountrycode.setEnabled(false);
				countryPopupWindow.selectedItem(tags[1]);
			}
			break;

		default:
			break;
		}

	}

	boolean isEmailValid(CharSequence email) {
		// matches() requires the whole trimmed string to fit Android's email pattern, not just a
		// part of it.
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
	
	@Override
	public void onBackPressed() {
		// Back is passed straight to ParentActivity's handling, with nothing added here.
		super.onBackPressed();
	}
}

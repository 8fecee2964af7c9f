/*
 * Lets a student view and edit a stored profile. The screen is filled from the local database
 * through Constants.DB_CONNECTOR, and the edited fields are sent to the web service on a worker
 * thread. onCreate binds the views first, then fonts and listeners, then setValues fills the
 * fields and builds the popup windows. Every click, including those from the popups' checkboxes
 * and the profile-complete dialog, goes through one onClick switch keyed on view id. The exam
 * pattern and coaching counts live in static Constants fields. They are reset in onCreate, seeded
 * from the stored record and changed by each checkbox toggle, so they must stay in step with the
 * popups' checked state.
 */
package com.ixritix.UI.mobile;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixritix.collection.Country;
import com.ixritix.collection.Exam_Pattern;
import com.ixritix.collection.Grade;
import com.ixritix.collection.Student;
import com.ixritix.collection.Subscriber;
import com.ixritix.comman.CheckNetwork;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.customview.ListviewCountryPopup;
import com.ixritix.customview.MultiSelectedCoachingPopupWindow;
import com.ixritix.customview.MultiSelectedListviewPopupUpadteRegis;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;

import java.util.ArrayList;

/**
 * onClick also handles ids from outside this layout: tv_confirm from the profile-complete dialog,
 * and myCheckBox, whose tag holds an Exam_Pattern or Subscriber. onItemClick handles list_grade
 * rows for both the grade and the country popup.
 */
public class Profile extends ParentActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private EditText edCurrentPsw, edNewPsw, edConfirmPsw, edFname, edLname,
			edCity, edEmailId, edParentEmailId, edMobileno;
	/**
	 * The sp* views act as dropdowns. Their text shows the chosen name, and their tag holds the
	 * chosen id, which studentRegistrationFun reads back with getTag().toString().
	 */
	TextView spGrade, spCountry, spExampattern, spCoaching, btnChangePassword,
			btnDone, btnSubmitPassword, btnCancel, edCountrycode;
	private ListviewCountryPopup gradePopupWindow, countryPopupWindow;
	private MultiSelectedListviewPopupUpadteRegis multiselectedListViewPopupWindow;
	private MultiSelectedCoachingPopupWindow multiselectedCoachingPopupWindow;
	private RelativeLayout llChangePassword, rel_update_profile,
			rl_change_password;
	private WebService service;
	private Parser parser;
	private Point p;
	RelativeLayout relback;
	int[] location;
	/**
	 * Being public static, this view is reachable without an instance. This class shows it
	 * whenever a popup or the password panel opens, and hides it only on cancel.
	 */
	public static RelativeLayout rel_blur_reg;
	private ImageButton imgbtnback;
	/**
	 * Created on the UI thread in setValues, so posts from the registration worker thread run back
	 * on the UI thread.
	 */
	private Handler handler;
	private ProgressDialog pDialog;

	private Student student;
	private Context context;
	private TextView txt_exampattern, txt_mobileno, txt_logout,
			txt_astricwid_lname, txt_astricwid_email,
			txt_astricwid_exampattern, txt_astricwid_mobile, tv_confirm;
	/**
	 * Created only when the status extra is "False". tv_confirm exists only inside this dialog, so
	 * the dismiss in onClick always has an instance.
	 */
	private CustomizeDialog IscompleteStatusProfile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.udpateregisterstudent);
		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// These counters are static, so they keep values from earlier screens. They are zeroed
		// here, and setValues then recounts them from the stored record.
		Constants.MAX_THREE_EXAM_PATTERN = 0;
		Constants.MAX_FIVE_COACHING = 0;

		// Must run first: setFont, setListener and setValues all dereference the view fields it
		// assigns.
		resolvexmlIDs();
		setFont();
		setListener();
		setValues();
		setVendourTheme();
	}

	private void setVendourTheme() {
	}

	private void setFont() {
		edFname.setTypeface(Constants.ROBOTO_MEDIUM);
		edLname.setTypeface(Constants.ROBOTO_MEDIUM);
		edCity.setTypeface(Constants.ROBOTO_MEDIUM);
		edEmailId.setTypeface(Constants.ROBOTO_MEDIUM);
		edParentEmailId.setTypeface(Constants.ROBOTO_MEDIUM);
		spGrade.setTypeface(Constants.ROBOTO_MEDIUM);
		spExampattern.setTypeface(Constants.ROBOTO_MEDIUM);
		spCoaching.setTypeface(Constants.ROBOTO_MEDIUM);
		btnDone.setTypeface(Constants.ROBOTO_MEDIUM);
		btnChangePassword.setTypeface(Constants.ROBOTO_MEDIUM);
	}

	private void setValues() {

		// The context is set here, so every popup and dialog below is built with it.
		context = this;
		parser = new Parser(context);
		service = new WebService();

		handler = new Handler();
		// Fills the country default first, so the "True" branch can override it with the stored
		// country.
		fillCountry();

		// This extra picks the branch. "False" shows the profile-complete dialog, marks the
		// required labels red and prefills only first name and city. "True" prefills every field.
		// For any other value the popups stay null, so exam pattern and coaching taps do nothing
		// and validation stops at the exam pattern check.
		String IscompleteStatus = getIntent().getStringExtra("Update_False");
		getIntent().getStringExtra("Isprpfilecomplete");

		spExampattern.setTag(Constants.EXAMPATTERNID);

		ArrayList<Grade> arrlstGrade = Constants.DB_CONNECTOR.getGrades();

		ArrayList<String> values = new ArrayList<String>();
		ArrayList<String> Ids = new ArrayList<String>();
		for (Grade grade : arrlstGrade) {
			values.add(grade.getGrade_Name());
			Ids.add(grade.getGrade_Id());
		}
		// Defaults the grade to the first row. The "True" branch later replaces it with the stored
		// grade.
		if (values.size() > 0 && Ids.size() > 0) {
			spGrade.setText(values.get(0));
			spGrade.setTag(Ids.get(0));
		}
		gradePopupWindow = new ListviewCountryPopup(context,
				R.layout.grade_popup_layout, values, Ids, "grade");
		Student objStudent = Constants.DB_CONNECTOR
				.getStudentRecord(Constants.STUDENTID);
		// With no stored record, nothing is prefilled and both multi-select popups stay null.
		if (objStudent != null) {

			if (IscompleteStatus.equalsIgnoreCase("False")) {
				IscompleteStatusProfile = new CustomizeDialog(context);
				IscompleteStatusProfile.setContentView(R.layout.profile_complete);
				tv_confirm = (TextView) IscompleteStatusProfile
						.findViewById(R.id.tv_confirm);
				tv_confirm.setOnClickListener(this);
				IscompleteStatusProfile.show();
				txt_astricwid_lname.setTextColor(Color.RED);
				txt_astricwid_email.setTextColor(Color.RED);
				txt_astricwid_exampattern.setTextColor(Color.RED);
				txt_astricwid_mobile.setTextColor(Color.RED);
				edLname.setHintTextColor(Color.RED);
				edEmailId.setHintTextColor(Color.RED);
				txt_exampattern.setTextColor(Color.RED);
				txt_mobileno.setTextColor(Color.RED);
				edFname.setText(objStudent.getFname());
				edCity.setText(objStudent.getCity());
				multiselectedListViewPopupWindow = new MultiSelectedListviewPopupUpadteRegis(
						context, R.layout.exampattern_popup_layout);
				multiselectedCoachingPopupWindow = new MultiSelectedCoachingPopupWindow(
						context, R.layout.coaching_popup_layout);
			} else if (IscompleteStatus.equalsIgnoreCase("True")) {

				edFname.setText(objStudent.getFname());
				edLname.setText(objStudent.getLname());
				edEmailId.setText(objStudent.getEmail());
				edEmailId.setEnabled(false);
				edCity.setText(objStudent.getCity());
				edParentEmailId.setText(objStudent.getParentEmailId());
				String gradeName = Constants.DB_CONNECTOR
						.getGradeName(objStudent.getGradeId());
				spGrade.setText(gradeName);
				spGrade.setTag(objStudent.getGradeId());

				// Country
				Constants.COUNTRY_NAME = Constants.DB_CONNECTOR
						.getCountryName(objStudent.getCountry());
				spCountry.setText(Constants.COUNTRY_NAME);
				spCountry.setTag(objStudent.getCountry());

				// Exam pattern selection popup window
				multiselectedListViewPopupWindow = new MultiSelectedListviewPopupUpadteRegis(
						context, R.layout.exampattern_popup_layout);

				// Coaching selection popup window
				multiselectedCoachingPopupWindow = new MultiSelectedCoachingPopupWindow(
						context, R.layout.coaching_popup_layout);

				// Set SelectedExamPattern
				String examPatternIds = objStudent.getExamPatternId()
						.replace("[", "").replace("]", "").replace("\"", "");

				// Stored ids look like ["3","7"]. Stripping gives 3,7, which splits into
				// {"3","7"}, so the counter becomes 2. An empty string still splits into one empty
				// element, which is why the trim check sets 0 instead of the array length.
				String arr[] = examPatternIds.split(",");
				if (examPatternIds.trim().equals("")) {
					Constants.MAX_THREE_EXAM_PATTERN = 0;
				} else {
					// The counter takes the array length even when an id is not found in the popup
					// (pos -1).
					Constants.MAX_THREE_EXAM_PATTERN = arr.length;
				}
				for (int i = 0; i < arr.length; i++) {
					int pos = multiselectedListViewPopupWindow
							.getExamPatternPosition(arr[i]);
					if (pos != -1) {
						multiselectedListViewPopupWindow.setExamPattern(
								true, pos);
					}
				}

				// set CoachingName
				String subscriberUserIds = objStudent.getSubsCriberUserId();
				// The literal text "null" means no coaching is stored. The counter then keeps the
				// 0 set in onCreate.
				if (!subscriberUserIds.equalsIgnoreCase("null")) {
					subscriberUserIds = subscriberUserIds.replace("[", "");
					subscriberUserIds = subscriberUserIds.replace("]", "");
					subscriberUserIds = subscriberUserIds
							.replace("\"", "");

					String arrSUID[] = subscriberUserIds.split(",");
					if (subscriberUserIds.trim().equals("")) {
						Constants.MAX_FIVE_COACHING = 0;
					} else {
						Constants.MAX_FIVE_COACHING = arrSUID.length;
					}
					for (int i = 0; i < arrSUID.length; i++) {
						int pos = multiselectedCoachingPopupWindow
								.getCoachingPosition(arrSUID[i]);
						if (pos != -1) {
							multiselectedCoachingPopupWindow
									.setCoachingName(true, pos);
						}
					}
				}
				// For "+919876543210" (length 13), the code becomes "+91" and the mobile
				// "9876543210". A phone shorter than 10 chars makes substring throw. The catch
				// only logs, so both fields keep their earlier text.
				try {
                    // Last 10 digits are the mobile number, the rest is the country code
                    String phoneno = objStudent.getPhone();
                    int totalNoCount = phoneno.length();
                    edCountrycode.setText(phoneno.substring(0, totalNoCount-10));
                    edMobileno.setText(phoneno.substring(totalNoCount-10,totalNoCount));
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
			}
		}

	}

	/**
	 * Builds parallel name and id lists for the country popup and defaults spCountry to the first
	 * row. onItemClick tells the two popups apart by comparing the list's tag with "grade" and
	 * "country", the strings passed to these constructors.
	 */
	private void fillCountry() {
		ArrayList<Country> arrlstCountry = Constants.DB_CONNECTOR.getCountry();

		ArrayList<String> values = new ArrayList<String>();
		ArrayList<String> Ids = new ArrayList<String>();
		for (Country country : arrlstCountry) {
			values.add(country.getCountryName());
			Ids.add(country.getCountryId());
		}
		if (values.size() > 0 && Ids.size() > 0) {
			spCountry.setText(values.get(0));
			spCountry.setTag(Ids.get(0));
		}
		countryPopupWindow = new ListviewCountryPopup(this,
				R.layout.grade_country_popup, values, Ids, "country");
	}

	private void setListener() {

		// Every listener is this activity, so all handling lives in onClick.
		spGrade.setOnClickListener(this);
		spExampattern.setOnClickListener(this);
		spCountry.setOnClickListener(this);
		spCoaching.setOnClickListener(this);
		btnDone.setOnClickListener(this);
		btnChangePassword.setOnClickListener(this);
		btnSubmitPassword.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		imgbtnback.setOnClickListener(this);
		relback.setOnClickListener(this);
		txt_logout.setOnClickListener(this);
	}

	private void resolvexmlIDs() {

		edFname = (EditText) findViewById(R.id.ed_fname);
		edLname = (EditText) findViewById(R.id.ed_lname);
		edCity = (EditText) findViewById(R.id.ed_city);
		edEmailId = (EditText) findViewById(R.id.ed_email);
		edCurrentPsw = (EditText) findViewById(R.id.ed_curr_password);
		edNewPsw = (EditText) findViewById(R.id.ed_new_password);
		edConfirmPsw = (EditText) findViewById(R.id.ed_conf_password);
		edParentEmailId = (EditText) findViewById(R.id.ed_parentregisteremailid);
		edMobileno = (EditText) findViewById(R.id.ed_mobileno);
		edCountrycode = (TextView) findViewById(R.id.ed_countrycode);

		spGrade = (TextView) findViewById(R.id.sp_grade);
		spExampattern = (TextView) findViewById(R.id.sp_exampattern);
		spCoaching = (TextView) findViewById(R.id.sp_coaching);
		spCountry = (TextView) findViewById(R.id.sp_country);

		btnDone = (TextView) findViewById(R.id.btn_done);
		btnChangePassword = (TextView) findViewById(R.id.btn_changepassword);
		btnSubmitPassword = (TextView) findViewById(R.id.btnsubmit);
		btnCancel = (TextView) findViewById(R.id.btncancel);
		imgbtnback = (ImageButton) findViewById(R.id.btn_back);
		relback = (RelativeLayout) findViewById(R.id.relback);

		llChangePassword = (RelativeLayout) findViewById(R.id.llchangepassword);
		rel_update_profile = (RelativeLayout) findViewById(R.id.rel_update_profile);
		rel_blur_reg = (RelativeLayout) findViewById(R.id.rel_blur_reg);

		txt_exampattern = (TextView) findViewById(R.id.txt_exampattern);
		txt_mobileno = (TextView) findViewById(R.id.txt_mobileno);
		txt_logout = (TextView) findViewById(R.id.txt_logout);

		txt_astricwid_lname = (TextView) findViewById(R.id.txt_astricwid_lname);
		txt_astricwid_email = (TextView) findViewById(R.id.txt_astricwid_email);
		txt_astricwid_exampattern = (TextView) findViewById(R.id.txt_astricwid_exampattern);
		txt_astricwid_mobile = (TextView) findViewById(R.id.txt_astricwid_mobile);
	}

	// ===================onclick=================//
	@Override
	public void onClick(View v) {
		// Dispatches on view id. The cases for tv_confirm and myCheckBox come from views outside
		// this layout.
		int id = v.getId();
		switch (id) {
		case R.id.relback:
			finish();
			break;
		case R.id.sp_grade:
			location = new int[2];
			rel_blur_reg.setVisibility(View.VISIBLE);
			spGrade.getLocationOnScreen(location);
			p = new Point();
			p.x = location[0];
			p.y = location[1];

			// Only the horizontal offset varies by device. The five-inch flag, or a height of 752
			// on any model but the one named, picks a different fixed subtraction from the x
			// position minus the view width.
			if (Constants.DEVICE_FIVE_INCH) {
				gradePopupWindow.showPopup(p, spGrade, p.x - v.getWidth()
						- 620);
			} else {
				if (Constants.DEVICEHIEGHT == 752
						&& !Build.MODEL.equals("Ramosi8")) 
				{
					gradePopupWindow.showPopup(p, spGrade, p.x - v.getWidth()
							- 630);
				} else {
					gradePopupWindow.showPopup(p, spGrade, p.x - v.getWidth()
							- 550);
				}
			}

			break;
		case R.id.sp_exampattern:
			// The popup exists only after the "True" or "False" branch of setValues, so this guard
			// keeps taps from failing otherwise.
			if (multiselectedListViewPopupWindow != null) {
				location = new int[2];
				rel_blur_reg.setVisibility(View.VISIBLE);
				spExampattern.getLocationOnScreen(location);
				p = new Point();
				p.x = location[0];
				p.y = location[1] - 90;

				multiselectedListViewPopupWindow.showPopupupdate(p,
						spExampattern);
			}
			break;
		case R.id.tv_confirm:
			IscompleteStatusProfile.dismiss();
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.sp_country:
			location = new int[2];
			rel_blur_reg.setVisibility(View.VISIBLE);
			spCountry.getLocationOnScreen(location);
			p = new Point();
			p.x = location[0];
			p.y = location[1] + 60;
			countryPopupWindow.showPopup(p, spCountry,p.x - v.getWidth()- 600);
			break;
		// Toggles one checkbox against a limit. A checked item is unchecked, and the counter goes
		// down. An unchecked item is checked only below the limit. For example, with 3 patterns
		// chosen, tapping a fourth shows a dialog and changes nothing, while tapping a chosen one
		// drops the count to 2.
		case R.id.myCheckBox:
				try {
					Object obj  = v.getTag();
					if(obj instanceof Exam_Pattern) {
						Exam_Pattern objExamPattern = (Exam_Pattern)obj;
						int pos = objExamPattern.getPosition();
						if (objExamPattern.getIschecked()) {
							Constants.MAX_THREE_EXAM_PATTERN--;
							multiselectedListViewPopupWindow.setExamPattern(false,pos);
						} else {
							if (Constants.MAX_THREE_EXAM_PATTERN >= 3) {
								showDialog("","You can not select more than 3 Exam Patterns");
							} else {
								multiselectedListViewPopupWindow.setExamPattern(true,pos);
								Constants.MAX_THREE_EXAM_PATTERN++;
							}
						}
					} else if(obj instanceof Subscriber) {
						Subscriber objSubscriber = (Subscriber)obj;
						int pos = objSubscriber.getPosition();
						if (objSubscriber.getIschecked()) {
							Constants.MAX_FIVE_COACHING--;
							multiselectedCoachingPopupWindow.setCoachingName(false, pos);
						} else {
							if (Constants.MAX_FIVE_COACHING >= 5) {
								showDialog("","You can not select more than 5 Coaching institutes");
							} else {
								multiselectedCoachingPopupWindow.setCoachingName(true, pos);
								Constants.MAX_FIVE_COACHING++;
							}
						}
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			break;
		// The Done and Change buttons are re-enabled whatever setPassword decides. The panel
		// itself is hidden only on success.
		case R.id.btnsubmit:
			setPassword();

			btnChangePassword.setClickable(true);
			btnDone.setClickable(true);
			break;
		case R.id.btn_done:
			// Checks the network before validating or sending, so an offline tap only shows a
			// dialog.
			if (CheckNetwork.HaveNetworkConnection(this)) {
				studentRegistrationFun();
			} else {
				showDialog("NetworkInfo",
						"Network is either slow or not connected");
			}
			break;
		// Opens the password panel over the blur and disables Done and Change until submit or
		// cancel.
		case R.id.btn_changepassword:
			rel_blur_reg.setVisibility(View.VISIBLE);
			llChangePassword.setVisibility(View.VISIBLE);
			rel_update_profile.setVisibility(View.VISIBLE);

			btnChangePassword.setClickable(false);
			btnDone.setClickable(false);
			break;
		case R.id.sp_coaching:
			if (multiselectedCoachingPopupWindow != null) {
				location = new int[2];
				rel_blur_reg.setVisibility(View.VISIBLE);
				spCoaching.getLocationOnScreen(location);
				p = new Point();
				p.x = location[0];
				p.y = location[1];
				
				if(p == null){
					p = new Point();
				}
				// On five-inch devices the coaching popup is shifted 40 px down. Otherwise it uses
				// the view's own screen position.
				if(Constants.DEVICE_FIVE_INCH){
					p.x = location[0];
					p.y = location[1]+40;
				}else{
					p.x = location[0];
					p.y = location[1];
				}
				
				multiselectedCoachingPopupWindow.showPopup(p, spCoaching);
			}
			break;
		case R.id.txt_logout:
			finish();
			// finish alone would leave the process running; System.exit(0) ends the whole process.
			System.exit(0);
			break;
		// Hides the blur and the panel and re-enables both buttons without touching the stored
		// password.
		case R.id.btncancel:
			rel_blur_reg.setVisibility(View.GONE);
			llChangePassword.setVisibility(View.GONE);
			rel_update_profile.setVisibility(View.VISIBLE);

			btnChangePassword.setClickable(true);
			btnDone.setClickable(true);
			break;
		default:
			break;
		}
	}

	/**
	 * The current password must equal Constants.CURR_PASSWORD exactly, untrimmed. The new and
	 * confirm entries must each be at least 6 chars after trimming, and must match. For example,
	 * "abc12" (5 chars) is rejected. Success changes only the in-memory Constants.CURR_PASSWORD,
	 * which studentRegistrationFun sends on the next Done.
	 */
	private void setPassword() {
		if (edCurrentPsw.getText().toString().equals(Constants.CURR_PASSWORD)) {
			if (edNewPsw.getText().toString().trim().length() > 5
					&& edConfirmPsw.getText().toString().trim().length() > 5) {
				if (edNewPsw
						.getText()
						.toString()
						.trim()
						.equals(edConfirmPsw.getText().toString().trim())) {
					Constants.CURR_PASSWORD = edNewPsw.getText().toString()
							.trim();
					llChangePassword.setVisibility(View.GONE);
				} else {
					showDialog("Title",
							"New password and confirm password do not match");
				}

			} else {
				showDialog("Title",
						"Password should be of minimum 6 character");
			}
		} else {
			showDialog("Title", "Please enter correct current password");
		}
	}

	/**
	 * Validates on the UI thread and shows the message of the first failure. Otherwise it shows a
	 * non-cancelable dialog and does the request on a new thread. The dialog is dismissed and the
	 * screen finished only from the handler post at the end.
	 */
	private void studentRegistrationFun() {

		String msg = checkRegistrationValidation();
		if (msg == null) {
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
					student.setPassword(Constants.CURR_PASSWORD);
					student.setCountry(spCountry.getTag().toString());
					student.setCountryName(spCountry.getText().toString());
					student.setGradeId(spGrade.getTag().toString().trim());
					student.setExamPatternId(multiselectedListViewPopupWindow
							.getCheckedExamPatternIds());
					student.setSubsCriberUserId(multiselectedCoachingPopupWindow
							.getCheckedSubscriberUserIds());
					student.setIsGuest("false");
					student.setAgeGroupId("NULL");

					String phoneNo ="";
					// Country code plus mobile, the reverse of the split done in setValues.
					phoneNo = phoneNo+ edCountrycode.getText().toString() +  edMobileno.getText().toString();
					student.setPhone(phoneNo);

					// An empty parent email is sent as the text "null", not as a Java null.
					if (edParentEmailId.getText().toString().equals("")) {
						student.setParentId("null");
					} else {
						student.setParentId(edParentEmailId.getText()
								.toString());
					}
					student.setId("null");
					Constants.ROLEID = Constants.DB_CONNECTOR
							.getRoleId(Constants.UserMode);
					student.setRoleTypeId(Constants.ROLEID);// role
					student.setId(Constants.STUDENTID);// student id
					// A blocking network call, which is why this runs off the UI thread; Android
					// rejects network access on the main thread.
					String response = service
							.GetUserRegistrationResult(student);
					ArrayList<Student> arrlst_stud = parser
							.getUserRegistrationResultParser(response);

					// With an empty result the globals and the stored record are left as they
					// were.
					if (arrlst_stud.size() > 0) {
						// Only the first parsed student is used to refresh the global session
						// fields.
						Student stud = arrlst_stud.get(0);
						Constants.GRADEID = stud.getGradeId();
						Constants.EXAMPATTERNID = "-1";
						Constants.STUDENTID = stud.getStudentId();
						Constants.REWARDPOINTS = stud.getTotalRewardPoints();
						Constants.CREDITPOINTS = Float.parseFloat(stud
								.getTotalCreditPoints());
						Constants.USERID = stud.getUserId();
						Constants.USERNAME = stud.getFname();
						Constants.CURR_PASSWORD = stud.getPassword();
						Constants.PARENTID = stud.getParentId();
						Constants.PARENTMAILID = stud.getParentEmailId();

						// STUDENTID has just been replaced with the id from the response, so the
						// delete and insert act on that id, replacing the stored record.
						Constants.DB_CONNECTOR
								.deleteStudentRecord(Constants.STUDENTID);
						Constants.DB_CONNECTOR.insertUserRegistration(arrlst_stud);
					}
					// Runs whether or not the response parsed to any student, so the screen always
					// closes after a request completes normally.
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
		} else {
			showDialog("", msg);
		}
	}

	/**
	 * Checks run in order and only the first failure's message is returned; null means valid. The
	 * mobile number only needs 10 or more trimmed chars. City, name and email must be non-empty.
	 * Coaching and parent email are optional. When the exam pattern popup was never created (only
	 * the "True" and "False" branches create it), the last check always fails.
	 */
	private String checkRegistrationValidation() {
		String msg = null;
		// The address is trimmed before being matched, so surrounding spaces do not fail the
		// pattern check.
		String emailid = edEmailId.getText().toString().trim();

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
		} else if (multiselectedListViewPopupWindow == null || 
				multiselectedListViewPopupWindow.getCheckedExamPatternIds().equals("")) {
		msg = "Please select atleast one exam pattern";
	
	} 

		return msg;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		// Both popups use the list_grade id, so the list's tag, "grade" or "country", decides
		// which one was tapped.
		int id = arg0.getId();
		try {
			String tag = arg0.getTag().toString();
			switch (id) {
			case R.id.list_grade:
				TextView tv = (TextView) arg1.findViewById(R.id.tv_gradename);
				// The row's tag holds two parts joined by "<<>>". For example, "12<<>>4" gives the
				// id "12", and "4" is passed to selectedItem. If there is no separator, tags[1]
				// throws after the text, tag and grade id are already set, and the catch only
				// logs.
				String[] tags = tv.getTag().toString().split("<<>>");
				if (tag.equals("grade")) {
					gradePopupWindow.dismissPopup();
					spGrade.setText(tv.getText().toString());
					spGrade.setTag(tags[0]);
					// A grade pick updates the global GRADEID at once, before the profile is
					// saved.
					Constants.GRADEID = tags[0];
					gradePopupWindow.selectedItem(tags[1]);
				} else if (tag.equals("country")) {
					countryPopupWindow.dismissPopup();
					spCountry.setText(tv.getText().toString());
					spCountry.setTag(tags[0]);
					// set country mobile code
					String countyCode = Constants.DB_CONNECTOR.getCountryCode(tags[0]);
					// The code field ends disabled, so the country code changes only by picking a
					// country.
					edCountrycode.setEnabled(true);
					edCountrycode.setText(countyCode);
					edCountrycode.setEnabled(false);
					
					countryPopupWindow.selectedItem(tags[1]);
				}
				break;

			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matches the whole input against Android's Patterns.EMAIL_ADDRESS.
	 */
	boolean isEmailValid(CharSequence email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * Because super is not called, system back does nothing. The screen closes only through
	 * relback, btn_back, txt_logout or the finish after a Done request.
	 */
	@Override
	public void onBackPressed() {
		// Back press is ignored on this screen
	}

}

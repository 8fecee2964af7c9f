/*
 * Collects the grade, up to three exam patterns, the country and the city for a student whose
 * basic record is already stored locally, then sends the combined registration to the web service.
 * setValues loads the stored student, grades and countries from Constants.DB_CONNECTOR and builds
 * the pick-list popups. onClick opens those popups and counts checkbox picks in the shared
 * Constants.MAX_THREE_EXAM_PATTERN, while onItemClick writes a chosen grade or country back onto
 * its TextView as text plus tag. The Done button calls studentRegistrationFun, which reads those
 * tags, fills Constants globals and the local database from the reply, and on confirmation opens
 * MyPackage.
 */
package com.ixritix.UI.mobile;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixritix.collection.Country;
import com.ixritix.collection.Exam_Pattern;
import com.ixritix.collection.Grade;
import com.ixritix.collection.Student;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.customview.ListviewCountryPopup;
import com.ixritix.customview.MultiSelectedListviewPopupUpadteRegis;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own click, item-click, search-dismiss and confirm-dialog listener, so the
 * popups and dialogs call back into the methods below.
 */
public class RegisterExamGrade extends ParentActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		SearchManager.OnDismissListener, ConfirmDialogAction {
	private TextView sp_grade_name;
	private TextView sp_exampat_names;
	private EditText ed_city;
	private TextView sp_country;

	private TextView btn_done;

	private Context context;
	private Parser parser;
	private WebService service;
	private Handler handler;

	private ListviewCountryPopup gradePopup;
	private ListviewCountryPopup countryPopup;
	private MultiSelectedListviewPopupUpadteRegis examPatternMultiSelect;
	/**
	 * Public and static, so this overlay can be reached without an instance; it is made visible
	 * each time a pick-list popup opens.
	 */
	public static RelativeLayout rel_blur_reg;
	public static RelativeLayout rl_done;
	private AlphaAnimation animation_alpha;

	private TextView tv_message;
	private TextView tv_congrat;
	private ProgressDialog pDialog;

	/**
	 * The locally stored student loaded in setValues; studentRegistrationFun copies its name,
	 * email, password and phone into the request, so it must be loaded before Done is pressed.
	 */
	private Student objStudent;

	private InputMethodManager imm;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		this.imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The selected-pattern counter is static, so it is zeroed here; otherwise an earlier
		// screen's count would leak into the at-least-one and at-most-three checks.
		Constants.MAX_THREE_EXAM_PATTERN = 0;
		setContentView(R.layout.student_grade_exam);
		// resolvexmlIDs must run first, because setListener and setValues use the views it looks
		// up.
		resolvexmlIDs();
		setListener();
		setValues();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.v("Register Exam Grade ", "on resume ");
	}

	@SuppressLint("CutPasteId")
	private void resolvexmlIDs() {
		Intent it = getIntent();
		this.tv_congrat = (TextView) findViewById(R.id.sge_tv_congrat);
		this.tv_congrat.setText("Congratulations " + it.getStringExtra("NAME") + "!");

		this.tv_message = (TextView) findViewById(R.id.sge_tv_message);
		this.tv_message.setText(it.getStringExtra("MESSAGE"));

		this.sp_grade_name = (TextView) findViewById(R.id.sge_sp_grade_name);
		this.sp_exampat_names = (TextView) findViewById(R.id.sge_sp_exampat_names);
		// rl_done and rel_blur_reg both resolve to the same overlay view, so hiding it here starts
		// the screen with the overlay hidden, and the click listener set on rl_done belongs to
		// that overlay.
		this.rl_done = (RelativeLayout) findViewById(R.id.rel_blur_reg);
		this.rl_done.setVisibility(View.GONE);
		this.rel_blur_reg = (RelativeLayout) findViewById(R.id.rel_blur_reg);
		this.btn_done = (TextView) findViewById(R.id.sge_btn_done);
		this.sp_country = (TextView) findViewById(R.id.sge_sp_country);
		this.ed_city = (EditText) findViewById(R.id.sge_ed_city);
	}

	private void setListener() {
		this.animation_alpha = new AlphaAnimation(0.0f, 1.0f);
		this.animation_alpha.setDuration(1500);
		this.animation_alpha.setFillAfter(false);
		this.rl_done.setOnClickListener(this);
		this.sp_exampat_names.setOnClickListener(this);
		this.sp_grade_name.setOnClickListener(this);
		this.btn_done.setOnClickListener(this);
		this.sp_country.setOnClickListener(this);
	}

	private void setValues() {
		this.context = this;
		this.parser = new Parser(this);
		this.service = new WebService();
		this.handler = new Handler();
		// The loading dialog cannot be cancelled; it is dismissed only at the end of the UI-thread
		// block below.
		final CustomizeDialog pDialog = new CustomizeDialog(this.context);
		pDialog.setContentView(R.layout.custom_dialog);
		pDialog.setCancelable(false);
		pDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The worker thread hands all of its work straight to the UI thread, so the
				// database reads, the location lookup and the popup creation all run there, in
				// this order.
				runOnUiThread(new Runnable() {
					@SuppressLint("DefaultLocale")
					public void run() {
						objStudent = Constants.DB_CONNECTOR.getStudentRecord(Constants.STUDENTID);
						RegisterExamGrade.this.sp_exampat_names.setTag(Constants.EXAMPATTERNID);
						RegisterExamGrade.this.examPatternMultiSelect = new MultiSelectedListviewPopupUpadteRegis(
								RegisterExamGrade.this.context, R.layout.exampattern_popup_layout, "studgradeexam");
						// The counter is reset again here, because a new multi-select popup starts
						// with no patterns checked.
						Constants.MAX_THREE_EXAM_PATTERN = 0;

						// Set Grades Name and Id
						ArrayList<Grade> arrlstGrade = Constants.DB_CONNECTOR.getGrades();
						ArrayList<String> values = new ArrayList<String>();
						ArrayList<String> Ids = new ArrayList<String>();
						for (Grade grade : arrlstGrade) {
							values.add(grade.getGrade_Name());
							Ids.add(grade.getGrade_Id());
						}
						// With no grades stored, the field stays empty and untagged;
						// studentRegistrationFun later reads this tag.
						if (values.size() > 0 && Ids.size() > 0) {
							RegisterExamGrade.this.sp_grade_name.setText(values.get(0));
							RegisterExamGrade.this.sp_grade_name.setTag(Ids.get(0));
						}
						RegisterExamGrade.this.gradePopup = new ListviewCountryPopup(RegisterExamGrade.this.context,
								R.layout.grade_popup_layout, values, Ids, "grade", "studgradeexam");

						// Set Country Name and Id
						ArrayList<Country> arrlstCountry = Constants.DB_CONNECTOR.getCountry();
						ArrayList<String> cvalues = new ArrayList<String>();
						ArrayList<String> cIds = new ArrayList<String>();
						ArrayList<String> cccode = new ArrayList<String>();
						for (Country country : arrlstCountry) {
							cvalues.add(country.getCountryName());
							cIds.add(country.getCountryId());
							cccode.add(country.getCountryCode());
						}
						// getCountryCode returns the geocoder's country name or null, and it may
						// fill ed_city as a side effect; that name is compared with the country
						// names below, not with codes.
						String cur_country_code = getCountryCode();
						if (cvalues.size() > 0 && Ids.size() > 0) {
							Log.d("Country Size ", "" + cvalues.size());
							// The first country is the default; the loop then replaces it on every
							// case-insensitive name match, so the last match wins. For example, a
							// located name "india" selects a stored "India".
							RegisterExamGrade.this.sp_country.setText(cvalues.get(0));
							RegisterExamGrade.this.sp_country.setTag(cIds.get(0));
							// Preselect the country matching the device location
							for (int x = 0; x < cvalues.size(); x++) {
								if (cur_country_code != null) {
									if (cvalues.get(x).equalsIgnoreCase(cur_country_code)) {
										Log.e("Country Match Found ", "" + cvalues.get(x));
										RegisterExamGrade.this.sp_country.setText(cvalues.get(x));
										RegisterExamGrade.this.sp_country.setTag(cIds.get(x));
									}
								}
							}
						}
						// The country popup is built even when the lists are empty.
						RegisterExamGrade.this.countryPopup = new ListviewCountryPopup(RegisterExamGrade.this.context,
								R.layout.grade_country_popup, cvalues, cIds, "country", "studgradeexam");
						pDialog.dismiss();
					}
				});
			}
		}).start();
	}

	private void setVendourTheme() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sge_sp_grade_name:
			// The overlay is shown before the popup opens; each popup opens at point (0, 0)
			// anchored to its field.
			this.rel_blur_reg.setVisibility(View.VISIBLE);
			Point p = new Point(0, 0);
			this.gradePopup.showPopup(p, this.sp_grade_name, 0);
			break;

		case R.id.sge_sp_exampat_names:
			// This popup is created inside the posted setup block, so a tap before that block has
			// run does nothing.
			if (this.examPatternMultiSelect != null) {
				p = new Point(0, 0);
				this.rel_blur_reg.setVisibility(View.VISIBLE);
				this.examPatternMultiSelect.showPopupupdate(p, this.sp_exampat_names);
			}
			break;
		case R.id.sge_btn_done:
			// Done is refused until at least one pattern is checked, using the counter kept by the
			// myCheckBox case.
			if (Constants.MAX_THREE_EXAM_PATTERN == 0) {
				showMessageDialog("Examiniations", "Select atleast 1 exam patterns");
				break;
			}
			this.studentRegistrationFun();
			break;
		case R.id.sge_sp_country:
			this.rel_blur_reg.setVisibility(View.VISIBLE);
			Point p1 = new Point(0, 0);
			this.countryPopup.showPopup(p1, this.sp_country, 0);
			break;

		// Each checkbox row carries its Exam_Pattern as its tag. Unchecking decrements the
		// counter, and checking increments it only while the count is below 3. For example, with 3
		// checked, a fourth tap shows the limit dialog and leaves the row unchecked.
		case R.id.myCheckBox:
			try {
				Object obj = v.getTag();
				if (obj instanceof Exam_Pattern) {
					Exam_Pattern objExamPattern = (Exam_Pattern) obj;
					int pos = objExamPattern.getPosition();

					Log.e("Exam Pattern Position : ", "" + pos);
					Log.e("Exam Pattern Name : ", "" + objExamPattern.getExam_Pattern_name());
					Log.e("Exam Pattern ID : ", "" + objExamPattern.getExam_Pattern_id());
					if (objExamPattern.getIschecked()) {
						Constants.MAX_THREE_EXAM_PATTERN--;
						this.examPatternMultiSelect.setExamPattern(false, pos);
					} else {
						if (Constants.MAX_THREE_EXAM_PATTERN >= 3) {
							showMessageDialog("Examiniations", "You can not select more than 3 exam patterns");
						} else {
							this.examPatternMultiSelect.setExamPattern(true, pos);
							Constants.MAX_THREE_EXAM_PATTERN++;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Both popups report here. The list's own tag, "grade" or "country", picks the branch.
			// Any exception, such as a missing tag, is silently ignored.
			String tag = parent.getTag().toString();
			Log.e("Reg Country Grade: ", "" + tag);
			switch (parent.getId()) {
			case R.id.list_grade:
				TextView tv = (TextView) view.findViewById(R.id.tv_gradename);
				// Each row's tag holds two parts joined by "<<>>". For example, "7<<>>2" gives
				// "7", stored as the field's tag, and "2", handed to the popup's selectedItem.
				String tags[] = tv.getTag().toString().split("<<>>");
				if (tag.equals("grade")) {
					this.gradePopup.dismissPopup();
					this.sp_grade_name.setText(tv.getText().toString());
					this.sp_grade_name.setTag(tags[0]);
					// Only the grade branch updates Constants.GRADEID; the country branch stores
					// the visible name in Constants.COUNTRY_NAME instead.
					Constants.GRADEID = tags[0];
					this.gradePopup.selectedItem(tags[1]);
				} else if (tag.equals("country")) {
					this.countryPopup.dismissPopup();
					this.sp_country.setText(tv.getText().toString());
					this.sp_country.setTag(tags[0]);
					Constants.COUNTRY_NAME = tv.getText().toString();
					this.countryPopup.selectedItem(tags[1]);
				}
				break;
			}
		} catch (Exception e) {

		}
	}

	private void clearMemory() {
		this.parser = null;
		this.service = null;
		this.handler = null;
	}

	@Override
	public void onBackPressed() {

	}

	private String checkInformationValid() {

		return null;
	}

	/**
	 * Runs the request on a worker thread and returns to the UI thread through handler; the
	 * loading dialog is dismissed on both the empty-reply path and the success path.
	 */
	private void studentRegistrationFun() {
		final CustomizeDialog pDialog = new CustomizeDialog(this.context);
		pDialog.setContentView(R.layout.custom_dialog);
		pDialog.setCancelable(false);
		pDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Student student = new Student();
				// Grade and country come from the tags set by setValues or onItemClick; a field
				// without a tag throws here on the worker thread.
				student.setGradeId(RegisterExamGrade.this.sp_grade_name.getTag().toString().trim());
				student.setExamPatternId((RegisterExamGrade.this.examPatternMultiSelect.getCheckedExamPatternIds()));
				Log.v("Student ExamPatternId", "" + student.getExamPatternId());
				student.setIsGuest("false");
				student.setCountry(RegisterExamGrade.this.sp_country.getTag().toString());
				student.setCity(RegisterExamGrade.this.ed_city.getText().toString());

				student.setFname(RegisterExamGrade.this.objStudent.getFname());
				student.setLname(RegisterExamGrade.this.objStudent.getLname());
				student.setEmail(RegisterExamGrade.this.objStudent.getEmail());
				student.setPassword(RegisterExamGrade.this.objStudent.getPassword());
				student.setPhone(RegisterExamGrade.this.objStudent.getPhone());
				// The age group and parent id are sent as the literal texts "NULL" and "null".
				student.setAgeGroupId("NULL");
				student.setParentId("null");
				// The role id is looked up for the current Constants.UserMode before the request,
				// then looked up again for "Student" after success.
				Constants.ROLEID = Constants.DB_CONNECTOR.getRoleId(Constants.UserMode);
				student.setRoleTypeId(Constants.ROLEID);
				student.setId(Constants.STUDENTID);

				Log.v("Sending Student ", "" + student);
				String response = RegisterExamGrade.this.service.GetUserRegistrationResult(student);
				Log.v("Reponse new registration", "" + response);
				ArrayList<Student> arrlst_stud = RegisterExamGrade.this.parser.getUserRegistrationResultParser(response);
				// An empty parse result is treated as failure: the user sees a retry message, and
				// nothing is written locally.
				if (arrlst_stud.size() == 0) {
					RegisterExamGrade.this.handler.post(new Runnable() {
						@Override
						public void run() {
							pDialog.dismiss();
							showMessageDialog("Registration", "Registration could not be completed. Please try again.");
						}
					});
					return;
				}
				if (arrlst_stud.size() > 0) {
					Student stud = arrlst_stud.get(0);
					Constants.UserMode = "Student";
					Constants.ROLEID = Constants.DB_CONNECTOR.getRoleId(Constants.UserMode);
					Constants.GRADEID = stud.getGradeId();
					Constants.EXAMPATTERNID = "-1";
					// STUDENTID is replaced by the server's id before the local delete below, so
					// that delete uses the new id.
					Constants.STUDENTID = stud.getStudentId();
					Constants.REWARDPOINTS = stud.getTotalRewardPoints();
					// getTotalCreditPoints must hold numeric text, because Float.parseFloat throws
					// on anything else.
					Constants.CREDITPOINTS = Float.parseFloat(stud.getTotalCreditPoints());
					Constants.USERID = stud.getUserId();
					Constants.USERNAME = stud.getFname();
					Constants.CURR_PASSWORD = stud.getPassword();
					Constants.PARENTID = stud.getParentId();
					Constants.PARENTMAILID = stud.getParentEmailId();
					Constants.EMAILID = stud.getEmail();
					Constants.COUNTRY_NAME = stud.getCountryName();
					Constants.ISFIRSTTIME = true;
					Log.v("Reponse Student ", "" + stud);
				}
				Constants.DB_CONNECTOR.deleteStudentRecord(Constants.STUDENTID);
				// This runs only when the parsed list is not empty.
				Constants.DB_CONNECTOR.insertUserRegistration(arrlst_stud);
				RegisterExamGrade.this.handler.post(new Runnable() {
					@Override
					public void run() {
						try {
							pDialog.dismiss();
							// Sync-table data is inserted before the welcome dialog; dialog id 202
							// comes back through okClick.
							Constants.DB_CONNECTOR.insertSynTableData();
							RegisterExamGrade.this.showConfirmDialog(202, "Welcome " + Constants.USERNAME,
									"To complete/update your profile you can choose profile option from side menu.", "Ok", null,
									RegisterExamGrade.this);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		}).start();
	}

	@Override
	public void onDismiss() {
		// Hides the blur overlay held statically by MyPackage, not this screen's rel_blur_reg.
		MyPackage.rel_blur.setVisibility(View.GONE);

	}

	@Override
	public void okClick(String id) {
		// This screen is finished before MyPackage starts, so the back key from there does not
		// return to this registration screen.
		finish();
		Intent in = new Intent(this, MyPackage.class);
		startActivity(in);
	}

	@Override
	public void cancelClick(String id) {
	}

	/**
	 * Returns the country name for the last known location of the best enabled fine-accuracy
	 * provider. It returns null when no provider is enabled, when there is no last location (the
	 * resulting NullPointerException is caught), or when geocoding finds nothing.
	 */
	@SuppressWarnings("null")
	private String getCountryCode() {
		String country = null;
		try {
			LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);
			String provider = locationManager.getBestProvider(criteria, true);
			if (provider == null) {
				return country;
			}
			Location curLocation = locationManager.getLastKnownLocation(provider);
			country = this.getCountryName(this, curLocation.getLatitude(), curLocation.getLongitude());
			Log.e("Country Name: ", "" + country);
		} catch (NullPointerException e) {
			Log.e("your app name here", "Log your error here");
		}
		return country;
	}

	/**
	 * Reverse-geocodes at most one address. As a side effect it writes the locality into ed_city
	 * when one is present. It returns null when no address is found or when the geocoder throws
	 * IOException.
	 */
	public String getCountryName(Context context, double lat, double lng) {
		Geocoder geocoder = new Geocoder(context, Locale.getDefault());
		String country = null;
		try {
			List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
			if (addresses == null || addresses.isEmpty()) {
				return country;
			}
			String city = addresses.get(0).getLocality();
			Log.e("City Name: ", "" + city);
			if (city != null) {
				this.ed_city.setText(city);
			}
			country = addresses.get(0).getCountryName();

		} catch (IOException ignored) {
		}
		return country;
	}
}

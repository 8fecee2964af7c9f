/*
 * Runs a registration screen with two forms, student and parent, in sibling scroll views that a
 * segmented radio group switches between. The global flag Constants.STUDENT_REGISTRATION decides
 * which form gets styled, validated and submitted, so every step that depends on the form reads
 * it. onCreate looks up the views, wires listeners, closes any Facebook session and fills the
 * parent country picker from the local database. A submit first validates the form. A worker
 * thread then builds a Student, calls the web service, parses the reply, and copies the returned
 * user into Constants and the local database. It posts the outcome back through handler; a student
 * who registers moves on to RegisterExamGrade, and a parent sees a dialog that closes the screen.
 */
package com.ixritix.UI.mobile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.Session;
import com.ixritix.collection.Country;
import com.ixritix.collection.ICompeteVersionData;
import com.ixritix.collection.Student;
import com.ixritix.comman.CheckNetwork;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.ListviewGradePopup;
import com.ixritix.customview.SegmentedGroup;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;

import java.util.ArrayList;

/**
 * One instance serves both forms and handles clicks, list item clicks from the country popup,
 * search dismissal and segment changes.
 */
public class Registration extends ParentActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
			SearchManager.OnDismissListener, RadioGroup.OnCheckedChangeListener{
	
	/**
	 * Static, so code outside this activity can reach the overlay; onClick makes it visible before
	 * it opens the country popup.
	 */
	static public RelativeLayout rel_blur_reg;
	static public RelativeLayout rl_back;
	static public RelativeLayout rl_reg;
	private LinearLayout lnr_basic_info;
	private TextView btnRegistered;
	private TextView btn_back;
	/**
	 * Student form inputs; they are read on the UI thread by checkRegistrationValidation and on a
	 * worker thread by studentRegistrationFun.
	 */
	private EditText edFirstName, edLastName, edEmailId, edCountrycode, edmobileno, edPassword,edConfirmPassword;
	private Student student;
	private Handler handler;
	private  Context context;
	private WebService service;
	private Parser parser;
	private ProgressDialog pDialog;
	private InputMethodManager imm;
	private Point p;
	/**
	 * Holds the first user parsed from a registration reply; a worker thread writes it and the
	 * runnable posted to handler reads it.
	 */
	private Student stud;
	private int location[];
	private AlphaAnimation animation_alpha;
	private SegmentedGroup segmented_buttons;
	/**
	 * True while the student form is shown and false while the parent form is shown.
	 */
	private Boolean user_register_id;
	private RadioButton btn_sg_parent,btn_sg_student;
	private Boolean isStudent;
	private CheckBox cb_terms,cb_terms_p;
	private ImageButton info_pwd;
	private LinearLayout lin_parentemailid;
	
	private ScrollView scrl_parent,scrl;
	private TextView edCountrycode_p;
	private EditText edFname_p,edLname_p,edCity_p,edEmailId_p,edPassword_p,edConfirmPassword_p,edmobileno_p;
	private TextView spCountry_p;
	/**
	 * Built by fillCountry_p with the country lists; it must exist before a tap on spCountry_p can
	 * show it.
	 */
	private ListviewGradePopup countryPopupWindow_p;
	/**
	 * Screen point for the popup, created once and reused on every later tap.
	 */
	private Point p_p;
	private LinearLayout lnr_basic_info_p;
	private TextView txt_terms_pri,txt_terms_term,txt_terms_pri_p,txt_terms_term_p;
	
	private AlphaAnimation animation_alpha_p;
	
	/*
	 * life cycle call backs method
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires the no-title feature to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.registerstudentnew);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Resets these two global counters to 0 each time the screen is created.
		Constants.MAX_THREE_EXAM_PATTERN = 0;
		Constants.MAX_FIVE_COACHING = 0;
		// Views must be resolved before fonts and listeners touch them; setFont reads the form
		// flag as it stands at creation.
		this.resolvexmlIDs();
		this.setFont();
		this.setListener();
		this.setValues();
		// The step closes any active Facebook session and reads no intent extras.
		this.getvalueFromIntent();
		this.setVendourTheme();
		
		// Runs last: it replaces the parser, service and handler that setValues made, and fills
		// the country picker.
		this.setValues_p();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The first tint set in resolvexmlIDs is replaced here on every resume.
		segmented_buttons.setTintColor(getResources().getColor(R.color.light_white_segment),getResources().getColor(R.color.header_color_purple));
		// The static flag outlives the activity, so the screen reopens on the form chosen last.
		if(Constants.STUDENT_REGISTRATION){
			showStudentRegistration();
				
		}else{
			showParentRegistration();
				
		}
		Log.v("on resume ", "called when activity is clicked");
	}
	
	/*
	 * resolving the views of the layout
	 */
	@SuppressLint("CutPasteId")
	private void resolvexmlIDs() {
		edFirstName = (EditText) findViewById(R.id.ed_fname);
		edLastName = (EditText) findViewById(R.id.ed_lname);
		edEmailId = (EditText) findViewById(R.id.ed_email);
		edCountrycode = (EditText) findViewById(R.id.ed_country_code);
		edmobileno = (EditText) findViewById(R.id.ed_mobileno);
		edPassword = (EditText) findViewById(R.id.ed_password);
		
		btnRegistered = (TextView) findViewById(R.id.btn_registered);
		btnRegistered.setTypeface(Constants.ROBOTO_REGULAR);
		btn_back = (TextView) findViewById(R.id.btn_back);
		btn_back.setTypeface(Constants.ROBOTO_REGULAR);
		lnr_basic_info = (LinearLayout) findViewById(R.id.lnr_basic_info);
		
		segmented_buttons = (SegmentedGroup)findViewById(R.id.segmented_group);
		segmented_buttons.setTintColor(Constants.LIGHT_GRAY_SEGMENT);
		
		btn_sg_parent = (RadioButton)findViewById(R.id.btn_sg_parent);
		btn_sg_parent.setTypeface(Constants.ROBOTO_MEDIUM);
		btn_sg_student = (RadioButton)findViewById(R.id.btn_sg_student);
		btn_sg_student.setTypeface(Constants.ROBOTO_MEDIUM);
		cb_terms = (CheckBox)findViewById(R.id.cb_terms);
		cb_terms_p = (CheckBox)findViewById(R.id.cb_terms_p);
		lin_parentemailid = (LinearLayout)findViewById(R.id.lin_parentemailid);
		
		scrl_parent = (ScrollView) findViewById(R.id.scrl_parent);
		scrl = (ScrollView) findViewById(R.id.scrl);
		
		edCountrycode_p = (TextView) findViewById(R.id.ed_countrycode_p);
		edmobileno_p = (EditText) findViewById(R.id.ed_mobileno_p);
		edFname_p = (EditText) findViewById(R.id.ed_fname_p);
		edLname_p = (EditText) findViewById(R.id.ed_lname_p);
		edCity_p = (EditText) findViewById(R.id.ed_city_p);
		edEmailId_p = (EditText) findViewById(R.id.ed_email_p);
		edPassword_p = (EditText) findViewById(R.id.ed_password_p);
		edConfirmPassword_p = (EditText) findViewById(R.id.ed_confirmpassword);
		spCountry_p = (TextView) findViewById(R.id.sp_country_p);
		spCountry_p.setTypeface(Constants.TYPE_FACE);
		lnr_basic_info_p = (LinearLayout) findViewById(R.id.lnr_basic_info);
		
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_reg = (RelativeLayout) findViewById(R.id.rl_reg);
		
		txt_terms_pri = (TextView)findViewById(R.id.txt_terms_pri);
		txt_terms_term = (TextView)findViewById(R.id.txt_terms_term);
		txt_terms_pri_p = (TextView)findViewById(R.id.txt_terms_pri_p);
		txt_terms_term_p = (TextView)findViewById(R.id.txt_terms_term_p);
		rel_blur_reg = (RelativeLayout)findViewById(R.id.rel_blur_reg);
	}
	private void setFont() {
		// Only the form that is active at creation gets Roboto; the other form keeps its layout
		// font after a later switch.
		if(Constants.STUDENT_REGISTRATION){
			edFirstName.setTypeface(Constants.ROBOTO_REGULAR);
			edLastName.setTypeface(Constants.ROBOTO_REGULAR);
			edEmailId.setTypeface(Constants.ROBOTO_REGULAR);
			edCountrycode.setTypeface(Constants.ROBOTO_REGULAR);
			edmobileno.setTypeface(Constants.ROBOTO_REGULAR);
			edPassword.setTypeface(Constants.ROBOTO_REGULAR);
			btnRegistered.setTypeface(Constants.ROBOTO_REGULAR);
		}else{
			edFname_p.setTypeface(Constants.ROBOTO_REGULAR);
			edLname_p.setTypeface(Constants.ROBOTO_REGULAR);
			edCity_p.setTypeface(Constants.ROBOTO_REGULAR);
			edEmailId_p.setTypeface(Constants.ROBOTO_REGULAR);
			edPassword_p.setTypeface(Constants.ROBOTO_REGULAR);
			edConfirmPassword_p.setTypeface(Constants.ROBOTO_REGULAR);
			edCountrycode_p.setTypeface(Constants.ROBOTO_REGULAR);
			edmobileno_p.setTypeface(Constants.ROBOTO_REGULAR);
		}
		
	}
	/*
	 * setting listeners and animations
	 */
	private void setListener() {
		btnRegistered.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		// A fade from fully transparent to opaque over 1500 ms that is not held after it ends;
		// animation_alpha_p gets the same settings.
		animation_alpha = new AlphaAnimation(0.0f, 1.0f);
		animation_alpha.setDuration(1500);
		animation_alpha.setFillAfter(false);
		segmented_buttons.setOnCheckedChangeListener(this);
		spCountry_p.setOnClickListener(this);
		
		animation_alpha_p = new AlphaAnimation(0.0f, 1.0f);
		animation_alpha_p.setDuration(1500);
		animation_alpha_p.setFillAfter(false);
		
		// The layout areas around the back and register buttons take the same paths in onClick as
		// the buttons.
		rl_back.setOnClickListener(this);
		rl_reg.setOnClickListener(this);
		txt_terms_pri.setOnClickListener(this);
		txt_terms_term.setOnClickListener(this);
		txt_terms_pri_p.setOnClickListener(this);
		txt_terms_term_p.setOnClickListener(this);	
	}
	
	/*
	 * setting the values for here 
	 */
	private void setValues() {
		context = this;
		parser = new Parser(this);
		service = new WebService();
		handler = new Handler();
	}
  
	
	private void getvalueFromIntent() {
		
		// callFacebookLogout catches its own exceptions, so the retry in the catch block runs only
		// on a failure outside it.
		try {
				callFacebookLogout(context);
		} catch (Exception e) {
				callFacebookLogout(context);
			e.printStackTrace();
			
		}
	}
	
	private void setVendourTheme() {
		
		// The header takes its color from the global Constants.HEADER_COLOR.
		View v = (View)findViewById(R.id.reg_headding);
		v.setBackgroundColor(Constants.HEADER_COLOR);
	}
	
	
	private void setValues_p() {
		
		parser = new Parser(this);
		service = new WebService();
		handler = new Handler();
		context = this;

		// This local dialog hides the pDialog field; it cannot be cancelled, so the screen stays
		// blocked until the fill ends.
		final ProgressDialog     pDialog = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
		pDialog.setMessage("fill master tables...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();

		// The worker thread only hands the job to runOnUiThread, so the database read and the
		// popup build run on the main thread, and the dialog closes right after.
		new Thread(new Runnable() {
			public void run() {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						 fillCountry_p();
						pDialog.dismiss();		
					}
				});
			}
		}).start();

	}
	
	
	private void fillCountry_p() {

		ArrayList<Country> arrlstCountry = Constants.DB_CONNECTOR.getCountry(); 
		ArrayList<String> values = new ArrayList<String>(); 
		ArrayList<String> Ids = new ArrayList<String>();
		// values and Ids are parallel: index i of each describes the same country.
		for (Country country : arrlstCountry) {
			values.add(country.getCountryName());
			Ids.add(country.getCountryId());

		}
		// Preselects the first country with its id as tag and its ISD code; with an empty table
		// the picker keeps its layout text and no tag.
		if (values.size() > 0 && Ids.size() > 0) {
			spCountry_p.setText(values.get(0));
			spCountry_p.setTag(Ids.get(0));
			edCountrycode_p.setText(arrlstCountry.get(0).getIsdCode());

		}

		// The "country" tag is what onItemClick compares before it handles a selection.
		countryPopupWindow_p = new ListviewGradePopup(this,
				R.layout.grade_country_popup, values, Ids, "country");

	}
	
	private void getvalueFromIntent_p() {
		// callFacebookLogout_p has no catch of its own; if the retry also throws, the exception
		// leaves this method.
		try {
				callFacebookLogout_p(context);
		} catch (Exception e) {
			e.printStackTrace();
			callFacebookLogout_p(context);		}
		
	}
	

	/*
	 * Click event of here
	 */
	@Override
	public void onClick(View v) {
		
		if (!Constants.DEVICE_FIVE_INCH) {
		}
		switch (v.getId()) {
		case R.id.rl_back:
		case R.id.btn_back:
			// References are dropped before finish; after this, handler is null and a parent
			// registration thread still running posts nothing.
			this.clearMemory();
			this.finish();
			break;
		case R.id.btn_registered:
		case R.id.rl_reg:
			// The network is checked before either form is validated, so an offline user sees the
			// network dialog even with empty fields.
			if(CheckNetwork.HaveNetworkConnection(this)){
				if(Constants.STUDENT_REGISTRATION){
					studentRegistrationFun();
				}else{
					parentRegistrationFun();
				}
			}else{
				showDialog("NetworkInfo","Network is either slow or not connected");
			}
			
			break;
		
		
		
		case R.id.sp_country_p:

			// The keyboard is hidden before the popup is measured and shown.
			imm.hideSoftInputFromWindow(spCountry_p.getWindowToken(), 0);
			location = new int[2];
			rel_blur_reg.setVisibility(View.VISIBLE);
			spCountry_p.getLocationOnScreen(location);
			if (p_p == null) {
				p_p = new Point();
			}
			// The popup sits 20 px above the picker: a picker at screen (300, 500) gives p_p =
			// (300, 480).
			p_p.x = location[0];
			p_p.y = location[1]-20;
			// The horizontal offset is the x minus half the tapped view's width minus 725; at x =
			// 300 with width 200 it is 300 - 100 - 725 = -525.
			countryPopupWindow_p.showPopup(p_p, spCountry_p,
					((p_p.x - (v.getWidth() / 2)) - 725));

			break;
		case R.id.txt_terms_pri:
		case R.id.txt_terms_pri_p:
			
			// Both privacy links and both terms links only write a log line.
			showPrivacyDialog();
			break;
			
		case R.id.txt_terms_term:
		case R.id.txt_terms_term_p:
			
			showTermsDialog();
			
			break;
		default:
			break;
		}
	}
	
	

	private void clearMemory() {
		// Nulls fields so the finishing activity holds fewer references; code that later reads
		// these fields gets null.
		edCity_p = null;
		edEmailId = null;
		edPassword = null;
		edConfirmPassword = null;
		edCountrycode = null;
		edmobileno = null;
		btnRegistered = null;
		parser = null;
		service = null;
		handler = null;
		p = null;
		location = null;
		handler = null;
		stud = null;
		student = null;
		segmented_buttons = null;
	}
	
	/*
	 * student registration function
	 */
	private void studentRegistrationFun()  {

		// null means every check passed; any other value is the message for the first check that
		// failed.
		String msg = this.checkRegistrationValidation();
		if (msg == null) {
			// Uses the pDialog field and cannot be cancelled; the posted runnable dismisses it and
			// sets it to null.
			pDialog = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
			pDialog.setMessage("Submitting registration detail, please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();

			new Thread(new Runnable() {
				public void run() {

					try {
						student = new Student();
						student.setFname(edFirstName.getText().toString().trim());
						student.setLname(edLastName.getText().toString().trim());
						student.setEmail(edEmailId.getText().toString().trim());
						// Country code and number are joined without trimming: "+1" and
						// "5550001111" give "+15550001111".
						String phoneNo = edCountrycode.getText().toString() + edmobileno.getText().toString();
						student.setPhone(phoneNo);
						student.setPassword(edPassword.getText().toString().trim());
						// The student request is marked guest "true"; the parent request sends
						// "false" and adds city and country.
						student.setIsGuest("true");
						student.setAgeGroupId("NULL");
						student.setParentId("null");
						student.setId("null");
						// Sets the global mode to "Student" before the role lookup, as the parent
						// path sets "Parent".
						Constants.UserMode = "Student";
						Constants.ROLEID = Constants.DB_CONNECTOR.getRoleId(Constants.UserMode);
						student.setRoleTypeId(Constants.ROLEID);

					
						String response = service
								.GetUserRegistrationResult(student);
						Log.e("Register Student Reponse",""+response);
						ArrayList<Student> arrlst_stud = parser.getUserRegistrationResultParser(response);

						// The credit points are parsed before stud is assigned, so a reply whose
						// points do not parse leaves stud null.
						if (arrlst_stud.size() > 0) {
							float creditPoints = Float.parseFloat(arrlst_stud.get(0).getTotalCreditPoints());
							stud = arrlst_stud.get(0);						
							Log.e("Register Student Data",""+String.valueOf(stud));
							// The student path clears GRADEID and sets the exam pattern to "-1";
							// only this path copies reward points.
							Constants.GRADEID = null;
							Constants.EXAMPATTERNID = "-1";
							Constants.STUDENTID = stud.getStudentId();
							Constants.REWARDPOINTS=stud.getTotalRewardPoints();
							Constants.CREDITPOINTS = creditPoints;
							Constants.USERID = stud.getUserId();
							Constants.USERNAME = stud.getFname();
							Constants.CURR_PASSWORD = stud.getPassword();
							// Saves the parsed reply list in the local database after the globals
							// are set.
							Constants.DB_CONNECTOR.insertUserRegistration(arrlst_stud);
						}
					} catch (Exception e) {

						// Network, parse and database failures all land here, and control still
						// reaches handler.post, so the dialog is always dismissed.
						e.printStackTrace();

					}
					handler.post(new Runnable() {

						public void run() {
							pDialog.dismiss();
							pDialog = null;
							if (stud != null) {
								// The status is compared with "Success" ignoring case; any other
								// status shows the server message.
								if (stud.getStatus().equalsIgnoreCase("Success")){
									// Sync table data is written before the next screen starts.
									Constants.DB_CONNECTOR.insertSynTableData();
									Intent it = new Intent(Registration.this, RegisterExamGrade.class);
									it.putExtra("MESSAGE", stud.getMessage());
									it.putExtra("NAME", Constants.USERNAME);
									startActivity(it);
									// finish removes this screen from the back stack after
									// RegisterExamGrade starts.
									finish();
								} else {
									showMessageDialog("Alert", stud.getMessage());
								}
							} else {
								showMessageDialog("Alert",
										"Some problem has occured, please try again... ");
							}



						}
					});
				}
			}).start();
		} else {

			showMessageDialog("Registration", msg);
		}
	}

	
	/*
	 * parent registration function
	 */
	private void parentRegistrationFun() {

		// The same validator serves both forms; it branches on the global flag, which is false on
		// this path.
		String msg = this.checkRegistrationValidation();
		if (msg == null) {
			// Unlike the student dialog, this one is local and cancelable. A user can dismiss it
			// while the request is still running; the posted runnable still calls dismiss. A user
			// who then leaves the screen has cleared the handler, and nothing is posted.
			final ProgressDialog pDialog = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
			pDialog.setMessage("Submitting registration, please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);

			pDialog.show();
			new Thread(new Runnable() {
				public void run() {
					try {
						student = new Student();
						student.setFname(edFname_p.getText().toString().trim());
						student.setLname(edLname_p.getText().toString().trim());
						student.setCity(edCity_p.getText().toString().trim());
						student.setEmail(edEmailId_p.getText().toString().trim());
						student.setPassword(edPassword_p.getText().toString().trim());
						// The country sent is the id held in the picker's tag, set by
						// fillCountry_p or onItemClick, not the shown name.
						student.setCountry(spCountry_p.getTag().toString());
						student.setIsGuest("false");
						student.setAgeGroupId("NULL");
						String phoneNo = "";

						// Built the same way as the student phone: "+1" and "5550001111" give
						// "+15550001111".
						phoneNo = phoneNo
								+ edCountrycode_p.getText().toString()
								+ edmobileno_p.getText().toString();

						student.setPhone(phoneNo);
						student.setId("null");

						Constants.UserMode = "Parent";
						Constants.ROLEID = Constants.DB_CONNECTOR
								.getRoleId(Constants.UserMode);
						student.setRoleTypeId(Constants.ROLEID); // For Parent
						String response = service
								.GetUserRegistrationResult(student);
						ArrayList<Student> arrlst_stud = parser
								.getUserRegistrationResultParser(response);
						if (arrlst_stud.size() > 0) {
							float creditPoints = Float.parseFloat(arrlst_stud.get(0).getTotalCreditPoints());
							stud = arrlst_stud.get(0);
							
							// Unlike the student path, GRADEID is taken from the reply here.
							Constants.GRADEID = stud.getGradeId();
							Constants.EXAMPATTERNID = "-1";
							Constants.STUDENTID = stud.getStudentId();
							Constants.CREDITPOINTS = creditPoints;
							Constants.USERID = stud.getUserId();
							Constants.USERNAME = stud.getFname();
							Constants.CURR_PASSWORD = stud.getPassword();
							Constants.DB_CONNECTOR.insertUserRegistration(arrlst_stud);
							
						}
					} catch (Exception e) {
						Log.e("the exception is  registeration parent ", ""+e);
						e.printStackTrace();
					}
					if (handler == null) {
						return;
					}
					handler.post(new Runnable() {

						public void run() {
							pDialog.dismiss();

							if (stud != null) {


								if (stud.getStatus().equalsIgnoreCase("Success")) {
									
									// On success a dialog shows the server message, and its OK
									// button closes the screen.
									showWarningDialog_p(" ", ""+stud.getMessage());
								} else {
									showDialog("Alert", stud.getMessage());
								}
							} else {
								// A null stud covers both no parsed user and a failure before stud
								// was set.
								showDialog("Alert","Please check network and try again... ");
							}
							

						}
					});
				}
			}).start();

		} else {

			// The validation message is shown with an empty title.
			showDialog("", msg);
		}

	}
	
	
	private String checkRegistrationValidation()  {

		String msg = null;
		try {
			if(Constants.STUDENT_REGISTRATION){
				// Checks run in order and only the first failure is reported; an empty first name
				// hides every later problem.
				if (edFirstName.getText().toString().trim().equals("")) {
					msg = "Please provide your name";
				} else if (edEmailId.getText().toString().trim().equals("")) {
					msg = "Please provide email address";
				} else if (!isEmailValid(edEmailId.getText().toString().trim())) {
					msg = "Please provide valid email address";
				} else if (edCountrycode.getText().toString().trim().equals("")) {
					msg = "Please provide country code";
				} else if (edmobileno.getText().toString().trim().length() != 10) {
					msg = "Please provide 10 digit phone number";
				} else if (edPassword.getText().toString().trim().equals("")) {
					msg = "Please provide your password";
				} else if (edPassword.getText().toString().trim().length() < 6) {
					msg = "Password should be of minimum 6 character";
				}else if (!cb_terms.isChecked()) {
					msg = "You need to accept Privacy & Terms of Service.";
				} 
			}else{
				String emailid_p = edEmailId_p.getText().toString().trim();
				if (edFname_p.getText().toString().trim().equals("")) {
					msg = "Please provide your first name";
				} else if (edLname_p.getText().toString().trim().equals("")) {
					msg = "Please provide your last name";
				} else if (edEmailId_p.getText().toString().trim().equals("")) {
					msg = "Please provide email address";
				} else if (!this.isEmailValid(emailid_p)) {
					msg = "Please provide valid email address";
				}  else if (edmobileno_p.getText().toString().trim().length()<10) {
					msg = "Please provide 10 digit phone number";
				} else if (edCity_p.getText().toString().trim().equals("")) {
					msg = "Please provide your city";
				} else if (edPassword_p.getText().toString().trim().equals("")) {
					msg = "Please provide your password";
				} else if (edPassword_p.getText().toString().trim().length() < 6) {
					msg = "Password should be of minimum 6 character";
				}else if (!cb_terms_p.isChecked()) {
					msg = "You need to accept Privacy & Terms of Service.";
				} 
			}
		} catch (Exception e) {

			// After an exception, the message set so far is returned; if none was set, the caller
			// sees null and goes on with the submit.
			e.printStackTrace();

		}
		return msg;

	}
	
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
		try {
			int id = arg0.getId();
			// A list without a tag throws here, and the catch at the end drops the click.
			String tag = arg0.getTag().toString();

			switch (id) {
			case R.id.list_grade:

				if (!Constants.STUDENT_REGISTRATION) {
					TextView tv = (TextView) arg1.findViewById(R.id.tv_gradename);
					// The row tag holds two parts joined by "<<>>": "12<<>>3" gives the id "12" in
					// tags[0] and "3" in tags[1], which goes to selectedItem.
					String[] tags = tv.getTag().toString().split("<<>>");
					if (tag.equals("country")) {
					
						countryPopupWindow_p.dismissPopup();
						spCountry_p.setText(tv.getText().toString());
						spCountry_p.setTag(tags[0]);
						
						
						String countyCode = Constants.DB_CONNECTOR.getCountryCode(tags[0]);
						// The code field is enabled just for the update and disabled again, so the
						// user cannot edit it.
						edCountrycode_p.setEnabled(true);
						edCountrycode_p.setText(countyCode);
						edCountrycode_p.setEnabled(false);
						countryPopupWindow_p.selectedItem(tags[1]);
						

					}
				}
				break;

			default:
				break;
			}

		} catch (Exception e) {
		}
		
	}

	boolean isEmailValid(CharSequence email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * The back key does nothing; the screen is left through rl_back or btn_back, or after a
	 * registration.
	 */
	@Override
	public void onBackPressed()  {
		
		
	}

	 /**
	  * The OK button clears references and finishes; a null message shows as "null" because of the
	  * "" prefix.
	  */
	 public void showWarningDialog(String title,String message){
		  
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage(""+message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int id) {
	            	Registration.this.clearMemory();
		       		Registration.this.finish();
	             
	            }
	        });
	        builder.create().show();
	  }
	 
	 /**
	  * Unlike showWarningDialog, the OK button finishes without clearing references.
	  */
	 public void showWarningDialog_p(String title,String message){
		  
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage(""+message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int id) {
	            	Registration.this.finish();
		       		
	             
	            }
	        });
	        builder.create().show();
	  }

	@Override
	public void onDismiss() {
		
		// Hides the static blur overlay held by MyPackage.
		MyPackage.rel_blur.setVisibility(View.GONE);
	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		// Ids other than the two segment buttons are ignored.
		switch(checkedId){
			case R.id.btn_sg_parent:
				
				showParentRegistration();
				
				break;
				
			case R.id.btn_sg_student:
				
				showStudentRegistration();
				
				break;
		}
	}

	private void showParentRegistration(){
		user_register_id = false;
		Constants.STUDENT_REGISTRATION = false;
		scrl_parent.setVisibility(View.VISIBLE);
		scrl.setVisibility(View.GONE);
		// Each switch to the parent form closes the Facebook session again.
		getvalueFromIntent_p();
	}
	
	private void showStudentRegistration(){
		user_register_id = true;
		Constants.STUDENT_REGISTRATION = true;
		scrl.setVisibility(View.VISIBLE);
		scrl_parent.setVisibility(View.GONE);
		 // Checks the group's child at index 1; when the check changes, the group fires
		 // onCheckedChanged.
		 RadioButton radioGroup=(RadioButton) segmented_buttons.getChildAt(1);
		 radioGroup.setChecked(true);
	}	
	/**
	 * Builds a "table-version" request for the country master table and saves any newer data the
	 * service returns.
	 */
	private void CheckMasterVersion() 
	{	

		String version_array_contry =  Constants.DB_CONNECTOR.getMasterVersion("Country");
		// A stored version that is not a number throws NumberFormatException here.
		float contryTableVersion = Float.parseFloat(version_array_contry);
		String table_name_version = "";
		
		if(contryTableVersion >= 0)
		{	
			// A stored "0.0" or "0.00" is sent as "country-0"; any other value is sent as it is,
			// for example "1.5" gives "country-1.5".
			if ((version_array_contry.equalsIgnoreCase("0.0") || version_array_contry.equalsIgnoreCase("0.00"))) 
			{				
				if (table_name_version.length() > 0) 
				{
					table_name_version += 	",";
				}
				
				table_name_version += "country"		+ "-0";	
			}
			else{		
				if (table_name_version.length() > 0) 
				{
					table_name_version += 	",";
				}
				table_name_version += "country"  		+ "-" + version_array_contry;
			}
		}

		// A negative version leaves the string empty, so no request is sent; with no network
		// nothing is sent either.
		if (table_name_version.length() > 0 && CheckNetwork.HaveNetworkConnection(this))
		{	
			String response = service.GetUpdatedVersionOfTables(table_name_version);
			
			// The service returns the literal "exception" on failure, and that reply is not
			// parsed.
			if( !"exception".equals(response))
			{	
				
				Parser parser = new Parser(context);
				ICompeteVersionData objICompeteVersionData = parser.GetUpdatedVersionOfTablesParser(response);
				// Insert response data
				Constants.DB_CONNECTOR.insertICompeteVersionData(objICompeteVersionData);
			}
		}	
	}
	
	public static void  callFacebookLogout(Context context) {
	    try {
			// An open active session is closed and its token cleared; an already closed one is
			// left as it is.
			Session session = Session.getActiveSession();
			if (session != null) {
			    if (!session.isClosed()) {
			        session.closeAndClearTokenInformation();
			    }
			} else {

			    // With no active session, a new one is made active and closed at once, so an
			    // active closed session is always present afterwards.
			    session = new Session(context);
			    Session.setActiveSession(session);

			    session.closeAndClearTokenInformation();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	    }

	public static void  callFacebookLogout_p(Context context) {
	    
		// Same steps as callFacebookLogout, but any exception reaches the caller.
		Session session = Session.getActiveSession();
		if (session != null) {
		    if (!session.isClosed()) {
		        session.closeAndClearTokenInformation();
		    }
		} else {

		    session = new Session(context);
		    Session.setActiveSession(session);

		    session.closeAndClearTokenInformation();

		}
	    }
	
	private void showPrivacyDialog(){
		
		// Only writes a log line; no dialog is shown.
		Log.e("Registration ","Privacy Dialog");
		
	}
	
	private void showTermsDialog(){
		
		Log.e("Registration ","Terms Dialog");
		
		
	}
}

/*
 * Android screen for editing the profile of the student whose id is in Constants.STUDENTID. It
 * covers names, city, emails, phone, grade, country, up to three exam patterns and up to five
 * coaching institutes, and it has a panel for changing the password. onCreate binds the views,
 * sets fonts and listeners, then fills the form from the local database record and seeds the popup
 * selections. The selection counts live in static Constants fields, which setValues and the
 * checkbox branch of onClick both update. Done validates the form and builds a Student on a worker
 * thread. It sends that Student through WebService, parses the reply with Parser, and stores the
 * result in Constants and the database. It then returns to the UI thread through the Handler to
 * close the screen or show an error.
 */
package com.ixritix.UI.mobile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
 * Acts as the click listener for its own views and popups, and handles item clicks from lists
 * whose id is list_grade; both handlers branch on the view id.
 */
public class UpdateRegistration extends ParentActivity implements  View.OnClickListener,AdapterView.OnItemClickListener
{
	private Context context;
	/**
	 * Holds the screen position used to anchor a popup; each popup click creates a new one.
	 */
	private Point p;
	private ListviewCountryPopup gradePopupWindow;
	private EditText edFname,edLname,edCity,edEmailId,edCurrentPsw,edNewPsw,edConfirmPsw,edParentEmailId;
	private EditText edMobileno;
	TextView edCountrycode;
	TextView spGrade,spExampattern,spCoaching,spCountry;
	private TextView btnDone,btnCancel,btnSubmitPassword,txt_exampattern,txt_mobileno,
	txt_astricwid,txt_astricwid_lname,txt_astricwid_email,txt_astricwid_exampattern,txt_astricwid_mobile,txt_logout;
	TextView btnChangePassword;
	private RelativeLayout llChangePassword,rel_update_profile;
	RelativeLayout relback;
	private ImageButton imgbtnback;
	private Student student;
	/**
	 * Static, so it always points to the overlay of the most recently created instance. It is
	 * shown behind popups and the password panel.
	 */
	public static RelativeLayout rel_blur_reg;
	private RelativeLayout rl_change_password;
	private WebService service;
	private Parser parser;

	private ListviewCountryPopup countryPopupWindow;
	private MultiSelectedCoachingPopupWindow multiselectedCoachingPopupWindow;
	/**
	 * Created only when a local student record exists; otherwise it stays null, which is why
	 * onClick and checkRegistrationValidation test it.
	 */
	private MultiSelectedListviewPopupUpadteRegis multiselectedListViewPopupWindow;
	private Handler handler;
	private ProgressDialog pDialog;
	/**
	 * Created only for an incomplete profile; the tv_confirm click dismisses it.
	 */
	private CustomizeDialog IscompleteStatusProfile;TextView tv_confirm;
	int[] location;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// requestWindowFeature must run before setContentView, or Android throws.
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);    
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.udpateregisterstudent);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The counters are static, so they are reset here; otherwise they would keep counts from
		// an earlier screen. setValues then recomputes them from the saved record.
		Constants.MAX_THREE_EXAM_PATTERN=0;
		Constants.MAX_FIVE_COACHING=0;
		// Views must be resolved before the later steps, because each of them dereferences these
		// fields.
		resolvexmlIDs();
		setFont();
		setListener(); 
		setValues();
		setVendourTheme();
		

	}
	private void setVendourTheme() {
		
		
	}
	private void resolvexmlIDs()
	{
		edFname=(EditText)findViewById(R.id.ed_fname);
		edLname=(EditText)findViewById(R.id.ed_lname);
		edCity=(EditText)findViewById(R.id.ed_city);
		edEmailId=(EditText)findViewById(R.id.ed_email);
		edCurrentPsw=(EditText)findViewById(R.id.ed_curr_password);
		edNewPsw=(EditText)findViewById(R.id.ed_new_password);
		edConfirmPsw=(EditText)findViewById(R.id.ed_confirmpassword);
		edParentEmailId=(EditText)findViewById(R.id.ed_parentregisteremailid);
		edMobileno=(EditText)findViewById(R.id.ed_mobileno);
		edCountrycode=(TextView)findViewById(R.id.ed_countrycode);
		spGrade=(TextView)findViewById(R.id.sp_grade);
		spExampattern=(TextView)findViewById(R.id.sp_exampattern);
		spCoaching=(TextView)findViewById(R.id.sp_coaching);
		spCountry=(TextView)findViewById(R.id.sp_country);
		btnDone=(TextView)findViewById(R.id.btn_done);
		btnChangePassword=(TextView)findViewById(R.id.btn_changepassword);
		btnSubmitPassword =(TextView)findViewById(R.id.btnsubmit);
		btnCancel=(TextView)findViewById(R.id.btncancel);
		
		imgbtnback=(ImageButton)findViewById(R.id.btn_back);
		relback=(RelativeLayout)findViewById(R.id.relback);
		llChangePassword=(RelativeLayout)findViewById(R.id.llchangepassword);
		rel_update_profile=(RelativeLayout)findViewById(R.id.rel_update_profile);
		rel_blur_reg=(RelativeLayout)findViewById(R.id.rel_blur_reg);
		txt_exampattern=(TextView)findViewById(R.id.txt_exampattern);
		txt_mobileno=(TextView)findViewById(R.id.txt_mobileno);
		txt_logout=(TextView)findViewById(R.id.txt_logout);
		txt_astricwid_lname=(TextView)findViewById(R.id.txt_astricwid_lname);
		txt_astricwid_email=(TextView)findViewById(R.id.txt_astricwid_email);
		txt_astricwid_exampattern=(TextView)findViewById(R.id.txt_astricwid_exampattern);
		txt_astricwid_mobile=(TextView)findViewById(R.id.txt_astricwid_mobile);
		
	}
	
	private void setFont(){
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
	/**
	 * Every listener is this activity, so all clicks end in onClick's switch on view id.
	 */
	private void setListener(){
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
	/**
	 * context must be assigned first, because the popups and the Parser built below receive it.
	 */
	private void setValues(){
		context = this;
		parser =new  Parser(context);
		service = new WebService();
		handler = new Handler();
		fillCountry();
		// The exam pattern field's tag starts as the current global exam pattern id.
		spExampattern.setTag(Constants.EXAMPATTERNID);
		ArrayList<Grade> arrlstGrade = Constants.DB_CONNECTOR.getGrades();
		ArrayList<String> values = new ArrayList<String>();
		ArrayList<String> Ids = new ArrayList<String>();			                	
		for ( Grade grade : arrlstGrade) {
			values.add(grade.getGrade_Name());
			Ids.add(grade.getGrade_Id());
		}
		// With no grades in the database the field keeps its layout text and has no tag.
		if(values.size()>0 && Ids.size()>0)
		{
			spGrade.setText(values.get(0));
			spGrade.setTag(Ids.get(0));
		}
		// The names and ids are parallel lists, so index i of one matches index i of the other.
		gradePopupWindow = new ListviewCountryPopup(context,
				R.layout.grade_popup_layout, values, Ids, "grade");
		// Without a local record the form stays at its defaults, and the exam pattern and coaching
		// popups are never created.
		Student objStudent = Constants.DB_CONNECTOR.getStudentRecord(Constants.STUDENTID);
		if(objStudent!=null)
		{
			multiselectedListViewPopupWindow = new MultiSelectedListviewPopupUpadteRegis(
					context, R.layout.exampattern_popup_layout);
			multiselectedCoachingPopupWindow = new MultiSelectedCoachingPopupWindow(
					context, R.layout.coaching_popup_layout);
			
			// For an incomplete profile, only first name and city are prefilled and the required
			// markers turn red.
			if(Constants.ISPROFILECOMPLETE.equalsIgnoreCase("False"))
			{
				IscompleteStatusProfile=new CustomizeDialog(context);
				IscompleteStatusProfile.setContentView(R.layout.profile_complete);
				tv_confirm=(TextView)IscompleteStatusProfile.findViewById(R.id.tv_confirm);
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
			
			}
			else
			{
				
				
			edFname.setText(objStudent.getFname());
			edLname.setText(objStudent.getLname());
			edEmailId.setText(objStudent.getEmail());
			// For a complete profile the email can't be edited, so the saved address is sent back
			// unchanged.
			edEmailId.setEnabled(false);
			edCity.setText(objStudent.getCity());
			edParentEmailId.setText(objStudent.getParentEmailId());
			String gradeName = Constants.DB_CONNECTOR.getGradeName(objStudent.getGradeId());
			spGrade.setText(gradeName);
			spGrade.setTag(objStudent.getGradeId());
			
			// This also updates the global COUNTRY_NAME as a side effect.
			Constants.COUNTRY_NAME=Constants.DB_CONNECTOR.getCountryName(objStudent.getCountry());
			spCountry.setText(Constants.COUNTRY_NAME);
			spCountry.setTag(objStudent.getCountry());
			
			// The ids arrive as array text. For example, ["4","7"] becomes 4,7 and splits into two
			// ids, so the count is 2.
			String examPatternIds = objStudent.getExamPatternId();
			examPatternIds = examPatternIds.replace("[", "");
			examPatternIds = examPatternIds.replace("]", "");
			examPatternIds = examPatternIds.replace("\"", "");
			String arr[] = examPatternIds.split(",");
			// "".split(",") returns one empty element, so without this trim check an empty list
			// would count as 1.
			if(examPatternIds.trim().equals(""))
				Constants.MAX_THREE_EXAM_PATTERN=0;
			else
				Constants.MAX_THREE_EXAM_PATTERN=arr.length;
			for (int i = 0; i < arr.length; i++) {
				int pos = multiselectedListViewPopupWindow
						.getExamPatternPosition(arr[i]);
				
				if(pos !=-1){
					multiselectedListViewPopupWindow.setExamPattern(true, pos);
				}
			}

			String subscriberUserIds = objStudent.getSubsCriberUserId();
			// The value is compared with the text "null", not with a Java null.
			if(!subscriberUserIds.equalsIgnoreCase("null"))
			{
				subscriberUserIds = subscriberUserIds.replace("[", "");
				subscriberUserIds = subscriberUserIds.replace("]", "");
				subscriberUserIds = subscriberUserIds.replace("\"", "");
				String arrSUID[] = subscriberUserIds.split(",");
				if(subscriberUserIds.trim().equals(""))
					Constants.MAX_FIVE_COACHING =0;
				else
					Constants.MAX_FIVE_COACHING =arrSUID.length;
					// This loop is not part of the else branch; it runs after either count is set.
					for (int i = 0; i < arrSUID.length; i++) {
						int pos = multiselectedCoachingPopupWindow
								.getCoachingPosition(arrSUID[i]);
						if (pos != -1)
							multiselectedCoachingPopupWindow.setCoachingName(true, pos);
					}	
			}
			// The last 10 digits are the mobile number, the rest is the country code
			try {
				// Example: "10123456789" has length 11, so the code is "1" and the mobile is
				// "0123456789". With fewer than 10 characters, substring throws and both fields
				// stay empty.
				String phoneno = objStudent.getPhone();
				int totalNoCount = phoneno.length();
				edCountrycode.setText(phoneno.substring(0, totalNoCount - 10));
				edMobileno.setText(phoneno.substring(totalNoCount - 10, totalNoCount));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
			
		}	
		
	}
	/**
	 * Uses the same pattern as the grade list. The first country becomes the default, but
	 * edCountrycode is filled only when a country is picked in onItemClick.
	 */
	private void fillCountry(){
		ArrayList<Country> arrlstCountry = Constants.DB_CONNECTOR.getCountry();
		ArrayList<String> values = new ArrayList<String>();
		ArrayList<String> Ids = new ArrayList<String>();			                	
		for ( Country country : arrlstCountry) {
			values.add(country.getCountryName());
			Ids.add(country.getCountryId());
		}
		if(values.size()>0 && Ids.size()>0)
		{
			spCountry.setText(values.get(0));
			spCountry.setTag(Ids.get(0));
		}
		countryPopupWindow = new ListviewCountryPopup(this,
				R.layout.grade_country_popup , values, Ids, "country");
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id)
		{
		case R.id.relback:
			finish();
			break;
		case R.id.sp_grade:
			 location = new int[2];
			rel_blur_reg.setVisibility(View.VISIBLE);
			spGrade.getLocationOnScreen(location);
			p=new Point();
			p.x=location[0];
			p.y=location[1];
			spGrade.getWidth();
			// The x offset depends on device flags: the five-inch flag first, then a screen height
			// of 752 that excludes one model, then the fallback.
			if(Constants.DEVICE_FIVE_INCH)
				gradePopupWindow.showPopup(p,spGrade,p.x-v.getWidth()-620);
			else if(Constants.DEVICEHIEGHT==752 && !Build.MODEL.equals("Ramosi8"))
				gradePopupWindow.showPopup(p,spGrade,p.x-v.getWidth()-630);
			else
				gradePopupWindow.showPopup(p,spGrade,p.x-v.getWidth()-550);
			break;
		case R.id.sp_exampattern:
			if(multiselectedListViewPopupWindow!=null){
				 location = new int[2];
				rel_blur_reg.setVisibility(View.VISIBLE);
				spExampattern.getLocationOnScreen(location);
				p=new Point();
				p.x=location[0];
				// The exam pattern popup is anchored 90 pixels above the field.
				p.y=location[1]-90;
				multiselectedListViewPopupWindow.showPopupupdate(p,spExampattern);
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
			p=new Point();
			p.x=location[0];
			// The country popup is anchored 60 pixels below the field.
			p.y=location[1]+60;
			countryPopupWindow.showPopup(p,spCountry,p.x-v.getWidth()-600);
			
			break;
		// The checkbox's tag decides which popup it belongs to. Example: with 3 patterns checked,
		// a fourth tap shows the limit message and the count stays 3; unchecking one lowers it to
		// 2.
		case R.id.myCheckBox:
			try{
				Object obj = v.getTag();
				if(obj instanceof Exam_Pattern){
					Exam_Pattern objExamPattern = (Exam_Pattern) obj;
					int pos = objExamPattern.getPosition();
					if(objExamPattern.getIschecked()){
						Constants.MAX_THREE_EXAM_PATTERN--;
						multiselectedListViewPopupWindow.setExamPattern(false, pos);
					}else{
						if(Constants.MAX_THREE_EXAM_PATTERN>=3){
							showDialog("", "You can not select more than 3 Exam Patterns");
						}
						else{
							multiselectedListViewPopupWindow.setExamPattern(true, pos);
							Constants.MAX_THREE_EXAM_PATTERN++;
						}
						
					}
				}else if(obj instanceof Subscriber){
					Subscriber objSubscriber = (Subscriber) obj;
					int pos = objSubscriber.getPosition();
					if(objSubscriber.getIschecked()){
						Constants.MAX_FIVE_COACHING--;
						multiselectedCoachingPopupWindow.setCoachingName(false, pos);
					}else{
						if(Constants.MAX_FIVE_COACHING>=5){
							showMessageDialog("", "You can not select more than 5 Coaching institutes");
						}
						else{
							multiselectedCoachingPopupWindow.setCoachingName(true, pos);
							Constants.MAX_FIVE_COACHING++;
						}
					}
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
			
			break;
		case R.id.btnsubmit:
			setPassword();
			
			// Both buttons are re-enabled even when setPassword rejected the input and the panel
			// is still open.
			btnChangePassword.setClickable(true);
			btnDone.setClickable(true);
			break;
			
		case R.id.btn_done:
			// The network check comes before validation, so offline taps never reach the form
			// checks.
			if(CheckNetwork.HaveNetworkConnection(this))
				studentRegistrationFun();
			else
				showDialog("NetworkInfo", "Network is either slow or not connected");
			break;
			
		case R.id.btn_changepassword:
			rel_blur_reg.setVisibility(View.VISIBLE);
			llChangePassword.setVisibility(View.VISIBLE);
			rel_update_profile.setVisibility(View.VISIBLE);
			
			// Disabled while the panel is open; btnsubmit and btncancel enable them again.
			btnChangePassword.setClickable(false);
			btnDone.setClickable(false);
			break;
			
		case R.id.sp_coaching:
			if(multiselectedCoachingPopupWindow!=null){
				 location = new int[2];
				rel_blur_reg.setVisibility(View.VISIBLE);
				spCoaching.getLocationOnScreen(location);
				p=new Point();
				p.x=location[0];
				p.y=location[1];

				if (p == null)
					p = new Point();
	            
				// On five-inch devices the popup is anchored 40 pixels lower.
				if (Constants.DEVICE_FIVE_INCH) {
					p.x=location[0];
					p.y=location[1]+40;
				}
				else
				{
					p.x=location[0];
					p.y=location[1];
				}
				
				multiselectedCoachingPopupWindow.showPopup(p,spCoaching);
				
			}
			break;
		case R.id.txt_logout:
			// Opens the login screen; this activity is not finished here.
			Intent intent = new Intent(context, Login.class);
			startActivity(intent);
			break;
		case R.id.btncancel:
			// Hides the panel but leaves any typed passwords in the fields.
			rel_blur_reg.setVisibility(View.GONE);
			llChangePassword.setVisibility(View.GONE);
			rel_update_profile.setVisibility(View.VISIBLE);
			btnChangePassword.setClickable(true);
			btnDone.setClickable(true);
			break;
			
		}
		
	}
	/**
	 * Changes only Constants.CURR_PASSWORD; the server gets it with the next Done submission
	 * through student.setPassword. The checks run in order: exact current password, then length,
	 * then match. Example: "abc12" (5 characters after trim) is rejected, while "abc123" passes if
	 * the confirmation matches after trimming.
	 */
	private void setPassword() {
		if (edCurrentPsw.getText().toString().equals(Constants.CURR_PASSWORD)) {
			if (edNewPsw.getText().toString().trim().length() > 5) {
				if (edNewPsw.getText().toString().trim()
						.equals(edConfirmPsw.getText().toString().trim())) {
						Constants.CURR_PASSWORD = edNewPsw.getText().toString().trim();
						llChangePassword.setVisibility(View.GONE);
						rel_blur_reg.setVisibility(View.GONE);
					} else {
					
						showMessageDialog(
								"Incorrect Password",
								"New password and confirm password do not match");
					}
			} else {
				showMessageDialog("Incorrect Password",
						"Password should be of minimum 6 character");
			}
		} else {
			showMessageDialog("Incorrect Password",
					"Please enter correct current password");
		}
	}
	/**
	 * A null message from validation means the form is acceptable.
	 */
	private void studentRegistrationFun(){
		String msg = checkRegistrationValidation();
		if(msg==null)
		{
			// This local dialog hides the pDialog field. It can't be cancelled, so it blocks the
			// screen until the posted Runnable dismisses it.
			final CustomizeDialog pDialog = new CustomizeDialog(context);
			pDialog.setContentView(R.layout.custom_dialog);		    	
			pDialog.setCancelable(false);
			pDialog.show();
			// The network call and the database writes run off the UI thread.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					student = new Student();
					student.setFname(edFname.getText().toString().trim());
					student.setLname(edLname.getText().toString().trim());
					student.setCity(edCity.getText().toString().trim());
					student.setEmail(edEmailId.getText().toString().trim());
					student.setPassword(Constants.CURR_PASSWORD);
					// Needs tags on spCountry and spGrade; they come from the first database row,
					// the saved record, or a popup pick.
					student.setCountry(spCountry.getTag().toString());
					student.setCountryName(spCountry.getText().toString());

					student.setGradeId(spGrade.getTag().toString().trim());
					student.setExamPatternId(multiselectedListViewPopupWindow.getCheckedExamPatternIds());
					student.setSubsCriberUserId(multiselectedCoachingPopupWindow.getCheckedSubscriberUserIds());
					student.setIsGuest("false");
					student.setAgeGroupId("NULL");

					String phoneNo = "";
					// Joins the code and the mobile number, the reverse of the split in setValues.
					phoneNo = phoneNo + edCountrycode.getText().toString() + edMobileno.getText().toString();
					student.setPhone(phoneNo);
					// An empty parent email is sent as the text "null".
					if (edParentEmailId.getText().toString().equals(""))
						student.setParentId("null");
					else
						student.setParentId(edParentEmailId.getText().toString());

					student.setId("null");
					// The global ROLEID is refreshed from the database for the current UserMode
					// before it is attached.
					Constants.ROLEID = Constants.DB_CONNECTOR.getRoleId(Constants.UserMode);
					student.setRoleTypeId(Constants.ROLEID);
					student.setId(Constants.STUDENTID);
					
					String response = service.GetUserRegistrationResult(student);
					// The response carries the user's password, so only its presence is logged
					Log.v("Reponse update registration", "" + (response != null));
					// A non-empty parsed list counts as success; an empty one leaves all globals
					// and the database untouched.
					ArrayList<Student> arrlst_stud = parser.getUserRegistrationResultParser(response);
					if (arrlst_stud.size() > 0) {
						Student stud = arrlst_stud.get(0);
						Constants.GRADEID = stud.getGradeId();
						// The global exam pattern id is reset to "-1" after every successful
						// update.
						Constants.EXAMPATTERNID = "-1";
						Constants.STUDENTID = stud.getStudentId();
						Constants.REWARDPOINTS = stud.getTotalRewardPoints();
						Constants.CREDITPOINTS = Float.parseFloat(stud.getTotalCreditPoints());
						Constants.USERID = stud.getUserId();
						Constants.USERNAME = stud.getFname();
						Constants.CURR_PASSWORD = stud.getPassword();
						
						Constants.PARENTID = stud.getParentId();
						Constants.PARENTMAILID = stud.getParentEmailId();
						
						Constants.EMAILID = stud.getEmail();
						// STUDENTID is already the id from the response.
						Constants.DB_CONNECTOR.deleteStudentRecord(Constants.STUDENTID);
						Constants.DB_CONNECTOR.insertUserRegistration(arrlst_stud);
					}
					// Copied into a final local so the UI Runnable below can read it.
					final boolean updated = arrlst_stud.size() > 0;
					
					
					// The Handler was created in setValues on the UI thread, so the dismissal and
					// finish run there.
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							try {
								pDialog.dismiss();
								if (updated)
									finish();
								else
									showDialog("", "Unable to update profile. Please try again");
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					});
				
				}
			}).start();
				
		}
		else
		{
			showDialog("", msg);
		}
	}
	/**
	 * Checks run in order and the first failure wins; null is returned only when all pass.
	 */
	private String checkRegistrationValidation()
	{
		String msg = null;
		String emailid = edEmailId.getText().toString().trim();
		if(edFname.getText().toString().trim().equals(""))
		{
			msg = "Please provide your first name";
		}
		else if(edLname.getText().toString().trim().equals("")){
			msg = "Please provide your last name";
		}
		else if(edEmailId.getText().toString().trim().equals("")){
			msg = "Please provide email address";
		}
		else if(!isEmailValid(emailid)){
			msg = "Please provide valid email address";
		}
		
		else if(edMobileno.getText().toString().trim().length()<10){
			msg = "Please provide 10 digit phone number";
		}
		
		else if(edCity.getText().toString().trim().equals("")){
			msg = "Please provide your city";
		}
		else if(multiselectedListViewPopupWindow==null || multiselectedListViewPopupWindow.getCheckedExamPatternIds().equals(""))
		{
			msg = "Please select atleast one exam pattern";
		}
		
		return msg;
	}
	

	/**
	 * Grade and country rows both come from a list_grade list. The parent's tag picks the branch,
	 * matching the "grade" and "country" strings given when the popups were built.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long rowId)  {
			int id = parent.getId();
			String tag;
			
			try{
				tag= parent.getTag().toString();
				switch (id) {
				case R.id.list_grade:
					TextView tv = (TextView) view.findViewById(R.id.tv_gradename);
					// The row's tag holds two parts split by "<<>>". For example, "5<<>>2" gives
					// the id "5" for the field and passes "2" to selectedItem.
					String[] tags = tv.getTag().toString().split("<<>>");
					if (tag.equals("grade")) {
						gradePopupWindow.dismissPopup();
						spGrade.setText(tv.getText().toString());
						spGrade.setTag(tags[0]);
						// Picking a grade also updates the global GRADEID at once, before any
						// save.
						Constants.GRADEID=tags[0];
						gradePopupWindow.selectedItem(tags[1]);
					}
					else if(tag.equals("country")){
						countryPopupWindow.dismissPopup();
						spCountry.setText(tv.getText().toString());
						spCountry.setTag(tags[0]);
						// The code field is enabled only to set its text, then disabled again so
						// it stays read-only.
						String countyCode=Constants.DB_CONNECTOR.getCountryCode(tags[0]);;edCountrycode.setEnabled(true);edCountrycode.setText(countyCode);edCountrycode.setEnabled(false);
						countryPopupWindow.selectedItem(tags[1]);
					}
					
					break;
					
				
				}
				
			}catch(Exception ex){
				ex.printStackTrace();
			}
			
			
	}

	/**
	 * The whole string must match Android's EMAIL_ADDRESS pattern; a partial match fails.
	 */
	boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
      }

	
	/**
	 * The screen can be left through btn_back or relback, both of which call finish().
	 */
	@Override
	public void onBackPressed() 
    {        
       // Back navigation is disabled on this screen
    } 
	
	
}

/*
 * Runs the parent registration screen: it loads the country list, validates the form and submits
 * the registration on background threads, reporting back on the main thread. onCreate finds the
 * views, sets fonts and listeners, then setValues_p blocks the screen with a progress dialog while
 * a worker syncs the country master table version. The worker then fills the country picker on the
 * UI thread. Intent extras prefill name and email, and any Facebook session is closed. The country
 * button opens a ListViewPopupWindow whose row clicks return through onItemClick to set the
 * country id and ISD code. The register button runs checkRegistrationValidation, then posts a
 * Student to the web service and copies the returned user into Constants and the local database.
 */
package com.ixritix.parent.UI;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.Session;
import com.ixritix.UI.mobile.R;
import com.ixritix.collection.Country;
import com.ixritix.collection.ICompeteVersionData;
import com.ixritix.collection.Student;
import com.ixritix.comman.CheckNetwork;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.ListViewPopupWindow;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;

import java.util.ArrayList;

public class RegistrationParent extends ParentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private Button btnback,btnRegistered_p;
	private Button spCountry_p;
	private EditText edFname_p,edLname_p,edCity_p,edEmailId_p,edConfirmPassword_p,edPassword_p;
	private WebService service ;
	private Parser parser;
	private Handler handler;
	private Context context;
	private Thread thread;
	/**
	 * student is the request being built; stud is the first parsed server result, and the posted
	 * UI callbacks treat null as "no usable response".
	 */
	private Student student, stud;
	private SharedPreferences sharedPreferences;
	private InputMethodManager imm_p;
	private EditText edCountrycode_p;
	private EditText edmobileno_p;
	private ListViewPopupWindow countryPopupWindow_p;
	LinearLayout lnr_basic_info_p;	
	AlphaAnimation animation_alpha_p;
	private Point p_p;
	private ImageButton info_pwd;
	/**
	 * Reused screen coordinates of the country button, filled on each country click.
	 */
	int[] location;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws; the other
		// setup calls need the views found by resolvexmlIDs first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		setContentView(R.layout.registerparent);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		resolvexmlIDs();
		setFont();
		setListener();
		setValues_p();
		// Depends on setValues_p having assigned context, which is passed to the Facebook logout.
		getvalueFromIntent_p();
		setVendourTheme();
		imm_p = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);  
	}

	/**
	 * The country and register button backgrounds must be GradientDrawable shapes, otherwise these
	 * casts throw; each gets a 2 pixel stroke in the header colour.
	 */
	private void setVendourTheme() {
		findViewById(R.id.reg_headding).setBackgroundColor(Constants.HEADER_COLOR);
		((TextView)findViewById(R.id.tv_header)).setTextColor(Constants.TEXT_COLOR);
		findViewById(R.id.lin_top_header).setBackgroundColor(Constants.SUB_HEADER_COLOR);

		GradientDrawable gd = (GradientDrawable)spCountry_p.getBackground();
		gd.setStroke(2, Constants.HEADER_COLOR);
		spCountry_p.setBackgroundDrawable(gd);

		GradientDrawable gd_register = (GradientDrawable)btnRegistered_p.getBackground();
		gd_register.setStroke(2, Constants.HEADER_COLOR);
		btnRegistered_p.setBackgroundDrawable(gd_register);
	}

	/**
	 * Without extras getExtras returns null and the resulting exception is caught; the Facebook
	 * logout still runs on both paths. A prefilled email is locked so the address from the intent
	 * is the one registered.
	 */
	private void getvalueFromIntent_p() {
		try {
			String str_first_name = getIntent().getExtras().getString("FIRST_NAME");
			String str_last_name = getIntent().getExtras().getString("LAST_NAME");
			String str_email_id = getIntent().getExtras().getString("EMAIL_ID");
			edFname_p.setText(str_first_name);
			edLname_p.setText(str_last_name);
			edEmailId_p.setText(str_email_id);
			edEmailId_p.setEnabled(false);
			callFacebookLogout_p(context);
		}catch(Exception e){
			e.printStackTrace();
			callFacebookLogout_p(context);
		}

	}


	/**
	 * An open active session is closed and its token cleared. With no active session, a new one is
	 * created for the context, made active and closed, so any cached token is cleared too.
	 */
	public static void callFacebookLogout_p(Context context) 
	{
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
	
	private void setFont() {
		edFname_p.setTypeface(Constants.ROBOTO_REGULAR);
		edLname_p.setTypeface(Constants.ROBOTO_REGULAR);
		edCity_p.setTypeface(Constants.ROBOTO_REGULAR);
		edEmailId_p.setTypeface(Constants.ROBOTO_REGULAR);
		edPassword_p.setTypeface(Constants.ROBOTO_REGULAR);
		edConfirmPassword_p.setTypeface(Constants.ROBOTO_REGULAR);
		edCountrycode_p.setTypeface(Constants.ROBOTO_REGULAR);
		edmobileno_p.setTypeface(Constants.ROBOTO_REGULAR);
		btnRegistered_p.setTypeface(Constants.ROBOTO_REGULAR);
	}

	/**
	 * Also assigns context, handler and preferences used by later steps. The dialog cannot be
	 * cancelled, so the form stays blocked until the country list exists; countryPopupWindow_p
	 * stays null until fillCountry_p runs.
	 */
	private void setValues_p() {
		parser = new Parser(this);
		service =  new WebService();
		handler = new Handler();
		context = this;
		sharedPreferences = getPreferences(MODE_PRIVATE);
		final ProgressDialog pDialog_p = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
		pDialog_p.setMessage("fill master tables...");
		pDialog_p.setIndeterminate(false);
		pDialog_p.setCancelable(false);
		pDialog_p.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				CheckMasterVersion();
				// fillCountry_p touches views, so it is posted back to the UI thread after the
				// network and database work.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						fillCountry_p();
						pDialog_p.dismiss();
					}
				});
			}
		}).start();
	}
	/**
	 * Builds the request as "country-<version>": a stored "2.5" sends "country-2.5", while "0.0"
	 * or "0.00" sends "country-0". A negative version sends nothing. The service is only called
	 * with a network connection, and its parsed answer is saved through insertICompeteVersionData.
	 */
	private void CheckMasterVersion() {
		String tableName = "";
		String version_contry = Constants.DB_CONNECTOR.getMasterVersion("Country");
		if (Float.parseFloat(version_contry) >= 0) {
			if (version_contry.equalsIgnoreCase("0.0") != true && version_contry.equalsIgnoreCase("0.00") != true) {
				if (tableName.length() > 0) {
					tableName = tableName + ",";
				}
				tableName = tableName + "country-" + version_contry;
			} else {
				if (tableName.length() > 0) {
					tableName = tableName + ",";
				}
				tableName = tableName + "country-" + "0";
			}		
		}	
		if(tableName.length() >0){
			if (CheckNetwork.HaveNetworkConnection(this) == true) {
				String response = service.GetUpdatedVersionOfTables(tableName);
				if (response != "exception") {
					Parser parser = new Parser(context);
					ICompeteVersionData objICompeteVersionData = parser.GetUpdatedVersionOfTablesParser(response);
					Constants.DB_CONNECTOR.insertICompeteVersionData(objICompeteVersionData);
				}
				
			}
		}
	}
	/**
	 * Names and ids are collected as parallel lists in database order. The first country is
	 * preselected: its name goes on the button, its id into the button tag that registration
	 * reads, and its ISD code into the code field. An empty list leaves the button untouched but
	 * still builds an empty popup.
	 */
	private void fillCountry_p() {
		ArrayList<Country> arrlstCountry =  Constants.DB_CONNECTOR.getCountry();
		ArrayList<String> values = new ArrayList<String>();
		ArrayList<String> Ids = new ArrayList<String>();
		for(Country country : arrlstCountry){
			values.add(country.getCountryName());
			Ids.add(country.getCountryId());
		}
		if(values.size() > 0 && Ids.size() > 0){
			spCountry_p.setText(values.get(0));
			spCountry_p.setTag(Ids.get(0)); 
			edCountrycode_p.setText(arrlstCountry.get(0).getIsdCode()); 
		}
		countryPopupWindow_p = new ListViewPopupWindow(this,R.layout.grade_popup_layout,values,Ids,"country");		
	}
	private void setListener() {
		spCountry_p.setOnClickListener(this);
		btnRegistered_p.setOnClickListener(this);
		btnback.setOnClickListener(this);
		// Fades from transparent to opaque over 1500 ms and keeps no end state.
		animation_alpha_p = new AlphaAnimation(0.0f , 1.0f); 
		animation_alpha_p.setDuration(1500);
		animation_alpha_p.setFillAfter(false); 

		//Expand basic info when user touch confirm password
		edConfirmPassword_p.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(lnr_basic_info_p.isShown() == false){
					lnr_basic_info_p.setVisibility(View.VISIBLE);
					lnr_basic_info_p.startAnimation(animation_alpha_p);
				}				
				// Returning false lets the EditText still handle the touch, so it gains focus as
				// usual.
				return false;
			}
		});
	}

	private void resolvexmlIDs() {
		edCountrycode_p = (EditText)findViewById(R.id.ed_countrycode);
		edmobileno_p = (EditText)findViewById(R.id.ed_mobileno);		
		edFname_p = (EditText)findViewById(R.id.ed_fname);
		edLname_p = (EditText)findViewById(R.id.ed_lname);
		edCity_p = (EditText)findViewById(R.id.ed_city);
		edEmailId_p = (EditText)findViewById(R.id.ed_email);
		edPassword_p = (EditText)findViewById(R.id.ed_password);
		edConfirmPassword_p = (EditText)findViewById(R.id.ed_confirmpassword);
		spCountry_p = (Button)findViewById(R.id.sp_country);
		spCountry_p.setTypeface(Constants.TYPE_FACE);
		btnRegistered_p = (Button)findViewById(R.id.btn_registered);
		// setFont runs after this and replaces this typeface with ROBOTO_REGULAR; only the country
		// button keeps TYPE_FACE.
		btnRegistered_p.setTypeface(Constants.TYPE_FACE);
		btnback = (Button)findViewById(R.id.btn_back); 
		lnr_basic_info_p = (LinearLayout)findViewById(R.id.lnr_basic_info);
	}

	@Override
	public void onClick(View v) {
		if(!Constants.DEVICE_FIVE_INCH){
		}
		switch(v.getId()){
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_registered:
			parentRegistrationFun();
			break;
		case R.id.sp_country:
			// Hides the keyboard so it does not cover the popup.
			imm_p.hideSoftInputFromWindow(spCountry_p.getWindowToken(),0);
			location = new int[2];
			spCountry_p.getLocationOnScreen(location);
			if(p_p == null) {
				p_p = new Point();
			}
			p_p.x = location[0];
			p_p.y = location[1];		
			// The x offset is the button's left edge minus half its width; for example a left edge
			// of 200 and a width of 300 give 50.
			countryPopupWindow_p.showPopup(p_p,spCountry_p,p_p.x - v.getWidth() /2);               
			break;
		}
	}

	/**
	 * A null message from validation means every check passed. The EditText values are read on the
	 * worker thread, and the dialog here can be cancelled.
	 */
	private void parentRegistrationFun() {
		String msg = checkRegistrationValidation();
		if(msg == null){
			final ProgressDialog pDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
			pDialog.setMessage("Submitting registration, please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
			Thread thread=new Thread(new Runnable() {

				public void run() {
					try {
						student = new Student();
						student.setFname(edFname_p.getText().toString().trim());
						student.setLname(edLname_p.getText().toString().trim());
						student.setCity(edCity_p.getText().toString().trim());
						student.setEmail(edEmailId_p.getText().toString().trim());
						student.setPassword(edPassword_p.getText().toString().trim());
						// The country id comes from the button tag set by fillCountry_p or
						// onItemClick; if it is missing, the exception is caught and stud stays
						// null.
						student.setCountry(spCountry_p.getTag().toString());
						student.setIsGuest("false");
						student.setAgeGroupId("NULL");
						String phoneNo="";
						phoneNo +=edCountrycode_p.getText().toString() ;
						// The phone number is the code and the mobile number joined with no
						// separator, for example "91" and "9876543210" give "919876543210".
						phoneNo +=edmobileno_p.getText().toString();
						student.setPhone(phoneNo);
						student.setId("null");
						Constants.UserMode = "Parent";
						// The role id is looked up for the "Parent" mode before the request,
						// because it is sent with the Student.
						Constants.ROLEID = Constants.DB_CONNECTOR.getRoleId(Constants.UserMode);
						student.setRoleTypeId(Constants.ROLEID);
						String response = service.GetUserRegistrationResult(student);					
						ArrayList<Student> arrlst_stud = parser.getUserRegistrationResultParser(response);
						if(arrlst_stud.size() > 0){
							float creditPoints = Float.parseFloat(arrlst_stud.get(0).getTotalCreditPoints());
							stud = arrlst_stud.get(0);
							Constants.GRADEID = stud.getGradeId();
							Constants.EXAMPATTERNID = "-1";
							Constants.STUDENTID = stud.getStudentId();
							Constants.CREDITPOINTS = creditPoints;
							Constants.USERID = stud.getUserId();
							Constants.USERNAME = stud.getFname();
							Constants.CURR_PASSWORD = stud.getPassword();
							// The server's first record also becomes the local user row, after the
							// global session values are set from it.
							Constants.DB_CONNECTOR.insertUserRegistration(arrlst_stud);
						}
					} catch (Exception e) {
						Log.e("the exception is  registeration parent ", ""+e);
						e.printStackTrace();
					}
					// handler was created on the main thread in setValues_p, so the dialogs below
					// run there.
					handler.post(new Runnable() {						
						@Override
						public void run() {
							pDialog.dismiss();
							if(stud != null){
								// A server record whose status is not "Success" still sets stud,
								// so its message is shown as an alert. Only a success shows the
								// dialog whose OK closes this screen.
								if(stud.getStatus().equalsIgnoreCase("Success")){
									showWarningDialog_p(" ", ""+stud.getMessage());
								}else{
									showDialog("Alert", stud.getMessage());
								}
							}else{
								showDialog("Alert", "Please check network and try again... ");
							}
						}
					});
				}

			});
			thread.start();
		}else{	
			showDialog("", msg);
		}
	}

	/**
	 * Only rows from the list_grade list inside a popup tagged "country" are handled. The row's
	 * tag holds "<id><<>><index>": the id goes into the button tag and is used to look up the ISD
	 * code, and the index marks the selection. Any exception is swallowed.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long rowId) {
		try{
			int id = parent.getId();
			String tag = parent.getTag().toString();
			switch (id) {
			case R.id.list_grade:
				 
				TextView tv = (TextView)view.findViewById(R.id.tv_gradename);
				String[] tags = tv.getTag().toString().split("<<>>");
				if(tag.equals("country")){
					countryPopupWindow_p.dismissPopup();
					spCountry_p.setText(tv.getText().toString());  
					spCountry_p.setTag(tags[0]);
					String countyCode = Constants.DB_CONNECTOR.getCountryCode(tags[0]);
					// The code field is enabled only while its text is set, then disabled again,
					// so the user cannot edit the code.
					edCountrycode_p.setEnabled(true);
					edCountrycode_p.setText(countyCode);
					edCountrycode_p.setEnabled(false);
					countryPopupWindow_p.selectedItem(tags[1]);
				}
				break;
			}
		}catch(Exception e){
		}
	}
	boolean isEmailValid(CharSequence email) {
		// Requires the whole string to match Android's EMAIL_ADDRESS pattern.
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
	/**
	 * super is not called, so the hardware Back key does nothing; btn_back is the way to leave.
	 */
	@Override
	public void onBackPressed() {
	}
	/**
	 * Returns the message for the first failing check in a fixed order, or null when all pass. The
	 * phone check counts characters only, so any entry of 10 or more characters passes. A password
	 * mismatch also clears both password fields.
	 */
	private String checkRegistrationValidation() {
		String msg = null;
		String confirmpsw = edConfirmPassword_p.getText().toString().trim();
		String psw = edPassword_p.getText().toString().trim();
		String emailid = edEmailId_p.getText().toString().trim();
		if(edFname_p.getText().toString().trim().equals("")){
			msg = "Please provide your first name";
		}else if(edLname_p.getText().toString().trim().equals("")){
			msg = "Please provide your last name";
		}else if(edEmailId_p.getText().toString().trim().equals("")){ 
			msg = "Please provide email address";
		}else if(isEmailValid(emailid)==false){
			msg="Please provide valid email address";
		}else if(edmobileno_p.getText().toString().trim().length() < 10){
			msg="Please provide 10 digit phone number";
		}else if(edCity_p.getText().toString().trim().equals("")){
			msg = "Please provide your city";
		}else if(edPassword_p.getText().toString().trim().equals("")){
			msg = "Please provide your password";
		}else if(edConfirmPassword_p.getText().toString().trim().equals("")){
			msg = "Please provide your confirm password";
		}else if(!psw.equals(confirmpsw)){
			msg = "Password miss match";
			edPassword_p.setText("");
			edConfirmPassword_p.setText("");
		}else if(edPassword_p.getText().toString().trim().length() < 6){
			msg = "Password should be of minimum 6 character";
		}else if(edConfirmPassword_p.getText().toString().trim().length() < 6){
			msg = "Password should to be minimum 6 character";
		}
		return msg;
	}
	/**
	 * Logs in with the form email and password, the role id, the device Android ID and "1". On
	 * success it copies the user, including reward points and parent id, into Constants, stores
	 * the email under "USERID" and opens ParentHome. With no network it opens ParentHome only if
	 * the local database accepts the credentials, adding a "NetworkInfo" extra.
	 */
	private void getLogin() {
		final ProgressDialog pDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
		pDialog.setMessage("Validating your credentials...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					if(CheckNetwork.HaveNetworkConnection(context)== true){
						Constants.UserMode = "Parent";
						String UDID = Constants.getDeviceAndroidID(context);
						Constants.ROLEID = Constants.DB_CONNECTOR.getRoleId(Constants.UserMode);
						String response = service.GetUserLogin(edEmailId_p.getText().toString().trim(), edPassword_p.getText().toString().trim(), Constants.ROLEID,UDID,"1");
						ArrayList<Student> arrlstStudent = parser.getUserLoginParser(response,false);
						if(arrlstStudent.size() > 0){
							stud = arrlstStudent.get(0);
							if(stud.getStatus().equalsIgnoreCase("Success")){
								Constants.GRADEID = stud.getGradeId();
								Constants.EXAMPATTERNID = "-1";
								Constants.STUDENTID = stud.getStudentId();
								Constants.REWARDPOINTS = stud.getTotalRewardPoints();
								Constants.CREDITPOINTS = Float.parseFloat(stud.getTotalCreditPoints());
								Constants.USERID = stud.getUserId();
								Constants.USERNAME = stud.getFname();
								Constants.CURR_PASSWORD = stud.getPassword();
								Constants.PARENTID = stud.getParentId();
							}
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						pDialog.dismiss();
						try{	
							if(CheckNetwork.HaveNetworkConnection(context)== true){
								if(stud != null){
									if(stud.getStatus().equalsIgnoreCase("Success")){	
										SharedPreferences.Editor editor = sharedPreferences.edit();
										editor.putString("USERID", edEmailId_p.getText().toString().trim());
										editor.commit();
										Intent in = new Intent(RegistrationParent.this,ParentHome.class);
										startActivity(in);
										finish();
									}else{
										showDialog("", ""+stud.getMessage());
									}
								}else{
									showDialog("", ""+stud.getMessage());
								}
							}else{
								SharedPreferences.Editor editor = sharedPreferences.edit();
								editor.putString("USERID",  edEmailId_p.getText().toString().trim());
								editor.commit();
								Intent in = new Intent(RegistrationParent.this,ParentHome.class);
								if(CheckNetwork.HaveNetworkConnection(context)== true){
									startActivity(in);
									finish();
								}else{
									boolean isvaliduser= Constants.DB_CONNECTOR.CheckStudentValid(edEmailId_p.getText().toString().trim(),
											edPassword_p.getText().toString().trim(),false);
									if(isvaliduser == true){
										in.putExtra("NetworkInfo", "Network is either slow or not connected");
										startActivity(in);
										finish();
									}else{
										showDialog("", ""+stud.getMessage());
									}
								}
							}
						}catch(Exception e){
							Log.e("Exception in handler of parent registaeton ", ""+e);
							e.printStackTrace();
						}		
					}
				});	
			}
		});
		thread.start();
	}
	/**
	 * Only the message is shown, and OK finishes this activity.
	 */
	public void showWarningDialog_p(String title,String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(""+message)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				finish();
			}
		});
		builder.create().show();
	}
}

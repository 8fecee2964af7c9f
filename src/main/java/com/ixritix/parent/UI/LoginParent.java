/*
 * Parent login screen. It checks the typed email and password, calls the login web service on a
 * background thread, copies the returned account fields into Constants, and opens ParentHome. When
 * there is no network, it falls back to checking the credentials against the local database. It
 * also offers a password reset, a resend of the confirmation link on status 402, a switch to
 * student login, and a Facebook login that opens Registration prefilled with the fetched name and
 * email. Worker threads hand results back to the UI thread through handler or runOnUiThread, and
 * the shared stud field carries the login result between them.
 */
package com.ixritix.parent.UI;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AppEventsLogger;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphPlace;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;
import com.ixritix.UI.mobile.Login;
import com.ixritix.UI.mobile.R;
import com.ixritix.UI.mobile.Registration;
import com.ixritix.collection.Student;
import com.ixritix.comman.CheckNetwork;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginParent extends ParentActivity implements View.OnClickListener {
	/**
	 * These are the read permissions the Facebook button asks for. The email permission is what
	 * lets RegisterWithFacebook read the "email" property.
	 */
	private static final List<String> PERMISSIONS = Arrays.asList("email",
			"user_location");

	private EditText edLoginId, edPassword;
	private Button btnLogin;
	private TextView btnRegistration,rlParentTap;
	TextView tvtapforparent;
	TextView btnReset;
	private Context context;
	
	/**
	 * The worker thread in getLogin writes this field and the posted UI runnable reads it. It is
	 * assigned only when the parser returns rows, so an earlier attempt's result stays in place
	 * otherwise.
	 */
	private Student stud;
	private TextView parent_loginheader,tvtapforstudent;
	private WebService service;
	private Parser parser;
	/**
	 * The handler is created on the UI thread in setValue, so runnables posted to it from worker
	 * threads run on the UI thread.
	 */
	private Handler handler;
	private SharedPreferences sharedPreferences;
	private Thread thread;
	private List<GraphUser> tags;
	private GraphPlace place;
	private CustomizeDialog customDialog;
	

	
			@Override
		        protected void onCreate(Bundle savedInstanceState){
			super.onCreate(savedInstanceState);
			// for full screen
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// to prevent from going screen off
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			setContentView(R.layout.parent_login);
			// The helper gets callback here, and the lifecycle methods below forward to it. It
			// must exist before onResume runs.
			uiHelper = new UiLifecycleHelper(this, callback);
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

			// getLogin and showStatusDialog pass UserMode to getRoleId, so the role lookup depends
			// on this value.
			Constants.UserMode="Parent";
			// The order matters. resolvexmlIDs finds the views that setVendourTheme, setFont and
			// setListener use, and setValue creates the sharedPreferences that LoadPreferences
			// reads.
			resolvexmlIDs();
			setVendourTheme();
			setFont();
			setListener();
			setValue();
			LoadPreferences();
		
	}

	
	/**
	 * Prefills the login field with the id saved after the last login attempt that stored one. The
	 * empty default leaves the field blank, and any exception is ignored so the screen still
	 * opens.
	 */
	private void LoadPreferences() {
		try {
			
			
			String strSavedMem1 = sharedPreferences.getString("USERID", "");
			edLoginId.setText(strSavedMem1);
			
		} catch (Exception e) {

		}
	}


	private void setFont() {
		btnLogin.setTypeface(Constants.ROBOTO_MEDIUM);
		btnReset.setTypeface(Constants.ROBOTO_MEDIUM);
		edLoginId.setTypeface(Constants.ROBOTO_MEDIUM);
		edPassword.setTypeface(Constants.ROBOTO_MEDIUM);
		rlParentTap.setTypeface(Constants.ROBOTO_MEDIUM);
		tvtapforparent.setTypeface(Constants.ROBOTO_MEDIUM);
		btnRegistration.setTypeface(Constants.ROBOTO_MEDIUM);

	}

	/**
	 * to set values
	 */
	private void setValue() {
		// context is used by getLogin and the reset dialog, so setValue must run before either can
		// be triggered.
		context = this;
		service=new WebService();
		parser= new Parser(context);
		handler=new Handler();
		// getPreferences returns a file private to this activity. Only LoadPreferences and
		// getLogin here read or write its "USERID" entry.
		sharedPreferences = getPreferences(MODE_PRIVATE);



}

	/**
	 * to set listners for object
	 */
	private void setListener() {
		btnRegistration.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		btnReset.setOnClickListener(this);
		
		rlParentTap.setOnClickListener(this);
		// The Done key runs the same validation as the login button. Returning false lets the
		// keyboard's default handling continue.
		edPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {

					buttonLogin();
				}
				return false;
			}
		});

}

	/**
	 * to resolve xml ids
	 */
	private void resolvexmlIDs() {
		btnRegistration = (TextView) findViewById(R.id.btnregistration);
		btnLogin = (Button) findViewById(R.id.btn_login);
		// btnLoginFb is declared with the Facebook fields further down.
		btnLoginFb = (LoginButton) findViewById(R.id.btn_login_with_facebook);
		edLoginId = (EditText) findViewById(R.id.ed_login_id);
		edPassword = (EditText) findViewById(R.id.ed_password);
		btnReset=(TextView)findViewById(R.id.btn_reset);
		rlParentTap=(TextView)findViewById(R.id.rltapforstudent);
		tvtapforparent=(TextView)findViewById(R.id.tvtapforparent);
		btnLoginFb.setReadPermissions(PERMISSIONS);
		// Once Facebook returns the user, it is stored in the user field before
		// RegisterWithFacebook runs, because that method reads the field rather than taking a
		// parameter.
		btnLoginFb
				.setUserInfoChangedCallback(new LoginButton.UserInfoChangedCallback() {
					@Override
					public void onUserInfoFetched(GraphUser user) {
						LoginParent.this.user = user;
						
						RegisterWithFacebook();
					}
				});
		
	
		
		
	
		

	}

	/**
	 * to set choosen vendours colors and theme
	 */
	private void setVendourTheme() {
		btnLogin.setBackgroundColor(Constants.LIGHT_GRAY);

	}

	/**
	 * Starts Registration with the Facebook first name, last name and email. If user or its email
	 * property is missing, the exception is caught and printed, and Registration is not opened.
	 */
	private void RegisterWithFacebook() {
		try {
			Intent  registrationIntentFb = new Intent(LoginParent.this,Registration.class);
			registrationIntentFb.putExtra("FIRST_NAME", user.getFirstName());
			registrationIntentFb.putExtra("LAST_NAME", user.getLastName());
			registrationIntentFb.putExtra("EMAIL_ID", user.getProperty("email").toString());

			startActivity(registrationIntentFb);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. Any view without a matching case is ignored.
		int id = v.getId();
		switch (id) {
		case R.id.btnregistration:

			Intent registrationIntent=new Intent(this,Registration.class);
			startActivity(registrationIntent);

			break;
		case R.id.btn_login:
			buttonLogin();

			break;
		case R.id.btn_reset:
			
			showPasswordResetDialog();
		break;
		case R.id.rltapforstudent:
			
			Intent intentStudentlogin = new Intent(LoginParent.this, Login.class);
			startActivity(intentStudentlogin);
			// finish removes this screen, so pressing back from student login does not return
			// here.
			finish();
		
		break;

		

		default:
			break;
		}

	}

	

	

	/**
	 * validation for password and userid
	 */
	private void buttonLogin() {
		// The checks run in order: empty id, then email format, then empty password. For example,
		// "abc" with an empty password shows "Please enter valid login id". getLogin runs only
		// when all three pass.
		String loginId = edLoginId.getText().toString();
		String password = edPassword.getText().toString();
		if (loginId.equals("")){

			showDialog("Alert", "Please enter login id");
		}else if(isEmailValid(loginId)){
			if (password.equals("")){

				showDialog("Alert", "Please enter password");
			} else {
				getLogin();
			}
		}else{
			showDialog("Alert", "Please enter valid login id");
		}
	}
	
	/**
	 * A new dialog is built on every call and kept in customDialog so the listeners and the
	 * worker's result runnable can dismiss it.
	 */
	private void showPasswordResetDialog()
	{
		customDialog=new CustomizeDialog(this);
		customDialog.setContentView(R.layout.resetpassword);
		final EditText edEmailId=(EditText)customDialog.findViewById(R.id.ed_email);
		TextView btnCancel=(TextView)customDialog.findViewById(R.id.btn_cancel);
		btnCancel.setTypeface(Constants.ROBOTO_MEDIUM);
		TextView btnReset=(TextView)customDialog.findViewById(R.id.btn_reset);
		btnReset.setTypeface(Constants.ROBOTO_MEDIUM);
		
		btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
		
		btnReset.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Blank or whitespace-only input shows a message and makes no service call.
				if(edEmailId.getText().toString().trim().length()>0)
				{	
					final ProgressDialog	pDialog=new ProgressDialog(LoginParent.this.context, ProgressDialog.THEME_HOLO_DARK);
					pDialog.setMessage("Reset your password...");
					pDialog.setIndeterminate(false);
					pDialog.setCancelable(false);
					pDialog.show();
					Thread threadReset=new Thread(new Runnable() {
						
						@Override
						public void run() {
							// The reset request runs on a worker thread and sends the untrimmed
							// text of the field.
							String response=service.getResetPassword(edEmailId.getText().toString());
							final String status=parser.getResetPasswordParser(response);
							// Back on the UI thread, both dialogs are closed first. A "Success"
							// status (case-insensitive) shows a toast, and any other status shows
							// the not-exist message.
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									pDialog.dismiss();
									customDialog.dismiss();
									if(status.equalsIgnoreCase("Success"))
										showToast("Password reset");
									else
										showDialog("Alert","Email id is not exist");
										
								}
							});
						}
					});
					threadReset.start();
				}
				else
					showDialog("","Pleae enter login id");
				
				
			}
		});
		customDialog.show();
	}

	/**
	 * calling webservice for userid and password are correct or not
	 */
	public void getLogin() {

		// This non-cancelable dialog blocks the screen until the posted UI runnable dismisses it.
		final CustomizeDialog pDialog = new CustomizeDialog(context);
		pDialog.setContentView(R.layout.custom_dialog);
		pDialog.setCancelable(false);
		pDialog.show();
		thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {

					// Both values are trimmed here, while buttonLogin tested the untrimmed text.
					// For example, a password of "  " passes buttonLogin's check but is sent as
					// "".
					String emailId = edLoginId.getText().toString().trim();
					String password = edPassword.getText().toString().trim();
					// Without a connection, no service call is made and stud keeps its previous
					// value.
					if (CheckNetwork.HaveNetworkConnection(context)) {
						Constants.UserMode="Parent";
						String UDID=Constants.getDeviceAndroidID(context);
						// The role id is looked up in the local database from UserMode and is also
						// stored in Constants for other screens.
						Constants.ROLEID=Constants.DB_CONNECTOR.getRoleId(Constants.UserMode);
						String response = service.GetUserLogin(emailId, password,Constants.ROLEID,UDID,"1");
						ArrayList<Student> arrlstStudent = parser.getUserLoginParser(response, false);
						if (arrlstStudent.size() > 0) {
							stud = arrlstStudent.get(0);
							if (stud.getStatus().equalsIgnoreCase("Success")) {

								Constants.GRADEID = stud.getGradeId();
								// For parent sessions the exam pattern id is always set to "-1"
								// rather than taken from the response.
								Constants.EXAMPATTERNID ="-1";
								Constants.STUDENTID = stud.getStudentId();
								Constants.REWARDPOINTS = stud
										.getTotalRewardPoints();
								// parseFloat throws if the credit points are not numeric. The
								// catch below then skips the remaining assignments, leaving only
								// the earlier Constants set.
								Constants.CREDITPOINTS = Float.parseFloat(stud
										.getTotalCreditPoints());
								Constants.USERID = stud.getUserId();
								Constants.USERNAME = stud.getFname();
								Constants.CURR_PASSWORD = stud.getPassword();
								Constants.PARENTID = stud.getParentId();
								Constants.PARENTMAILID = emailId;
								Constants.EMAILID = stud.getEmail();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.post(new Runnable() {

					@Override
					public void run() {
						
						pDialog.dismiss();
						// The network is checked again here, and the answer can differ from the
						// worker's check.
						if (CheckNetwork.HaveNetworkConnection(context)) {
							if (stud != null) {
								if (stud.getStatus().equalsIgnoreCase(
										"Success")) {

									// Save history
									SharedPreferences.Editor editor = sharedPreferences
											.edit();
									// The login id is saved only after a successful response, so
									// LoadPreferences can prefill it next time.
									editor.putString("USERID", edLoginId
											.getText().toString().trim());
									editor.commit();

									Intent in = new Intent(LoginParent.this,
											ParentHome.class);
									startActivity(in);
								} else if (stud.getStatusCode()
										.equalsIgnoreCase("402")) {

									showStatusDialog("Alert",
											stud.getMessage());

								} else if (stud.getStatusCode()
										.equalsIgnoreCase("401")) {
									// For status 401, the local records for the student with this
									// email are deleted from four tables. An empty id means no
									// local record exists, so nothing is deleted.
									String studentId=Constants.DB_CONNECTOR.getStudentIdByEmailId(edLoginId
											.getText().toString().trim());
									if(!studentId.equalsIgnoreCase(""))
									{
										Constants.DB_CONNECTOR.deleteStudentRecord(studentId);
										Constants.DB_CONNECTOR.deletePackageSyncDataByStudentId(studentId);
										Constants.DB_CONNECTOR.deleteStudentPackageByStudentId(studentId);
										Constants.DB_CONNECTOR.deleteRevisinListItemByStudentId(studentId);
									}
									showDialog("Alert",
											stud.getMessage());
								}
								else {
									showDialog("Alert",
											stud.getMessage());
								}

							}else {
								// A null stud means no attempt has ever produced a parsed result.
								showDialog("", "Please enter correct userid and password");
							}
						} else {
							// Save history
							SharedPreferences.Editor editor = sharedPreferences
									.edit();
							// In the offline branch, the id is saved before the credentials are
							// checked, so it is stored even when the local check fails.
							editor.putString("USERID", edLoginId.getText()
									.toString().trim());
							editor.commit();
							Intent in = new Intent(LoginParent.this,
									ParentHome.class);
							// The network is checked a third time. If it has come back, ParentHome
							// opens without any credential check.
							if(CheckNetwork.HaveNetworkConnection(context))
								startActivity(in);
							else
							{
								// Offline, the trimmed id and password are checked against the
								// local database, with false as the third argument.
								boolean isvaliduser=Constants.DB_CONNECTOR.CheckStudentValid(edLoginId
										.getText().toString().trim(),edPassword.getText().toString().trim(),false);
						  if(isvaliduser)
						  {
							  // The extra carries the network message along to ParentHome.
							  in.putExtra("NetworkInfo",
										"Network is either slow or not connected");
								startActivity(in);
						  }
							else
							{
								// This recheck chooses between the wrong-credentials message and
								// the no-network message.
								if (CheckNetwork.HaveNetworkConnection(context))
									showDialog("",
											"Please enter correct userid and password");
								else
									showDialog("", "Please check your network first");
								
							}
							}
						}
					}
				});
			}
		});
		// thread holds only the latest login thread, so each new attempt starts another one.
		thread.start();
	}

	/**
	 * Uses Android's Patterns.EMAIL_ADDRESS and requires the whole string to match.
	 */
	boolean isEmailValid(CharSequence email) {

		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
	
	@Override
	public void onBackPressed() {

		super.onBackPressed();
}
	/**
	 * Resend asks the service for a new confirmation link on a worker thread, then shows the
	 * parsed message on the UI thread. Cancel only closes the dialog.
	 */
	public void showStatusDialog(String title,  String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage("" + message)
				.setPositiveButton("Resend",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {

								Thread t = new Thread(new Runnable() {

									@Override
									public void run() {
										// The role id is looked up from UserMode on the worker
										// thread, together with the trimmed login id.
										String response = service.usercnflink(
												edLoginId.getText().toString().trim(),
												Constants.DB_CONNECTOR
													.getRoleId(Constants.UserMode));
										final String message = parser.usercnflinkParser(response);
										
										runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												showDialog("", ""+message);
											}
										});
									}
								});
								t.start();
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								
								
							}
						});
		builder.create().show();
	}
	
	// ///////////////////////////////////////////////////////facebook/////////////////////////////////////////

		private enum PendingAction {
			NONE, POST_PHOTO, POST_STATUS_UPDATE
		}

		private UiLifecycleHelper uiHelper;
		/**
		 * pendingAction is saved under PENDING_ACTION_BUNDLE_KEY in onSaveInstanceState and is
		 * reset to NONE after a cancelled or refused permission.
		 */
		private PendingAction pendingAction = PendingAction.NONE;
		private GraphUser user;
		LoginButton btnLoginFb;

		/**
		 * Forwards results to uiHelper so that Facebook login and dialog results reach the session
		 * callback and dialogCallback. Errors are printed and do not propagate.
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			try {
				uiHelper.onActivityResult(requestCode, resultCode, data,
						dialogCallback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Routes every Facebook session state change to onSessionStateChange.
		 */
		private Session.StatusCallback callback = new Session.StatusCallback() {
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				onSessionStateChange(session, state, exception);
			}
		};
		
		private final String PENDING_ACTION_BUNDLE_KEY = "com.facebook.samples.hellofacebook:PendingAction";

		/**
		 * Both outcomes are only logged, and nothing on the screen changes.
		 */
		private FacebookDialog.Callback dialogCallback = new FacebookDialog.Callback() {
			@Override
			public void onError(FacebookDialog.PendingCall pendingCall, Exception error,
					Bundle data) {
				Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
				
			}

			@Override
			public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
				Log.d("HelloFacebook", "Success!");
				
			}
		};

		private void onSessionStateChange(Session session, SessionState state,
				Exception exception) {
			// The cancelled dialog appears only when an action is pending and the exception is a
			// cancellation or an authorization failure. Afterwards the pending action is cleared.
			if (pendingAction != PendingAction.NONE
					&& (exception instanceof FacebookOperationCanceledException || exception instanceof FacebookAuthorizationException)) {
				new AlertDialog.Builder(this)
						.setTitle(R.string.cancelled)
						.setMessage(R.string.permission_not_granted)
						.setPositiveButton(R.string.ok, null)
						.show();
				pendingAction = PendingAction.NONE;
			} else if (state == SessionState.OPENED_TOKEN_UPDATED) {

			}

		}
		
		@Override
		public void onPause() {
			super.onPause();
			// uiHelper and AppEventsLogger calls are wrapped so that a Facebook error cannot stop
			// the pause. deactivateApp here pairs with activateApp in onResume.
			try {
				uiHelper.onPause();
				AppEventsLogger.deactivateApp(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		public void onDestroy() {
			super.onDestroy();
			try {
				uiHelper.onDestroy();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		protected void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			try {
				// The helper's session state is saved first, then the pending action's name under
				// its key.
				uiHelper.onSaveInstanceState(outState);

				outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		
		@Override
		protected void onResume() {
			super.onResume();
			try {
				// Resumes the helper's session tracking, and activateApp pairs with deactivateApp
				// in onPause.
				uiHelper.onResume();
				AppEventsLogger.activateApp(this);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
}

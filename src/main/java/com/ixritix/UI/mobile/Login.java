/*
 * Runs the student sign-in screen. It checks the typed id and password, or takes a Facebook
 * profile, and calls the login web service on a worker thread. When the server returns no record,
 * or there is no network, it falls back to the local database. It copies the chosen student's
 * fields into static Constants and then opens the profile-update or package screen. Worker threads
 * hand results back through a Handler or runOnUiThread, because views and dialogs may only be
 * touched on the main thread. The field stud is shared between the worker and the runnable it
 * posts, and device_changed_normal carries the device-change answer into the next getLogin call.
 * The screen also offers password reset, parent login, registration, sharing, and full-screen
 * WebView dialogs for board results and a scholarship page, with wDialog shown while pages load.
 */
package com.ixritix.UI.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebView.HitTestResult;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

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
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.ixritix.collection.Student;
import com.ixritix.comman.CheckNetwork;
import com.ixritix.comman.Constants;
import com.ixritix.comman.CreateNewFileOnSDCart;
import com.ixritix.comman.Mail;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.parent.UI.LoginParent;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements OnClickListener so one onClick switch serves both the login layout views and the
 * popup buttons that register this activity as their listener.
 */
public class Login extends ParentActivity implements OnClickListener {
	private ImageView imgGG, imgMPBorard;
	private TextView btnMPBorard, btnGG, btnMPBorard1, btnGG1;
	private Context context;
	private EditText edLoginId, edPassword;
	private Button btnLogin;
	private TextView btnRegistration, rlParentTap, btnReset,txt_version;
	private WebService service;
	private Parser parser;
	private TextView tvtapforparent, tv_student_login, txt_how_it_works;
	private Handler handler, updateHandler;
	private Thread thread;
	SharedPreferences settings;
	final String PREFS_NAME = "MyPrefsFile";
	LoginButton btnLoginFb;
	/**
	 * Chooses which service call getLogin makes and which email CheckStudentValid gets.
	 * buttonLogin and the keyboard Done action set it to false; the Facebook user callback sets it
	 * to true.
	 */
	boolean loginWithFb = false;
	/**
	 * Read permissions given to the Facebook login button in resolvexmlIDs; getLogin and
	 * RegisterWithFacebook read the user's "email" property.
	 */
	private static final List<String> PERMISSIONS = Arrays.asList("email",
			"user_location");
	private LinearLayout ll_gg, ll_mpb;
	/**
	 * Sent with every login request. showDeviceChangeDialog sets it to "0" when the user agrees to
	 * move the account to this device, and onActivityResult sets it back to "1".
	 */
	String device_changed_normal = "1";
	/**
	 * Lets onResume open the results popup automatically only once for each instance of this
	 * activity.
	 */
	private boolean showBox = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.login);
		// callback is a field initialised before onCreate runs, so it can be passed here. The
		// helper must exist before onResume, onPause, onActivityResult and onDestroy forward to
		// it.
		uiHelper = new UiLifecycleHelper(this, callback);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// getLogin and showStatusDialog look up the role id for this mode, so every login from
		// this screen is sent as a student login.
		Constants.UserMode = "Student";
		// Order matters. Views must be found before fonts and listeners are applied. setValue must
		// create sharedPreferences before LoadPreferences reads it, and it must set context before
		// resolvexmMPBoradlIDs builds wDialog with it.
		resolvexmlIDs();
		setFont();
		setListener();
		setValue();
		LoadPreferences();
		resolvexmMPBoradlIDs();
		setVendourTheme();

		final TextView alertTextView = new TextView(this);
		alertTextView.setText(R.string.work_text);

		 checkDeviceTypeResolution();
		btn_share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				startShareBox();

			}
		});
		// Created on the main thread, so the runnable that onStart's worker posts to it runs on
		// the main thread.
		updateHandler = new Handler();
		setFacebookKeyhash();

	}

	/**
	 * Hashes each signing certificate's bytes with SHA and Base64-encodes the digest, so the hash
	 * can be read from the log. A missing package or algorithm is silently ignored.
	 */
	private void setFacebookKeyhash() {
		// Logs the key hash of each app signature
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					"com.ixritix.UI.mobile",
					PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.i("KeyHash:",
						Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}
	}

	/**
	 * Builds a chooser whose main target is an email intent carrying the share text and subject.
	 * Direct ACTION_SEND intents for installed apps are added as extra initial intents, picked by
	 * matching package names against a fixed set of substrings.
	 */
	private void startShareBox() {

		final String share_msg = "I just discovered an app called ICompete that gives me packages for various competitive exams,use app and earn upto 200 credit point and many more mock tests."
				+ "Give it a try : https://play.google.com/store/apps/details?id=com.ixritix.UI.mobile.mobile&hl=en";
		final Intent emailIntent = new Intent();

		emailIntent.setAction(Intent.ACTION_SEND);
		emailIntent.putExtra(Intent.EXTRA_TEXT, share_msg);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Share and Get Free Credit Points");
		emailIntent.setType("message/rfc822");

		PackageManager pm = getPackageManager();
		// This intent is only used to ask the package manager which activities accept plain-text
		// sends; it is never started.
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");

		Intent openInChooser = Intent.createChooser(emailIntent,
				Html.fromHtml("Share and Get Free Credit Points"));

		List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
		List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();

		for (int i = 0; i < resInfo.size(); i++) {
			// Extract the label, append it, and repackage it in a LabeledIntent
			ResolveInfo ri = resInfo.get(i);
			String packageName = ri.activityInfo.packageName;
			// Matching email clients are not added to the extra list. Instead the email intent is
			// tied to that package; if several match, the last one queried wins.
			if (packageName.contains("android.email")) {
				emailIntent.setPackage(packageName);
			} else if (packageName.contains("twitter")
					|| packageName.contains("facebook")
					|| packageName.contains("mms")
					|| packageName.contains("android.gm")
					|| packageName.contains("com.whatsapp")
					|| packageName.contains("com.google.android.apps.plus")
					|| packageName.contains("com.instagram.android")
					|| packageName.contains("com.linkedin.android")) {
				// Each listed app gets an explicit component, so choosing it skips any further
				// chooser. Packages that match none of the substrings are left out of the extra
				// list.
				Intent intent = new Intent();
				intent.setComponent(new ComponentName(packageName,
						ri.activityInfo.name));
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/plain");

				intent.putExtra(Intent.EXTRA_TEXT, share_msg);
				intentList
						.add(new LabeledIntent(intent, packageName,
								ri.loadLabel(pm), ri.icon));
			}
		}

		// convert intentList to array
		LabeledIntent[] extraIntents = intentList
				.toArray(new LabeledIntent[intentList.size()]);

		// The extra intents are shown alongside the targets the chooser resolves for the email
		// intent.
		openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
		startActivity(openInChooser);
	}

	/**
	 * Assigned in setValue from this activity's private preferences; holds the last successful
	 * login id under USERID.
	 */
	private SharedPreferences sharedPreferences;

	/**
	 * Fills in the login id saved by the last successful login, or an empty string if none was
	 * saved, and appends it to the log file. A failure in either step is swallowed so the screen
	 * still opens.
	 */
	private void LoadPreferences() {

		try {
			String strSavedMem1 = sharedPreferences.getString("USERID", "");
			edLoginId.setText(strSavedMem1);
		} catch (Exception ex) {
		}
		try {
			CreateNewFileOnSDCart.appendLog("  User ID = "
					+ edLoginId.getText().toString());
		} catch (Exception ex) {
		}
	}

	private void setFont() {
		btnLogin.setTypeface(Constants.ROBOTO_MEDIUM);
		edLoginId.setTypeface(Constants.ROBOTO_MEDIUM);
		edPassword.setTypeface(Constants.ROBOTO_MEDIUM);
		rlParentTap.setTypeface(Constants.ROBOTO_MEDIUM);
		tv_student_login.setTypeface(Constants.ROBOTO_MEDIUM);
		tvtapforparent.setTypeface(Constants.ROBOTO_MEDIUM);
		btnRegistration.setTypeface(Constants.ROBOTO_MEDIUM);
	}

	private void setValue() {

		context = this;
		service = new WebService();
		parser = new Parser(context);
		handler = new Handler();
		// getPreferences(0) opens this activity's private preferences in private mode; getLogin
		// writes USERID into the same store.
		sharedPreferences = getPreferences(0);
	}

	private void setListener() {

		txt_how_it_works.setOnClickListener(this);
		btnRegistration.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		btnReset.setOnClickListener(this);
		rlParentTap.setOnClickListener(this);

		// Pressing Done on the password keyboard submits the form like the login button. Returning
		// false leaves the action unconsumed, so the text view's own handling still runs.
		edPassword.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					loginWithFb = false;
					// login
					buttonLogin();
				}
				return false;
			}

		});

	}

	RelativeLayout rel_login_box;
	NiftyDialogBuilder dialogBuilder;
	Button btn_share;

	private void resolvexmlIDs() {

		btnRegistration = (TextView) findViewById(R.id.btnregistration);
		btnLogin = (Button) findViewById(R.id.btn_login);
		btnLoginFb = (LoginButton) findViewById(R.id.btn_login_with_facebook);

		edLoginId = (EditText) findViewById(R.id.ed_login_id);

		tv_student_login = (TextView) findViewById(R.id.tv_student_login);
		tvtapforparent = (TextView) findViewById(R.id.tvtapforparent);
		edPassword = (EditText) findViewById(R.id.ed_password);
		btnReset = (TextView) findViewById(R.id.btn_reset);
		rlParentTap = (TextView) findViewById(R.id.rltapforparent);
		txt_version = (TextView) findViewById(R.id.txt_version_name);
		txt_how_it_works = (TextView) findViewById(R.id.txt_how_it_works);
		btn_share = (Button) findViewById(R.id.btn_share);
		// Read permissions must be set on the button before the user taps it for them to be part
		// of the sign-in request.
		btnLoginFb.setReadPermissions(PERMISSIONS);

		// When the Facebook button has fetched the signed-in profile, it is stored in user and a
		// Facebook login starts at once. A null user stores null and starts no login.
		btnLoginFb
				.setUserInfoChangedCallback(new LoginButton.UserInfoChangedCallback() {
					@Override
					public void onUserInfoFetched(GraphUser user) {
						Log.e("FB User : ", "" + user);
						Login.this.user = user;
						if (Login.this.user != null) {
							loginWithFb = true;
							getLogin();
						}
					}
				});

	}

	private void setVendourTheme() {

		btnLogin.setBackgroundColor(Constants.LIGHT_GRAY);
		tv_student_login.setTextColor(Constants.HEADER_COLOR);
		findViewById(R.id.iv_icompetetext).setBackgroundResource(
				Constants.VENDOR_IMAGE);

	}

	/**
	 * Dispatches by view id. The btn_high, btn_highsec and btn_gg_sch ids belong to the popup
	 * built in showPopupMPResult. Cases fall through, so the two scholarship text links, its
	 * layout and its popup button all open the same page, and the results links open the popup.
	 */
	@Override
	public void onClick(View v) {
		final int id = v.getId();

		switch (id) {
		case R.id.rltapforparent:
			Intent intentParentlogin = new Intent(Login.this, LoginParent.class);
			startActivity(intentParentlogin);
			break;

		case R.id.btnregistration:

			Intent registrationIntent = new Intent(Login.this, Registration.class);
			startActivity(registrationIntent);

			break;
		case R.id.btn_login:
			buttonLogin();
			break;
		case R.id.btn_reset:
			showPasswordResetDialog();
			break;
		case R.id.txt_how_it_works:

			final Intent intnt_help = new Intent(context, HelpActivity.class);
			intnt_help.putExtra("SHOW_START", false);
			startActivity(intnt_help);

			break;
		case R.id.btn_high:

			showBoardExamResult("10th");

			break;

		case R.id.btn_highsec:

			showBoardExamResult("12th");

			break;
		case R.id.txt_ggclick1:
		case R.id.txt_ggclick:
		case R.id.ll_gg:
		case R.id.btn_gg_sch:

			showGGScholarship();
			break;
		case R.id.txt_mpclick1:

		case R.id.txt_mpclick:
		case R.id.ll_mpb:

			showPopupMPResult();
			break;

		default:
			break;

		}
	}

	/**
	 * Opens registration prefilled from the Facebook profile when the server does not accept that
	 * account. A missing email property throws inside the try and only prints the trace, so no
	 * screen opens.
	 */
	private void RegisterWithFacebook() {

		try {
			Intent registrationIntentFb = new Intent(Login.this,
					Registration.class);
			registrationIntentFb.putExtra("FIRST_NAME", user.getFirstName());
			registrationIntentFb.putExtra("LAST_NAME", user.getLastName());
			registrationIntentFb.putExtra("EMAIL_ID",
					user.getProperty("email").toString());

			startActivity(registrationIntentFb);
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Checks for an empty id first, then an empty password, and shows a dialog for the first one
	 * that is missing. getLogin starts only when both fields are non-empty.
	 */
	private void buttonLogin() {
		loginWithFb = false;
		String loginId = edLoginId.getText().toString();
		String password = edPassword.getText().toString();
		if (loginId.equals("")) {
			showDialog("Alert", "Please enter login id");
		} else if (loginId.equalsIgnoreCase("")) {
			showDialog("Alert", "Please enter valid login id");
		} else if (password.equals("")) {
			showDialog("Alert", "Please enter password");
		} else {
			getLogin();
		}
	}

	/**
	 * Kept as a field so the Cancel and Reset listeners, and the worker's UI runnables, can
	 * dismiss the dialog currently shown.
	 */
	private CustomizeDialog customDialog;

	/**
	 * Shows the reset dialog. On Reset with non-blank input it shows a non-cancelable progress
	 * dialog, then checks the network, checks the email format and calls the service on a new
	 * thread. Every outcome is posted back to the UI thread, where both dialogs are dismissed
	 * before the message appears.
	 */
	private void showPasswordResetDialog() {

		customDialog = new CustomizeDialog(Login.this);
		customDialog.setContentView(R.layout.resetpassword);
		TextView txt_resettopic = (TextView) customDialog
				.findViewById(R.id.txt_resettopic);
		txt_resettopic.setTypeface(Constants.ROBOTO_MEDIUM);
		TextView txt_subtopic = (TextView) customDialog
				.findViewById(R.id.txt_subtopic);
		txt_subtopic.setTypeface(Constants.ROBOTO_MEDIUM);
		final EditText edEmailId = (EditText) customDialog
				.findViewById(R.id.ed_email);

		final TextView btnCancel = (TextView) customDialog
				.findViewById(R.id.btn_cancel);
		btnCancel.setTypeface(Constants.ROBOTO_MEDIUM);
		final TextView btnReset = (TextView) customDialog
				.findViewById(R.id.btn_reset);
		btnReset.setTypeface(Constants.ROBOTO_MEDIUM);

		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});

		btnReset.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Input that is blank after trimming never starts the thread; the reset dialog
				// stays open and a prompt is shown.
				if (edEmailId.getText().toString().trim().length() > 0) {
					final ProgressDialog pDialog = new ProgressDialog(context,
							ProgressDialog.THEME_HOLO_LIGHT);
					pDialog.setMessage("Reset your password...");
					pDialog.setIndeterminate(false);
					pDialog.setCancelable(false);
					pDialog.show();

					new Thread(new Runnable() {
						public void run() {

							if (CheckNetwork.HaveNetworkConnection(context)) {
								if (isEmailValid(edEmailId.getText().toString())) {

									String response = service
											.getResetPassword(edEmailId
													.getText().toString());

									final String status = parser
											.getResetPasswordParser(response);
									// A null status is treated as no usable reply. Any other value
									// that is not "Success" (compared ignoring case) is reported
									// as an unknown email.
									if (status != null) {
										handler.post(new Runnable() {
											public void run() {
												pDialog.dismiss();
												customDialog.dismiss();
												if (status
														.equalsIgnoreCase("Success"))
													showDialog("Alert",
															"Password reset. please check your mail.");
												else
													showDialog("Alert",
															"Email id does not exist");
											}
										});
									} else {
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												pDialog.dismiss();
												customDialog.dismiss();
												showDialog("Alert",
														"Service not responding");
											}
										});
									}
								} else {
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											pDialog.dismiss();
											customDialog.dismiss();
											showDialog("Alert",
													"Please enter valid login id");
										}
									});
								}
							} else {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										pDialog.dismiss();
										customDialog.dismiss();
										showDialog("Check Network",
												"Network slow or not connected");
									}
								});
							}
						}
					}).start();
				} else {
					showDialog("", "Please enter login id");
				}

			}
		});

		customDialog.show();
	}

	/**
	 * Written by the login worker thread and read by the runnable it posts to the main thread;
	 * fillConstantValue also replaces it.
	 */
	private Student stud;

	/**
	 * Shows a non-cancelable wait dialog, then resolves stud on a new thread. With network it asks
	 * the server, using the Facebook email or the typed id and password, and falls back to the
	 * local offline record when the parser returns no students. Without network it uses only the
	 * offline record. It copies the student into Constants, then posts a runnable that dismisses
	 * the dialog and routes by network state and the student's status.
	 */
	private void getLogin() {

		final CustomizeDialog pDialog = new CustomizeDialog(context);
		pDialog.setContentView(R.layout.custom_dialog);
		pDialog.setCancelable(false);
		pDialog.show();

		thread = new Thread(new Runnable() {

			public void run() {

				// Cleared first so that a student from an earlier attempt is never routed again.
				stud = null;
				try {
					String response = null;
					// Both fields are trimmed here, so spaces around the id or password are never
					// sent or stored.
					final String emailId = edLoginId.getText().toString().trim();
					final String password = edPassword.getText().toString()
							.trim();
					if (CheckNetwork.HaveNetworkConnection(context)) {
						final String UDID = Constants
								.getDeviceAndroidID(context);
						Constants.ROLEID = Constants.DB_CONNECTOR
								.getRoleId(Constants.UserMode);
						if (loginWithFb) {
							response = service.GetUserFBLogin(user
									.getProperty("email").toString(),
									Constants.ROLEID, UDID,
									device_changed_normal);

						} else {
							response = service.GetUserLogin(emailId, password,
									Constants.ROLEID, UDID,
									device_changed_normal);
						}

						// The response carries account data, so only its presence is logged
						Log.v("GetUserLogin response", response != null ? "received" : "null");

						ArrayList<Student> arrlstStudent = parser
								.getUserLoginParser(response, loginWithFb);

						// Only the first parsed student is used; the list is cleared once its
						// fields have been copied.
						if (arrlstStudent.size() > 0) {
							stud = arrlstStudent.get(0);

						} else {

							// An empty server result falls back to the credentials stored locally,
							// so a user who logged in before on this device can still be resolved.
							String StudentId = Constants.DB_CONNECTOR
									.checkOffLine(emailId, password);
							if (StudentId != null) {
								stud = Constants.DB_CONNECTOR
										.getStudentRecord(StudentId);
							} else {
								showDialog("Invalid User",
										"Can not verify user id/password");
							}
						}
						if (stud != null) {
							Constants.GRADEID = stud.getGradeId();
							Constants.EXAMPATTERNID = "-1";
							Constants.STUDENTID = stud.getStudentId();
							Constants.REWARDPOINTS = stud.getTotalRewardPoints();

							// Credit points are parsed only when present and not the literal text
							// "null"; otherwise Constants.CREDITPOINTS keeps its earlier value.
							if (stud.getTotalCreditPoints() != null
									&& !stud.getTotalCreditPoints()
											.equals("null"))
								Constants.CREDITPOINTS = Float
										.parseFloat(stud.getTotalCreditPoints());
							Constants.USERID = stud.getUserId();
							Constants.USERNAME = stud.getFname();
							Constants.CURR_PASSWORD = stud.getPassword();
							Constants.PARENTID = stud.getParentId();
							Constants.PARENTMAILID = stud.getParentEmailId();
							Constants.ISFIRSTTIME = true;

							Constants.ISPROFILECOMPLETE = stud
									.getIsProfileComplete();
							Constants.EMAILID = stud.getEmail();
							Log.v("isprofilecomplete is", ""
									+ Constants.ISPROFILECOMPLETE);
						}

						arrlstStudent.clear();
					} else {
						// With no network only the offline record can supply stud; the same copy
						// into Constants follows.
						String StudentId = Constants.DB_CONNECTOR.checkOffLine(
								emailId, password);
						if (StudentId != null) {
							stud = Constants.DB_CONNECTOR
									.getStudentRecord(StudentId);
						} else {
							showDialog("Invalid User",
									"Can not verify user id/password");
						}
						if (stud != null) {
							Constants.GRADEID = stud.getGradeId();
							Constants.EXAMPATTERNID = "-1";
							Constants.STUDENTID = stud.getStudentId();
							Constants.REWARDPOINTS = stud.getTotalRewardPoints();

							if (stud.getTotalCreditPoints() != null
									&& !stud.getTotalCreditPoints()
											.equals("null"))
								Constants.CREDITPOINTS = Float
										.parseFloat(stud.getTotalCreditPoints());
							Constants.USERID = stud.getUserId();
							Constants.USERNAME = stud.getFname();
							Constants.CURR_PASSWORD = stud.getPassword();
							Constants.PARENTID = stud.getParentId();
							Constants.PARENTMAILID = stud.getParentEmailId();
							Constants.ISFIRSTTIME = true;

							Constants.ISPROFILECOMPLETE = stud
									.getIsProfileComplete();
							Constants.EMAILID = stud.getEmail();
							Log.v("isprofilecomplete is", ""
									+ Constants.ISPROFILECOMPLETE);
						}
					}

				} catch (Exception ex) {
					// Any exception, such as a credit value that is not a number, shows "Service
					// not responding". The runnable below is still posted, so the wait dialog is
					// dismissed on this path too.
					ex.printStackTrace();
					handler.post(new Runnable() {
						public void run() {
							showDialog("Alert", "Service not responding");
						}
					});
				}

				handler.post(new Runnable() {

					@Override
					public void run() {

						pDialog.dismiss();
						// The network is checked again, so the branch taken follows the connection
						// state at the end of the attempt, not at its start.
						if (CheckNetwork.HaveNetworkConnection(context)) {

							if (stud != null) {
								// On Success the typed id is saved for the next launch, sync data
								// is recorded and CheckStudentValid runs. The update screen then
								// opens when IsProfileComplete is "False"; otherwise the package
								// screen opens.
								if (stud.getStatus().equalsIgnoreCase("Success")) {

									SharedPreferences.Editor editor = sharedPreferences
											.edit();
									editor.putString(
											"USERID",
											edLoginId.getText().toString()
													.trim());
									editor.commit();
									Constants.DB_CONNECTOR
											.insertSynTableData();

									if (loginWithFb)
										Constants.DB_CONNECTOR
												.CheckStudentValid(user
														.getProperty("email")
														.toString(),
														edPassword.getText()
																.toString()
																.trim(),
														loginWithFb);
									else
										Constants.DB_CONNECTOR
												.CheckStudentValid(edLoginId
														.getText().toString()
														.trim(), edPassword
														.getText().toString()
														.trim(), loginWithFb);

									if (stud.getIsProfileComplete()
											.equalsIgnoreCase("False")) {
										Intent in = new Intent(Login.this,
												UpdateRegistration.class);
										in.putExtra("Update_False", "False");
										startActivity(in);
									} else {
										Intent in = new Intent(Login.this,
												MyPackage.class);
										startActivity(in);
									}

								} else if (stud.getStatusCode()
										.equalsIgnoreCase("402")) {
									showStatusDialog("Alert",
											stud.getMessage());

								} else if (stud.getStatusCode()
										.equalsIgnoreCase("401")) {

									// For status code 401 the dialog text says the account belongs
									// to another device. Local data for the student with this
									// email is deleted from five stores before asking. YES repeats
									// the login with device_changed_normal set to "0".
									String studentId = Constants.DB_CONNECTOR
											.getStudentIdByEmailId(edLoginId
													.getText().toString()
													.trim());
									if (!studentId.equalsIgnoreCase("")) {

										Constants.DB_CONNECTOR
												.deleteStudentRecord(studentId);
										Constants.DB_CONNECTOR
												.deletePackageSyncDataByStudentId(studentId);
										Constants.DB_CONNECTOR
												.deleteTbl_SynTableDataByStudentId(studentId);
										Constants.DB_CONNECTOR
												.deleteStudentPackageByStudentId(studentId);

										Constants.DB_CONNECTOR
												.deleteRevisinListItemByStudentId(studentId);

									}
									showDeviceChangeDialog(
											"Alert",
											"Your account is already registered with another device, Do you want to set up this device with the account?");

								} else {
									// For any other status, a Facebook user goes to registration.
									// A password login shows the server's message, or a network
									// hint when that message is empty.
									if (loginWithFb) {
										RegisterWithFacebook();
									} else {
										String msg = stud.getMessage();
										Log.e("Stud Mesg:", msg);
										if (msg.equalsIgnoreCase(""))
											msg = "Please check the network.";
										showDialog("Alert", msg);
									}
								}
							} else
								fillConstantValue();

						} else {
							// Offline, only password logins continue: the id is saved, Constants
							// are filled from the local record, and CheckStudentValid chooses
							// between the package screen and an error message.
							if (!loginWithFb) {
								SharedPreferences.Editor editor = sharedPreferences
										.edit();
								editor.putString("USERID", edLoginId.getText()
										.toString().trim());
								editor.commit();

								fillConstantValue();
								boolean isvaliduser = Constants.DB_CONNECTOR
										.CheckStudentValid(edLoginId.getText()
												.toString().trim(), edPassword
												.getText().toString().trim(),
												loginWithFb);
								if (isvaliduser) {
									Intent in = new Intent(Login.this,
											MyPackage.class);
									// The connection is checked once more so the package screen
									// gets a notice when it opens without network.
									if (CheckNetwork.HaveNetworkConnection(context))
										startActivity(in);
									else {
										in.putExtra(
												"NetworkInfo",
												"Network is either slow or not connected, some fuction are not availble.");
										startActivity(in);
									}
								} else {

									if (CheckNetwork
											.HaveNetworkConnection(context))
										showDialog("",
												"Please enter correct userid and password");
									else
										showDialog("",
												"Please check your network first");
								}
							}
						}
					}
				});

			}
		});
		thread.start();

	}// end of getLogin method

	/**
	 * Only a YES button is offered. Closing the dialog any other way leaves device_changed_normal
	 * at "1" and starts nothing.
	 */
	public void showDeviceChangeDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(Login.this);
		builder.setMessage("" + message)
				.setPositiveButton("YES",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								device_changed_normal = "0";
								getLogin();
							}
						});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Reloads the student from local storage using the trimmed id and password. Any exception,
	 * including a credit value that is not a number, prints the trace and closes the activity.
	 */
	private void fillConstantValue() {
		try {
			String StudentId = Constants.DB_CONNECTOR.checkOffLine(edLoginId
					.getText().toString().trim(), edPassword.getText()
					.toString().trim());

			if (StudentId != null) {
				stud = Constants.DB_CONNECTOR.getStudentRecord(StudentId);
				Constants.GRADEID = stud.getGradeId();
				Constants.EXAMPATTERNID = "-1";
				Constants.STUDENTID = StudentId;
				Constants.REWARDPOINTS = stud.getTotalRewardPoints();
				Constants.CREDITPOINTS = Float.parseFloat(stud
						.getTotalCreditPoints());
				Constants.USERID = stud.getUserId();
				Constants.USERNAME = stud.getFname();
				Constants.CURR_PASSWORD = stud.getPassword();
				Constants.PARENTID = stud.getParentId();
				Constants.PARENTMAILID = stud.getParentEmailId();
				Constants.ISFIRSTTIME = true;

				Constants.EMAILID = stud.getEmail();
			}
		} catch (Exception ex) {

			ex.printStackTrace();
			finish();

		}
	}

	/**
	 * Matches the whole input against the platform's email pattern, so leading or trailing spaces
	 * make it fail.
	 */
	boolean isEmailValid(CharSequence email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		// The shared database connector is closed as this screen is left with back; the null check
		// covers a connector that was never created.
		if (Constants.DB_CONNECTOR != null)
			Constants.DB_CONNECTOR.close();
	}

	public void showWarningDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(Login.this);

		builder.setMessage("" + message).setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						getLogin();
					}
				});


		AlertDialog alert = builder.create();

		alert.show();

	}

	/**
	 * Resend calls the confirmation-link service on a new thread with the trimmed id and the
	 * student role id, then shows the parsed message on the UI thread. Cancel only closes the
	 * dialog.
	 */
	public void showStatusDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(Login.this);

		builder.setMessage("" + message)
				.setPositiveButton("Resend",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								new Thread(new Runnable() {
									public void run() {
										String response = service
												.usercnflink(edLoginId
														.getText().toString()
														.trim(), Constants.DB_CONNECTOR.getRoleId(Constants.UserMode));
										final String message = parser
												.usercnflinkParser(response);
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												showDialog("",
														"" + message);
											}
										});
									}
								}).start();

							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});
		

		AlertDialog alert = builder.create();

		alert.show();

	}

	@SuppressWarnings("deprecation")
	private void deviceConfigrationOnSaveLogFile() {

		Runtime rt = Runtime.getRuntime();
		String maxMemory = rt.maxMemory() / (1024 * 1024.0) + "MB";
		String freeMemory = rt.freeMemory() / (1024 * 1024.0) + "MB";
		String totalMemory = rt.totalMemory() / (1024 * 1024.0) + "MB";

		CreateNewFileOnSDCart.appendLog("Android version code = "
				+ Build.VERSION.RELEASE + " , max memroy  ="
				+ maxMemory + " , free memory" + freeMemory + " , Total Memory"
				+ totalMemory + ", DEVICE NAME " + Build.MODEL);
	}

	private void sendMail() {

		new Thread(new Runnable() {
			public void run() {

				try {
					File file = new File(Environment
							.getExternalStorageDirectory(), "iCompeteLog.txt");
					if (file.exists()) {
						Mail m = new Mail("info@mailer.example", "YOUR_MAIL_PASSWORD");

						String[] toArr = { "support@mailer.example" };

						m.setTo(toArr);
						m.setFrom("info@mailer.example");
						m.setSubject("iCompete Log report");
						m.setBody("Hi All , Please find the attachment.");

						try {
							m.addAttachment("/sdcard/iCompeteLog.txt");

							if (m.send()) {
								Log.e("Email send succesfully", "send");
								file.delete();
							} else {
								Log.e("Email was not send succesfully",
										"not send");
							}
						} catch (Exception e) {
							Log.e("MailApp", "Could not send email", e);
						}
					} else {

						Log.e("File not exist", "File");
					}
				} catch (Exception ex) {
				}
			}
		}).start();

	}


	/**
	 * Forwards to the Facebook helper, starts app-event logging and shows the installed version
	 * name. It then starts a thread that waits three seconds and opens the results popup on the UI
	 * thread, once per instance because showBox is cleared.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try {
			uiHelper.onResume();
			AppEventsLogger.activateApp(this);
			String versionName = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionName;
			txt_version.setText("Version " + versionName);

			new Thread(new Runnable() {

				public void run() {
					Looper.prepare();
					try {
						Log.d("Login onResume MP", "Showing");
						Thread.sleep(3000);
						runOnUiThread(new Runnable() {
							public void run() {
								try {

									if (showBox) {
										showPopupMPResult();
										showBox = false;
									}
								} catch (Exception ex) {

								}
							}
						});
					} catch (Exception ex) {

					}

				}

			}).start();

		} catch (NameNotFoundException e) {
			// A failed version lookup skips the version text and the delayed popup, but the helper
			// and logger above have already been started.
			e.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Lets the Facebook helper finish any login or dialog result it started.
		uiHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);
		// Reset after any returned result, so a later login is again sent as a normal attempt.
		device_changed_normal = "1";

	}

	private UiLifecycleHelper uiHelper;
	/**
	 * Receives Facebook session changes from uiHelper and passes them to onSessionStateChange.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state,
				Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};
	private final String PENDING_ACTION_BUNDLE_KEY = "com.facebook.samples.hellofacebook:PendingAction";
	private PendingAction pendingAction = PendingAction.NONE;
	private GraphUser user;
	private GraphPlace place;
	private List<GraphUser> tags;
	private FacebookDialog.Callback dialogCallback = new FacebookDialog.Callback() {
		@Override
		public void onError(FacebookDialog.PendingCall pendingCall,
				Exception error, Bundle data) {
			Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
		}

		@Override
		public void onComplete(FacebookDialog.PendingCall pendingCall,
				Bundle data) {
			Log.d("HelloFacebook", "Success!");
		}
	};

	/**
	 * When a pending action's authorization was cancelled or refused, shows the permission message
	 * and clears the pending action.
	 */
	private void onSessionStateChange(Session session, SessionState state,
			Exception exception) {
		if (pendingAction != PendingAction.NONE
				&& (exception instanceof FacebookOperationCanceledException || exception instanceof FacebookAuthorizationException)) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.cancelled)
					.setMessage(R.string.permission_not_granted)
					.setPositiveButton(R.string.ok, null).show();
			pendingAction = PendingAction.NONE;
		} else if (state == SessionState.OPENED_TOKEN_UPDATED) {
		}
	}

	private enum PendingAction {
		NONE, POST_PHOTO, POST_STATUS_UPDATE
	}

	/**
	 * Stops the Facebook helper and app-event logging, mirroring what onResume started.
	 */
	public void onPause() {
		super.onPause();
		uiHelper.onPause();
		AppEventsLogger.deactivateApp(this);
	}

	/**
	 * The shared non-cancelable wait dialog, built in resolvexmMPBoradlIDs and shown and dismissed
	 * by both WebView clients and touch listeners.
	 */
	private CustomizeDialog wDialog = null;

	public void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
		// Destroys the WebViews made by the result and scholarship dialogs so their resources are
		// released with the activity.
		if (webview != null)
			webview.destroy();
		if (webviewgg != null)
			webviewgg.destroy();
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);

		// Saves the pending action's name next to the Facebook helper state.
		outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());
	}

	/**
	 * With network, fetches the latest published version on a worker thread and compares it with
	 * the installed versionName as floats. For example, 2.1 against 2.0 posts updateDevice to the
	 * main thread. A version such as "1.2.3" cannot be parsed as a float, so the exception is
	 * logged and nothing is compared.
	 */
	public void onStart() {
		super.onStart();
		if (CheckNetwork.HaveNetworkConnection(context)) {
			new Thread(new Runnable() {
				public void run() {

					Looper.prepare();
					WebService service = new WebService();
					String res = service.getAppVersion("android");
					Parser p = new Parser(Login.this);
					String ver = p.parseAppVersion(res);
					PackageInfo pInfo;
					try {
						pInfo = getPackageManager().getPackageInfo(
								getPackageName(), 0);
						String version = pInfo.versionName;
						float deviceVer = Float.parseFloat(version);
						float webVer = Float.parseFloat(ver);
						if (webVer > deviceVer) {
							updateHandler.post(new Runnable() {
								public void run() {

									updateDevice();
								}
							});
						}
					} catch (Exception ex) {
						Log.e("Login onStart cur version ex", "" + ex);
					}
				

				}
			}).start();
		}

	}

	private void updateDevice() {

	}

	/**
	 * Wires the results and scholarship links and layouts to onClick, and builds the wait dialog
	 * that page loads use.
	 */
	private void resolvexmMPBoradlIDs() {

		btnMPBorard = (TextView) findViewById(R.id.txt_mpclick);
		btnMPBorard1 = (TextView) findViewById(R.id.txt_mpclick1);
		btnGG = (TextView) findViewById(R.id.txt_ggclick);
		btnGG1 = (TextView) findViewById(R.id.txt_ggclick1);

		btnMPBorard.setOnClickListener(this);
		btnMPBorard1.setOnClickListener(this);
		btnGG.setOnClickListener(this);
		btnGG1.setOnClickListener(this);

		ll_mpb = (LinearLayout) findViewById(R.id.ll_mpb);
		ll_gg = (LinearLayout) findViewById(R.id.ll_gg);
		ll_mpb.setOnClickListener(this);
		ll_gg.setOnClickListener(this);

		wDialog = new CustomizeDialog(context);
		wDialog.setContentView(R.layout.custom_dialog);
		wDialog.setCancelable(false);

	}

	/**
	 * Hold the latest results and scholarship WebViews so onDestroy can destroy them; each new
	 * dialog replaces the reference.
	 */
	private WebView webview = null, webviewgg = null;

	/** Loads pages inside the WebView and shows the wait dialog while loading */
	private class MPBrowser extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Every navigation loads in the same WebView behind the wait dialog. Returning true
			// tells the WebView the URL has already been handled here.
			wDialog.show();
			view.loadUrl(url);

			return true;
		}

		public void onPageFinished(WebView view, String url) {
			// Dismissed when any page finishes, which also clears a dialog shown by the touch
			// listeners.
			wDialog.dismiss();
		}
	}

	/** Loads pages inside the WebView and shows the wait dialog while loading */
	private class GGBrowser extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			wDialog.show();
			// Unlike MPBrowser, this client also turns on JavaScript and the zoomed-out
			// wide-viewport layout on each navigation.
			view.getSettings().setJavaScriptEnabled(true);
			view.getSettings().setLoadWithOverviewMode(true);
			view.getSettings().setUseWideViewPort(true);
			view.loadUrl(url);

			return true;
		}

		public void onPageFinished(WebView view, String url) {
			wDialog.dismiss();
		}
	}

	/**
	 * Built once by showPopupMPResult and reused; the results and scholarship pages close it
	 * before opening.
	 */
	private Dialog mpdialog = null;

	private Button btn_high, btn_highsec, btn_gg_sch;

	/**
	 * Builds a full-screen popup with a transparent background on first use, and reuses it after
	 * that. Its three buttons send clicks to this activity's onClick, which opens the 10th or 12th
	 * result or the scholarship page; the close button only dismisses it.
	 */
	public void showPopupMPResult() {
		if (mpdialog != null) {
			Log.d("Login showPopup MP", "Showing 1");
			mpdialog.show();
		} else {
			Log.d("Login showPopup MP", "Showing 2");
			mpdialog = new Dialog(this);
			mpdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mpdialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			mpdialog.setContentView(R.layout.mpboardpopup);
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(mpdialog.getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.FILL_PARENT;
			lp.height = WindowManager.LayoutParams.FILL_PARENT;
			lp.gravity = Gravity.CENTER;
			mpdialog.getWindow().setAttributes(lp);
			btn_high = (Button) mpdialog.findViewById(R.id.btn_high);
			btn_highsec = (Button) mpdialog.findViewById(R.id.btn_highsec);
			btn_high.setOnClickListener(this);
			btn_highsec.setOnClickListener(this);
			btn_gg_sch = (Button) mpdialog.findViewById(R.id.btn_gg_sch);
			btn_gg_sch.setOnClickListener(this);

			TextView btnClose = (TextView) mpdialog
					.findViewById(R.id.btn_mppu_close);
			btnClose.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mpdialog.dismiss();
				}
			});
			mpdialog.show();
			Log.d("Login showPopup MP", "Showing 2-1");

		}
	}

	/**
	 * Without network it shows a message. Otherwise it closes the popup and opens a full-screen
	 * dialog whose WebView loads the page chosen by cls. "10th" and "12th" each pick their own
	 * page and title suffix; for example "10th" gives the title "MP Board Result -  10th", with
	 * two spaces. Any other value keeps the base page and the bare title.
	 */
	public void showBoardExamResult(final String cls) {

		if (!CheckNetwork.HaveNetworkConnection(context)) {
			showMessageDialog("Network", "Network is slow or not connected");
		} else {
			if (mpdialog != null && mpdialog.isShowing())
				mpdialog.dismiss();

			String url = "http://www.results.example";

			String title = "MP Board Result - ";

			if (cls.equalsIgnoreCase("10th")) {
				url = "http://www.results.example/resultten";
				title += " 10th";

			} else if (cls.equalsIgnoreCase("12th")) {
				url = "http://www.results.example/Result12";
				title += " 12th";

			}

			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog.setContentView(R.layout.mpboard);
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(dialog.getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.FILL_PARENT;
			lp.height = WindowManager.LayoutParams.FILL_PARENT;
			lp.gravity = Gravity.CENTER;
			dialog.getWindow().setAttributes(lp);

			TextView btnClose = (TextView) dialog.findViewById(R.id.btn_mpclose);
			btnClose.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
			tv_title.setText(title);
			webview = (WebView) dialog.findViewById(R.id.webview);
			webview.setWebViewClient(new MPBrowser());
			webview.getSettings().setLoadsImagesAutomatically(true);
			webview.getSettings().setJavaScriptEnabled(true);
			webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			webview.setOnTouchListener(new View.OnTouchListener() {

				// Link taps load inside the WebView; the logo leads back to the home page
				public boolean onTouch(View v, MotionEvent event) {

					// Returning false leaves the touch for the WebView to handle as usual, so
					// scrolling and the client's own link handling still work. True is returned
					// only when the view is null.
					if (v != null) {
						HitTestResult hr = ((WebView) v).getHitTestResult();
						if (hr != null) {
							String url = hr.getExtra();
							int type = hr.getType();

							if (type == HitTestResult.SRC_ANCHOR_TYPE) {
								if (url != null) {
									webview.loadUrl(url);
									wDialog.show();
								}
							} else if (type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
								// For image links, only a target ending in logo.png is acted on;
								// it loads the site's home page.
								if (url.endsWith("logo.png")) {
									webview.loadUrl("http://www.results.example");
									wDialog.show();
								}
							}
						}
						return false;
					}
					return true;
				}

			});

			webview.loadUrl(url);

			// A new dialog and WebView are made on each call; the webview field keeps only the
			// latest one for onDestroy.
			dialog.show();
		}
	}

	/**
	 * Follows the same dialog pattern as the results page, but its WebView uses GGBrowser, a wide
	 * viewport and pinch zoom.
	 */
	private void showGGScholarship() {

		if (!CheckNetwork.HaveNetworkConnection(context)) {
			showMessageDialog("Network", "Network is slow or not connected");
		} else {
			if (mpdialog != null && mpdialog.isShowing())
				mpdialog.dismiss();

			String url = "http://www.results.example/ggs/register";

			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog.setContentView(R.layout.goldengate);
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(dialog.getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.FILL_PARENT;
			lp.height = WindowManager.LayoutParams.FILL_PARENT;
			lp.gravity = Gravity.CENTER;
			dialog.getWindow().setAttributes(lp);

			TextView btnClose = (TextView) dialog.findViewById(R.id.btn_ggclose);
			btnClose.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			webviewgg = (WebView) dialog.findViewById(R.id.webview_gg);
			webviewgg.getSettings().setLoadsImagesAutomatically(true);
			webviewgg.getSettings().setJavaScriptEnabled(true);

			// A scale of 1 percent is raised to the smallest scale the page allows. Together with
			// overview mode and the wide viewport, this makes the page open zoomed out to fit the
			// screen width.
			webviewgg.setInitialScale(1);
			webviewgg.getSettings().setLoadWithOverviewMode(true);
			webviewgg.getSettings().setUseWideViewPort(true);

			webviewgg.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			WebSettings settings = webviewgg.getSettings();
			settings.setLoadWithOverviewMode(true);
			settings.setUseWideViewPort(true);
			// Enable pinch to zoom without the zoom buttons
			settings.setBuiltInZoomControls(true);
			settings.setDisplayZoomControls(false);

			webviewgg.setWebViewClient(new GGBrowser());

			// Same touch handling as the results WebView, applied to webviewgg.
			webviewgg.setOnTouchListener(new View.OnTouchListener() {

				// Link taps load inside the WebView; the logo leads back to the home page
				public boolean onTouch(View v, MotionEvent event) {
					if (v != null) {
						HitTestResult hr = ((WebView) v).getHitTestResult();
						if (hr != null) {
							String url = hr.getExtra();
							int type = hr.getType();

							if (type == HitTestResult.SRC_ANCHOR_TYPE) {
								if (url != null) {
									webviewgg.loadUrl(url);
									wDialog.show();
								}
							} else if (type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
								if (url.endsWith("logo.png")) {
									webviewgg
											.loadUrl("http://www.results.example");
									wDialog.show();
								}
							}
						}
						return false;
					}
					return true;
				}

			});
			webviewgg.loadUrl(url);

			dialog.show();
		}
	}

}

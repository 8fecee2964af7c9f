/*
 * Shows an animated splash, brings the locally cached tables up to the web service's versions,
 * then opens Login. onCreate creates the shared DatabaseConnector in Constants, starts the frame
 * animation and launches a worker thread. That thread fetches the master version list and asks the
 * database which tables are out of date. It requests their data as name-version pairs and stores
 * the result. When it ends, with or without a network, it posts to a main-thread Handler that
 * starts Login and finishes this activity; onCreate also logs device memory and reads the
 * first-run flag from shared preferences.
 */
package com.ixritix.UI.mobile;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixritix.collection.ICompeteVersionData;
import com.ixritix.collection.MasterVersionControl;
import com.ixritix.comman.CheckNetwork;
import com.ixritix.comman.Constants;
import com.ixritix.comman.CreateNewFileOnSDCart;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.Numberprogress;
import com.ixritix.database.DatabaseConnector;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

public class SplashScreen extends ParentActivity {

	ImageView ivSplashScreen;
	private AnimationDrawable frameAnimation;
	private Context context;
	private Handler handler;
	/**
	 * Read in onCreate from the "BOOL_ONE_TIME" preference; true when that key has never been
	 * written.
	 */
	public static boolean BOOL_FIRST_TIME = true;
	public static SharedPreferences pref_one_time;
	Numberprogress pie_view;
	Numberprogress pbgr;
	RelativeLayout rel_donload_layout;
	private LayoutInflater inflater;

	/**
	 * Filled by the worker thread from the parsed master version reply and passed to the database
	 * update calls, then set back to null once syncing ends.
	 */
	ArrayList<MasterVersionControl> arrlst_mvc = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.splashscreen);
		GradientDrawable gd = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { getResources().getColor(R.color.transparent), getResources().getColor(R.color.transparent),
				getResources().getColor(R.color.transparent) });
		gd.setCornerRadius(10f);

		gd.setStroke(2, Constants.HEADER_COLOR);
		gd.setBounds(new Rect(10, 10, 10, 10));
		gd.setGradientRadius(50f);
		GradientDrawable background = (GradientDrawable) getResources().getDrawable(R.drawable.black_border);
		background.setStroke(2, Constants.HEADER_COLOR);
		background.setColor(Color.TRANSPARENT);
		// The border drawable, stroked 2 pixels in the header colour, is kept in
		// Constants.ROUNDED_THEME_BORDER for use beyond this screen.
		Constants.ROUNDED_THEME_BORDER = background;
		checkDeviceType();
		pbgr = (Numberprogress) findViewById(R.id.progressPieView);

		deviceConfigrationOnSaveLogFile();

		// setValues assigns context, so it must run before the shared preferences lookup below
		// uses it.
		setValues();
		disableKeyGuard();

		// Logs the formatted size of 2048 bytes, which getFileSize returns as "2 KB".
		Log.e("the byte is   ", "BYTE  " + getFileSize(2048));
		// The handler was created on the main thread, so the runnable that clears context can't
		// run until onCreate has returned and this read has used it.
		pref_one_time = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

		BOOL_FIRST_TIME = pref_one_time.getBoolean("BOOL_ONE_TIME", true);

	}

	private void deviceConfigrationOnSaveLogFile() {
		Runtime rt = Runtime.getRuntime();
		// Byte counts are divided by 1024 * 1024 as doubles, so the logged values are megabytes
		// with a fractional part.
		String strMaxMemory = (rt.maxMemory() / (1024.0 * 1024)) + "MB";
		String strFreeMemory = (rt.freeMemory() / (1024.0 * 1024)) + "MB";
		String strTotalMemory = (rt.totalMemory() / (1024.0 * 1024)) + "MB";

		CreateNewFileOnSDCart.appendLog("Android version code = " + Build.VERSION.RELEASE + " , max memroy  =" + strMaxMemory + " , free memory" + strFreeMemory + " , Total Memory" + strTotalMemory + ", DEVICE NAME " + Build.MODEL);

	}

	private void disableKeyGuard() {
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
		KeyguardManager.KeyguardLock lock = keyguardManager.newKeyguardLock(KEYGUARD_SERVICE);
		lock.disableKeyguard();
	}

	private void setValues() {
		context = getApplicationContext();
		handler = new Handler();
		// DATABASE OBJECT
		Constants.DB_CONNECTOR = new DatabaseConnector(this);

		ivSplashScreen = (ImageView) findViewById(R.id.ivsplashscreen);

		ivSplashScreen.setBackgroundResource(R.drawable.splashscreen);
		frameAnimation = (AnimationDrawable) ivSplashScreen.getBackground();
		// Starting is posted to the view's queue, so it runs from the main message loop after
		// onCreate returns rather than inside it.
		ivSplashScreen.post(new Runnable() {
			@Override
			public void run() {
				if (frameAnimation != null)
					frameAnimation.start();
			}
		});

		UpdateMasterVersionControlUsingThread();

	}

	private void UpdateMasterVersionControlUsingThread() {
		new Thread(new Runnable() {

			@Override
			public void run() {

				Log.e("Loading start: ", "" + new Date().getTime());

				// With no network the thread skips every sync step and goes straight to opening
				// Login.
				if (CheckNetwork.HaveNetworkConnection(context)) {

					WebService ws = new WebService();

					String ObjectStringResponseFromMasterVersionControl = ws.GetMasterVersionControl();

					// The service reports failure as the string "exception"; arrlst_mvc then stays
					// null and is still passed to the database calls below.
					if (!ObjectStringResponseFromMasterVersionControl.equalsIgnoreCase("exception")) {
						Parser parser = new Parser(context);
						arrlst_mvc = parser.GetMasterVersionControlParser(ObjectStringResponseFromMasterVersionControl);
					}

					String tableNameswithcomaseperated = "";
					// Returns the names of tables whose local version needs updating; null leaves
					// the request string empty.
					ArrayList<String> arrlst_mtn = Constants.DB_CONNECTOR.checkUpdatedMasterVersionControl(arrlst_mvc);

					if (arrlst_mtn != null) {
						int tableNameSize = arrlst_mtn.size();
						// Builds "name-version" pairs joined by commas with no trailing comma, and
						// writes a local "0.0" as "0"; for table A at "0.0" and table B at "2.1"
						// the result is "A-0,B-2.1".
						for (int z = 0; z < tableNameSize; z++) {
							String tableName = arrlst_mtn.get(z);
							// get version from local database via tableName
							String version = Constants.DB_CONNECTOR.getMasterVersion(tableName);
							if (z == tableNameSize - 1) {
								if (version.equalsIgnoreCase("0.0")) {
									version = "0";
								}
								tableNameswithcomaseperated += tableName + "-" + version;
							} else {
								if (version.equalsIgnoreCase("0.0")) {
									version = "0";
								}

								tableNameswithcomaseperated += tableName + "-" + version + ",";
							}

						}

					}

					// Table data is requested only when at least one table is out of date;
					// otherwise only the master version table is updated.
					if (!tableNameswithcomaseperated.equals("")) {
						ObjectStringResponseFromMasterVersionControl = ws.GetUpdatedVersionOfTables(tableNameswithcomaseperated);

						if (!"exception".equalsIgnoreCase(ObjectStringResponseFromMasterVersionControl)) {

							Parser parser = new Parser(context);
							ICompeteVersionData objICompeteVersionData = parser.GetUpdatedVersionOfTablesParser(ObjectStringResponseFromMasterVersionControl);
							Constants.DB_CONNECTOR.insertICompeteVersionData(objICompeteVersionData);
							// Table data is inserted before the master versions are moved to their
							// new values.
							Constants.DB_CONNECTOR.updateMasterVersionControl(arrlst_mvc);

						} else {
							// no table data was received, so fall back to the default version values
							Constants.DB_CONNECTOR.updateMasterVersionControlbyDefaultValue(arrlst_mvc);

						}
					} else {
						// Update master version control table.
						Constants.DB_CONNECTOR.updateMasterVersionControl(arrlst_mvc);
					}
					arrlst_mvc = null;

				}

				Log.e("Loading end: ", "" + new Date().getTime());

				// Continue on the UI thread through the handler.
				handler.post(new Runnable() {

					@Override
					public void run() {
						// The intent is built from the application context, which is cleared
						// straight after use.
						Intent in = new Intent(context, Login.class);
						startActivity(in);
						context = null;

						// The animation and the image view are released only when
						// Constants.DEVICE_FIVE_INCH is false.
						if (!Constants.DEVICE_FIVE_INCH) {
							frameAnimation.stop();
							frameAnimation = null;
							ivSplashScreen.destroyDrawingCache();
							ivSplashScreen = null;
						}
						finish();

						System.gc();
					}
				});

			}

		}).start();

	}

	/**
	 * Picks the unit from the base-1024 logarithm: for 2048 the log is 1.1, truncated to 1, so
	 * 2048 / 1024 = 2 is printed as "2 KB" with at most one decimal; zero or negative sizes return
	 * "0".
	 */
	public static String getFileSize(long size) {
		if (size <= 0)
			return "0";
		final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
		int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
		return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
	}

	/**
	 * AsyncTask that shows the pbgr progress view before it runs and sets that view's progress.
	 */
	class Syncpackages extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pbgr.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			pbgr.setProgress(Integer.parseInt(arrlst_mvc.toString()));
			return null;
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			// Each progress value arrives as a string, is parsed to an int and applied to pbgr;
			// reaching 100 is only logged.
			int progress_ = Integer.parseInt(values[0]);
			pbgr.setProgress(progress_);
			if (progress_ == 100) {
				Log.v("Welcome to login page", "" + progress_);
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

		}
	}

}

/*
 * Runs the parent home screen, where a segmented control switches between three panels: a home
 * panel with children, credit history and recommended packages, a package store of exam-pattern
 * rows, and a notification panel. A search overlay and a sliding drawer sit above these panels.
 * onCreate binds the views and listeners, then starts a background thread that syncs master table
 * versions. When that thread finishes, a second thread pulls children, credit history,
 * recommendations and notifications, caches them through DB_CONNECTOR, and posts the UI fill back
 * to the main thread. Store rows are always rebuilt from the local database, after a server
 * refresh that a stored last-call timestamp decides on. Much of the shared state lives in static
 * Constants fields such as USERID, EXAMPATTERNID, GRADEID and CREDITPOINTS, which these methods
 * both read and overwrite.
 */
package com.ixritix.parent.UI;

import static com.ixritix.comman.Constants.*;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.i.compete.testUI.ParentPerformance;
import com.ixritix.UI.mobile.AllPackages;
import com.ixritix.UI.mobile.BuyCredit;
import com.ixritix.UI.mobile.CreditPointDialog;
import com.ixritix.UI.mobile.PackageDetailDialog;
import com.ixritix.UI.mobile.R;
import com.ixritix.UI.mobile.ReportAnIssue;
import com.ixritix.UI.mobile.WebUrl;
import com.ixritix.adapter.AdapterAssignCreditPoint;
import com.ixritix.adapter.AdapterParentHistory;
import com.ixritix.adapter.GridPackageAdapter;
import com.ixritix.collection.AddChild;
import com.ixritix.collection.CreditPurchaseAssignHistoryObject;
import com.ixritix.collection.Exam_Pattern;
import com.ixritix.collection.Grade;
import com.ixritix.collection.ICompeteVersionData;
import com.ixritix.collection.MasterVersionControl;
import com.ixritix.collection.NotificationRequest;
import com.ixritix.collection.PackageBySubscriberAndExamPattern;
import com.ixritix.collection.Student;
import com.ixritix.collection.UpdatedCreditPoints;
import com.ixritix.collection.Year;
import com.ixritix.comman.CheckNetwork;
import com.ixritix.comman.Constants;
import com.ixritix.comman.DataBaseBackup;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.CircleImageView;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.customview.ListviewPopupParent;
import com.ixritix.customview.ListviewPopupWindowParent;
import com.ixritix.customview.NumberProgressBar;
import com.ixritix.customview.PopupMore;
import com.ixritix.customview.PopupPackage;
import com.ixritix.customview.PopupParentCredit;
import com.ixritix.customview.PopupRelevance;
import com.ixritix.customview.PopupRewardPoint;
import com.ixritix.customview.RewardPointDialog;
import com.ixritix.customview.SegmentedGroup;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;
import com.image.cache.ImageLoader;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

public class ParentHome extends ParentActivity implements
		PopupWindow.OnDismissListener, View.OnClickListener, DialogInterface.OnDismissListener,
		TextView.OnEditorActionListener, View.OnFocusChangeListener, TextWatcher,
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
	/**
	 * Static map from package id to its current progress value. fillPackageinTable polls this map
	 * to drive each tile's progress bar and removes an entry once its value goes past 99. Because
	 * the map is static, progress survives the table being rebuilt.
	 */
	public static final HashMap<String, Integer> DOWNLOAD_LIST = new HashMap<String, Integer>();
	private Button btnMyPackage;
	
	private TextView badge_notification;
	private PopupParentCredit objPopupCreditPoint;
	private TableLayout tblPackage;
	/**
	 * Search results that back gridAdapter. Opening or closing the search and filter overlays sets
	 * it to null. getPackagesList replaces it with page 1, and GetDataTask appends later pages to
	 * it.
	 */
	ArrayList<com.ixritix.collection.Package> arrlstPackage;
	private GridPackageAdapter gridAdapter;
	private GridView gridAllPackages;
	private PackageDetailDialog packageDetailDialog;

	private ProgressDialog pDialog;


	private CreditPointDialog objCreditPointDialog;
	private Context context;
	private Parser parser;
	private WebService service;
	private LayoutInflater inflater;
	private Handler handler;

	private com.ixritix.collection.Package objPackage;
	/**
	 * Children of the logged-in parent. The worker in getServerDataAndInsertIntoDataBase assigns
	 * it, and the UI thread later reads it in addChild and in the assign-credit flow. It stays
	 * null until that first sync has run.
	 */
	ArrayList<Student> arr_children_info;
	private TableLayout tbl_info_child;
	private Button btn_credit_point;

	private Button imgbtn_maximize_history;
	private Button imgbtn_maximize_req;
	private Button btn_more;
	private TextView spGrade;
	private TextView spYear;
	private TextView spExampattern;
	private TextView tvRelevance;
	
	private TextView tv_history;
	private ListviewPopupWindowParent listviewPopupWindowGrade;
	private ListviewPopupWindowParent listviewPopupWindowExamPattern;
	private PopupRelevance listviewPopupWindowRelevance;
	private ListviewPopupWindowParent listviewPopupWindowYear;
	private PopupPackage listviewPopupWindowpackage;
	private PopupMore objPopupMore;
	private ListviewPopupParent listviewPopupWindowProvider;
	private LinearLayout llGrade;
	TextView tvbuymorecreditpoint;
	/**
	 * Notifications shown in listNotification. Several methods replace this list, and each of them
	 * clears the previous instance first, so any adapter still holding the old reference sees it
	 * empty.
	 */
	ArrayList<NotificationRequest> arrRequestNotification;
	private ListView listNotification;
	private ListView list_parent_history;
	private PopupRewardPoint objPopupRewardPoint;
	/**
	 * Scratch screen coordinates for popup anchoring. getLocationOnScreen fills the array, and
	 * ObjPoint copies the array into a Point for showPopup.
	 */
	private int[] arrLocation;
	private Point ObjPoint;
	TextView tvcreditpointleft;
	public static Button btnRewardPoint, btnPackageStore, btnPerformance;
	private RewardPointDialog objRewardPointDialog;
	private ListView liststudent;
	private TextView badgeCreditPoint, badgeRewardPoint;

	private ArrayList<com.ixritix.collection.Package> objRecmdPackList;

	private Button btn_assign_point;
	PopUpDateNotification objPopupDate;

	ImageView date_picker;
	TextView tv_date_req_show;
	TextView tv_from_show;
	TextView tv_data;
	private TextView tv_notification_button;
	/**
	 * These flags record whether the notification and history panels are expanded, and the
	 * Maximize variants record the full-width state. dialogPerentRequestMaximize clears
	 * isRequestLayoutVisible, so the next notification toggle expands the panel again instead of
	 * collapsing it.
	 */
	boolean isRequestLayoutVisible;
	boolean isRequestLayoutVisibleMaximize;
	boolean isHistroyLayoutVisible;
	boolean isHistroyLayoutVisibleMaximize;
	private ParentActivity activity;
	private Point p;
	RelativeLayout rel_sliding_left;
	Button btn_sliding_menu;
	TextView txt_profile_name;
	TextView txt_profile_emailid;
	TextView llprofile;
	TextView ll_logout;
	TextView ll_report_problem;
	TextView llcustompackage;
	TextView llgo2test;
	TextView llsendmsg;
	RelativeLayout rel_body;
	RelativeLayout rel_store;
	RelativeLayout lay_notification;
	RelativeLayout lay_Histroy;
	RelativeLayout rel_profile_box;
	RelativeLayout retval;
	CircleImageView img_circle_pic;
	private int[] location;

	private String gradeName;

	private String examPatternName;

	boolean isDownloaded;
	TextView btn_sg_package_;
	float alpha;
	Animation anim_Invisble_fast;
	Animation anim_leftward;
	Animation anim_rightward;
	ArrayList<String> arr_child = new ArrayList<String>();
	/**
	 * False while a drawer slide animation runs. The more-button handler ignores clicks during
	 * that time, so the drawer cannot be toggled halfway through an animation.
	 */
	boolean is_clickable = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Android requires requestWindowFeature to be called before setContentView, so the
		// no-title and fullscreen flags have to come ahead of inflating parent_home.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.parent_home);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// context must be assigned before resolvexmlIDs, because that method builds ImageLoader
		// and Parser with it.
		context = this;
		activity = this;
		// resolvexmlIDs assigns every view field that setListener, setTypeFace and
		// fillRequestChildren dereference, so it has to run first.
		resolvexmlIDs();
		getValueFromIntent();
		setListener();
		setTypeFace();
		// Shows the notifications already cached locally at once.
		// getServerDataAndInsertIntoDataBase replaces them after the network sync.
		fillRequestChildren();
		// Starts the two-stage sync: a version-control refresh, then the children, history and
		// notification load. A blocking dialog covers the screen until each stage ends.
		UpdateMasterVersionControlUsingThread();
		setVendourTheme();
		setAnimations();
		// Resets the filters so that EXAMPATTERNID is "-1" (the "All" entry) and GRADEID is null,
		// then builds the year and category popups. This must run after resolvexmlIDs, because
		// fillYear writes into spYear.
		setValue();

		// Pulling the grid down or up has the same effect: it fetches the next page of search
		// results. isSearchSelected routes GetDataTask into its search branch.
		mPullRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
					@Override
					public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
						Toast.makeText(ParentHome.this, "Pull Down!",Toast.LENGTH_SHORT).show();
						isSearchSelected = true;
						new GetDataTask().execute();
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
						Toast.makeText(ParentHome.this, "Pull Up!",Toast.LENGTH_SHORT).show();
						isSearchSelected = true;
						new GetDataTask().execute();
					}
				});

		// Pulling the store scroll view loads up to three more exam patterns through
		// getLoadExampatterns and then redraws the store.
		mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
						isSearchSelected = false;
						new GetDataTask().execute();
					}
				});

		// Toggles between the search overlay and the home panel. onCheckedChanged replaces this
		// listener when the store or notification tab is chosen, so that closing search returns to
		// that tab's panel instead.
		imgbtn_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Drops the previous search results. getPackagesList builds a new list on the next
				// search.
				arrlstPackage = null;
				if (layoutsearch == false) {
					rel_body.setVisibility(View.GONE);
					rel_store.setVisibility(View.GONE);
					lay_notification.setVisibility(View.GONE);
					rl_search.setVisibility(View.VISIBLE);
					rl_search.setClickable(true);
					layoutsearch = true;
				} else {
					rel_body.setVisibility(View.VISIBLE);
					rl_search.setVisibility(View.GONE);
					layoutsearch = false;
				}
			}
		});

		// setListener registered the activity for search_back and relback, but these anonymous
		// listeners are attached afterwards and replace that registration. onClick therefore never
		// receives these ids.
		search_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Acts only while the home body is hidden, which means the search overlay or
				// another panel is showing. It then brings back the home body.
				if (!rel_body.isShown()) {
					layoutsearch = false;
					rl_search.setVisibility(View.GONE);
					rel_body.setVisibility(View.VISIBLE);
					rel_store.setVisibility(View.GONE);
					lay_notification.setVisibility(View.GONE);
				}

			}
		});
		relback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!rel_body.isShown()) {
					layoutsearch = false;
					rl_search.setVisibility(View.GONE);
					rel_body.setVisibility(View.VISIBLE);
					rel_store.setVisibility(View.GONE);
					lay_notification.setVisibility(View.GONE);
				}

			}
		});

		// The year picker stays hidden, but its tag is still read as the year filter in every
		// store query.
		spYear.setVisibility(View.GONE);
	}

	private void setValue() {
		// Repeats the inflater, context and activity assignments that onCreate already made.
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		context = this;
		activity = this;
		// Created on the main thread, so anything posted to it runs on the UI thread.
		synchandler = new Handler();
		// "-1" matches the id given to the "All" entry in fillExamPatternPopup and means no
		// exam-pattern filter.
		EXAMPATTERNID = "-1";
		GRADEID = null;
		fillYear();
		fillCatagories();
	}

	private void setVendourTheme() {
		findViewById(R.id.rel_main_header).setBackgroundColor(HEADER_COLOR);
	}

	/**
	 * Loads every stored notification for USERID (the empty date string applies no date filter).
	 * onDismiss calls this again, so the list refreshes whenever a popup closes.
	 */
	private void fillRequestChildren() {
		if (arrRequestNotification != null) {
			arrRequestNotification.clear();
		}
		arrRequestNotification = DB_CONNECTOR.selectStudentParentNoitfication(
				USERID, "");
		adapterRequest = new AdapterParentNotification(context,
				arrRequestNotification);
		listNotification.setAdapter(adapterRequest);

		// Registered after setListener, this replaces the activity as the item listener.
		// Notification rows are handled here, not in onItemClick.
		listNotification.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long rowId) {

				NotificationRequest obj = (NotificationRequest) parent
						.getItemAtPosition(position);

				// Copies the tapped notification into the detail pane. The "" + prefix turns a
				// null field into the text "null" instead of throwing.
				tv_from_show.setText("" + obj.getStudentName());
				tv_date_req_show.setText("" + obj.getCreatedDate());

				tv_data.setText("" + obj.getMessage_text());
			}
		});

	}

	@SuppressLint("SimpleDateFormat")
	private void showNewNotifications() {

		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
		String currentDate = sdf.format(new Date());

		arrRequestNotification = DB_CONNECTOR
				.selectStudentParentcurrentNoitfication(USERID, currentDate);
		if (arrRequestNotification.size() > 0) {
			badge_notification.setVisibility(View.VISIBLE);
			badge_notification.setText("" + arrRequestNotification.size());
		}
	}

	/**
	 * The blocking dialog stays up while the worker refreshes the package-by-subscriber cache,
	 * fetches the master version list, and pulls any tables whose versions changed. The final
	 * runnable always runs, even offline or after a failure, so getServerDataAndInsertIntoDataBase
	 * always follows. The credit-assignment flow calls this method again to reload everything
	 * after a submit.
	 */
	public void UpdateMasterVersionControlUsingThread() {
		final CustomizeDialog pDialog = new CustomizeDialog(context);
		pDialog.setContentView(R.layout.custom_dialog);
		pDialog.setCancelable(false);
		pDialog.show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (CheckNetwork.HaveNetworkConnection(context)) {
					WebService service = new WebService();

					// Runs the 24-hour cache check on this worker thread, since
					// GetPackageBySubscriberAndExamPattern does network work on its caller's
					// thread.
					GetPackageBySubscriberAndExamPattern(context);

					String response = service.GetMasterVersionControl();
					ArrayList<MasterVersionControl> arrlst_mvc = null;
					// WebService signals failure with the literal string "exception". In that case
					// arrlst_mvc stays null and is still passed on to
					// checkUpdatedMasterVersionControl and updateMasterVersionControl.
					if (!response.equalsIgnoreCase("exception")) {
						Parser parser = new Parser(context);
						arrlst_mvc = parser
								.GetMasterVersionControlParser(response);
					}
					String tableNameswithcomaseperated = "";
					ArrayList<String> arrlst_mtn = DB_CONNECTOR
							.checkUpdatedMasterVersionControl(arrlst_mvc);
					if (arrlst_mtn != null) {
						// Builds a "table-version" list with commas only between entries. For
						// example, tables T1 at version 2.0 and T2 at 0.0 give "T1-2.0,T2-0".
						int tableNameSize = arrlst_mtn.size();
						for (int i = 0; i < tableNameSize; i++) {
							String tableName = arrlst_mtn.get(i);
							if (i == tableNameSize - 1) {
								String version = DB_CONNECTOR
										.getMasterVersion(tableName);
								// A stored version of "0.0" is sent as "0".
								if (version.equalsIgnoreCase("0.0")) {
									version = "0";
								}
								tableNameswithcomaseperated += tableName + "-"
										+ version;
							} else {
								String version = DB_CONNECTOR
										.getMasterVersion(tableName);
								if (version.equalsIgnoreCase("0.0")) {
									version = "0";
								}
								tableNameswithcomaseperated += tableName + "-"
										+ version + ",";
							}
						}
					}

					// The table-data request is made only when at least one table was reported as
					// changed.
					if (!tableNameswithcomaseperated.equals("")) {
						response = service
								.GetUpdatedVersionOfTables(tableNameswithcomaseperated);

						if (response != "exception") {
							Parser parser = new Parser(context);
							ICompeteVersionData objICompeteVersionData = parser
									.GetUpdatedVersionOfTablesParser(response);
							DB_CONNECTOR
									.insertICompeteVersionData(objICompeteVersionData);
						} else {
							// When the table fetch failed, the version entries are passed to
							// updateMasterVersionControlbyDefaultValue instead of inserting new
							// table data.
							DB_CONNECTOR
									.updateMasterVersionControlbyDefaultValue(arrlst_mvc);
						}
					}
					DB_CONNECTOR.updateMasterVersionControl(arrlst_mvc);
				}

				// Dismissing the dialog and starting the next sync stage touch views, so both must
				// run on the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pDialog.dismiss();
						getServerDataAndInsertIntoDataBase();
					}
				});

			}
		}).start();

	}

	/**
	 * Static, and runs on the caller's thread. getdateOfCalling returns "0" when no call has been
	 * recorded, which forces a fetch. Otherwise the stored timestamp is compared with now in whole
	 * hours. A gap of 30 hours gives 108,000,000 ms / 3,600,000 = 30, so the data is refreshed. A
	 * gap of 24 h 59 m truncates to 24, which is not above 24, so nothing is fetched.
	 */
	public static void GetPackageBySubscriberAndExamPattern(Context context) {
		String value = DB_CONNECTOR
				.getdateOfCalling("GetPackageBySubscriberAndExamPattern");
		if (value.equalsIgnoreCase("0")) {
			getPackageAndSubscriberIdFromWeb(context);
		} else {
			// Now is formatted and then parsed back with the same pattern used to store the old
			// timestamp. Both values therefore carry the same precision before they are
			// subtracted.
			String current_date_time = new SimpleDateFormat("MMM dd,yyyy HH:mm:ss aa").format(
					Calendar.getInstance().getTime());

			SimpleDateFormat outputFormat = new SimpleDateFormat(
					"MMM dd,yyyy HH:mm:ss aa");
			String str_date = DB_CONNECTOR
					.getdateOfCalling("GetPackageBySubscriberAndExamPattern");
			try {
				Date date_obj_old = outputFormat.parse(str_date);
				Date date_obj_current = outputFormat.parse(current_date_time);

				long diff = date_obj_current.getTime() - date_obj_old.getTime();

				long hours = (diff / (1000 * 60 * 60));
				Log.v("the hours difference is ", "HOURS  :  " + hours);

				// refresh once more than 24 hours have passed
				if (hours > 24) {
					getPackageAndSubscriberIdFromWeb(context);

				}

			} catch (ParseException e) {
				// An unparsable stored timestamp causes no refresh. It only prints a stack trace,
				// and the same thing happens on every later call.
				e.printStackTrace();
			}

		}

	}

	/**
	 * The timestamp is taken before the request, so the 24-hour window counts from when the call
	 * started. It is recorded after the list is inserted, and that happens even if the list is
	 * empty.
	 */
	private static void getPackageAndSubscriberIdFromWeb(Context context) {
		String current_date_time = new SimpleDateFormat("MMM dd,yyyy HH:mm:ss aa").format(
				Calendar.getInstance().getTime());

		WebService service = new WebService();
		String response = service.GetPackageBySubscriberAndExamPattern();
		Parser parser = new Parser(context);
		ArrayList<PackageBySubscriberAndExamPattern> list = parser
				.GetPackageBySubscriberAndExamPatternResultParser(response);
		DB_CONNECTOR.insertPackageBySubscriberAndExamPattern(list);

		DB_CONNECTOR.insertdateOfCalling("GetPackageBySubscriberAndExamPattern",
				current_date_time);

		// Debug output only: the list size and each entry's approval and creator fields.
		Log.v("the size is  ", "SIZE  " + list.size());
		for (int i = 0; i < list.size(); i++) {
			Log.v("The value is   ", "Approved " + list.get(i).getApproved()
					+ "       CreatedBy" + list.get(i).getCreatedBy()
					+ "         date is  " + current_date_time);

		}

	}

	/**
	 * The worker runs four steps in order: children, credit history, recommended packages and
	 * notifications. Each network step runs only when a connection is present, and the local reads
	 * that follow fall back to cached rows. All view updates are posted through handler, which is
	 * created here on the UI thread.
	 */
	private void getServerDataAndInsertIntoDataBase() {

		try {
			handler = new Handler();
			service = new WebService();
			parser = new Parser(context);
			final CustomizeDialog pDialog = new CustomizeDialog(context);
			pDialog.setContentView(R.layout.custom_dialog);
			pDialog.setCancelable(false);
			pDialog.show();
			new Thread(new Runnable() {
				@Override
				public void run() {
					String response = "";
					if (CheckNetwork.HaveNetworkConnection(context)) {
						response = service.GetChildrenByParentId(USERID);
						arr_children_info = parser
								.GetChildrenByParentId(response);
						// The server list replaces this parent's local child rows by deleting them
						// and then inserting the new ones.
						DB_CONNECTOR.deleteTBLParentStudent(USERID);
						DB_CONNECTOR.insertParentStudent(arr_children_info);
					}
					if (arr_children_info!=null) {
						arr_children_info.clear();
					}
					// The children are always re-read from the local database, so an offline start
					// shows the last cached children.
					arr_children_info = DB_CONNECTOR
							.selectParentStudent(USERID);

					if (CheckNetwork.HaveNetworkConnection(context)) {
						response = service.GetCreditHistory(USERID);
						// The parse results are not kept here. The history shown is read back from
						// DB_CONNECTOR just below.
						parser.parseCreditHistory(response);

						response = service.GetCreditAssignHistory(USERID);
						parser.parseCreditAssignHistory(response);
					}

					final ArrayList<CreditPurchaseAssignHistoryObject> arrlstCreditAssignPurchaseHistory = DB_CONNECTOR
							.selectCreditPurchaseWithAssignHistoryOfUserID(USERID);

					
					if (CheckNetwork.HaveNetworkConnection(context)) {
						response = service.getRecommendedPackageList(USERID);
						// objRecmdPackList keeps its old value, or null, when offline.
						objRecmdPackList = parser.GetRecommendedPackageListResult(response);
					}

					try {
						if (CheckNetwork.HaveNetworkConnection(context)) {
							String responseNotication = service.GetMassageNotifaction(USERID, null);
							arrRequestNotification = parser.parseNotification(responseNotication);
							// The first server notification supplies the parent id for deleting
							// old requests. An empty response throws here, the catch skips both
							// the insert and the local re-read, and arrRequestNotification keeps
							// the parsed list.
							DB_CONNECTOR.deleteStudentRequest(arrRequestNotification.get(0).getParent_User_id());
							DB_CONNECTOR.insertStudentParentNotification(arrRequestNotification);
						}
						arrRequestNotification = DB_CONNECTOR
								.selectStudentParentNoitfication(USERID, "");
					} catch (Exception e) {
						e.printStackTrace();
					}

					handler.post(new Runnable() {

						@Override
						public void run() {
							// Connectivity is checked again at post time, so the recommended strip
							// is redrawn only when online at that moment.
							if (CheckNetwork.HaveNetworkConnection(context)) {
								fillTable(objRecmdPackList);
							}
							addChild(arr_children_info);
							final AdapterParentHistory adapter = new AdapterParentHistory(
									context, arrlstCreditAssignPurchaseHistory);
							list_parent_history.setAdapter(adapter);

							try {
								// The notifications are re-read on the UI thread, which replaces
								// the list the worker built. The adapter gets this fresh list.
								if (arrRequestNotification != null) {
									arrRequestNotification.clear();
								}
								arrRequestNotification = DB_CONNECTOR
										.selectStudentParentNoitfication(USERID,
												"");
							} catch (Exception e) {
								e.printStackTrace();
							}

							adapterRequest = new AdapterParentNotification(
									context, arrRequestNotification);
							listNotification.setAdapter(adapterRequest);

							try {
								// Previews the first notification in the detail pane. With no
								// notifications, get(0) throws, the catch leaves the pane's
								// previous text, and the progress dialog is still dismissed below.
								tv_from_show.setText(""
										+ arrRequestNotification.get(0)
												.getStudentName());
								tv_date_req_show.setText(""
										+ arrRequestNotification.get(0)
												.getCreatedDate());

								tv_data.setText(""
										+ arrRequestNotification.get(0)
												.getMessage_text());
							} catch (Exception e) {
								e.printStackTrace();
							}
							pDialog.dismiss();
						}
					});

				}
			}).start();
		} catch (Exception e) {

		}

	}

	/**
	 * Must run after setContentView and after context is set. It resolves every view field the
	 * rest of the class uses and creates the shared ImageLoader, Parser and WebService instances.
	 */
	private void resolvexmlIDs() {
		
		date_picker = (ImageView) findViewById(R.id.imgview_date_picker);
		list_parent_history = (ListView) findViewById(R.id.listcreditpurchasehistory);
		listNotification = (ListView) findViewById(R.id.list_notification);
		lay_Histroy = (RelativeLayout) findViewById(R.id.lay_history);
		
		lay_notification = (RelativeLayout) findViewById(R.id.lay_notification);
		tv_history = (TextView) findViewById(R.id.tv_history);
		tv_notification_button = (TextView) findViewById(R.id.tv_notification_button);
		btn_more = (Button) findViewById(R.id.imgbtn_more);
		btnMyPackage = (Button) findViewById(R.id.btn_mypackage);
		
		tblPackage = (TableLayout) findViewById(R.id.tbl_package_parent);
		tbl_info_child = (TableLayout) findViewById(R.id.tbl_info_child);
		btn_credit_point = (Button) findViewById(R.id.imgbtn_creditpoint);
		btn_assign_point = (Button) findViewById(R.id.imgbtn_assign_points);

		imgbtn_maximize_history = (Button) findViewById(R.id.imgbtn_maximize_history);
		imgbtn_maximize_req = (Button) findViewById(R.id.imgbtn_maximize_req);
		badgeCreditPoint = (TextView) findViewById(R.id.badge_creditpoint);
		badge_notification = (TextView) findViewById(R.id.badge_notification);

		TextView tvSrNo = (TextView) findViewById(R.id.sr_no);
		tvSrNo.setTypeface(ROBOTO_MEDIUM);
		TextView tvDate = (TextView) findViewById(R.id.date);
		tvDate.setTypeface(ROBOTO_MEDIUM);
		TextView tvPurched = (TextView) findViewById(R.id.purchased);
		tvPurched.setTypeface(ROBOTO_MEDIUM);
		TextView assign = (TextView) findViewById(R.id.assigned);
		assign.setTypeface(ROBOTO_MEDIUM);
		TextView balnse = (TextView) findViewById(R.id.balance);
		balnse.setTypeface(ROBOTO_MEDIUM);
		TextView assignTo = (TextView) findViewById(R.id.assigned_to);
		assignTo.setTypeface(ROBOTO_MEDIUM);

		TextView tv_date_req = (TextView) findViewById(R.id.tv_date_req);
		tv_date_req.setTypeface(ROBOTO_MEDIUM);
		tv_date_req_show = (TextView) findViewById(R.id.tv_date_req_show);
		tv_date_req_show.setTypeface(ROBOTO_MEDIUM);
		TextView tv_from_req = (TextView) findViewById(R.id.tv_from_req);
		tv_from_req.setTypeface(ROBOTO_MEDIUM);
		tv_from_show = (TextView) findViewById(R.id.tv_from_show);
		tv_from_show.setTypeface(ROBOTO_MEDIUM);
		tv_selectDate = (TextView) findViewById(R.id.tv_date_picker);
		tv_selectDate.setTypeface(ROBOTO_MEDIUM);
		
		
		tv_data = (TextView) findViewById(R.id.tv_data);
		tv_data.setTypeface(ROBOTO_MEDIUM);
		
		imgLoader=new ImageLoader(context);
		// onResume sets the segmented control's tint again with two colours.
		segmented_buttons=(SegmentedGroup)findViewById(R.id.segmented_group);
		segmented_buttons.setTintColor(LIGHT_GRAY_SEGMENT);
		
		//for sliding menu
		btn_sliding_menu=(Button) findViewById(R.id.btn_sliding_menu);
		rel_blur=(RelativeLayout) findViewById(R.id.rel_blur);
		rel_sliding_left=(RelativeLayout) findViewById(R.id.rel_sliding_left);
		txt_profile_name=(TextView) findViewById(R.id.txt_profile_name);
		txt_profile_name.setText(USERNAME);
		llprofile=(TextView) findViewById(R.id.llprofile);
		ll_logout=(TextView) findViewById(R.id.ll_logout);
		ll_report_problem=(TextView) findViewById(R.id.ll_report_problem);
		
		
		rel_body=(RelativeLayout) findViewById(R.id.rel_body);
		
		rel_store=(RelativeLayout) findViewById(R.id.rel_store);
		spGrade = (TextView) findViewById(R.id.sp_grade);
		spGrade.setTypeface(ROBOTO_MEDIUM);
		spYear = (TextView) findViewById(R.id.sp_year);
		spYear.setTypeface(ROBOTO_MEDIUM);
		spExampattern = (TextView) findViewById(R.id.sp_exampattern);
		spExampattern.setTypeface(ROBOTO_MEDIUM);

		badgeCreditPoint = (TextView) findViewById(R.id.badge_creditpoint);
		btn_more = (Button) findViewById(R.id.imgbtn_more);
		btn_more.setTypeface(ROBOTO_MEDIUM);
		btnCreditPoints = (Button) findViewById(R.id.imgbtn_creditpoint);
		btnCreditPoints.setTypeface(ROBOTO_MEDIUM);
		imgbtn_search = (ImageView) findViewById(R.id.imgbtn_search);
		rl_pac_cust = (RelativeLayout) findViewById(R.id.rl_pac_cust);
		rl_search = (RelativeLayout) findViewById(R.id.rl_search);
		rl_pac_cust.setVisibility(View.VISIBLE);
		llpackagestore_bg = (LinearLayout) findViewById(R.id.llpackagestore);

		searching_content_button = (EditText) findViewById(R.id.searching_content_button);
		searching_content_button.setTypeface(TYPE_FACE);
		select_catagory_list = (TextView) findViewById(R.id.select_catagory_list);
		total_number_of_records = (TextView) findViewById(R.id.total_number_of_records);
		total_number_of_records.setTypeface(TYPE_FACE);
		searching_content_field = (EditText) findViewById(R.id.searching_content_field);

		// pull to refresh list
		mPullRefreshGridView = (PullToRefreshGridView) findViewById(R.id.all_relavant_package_grid);
		// Adapters are attached to the inner GridView that the pull-to-refresh wrapper hosts, not
		// to the wrapper itself.
		gridAllPackages = mPullRefreshGridView.getRefreshableView();

		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scr_pckg_store);
		mScrollView = mPullRefreshScrollView.getRefreshableView();

		// The store scroll view stays hidden until store() makes it visible.
		mPullRefreshScrollView.setVisibility(View.GONE);
		imgLoader = new ImageLoader(context);
		parser = new Parser(context);
		service = new WebService();
		TextView tv = new TextView(this);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(18);
		tv.setText("Please Enter the text and select the catagory for searching the packages");
		// The grid shows this hint while its adapter is empty.
		mPullRefreshGridView.setEmptyView(tv);

		// Created on the main thread, so the download-progress runnables in fillPackageinTable
		// update views on the UI thread.
		handlerDownload = new Handler();

		llGrade = (LinearLayout) findViewById(R.id.ll_grade);
		tvRelevance = (TextView) findViewById(R.id.tvrelevance);
		tvRelevance.setTypeface(ROBOTO_MEDIUM);
		tblPackage_store = (TableLayout) findViewById(R.id.tbl_package);
		searching_content_field = (EditText) findViewById(R.id.searching_content_field);
		search_back = (ImageView) findViewById(R.id.search_back);
		relback = (RelativeLayout) findViewById(R.id.relback);

	}

	private void setTypeFace() {
		
		TextView tv_cradit = (TextView) findViewById(R.id.tv_cradit);
		
		TextView tv_more = (TextView) findViewById(R.id.tv_more);
		TextView tv_assign = (TextView) findViewById(R.id.tv_assign);
		TextView tv_children = (TextView) findViewById(R.id.tv_children);
		tv_children.setTypeface(ROBOTO_MEDIUM);
		tv_cradit.setTypeface(ROBOTO_MEDIUM);
		tv_more.setTypeface(ROBOTO_MEDIUM);
		tv_assign.setTypeface(ROBOTO_MEDIUM);
		btnMyPackage.setTypeface(TYPEFACE_NEUE_MEDIUM);
		tv_history.setTypeface(ROBOTO_MEDIUM);
		tv_notification_button.setTypeface(ROBOTO_MEDIUM);

	}

	/**
	 * The slide_out_left animation (anim_rightward, used by openDrawer) makes the drawer visible
	 * when it starts. slide_in_right (anim_leftward, used by closeDrawer) hides it when it ends.
	 * Both animations block clicks while they run.
	 */
	private void setAnimations() {
		anim_rightward = AnimationUtils.loadAnimation(context,
				R.anim.slide_out_left);
		anim_leftward = AnimationUtils.loadAnimation(context,
				R.anim.slide_in_right);
		anim_Invisble_fast = AnimationUtils.loadAnimation(context,
				R.anim.invisible_right);
		// Runs the invisible animation at once so the drawer starts out hidden. The listener that
		// sets it GONE is attached in onResume.
		rel_sliding_left.startAnimation(anim_Invisble_fast);
		anim_leftward.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				is_clickable = false;

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				rel_sliding_left.setVisibility(View.GONE);
				rel_sliding_left.clearAnimation();
				is_clickable = true;
			}
		});

		anim_rightward.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				is_clickable = false;
				rel_sliding_left.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				rel_sliding_left.clearAnimation();

				is_clickable = true;
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sets the segment tint again from colour resources each time the screen returns to the
		// front.
		segmented_buttons.setTintColor(getResources().getColor(R.color.light_white_segment),getResources().getColor(R.color.header_color_purple));
		// Reads the static CREDITPOINTS, which the payment and assignment flows in this class
		// update.
		badgeCreditPoint.setText("" + CREDITPOINTS);
		
		anim_Invisble_fast.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				is_clickable = false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				rel_sliding_left.setVisibility(View.GONE);
				rel_sliding_left.clearAnimation();
				is_clickable = true;
			}
		});

	}

	/**
	 * Most views route their clicks to onClick, which dispatches on view id. search_back and
	 * relback are later overridden by anonymous listeners in onCreate and onCheckedChanged.
	 */
	private void setListener() {
		
		btn_assign_point.setOnClickListener(this);
		
		btn_more.setOnClickListener(this);

		imgbtn_maximize_history.setOnClickListener(this);
		btnMyPackage.setOnClickListener(this);
		imgbtn_maximize_req.setOnClickListener(this);
		btn_credit_point.setOnClickListener(this);
		tv_history.setOnClickListener(this);
		date_picker.setOnClickListener(this);

		listNotification.setOnItemClickListener(this);
		
		rel_sliding_left.setOnClickListener(this);
		rel_sliding_left.setClickable(true);
		
		segmented_buttons.setOnCheckedChangeListener(this);
		
		llprofile.setOnClickListener(this);
		ll_logout.setOnClickListener(this);
		ll_report_problem.setOnClickListener(this);
		select_catagory_list.setOnClickListener(this);
		search_back.setOnClickListener(this);
		relback.setOnClickListener(this);
		spExampattern.setOnClickListener(this);
		tvRelevance.setOnClickListener(this);
		// A plain-text input type for the search field. The IME search action below starts a fresh
		// search at page 1.
		searching_content_field.setRawInputType(InputType.TYPE_CLASS_TEXT);
		searching_content_field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH){
					goForSearchAction(1);
					handled = true;
				}
				return handled;
			}
		});

	}


	/**
	 * A position_catagory of -1 means no category was picked, so index 0 ("All", id "all") is
	 * used. catagories and catagories_ids are index-aligned: position 2 shows "Exam pattern" and
	 * sends "pattern".
	 */
	private void goForSearchAction(int pageNo) {
		
		if (position_catagory == -1) {
			position_catagory = 0;
		}

		info_search = searching_content_field.getText().toString();
		// Empty text shows an alert and sends no request.
		if (info_search.toString().length() == 0) {
			showDialog("Alert", "Please enter text to be search");
		} else {
			select_catagory_list.setText("" + catagories[position_catagory]);
			getPackagesList(catagories[position_catagory], info_search, pageNo);
		}
	}

	/**
	 * The worker reads the search field and position_catagory itself, so the request uses their
	 * values at that moment. An empty catch leaves records_Count unchanged when the request or the
	 * count parse fails.
	 */
	private void getPackagesList(String catagory, String search_Text, final int pageNo) {

		try {
			handler = new Handler();
			// Records the page so that GetDataTask continues from here when the grid is pulled.
			searchPageNo = pageNo;
			final CustomizeDialog pDialog = new CustomizeDialog(context);
			pDialog.setContentView(R.layout.custom_dialog);
			pDialog.setCancelable(false);
			pDialog.show();
			new Thread(new Runnable() {

				@Override
				public void run() {

					try {
						service = new WebService();
						Parser parser = new Parser(context);
						
						info_search = searching_content_field.getText().toString();
						String response = service.getSearchPackageList(info_search, catagories_ids[position_catagory], pageNo);
						arrlstPackage = parser.GetSearchPackageListParser(response);
						records_Count = Integer.parseInt(pack_count);

					} catch (Exception e) {

					}

					handler.post(new Runnable() {

						@Override
						public void run() {

							if (records_Count > 0) {
								mPullRefreshGridView.setVisibility(View.VISIBLE);
								// Only a first-page load creates a new adapter. Later pages rely
								// on GetDataTask appending to arrlstPackage and notifying the
								// existing adapter.
								if (pageNo <= 1) {
									gridAdapter = new GridPackageAdapter(context,arrlstPackage, activity);
									gridAllPackages.setAdapter(gridAdapter);
								}
								pDialog.cancel();
								total_number_of_records.setTextColor(getResources().getColor(R.color.black));
								total_number_of_records.setText(records_Count+" "+"Package(s)");

							} else {
								// Zero results empties the list, hides the grid, attaches an empty
								// adapter and alerts the user.
								total_number_of_records.setTextColor(Color.RED);
								total_number_of_records.setText("No Packages available");
								pDialog.cancel();
								if (arrlstPackage != null) {
									arrlstPackage.clear();
								}
								mPullRefreshGridView.setVisibility(View.GONE);
								gridAdapter = new GridPackageAdapter(context,arrlstPackage, activity);
								gridAllPackages.setAdapter(gridAdapter);
								showDialog("Alert","Sorry no Packages available,please try an other Packages");
							}
						}
					});
				}
			}).start();
		} catch (Exception e1) {

		}
	}

	/**
	 * Rebuilds the recommended-package strip as a single TableRow inside a HorizontalScrollView,
	 * with each tile tagged with its Package. A null list throws at size() before removeAllViews,
	 * so the old strip stays on screen.
	 */
	private void fillTable(
			ArrayList<com.ixritix.collection.Package> arrayList_package) {

		try {
			int size = arrayList_package.size();
			tblPackage.removeAllViews();
			HorizontalScrollView hsv = new HorizontalScrollView(context);
			TableRow tableRow = new TableRow(context);

			for (int j = 0; j < size; j++) {
				com.ixritix.collection.Package objPackage = arrayList_package.get(j);

				RelativeLayout mainPkjLayout = (RelativeLayout) inflater
						.inflate(R.layout.parent_packages, null);
				TextView tvpackageCode = (TextView) mainPkjLayout.findViewById(R.id.tv_packagecode);
				TextView tvSubscriberName = (TextView) mainPkjLayout.findViewById(R.id.tv_subscribername);
				TextView tvprice = (TextView) mainPkjLayout.findViewById(R.id.tv_price);
				ImageView ivpackageimg = (ImageView) mainPkjLayout.findViewById(R.id.iv_packageimg);
				Button img_ada_pack_str_cash = (Button) mainPkjLayout.findViewById(R.id.img_ada_pack_str_cash);



				// mutate() gives this button its own copy of the background. Recolouring it then
				// cannot change other views that share the same drawable resource.
				GradientDrawable drable = (GradientDrawable) img_ada_pack_str_cash.getBackground().mutate();
				drable.setColor(HEADER_COLOR);
				drable.setStroke(1, Color.parseColor("#a3a2a1"));
				img_ada_pack_str_cash.setBackgroundDrawable(drable);


				ProgressBar bar = (ProgressBar) mainPkjLayout.findViewById(R.id.pb);
				if (objPackage.getPackageImage() != null) {
					imgLoader.DisplayImage(objPackage.getPackageImage(),R.drawable.defaultpackage, ivpackageimg);
				}
				
				tvpackageCode.setText(objPackage.getPackageCode());
				tvpackageCode.setTypeface(ROBOTO_REGULAR);
				tvSubscriberName.setText(objPackage.getCompanyName());
				tvSubscriberName.setTypeface(ROBOTO_MEDIUM);

				// A price of exactly "0" shows as Free. Other prices drop their decimals with
				// half-up rounding, so "12.5" shows "13 Credits". An unparsable price leaves the
				// layout's default text.
				if (objPackage.getPrice().equalsIgnoreCase("0")) {
					tvprice.setText("Free");
					tvprice.setTypeface(ROBOTO_MEDIUM);
				} else {

					// decimal calculate
					try {
						double d = Double.parseDouble(objPackage.getPrice());
						Log.e("the deciaml value is   ", "decimal 1 " + String.format("%.2f", d));

						tvprice.setText(String.format("%.0f", d) + " " + "Credits");

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// onClick opens the detail dialog only when the tile's root id is packageitem, and
				// it reads the Package from the tag set next.
				mainPkjLayout.setOnClickListener(this);
				mainPkjLayout.setTag(objPackage);
				tableRow.addView(mainPkjLayout);

			}

			// The scroll row is attached only when there is at least one package, so an empty list
			// leaves the table blank.
			if (size > 0) {
				hsv.addView(tableRow);
				tblPackage.addView(hsv);
			}
		}

		catch (Exception e) {
			e.printStackTrace();

		}
	}

	private void showPackageDetailPopOver(View v) {
		com.ixritix.collection.Package objPackage = (com.ixritix.collection.Package) v.getTag();
		// The activity is the dismiss listener, so onDismiss(DialogInterface) refreshes the credit
		// badge after the detail dialog closes.
		packageDetailDialog = new PackageDetailDialog(this, objPackage,this);
		packageDetailDialog.setOnDismissListener(this);
		packageDetailDialog.show();
		packageDetailDialog.testPaperVisible();

	}

	@Override
	public void onClick(View v) {
		
		int id = v.getId();
		switch (id) {

			case R.id.packageitem:
				showPackageDetailPopOver(v);
				break;

			// Toggles the tagged Student's checked state through the assign-credit adapter at the
			// student's stored position.
			case R.id.chkbox: {
				Object object = v.getTag();
				if (object instanceof Student) {
					Student objStudent = (Student) v.getTag();
					int pos = objStudent.getPosition();
					if (objStudent.isChecked()) {
						adapterAssignCp.setStudent(false, pos);
					} else {
						adapterAssignCp.setStudent(true, pos);
					}
				}
				break;
			}

			case R.id.tvbuymorecreditpoint: {
				Intent intentbuyCredit = new Intent(this, BuyCredit.class);
				intentbuyCredit.putExtra("BuyCredit", true);
				startActivity(intentbuyCredit);
				break;
			}

			case R.id.patternName: {
				// The pattern name's tag holds a web URL set by the store fillTable. A null or
				// empty tag does nothing.
				String webUrl = v.getTag() != null ? v.getTag().toString() : null;
				if (webUrl != null && !webUrl.equals("")) {
					Intent webviewIntent = new Intent(this, WebUrl.class);
					webviewIntent.putExtra("URL", webUrl);
					startActivity(webviewIntent);
				}
				break;
			}

			case R.id.tv_seeall: {
				// The tag has the form "id#url". Splitting with limit -1 keeps a trailing empty
				// field, so "12#" yields "12" and "" rather than an index error. EXAMPATTERNID is
				// changed globally here.
				EXAMPATTERNID = v.getTag().toString().split("#")[0];
				String examPatternName = DB_CONNECTOR.getExamPatternName(EXAMPATTERNID);
				Intent intent1 = new Intent(this, AllPackages.class);
				intent1.putExtra("ExamPatternName", examPatternName);
				intent1.putExtra("GradeName", spGrade.getText().toString());
				intent1.putExtra("WEBURL", v.getTag().toString().split("#", -1)[1]);
				startActivity(intent1);
				break;
			}
		
			// for credit point popup in showCreditPointPopup();
			case R.id.imgbtn_creditpoint:
				// The blur overlay stays visible until something hides it. For the more-button
				// flow, that is the blur's own click handler.
				showCreditPointPopup();
				rel_blur.setVisibility(View.VISIBLE);
				if (rel_sliding_left.isShown()) {
					closeDrawer();
				}
				break;

			case R.id.imgbtn_more: 
				// Ignored while a drawer animation runs. The blur's click handler closes the
				// drawer and hides the blur again.
				if (is_clickable) {
					if (rel_sliding_left.isShown()) {
						closeDrawer();
					} else {
						openDrawer();
					}
					rel_blur.setVisibility(View.VISIBLE);

					if (rel_blur.isShown()) {
						rel_blur.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								closeDrawer();
								rel_blur.setVisibility(View.GONE);
							}
						});
					}
				}
				break;
				
			case R.id.sp_year:
				rel_blur.setVisibility(View.VISIBLE);
				arrlstPackage=null;
				rl_pac_cust.setVisibility(View.VISIBLE);
				rl_search.setVisibility(View.GONE);
				layoutsearch=false;
				location = new int[2];
				spYear.getLocationOnScreen(location);
				listviewPopupWindowYear.txt_topic.setText("Year");
				p = new Point();
				p.x = location[0];
				p.y = location[1];
				if (DEVICE_FIVE_INCH) {
					// The horizontal offset is fixed per device class. With the view at x 900 and
					// width 100, the popup gets 900 - 50 - 770 = 80.
					listviewPopupWindowYear.showPopup(p, spYear, p.x -(v.getWidth() / 2) - 770);
				}
				else if(DEVICEHIEGHT == 752.0f && ! Build.MODEL.equals("Ramosi8")){
					listviewPopupWindowYear.showPopup(p, spYear, p.x -(v.getWidth() / 2) - 770);
				}else{
					listviewPopupWindowYear.showPopup(p, spYear, p.x -(v.getWidth() / 2) - 700);
				}
				if (rel_sliding_left.isShown()) {
					closeDrawer();
				}
				rel_blur.setVisibility(View.VISIBLE);
				break;

			case R.id.sp_exampattern:
				arrlstPackage=null;
				rel_blur.setVisibility(View.VISIBLE);
				rl_pac_cust.setVisibility(View.VISIBLE);
				rl_search.setVisibility(View.GONE);
				layoutsearch=false;
				// Rebuilds the popup on every open so that it reflects the current MY_PACKAGE
				// choice.
				fillExamPatternPopup();
				location = new int[2];
				spExampattern.getLocationOnScreen(location);
				listviewPopupWindowExamPattern.txt_topic.setText("Exam Patterns");
				p = new Point();
				p.x = location[0];
				p.y = location[1];
				if (DEVICE_FIVE_INCH) {
					listviewPopupWindowExamPattern.showPopup(p, spExampattern, p.x-(v.getWidth() / 2) - 787);
				}
				else if(DEVICEHIEGHT == 752.0f && ! Build.MODEL.equals("Ramosi8")){
					listviewPopupWindowExamPattern.showPopup(p, spExampattern, p.x-(v.getWidth() / 2) - 787);
				}
				else{
					listviewPopupWindowExamPattern.showPopup(p, spExampattern, p.x-(v.getWidth() / 2) - 750);
				}
				if (rel_sliding_left.isShown()) {
					closeDrawer();
				}
				break;

			case R.id.select_catagory_list:
				location = new int[2];
				select_catagory_list.getLocationOnScreen(location);
				rel_blur.setVisibility(View.VISIBLE);
				p = new Point();
				p.x = location[0];
				p.y = location[1];
				if (DEVICE_FIVE_INCH) {
					// The category popup offset is x minus the view width minus 50 on five-inch
					// devices and minus 250 elsewhere.
					listviewPopupWindowProvider.showPopup(p, select_catagory_list, p.x - v.getWidth() - 50);
				} else {
					listviewPopupWindowProvider.showPopup(p, select_catagory_list, p.x - v.getWidth() - 250);
				}
				break;

			case R.id.llprofile: {
				Intent inUpdateProfile = new Intent(this, UpdateParent.class);
				startActivity(inUpdateProfile);
				break;
			}

			case R.id.ll_report_problem: {
				Intent intnt = new Intent(context, ReportAnIssue.class);
				startActivity(intnt);
				break;
			}

			case R.id.ll_logout:
				// Clears the package sync rows through DB_CONNECTOR and then closes this screen.
				// onBackPressed does nothing, so this is the way out.
				DB_CONNECTOR.deletePackageSyncData();
				finish();
				break;

			case R.id.imgview_date_picker:
				datePickerClick();
				break;
			case R.id.tv_history:
				dialogPerentHistory();
				break;

			case R.id.imgbtn_maximize_history:
				dialogPerentHistoryMaximize();
				break;
				
			case R.id.tv_notification_button:
				dialogPaentNotifications();
				badge_notification.setVisibility(View.GONE);
				break;
			case R.id.imgbtn_maximize_req:
				dialogPerentRequestMaximize();
				break;

			case R.id.llmorecreditpoints: {
				Intent inbuyCredit = new Intent(this, BuyCredit.class);
				inbuyCredit.putExtra("BuyCredit", true);
				startActivity(inbuyCredit);
				break;
			}

			case R.id.llpurchasehistory: {
				Intent inCreditPurchaseHistory = new Intent(this, BuyCredit.class);
				inCreditPurchaseHistory.putExtra("BuyCredit", false);
				startActivity(inCreditPurchaseHistory);
				break;
			}

			case R.id.assigncredit:
				// A null arr_children_info, meaning the children have not loaded yet, makes
				// clickOnAssignCrediPointButton open nothing.
				objPopupCreditPoint.dismissPopup();
				clickOnAssignCrediPointButton(arr_children_info);
				if (rel_sliding_left.isShown()) {
					closeDrawer();
				}
				break;

			case R.id.notificaiton_btn_submit:
				// Filters notifications to the date chosen in the picker popup, then closes the
				// popup. The next case shows every notification again.
				submitDateViseRequest();
				objPopupDate.dismissPopup();
				break;
			case R.id.notificaiton_btn_show_all:
				showAllRequest();
				objPopupDate.dismissPopup();
				break;
			default:
				break;
		}
	}

	/**
	 * Visibility is left to the animation listeners: closing hides the drawer at the end of the
	 * animation, and opening shows it at the start.
	 */
	private void closeDrawer() {
		rel_sliding_left.startAnimation(anim_leftward);
	}

	private void openDrawer() {
		rel_sliding_left.startAnimation(anim_rightward);
	}
	
	/**
	 * With MY_PACKAGE set, the popup lists the exam patterns tied to STUDENTID; otherwise it lists
	 * all of them. "All" with id "-1" is put at index 0. On an exception, the previous popup
	 * instance stays in place.
	 */
	private void fillExamPatternPopup() {

		try {
			ArrayList<Exam_Pattern> arrlstExamPattern = new ArrayList<Exam_Pattern>();
			if(MY_PACKAGE){
				arrlstExamPattern = DB_CONNECTOR.getAllExamPattern(Constants.STUDENTID);
			}else{
				arrlstExamPattern = DB_CONNECTOR.getExampatterns();
			}
			
			ArrayList<String> values = new ArrayList<String>();
			ArrayList<String> Ids = new ArrayList<String>();
			for (Exam_Pattern examPattern : arrlstExamPattern) {
				values.add(examPattern.getExam_Pattern_name());
				Ids.add(examPattern.getExam_Pattern_id());
			}
			values.add(0, "All");
			Ids.add(0, "-1");

			listviewPopupWindowExamPattern = new ListviewPopupWindowParent(this,R.layout.grade_popup_layout, values, Ids, "exam pattern");
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * The entry flagged current (getYearIsCurrent() == 1) fills spYear's text and tag. "All" maps
	 * to the string "null", the same value store() writes into the tag and sends in queries.
	 */
	private void fillYear() {
		try {
			ArrayList<Year> arrlstYear = DB_CONNECTOR.getYears();
			ArrayList<String> values = new ArrayList<String>();
			ArrayList<String> Ids = new ArrayList<String>();
			for (Year year : arrlstYear) {
				values.add(year.getYear());
				Ids.add(year.getYearId());

				if (year.getYearIsCurrent() == 1) {
					spYear.setTag(year.getYearId());
					spYear.setText(year.getYear());
				}
			}

			values.add(0, "All");
			Ids.add(0, "null");
			listviewPopupWindowYear = new ListviewPopupWindowParent(this,R.layout.grade_popup_layout, values, Ids, "year");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showMorePopup() {
		objPopupMore = new PopupMore(this);
		arrLocation = new int[2];
		btn_more.getLocationOnScreen(arrLocation);
		ObjPoint = new Point();
		ObjPoint.x = arrLocation[0];
		ObjPoint.y = arrLocation[1];
		// Centres the popup on the button by shifting it left by half the button width.
		objPopupMore.showPopup(ObjPoint, btn_more, ObjPoint.x
				- (btn_more.getWidth() / 2));
	}

	
	private void showDatePickerPopup() {
		arrLocation = new int[2];
		date_picker.getLocationOnScreen(arrLocation);
		ObjPoint = new Point();
		ObjPoint.x = arrLocation[0];
		ObjPoint.y = arrLocation[1];
		objPopupDate.showPopup(ObjPoint, date_picker, ObjPoint.x
				- (date_picker.getWidth() / 2));
	}

	/**
	 * DatePicker months are zero-based, so one is added. Single-digit parts are zero-padded: month
	 * 3 and day 7 give "03-07-" followed by the year and a trailing space. That exact string,
	 * space included, is the label and the query filter.
	 */
	void submitDateViseRequest() {
		DatePicker dpResult = objPopupDate.getDatePicker();
		year = dpResult.getYear();
		month = dpResult.getMonth();
		month++;
		day = dpResult.getDayOfMonth();
		String strDate = "";
		if (month < 10 && day < 10) {
			strDate = "0" + month + "-" + "0" + day + "-" + year + " ";
		} else if (month < 10) {
			strDate = "0" + month + "-" + day + "-" + year + " ";
		} else if (day < 10) {
			strDate = month + "-" + "0" + day + "-" + year + " ";
		} else {
			strDate = month + "-" + day + "-" + year + " ";
		}

		tv_selectDate.setText("" + strDate);

		if (arrRequestNotification != null) {
			arrRequestNotification.clear();
		}

		arrRequestNotification = DB_CONNECTOR
				.selectStudentParentNoitfication(USERID, strDate);
		// The new list is put straight into the adapter's field and the adapter is notified, so
		// the existing adapter stays attached.
		adapterRequest.arrlstNotification = arrRequestNotification;
		adapterRequest.notifyDataSetChanged();
		listNotification.invalidate();

		// No matches shows an alert and clears the detail pane so it doesn't show a notification
		// outside the filter.
		if (arrRequestNotification.size() == 0) {
			showDialog("", "No Record Exist!");
			tv_from_show.setText("");
			tv_date_req_show.setText("");
			tv_data.setText("");
		}

	}

	/**
	 * An empty date string loads every notification and resets the label to its prompt.
	 */
	void showAllRequest() {
		if (arrRequestNotification != null) {
			arrRequestNotification.clear();
		}
		arrRequestNotification = DB_CONNECTOR
				.selectStudentParentNoitfication(USERID, "");
		adapterRequest.arrlstNotification = arrRequestNotification;
		adapterRequest.notifyDataSetChanged();
		listNotification.invalidateViews();

		tv_selectDate.setText("Select Date");
	}

	void datePickerClick() {
		// A new popup is created each time. The field keeps it so that the submit and show-all
		// cases can read its picker and dismiss it.
		objPopupDate = new PopUpDateNotification(context);
		showDatePickerPopup();
	}

	/**
	 * Toggles the notification panel between an expanded box and a collapsed header strip, using
	 * hard-coded pixel sizes per device class. On the default class, 628x400 becomes 628x40, with
	 * the left margin of 630 kept in both states.
	 */
	private void dialogPaentNotifications() {
		if (!isRequestLayoutVisible) {
			isRequestLayoutVisible = true;
			RelativeLayout.LayoutParams layoutParams;
			if (DEVICE_FIVE_INCH) {
				layoutParams = new RelativeLayout.LayoutParams(385, 300);
				layoutParams.setMargins(390, 0, 0, 0);
			} else if (DEVICEHIEGHT == 752.0f && !Build.MODEL.equals("Ramosi8")) {
				layoutParams = new RelativeLayout.LayoutParams(928, 500);
				layoutParams.setMargins(945, 0, 0, 0);
			} else {
				layoutParams = new RelativeLayout.LayoutParams(628, 400);
				layoutParams.setMargins(630, 0, 0, 0);
			}
			lay_notification.setLayoutParams(layoutParams);
		} else {
			isRequestLayoutVisible = false;
			RelativeLayout.LayoutParams layoutParams;
			if (DEVICE_FIVE_INCH) {
				layoutParams = new RelativeLayout.LayoutParams(385, 30);
				layoutParams.setMargins(390, 0, 0, 0);
			} else if (DEVICEHIEGHT == 752.0f && !Build.MODEL.equals("Ramosi8")) {
				layoutParams = new RelativeLayout.LayoutParams(928, 65);
				layoutParams.setMargins(945, 0, 0, 0);
			} else {
				layoutParams = new RelativeLayout.LayoutParams(628, 40);
				layoutParams.setMargins(630, 0, 0, 0);
			}
			lay_notification.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Expands the panel only. It does nothing when the panel is already maximized, and it clears
	 * isRequestLayoutVisible so that the next notification toggle expands the panel.
	 */
	private void dialogPerentRequestMaximize() {
		if (!isRequestLayoutVisibleMaximize) {
			isRequestLayoutVisibleMaximize = true;
			isRequestLayoutVisible = false;
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lay_notification.setLayoutParams(layoutParams);
			imgbtn_maximize_req.setBackgroundResource(R.drawable.minimize);
		}
	}

	/**
	 * While maximized, tv_history is disabled so dialogPerentHistory cannot resize the panel, and
	 * the notification panel is hidden. Restoring does the reverse and uses the collapsed sizes.
	 */
	private void dialogPerentHistoryMaximize() {
		if (!isHistroyLayoutVisibleMaximize) {
			isHistroyLayoutVisibleMaximize = true;
			tv_history.setEnabled(false);
			isHistroyLayoutVisible = false;
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lay_notification.setVisibility(View.GONE);
			lay_Histroy.setLayoutParams(layoutParams);
			imgbtn_maximize_history.setBackgroundResource(R.drawable.minimize);
		} else {
			tv_history.setEnabled(true);
			isHistroyLayoutVisibleMaximize = false;
			RelativeLayout.LayoutParams layoutParams;
			if (DEVICE_FIVE_INCH) {
				layoutParams = new RelativeLayout.LayoutParams(385, 30);
			} else if (DEVICEHIEGHT == 752.0f && !Build.MODEL.equals("Ramosi8")) {
				layoutParams = new RelativeLayout.LayoutParams(920, 40);
			} else {
				layoutParams = new RelativeLayout.LayoutParams(620, 40);
			}
			lay_notification.setVisibility(View.VISIBLE);
			lay_Histroy.setLayoutParams(layoutParams);
			imgbtn_maximize_history.setBackgroundResource(R.drawable.maximize);
		}
	}

	/**
	 * Toggles the history panel between a tall box and a collapsed strip. Both branches make the
	 * notification panel visible and set the maximize icon.
	 */
	private void dialogPerentHistory() {
		if (!isHistroyLayoutVisible) {
			lay_notification.setVisibility(View.VISIBLE);
			isHistroyLayoutVisible = true;
			imgbtn_maximize_history.setBackgroundResource(R.drawable.maximize);
			RelativeLayout.LayoutParams layoutParams;
			if (DEVICE_FIVE_INCH) {
				layoutParams = new RelativeLayout.LayoutParams(385, 300);
			} else if (DEVICEHIEGHT == 752.0f && !Build.MODEL.equals("Ramosi8")) {
				layoutParams = new RelativeLayout.LayoutParams(920, 500);
			} else {
				layoutParams = new RelativeLayout.LayoutParams(620, 400);
			}
			lay_Histroy.setLayoutParams(layoutParams);
		} else {
			lay_notification.setVisibility(View.VISIBLE);
			isHistroyLayoutVisible = false;
			imgbtn_maximize_history.setBackgroundResource(R.drawable.maximize);
			RelativeLayout.LayoutParams layoutParams;
			if (DEVICE_FIVE_INCH) {
				layoutParams = new RelativeLayout.LayoutParams(385, 30);
			} else if (DEVICEHIEGHT == 752.0f && !Build.MODEL.equals("Ramosi8")) {
				layoutParams = new RelativeLayout.LayoutParams(920, 70);
			} else {
				layoutParams = new RelativeLayout.LayoutParams(620, 40);
			}
			lay_Histroy.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Only shows an alert for the first empty field. It sends nothing.
	 */
	private void buttonemailid() {
		String student_email = edt_addchild.getText().toString();
		String student_password = edt_child_pass.getText().toString();
		if (student_email.equals("")) {
			showDialog("Alert", "Please enter login id");
		} else if (student_password.equals("")) {
			showDialog("Alert", "Please enter password");
		}
	}

	/**
	 * Rebuilds the children strip. Index 0 is always the add-child tile, followed by one card per
	 * child. Adding a child is a two-step dialog: look up the e-mail id, then submit the child's
	 * password together with this parent's id.
	 */
	private void addChild(ArrayList<Student> childrenList) {
		int size = childrenList.size();
		tbl_info_child.removeAllViews();
		HorizontalScrollView hsv = new HorizontalScrollView(context);
		TableRow tableRow1 = new TableRow(context);
		LinearLayout lin_child = (LinearLayout) inflater.inflate(R.layout.addchild, null);
		TextView txt_addchild = (TextView) lin_child.findViewById(R.id.txt_addchild);
		txt_addchild.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog_add_student = new CustomizeDialog(context);
				dialog_add_student.setContentView(R.layout.add_parent_child);
				edt_addchild = (EditText) dialog_add_student.findViewById(R.id.edt_addchild);
				txt_cancel = (TextView) dialog_add_student.findViewById(R.id.txt_cancel);
				txt_yes = (TextView) dialog_add_student.findViewById(R.id.txt_yes);
				txt_submit = (TextView) dialog_add_student.findViewById(R.id.txt_submit);
				txt_subtopic = (TextView) dialog_add_student.findViewById(R.id.txt_subtopic);
				edt_child_pass = (EditText) dialog_add_student.findViewById(R.id.edt_child_pass);
				dialog_add_student.show();

				txt_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog_add_student.dismiss();
					}
				});

				// first step: look up the child by e-mail id
				txt_yes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						student_email = edt_addchild.getText().toString();
						if (student_email.equals("")) {
							activity.showDialog("Alert", "Please enter email id");
						} else {
							final CustomizeDialog pDialog = new CustomizeDialog(context);
							pDialog.setContentView(R.layout.custom_dialog);
							pDialog.setCancelable(false);
							pDialog.show();
							new Thread(new Runnable() {
								@Override
								public void run() {
									String response = service.getChildemailid(student_email);
									myList = new ArrayList<AddChild>();
									myList = parser.parserAddParentChild(response);
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											txt_subtopic.setVisibility(View.VISIBLE);
											if (myList.get(0).getStatus().equalsIgnoreCase("Success")) {
												txt_subtopic.setText(myList.get(0).getMessage());
												txt_subtopic.setTextColor(Color.BLACK);
												edt_child_pass.setVisibility(View.VISIBLE);
												txt_submit.setVisibility(View.VISIBLE);
												txt_yes.setVisibility(View.GONE);
											} else {
												txt_subtopic.setText(myList.get(0).getMessage());
												txt_subtopic.setTextColor(Color.RED);
												edt_child_pass.setVisibility(View.GONE);
											}
											pDialog.dismiss();
										}
									});
								}
							}).start();
						}
					}
				});

				// second step: link the child to this parent with its password
				txt_submit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						student_password = edt_child_pass.getText().toString();
						if (student_password.equals("")) {
							activity.showDialog("Alert", "Please enter password");
						} else {
							parentid = USERID;
							final CustomizeDialog pDialog = new CustomizeDialog(context);
							pDialog.setContentView(R.layout.custom_dialog);
							pDialog.setCancelable(false);
							pDialog.show();
							new Thread(new Runnable() {
								@Override
								public void run() {
									String response_addchild = service.getChildByParent(student_email,
											student_password, parentid);
									myList_addchild = parser.getparserAddChild(response_addchild);
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (myList_addchild.get(0).getMessage().equalsIgnoreCase("Success")) {
												txt_subtopic.setText(myList_addchild.get(0).getMessage());
												txt_subtopic.setTextColor(Color.BLACK);
												dialog_add_student.dismiss();
											} else {
												txt_subtopic.setText(myList_addchild.get(0).getMessage());
												txt_subtopic.setTextColor(Color.RED);
											}
											pDialog.dismiss();
										}
									});
								}
							}).start();
						}
					}
				});
			}
		});
		tableRow1.addView(lin_child, 0);

		for (int j = 0; j < size; j++) {
			Student objStd = childrenList.get(j);
			LinearLayout vi = (LinearLayout) inflater.inflate(R.layout.children, null);
			TextView tv_childName = (TextView) vi.findViewById(R.id.tv_childName);
			TextView tv_cp = (TextView) vi.findViewById(R.id.tv_cp);
			TextView tv_rp = (TextView) vi.findViewById(R.id.tv_rp);
			TextView tv_grade = (TextView) vi.findViewById(R.id.tv_grade);
			Button btn_view_performance = (Button) vi.findViewById(R.id.btn_view_performance);
			btn_view_performance.setTypeface(TYPE_FACE);
			// Each performance button carries its child's student id in its tag. Opening the
			// performance screen requires a connection.
			btn_view_performance.setTag(objStd.getStudentId());
			btn_view_performance.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String studenID = (String) v.getTag();
					if (CheckNetwork.HaveNetworkConnection(context)) {
						Intent intent = new Intent(context, ParentPerformance.class);
						intent.putExtra("student_id", studenID);
						startActivity(intent);
					} else {
						showToast("No Network");
					}
				}
			});
			tv_childName.setText(objStd.getFname() + " " + objStd.getLname());
			tv_childName.setTypeface(ROBOTO_MEDIUM);
			tv_cp.setText("CP : " + objStd.getTotalCreditPoints());
			tv_cp.setTypeface(ROBOTO_MEDIUM);
			tv_rp.setText("RP : " + objStd.getTotalRewardPoints());
			tv_rp.setTypeface(ROBOTO_MEDIUM);
			tv_grade.setText("Grade : " + objStd.getGradeName());
			tv_grade.setTypeface(ROBOTO_REGULAR);
			tableRow1.addView(vi);
		}
		hsv.addView(tableRow1);
		tbl_info_child.addView(hsv);
	}

	/**
	 * Builds the assign-points dialog over the given children. tvcreditpointleft starts at
	 * CREDITPOINTS, and afterTextChanged keeps it as the running balance. A null list opens
	 * nothing.
	 */
	public void clickOnAssignCrediPointButton(ArrayList<Student> childrenList) {
		if (childrenList != null) {
			final CustomizeDialog dialogassignpoint = new CustomizeDialog(context);
			dialogassignpoint.setContentView(R.layout.dialogcreditpointassign);
			TextView tvtotalcreditpoint = (TextView) dialogassignpoint.findViewById(R.id.tvtotalcreditpoint);
			tvcreditpointleft = (TextView) dialogassignpoint.findViewById(R.id.tvcreditpointleft);
			tvbuymorecreditpoint = (TextView) dialogassignpoint.findViewById(R.id.tvbuymorecreditpoint);
			TextView tvtotalcreditpoints = (TextView) dialogassignpoint.findViewById(R.id.tvtotalcreditpoints);
			tvtotalcreditpoints.setTypeface(ROBOTO_MEDIUM);
			tvbuymorecreditpoint.setOnClickListener(this);
			Button btnAssign = (Button) dialogassignpoint.findViewById(R.id.btnassign);
			RelativeLayout layout = (RelativeLayout) dialogassignpoint.findViewById(R.id.adapter_report_parent);
			RelativeLayout layout1 = (RelativeLayout) dialogassignpoint.findViewById(R.id.headerlayout);
			RelativeLayout selectstd = (RelativeLayout) dialogassignpoint.findViewById(R.id.selectstd);
			selectstd.setBackgroundColor(MOCK_SUB_HEADER_COLOR);
			btnAssign.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					craditAssignTochidran();
				}

				// Rejects the assignment in three cases: a checked child with no value, no checked
				// child with a value, or a negative remaining balance. With a balance of 10 and
				// inputs of 6 and 5, the label reads -1 and the assignment is refused.
				private void craditAssignTochidran() {
					ArrayList<Student> listChidren = adapterAssignCp.arr_children_name;
					int listSize = listChidren.size();
					Log.e("List Size ", "" + listSize);
					int i;
					for (i = 0; i < listSize; i++) {
						Log.e("Credit Name " + i, "" + listChidren.get(i).getFname());
						Log.e("Credit Points " + i, "" + listChidren.get(i).getCraditPoint());
						Log.e("Credit Check " + i, "" + listChidren.get(i).isChecked());
					}
					for (i = 0; i < listSize; i++) {
						Log.e("Credit Name " + i, "" + listChidren.get(i).getFname());
						Log.e("Credit Points " + i, "" + listChidren.get(i).getCraditPoint());
						Log.e("Credit Check " + i, "" + listChidren.get(i).isChecked());
						if (listChidren.get(i).isChecked()
								&& listChidren.get(i).getCraditPoint().equalsIgnoreCase("")) {
							showDialog("Alert", "Please Assign Credit Point to "
									+ listChidren.get(i).getFname());
							return;
						}
					}
					// find the first checked child with an assigned value
					for (i = 0; i < listSize; i++) {
						if (listChidren.get(i).isChecked()
								&& !listChidren.get(i).getCraditPoint().equals("")) {
							break;
						}
					}
					if (i == listSize) {
						showDialog("Alert", "No Assignment made");
						return;
					}
					// Reads the balance back from the label. The label must therefore hold numeric
					// text, as the "" + float writes such as "10.0" do.
					if (Double.parseDouble(tvcreditpointleft.getText().toString()) < 0.0) {
						showDialog("Alert", "Can't assign more than own Credit Points.");
						return;
					}
					submitDataTOaServer(listChidren);
				}

				// Submits the assignments, then refreshes CREDITPOINTS from the first entry of the
				// server's updated-points response. When online, the UI step runs the full sync
				// again so the children's points reload, updates the badge and closes the dialog.
				// When offline, it alerts and leaves the dialog open.
				private void submitDataTOaServer(final ArrayList<Student> listChidren) {
					try {
						handler = new Handler();
						service = new WebService();
						parser = new Parser(context);
						final CustomizeDialog pDialog = new CustomizeDialog(context);
						pDialog.setContentView(R.layout.custom_dialog);
						pDialog.setCancelable(false);
						pDialog.show();
						new Thread(new Runnable() {
							@Override
							public void run() {
								if (CheckNetwork.HaveNetworkConnection(context)) {
									service.submitCreditAssignHistoryParent(listChidren);
								}
								try {
									if (CheckNetwork.HaveNetworkConnection(context)) {
										String responCreditPoint = service.GetUpdatedCreditPoint(PARENTMAILID);
										Parser parser = new Parser(context);
										// Any parse or request failure is caught and leaves
										// CREDITPOINTS unchanged.
										CREDITPOINTS = Float.parseFloat(((UpdatedCreditPoints) parser
												.GetUpdatedCreditPointParser(responCreditPoint).get(0))
												.getTotalCreditPoint());
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								handler.post(new Runnable() {
									@Override
									public void run() {
										if (CheckNetwork.HaveNetworkConnection(context)) {
											try {
												UpdateMasterVersionControlUsingThread();
												badgeCreditPoint.setText("" + CREDITPOINTS);
												dialogassignpoint.dismiss();
											} catch (Exception e) {
											}
										} else {
											showDialog("Alert", "Network not available");
										}
										pDialog.dismiss();
									}
								});
							}
						}).start();
					} catch (Exception e) {
					}
				}
			});
			ImageButton btnCross = (ImageButton) dialogassignpoint.findViewById(R.id.btncross);
			btnCross.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogassignpoint.dismiss();
				}
			});
			// Shown before the balance labels and the adapter are filled. The adapter works on
			// childrenList directly, and the dismiss listener resets its selections through
			// clearStudent.
			dialogassignpoint.show();
			tvtotalcreditpoint.setText("" + CREDITPOINTS);
			tvcreditpointleft.setText("" + CREDITPOINTS);
			liststudent = (ListView) dialogassignpoint.findViewById(R.id.liststudent);
			adapterAssignCp = new AdapterAssignCreditPoint(context, childrenList);
			liststudent.setAdapter(adapterAssignCp);
			dialogassignpoint.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					adapterAssignCp.clearStudent();
				}
			});
		}
	}

	/**
	 * Every tablet branch uses the same offset of 70 left of x minus the button width, and other
	 * devices use 200. With x 1000 and width 80, a tablet anchors at 850.
	 */
	private void showCreditPointPopup() {
		objPopupCreditPoint = new PopupParentCredit(this);
		arrLocation = new int[2];
		btn_credit_point.getLocationOnScreen(arrLocation);
		ObjPoint = new Point();
		ObjPoint.x = arrLocation[0];
		ObjPoint.y = arrLocation[1];
		if (IS_TABLET) {
			if (DEVICE_FIVE_INCH) {
				objPopupCreditPoint.showPopup(ObjPoint, btn_credit_point, ObjPoint.x - btn_credit_point.getWidth() - 70);
			} else if (DEVICEHIEGHT == 752.0f && !Build.MODEL.equals("Ramosi8")) {
				objPopupCreditPoint.showPopup(ObjPoint, btn_credit_point, ObjPoint.x - btn_credit_point.getWidth() - 70);
			} else {
				objPopupCreditPoint.showPopup(ObjPoint, btn_credit_point, ObjPoint.x - btn_credit_point.getWidth() - 70);
			}
		} else {
			objPopupCreditPoint.showPopup(ObjPoint, btn_credit_point, ObjPoint.x - btn_credit_point.getWidth() - 200);
		}
	}

	/**
	 * The date-filter label and the last date taken from the picker in submitDateViseRequest.
	 */
	TextView tv_selectDate;
	private int year, day;
	private int month;
	AdapterParentNotification adapterRequest;
	TextView txt_cancel;
	TextView txt_yes, txt_submit, txt_subtopic;
	EditText edt_addchild, edt_child_pass;
	CustomizeDialog dialog_add_student;
	/**
	 * Hold the add-child dialog's views and the server replies for both steps. The worker threads
	 * and UI runnables in addChild share them.
	 */
	ArrayList<AddChild> myList, myList_addchild;
	String student_email, student_password, parentid;
	private AdapterAssignCreditPoint adapterAssignCp;
	TextView llMyRevisionList;
	public static ImageView imgbtn_search;
	RelativeLayout rl_pac_cust;
	RelativeLayout rl_search;
	LinearLayout llpackagestore_bg;
	boolean layoutsearch = false;
	EditText searching_content_button;
	TextView total_number_of_records;
	TextView select_catagory_list;
	String info_search;
	EditText searching_content_field;
	/**
	 * An index into catagories and catagories_ids. onItemClick sets it from the popup position,
	 * and -1 means no choice yet.
	 */
	int position_catagory = -1;
	int records_Count = 0;
	String[] catagories_ids = { "all", "subject", "pattern", "ba",
			"topic", "subtopic", "test", "package" }; // Order must be same as
														// for catagories
	private String[] mStrings = { "Abbaye de Belloc", "Abbaye du Mont des Cats",
			"Abertam", "Abondance", "Ackawi", "Acorn", "Adelost",
			"Affidelice au Chablis", "Afuega'l Pitu", "Airag", "Airedale",
			"Aisy Cendre", "Allgauer Emmentaler" };

	private PullToRefreshGridView mPullRefreshGridView;
	private PullToRefreshScrollView mPullRefreshScrollView;
	ScrollView mScrollView;
	/**
	 * pageNo and recordNo are the page and page size sent with store requests. count grows by 15
	 * with each search refresh.
	 */
	int pageNo = 1;
	private int searchPageNo = 1;
	int recordNo = 10;
	int mPreviousTotal = 0;
	int count = 15;
	Handler handlerDownload;
	private Handler synchandler;

	private TableLayout tblPackage_store;
	ImageView search_back;
	RelativeLayout relback;
	SegmentedGroup segmented_buttons;
	ImageLoader imgLoader;

	/**
	 * Releases the credit dialog if one is held and redraws the badge from the shared CREDITPOINTS
	 * after any dialog using this listener closes.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (objCreditPointDialog != null) {
			objCreditPointDialog.clearMemory();
			objCreditPointDialog = null;
		}
		badgeCreditPoint.setText("" + CREDITPOINTS);
		badgeCreditPoint.setText("" + CREDITPOINTS);
	}
	
	/**
	 * Back does nothing on this screen. Leaving goes through logout, or through onActivityResult
	 * when the result code is 12.
	 */
	@Override
	public void onBackPressed() {
	}



	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		// Returning false lets the default editor action run. The search field's own listener
		// handles the search action.
		return false;
	}

	EditText ed;

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		// Tracks the focused EditText for afterTextChanged. Any EditText using this listener must
		// carry an Integer position tag.
		if (hasFocus) {
			ed = (EditText) v;
		} else {
			ed = null;
		}
	}

	/**
	 * Keeps the remaining balance in step with a checked child's typed points. With a balance of
	 * 10, typing 4 leaves 6. Changing the 4 to 7 adds the 4 back and subtracts 7, leaving 3.
	 * Clearing the field adds 7 back, leaving 10. Unchecked children change nothing, and
	 * non-numeric input throws into the catch and leaves everything as it was.
	 */
	@Override
	public void afterTextChanged(Editable s) {

		Log.e("After Text Changed", "" + s.toString());
		try {
			if (ed != null) {
				int pos = (Integer) ed.getTag();
				String valueCurrent = ed.getText().toString();
				ArrayList<Student> listChidren = adapterAssignCp.arr_children_name;
				double dblBeforeValue;
				// Parses the label without keeping the value, so a non-numeric balance aborts the
				// update before anything changes.
				Double.parseDouble(tvcreditpointleft.getText().toString());
				if (listChidren.get(pos).isChecked()) {
					if (!valueCurrent.equals("")
							&& !valueCurrent.equals(listChidren.get(pos)
									.getCraditPoint())) {

						double valueEditText = Double.parseDouble(valueCurrent);
						double valueLeft = Double
								.parseDouble(tvcreditpointleft.getText()
										.toString());
						if (!listChidren.get(pos).getCraditPoint().equals("")) {
							dblBeforeValue = Double.parseDouble(listChidren
									.get(pos).getCraditPoint());
							if (valueEditText != dblBeforeValue) {
								valueLeft += dblBeforeValue;
							}
						}
						// Stores the new text before the balance is recomputed, so the next
						// keystroke compares against this value.
						listChidren.get(pos).setCraditPoint(valueCurrent);
						valueLeft -= valueEditText;
						// A negative balance turns red. craditAssignTochidran then refuses the
						// submit.
						if (valueLeft < 0) {
							tvcreditpointleft.setTextColor(Color.RED);
						} else {
							tvcreditpointleft.setTextColor(Color.BLACK);
						}
						tvcreditpointleft.setText("" + valueLeft);

					} else if (valueCurrent.equals("")
							&& !listChidren.get(pos).getCraditPoint()
									.equals("")) {
						double valueLeft = Double
								.parseDouble(tvcreditpointleft.getText()
										.toString());
						dblBeforeValue = Double.parseDouble(listChidren.get(
								pos).getCraditPoint());
						valueLeft += dblBeforeValue;
						if (valueLeft < 0) {
							tvcreditpointleft.setTextColor(Color.RED);
						} else {
							tvcreditpointleft.setTextColor(Color.BLACK);
						}
						tvcreditpointleft.setText("" + valueLeft);
						listChidren.get(pos).setCraditPoint("");
					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	/**
	 * Handles clicks from the popup lists, whose id is list_grade. The list's tag names which
	 * popup sent the click. The row tag splits on "<<>>": "7<<>>2" gives the id "7", and "2" is
	 * handed to selectedItem.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {

		switch (parent.getId()) {

		case R.id.list_grade:

			// In the store panel, each choice writes the global EXAMPATTERNID or GRADEID and ends
			// with getPackageList using the updated values.
			if (rel_store.getVisibility() == View.VISIBLE) {
				String tag = parent.getTag().toString();
				TextView tv = (TextView) view.findViewById(R.id.tv_gradename);
				String[] tags = tv.getTag().toString().split("<<>>");
				if (tag.equalsIgnoreCase("exam pattern")) {
					if (MY_PACKAGE) {

						listviewPopupWindowExamPattern.dismissPopup();
						spExampattern.setText(tv.getText().toString());
						spExampattern.setTag(tags[0]);
						EXAMPATTERNID = tags[0];
						// Grade-dependent patterns show the grade picker and refill it from
						// fillGradePopup, which preselects the first grade. Other patterns hide
						// the picker and clear GRADEID.
						boolean isGradeDependent = DB_CONNECTOR
								.getGreadedependent(Constants.EXAMPATTERNID);
						if (isGradeDependent) {
							llGrade.setVisibility(View.VISIBLE);
							fillGradePopup();
							if (GRADEID != null) {
								String gradeName = DB_CONNECTOR
										.getGradeName(GRADEID);
								spGrade.setText(gradeName);

							}

						} else {
							llGrade.setVisibility(View.GONE);
							GRADEID = null;
						}
						listviewPopupWindowExamPattern.selectedItem(tags[1]);
					}
					else {
						listviewPopupWindowExamPattern.dismissPopup();
						spExampattern.setText(tv.getText().toString());
						spExampattern.setTag(tags[0]);
						EXAMPATTERNID = tags[0];
						boolean isGradeDependent = DB_CONNECTOR
								.getGreadedependent(Constants.EXAMPATTERNID);
						if (isGradeDependent) {
							spGrade.setVisibility(View.VISIBLE);
							fillGradePopup();
							if (GRADEID != null) {
								String gradeName = DB_CONNECTOR.getGradeName(GRADEID);
								spGrade.setText(gradeName);

							}
						} else {
							spGrade.setText("Grade");
							spGrade.setVisibility(View.GONE);
							GRADEID = null;
						}
						
						listviewPopupWindowExamPattern.selectedItem(tags[1]);
						getPackageList(GRADEID, EXAMPATTERNID);
					}
				} else if (tag.equalsIgnoreCase("grade")) {
					listviewPopupWindowGrade.dismissPopup();
					spGrade.setText(tv.getText().toString());
					spGrade.setTag(tags[0]);
					GRADEID = tags[0];
					listviewPopupWindowGrade.selectedItem(tags[1]);

				} else if (tag.equalsIgnoreCase("year")) {
					listviewPopupWindowYear.dismissPopup();
					spYear.setText(tv.getText().toString());
					spYear.setTag(tags[0]);
					listviewPopupWindowYear.selectedItem(tags[1]);

				}
				getPackageList(GRADEID, EXAMPATTERNID);
				break;
			}

			// With the home body hidden, the click comes from the search category popup.
			// position_catagory takes the row position, so goForSearchAction sends the matching
			// category id.
			if (rel_body.getVisibility() == View.GONE) {
				try {
					TextView tv = (TextView) view.findViewById(R.id.tv_gradename);
					select_catagory_list.setText(tv.getTag().toString());
					String lvTag = parent.getTag().toString();
					String[] tags = tv.getTag().toString().split("<<>>");
					position_catagory = position;
					if (lvTag.equalsIgnoreCase("Select catagory")) {
						if (select_catagory_list.getText().toString().equalsIgnoreCase("Select catagory")) {
							select_catagory_list.setTag("null");
						} else {

							select_catagory_list.setTag(tags[0]);
						}
						listviewPopupWindowProvider.selectedItem(tags[1]);

					}
					listviewPopupWindowProvider.dismissPopup();
					select_catagory_list.setText(tv.getText().toString());

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			break;
		}
	}

	/**
	 * Lists the grades for STUDENTID and the current EXAMPATTERNID, preselecting the first. An
	 * empty result leaves spGrade's text and tag unchanged.
	 */
	private void fillGradePopup() {
		try {
			ArrayList<Grade> arrlstGrade = DB_CONNECTOR.getGrades(STUDENTID,EXAMPATTERNID);
			ArrayList<String> values = new ArrayList<String>();
			ArrayList<String> Ids = new ArrayList<String>();
			for (Grade grade : arrlstGrade) {
				values.add(grade.getGrade_Name());
				Ids.add(grade.getGrade_Id());
			}

			if (values.size() > 0 && Ids.size() > 0) {
				spGrade.setText(values.get(0));
				spGrade.setTag(Ids.get(0));
			}
			listviewPopupWindowGrade = new ListviewPopupWindowParent(ParentHome.this,R.layout.grade_popup_layout, values, Ids,"grade");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Runs when a popup window closes. It reloads the notifications and releases the credit and
	 * more popups so they are rebuilt on the next open.
	 */
	@Override
	public void onDismiss() {
		fillRequestChildren();
		if (objPopupCreditPoint != null) {
			objPopupCreditPoint.clearMemory();
			objPopupCreditPoint = null;
		}
		if(objPopupMore!=null){
			objPopupMore.clearMemory();
			objPopupMore=null;
		}
		
	}

	private void getValueFromIntent() {
		Bundle bundle = getIntent().getExtras();
		// Any extras bundle shows a dialog with the NetworkInfo text. A missing key passes null as
		// the message.
		if (bundle != null) {
			String networkInfo = bundle.getString("NetworkInfo");
			showDialog("Title", networkInfo);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent data) {

		super.onActivityResult(requestCode, responseCode, data);
		// A result code of 12 closes this screen whatever the request was.
		if (responseCode == 12) {
			finish();
		}

		else if (requestCode == 1) {
			if (responseCode == Activity.RESULT_OK) {
				// Handles the payment SDK's confirmation for request 1. When the parser accepts
				// the confirmation JSON, the purchase is recorded on the server. Only a successful
				// record adds CREDIT_POINTS * QUANTITY to the balance: 50 points with a quantity
				// of 2 adds 100.
				PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
				if (confirm != null) {
					try {
						Log.v("The payapl response is 1 ",confirm.toJSONObject().toString(4));

						Log.v("the paypal response is 2 ",confirm.getPayment().toJSONObject().toString(4));

						if (parser.parsePayPalResponse(confirm.toJSONObject().toString(4))) {

							new Thread(new Runnable() {

								@Override
								public void run() {

									service = new WebService();
									if (service.getCreditpurchase(Constants.USERID,Constants.CREDIT_POINTS, Constants.CREDIT_PRICE,Constants.QUANTITY)) {
										Constants.CREDITPOINTS += Constants.CREDIT_POINTS* Constants.QUANTITY;

									}
									runOnUiThread(new Runnable() {

										@Override
										public void run() {

											// Use CREDITPOINTS to update
											// wallet the balance on screen.
											badgeCreditPoint.setText(""+ CREDITPOINTS);

										}
									});

								}
							}).start();
						}

						// Shown whenever a confirmation arrives, even if the parser rejected it.
						Toast.makeText(getApplicationContext(),"PaymentConfirmation info received from PayPal",Toast.LENGTH_LONG).show();

					} catch (JSONException e) {
						Log.e("Exception in onactivity result of paypal mypackage  is  ","an extremely unlikely failure occurred: ", e);
					}
				}
			} else if (responseCode == Activity.RESULT_CANCELED) { Log.v("Paypal", "The user canceled.");
			} else if (responseCode == 2) {
				Log.v("paypal ","An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
			}
		
		
		}
	
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each tab rewires the search toggle and both back listeners, so that leaving search
		// returns to the tab that opened it.
		switch (checkedId) {
		case R.id.btn_sg_home:

			home();
			break;
		case R.id.btn_sg_store:
			store();
			imgbtn_search.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					arrlstPackage = null;
					if (layoutsearch == false) {
						rel_body.setVisibility(View.GONE);
						rel_store.setVisibility(View.GONE);
						lay_notification.setVisibility(View.GONE);
						rl_search.setVisibility(View.VISIBLE);
						rl_search.setClickable(true);
						layoutsearch = true;
					} else {
						rel_store.setVisibility(View.VISIBLE);
						rl_search.setVisibility(View.GONE);
						layoutsearch = false;
					}
				}

			});

			search_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!rel_body.isShown()) {
						layoutsearch = false;
						rl_search.setVisibility(View.GONE);
						rel_body.setVisibility(View.GONE);
						rel_store.setVisibility(View.VISIBLE);
						lay_notification.setVisibility(View.GONE);
						
					}

				}
			});

			relback.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!rel_body.isShown()) {
						layoutsearch = false;
						rl_search.setVisibility(View.GONE);
						rel_body.setVisibility(View.GONE);
						rel_store.setVisibility(View.VISIBLE);
						lay_notification.setVisibility(View.GONE);
					}
					
				}
			});

			break;
		case R.id.btn_sg_notification:
			notification();
			  imgbtn_search.setOnClickListener(new View.OnClickListener() {   
				@Override
				public void onClick(View v) {
					arrlstPackage=null;
					if(layoutsearch==false){
						rel_body.setVisibility(View.GONE);
						rel_store.setVisibility(View.GONE);
						lay_notification.setVisibility(View.GONE);
						rl_search.setVisibility(View.VISIBLE);
						rl_search.setClickable(true);
						layoutsearch=true;
					}
					else{
						lay_notification.setVisibility(View.VISIBLE);
						rl_search.setVisibility(View.GONE);
						layoutsearch=false;
					}
				}
			});
			
			search_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!rel_body.isShown()){
						layoutsearch=false;
						rl_search.setVisibility(View.GONE);
						rel_body.setVisibility(View.GONE);
						rel_store.setVisibility(View.GONE);
						lay_notification.setVisibility(View.VISIBLE);
					}
					
				}
			});
			
			relback.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!rel_body.isShown()){
						layoutsearch=false;
						rl_search.setVisibility(View.GONE);
						rel_body.setVisibility(View.GONE);
						rel_store.setVisibility(View.GONE);
						lay_notification.setVisibility(View.VISIBLE);
					}
					
				}
			});
			
			  
			break;
		default:
			break;
		}

	}
	
	private void home(){
		// PARENT_HOME is a shared flag: true only while the home panel is the one shown.
		PARENT_HOME=true;
		rel_body.setVisibility(View.VISIBLE);
		rel_store.setVisibility(View.GONE);
		lay_notification.setVisibility(View.GONE);
	}
	
	/**
	 * Resets the store filters: the year tag becomes "null", MY_PACKAGE becomes false and the exam
	 * pattern becomes "-1" (All). It then shows the store and loads rows through getPackageList,
	 * keeping the current GRADEID.
	 */
	private void store() {
			PARENT_HOME = false; 
			spYear.setTag("null");
			spYear.setText("Year");
			Constants.MY_PACKAGE=false; 
			spExampattern.setText("All"); 
			EXAMPATTERNID = "-1"; 
			
			mPullRefreshScrollView.setVisibility(View.VISIBLE); 
			tblPackage_store.setVisibility(View.VISIBLE);
			rel_body.setVisibility(View.GONE);
			rel_store.setVisibility(View.VISIBLE);
			lay_notification.setVisibility(View.GONE);
			
			getPackageList(GRADEID, EXAMPATTERNID);
		
	}
	
	/**
	 * Opens the notification panel at full width, refreshes today's badge count and checks the
	 * third segment.
	 */
	private void notification() {
		PARENT_HOME = false;
		dialogPerentRequestMaximize();
		showNewNotifications();
		rel_body.setVisibility(View.GONE);
		rel_store.setVisibility(View.GONE);
		lay_notification.setVisibility(View.VISIBLE);
		 ((RadioButton)segmented_buttons.getChildAt(2)).setChecked(true);
	}
	

	/**
	 * Redraws the store from the local database without any network call. GetDataTask uses it
	 * after a scroll refresh. Removing an entry and inserting it back at the same index leaves the
	 * list in the order DB_CONNECTOR returned. Moving the student's own patterns to the front
	 * happens in fillTable.
	 */
	public void PackageStoreUI() { 
		try { 
			ArrayList<Exam_Pattern> arrlstExamPattern = DB_CONNECTOR.getExamPattern("true",EXAMPATTERNID); int size = arrlstExamPattern.size();
			String exampatternId = DB_CONNECTOR.getExamPatternFromStudenttbl(STUDENTID);
			if(exampatternId!=null && !exampatternId.equals("")){ 
				String[] arrExamPattern = exampatternId.split(",");
				for (int i = 0; i < arrExamPattern.length; i++) {
					String epid = arrExamPattern[i];
					// The student's pattern field arrives bracketed and quoted, for example
					// ["3","5"]. Stripping the brackets and quotes leaves the bare ids for
					// comparison.
					if (epid.contains("[")) { 
						epid = epid.replace("[", ""); 
					}
					if (epid.contains("\"")){
						epid = epid.replace("\"", "");
					}
					if (epid.contains("]")){
						epid = epid.replace("]", "");
					}
					for (int j = 0; j < size; j++) {
						Exam_Pattern objExam_Pattern = arrlstExamPattern.get(j);
						if (objExam_Pattern.getExam_Pattern_id().equals(epid)) { 
							arrlstExamPattern.remove(j);
							arrlstExamPattern.add(j, objExam_Pattern); 
							break; 
							}
						} 
					} 
				}
			fillTable(arrlstExamPattern, GRADEID); 
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Exception in PackageStoreUI PackageStoreUI  ", "" + e);
			}
	}
		
		/**
		 * Runs on GetDataTask's worker thread. It drops the patterns already stored for this
		 * relevance and joins up to three remaining ids with "|", for example "4|9|11". After a
		 * successful parse, it records a sync row for each id so that fillTable finds cached
		 * packages for them.
		 */
		public void getLoadExampatterns() {
			// The relevance filter is the integer tag on tvRelevance. A missing or non-numeric tag
			// throws here, outside the try.
			int relevance = Integer.parseInt(tvRelevance.getTag().toString());
			String str_load_exam_ptrn = "";
			int addedCount = 0;
			ArrayList<String> stud_exam_pattrn = DB_CONNECTOR
					.getAllExamPatternAlreadyInDatabase(relevance);
			ArrayList<Exam_Pattern> arrlstExamPattern = DB_CONNECTOR
					.getExampatterns();
			int size = arrlstExamPattern.size();
			for (int i = size - 1; i >= 0; i--) {
				for (int k = 0; k < stud_exam_pattrn.size(); k++) {
					if (arrlstExamPattern.get(i).getExam_Pattern_id()
							.equals(stud_exam_pattrn.get(k))) {
						arrlstExamPattern.remove(i);
						break;
					}
				}
			}
			for (int i = 0; i < arrlstExamPattern.size(); i++) {
				if (addedCount == 0) {
					str_load_exam_ptrn = arrlstExamPattern.get(i)
							.getExam_Pattern_id();
				} else {
					str_load_exam_ptrn += "|"
							+ arrlstExamPattern.get(i).getExam_Pattern_id();
				}

				addedCount++;
				// load at most three exam patterns per refresh
				if (addedCount == 3)
					break;
			}
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String currentDateandTime = sdf.format(new Date());
				InputStream response;
				// Parent mode sends no student id, and any other mode sends STUDENTID.
				if (Constants.UserMode.equalsIgnoreCase("Parent")) {
					response = service.getPackageListNew(
							Constants.GRADEID, str_load_exam_ptrn, "null",
							pageNo, recordNo, spYear.getTag().toString(), null,
							null, 0, 0, topRated, topDownloaded, null, "0.0", 0);
				} else {
					response = service
							.getPackageListNew(Constants.GRADEID,
									str_load_exam_ptrn, "null", pageNo,
									recordNo, spYear.getTag().toString(), null,
									null, 0, 0, topRated, topDownloaded,
									Constants.STUDENTID, "0.0", 0);
				}

				boolean isCompletedParsing = parser
						.packgesListParsingNew(response);
				if (isCompletedParsing) {
					String[] exm_ptn_to_show = str_load_exam_ptrn.split("\\|");
					for (int i = 0; i < exm_ptn_to_show.length; i++) {
						Constants.DB_CONNECTOR.insertPackageSyncStatus(
								exm_ptn_to_show[i], Constants.GRADEID, spYear
										.getTag().toString(), "null", "null",
								"null", 0, currentDateandTime, 1, 0,
								STUDENTID, relevance, "0");
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}


		// --------------------------Table fill Start
		// here------------------------------

		private void fillTable(ArrayList<Exam_Pattern> arrlstExampattern,String gradeId) {
			// Exports the database file before every store redraw.
			DataBaseBackup.exportDatabse("iCompeteDataBase.sqlite", context);

			int size = arrlstExampattern.size();
			String[] stud_exam_pattrn = getStudentExamPatternsList();
			Log.v("String of exam pattern", "" + stud_exam_pattrn);
			// move the student's own exam patterns to the front
			for (int i = 0; i < size; i++) {
				for (int j = 0; stud_exam_pattrn != null && j < stud_exam_pattrn.length; j++) {
					if (arrlstExampattern.get(i).getExam_Pattern_id()
							.equals(stud_exam_pattrn[j])) {
						Exam_Pattern obj = arrlstExampattern.get(i);
						arrlstExampattern.remove(i);
						arrlstExampattern.add(0, obj);
					}
				}
			}

			tblPackage_store.removeAllViews();

			boolean isFirstRow = false;

			// A pattern becomes a row only when it has a sync record and cached packages. At most
			// "15" packages are read per pattern.
			for (int i = 0; i < size; i++) {
				Exam_Pattern objEP = arrlstExampattern.get(i);

				RelativeLayout retval = (RelativeLayout) inflater.inflate(
						R.layout.list_row, null);
					
				LinearLayout lin_body = (LinearLayout) retval.findViewById(R.id.lin_body);
				TableRow tableRow = (TableRow) retval.findViewById(R.id.tablerow);
				 
				
				int[] colors=new int[2];
				colors[0]=LIGHT_GRAY_MYPACKAGE;
				colors[1]=LIGHT_GRAY_MYPACKAGE_DARK;
				
				GradientDrawable background = (GradientDrawable) lin_body.getBackground();
				
				GradientDrawable temp = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
				tableRow.setPadding(16, 0, 0, 0);
							temp.setSize(1500, 220);
							GradientDrawable gd = temp;
							tableRow.setBackgroundDrawable(gd);
				
				TextView patternTextview = (TextView) retval.findViewById(R.id.patternName);
				patternTextview.setTypeface(ROBOTO_REGULAR);
				TextView tv_seeall =  (TextView) retval.findViewById(R.id.tv_seeall);
				tv_seeall.setTypeface(ROBOTO_REGULAR);
				tv_seeall.setTag(objEP.getExam_Pattern_id()+ "#"+ objEP.getWebUrl());
				
				patternTextview.setTextColor(Color.BLACK);
				View view = retval.findViewById(R.id.view);
				// Once one row has been added, later rows hide their view element, so only the
				// first row keeps it.
				if (isFirstRow) {
					view.setVisibility(View.GONE);
				}

				String examPatternName = objEP.getExam_Pattern_name();
				patternTextview.setText(examPatternName);
				patternTextview.setTag(objEP.getWebUrl());
				patternTextview.setOnClickListener(this);
				tv_seeall.setOnClickListener(this);

				ArrayList<com.ixritix.collection.Package> arrlstPackage = null;
				int count = 0;
				if (DB_CONNECTOR.getLastCallDateTime(objEP.getExam_Pattern_id(),
						gradeId,
						spYear.getTag().toString(), "null",
						"null", "null", 0, 1, 0, STUDENTID, topRated) != null) {
					arrlstPackage = DB_CONNECTOR
							.getPackageByGradeIdAndExamPAtternId(
									objEP.getExam_Pattern_id(), 
									gradeId,
									spYear.getTag().toString(), isCustom,
									isSample, "15", STUDENTID, topRated);
					count = arrlstPackage.size();
				}

				for (int j = 0; j < count; j++) {
					com.ixritix.collection.Package objPackage = arrlstPackage.get(j);
					RelativeLayout vi = (RelativeLayout) inflater.inflate(R.layout.adapter_package_store, null);
					RelativeLayout layout = (RelativeLayout) vi.findViewById(R.id.relativelayout);
					TextView tvpackageCode = (TextView) vi.findViewById(R.id.tv_packagecode);
					tvpackageCode.setTypeface(TYPEFACE_NEUE_BOLD);
					TextView tvSubscriberName = (TextView) vi.findViewById(R.id.tv_subscribername);
					tvSubscriberName.setTypeface(TYPEFACE_NEUE);
					TextView tvprice = (TextView) vi.findViewById(R.id.tv_price);
					tvprice.setTypeface(TYPEFACE_NEUE);
					ImageView ivpackageimg = (ImageView) vi.findViewById(R.id.iv_packageimg);
					Button button = (Button) vi.findViewById(R.id.img_ada_pack_str_cash);
					
					tvpackageCode.setText(objPackage.getPackageCode());
					tvSubscriberName.setText(objPackage.getCompanyName());

					if (objPackage.getPrice().equalsIgnoreCase("0")) {
						tvprice.setText("Free");
					} else {

						// decimal calculate
						try {
							double d = Double.parseDouble(objPackage.getPrice());
							Log.e("the deciaml value is   ","decimal 2  " + String.format("%.2f",d));

							tvprice.setText(String.format("%.0f", d) + " "+ "Credits");

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					// A downloaded package uses its local image at PACKAGE_PATH + id + "/" + the
					// last URL segment. For package 42 with an image URL ending in "/p.png", the
					// path is PACKAGE_PATH + "42/p.png". An image that cannot be loaded falls back
					// to the default.
					if (DB_CONNECTOR.getIsPackageDownloaded(Constants.STUDENTID,objPackage.getPackageId())) {
						try {
							
							Log.e("Log for if","Image1");
							String[] arr = objPackage.getPackageImage().split("/");

							String imagePath = Constants.PACKAGE_PATH
									+ objPackage.getPackageId() + "/";

							Drawable drawable = Drawable
									.createFromPath(imagePath
											+ arr[arr.length - 1]);
							
							if (drawable != null) {
								ivpackageimg.setImageDrawable(drawable);
							} else {
								ivpackageimg.setImageResource(R.drawable.defaultpackage);
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						imgLoader.DisplayImage(objPackage.getPackageImage(),R.drawable.defaultpackage, ivpackageimg);
					}
					// context is this activity, so tile clicks reach onClick and its Package tag.
					vi.setOnClickListener((View.OnClickListener) context);
					tableRow.addView(vi);
					objPackage.setExamPatternName(examPatternName);
					objPackage.setGradeName(spGrade.getText().toString());
					vi.setTag(objPackage);
				}

				if (count > 0) {
					tblPackage_store.addView(retval);
					isFirstRow = true;
				}

			}
		}

		// ---------------------Table fill finished
		// here-------------------------

		private void getPackageList(final String gradeId, final String examPatternId) {

			handler = new Handler();
			final CustomizeDialog pDialogStore = new CustomizeDialog(context);
			pDialogStore.setContentView(R.layout.custom_dialog);
			pDialogStore.setCancelable(false);
			pDialogStore.show();
			new Thread(new Runnable() {
				@Override
				public void run() {
					

					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String currentDateandTime = sdf.format(new Date());
					int relevance = Integer.parseInt(tvRelevance.getTag().toString());
					String lastCallDateTime = DB_CONNECTOR.getLastCallDateTime(
							examPatternId, gradeId, spYear.getTag().toString(), "null",
							"null", "null", 0, 1, 0, Constants.STUDENTID,relevance);
					if (lastCallDateTime != null) {
						// Sync older data
						long diffMinutes = differenceBWDate(currentDateandTime,lastCallDateTime);
						Log.v("Difference time", "last Time" + diffMinutes);
						// For example, a record written at 10:00:00 and a check at 10:20:30 differ
						// by 20 minutes, so a refresh runs. A check at 10:15:59 gives 15, which
						// does not.
						if (diffMinutes > 15) {
							try {
								InputStream response;
								if (Constants.UserMode.equalsIgnoreCase("Parent")) {
									response = service.getPackageListNew(
											gradeId, examPatternId, "null", pageNo,
											recordNo, spYear.getTag().toString(),
											null, null, 0, 0, topRated,
											topDownloaded, null, "0.0", 0);
								} else {
									response = service
											.getPackageListNew(gradeId,
													examPatternId, "null", pageNo,
													recordNo, spYear.getTag().toString(),
													null, null, 0, 0, topRated,
													topDownloaded, STUDENTID,
													"0.0", 0);
								}

								boolean isCompletedParsing = parser
										.packgesListParsingNew(response);
								if (isCompletedParsing) {
									Constants.DB_CONNECTOR.insertPackageSyncStatus(
											examPatternId, gradeId, spYear
													.getTag().toString(), "null",
											"null", "null", 0,
											currentDateandTime, 1, 0,
											STUDENTID, relevance, "0");
								}

							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					} else {
						if (CheckNetwork.HaveNetworkConnection(context)) {
							if ((examPatternId.equalsIgnoreCase("-1") && DB_CONNECTOR
									.getAllExamPatternAlreadyInDatabase(relevance).size() == 0)
									|| !examPatternId.equals("-1")) {
								InputStream response;
								if (Constants.UserMode.equalsIgnoreCase("Parent")) {
									response = service.getPackageListNew(
											gradeId, examPatternId, "null", pageNo,
											recordNo, spYear.getTag().toString(), null, null, 0, 0, topRated,
											topDownloaded, null, "0.0", 0);
								} else {
									response = service
											.getPackageListNew(gradeId,
													examPatternId, "null", pageNo,
													recordNo, spYear.getTag().toString(), null, null, 0, 0, topRated,
													topDownloaded, STUDENTID, "0.0", 0);
								}

								boolean isCompletedParsing = false;
								try {
									isCompletedParsing = parser
											.packgesListParsingNew(response);
								} catch (Exception e) {
									e.printStackTrace();
								}
								if (isCompletedParsing) {
									// When All was requested, a sync row is written for each id in
									// EXAMPATTERNIDs_WHEN_MINUS_ONE (split on "|"), not for "-1".
									if (examPatternId.equals("-1")) {
										String[] exm_ptn_to_show = Constants.EXAMPATTERNIDs_WHEN_MINUS_ONE
												.split("\\|");
										for (int i = 0; i < exm_ptn_to_show.length; i++) {
											Constants.DB_CONNECTOR
													.insertPackageSyncStatus(
															exm_ptn_to_show[i],
															gradeId, spYear.getTag()
																	.toString(),
															"null", "null", "null", 0,
															currentDateandTime, 1, 0,STUDENTID,
															relevance, "0");
										}
									} else {
										Constants.DB_CONNECTOR.insertPackageSyncStatus(
												examPatternId, gradeId, spYear
														.getTag().toString(), "null",
												"null", "null", 0,
												currentDateandTime, 1, 0,
												STUDENTID, relevance, "0");
									}

								}
								
								
							}
						}
					}

					handler.post(new Runnable() {

						@Override
						public void run() {

							try {

								// Reads the global EXAMPATTERNID rather than the examPatternId
								// parameter, so the rows follow the current selection.
								ArrayList<Exam_Pattern> arrlstExamPattern = DB_CONNECTOR
										.getExamPattern("true", EXAMPATTERNID);
								int size = arrlstExamPattern.size();
								String exampatternId = DB_CONNECTOR.getExamPatternFromStudenttbl(STUDENTID);
								if (exampatternId != null && !exampatternId.equals("")) {
									String[] arrExamPattern = exampatternId.split(",");
									for (int i = 0; i < arrExamPattern.length; i++) {
										String epid = arrExamPattern[i];
										if (epid.contains("[")) {
											epid = epid.replace("[", "");
										}
										if (epid.contains("\"")) {
											epid = epid.replace("\"", "");
										}
										if (epid.contains("]")) {
											epid = epid.replace("]", "");
										}
										for (int j = 0; j < size; j++) {
											Exam_Pattern objExam_Pattern = arrlstExamPattern
													.get(j);
											if (objExam_Pattern
													.getExam_Pattern_id()
													.equals(epid)) {
												arrlstExamPattern.remove(j);
												arrlstExamPattern.add(j,
														objExam_Pattern);
												break;
											}
										}
									}
								}
								fillTable(arrlstExamPattern, gradeId);
								pDialogStore.dismiss();

							} catch (Exception e) {
								e.printStackTrace();
								pDialogStore.dismiss();
								Log.e("Exception in getPackageList handler  ", ""+ e);
							}
						}
					});

				}
			}).start();

		}

		/**
		 * Returns whole minutes between two "yyyy-MM-dd HH:mm:ss" strings. Any parse failure is
		 * swallowed and returns 0, so getPackageList treats the data as fresh.
		 */
		private long differenceBWDate(String currentDateandTime,
				String lastCallDateTime) {
			long diffMinutes = 0;
			try {
				Calendar cal1 = Calendar.getInstance();
				Calendar cal2 = Calendar.getInstance();
				cal1.setTime(makeDate(lastCallDateTime));
				cal2.setTime(makeDate(currentDateandTime));
				long milis1 = cal1.getTimeInMillis();
				long milis2 = cal2.getTimeInMillis();
				long diff = milis2 - milis1;
				diffMinutes = diff / (60 * 1000);

			} catch (Exception e) {

			}
			return diffMinutes;
		}

		public Date makeDate(String dateString) throws Exception {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = formatter.parse(dateString);
			return date;
		}

		/**
		 * Removes the first and last characters and the quotes, then splits on commas: ["3","5"]
		 * becomes {"3","5"}. An empty or null field returns null. A one-character field throws on
		 * the second delete, because the buffer is already empty.
		 */
		private String[] getStudentExamPatternsList() {
			String strExamPattrenID = DB_CONNECTOR.getExamPatternFromStudenttbl(Constants.STUDENTID);
			String[] student_exam_ptrn = null;
			if (strExamPattrenID != null && !strExamPattrenID.equals("")) {
				StringBuilder strBulid = new StringBuilder();
				strBulid.append(strExamPattrenID);
				strBulid.deleteCharAt(0);
				strBulid.deleteCharAt(strBulid.length() - 1);
				student_exam_ptrn = strBulid.toString().replace("\"", "").split(",");
			}
			return student_exam_ptrn;
		}

		static final int MENU_SET_MODE = 0;

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {

			// The single menu item toggles the grid's pull mode between BOTH and PULL_FROM_START.
			// onPrepareOptionsMenu keeps its title in step with the current mode.
			menu.add(
					Menu.NONE,
					MENU_SET_MODE,
					0,
					mPullRefreshGridView.getMode() == PullToRefreshBase.Mode.BOTH ? "Change to MODE_PULL_DOWN"
							: "Change to MODE_PULL_BOTH");
			return super.onCreateOptionsMenu(menu);
		}

		@Override
		public boolean onPrepareOptionsMenu(Menu menu) {

			MenuItem setModeItem = menu.findItem(MENU_SET_MODE);
			setModeItem.setTitle(mPullRefreshGridView.getMode() == PullToRefreshBase.Mode.BOTH ? "Change to MODE_PULL_FROM_START"
							: "Change to MODE_PULL_BOTH");

			return super.onPrepareOptionsMenu(menu);
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			switch (item.getItemId()) {

			case MENU_SET_MODE:
				mPullRefreshGridView.setMode(mPullRefreshGridView.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START
								: PullToRefreshBase.Mode.BOTH);
				break;
			}
			return super.onOptionsItemSelected(item);
		}

		/**
		 * The search branch appends the next page to arrlstPackage. The other branch loads up to
		 * three more exam patterns into the database. onPostExecute then updates the grid or
		 * redraws the store and ends the refresh spinner.
		 */
		public class GetDataTask extends AsyncTask<Void, Void, String[]> {

			@Override
			protected String[] doInBackground(Void... params) {

				try {
					if (isSearchSelected) {

						Parser parser = new Parser(context);

						info_search = searching_content_field.getText().toString();

						count += 15;

						// The page number advances before the request, so the first pull after
						// page 1 asks for page 2. A failed request still consumes the page,
						// because the catch is empty.
						searchPageNo++;
						String response = service.getSearchPackageList(info_search,
								catagories_ids[position_catagory], searchPageNo);

						arrlstPackage.addAll(parser.GetSearchPackageListParser(response));

					} else {
						getLoadExampatterns();

					}

				} catch (Exception e) {

				}

				return mStrings;
			}

			@Override
			protected void onPostExecute(String[] result) {
				try {
					if (isSearchSelected) {

						if (arrlstPackage != null) {
							gridAdapter.notifyDataSetChanged();

						}

						// Call onRefreshComplete when the list has been
						// refreshed.
						mPullRefreshGridView.onRefreshComplete();
					} else {
						// Rebuilds every store row from the database, so patterns loaded by
						// getLoadExampatterns show up.
						PackageStoreUI();
						mPullRefreshScrollView.onRefreshComplete();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				super.onPostExecute(result);
			}
		}

		/**
		 * Lays out the packages seven per TableRow, with the number of rows set to count + 1. With
		 * 24 or fewer packages, count stays 4, giving five rows. With 30 packages, count is 30 / 7
		 * = 4, so five rows again. With 50 packages, count is 7, giving eight rows. Rows past the
		 * data are still added empty.
		 */
		private void fillPackageinTable( String gradeId,
				String isCustom) {

			ArrayList<String> packageIds_ = DB_CONNECTOR.getPackageIdsFromStudentPackageNotDownloaded(STUDENTID);
			ArrayList<com.ixritix.collection.Package> arrlstPackage = DB_CONNECTOR
					.getPurchasePackagebySelection(Constants.EXAMPATTERNID, gradeId,
							spYear.getTag().toString(), STUDENTID, isCustom);

			tblPackage_store.removeAllViews();
			int rowCount = arrlstPackage.size(), packageCount, startlimit, count = 4;

			if (rowCount > 24) {
				count = rowCount / 7;
			}

			for (int i = 0; i < count + 1; i++) {
				TableRow row = new TableRow(this);
				int[] colors = { Constants.LIGHT_GRAY_MYPACKAGE, Constants.LIGHT_GRAY_MYPACKAGE_DARK };
				GradientDrawable background = (GradientDrawable) row
						.getBackground();
				GradientDrawable temp = new GradientDrawable(
						GradientDrawable.Orientation.TOP_BOTTOM, colors);
				int height = 250;
				int width = 300;
				if (DEVICE_FIVE_INCH) {
					height += 75;
					width += 0;
				} else {
					height += 75;
					width += 0;
				}
				temp.setSize(width, height);
				GradientDrawable gd = temp;
				row.setBackgroundDrawable(gd);
				if (Constants.DEVICE_FIVE_INCH) {
					row.setPadding(0, 20, 0, 0);
				} else {
					row.setPadding(0, 28, 0, 0);
				}
				startlimit = i * 7;
				for (packageCount = startlimit; packageCount < (startlimit + 7)
						&& packageCount < rowCount; packageCount++) {
					try {
						final com.ixritix.collection.Package objPackage = arrlstPackage.get(packageCount);
						final RelativeLayout packageRowItem = (RelativeLayout) inflater
								.inflate(R.layout.row_package, null);

				
						packageRowItem.setOnClickListener(this);
						TextView tv_packagecode_my = (TextView) packageRowItem.findViewById(R.id.tv_packagecode_my);
						TextView tv_subscribername_my = (TextView) packageRowItem.findViewById(R.id.tv_subscribername_my);
						TextView tv_price_my = (TextView) packageRowItem.findViewById(R.id.tv_price_my);
						tv_packagecode_my.setText(objPackage.getPackageCode());
						tv_subscribername_my.setText(objPackage.getCompanyName());

						if (objPackage.getPrice().equalsIgnoreCase("0")) {
							tv_price_my.setText("Free");
						} else {
							// decimal calculate
							try {
								double d = Double.parseDouble(objPackage.getPrice());
								Log.e("the deciaml value is   ", "decimal 3 "+ String.format("%.2f", d));
								tv_price_my.setText(String.format("%.2f", d));
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

						TextView tvPackName = (TextView) packageRowItem.findViewById(R.id.tv_package_name);
						tvPackName.setTypeface(TYPEFACE_NEUE_BOLD);
						ImageView ivPackageImg = (ImageView) packageRowItem.findViewById(R.id.iv_packageimg);
						final ImageView img_transparent = (ImageView) packageRowItem.findViewById(R.id.iv_trans_parent);
						Button button = (Button) packageRowItem.findViewById(R.id.btnsamplepackage);
						
						final ImageView btnDownload = (ImageView) packageRowItem.findViewById(R.id.btn_rw_pck_download);
						btnDownload.setTag(objPackage);
						btnDownload.setOnClickListener(this);
						// A package that is not downloaded shows the download button and overlay,
						// and its tile cannot be clicked.
						if (packageIds_.contains(objPackage.getPackageId())) {
							btnDownload.setVisibility(View.VISIBLE);
							img_transparent.setVisibility(View.VISIBLE);
							packageRowItem.setClickable(false);
						} else {
							btnDownload.setVisibility(View.GONE);
							img_transparent.setVisibility(View.GONE);
							packageRowItem.setClickable(true);
						}
						final NumberProgressBar pbgr = (NumberProgressBar) packageRowItem.findViewById(R.id.numberbar1);
						try{
							// While a download is in progress, the tile shows the stored progress
							// value. A runnable checks the value again after 1 s and then every
							// 100 ms. Once the value passes 99, the overlay goes, the tile becomes
							// clickable and the entry is removed, which ends the polling.
							if(DOWNLOAD_LIST.containsKey(objPackage.getPackageId())){
								btnDownload.setVisibility(View.GONE);
								pbgr.setVisibility(View.VISIBLE);
								img_transparent.setVisibility(View.VISIBLE);
								packageRowItem.setClickable(false);
								pbgr.setProgress(DOWNLOAD_LIST.get(objPackage.getPackageId()));
							   
								try {
									final Runnable refershDownloadRunn = new Runnable() {
										
										@Override
										public void run() {
											try {
											btnDownload.setVisibility(View.GONE);
											if(pbgr!=null){
												// If the entry disappears elsewhere, unboxing the
												// null value throws into the catch and the polling
												// stops.
												if (DOWNLOAD_LIST.get(objPackage.getPackageId()) > 99 ) {
													pbgr.setVisibility(View.GONE);
													img_transparent.setVisibility(View.GONE);
													packageRowItem.setClickable(true);
													DOWNLOAD_LIST.remove(objPackage.getPackageId()); 
												} else { 
													pbgr.setVisibility(View.VISIBLE);
													img_transparent.setVisibility(View.VISIBLE);
													packageRowItem.setClickable(false);
													pbgr.setProgress(DOWNLOAD_LIST.get(objPackage.getPackageId()));
													handlerDownload.postDelayed(this, 100);
												}
											}
											} 
											catch (Exception e) {
												e.printStackTrace(); 
												}
										}
									};
									handlerDownload.postDelayed(refershDownloadRunn, 1000);
									
									
								} catch (Exception e) {
									e.printStackTrace();
								}
								

							}
						}
						catch(Exception e){
							e.printStackTrace();
							Log.e("Exception in filltable my package when downloading list is null ", ""+e);
						}
						
						
						

						String isView = DB_CONNECTOR.IsStudentPackageView(
								STUDENTID, objPackage.getPackageId());
						isDownloaded = DB_CONNECTOR.getIsPackageDownloaded(
								Constants.STUDENTID, objPackage.getPackageId());
						if (isDownloaded) {
							
							if (DB_CONNECTOR.isSamplePackage(objPackage.getPackageId())) {
								tv_price_my.setText("Sample");
							}
							try {
								
								String[] arr = objPackage.getPackageImage()
										.split("/");
								String imagePath = Constants.PACKAGE_PATH
										+ objPackage.getPackageId() + "/";
								File imgFile = new File(imagePath
										+ arr[arr.length - 1]);
								if (imgFile.exists()) {
									Bitmap myBitmap = BitmapFactory
											.decodeFile(imgFile
													.getAbsolutePath());
									if (myBitmap != null) {
										ivPackageImg.setImageBitmap(myBitmap);
									}else{
										ivPackageImg.setImageResource(R.drawable.defaultpackage);
									}
								}else{
									 
								 imgLoader.DisplayImage(objPackage.getPackageImage(),R.drawable.defaultpackage,ivPackageImg);
								}

							} catch (Exception e) {
								e.printStackTrace();
							}

						}

						// A package not yet viewed ("0") shows the new label and overrides any
						// download state set above, leaving the tile clickable.
						if (isView.equalsIgnoreCase("0")) {
							TextView ivNewPackage = (TextView) packageRowItem
									.findViewById(R.id.iv_new);
							ivNewPackage.setVisibility(View.VISIBLE);
							btnDownload.setVisibility(View.GONE);
							pbgr.setVisibility(View.GONE);
							img_transparent.setVisibility(View.GONE);
							packageRowItem.setClickable(true);
						} else {
							TextView ivNewPackage = (TextView) packageRowItem
									.findViewById(R.id.iv_new);
							ivNewPackage.setVisibility(View.GONE);

						}
						tvPackName.setText(objPackage.getPackageCode());

						// The first of the seven tiles in a row gets extra left padding, the
						// seventh also gets right padding, and the others get the standard left
						// gap.
						if (packageCount == startlimit) {
							if (Constants.DEVICE_FIVE_INCH) {
								packageRowItem.setPadding(30, 0, 0, 0);
							} else {
								packageRowItem.setPadding(42, 0, 0, 0);
							}
						} else if (packageCount == startlimit + 6) {
							if (Constants.DEVICE_FIVE_INCH) {
								packageRowItem.setPadding(20, 0, 12, 0);
							} else {
								packageRowItem.setPadding(24, 0, 20, 0);
							}

						} else {
							if (Constants.DEVICE_FIVE_INCH) {
								packageRowItem.setPadding(20, 0, 0, 0); 
							} else {
								packageRowItem.setPadding(24, 0, 0, 0); 
							}
						}

						gradeName = DB_CONNECTOR.getGradeName(objPackage.getGradeId());
						examPatternName = DB_CONNECTOR.getExamPatternName(objPackage.getExamPatternId());

						objPackage.setGradeName(gradeName);
						objPackage.setExamPatternName(examPatternName);
						// The tile's Package is tagged as downloaded, with grade and pattern
						// names, for the click handler.
						objPackage.setIsDownload(1);
						packageRowItem.setTag(objPackage);

						row.addView(packageRowItem);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				tblPackage_store.addView(row);
			} 
		}

		/**
		 * Builds the search category popup from catagories, using the ids "0" to "7". The popup
		 * position is what indexes catagories and catagories_ids.
		 */
		private void fillCatagories() {
			ArrayList<String> values = new ArrayList<String>();
			ArrayList<String> Ids = new ArrayList<String>();

			for (String str : catagories) {
				values.add(str);
			}
			for (String str : catagoriesTag) {
				Ids.add(str);
			}
			listviewPopupWindowProvider = new ListviewPopupParent(this,
					R.layout.grade_popup_layout, values, Ids, "Select catagory");

		}

		/**
		 * Filters passed to the store's cached-package query in fillTable.
		 */
		private String isCustom = "0";
		private String isSample = "false";
		public static RelativeLayout rel_blur;
		String[] catagories = { "All", "Subject", "Exam pattern",
				"Provider", "Topic", "Sub topic", "Test", "Package" };
		private String[] catagoriesTag = { "0", "1", "2", "3", "4", "5", "6",
				"7" };

		private String[] relevanceValue = { "All", "Top Rated", "Top Downloaded" };

		private String[] relevanceTag = { "0", "1", "2" };

		/**
		 * Passed with every store request and sync query. Nothing in this class changes them from
		 * 0.
		 */
		int topRated = 0;
		int topDownloaded = 0;

		private String[] packageValue = { "Package", "Custom" };

		private String[] packageTag = { "0", "1" };

		int packagelist = 0;
		int customlist = 0;

		boolean isSearchSelected = false;

		boolean buy_credit = true;

		public static Button btnCreditPoints;

}

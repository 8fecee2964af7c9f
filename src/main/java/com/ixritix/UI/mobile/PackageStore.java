/*
 * Runs the package store screen. On start it loads packages for the chosen exam pattern, grade,
 * year and relevance on a worker thread. It calls the web service only when the cached copy in
 * Constants.DB_CONNECTOR is missing or more than 15 minutes old, then builds one table row per
 * exam pattern on the UI thread. Pulling the scroll view fetches up to three more exam patterns;
 * the search layout pages results into a grid. Selection is shared with other screens through
 * static Constants fields such as EXAMPATTERNID and GRADEID, and parents can also load their
 * children and assign them credit points.
 */
package com.ixritix.UI.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.i.compete.testUI.PerformanceGraph;
import com.i.compete.testUI.RevisionList;
import com.i.compete.testUI.TestInstructionsActivity;
import com.ixritix.adapter.AdapterAssignCreditPoint;
import com.ixritix.adapter.GridPackageAdapter;
import com.ixritix.collection.Exam_Pattern;
import com.ixritix.collection.Grade;
import com.ixritix.collection.Student;
import com.ixritix.collection.Year;
import com.ixritix.comman.CheckNetwork;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.customview.ListViewPopupWindow;
import com.ixritix.customview.PopupCreditPoint;
import com.ixritix.customview.PopupMore;
import com.ixritix.customview.PopupRelevance;
import com.ixritix.customview.PopupRewardPoint;
import com.ixritix.customview.RewardPointDialog;
import com.ixritix.parent.UI.ParentHome;
import com.ixritix.parent.UI.UpdateParent;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;
import com.image.cache.ImageLoader;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;

/**
 * One activity acts as listener for its own buttons, for popup lists (onItemClick), popup windows
 * (onDismiss()), dialogs (onDismiss(DialogInterface)) and the credit-point edit boxes
 * (onFocusChange); each callback tells its sources apart by view id or tag.
 */
@SuppressLint("SimpleDateFormat")
public class PackageStore extends ParentActivity implements
		PopupWindow.OnDismissListener, View.OnClickListener, AdapterView.OnItemClickListener,
		DialogInterface.OnDismissListener, View.OnFocusChangeListener {
	/**
	 * pageNo and recordNo go unchanged into every getPackageListNew call as the page and record
	 * count; nothing in this class changes them.
	 */
	int pageNo = 1;
	int recordNo = 10;
	/**
	 * Page counter for search results only: getPackagesList resets it to 1 and GetDataTask
	 * increments it before each extra request, so the first pull asks for page 2.
	 */
	private int searchPageNo = 1;
	
	/**
	 * Category popup for the search layout; only fillCatagories builds it, and that runs on each
	 * search-button click, so the category button depends on that click having come first.
	 */
	private ListViewPopupWindow listviewPopupWindowProvider;
	private PopupRelevance listviewPopupWindowRelevance;
	private WebService service;
	Parser parser;
	private Handler handler;
	private LayoutInflater inflater_store;
	private TableLayout tblPackage_store;
	private ListViewPopupWindow listviewPopupWindowGrade;
	private ListViewPopupWindow listviewPopupWindowExamPattern;
	private ListViewPopupWindow listviewPopupWindowYear;
	Context context;
	static final int MENU_SET_MODE = 0;
	private ProgressDialog pDialog;
	ParentActivity activity;
	/**
	 * These header buttons are static, so they outlive this instance; clearMemory sets most of
	 * them to null before the activity finishes.
	 */
	public static Button spExampattern_store;
	public static Button spGrade_store;
	public static Button spYear_store;
	public static Button btnMyPackage;
	public static Button btnCreditPoints_store;
	public static Button btn_more;
	public static Button btnPerformance;
	public static Button btnRewardPoint;
	public static Button btn_assign_point_store;
	public static Button imgbtn_search_store;

	TextView badgeCreditPoint_store;
	TextView badgeRewardPoint;

	private Point p;
	int[] location;
	private PopupCreditPoint objPopupCreditPoint;
	private CreditPointDialog objCreditPointDialog;
	private PopupMore objPopupMore;

	private PopupRewardPoint objPopupRewardPoint;
	private RewardPointDialog objRewardPointDialog;
	/**
	 * Package last opened in the detail dialog; onActivityResult reuses it to reopen the dialog
	 * after a purchase result.
	 */
	com.ixritix.collection.Package objPackage;
	private Button tvRelevance;
	/**
	 * relevanceValue and relevanceTag pair by index; the chosen tag is stored on tvRelevance and
	 * parsed as the int relevance passed to every sync-status and package query.
	 */
	private String[] relevanceValue = { "All Packages", "Top Rated",
			"Top Downloaded" };
	private String[] relevanceTag = { "0", "1", "2" };
	/**
	 * Flags of 0 or 1 sent to the service; the relevance branch of onItemClick sets at most one of
	 * them to 1.
	 */
	int topRated = 0;
	int topDownloaded = 0;
	/**
	 * Passed as string filters to getPackageByGradeIdAndExamPAtternId when reading cached
	 * packages.
	 */
	private String isCustom = "0";
	private String isSample = "false";
	private LinearLayout llGrade;
	private GridPackageAdapter gridAdapter;
	private PullToRefreshGridView mPullRefreshGridView;
	private GridView gridAllPackages;

	RelativeLayout rl_pac_cust;
	RelativeLayout rl_search;

	ArrayList<com.ixritix.collection.Package> arrlstPackage;
	/**
	 * Index into catagories and catagories_ids; -1 means nothing chosen yet, and goForSearchAction
	 * turns that into 0 ("All").
	 */
	int position_catagory = -1;
	int records_Count = 0;

	/**
	 * catagories, catagoriesTag and catagories_ids run in parallel by index, e.g. index 2 shows
	 * "Exam pattern", carries tag "2" and sends "pattern" to the search service.
	 */
	String[] catagories = new String[] { "All", "Subject", "Exam pattern",
			"Provider", "Topic", "Sub topic", "Test", "Package" };
	private String[] catagoriesTag = new String[] { "0", "1", "2", "3", "4",
			"5", "6", "7" };
	String catagories_ids[] = new String[] { "all", "subject", "pattern", "ba",
			"topic", "subtopic", "test", "package" };
	TextView total_number_of_records;
	Button searching_content_button;
	EditText searching_content_field;
	Button select_catagory_list;
	String info_search;
	private AdapterAssignCreditPoint adapterAssignCp;
	private ListView liststudent;
	/**
	 * Filled by getChilden on a background thread and handed to clickOnAssignCrediPointButton;
	 * while it is still null the assign button shows nothing.
	 */
	ArrayList<Student> arr_children_info;
	private TextView tvbuymorecreditpoint;
	TextView tvcreditpointleft;
	RelativeLayout ll_year2;

	/**
	 * fillYear preselects the year whose label equals this string.
	 */
	private String currentYear = "2014";

	private PullToRefreshScrollView mPullRefreshScrollView;
	ScrollView mScrollView;
	/**
	 * True while the search layout is shown; the search button toggles it and the grade, year and
	 * exam-pattern buttons reset it to false.
	 */
	boolean layoutsearch = false;
	LinearLayout llpackagestore_bg;
	ImageLoader imgLoader_store;
	int loader = R.drawable.loader;
	/**
	 * Picks the GetDataTask branch: true for a scroll-view pull (load more exam patterns), false
	 * for a grid pull (next search page).
	 */
	boolean is_load_selected = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// MyPackage keeps this screen's header and its handling but not the store
		if (this instanceof MyPackage)
			return;
		setContentView(R.layout.packagestrore);

		// Views must be bound before setValue, because setValue starts getPackageList, and its
		// worker reads the tags of tvRelevance and spYear_store.
		resolvexmlIDs();
		getValueFromIntent();
		setValue();
		setVendourTheme();
		setListener();

		// parent view
		if (Constants.UserMode.equalsIgnoreCase("Parent")) {
			getChilden();
			designPopUpMoreForParent();

			TextView tv_assign = (TextView) findViewById(R.id.tv_assign);
			tv_assign.setTypeface(Constants.TYPEFACE_NEUE_MEDIUM);
		}

		// Pulling the grid either way only loads the next page of the current search.
		mPullRefreshGridView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						is_load_selected = false;
						new GetDataTask().execute();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						is_load_selected = false;
						new GetDataTask().execute();
					}

				});

		// Pulling the package scroll view fetches further exam patterns and then redraws the table
		// through PackageStoreUI.
		mPullRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
						is_load_selected = true;
						new GetDataTask().execute();
					}
				});
	}

	// ============================================================================================
	// setVendourTheme method is used for set background color for the vendoer	
	// ============================================================================================

	private void setVendourTheme()
	{
		View rel_package_store=findViewById(R.id.rel_package_store);
		rel_package_store.setBackgroundColor(Constants.HEADER_COLOR);
	}
	
	/**
	 * Binds every view field and applies typefaces; any method that reads these fields relies on
	 * this having run first.
	 */
	private void resolvexmlIDs() {
		llGrade = (LinearLayout) findViewById(R.id.ll_grade);
		btn_more = (Button) findViewById(R.id.imgbtn_more);
		btn_more.setTypeface(Constants.ROBOTO_MEDIUM);

		btnMyPackage = (Button) findViewById(R.id.btn_mypackage);
		btnMyPackage.setTypeface(Constants.ROBOTO_MEDIUM);

		tblPackage_store = (TableLayout) findViewById(R.id.tbl_package);
		spGrade_store = (Button) findViewById(R.id.sp_grade);
		spGrade_store.setTypeface(Constants.ROBOTO_MEDIUM);

		spYear_store = (Button) findViewById(R.id.sp_year);
		spYear_store.setTypeface(Constants.ROBOTO_MEDIUM);

		spExampattern_store = (Button) findViewById(R.id.sp_exampattern);
		spExampattern_store.setTypeface(Constants.ROBOTO_MEDIUM);
		badgeCreditPoint_store = (TextView) findViewById(R.id.badge_creditpoint);
		badgeRewardPoint = (TextView) findViewById(R.id.badge_rewardpoint);
		btnCreditPoints_store = (Button) findViewById(R.id.imgbtn_creditpoint);
		btnCreditPoints_store.setTypeface(Constants.ROBOTO_MEDIUM);
		
		btnPerformance = (Button) findViewById(R.id.imgbtn_performance);
		btnPerformance.setTypeface(Constants.ROBOTO_MEDIUM);
		
		btnRewardPoint = (Button) findViewById(R.id.imgbtn_rewardpoint);
		btnRewardPoint.setTypeface(Constants.ROBOTO_MEDIUM);
		
		tvRelevance = (Button) findViewById(R.id.tvrelevance);



		btn_assign_point_store = (Button) findViewById(R.id.imgbtn_assign_points);
		imgbtn_search_store = (Button) findViewById(R.id.imgbtn_search);
		imgbtn_search_store.setTypeface(Constants.ROBOTO_MEDIUM);

		rl_pac_cust = (RelativeLayout) findViewById(R.id.rl_pac_cust);
		rl_search = (RelativeLayout) findViewById(R.id.rl_search);
		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scr_pckg);
		mScrollView = mPullRefreshScrollView.getRefreshableView();
		mPullRefreshScrollView.setVisibility(View.VISIBLE);

		rl_pac_cust.setVisibility(View.VISIBLE);

		llpackagestore_bg = (LinearLayout) findViewById(R.id.llpackagestore);

		searching_content_button = (Button) findViewById(R.id.searching_content_button);
		select_catagory_list = (Button) findViewById(R.id.select_catagory_list);
		total_number_of_records = (TextView) findViewById(R.id.total_number_of_records);
		total_number_of_records.setTypeface(Constants.ROBOTO_MEDIUM);
		
		searching_content_field = (EditText) findViewById(R.id.searching_content_field);
		mPullRefreshGridView = (PullToRefreshGridView) findViewById(R.id.all_relavant_package_grid);
		gridAllPackages = mPullRefreshGridView.getRefreshableView();
		imgLoader_store = new ImageLoader(this);

		// The grid shows this text in place of items while its adapter is empty.
		TextView tv = new TextView(this);

		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(18.0f);
		tv.setText("Please Enter the text and select the catagory for searching the packages");
		mPullRefreshGridView.setEmptyView(tv);

		ll_year2 = (RelativeLayout) findViewById(R.id.ll_year2);
		TextView tv_exampattern = (TextView) findViewById(R.id.tv_exampattern);
		tv_exampattern.setTypeface(Constants.ROBOTO_MEDIUM);
		TextView tv_year = (TextView) findViewById(R.id.tv_year);
		tv_year.setTypeface(Constants.ROBOTO_MEDIUM);

		boolean is_tablet = Constants.DEVICE_FIVE_INCH;
	}

	/**
	 * Any extras at all trigger the dialog, showing the "NetworkInfo" string with the title
	 * "Title".
	 */
	void getValueFromIntent() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String networkInfo = bundle.getString("NetworkInfo");
			showDialog("Title", networkInfo);
		}
	}

	/**
	 * Creates the service, parser and main-thread Handler that the workers use, then starts the
	 * first load.
	 */
	private void setValue() {
		activity = this;
		context = this;
		service = new WebService();
		parser = new Parser(context);
		handler = new Handler();
		
		// The store always opens unfiltered: "-1" is the all-exam-patterns id and a null grade
		// means no grade filter, whatever an earlier screen left in these globals.
		Constants.EXAMPATTERNID = "-1";
		Constants.GRADEID = null;
		inflater_store = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		getPackageList(Constants.GRADEID, Constants.EXAMPATTERNID);
	}

	private void setListener() {
		spGrade_store.setOnClickListener(this);
		spYear_store.setOnClickListener(this);
		spExampattern_store.setOnClickListener(this);
		btnMyPackage.setOnClickListener(this);
		btn_more.setOnClickListener(this);
		btnCreditPoints_store.setOnClickListener(this);
		btnPerformance.setOnClickListener(this);
		btnRewardPoint.setOnClickListener(this);
		tvRelevance.setOnClickListener(this);
		btn_assign_point_store.setOnClickListener(this);
		select_catagory_list.setOnClickListener(this);
		searching_content_button.setOnClickListener(this);
		imgbtn_search_store.setOnClickListener(this);

		searching_content_field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				goForSearchAction();
				return false;
			}
		});

	}

	/**
	 * Shows a blocking progress dialog, then on a worker thread decides whether to fetch from the
	 * server, and posts the table rebuild back through handler; the dialog is dismissed in that
	 * posted runnable on both success and failure.
	 */
	private void getPackageList(final String gradeId,
			final String examPatternId) {
		pDialog = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
		pDialog.setMessage("Data load in progress please wait...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// Online, the subscriber's packages are refreshed first through ParentHome before
				// this filter's own sync check.
				if (CheckNetwork.HaveNetworkConnection(context))
					ParentHome.GetPackageBySubscriberAndExamPattern(context);
				// Stamps use the same pattern as makeDate, so differenceBWDate can parse both the
				// current time and the stored last-call time.
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String currentDateandTime = sdf.format(new Date());

				int relevance = Integer.parseInt(tvRelevance.getTag()
						.toString());

				// Stored time of the last successful sync for this exact pattern, grade, year,
				// student and relevance; null means this combination has never been synced.
				String lastCallDateTime = Constants.DB_CONNECTOR
						.getLastCallDateTime(examPatternId, gradeId, spYear_store.getTag().toString(), "null", "null".toString(),
								"null", 0, 1, 0, Constants.STUDENTID, relevance);

				if (lastCallDateTime != null) {
					long diffMinutes = differenceBWDate(currentDateandTime,lastCallDateTime);
					Log.v("Difference time", "last Time" + diffMinutes);

					// Re-fetch only when the cache is older than 15 whole minutes: last call
					// 10:00:00 and now 10:16:30 gives 16, so it fetches; 10:15:59 gives 15, so the
					// cache is used. This branch does not check the network; failures fall into
					// the catch.
					if (diffMinutes > 15) {
						try {
							InputStream response;
							// Parent mode sends a null student id, student mode sends
							// Constants.STUDENTID; every other argument is the same.
							if (Constants.UserMode.equalsIgnoreCase("Parent")) {

								response = service.getPackageListNew(gradeId,
										examPatternId, "null", pageNo, recordNo, spYear_store.getTag()
												.toString(), null, null, 0, 0,
										topRated, topDownloaded, null, "0.0", 0);
							} else {

								response = service.getPackageListNew(gradeId,
										examPatternId, "null", pageNo, recordNo, spYear_store.getTag()
												.toString(), null, null, 0, 0,
										topRated, topDownloaded,
										Constants.STUDENTID, "0.0", 0);
							}



							boolean isCompletedParsing = parser.packgesListParsingNew(response);

							// The sync time is written only after a complete parse, so a failed
							// fetch leaves the old stamp and the next load tries again.
							if (isCompletedParsing) {
								Constants.DB_CONNECTOR.insertPackageSyncStatus(
										examPatternId, gradeId,
										spYear_store.getTag().toString(), "null", "null".toString(), "null", 0,
										currentDateandTime, 1, 0,
										Constants.STUDENTID, relevance, "0");

							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}

					}
				}
				else {

					// Never synced: fetch only when online and either a specific pattern is
					// selected, or "-1" is selected and nothing is stored yet for this relevance.
					// Otherwise the table is built from whatever the database already holds.
					if (CheckNetwork.HaveNetworkConnection(context)
							&& ((examPatternId.equalsIgnoreCase("-1") && Constants.DB_CONNECTOR
									.getAllExamPatternAlreadyInDatabase(
											relevance).size() == 0) || (!examPatternId
									.equals("-1")))) {
						InputStream response;
						if (Constants.UserMode.equalsIgnoreCase("Parent")) {

							response = service.getPackageListNew(gradeId,
									examPatternId, "null", pageNo, recordNo, spYear_store.getTag()
											.toString(), null, null, 0, 0,
									topRated, topDownloaded, null, "0.0", 0);

						} else {
							response = service.getPackageListNew(gradeId,
									examPatternId, "null", pageNo, recordNo, spYear_store.getTag()
											.toString(), null, null, 0, 0,
									topRated, topDownloaded,
									Constants.STUDENTID, "0.0", 0);
						}
						boolean isCompletedParsing = false;
						try {
							isCompletedParsing = parser
									.packgesListParsingNew(response);
						} catch (Exception e) {

							e.printStackTrace();
						}

						if (isCompletedParsing) {

							// For "-1" each '|'-separated id in
							// Constants.EXAMPATTERNIDs_WHEN_MINUS_ONE gets its own sync row, e.g.
							// "3|7" records two rows. The field is then cleared so a later call
							// cannot reuse the ids.
							if (examPatternId.equals("-1")) {

								String[] exm_ptn_to_show = Constants.EXAMPATTERNIDs_WHEN_MINUS_ONE
										.split("\\|");

								for (int i = 0; i < exm_ptn_to_show.length; i++) {

									Constants.DB_CONNECTOR
											.insertPackageSyncStatus(
													exm_ptn_to_show[i], gradeId,
													spYear_store.getTag().toString(),
													"null", "null".toString(), "null", 0,
													currentDateandTime, 1, 0,
													Constants.STUDENTID,
													relevance, "0");
								}

								Constants.EXAMPATTERNIDs_WHEN_MINUS_ONE = null;
							}

							else {

								Constants.DB_CONNECTOR.insertPackageSyncStatus(
										examPatternId, gradeId,
										spYear_store.getTag().toString(), "null", "null".toString(), "null", 0,
										currentDateandTime, 1, 0,
										Constants.STUDENTID, relevance, "0");
							}

						}
					}

				}

				// Views may only be touched on the UI thread, so the rendering is posted through
				// the Handler created in setValue.
				handler.post(new Runnable() {

					@Override
					public void run() {
						try {
							ArrayList<Exam_Pattern> arrlstExamPattern = Constants.DB_CONNECTOR
									.getExamPattern("true",
											Constants.EXAMPATTERNID);
							int size = arrlstExamPattern.size();
							String exampatternId = Constants.DB_CONNECTOR
									.getExamPatternFromStudenttbl(Constants.STUDENTID);
							// The stored value is a bracketed, quoted, comma-separated list:
							// splitting ["3","7"] gives [\"3\" and \"7\"], and stripping brackets
							// and quotes leaves 3 and 7 to compare with each pattern id.
							if (exampatternId != null && !exampatternId.equals("")) {
								String[] arrExamPattern = exampatternId
										.split(",");
								for (int i = 0; i < arrExamPattern.length; i++) {
									String epid=arrExamPattern[i];
									if(epid.contains("["))
										epid=epid.replace("[", "");
									
									if(epid.contains("\""))
										epid=epid.replace("\"", "");
									
									if(epid.contains("]"))
										epid=epid.replace("]", "");
									for (int j = 0; j < size; j++) {
										Exam_Pattern objExam_Pattern = arrlstExamPattern
												.get(j);
										if (objExam_Pattern
												.getExam_Pattern_id().equals(
														epid)) {
											
											arrlstExamPattern.remove(j);
											arrlstExamPattern.add(j,objExam_Pattern);
											break;
										}
									}

								}
							}

							// fillTable moves the student's own patterns to the top before
							// rendering.
							fillTable(arrlstExamPattern, gradeId);
							pDialog.dismiss();

						} catch (Exception e) {
							e.printStackTrace();
							pDialog.dismiss();
							Log.e("Exception in getPackageList handler  ", ""
									+ e);
						}
					}
				});

			}
		});

		thread.start();
	}

	// ===========================================================================================
	// fillTable method is used for fill value for the Table
	// ===========================================================================================
	private void fillTable(ArrayList<Exam_Pattern> arrlstExampattern,
			String gradeId) {
		// Patterns listed for the student in the student table are moved to the front of the list,
		// so their rows come first.
		int size = arrlstExampattern.size();
		String stud_exam_pattrn[] = getStudentExamPatternsList();

		if (stud_exam_pattrn != null) {
			for (int i = 0; i < size; i++) {
				for (int j = 0; j < stud_exam_pattrn.length; j++) {
					if (arrlstExampattern.get(i).getExam_Pattern_id()
							.equals(stud_exam_pattrn[j])) {

						Exam_Pattern obj = arrlstExampattern.get(i);
						arrlstExampattern.remove((i));
						arrlstExampattern.add(0, obj);
					}
				}
			}
		}

		// Clearing the table first makes each call replace the previous render instead of
		// appending to it.
		tblPackage_store.removeAllViews();
		RelativeLayout retval;
		RelativeLayout vi;
		TextView patternTextview;
		TextView tv_seeall;
		ArrayList<com.ixritix.collection.Package> arrlstPackage = null;
		Exam_Pattern objEP = null;
		TextView tvpackageCode;
		TextView tvSubscriberName;
		TextView tvprice;
		ImageView ivpackageimg;
		Button img_ada_pack_str_cash;
		View view;
		// Becomes true once a row has been added, so every later row shows its divider view and
		// the first one does not.
		boolean isFirstRow = false;
		for (int i = 0; i < size; i++) {
			int count = 0;
			objEP = arrlstExampattern.get(i);
			retval = (RelativeLayout) inflater_store.inflate(R.layout.list_row,
					null);
			TableRow tableRow = (TableRow) retval.findViewById(R.id.tablerow);
			patternTextview = (TextView) retval
					.findViewById(R.id.patternName);
			patternTextview.setTypeface(Constants.TYPEFACE_NEUE_BOLD);
			tv_seeall = (TextView) retval.findViewById(R.id.tv_seeall);
			tv_seeall.setTypeface(Constants.TYPEFACE_NEUE_BOLD);
			// Tag is the pattern id and web URL joined by '#' (char 35), which the tv_seeall case
			// in onClick splits again.
			tv_seeall.setTag(objEP.getExam_Pattern_id() + (char) 35
					+ objEP.getWebUrl());
			tv_seeall.setTextColor(Constants.HEADER_COLOR);
			patternTextview.setTextColor(Constants.HEADER_COLOR);
			view = (View) retval.findViewById(R.id.view);
			if (isFirstRow) {
				view.setVisibility(View.VISIBLE);
			}

			String examPatternName = objEP.getExam_Pattern_name();
			patternTextview.setText(examPatternName);
			patternTextview.setTag(objEP.getWebUrl());
			patternTextview.setOnClickListener(PackageStore.this);
			tv_seeall.setOnClickListener(PackageStore.this);

			// Cached packages are read only for patterns that have a sync record; with no record
			// count stays 0 and the row is left out.
			String str_test = Constants.DB_CONNECTOR.getLastCallDateTime(
					objEP.getExam_Pattern_id(), gradeId, spYear_store.getTag().toString(), 
					"null", "null".toString(), 
					"null", 0, 1, 0, Constants.STUDENTID, Integer.parseInt(tvRelevance.getTag().toString()));

			if (str_test != null) {
				arrlstPackage = Constants.DB_CONNECTOR
						.getPackageByGradeIdAndExamPAtternId(
								objEP.getExam_Pattern_id(), gradeId, spYear_store.getTag().toString(),
								isCustom, isSample, "15",
								Constants.STUDENTID, Integer.parseInt(tvRelevance.getTag().toString()));
				count = arrlstPackage.size();
				

			}
			
			for (int j = 0; j < count; j++) {
				com.ixritix.collection.Package objPackage = arrlstPackage.get(j);

				vi = (RelativeLayout) inflater_store.inflate(
						R.layout.adapter_package_store, null);
				tvpackageCode = (TextView) vi.findViewById(R.id.tv_packagecode);
				tvpackageCode.setTypeface(Constants.TYPEFACE_NEUE_BOLD);
				
				tvSubscriberName = (TextView) vi
						.findViewById(R.id.tv_subscribername);
				tvSubscriberName.setTypeface(Constants.TYPEFACE_NEUE);
				
				tvprice = (TextView) vi.findViewById(R.id.tv_price);
				tvprice.setTypeface(Constants.TYPEFACE_NEUE_BOLD);
				
				ivpackageimg = (ImageView) vi.findViewById(R.id.iv_packageimg);

				img_ada_pack_str_cash = (Button) vi.findViewById(R.id.img_ada_pack_str_cash);
				// mutate() gives this button its own drawable state, so recoloring it with the
				// vendor header color does not change other views that share the background
				// resource.
				GradientDrawable drable = (GradientDrawable) img_ada_pack_str_cash.getBackground().mutate();
				drable.setColor(Constants.HEADER_COLOR);
				drable.setStroke(1, Color.parseColor("#a3a2a1"));
				img_ada_pack_str_cash.setBackgroundDrawable(drable);

				tvpackageCode.setText(objPackage.getPackageCode());
				
				tvSubscriberName.setText(objPackage.getCompanyName());
				// A price of exactly "0" shows "Free"; any other price is shown with two decimals,
				// e.g. "12.5" becomes "12.50". A price that does not parse leaves the layout's
				// text.
				if (objPackage.getPrice().equalsIgnoreCase("0"))
					tvprice.setText("Free");
				else {

					try {
						double d = Double.parseDouble(objPackage.getPrice());
						Log.e("the deciaml value is   ", "decimal  "
								+ String.format("%.2f", d));
						tvprice.setText(String.format("%.2f", d));
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
				boolean isDownloaded = Constants.DB_CONNECTOR
						.getIsPackageDownloaded(Constants.STUDENTID,
								objPackage.getPackageId());

				// Downloaded packages load their image from local storage at PACKAGE_PATH +
				// packageId + "/" + the last path segment of the image URL; e.g. id 42 with
				// ".../img/p1.png" reads PACKAGE_PATH + "42/p1.png". If that file gives no
				// drawable the default image is used. Other packages load through ImageLoader with
				// the default image as placeholder.
				if (isDownloaded) {
					try {
						Log.e("Log for if", "Image1");
						String[] arr = objPackage.getPackageImage().split("/");
						String imagePath = new StringBuilder(
								String.valueOf(Constants.PACKAGE_PATH))
								.append(objPackage.getPackageId())
								.append("/").toString();
						Drawable drawable = Drawable.createFromPath(new StringBuilder(String
								.valueOf(imagePath)).append(arr[arr.length - 1])
								.toString());
						if (drawable != null)
							ivpackageimg.setImageDrawable(drawable);
						else
							ivpackageimg
									.setImageResource(R.drawable.defaultpackage);
					} catch (Exception e) {

						e.printStackTrace();
					}
				}

				else {
					imgLoader_store.DisplayImage(
							objPackage.getPackageImage(),
							R.drawable.defaultpackage, ivpackageimg);
				}
				
				// Cell clicks go to this activity's onClick (context is this activity), where the
				// packageitem case reads the Package stored as the tag.
				vi.setOnClickListener((View.OnClickListener) context);
				tableRow.addView(vi);

				// Pattern and grade names are put on the package before it becomes the tag, so the
				// detail dialog receives them with it.
				objPackage.setExamPatternName(examPatternName);
				objPackage.setGradeName(spGrade_store.getText().toString());
				vi.setTag(objPackage);
			}
			// Patterns with no cached packages get no row at all.
			if (count > 0) {
				tblPackage_store.addView(retval);
				isFirstRow = true;
			}
		}

	}

	// ======================================================
	// getLoadExampatterns method loads packages for up to three exam patterns
	// not yet stored in the database
	// ======================================================
	public void getLoadExampatterns() {

		// Runs on GetDataTask's background thread. With no unsynced pattern left the string stays
		// empty and is sent like that.
		String str_load_exam_ptrn = "";

		int relevance = Integer.parseInt(tvRelevance.getTag().toString());

		ArrayList<String> stud_exam_pattrn = Constants.DB_CONNECTOR
				.getAllExamPatternAlreadyInDatabase(relevance);

		ArrayList<Exam_Pattern> arrlstExamPattern = Constants.DB_CONNECTOR
				.getExampatterns();

		int a = 0;

		int size = arrlstExamPattern.size();

		// Walks backwards so that remove(i) only shifts elements already checked; it drops every
		// pattern already stored for the current relevance.
		for (int i = size - 1; i >= 0; i--) {
			for (int k = 0; k < stud_exam_pattrn.size(); k++) {
				if (arrlstExamPattern.get(i).getExam_Pattern_id()
						.equals(stud_exam_pattrn.get(k))) {
					arrlstExamPattern.remove((i));
					break;
				}
			}

		}

		// Joins at most the first three remaining ids with '|', e.g. remaining 4, 9, 11, 15 gives
		// "4|9|11"; the rest wait for the next pull.
		for (int i = 0; i < arrlstExamPattern.size(); i++) {

			if (a==0) {
				str_load_exam_ptrn = arrlstExamPattern.get(i)
						.getExam_Pattern_id();
			} else {
				str_load_exam_ptrn = str_load_exam_ptrn
						+ "|"
						+ arrlstExamPattern.get(i).getExam_Pattern_id();
			}

			a++;

			if(a==3)
			{
				break;
			}

		}

		try {

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String currentDateandTime = sdf.format(new Date());
			InputStream response;
			if (Constants.UserMode.equalsIgnoreCase("Parent")) {

				response = service.getPackageListNew(Constants.GRADEID,
						str_load_exam_ptrn, "null", pageNo, recordNo,  spYear_store.getTag()
								.toString(), null, null, 0, 0, topRated,
						topDownloaded, null, "0.0", 0);
			} else {

				response = service.getPackageListNew(Constants.GRADEID,
						str_load_exam_ptrn, "null", pageNo, recordNo, spYear_store.getTag()
								.toString(), null, null, 0, 0, topRated,
						topDownloaded, Constants.STUDENTID, "0.0", 0);
			}



			boolean isCompletedParsing = parser.packgesListParsingNew(response);

			if (isCompletedParsing) {

				// Each requested id gets its own sync row, so the next pull skips these patterns
				// and getPackageList finds a last-call time for them.
				String[] exm_ptn_to_show = str_load_exam_ptrn.split("\\|");

				for (int i = 0; i < exm_ptn_to_show.length; i++) {
					Constants.DB_CONNECTOR.insertPackageSyncStatus(
							exm_ptn_to_show[i], Constants.GRADEID,
							spYear_store.getTag().toString(), "null", "null".toString(),
							"null", 0, currentDateandTime, 1, 0,
							Constants.STUDENTID, relevance, "0");

				}
			}

		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Runs on a worker thread and only when online: replaces the parent's stored children with the
	 * server list, then reads them back from the database, so arr_children_info holds the stored
	 * rows. Offline or on failure the field keeps its previous value.
	 */
	private void getChilden() {
		Thread thread_chaidrens = new Thread(new Runnable() {
			@Override
			public void run() {
				if (CheckNetwork.HaveNetworkConnection(context)) {

					try {
						String response_student = service
								.GetChildrenByParentId(Constants.USERID);

						arr_children_info = parser
								.GetChildrenByParentId(response_student);

						Constants.DB_CONNECTOR
								.deleteTBLParentStudent(Constants.USERID);

						Constants.DB_CONNECTOR
								.insertParentStudent(arr_children_info);
						if (arr_children_info != null) {
							arr_children_info.clear();
						}

						arr_children_info = Constants.DB_CONNECTOR
								.selectParentStudent(Constants.USERID);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		thread_chaidrens.start();
	}
	// ======================================================================
	// PackageStoreUI() method is used for method load all info from the
	// database
	// ======================================================================

	public void PackageStoreUI() {
		try {

			ArrayList<Exam_Pattern> arrlstExamPattern = Constants.DB_CONNECTOR
					.getExamPattern("true", Constants.EXAMPATTERNID);
			int size = arrlstExamPattern.size();
			String exampatternId = Constants.DB_CONNECTOR
					.getExamPatternFromStudenttbl(Constants.STUDENTID);
			if (exampatternId != null && !exampatternId.equals("")) {
				String[] arrExamPattern = exampatternId.split(",");
				for (int i = 0; i < arrExamPattern.length; i++) {
					String epid=arrExamPattern[i];
					if(epid.contains("["))
						epid=epid.replace("[", "");
					
					if(epid.contains("\""))
						epid=epid.replace("\"", "");
					
					if(epid.contains("]"))
						epid=epid.replace("]", "");
					for (int j = 0; j < size; j++) {
							Exam_Pattern objExam_Pattern = arrlstExamPattern
									.get(j);
							if (objExam_Pattern.getExam_Pattern_id().equals(
									epid)) {
								arrlstExamPattern.remove(j);
								arrlstExamPattern.add(j, objExam_Pattern);
								break;
							}
					}

				}
			}

			fillTable(arrlstExamPattern, Constants.GRADEID);
			pDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Exception in PackageStoreUI PackageStoreUI  ", "" + e);
		}
	}

	/**
	 * Parents get no reward badge, reward button or performance button, but do get the second year
	 * row.
	 */
	private void designPopUpMoreForParent() {

		badgeRewardPoint.setVisibility(View.GONE);
		btnPerformance.setVisibility(View.GONE);
		btnRewardPoint.setVisibility(View.GONE);
		ll_year2.setVisibility(View.VISIBLE);

		boolean is_tablet = Constants.DEVICE_FIVE_INCH;
	}

	// ---------------------------------------------------
	// onResume() method is used for showing credit and reward
	// points and resetting the menu button colors
	// ---------------------------------------------------
	protected void onResume() {
		super.onResume();
		// onResume resets all header buttons to the header color, undoing the selected color that
		// onClick sets when a popup opens.
		badgeCreditPoint_store.setText("" + Constants.CREDITPOINTS);
		badgeRewardPoint.setText(Constants.REWARDPOINTS);

		btn_more.setBackgroundColor(Constants.HEADER_COLOR);
		btnCreditPoints_store.setBackgroundColor(Constants.HEADER_COLOR);
		btnPerformance.setBackgroundColor(Constants.HEADER_COLOR);
		btnRewardPoint.setBackgroundColor(Constants.HEADER_COLOR);
		imgbtn_search_store.setBackgroundColor(Constants.HEADER_COLOR);

	}

	// ------------------------------------------------------------
	// fillRelevance() Method is used to fill relevance of packages
	// ------------------------------------------------------------
	private void fillRelevance() {
		// Rebuilt on every relevance click, so the popup always starts from the fixed three
		// entries.
		ArrayList<String> values = new ArrayList<String>();
		ArrayList<String> Ids = new ArrayList<String>();
		for (String str : relevanceValue) {
			values.add(str);
		}
		for (String str : relevanceTag) {
			Ids.add(str);
		}
		listviewPopupWindowRelevance = new PopupRelevance(context, "relevance",
				values, Ids);
	}

	// ------------------------------------------------------------------
	// fillYear() method is used to fill the year popup from the database
	// ------------------------------------------------------------------
	private void fillYear() {
		// "All" is inserted at index 0 with a null id after the loop. Each rebuild also resets
		// spYear_store's tag and label to the entry matching currentYear, if there is one.
		ArrayList<Year> arrlstYear = Constants.DB_CONNECTOR.getYears();
		ArrayList<String> values = new ArrayList<String>();
		ArrayList<String> Ids = new ArrayList<String>();
		for (Year year : arrlstYear) {
			values.add(year.getYear());
			Ids.add(year.getYearId());
			if (year.getYear().equals(currentYear)) {

				spYear_store.setTag(year.getYearId());
				spYear_store.setText(year.getYear());
			}
		}
		values.add(0, "All");
		Ids.add(0, null);
		listviewPopupWindowYear = new ListViewPopupWindow(this,
				R.layout.grade_popup_layout, values, Ids, "year");
	}

	// ----------------------------------------------------------------
	// fillExamPatternPopup() is used for fill exam pattern .
	// ----------------------------------------------------------------
	private void fillExamPatternPopup() {
		ArrayList<Exam_Pattern> arrlstExamPattern = Constants.DB_CONNECTOR
				.getExampatterns();
		ArrayList<String> values = new ArrayList<String>();
		ArrayList<String> Ids = new ArrayList<String>();
		for (Exam_Pattern examPattern : arrlstExamPattern) {
			values.add(examPattern.getExam_Pattern_name());
			Ids.add(examPattern.getExam_Pattern_id());
		}
		// "All Exam Patterns" carries id "-1", the same id getPackageList treats as all patterns.
		values.add(0, "All Exam Patterns");
		Ids.add(0, "-1");
		listviewPopupWindowExamPattern = new ListViewPopupWindow(this,
				R.layout.grade_popup_layout, values, Ids, "exam pattern");
	}

	// ----------------------------------------------------------------
	// fillGradePopup() is used for fill grade. 
	// ------------------------------------------------------------------
	private void fillGradePopup() {
		// Unlike the year and exam-pattern lists, the grade list has no "All" entry.
		ArrayList<Grade> arrlstGrade = Constants.DB_CONNECTOR.getGrades();
		ArrayList<String> values = new ArrayList<String>();
		ArrayList<String> Ids = new ArrayList<String>();
		for (Grade grade : arrlstGrade) {
			values.add(grade.getGrade_Name());
			Ids.add(grade.getGrade_Id());
		}
		listviewPopupWindowGrade = new ListViewPopupWindow(this,
				R.layout.grade_popup_layout, values, Ids, "grade");
	}

	// ==================================================================================
	// getAlreadyFilledExamPatterns method returns the ids of exam patterns
	// that already have packages stored
	// ==================================================================================

	private ArrayList<String> getAlreadyFilledExamPatterns() {
		// Collects the ids of patterns whose cached packages, read with relevance 0 and the
		// current grade and year, start with a package of that same pattern.
		ArrayList<String> already_filled_list = new ArrayList<String>();
		ArrayList<Exam_Pattern> arrlstExamPattern = Constants.DB_CONNECTOR
				.getExampatterns();

		if (arrlstExamPattern.size() > 0) {

			for (int i = 0; i < arrlstExamPattern.size(); i++) {

				ArrayList<com.ixritix.collection.Package> arrlstPackage_local = Constants.DB_CONNECTOR
						.getPackageByGradeIdAndExamPAtternId(arrlstExamPattern
								.get(i).getExam_Pattern_id(), Constants.GRADEID,
								spYear_store.getTag().toString(), isCustom,
								isSample, "15", Constants.STUDENTID, 0);
				
				
				if (arrlstPackage_local.size() > 0) {

					if (arrlstPackage_local.get(0).getExamPatternId()
							.equals(arrlstExamPattern.get(i)
									.getExam_Pattern_id())) {
						already_filled_list.add(arrlstExamPattern.get(i)
								.getExam_Pattern_id());
					}
				}
			}
		}

		return already_filled_list;

	}

	// ==================================================================================
	// differenceBWDate method returns the time difference in minutes
	// ==================================================================================
	private long differenceBWDate(String currentDateandTime,
			String lastCallDateTime) {

		Calendar cal1;
		Calendar cal2;
		// Returns whole minutes, truncated by the integer division: 10:00:00 to 10:15:59 is 959000
		// ms, giving 15. If either string fails to parse the result stays 0, so getPackageList
		// treats the cache as fresh.
		long diffMinutes = 0;
		try {
			cal1 = Calendar.getInstance();
			cal2 = Calendar.getInstance();
			cal1.setTime(makeDate(lastCallDateTime));
			cal2.setTime(makeDate(currentDateandTime));
			long milis1 = cal1.getTimeInMillis();
			long milis2 = cal2.getTimeInMillis();
			diffMinutes = (milis2 - milis1) / (60 * 1000);
		} catch (Exception e) {

		}
		return diffMinutes;

	}

	public Date makeDate(String dateString) throws Exception {
		// A new formatter on each call keeps formatter state out of the worker threads that call
		// this.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = formatter.parse(dateString);
		return date;
	}

	// ============================================================================================
	// getStudentExamPatternsList method is used for get students exampatetern
	// id
	// ============================================================================================

	private String[] getStudentExamPatternsList() {

		// Drops the first and last characters (the brackets), removes quotes and splits on commas:
		// ["3","7"] becomes {"3","7"}. A null or empty value returns null, and fillTable then
		// skips its reordering.
		String strExamPattrenID = Constants.DB_CONNECTOR
				.getExamPatternFromStudenttbl(Constants.STUDENTID);
		String[] student_exam_ptrn = null;
		if (strExamPattrenID != null && !strExamPattrenID.equals("")) {
			StringBuilder strBulid = new StringBuilder();
			strBulid.append(strExamPattrenID);
			strBulid.deleteCharAt(0);
			strBulid.deleteCharAt(strBulid.length() - 1);
			student_exam_ptrn = strBulid.toString().replace("\"", "")
					.split(",");

		}

		return student_exam_ptrn;

	}
	
	/**
	 * Anchors the credit popup at the button's screen position; the x offset depends on
	 * Constants.DEVICE_FIVE_INCH, the device height and the model.
	 */
	private void showCreditPointPopup()
	{
		location = new int[2];
		btnCreditPoints_store.getLocationOnScreen(location);
		p = new Point();
		p.x = location[0];
		p.y = location[1];

		if (Constants.DEVICE_FIVE_INCH)
			objPopupCreditPoint.showPopup(p, btnCreditPoints_store, p.x
					- btnCreditPoints_store.getWidth() - 92);
		else
			if(Constants.DEVICEHIEGHT==752.0f&&!Build.MODEL.equals("Ramosi8"))
			{
				objPopupCreditPoint.showPopup(p, btnCreditPoints_store, p.x
					- btnCreditPoints_store.getWidth() + 20);
			}else
				objPopupCreditPoint.showPopup(p, btnCreditPoints_store, p.x
						- btnCreditPoints_store.getWidth() + 10);
	}
	

	// =====================================
	// onClick method is call when any one button is clicked.
	// =====================================
	@Override
	public void onClick(View v) {

		// Ids handled here include views inside popups and dialogs that were given this activity
		// as their click listener, as well as the package cells from fillTable.
		int id = v.getId();

		switch (id) {

		case R.id.packageitem:
			showPackageDetailPopOver(v);

			break;
		case R.id.chkbox:

			// The checkbox tag is a Student; its stored position tells the adapter which row to
			// flip to the opposite checked state.
			Object object = v.getTag();

			if (object instanceof Student) {
				Student objStudent = (Student) v.getTag();
				int pos = objStudent.getPosition();

				if (objStudent.isChecked())
					adapterAssignCp.setStudent(false, pos);
				else
					adapterAssignCp.setStudent(true, pos);

			}

			break;
		case R.id.tvrelevance:
			location = new int[2];
			tvRelevance.getLocationOnScreen(location);
			p = new Point();
			p.x = location[0];
			p.y = location[1];
			// The relevance popup is rebuilt before each show.
			listviewPopupWindowRelevance = null;
			fillRelevance();
			if (Constants.DEVICE_FIVE_INCH)
				listviewPopupWindowRelevance.showPopup(p, tvRelevance,
						p.x - v.getWidth() / 2 + 100);
			else
				listviewPopupWindowRelevance.showPopup(p, tvRelevance, p.x - v.getWidth() / 2);

			break;
		case R.id.tvbuymorecreditpoint:
			objCreditPointDialog = new CreditPointDialog(context, activity,null,null);
			objCreditPointDialog.showCreditPointDialog();
			objCreditPointDialog.setOnDismissListener(this);
			break;
		case R.id.patternName:
			// The pattern name's tag is its web URL; an empty URL opens nothing.
			String webUrl = v.getTag().toString();
			if (webUrl != null && !webUrl.equals("")) {
				Intent webviewIntent = new Intent(this, WebUrl.class);
				webviewIntent.putExtra("URL", webUrl);
				startActivity(webviewIntent);
			}

			break;

		case R.id.tv_seeall: {
			// This sets the global Constants.EXAMPATTERNID that AllPackages and later store loads
			// read. The URL uses split with limit -1 so that "12#" yields an empty second part
			// instead of an index error.
			Constants.EXAMPATTERNID = v.getTag().toString().split("#")[0];
			String examPatternName = Constants.DB_CONNECTOR
					.getExamPatternName(Constants.EXAMPATTERNID);
			Intent in = new Intent(PackageStore.this, AllPackages.class);
			in.putExtra("ExamPatternName", examPatternName);
			in.putExtra("GradeName", spGrade_store.getText().toString());
			in.putExtra("WEBURL", v.getTag().toString().split("#", -1)[1]);

			startActivity(in);

			break;
		}
		case R.id.sp_grade:

			// Any filter button switches back from search to the store layout first.
			mPullRefreshScrollView.setVisibility(View.VISIBLE);
			rl_pac_cust.setVisibility(View.VISIBLE);
			rl_search.setVisibility(View.GONE);
			layoutsearch = false;

			location = new int[2];
			spGrade_store.getLocationOnScreen(location);
			p = new Point();
			p.x = location[0];
			p.y = location[1];
			// The grade popup is built only by fillGradePopup, which runs when a grade-dependent
			// exam pattern is chosen in onItemClick.
			if (Constants.DEVICE_FIVE_INCH)
				listviewPopupWindowGrade.showPopup(p, spGrade_store, p.x
						- v.getWidth() / 2 - 700);
			else
				listviewPopupWindowGrade.showPopup(p, spGrade_store, p.x
						- v.getWidth() / 2 - 700);
			break;
		case R.id.imgbtn_search:
			// Toggles between store and search layouts, highlighting the button while search is
			// open; the category popup is rebuilt on every toggle.
			if (!layoutsearch) {
				mPullRefreshScrollView.setVisibility(View.GONE);
				rl_pac_cust.setVisibility(View.GONE);
				rl_search.setVisibility(View.VISIBLE);
				
				v.setBackgroundColor(Constants.MENU_SELECTOR_COLOR);
				layoutsearch = true;
			} else {
				mPullRefreshScrollView.setVisibility(View.VISIBLE);
				rl_pac_cust.setVisibility(View.VISIBLE);
				rl_search.setVisibility(View.GONE);
				layoutsearch = false;
				v.setBackgroundColor(Constants.HEADER_COLOR);
			}

			fillCatagories();

			break;

		case R.id.imgbtn_performance:
			
			// The performance graph opens only when the student has exam-pattern data; otherwise
			// an alert is shown.
			if (Constants.DB_CONNECTOR
					.getExamPattern(Constants.STUDENTID).size() > 0) {
				v.setBackgroundColor(Constants.MENU_SELECTOR_COLOR);
				Intent inPerformance = new Intent(this,
						PerformanceGraph.class);
				startActivity(inPerformance);
			}

			else
				showDialog("Alert", "No graph data to show Graph !");

			break;

		case R.id.imgbtn_creditpoint:
			// Only the newly created popup is kept and the other popup and dialog fields are
			// cleared, so the dismiss callbacks act on the one that is open.
			objPopupCreditPoint = new com.ixritix.customview.PopupCreditPoint(context);
			v.setBackgroundColor(Constants.MENU_SELECTOR_COLOR);
			objPopupMore = null;
			objPopupRewardPoint = null;
			objRewardPointDialog = null;
			objCreditPointDialog = null;
			
			showCreditPointPopup();
			break;

		case R.id.imgbtn_rewardpoint:
		
			v.setBackgroundColor(Constants.MENU_SELECTOR_COLOR);
			objPopupCreditPoint = null;
			objPopupMore = null;
			objPopupRewardPoint = new PopupRewardPoint(context);
			objRewardPointDialog = null;
			objCreditPointDialog = null;
			
			showRewardPointPopup();

			break;

		case R.id.imgbtn_more:

			v.setBackgroundColor(Constants.MENU_SELECTOR_COLOR);
			objPopupMore = new PopupMore(this);
			objPopupRewardPoint = null;
			objPopupCreditPoint = null;
			objRewardPointDialog = null;
			objCreditPointDialog = null;
			showMorePopup();

			break;

		case R.id.sp_year:
			mPullRefreshScrollView.setVisibility(View.VISIBLE);
			rl_pac_cust.setVisibility(View.VISIBLE);
			rl_search.setVisibility(View.GONE);
			layoutsearch = false;
			location = new int[2];
			spYear_store.getLocationOnScreen(location);
			p = new Point();
			p.x = location[0];
			p.y = location[1];
			// fillYear runs again on each open, which also resets the year button to the entry
			// matching currentYear.
			listviewPopupWindowYear = null;
			fillYear();
			if (Constants.DEVICE_FIVE_INCH)
				listviewPopupWindowYear.showPopup(p, spYear_store, p.x
						- v.getWidth() / 2 - 700);
			else {
				if(Constants.DEVICEHIEGHT==752.0f&&!Build.MODEL.equals("Ramosi8"))
				{
					listviewPopupWindowYear.showPopup(p, spYear_store, p.x
							- v.getWidth() / 2 - 700);
				}else
					listviewPopupWindowYear.showPopup(p, spYear_store, p.x
							- v.getWidth() / 2 - 700);
			}
			break;

		case R.id.sp_exampattern:

			mPullRefreshScrollView.setVisibility(View.VISIBLE);

			rl_pac_cust.setVisibility(View.VISIBLE);
			rl_search.setVisibility(View.GONE);
			layoutsearch = false;
			location = new int[2];
			spExampattern_store.getLocationOnScreen(location);
			p = new Point();
			p.x = location[0];
			p.y = location[1];
			listviewPopupWindowExamPattern = null;
			fillExamPatternPopup();
			if (Constants.DEVICE_FIVE_INCH)
				listviewPopupWindowExamPattern.showPopup(p,
						spExampattern_store, p.x - v.getWidth() / 2 - 750);
			else
				listviewPopupWindowExamPattern.showPopup(p,
						spExampattern_store, p.x - v.getWidth() / 2 - 750);
			break;

		case R.id.searching_content_button:
			// Search button and keyboard action both end in goForSearchAction.
			goForSearchAction();

			break;
		case R.id.select_catagory_list:
			location = new int[2];
			select_catagory_list.getLocationOnScreen(location);
			p = new Point();
			p.x = location[0];
			p.y = location[1];
			if (Constants.DEVICE_FIVE_INCH)
				listviewPopupWindowProvider.showPopup(p, select_catagory_list, p.x - v.getWidth()
						- 600);
			else
				listviewPopupWindowProvider.showPopup(p, select_catagory_list, p.x
						- v.getWidth() - 600);
			break;

		case R.id.llgo2test:
			// Starting a test requires a purchased package for the current pattern, grade, year
			// and student; IS_GOTO_TEST is set before launching the instructions screen.
			ArrayList<com.ixritix.collection.Package> arrlstPackage = Constants.DB_CONNECTOR
					.getPurchasePackagebySelection(Constants.EXAMPATTERNID,
							Constants.GRADEID, spYear_store.getTag().toString(),
							Constants.STUDENTID, "0");
			if (arrlstPackage != null && arrlstPackage.size() != 0) {
				Intent in = new Intent(this, TestInstructionsActivity.class);
				Constants.IS_GOTO_TEST = true;
				startActivity(in);
			} else {
				showDialog("", "First purchase package");
			}
			break;
		case R.id.llcustompackage:
			if (Constants.DB_CONNECTOR.getPackages().size() > 0) {
				Intent inCustomPackage = new Intent(this, CustomPackages.class);
				startActivity(inCustomPackage);
			} else
				activity.showDialog("Title",
						"You have no requested packages available");

			break;
		case R.id.llMyRevisionList:
			if (Constants.DB_CONNECTOR.getRevisionListWithRevisionId(
					Constants.STUDENTID).size() != 0) {
				Intent intent = new Intent(this, RevisionList.class);

				startActivity(intent);

			} else
				showDialog("       Alert", "You have no revision list to view");

			break;
		case R.id.llsendmsg:
			if (Constants.PARENTID != null && !Constants.PARENTID.equals("")) {
				Intent in = new Intent(this, SendMessage.class);
				in.putExtra("PackageUrlDetail", "");
				startActivity(in);
			} else
				showDialog("", "First register your parent through profile");

			break;

		case R.id.llprofile:
			if (Constants.UserMode.equalsIgnoreCase("Parent")) {
				Intent inUpdateProfile = new Intent(this, UpdateParent.class);
				startActivity(inUpdateProfile);

			} else {
				Intent inUpdateProfile = new Intent(this,
						UpdateRegistration.class);
				startActivity(inUpdateProfile);
			}

			break;
		case R.id.ll_report_problem:
			Intent intnt = new Intent(context, ReportAnIssue.class);
			startActivity(intnt);
			break;
		case R.id.ll_logout:
			final ProgressDialog pDialog = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
			pDialog.setMessage("You are logging out, please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
			// Logout runs on a worker thread. Ids are always gathered before the rows they come
			// from are deleted: package ids, then test and mock-test ids. Mock parts and sections
			// are removed child before parent, section questions first. Sync data is cleared so
			// the next login syncs again. finish and dismissing the dialog go back to the UI
			// thread.
			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {

					// ============================================================
					// Delete the not downloaded and not custom packages and
					// relative tests .
					// ============================================================

					ArrayList<String> arrlst_packageId = Constants.DB_CONNECTOR
							.getNotDownloadedAndNotCustomPack();
					Constants.DB_CONNECTOR.deletePackage(arrlst_packageId);
					ArrayList<String> arrlst_testId = Constants.DB_CONNECTOR
							.getAllTestIds(arrlst_packageId, "Test");
					ArrayList<String> arrlst_MocktestId = Constants.DB_CONNECTOR
							.getAllTestIds(arrlst_packageId, "Mock");
					Constants.DB_CONNECTOR.deleteTest(arrlst_testId);
					Constants.DB_CONNECTOR.deleteTestQuestion(arrlst_testId);

					Constants.DB_CONNECTOR.deleteMockTest(arrlst_MocktestId);
					ArrayList<String> arrPartID = Constants.DB_CONNECTOR
							.getAllMockTestPartsIds(arrlst_MocktestId);
					ArrayList<String> arrSectionID = Constants.DB_CONNECTOR
							.getAllMockTestSectionIds(arrPartID);
					Constants.DB_CONNECTOR
							.deleteMockTestSectionQuestio(arrSectionID);
					Constants.DB_CONNECTOR.deleteMockTestSection(arrPartID);
					Constants.DB_CONNECTOR
							.deleteMockTestPart(arrlst_MocktestId);
					Constants.DB_CONNECTOR.updateExamPatternVersion();
					Constants.DB_CONNECTOR.deletePackageSyncData();

					Constants.DB_CONNECTOR.deletePackageTest(arrlst_packageId);
					arrlst_packageId.clear();
					arrlst_testId.clear();
					clearMemory();
					PackageStore.this.setResult(12);
					Registration.callFacebookLogout(PackageStore.this);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pDialog.dismiss();
							finish();
						}
					});
				}
			});
			thread.start();
			break;

		case R.id.btn_mypackage:
			// When the launching intent's flags equal 37 the screen only finishes; otherwise
			// MyPackage is started first. Both paths clear fields before finishing.
			int flagParent = 0;
			try {
				flagParent = getIntent().getFlags();
			} catch (Exception e) {
			}

			if (flagParent == 37) {
				clearMemory();
				finish();
			} else {
				Intent intentMyPackage = new Intent(this, MyPackage.class);
				startActivity(intentMyPackage);
				clearMemory();
				finish();
			}

			break;

		case R.id.imgbtn_assign_points:
			try {
				// The list is whatever getChilden has stored so far; a null list makes the method
				// show nothing.
				clickOnAssignCrediPointButton(arr_children_info);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.llmorecreditpoints:
			
			// Keeps a fresh reward popup object and opens the credit dialog; its dismissal
			// refreshes the badges through onDismiss(DialogInterface).
			objPopupCreditPoint = null;
			objPopupMore = null;
			objPopupRewardPoint = new PopupRewardPoint(context);
			objRewardPointDialog = null;
			objCreditPointDialog = new CreditPointDialog(context, activity,null,null);
			objCreditPointDialog.setOnDismissListener(this);
			objCreditPointDialog.showCreditPointDialog();
			break;
		case R.id.llpurchasehistory:
			Intent inCreditPurchaseHistory = new Intent(this,
					CreditPurchaseHistory.class);
			startActivity(inCreditPurchaseHistory);
			break;
		case R.id.ll_help:
			Intent intnt_help = new Intent(context, HelpActivity.class);
			intnt_help.putExtra("SHOW_START", false);
			startActivity(intnt_help);
			break;
		case R.id.llrewardpoints:
			objRewardPointDialog = new RewardPointDialog(
					context);
			objPopupCreditPoint = null;
			objPopupMore = null;
			objPopupRewardPoint = null;
			objCreditPointDialog = null;
			objRewardPointDialog.show();
			break;
		case R.id.llredeemrewardpoints:
			// The redeem check reads the reward count back from the badge text set in onResume and
			// onDismiss.
			int redeampoint = Integer.parseInt(badgeRewardPoint
					.getText().toString());

			if (redeampoint >= 0) {
				Intent inRedeemStore = new Intent(this, RedeemStore.class);
				startActivity(inRedeemStore);
			} else {
				showToast("You need to require minimum 1000 reward points to open redeem store");
			}
			break;
		case R.id.llrewardredeemhistory:
			Intent inRewardHistory = new Intent(this, RewardHistory.class);
			startActivity(inRewardHistory);
			break;

		}

	}

	private void showRewardPointPopup()
	{
		// Same placement logic as the credit popup but anchored to the reward button's position.
		location = new int[2];
		btnRewardPoint.getLocationOnScreen(location);
		p = new Point();
		p.x = location[0];
		p.y = location[1];

		if (Constants.DEVICE_FIVE_INCH)
			objPopupRewardPoint.showPopup(p, btnCreditPoints_store, p.x
					- btnCreditPoints_store.getWidth() - 92);
		else
		if(Constants.DEVICEHIEGHT==752.0f&&!Build.MODEL.equals("Ramosi8"))
		{
				objPopupRewardPoint.showPopup(p, btnRewardPoint, p.x
						- btnRewardPoint.getWidth() + 50);
		}else
			objPopupRewardPoint.showPopup(p, btnRewardPoint, p.x
					- btnRewardPoint.getWidth() + 30);
	}
	
	private void showMorePopup()
	{
		location = new int[2];
		btn_more.getLocationOnScreen(location);
		// The more button stays in the sub-header color while its popup is open; onResume sets it
		// back.
		btn_more.setBackgroundColor(Constants.SUB_HEADER_COLOR);
		p = new Point();
		p.x = location[0];
		p.y = location[1];

		if (Constants.DEVICE_FIVE_INCH)
			objPopupMore.showPopup(p, btnCreditPoints_store, p.x
					- btnCreditPoints_store.getWidth() - 92);
		else
			objPopupMore.showPopup(p, btnCreditPoints_store, p.x
					- btnCreditPoints_store.getWidth() - 20);
	}
	
	private void showPackageDetailPopOver(View v)
	{
		// The cell's tag must be the Package set in fillTable; its id is published in
		// Constants.SELECTED_PACKAGE_ID before the dialog opens, and dismissing the dialog
		// refreshes the badges.
		objPackage = (com.ixritix.collection.Package) v
				.getTag();
		
		 Constants.SELECTED_PACKAGE_ID=objPackage.getPackageId();
		PackageDetailDialog packageDetailDialog = new PackageDetailDialog(
				context, objPackage,activity);
		packageDetailDialog.setOnDismissListener(this);
		packageDetailDialog
				.show();
		packageDetailDialog.testPaperVisible();
	}
	
	
	
	
	
	// =====================================
	// onItemClick() method is used for click on item of popupwindow.
	// =====================================
	@SuppressLint("CutPasteId")
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		// All popup lists share this handler; the list's id and its tag (the name given to the
		// popup) pick the branch. Each row's tv_gradename tag holds two parts joined by "<<>>":
		// the first is used as the id, the second is passed to selectedItem.
		int id = arg0.getId();

		String tag = arg0.getTag().toString();
		TextView tv = (TextView) arg1.findViewById(R.id.tv_gradename);
		String[] tags = tv.getTag().toString().split("<<>>");
		int tagId;
		switch (id) {
		case R.id.list_grade:
			// The scroll view's visibility tells store mode (visible) from search mode (gone).
			if (mPullRefreshScrollView.getVisibility() == View.VISIBLE) {

				if (tag.equalsIgnoreCase("exam pattern")) {
					listviewPopupWindowExamPattern.dismissPopup();

					spExampattern_store.setText(tv.getText().toString());
					spExampattern_store.setTag(tags[0]);
					Constants.EXAMPATTERNID = tags[0];
					boolean isGradeDependent = Constants.DB_CONNECTOR
							.getGreadedependent(Constants.EXAMPATTERNID);
					// Grade-dependent patterns show the grade button and get a fresh grade popup;
					// for other patterns GRADEID is set to null, so loads are not filtered by
					// grade.
					if (isGradeDependent) {
						spGrade_store.setVisibility(View.VISIBLE);

						fillGradePopup();

						if (Constants.GRADEID != null) {
							String gradeName = Constants.DB_CONNECTOR
									.getGradeName(Constants.GRADEID);
							spGrade_store.setText(gradeName);
						}
					} else {
						spGrade_store.setText("Grade");
						spGrade_store.setVisibility(View.GONE);
						Constants.GRADEID = null;

					}

					listviewPopupWindowExamPattern.selectedItem(tags[1]);
				} else if (tag.equalsIgnoreCase("grade")) {
					listviewPopupWindowGrade.dismissPopup();
					spGrade_store.setText(tv.getText().toString());
					spGrade_store.setTag(tags[0]);
					Constants.GRADEID = tags[0];

				} else if (tag.equalsIgnoreCase("year")) {
					listviewPopupWindowYear.dismissPopup();

					spYear_store.setText(tv.getText().toString());
					spYear_store.setTag(tags[0]);
					listviewPopupWindowYear.selectedItem(tags[1]);
				}

				// Any grade, year or exam-pattern change reloads the table with the updated
				// globals.
				getPackageList(Constants.GRADEID, Constants.EXAMPATTERNID);
			} else if (mPullRefreshScrollView.getVisibility() == View.GONE) {
				try {
					TextView tv1 = (TextView) arg1
							.findViewById(R.id.tv_gradename);
					select_catagory_list.setText(tv1.getTag().toString());
					String lvTag = arg0.getTag().toString();
					String[] tags1 = tv1.getTag().toString().split("<<>>");
					// The row position is what goForSearchAction uses to index catagories and
					// catagories_ids, so the popup rows must stay in the order of those arrays.
					position_catagory = arg2;
					if (lvTag.equalsIgnoreCase("Select catagory")) {
						if (select_catagory_list.getText().toString()
								.equalsIgnoreCase("Select catagory"))
							select_catagory_list.setTag("null");
						else

							select_catagory_list.setTag(tags1[0]);
						listviewPopupWindowProvider.selectedItem(tags1[1]);
					}

					listviewPopupWindowProvider.dismissPopup();
					select_catagory_list.setText(tv1.getText().toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			break;

		case R.id.lstrelevance:

			listviewPopupWindowRelevance.dismissPopup();
			String[] rlevance_tags = tv.getTag().toString().split("<<>>");
			tvRelevance.setText(tv.getText().toString());
			tvRelevance.setTag(rlevance_tags[0]);

			// Tag 0 clears both flags, 1 asks for top rated, 2 asks for top downloaded; the same
			// tag is then read back as the int relevance in getPackageList.
			tagId = Integer.parseInt(rlevance_tags[0]);
			switch (tagId) {
			case 0:
				topDownloaded = 0;
				topRated = 0;
				break;
			case 1:
				topDownloaded = 0;
				topRated = 1;
				break;
			case 2:
				topDownloaded = 1;
				topRated = 0;
				break;

			}
			listviewPopupWindowRelevance.selectedItem(rlevance_tags[1]);
			getPackageList(Constants.GRADEID, Constants.EXAMPATTERNID);
			break;

		default:
			break;
		}
	}

	// ------------------------------------------------------------
	// onDismiss() is used for refreshing the points when a dialog is dismissed.
	// ------------------------------------------------------------
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Registered on the credit-point dialog and the package detail dialog, so points may have
		// changed while either was open; the badges are redrawn from the globals.
		if (objPopupCreditPoint != null)
			objPopupCreditPoint.dismissPopup();

		badgeCreditPoint_store.setText("" + Constants.CREDITPOINTS);
		badgeRewardPoint.setText(Constants.REWARDPOINTS);
	}

	// ------------------------------------------------------------
	// onActivityResult() method handles the package purchase and
	// PayPal payment results
	// ------------------------------------------------------------
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 101 reopens the detail dialog for the package last shown by
		// showPackageDetailPopOver, after marking it as the student's package in the database.
		if (resultCode == 101) {

			Constants.SELECTED_PACKAGE_ID=objPackage.getPackageId();
			Constants.DB_CONNECTOR.updateStudentPackage(Constants.STUDENTID,
					objPackage.getPackageId());
			PackageDetailDialog packageDetailDialog = new PackageDetailDialog(
					this, objPackage,this);
			packageDetailDialog.setOnDismissListener(this);
			packageDetailDialog.show();
			packageDetailDialog.testPaperVisible();
		}

		else if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				final PaymentConfirmation confirm = data
						.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
				if (confirm != null) {
					try {
						Log.v("The payapl response is 1 ", confirm.toJSONObject().toString(4));

						Log.v("the paypal response is 2 ", confirm.getPayment().toJSONObject().toString(4));

						
						// A confirmation that parses is followed by a worker call to record the
						// purchase; only on success do the credits grow by CREDIT_POINTS times
						// QUANTITY, e.g. 50 × 2 adds 100. The badge is then redrawn on the UI
						// thread.
						if (parser.parsePayPalResponse(confirm.toJSONObject()
								.toString(4))) {

							Thread thread = new Thread(new Runnable() {

								@Override
								public void run() {

									service = new WebService();

									if (service.getCreditpurchase(
											Constants.USERID,
											Constants.CREDIT_POINTS,
											Constants.CREDIT_PRICE,
											Constants.QUANTITY))
										Constants.CREDITPOINTS += (Constants.CREDIT_POINTS * Constants.QUANTITY);

									runOnUiThread(new Runnable() {

										@Override
										public void run() {

											badgeCreditPoint_store
													.setText("" + Constants.CREDITPOINTS);

										}
									});

								}

							});

							thread.start();
						}

						Toast.makeText(getApplicationContext(),
								"PaymentConfirmation info received from PayPal",
								Toast.LENGTH_LONG).show();
					} catch (JSONException e) {
						Log.e("Exception in onactivity result of paypal mypackage  is  ", "an extremely unlikely failure occurred: ", e);
					}
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Log.v("Paypal", "The user canceled.");
			} else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
				Log.v("paypal ", "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
			}
		}
	}

	private void clearMemory() {

		// Drops references to views, popups and helpers before finish; after this, handlers that
		// use these fields must not run.
		if (listviewPopupWindowGrade != null)
			listviewPopupWindowGrade.clearMemory();
		context = null;
		tblPackage_store = null;
		service = null;
		parser = null;
		inflater_store = null;

		spGrade_store = null;
		spYear_store = null;
		spExampattern_store = null;

		btnMyPackage = null;
		btnCreditPoints_store = null;
		btn_more = null;
		btnRewardPoint = null;

		btnPerformance = null;
		location = null;
		p = null;

		listviewPopupWindowGrade = null;
		listviewPopupWindowExamPattern = null;
		listviewPopupWindowYear = null;
		listviewPopupWindowRelevance = null;
		pDialog = null;

		activity = null;
		badgeCreditPoint_store = null;
		badgeRewardPoint = null;

		handler = null;

		objPopupMore = null;
		objPopupCreditPoint = null;
		objCreditPointDialog = null;
		objPopupRewardPoint = null;
		objRewardPointDialog = null;
		objPackage = null;
		tvRelevance = null;
		relevanceValue = null;
		relevanceTag = null;

		isCustom = null;
		isSample = null;
		llGrade = null;
	}

	@Override
	public void onDismiss() {
		if (objPopupCreditPoint != null) {
			objPopupCreditPoint.clearMemory();
			objPopupCreditPoint = null;
		}
		if (objPopupMore != null) {
			objPopupMore.clearMemory();
			objPopupMore = null;
		}

	}

	public void clickOnAssignCrediPointButton(
			final ArrayList<Student> arr_children_info2) {
		// Builds the assign dialog only when a children list exists. Total and "left" both start
		// at the current Constants.CREDITPOINTS, and onFocusChange lowers "left" as amounts are
		// typed.
		if (arr_children_info2 != null) {
			final CustomizeDialog dialogassignpoint = new CustomizeDialog(
					context);

			dialogassignpoint.setContentView(R.layout.dialogcreditpointassign);

			final TextView tvtotalcreditpoint = (TextView) dialogassignpoint
					.findViewById(R.id.tvtotalcreditpoint);
			tvcreditpointleft = (TextView) dialogassignpoint
					.findViewById(R.id.tvcreditpointleft);
			tvbuymorecreditpoint = (TextView) dialogassignpoint
					.findViewById(R.id.tvbuymorecreditpoint);
			tvbuymorecreditpoint.setOnClickListener(this);
			Button btnAssign = (Button) dialogassignpoint
					.findViewById(R.id.btnassign);

			LinearLayout adapter_report_parent = (LinearLayout) dialogassignpoint
					.findViewById(R.id.adapter_report_parent);
			adapter_report_parent
					.setBackgroundColor(Constants.SUB_HEADER_COLOR);

			RelativeLayout headerlayout = (RelativeLayout) dialogassignpoint
					.findViewById(R.id.headerlayout);
			headerlayout.setBackgroundColor(Constants.HEADER_COLOR);

			RelativeLayout selectstd = (RelativeLayout) dialogassignpoint
					.findViewById(R.id.selectstd);
			selectstd.setBackgroundColor(Constants.MOCK_SUB_HEADER_COLOR);

			btnAssign.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					craditAssignTochidran();
				}

				private void craditAssignTochidran() {
					// Assignment needs at least one checked child (i reaching listSize means none)
					// and a non-negative "left" value; only then is anything sent.
					ArrayList<Student> listChidren = adapterAssignCp.arr_children_name;
					int listSize = listChidren.size();
					int i = 0;
					for (i = 0; i < listSize; i++) {
						if (listChidren.get(i).isChecked())
							break;

					}
					if (i == listSize)
					{
						showDialog("Alert", "No Assignment made");
					} else {
						if (Double.parseDouble(tvcreditpointleft.getText()
								.toString()) < 0) {
							showDialog("Alert",
									"Can't assign more than own Credit Points.");
						}

						else {
							submitDataTOaServer(listChidren);
						}

					}

				}

				private void submitDataTOaServer(
						final ArrayList<Student> listChidren) {
					try {
						// A new Handler, service and parser are created because clearMemory may
						// have set the fields to null. The worker submits the assignments; the
						// posted UI step starts another worker to fetch updated points, closes the
						// progress dialog and posts the dialog's dismissal.
						handler = new Handler();
						service = new WebService();
						parser = new Parser(context);
						pDialog = new ProgressDialog(context);

						pDialog.setMessage("Data Upload in progress please wait...");
						pDialog.setIndeterminate(false);
						pDialog.setCancelable(false);
						pDialog.show();

						Thread thread = new Thread(new Runnable() {

							@Override
							public void run() {
								service.submitCreditAssignHistoryParent(listChidren);

								handler.post(new Runnable() {

									@Override
									public void run() {

										Thread thread = new Thread(
												new Runnable() {

													@Override
													public void run() {

														String responCreditPoint;
														try {
															responCreditPoint = service
																	.GetUpdatedCreditPoint(Constants.PARENTMAILID);
															Parser parser = new Parser(
																	context);
															parser.GetUpdatedCreditPointParser(responCreditPoint);

															badgeCreditPoint_store
																	.setText(""
																			+ Constants.CREDITPOINTS);
														} catch (Exception e) {
															e.printStackTrace();
														}

													}
												});

										thread.start();

										pDialog.dismiss();
										badgeCreditPoint_store.setText(""
												+ Constants.CREDITPOINTS);

										handler.post(new Runnable() {

											@Override
											public void run() {

												dialogassignpoint.dismiss();
												badgeCreditPoint_store
														.setText(""
																+ Constants.CREDITPOINTS);

											}
										});

									}
								});
							}
						});

						thread.start();
					} catch (Exception e) {
					}
				}
			});
			ImageButton btnCross = (ImageButton) dialogassignpoint
					.findViewById(R.id.btncross);
			btnCross.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogassignpoint.dismiss();
				}

			});
			dialogassignpoint.show();
			tvtotalcreditpoint.setText("" + Constants.CREDITPOINTS);
			tvcreditpointleft.setText("" + Constants.CREDITPOINTS);
			liststudent = (ListView) dialogassignpoint
					.findViewById(R.id.liststudent);
			adapterAssignCp = new AdapterAssignCreditPoint(context,
					arr_children_info2);
			liststudent.setAdapter(adapterAssignCp);
			dialogassignpoint
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							adapterAssignCp.clearStudent();

						}
					});

		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Runs when a credit box loses focus, for a checked child whose value changed. The child's
		// previous amount is added back to "left" and the new one subtracted: left 70 after an
		// earlier 30, now 50 typed, gives 70 + 30 − 50 = 50. A negative result turns the text red.
		if (!hasFocus) {
			try {
				EditText ed = (EditText) v;
				// The edit box's tag is the child's position in the adapter's list.
				int pos = (Integer) ed.getTag();
				String valueCurrent = ed.getText().toString();
				ArrayList<Student> listChidren = adapterAssignCp.arr_children_name;
				double valueEditText = Double.parseDouble(valueCurrent);
				double valueLeft = Double.parseDouble(tvcreditpointleft.getText()
						.toString());

				if (listChidren.get(pos).isChecked()) {

					if (!valueCurrent.equals("")
							&& !valueCurrent.equals(listChidren.get(pos)
									.getCraditPoint())) {
						valueEditText = Double.parseDouble(valueCurrent);
						valueLeft = Double.parseDouble(tvcreditpointleft
								.getText().toString());
						if (!listChidren.get(pos).getCraditPoint().equals("")) {
							double dblBeforeValue = Double
									.parseDouble(listChidren.get(pos)
											.getCraditPoint());
							if (valueEditText != dblBeforeValue)
								valueLeft = valueLeft + dblBeforeValue;
						}

						listChidren.get(pos).setCraditPoint(valueCurrent);
						valueLeft = valueLeft - valueEditText;
						if (valueLeft < 0)
							tvcreditpointleft.setTextColor(Color.RED);
						tvcreditpointleft.setText("" + valueLeft);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void fillCatagories() {
		ArrayList<String> values = new ArrayList<String>();
		ArrayList<String> Ids = new ArrayList<String>();
		for (String str : catagories) {
			values.add(str);
		}
		for (String str : catagoriesTag) {
			Ids.add(str);
		}
		// Recreated on every search toggle, using the popup tag "Select catagory" that onItemClick
		// checks.
		listviewPopupWindowProvider = new ListViewPopupWindow(this,
				R.layout.grade_popup_layout, values, Ids, "Select catagory");
	}

	private void goForSearchAction() {
		// With no category chosen the search uses index 0, "All"; empty text only shows an alert.
		if (position_catagory == -1)
			position_catagory = 0;
		info_search = searching_content_field.getText().toString();

		if (info_search.toString().length() == 0) {
			showDialog("Alert", "Please enter text to be search");
		} else {
			select_catagory_list.setText("" + catagories[position_catagory]);
			getPackagesList(catagories[position_catagory], info_search);
		}
	}

	private void getPackagesList(String catagory, String search_Text) {
		// A new search always restarts paging at 1 and requests page 1 on a worker thread. The
		// grid adapter is built on arrlstPackage, which GetDataTask later extends before calling
		// notifyDataSetChanged.
		handler = new Handler();
		searchPageNo = 1;
		final ProgressDialog pDialog = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
		pDialog.setMessage("Data load in progress, please wait...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				service = new WebService();
				Parser parser = new Parser(context);
				info_search = searching_content_field.getText()
						.toString();

				String response = service.getSearchPackageList(
						info_search, catagories_ids[position_catagory], 1);
				arrlstPackage = parser
						.GetSearchPackageListParser(response);
				// The total shown to the user comes from Constants.pack_count, read right after
				// parsing; it is not taken from the list size.
				records_Count = Integer.parseInt(Constants.pack_count);
				handler.post(new Runnable() {

					@Override
					public void run() {
						mPullRefreshGridView.setVisibility(View.VISIBLE);
						// Zero results still set an adapter on a cleared list, so results from the
						// previous search disappear from the grid.
						if (records_Count > 0) {

							gridAdapter = new GridPackageAdapter(context,
									arrlstPackage, activity);
							gridAllPackages.setAdapter(gridAdapter);

							pDialog.cancel();
							total_number_of_records.setTextColor(getResources()
									.getColor(R.color.black));
							total_number_of_records.setText(""
									+ records_Count + " Package(s)");

						} else {
							total_number_of_records.setTextColor(Color.RED);
							total_number_of_records.setText("No Packages available");
							pDialog.cancel();
							if (arrlstPackage != null)
								arrlstPackage.clear();
							gridAdapter = new GridPackageAdapter(context,
									arrlstPackage, activity);
							gridAllPackages.setAdapter(gridAdapter);
							showDialog("Alert",
									"Sorry no Packages available,please try an other Packages");
						}
					}
				});

			}
		});
		thread.start();

	}

	/**
	 * Runs the background half of both pull-to-refresh gestures, then finishes the matching
	 * refresh view on the UI thread.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			try {
				if (!is_load_selected)
				{
					Parser parser = new Parser(context);
					info_search = searching_content_field.getText()
							.toString();
					// The page number is increased before the request, so each pull asks for the
					// next unseen page.
					searchPageNo++;
					String response_new = service.getSearchPackageList(
							info_search, catagories_ids[position_catagory],
							searchPageNo);
					ArrayList<com.ixritix.collection.Package> responce = parser
							.GetSearchPackageListParser(response_new);
					// New results are appended to the list the grid was built on; onPostExecute
					// then asks gridAdapter to redraw.
					arrlstPackage.addAll(responce);
				} else {
					// Syncs up to three further exam patterns; onPostExecute then redraws the
					// table from the database.
					getLoadExampatterns();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("The Exception in GetDataTask doInBackground  ", ""
						+ e);
			}
			String[] array = new String[] { "", "" };
			return array;
		}

		@Override
		protected void onPostExecute(String[] result) {
			try {
				if (!is_load_selected) {
					if (arrlstPackage != null)
						gridAdapter.notifyDataSetChanged();
					mPullRefreshGridView.onRefreshComplete();
				} else {
					PackageStoreUI();
					mPullRefreshScrollView.onRefreshComplete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			super.onPostExecute(result);
		}
	}
}

/*
 * Shows the tests of the selected package, with the chosen test's HTML instructions, and lets the
 * student start, review, retake, see the solution or report of that test, or switch to another
 * purchased package through a popup. onCreate resolves views and package, fills the popup, loads
 * the tests from DB_CONNECTOR and marks one test as selected. Each click then opens a test, mock,
 * solution or report screen, chosen by whether the selected test's type is exactly "Test". The
 * selection is kept in static Constants fields (package id, test id, review and retake flags,
 * maximum marks), written here before each screen is launched.
 */
package com.i.compete.testUI;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.adapter.AdapterTestDescription;
import com.ixritix.collection.PackageTests;
import com.ixritix.collection.Test;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.ListViewTestInstructionPopup;
import com.ixritix.webservices.WebService;

import java.util.ArrayList;

public class TestInstructionsActivity extends ParentActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	AdapterTestDescription adapter_testinfo;
	ListView listvwv_test_info;
	WebView web_vw;
	Button btn_start_test, btn_view_sol, btn_review_test;
	TextView packageName;
	ImageView examPatternSpinner, back;
	TextView sub_test_inst_name, test_code;
	private ListViewTestInstructionPopup listviewPopupWindowExamPattern;
	WebService services;
	Context ctx;
	ArrayList<Test> test_info_list;
	String whatTestType;
	String TAG = "Exception in TestInstructionsActivity Class ";
	String test_id = "";
	/**
	 * Static, and shown each time the package popup opens; no code in this class hides it again.
	 */
	public static RelativeLayout rel_blur_instruction;
	RelativeLayout relback;
	TextView test_disclamier;
	TextView test_inst_adapter_patrn_code;
	RelativeLayout test_inst_header;
	TextView test_disclamier_content;
	Button btn_view_report, btn_retake_test;
	LinearLayout test_instruction_relative_sol_review;
	/**
	 * Last package id that was accepted, restored when the popup picks a package that is not yet
	 * downloaded.
	 */
	String previousPackageID = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_instruction);
		ctx = this;
		initlizeIds();
		setlisteners();
		setVendourTheme();
		Constants.ISRETAKETEST = false;
	}

	private void initlizeIds() {
		rel_blur_instruction = (RelativeLayout) findViewById(R.id.rel_blur_instruction);
		listvwv_test_info = (ListView) findViewById(R.id.test_inst_pattern_listview);
		web_vw = (WebView) findViewById(R.id.web_vw);
		WebSettings webSettings = web_vw.getSettings();
		Resources res = getResources();
		// On tablets only, the web view's default font size comes from a dimension resource,
		// truncated to int.
		if (res.getBoolean(R.bool.isTablet)) {
			int fontSize = (int) res.getDimension(R.dimen.text_size_web);
			webSettings.setDefaultFontSize(fontSize);
		}
		btn_start_test = (Button) findViewById(R.id.test_inst_btn_start);
		btn_start_test.setTypeface(Constants.ROBOTO_MEDIUM);
		btn_view_sol = (Button) findViewById(R.id.test_inst_btn_view_sol);
		btn_view_sol.setTypeface(Constants.ROBOTO_MEDIUM);
		btn_review_test = (Button) findViewById(R.id.test_inst_btn_review_test);
		btn_review_test.setTypeface(Constants.ROBOTO_MEDIUM);
		btn_view_report = (Button) findViewById(R.id.test_inst_btn_view_report);
		btn_view_report.setTypeface(Constants.ROBOTO_MEDIUM);
		btn_retake_test = (Button) findViewById(R.id.test_inst_btn_retake_test);
		btn_retake_test.setTypeface(Constants.ROBOTO_MEDIUM);
		examPatternSpinner = (ImageView) findViewById(R.id.test_inst_spinner_package_code);
		packageName = (TextView) findViewById(R.id.test_inst_pattern_name);
		packageName.setTypeface(Constants.ROBOTO_REGULAR);
		sub_test_inst_name = (TextView) findViewById(R.id.test_inst_name);
		sub_test_inst_name.setTypeface(Constants.ROBOTO_REGULAR);
		test_code = (TextView) findViewById(R.id.sub_test_inst_name);
		test_code.setTypeface(Constants.ROBOTO_REGULAR);
		back = (ImageView) findViewById(R.id.test_inst_back);
		relback = (RelativeLayout) findViewById(R.id.relback);
		test_inst_adapter_patrn_code = (TextView) findViewById(R.id.test_inst_adapter_patrn_code);
		test_inst_adapter_patrn_code.setTypeface(Constants.ROBOTO_REGULAR);
		test_instruction_relative_sol_review = (LinearLayout) findViewById(R.id.test_instruction_relative_sol_review);
		test_inst_header = (RelativeLayout) findViewById(R.id.test_inst_header);
		test_disclamier = (TextView) findViewById(R.id.test_disclamier);
		test_disclamier.setTypeface(Constants.ROBOTO_MEDIUM);
		test_disclamier_content = (TextView) findViewById(R.id.test_disclamier_content);
		test_disclamier_content.setTypeface(Constants.ROBOTO_LIGHT);
		ArrayList<String> packageIds = Constants.DB_CONNECTOR.getPackageIdsFromStudentPackageTestDownloaded(Constants.STUDENTID);
		// When IS_GOTO_TEST is set, the package is the last downloaded id, e.g. ["P1","P2"] gives
		// "P2". On an empty list finish() only schedules closing, so the remaining setup below
		// still runs.
		if (Constants.IS_GOTO_TEST) {
			if (packageIds.size() > 0) {
				Constants.SELECTED_PACKAGE_ID = packageIds.get(packageIds.size() - 1);
			} else {
				showToast("Unable to sync this package successfully,hence wont allow to enter.");
				finish();
			}
		}
		previousPackageID = Constants.SELECTED_PACKAGE_ID;
		// Order matters: the popup sets the header text from SELECTED_PACKAGE_ID, and the test
		// list must be loaded before a row can be matched or highlighted. setSelectedFirst then
		// replaces the stored test id with the first row's id.
		fillPackagePopup();
		settestInfolist();

		setSelectedTest();
		if (Constants.IS_GOTO_TEST) {
			setSelectedFirst();
		}
	}

	private void setVendourTheme() {
		test_inst_header.setBackgroundColor(Constants.HEADER_COLOR);
		test_inst_adapter_patrn_code.setBackgroundColor(Constants.SUB_HEADER_COLOR);
		packageName.setBackgroundColor(Constants.SUB_HEADER_COLOR);
	}

	// Set Test info list
	private void settestInfolist() {
		// Any database or adapter failure is ignored, leaving test_info_list at its previous
		// value, which is null on first load.
		try {
			ArrayList<PackageTests> arrlstPackageTest = Constants.DB_CONNECTOR.getPackageTest(Constants.SELECTED_PACKAGE_ID);
			test_info_list = Constants.DB_CONNECTOR.getTestInfobyTestId(arrlstPackageTest);
			adapter_testinfo = new AdapterTestDescription(ctx, test_info_list);
			listvwv_test_info.setAdapter(adapter_testinfo);
		} catch (Exception e) {

		}
	}

	private void setSelectedTest() {
		// Matches each row's id against SELECTED_TEST_ID ignoring case; if no row matches, nothing
		// is highlighted and whatTestType keeps its old value, null on first load.
		if (test_info_list != null) {
			for (int i = 0; i < test_info_list.size(); i++) {
				if (test_info_list.get(i).getTestId().equalsIgnoreCase(Constants.SELECTED_TEST_ID)) {
					adapter_testinfo.changebackground(i);
					test_code.setText("" + test_info_list.get(i).getTestCode());
					setinstructionsonWebview(test_info_list.get(i).getTestDescription(), test_info_list.get(i).isAttempted_test());
					Constants.REVIEW_TEST = false;
					whatTestType = test_info_list.get(i).getType();
					// Only the exact type "Test" gets the test label; every other type is handled
					// as a mock.
					if (whatTestType.equals("Test")) {
						btn_review_test.setText("Review Test");
					} else {
						btn_review_test.setText("Review Mock");
					}
					Constants.MAX_MARKS_TEST = test_info_list.get(i).getMaximumMarks();
				}
			}
		}

	}

	private void setSelectedFirst() {
		// An empty list leaves the selection untouched; otherwise row 0 becomes the stored test
		// and its marks become MAX_MARKS_TEST.
		if (test_info_list.size() > 0) {
			adapter_testinfo.changebackground(0);
			test_code.setText(test_info_list.get(0).getTestCode());
			setinstructionsonWebview(test_info_list.get(0).getTestDescription(), test_info_list.get(0).isAttempted_test());
			Constants.REVIEW_TEST = false;
			Constants.SELECTED_TEST_ID = test_info_list.get(0).getTestId();
			whatTestType = test_info_list.get(0).getType();
			if (whatTestType.equals("Test")) {
				btn_review_test.setText("Review Test");
			} else {
				btn_review_test.setText("Review Mock");
			}
			Constants.MAX_MARKS_TEST = test_info_list.get(0).getMaximumMarks();
		}
	}

	private void setlisteners() {
		listvwv_test_info.setOnItemClickListener(this);
		btn_start_test.setOnClickListener(this);
		btn_view_sol.setOnClickListener(this);
		btn_review_test.setOnClickListener(this);
		btn_view_report.setOnClickListener(this);
		btn_retake_test.setOnClickListener(this);
		examPatternSpinner.setOnClickListener(this);
		sub_test_inst_name.setOnClickListener(this);
		back.setOnClickListener(this);
		relback.setOnClickListener(this);
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {

		/** Handle PopupItem Clicks */
		if (parent.getId() == R.id.list_grade) {
			String tag = parent.getTag().toString();
			TextView tv = (TextView) view.findViewById(R.id.tv_gradename);
			String Ids = tv.getTag().toString();
			if (tag.equalsIgnoreCase("Package Name")) {

				ArrayList<String> packageIds_ = Constants.DB_CONNECTOR.getPackageIdsFromStudentPackageNotDownloaded(Constants.STUDENTID);
				// Keeps the text before the first "<<>>", e.g. "P7<<>>x" gives "P7".
				Constants.SELECTED_PACKAGE_ID = Ids.split("<<>>")[0];
				// A package that is still in the not-downloaded list is refused and the previous
				// id is restored.
				if (packageIds_.contains(Constants.SELECTED_PACKAGE_ID)) {
					showToast("Package either have not get sync or its information have not sent to server.");
					Constants.SELECTED_PACKAGE_ID = previousPackageID;
				} else {
					previousPackageID = Constants.SELECTED_PACKAGE_ID;
				}
				listviewPopupWindowExamPattern.dismissPopup();

			}
			// Reloads the popup and test list and selects the first test even when the chosen
			// package was refused.
			fillPackagePopup();
			settestInfolist();
			setSelectedFirst();

		}
		/**
		 * Click Listener on Item of Exams
		 */
		if (view.getId() == R.id.test_adapter_parent) {

			adapter_testinfo.changebackground(position);
			test_code.setText(test_info_list.get(position).getTestCode());
			whatTestType = test_info_list.get(position).getType();
			Constants.SELECTED_TEST_ID = test_info_list.get(position).getTestId();
			setinstructionsonWebview(test_info_list.get(position).getTestDescription(), test_info_list.get(position).isAttempted_test());
			if (whatTestType.equals("Test")) {
				btn_review_test.setText("Review Test");
			} else {
				btn_review_test.setText("Review Mock");
			}
			Constants.MAX_MARKS_TEST = test_info_list.get(position).getMaximumMarks();

		}

		// Every item click clears the review flag, so only the review button sets it.
		Constants.REVIEW_TEST = false;
	}

	private void setinstructionsonWebview(String descritpion, boolean attempted_or_not) {

		// A description equal to the text "null" is not loaded, so the web view keeps its previous
		// content.
		if (!descritpion.equalsIgnoreCase("null")) {

			web_vw.loadData(descritpion, "text/html", "utf-8");
		}
		// Attempted tests show the solution and review bar in place of the start button.
		if (attempted_or_not) {
			test_instruction_relative_sol_review.setVisibility(View.VISIBLE);
			btn_start_test.setVisibility(View.GONE);
		} else {
			test_instruction_relative_sol_review.setVisibility(View.GONE);
			btn_start_test.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {

		if (v == btn_start_test) {
			Constants.ISRETAKETEST = false;
			// Both kinds start with request code 21; the mock branch also closes this screen,
			// while a test keeps it on the back stack.
			if (whatTestType.equals("Test")) {
				Intent intnt = new Intent(ctx, TestActivity.class);
				startActivityForResult(intnt, 21);
			} else {
				Intent intnt = new Intent(ctx, MockTestActivity.class);
				startActivityForResult(intnt, 21);
				finish();
			}
		} else if (v == btn_view_sol) {

			if (whatTestType.equals("Test")) {
				Intent intnt = new Intent(ctx, TestViewSolution.class);
				intnt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intnt);
			} else {
				Intent intnt = new Intent(ctx, MockTestViewSolution.class);
				intnt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intnt);
			}
		} else if (v == btn_review_test) {
			if (whatTestType.equals("Test")) {
				Intent intnt = new Intent(ctx, TestActivity.class);
				intnt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The review flag is set before launch so the same test screens open in review
				// mode.
				Constants.REVIEW_TEST = true;
				startActivityForResult(intnt, 21);
			} else {
				Intent intnt = new Intent(ctx, MockTestActivity.class);
				intnt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Constants.REVIEW_TEST = true;
				startActivityForResult(intnt, 21);
			}
		} else if (v == btn_view_report) {
			if (whatTestType.equals("Test")) {
				Intent intnt = new Intent(ctx, TestReport.class);
				intnt.putExtra("Report_By_TopicId", false);
				startActivity(intnt);
			} else {
				Intent intnt = new Intent(ctx, MockTestReportActivity.class);
				startActivity(intnt);
			}
		} else if (v == btn_retake_test) {
			// Retake sets the retake flag and starts the screen without waiting for a result.
			Constants.ISRETAKETEST = true;
			Constants.REVIEW_TEST = false;
			if (whatTestType.equals("Test")) {
				Intent intnt = new Intent(ctx, TestActivity.class);
				intnt.putExtra("Report_By_TopicId", false);
				startActivity(intnt);
			} else {
				Intent intnt = new Intent(ctx, MockTestActivity.class);
				startActivity(intnt);
			}
		}

		else if (v == examPatternSpinner) {
			int[] location = new int[2];
			rel_blur_instruction.setVisibility(View.VISIBLE);
			examPatternSpinner.getLocationOnScreen(location);
			// Get the anchor Point
			Point p = new Point();
			p.x = location[0];
			p.y = location[1];
			// Horizontal offset is the icon's screen x minus its width minus 800, e.g. x 1000 and
			// width 48 give 152.
			listviewPopupWindowExamPattern.showPopup(p, test_inst_header, (p.x - v.getWidth() - 800));
		} else if (v == back) {
			// The web view field is set to null before closing, the same as in the relback branch.
			web_vw = null;
			finish();
		} else if (v == relback) {
			web_vw = null;
			finish();
		} else if (v == sub_test_inst_name) {
			rel_blur_instruction.setVisibility(View.VISIBLE);
			// This array is never filled from the view, so the anchor is (0,0) and the offset
			// becomes minus width minus 800, e.g. width 48 gives -848.
			int[] location = new int[2];

			// Get the anchor Point
			Point p = new Point();
			p.x = location[0];
			p.y = location[1];

			listviewPopupWindowExamPattern.showPopup(p, test_inst_header, (p.x - v.getWidth() - 800));
		}
	}

	/**
	 * Popup Data filling
	 */

	// Exam Pattern
	private void fillPackagePopup() {
		try {
			// Builds two lists in the same order, package codes for display and package ids for
			// lookup, so index i in one matches index i in the other.
			ArrayList<com.ixritix.collection.Package> arrlstExamPattern = Constants.DB_CONNECTOR.getPackagePurchased(Constants.STUDENTID);
			final ArrayList<String> values = new ArrayList<String>();
			ArrayList<String> Ids = new ArrayList<String>();
			for (com.ixritix.collection.Package examPattern : arrlstExamPattern) {

				values.add(examPattern.getPackageCode());
				Ids.add(examPattern.getPackageId());

				// The purchased package whose id equals the selected id, ignoring case, sets both
				// header labels.
				if (examPattern.getPackageId().equalsIgnoreCase(Constants.SELECTED_PACKAGE_ID)) {
					packageName.setText(examPattern.getPackageCode());
					sub_test_inst_name.setText(examPattern.getPackageCode());
				}
			}

			// A new popup object replaces the old one on each call; failures are ignored and keep
			// the previous popup.
			listviewPopupWindowExamPattern = new ListViewTestInstructionPopup(this,
					R.layout.test_exampat_popup_layout, values, Ids, "Package Name");
			listviewPopupWindowExamPattern.txt_topic.setText("SELECT EXAM PATTERN");
		} catch (Exception e) {
		}

	}

	/**
	 * The system back key does nothing; only the back icon or its container closes this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		btn_start_test.setTypeface(Constants.TYPE_FACE);
		// The retake flag is cleared whenever this screen returns to the front, after the retake
		// screen it started.
		Constants.ISRETAKETEST = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Compares the result code, not the request code, with 21; only then is the retake flag
		// cleared and this screen closed.
		if (resultCode == 21) {
			Constants.ISRETAKETEST = false;
			finish();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The retake flag is also cleared on restart, before onResume runs.
		Constants.ISRETAKETEST = false;
	}

}

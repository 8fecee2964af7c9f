/*
 * Extends PackageStore so the header buttons and their shared statics behave the same way on both
 * screens. onCreate binds the header and the list, restores data when needed and may open help.
 * onResume re-points the shared statics before the parent's onResume and then reloads the list
 * from the database. Tapping a package stores the selected package, grade, exam pattern and first
 * test in Constants before opening the test instructions. restore runs its server calls on a
 * worker thread and always reloads the list on the UI thread when it ends.
 */
package com.ixritix.UI.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.i.compete.testUI.TestInstructionsActivity;
import com.ixritix.comman.Constants;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The student home: the packages the student has bought, each opening its tests, under the same
 * header as PackageStore, whose clicks PackageStore handles. btn_more, btnPerformance and
 * btnRewardPoint are PackageStore's statics. A student signed in online whose data this device
 * has not synced gets it back from the server first: packages, answers and results.
 */
public class MyPackage extends PackageStore {

	/**
	 * Public statics that hold this activity's views. They are set in onCreate and onResume.
	 */
	public static RelativeLayout rel_blur;
	public static Button btnCreditPoints;
	public static Button imgbtn_search;

	private ListView lvMyPackage;
	/**
	 * Filled by listPackages. List positions map one to one onto this list, which the item click
	 * relies on.
	 */
	private ArrayList<com.ixritix.collection.Package> arrlstMyPackage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mypackage);

		// These are set before anything below uses them. restore also reads parser from its worker
		// thread.
		activity = this;
		context = this;
		parser = new Parser(context);

		rel_blur = (RelativeLayout) findViewById(R.id.rel_blur);
		badgeCreditPoint_store = (TextView) findViewById(R.id.badge_creditpoint);
		badgeRewardPoint = (TextView) findViewById(R.id.badge_rewardpoint);
		findViewById(R.id.rel_my_package).setBackgroundColor(Constants.HEADER_COLOR);
		findViewById(R.id.imgbtn_more).setOnClickListener(this);
		findViewById(R.id.imgbtn_creditpoint).setOnClickListener(this);
		findViewById(R.id.imgbtn_performance).setOnClickListener(this);
		findViewById(R.id.imgbtn_rewardpoint).setOnClickListener(this);
		findViewById(R.id.imgbtn_search).setOnClickListener(this);

		lvMyPackage = (ListView) findViewById(R.id.lv_mypackage);
		lvMyPackage.setEmptyView(findViewById(R.id.tv_nopackage));
		lvMyPackage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String packageId = arrlstMyPackage.get(position).getPackageId();
				// A package that is not yet downloaded or reported stays closed and only shows a
				// toast.
				if (Constants.DB_CONNECTOR.getPackageIdsFromStudentPackageNotDownloaded(Constants.STUDENTID).contains(packageId)) {
					showToast("Package either have not get sync or its information have not sent to server.");
				} else {
					Constants.SELECTED_PACKAGE_ID = packageId;
					Constants.SELECTEDPACKAGEGRADEID = arrlstMyPackage.get(position).getGradeId();
					Constants.SELECTEDPACKAGEEXAMPATTERNID = arrlstMyPackage.get(position).getExamPatternId();
					String[] test_id = Constants.DB_CONNECTOR.getTestIdbyPackageID(packageId);
					// A package without tests leaves the previous SELECTED_TEST_ID in place.
					if (test_id.length > 0)
						Constants.SELECTED_TEST_ID = test_id[0];
					// It is false here, while llgo2test sets it true before opening the same
					// screen.
					Constants.IS_GOTO_TEST = false;
					startActivity(new Intent(MyPackage.this, TestInstructionsActivity.class));
				}
			}
		});

		getValueFromIntent();
		// Login passes NetworkInfo when the student signed in offline
		if (getIntent().getStringExtra("NetworkInfo") == null && !Constants.DB_CONNECTOR.checkAllTableSync(Constants.STUDENTID))
			restore();

		// BOOL_FIRST_TIME stays true until HelpActivity's Start button clears it, so help opens on
		// every creation until then.
		if (SplashScreen.BOOL_FIRST_TIME) {
			Intent intnt_help = new Intent(context, HelpActivity.class);
			intnt_help.putExtra("SHOW_START", true);
			startActivity(intnt_help);
		}
	}

	// ---------------------------------------------------
	// onResume() points the header statics, which PackageStore shares,
	// at this screen again and reloads the purchased packages
	// ---------------------------------------------------
	@Override
	protected void onResume() {
		btn_more = (Button) findViewById(R.id.imgbtn_more);
		// btnCreditPoints and imgbtn_search are assigned together with PackageStore's _store
		// statics, so both classes hold the same buttons.
		btnCreditPoints = btnCreditPoints_store = (Button) findViewById(R.id.imgbtn_creditpoint);
		btnPerformance = (Button) findViewById(R.id.imgbtn_performance);
		btnRewardPoint = (Button) findViewById(R.id.imgbtn_rewardpoint);
		imgbtn_search = imgbtn_search_store = (Button) findViewById(R.id.imgbtn_search);
		// The statics are assigned before super.onResume, so the parent already sees this screen's
		// buttons.
		super.onResume();
		listPackages();
	}

	private void listPackages() {
		// Read fresh on every resume, so a purchase made in the store appears when the student
		// comes back.
		arrlstMyPackage = Constants.DB_CONNECTOR.getPackagePurchased(Constants.STUDENTID);
		ArrayList<String> values = new ArrayList<String>();
		for (com.ixritix.collection.Package objPackage : arrlstMyPackage) {
			values.add(objPackage.getPackageCode());
		}
		// Only the package codes are shown, in the order getPackagePurchased returns them.
		lvMyPackage.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, values));
	}

	// ------------------------------------------------------------------
	// restore() gets the student's data from the server (SyncUserData), then the rows of the
	// packages it brought (GetPackageListByPackageIds_new) and their questions and zips as
	// PackageDetailDialog gets them, without the commit: the student has them already
	// ------------------------------------------------------------------
	private void restore() {
		final CustomizeDialog pDialog = new CustomizeDialog(context);
		pDialog.setContentView(R.layout.custom_dialog);
		// Not cancelable, so the list cannot be used until restore finishes.
		pDialog.setCancelable(false);
		pDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					WebService service = new WebService();
					String response = service.GetSyncUserData(Constants.STUDENTID);
					// The user data is written before the package IDs are read, so packageIds
					// reflects what the server sent back.
					Constants.DB_CONNECTOR.insertSyncData(parser.parseSyncUserData(response));
					ArrayList<String> packageIds = Constants.DB_CONNECTOR.getPackageIdsFromStudentPackage(Constants.STUDENTID);
					// With no package IDs, the package list request is skipped, but the results
					// are still parsed.
					if (packageIds.size() > 0) {
						JSONObject json = new JSONObject();
						json.put("PackageIds", TextUtils.join(",", packageIds));
						parser.GetPackageListByPackageIdsParser(service.GetPackageListByPackageIds(json.toString()), 1);
					}
					// Parses the same SyncUserData response a second time, this time for mock test
					// results.
					parser.parseSyncMockTestResultResponseONLogin(response);
					for (com.ixritix.collection.Package objPackage : Constants.DB_CONNECTOR.getPackagePurchased(Constants.STUDENTID)) {
						String packageId = objPackage.getPackageId();
						// A package is marked downloaded only if this restore brought it and both
						// its questions and zip succeed. The && short-circuit skips the later
						// steps once one fails.
						if (packageIds.contains(packageId)
								&& parser.getDownloadPackageByIdPArserNewBufferReader(service.GetPackageByIdNewBufferReader(packageId,
										Constants.STUDENTID, objPackage.getRewardPoints(), 1, "null", objPackage.getSubscriberId()), packageId)
										.equalsIgnoreCase("Success")
								&& parser.downloadPackageFromURL(objPackage.getPackage_Zip_Url(), packageId).equals("true"))
							Constants.DB_CONNECTOR.updateStudentPackage(Constants.STUDENTID, packageId, "true");
					}
				} catch (Exception e) {
					// Any exception stops the rest of the restore, but the dialog below is still
					// dismissed.
					Log.e("Exception in MyPackage restore", "" + e);
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pDialog.dismiss();
						listPackages();
					}
				});
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgbtn_search:
			// flags 37: the store's My packages button comes back here
			Intent inPackageStore = new Intent(this, PackageStore.class);
			inPackageStore.setFlags(37);
			// A result code of 12 coming back from the store finishes this screen in
			// onActivityResult.
			startActivityForResult(inPackageStore, 12);
			break;
		case R.id.llgo2test:
			// An empty purchased list shows a message instead of opening tests.
			if (arrlstMyPackage.size() != 0) {
				Constants.IS_GOTO_TEST = true;
				startActivity(new Intent(this, TestInstructionsActivity.class));
			} else {
				showDialog("", "First purchase package");
			}
			break;
		default:
			// Every other id, the header buttons among them, goes to PackageStore's onClick.
			super.onClick(v);
		}
	}

	// ------------------------------------------------------------
	// onActivityResult() closes this screen too when the student logs out in the store
	// ------------------------------------------------------------
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 12) {
			finish();
		}
	}
}

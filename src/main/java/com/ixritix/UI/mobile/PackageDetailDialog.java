/*
 * Shows a package in three segments (description, tests and reviews) switched by a SegmentedGroup.
 * Tests and reviews are fetched again each time their segment is chosen. Every server call runs on
 * a new thread and returns to the host activity's UI thread to touch views, with the shared
 * progress dialog shown before and dismissed after. objDiscount carries a checked discount from
 * applyDiscount into getPackage. showPurchased reruns after every purchase or sample attempt, so
 * the buttons match what the database now holds.
 */
package com.ixritix.UI.mobile;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixritix.adapter.AdapterRatingBar;
import com.ixritix.collection.Discount;
import com.ixritix.collection.Package;
import com.ixritix.collection.ReviewRating;
import com.ixritix.collection.Test;
import com.ixritix.comman.CheckNetwork;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.customview.SegmentedGroup;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * A package's description, tests and reviews, and getting it: bought with credit points (or free),
 * with a passcode when the server asks for one, with a discount code the server has checked, or
 * its sample. The server checks the passcode and the credit points first (ValidatePackageById);
 * then come the questions, the zip, and the commit that takes the price (the price after discount
 * when a code is applied). Only a committed package is recorded as the student's.
 */
public class PackageDetailDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Static, so each new dialog overwrites them, and they point at the views of the dialog
	 * created last.
	 */
	public static RadioButton btn_sg_packdesc;
	public static LinearLayout ll_norecord_review;

	private Context context;
	private Package objPackage;
	private ParentActivity activity;
	private RadioButton btn_sg_packtest;
	private TextView tvPackageDescription;
	private ListView lvPackageTests;
	private LinearLayout llPackageReview;
	private TextView tvAverageRating;
	private ListView lvReviews;
	private RatingBar ratingBarReview;
	private EditText etReviewTitle;
	private EditText etReview;
	private EditText etPasscode;
	private EditText etDiscountCode;
	/**
	 * Null until the server accepts a code. Whether it is set decides which commit getPackage
	 * sends.
	 */
	private Discount objDiscount;
	private Button btnBuy;
	private Button btnSample;
	/**
	 * A single progress dialog shared by the review, discount, purchase and sample calls.
	 */
	private CustomizeDialog pDialog;

	public PackageDetailDialog(Context context, Package objPackage, ParentActivity activity) {
		super(context, R.style.Theme_Dialog_Translucent);
		this.context = context;
		this.objPackage = objPackage;
		this.activity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.packagedetaildialog);

		btn_sg_packdesc = (RadioButton) findViewById(R.id.btn_sg_packdesc);
		btn_sg_packtest = (RadioButton) findViewById(R.id.btn_sg_packtest);
		ll_norecord_review = (LinearLayout) findViewById(R.id.ll_norecord_review);
		tvPackageDescription = (TextView) findViewById(R.id.tvpackdesc);
		lvPackageTests = (ListView) findViewById(R.id.lvpackagetests);
		llPackageReview = (LinearLayout) findViewById(R.id.ll_packreview);
		tvAverageRating = (TextView) findViewById(R.id.tvavgrating);
		lvReviews = (ListView) findViewById(R.id.lvreviews);
		ratingBarReview = (RatingBar) findViewById(R.id.ratingbar_review);
		etReviewTitle = (EditText) findViewById(R.id.etreviewtitle);
		etReview = (EditText) findViewById(R.id.etreview);
		etPasscode = (EditText) findViewById(R.id.etpasscode);
		etDiscountCode = (EditText) findViewById(R.id.etdiscountcode);
		btnBuy = (Button) findViewById(R.id.btnbuy);
		btnSample = (Button) findViewById(R.id.btnsample);

		findViewById(R.id.headerlayout).setBackgroundColor(Constants.HEADER_COLOR);
		((TextView) findViewById(R.id.tvpackagename)).setText(objPackage.getPackageCode());
		((TextView) findViewById(R.id.tvpackageprovider)).setText(objPackage.getCompanyName());
		tvPackageDescription.setText(objPackage.getPackDescription());
		// A price string of "0" makes the package free and hides the discount field.
		if (objPackage.getPrice().equalsIgnoreCase("0")) {
			((TextView) findViewById(R.id.tvpackageprice)).setText("Free");
			btnBuy.setText("Download");
			findViewById(R.id.ll_discount).setVisibility(View.GONE);
		} else {
			try {
				// A price of "149.6" shows as "150 Credits". A price that does not parse leaves
				// the layout's text in place.
				double value = Double.parseDouble(objPackage.getPrice());
				((TextView) findViewById(R.id.tvpackageprice)).setText(String.format("%.0f", value) + " " + "Credits");
			} catch (Exception e) {
				e.printStackTrace();
			}
			btnBuy.setText("Buy");
		}
		btnBuy.setBackgroundColor(Constants.BUY_BUTTON_COLOR);
		btnSample.setBackgroundColor(Constants.SAMPLE_BUTTON);
		// Runs after the Download or Buy label is set, so a held package ends up with the
		// Purchased label.
		showPurchased();

		SegmentedGroup segmentedGroup = (SegmentedGroup) findViewById(R.id.sg_packagedetail);
		segmentedGroup.setTintColor(Constants.SEGMENT_COLOR);
		segmentedGroup.setOnCheckedChangeListener(this);
		// The listener is attached just before this, so checking the description fires
		// onCheckedChanged, which hides the other two views.
		btn_sg_packdesc.setChecked(true);

		pDialog = new CustomizeDialog(context);
		pDialog.setContentView(R.layout.custom_dialog);
		pDialog.setCancelable(false);

		findViewById(R.id.btncross).setOnClickListener(this);
		findViewById(R.id.btnsendreview).setOnClickListener(this);
		btnBuy.setOnClickListener(this);
		btnSample.setOnClickListener(this);
		findViewById(R.id.btnapplydiscount).setOnClickListener(this);
	}

	/**
	 * Shows the package's test papers.
	 */
	public void testPaperVisible() {
		// Checking the tests button fires onCheckedChanged, which loads the tests.
		btn_sg_packtest.setChecked(true);
	}

	/**
	 * A package the student has on this device cannot be bought again; its sample is offered only
	 * before that. One the student has but whose download has not succeeded here can be got again.
	 */
	private void showPurchased() {
		String samplePackageId = objPackage.getSamplePackageId();
		ArrayList<String> arrlstPackageIds = Constants.DB_CONNECTOR.getPackageIdsFromStudentPackageTestDownloaded(Constants.STUDENTID);
		boolean isPurchased = arrlstPackageIds.contains(objPackage.getPackageId());
		if (isPurchased) {
			btnBuy.setText("Purchased");
			btnBuy.setEnabled(false);
			btnBuy.setBackgroundColor(Constants.CLEAR_SELECTION);
			etPasscode.setVisibility(View.GONE);
			findViewById(R.id.ll_discount).setVisibility(View.GONE);
		}
		// The sample shows only when its ID is non-empty and neither the package nor the sample is
		// already held.
		if (samplePackageId != null && !samplePackageId.equals("") && !isPurchased
				&& !arrlstPackageIds.contains(samplePackageId))
			btnSample.setVisibility(View.VISIBLE);
		else
			btnSample.setVisibility(View.GONE);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Exactly one of the three views is visible: the one whose segment is checked.
		tvPackageDescription.setVisibility(checkedId == R.id.btn_sg_packdesc ? View.VISIBLE : View.GONE);
		lvPackageTests.setVisibility(checkedId == R.id.btn_sg_packtest ? View.VISIBLE : View.GONE);
		llPackageReview.setVisibility(checkedId == R.id.btn_sg_packreview ? View.VISIBLE : View.GONE);
		// The description needs no load. Tests and reviews are fetched on every switch to them.
		if (checkedId == R.id.btn_sg_packtest)
			loadTests();
		else if (checkedId == R.id.btn_sg_packreview)
			loadReviews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btncross:
			dismiss();
			break;
		case R.id.btnbuy:
			if (CheckNetwork.HaveNetworkConnection(context))
				getPackage(etPasscode.getText().toString().trim());
			else
				activity.showDialog("Alert", "Please check your Internet connection and try again");
			break;
		case R.id.btnapplydiscount:
			if (CheckNetwork.HaveNetworkConnection(context))
				applyDiscount(etDiscountCode.getText().toString().trim());
			else
				activity.showDialog("Alert", "Please check your Internet connection and try again");
			break;
		case R.id.btnsample:
			if (CheckNetwork.HaveNetworkConnection(context))
				getSample();
			else
				activity.showDialog("Alert", "Please check your Internet connection and try again");
			break;
		case R.id.btnsendreview:
			// A rating below one star stops before the network check.
			if (ratingBarReview.getRating() < 1)
				activity.showDialog("Alert", "Please rate the package");
			else if (CheckNetwork.HaveNetworkConnection(context))
				sendReview();
			else
				activity.showDialog("Alert", "Please check your Internet connection and try again");
			break;
		}
	}

	/**
	 * The package's tests and mock tests from the server into the database, then their codes from
	 * the database (the stored ones when the server cannot be reached).
	 */
	private void loadTests() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// A null stream or a failed parse leaves the stored tests, which the UI step
					// below still lists.
					InputStream in = new WebService().getPackageTestByPackageID_NEW(objPackage.getPackageId());
					if (in != null)
						new Parser(context).packgesTests(in);
				} catch (Exception e) {
					Log.e("Exception in PackageDetailDialog loadTests", "" + e);
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The list is built from the database rather than the response, and on the
						// UI thread.
						ArrayList<Test> arrlstTest = Constants.DB_CONNECTOR
								.getTestInfobyTestId(Constants.DB_CONNECTOR.getPackageTest(objPackage.getPackageId()));
						ArrayList<String> values = new ArrayList<String>();
						for (Test objTest : arrlstTest) {
							values.add(objTest.getTestCode());
						}
						lvPackageTests.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, values));
					}
				});
			}
		}).start();
	}

	private void loadReviews() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ArrayList<ReviewRating> arrlstReviewRating = new Parser(context)
						.getUserReviewParser(new WebService().getUserReview(objPackage.getPackageId()));
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// the adapter hides it as soon as it shows a review
						ll_norecord_review.setVisibility(View.VISIBLE);
						// With no reviews, the no-record view stays visible and the earlier rating
						// text and list are kept. Only the first entry is read, for the averages
						// and the user reviews.
						if (arrlstReviewRating.size() > 0) {
							ReviewRating objReviewRating = arrlstReviewRating.get(0);
							tvAverageRating.setText("Rating " + objReviewRating.getAvgRating() + " (" + objReviewRating.getTotalRating()
									+ " ratings, " + objReviewRating.getTotalReview() + " reviews)");
							lvReviews.setAdapter(new AdapterRatingBar(context, objReviewRating.getArraylistUserReviewRating()));
						}
					}
				});
			}
		}).start();
	}

	private void sendReview() {
		// The views are read on the UI thread before the worker starts.
		final String rating = "" + ratingBarReview.getRating();
		final String title = etReviewTitle.getText().toString().trim();
		final String review = etReview.getText().toString().trim();
		pDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				String response = new WebService().sendUserReview(review, rating, title, Constants.STUDENTID, objPackage.getPackageId());
				// Any response containing "Success" counts as sent.
				final boolean isSent = response.contains("Success");
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pDialog.dismiss();
						if (isSent) {
							etReviewTitle.setText("");
							etReview.setText("");
							ratingBarReview.setRating(0);
							activity.showToast("Thank you for your review");
							// Reloads the reviews so the new one shows.
							loadReviews();
						} else {
							activity.showDialog("Alert", "Your review could not be sent, please try again");
						}
					}
				});
			}
		}).start();
	}

	/**
	 * The server checks the code against the package and the student: a valid one shows the price
	 * after discount, which the commit then takes; an invalid one shows the server's message.
	 */
	private void applyDiscount(final String code) {
		pDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ArrayList<Discount> arrlstDiscount = new Parser(context).getparserDiscount(new WebService().getDiscount(
						objPackage.getPackageId(), Constants.USERID, code));
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pDialog.dismiss();
						// An empty list gets the generic retry message.
						if (arrlstDiscount.size() == 0) {
							activity.showDialog("Alert", "Some problem occur please try again... ");
						} else if (arrlstDiscount.get(0).getIsValid().equalsIgnoreCase("true")) {
							// Set only for a valid code, so an invalid code entered after a valid
							// one keeps the earlier discount. A discounted price of "120.0" shows
							// as "120 Credits".
							objDiscount = arrlstDiscount.get(0);
							((TextView) findViewById(R.id.tvpackageprice)).setText(String.format("%.0f",
									Double.parseDouble(objDiscount.getPackagePriceAfterDiscount())) + " " + "Credits");
						} else {
							activity.showDialog("Alert", arrlstDiscount.get(0).getMessage());
						}
					}
				});
			}
		}).start();
	}

	/**
	 * The check (passcode, credit points), the questions, the zip, then the commit, which takes the
	 * price (with a discount code applied, DownloadPurchasedPackageById takes the price after
	 * discount); the package becomes the student's only after the commit. A refusal shows the
	 * server's reason, and one about the passcode asks for it.
	 */
	private void getPackage(String passcode) {
		// A blank passcode is sent to the server as the string "null".
		final String strPasscode = passcode.equals("") ? "null" : passcode;
		final String packageId = objPackage.getPackageId();
		pDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Kept for any failure that sets no server reason, exceptions included.
				String message = "Some problem occur please try again... ";
				boolean isPurchased = false;
				boolean askPasscode = false;
				try {
					WebService service = new WebService();
					Parser parser = new Parser(context);
					String status = parser.parsePasscodeValidate(service.GetValidatePackagebyid(packageId, Constants.STUDENTID, strPasscode,
							objPackage.getSubscriberId()));
					// Each step runs only if the one before it succeeded. A failed question or zip
					// download skips the commit, so no price is taken.
					if ("Success".equalsIgnoreCase(status)) {
						status = parser.getDownloadPackageByIdPArserNewBufferReader(service.GetPackageByIdNewBufferReader(packageId,
								Constants.STUDENTID, objPackage.getRewardPoints(), 0, strPasscode, objPackage.getSubscriberId()), packageId);
						if (status.equalsIgnoreCase("Success")
								&& parser.downloadPackageFromURL(objPackage.getPackage_Zip_Url(), packageId).equals("true")) {
							// Without a checked discount, the plain commit is sent. Otherwise the
							// discount commit gets the original price, the coupon code and the
							// discounted price.
							if (objDiscount == null)
								status = parser.parseSuccessDownload(service.GetSuccessDownloadPackageById(packageId, Constants.STUDENTID,
										objPackage.getRewardPoints(), strPasscode));
							else
								status = parser.parseSuccessDownloadDiscount(service.GetSuccessDownloadDiscountPackageById(packageId,
										Constants.STUDENTID, objPackage.getPrice(), strPasscode, objDiscount.getDiscountCouponCode(),
										objDiscount.getPackagePriceAfterDiscount()));
							if ("Success".equalsIgnoreCase(status)) {
								// The selected test becomes the package's test before the attempt
								// row "0" is recorded.
								Constants.SELECTED_TEST_ID = Constants.DB_CONNECTOR.getTestIdFromPackageTest(packageId);
								Constants.DB_CONNECTOR.insertTestAttempted("0");
								// An existing row for this student and package is updated instead
								// of a second one being inserted.
								if (Constants.DB_CONNECTOR.getIsPackageDownloaded(Constants.STUDENTID, packageId))
									Constants.DB_CONNECTOR.updateStudentPackage(Constants.STUDENTID, packageId, "true");
								else
									Constants.DB_CONNECTOR.insertStudentPackage("", Constants.STUDENTID, packageId, objPackage.getRewardPoints(),
											"1", "0", "true");
								isPurchased = true;
								message = "Package downloaded successfully";
							}
						}
					} else if (status != null) {
						// A refused check with a non-null status shows Constants.MSG. A null
						// status keeps the default message.
						message = Constants.MSG;
						// Any message containing "passcode", in any letter case, reveals the
						// passcode field.
						askPasscode = Constants.MSG.toLowerCase().contains("passcode");
					}
				} catch (Exception e) {
					Log.e("Exception in PackageDetailDialog getPackage", "" + e);
				}
				// Copied into finals so the UI runnable can read them.
				final String strMessage = message;
				final boolean isDone = isPurchased;
				final boolean isPasscodeAsked = askPasscode;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pDialog.dismiss();
						if (isPasscodeAsked)
							etPasscode.setVisibility(View.VISIBLE);
						// Runs on failure too, so the buttons reflect whatever the database now
						// holds.
						showPurchased();
						// Success shows the message with an empty title and closes this dialog.
						activity.showDialog(isDone ? "" : "Alert", strMessage);
						if (isDone)
							dismiss();
					}
				});
			}
		}).start();
	}

	/**
	 * The sample's zip holds its content (package.json): package, tests and questions. It costs
	 * nothing, so there is no commit.
	 */
	private void getSample() {
		final String samplePackageId = objPackage.getSamplePackageId();
		pDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean isDownloaded = false;
				try {
					Parser parser = new Parser(context);
					// A null URL stops the sample before any download.
					String url = parser.parseDownloadSampleZipUrl(new WebService().DownloadSamplePackageById(samplePackageId));
					// The zip has to be downloaded first, because package.json is then read from
					// PACKAGE_PATH plus the sample ID.
					if (url != null && parser.downloadPackageFromURL(url, samplePackageId).equals("true")
							&& parser.getDownloadSamplePackageByIdPArserNewBufferReader(
									new FileInputStream(Constants.PACKAGE_PATH + samplePackageId + "/package.json"), samplePackageId)
									.equalsIgnoreCase("Success")) {
						Constants.SELECTED_TEST_ID = Constants.DB_CONNECTOR.getTestIdFromPackageTest(samplePackageId);
						Constants.DB_CONNECTOR.insertTestAttempted("0");
						// Recorded under the sample's own ID, so the next showPurchased finds it
						// and hides the sample button.
						Constants.DB_CONNECTOR.insertStudentPackage("", Constants.STUDENTID, samplePackageId, "0", "0", "0", "true");
						isDownloaded = true;
					}
				} catch (Exception e) {
					Log.e("Exception in PackageDetailDialog getSample", "" + e);
				}
				final boolean isDone = isDownloaded;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pDialog.dismiss();
						showPurchased();
						if (isDone)
							activity.showDialog("", "Sample downloaded successfully");
						else
							activity.showDialog("Alert", "Some problem occur please try again... ");
					}
				});
			}
		}).start();
	}
}

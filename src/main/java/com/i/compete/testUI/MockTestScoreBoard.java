/*
 * Shows the score of a finished mock test, for the whole test and for one part at a time, and lets
 * the user share a screenshot of it. The whole-test result comes from one of three sources, chosen
 * in showMockTestScoreboard: a local recount of stored answer rows, the stored score of a synced
 * test, or a server submission run on a worker thread and displayed through a Handler. Part
 * results are always recounted locally from the database. The selected test, the student, the
 * retake flag and the computed marks travel through static fields of Constants, which the rest of
 * the app shares.
 */
package com.i.compete.testUI;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.emobilepalnet.twitter.HelperMethods;
import com.emobilepalnet.twitter.LoginActivity;
import com.ixritix.UI.mobile.R;
import com.ixritix.adapter.AdapterSubjectNameScoreBoard;
import com.ixritix.collection.TblMockParts;
import com.ixritix.collection.TblMockTest;
import com.ixritix.collection.TblMockTestResult;
import com.ixritix.collection.TblMockTestResultDetails;
import com.ixritix.comman.CheckNetwork;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.customview.PopupShare;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The activity is the click listener for every button and the item listener for the part list, so
 * a single onClick switch dispatches on the view id.
 */
public class MockTestScoreBoard extends ParentActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{

	Context context;
	Button score_btn_solution, score_btn_report, btn_share;
	/**
	 * Holds the result parsed from the server reply. It is written on the worker thread in
	 * OnLineMockTestResult and read in the runnable posted back to the UI thread.
	 */
	TblMockTestResult objTestResult;
	RelativeLayout relback,mock_score_board_header;
	RelativeLayout parent_view;
	/**
	 * Progress dialog shown while the online submission runs. A new one is created on each call to
	 * OnLineMockTestResult.
	 */
	CustomizeDialog pbgr;
	ListView listview_subject_name;
	/**
	 * Parts of the selected test in the order the database returns them. Element 0 is the part
	 * shown when the screen opens.
	 */
	ArrayList<TblMockParts> arrSubjectNameList;
	AdapterSubjectNameScoreBoard objAdapter;
	/**
	 * Label views, fetched and given the medium font in IntialisedID. The numbers themselves go
	 * into other views that the two display methods look up on each call.
	 */
	TextView txt_subject_name,txt_score,txt_correct,txt_attempted,txt_wrong,txt_skipped,txt_score_per,txt_time_taken,txt_percentile,txt_score_topper,txt_reward;
	TextView txt_sub_correct,txt_sub_attempted,txt_sub_wrong,txt_sub_skipped,txt_sub_percentile;
	String ISsynchMockTestResult;
	ImageView score_board_back; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Order matters: views are bound before the listeners and the theme use them, and results
		// are computed last, because every later step dereferences these fields.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moke_test_score_board);
		context = this;
		IntialisedID();
		setListener();
		setVendourTheme();
		showMockTestScoreboard();
	}
	
	//-----------------------set vendour theme--------------------------
	
	private void setVendourTheme() 
	{
		mock_score_board_header.setBackgroundColor(Constants.HEADER_COLOR);
	}

	//--------------------------show SubjectWise Result-------------------------------------
	
	private void designSubjectWise() 
	{

		// Needs at least one part. An empty list makes get(0) below throw
		// IndexOutOfBoundsException, and nothing in this call chain catches it.
		arrSubjectNameList = Constants.DB_CONNECTOR.getMockPartID(Constants.SELECTED_TEST_ID);
		objAdapter = new AdapterSubjectNameScoreBoard(context, arrSubjectNameList);
		listview_subject_name.setAdapter(objAdapter);
		// The first part is displayed by default until a row is tapped, which routes through
		// onItemClick.
		CalculateOfflineSubjectWise(arrSubjectNameList.get(0).getStrMock_Part_id());
		txt_subject_name.setText(arrSubjectNameList.get(0).getStrSubjecName() + " Score");
		txt_subject_name.setTypeface(Constants.ROBOTO_MEDIUM);
		
	}

	/**
	 * Recounts one part's score from its stored answer rows with the same arithmetic as
	 * CalculateOffline. It only displays the result; this object is never saved.
	 */
	private void CalculateOfflineSubjectWise(String subjectID) 
	{
			
		ArrayList<TblMockTestResultDetails> arrMockTestSubjectWiseResultDetails = Constants.DB_CONNECTOR.getMockTestResultDetailsSubjectWise(subjectID);
			// Element 0 is the part's total marks and element 1 is its question count, as they are
			// used below.
			String[] strTotalMarksAndQues=Constants.DB_CONNECTOR.getMockSubectWiseTotalMarksAndQues(subjectID);
			float floatGetMarksObtained = 0, floatGetSumOfMarks = 0, floatGetSumOfNagativeMarks = 0;
			int intTotalQuestion = 0, intcurrectAnswer = 0, intAttemptedQuestion = 0, intskipedAnswser = 0, intWrongAnswer = 0;
			for (TblMockTestResultDetails obj : arrMockTestSubjectWiseResultDetails)
			{
				floatGetSumOfMarks += Float.parseFloat(obj.getAnswer_Marks());
				floatGetSumOfNagativeMarks += Float.parseFloat(obj.getNegative_Marks());
				// The compound assignment narrows the float sum back to int, so a row flag of "1"
				// adds 1. A non-numeric flag throws NumberFormatException out of this method.
				intcurrectAnswer += Float.parseFloat(obj.getIsCorrect());
				intAttemptedQuestion += Float.parseFloat(obj.getIs_Answered());
			}

			// Example: answer marks summing to 9 and negative marks summing to 1.5 give 7.5
			// obtained.
			floatGetMarksObtained = floatGetSumOfMarks - floatGetSumOfNagativeMarks;

			intTotalQuestion = Integer.parseInt(strTotalMarksAndQues[1]);
			intWrongAnswer = intAttemptedQuestion - intcurrectAnswer;
			// Skipped counts questions with no answered row. For example, 20 questions with 14
			// attempted leaves 6 skipped; wrong is attempted minus correct.
			intskipedAnswser = intTotalQuestion - intAttemptedQuestion;

			// This local variable shadows the field of the same name, so the result stored by the
			// online path is left untouched.
			TblMockTestResult objTestResult = new TblMockTestResult();
			objTestResult.setMock_result_id("");
			objTestResult.setMock_Test_id(Constants.SELECTED_TEST_ID);
			objTestResult.setStudent_id(Constants.STUDENTID);
			objTestResult.setMarks_obtained(floatGetMarksObtained + "");
			objTestResult.setTime_taken(Constants.TIME_TAKEN_TEST);
			objTestResult.setQues_attempted(intAttemptedQuestion + "");
			objTestResult.setNot_attempted(intskipedAnswser + "");
			objTestResult.setReward_Points_gained("0");
			objTestResult.setSubmittedTestDate("0");
			objTestResult.setIsSync("0");
			objTestResult.setQues_Corrected(intcurrectAnswer + "");
			objTestResult.setQues_Wrong(intWrongAnswer + "");
			objTestResult.setPercentile("0");
			objTestResult.setToppersScore("0");
			objTestResult.setTotalMarks(strTotalMarksAndQues[0]);
			
			showDataOnDeshBoardSubjectWise(objTestResult);
	}

	/**
	 * Fills the part panel. It looks up the value views again on each call and reassigns the
	 * txt_subject_name field.
	 */
	private void showDataOnDeshBoardSubjectWise(TblMockTestResult objMockPartTestResult)
	{
		txt_subject_name=(TextView) findViewById(R.id.txt_subject_name);
		txt_subject_name.setTypeface(Constants.ROBOTO_MEDIUM);
		TextView txt_your_score = (TextView) findViewById(R.id.score_txt_your_score_subject);
		txt_your_score.setTypeface(Constants.ROBOTO_MEDIUM);
		TextView txt_correct_answers = (TextView) findViewById(R.id.score_txt_correct_answer_subject);
		txt_correct_answers.setTypeface(Constants.ROBOTO_MEDIUM);
		TextView txt_question_attempted = (TextView) findViewById(R.id.score_txt_question_attempted_subject);
		txt_question_attempted.setTypeface(Constants.ROBOTO_MEDIUM);
		TextView txt_wrong_questions = (TextView) findViewById(R.id.score_txt_wrong_answers_subject);
		txt_wrong_questions.setTypeface(Constants.ROBOTO_MEDIUM);
		TextView txt_question_skipped = (TextView) findViewById(R.id.score_txt_question_skipped_subject);
		txt_question_skipped.setTypeface(Constants.ROBOTO_MEDIUM);
		TextView txt_percnt_score = (TextView) findViewById(R.id.score_txt_percentage_score_subject);
		txt_percnt_score.setTypeface(Constants.ROBOTO_MEDIUM);

		try
		{
			if (objMockPartTestResult != null)
			{
				float marksObtaind = 0, totalMarks = 0, percentage = 0;
				try
				{
					marksObtaind = Float.parseFloat(objMockPartTestResult.getMarks_obtained());
					totalMarks = Float.parseFloat(objMockPartTestResult.getTotalMarks());
					// Example: 7 marks out of 20 gives 35.0 percent.
					percentage = ((marksObtaind / totalMarks) * 100f);

					// The "##.##" pattern with US symbols keeps at most two decimals and a '.'
					// separator that Float.parseFloat can read back. For example, 7.333 becomes
					// "7.33" and is shown as "  7.33/20".
					txt_your_score.setText("  " + Float.parseFloat(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(marksObtaind)) + "/"
							+ objMockPartTestResult.getTotalMarks());
				}
				catch (Exception e)
				{
				}
				
				try
				{
					txt_correct_answers.setText("  " + objMockPartTestResult.getQues_Corrected());
					txt_question_attempted.setText("  " + objMockPartTestResult.getQues_attempted());
					txt_wrong_questions.setText("  " + objMockPartTestResult.getQues_Wrong());
					txt_question_skipped.setText("  " + objMockPartTestResult.getNot_attempted());
					txt_percnt_score.setText("  " + Float.parseFloat(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(percentage)) + " %");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				// A null result only raises a toast, and the part views keep their previous text.
				Toast.makeText(context, "Service is not responding", Toast.LENGTH_SHORT).show();
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	
	//-----------------------------show your mock test score---------------------------
	
	
	private void showMockTestScoreboard() 
	{
		// Stored answer rows, loaded before the branch so that the offline and online paths
		// receive the same list.
		ArrayList<TblMockTestResultDetails> arrMockTestResultDetails = Constants.DB_CONNECTOR.getMockTestResultDetails();
		boolean isSync=Constants.DB_CONNECTOR.getIsMockTstISSync(Constants.SELECTED_TEST_ID,Constants.STUDENTID);
		// A retake is always scored locally, and so is an unsynced test when no network is
		// available. An unsynced test with a network goes to the server, and a synced test shows
		// its stored score.
		if (Constants.ISRETAKETEST || (!isSync && !CheckNetwork.HaveNetworkConnection(context)))
		{
			CalculateOffline(arrMockTestResultDetails);

		}
		else 
		{
			if(isSync)
			{
				showMockTestResult();
			}
			else if(Constants.REVIEW_TEST && isSync)
			{
				if (Constants.REVIEW_TEST)
				{
					CalculateOffline(arrMockTestResultDetails);

				}
			}
			else
			{
				OnLineMockTestResult(arrMockTestResultDetails);
			}
		}
		
		// Runs on every path, and runs at once even while a server submission is still pending, so
		// the part panel can fill before the whole-test result arrives.
		designSubjectWise();
	}
	
	private void showMockTestResult() 
	{

		// Reads the score already stored for a synced test instead of recounting it.
		TblMockTestResult objTestResult = Constants.DB_CONNECTOR.getMockTestResultScore();
		showDataOnDeshBoard(objTestResult);

	}

	//----------------------calculate result OffLine-----------------------------
	
	private void CalculateOffline(ArrayList<TblMockTestResultDetails> arrMockTestResultDetails) 
	{
			// Supplies the question count, the maximum marks and the test code, which the answer
			// rows do not carry.
			TblMockTest objMockTest = Constants.DB_CONNECTOR.getMockTestTotalscore(Constants.SELECTED_TEST_ID);
			float floatGetMarksObtained = 0, floatGetSumOfMarks = 0, floatGetSumOfNagativeMarks = 0;
			int intTotalQuestion = 0, intcurrectAnswer = 0, intAttemptedQuestion = 0, intskipedAnswser = 0, intWrongAnswer = 0;

			for (TblMockTestResultDetails obj : arrMockTestResultDetails)
			{
				floatGetSumOfMarks += Float.parseFloat(obj.getAnswer_Marks());
				floatGetSumOfNagativeMarks += Float.parseFloat(obj.getNegative_Marks());
				intcurrectAnswer += Float.parseFloat(obj.getIsCorrect());
				intAttemptedQuestion += Float.parseFloat(obj.getIs_Answered());
			}

			// Example: answer marks summing to 12 with 2 negative give 10 obtained. With 8
			// attempted, 6 correct and 10 questions, wrong is 8 - 6 = 2 and skipped is 10 - 8 = 2.
			floatGetMarksObtained = floatGetSumOfMarks - floatGetSumOfNagativeMarks;

			intTotalQuestion = Integer.parseInt(objMockTest.getTotalQuestions());
			intWrongAnswer = intAttemptedQuestion - intcurrectAnswer;
			intskipedAnswser = intTotalQuestion - intAttemptedQuestion;

			// Server-side values such as percentile, topper score and reward points are set to
			// "0", and IsSync "0" marks this row as not yet sent.
			TblMockTestResult objTestResult = new TblMockTestResult();
			objTestResult.setMock_result_id("");
			objTestResult.setMock_Test_id(Constants.SELECTED_TEST_ID);
			objTestResult.setStudent_id(Constants.STUDENTID);
			objTestResult.setMarks_obtained(floatGetMarksObtained + "");
			objTestResult.setTime_taken(Constants.TIME_TAKEN_TEST);
			objTestResult.setQues_attempted(intAttemptedQuestion + "");
			objTestResult.setNot_attempted(intskipedAnswser + "");
			objTestResult.setReward_Points_gained("0");
			objTestResult.setSubmittedTestDate("0");
			objTestResult.setIsSync("0");
			objTestResult.setQues_Corrected(intcurrectAnswer + "");
			objTestResult.setQues_Wrong(intWrongAnswer + "");
			objTestResult.setPercentile("0");
			objTestResult.setToppersScore("0");
			objTestResult.setTotalMarks(objMockTest.getMaximum_marks());
			objTestResult.setTestCode(objMockTest.getMock_Test_code());

			// A retake result is shown but not inserted, so the result already stored for the test
			// stays as it was.
			if (!Constants.ISRETAKETEST)
			{
				Constants.DB_CONNECTOR.insertMockTestResults(objTestResult);
			}
			// Selected-colour rows for this test and student are cleared on first attempts and on
			// retakes alike, before the display step.
			Constants.DB_CONNECTOR.deleteAllMockTestSelectedColor(Constants.SELECTED_TEST_ID, Constants.STUDENTID);
			
			showDataOnDeshBoard(objTestResult);
	}
	
	//--------------------------------online Result submit------------------------
	
	
	private void OnLineMockTestResult(final ArrayList<TblMockTestResultDetails> arrMockTestResultDetails)
	{
		// The dialog is built even when no network is found, but it is shown only once the request
		// starts.
		pbgr = new CustomizeDialog(context);
		pbgr.setContentView(R.layout.custom_dialog);
		
			
			// Without a connection only a toast appears. No whole-test result is shown and nothing
			// is stored.
			if (!CheckNetwork.HaveNetworkConnection(context))
			{
				Toast.makeText(context, "No network", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// The caller reaches this method only with ISRETAKETEST false, so in this flow the
				// check never skips the request.
				if (!Constants.ISRETAKETEST)
				{
					final Parser parser = new Parser(context);
					pbgr.setCancelable(false);
					pbgr.show();
					Thread t;
					final WebService services = new WebService();
					// Created on the UI thread, through onCreate's call chain, so runnables posted
					// to it run on that thread, where views may be updated.
					final Handler handler = new Handler();
					t = new Thread(new Runnable()
					{
						@Override
						public void run()
						{
							// The network call and the parsing run on the worker thread, off the
							// UI thread.
							String json_response = services.SyncsubmitMockTestResult(arrMockTestResultDetails);
							objTestResult = parser.parseSyncMockTestResultResponse(json_response);

							handler.post(new Runnable()
							{
								@Override
								public void run()
								{
									// Dismissed before the result check, so the dialog closes
									// whether or not the submission succeeded.
									pbgr.dismiss();
									try
									{
										// Displayed only when the parsed result is non-null and
										// flagged "1". Otherwise the whole-test panel stays
										// unfilled.
										if (objTestResult != null && objTestResult.getIsSync().equals("1"))
										{
											showDataOnDeshBoard(objTestResult);
										}
									}
									catch (Exception e)
									{
									}

								}
							});
						}
					});
					t.start();
				}
			}
		
	}

	/**
	 * Fills the whole-test panel. It also publishes the rounded marks and percentage into the
	 * shared static fields Constants.MARKSOBTAIN and Constants.SCORE_PERCENTAGE.
	 */
	private void showDataOnDeshBoard(TblMockTestResult objTestResult) 
	{
		TextView txt_test_name = (TextView) findViewById(R.id.score_txt_test_name_code);
		txt_test_name.setTypeface(Constants.ROBOTO_MEDIUM);
		TextView txt_your_score = (TextView) findViewById(R.id.score_txt_your_score);
		txt_your_score.setTypeface(Constants.ROBOTO_MEDIUM);
		TextView txt_correct_answers = (TextView) findViewById(R.id.score_txt_correct_answer);
		txt_correct_answers.setTypeface(Constants.ROBOTO_MEDIUM);
		TextView txt_question_attempted = (TextView) findViewById(R.id.score_txt_question_attempted);
		txt_question_attempted.setTypeface(Constants.ROBOTO_MEDIUM);
		TextView txt_wrong_questions = (TextView) findViewById(R.id.score_txt_wrong_answers);
		txt_wrong_questions.setTypeface(Constants.ROBOTO_MEDIUM);
		TextView txt_question_skipped = (TextView) findViewById(R.id.score_txt_question_skipped);
		txt_question_skipped.setTypeface(Constants.ROBOTO_MEDIUM);
		TextView txt_percnt_score = (TextView) findViewById(R.id.score_txt_percentage_score);
		txt_percnt_score.setTypeface(Constants.ROBOTO_MEDIUM);
		TextView txt_time_taken = (TextView) findViewById(R.id.score_txt_time_taken);
		txt_time_taken.setTypeface(Constants.ROBOTO_MEDIUM);
		TextView txt_reward_point = (TextView) findViewById(R.id.score_txt_reward_point);
		txt_reward_point.setTypeface(Constants.ROBOTO_MEDIUM);
		TextView txt_percentile = (TextView) findViewById(R.id.score_txt_percentile);
		txt_percentile.setTypeface(Constants.ROBOTO_MEDIUM);
		TextView txt_topper_score = (TextView) findViewById(R.id.score_txt_topper_score);
		txt_topper_score.setTypeface(Constants.ROBOTO_MEDIUM);

		try
		{
			if (objTestResult != null)
			{
				float marksObtaind = 0, totalMarks = 0, percentage = 0;
				try
				{
					marksObtaind = Float.parseFloat(objTestResult.getMarks_obtained());
					totalMarks = Float.parseFloat(objTestResult.getTotalMarks());
					// A zero total falls back to Constants.MAX_MARKS_TEST before dividing. For
					// example, 30 marks with a total of 0 and a fallback of 60 gives 50.0 percent.
					if (totalMarks == 0)
					{
						totalMarks = Float.parseFloat(Constants.MAX_MARKS_TEST);
					}
					percentage = ((marksObtaind / totalMarks) * 100f);

					txt_your_score.setText("  " + Float.parseFloat(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(marksObtaind)) + "/" + totalMarks);
					// Set only when every parse above succeeds. On any failure the shared value
					// and the score text keep what they held, and percentage stays 0 for the block
					// below.
					Constants.MARKSOBTAIN=Float.parseFloat(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(marksObtaind));

				}
				catch (Exception e)
				{
				}

				try
				{
					txt_test_name.setText(objTestResult.getTestCode());
					txt_correct_answers.setText("  " + objTestResult.getQues_Corrected());
					txt_question_attempted.setText("  " + objTestResult.getQues_attempted());
					txt_wrong_questions.setText("  " + objTestResult.getQues_Wrong());
					txt_question_skipped.setText("  " + objTestResult.getNot_attempted());
					// Example: 10 of 30 gives 33.333…, formatted as "33.33" and shown as "  33.33
					// %". The same rounded value goes to Constants.SCORE_PERCENTAGE.
					txt_percnt_score.setText("  " + Float.parseFloat(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(percentage)) + " %");
					Constants.SCORE_PERCENTAGE=Float.parseFloat(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(percentage));
					txt_time_taken.setText("  " + objTestResult.getTime_taken());
					txt_reward_point.setText("  " + objTestResult.getReward_Points_gained());
					txt_topper_score.setText("  " + objTestResult.getToppersScore());
					// The percentile is parsed last, so a non-numeric value throws only after all
					// the other views are set. Only the percentile view is then left unchanged.
					Float percentile = Float.parseFloat(objTestResult.getPercentile());
					txt_percentile.setText("  " + Float.parseFloat(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(percentile)));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				Toast.makeText(context, "Service is not responding", Toast.LENGTH_SHORT).show();
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	private void setListener() 
	{
		score_board_back.setOnClickListener(this);
		relback.setOnClickListener(this);
		score_btn_solution.setOnClickListener(this);
		score_btn_report.setOnClickListener(this);
		btn_share.setOnClickListener(this);
		listview_subject_name.setOnItemClickListener(this);
	}

	/**
	 * Must run before setListener and setVendourTheme, which use the views bound here.
	 */
	private void IntialisedID() 
	{
		score_board_back=(ImageView) findViewById(R.id.mock_score_board_back);
		relback=(RelativeLayout) findViewById(R.id.relback);
		score_btn_solution = (Button) findViewById(R.id.score_btn_solution);
		score_btn_report = (Button) findViewById(R.id.score_btn_report);
		listview_subject_name = (ListView) findViewById(R.id.listview_subject_name);
		btn_share = (Button) findViewById(R.id.imgbtnshare);
		parent_view = (RelativeLayout) findViewById(R.id.graph_parent);
		mock_score_board_header=(RelativeLayout) findViewById(R.id.mock_score_board_header);
		
		txt_score=(TextView) findViewById(R.id.txt_score);
		txt_score.setTypeface(Constants.ROBOTO_MEDIUM);
		txt_correct=(TextView) findViewById(R.id.txt_correct);
		txt_correct.setTypeface(Constants.ROBOTO_MEDIUM);
		txt_attempted=(TextView) findViewById(R.id.txt_attempted);
		txt_attempted.setTypeface(Constants.ROBOTO_MEDIUM);
		txt_wrong=(TextView) findViewById(R.id.txt_wrong);
		txt_wrong.setTypeface(Constants.ROBOTO_MEDIUM);
		txt_skipped=(TextView) findViewById(R.id.txt_skipped);
		txt_skipped.setTypeface(Constants.ROBOTO_MEDIUM);
		txt_score_per=(TextView) findViewById(R.id.txt_score_per);
		txt_score_per.setTypeface(Constants.ROBOTO_MEDIUM);
		txt_time_taken=(TextView) findViewById(R.id.txt_time_taken);
		txt_time_taken.setTypeface(Constants.ROBOTO_MEDIUM);
		txt_percentile=(TextView) findViewById(R.id.txt_percentile);
		txt_percentile.setTypeface(Constants.ROBOTO_MEDIUM);
		txt_score_topper=(TextView) findViewById(R.id.txt_score_topper);
		txt_score_topper.setTypeface(Constants.ROBOTO_MEDIUM);
		txt_reward=(TextView) findViewById(R.id.txt_reward);
		txt_reward.setTypeface(Constants.ROBOTO_MEDIUM);
		
		txt_sub_correct=(TextView) findViewById(R.id.txt_sub_correct);
		txt_sub_correct.setTypeface(Constants.ROBOTO_MEDIUM);
		txt_sub_attempted=(TextView) findViewById(R.id.txt_sub_attempted);
		txt_sub_attempted.setTypeface(Constants.ROBOTO_MEDIUM);
		txt_sub_wrong=(TextView) findViewById(R.id.txt_sub_wrong);
		txt_sub_wrong.setTypeface(Constants.ROBOTO_MEDIUM);
		txt_sub_skipped=(TextView) findViewById(R.id.txt_sub_skipped);
		txt_sub_skipped.setTypeface(Constants.ROBOTO_MEDIUM);
		txt_sub_percentile=(TextView) findViewById(R.id.txt_sub_percentile);
		txt_sub_percentile.setTypeface(Constants.ROBOTO_MEDIUM);
	}
	
	/**
	 * Empty, so the hardware back key does nothing. The screen closes only through the two back
	 * controls handled in onClick.
	 */
	@Override
	public void onBackPressed()
	{
    }
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		// On a retake, the stored answer details and the retake options for this test and student
		// are deleted before closing. The back image case below runs the same steps.
		case R.id.relback:
			if (Constants.ISRETAKETEST)
			{
				Constants.DB_CONNECTOR.deleteAllMockTestResultDetails(Constants.SELECTED_TEST_ID, Constants.STUDENTID);	
				Constants.DB_CONNECTOR.deleteAllRetakeMockTestOptions(Constants.SELECTED_TEST_ID, Constants.STUDENTID);
			}
			finish();
			break;
		case R.id.imgbtnshare:
			PopupShare pr = new PopupShare(context);
			int[] location = new int[2];
			btn_share.getLocationOnScreen(location);
			Point p1 = new Point();
			p1.x = location[0];
			p1.y = location[1];

			// The dialog opens first, but its options can only be tapped after this handler
			// returns. By then the screenshot below has been written to Constants.FILENAME for the
			// mail options to attach.
			shareDialog(this, location[0], location[1]);

			try
			{
				// Renders parent_view into its drawing cache and writes it as a JPEG at quality
				// 90. The cache is destroyed afterwards so that the next share captures fresh
				// content.
				parent_view.setDrawingCacheEnabled(true);
				parent_view.buildDrawingCache();
				Bitmap bmp = parent_view.getDrawingCache();
				FileOutputStream out = new FileOutputStream(Constants.FILENAME);
				bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
				parent_view.destroyDrawingCache();
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
			break;
		case R.id.mock_score_board_back:
			if (Constants.ISRETAKETEST)
			{
				Constants.DB_CONNECTOR.deleteAllMockTestResultDetails(Constants.SELECTED_TEST_ID, Constants.STUDENTID);	
				Constants.DB_CONNECTOR.deleteAllRetakeMockTestOptions(Constants.SELECTED_TEST_ID, Constants.STUDENTID);
			}
			finish();
			break;
		case R.id.score_btn_solution:
			 Intent intnt=new Intent(context, MockTestViewSolution.class);
			 // The solution and report screens are both opened with request code 31.
			 startActivityForResult(intnt, 31);
			
			break;
		case R.id.score_btn_report:
			
			
			 Intent intntReport=new Intent(context, MockTestReportActivity.class);
			 startActivityForResult(intntReport, 31);
			
			
			break;
		

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The part comes from the tag of the row's text view, not from arrSubjectNameList by
		// position.
		TextView tv = (TextView) view.findViewById(R.id.adapter_test_quest_txt);
		TblMockParts obj = (TblMockParts) tv.getTag();
		CalculateOfflineSubjectWise(obj.getStrMock_Part_id());
		// Tells the adapter which part id is now selected.
		objAdapter.sethexaSelectedColor(obj.getStrMock_Part_id());
		txt_subject_name.setText(obj.getStrSubjecName()+" Score");
		
	}
	
	/**
	 * Static, so it needs only an Activity. It places the dialog relative to a screen point and
	 * wires up the share targets.
	 */
	public static void shareDialog(final Activity context, int x, int y)
	{

		final CustomizeDialog dialog = new CustomizeDialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_share);

		dialog.setCanceledOnTouchOutside(true);

		LinearLayout layfb = (LinearLayout) dialog.findViewById(R.id.layfb);
		LinearLayout laytwitter = (LinearLayout) dialog.findViewById(R.id.laytwitter);
		LinearLayout laygoogle = (LinearLayout) dialog.findViewById(R.id.laygoogle);
		LinearLayout layemail = (LinearLayout) dialog.findViewById(R.id.layemail);
		LinearLayout laysendmessage = (LinearLayout) dialog.findViewById(R.id.laysendmessage);
		// The send-message option is hidden, so four targets remain visible.
		laysendmessage.setVisibility(View.GONE);
		
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		wmlp.gravity = Gravity.TOP | Gravity.LEFT;
		// Offsets from the button's top-left screen corner: 100 pixels left and 10 pixels down.
		// With TOP|LEFT gravity these act as window coordinates.
		wmlp.x = x - 100; // x position
		wmlp.y = y + 10; // y position

		layfb.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
			}
		});
		
		laytwitter.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				try
				{
					shareOnTwitter(context);
					// Dismissed only after shareOnTwitter returns without throwing. On an
					// exception the dialog stays open.
					dialog.dismiss();
				}
				catch (Exception e)
				{
				}

			}
		});

		laygoogle.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				try
				{
					// Sends the subject, an HTML-parsed body and the screenshot file as an
					// attachment. The message/rfc822 type makes the chooser offer apps that accept
					// mail.
					Intent email = new Intent(Intent.ACTION_SEND);
					email.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
					email.putExtra(Intent.EXTRA_SUBJECT, "View Performance");
					String mailContent="http://testprep.example/";
					email.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(mailContent));
					File score_file=new File(Constants.FILENAME);
					Uri pictureUri=Uri.fromFile(score_file);
					email.putExtra(Intent.EXTRA_STREAM, pictureUri);
					email.setType("message/rfc822");
					context.startActivity(Intent.createChooser(email, "Choose an Email client :"));
					dialog.dismiss();
				}
				catch (Exception e)
				{
				}

			}
		});

		layemail.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				try
				{
					// Builds the same intent as the option above, so both options lead to the same
					// mail chooser.
					Intent email = new Intent(Intent.ACTION_SEND);
					email.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
					email.putExtra(Intent.EXTRA_SUBJECT, "View Performance");
					String mailContent="http://testprep.example/";
					email.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(mailContent));
					File score_file=new File(Constants.FILENAME);
					Uri pictureUri=Uri.fromFile(score_file);
					email.putExtra(Intent.EXTRA_STREAM, pictureUri);
					email.setType("message/rfc822");
					context.startActivity(Intent.createChooser(email, "Choose an Email client :"));
					dialog.dismiss();
				}
				catch (Exception e)
				{
				}

			}
		});

		dialog.show();
	}
	
	/**
	 * Without an active login it opens LoginActivity instead of posting, and the user has to tap
	 * share again afterwards.
	 */
	private static void shareOnTwitter(Activity context)
	{
		if (LoginActivity.isActive(context))
		{
			try
			{
				// The loading dialog cannot be cancelled and stays until the post callback
				// dismisses it.
				final AlertDialog mAlertBuilder = new AlertDialog.Builder(context).create();
				mAlertBuilder.setCancelable(false);
				mAlertBuilder.setTitle(R.string.please_wait_title);
				
				LayoutInflater inflater = context.getLayoutInflater();
				View view = inflater.inflate(R.layout.view_loading, null);
				TextView txtMessage = (TextView) view.findViewById(R.id.messageTextViewFromLoading);
				txtMessage.setText(context.getString(R.string.posting_image_message));
				mAlertBuilder.setView(view);
                mAlertBuilder.show();
				
				 HelperMethods.postToTwitterWithImage(context, context, Constants.FILENAME, "http://testprep.example/", new HelperMethods.TwitterCallback()
				 {
				 @Override
				 public void onFinsihed(Boolean response)
				 {
					 // The toast text is the same for either response value; the Boolean reaches
					 // only the log.
					 mAlertBuilder.dismiss();
				 Log.d("package detail diloag twitter dialog ","----------------response----------------"+response);
				 Toast.makeText(context,context.getString(R.string.image_posted_on_twitter),Toast.LENGTH_SHORT).show();
				 }
				 });
			}
			catch (Exception e)
			{
				// An exception while building the dialog or starting the post shows a generic
				// toast.
				Toast.makeText(context, "ERROR", Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			// Login is started from the passed Activity, so it returns to the screen that opened
			// the share dialog.
			context.startActivity(new Intent(context, LoginActivity.class));
		}
		
	}
	
}

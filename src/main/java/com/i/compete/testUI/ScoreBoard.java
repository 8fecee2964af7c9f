/*
 * onCreate binds the views, colours the header and then picks the result path in
 * showTestScoreboard. The result is recomputed from the answer rows unless a stored one is being
 * reviewed. The stored row is then either shown at once, or first sent to the server on a worker
 * thread whose reply is handled back on the main thread. Everything is keyed by
 * Constants.SELECTED_TEST_ID and Constants.STUDENTID, and the field positions of the result row
 * are shared by CalculateOffline, the sync and showDataOnDeshBoard.
 */
package com.i.compete.testUI;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.Test;
import com.ixritix.comman.CheckNetwork;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Score board for a finished test. A finished test or retake is scored from its stored answer
 * rows and the result stored; a first attempt is then sent to the server, whose reply adds the
 * percentile and the topper's score. In review the stored result is shown.
 */
public class ScoreBoard extends ParentActivity implements View.OnClickListener
{

	/**
	 * Set to this activity in onCreate. It is used for dialogs, toasts, the network check and
	 * intents.
	 */
	Context context;
	Button score_btn_solution, score_btn_report, btn_share;
	RelativeLayout relback, score_board_header;
	RelativeLayout parent_view;
	/**
	 * Shown only while the result is being sent, and dismissed on the main thread when the reply
	 * arrives.
	 */
	CustomizeDialog pbgr;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_board);
		context = this;
		// TestActivity closes, and TestInstructionsActivity after it, only when this returns 31.
		setResult(31);
		// Views must be bound before setListener and setVendourTheme use them.
		IntialisedID();
		setListener();
		setVendourTheme();
		showTestScoreboard();
	}

	private void setVendourTheme()
	{
		score_board_header.setBackgroundColor(Constants.HEADER_COLOR);
	}

	private void showTestScoreboard()
	{
		// Every visit outside review recomputes the result. In review, a result is computed only
		// when no row exists yet, so reviewing a stored result leaves it unchanged.
		if (!Constants.REVIEW_TEST || !Constants.DB_CONNECTOR.CheckIfResultExist())
		{
			CalculateOffline();
		}
		String[] result = Constants.DB_CONNECTOR.getResultScore();
		// Only a first attempt is sent, and only while its stored result is not synced.
		if (result != null && !Constants.ISRETAKETEST && "0".equals(result[9]) && CheckNetwork.HaveNetworkConnection(context))
		{
			// result[4] is the time taken, the field CalculateOffline writes at index 4.
			OnLineTestResult(result[4]);
		}
		else
		{
			// Retakes, synced results and offline attempts are shown as stored. A null row ends in
			// the toast.
			showDataOnDeshBoard(result);
		}
	}

	//----------------------calculate result OffLine-----------------------------

	/**
	 * Scores the test from its answer rows and stores the result unsynced, replacing the one
	 * stored for the same attempt type.
	 */
	private void CalculateOffline()
	{
		// objTest supplies the maximum marks and test code that go into indices 14 and 15 of the
		// row.
		Test objTest = Constants.DB_CONNECTOR.getTestInfobyTestId(Constants.SELECTED_TEST_ID);
		int intTotalQuestion = Constants.DB_CONNECTOR.gettotalNoofQuestions(Constants.SELECTED_TEST_ID);
		int intcurrectAnswer = 0, intAttemptedQuestion = 0, intskipedAnswser = 0, intWrongAnswer = 0;

		// IsCorrect is "1" for a right answer, "0" for a wrong one and "" for a question left
		// unanswered.
		for (String isCorrect : Constants.DB_CONNECTOR.getQuestionAttempted())
		{
			if ("1".equals(isCorrect))
			{
				intcurrectAnswer++;
			}
			else if ("0".equals(isCorrect))
			{
				intWrongAnswer++;
			}
		}
		// Skipped counts every question without a "1" or "0". For 20 questions with 12 right and 5
		// wrong, 17 are attempted and 3 skipped.
		intAttemptedQuestion = intcurrectAnswer + intWrongAnswer;
		intskipedAnswser = intTotalQuestion - intAttemptedQuestion;

		// showDataOnDeshBoard reads these indices: 3 score, 4 time taken, 5 attempted, 6 skipped,
		// 7 reward points, 10 correct, 11 wrong, 12 percentile, 13 topper score, 14 maximum marks
		// and 15 test code. Index 9 is stored as "0", which showTestScoreboard reads as not yet
		// synced. Percentile and topper score start at 0 until the server replies.
		String data[] = { "", Constants.SELECTED_TEST_ID, Constants.STUDENTID, Constants.DB_CONNECTOR.getTestscore() + "",
				Constants.TIME_TAKEN_TEST, intAttemptedQuestion + "", intskipedAnswser + "", "0", "0", "0", intcurrectAnswer + "",
				intWrongAnswer + "", "0", "0", objTest.getMaximumMarks(), objTest.getTestCode() };
		// Deleting first keeps a single result row for this test and student, so repeated visits
		// do not add duplicates.
		Constants.DB_CONNECTOR.deleteRowTestResult(Constants.SELECTED_TEST_ID, Constants.STUDENTID);
		Constants.DB_CONNECTOR.insertTestResults(data);
	}

	//--------------------------------online Result submit------------------------

	private void OnLineTestResult(final String timeTaken)
	{
		// Not cancelable, so the student waits for the reply before using the screen.
		pbgr = new CustomizeDialog(context);
		pbgr.setContentView(R.layout.custom_dialog);
		pbgr.setCancelable(false);
		pbgr.show();
		final Parser parser = new Parser(context);
		final WebService services = new WebService();
		// Created on the main thread, so the runnable posted by the worker runs where views and
		// toasts may be touched.
		final Handler handler = new Handler();
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// A network call, so it runs on the worker. The answered question IDs are sent
				// with the time taken.
				final String json_response = services.SyncsubmitTestResult(timeTaken, Constants.DB_CONNECTOR.getQuestionIDAttempted());

				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						pbgr.dismiss();
						// The parser shows a toast when the server refuses, so it runs on this
						// thread. On success it has replaced the stored result with the server's.
						parser.parseSyncTestResultResponse(json_response);
						// The row is read back rather than taken from the reply, so a refused sync
						// still shows the locally stored result.
						showDataOnDeshBoard(Constants.DB_CONNECTOR.getResultScore());
					}
				});
			}
		}).start();
	}

	/**
	 * Fills the panel from a result row as getResultScore returns it. A null row shows a toast
	 * instead.
	 */
	private void showDataOnDeshBoard(String[] result)
	{
		TextView txt_test_name = (TextView) findViewById(R.id.score_txt_test_name_code);
		TextView txt_your_score = (TextView) findViewById(R.id.score_txt_your_score);
		TextView txt_correct_answers = (TextView) findViewById(R.id.score_txt_correct_answer);
		TextView txt_question_attempted = (TextView) findViewById(R.id.score_txt_question_attempted);
		TextView txt_wrong_questions = (TextView) findViewById(R.id.score_txt_wrong_answers);
		TextView txt_question_skipped = (TextView) findViewById(R.id.score_txt_question_skipped);
		TextView txt_percnt_score = (TextView) findViewById(R.id.score_txt_percentage_score);
		TextView txt_time_taken = (TextView) findViewById(R.id.score_txt_time_taken);
		TextView txt_reward_point = (TextView) findViewById(R.id.score_txt_reward_point);
		TextView txt_percentile = (TextView) findViewById(R.id.score_txt_percentile);
		TextView txt_topper_score = (TextView) findViewById(R.id.score_txt_topper_score);

		if (result != null)
		{
			try
			{
				// Indices 3 and 14 are the score and the maximum marks. A parse failure skips only
				// the score and percentage, and the next block still fills the rest.
				float marksObtaind = Float.parseFloat(result[3]);
				float totalMarks = Float.parseFloat(result[14]);
				// A total of 0 falls back to the test's maximum marks so that the percentage has
				// a divisor.
				if (totalMarks == 0)
				{
					totalMarks = Float.parseFloat(Constants.MAX_MARKS_TEST);
				}
				// 45 marks of 60 give 75.0.
				float percentage = ((marksObtaind / totalMarks) * 100f);

				// Formatting with US symbols keeps a dot separator, so Float.parseFloat can read
				// the text back. A score of 45 out of 60 shows "  45.0/60.0", and 33.3333 becomes
				// 33.33.
				txt_your_score.setText("  " + Float.parseFloat(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(marksObtaind)) + "/" + totalMarks);
				txt_percnt_score.setText("  " + Float.parseFloat(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(percentage)) + " %");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			try
			{
				txt_test_name.setText(result[15]);
				txt_correct_answers.setText("  " + result[10]);
				txt_question_attempted.setText("  " + result[5]);
				txt_wrong_questions.setText("  " + result[11]);
				txt_question_skipped.setText("  " + result[6]);
				txt_time_taken.setText("  " + result[4]);
				txt_reward_point.setText("  " + result[7]);
				txt_topper_score.setText("  " + result[13]);
				// A missing or non-numeric percentile throws here, after the other fields are set,
				// so only the percentile stays blank.
				Float percentile = Float.parseFloat(result[12]);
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

	private void setListener()
	{
		relback.setOnClickListener(this);
		score_btn_solution.setOnClickListener(this);
		score_btn_report.setOnClickListener(this);
		btn_share.setOnClickListener(this);
	}

	/**
	 * Looks up every view that setListener, setVendourTheme and the share action use. parent_view
	 * is the area captured as the shared picture.
	 */
	private void IntialisedID()
	{
		relback = (RelativeLayout) findViewById(R.id.relback);
		score_btn_solution = (Button) findViewById(R.id.score_btn_solution);
		score_btn_report = (Button) findViewById(R.id.score_btn_report);
		btn_share = (Button) findViewById(R.id.imgbtnshare);
		parent_view = (RelativeLayout) findViewById(R.id.graph_parent);
		score_board_header = (RelativeLayout) findViewById(R.id.score_board_header);
	}

	/**
	 * Hardware back does nothing, so the screen is left only through the on-screen back control,
	 * which clears retake data first.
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
		case R.id.relback:
			// Retake answers, options and result are deleted before leaving, so the next retake
			// starts empty.
			if (Constants.ISRETAKETEST)
			{
				Constants.DB_CONNECTOR.deleteAllTestDetails(Constants.SELECTED_TEST_ID, Constants.STUDENTID);
				Constants.DB_CONNECTOR.deleteAllRetakeTestOptions(Constants.SELECTED_TEST_ID, Constants.STUDENTID);
				Constants.DB_CONNECTOR.deleteRowTestResult(Constants.SELECTED_TEST_ID, Constants.STUDENTID);
			}
			// finish delivers the result 31 set in onCreate to the caller.
			finish();
			break;
		case R.id.imgbtnshare:
			int[] location = new int[2];
			// The button's screen position places the share dialog next to it.
			btn_share.getLocationOnScreen(location);
			MockTestScoreBoard.shareDialog(this, location[0], location[1]);

			try
			{
				// The result area is saved as the picture every share option attaches.
				parent_view.setDrawingCacheEnabled(true);
				parent_view.buildDrawingCache();
				Bitmap bmp = parent_view.getDrawingCache();
				FileOutputStream out = new FileOutputStream(Constants.FILENAME);
				bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
				// The cache is freed once compressed, so the bitmap is not kept between shares.
				parent_view.destroyDrawingCache();
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
			break;
		case R.id.score_btn_solution:
			Intent intnt = new Intent(context, TestViewSolution.class);
			startActivityForResult(intnt, 31);
			break;
		case R.id.score_btn_report:
			Intent intntReport = new Intent(context, TestReport.class);
			intntReport.putExtra("Report_By_TopicId", false);
			startActivityForResult(intntReport, 31);
			break;

		default:
			break;
		}
	}

}

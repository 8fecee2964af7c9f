/*
 * Runs one timed test screen. It loads the test and its question ids from the database, shows one
 * question at a time (HTML text, up to five images, an optional passage and a table of option
 * checkboxes), saves each tick or untick as a database row, and grades a question when the user
 * leaves it. onCreate binds the views, registers listeners, loads the test, then shows question 0.
 * Next, previous and list taps all grade the current question before moving, so
 * selected_question_id and selected_question_index always describe the question on screen. The
 * timer running out, or a confirmed finish, goes through MyCounter.onFinish, which records the
 * time taken and opens the score board.
 */
package com.i.compete.testUI;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.ixritix.UI.mobile.R;
import com.ixritix.adapter.AdapterQuestionOptions;
import com.ixritix.adapter.AdapterTestQuestion;
import com.ixritix.collection.QuestionOptioncoll;
import com.ixritix.collection.Test;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.CountDownTimerCustom;
import com.ixritix.customview.DrawingPanel;
import com.ixritix.database.DatabaseConnector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * One instance is the listener for list rows, every button, each option checkbox and the
 * rough-work drawer; onClick tells the buttons apart by comparing view references.
 */
public class TestActivity extends ParentActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener, CompoundButton.OnCheckedChangeListener, SlidingDrawer.OnDrawerCloseListener,
		SlidingDrawer.OnDrawerOpenListener {

	ListView listvw_question;
	public AdapterTestQuestion adapter_question;
	RelativeLayout  rel_web_view;
	Button btn_clear_selection, btn_finish_test,btn_rough_work,btn_view_score;
	WebView test_option_txt_name,test_option_txt_question;
	RelativeLayout relback;
	Button undo ,redo,clear;
	/**
	 * Ids in display order, taken from the database for Constants.SELECTED_TEST_ID;
	 * selected_question_index indexes into this array and its length is total_questions.
	 */
	String[] question_ids;
	private TextView btn_instruction;
	/**
	 * Id of the question on screen; grading, clearing, images, passage and the checkbox colour
	 * update all read it, so it must change only after the old question is graded.
	 */
	String selected_question_id = null;
	Context ctx;
	TableLayout table_layout;
	TextView txt_question_type, txt_remaining_time, txt_test_name,txt_reaming,test_pattern_code;
	TextView btn_next_question,txt_out_of_question;
	public AdapterQuestionOptions adapter_option;
	Test test_info_coll_obj;
	SlidingDrawer drawer_rough_work;
	LinearLayout question_image_parent,linear_rough_work_page;
	TextView test_question_hash_img,test_view_sol_btn_previous;
	ImageView img_back,question_image1, question_image2, question_image3,
			question_image4, question_image5;
	RelativeLayout test_question_opt_layout;
	private LayoutInflater inflater = null;
	Handler handler;
	Button sliding_handle;
	RelativeLayout test_header;
	String[] colors;
	WebView web_view_passage;
	Button btn_show_passage;
	/**
	 * Created in setTestScreen from duration; it is started only outside review mode.
	 */
	MyCounter timer;
	int total_questions = 0;
	int selected_question_index = 0;
	DatabaseConnector db;
	DrawingPanel rough_page_view;
	ImageView imginst;

	String color = "#51aa0000";
	/**
	 * Test length in minutes, parsed from the test record; used both to build the timer and in
	 * onFinish to work out the time taken.
	 */
	int duration = 0;
	NiftyDialogBuilder dialogBuilder;
	/**
	 * Passage layout state for btn_show_passage: 0 normal, 1 passage beside the question, 2
	 * passage widened with the question hidden; setPassagenormal and onItemClick reset it to 0.
	 */
	int passage_state_int = 0;
	boolean clicked_button = true;

	/**
	 * The order matters: initlizeId creates db and binds views that setlistners and setTestScreen
	 * use, and setselectedQuestion(0) needs question_ids and adapter_question from setTestScreen.
	 * If setTestScreen fails it calls finish(), and the try/catch in setselectedQuestion absorbs
	 * the resulting exception.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		
		initlizeId();
		setlistners();
		setTestScreen();
		setselectedQuestion(0);
		setVendourTheme();
	}

	/**
	 * Builds and shows a shake-effect dialog with fixed title and message; its OK button shows a
	 * toast and dismisses the dialog through the shared dialogBuilder field.
	 */
	private void niftyDialog() {

		dialogBuilder = NiftyDialogBuilder.getInstance(ctx);
		Effectstype effect = Effectstype.Shake;

		dialogBuilder
				.withTitle("title")
				.withTitleColor("#000000")
				.withDividerColor("#e0e0e0")
				.withMessage("message")
				.withMessageColor("#000000")
				.withDialogColor(Color.WHITE)
				.isCancelableOnTouchOutside(true)
				.withDuration(700)
				.withEffect(effect)
				.withButton1Text("OK")
				.setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(v.getContext(), "i'm btn1", Toast.LENGTH_SHORT).show();
						dialogBuilder.dismiss();
					}
				})
				.show();
		}

	private void initlizeId() {
		// ctx must be set first because the database connector, the drawing panel and the inflater
		// are all built from it.
		ctx = TestActivity.this;
		db = new DatabaseConnector(ctx);
		test_info_coll_obj = new Test();
		// The drawing panel is created in code rather than from the layout; setTestScreen adds it
		// to linear_rough_work_page.
		rough_page_view = new DrawingPanel(ctx);
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		handler = new Handler();
		table_layout = (TableLayout) findViewById(R.id.test_listvw_options);
		test_option_txt_question = (WebView) findViewById(R.id.test_txt_question);
		txt_question_type = (TextView) findViewById(R.id.test_txt_patrn_code);
		txt_question_type.setTypeface(Constants.ROBOTO_REGULAR);
		txt_remaining_time = (TextView) findViewById(R.id.test_txt_time_reamining);
		txt_out_of_question = (TextView) findViewById(R.id.test_txt_name_out_of_question);
		txt_out_of_question.setTypeface(Constants.ROBOTO_MEDIUM);
		test_pattern_code = (TextView) findViewById(R.id.test_name);
		test_pattern_code.setTypeface(Constants.ROBOTO_MEDIUM);
		txt_test_name = (TextView) findViewById(R.id.sub_test_name);
		txt_reaming = (TextView) findViewById(R.id.test_txt_reaming);
		txt_reaming.setTypeface(Constants.ROBOTO_REGULAR);
		img_back = (ImageView) findViewById(R.id.test_back);
		relback = (RelativeLayout) findViewById(R.id.relback);
		btn_clear_selection = (Button) findViewById(R.id.test_btn_clear_selection);
		btn_clear_selection.setTypeface(Constants.ROBOTO_REGULAR);
		btn_next_question = (TextView) findViewById(R.id.test_btn_next_question);
		btn_next_question.setTypeface(Constants.ROBOTO_MEDIUM);
		btn_finish_test = (Button) findViewById(R.id.test_btn_finish_test);
		btn_finish_test.setTypeface(Constants.ROBOTO_MEDIUM);
		btn_rough_work = (Button) findViewById(R.id.test_btn_rough_work_slider);
		btn_view_score = (Button) findViewById(R.id.test_btn_view_score);
		btn_view_score.setTypeface(Constants.ROBOTO_MEDIUM);
		btn_show_passage = (Button) findViewById(R.id.test_btn_passage);
		btn_show_passage.setTypeface(Constants.ROBOTO_MEDIUM);
		question_image1 = (ImageView) findViewById(R.id.test_question_image1);
		question_image2 = (ImageView) findViewById(R.id.test_question_image2);
		question_image3 = (ImageView) findViewById(R.id.test_question_image3);
		question_image4 = (ImageView) findViewById(R.id.test_question_image4);
		question_image5 = (ImageView) findViewById(R.id.test_question_image5);
		web_view_passage = (WebView) findViewById(R.id.test_passage_webview);
		web_view_passage.getSettings().setBuiltInZoomControls(true);
		question_image_parent = (LinearLayout) findViewById(R.id.test_question_images_layout);
		test_question_opt_layout = (RelativeLayout) findViewById(R.id.test_realtive);
		rel_web_view = (RelativeLayout) findViewById(R.id.rel_web_view);
		listvw_question = (ListView) findViewById(R.id.test_pattern_listview);
		//drawing
		linear_rough_work_page = (LinearLayout) findViewById(R.id.test_rough_work_page);
		drawer_rough_work = (SlidingDrawer) findViewById(R.id.test_slider_rough_work);
		undo = (Button) findViewById(R.id.undo);
		redo = (Button) findViewById(R.id.redo);
		clear = (Button) findViewById(R.id.clear);
		sliding_handle = (Button) findViewById(R.id.handle1);
		sliding_handle.setTypeface(Constants.ROBOTO_MEDIUM);
		btn_instruction = (TextView) findViewById(R.id.btn_instruction);
		btn_instruction.setTypeface(Constants.ROBOTO_MEDIUM);
		imginst = (ImageView) findViewById(R.id.tv_inst);
		test_header = (RelativeLayout) findViewById(R.id.test_header);
		test_question_hash_img = (TextView) findViewById(R.id.test_question_hash_img);
		test_view_sol_btn_previous = (TextView) findViewById(R.id.test_view_sol_btn_previous);
		test_view_sol_btn_previous.setTypeface(Constants.ROBOTO_MEDIUM);
	}

	private void setVendourTheme() {
	}

	/**
	 * Every listener is this activity, so a new control also needs its own branch in onClick or
	 * onItemClick.
	 */
	private void setlistners() {
		listvw_question.setOnItemClickListener(this);
		btn_clear_selection.setOnClickListener(this);
		btn_next_question.setOnClickListener(this);
		btn_finish_test.setOnClickListener(this);
		btn_rough_work.setOnClickListener(this);
		btn_view_score.setOnClickListener(this);
		img_back.setOnClickListener(this);
		relback.setOnClickListener(this);
		btn_show_passage.setOnClickListener(this);
		undo.setOnClickListener(this);
		redo.setOnClickListener(this);
		clear.setOnClickListener(this);
		drawer_rough_work.setOnDrawerOpenListener(this);
		drawer_rough_work.setOnDrawerCloseListener(this);
		btn_instruction.setOnClickListener(this);
		imginst.setOnClickListener(this);
		test_view_sol_btn_previous.setOnClickListener(this);
	}

	/**
	 * Loads the test record and question list, starts the countdown when not reviewing, and fills
	 * the question list. Any exception cancels a timer that already exists and closes the screen.
	 */
	private void setTestScreen() {
		linear_rough_work_page.addView(rough_page_view);
		try {
			test_info_coll_obj = db
					.getTestInfobyTestId(Constants.SELECTED_TEST_ID);
			// parseInt throws on a non-numeric duration. The catch below then skips the rest of
			// the setup and closes the screen.
			duration = Integer.parseInt(test_info_coll_obj.getDuration());
			// Minutes to milliseconds with a one-second tick: a duration of 30 gives 30 * 60 *
			// 1000 = 1,800,000 ms.
			timer = new MyCounter(duration * 60 * 1000, 1000);
			// Review mode shows the back controls and never starts the countdown; a live test
			// hides them, so the user cannot leave without finishing.
			if (Constants.REVIEW_TEST) {
				img_back.setVisibility(View.VISIBLE);
				relback.setVisibility(View.VISIBLE);
			} else {
				img_back.setVisibility(View.INVISIBLE);
				relback.setVisibility(View.INVISIBLE);
				timer.start();
			}
			//getting questions ids
			question_ids = db.getQuestionsByTestID(Constants.SELECTED_TEST_ID);

			// grabbing questions from db
			Constants.DB_CONNECTOR.fillAllQuestionDb(question_ids);

			colors = new String[question_ids.length];
			// The adapter gets the same ids; onItemClick reads the id back from each row's tag.
			adapter_question = new AdapterTestQuestion(ctx, question_ids);
			for (int i = 0; i < colors.length; i++)
				colors[i] = "#ffffff";
			listvw_question.setAdapter(adapter_question);
			total_questions = question_ids.length;

			// Review mode swaps the finish, clear and timer controls for the view-score button.
			if (Constants.REVIEW_TEST) {
				btn_clear_selection.setVisibility(View.GONE);
				btn_finish_test.setVisibility(View.GONE);
				txt_remaining_time.setVisibility(View.GONE);
				txt_reaming.setVisibility(View.GONE);
				btn_view_score.setVisibility(View.VISIBLE);

			} else {
				btn_clear_selection.setVisibility(View.VISIBLE);
				btn_finish_test.setVisibility(View.VISIBLE);
				txt_remaining_time.setVisibility(View.VISIBLE);
				btn_view_score.setVisibility(View.GONE);
			}
			// setting test info
			txt_test_name.setText(test_info_coll_obj.getTestCode());
			// The package code shown in the header is found in two steps: test id to package id,
			// then package id to code.
			String pkgID = Constants.DB_CONNECTOR
					.getpackageIDByTestID(test_info_coll_obj.getTestId());
			test_pattern_code.setText(Constants.DB_CONNECTOR
					.getpackageCode(pkgID));

		} catch (Exception e) {
			e.printStackTrace();
			// Cancelling here stops a countdown that has already started from calling onFinish
			// after the screen has closed.
			if (timer != null)
				timer.cancel();
			finish();
		}
	}

	/**
	 * Shows question index: marks its list row blue, scrolls to it, and loads its text. It hides
	 * images and the passage, then re-shows them if this question has any, and rebuilds the option
	 * table. Any exception stops the rest of the steps without a message.
	 */
	private void setselectedQuestion(int index) {
		 try {
			 adapter_question.setcolor(index, "#0091ea");

			 listvw_question.setSelection(index);
			 // Position counter; index 0 of 20 questions reads "1/20".
			 txt_out_of_question.setText(""+(index+1)+"/"+total_questions);
			 // selected Questions
			selected_question_id = question_ids[index];
			txt_question_type.setText("Question Type : "+db.getQuestionTypeBYQuestionID(selected_question_id));

			// Getting Question Text
			String[] arr_question_data = db.getQuestionsTextAndType(question_ids[index]);
			String question_data = arr_question_data[0];
			// The WebView is looked up again and reset (blank page, cache, history, form data) so
			// the previous question's content is not shown while the new HTML loads.
			test_option_txt_question = null;
			test_option_txt_question = (WebView)findViewById(R.id.test_txt_question);
			test_option_txt_question.loadUrl("about:blank");
			test_option_txt_question.removeAllViews();
			test_option_txt_question.clearCache(true);
			test_option_txt_question.clearView();
			test_option_txt_question.clearFormData();
			test_option_txt_question.clearHistory();
			test_option_txt_question.destroyDrawingCache();
			test_option_txt_question.freeMemory();
			test_option_txt_question.getSettings().setBuiltInZoomControls(true);
			// JavaScript is enabled for the question HTML loaded on the next line.
			test_option_txt_question.getSettings().setJavaScriptEnabled(true);
			// The base URL lets relative references in the content resolve.
			test_option_txt_question.loadDataWithBaseURL("http://exam-content.example/", question_data, "text/html", "utf-8", null);

			// The local array entries are released once the text has been handed to the WebView.
			arr_question_data[0] = null;arr_question_data[1] = null;
			// Getting Question Images
			question_image_parent.setVisibility(View.GONE);
			// The passage panel and its button start hidden for every question; only a
			// passage-type question re-shows the button below.
			rel_web_view.setVisibility(View.GONE);
			btn_show_passage.setVisibility(View.GONE);
			checkQuestionImages();
			setPassagenormal();
			// checking whether the question is a passage question
			String[] strArr = db.getQuestionsTextAndType(question_ids[index]);
			String Str = db.getQuestionType(strArr[1]);
			if ("Passage".equalsIgnoreCase(Str)) {
				txt_question_type.setText("Question Type : Passage");
				txt_question_type.setTextSize(21);
				btn_show_passage.setVisibility(View.VISIBLE);
			}
			strArr[0] = null;strArr[1] = null;

			// Options are built last, after the question text, images and passage state are set.
			setQuestionOptionAdapter(question_ids[index]);
		} catch (Exception e) {
		}

	}

	/**
	 * Restores the normal layout: the question and option area fills the parent with margins 50,
	 * 50, 10, 0 px, and the hidden passage panel is reset to 500 px wide, with smaller margins
	 * when Constants.DEVICE_FIVE_INCH is set.
	 */
	private void setPassagenormal() {
		// To set the Question Text width to normal
		rel_web_view.setVisibility(View.GONE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(50, 50, 10, 0);
		test_question_opt_layout.setLayoutParams(params);
		test_question_opt_layout.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params1;
		if(Constants.DEVICE_FIVE_INCH)
		{
			params1=new RelativeLayout.LayoutParams(500, RelativeLayout.LayoutParams.MATCH_PARENT);
			params1.setMargins(5,20, 10,0);
		}else
		{
			params1 = new RelativeLayout.LayoutParams(500,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			params1.setMargins(20,50, 10,0);
		}
		rel_web_view.setLayoutParams(params1);
		passage_state_int = 0;
	}

	/**
	 * Loads the passage for selected_question_id into the passage panel and shifts the question
	 * area right by a left margin of 550 px (five-inch) or 600 px, so the 500 px wide passage sits
	 * beside it.
	 */
	private void setQuestionPassage() {
		web_view_passage = null;
		web_view_passage = (WebView) findViewById(R.id.test_passage_webview);
		String passage = Constants.DB_CONNECTOR
				.getPassageText(selected_question_id);
		rel_web_view.setVisibility(View.VISIBLE);
		// Each "%" in the passage is replaced before loading, so "50%" becomes "50(in percent)".
		web_view_passage.loadDataWithBaseURL("http://exam-content.example/",passage.replace("%", "(in percent)"), "text/html", "utf-8", null);
		web_view_passage.removeAllViews();
		web_view_passage.clearCache(true);
		web_view_passage.clearFormData();
		web_view_passage.clearHistory();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		if(Constants.DEVICE_FIVE_INCH)
		{
			params.setMargins(550, 50, 5, 0);
		}else {
			params.setMargins(600, 50, 10, 0);
		}
		test_question_opt_layout.setLayoutParams(params);
	}

	@Override
	public void onItemClick(AdapterView<?> listvw, View view, int position,
			long arg3) {
		// Grading must happen before selected_question_id is overwritten below, otherwise the
		// newly tapped question would be graded instead of the one being left.
		correctAnsValidation(selected_question_id);
		RelativeLayout parent_ = (RelativeLayout) view
				.findViewById(R.id.adapter_test_parent);
		selected_question_id = parent_.getTag().toString();
		selected_question_index = position;
		passage_state_int = 0;
		setselectedQuestion(selected_question_index);
	}

	/**
	 * Rebuilds the option table for question_id. It sorts options by sequence label, inflates one
	 * row per option, restores each checkbox from its saved selection, and tags the checkbox with
	 * its option object so onCheckedChanged can write it to the database.
	 */
	private void setQuestionOptionAdapter(String question_id) {
		// Getting data of options
		if (table_layout != null) {
			table_layout.removeAllViews();
		}
		ArrayList<QuestionOptioncoll> options_list = db
				.getQuestionsOptionsByQuestionID(question_id);
		// The sort is a case-insensitive string comparison, so "a", "B", "c" keep that order but
		// "10" sorts before "2".
		Collections.sort(options_list, new Comparator<QuestionOptioncoll>() {
			@Override
			public int compare(QuestionOptioncoll obj1, QuestionOptioncoll obj2) {
				return obj1.getOption_sequence().compareToIgnoreCase(
						obj2.getOption_sequence());
			}

		});
		// Only the WebView of the last row from the previous build is held in this field, so that
		// one alone is destroyed here.
		if (test_option_txt_name != null) {
			test_option_txt_name.destroy();
		}
		if (options_list != null) {
			int size = options_list.size();
			for (int i = 0; i < size; i++) {
				TableRow row = new TableRow(ctx);
				View vi = inflater.inflate(R.layout.adapter_test_options, null);
				TextView options_txt_index = (TextView) vi
						.findViewById(R.id.adapter_option_txt_index);
				CheckBox option_chck_box = (CheckBox) vi
						.findViewById(R.id.adapter_option_chkbox);
				test_option_txt_name = (WebView) vi
						.findViewById(R.id.adapter_option_txt_name);
				ImageView option_img = (ImageView) vi
						.findViewById(R.id.adapter_option_img);

				options_txt_index.setText(options_list.get(i)
						.getOption_sequence());
				options_txt_index.setTypeface(Constants.ROBOTO_REGULAR);
				// The saved state is applied before the listener is attached on the next line, so
				// restoring a tick does not insert a duplicate selection row.
				option_chck_box.setChecked(options_list.get(i).getIsselected());
				option_chck_box.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) ctx);
				option_chck_box.setTag(options_list.get(i));
				// An option with empty text shows no WebView; an option with a non-empty image
				// name also gets its image.
				if (options_list.get(i).getOption_text().equalsIgnoreCase("")) {
					test_option_txt_name.setVisibility(View.GONE);
				} else {
					test_option_txt_name.setVisibility(View.VISIBLE);
					test_option_txt_name.loadDataWithBaseURL("http://exam-content.example/", options_list.get(i).getOption_text().trim(), "text/html", "utf-8", null);
													
					test_option_txt_name.clearCache(true);
					test_option_txt_name.clearDisappearingChildren();
					test_option_txt_name.clearAnimation();
					test_option_txt_name.clearFormData();
					test_option_txt_name.clearHistory();
					test_option_txt_name.removeAllViews();
					test_option_txt_name.destroyDrawingCache();
					test_option_txt_name.freeMemory();
				}
				if (!options_list.get(i).getOption_image_url()
						.equalsIgnoreCase(""))
					setimages(option_img, options_list.get(i)
							.getOption_image_url());

				// In review mode the stored answers are shown but cannot be changed.
				if (Constants.REVIEW_TEST == true)
					option_chck_box.setEnabled(false);
				row.addView(vi);
				vi.destroyDrawingCache();
				table_layout.addView(row);
			}
		}
		// Clearing the list does not affect the rows: each checkbox still holds its option object
		// through its tag.
		if(options_list!=null)
		options_list.clear();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.getId() == R.id.adapter_option_chkbox) {
			QuestionOptioncoll obj = (QuestionOptioncoll) buttonView.getTag();
			if (isChecked) {
				db.insertOptionData(obj.getQuestion_option_id(),
						obj.getQuestion_id(), Constants.SELECTED_TEST_ID,
						Constants.STUDENTID, "");
			} else {
				db.deleteOptionsData(obj.getQuestion_option_id(),
						obj.getQuestion_id(), Constants.SELECTED_TEST_ID,
						Constants.STUDENTID);
			}
			if (Constants.DB_CONNECTOR.getDataBYQuestionID(selected_question_id).length > 0)
				adapter_question.setgreenRed("#02d802");
			else
				adapter_question.setgreenRed("#ff0015");
		}

	}

	/**
	 * Grades one question all-or-nothing and replaces its marks row. With no selections it writes
	 * "0" as the second argument. With selections, it writes the question's marks only when the
	 * number of selections equals the question's answer count and every selected option is a
	 * correct one; any other selection writes calculateNegative(). Example: two correct answers,
	 * user ticks two but one is wrong: the loop hits the wrong one, writes the negative row and
	 * breaks.
	 */
	private void correctAnsValidation(String current_question_id) {
		String[] attempted_option_list = db
				.getDataBYQuestionID(current_question_id);
		int langht = attempted_option_list.length;
		if (langht > 0) {
			db.deleteIfExistQuestion(current_question_id);
			// A count mismatch is wrong without checking individual options: ticking one of two
			// correct answers earns the negative marks.
			if (langht == db.getQuestionAnsCount(current_question_id)) {
				for (int i = 0; i < langht; i++) {
					if (!db.getCheckAnsOption(current_question_id,
							attempted_option_list[i])) {
						db.insertQuestionMarks(current_question_id, "1",
								calculateNegative(), "0", "0", "",
								Constants.SELECTED_TEST_ID,
								Constants.STUDENTID);
						break;
					}
					// The correct-answer row is written only after the last option has passed, and
					// the break on a wrong option means each call writes exactly one marks row.
					if (langht - 1 == i) {
						db.insertQuestionMarks(current_question_id, "1", "0",
								db.getmarksByQuesID(current_question_id), "1",
								"", Constants.SELECTED_TEST_ID,
								Constants.STUDENTID);
					}

				}
			} else {
				db.insertQuestionMarks(current_question_id, "1",
						calculateNegative(), "0", "0", "",
						Constants.SELECTED_TEST_ID, Constants.STUDENTID);
			}
		} else {
			db.deleteIfExistQuestion(current_question_id);
			db.insertQuestionMarks(current_question_id, "0", "0", "0", "", "",
					Constants.SELECTED_TEST_ID, Constants.STUDENTID);
		}
		Arrays.fill(attempted_option_list, null);
	}

	/**
	 * Negative marks equal the test's negative-mark factor times the question's marks: marks "4"
	 * with factor "0.25" gives "1.0". It reads selected_question_id, which matches the id each
	 * shown caller grades. Non-numeric values throw NumberFormatException.
	 */
	private String calculateNegative() {
		float marks = Float.parseFloat(db
				.getmarksByQuesID(selected_question_id));
		float negative_percent = Float.parseFloat(test_info_coll_obj
				.getNegativeMark());
		float negative_marks = negative_percent * marks;
		return negative_marks + "";

	}

	private void showTestResult() {
		// The question on screen has not been graded yet, because grading only happens when
		// leaving a question, so it is graded here first.
		correctAnsValidation(selected_question_id);
		// The test-attempted record is replaced, not added to, so finishing again leaves a single
		// record.
		db.deleteTestAttemptedBYTestidStudentID();
		db.insertTestAttempted("1");

		Intent intnt = new Intent(ctx, ScoreBoard.class);
		// Request code 31; onActivityResult reacts to a result code of 31 from the score board.
		startActivityForResult(intnt, 31);
	}

	/**
	 * Shows up to five images for selected_question_id. All slots are emptied and hidden first, so
	 * a question with fewer images shows none of the previous question's. The parent is shown for
	 * any non-empty list. Lists of one to five names fill that many slots in order; six or more
	 * fall to default, which fills no slot.
	 */
	private void checkQuestionImages() {
		String[] question_images = Constants.DB_CONNECTOR
				.getQuestionImages(selected_question_id);
		for (ImageView slot : new ImageView[] { question_image1, question_image2,
				question_image3, question_image4, question_image5 }) {
			slot.setImageDrawable(null);
			slot.setVisibility(View.GONE);
		}
		if (question_images.length > 0) {
			question_image_parent.setVisibility(View.VISIBLE);
			switch (question_images.length) {
			case 1:
				setimages(question_image1, question_images[0]);
				break;

			case 2:
				setimages(question_image1, question_images[0]);
				setimages(question_image2, question_images[1]);
				break;
			case 3:
				setimages(question_image1, question_images[0]);
				setimages(question_image2, question_images[1]);
				setimages(question_image3, question_images[2]);
				break;
			case 4:
				setimages(question_image1, question_images[0]);
				setimages(question_image2, question_images[1]);
				setimages(question_image3, question_images[2]);
				setimages(question_image4, question_images[3]);
				break;
			case 5:
				setimages(question_image1, question_images[0]);
				setimages(question_image2, question_images[1]);
				setimages(question_image3, question_images[2]);
				setimages(question_image4, question_images[3]);
				setimages(question_image5, question_images[4]);
				break;
			default:
				break;
			}
		}
		Arrays.fill(question_images, null);
	}

	/**
	 * Keeps only the last path segment of image_name and decodes that file from the selected
	 * package's folder: "img/q1.png" loads PACKAGE_PATH/SELECTED_PACKAGE_ID/q1.png.
	 * BitmapFactory.decodeFile returns null for an unreadable file, which leaves the now-visible
	 * slot empty. Other exceptions are dropped without a message.
	 */
	private void setimages(ImageView image, String image_name) {
		try {
			String[] path = image_name.split("/");

			String s = path[path.length - 1];
			image.setVisibility(View.VISIBLE);
			Bitmap bitmapImag = BitmapFactory.decodeFile(Constants.PACKAGE_PATH
					+ "/" + Constants.SELECTED_PACKAGE_ID + "/" + s);
			image.setImageBitmap(bitmapImag);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			Arrays.fill(path, null);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		btn_finish_test.setTypeface(Constants.ROBOTO_MEDIUM);
	}

	@Override
	public void onClick(View v) {
		// Deletes this question's selections and marks row, turns its status red, and reloads the
		// question so the checkboxes are rebuilt unticked; it is graded as unattempted when the
		// user next leaves it.
		if (v == btn_clear_selection) {
			db.deleteClearOptionsBYquestionId(selected_question_id,
					Constants.SELECTED_TEST_ID, Constants.STUDENTID);
			db.deleteIfExistQuestion(selected_question_id);
			adapter_question.setgreenRed("#ff0015");
			setselectedQuestion(selected_question_index);
		} else if (v == test_view_sol_btn_previous) {
			// Grades, then steps back, wrapping from the first question to the last.
			correctAnsValidation(selected_question_id);
			if (selected_question_index == 0) {
				// From the first question, the previous button goes to the last: with 20
				// questions, index 0 becomes 19.
				setselectedQuestion(question_ids.length - 1);
				selected_question_index = question_ids.length - 1;

			} else if (selected_question_index > 0) {
				selected_question_index--;
				setselectedQuestion(selected_question_index);

			}
			// blocks repeated taps for a second
			test_view_sol_btn_previous.setClickable(false);
			// The handler runs on the main thread, so the button is made clickable again there one
			// second later.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					test_view_sol_btn_previous.setClickable(true);
				}
			}, 1000);

		} else if (v == btn_next_question) {
			// Grades, then advances, wrapping from the last question to the first: with 20
			// questions, index 19 becomes 0.
			correctAnsValidation(selected_question_id);
			if (selected_question_index < question_ids.length - 1) {
				setselectedQuestion(selected_question_index + 1);
				selected_question_index++;
			} else if (selected_question_index == (question_ids.length - 1)) {
				selected_question_index = 0;
				setselectedQuestion(0);
			}
		} else if (v == btn_finish_test) {
			confirmbox();
		} else if (v == btn_rough_work) {

		} else if (v == btn_view_score) {
			// Opens the score board without a request code; in review mode this screen also clears
			// its table and closes.
			try {
				Intent intnt = new Intent(ctx, ScoreBoard.class);
				startActivity(intnt);
				if (Constants.REVIEW_TEST) {
					if (table_layout != null) {
						table_layout.removeAllViews();
					}
					table_layout=null;
					ctx=null;
					finish();

				}
			} catch (Exception e) {
			}
		} else if (v == img_back) {
			// Closes without grading: clears the option table and both WebViews and destroys the
			// passage WebView. Errors are only printed, so finish() still runs; relback below
			// repeats the same steps.
			try
			{
				table_layout.removeAllViews();
				web_view_passage.removeAllViews();
				web_view_passage.clearCache(true);
				test_option_txt_question.removeAllViews();
				test_option_txt_question.clearCache(true);
				web_view_passage.destroy();
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			table_layout=null;
			ctx=null;
			test_option_txt_question=null;web_view_passage=null;
			finish();
		} else if (v == relback) {
			try
			{
				table_layout.removeAllViews();
				web_view_passage.removeAllViews();
				web_view_passage.clearCache(true);
				test_option_txt_question.removeAllViews();
				test_option_txt_question.clearCache(true);
				web_view_passage.destroy();
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			table_layout=null;
			ctx=null;
			test_option_txt_question=null;web_view_passage=null;
			finish();
		} else if (v == btn_show_passage) {
			// cycles: passage beside question -> passage only -> normal
			if (passage_state_int == 0) {
				// State 0 to 1: load the passage and show it beside the question.
				setQuestionPassage();
				passage_state_int = 1;
			} else if (passage_state_int == 1) {
				// State 1 to 2: hide the question and options and widen the passage panel to 700
				// px (five-inch) or 1050 px.
				passage_state_int = 1;
				test_question_opt_layout.setVisibility(View.GONE);
				RelativeLayout.LayoutParams params;
				if(Constants.DEVICE_FIVE_INCH) {
					params = new RelativeLayout.LayoutParams(700,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					params.setMargins(10, 20, 10, 0);
				}else
				{
					params = new RelativeLayout.LayoutParams(1050,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					params.setMargins(50, 50, 10, 0);
				}
				rel_web_view.setLayoutParams(params);
				passage_state_int = 2;
			} else if (passage_state_int == 2) {
				// State 2 back to the normal layout, which also resets the state to 0.
				setPassagenormal();
			}
		} else if(v == undo){
			// Undo, redo and clear act only on the drawing panel in the rough-work drawer.
			rough_page_view.onClickUndo();	
		} else if(v == redo){
			rough_page_view.onClickRedo();
		} else if(v == clear){
			rough_page_view.clearAll();
		} else if(v == btn_instruction){
			// Replaces the question view's content with the test description after emptying the
			// option table, the passage and the last option WebView; any exception is printed and
			// the description may not load.
			try {
				table_layout.removeAllViews();
				test_option_txt_question.loadData(null, "text/html", "utf-8");
				web_view_passage.removeAllViews();
				web_view_passage.clearCache(true);
				web_view_passage.clearFormData();
				web_view_passage.clearHistory();
				test_option_txt_question.clearCache(true);
				test_option_txt_question.removeAllViews();
				test_option_txt_question.removeAllViewsInLayout();
				test_option_txt_question.loadUrl("");

				test_option_txt_name.clearCache(true);
				test_option_txt_name.removeAllViews();
				test_option_txt_name.removeAllViewsInLayout();
				test_option_txt_name.loadUrl("");

				test_option_txt_question.loadDataWithBaseURL("http://exam-content.example/", db.getTestDescriptionbyTestId(Constants.SELECTED_TEST_ID), "text/html", "utf-8", null);
			}catch (Exception e)
			{
				e.printStackTrace();
			}
	    } else if(v== imginst){
			// Same steps as the instruction button, reached from the instruction image.
			try {
				table_layout.removeAllViews();
				test_option_txt_question.loadData(null, "text/html", "utf-8");
				web_view_passage.removeAllViews();
				web_view_passage.clearCache(true);
				web_view_passage.clearFormData();
				web_view_passage.clearHistory();
				test_option_txt_question.clearCache(true);
				test_option_txt_question.removeAllViews();
				test_option_txt_question.removeAllViewsInLayout();
				test_option_txt_question.loadUrl("");

				test_option_txt_name.clearCache(true);
				test_option_txt_name.removeAllViews();
				test_option_txt_name.removeAllViewsInLayout();
				test_option_txt_name.loadUrl("");

				test_option_txt_question.loadDataWithBaseURL("http://exam-content.example/", db.getTestDescriptionbyTestId(Constants.SELECTED_TEST_ID), "text/html", "utf-8", null);
			}catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Asks before finishing. Yes calls the timer's onFinish directly, which grades and opens the
	 * score board, then cancels the countdown so onFinish is not called a second time when it runs
	 * out. No does nothing.
	 */
	private void confirmbox() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Are you sure you want to finish test?");

		alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				timer.onFinish();
				timer.cancel();

			}
		});
		alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
			}
		});
		alert.show();
	}

	/**
	 * Countdown for the test; seconds holds the remaining seconds from the last tick and stays 0
	 * until the first tick.
	 */
	public class MyCounter extends CountDownTimerCustom {
		long seconds ;
		public MyCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		public void onFinish() {
			// Time taken = full duration minus remaining, both written as HH:mm:ss and parsed with
			// the same formatter. Example: duration 30 gives "00:30:00"; 600 s remaining gives
			// "00:10:00"; the difference, 1200 s, is formatted as "00:20:00".
			long second = duration * 60;
			String actualTime = String.format("%02d", second / 3600) + ":" + String.format("%02d", (second % 3600) / 60) + ":" + String.format("%02d", second % 60);
			String remainTime = String.format("%02d", seconds / 3600) + ":" + String.format("%02d", (seconds % 3600) / 60) + ":" + String.format("%02d", seconds % 60);
			SimpleDateFormat formatter = new SimpleDateFormat( "HH:mm:ss" );
			try {
				Date date1 = formatter.parse(actualTime);
				Date date2 = formatter.parse(remainTime);
				// time taken = full duration minus remaining time
				long difference = (date1.getTime() - date2.getTime()) / 1000;
				actualTime = String.format("%02d", difference / 3600) + ":" + String.format("%02d", (difference % 3600) / 60) + ":" + String.format("%02d", difference % 60);
			}
			catch (ParseException e) {
				// On a parse failure actualTime keeps the full-duration string, so the full test
				// length is recorded as the time taken.
				e.printStackTrace();
			}
			txt_remaining_time.setText(String.format("%02d",seconds/3600)+":"+String.format("%02d",(seconds%3600)/60)+":"+String.format("%02d",seconds%60));
			// The result is stored statically before showTestResult opens the score board.
			Constants.TIME_TAKEN_TEST=actualTime;
			showTestResult();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Whole seconds remaining: 1,799,400 ms gives 1799 s, shown as "00:29:59".
			seconds = millisUntilFinished / 1000;
			txt_remaining_time.setText(String.format("%02d",seconds/3600)+":"+String.format("%02d",(seconds%3600)/60)+":"+String.format("%02d",seconds%60));
		}
	}

	/**
	 * The back key does nothing; the screen is left through the back image or layout, the
	 * view-score button, or finishing the test.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Only a result code of 31 from the score board closes this screen, passing result 21 to
		// this activity's own caller.
		if (resultCode == 31) {
			setResult(21);
			finish();
		}

	}

	@Override
	public void onDrawerOpened() {
		// While the rough-work drawer is open, the question list, question view and option table
		// are disabled and the drawing page is brought to the front, so touches go to the drawing;
		// onDrawerClosed enables them again.
		listvw_question.setEnabled(false);
		test_option_txt_question.setEnabled(false);
		table_layout.setEnabled(false);
		linear_rough_work_page.bringToFront();

	}

	@Override
	public void onDrawerClosed() {
		listvw_question.setEnabled(true);
		test_option_txt_question.setEnabled(true);
		table_layout.setEnabled(true);
	}

	
}

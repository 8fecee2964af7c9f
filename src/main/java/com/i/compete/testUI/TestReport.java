/*
 * Shows the per-question report of a finished test and lets the student open each question, build
 * a custom practice package from the test's topics, and file a question into a revision list.
 * onCreate binds the views and makes this activity the click and item listener.
 * setTestReportScreen then reads question ids from the local database and builds one summary row
 * per question, marking the chosen options against the correct ones, and fills in the score line.
 * Tapping a row slides in a detail panel whose question HTML, images, options and optional passage
 * are rebuilt from the database for selected_question_id, which the revision dialog also reads.
 * Custom test creation calls a web service on a worker thread and posts the result back with
 * runOnUiThread.
 */
package com.i.compete.testUI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixritix.UI.mobile.CustomPackageDetailDiaolog;
import com.ixritix.UI.mobile.R;
import com.ixritix.adapter.AdapterCreateTest;
import com.ixritix.adapter.AdapterTestViewQuestion;
import com.ixritix.adapter.AdapterTopicWiseReport;
import com.ixritix.adapter.CustomPackage;
import com.ixritix.collection.GraphTopicWiseColl;
import com.ixritix.collection.QuestionOptioncoll;
import com.ixritix.collection.TblRevisionList;
import com.ixritix.collection.TblRevisionQuestion;
import com.ixritix.collection.Test;
import com.ixritix.comman.CheckNetwork;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.database.DatabaseConnector;
import com.ixritix.parser.Parser;
import com.ixritix.webservices.WebService;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * One listener serves every click on the screen. onClick tells the views apart by object identity,
 * and onItemClick tells the lists apart by the parent list's id.
 */
public class TestReport extends ParentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/********** Xml defines *************/
	private ParentActivity activity;
	/**
	 * Question-number list backed by adapter_question. It is hidden again when the detail panel
	 * slides out.
	 */
	ListView questions_listvw;
	ImageView popup1_corss;
	TextView image_select;
	RelativeLayout popup_box, relback;
	TextView test_report_, adapter_report_txt_question_no, adapter_report_txt_question_text_per,tvdifficultylevel;
	TableLayout table_layout_options, table_layout_report;
	TextView test_report_txt_question_no, test_report_txt_question_text, test_report_txt_question_text_ans, test_report_txt_question_text_correct_ans, test_report_txt_question_text_result;
	WebView webViewTxt_question, webViewOption;
	RelativeLayout test_question_opt_layout;
	Button btn_show_passage;
	TextView btn_topic_wise,tvtopicname,tvnumberofquestion;
	RelativeLayout topicwise_header;

	/************* Header related defines *********/
	RelativeLayout rl_topic_header;
	TextView topic_name_header;
	ImageView img_back;

	/********** layout  for question and options *****/
	public AdapterTestViewQuestion adapter_question;
	RelativeLayout web_view_parent_rel;
	LinearLayout question_image_parent;
	/**
	 * Summary-table row currently painted gray as the selected question. It is set back to white
	 * when another row is tapped or the detail panel closes.
	 */
	private LinearLayout lnrLytQuestionNumberSelector;
	ImageView question_image1, question_image2, question_image3, question_image4, question_image5;
	WebView web_view_passage;
	TextView txt_percentage, txt_score, txt_test_code, test_report_txt_packagecode;
	View view_bet_passage;
	TextView tv_instruction;

	ImageButton imgbtnRevision;
	/**
	 * colors runs parallel to question_ids, one entry per question. At most one entry holds the
	 * highlight color and the rest hold the default white.
	 */
	String[] question_ids, colors;
	/**
	 * Id of the question in the detail panel. checkQuestionImages, setQuestionOptionAdapter,
	 * setQuestionPassage and the revision dialog all read it, so they only work after a row or
	 * list item has set it.
	 */
	String selected_question_id = null;
	/**
	 * Passage view state. 0 means the passage is hidden, 1 means the passage sits beside the
	 * question, and 2 means the passage is widened with the question hidden. setPassagenormal
	 * returns it to 0.
	 */
	int passage_state_int = 0;
	/**
	 * Options of the question now in the detail panel, replaced each time setQuestionOptionAdapter
	 * runs.
	 */
	ArrayList<QuestionOptioncoll> options_list;
	/**
	 * Filled by setTestReportScreen. The revision save handler reads its test id to look up the
	 * package id.
	 */
	Test test_info_coll_obj;
	private LayoutInflater inflater = null;
	Context ctx;
	/**
	 * Connector owned by this activity. Other reads go through the shared Constants.DB_CONNECTOR,
	 * and both serve question text and options here.
	 */
	DatabaseConnector db;
	/**
	 * Leftward animations slide panels in. The rightward ones slide them out, and their listeners
	 * hide the panel once the slide ends.
	 */
	private Animation anim_leftward, anim_rightward, anim_left_createtest, anim_right_createtest, anim_left_topicwise,
			anim_right_topicwise;
	/**
	 * Both adapters are built only when the topic-wise panel opens. The create and save handlers
	 * and the grade list dereference adapterCreditTest, so they depend on that panel having been
	 * opened first.
	 */
	private AdapterTopicWiseReport adapterTopicWiseReport;
	private AdapterCreateTest adapterCreditTest;

	private ListView listcreditpoint, listcreatetest;
	private LinearLayout llpracticetest, popupTopicWiseReport;
	private Button btnpracticetest, btncreatetest;
	private ImageButton imgbtnPracticeTestCross, imgbtnReportCross;
	/**
	 * Written by the worker thread in the save handler and read on the main thread inside the
	 * runnable posted with runOnUiThread.
	 */
	private CustomPackage objCustomPackage;
	private RelativeLayout test_report_header;
	EditText custom_edittext;
	Handler handler;
	TextView tvcancel, tvsave;
	LinearLayout	lincustom_name;
	/**
	 * Trimmed custom package name taken from custom_edittext when save is tapped. It is static, so
	 * the value outlives this activity instance.
	 */
	public static String edt_custom;
	/**
	 * Fixed HTML page describing the Practice Test feature.
	 */
	String descritpion = "<html> \n<head> \n<style type=\"text/css\"> \nbody {font-family: \"HelveticaNeue\"; font-size: 14;}\n</style> \n</head> \n<body><span style=\"padding-left:10px;font SIZE=4; \"><b><center> Practice Test</center></b></span><p style=\"padding-left:10px\">Practice Test is to create a Package containing tests as per your desire on particular topics which you think you are not strong enough and want more questions on it to practice. </p><p><ul><li><p> You can choose multiple topics for which test to be create.</p></li><li><p> You can choose the difficulty level you want to add in the topic for the test. </p></li><li><p> Choose number of questions of that topic you needed in a test, if that much question not available for the topic then it will give the available questions for the topic which will be sent to you as a summary after package is created.</p></li><li><p> This functionality available only for packages and not for sample packages.  </p></li><li><p> Non downloaded custom packages will be discard after 1 month.</Font></p></li></ul></p></body> \n </html>";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: initlizeId binds the fields that setlistners, setTestReportScreen and
		// setVendourTheme all dereference.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_report);
		initlizeId();
		setlistners();
		setTestReportScreen();
		setVendourTheme();
	}

	/**
	 * Binds every view and shared helper. Nothing else in the class can run before it, because the
	 * other methods read these fields without null checks, except for lnrLytQuestionNumberSelector
	 * in one place.
	 */
	private void initlizeId() {
		activity = this;
		ctx = this;
		handler = new Handler();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// xml defines
		test_report_txt_question_no = (TextView) findViewById(R.id.test_report_txt_question_no);
		test_report_txt_question_text = (TextView) findViewById(R.id.test_report_txt_question_text);
		test_report_txt_question_text_ans = (TextView) findViewById(R.id.test_report_txt_question_text_ans);
		test_report_txt_question_text_correct_ans = (TextView) findViewById(R.id.test_report_txt_question_text_correct_ans);
		test_report_txt_question_text_result = (TextView) findViewById(R.id.test_report_txt_question_text_result);

		test_report_txt_question_no.setTypeface(Constants.ROBOTO_MEDIUM);
		test_report_txt_question_text.setTypeface(Constants.ROBOTO_MEDIUM);
		test_report_txt_question_text_ans.setTypeface(Constants.ROBOTO_MEDIUM);
		test_report_txt_question_text_correct_ans.setTypeface(Constants.ROBOTO_MEDIUM);
		test_report_txt_question_text_result.setTypeface(Constants.ROBOTO_MEDIUM);

		txt_percentage = (TextView) findViewById(R.id.test_report_txt_percentage);
		txt_score = (TextView) findViewById(R.id.test_report_txt_score);
		test_report_txt_packagecode = (TextView) findViewById(R.id.test_report_txt_packagecode);
		txt_test_code = (TextView) findViewById(R.id.test_report_txt_testcode);
		webViewTxt_question = (WebView) findViewById(R.id.test_report_txt_popup1_question);
		webViewTxt_question.getSettings().setBuiltInZoomControls(true);

		btn_topic_wise = (TextView) findViewById(R.id.test_report_btn_topic_wise);
		btn_topic_wise.setTypeface(Constants.ROBOTO_MEDIUM);
		// Retake mode hides the topic-wise button. That button is the only click path here that
		// opens the topic-wise report and the custom test panel.
		if (Constants.ISRETAKETEST) {
			btn_topic_wise.setVisibility(View.GONE);
		}
		// ROBOTO_REGULAR set here replaces the ROBOTO_MEDIUM applied a few lines above, so the
		// button ends up regular weight.
		btn_topic_wise.setTypeface(Constants.ROBOTO_REGULAR);
		if (Constants.ISRETAKETEST) {
			btn_topic_wise.setVisibility(View.GONE);
		}
		btn_show_passage = (Button) findViewById(R.id.test_report_btn_passage);
		img_back = (ImageView) findViewById(R.id.test_report_back);
		relback = (RelativeLayout) findViewById(R.id.relback);
		table_layout_report = (TableLayout) findViewById(R.id.test_report_list_question_ans_right_wrong);
		questions_listvw = (ListView) findViewById(R.id.test_report_questions_listview);
		table_layout_options = (TableLayout) findViewById(R.id.test_report_txt_popup1_listvw_options);
		popup_box = (RelativeLayout) findViewById(R.id.test_report_popup_box);
		popup1_corss = (ImageView) findViewById(R.id.test_report_popup1_cross);
		db = new DatabaseConnector(ctx);

		// The detail panel starts hidden. It appears only when a summary row or a list item is
		// chosen.
		popup_box.setVisibility(View.GONE);

		question_image1 = (ImageView) findViewById(R.id.test_report_question_image1);
		question_image2 = (ImageView) findViewById(R.id.test_report_question_image2);
		question_image3 = (ImageView) findViewById(R.id.test_report_question_image3);
		question_image4 = (ImageView) findViewById(R.id.test_report_question_image4);
		question_image5 = (ImageView) findViewById(R.id.test_report_question_image5);
		web_view_passage = (WebView) findViewById(R.id.test_report_passage_webview);
		web_view_passage.getSettings().setBuiltInZoomControls(true);
		question_image_parent = (LinearLayout) findViewById(R.id.test_report_question_images_layout);

		test_question_opt_layout = (RelativeLayout) findViewById(R.id.test_report_relative);
		rl_topic_header = (RelativeLayout) findViewById(R.id.rl_topic_header);
		rl_topic_header.setVisibility(View.VISIBLE);

		web_view_parent_rel = (RelativeLayout) findViewById(R.id.test_report_rel_web_view);

		popupTopicWiseReport = (LinearLayout) findViewById(R.id.llreport);

		listcreditpoint = (ListView) findViewById(R.id.listcreditpoint);
		llpracticetest = (LinearLayout) findViewById(R.id.llpracticetest);
		listcreatetest = (ListView) findViewById(R.id.listcreatetest);

		btnpracticetest = (Button) findViewById(R.id.btnpracticetest);
		btnpracticetest.setTypeface(Constants.ROBOTO_MEDIUM);
		btncreatetest = (Button) findViewById(R.id.btncreatetest);
		btncreatetest.setTypeface(Constants.ROBOTO_MEDIUM);
		imgbtnPracticeTestCross = (ImageButton) findViewById(R.id.imgbtnpracticetestcross);
		imgbtnReportCross = (ImageButton) findViewById(R.id.imgbtnreportcross);
		topic_name_header = (TextView) findViewById(R.id.topic_name_header);
		tv_instruction = (TextView) findViewById(R.id.tv_instruction);
		imgbtnRevision = (ImageButton) findViewById(R.id.imgbtnRevision);
		test_report_header = (RelativeLayout) findViewById(R.id.test_report_header);
		topicwise_header = (RelativeLayout) findViewById(R.id.topicwise_header);
		view_bet_passage = (View) findViewById(R.id.view_bet_passage);
		RelativeLayout	adapter_report_parent_practice=(RelativeLayout)findViewById(R.id.adapter_report_parent_practice);
		adapter_report_parent_practice.setBackgroundColor(Constants.SIDE_PANEL_COLOR_GRAY);
		tvtopicname=(TextView)findViewById(R.id.tvtopicname);
		tvtopicname.setTypeface(Constants.ROBOTO_MEDIUM);
		tvdifficultylevel=(TextView)findViewById(R.id.tvdifficultylevel);
		tvdifficultylevel.setTypeface(Constants.ROBOTO_MEDIUM);
		tvnumberofquestion=(TextView)findViewById(R.id.tvnumberofquestion);
		tvnumberofquestion.setTypeface(Constants.ROBOTO_MEDIUM);
		image_select=(TextView)findViewById(R.id.image_select);
		image_select.setTypeface(Constants.ROBOTO_MEDIUM);
		adapter_report_txt_question_no=(TextView)findViewById(R.id.adapter_report_txt_question_no);
		adapter_report_txt_question_no.setTypeface(Constants.ROBOTO_MEDIUM);
		
		adapter_report_txt_question_text_per=(TextView)findViewById(R.id.adapter_report_txt_question_text_per);
		adapter_report_txt_question_text_per.setTypeface(Constants.ROBOTO_MEDIUM);
		test_report_=(TextView)findViewById(R.id.test_report_);
		lincustom_name=(LinearLayout)findViewById(R.id.lin_custom_name);
		tvsave=(TextView)findViewById(R.id.tvsave);
		tvcancel=(TextView)findViewById(R.id.tvcancel);
		custom_edittext=(EditText)findViewById(R.id.custom_edittext);
	}

	/**
	 * Applies the header and side-panel colors from Constants. It runs last in onCreate, when
	 * test_report_header and topicwise_header are already bound.
	 */
	private void setVendourTheme() {
		test_report_header.setBackgroundColor(Constants.HEADER_COLOR);
		findViewById(R.id.test_report_test_headrrr).setBackgroundColor(Constants.SIDE_PANEL_COLOR_GRAY);
		findViewById(R.id.linear).setBackgroundColor(Constants.HEADER_COLOR);
		topicwise_header.setBackgroundColor(Constants.HEADER_COLOR);
		findViewById(R.id.create_test_header).setBackgroundColor(Constants.HEADER_COLOR);
		RelativeLayout	adapter_report_parent_create_test=(RelativeLayout)findViewById(R.id.adapter_report_parent_create_test);
		adapter_report_parent_create_test.setBackgroundColor(Constants.SIDE_PANEL_COLOR_GRAY);

	}

	/**
	 * Routes each tappable view to onClick and the question list to onItemClick. Summary rows get
	 * their listener separately, as setTestReportScreen builds them.
	 */
	private void setlistners() {
		btn_topic_wise.setOnClickListener(this);
		img_back.setOnClickListener(this);
		relback.setOnClickListener(this);
		popup1_corss.setOnClickListener(this);
		questions_listvw.setOnItemClickListener(this);
		btn_show_passage.setOnClickListener(this);
		btnpracticetest.setOnClickListener(this);
		btncreatetest.setOnClickListener(this);
		imgbtnPracticeTestCross.setOnClickListener(this);
		imgbtnReportCross.setOnClickListener(this);
		tv_instruction.setOnClickListener(this);
		imgbtnRevision.setOnClickListener(this);
		lincustom_name.setOnClickListener(this);
		tvcancel.setOnClickListener(this);
		tvsave.setOnClickListener(this);
	}

	/**
	 * Builds the report in one pass: question ids, list adapter, one summary row per question,
	 * then the score line. Any exception, such as absent extras or a non-numeric score field, is
	 * caught at the end and leaves the screen only partly filled.
	 */
	private void setTestReportScreen() {
		try {
			setanimations();
			// With Report_By_TopicId true, only the questions of SELECTED_TOPIC_ID are listed and
			// the header later shows the topic name. Otherwise all of the test's questions are
			// listed and the header counts the test's topics.
			if (getIntent().getExtras().getBoolean("Report_By_TopicId")) {
				question_ids = db.getQuestionsByTestID(Constants.SELECTED_TEST_ID, Constants.SELECTED_TOPIC_ID);
			} else {
				question_ids = db.getQuestionsByTestID(Constants.SELECTED_TEST_ID);
				topic_name_header.setText("Test Contains "
						+ db.getTopicsCount(Constants.STUDENTID, Constants.SELECTED_TEST_ID, "") + " Topics");

			}
			adapter_question = new AdapterTestViewQuestion(ctx, question_ids);
			// Every question starts with the default color, so no question number is highlighted
			// until one is chosen.
			colors = new String[question_ids.length];
			int i = 0;
			for (i = 0; i < colors.length; i++) {
				colors[i] = "#ffffff";
			}
			adapter_question.fillColors(colors);
			questions_listvw.setAdapter(adapter_question);
			if (table_layout_report != null) {
				// Clears rows left in the table so they are not duplicated if the screen is built
				// again.
				table_layout_report.removeAllViews();
			}
			int len = question_ids.length;

			// Each pass inflates one summary row holding the 1-based label, the question HTML, the
			// marked options, the correct options and a right/wrong mark.
			for (int j = 0; j < len; j++) {
				TableRow row = new TableRow(ctx);
				String answer_marked = "";
				String correct_answer = "";
				// Each flag records whether its string already holds an entry, so later entries
				// are joined with a comma.
				int flag_answered_first_time = 0, flag_correct_first_time = 0;
				View vi = inflater.inflate(R.layout.adapter_test_report, null);
				LinearLayout parent = (LinearLayout) vi.findViewById(R.id.adapter_report_parent);
				TextView txt_question_index = (TextView) vi.findViewById(R.id.adapter_report_txt_question_no);
				txt_question_index.setTypeface(Constants.ROBOTO_REGULAR);
				WebView webViewTxt_question_text = (WebView) vi.findViewById(R.id.adapter_report_txt_question_text);
				TextView text_answered_marked = (TextView) vi.findViewById(R.id.adapter_report_txt_answer_attempted);
				text_answered_marked.setTypeface(Constants.ROBOTO_REGULAR);
				TextView txt_correct_ans = (TextView) vi.findViewById(R.id.adapter_report_txt_right_answer);
				txt_correct_ans.setTypeface(Constants.ROBOTO_REGULAR);
				ImageView img_right_wrong = (ImageView) vi.findViewById(R.id.adapter_report_img_right_wrong);
				txt_question_index.setText("Q" + (j + 1));
				// Each row's WebView is reset and switched to a software layer before the question
				// HTML is loaded into it.
				webViewTxt_question_text.removeAllViews();
				webViewTxt_question_text.clearCache(true);
				webViewTxt_question_text.clearView();
				webViewTxt_question_text.clearFormData();
				webViewTxt_question_text.clearHistory();
				webViewTxt_question_text.destroyDrawingCache();
				webViewTxt_question_text.freeMemory();
				webViewTxt_question_text.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

				// Element 0 of getQuestionsTextAndType is the question HTML. It is trimmed and
				// loaded as UTF-8 text/html.
				webViewTxt_question_text.loadDataWithBaseURL("http://store.example/", Constants.DB_CONNECTOR
						.getQuestionsTextAndType(question_ids[j])[0].trim(), "text/html", "utf-8", null);
				

				// The row is handled by the adapter_report_parent branch of onClick, which splits
				// the tag built next on the &&&& separator.
				parent.setOnClickListener(this);

				// tag layout: question id &&&& question text &&&& 1-based index
				parent.setTag(question_ids[j] + "&&&&"
						+ Constants.DB_CONNECTOR.getQuestionsTextAndType(question_ids[j])[0] + "&&&&" + (j + 1));

				ArrayList<QuestionOptioncoll> options_list = Constants.DB_CONNECTOR.getQuestionsOptionsByQuestionID(question_ids[j]);
				// Sorting by sequence label, ignoring case, makes the marked and correct strings
				// list their labels in the same order. That order is what allows the plain string
				// comparison below.
				Collections.sort(options_list, new Comparator<QuestionOptioncoll>() {
					@Override
					public int compare(QuestionOptioncoll obj1, QuestionOptioncoll obj2) {
						String option_sequence1 = obj1.getOption_sequence();
						String option_sequence2 = obj2.getOption_sequence();
						return option_sequence1.compareToIgnoreCase(option_sequence2);
					}

				});

				// Builds two comma-joined label lists in one walk over the options. For example,
				// with options A–D where B and D are selected and B and D are correct, both become
				// "B,D". Each option costs one getCheckAnsOption query.
				for (i = 0; i < options_list.size(); i++) {
					if (options_list.get(i).getIsselected()) {
						if (flag_answered_first_time == 0) {
							answer_marked = options_list.get(i).getOption_sequence();
							flag_answered_first_time++;
						} else {
							answer_marked = answer_marked + "," + options_list.get(i).getOption_sequence();
						}
					}
					if (flag_correct_first_time == 0) {
						if (Constants.DB_CONNECTOR.getCheckAnsOption(options_list.get(i).getQuestion_id(),
								options_list.get(i).getQuestion_option_id())) {
							correct_answer = options_list.get(i).getOption_sequence();
							flag_correct_first_time++;
						}
					} else {
						if (Constants.DB_CONNECTOR.getCheckAnsOption(options_list.get(i).getQuestion_id(),
								options_list.get(i).getQuestion_option_id())) {
							correct_answer = correct_answer + "," + options_list.get(i).getOption_sequence();
						}
					}
				}
				text_answered_marked.setText(answer_marked);
				txt_correct_ans.setText(correct_answer);
				// A case-insensitive string match decides the mark. "B,D" against "B,D" shows the
				// correct image, and "B" against "B,D" shows the incorrect one. If nothing is
				// marked and no option is flagged correct, both strings are empty and the row
				// shows as correct.
				if (answer_marked.equalsIgnoreCase(correct_answer)) {
					img_right_wrong.setBackgroundResource(R.drawable.report_correct);
				} else {
					img_right_wrong.setBackgroundResource(R.drawable.report_incorrect);
				}
				row.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
						1f));
				row.addView(vi);
				table_layout_report.addView(row);
			}
			// Index 3 of the result row is the score, and index 14 is both the figure shown after
			// the slash and the divisor for the percentage.
			String[] result_data = Constants.DB_CONNECTOR.getResultScore();
			float score = Float.parseFloat(result_data[3]);
			String pkgID = Constants.DB_CONNECTOR.getpackageIDByTestID(Constants.SELECTED_TEST_ID);
			test_info_coll_obj = db.getTestInfobyTestId(Constants.SELECTED_TEST_ID);
			// In topic mode the percentage is not computed here. It is shown exactly as passed in
			// the Percentage extra.
			if (getIntent().getExtras().getBoolean("Report_By_TopicId")) {
				txt_percentage.setText(", Per: " + getIntent().getExtras().getString("Percentage") + " %");
				test_report_txt_packagecode.setText("Package: " + Constants.DB_CONNECTOR.getpackageCode(pkgID));
				txt_test_code.setText("   Test : " + Constants.DB_CONNECTOR.getTestCodeByTestID(Constants.SELECTED_TEST_ID));
				topic_name_header.setText("Topic : " + getIntent().getExtras().getString("Topic_Name"));
			} else {
				// Percentage of the whole test. For example, a score of 18 out of 25 gives (18 /
				// 25) × 100 = 72.
				float percentage = (Float.parseFloat(result_data[3]) / Float.parseFloat(result_data[14])) * 100;
				test_report_txt_packagecode.setText("Package: " + Constants.DB_CONNECTOR.getpackageCode(pkgID));
				txt_test_code.setText("  Test : " + test_info_coll_obj.getTestCode());

				// Rounds to at most two decimals with US symbols, so the decimal point is always a
				// dot for parseFloat. For example, 66.666664 formats as "66.67" and prints as
				// 66.67.
				txt_percentage.setText(", Per: "
						+ Float.parseFloat((new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US))).format(percentage)) + " %");
			}
			// The score goes through the same rounding. For example, 18.0 formats as "18", parses
			// back to 18.0, and the line reads " Score: 18.0/25".
			txt_score
					.setText(" Score: " + Float.parseFloat((new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US))).format(score)) + "/" + result_data[14]);

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.e("Test", "Adjusting height");

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the six slide animations. The listeners capture popupTopicWiseReport and
	 * llpracticetest, which are already bound because initlizeId runs first.
	 */
	private void setanimations() {
		anim_rightward = AnimationUtils.loadAnimation(ctx, R.anim.sign_up_right_gone);
		anim_leftward = AnimationUtils.loadAnimation(ctx, R.anim.anim_translate_leftward);
		anim_left_topicwise = AnimationUtils.loadAnimation(ctx, R.anim.anim_translate_leftward);
		anim_right_topicwise = AnimationUtils.loadAnimation(ctx, R.anim.sign_up_right_gone);
		anim_right_topicwise.setAnimationListener(new TestReport.GenericAnimationListener(popupTopicWiseReport));
		anim_left_createtest = AnimationUtils.loadAnimation(ctx, R.anim.anim_translate_leftward);
		anim_right_createtest = AnimationUtils.loadAnimation(ctx, R.anim.sign_up_right_gone);
		anim_right_createtest.setAnimationListener(new TestReport.GenericAnimationListener(llpracticetest));
		// When the detail panel has slid out, the selected row is set back to white, the panel is
		// hidden and its animation cleared, and the summary table is shown while the question list
		// is hidden.
		anim_rightward.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				lnrLytQuestionNumberSelector.setBackgroundColor(Color.WHITE);
				popup_box.setVisibility(View.GONE);
				popup_box.clearAnimation();
				table_layout_report.setVisibility(View.VISIBLE);
				questions_listvw.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Each branch matches one view by identity. Summary rows are matched last, by id, because
	 * every row is a separate inflated view sharing the adapter_report_parent id.
	 */
	@Override
	public void onClick(View v) {
		if (v == imgbtnPracticeTestCross) {
			llpracticetest.startAnimation(anim_right_createtest);
		} else if (v == imgbtnReportCross) {
			popupTopicWiseReport.startAnimation(anim_right_topicwise);
		} else if (v == btncreatetest) {
			// Checks only the first selected topic. If both its question count and difficulty are
			// chosen, the name box lin_custom_name opens. Any field still at Select raises an
			// alert naming it and keeps the box closed.
			ArrayList<GraphTopicWiseColl> arrlstTopicWiseTestsize = adapterCreditTest.getSelectedTest();

			if (arrlstTopicWiseTestsize.size() > 0) {
				ArrayList<GraphTopicWiseColl> arrlstTopicWiseTest = adapterCreditTest.getSelectedTest();
				if (arrlstTopicWiseTest.size() > 0) {
					if (!arrlstTopicWiseTestsize.get(0).getNumberOfQuestion().equalsIgnoreCase("Select")
							&& !arrlstTopicWiseTestsize.get(0).difficultyLevel.equalsIgnoreCase("Select")) {
						lincustom_name.setVisibility(View.VISIBLE);
					} else {
						if (!arrlstTopicWiseTestsize.get(0).getNumberOfQuestion().equalsIgnoreCase("Select")) {
							lincustom_name.setVisibility(View.GONE);
						} else {
							showDialog("Alert", "Please select number of questions");
						}
						if (!arrlstTopicWiseTestsize.get(0).difficultyLevel.equalsIgnoreCase("Select")) {
							lincustom_name.setVisibility(View.GONE);
						} else {
							showDialog("Alert", "Please select difficulty level");
						}
					}

				}
			} else {
				// With no topic selected, the name box is closed so a save cannot follow.
				showDialog("", "Please select at lest one topic to create custom test");
				lincustom_name.setVisibility(View.GONE);
			}

		} else if (v == tvcancel) {
			lincustom_name.setVisibility(View.GONE);
		}
		else if (v == tvsave) {
			// Saving needs a network connection first and a non-sample package second. Each failed
			// check ends in its own dialog and nothing is sent.
			if (CheckNetwork.HaveNetworkConnection(ctx)) {
				String pkgID = Constants.DB_CONNECTOR.getpackageIDByTestID(Constants.SELECTED_TEST_ID);
				boolean isSample = Constants.DB_CONNECTOR.isSamplePackage(pkgID);
				// The name is stored in the static field before validation, so it is updated even
				// if the checks below then fail.
				edt_custom=custom_edittext.getText().toString().trim();
				if (!isSample) {
					ArrayList<GraphTopicWiseColl> arrlstTopicWiseTestsize = adapterCreditTest.getSelectedTest();

					if (arrlstTopicWiseTestsize.size() > 0) {
						// The first selected topic must have a difficulty and then a question
						// count before the request is sent.
						if (!arrlstTopicWiseTestsize.get(0).difficultyLevel.equalsIgnoreCase("Select")) {
							if (!arrlstTopicWiseTestsize.get(0).getNumberOfQuestion().equalsIgnoreCase("Select")) {
								// A non-cancelable progress dialog blocks the screen. The
								// main-thread runnable below dismisses it.
								final CustomizeDialog pDialog = new CustomizeDialog(ctx);
								pDialog.setContentView(R.layout.custom_dialog);
								pDialog.setCancelable(false);
								pDialog.show();
								// The web service call, parsing and database insert run on this
								// worker thread, so none of them block the main thread.
								new Thread(new Runnable() {

									@Override
									public void run() {
										WebService service = new WebService();
										Parser parser = new Parser(ctx);
										ArrayList<GraphTopicWiseColl> arrlstTopicWiseTest = adapterCreditTest
												.getSelectedTest();
										if (arrlstTopicWiseTest.size() > 0) {

											// Every selected topic is sent in one request, not
											// only the first one that was checked above.
											String response = service.GetCustomTest(arrlstTopicWiseTest);

											objCustomPackage = parser.parseGetCustomTestResult(response);
											// The parsed package is written to the database before
											// the main thread shows anything.
											Constants.DB_CONNECTOR.insertCustomPackage(objCustomPackage, 0);
											
										}
										// The Runnable handed over is a Thread object, but
										// runOnUiThread only calls its run method on the main
										// thread and never starts it as a thread.
										runOnUiThread(new Thread(new Runnable() {

											@Override
											public void run() {
												try {

													ArrayList<GraphTopicWiseColl> arrlstTopicWiseTest = adapterCreditTest
															.getSelectedTest();
													if (arrlstTopicWiseTest.size() > 0) {
														// Success is decided by the shared
														// Constants.WEBSERVICESTATUSMESSAGE, compared to
														// Success without regard to case. Any other value
														// becomes the alert text.
														if (Constants.WEBSERVICESTATUSMESSAGE.equalsIgnoreCase("Success")) {
															lincustom_name.setVisibility(View.GONE);
															// The first package in the parsed result is shown in
															// its detail dialog, with this activity passed
															// along.
															com.ixritix.collection.Package objPackage = (com.ixritix.collection.Package) objCustomPackage
																	.getArraylistPackage().get(0);
															CustomPackageDetailDiaolog obj = new CustomPackageDetailDiaolog(
																	ctx, objPackage, activity);
															obj.show();
															
															// Each literal backslash-n pair in Constants.MSG
															// becomes a real line break. MSG is then set to
															// null.
															showDialog("",
																	Constants.MSG.replace("\\n", "\n"));
														
															Constants.MSG=null;
														} else {
															showDialog("Alert", ""
																	+ Constants.WEBSERVICESTATUSMESSAGE);
														}
													} else {
														showDialog("",
																"Please select at lest one topic to create custom test");
													}
													pDialog.dismiss();

												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										}));
									}
								}).start();
							} else {
								showDialog("Alert", "Please select number of questions");
							}
						} else {
							showDialog("Alert", "Please select difficulty level");
						}
					} else {
						showDialog("Alert", "Please select at least one topic");

					}
				} else {
					showDialog("", "This facility is not allowed in sample packages.");
				}
			} else {
				showDialog("", "Network is either slow or not Connected");
			}
		} else if (v == btn_topic_wise) {
			// Both adapters are rebuilt from one fresh topic query each time the panel opens,
			// which resets earlier selections. The isShown check stops a second open while the
			// panel is up.
			if (!popupTopicWiseReport.isShown()) {
				ArrayList<GraphTopicWiseColl> arrlstTopic = Constants.DB_CONNECTOR.getTopicsBYTestId(
						Constants.STUDENTID, Constants.SELECTED_TEST_ID, "");
				adapterTopicWiseReport = new AdapterTopicWiseReport(ctx, arrlstTopic);
				adapterCreditTest = new AdapterCreateTest(ctx, arrlstTopic);
				listcreditpoint.setAdapter(adapterTopicWiseReport);
				listcreatetest.setAdapter(adapterCreditTest);
				popupTopicWiseReport.setVisibility(View.VISIBLE);
				popupTopicWiseReport.startAnimation(anim_left_topicwise);
			}
		} else if (v == img_back) {
			finish();
		} else if (v == relback) {
			finish();

		} else if (v == popup1_corss) {
			// Slides the detail panel out. The anim_rightward listener hides it and restores the
			// summary table when the slide ends.
			popup_box.startAnimation(anim_rightward);

		
		} else if (v == btn_show_passage) {
			// Each tap moves the passage state one step, 0 → 1 → 2 → 0. Step 0 shows the passage
			// beside the question, and step 2 is handled by setPassagenormal.
			if (passage_state_int == 0) {
				setQuestionPassage();
				passage_state_int = 1;
			} else if (passage_state_int == 1) {
				passage_state_int = 1;
				// State 1 → 2 hides the question and options and widens the passage container to
				// 880 px on five-inch devices or 1050 px otherwise.
				test_question_opt_layout.setVisibility(View.GONE);
				RelativeLayout.LayoutParams params = null;
				if (Constants.DEVICE_FIVE_INCH) {
					params = new RelativeLayout.LayoutParams(880, RelativeLayout.LayoutParams.MATCH_PARENT);
					params.setMargins(10, 20, 10, 0); // (int left, int top, int
														// right, int bottom).
				} else {
					params = new RelativeLayout.LayoutParams(1050, RelativeLayout.LayoutParams.MATCH_PARENT);
					params.setMargins(50, 50, 10, 0); // (int left, int top, int
														// right, int bottom).
				}
				web_view_parent_rel.setLayoutParams(params);
				passage_state_int = 2;
			} else if (passage_state_int == 2) {
				setPassagenormal();
			}
		} else if (v == btnpracticetest) {
			if (!llpracticetest.isShown()) {
				llpracticetest.setVisibility(View.VISIBLE);
				llpracticetest.startAnimation(anim_left_createtest);
			}
		} else if (v.getId() == R.id.adapter_report_parent) {
			try {
				if (!popup_box.isShown()) {
					popup_box.setVisibility(View.VISIBLE);
					popup_box.startAnimation(anim_leftward);
				}
				// The previous row is set back to white before the tapped row is painted gray, so
				// only one row stays highlighted.
				if (lnrLytQuestionNumberSelector != null) {
					lnrLytQuestionNumberSelector.setBackgroundColor(Color.WHITE);
				}
				lnrLytQuestionNumberSelector = (LinearLayout) v;
				lnrLytQuestionNumberSelector.setBackgroundColor(Constants.SIDE_PANEL_COLOR_GRAY);
				webViewTxt_question = null;
				webViewTxt_question = (WebView) findViewById(R.id.test_report_txt_popup1_question);
				// The question view is emptied and its cache, history and form data cleared before
				// the new question is loaded.
				webViewTxt_question.loadData(null, "text/html", "utf-8");
				webViewTxt_question.removeAllViews();
				webViewTxt_question.clearCache(true);
				webViewTxt_question.clearView();
				webViewTxt_question.clearFormData();
				webViewTxt_question.clearHistory();
				webViewTxt_question.destroyDrawingCache();
				webViewTxt_question.freeMemory();

				// The tag is id, question HTML and 1-based index joined by &&&&. For example,
				// "42&&&&<p>…</p>&&&&3" gives id 42 and index 3, which maps to colors[2].
				String[] ques_id_text = v.getTag().toString().split("&&&&");
				selected_question_id = ques_id_text[0];
				// Clears the first highlighted entry. Since at most one entry is ever highlighted,
				// this removes the old highlight.
				for (int i = 0; i < colors.length; i++) {
					if (colors[i].equalsIgnoreCase("#287E01")) {
						colors[i] = "#ffffff";
						break;
					}
				}
				int index = Integer.parseInt(ques_id_text[2]);
				colors[index - 1] = "#287E01";
				adapter_question.fillColors(colors);
				// Images, passage and passage button are hidden first. checkQuestionImages
				// re-shows the images and setQuestionOptionAdapter re-shows the button only for
				// passage questions, so this order must be kept.
				question_image_parent.setVisibility(View.GONE);
				web_view_parent_rel.setVisibility(View.GONE);
				btn_show_passage.setVisibility(View.GONE);
				checkQuestionImages();
				// Resets the layout and sets the passage state to 0, so the next passage tap shows
				// the passage again.
				setPassagenormal();
				webViewTxt_question.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

				webViewTxt_question.loadDataWithBaseURL("http://store.example/", db.getQuestionsTextAndType(selected_question_id)[0].trim(),
						"text/html", "utf-8", null);
				setQuestionOptionAdapter(selected_question_id, index - 1);
				// Setting the adapter again makes the question list redraw with the updated
				// colors.
				questions_listvw.setAdapter(adapter_question);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (v == tv_instruction) {
			showPracticeTestinfo(tv_instruction);
		} else if (v == imgbtnRevision) {
			// Revision lists are refused for sample packages. The package comes from the selected
			// test.
			String pkgID = Constants.DB_CONNECTOR.getpackageIDByTestID(Constants.SELECTED_TEST_ID);
			boolean isSample = Constants.DB_CONNECTOR.isSamplePackage(pkgID);
			if (isSample) {
				showDialog("", "This facility is not allowed in sample packages.");
			} else {
				showRevisionListDialog();
			}
		}
	}

	/**
	 * Waits 100 ms on a new main-thread Handler before reading the view's window position. It then
	 * opens the instruction popup at a point derived from that position.
	 */
	private void showPracticeTestinfo(final TextView instructionView) {
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				pos = new int[2];
				instructionView.getLocationInWindow(pos);
				makePopUp(pos[0], pos[1] + instructionView.getWidth() + 6, instructionView);
			}
		}, 100);
	}

	/**
	 * Returns the detail panel to its default layout. The question and options fill the space with
	 * 50/50/10/0 margins, the passage container is hidden and set to 500 px wide, and the state
	 * goes back to 0.
	 */
	private void setPassagenormal() {
		web_view_parent_rel.setVisibility(View.GONE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(50, 50, 10, 0); // (int left, int top, int right, int
											// bottom).
		test_question_opt_layout.setLayoutParams(params);
		test_question_opt_layout.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params1;
		if (Constants.DEVICE_FIVE_INCH) {
			params1 = new RelativeLayout.LayoutParams(500, RelativeLayout.LayoutParams.MATCH_PARENT);
			params1.setMargins(5, 20, 10, 0); // (int left, int top, int
												// right, int bottom).
		} else {
			params1 = new RelativeLayout.LayoutParams(500, RelativeLayout.LayoutParams.MATCH_PARENT);
			params1.setMargins(20, 50, 10, 0); // (int left, int top, int
												// right, int bottom).
		}

		web_view_parent_rel.setLayoutParams(params1);
		passage_state_int = 0;
	}

	/**
	 * Handles three lists, told apart by parent id: the difficulty and question-count choice list
	 * of the custom test panel, the summary table, and the question-number list. Any exception is
	 * swallowed.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {

			// The choice list's tag tells which field the tapped value fills. The row's tag
			// becomes the id and its text the shown value in adapterCreditTest.
			if (parent.getId() == R.id.list_grade) {
				String tag = parent.getTag().toString();
				TextView tv = (TextView) view.findViewById(R.id.tv_gradename);
				adapterCreditTest.dismissPopup();
				if (tag.equals("Difficulty")) {

					adapterCreditTest.setID(tv.getTag().toString(), "Difficulty");
					adapterCreditTest.setValue(tv.getText().toString(), "Difficulty");

				} else if (tag.equals("Question")) {
					adapterCreditTest.setID(tv.getTag().toString(), "Question");
					adapterCreditTest.setValue(tv.getText().toString(), "Question");

				}
			} else if (parent.getId() == R.id.test_report_list_question_ans_right_wrong) {
				if (!popup_box.isShown()) {
					popup_box.setVisibility(View.VISIBLE);
					popup_box.startAnimation(anim_leftward);
				}

				webViewTxt_question.removeAllViews();
				webViewTxt_question.clearCache(true);
				webViewTxt_question.clearView();
				webViewTxt_question.clearFormData();
				webViewTxt_question.clearHistory();
				webViewTxt_question.destroyDrawingCache();
				webViewTxt_question.freeMemory();
				LinearLayout parentLayout = (LinearLayout) view.findViewById(R.id.adapter_report_parent);
				// The first &&&&-separated field of the row tag is the question id.
				selected_question_id = parentLayout.getTag().toString().split("&&&&")[0];

			} else if (parent.getId() == R.id.test_report_questions_listview) {

				RelativeLayout parent_ = (RelativeLayout) view.findViewById(R.id.adapter_test_parent);
				// Question-list rows carry the same &&&&-joined tag, and its first field is the
				// question id.
				selected_question_id = parent_.getTag().toString().toString().split("&&&&")[0];
			}

			// Moves the single highlight to the tapped position. Here position is 0-based, unlike
			// the index stored in summary row tags.
			for (int i = 0; i < colors.length; i++) {
				if (colors[i].equalsIgnoreCase("#287E01")) {
					colors[i] = "#ffffff";
					break;
				}
			}
			colors[position] = "#287E01";
			adapter_question.fillColors(colors);
			question_image_parent.setVisibility(View.GONE);
			web_view_parent_rel.setVisibility(View.GONE);
			btn_show_passage.setVisibility(View.GONE);
			checkQuestionImages();
			setPassagenormal();
			webViewTxt_question.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

			webViewTxt_question.loadDataWithBaseURL("http://store.example/", db.getQuestionsTextAndType(selected_question_id)[0].trim(),
					"text/html", "utf-8", null);
			setQuestionOptionAdapter(selected_question_id, position);
			questions_listvw.setAdapter(adapter_question);
			// Scrolls the question list so the chosen number is in view.
			questions_listvw.setSelection(position);
		} catch (Exception e) {
		}
	}

	/**
	 * Rebuilds the options table of one question, in sequence-label order. Each option row gets
	 * its label, a right/wrong mark, its HTML and an optional image.
	 */
	private void setQuestionOptionAdapter(String question_id, int index) {
		// Only the WebView of the last option row built is held in the field, so only that one is
		// destroyed here.
		if (webViewOption != null) {
			webViewOption.destroy();
		}
		table_layout_options.removeAllViews();
		if (options_list != null) {
			options_list.clear();
		}
		options_list = db.getQuestionsOptionsByQuestionID(question_id);
		Collections.sort(options_list, new Comparator<QuestionOptioncoll>() {
			@Override
			public int compare(QuestionOptioncoll obj1, QuestionOptioncoll obj2) {
				String option_sequence1 = obj1.getOption_sequence();
				String option_sequence2 = obj2.getOption_sequence();
				return option_sequence1.compareToIgnoreCase(option_sequence2);
			}

		});
		for (int i = 0; i < options_list.size(); i++) {

			TableRow row = new TableRow(ctx);
			View vi = inflater.inflate(R.layout.adapter_view_sol, null);
			TextView options_txt_index = (TextView) vi.findViewById(R.id.adapter_view_sol_option_txt_index);
			webViewOption = (WebView) vi.findViewById(R.id.adapter_view_sol_option_txt_name);
			webViewOption.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

			ImageView option_right_wrong = (ImageView) vi.findViewById(R.id.adapter_view_sol_img_right_wrong);
			ImageView option_images = (ImageView) vi.findViewById(R.id.adapter_view_sol_option_img);

			options_txt_index.setText(options_list.get(i).getOption_sequence());
			options_txt_index.setTypeface(Constants.ROBOTO_MEDIUM);
			// Selected options show a tick if correct and a cross otherwise.
			if (options_list.get(i).getIsselected()) {
				option_right_wrong.setVisibility(View.VISIBLE);
				if (db.getCheckAnsOption(options_list.get(i).getQuestion_id(), options_list.get(i)
						.getQuestion_option_id())) {
					option_right_wrong.setBackgroundResource(R.drawable.report_correct);
				} else {
					option_right_wrong.setBackgroundResource(R.drawable.report_incorrect);
				}
			}
			// Every correct option gets the correct drawable. Visibility is switched on only in
			// the selected branch above.
			if (db.getCheckAnsOption(options_list.get(i).getQuestion_id(), options_list.get(i).getQuestion_option_id())) {
				option_right_wrong.setBackgroundResource(R.drawable.report_correct);
			}
			// An option with empty text keeps its WebView hidden, which leaves room for an
			// image-only option.
			if (options_list.get(i).getOption_text().equalsIgnoreCase("")) {
				webViewOption.setVisibility(View.GONE);
			} else {
				webViewOption.setVisibility(View.VISIBLE);

				webViewOption.clearView();
				webViewOption.clearCache(true);
				webViewOption.clearDisappearingChildren();
				webViewOption.clearAnimation();
				webViewOption.clearFormData();
				webViewOption.clearHistory();
				webViewOption.removeAllViews();
				webViewOption.destroyDrawingCache();
				webViewOption.freeMemory();

				webViewOption.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				webViewOption.loadDataWithBaseURL("http://store.example/", options_list.get(i).getOption_text()
						.trim(), "text/html", "utf-8", null);
			}

			if (!options_list.get(i).getOption_image_url().equalsIgnoreCase("")) {

				setimages(option_images, options_list.get(i).getOption_image_url());
			}

			row.addView(vi);
			table_layout_options.addView(row);
		}
		// Element 1 of getQuestionsTextAndType is passed to getQuestionType. Only when the result
		// is Passage does the passage button reappear, with the passage font set to 20.
		if ("Passage".equalsIgnoreCase(Constants.DB_CONNECTOR.getQuestionType(db
				.getQuestionsTextAndType(selected_question_id)[1]))) {
			btn_show_passage.setVisibility(View.VISIBLE);
			web_view_passage.getSettings().setDefaultFontSize(20);
		}

	}

	/**
	 * Loads the passage of the selected question and shows its container. The question-and-options
	 * layout is moved right by a 550 px left margin on five-inch devices or 600 px otherwise.
	 */
	private void setQuestionPassage() {
		String passage = Constants.DB_CONNECTOR.getPassageText(selected_question_id);
		web_view_passage = null;
		web_view_passage = (WebView) findViewById(R.id.test_report_passage_webview);
		web_view_parent_rel.setVisibility(View.VISIBLE);
		web_view_passage.removeAllViews();
		web_view_passage.clearCache(true);
		web_view_passage.clearFormData();
		web_view_passage.clearHistory();
		web_view_passage.destroyDrawingCache();
		web_view_passage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		web_view_passage.loadDataWithBaseURL("http://store.example/", passage, "text/html", "utf-8", null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		if (Constants.DEVICE_FIVE_INCH) {
			params.setMargins(550, 50, 10, 0); // (int left, int top, int right,
												// int bottom).
		} else {
			params.setMargins(600, 50, 10, 0); // (int left, int top, int right,
												// int bottom).
		}
		test_question_opt_layout.setLayoutParams(params);
	}

	/**
	 * Hides all five image slots, then fills slots in order from the question's image list. With 3
	 * images, slots 1 to 3 are shown. With more than five, the parent is shown but every slot
	 * stays hidden, and with none the parent keeps whatever visibility the caller set.
	 */
	private void checkQuestionImages() {
		try {
			String[] question_images = Constants.DB_CONNECTOR.getQuestionImages(selected_question_id);
			question_image1.setVisibility(View.GONE);
			question_image2.setVisibility(View.GONE);
			question_image3.setVisibility(View.GONE);
			question_image4.setVisibility(View.GONE);
			question_image5.setVisibility(View.GONE);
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
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps only the text after the last slash of the stored path. For example, "img/q7/fig.png"
	 * loads fig.png from the folder of SELECTED_PACKAGE_ID under PACKAGE_PATH. If decodeFile
	 * cannot read it, the slot is left without a bitmap.
	 */
	private void setimages(ImageView image, String image_name) {
		String[] path;
		String fileName;
		path = image_name.split("/");
		fileName = path[path.length - 1];
		image.setVisibility(View.VISIBLE);
		image.setImageBitmap(BitmapFactory.decodeFile(Constants.PACKAGE_PATH + "/" + Constants.SELECTED_PACKAGE_ID
				+ "/" + fileName));
		image.setScaleType(ImageView.ScaleType.FIT_XY);
	}

	/**
	 * The empty override keeps the system back key from closing the screen. Leaving goes through
	 * img_back or relback, which call finish.
	 */
	@Override
	public void onBackPressed() {
		// Back press is ignored on this screen.
	}

	/**
	 * Listener attached to the slide-out animations of the two side panels. The view passed in
	 * decides which panel is hidden.
	 */
	public class GenericAnimationListener implements Animation.AnimationListener {
		private View view;

		public GenericAnimationListener(View view) {

			this.view = view;

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// When the slide-out ends, the panel is hidden and its animation cleared, so it does
			// not snap back into view. Other views are ignored.
			switch (view.getId()) {

			case R.id.llreport:
				view.setVisibility(View.GONE);
				view.clearAnimation();
				break;
			case R.id.llpracticetest:
				view.setVisibility(View.GONE);
				view.clearAnimation();
				break;
			default:
				break;
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
			// As the topic-wise report starts sliding out, the practice test panel is hidden at
			// once, so both close together.
			switch (view.getId()) {


			case R.id.llreport:
				llpracticetest.setVisibility(View.GONE);
				llpracticetest.clearAnimation();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Builds a focusable 460 × 330 px popup showing the create_test_web HTML and places it from
	 * the given coordinates. Any key press on its content dismisses it.
	 */
	private void makePopUp(int x, int y, final TextView instructionView) {
		LayoutInflater inf = (LayoutInflater) TestReport.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layoutView = inf.inflate(R.layout.popup_custom_test_inst, (ViewGroup) findViewById(R.id.popUp_infoId));
		WebView wv_info = (WebView) layoutView.findViewById(R.id.wv_info);
		wv_info.loadData(getString(R.string.create_test_web), "text/html", "utf-8");
		popUp = new PopupWindow(layoutView, (int) (460), (int) (330), true);
		popUp.setBackgroundDrawable(new BitmapDrawable());
		popUp.showAsDropDown(instructionView);
		popUp.showAtLocation(layoutView, Gravity.NO_GRAVITY, x, y);
		View v = popUp.getContentView();
		v.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				popUp.dismiss();
				return false;
			}
		});
	}

	/**
	 * popUp and pos are shared by both popup helpers, the one here and the one inside the revision
	 * dialog. The field holds the most recent popup.
	 */
	PopupWindow popUp;
	int[] pos;

	/**
	 * Builds the add-to-revision dialog for selected_question_id. spRevision acts as a drop-down
	 * over the student's revision lists, a side form creates a new list, and Save stores the
	 * question with an optional note.
	 */
	private void showRevisionListDialog() {

		final CustomizeDialog dialogRevision = new CustomizeDialog(ctx);
		dialogRevision.setContentView(R.layout.dialog_add_to_revision_list);
		final TextView spRevision = (TextView) dialogRevision.findViewById(R.id.spRevision);
		spRevision.setTypeface(Constants.ROBOTO_REGULAR);
		Button btnAddNew = (Button) dialogRevision.findViewById(R.id.btnAddNew);
		btnAddNew.setTypeface(Constants.ROBOTO_MEDIUM);

		final EditText etRevisionNote = (EditText) dialogRevision.findViewById(R.id.etRevisionNote);
		etRevisionNote.setTypeface(Constants.ROBOTO_REGULAR);
		// mutate gives the note field its own copy of the background, so the stroke and fill
		// change here do not reach other views that share the drawable.
		GradientDrawable gd1 = (GradientDrawable) etRevisionNote.getBackground().mutate();
		gd1.setStroke(2, Constants.HEADER_COLOR);
		gd1.setColor(Constants.TEXT_COLOR);
		etRevisionNote.setBackgroundDrawable(gd1);
		final Button btnCancel = (Button) dialogRevision.findViewById(R.id.btnCancel);
		btnCancel.setTypeface(Constants.ROBOTO_MEDIUM);
		TextView tvInstruction = (TextView) dialogRevision.findViewById(R.id.tv_instruction);
		final TextView info_new = (TextView) dialogRevision.findViewById(R.id.info_new);
		Button btnSave = (Button) dialogRevision.findViewById(R.id.btnSave);
		btnSave.setTypeface(Constants.ROBOTO_MEDIUM);
		final ImageButton btnCloseAddRevision = (ImageButton) dialogRevision.findViewById(R.id.btnCloseAddRevision);
		final RelativeLayout adNewItemOnRevisionList = (RelativeLayout) dialogRevision
				.findViewById(R.id.adNewItemOnRevisionList);
		final EditText etAddNewRevision = (EditText) dialogRevision.findViewById(R.id.etAddNewRevision);
		final TextView imgbtnAdd = (TextView) dialogRevision.findViewById(R.id.imgbtnAddNew);
		final ListView revisionList = (ListView) dialogRevision.findViewById(R.id.revisionList);
		final RelativeLayout rel_revisionList = (RelativeLayout) dialogRevision.findViewById(R.id.rel_revisionList);
		final WebView webViewTxt_questionInDialog = (WebView) dialogRevision
				.findViewById(R.id.webViewTxt_questionInDialog);

		RelativeLayout rel_header = (RelativeLayout) dialogRevision.findViewById(R.id.rel_header);
		rel_header.setBackgroundColor(Constants.HEADER_COLOR);
		LinearLayout layout = (LinearLayout) dialogRevision.findViewById(R.id.lin_ques);
		TextView txt_header = (TextView) dialogRevision.findViewById(R.id.txt_header);
		txt_header.setTypeface(Constants.ROBOTO_MEDIUM);


		webViewTxt_questionInDialog.setVisibility(View.VISIBLE);
		webViewTxt_questionInDialog.removeAllViews();
		webViewTxt_questionInDialog.clearCache(true);
		webViewTxt_questionInDialog.clearView();
		webViewTxt_questionInDialog.clearFormData();
		webViewTxt_questionInDialog.clearHistory();
		webViewTxt_questionInDialog.destroyDrawingCache();
		webViewTxt_questionInDialog.freeMemory();
		// Shows the selected question's HTML so the student can see which question is being filed.
		webViewTxt_questionInDialog.loadData(db.getQuestionsTextAndType(selected_question_id)[0].trim(),
				"text/html", "utf-8");

		dialogRevision.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		dialogRevision.show();
		btnAddNew.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				adNewItemOnRevisionList.setVisibility(View.VISIBLE);
				etAddNewRevision.setText("");
				revisionList.setVisibility(View.GONE);
				rel_revisionList.setVisibility(View.GONE);
			}
		});
		// Creates a revision list from the typed name. The id joins the student id, the literal
		// -RevList- and the current time to the second.
		imgbtnAdd.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("SimpleDateFormat")
			@Override
			public void onClick(View v) {
				if (!etAddNewRevision.getText().toString().equals("")) {
					TblRevisionList objRevision = new TblRevisionList();
					String nameRevision = etAddNewRevision.getText().toString();
					objRevision.setStrRevisionListName(nameRevision);
					spRevision.setText(nameRevision);
					spRevision.setTag("spID");
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String currentDateandTime = sdf.format(new Date());
					objRevision.setStrCreatedDateTime(currentDateandTime);
					objRevision.setStrStudent_id(Constants.STUDENTID);
					objRevision.setStrRevisionListID(Constants.STUDENTID + "-RevList-" + currentDateandTime);
					// A name the student already uses is not inserted again and raises an alert.
					// Either way spRevision now shows the name, so Save can file into that
					// existing list.
					int CountRevisionListId = db.getCountRevisionListId(Constants.STUDENTID, nameRevision);

					if (CountRevisionListId < 1) {
						db.insertRevisionList(objRevision);
						etRevisionNote.setEnabled(true);
					} else {
						showDialog("", nameRevision + " already exist");
						etRevisionNote.setEnabled(true);
					}
					adNewItemOnRevisionList.setVisibility(View.GONE);
				} else {
					showDialog("REVISION LIST NOT ENTERED",
							"Please enter name of revision list");
				}
			}
		});
		btnCloseAddRevision.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				adNewItemOnRevisionList.setVisibility(View.GONE);
				etAddNewRevision.setText("");
				etRevisionNote.setEnabled(true);
			}
		});

		// Each tap reloads the student's lists from the database and toggles their visibility.
		// Picking an item copies its text into spRevision and closes the list.
		spRevision.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final ArrayList<String> arrLitem = db.getRevisionList(Constants.STUDENTID);
				if (isSpinnerListOpen == false) {
					revisionList.setVisibility(View.VISIBLE);
					rel_revisionList.setVisibility(View.VISIBLE);
					isSpinnerListOpen = true;
				} else {
					revisionList.setVisibility(View.GONE);
					rel_revisionList.setVisibility(View.GONE);
					isSpinnerListOpen = false;
				}
				adNewItemOnRevisionList.setVisibility(View.GONE);

				ArrayAdapter<String> adapterRevisionList = new ArrayAdapter<String>(ctx,
						R.layout.adapter_revision_list_item, arrLitem);
				revisionList.setAdapter(adapterRevisionList);
				revisionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
						TextView tvNameRevision = (TextView) view.findViewById(R.id.tvNameRevision);

						spRevision.setText("" + tvNameRevision.getText());
						revisionList.setVisibility(View.GONE);
						rel_revisionList.setVisibility(View.GONE);
						isSpinnerListOpen = false;
					}
				});

			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogRevision.dismiss();
			}
		});
		btnSave.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("SimpleDateFormat")
			@Override
			public void onClick(View v) {
				// Saving needs a list to be chosen, meaning the drop-down text must differ from
				// the Select Revision List prompt. The list id is then looked up by that name.
				if (!spRevision.getText().equals("Select Revision List")) {
					String str = (String) spRevision.getText();
					String revisionListID = db.getRevisionId(str);
					TblRevisionQuestion objTblRevisionQuestion = new TblRevisionQuestion();
					objTblRevisionQuestion.setRevisionListID(revisionListID);

					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String currentDateandTime = sdf.format(new Date());
					objTblRevisionQuestion.setCreatedDateTime(currentDateandTime);
					objTblRevisionQuestion.setRevisionQuestionID(Constants.STUDENTID + "-RevQuesList-"
							+ currentDateandTime);
					objTblRevisionQuestion.setQuestion_id(selected_question_id);
					// The package id comes from the test loaded in setTestReportScreen, not from
					// SELECTED_PACKAGE_ID.
					objTblRevisionQuestion.setPackage_id(Constants.DB_CONNECTOR.getpackageIDByTestID(test_info_coll_obj
							.getTestId()));
					objTblRevisionQuestion.setNoteOnQuestion(etRevisionNote.getText().toString());
					// A question is stored only once per list. A second save to the same list
					// shows an alert and keeps the dialog open.
					if (db.getCountRevisionQuestionId(selected_question_id, revisionListID) < 1) {

						db.insertQuestionList(objTblRevisionQuestion);
						showToast("Revision List Added Successfully");
						dialogRevision.dismiss();
					} else {

						showDialog("", "Question already exist in " + str + "");
					}
				} else {
					showDialog("Revision List Not Selected",
							"Please select any Revision list or Create your own Revision list");

				}
			}
		});

		// This info link has its own popup helpers, which shadow the activity's methods of the
		// same names. They show the revision_text HTML instead.
		info_new.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPracticeTestinfo(info_new);
			}

			private void showPracticeTestinfo(final TextView instructionView) {
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						pos = new int[2];
						instructionView.getLocationInWindow(pos);
						makePopUp(pos[0], pos[1] + instructionView.getWidth() + 6, instructionView);
					}
				}, 100);
			}

			private void makePopUp(int x, int y, final TextView instructionView) {
				LayoutInflater inf = (LayoutInflater) TestReport.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View layoutView = inf.inflate(R.layout.popup_custom_test_inst,
						(ViewGroup) findViewById(R.id.popUp_infoId));
				WebView wv_info = (WebView) layoutView.findViewById(R.id.wv_info);
				wv_info.loadData(getString(R.string.revision_text), "text/html", "utf-8");
				// The popup size is 360 × 220 dp converted to pixels by screen density. For
				// example, a density of 2.0 gives 720 × 440 px.
				float d = ctx.getResources().getDisplayMetrics().density;
				float normalwidth=360;
				float normalheight=220;
				int popupWidth = (int) (normalwidth * d);
				int popupHeight = (int) (normalheight * d);

				popUp = new PopupWindow(layoutView, (int) (popupWidth), (int) (popupHeight), true);
				popUp.setBackgroundDrawable(new BitmapDrawable());
				popUp.showAsDropDown(instructionView);
				popUp.showAtLocation(layoutView, Gravity.NO_GRAVITY, x, y);
				View v = popUp.getContentView();
				v.setOnKeyListener(new View.OnKeyListener() {
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						popUp.dismiss();
						return false;
					}
				});
			}


		});

	}

	private int calculateHeight(String text) {
		Paint paint = new Paint();
		paint.setTextSize(text.length());

		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, 1, bounds);
		int mTextViewHeight = bounds.height();
		return mTextViewHeight;
	}

	/**
	 * Open state of the revision drop-down. It lives on the activity, so the value carries over
	 * from one revision dialog to the next.
	 */
	boolean isSpinnerListOpen = false;
}

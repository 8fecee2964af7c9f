/*
 * Shows the report for a finished mock test: a header with package code, test code, score and
 * percentage, then one row per question with its HTML text, the options the student marked, the
 * correct options and a right/wrong icon. onCreate finds the views, wires listeners, fills the
 * header, loads the slide animations and applies colours, then builds one of two lists: questions
 * of the selected mock part filtered by the selected topic, or a strip of part tabs whose tap
 * reloads the list for that part. Tapping a row slides in a detail panel with the question, its
 * marked options and, for passage-type questions, a button that cycles the passage through hidden,
 * side-by-side and expanded layouts. A revision button opens a dialog that files the tapped
 * question into a named revision list. Selection is shared through static Constants fields (test,
 * part, topic, student, package) and through fields such as selected_question_id and
 * passage_state_int that row taps set and later handlers read.
 */
package com.i.compete.testUI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixritix.UI.mobile.R;
import com.ixritix.collection.QuestionOptioncoll;
import com.ixritix.collection.TblMockPartSection;
import com.ixritix.collection.TblMockParts;
import com.ixritix.collection.TblMockTest;
import com.ixritix.collection.TblMockTestResult;
import com.ixritix.collection.TblRevisionList;
import com.ixritix.collection.TblRevisionQuestion;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.database.DatabaseConnector;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * A single onClick switch keyed on view id handles the back controls, question-row taps, the panel
 * close icon, the passage button and the revision button; part tabs and dialog controls get their
 * own anonymous listeners.
 */
public class MockTestReportActivity extends ParentActivity implements OnClickListener {
	/**
	 * The order of setup calls matters: the view fields are assigned by intitilizationResourseID,
	 * and setListener, setValues, setVendourTheme and both list builders dereference them.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mock_test_report);
		// ctx must be set before the DatabaseConnector and the inflater are created from it.
		ctx = this;
		objDataBase = new DatabaseConnector(ctx);
		inflater=(LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		intitilizationResourseID();
		setListener();
		setValues();
		setAnimationsForAdapQuestion();
		setVendourTheme();
		/*
		 * If Report_By_TopicId is TRUE that means its Topic wise report
		 * Else Mock Test wise report 
		 */
		boolean boolIntent =false;
		// getExtras() returns null when the intent carries no extras; the exception is swallowed
		// and the flag stays false, so the mock-part report is built by default.
		try {
			 boolIntent = getIntent().getExtras().getBoolean("Report_By_TopicId");
		} catch (Exception e) {
			
		}		
		// True builds the topic-filtered list with no part tabs; false builds the part tabs and
		// shows the first part's questions.
		if (boolIntent) {
			desiginTopicWiseReport();
		}
		else
			disignMockTestPartsReport();
		// The topic label is hidden in both modes; row taps later set its text but never change
		// its visibility.
		mock_test_txt_topic_name.setVisibility(View.GONE);

	}
	
	
	/**
	 * Only colours are changed here, all taken from Constants, so the header, side panel,
	 * close-button strip and part tab strip follow whatever values those fields hold at creation
	 * time.
	 */
	private void setVendourTheme() {
		mock_test_report_header.setBackgroundColor(Constants.HEADER_COLOR);
		findViewById(R.id.mock_test_report_mock_test_headrrr).setBackgroundColor(Constants.SIDE_PANEL_COLOR_GRAY);
		findViewById(R.id.linear_cross_btn_toggle).setBackgroundColor(Constants.HEADER_COLOR);
		findViewById(R.id.hortal_scroll_report_parts).setBackgroundColor(Constants.SUB_HEADER_TEXT_COLOR);
	}

	private void desiginTopicWiseReport() {
		disignMockQuestionViewReportTopicWise();
	}


	/**
	 * Rebuilds the question table for Constants.SELECTED_MOCKPART_ID, keeping only questions that
	 * belong to Constants.SELECTED_TOPIC_ID; removeAllViews first so a repeated call does not
	 * stack rows.
	 */
	private void disignMockQuestionViewReportTopicWise(){
		tblLytReportView.removeAllViews();
		
		ArrayList<TblMockPartSection> arrSectionIDList = objDataBase.getSectionIDSByMockPartID(Constants.SELECTED_MOCKPART_ID);
		// Rows are numbered continuously across sections, so a part with sections of 3 and 2
		// matching questions shows numbers 1 to 5.
		int size=arrSectionIDList.size();
		//for topic wise report the question index starts at 1
		int index=1;
		// With no sections nothing is added and no message is shown; the table stays empty.
		if (size>0) {
			for (int i = 0; i < size; i++) {
			// Each section contributes only its questions for the selected topic; a section with
			// none adds no rows.
			ArrayList<String> arrQuestionID = objDataBase.getQuestionIDSBySectionIDAndTopicID(arrSectionIDList.get(i).getStrSection_id(), Constants.SELECTED_TOPIC_ID);
				
				int quesListSize = arrQuestionID.size();				

				for (int k = 0; k < quesListSize; k++) {
					// These strings and first-item flags are reset per question so the
					// comma-joined lists never carry over between rows.
					String answer_marked = "";
					String correct_answer = "";
					int flag_answered_first_time = 0;
					int flag_correct_first_time = 0;
					
					TableRow rowQuestion = new TableRow(ctx);
					View vi = inflater.inflate(R.layout.adapter_test_report, null);						
					LinearLayout parent=(LinearLayout)vi.findViewById(R.id.adapter_report_parent);
					TextView txt_question_index=(TextView)vi.findViewById(R.id.adapter_report_txt_question_no);
					txt_question_index.setTypeface(Constants.ROBOTO_MEDIUM);
					WebView webViewTxt_question_text=(WebView)vi.findViewById(R.id.adapter_report_txt_question_text);
					TextView text_answered_marked=(TextView)vi.findViewById(R.id.adapter_report_txt_answer_attempted);
					text_answered_marked.setTypeface(Constants.ROBOTO_MEDIUM);
					TextView txt_correct_ans=(TextView)vi.findViewById(R.id.adapter_report_txt_right_answer);
					txt_correct_ans.setTypeface(Constants.ROBOTO_MEDIUM);
					ImageView img_right_wrong=(ImageView)vi.findViewById(R.id.adapter_report_img_right_wrong);
					
					// Element 0 is the question HTML used here; element 1 is a question type id
					// that setQuestionOptionsView resolves to a type name.
					String[] strQuestionTypeIDS = objDataBase.getMockQuestionsTextAndType(arrQuestionID.get(k));
					// The row WebView is reset, then drawn with a software layer, before the
					// question HTML is loaded into it.
					webViewTxt_question_text.loadUrl("about:blank");
					webViewTxt_question_text.removeAllViews();
					webViewTxt_question_text.clearCache(true);
					webViewTxt_question_text.clearHistory();
					webViewTxt_question_text.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					webViewTxt_question_text.loadDataWithBaseURL("http://content.example/", strQuestionTypeIDS[0], "text/html", "utf-8",null);
					// Post-increment shows the current value and then advances it, so the first
					// row reads 1.
					txt_question_index.setText(""+index++);		
					parent.setOnClickListener(this);
					// The question id is stored as the row's tag; onClick reads it back to load
					// the detail panel and to set selected_question_id.
					parent.setTag(arrQuestionID.get(k));
					ArrayList<QuestionOptioncoll> options_list = Constants.DB_CONNECTOR.getMockQuestionsOptionsByQuestionID(arrQuestionID.get(k));
					// Sorting by option sequence makes both joined strings come out in the same
					// order, which the string comparison below depends on: options marked in the
					// order C then A yield "A,C", matching a correct answer that is also built as
					// "A,C".
					Collections.sort(options_list,new Comparator<QuestionOptioncoll>() {
						@Override
						public int compare(QuestionOptioncoll obj1, QuestionOptioncoll obj2) {
							return obj1.getOption_sequence().compareToIgnoreCase(obj2.getOption_sequence());
						}
					});
					
					int intOptionSize = options_list.size();
		
					// One pass builds both lists; the flags decide whether an entry starts the
					// string or is appended after a comma.
					for (int l = 0; l < intOptionSize; l++) {
						if (options_list.get(l).getIsselected()) {
							if(flag_answered_first_time==0){
								answer_marked = options_list.get(l).getOption_sequence();
								flag_answered_first_time++;
							}
							else
							answer_marked += "," + options_list.get(l).getOption_sequence();
						}
						
						// Correctness is checked with one database call per option, so a question
						// with four options makes four getCheckAnsOption calls.
						if(flag_correct_first_time==0){
							if(Constants.DB_CONNECTOR.getCheckAnsOption(options_list.get(l).getQuestion_id(), options_list.get(l).getQuestion_option_id())){
							correct_answer = options_list.get(l).getOption_sequence();
							flag_correct_first_time++;
							}
						}
						else
						{
							if(Constants.DB_CONNECTOR.getCheckAnsOption(options_list.get(l).getQuestion_id(), options_list.get(l).getQuestion_option_id()))
							correct_answer += "," + options_list.get(l).getOption_sequence();	
						}
					}
				
					
					text_answered_marked.setText(answer_marked);			
					txt_correct_ans.setText(correct_answer);
					// The icon depends only on the joined strings matching, ignoring case: marked
					// "A" against correct "A,C" shows incorrect, and a question with nothing
					// marked shows incorrect unless its correct string is also empty.
					if(answer_marked.equalsIgnoreCase(correct_answer))
						img_right_wrong.setBackgroundResource(R.drawable.report_correct);
					else
						img_right_wrong.setBackgroundResource(R.drawable.report_incorrect);
					
					rowQuestion.addView(vi);
					tblLytReportView.addView(rowQuestion);
				
		        } 
			}
	   }
		
	}

	/**
	 * Fills the header from the stored test result; for a retake the score and percentage come
	 * from Constants.MARKSOBTAIN and Constants.SCORE_PERCENTAGE instead of the database row.
	 */
	private void setValues() {
		TblMockTest objMockTest = Constants.DB_CONNECTOR.getMockTestTotalscore(Constants.SELECTED_TEST_ID);
		TblMockTestResult objMockTestDetail = Constants.DB_CONNECTOR.getMockTestScoreTestCodeTotalScore(Constants.SELECTED_TEST_ID, Constants.STUDENTID);
		String pkgCode = Constants.DB_CONNECTOR.getpackageCode(Constants.SELECTED_PACKAGE_ID);
		String testCode = Constants.DB_CONNECTOR.getMockTestCodeByTestID(Constants.SELECTED_TEST_ID);
		String totalmarks = objMockTest.getMaximum_marks();
		// Both strings are parsed before the branch, so they must be numeric even when the retake
		// branch is taken; 45 out of 60 gives 75.0, shown as "75.00". The division is done in
		// double, so a maximum of 0 yields Infinity or NaN rather than an exception.
		double percentage = (Double.parseDouble(objMockTestDetail.getMarks_obtained()) / Double.parseDouble(totalmarks)) * 100;
		mock_test_report_.setText("Report View");
		mock_test_report_txt_mock_testcode.setText("Package: " + pkgCode + " |  Mock Test: " + testCode+"|");
		// The pattern "#.00" always prints two decimals but no leading zero, so 0.5 formats as
		// ".50" and 75 as "75.00".
		DecimalFormat df = new DecimalFormat("#.00");
		if(Constants.ISRETAKETEST) {
			mock_test_report_txt_score.setText(" Score: " + Constants.MARKSOBTAIN);
			mock_test_report_txt_percentage.setText(", Percent: " + df.format(Constants.SCORE_PERCENTAGE) + "%");
			
		} 
		else
		{
			mock_test_report_txt_score.setText(" Score: " + objMockTestDetail.getMarks_obtained() + "/" + totalmarks);
			mock_test_report_txt_percentage.setText(", Percent: " + df.format(percentage) + "%");
		}
	}

	private LayoutInflater inflater;
	/**
	 * Part list in tab order; each tab's tag is its index into this list.
	 */
	private ArrayList<TblMockParts> arrMockPart;
	/**
	 * The part tab currently highlighted; set to the first tab when the tabs are built, before any
	 * tab can be tapped.
	 */
	private TextView btnWhichMockPartSelect;
	private LinearLayout lnrlyt_mock_parts_report;
	private TableLayout tblLytReportView;
	/**
	 * The question row currently highlighted in grey; null until the first row tap, hence the null
	 * check in onClick.
	 */
	private LinearLayout lnrLytQuestionNumberSelector;
	private Animation anim_rightward;
	private Animation anim_leftward;
	/**
	 * The slide-in detail panel for the tapped question; shown by a row tap and hidden when the
	 * rightward animation ends.
	 */
	private RelativeLayout relLytAdapQuestion;
	private ImageView imgViewpoAdapQuesCorss;
	private ImageView mock_test_report_back;
	private WebView webViewQuestion;
	private TableLayout tbl_mock_ques_options;
	private TextView  mock_test_report_txt_mock_testcode;
	private TextView mock_test_report_txt_percentage;
	private TextView mock_test_report_;
	private TextView mock_test_report_txt_score;
	private TextView mock_test_txt_topic_name;
	ImageButton imgbtnRevision;
	RelativeLayout relback;
	Button btn_show_passage;
	RelativeLayout test_question_opt_layout;
	RelativeLayout web_view_parent_rel;
	WebView web_view_passage;
	RelativeLayout mock_test_report_header;
	private DatabaseConnector objDataBase;
	private Context ctx;
	private TextView mock_test_report_txt_popup1_mock_testcode;
	
	TextView mock_test_report_txt_question_no;
	TextView mock_test_report_txt_question_text;
	TextView mock_test_report_txt_question_text_ans;
	TextView mock_test_report_txt_question_text_correct;
	TextView mock_test_report_txt_question_text_result; 
	/**
	 * Tracks whether the revision-list dropdown in the dialog is open; being an activity field,
	 * its value carries over between dialog openings.
	 */
	boolean isSpinnerListOpen = false;
	private PopupWindow popUp;
	
	
	/**
	 * Window coordinates of the info label, filled just before the info popup is placed.
	 */
	int pos[];
	/**
	 * Id of the question last tapped in the list; read by the revision dialog and by
	 * setQuestionPassage, and empty until a row is tapped.
	 */
	String selected_question_id="";

	/**
	 * Builds one text tab per mock part of Constants.SELECTED_TEST_ID, highlights the first and
	 * shows its questions; with no parts it only shows a toast and leaves the list empty.
	 */
	private void disignMockTestPartsReport() {
		intListSelectedIndex = 0;
		// Old tabs are removed so a rebuild does not append a second set.
		if (lnrlyt_mock_parts_report != null) {
			lnrlyt_mock_parts_report.removeAllViews();
		}

		arrMockPart = objDataBase.getMockPartID(Constants.SELECTED_TEST_ID);
		int size = arrMockPart.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				TextView btnPart = new TextView(ctx);
				btnPart.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdown, 0);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, 20, 0);
				btnPart.setLayoutParams(params);
				btnPart.setText("" + arrMockPart.get(i).getStrSubjecName());
				// The tag holds the index as a string, for example "2" for the third part, and is
				// parsed back when the tab is tapped.
				btnPart.setTag("" + i);
				btnPart.setTextColor(Constants.MOCK_TEST_PARTS);
				btnPart.setTextSize(19.0f);
				btnPart.setTypeface(Constants.ROBOTO_MEDIUM);
				btnPart.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// An open detail panel is slid out because the question it shows may not
						// belong to the newly chosen part.
						if (relLytAdapQuestion.isShown())
							relLytAdapQuestion.startAnimation(anim_rightward);

						intListSelectedIndex = 0;
						// The previously selected tab goes back to the normal part colour before
						// the tapped one takes the header colour, so only one tab is highlighted.
						btnWhichMockPartSelect.setTextColor(Constants.MOCK_TEST_PARTS);
						btnWhichMockPartSelect = (TextView) v;
						btnWhichMockPartSelect.setTextColor(Constants.HEADER_COLOR);
						String strTagPostion = (String) v.getTag();
						intPartSelectedIndex = Integer.parseInt(strTagPostion);
						disignMockQuestionViewReport(arrMockPart.get(intPartSelectedIndex).getStrMock_Part_id());

					}
				});
				lnrlyt_mock_parts_report.addView(btnPart);
			}
			// Child 0 is the first part's tab, added in the loop above.
			btnWhichMockPartSelect = (TextView) lnrlyt_mock_parts_report.getChildAt(0);
			btnWhichMockPartSelect.setTextColor(Constants.HEADER_COLOR);
			disignMockQuestionViewReport(arrMockPart.get(0).getStrMock_Part_id());
		} else {
			Toast.makeText(ctx, "No Mock test available", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Rebuilds the question table with every question of every section of the given mock part,
	 * using the same marked/correct comparison as the topic report; the part tabs call it on each
	 * tap.
	 */
	private void disignMockQuestionViewReport(String strMock_Part_id) {
		tblLytReportView.removeAllViews();
		ArrayList<TblMockPartSection> arrSectionIDList = objDataBase.getSectionIDSByMockPartID(strMock_Part_id);
		int size = arrSectionIDList.size();
		if (size > 0) {
			// Pre-increment below makes numbering start at 1 and run on across all sections of the
			// part.
			int index=0;
			for (int i = 0; i < size; i++) {
				String strSectionID = arrSectionIDList.get(i).getStrSection_id();
				ArrayList<String> arrQuestionID = objDataBase.getQuestionIDSBySectionID(strSectionID);
				int quesListSize = arrQuestionID.size();
				for (int k = 0; k < quesListSize; k++) {
					String answer_marked="";
					String correct_answer = "";
					int flag_answered_first_time = 0;
					int flag_correct_first_time = 0;

					TableRow rowQuestion = new TableRow(ctx);
					View vi = inflater.inflate(R.layout.adapter_test_report, null);
					LinearLayout parent=(LinearLayout)vi.findViewById(R.id.adapter_report_parent);
					
				
					TextView txt_question_index=(TextView)vi.findViewById(R.id.adapter_report_txt_question_no);
					txt_question_index.setTypeface(Constants.ROBOTO_MEDIUM);
					WebView webViewTxt_question_text=(WebView)vi.findViewById(R.id.adapter_report_txt_question_text);
					
					TextView text_answered_marked=(TextView)vi.findViewById(R.id.adapter_report_txt_answer_attempted);
					TextView txt_correct_ans=(TextView)vi.findViewById(R.id.adapter_report_txt_right_answer);
					
					ImageView img_right_wrong=(ImageView)vi.findViewById(R.id.adapter_report_img_right_wrong);
					
					String[] strQuestionTypeIDS = objDataBase.getMockQuestionsTextAndType(arrQuestionID.get(k));
					
					
					webViewTxt_question_text.loadUrl("about:blank");
					webViewTxt_question_text.removeAllViews();
					webViewTxt_question_text.clearCache(true);
					webViewTxt_question_text.clearHistory();
					// Unlike the topic report, each row's WebView here also has built-in zoom
					// controls enabled.
					webViewTxt_question_text.getSettings().setBuiltInZoomControls(true);
					webViewTxt_question_text.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					webViewTxt_question_text.loadDataWithBaseURL("http://content.example/", strQuestionTypeIDS[0], "text/html", "utf-8",null);
					
					
					txt_question_index.setText(""+ ++index);		
					parent.setOnClickListener(this);
					parent.setTag(arrQuestionID.get(k));
					ArrayList<QuestionOptioncoll> options_list = Constants.DB_CONNECTOR.getMockQuestionsOptionsByQuestionID(arrQuestionID.get(k));
					// Sorting by sequence keeps the marked and correct strings in the same order
					// so equal answers compare equal.
					Collections.sort(options_list,new Comparator<QuestionOptioncoll>() {
						@Override
						public int compare(QuestionOptioncoll obj1, QuestionOptioncoll obj2) {
							return obj1.getOption_sequence().compareToIgnoreCase(obj2.getOption_sequence());
						}
					});
					
					int intOptionSize = options_list.size();
		
					for (int l = 0; l < intOptionSize; l++) {
						if (options_list.get(l).getIsselected()) {
							if(flag_answered_first_time==0){
								answer_marked = options_list.get(l).getOption_sequence();
								flag_answered_first_time++;
							}
							else
							answer_marked += "," + options_list.get(l).getOption_sequence();
						}
						
						if(flag_correct_first_time==0){
							if(Constants.DB_CONNECTOR.getCheckAnsOption(options_list.get(l).getQuestion_id(), options_list.get(l).getQuestion_option_id())){
							correct_answer = options_list.get(l).getOption_sequence();
							flag_correct_first_time++;
							}
						}
						else
						{
							if(Constants.DB_CONNECTOR.getCheckAnsOption(options_list.get(l).getQuestion_id(), options_list.get(l).getQuestion_option_id()))
							correct_answer += "," + options_list.get(l).getOption_sequence();	
						}
					}
					text_answered_marked.setText(answer_marked);			
					txt_correct_ans.setText(correct_answer);
					// A partial answer counts as wrong: marked "B" against correct "B,D" shows the
					// incorrect icon.
					if(answer_marked.equalsIgnoreCase(correct_answer))
						img_right_wrong.setBackgroundResource(R.drawable.report_correct);
					else
						img_right_wrong.setBackgroundResource(R.drawable.report_incorrect);
					
					rowQuestion.addView(vi);
					tblLytReportView.addView(rowQuestion);
		        } 				
			}
		} 
		// The section list is local and only cleared here after the rows are built.
		arrSectionIDList.clear();
	}

	/**
	 * Only the fixed controls are wired here; rows, part tabs and dialog widgets get their
	 * listeners when they are created.
	 */
	private void setListener() {
		mock_test_report_back.setOnClickListener(this);
		relback.setOnClickListener(this);
		imgViewpoAdapQuesCorss.setOnClickListener(this);
		imgbtnRevision.setOnClickListener(this);
		btn_show_passage.setOnClickListener(this);
	}

	/**
	 * Index of the selected part tab, parsed from the tapped tab's tag.
	 */
	int intPartSelectedIndex = 0;

	/**
	 * Looks up every fixed view from the layout and sets fonts; it must run before any method that
	 * uses these fields.
	 */
	private void intitilizationResourseID() {
		mock_test_report_back=(ImageView)findViewById(R.id.mock_test_report_back);
		relback=(RelativeLayout)findViewById(R.id.relback);

		imgViewpoAdapQuesCorss=(ImageView)findViewById(R.id.mock_test_report_popup1_cross);
		lnrlyt_mock_parts_report=(LinearLayout)findViewById(R.id.lnrlyt_mock_parts_report);
		tblLytReportView=(TableLayout)findViewById(R.id.mock_test_report_list_question_ans_right_wrong);
		relLytAdapQuestion=(RelativeLayout)findViewById(R.id.mock_test_report_popup_box);
		webViewQuestion = (WebView) findViewById(R.id.mock_test_report_txt_popup1_question);
		tbl_mock_ques_options=(TableLayout)findViewById(R.id.mock_test_report_txt_popup1_listvw_options);
		mock_test_report_ = (TextView)findViewById(R.id.mock_test_report_);
		mock_test_report_txt_mock_testcode = (TextView)findViewById(R.id.mock_test_report_txt_mock_testcode);
		mock_test_report_txt_percentage=(TextView)findViewById(R.id.mock_test_report_txt_percentage);
		mock_test_report_txt_score=(TextView)findViewById(R.id.mock_test_report_txt_score);
		mock_test_txt_topic_name=(TextView)findViewById(R.id.mock_test_txt_topic_name);
		imgbtnRevision = (ImageButton)findViewById(R.id.imgbtnRevision);
		btn_show_passage=(Button)findViewById(R.id.mock_test_report_btn_passage);
		
		test_question_opt_layout = (RelativeLayout)findViewById(R.id.mock_test_report_relative);
		web_view_parent_rel = (RelativeLayout)findViewById(R.id.mock_test_report_rel_web_view_passge);
		web_view_passage = (WebView)findViewById(R.id.mock_test_report_passage_webview);
		// Zoom is enabled once here on the passage WebView; setQuestionPassage finds the same view
		// again before each load.
		web_view_passage.getSettings().setBuiltInZoomControls(true);
		mock_test_report_header = (RelativeLayout)findViewById(R.id.mock_test_report_header);
		mock_test_report_txt_popup1_mock_testcode = (TextView)findViewById(R.id.mock_test_report_txt_popup1_mock_testcode);
		
		mock_test_report_txt_question_no=(TextView)findViewById(R.id.mock_test_report_txt_question_no);
		mock_test_report_txt_question_text=(TextView)findViewById(R.id.mock_test_report_txt_question_text);
		mock_test_report_txt_question_text_ans=(TextView)findViewById(R.id.mock_test_report_txt_question_text_ans);
		mock_test_report_txt_question_text_correct=(TextView)findViewById(R.id.mock_test_report_txt_question_text_correct);
		mock_test_report_txt_question_text_result=(TextView)findViewById(R.id.mock_test_report_txt_question_text_result); 
		
		
		mock_test_report_txt_question_no.setTypeface(Constants.ROBOTO_MEDIUM);
		mock_test_report_txt_question_text.setTypeface(Constants.ROBOTO_MEDIUM);
		mock_test_report_txt_question_text_ans.setTypeface(Constants.ROBOTO_MEDIUM);
		mock_test_report_txt_question_text_correct.setTypeface(Constants.ROBOTO_MEDIUM);
		mock_test_report_txt_question_text_result.setTypeface(Constants.ROBOTO_MEDIUM);
	}

	/**
	 * The leftward animation slides the detail panel in; the rightward one slides it out, and its
	 * end listener does the actual hiding.
	 */
	private void setAnimationsForAdapQuestion() {
		anim_rightward = AnimationUtils.loadAnimation(ctx, R.anim.sign_up_right_gone);
		anim_leftward = AnimationUtils.loadAnimation(ctx, R.anim.anim_translate_leftward);
		anim_rightward.setAnimationListener(new AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {}
			@Override public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// When the panel has slid out, the highlighted row goes back to white, the panel
				// becomes GONE and the finished animation is detached from it.
				lnrLytQuestionNumberSelector.setBackgroundColor(Color.WHITE);				
				relLytAdapQuestion.setVisibility(View.GONE);
				relLytAdapQuestion.clearAnimation();
			}
		});
	}

	/**
	 * Leaving the screen is only possible through the back image or the back layout, both of which
	 * call finish().
	 */
	@Override public void onBackPressed() {
		//back key is intentionally ignored
	}

	int intListSelectedIndex=0;
	/**
	 * Fills the detail panel's option table for one question and decides whether the passage
	 * button is shown. Options come from getQuestionsOptionsByQuestionID and are sorted by
	 * sequence so they appear as A, B, C and so on.
	 */
	private void setQuestionOptionsView(String question_id){
		tbl_mock_ques_options.removeAllViews();
		
		ArrayList<QuestionOptioncoll> options_list = objDataBase.getQuestionsOptionsByQuestionID(question_id);
		Collections.sort(options_list,new Comparator<QuestionOptioncoll>() {
			@Override
			public int compare(QuestionOptioncoll obj1, QuestionOptioncoll obj2) {
				return obj1.getOption_sequence().compareToIgnoreCase(obj2.getOption_sequence());
			}
		});
		
		for(int i=0;i<options_list.size();i++){
			TableRow row = new TableRow(ctx);
			View vi = inflater.inflate(R.layout.adapter_view_sol, null);
			TextView options_txt_index=(TextView)vi.findViewById(R.id.adapter_view_sol_option_txt_index);
			WebView webviewOption_txt_name = (WebView)vi.findViewById(R.id.adapter_view_sol_option_txt_name);
		
			ImageView option_right_wrong=(ImageView)vi.findViewById(R.id.adapter_view_sol_img_right_wrong);
			ImageView option_images=(ImageView)vi.findViewById(R.id.adapter_view_sol_option_img);
		
			options_txt_index.setText(options_list.get(i).getOption_sequence());
			options_txt_index.setTypeface(Constants.ROBOTO_MEDIUM);
			
			
			//Set right/wrong button images on options			
			if(objDataBase.getMockOptionCheckboxCheckedSeqID(options_list.get(i).getQuestion_id(), options_list.get(i).getQuestion_option_id(), Constants.STUDENTID)){
				option_right_wrong.setVisibility(View.VISIBLE);
				if(objDataBase.getCheckAnsOption(options_list.get(i).getQuestion_id(), options_list.get(i).getQuestion_option_id())){
					option_right_wrong.setBackgroundResource(R.drawable.report_correct);
				}
				else
					option_right_wrong.setBackgroundResource(R.drawable.report_incorrect);
			}
					
			// Any correct option gets the correct background even when unselected, but its
			// visibility is not changed here, so whether it shows depends on the layout's default.
			if(objDataBase.getCheckAnsOption(options_list.get(i).getQuestion_id(), options_list.get(i).getQuestion_option_id())){
				option_right_wrong.setBackgroundResource(R.drawable.report_correct);
			}
			
			// An option with empty text hides its WebView, so image-only options show just the
			// image.
			if(options_list.get(i).getOption_text().equalsIgnoreCase("")){
				webviewOption_txt_name.setVisibility(View.GONE);				
			}
			else
			{
				webviewOption_txt_name.setVisibility(View.VISIBLE);
				// The option WebView is fully cleared and switched to a software layer before the
				// trimmed option HTML is loaded.
				webviewOption_txt_name.loadUrl("about:blank");
				webviewOption_txt_name.clearView();
				webviewOption_txt_name.clearCache(true);
				webviewOption_txt_name.clearDisappearingChildren();
				webviewOption_txt_name.clearAnimation();
				webviewOption_txt_name.clearFormData();
				webviewOption_txt_name.clearHistory();
				webviewOption_txt_name.removeAllViews();
				webviewOption_txt_name.destroyDrawingCache();
				webviewOption_txt_name.freeMemory();
				webviewOption_txt_name.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				// Option HTML is trimmed before loading.
				webviewOption_txt_name.loadDataWithBaseURL("http://content.example/", options_list.get(i).getOption_text().trim(), "text/html", "utf-8", null);
			}
			
			// Images load only for a non-empty URL; otherwise the ImageView keeps its layout
			// state.
			if(!options_list.get(i).getOption_image_url().equalsIgnoreCase(""))
				setimages(option_images,options_list.get(i).getOption_image_url());				
		

		row.addView(vi);
		tbl_mock_ques_options.addView(row);
	}
		
		if(options_list!=null)
			options_list.clear();
		
		
		
		// ----- for Passage add or not
		String[] strQuestionTypeIDS = objDataBase.getMockQuestionsTextAndType(question_id);
		
		// The type id from element 1 is resolved to a type name; only "Passage", in any case,
		// shows the passage button and sets the passage font size to 20.
		String StrType = objDataBase.getQuestionType(strQuestionTypeIDS[1]);
		if ("Passage".equalsIgnoreCase(StrType) ) {
			btn_show_passage.setVisibility(View.VISIBLE);	
			web_view_passage.getSettings().setDefaultFontSize(20);
		}
		else
			btn_show_passage.setVisibility(View.GONE);
		
		
		

	}

	/**
	 * Keeps only the file name after the last '/' and loads it from the selected package's folder:
	 * "media/q12/opt_a.png" becomes PACKAGE_PATH + "/" + SELECTED_PACKAGE_ID + "/opt_a.png". Any
	 * exception is swallowed, leaving the ImageView as it was.
	 */
	private void setimages(ImageView image, String image_name) {
		try {
		String[] path=image_name.split("/");
		String s=path[path.length-1];
		
			
			image.setVisibility(View.VISIBLE);
			// decodeFile returns null for a missing or unreadable file, which leaves the ImageView
			// with no bitmap but visible.
			Bitmap bitmapImag=BitmapFactory.decodeFile(Constants.PACKAGE_PATH+"/"+Constants.SELECTED_PACKAGE_ID+"/"+s);
			image.setImageBitmap(bitmapImag);
			image.setScaleType(ScaleType.FIT_XY);
			Arrays.fill(path, null);
		}
		catch (Exception e) {
		}
	}


	@Override 
	public void onClick(View v) {
		// Cases are matched by view id; question rows all share adapter_report_parent and are told
		// apart by their tag.
		switch (v.getId()) {
		case R.id.mock_test_report_back:
			finish();
			break;
		// Row tap: slide the panel in if hidden, move the grey highlight to this row, reset the
		// passage layout, then load the question, its topic and its options.
		case R.id.adapter_report_parent:
			if(!relLytAdapQuestion.isShown()){
				relLytAdapQuestion.setVisibility(View.VISIBLE);
				relLytAdapQuestion.startAnimation(anim_leftward);
			}
			if(lnrLytQuestionNumberSelector!=null)			
				lnrLytQuestionNumberSelector.setBackgroundColor(Color.WHITE);
			
			lnrLytQuestionNumberSelector=(LinearLayout)v;
			lnrLytQuestionNumberSelector.setBackgroundColor(Constants.SIDE_PANEL_COLOR_GRAY);
			// The passage button is hidden and the layout reset before setQuestionOptionsView
			// decides again whether this question is a passage type.
			btn_show_passage.setVisibility(View.GONE);
			setPassagenormal();
			String strQuestioTypeIDS[] = objDataBase.getMockQuestionsTextAndType(v.getTag().toString());
			
			
			// Previous content is wiped and about:blank loaded before the new question HTML, so
			// the old question does not flash in the panel.
			webViewQuestion.loadData(null, "text/html", "utf-8");
			webViewQuestion.removeAllViews();
			webViewQuestion.clearCache(true);
			webViewQuestion.clearView();
			webViewQuestion.clearFormData();
			webViewQuestion.clearHistory();
			webViewQuestion.loadUrl("about:blank");
			webViewQuestion.getSettings().setBuiltInZoomControls(true);
			webViewQuestion.setLayerType(View.LAYER_TYPE_SOFTWARE, null);					
			webViewQuestion.loadDataWithBaseURL("http://content.example/", strQuestioTypeIDS[0],"text/html", "utf-8", null);
			mock_test_txt_topic_name.setTypeface(Constants.ROBOTO_MEDIUM);
			// The topic name is found through two lookups, question id to topic id to name, done
			// once for the hidden label and again for the panel heading.
			mock_test_txt_topic_name.setText("[Topic : "+objDataBase.getTopicName(objDataBase.getTopicIDbyQuestionID(v.getTag().toString()))+"]");
			mock_test_report_txt_popup1_mock_testcode.setText(""+objDataBase.getTopicName(objDataBase.getTopicIDbyQuestionID(v.getTag().toString())));
			setQuestionOptionsView(v.getTag().toString());	
			

			mock_test_report_txt_popup1_mock_testcode.setTypeface(Constants.ROBOTO_MEDIUM);
			// Stored last; the revision dialog and the passage loader read this id, not the row
			// tag.
			selected_question_id=v.getTag().toString();
			break;
		case R.id.relback:
			finish();
			break;
		// The passage button cycles passage_state_int through 0, 1 and 2: from 0 it loads the
		// passage beside the question and moves to 1; from 1 it hides the question and options and
		// widens the passage, moving to 2; from 2 setPassagenormal hides the passage and returns
		// to 0.
		case R.id.mock_test_report_btn_passage:
			if (passage_state_int == 0 ) 
			{
				v.setVisibility(View.VISIBLE);
				setQuestionPassage();
				passage_state_int =1;
			 } 
			else if(passage_state_int==1)
			{
				v.setVisibility(View.VISIBLE);
				passage_state_int =1;
				test_question_opt_layout.setVisibility(View.GONE);
				RelativeLayout.LayoutParams params ;
				// Widths and margins are raw pixel values chosen by Constants.DEVICE_FIVE_INCH:
				// 700 px wide on those devices, 1000 px otherwise.
				if(Constants.DEVICE_FIVE_INCH)
				{
					params = new RelativeLayout.LayoutParams(700, LayoutParams.MATCH_PARENT);
					params.setMargins(10, 20, 10, 0);
				}
				else
				{
				 params = new RelativeLayout.LayoutParams(1000, LayoutParams.MATCH_PARENT);
					params.setMargins(50, 50, 10, 0);
				}
				web_view_parent_rel.setLayoutParams(params);
				passage_state_int =2;
			}
			else if(passage_state_int == 2){
				v.setVisibility(View.VISIBLE);
				setPassagenormal();		
			}
			break;
		case R.id.imgbtnRevision:
			// Revision lists are refused for sample packages, found through the package id of the
			// selected test.
			String pkgID = Constants.DB_CONNECTOR.getpackageIDByTestID(Constants.SELECTED_TEST_ID);
			boolean isSample = Constants.DB_CONNECTOR.isSamplePackage(pkgID);
			if(isSample){
			showDialog("","This facility is not allowed in sample packages.");
			}else{
			showRevisionListDialog();
			}
			break;
		case R.id.mock_test_report_popup1_cross:
			// Only the slide-out starts here; the animation listener hides the panel when it ends.
			relLytAdapQuestion.startAnimation(anim_rightward);
			break;
		}

	}


	/**
	 * Method to show Revision list Dialog 
	 */
	private void showRevisionListDialog() {
		// Builds and shows the revision dialog for selected_question_id. The user either picks an
		// existing list from a dropdown or creates one by name, then Save inserts a
		// revision-question record linking the question to that list, with the optional note.
		final CustomizeDialog dialogRevision = new CustomizeDialog(ctx);
		dialogRevision.setContentView(R.layout.dialog_add_to_revision_list);
		final TextView spRevision = (TextView)dialogRevision.findViewById(R.id.spRevision);
		spRevision.setTypeface(Constants.ROBOTO_REGULAR);
		Button btnAddNew = (Button)dialogRevision.findViewById(R.id.btnAddNew);
		ImageButton btnCloseAddRevision = (ImageButton)dialogRevision.findViewById(R.id.btnCloseAddRevision);
		btnAddNew.setTypeface(Constants.ROBOTO_MEDIUM);
		
		
		final EditText etRevisionNote = (EditText)dialogRevision.findViewById(R.id.etRevisionNote);
		etRevisionNote.setTypeface(Constants.ROBOTO_REGULAR);
		
		Button btnCancel = (Button)dialogRevision.findViewById(R.id.btnCancel);
		btnCancel.setTypeface(Constants.ROBOTO_MEDIUM);
		
		Button btnSave = (Button)dialogRevision.findViewById(R.id.btnSave);
		final TextView view=(TextView)dialogRevision.findViewById(R.id.tv_instruction);
		final TextView info_new=(TextView)dialogRevision.findViewById(R.id.info_new);
		btnSave.setTypeface(Constants.ROBOTO_MEDIUM);
		
		RelativeLayout rel_header = (RelativeLayout)dialogRevision.findViewById(R.id.rel_header);
		rel_header.setBackgroundColor(Constants.HEADER_COLOR);
		RelativeLayout rel_revisionList = (RelativeLayout)dialogRevision.findViewById(R.id.rel_revisionList);
		RelativeLayout adNewItemOnRevisionList = (RelativeLayout)dialogRevision.findViewById(R.id.adNewItemOnRevisionList);
		final EditText etAddNewRevision = (EditText)dialogRevision.findViewById(R.id.etAddNewRevision);
		TextView imgbtnAdd = (TextView)dialogRevision.findViewById(R.id.imgbtnAddNew);
		final ListView revisionList = (ListView)dialogRevision.findViewById(R.id.revisionList);
		//displayQuestionsToWebView in Dialog 
		WebView webViewTxt_questionInDialog = (WebView)dialogRevision.findViewById(R.id.webViewTxt_questionInDialog);
		webViewTxt_questionInDialog.setVisibility(View.VISIBLE);
		webViewTxt_questionInDialog.removeAllViews();
		webViewTxt_questionInDialog.clearCache(true);
		webViewTxt_questionInDialog.clearView();
		webViewTxt_questionInDialog.clearFormData();
		webViewTxt_questionInDialog.clearHistory();
		webViewTxt_questionInDialog.destroyDrawingCache();
		webViewTxt_questionInDialog.freeMemory();
		webViewTxt_questionInDialog.getSettings().setBuiltInZoomControls(true);
		webViewTxt_questionInDialog.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// The dialog shows the question HTML from getQuestionsTextAndType, element 0, trimmed
		// before loading.
		webViewTxt_questionInDialog.loadDataWithBaseURL("http://content.example/", objDataBase.getQuestionsTextAndType(selected_question_id)[0].trim(), "text/html", "utf-8", null);
		// The window animation is set before show() so it applies when the dialog appears.
		dialogRevision.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		dialogRevision.show();
		
		btnAddNew.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				// Opening the new-list form clears its field and hides the dropdown list.
				adNewItemOnRevisionList.setVisibility(View.VISIBLE);
				etAddNewRevision.setText("");
				revisionList.setVisibility(View.GONE);
				rel_revisionList.setVisibility(View.GONE);
			}
		});
		
		imgbtnAdd.setOnClickListener(new OnClickListener() {
			@Override @SuppressLint("SimpleDateFormat")
			public void onClick(View v) {
				// An empty name is rejected with a dialog and nothing is inserted.
				if (!etAddNewRevision.getText().toString().equals("")) {
					TblRevisionList objRevision = new TblRevisionList();
					
					String nameRevision = etAddNewRevision.getText().toString();
					objRevision.setStrRevisionListName(nameRevision);
					// The name is written into the selector before the duplicate check, so Save
					// targets this name whether the list was just created or already existed.
					spRevision.setText(nameRevision);
					spRevision.setTag("spID");
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String currentDateandTime = sdf.format(new Date());
					objRevision.setStrCreatedDateTime(currentDateandTime);
					objRevision.setStrStudent_id(Constants.STUDENTID);
					// The list id is the student id plus "-RevList-" plus the current time to the
					// second, in yyyy-MM-dd HH:mm:ss form.
					objRevision.setStrRevisionListID(Constants.STUDENTID+"-RevList-"+currentDateandTime);
					// A list is inserted only when this student has no list with the same name;
					// otherwise a message is shown and the existing list stays selected.
					int CountRevisionListId= objDataBase.getCountRevisionListId(Constants.STUDENTID,nameRevision);
					if(CountRevisionListId<1)
					{
					objDataBase.insertRevisionList(objRevision);	
				    etRevisionNote.setEnabled(true);
					}
					else
					{
					showDialog("", nameRevision+" already exist");
					etRevisionNote.setEnabled(true);
					}
					adNewItemOnRevisionList.setVisibility(View.GONE);
				} else {
					showDialog("REVISION LIST NOT ENTERED", "Please enter name of revision list");
				}
			}
		});
		
		
		btnCloseAddRevision.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				adNewItemOnRevisionList.setVisibility(View.GONE);
				etAddNewRevision.setText("");
				etRevisionNote.setEnabled(true);
			}
		});	
		
		spRevision.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The student's list names are fetched on every tap of the selector, including
				// taps that close the dropdown.
				ArrayList<String> arrLitem = objDataBase.getRevisionList(Constants.STUDENTID);
				
				// Each tap toggles the dropdown and its container between visible and gone and
				// keeps isSpinnerListOpen in step.
				if(!isSpinnerListOpen)
				{
					revisionList.setVisibility(View.VISIBLE);
					rel_revisionList.setVisibility(View.VISIBLE);
					isSpinnerListOpen = true;
				}
				else
				{
					revisionList.setVisibility(View.GONE);
					rel_revisionList.setVisibility(View.GONE);
					isSpinnerListOpen = false;
				}
				
				adNewItemOnRevisionList.setVisibility(View.GONE);
				ArrayAdapter<String> adapterRevisionList = new ArrayAdapter<String>(ctx,R.layout.adapter_revision_list_item, arrLitem);
				revisionList.setAdapter(adapterRevisionList);
				
				revisionList.setOnItemClickListener(new OnItemClickListener() {
					@Override
					 public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
						// Each dropdown item must contain tvNameRevision; its text becomes the
						// selected list name and the dropdown closes.
						TextView tvNameRevision=(TextView)arg1.findViewById(R.id.tvNameRevision);
						spRevision.setText(""+tvNameRevision.getText());
						revisionList.setVisibility(View.GONE);
						rel_revisionList.setVisibility(View.GONE);
						isSpinnerListOpen = false;
				    }
				});
			}
		});
		

		btnCancel.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View view) {
				dialogRevision.dismiss();
			}
		});
		
		btnSave.setOnClickListener(new OnClickListener() {
			@Override @SuppressLint("SimpleDateFormat")
			public void onClick(View view) {
				
				// Any text other than the placeholder "Select Revision List" is taken as a list
				// name and looked up by name.
				if (!spRevision.getText().equals("Select Revision List")) {
					
					String str=(String) spRevision.getText();
					String revisionListID = objDataBase.getRevisionId(str);
					TblRevisionQuestion objTblRevisionQuestion = new TblRevisionQuestion();
					objTblRevisionQuestion.setRevisionListID(revisionListID);
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String currentDateandTime = sdf.format(new Date());
					objTblRevisionQuestion.setCreatedDateTime(currentDateandTime);
					// The record id is the student id plus "-RevQuesList-" plus the current time
					// to the second.
					objTblRevisionQuestion.setRevisionQuestionID(Constants.STUDENTID+"-RevQuesList-"+currentDateandTime);
					objTblRevisionQuestion.setQuestion_id(selected_question_id);
					// The package id is taken from the selected test, not from
					// Constants.SELECTED_PACKAGE_ID.
					objTblRevisionQuestion.setPackage_id(Constants.DB_CONNECTOR.getpackageIDByTestID(Constants.SELECTED_TEST_ID));
					objTblRevisionQuestion.setNoteOnQuestion(etRevisionNote.getText().toString());
					
					// The question is inserted only if it is not already in that list; otherwise a
					// message is shown and the dialog stays open.
					int CountRevisionQuestionID= objDataBase.getCountRevisionQuestionId(selected_question_id,revisionListID);
					
					if(CountRevisionQuestionID<1)
					{
						objDataBase.insertQuestionList(objTblRevisionQuestion);
						showToast("Revision List Added Successfully");
						dialogRevision.dismiss();
					}
					else
						showDialog("", "Question already exist in "+str);
				} else {
					showDialog("Revision List Not Selected",
							"Please select any Revision list"
							+ " or Create your own Revision list");
				}
			}
		});
		
		
		// Tapping the info label shows a popup with the revision help text, placed after a 100 ms
		// delay.
		info_new.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				showPracticeTestinfo(info_new);
				
			}
			
			private void showPracticeTestinfo( final TextView tv_instruction2) {
				
				Handler handler=new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// The label's window position is read when the delayed task runs; the
						// popup's y value adds the label's width plus 6 px to its top.
						pos = new int[2];
						tv_instruction2.getLocationInWindow(pos);
						makePopUp(pos[0],pos[1]+tv_instruction2.getWidth()+6,tv_instruction2);
					}
					private void makePopUp(int x,int y,final TextView tv_instruction2) {
						LayoutInflater inf = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View layoutView = inf.inflate(R.layout.popup_custom_test_inst,(ViewGroup) findViewById(R.id.popUp_infoId));
						WebView wv_info = (WebView)layoutView.findViewById(R.id.wv_info);
						wv_info.loadData(getString(R.string.revision_text), "text/html", "utf-8");
						
						float d =ctx.getResources().getDisplayMetrics().density; 
						float normalwidth=360;
						float normalheight=220;
						// The popup size is 360 by 220 dp converted with the screen density:
						// density 2.0 gives 720 by 440 pixels.
						int popupWidth =(int)(normalwidth * d); 
						int popupHeight =(int)(normalheight * d); 
						
						Log.e("Popup  location", x+"-"+y);
						popUp = new PopupWindow(layoutView,popupWidth,popupHeight , true);
						popUp.setBackgroundDrawable(new BitmapDrawable());
						popUp.showAsDropDown(tv_instruction2);
						popUp.showAtLocation(layoutView, Gravity.NO_GRAVITY,x,y);	
						View v=popUp.getContentView();
						// Any key on the popup content dismisses it; returning false lets the key
						// event continue to other handlers.
						v.setOnKeyListener(new OnKeyListener() {
							
							@Override
							public boolean onKey(View v, int keyCode, KeyEvent event) {
								popUp.dismiss();
								return false;
							}
						});
					}
				}, 100);
				
			}
		});
		
	}
	

	
	 /**
     * set the normal values of passage view
     */
    private void setPassagenormal()
    {
    	// Restores the default layout: passage hidden, question and options full size with
    	// 50/50/10/0 margins, and the passage container pre-sized to 380 or 450 px wide for its
    	// next showing. Resetting passage_state_int to 0 makes the next passage tap start the
    	// cycle again.
    	web_view_parent_rel.setVisibility(View.GONE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.setMargins(50, 50, 10, 0);
		test_question_opt_layout.setLayoutParams(params);
		test_question_opt_layout.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params1 ;
		if(Constants.DEVICE_FIVE_INCH)
		{
			params1 = new RelativeLayout.LayoutParams(380, LayoutParams.MATCH_PARENT);
			params1.setMargins(5, 20, 10, 0);
		}
		else{
		    params1 = new RelativeLayout.LayoutParams(450, LayoutParams.MATCH_PARENT);
			params1.setMargins(20, 50, 10, 0);
		}
		web_view_parent_rel.setLayoutParams(params1);
		passage_state_int = 0;
		
    }
    /**
     * set the question passage webview
     */
    int passage_state_int = 0; 
    /**
     * Loads the passage of selected_question_id and shows its container; the question and options
     * layout gets a left margin of 600 or 550 px, leaving room for the passage container sized by
     * setPassagenormal.
     */
    private void setQuestionPassage() {
    	String passage = Constants.DB_CONNECTOR.getPassageText(selected_question_id);
    	web_view_passage = null;
    	// The WebView is looked up again so the load goes to the view currently in the layout.
    	web_view_passage = (WebView)findViewById(R.id.mock_test_report_passage_webview);
    	web_view_parent_rel.setVisibility(View.VISIBLE);
    	web_view_passage.removeAllViews();
		web_view_passage.clearCache(true);
		web_view_passage.clearFormData();
		web_view_passage.clearHistory();
		web_view_passage.destroyDrawingCache();
		// The passage is cleared and drawn with a software layer, like the other WebViews here,
		// before its HTML is loaded.
		web_view_passage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		web_view_passage.loadDataWithBaseURL("http://content.example/",passage,"text/html", "utf-8",null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		if(Constants.DEVICE_FIVE_INCH)
		{
		params.setMargins(600, 50, 5, 0);

		}
		else{
			params.setMargins(550, 50, 10, 0);
		}
		test_question_opt_layout.setLayoutParams(params);
    }
}

/*
 * Shows the stored questions of the selected test one at a time, with the question HTML, up to
 * five question images, the answer options marked right or wrong, an optional solution and, for
 * passage questions, a passage panel. onCreate finds the views, attaches listeners, loads the
 * test's question ids from the database and opens question 0. setselectedQuestion is the one path
 * that redraws the screen, and the list, next and previous handlers all go through it. The fields
 * selected_question_id, selected_question_index, colors and passage_state_int carry the current
 * state between handlers. A revision dialog lets the student file the current question, with a
 * note, in a named revision list stored in the database.
 */
package com.i.compete.testUI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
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
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.adapter.AdapterTestViewQuestion;
import com.ixritix.collection.QuestionOptioncoll;
import com.ixritix.collection.TblRevisionList;
import com.ixritix.collection.TblRevisionQuestion;
import com.ixritix.collection.Test;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.database.DatabaseConnector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TestViewSolution extends ParentActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	TextView txt_question_type;
	TextView txt_test_name;
	TextView tvSolution;
	private WebView webViewTxt_question, webViewTxt_solution;
	TextView btn_next_question, btn_previous_test;
	ListView listvw_question;
	TableLayout table_layout;
	ImageView img_back;
	RelativeLayout relback;
	Context ctx;
	/**
	 * Test's question ids in database order; a question's list position, colors slot and
	 * selected_question_index all index into this array.
	 */
	String[] question_ids;
	/**
	 * Row highlight colour for each question, kept parallel to question_ids: "#ffffff" for plain
	 * rows and "#287E01" for the single current row.
	 */
	String[] colors;
	DatabaseConnector db;
	Test test_info_coll_obj;
	public AdapterTestViewQuestion adapter_question;
	private LayoutInflater inflater = null;
	String selected_question_id = null;
	Handler handler;
	int total_questions = 0;
	int selected_question_index = 0;
	/**
	 * Passage panel state: 0 is closed, 1 is passage beside the options, 2 is passage widened with
	 * the options hidden.
	 */
	int passage_state_int = 0;
	Button btn_show_passage;
	ImageView imgbtnRevision, question_image1, question_image2, question_image3, question_image4, question_image5;
	private RelativeLayout layList;
	LinearLayout question_image_parent;
	RelativeLayout test_question_opt_layout, web_view_parent_rel, test_view_sol_header;
	private WebView web_view_passage;
	TextView test_view_sol_name,test_view_sol_btn_viewSolution;
	boolean isSpinnerListOpen = false;
	PopupWindow popUp;
	/**
	 * Window coordinates from getLocationInWindow, filled again before each use by the solution
	 * scroll and the info popup.
	 */
	int[] pos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so the title and fullscreen
		// flags come first here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Remove notification bar
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_view_solution);
		// Views must be found before setlistners attaches to them and before setTestScreen fills
		// the list.
		initlizeId();
		setlistners();
		// setTestScreen fills question_ids and colors, which setselectedQuestion(0) reads, so the
		// test is expected to hold at least one question.
		setTestScreen();
		setselectedQuestion(0);
		setVendourTheme();
	}

	private void initlizeId() {
		ctx = this;
		db = new DatabaseConnector(ctx);
		test_info_coll_obj = new Test();
		inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		handler = new Handler();
		txt_question_type = (TextView) findViewById(R.id.test_view_sol_txt_patrn_code);
		test_view_sol_name = (TextView) findViewById(R.id.test_view_sol_name);
		test_view_sol_name.setTypeface(Constants.ROBOTO_MEDIUM);
		txt_test_name = (TextView) findViewById(R.id.sub_test_name);
		tvSolution = (TextView) findViewById(R.id.tvSolution);
		webViewTxt_question = (WebView) findViewById(R.id.test_view_sol_txt_question);
		webViewTxt_question.getSettings().setBuiltInZoomControls(true);
		webViewTxt_solution = (WebView) findViewById(R.id.test_view_sol_txt_solution);
		test_view_sol_btn_viewSolution=(TextView) findViewById(R.id.test_view_sol_btn_viewSolution);
		test_view_sol_btn_viewSolution.setTypeface(Constants.ROBOTO_MEDIUM);
		btn_next_question = (TextView) findViewById(R.id.test_view_sol_btn_next_question);
		btn_next_question.setTypeface(Constants.ROBOTO_MEDIUM);
		btn_previous_test = (TextView) findViewById(R.id.test_view_sol_btn_previous);
		btn_previous_test.setTypeface(Constants.ROBOTO_MEDIUM);
		btn_show_passage = (Button) findViewById(R.id.test_view_btn_passage);
		question_image1 = (ImageView) findViewById(R.id.test_view_question_image1);
		question_image2 = (ImageView) findViewById(R.id.test_view_question_image2);
		question_image3 = (ImageView) findViewById(R.id.test_view_question_image3);
		question_image4 = (ImageView) findViewById(R.id.test_view_question_image4);
		question_image5 = (ImageView) findViewById(R.id.test_view_question_image5);
		web_view_passage = (WebView) findViewById(R.id.test_view_passage_webview);
		web_view_passage.getSettings().setBuiltInZoomControls(true);
		question_image_parent = (LinearLayout) findViewById(R.id.test_view_question_images_layout);
		test_question_opt_layout = (RelativeLayout) findViewById(R.id.test_view_layout);
		web_view_parent_rel = (RelativeLayout) findViewById(R.id.test_view_rel_web_view);
		listvw_question = (ListView) findViewById(R.id.test_view_sol_pattern_listview);
		table_layout = (TableLayout) findViewById(R.id.test_view_sol_listvw_options);
		img_back = (ImageView) findViewById(R.id.test_view_sol_back);
		relback = (RelativeLayout) findViewById(R.id.relback);
		imgbtnRevision = (ImageView) findViewById(R.id.imgbtnRevision);
		test_view_sol_header = (RelativeLayout) findViewById(R.id.test_view_sol_header);
	}

	/**
	 * Applies the shared header and text colours from Constants after the first question is drawn.
	 */
	private void setVendourTheme() {
		test_view_sol_header.setBackgroundColor(Constants.HEADER_COLOR);
		table_layout.setBackgroundColor(Constants.TEXT_COLOR);
	}

	private void setlistners() {
		listvw_question.setOnItemClickListener(this);
		btn_next_question.setOnClickListener(this);
		btn_previous_test.setOnClickListener(this);
		img_back.setOnClickListener(this);
		relback.setOnClickListener(this);
		btn_show_passage.setOnClickListener(this);
		imgbtnRevision.setOnClickListener(this);
		test_view_sol_btn_viewSolution.setOnClickListener(this);
	}

	/**
	 * Loads the test record and its question ids, then builds the question list adapter with every
	 * row starting white. The header shows the test code, and the package code found through the
	 * test's package id.
	 */
	private void setTestScreen() {
		test_info_coll_obj = db.getTestInfobyTestId(Constants.SELECTED_TEST_ID);
		question_ids = db.getQuestionsByTestID(Constants.SELECTED_TEST_ID);
		colors = new String[question_ids.length];
		// The adapter takes the ids and then the colour array; fillColors is called again on each
		// selection to move the highlight.
		adapter_question = new AdapterTestViewQuestion(ctx, question_ids);
		for (int i = 0; i < colors.length; i++) {
			colors[i] = "#ffffff";
		}
		adapter_question.fillColors(colors);
		listvw_question.setAdapter(adapter_question);
		total_questions = question_ids.length;
		txt_test_name.setText(test_info_coll_obj.getTestCode());
		String pkgID = Constants.DB_CONNECTOR.getpackageIDByTestID(test_info_coll_obj.getTestId());
		test_view_sol_name.setText(Constants.DB_CONNECTOR.getpackageCode(pkgID));
	}

	/**
	 * Redraws the whole screen for question_ids[index]: resets passage and image areas, loads
	 * question and solution HTML, marks passage questions, moves the list highlight and rebuilds
	 * the option table. Callers keep selected_question_index in step themselves, since this method
	 * does not change it.
	 */
	private void setselectedQuestion(int index) {
		webViewTxt_question = null;
		// The question WebView is looked up again and its content, cache, history and drawing
		// cache are cleared so nothing from the previous question is left showing.
		webViewTxt_question = (WebView) findViewById(R.id.test_view_sol_txt_question);
		webViewTxt_question.loadData(null, "text/html", "utf-8");
		webViewTxt_question.removeAllViews();
		webViewTxt_question.clearCache(true);
		webViewTxt_question.clearView();
		webViewTxt_question.clearFormData();
		webViewTxt_question.clearHistory();
		webViewTxt_question.destroyDrawingCache();
		webViewTxt_question.freeMemory();
		webViewTxt_question.getSettings().setBuiltInZoomControls(true);
		passage_state_int = 0;
		// selected_question_id must be set before checkQuestionImages and the passage code, which
		// read it instead of the index.
		selected_question_id = question_ids[index];
		question_image_parent.setVisibility(View.GONE);
		txt_question_type.setText("Question Type : " + db.getQuestionTypeBYQuestionID(selected_question_id));
		txt_question_type.setTypeface(Constants.ROBOTO_REGULAR);
		web_view_parent_rel.setVisibility(View.GONE);
		btn_show_passage.setVisibility(View.GONE);
		checkQuestionImages();
		// Each new question starts with the passage closed, because setPassagenormal hides the
		// panel and sets passage_state_int back to 0.
		setPassagenormal();
		// getQuestionsTextAndType returns a pair: element 0 is the question HTML, element 1 is the
		// type value that is checked for "Passage" below.
		String question_data = db.getQuestionsTextAndType(question_ids[index])[0];
		// A base URL is passed so that relative references inside the stored HTML resolve against
		// it.
		webViewTxt_question.loadDataWithBaseURL("http://content.example/", question_data, "text/html", "utf-8", null);
		String solution = db.getSolution(question_ids[index]);
		// An empty solution string hides the solution heading, its jump button and its WebView;
		// any text shows all three.
		if (solution.length() > 0) {
			tvSolution.setVisibility(View.VISIBLE);
			test_view_sol_btn_viewSolution.setVisibility(View.VISIBLE);
			webViewTxt_solution.setVisibility(View.VISIBLE);
			webViewTxt_solution.loadData(null, "text/html", "utf-8");
			webViewTxt_solution.removeAllViews();
			webViewTxt_solution.clearCache(true);
			webViewTxt_solution.clearView();
			webViewTxt_solution.clearFormData();
			webViewTxt_solution.clearHistory();
			webViewTxt_solution.destroyDrawingCache();
			webViewTxt_solution.freeMemory();
			webViewTxt_solution.loadDataWithBaseURL("http://content.example/", solution, "text/html", "utf-8", null);

			if (null != webViewTxt_solution) {
				// Scroll txt to top
				webViewTxt_solution.scrollTo(0, -100);
				WebSettings webSettings = webViewTxt_solution.getSettings();
				Resources res = getResources();
				// On tablets the web font size comes from a dimension resource, given in pixels
				// and cut to an int.
				if (res.getBoolean(R.bool.isTablet)) {
					int fontSize = (int) res.getDimension(R.dimen.text_size_web);
					webSettings.setDefaultFontSize(fontSize);
				}
			}
		} else {
			tvSolution.setVisibility(View.GONE);
			test_view_sol_btn_viewSolution.setVisibility(View.GONE);
			webViewTxt_solution.setVisibility(View.GONE);
		}
		// The type name is matched case-insensitively; a passage question replaces the type label
		// and shows the passage button, which otherwise stays hidden.
		if ("Passage".equalsIgnoreCase(db.getQuestionType(db.getQuestionsTextAndType(question_ids[index])[1]))) {
			txt_question_type.setText("Question Type : Passage");
			btn_show_passage.setVisibility(View.VISIBLE);
			web_view_passage.getSettings().setDefaultFontSize(20);
		}
		// At most one entry is green, so the loop turns the first green one white and stops before
		// the new index is marked. Example: moving from question 3 to 4 clears colors[3] and then
		// sets colors[4].
		for (int i = 0; i < colors.length; i++) {
			if (colors[i].equalsIgnoreCase("#287E01")) {
				colors[i] = "#ffffff";
				break;
			}
		}
		colors[index] = "#287E01";
		adapter_question.fillColors(colors);
		// Scrolls the question list so the current row is visible.
		listvw_question.setSelection(index);
		setQuestionOptionAdapter(question_ids[index]);
	}

	/**
	 * Closed passage layout: the options area fills the screen with fixed margins and is shown
	 * again, and the hidden passage container is set to a 500 px width ready for the next opening.
	 * The five-inch flag only changes the container margins.
	 */
	private void setPassagenormal() {
		web_view_parent_rel.setVisibility(View.GONE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(50, 50, 20, 0);
		test_question_opt_layout.setLayoutParams(params);
		test_question_opt_layout.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params1;
		if (Constants.DEVICE_FIVE_INCH) {
			params1 = new RelativeLayout.LayoutParams(500, RelativeLayout.LayoutParams.MATCH_PARENT);
			params1.setMargins(5, 20, 10, 0);
		} else {
			params1 = new RelativeLayout.LayoutParams(500, RelativeLayout.LayoutParams.MATCH_PARENT);
			params1.setMargins(20, 50, 10, 0);
		}
		web_view_parent_rel.setLayoutParams(params1);
		// Resetting here is what lets the third tap on the passage button return the cycle to
		// state 0.
		passage_state_int = 0;
	}

	/**
	 * Opens the passage beside the options: loads the passage HTML for selected_question_id, then
	 * shifts the options area right by a large left margin (550 px on five-inch devices, otherwise
	 * 600 px) so it sits next to the 500 px passage container.
	 */
	private void setQuestionPassage() {
		String passage = Constants.DB_CONNECTOR.getPassageText(selected_question_id);
		web_view_parent_rel.setVisibility(View.VISIBLE);
		web_view_passage = null;
		web_view_passage = (WebView) findViewById(R.id.test_view_passage_webview);
		web_view_passage.removeAllViews();
		web_view_passage.clearCache(true);
		web_view_passage.clearFormData();
		web_view_passage.clearHistory();
		web_view_passage.destroyDrawingCache();
		web_view_passage.loadDataWithBaseURL("http://content.example/", passage, "text/html", "utf-8", null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		if (Constants.DEVICE_FIVE_INCH) {
			params.setMargins(550, 50, 5, 0);
		} else {
			params.setMargins(600, 50, 10, 0);
		}
		test_question_opt_layout.setLayoutParams(params);
	}

	@Override
	public void onItemClick(AdapterView<?> listvw, View view, int position, long id) {
		RelativeLayout parent_ = (RelativeLayout) view.findViewById(R.id.adapter_test_parent);
		selected_question_id = parent_.getTag().toString();
		selected_question_index = position;
		setselectedQuestion(selected_question_index);
		// Clicks on the list are turned off for 1000 ms so that fast repeated taps cannot start
		// several redraws at once.
		listvw_question.setClickable(false);
		handler.postDelayed(new Runnable() {
			public void run() {
				listvw_question.setClickable(true);
			}
		}, 1000);
	}

	@Override
	public void onClick(View v) {
		// Next wraps round: with 10 questions, index 8 moves to 9 and index 9 goes back to 0. The
		// button is disabled for 1000 ms afterwards, as for the list.
		if (v == btn_next_question) {
			if (selected_question_index < question_ids.length - 1) {
				setselectedQuestion(selected_question_index + 1);
				selected_question_index = selected_question_index + 1;
			} else if (selected_question_index == question_ids.length - 1) {
				selected_question_index = 0;
				setselectedQuestion(0);
			}
			btn_next_question.setClickable(false);
			handler.postDelayed(new Runnable() {
				public void run() {
					btn_next_question.setClickable(true);
				}
			}, 1000);
		} else if (v == btn_previous_test) {
			if (selected_question_index == 0) {
				setselectedQuestion(question_ids.length - 1);
				selected_question_index = question_ids.length - 1;
			} else if (selected_question_index > 0) {
				selected_question_index = selected_question_index - 1;
				setselectedQuestion(selected_question_index);
			}
			btn_previous_test.setClickable(false);
			handler.postDelayed(new Runnable() {
				public void run() {
					btn_previous_test.setClickable(true);
				}
			}, 1000);
		} else if (v == img_back) {
			finish();
		}else if(v==relback){
			finish();
		} else if (v == btn_show_passage) {
			if (passage_state_int == 0) {
				setQuestionPassage();
				passage_state_int = 1;
			} else if (passage_state_int == 1) {
				passage_state_int = 1;
				test_question_opt_layout.setVisibility(View.GONE);
				RelativeLayout.LayoutParams params;
				if (Constants.DEVICE_FIVE_INCH) {
					params = new RelativeLayout.LayoutParams(700, RelativeLayout.LayoutParams.MATCH_PARENT);
					params.setMargins(10, 20, 10, 0);
				} else {
					params = new RelativeLayout.LayoutParams(1050, RelativeLayout.LayoutParams.MATCH_PARENT);
					params.setMargins(50, 50, 10, 0);
				}
				web_view_parent_rel.setLayoutParams(params);
				passage_state_int = 2;
			} else if (passage_state_int == 2) {
				setPassagenormal();
			}
		} else if (v == imgbtnRevision) {
			// Revision lists are refused for sample packages, which are found through the package
			// id of the selected test.
			String pkgID = Constants.DB_CONNECTOR.getpackageIDByTestID(Constants.SELECTED_TEST_ID);
			boolean isSample = Constants.DB_CONNECTOR.isSamplePackage(pkgID);
			if (isSample) {
				showDialog("", "This facility is not allowed in sample packages.");
			} else {
				showRevisionListDialog();
			}
		}else if(v==test_view_sol_btn_viewSolution){
			try{
				ScrollView scrollView = (ScrollView) findViewById(R.id.srl_vwd);
			    pos = new int[2];
			    tvSolution.getLocationInWindow(pos);
			    scrollView.scrollBy(0, pos[1] - 100);	
			}catch(Exception e){
				
			}
		}
	}

	/**
	 * Builds the add-to-revision dialog for selected_question_id. It shows the question HTML, a
	 * picker of the student's existing revision lists, a way to create a new list, a note field,
	 * and a Save that stores the question under the chosen list. All the handlers share the
	 * dialog's views through final locals.
	 */
	private void showRevisionListDialog() {
		final CustomizeDialog dialogRevision = new CustomizeDialog(ctx);
		dialogRevision.setContentView(R.layout.dialog_add_to_revision_list);

		final TextView spRevision = (TextView) dialogRevision.findViewById(R.id.spRevision);
		Button btnAddNew = (Button) dialogRevision.findViewById(R.id.btnAddNew);
		btnAddNew.setTypeface(Constants.ROBOTO_MEDIUM);
		final EditText etRevisionNote = (EditText) dialogRevision.findViewById(R.id.etRevisionNote);
		etRevisionNote.setTypeface(Constants.ROBOTO_MEDIUM);
		Button btnCancel = (Button) dialogRevision.findViewById(R.id.btnCancel);
		final RelativeLayout rel_revisionList = (RelativeLayout) dialogRevision.findViewById(R.id.rel_revisionList);
		btnCancel.setTypeface(Constants.ROBOTO_MEDIUM);
		TextView view = (TextView) dialogRevision.findViewById(R.id.tv_instruction);
		final TextView info_new = (TextView) dialogRevision.findViewById(R.id.info_new);
		Button btnSave = (Button) dialogRevision.findViewById(R.id.btnSave);
		btnSave.setTypeface(Constants.ROBOTO_MEDIUM);
		ImageButton btnCloseAddRevision = (ImageButton) dialogRevision.findViewById(R.id.btnCloseAddRevision);
		final RelativeLayout adNewItemOnRevisionList = (RelativeLayout) dialogRevision.findViewById(R.id.adNewItemOnRevisionList);
		final EditText etAddNewRevision = (EditText) dialogRevision.findViewById(R.id.etAddNewRevision);
		final TextView imgbtnAdd = (TextView) dialogRevision.findViewById(R.id.imgbtnAddNew);
		final ListView revisionList = (ListView) dialogRevision.findViewById(R.id.revisionList);
		RelativeLayout rel_header = (RelativeLayout) dialogRevision.findViewById(R.id.rel_header);
		// layList is kept in a field but is not read anywhere else in this class.
		layList = (RelativeLayout) dialogRevision.findViewById(R.id.layList);
		rel_header.setBackgroundColor(Constants.HEADER_COLOR);
		WebView webViewTxt_questionInDialog = (WebView) dialogRevision.findViewById(R.id.webViewTxt_questionInDialog);
		webViewTxt_questionInDialog.setVisibility(View.VISIBLE);
		webViewTxt_questionInDialog.removeAllViews();
		webViewTxt_questionInDialog.clearCache(true);
		webViewTxt_questionInDialog.clearView();
		webViewTxt_questionInDialog.clearFormData();
		webViewTxt_questionInDialog.clearHistory();
		webViewTxt_questionInDialog.destroyDrawingCache();
		webViewTxt_questionInDialog.freeMemory();
		webViewTxt_questionInDialog.loadDataWithBaseURL("http://content.example/", db.getQuestionsTextAndType(selected_question_id)[0].trim(), "text/html", "utf-8", null);
		dialogRevision.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		dialogRevision.show();
		// Opening the new-list form hides the list picker so only one of the two panels shows at a
		// time.
		btnAddNew.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				adNewItemOnRevisionList.setVisibility(View.VISIBLE);
				etAddNewRevision.setText("");
				rel_revisionList.setVisibility(View.GONE);
				revisionList.setVisibility(View.GONE);
			}
		});
		imgbtnAdd.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("SimpleDateFormat")
			public void onClick(View v) {
				// An empty name shows a prompt and creates nothing.
				if (!etAddNewRevision.getText().toString().equals("")) {
					TblRevisionList objRevision = new TblRevisionList();
					String nameRevision = etAddNewRevision.getText().toString();
					objRevision.setStrRevisionListName(nameRevision);
					// The typed name goes into the picker label even when that name already
					// exists, so Save can then target the existing list.
					spRevision.setText(nameRevision);
					spRevision.setTag("spID");
					java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String currentDateandTime = sdf.format(new java.util.Date());
					objRevision.setStrCreatedDateTime(currentDateandTime);
					objRevision.setStrStudent_id(Constants.STUDENTID);
					// The list id is built from the student id, the fixed tag "RevList" and the
					// second-precision creation time. The database count by student and name
					// decides whether the row is inserted, so a duplicate name only shows a
					// message.
					objRevision.setStrRevisionListID(Constants.STUDENTID + "-" + "RevList" + "-" + currentDateandTime);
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
					showDialog("REVISION LIST NOT ENTERED", "Please enter name of revision list");
				}
			}
		});
		btnCloseAddRevision.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				adNewItemOnRevisionList.setVisibility(View.GONE);
				etAddNewRevision.setText("");
				etRevisionNote.setEnabled(true);
			}
		});
		// Each tap reloads the student's list names from the database and toggles the picker open
		// or closed. isSpinnerListOpen is a field, so its value carries over from one opening of
		// the dialog to the next.
		spRevision.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ArrayList<String> arrLitem = db.getRevisionList(Constants.STUDENTID);
				if (!isSpinnerListOpen) {
					rel_revisionList.setVisibility(View.VISIBLE);
					revisionList.setVisibility(View.VISIBLE);
					isSpinnerListOpen = true;
				} else {
					rel_revisionList.setVisibility(View.GONE);
					revisionList.setVisibility(View.GONE);
					isSpinnerListOpen = false;
				}
				adNewItemOnRevisionList.setVisibility(View.GONE);
				ArrayAdapter<String> adapterRevisionList = new ArrayAdapter<String>(ctx, R.layout.adapter_revision_list_item, arrLitem);
				revisionList.setAdapter(adapterRevisionList);
				revisionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					// Choosing a row copies its name into the picker label and closes the picker;
					// Save later turns that name back into a list id.
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						TextView tvNameRevision = (TextView) view.findViewById(R.id.tvNameRevision);
						spRevision.setText("" + tvNameRevision.getText());
						rel_revisionList.setVisibility(View.GONE);
						revisionList.setVisibility(View.GONE);
						isSpinnerListOpen = false;
					}
				});
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialogRevision.dismiss();
			}
		});
		btnSave.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("SimpleDateFormat")
			public void onClick(View v) {
				// The label still holding its placeholder text means no list was chosen, so Save
				// only asks the user to pick one.
				if (!spRevision.getText().equals("Select Revision List")) {
					String revisionListName = (String) spRevision.getText();// name
					// The list is found again by name through getRevisionId, so the label text
					// must match a stored list name exactly.
					String revisionListID = db.getRevisionId(revisionListName);
					TblRevisionQuestion objTblRevisionQuestion = new TblRevisionQuestion();
					objTblRevisionQuestion.setRevisionListID(revisionListID);
					java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String currentDateandTime = sdf.format(new java.util.Date());
					objTblRevisionQuestion.setCreatedDateTime(currentDateandTime);
					// The revision-question id combines the student id, "RevQuesList" and the
					// current second. The package id comes from the test shown, and the note is
					// stored as typed, which may be empty.
					objTblRevisionQuestion.setRevisionQuestionID(Constants.STUDENTID + "-" + "RevQuesList" + "-" + currentDateandTime);
					objTblRevisionQuestion.setQuestion_id(selected_question_id);
					objTblRevisionQuestion.setPackage_id(Constants.DB_CONNECTOR.getpackageIDByTestID(test_info_coll_obj.getTestId()));
					objTblRevisionQuestion.setNoteOnQuestion(etRevisionNote.getText().toString());
					// A question already in this list is not inserted again; on success the dialog
					// closes, and on a duplicate it stays open with a message.
					int CountRevisionQuestionId = db.getCountRevisionQuestionId(selected_question_id, revisionListID);
					if (CountRevisionQuestionId < 1) {
						db.insertQuestionList(objTblRevisionQuestion);
						showToast("Revision List Added Successfully");
						dialogRevision.dismiss();
					} else {
						showDialog("", "Question already exist in " + revisionListName);
					}
				} else {
					showDialog("Revision List Not Selected", "Please select any Revision list or Create your own Revision list");
				}
			}
		});
		info_new.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showPracticeTestinfo(info_new);
			}

			// Waits 100 ms so the info label has been laid out and getLocationInWindow returns its
			// real position before the popup is placed there.
			private void showPracticeTestinfo(final TextView tv_instruction2) {
				Handler mhandler = new Handler();
				mhandler.postDelayed(new Runnable() {
					public void run() {
						pos = new int[2];
						tv_instruction2.getLocationInWindow(pos);
						if (Constants.DEVICEHIEGHT == 752 && !Build.MODEL.equals("Ramosi8")) {
							makePopUp(pos[0], pos[1], tv_instruction2);
						} else {
							makePopUp(pos[0], pos[1], tv_instruction2);
						}
						Log.e("Info  location", pos[0] + "-" + pos[1]);
					}

					// Shows the revision help HTML from a string resource in a focusable popup.
					// Its size is 360 by 220 density-independent units turned into pixels, so at
					// density 2.0 it is 720 by 440 px. Any key event on its content view dismisses
					// it.
					private void makePopUp(int x, int y, TextView tv_instruction2) {
						// Create a layout for the popup window
						LayoutInflater inf = (LayoutInflater) TestViewSolution.this.getSystemService(LAYOUT_INFLATER_SERVICE);
						View layoutView = inf.inflate(R.layout.popup_custom_test_inst, (ViewGroup) findViewById(R.id.popUp_infoId));

						WebView wv_info = (WebView) layoutView.findViewById(R.id.wv_info);
						wv_info.loadData(TestViewSolution.this.getString(R.string.revision_text), "text/html", "utf-8");
						int popupWidth = 0, popupHeight = 0;
						float d = ctx.getResources().getDisplayMetrics().density;
						float normalwidth = 360.0f;
						float normalheight = 220.00f;
						popupWidth = (int) (normalwidth * d);
						popupHeight = (int) (normalheight * d);
						Log.e("Popup  location", x + "-" + y);
						popUp = new PopupWindow(layoutView, popupWidth, popupHeight, true);
						// The popup is given a background drawable.
						popUp.setBackgroundDrawable(new BitmapDrawable());
						popUp.showAsDropDown(tv_instruction2);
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
				}, 100);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Rebuilds the option table for one question: every earlier row is removed, then options are
	 * sorted by sequence label, ignoring case, so "a", "B", "c" come out in that order. Each
	 * option is inflated into its own TableRow.
	 */
	private void setQuestionOptionAdapter(String question_id) {
		table_layout.removeAllViews();
		final ArrayList<QuestionOptioncoll> options_list = db.getQuestionsOptionsByQuestionID(question_id);
		Collections.sort(options_list, new Comparator<QuestionOptioncoll>() {
			public int compare(QuestionOptioncoll obj1, QuestionOptioncoll obj2) {
				return obj1.getOption_sequence().compareToIgnoreCase(obj2.getOption_sequence()); // To
																									// compare
																									// string
																									// values
			}
		});
		for (int i = 0; i < options_list.size(); i++) {
			TableRow row = new TableRow(ctx);
			View vi = inflater.inflate(R.layout.adapter_view_sol, null);
			TextView options_txt_index = (TextView) vi.findViewById(R.id.adapter_view_sol_option_txt_index);
			WebView webviewOption_txt_name = (WebView) vi.findViewById(R.id.adapter_view_sol_option_txt_name);
			ImageView option_right_wrong = (ImageView) vi.findViewById(R.id.adapter_view_sol_img_right_wrong);
			ImageView option_images = (ImageView) vi.findViewById(R.id.adapter_view_sol_option_img);
			options_txt_index.setText(options_list.get(i).getOption_sequence());
			options_txt_index.setTypeface(Constants.TYPE_FACE);
			// A selected option gets the correct or incorrect mark from the answer check. The
			// second check below then gives every correct option the correct mark whether or not
			// it was selected, so a missed correct answer is shown as well.
			if (options_list.get(i).getIsselected()) {
				option_right_wrong.setVisibility(View.VISIBLE);
				boolean isanswer = db.getCheckAnsOption(options_list.get(i).getQuestion_id(), options_list.get(i).getQuestion_option_id());
				if (isanswer) {
					option_right_wrong.setBackgroundResource(R.drawable.report_correct);
				} else {
					option_right_wrong.setBackgroundResource(R.drawable.report_incorrect);
				}
			}
			boolean isanswer = db.getCheckAnsOption(options_list.get(i).getQuestion_id(), options_list.get(i).getQuestion_option_id());
			if (isanswer) {
				option_right_wrong.setBackgroundResource(R.drawable.report_correct);
			}
			// Options with empty text hide their WebView, so an image-only option shows just the
			// image.
			if (options_list.get(i).getOption_text().equalsIgnoreCase("")) {
				webviewOption_txt_name.setVisibility(View.GONE);
			} else {
				webviewOption_txt_name.setVisibility(View.VISIBLE);
				webviewOption_txt_name.loadDataWithBaseURL("http://content.example/", options_list.get(i).getOption_text().trim(), "text/html", "utf-8", null);
				webviewOption_txt_name.clearView();
				webviewOption_txt_name.clearCache(true);
				webviewOption_txt_name.clearDisappearingChildren();
				webviewOption_txt_name.clearAnimation();
				webviewOption_txt_name.clearFormData();
				webviewOption_txt_name.clearHistory();
				webviewOption_txt_name.removeAllViews();
				webviewOption_txt_name.destroyDrawingCache();
				webviewOption_txt_name.freeMemory();
			}

			// An option image is loaded only when its URL is not empty; setimages keeps just the
			// file name from it.
			if (!options_list.get(i).getOption_image_url().equalsIgnoreCase("")) {
				setimages(option_images, options_list.get(i).getOption_image_url());
			}
			row.addView(vi);
			table_layout.addView(row);
		}
		// The rows are already built, so the fetched list is emptied once the table is filled.
		if (options_list != null)
			options_list.clear();
	}

	/**
	 * Resets all five question image slots to empty and hidden, then fills the first n slots from
	 * the database paths for selected_question_id. The image row is shown only when n is above
	 * zero, and only counts 1 to 5 match a case in the switch.
	 */
	private void checkQuestionImages() {
		String[] question_images = Constants.DB_CONNECTOR.getQuestionImages(selected_question_id);
		for (ImageView image : new ImageView[] { question_image1, question_image2, question_image3, question_image4, question_image5 }) {
			image.setImageBitmap(null);
			image.setVisibility(View.GONE);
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
			}
		}
	}

	/**
	 * Only the last path segment of the stored name is used, and the file is read from the
	 * selected package's folder. Example: "x/y/fig1.png" becomes PACKAGE_PATH + "/" +
	 * SELECTED_PACKAGE_ID + "/fig1.png". The bitmap is stretched to the view with FIT_XY.
	 */
	private void setimages(ImageView image, String image_name) {
		String[] path = image_name.split("/");
		String s = path[path.length - 1];
		image.setVisibility(View.VISIBLE);
		image.setImageBitmap(BitmapFactory.decodeFile(Constants.PACKAGE_PATH + "/" + Constants.SELECTED_PACKAGE_ID + "/" + s));
		image.setScaleType(ImageView.ScaleType.FIT_XY);
	}

	@Override
	public void onBackPressed() {
		return;
	}
}

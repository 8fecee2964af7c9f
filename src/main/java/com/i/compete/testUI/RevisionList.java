/*
 * Shows a student's saved revision lists and the questions in the selected list, and lets the user
 * remove questions or whole lists. The drop-down text spRevision holds the current list name, and
 * setTestRevisionScreen looks the list up by that name to build one table row per question, with
 * its number, its text and its correct options. Tapping a row opens a popup that loads the
 * question, images, solution, note and options from DatabaseConnector, and highlights that
 * question in a shared colors array. Remove buttons go through a confirmation dialog, then rebuild
 * the table and the list. The passage button steps through three layout states kept in
 * passage_state_int.
 */
package com.i.compete.testUI;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixritix.UI.mobile.R;
import com.ixritix.adapter.AdapterRevisionList;
import com.ixritix.adapter.AdapterTestViewQuestion;
import com.ixritix.collection.QuestionOptioncoll;
import com.ixritix.collection.TblRevisionList;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.database.DatabaseConnector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RevisionList extends ParentActivity implements OnClickListener, OnItemClickListener {

	/**
	 * Question adapter rebuilt by each setTestRevisionScreen call; the popup pushes the highlight
	 * colors into it through fillColors.
	 */
	public AdapterTestViewQuestion adapter_question;
	LinearLayout lin_listrevision;
	private LayoutInflater inflater = null;
	/**
	 * One colour string per question in the current list, indexed by question number minus one; at
	 * most one entry is the green highlight, the rest are white.
	 */
	String[] colors;
	/**
	 * Id of the question shown in the popup, read later by checkQuestionImages,
	 * setQuestionOptionAdapter and setQuestionPassage.
	 */
	String selected_question_id = null;
	String[] question_ids;
	ArrayList<QuestionOptioncoll> options_list;
	ArrayList<TblRevisionList> arrLitem;
	ListView revisionList;
	RelativeLayout popup_box, test_realtive___1, rl_topic_header, web_view_parent_rel;
	ImageView popup1_corss;
	TextView txt_score, txt_percentage, txt_test_code, btnDelete;
	Button imgbtnBack, btnViewSolution, btn_show_passage, btnViewNote;
	WebView webViewOption, webViewTxt_question, webViewTxt_solution, web_view_passage;
	Context ctx;
	AdapterRevisionList adapterRevisionList;
	/**
	 * Tracks whether the note text under btnViewNote is shown, so the next tap on that button
	 * hides it; it is reset to false on every new question.
	 */
	boolean isPopupNoteOpen = false;
	/**
	 * True while the revision list drop-down is open; spRevision clicks flip it and picking a list
	 * sets it back to false.
	 */
	boolean isSpinnerListOpen = false;
	TextView spRevision, tvSolution, tvNotePopup, topic_name_header, tvHeader2, record_count;
	TableLayout table_layout_report, table_layout_options;
	ImageView question_image1, question_image2, question_image3, question_image4, question_image5;	
	/**
	 * Notes of the current revision list, indexed like colors, so a question's note is
	 * questionNote[index - 1].
	 */
	String questionNote[];
	/**
	 * Set to 1 once spRevision has been given the first list's name; a list delete resets it to 0
	 * so the header moves to the first list that remains.
	 */
	int first = 0;
	DatabaseConnector db;
	LinearLayout question_image_parent;
	RelativeLayout test_question_opt_layout,relback;;
	String questionCount;
	/**
	 * Passage view state: 0 means options at normal width, 1 means the passage is shown beside the
	 * options, 2 means the passage is widened and the options are hidden. pos holds the x and y
	 * that getLocationInWindow returns.
	 */
	int passage_state_int = 0,pos[];
	View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.revision_list);
		// Order matters: initlizeId sets ctx, db and inflater before resolveIds and the later
		// steps use them, and views must be resolved before listeners are attached and the list is
		// filled.
		initlizeId();
		resolveIds();
		setlistners();	
		fillRevisionListSpinner();
		setVendourTheme();

	}

	private void setVendourTheme() {
		findViewById(R.id.revision_header).setBackgroundColor(Constants.HEADER_COLOR);
		findViewById(R.id.linear1).setBackgroundColor(Constants.HEADER_COLOR);
		
	}

	/**
	 * Reloads the student's revision lists into the drop-down ListView, then rebuilds the question
	 * table for whichever name spRevision now shows.
	 */
	private void fillRevisionListSpinner() {

		arrLitem = db.getRevisionListWithRevisionId(Constants.STUDENTID);

		// Only on the first fill, or after a delete resets first, is the header set to the first
		// list. A refresh after removing one question keeps the current list name.
		if (arrLitem.size() != 0 && first == 0) {
			spRevision.setText(arrLitem.get(0).getStrRevisionListName());
			first = 1;
		}

		adapterRevisionList = new AdapterRevisionList(ctx, arrLitem);
		revisionList.setAdapter(adapterRevisionList);
		// Picking a list copies its name into both headers, closes the drop-down and the popup,
		// and rebuilds the table for that list. setTestRevisionScreen finds the list by this name
		// and overwrites the count shown here.
		revisionList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				view=arg1;
				TextView tvNameRevision = (TextView) arg1.findViewById(R.id.tvNameRevision);
				TextView tvCount = (TextView) arg1.findViewById(R.id.tvCount);

				tvHeader2.setText(tvNameRevision.getText() + "");
				spRevision.setText(tvNameRevision.getText() + "");
				record_count.setText("Record count " + tvCount.getText());
				btnDelete = (TextView) arg1.findViewById(R.id.btnDeleteRow);

				revisionList.setVisibility(View.GONE);
				popup_box.setVisibility(View.GONE);
				isSpinnerListOpen = false;
				setTestRevisionScreen();
			}
		});

		// Also runs on first load, so the default list's questions appear without a tap.
		setTestRevisionScreen();

	}

	private void resolveIds() {

		webViewTxt_question = (WebView) findViewById(R.id.test_report_txt_popup1_question1);
		// Zoom controls are turned on for the popup's question view; the passage view gets the
		// same setting below.
		webViewTxt_question.getSettings().setBuiltInZoomControls(true);

		btn_show_passage = (Button) findViewById(R.id.test_report_btn_passage1);
		revisionList = (ListView) findViewById(R.id.revisionList1);
		table_layout_report = (TableLayout) findViewById(R.id.test_report_list_question_ans_right_wrong1);
		table_layout_options = (TableLayout) findViewById(R.id.test_report_txt_popup1_listvw_options1);
		test_realtive___1 = (RelativeLayout) findViewById(R.id.test_realtive___1);

		popup_box = (RelativeLayout) findViewById(R.id.test_report_popup_box1);
		popup1_corss = (ImageView) findViewById(R.id.test_report_popup1_cross1);
		// Replaces the connector made in initlizeId with a new one on the same ctx.
		db = new DatabaseConnector(ctx);
		popup_box.setVisibility(View.GONE);
		tvSolution = (TextView) findViewById(R.id.tvSolution);
		tvNotePopup = (TextView) findViewById(R.id.tvNotePopup);
		tvNotePopup.setMovementMethod(new ScrollingMovementMethod());
		webViewTxt_solution = (WebView) findViewById(R.id.test_view_sol_txt_solution);
		question_image1 = (ImageView) findViewById(R.id.test_report_question_image11);
		question_image2 = (ImageView) findViewById(R.id.test_report_question_image21);
		question_image3 = (ImageView) findViewById(R.id.test_report_question_image31);
		question_image4 = (ImageView) findViewById(R.id.test_report_question_image41);
		question_image5 = (ImageView) findViewById(R.id.test_report_question_image51);
		web_view_passage = (WebView) findViewById(R.id.test_report_passage_webview1);
		web_view_passage.getSettings().setBuiltInZoomControls(true);

		question_image_parent = (LinearLayout) findViewById(R.id.test_report_question_images_layout1);
		test_question_opt_layout = (RelativeLayout) findViewById(R.id.test_report_relative1);
		web_view_parent_rel = (RelativeLayout) findViewById(R.id.test_report_rel_web_view1);
		spRevision = (TextView) findViewById(R.id.spRevision1);
		spRevision.setTypeface(Constants.ROBOTO_MEDIUM);
		table_layout_report = (TableLayout) findViewById(R.id.test_report_list_question_ans_right_wrong1);
		popup_box = (RelativeLayout) findViewById(R.id.test_report_popup_box1);
		question_image_parent = (LinearLayout) findViewById(R.id.test_report_question_images_layout1);
		table_layout_options = (TableLayout) findViewById(R.id.test_report_txt_popup1_listvw_options1);
		imgbtnBack = (Button) findViewById(R.id.imgbtnBack1);
		relback = (RelativeLayout) findViewById(R.id.relback);
		btnViewSolution = (Button) findViewById(R.id.btnViewSolutionRevisionList);
		btnViewNote = (Button) findViewById(R.id.btnViewNote);
		tvHeader2 = (TextView) findViewById(R.id.tvHeader2);		
		record_count = (TextView) findViewById(R.id.record_count);
		lin_listrevision= (LinearLayout) findViewById(R.id.lin_listrevision);
		
	}

	private void setlistners() {
		spRevision.setOnClickListener(this);
		imgbtnBack.setOnClickListener(this);
		relback.setOnClickListener(this);
		popup1_corss.setOnClickListener(this);
		btnViewSolution.setOnClickListener(this);
		btn_show_passage.setOnClickListener(this);

	}

	private void initlizeId() {
		ctx = this;
		db = new DatabaseConnector(ctx);
		// ctx must be assigned before the connector and inflater are created from it.
		inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Sends clicks by view. spRevision toggles the drop-down; question rows open the popup; the
	 * two remove buttons ask for confirmation; the solution button scrolls; the cross closes the
	 * popup; the two back controls finish the activity; the passage button cycles the passage
	 * layout.
	 */
	@Override
	public void onClick(final View v) {

		if (spRevision == v) {

			if (!isSpinnerListOpen) {
				revisionList.setVisibility(View.VISIBLE);
				lin_listrevision.setVisibility(View.VISIBLE);
				revisionList.setFocusable(true);
				isSpinnerListOpen = true;
			} else {
				revisionList.setVisibility(View.GONE);
				lin_listrevision.setVisibility(View.GONE);
				revisionList.setFocusable(false);
				isSpinnerListOpen = false;
			}
		} else if (v.getId() == R.id.id_adapter_revision_list) {
			try {			
				if (!popup_box.isShown()) {
					popup_box.setVisibility(View.VISIBLE);
				}
				
				// Loading null and clearing caches and history empties the shared question WebView
				// so the previous question does not show while the new one loads.
				webViewTxt_question.loadData(null, "text/html", "utf-8");
				webViewTxt_question.removeAllViews();
				webViewTxt_question.clearCache(true);
				webViewTxt_question.clearView();
				webViewTxt_question.clearFormData();
				webViewTxt_question.clearHistory();
				webViewTxt_question.destroyDrawingCache();
				webViewTxt_question.freeMemory();
				webViewTxt_question.getSettings().setBuiltInZoomControls(true);

				// tag format: questionId&&&&questionText&&&&index
				String[] ques_id_text = v.getTag().toString().split("&&&&");
				selected_question_id = ques_id_text[0];
				// Un-highlights the previously selected question. Only the first green entry is
				// reset, which is enough because at most one entry is ever green.
				for (int i = 0; i < colors.length; i++) {
					if (colors[i].equalsIgnoreCase("#287E01")) {
						colors[i] = "#ffffff";
						break;
					}
				}

				// The tag index is 1-based. For example the tag "Q7&&&&text&&&&3" highlights
				// colors[2] and selects the third note.
				final int index = Integer.parseInt(ques_id_text[2]);
				colors[index - 1] = "#287E01";
				adapter_question.fillColors(colors);

				question_image_parent.setVisibility(View.GONE);
				web_view_parent_rel.setVisibility(View.GONE);
				btn_show_passage.setVisibility(View.GONE);

				// The image box, passage view and passage button are hidden first;
				// checkQuestionImages and setQuestionOptionAdapter show them again only when this
				// question needs them.
				checkQuestionImages();
				setPassagenormal();

				// Element 0 of getQuestionsTextAndType is the question HTML; element 1 is a type
				// code used in setQuestionOptionAdapter.
				webViewTxt_question.loadData(db.getQuestionsTextAndType(selected_question_id)[0].trim(), "text/html", "utf-8");
				final String solution = db.getSolution(selected_question_id);
				// An empty solution hides the solution label, the jump button and the solution
				// view; otherwise the view is cleared and the new HTML is loaded.
				if (solution.length() > 0) {
					tvSolution.setVisibility(View.VISIBLE);
					btnViewSolution.setVisibility(View.VISIBLE);
					webViewTxt_solution.setVisibility(View.VISIBLE);
					webViewTxt_solution.loadData(null, "text/html", "utf-8");
					webViewTxt_solution.removeAllViews();
					webViewTxt_solution.clearCache(true);
					webViewTxt_solution.clearView();
					webViewTxt_solution.clearFormData();
					webViewTxt_solution.clearHistory();
					webViewTxt_solution.destroyDrawingCache();
					webViewTxt_solution.freeMemory();
					webViewTxt_solution.loadDataWithBaseURL(null, solution, "text/html", "utf-8", null);

				} else {
					tvSolution.setVisibility(View.GONE);
					btnViewSolution.setVisibility(View.GONE);
					webViewTxt_solution.setVisibility(View.GONE);
				}

				// The revision list id is looked up by the name shown in spRevision, so notes come
				// from the list currently on screen.
				String str = (String) spRevision.getText();
				String revisionListID = db.getRevisionId(str);
				questionNote = db.getQuestionsNoteByRevisionListID(revisionListID);

				if ((questionNote.length > 0) && !(questionNote[index - 1].equalsIgnoreCase(""))) {
					btnViewNote.setVisibility(View.VISIBLE);
					// A new listener is attached for each opened question so it captures that
					// question's index. Each tap flips the note popup between shown and hidden.
					btnViewNote.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							if (!isPopupNoteOpen) {
								tvNotePopup.setVisibility(View.VISIBLE);
								tvNotePopup.setText(questionNote[index - 1]);
								isPopupNoteOpen = true;
							} else {
								tvNotePopup.setVisibility(View.GONE);
								isPopupNoteOpen = false;
							}

						}
					});
				} else {
					btnViewNote.setVisibility(View.GONE);
					tvNotePopup.setVisibility(View.GONE);
					isPopupNoteOpen = false;
				}
				// Whichever branch ran, the note starts hidden for a newly opened question.
				tvNotePopup.setVisibility(View.GONE);
				isPopupNoteOpen = false;
				setQuestionOptionAdapter(selected_question_id, (index - 1));

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v.getId() == R.id.btnRemove) {
			try {

				// The remove button's tag is "questionId,revisionListId", and showWarningDialog
				// hands it to the delete call.
				showWarningDialog("Warning", "This question will be removed from the list permanentally, Do you really want to delete?", v);
			} catch (Exception e) {

			}
		} else if (v.getId() == R.id.btnViewSolutionRevisionList) {
			try {
				ScrollView scrollView = (ScrollView) findViewById(R.id.srl_vwd1);
				
				  pos = new int[2];		 
			      
				 // Scrolls the popup so the solution label sits about 100 px below where it was
				 // measured. For example, a label at window y 900 gives scrollBy(0, 800).
				 tvSolution.getLocationInWindow(pos);
				 scrollView.scrollBy(0, pos[1]-100);
				
			} catch (Exception e) {
			

			}
		} else if (v.getId() == R.id.test_report_popup1_cross1) {
			try {
				popup_box.setVisibility(View.GONE);

				setTestRevisionScreen();

			} catch (Exception e) {

			}
		} else if (v.getId() == R.id.btnDeleteRow) {
			try {
				// This button's tag is parsed as a position in arrLitem by showWarningDialog.
				showWarningDialog("Warning", "This revision list and its all questions will be removed from the list permanentally, Do you really want to delete?", v);
			} catch (Exception e) {

			}
		} else if (v.getId() == R.id.imgbtnBack1) {
			finish();
		} else if (v.getId() == R.id.relback) {
			finish();
		} else if (v == btn_show_passage) {

			
			// The first tap opens the passage next to the options and moves to state 1.
			if (passage_state_int == 0) {
				v.setBackgroundResource(R.drawable.passage);
				setQuestionPassage();

				passage_state_int = 1;
			} else if (passage_state_int == 1) {
				passage_state_int = 1;
				test_question_opt_layout.setVisibility(View.GONE);
				LayoutParams params;
				if (Constants.DEVICE_FIVE_INCH) {
					params = new LayoutParams(600, LayoutParams.MATCH_PARENT);
					params.setMargins(10, 20, 10, 0);
				} else {
					params = new LayoutParams(1000, LayoutParams.MATCH_PARENT);
					params.setMargins(50, 50, 10, 0);
				}

				web_view_parent_rel.setLayoutParams(params);

				passage_state_int = 2;

			} else if (passage_state_int == 2) {
				v.setBackgroundResource(R.drawable.passage);
				setPassagenormal();
			}

		}

	}

	/**
	 * Builds the question table for the list named in spRevision: it resets colors to all white,
	 * gives the question adapter a new array, then inflates one row per question id in the order
	 * the database returns them.
	 */
	private void setTestRevisionScreen() {
		
		try {

			String str = (String) spRevision.getText();
			String revisionListID = db.getRevisionId(str);
			question_ids = db.getQuestionsIdByRevisionListID(revisionListID);
			
			int count = question_ids.length;
			questionCount = count + "";
			tvHeader2.setText(str + "");
			// questionCount and the record count both come from the number of question ids in the
			// list.
			record_count.setText(new StringBuilder("Record count ").append(count).toString());

			adapter_question = new AdapterTestViewQuestion(ctx, question_ids);
			colors = new String[question_ids.length];
			for (int i = 0; i < colors.length; i++) {
				colors[i] = "#ffffff";
			}
			adapter_question.fillColors(colors);

			if (table_layout_report != null) {
				table_layout_report.removeAllViews();
			}
			for (int j = 0; j < question_ids.length; j++) {
				TableRow row = new TableRow(ctx);

				String answer_marked = "";
				String correct_answer = "";
				int flag_answered_first_time = 0;
				int flag_correct_first_time = 0;

				View vi = inflater.inflate(R.layout.adapter_revision_list, null);

				LinearLayout parent = (LinearLayout) vi.findViewById(R.id.id_adapter_revision_list);
				TextView txt_question_index = (TextView) vi.findViewById(R.id.tvQNo);
				txt_question_index.setTypeface(Constants.ROBOTO_MEDIUM);
				WebView webViewTxt_question_text = (WebView) vi.findViewById(R.id.tvQuestion);
				webViewTxt_question_text.getSettings().setBuiltInZoomControls(true);

				TextView txt_correct_ans = (TextView) vi.findViewById(R.id.tvCurrectAnswer);
				Button btnRemove = (Button) vi.findViewById(R.id.btnRemove);
				btnRemove.setTypeface(Constants.ROBOTO_MEDIUM);
				int index = j + 1;

				txt_question_index.setText(index + "");
				// Question HTML is read through the shared Constants.DB_CONNECTOR rather than the
				// activity's db.
				webViewTxt_question_text.loadData(Constants.DB_CONNECTOR.getQuestionsTextAndType(question_ids[j])[0].trim(), "text/html",
						"utf-8");
				webViewTxt_question_text.removeAllViews();
				webViewTxt_question_text.clearCache(true);
				webViewTxt_question_text.clearView();
				webViewTxt_question_text.clearFormData();
				webViewTxt_question_text.clearHistory();
				webViewTxt_question_text.destroyDrawingCache();
				webViewTxt_question_text.freeMemory();
				webViewTxt_question_text.getSettings().setBuiltInZoomControls(true);
				btnRemove.setOnClickListener(this);
				// The remove tag "questionId,revisionListId" names exactly one question in one
				// list for deleteRevisionlistQuestion.
				btnRemove.setTag(new StringBuilder(String.valueOf(question_ids[j])).append(",").append(revisionListID).toString());
				parent.setOnClickListener(this);
				// The row tag joins the id, the question HTML and the 1-based index with "&&&&";
				// onClick splits it on the same marker and reads parts 0 and 2.
				parent.setTag(new StringBuilder(String.valueOf(question_ids[j])).append("&&&&")
						.append(Constants.DB_CONNECTOR.getQuestionsTextAndType(question_ids[j])[0]).append("&&&&").append(index).toString());
				ArrayList<QuestionOptioncoll> options_list = Constants.DB_CONNECTOR.getQuestionsOptionsByQuestionID(question_ids[j]);
				// Options are sorted by their sequence label, ignoring case, so labels such as
				// "a", "B", "c" come out in alphabetical order.
				Collections.sort(options_list, new Comparator<QuestionOptioncoll>() {
					@Override
					public int compare(QuestionOptioncoll obj1, QuestionOptioncoll obj2) {

						return obj1.getOption_sequence().compareToIgnoreCase(obj2.getOption_sequence());

					}
				});

				// Builds comma-separated labels from the sorted options. If options B and D are
				// correct, correct_answer becomes "B,D"; the first match sets the string and each
				// later match appends ",X".
				for (int i = 0; i < options_list.size(); i++) {

					if (options_list.get(i).getIsselected()) {

						if (flag_answered_first_time == 0) {
							answer_marked = options_list.get(i).getOption_sequence();
							flag_answered_first_time++;
						} else {
							answer_marked = new StringBuilder(String.valueOf(answer_marked)).append(",")
									.append(options_list.get(i).getOption_sequence()).toString();
						}
					}
					if (flag_correct_first_time == 0) {

						boolean answer_status = Constants.DB_CONNECTOR.getCheckAnsOption(options_list.get(i).getQuestion_id(), options_list.get(i)
								.getQuestion_option_id());

						if (answer_status) {
							correct_answer = options_list.get(i).getOption_sequence();
							flag_correct_first_time++;
						}
					} else {

						boolean answer_status = Constants.DB_CONNECTOR.getCheckAnsOption(options_list.get(i).getQuestion_id(), options_list.get(i)
								.getQuestion_option_id());

						if (answer_status) {
							correct_answer = new StringBuilder(String.valueOf(correct_answer)).append(",")
									.append(options_list.get(i).getOption_sequence()).toString();

						}
					}
				}

				txt_correct_ans.setText(correct_answer);

				row.addView(vi);
				table_layout_report.addView(row);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The empty body stops the system back key from leaving the screen; the user leaves only
	 * through imgbtnBack1 or relback.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		// Reacts only to the list with id test_report_questions_listview1, and opens the popup the
		// same way a question row click does, without the solution and note handling.
		if (arg0.getId() == R.id.test_report_questions_listview1) {
			revisionList.setVisibility(View.GONE);
			lin_listrevision.setVisibility(View.GONE);
			final RelativeLayout parent_ = (RelativeLayout) arg1.findViewById(R.id.adapter_test_parent);
			// The question id comes from the inner layout's tag, while the index comes from the
			// clicked row's own "&&&&" tag.
			selected_question_id = parent_.getTag().toString();
			try {
				if (!popup_box.isShown()) {
					popup_box.setVisibility(View.VISIBLE);
				}

				webViewTxt_question.removeAllViews();
				webViewTxt_question.clearCache(true);
				webViewTxt_question.clearView();
				webViewTxt_question.clearFormData();
				webViewTxt_question.clearHistory();
				webViewTxt_question.destroyDrawingCache();
				webViewTxt_question.freeMemory();

				String[] ques_id_text = arg1.getTag().toString().split("&&&&");
				for (int i = 0; i < colors.length; i++) {
					if (colors[i].equalsIgnoreCase("#287E01")) {
						colors[i] = "#ffffff";
						break;
					}
				}

				final int index = Integer.parseInt(ques_id_text[2]);
				colors[index - 1] = "#287E01";
				adapter_question.fillColors(colors);

				question_image_parent.setVisibility(View.GONE);
				web_view_parent_rel.setVisibility(View.GONE);
				btn_show_passage.setVisibility(View.GONE);
				checkQuestionImages();
				setPassagenormal();
				webViewTxt_question.loadData(db.getQuestionsTextAndType(selected_question_id)[0].trim(), "text/html", "utf-8");

				setQuestionOptionAdapter(selected_question_id, (index - 1));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Fills the options table for one question. Each sorted option gets a row with its label, HTML
	 * text, optional image and a right/wrong icon. index is accepted but not read in the body.
	 */
	private void setQuestionOptionAdapter(String question_id, int index) {
		// webViewOption still points at the last option WebView from the previous call, and it is
		// destroyed before the table is rebuilt.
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
				return obj1.getOption_sequence().compareToIgnoreCase(obj2.getOption_sequence());
			}
		});

		for (int i = 0; i < options_list.size(); i++) {
			TableRow row = new TableRow(ctx);
			View vi = inflater.inflate(R.layout.adapter_view_sol, null);
			TextView options_txt_index = (TextView) vi.findViewById(R.id.adapter_view_sol_option_txt_index);
			webViewOption = (WebView) vi.findViewById(R.id.adapter_view_sol_option_txt_name);
			ImageView option_right_wrong = (ImageView) vi.findViewById(R.id.adapter_view_sol_img_right_wrong);
			ImageView option_images = (ImageView) vi.findViewById(R.id.adapter_view_sol_option_img);

			options_txt_index.setText(options_list.get(i).getOption_sequence());
			options_txt_index.setTypeface(Constants.ROBOTO_MEDIUM);
			// A selected option gets a correct or incorrect icon.
			if (options_list.get(i).getIsselected()) {
				option_right_wrong.setVisibility(View.VISIBLE);

				boolean ans_status = db.getCheckAnsOption(options_list.get(i).getQuestion_id(), options_list.get(i).getQuestion_option_id());

				if (ans_status) {
					option_right_wrong.setBackgroundResource(R.drawable.report_correct);
				} else {
					option_right_wrong.setBackgroundResource(R.drawable.report_incorrect);

				}

			}

			// Every correct option also gets the correct icon, whether or not it was selected, so
			// the answer is always marked. A selected wrong option keeps the incorrect icon.
			boolean ans_status = db.getCheckAnsOption(options_list.get(i).getQuestion_id(), options_list.get(i).getQuestion_option_id());

			if (ans_status) {

				option_right_wrong.setBackgroundResource(R.drawable.report_correct);
			}

			// Options with empty text, such as image-only options, hide their WebView.
			if (options_list.get(i).getOption_text().equalsIgnoreCase("")) {
				webViewOption.setVisibility(View.GONE);
			} else {
				webViewOption.setVisibility(View.VISIBLE);
				webViewOption.loadData(options_list.get(i).getOption_text().trim(), "text/html", "utf-8");
				webViewOption.clearView();
				webViewOption.clearCache(true);
				webViewOption.clearDisappearingChildren();
				webViewOption.clearAnimation();
				webViewOption.clearFormData();
				webViewOption.clearHistory();
				webViewOption.removeAllViews();
				webViewOption.destroyDrawingCache();
				webViewOption.freeMemory();

			}

			if (!options_list.get(i).getOption_image_url().equalsIgnoreCase("")) {
				setimages(option_images, options_list.get(i).getOption_image_url());
			}

			row.addView(vi);
			table_layout_options.addView(row);
		}

		// The type code in element 1 of getQuestionsTextAndType is mapped to a type name; only
		// "Passage" (ignoring case) shows the passage button.
		String question_type = Constants.DB_CONNECTOR.getQuestionType(db.getQuestionsTextAndType(selected_question_id)[1]);

		if ("Passage".equalsIgnoreCase(question_type)) {
			btn_show_passage.setVisibility(View.VISIBLE);
			web_view_passage.getSettings().setDefaultFontSize(20);
		}
	}

	/**
	 * Keeps only the last path segment of the stored image path and loads that file from the
	 * selected package folder. For example, "img/q/fig1.png" loads
	 * PACKAGE_PATH/SELECTED_PACKAGE_ID/fig1.png. The image is made visible and stretched with
	 * FIT_XY.
	 */
	private void setimages(ImageView image, String image_name) {

		String[] path = image_name.split("/");
		String s = path[path.length - 1];

		image.setVisibility(View.VISIBLE);
		image.setImageBitmap(BitmapFactory.decodeFile(Constants.PACKAGE_PATH + "/" + Constants.SELECTED_PACKAGE_ID + "/" + s));
		image.setScaleType(ImageView.ScaleType.FIT_XY);

	}

	/**
	 * Clears and hides all five question image slots first, so images from the previous question
	 * never remain. Then it fills slots in order, one per stored image, up to five.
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

			default:
				break;
			}

		}

	}

	/**
	 * Puts the screen back to its default: passage hidden, options at full width, and the passage
	 * container preset to 300 px (five-inch) or 500 px wide for the next time it is shown. It also
	 * resets passage_state_int to 0.
	 */
	private void setPassagenormal() {
		web_view_parent_rel.setVisibility(View.GONE);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.setMargins(50, 50, 20, 0);
		test_question_opt_layout.setLayoutParams(params);
		test_question_opt_layout.setVisibility(View.VISIBLE);

		LayoutParams params1;
		if (Constants.DEVICE_FIVE_INCH) {
			params1 = new LayoutParams(300, LayoutParams.MATCH_PARENT);
			params1.setMargins(5, 20, 10, 0);
		} else {
			params1 = new LayoutParams(500, LayoutParams.MATCH_PARENT);
			params1.setMargins(20, 50, 10, 0);
		}

		web_view_parent_rel.setLayoutParams(params1);

		passage_state_int = 0;
	}

	/**
	 * Shows an OK/Cancel dialog. The action depends on which button's id and tag were passed in;
	 * Cancel does nothing, and ids other than these two buttons show no dialog.
	 */
	public void showWarningDialog(String title, String message, final View view) {

		if (view.getId() == R.id.btnRemove) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					String QueID = view.getTag().toString();
					// After the question is deleted, the table is rebuilt, and
					// fillRevisionListSpinner reloads the lists and rebuilds the table again.
					db.deleteRevisionlistQuestion(QueID);
					setTestRevisionScreen();
					fillRevisionListSpinner();
				}
			}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {

				}
			});
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		} else if (view.getId() == R.id.btnDeleteRow) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					String revisionID = view.getTag().toString();
					// The tag is a position in arrLitem, which is turned into the list id before
					// deletion. The questions are deleted first and then the list entry.
					int pos = Integer.parseInt(revisionID);
					revisionID = arrLitem.get(pos).getStrRevisionListID();

					db.deleteAllRevisionlistQuestion(revisionID);
					db.deleteRevisinListItem(revisionID);
					// Resetting first makes fillRevisionListSpinner switch the header to the first
					// remaining list. When no list is left, the activity closes.
					first = 0;
					fillRevisionListSpinner();
					adapterRevisionList.notifyDataSetChanged();
					if (arrLitem.size() <= 0) {
						finish();
					}
				}
			}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {

				}
			});
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}

	}

	/**
	 * Shows the passage for the selected question in the side WebView. Each "%" is replaced by
	 * text, since loadData treats "%" as the start of an escape sequence.
	 */
	private void setQuestionPassage() {

		String passage = Constants.DB_CONNECTOR.getPassageText(selected_question_id);
		web_view_parent_rel.setVisibility(View.VISIBLE);
		web_view_passage.loadData(passage.replace("%", "(in percent)"), "text/html", "utf-8");
		web_view_passage.removeAllViews();
		web_view_passage.clearCache(true);
		web_view_passage.clearFormData();
		web_view_passage.clearHistory();

		// Pushes the options layout right by 350 px on five-inch devices and 550 px otherwise,
		// leaving room for the passage on the left.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		if (Constants.DEVICE_FIVE_INCH) {
			params.setMargins(350, 50, 5, 0);
		} else {
			params.setMargins(550, 50, 10, 0);

		}

		test_question_opt_layout.setLayoutParams(params);
	}

}

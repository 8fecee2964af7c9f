/*
 * Shows a mock test's stored questions, the student's chosen options marked right or wrong, and
 * each question's solution, one question at a time. On creation it finds the views, wires the
 * listeners, fills the header, builds one label per test part from the database and loads the
 * first part's question list. That list, arrQuestionIDList, mixes section header rows, which have
 * no question ID, with numbered question rows. intPartSelectedIndex and intListSelectedIndex form
 * a shared cursor that list taps, the next and previous buttons, the section popup, the solution
 * loader and the revision dialog all read or move. A passage button cycles through three layouts,
 * and a dialog adds the current question to a named revision list.
 */
package com.i.compete.testUI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.ViewGroup.MarginLayoutParams;
import android.webkit.WebSettings;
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
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixritix.UI.mobile.R;
import com.ixritix.adapter.MockTestQuestionAdapter;
import com.ixritix.collection.QuestionIDsAndColoresAndNumberes;
import com.ixritix.collection.QuestionOptioncoll;
import com.ixritix.collection.TblMockPartSection;
import com.ixritix.collection.TblMockParts;
import com.ixritix.collection.TblMockTest;
import com.ixritix.collection.TblRevisionList;
import com.ixritix.collection.TblRevisionQuestion;
import com.ixritix.comman.Constants;
import com.ixritix.comman.ParentActivity;
import com.ixritix.customview.CustomizeDialog;
import com.ixritix.database.DatabaseConnector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

@SuppressWarnings("deprecation")
public class MockTestViewSolution extends ParentActivity implements
		OnItemClickListener, OnClickListener,OnKeyListener {
	private Context ctx;
	/**
	 * Rebuilt by disignMockQuestionAdapter for every part loaded; its setQuestionColor and
	 * setSelectionColor calls mark the row currently shown.
	 */
	private MockTestQuestionAdapter questionNumberingAdapter;
	private LinearLayout lnrlyt_mock_parts;
	private ListView list_view_mock_question;
	private TextView btn_mock_previous, btnNextSelection, btn_mock_viewsolution;
	/**
	 * The part label that is drawn in HEADER_COLOR; every other label uses MOCK_TEST_PARTS. Each
	 * time the selection changes, the old label is recoloured before this field is re-pointed.
	 */
	private TextView btnWhichMockPartSelect;
	/**
	 * Flattened rows for the current part: for each section that has questions, one header row
	 * (section ID and name, no question ID) and then that section's question rows. A null question
	 * ID is how other code tells a header row from a question row.
	 */
	private ArrayList<QuestionIDsAndColoresAndNumberes> arrQuestionIDList;
	private TextView tvSolution;
	private TableLayout tbl_mock_ques_options;
	private WebView wevView_mock_sec_disc;
	WebView test_view_sol_txt_solution;
	private TextView packageName, tv_test_name,tv_mock_question_type;
	/**
	 * Parts of Constants.SELECTED_TEST_ID in the order the database returns them; child i of
	 * lnrlyt_mock_parts is the label for element i.
	 */
	private ArrayList<TblMockParts> arrMockPart;
	private DatabaseConnector objDataBase;
	private LayoutInflater inflater = null;
	private Button btn_show_passage;
	RelativeLayout web_view_parent_rel;
	WebView web_view_passage;
	/**
	 * intListSelectedIndex is the row of arrQuestionIDList on screen, and intPartSelectedIndex
	 * indexes arrMockPart and the part labels. Next wraps the part index from the last part to 0,
	 * and previous wraps it from 0 to the last part.
	 */
	int intListSelectedIndex = 0, intPartSelectedIndex = 0;
	ImageButton imgbtnRevision;
	private ImageView imageBackMockTest;
	ScrollView scrollView;
	RelativeLayout relback;
	RelativeLayout rel_header;
	/**
	 * Overlay made visible when a part label is tapped and hidden again by the section popup's
	 * dismiss listener.
	 */
	static public RelativeLayout rel_blur_mock_sol;
	/**
	 * Held in a field rather than in the dialog, so the open or closed state of the revision list
	 * toggle carries over between dialog openings.
	 */
	boolean isSpinnerListOpen = false;
	private ListView lv_sections ;
	/**
	 * The most recently created popup, either the section picker or the revision info popup. onKey
	 * and the section item click dismiss whichever one this points to.
	 */
	PopupWindow popUp;
	/**
	 * Scratch array for window coordinates, overwritten by each popup request and by the
	 * view-solution scroll.
	 */
	int[] pos;

	/**
	 * The order matters: initilizedID must run first because setlistners, setValues and the
	 * builders dereference the views it finds. setPassagenormal runs last, so the screen starts in
	 * the normal layout with passage_state_int at 0.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moke_test_view_solution);
		ctx = this;
		objDataBase = new DatabaseConnector(ctx);
		initilizedID();
		setlistners();
		setValues();
		disignMockTestParts();
		setVendourTheme();
		setPassagenormal();
	}

	private void setValues() {
		// The header shows the package code for SELECTED_PACKAGE_ID and the mock test code read
		// through SELECTED_TEST_ID.
		TblMockTest obj = objDataBase.getMockTestTotalscore(Constants.SELECTED_TEST_ID);
		packageName.setText(Constants.DB_CONNECTOR.getpackageCode(Constants.SELECTED_PACKAGE_ID));
		tv_test_name.setText(obj.getMock_Test_code());
	}

	/**
	 * The activity itself handles clicks for the previous, next, view-solution, back, revision and
	 * passage controls; onClick tells them apart by view ID. Part labels and dialog buttons get
	 * their own anonymous listeners.
	 */
	private void setlistners() {
		list_view_mock_question.setOnItemClickListener(this);
		btn_mock_previous.setOnClickListener(this);
		btnNextSelection.setOnClickListener(this);
		btn_mock_viewsolution.setOnClickListener(this);
		btn_mock_viewsolution.setTypeface(Constants.ROBOTO_MEDIUM);
		imageBackMockTest.setOnClickListener(this);
		relback.setOnClickListener(this);
		imgbtnRevision.setOnClickListener(this);
		btn_show_passage.setOnClickListener(this);
	}

	/**
	 * Passage layout state: 0 is the normal layout, 1 puts the passage beside the options, and 2
	 * shows a widened passage with the options hidden. Only setPassagenormal and the passage
	 * button change it.
	 */
	int passage_state_int = 0;

	// ------------------------------- Disign Mock Test
	// Adapter------------------------
	private void disignMockQuestionAdapter(String mock_part_id_1) {
		// The description WebView and the options table are cleared before the part's sections are
		// read, so stale content from the previous question is gone even when the part turns out
		// to have no sections.
		wevView_mock_sec_disc.loadData(null, "text/html", "utf-8");
		tbl_mock_ques_options.removeAllViews();
		wevView_mock_sec_disc.clearCache(true);
		wevView_mock_sec_disc.removeAllViews();
		wevView_mock_sec_disc.removeAllViewsInLayout();
		wevView_mock_sec_disc.loadUrl("");
		ArrayList<TblMockPartSection> arrSectionIDList = objDataBase
				.getSectionIDSByMockPartID(mock_part_id_1);
		// Kept hidden until setQuestionOptionsView shows a question whose type is Passage.
		btn_show_passage.setVisibility(View.GONE);
		int size = arrSectionIDList.size();
		// When the part has no sections, only a toast appears; arrQuestionIDList and the adapter
		// keep the previous part's rows.
		if (size > 0) {
			
			if(arrQuestionIDList !=null){
				arrQuestionIDList.clear();
				arrQuestionIDList = null;
			}
			arrQuestionIDList = new ArrayList<QuestionIDsAndColoresAndNumberes>();
			// index counts questions across every section of the part, so numbering continues
			// between sections instead of restarting. For example, section A with 2 questions, B
			// with none and C with 1 gives rows [A, 1, 2, C, 3]. B gets no header because it has
			// no questions. Odd numbers get #f6f7f7 and even numbers #ededed.
			int index = 0;
			for (int i = 0; i < size; i++) {
				String strSectionID = arrSectionIDList.get(i).getStrSection_id();
				ArrayList<String> arrQuestionID = objDataBase.getQuestionIDSBySectionID(strSectionID);
				if (arrQuestionID.size() > 0) {
					QuestionIDsAndColoresAndNumberes obj = new QuestionIDsAndColoresAndNumberes();
					obj.setStrQuestionColor("#BAABB0");
					obj.setStrSectionID(strSectionID);
					obj.setStrSectionName(arrSectionIDList.get(i).getStrSection_name());
					arrQuestionIDList.add(obj);
					for (int j = 0; j < arrQuestionID.size(); j++) {
						index++;
						QuestionIDsAndColoresAndNumberes objId = new QuestionIDsAndColoresAndNumberes();
						if (index % 2 == 0) {
							objId.setStrQuestionColor("#ededed");
						} else {
							objId.setStrQuestionColor("#f6f7f7");
						}
						objId.setStrQuestionID(arrQuestionID.get(j));
						objId.setStrQuestionNumber("" + index);
						arrQuestionIDList.add(objId);
					}
				}

			}

			// Row 0 is always a section header, because a header is added before each section's
			// questions. It is whitened to match the selection index of 0 that callers set.
			if (arrQuestionIDList.size() > 0) {
				arrQuestionIDList.get(0).setStrQuestionColor("#ffffff");
			}
			questionNumberingAdapter = null;
			questionNumberingAdapter = new MockTestQuestionAdapter(ctx, arrQuestionIDList);
			list_view_mock_question.setAdapter(questionNumberingAdapter);
			// The initial content is the description of the first section returned for the part,
			// shown while the selection sits on header row 0.
			String strSecDicr = arrSectionIDList.get(0).getStrSection_Description();
			wevView_mock_sec_disc.loadDataWithBaseURL("http://content.example/", strSecDicr, "text/html", "utf-8", null);
		} else {
			Toast.makeText(ctx, "No Section this mock test", Toast.LENGTH_SHORT).show();
		}
	}

	@SuppressLint("RtlHardcoded")
	@SuppressWarnings({"deprecation", "rawtypes" })
	private void makePopUp(int x ,int y ,TextView btnWhichMockPartSelect2,ArrayList<TblMockPartSection> arrSectionIDList){

		// The x and y arguments do not affect placement; the popup's position is computed below
		// from the anchor view's on-screen location and size.
		int si = arrSectionIDList.size();
		String[] arrSectionNam = new String[si];
		
		for(int i =0 ;i<si;i++){
			arrSectionNam[i] = arrSectionIDList.get(i).getStrSection_name();
		}
		LayoutInflater inf=(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layoutView=inf.inflate(R.layout.pops, (ViewGroup) findViewById(R.id.popUpId));
		lv_sections=(ListView) layoutView.findViewById(R.id.sections);
		ArrayAdapter<String> adapterRevisionList = new ArrayAdapter<String>(ctx,R.layout.adapter_revision_list_item,arrSectionNam);
		lv_sections.setAdapter(adapterRevisionList);
		
		// The popup size is given in density-independent units, 130 by 250, and converted with the
		// screen density. At density 2.0 that gives 260 by 500 pixels.
		float d = ctx.getResources().getDisplayMetrics().density;
		Log.e("Mock Sol Popups Density : ", "" + d);
		float normalwidth = 130, normalheight = 250;
		int popupWidth = (int) (normalwidth * d);
		int popupHeight = (int) (normalheight * d);

		boolean tabletSize = ctx.getResources().getBoolean(R.bool.isTablet);
		// Tablets at density 2.0 or more grow the popup by half. For example, 260 by 500 becomes
		// 390 by 750 pixels.
		if (tabletSize) {
			Log.i("Is Tablet : ", "Yes");
			if (d >= 2.0) {
				popupWidth = popupWidth + (int) (popupWidth * 0.5);
				popupHeight = popupHeight + (int) (popupHeight * 0.5);
			}
		}

		Log.i("Pouup  Size : ", popupWidth + " " + popupHeight);
		// Creating the PopupWindow
		popUp = new PopupWindow(layoutView,popupWidth, popupHeight, true);
		popUp.setBackgroundDrawable(new BitmapDrawable());

				popUp.showAsDropDown(btnWhichMockPartSelect2);
				
				int [] location = new int[2];
				
				btnWhichMockPartSelect2.getLocationOnScreen(location);
				
				int w = btnWhichMockPartSelect2.getWidth();
				int h = btnWhichMockPartSelect2.getHeight();
				Log.i("Location: ", location[0]+","+location[1]);
				Log.i("Size: ", w+","+h);
				Log.i("Popup Width: ", popupWidth+"");
				
				// Division binds first, so the popup's left edge sits half its width left of the
				// label's right edge. With the label at x 100, width 200 and popup width 390, px =
				// 300 - 195 = 105. py puts it 6 dp above the label's bottom edge.
				int px = (location[0]+w)-popupWidth / 2;
				int py = (location[1]+h)-(int)(6*d);
				Log.i("Popup loc: ", px+","+py);
				
				popUp.showAtLocation(btnWhichMockPartSelect2, Gravity.NO_GRAVITY, px, py);
				
				lv_sections.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					   @Override
					   public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						   
						   // Each popup row uses the revision-list item layout, whose text view
						   // holds the section name.
						   TextView tvNameRevision = (TextView) arg1.findViewById(R.id.tvNameRevision);
						   
						   // jump to the header row of the chosen section
						   for(int i =0 ;i< arrQuestionIDList.size();i++){
								String arrSectionName =  arrQuestionIDList.get(i).getStrSectionName();
								if(arrSectionName != null && arrSectionName.equalsIgnoreCase(tvNameRevision.getText().toString())){
									intListSelectedIndex = i;
									questionNumberingAdapter.setSelectionColor(i, "#ffffff");
									list_view_mock_question.setSelection(i);
									popUp.dismiss();
									break;
								}
							}
					   }
					}); 
				
				popUp.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						// Hides the overlay that the part label's click made visible.
						rel_blur_mock_sol.setVisibility(View.GONE);
					}
				});
				
				View v = popUp.getContentView();
				// Key events on the popup content are routed to this activity's onKey, which
				// dismisses the popup on Back.
				v.setOnKeyListener(this);
	}
	private void disignMockTestParts() {
		// Resets the row cursor only; intPartSelectedIndex keeps its value, and
		// disignMockQuestionAdapter is then called for part 0.
		intListSelectedIndex = 0;
		if (lnrlyt_mock_parts != null) {
			lnrlyt_mock_parts.removeAllViews();
		}
		arrMockPart = objDataBase.getMockPartID(Constants.SELECTED_TEST_ID);
		int size = arrMockPart.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				final TextView btnPart = new TextView(ctx);
				btnPart.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.dropdown,0);
				LayoutParams params;

				// Both device branches give the label wrap-content size with a 20-pixel right
				// margin.
				if (Constants.DEVICE_FIVE_INCH == true) {
					params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					((MarginLayoutParams) params).setMargins(0, 0, 20, 0);
					btnPart.setLayoutParams(params);
				} else {
					params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					((MarginLayoutParams) params).setMargins(0, 0, 20, 0);
					btnPart.setLayoutParams(params);
				}
				btnPart.setText(""+ arrMockPart.get(i).getStrSubjecName());
				// The tag stores the label's index as a string; the click handler parses it back
				// into intPartSelectedIndex.
				btnPart.setTag("" + i);
				btnPart.setTextColor(Constants.MOCK_TEST_PARTS);
				btnPart.setTextSize(18);
				btnPart.setTypeface(Constants.ROBOTO_MEDIUM);
				btnPart.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The solution widgets are hidden because the rebuilt list starts on a
						// header row, which has no solution.
						tvSolution.setVisibility(View.GONE);
						btn_mock_viewsolution.setVisibility(View.INVISIBLE);
						test_view_sol_txt_solution.setVisibility(View.GONE);
						intListSelectedIndex = 0;
						btnWhichMockPartSelect.setTextColor(Constants.MOCK_TEST_PARTS);
						btnWhichMockPartSelect.setTypeface(Constants.ROBOTO_MEDIUM);
						btnWhichMockPartSelect = (TextView) v;
						btnWhichMockPartSelect.setTextColor(Constants.HEADER_COLOR);
						btnWhichMockPartSelect.setTypeface(Constants.ROBOTO_MEDIUM);
						final String strTagPostion = (String) v.getTag();
						intPartSelectedIndex = Integer.parseInt(strTagPostion);
						disignMockQuestionAdapter(arrMockPart.get(intPartSelectedIndex).getStrMock_Part_id());
						// The static overlay field is looked up here on every tap; it has no other
						// assignment.
						rel_blur_mock_sol = (RelativeLayout) findViewById(R.id.rel_blur_mock_sol);
						rel_blur_mock_sol.setVisibility(View.VISIBLE);
						
						// Section names for the popup are read again from the database using the
						// same part ID that was just passed to disignMockQuestionAdapter.
						final ArrayList<TblMockPartSection> arrSectionIDList =  objDataBase.getSectionIDSByMockPartID(arrMockPart.get(intPartSelectedIndex).getStrMock_Part_id());
						
						// The section popup opens 100 ms after the tap, through a Handler on the
						// main thread, anchored under the label that was just selected.
						new Handler().postDelayed(new Runnable() { 
						     public void run() { 
						    	 
						    	 MockTestViewSolution.this.pos = new int[2];
						    		btnWhichMockPartSelect.getLocationInWindow(pos);
						    		makePopUp(MockTestViewSolution.this.pos[0], MockTestViewSolution.this.pos[1]+btnWhichMockPartSelect.getWidth()+6, btnWhichMockPartSelect, arrSectionIDList);
						    		Log.v("position of x",""+MockTestViewSolution.this.pos[0]);

						     }}, 100); 
						
					}
				});

				lnrlyt_mock_parts.addView(btnPart);

				// This runs on every loop pass and always re-points to child 0, so after the loop
				// the first label is the highlighted one.
				btnWhichMockPartSelect = (TextView) lnrlyt_mock_parts
						.getChildAt(0);
				btnWhichMockPartSelect.setTypeface(Constants.ROBOTO_MEDIUM);
				btnWhichMockPartSelect.setTextColor(Constants.HEADER_COLOR);
			}

			// The first part's list is loaded, which matches the starting part index of 0.
			disignMockQuestionAdapter(arrMockPart.get(0)
					.getStrMock_Part_id());
		} else {
			Toast.makeText(ctx, "No Mock test available",
					Toast.LENGTH_SHORT).show();
		}
	}

	private void initilizedID() {
		 // Kept for inflating one option row per answer in setQuestionOptionsView.
		 inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		lnrlyt_mock_parts = (LinearLayout) findViewById(R.id.lnrlyt_mock_parts);

		// list view to list the question in number format.
		list_view_mock_question = (ListView) findViewById(R.id.list_view_mock_question);
		// botton to select the previous question
		btn_mock_previous = (TextView) findViewById(R.id.btn_mock_previous);
		btn_mock_previous.setTypeface(Constants.ROBOTO_MEDIUM);
		btnNextSelection = (TextView) findViewById(R.id.btn_mock_next_selection);
		btnNextSelection.setTypeface(Constants.ROBOTO_MEDIUM);
		btn_mock_viewsolution = (TextView) findViewById(R.id.btn_mock_viewsolution);
		btn_mock_viewsolution.setTypeface(Constants.ROBOTO_MEDIUM);

		imageBackMockTest = (ImageView) findViewById(R.id.mock_test_back);
		
		relback = (RelativeLayout) findViewById(R.id.relback);

		wevView_mock_sec_disc = (WebView) findViewById(R.id.wevView_mock_sec_disc);
		// Zoom controls let the student enlarge question HTML; the passage WebView gets the same
		// setting below.
		wevView_mock_sec_disc.getSettings().setBuiltInZoomControls(true);

		// TableLayout to add the question option.
		tbl_mock_ques_options = (TableLayout) findViewById(R.id.tbl_mock_ques_options);

		tvSolution = (TextView) findViewById(R.id.tvSolution);

		test_view_sol_txt_solution = (WebView) findViewById(R.id.test_view_sol_txt_solution);

		packageName = (TextView) findViewById(R.id.tv_pck_name);
		packageName.setTypeface(Constants.ROBOTO_MEDIUM);
		tv_test_name = (TextView) findViewById(R.id.tv_test_name);
		
		imgbtnRevision = (ImageButton) findViewById(R.id.imgbtnRevision);
		
		btn_show_passage = (Button) findViewById(R.id.test_view_btn_passage);
		btn_show_passage.setTypeface(Constants.ROBOTO_MEDIUM);
	
		tv_mock_question_type = (TextView) findViewById(R.id.tv_mock_question_type);
		tv_mock_question_type.setTypeface(Constants.ROBOTO_MEDIUM);
		
		web_view_parent_rel = (RelativeLayout) findViewById(R.id.test_view_rel_web_view);
		web_view_passage = (WebView) findViewById(R.id.test_view_passage_webview);
		web_view_passage.getSettings().setBuiltInZoomControls(true);
		scrollView = (ScrollView) findViewById(R.id.scroll_mock_test_option_row);
		rel_header = (RelativeLayout) findViewById(R.id.rel_header);

	}

	private void setVendourTheme() {
		// The header bar and the part strip take their colours from Constants.
		rel_header.setBackgroundColor(Constants.HEADER_COLOR);
		findViewById(R.id.hortal_scroll_parts).setBackgroundColor(Constants.SUB_HEADER_TEXT_COLOR);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
		
		// The index is stored first because setQuestionOptionsView, setMockSolution, the passage
		// view and the revision dialog all read the current row through intListSelectedIndex.
		intListSelectedIndex = arg2;
		RelativeLayout rel = (RelativeLayout) arg1
				.findViewById(R.id.adapter_test_parent);
		// row tag is "<id>,<sec|question>"
		String[] parts = ((String) rel.getTag()).split(",");

		String strID = parts[0];
		String strwhatSecOrQus = parts[1];

		if (strwhatSecOrQus.equalsIgnoreCase("sec")) {
			tvSolution.setVisibility(View.GONE);
			btn_mock_viewsolution.setVisibility(View.INVISIBLE);
			test_view_sol_txt_solution.setVisibility(View.GONE);
		}

		WebSettings webSettings = wevView_mock_sec_disc.getSettings();
		webSettings.setDefaultFontSize(18);
		wevView_mock_sec_disc.removeAllViews();
		wevView_mock_sec_disc.clearHistory();
		wevView_mock_sec_disc.clearCache(true);
		wevView_mock_sec_disc.loadUrl("");
		tbl_mock_ques_options.removeAllViews();
		// A header row shows its section description and is marked white. A question row loads its
		// HTML text and its options.
		if (strwhatSecOrQus.equals("sec")) {
			String strSecDicr = objDataBase.getSectionDiscription(strID);
			if (strSecDicr != null) {
				questionNumberingAdapter.setSelectionColor(arg2, "#ffffff");
				wevView_mock_sec_disc.loadDataWithBaseURL("http://content.example/", strSecDicr, "text/html", "utf-8", null);
			} else {
				Toast.makeText(ctx, "No Section Discription",Toast.LENGTH_SHORT).show();
			}
		} else {

			/*
			 * Do Necessory operation for other type of questions in Mock Test
			 */
			String strQuestionTypeIDS[] = objDataBase.getMockQuestionsTextAndType(strID);
			
			// Any open passage layout is reset before a new question is shown, so
			// passage_state_int starts again at 0.
			setPassagenormal();
			if (strQuestionTypeIDS != null) {
				
				wevView_mock_sec_disc.loadUrl("about:blank");
				wevView_mock_sec_disc.loadDataWithBaseURL("http://content.example/", strQuestionTypeIDS[0], "text/html", "utf-8", null);

				wevView_mock_sec_disc.removeAllViews();
				wevView_mock_sec_disc.clearCache(true);
				wevView_mock_sec_disc.clearFormData();
				wevView_mock_sec_disc.clearHistory();

				// Question rows are marked with #0091ea through setQuestionColor, while header
				// rows use setSelectionColor with white.
				questionNumberingAdapter.setQuestionColor(arg2, "#0091ea");
				setQuestionOptionsView(strID);

			} else {
				tbl_mock_ques_options.removeAllViews();
				Toast.makeText(ctx, "Question is not available",Toast.LENGTH_SHORT).show();
			}

		}

	}

	@SuppressWarnings("deprecation")
	private void setQuestionPassage() {
		// The passage is looked up by the current row's question ID, so this is only meaningful
		// while a question row is selected; the passage button is only visible then.
		String passage = Constants.DB_CONNECTOR.getPassageText(arrQuestionIDList.get(intListSelectedIndex).getStrQuestionID());
		web_view_parent_rel.setVisibility(View.VISIBLE);
		web_view_passage.removeAllViews();
		web_view_passage.clearCache(true);
		web_view_passage.clearView();
		web_view_passage.clearFormData();
		web_view_passage.clearHistory();
		web_view_passage.destroyDrawingCache();
		web_view_passage.freeMemory();

		web_view_passage.loadDataWithBaseURL("http://content.example/", passage, "text/html", "utf-8", null);
		web_view_passage.getSettings().setDefaultFontSize(20);

		// The options ScrollView is pushed right by 500 or 550 pixels so it sits beside the
		// passage container, which setPassagenormal made 500 pixels wide.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		if (Constants.DEVICE_FIVE_INCH) {
			params.setMargins(500, 50, 5, 0);
		} else {
			params.setMargins(550, 50, 10, 0);
		}
		scrollView.setLayoutParams(params);

	}

	private void setPassagenormal() {
		// Restores the full-width options layout and resets the passage container to its 500-pixel
		// column, ready for the next time the passage button is tapped.
		web_view_parent_rel.setVisibility(View.GONE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		params.setMargins(50, 50, 20, 0);
		scrollView.setLayoutParams(params);
		scrollView.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params1;

		if (Constants.DEVICE_FIVE_INCH) {
			params1 = new RelativeLayout.LayoutParams(500,LayoutParams.MATCH_PARENT);
			params1.setMargins(5, 20, 10, 0);
		} else {
			params1 = new RelativeLayout.LayoutParams(500,LayoutParams.MATCH_PARENT);
			params1.setMargins(20, 50, 10, 0);
		}
		web_view_parent_rel.setLayoutParams(params1);
		passage_state_int = 0;
	}


	private void setimages(ImageView image, String image_name) {
		try {
   				// Only the last path segment of the stored URL is used, and the file is read from
   				// the package's folder. For example, "img/q7/a.png" loads PACKAGE_PATH/<package
   				// id>/a.png.
   				String continent[]=image_name.split("/"); 
				String s= continent[continent.length-1];
				image.setVisibility(View.VISIBLE);
				// decodeFile returns null for a missing or unreadable file, which leaves the image
				// view visible but empty. Any exception is swallowed by the empty catch below.
				Bitmap bitmapImag = BitmapFactory.decodeFile(Constants.PACKAGE_PATH + "/"+ Constants.SELECTED_PACKAGE_ID + "/" + s);
				image.setImageBitmap(bitmapImag);
				image.setScaleType(ScaleType.FIT_XY);
				Arrays.fill(continent, null);
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		
		
		switch (v.getId()) {

		
		case R.id.relback:
			finish();
			break;

		case R.id.mock_test_back:
			finish();
			break;

		case R.id.test_view_btn_passage:

			// cycles: normal -> passage beside options -> passage only -> normal
			if (passage_state_int == 0) {
				setQuestionPassage();
				passage_state_int = 1;
			}

			else if (passage_state_int == 1) {
				passage_state_int = 1;
				// Hides the options and widens the passage container to 700 or 1000 pixels,
				// depending on the device flag.
				scrollView.setVisibility(View.GONE);
				RelativeLayout.LayoutParams params;
				if (Constants.DEVICE_FIVE_INCH) {
					params = new RelativeLayout.LayoutParams(700,LayoutParams.MATCH_PARENT);
					params.setMargins(10, 20, 10, 0);
				} else {
					params = new RelativeLayout.LayoutParams(1000,LayoutParams.MATCH_PARENT);
					params.setMargins(50, 50, 10, 0);
				}
				web_view_parent_rel.setLayoutParams(params);
				passage_state_int = 2;
			}

			else if (passage_state_int == 2) {
				setPassagenormal();
				return;
			}
			break;

		case R.id.btn_mock_next_selection: {

			tvSolution.setVisibility(View.GONE);
			btn_mock_viewsolution.setVisibility(View.INVISIBLE);
			test_view_sol_txt_solution.setVisibility(View.GONE);
			setPassagenormal();
			// Moves to the next row. Running past the end of the list loads the next part,
			// wrapping after the last part to the first, and restarts at header row 0.
			intListSelectedIndex++;

			wevView_mock_sec_disc.removeAllViews();
			wevView_mock_sec_disc.clearHistory();
			wevView_mock_sec_disc.clearCache(true);
			wevView_mock_sec_disc.loadUrl("");
			tbl_mock_ques_options.removeAllViews();

			if (arrQuestionIDList.size() <= intListSelectedIndex) {
				intListSelectedIndex = 0;
				intPartSelectedIndex++;

				if (arrMockPart.size() <= intPartSelectedIndex) {
					intPartSelectedIndex = 0;
				}

				btnWhichMockPartSelect.setTextColor(Constants.MOCK_TEST_PARTS);
				btnWhichMockPartSelect.setTypeface(Constants.ROBOTO_MEDIUM);
				// Recolours the old label, then highlights the label at the new part index, which
				// matches arrMockPart because the labels were added in list order.
				btnWhichMockPartSelect = (TextView) lnrlyt_mock_parts.getChildAt(intPartSelectedIndex);
				btnWhichMockPartSelect.setTextColor(Constants.HEADER_COLOR);

				disignMockQuestionAdapter(arrMockPart.get(intPartSelectedIndex).getStrMock_Part_id());

			}

			String strQusetionID = arrQuestionIDList.get(intListSelectedIndex).getStrQuestionID();

			// A header row is skipped by stepping once more to its first question. For example,
			// with rows [H, 1, 2] at index 2, next gives 3, which is at least size 3, so the next
			// part loads at 0, its header, and then 1 is shown.
			if (strQusetionID != null) {
				questionNumberingAdapter.setQuestionColor(intListSelectedIndex,"#0091ea");
				list_view_mock_question.setSelection(intListSelectedIndex);
				String strQuestionTypeIDS[] = objDataBase.getMockQuestionsTextAndType(strQusetionID);
				if (strQuestionTypeIDS != null) {
					wevView_mock_sec_disc.loadUrl("about:blank");
					wevView_mock_sec_disc.loadDataWithBaseURL("http://content.example/", strQuestionTypeIDS[0],"text/html", "utf-8", null);
					wevView_mock_sec_disc.removeAllViews();
					wevView_mock_sec_disc.clearCache(true);
					wevView_mock_sec_disc.clearFormData();
					wevView_mock_sec_disc.clearHistory();
					setQuestionOptionsView(strQusetionID);
				}
				break;
			} else {
				// section header row: skip to its first question
				intListSelectedIndex++;
				String strQusetionID1 = arrQuestionIDList.get(intListSelectedIndex).getStrQuestionID();
				questionNumberingAdapter.setQuestionColor(intListSelectedIndex,"#0091ea");
				list_view_mock_question.setSelection(intListSelectedIndex);
				String strQuestionTypeIDS[] = objDataBase.getMockQuestionsTextAndType(strQusetionID1);
				if (strQuestionTypeIDS != null) {
					wevView_mock_sec_disc.loadUrl("about:blank");
					wevView_mock_sec_disc.loadDataWithBaseURL("http://content.example/",strQuestionTypeIDS[0], "text/html", "utf-8",null);
					wevView_mock_sec_disc.removeAllViews();
					wevView_mock_sec_disc.clearCache(true);
					wevView_mock_sec_disc.clearFormData();
					wevView_mock_sec_disc.clearHistory();
					setQuestionOptionsView(strQusetionID1);
				}

				break;
			}
		}

		case R.id.imgbtnRevision:
			try {
				// Sample packages are refused. Any exception from the lookups or from building the
				// dialog is reported as there being no question.
				String pkgID = Constants.DB_CONNECTOR.getpackageIDByTestID(Constants.SELECTED_TEST_ID);
				boolean isSample = Constants.DB_CONNECTOR.isSamplePackage(pkgID);
				if (isSample) {
					showDialog("", "This facility is not allowed in sample packages.");
				} else {
					showRevisionListDialog();
				}
			} catch (Exception e) {
				showDialog("QUESTION NOT FOUND", "There is no question. Please press 'Next Question' or 'Previous Question' ");
			}
			break;

		case R.id.btn_mock_previous: {
			tvSolution.setVisibility(View.GONE);
			btn_mock_viewsolution.setVisibility(View.INVISIBLE);
			test_view_sol_txt_solution.setVisibility(View.GONE);

			setPassagenormal();
			// Steps back one row. Reaching row 0 loads the previous part, wrapping from the first
			// part to the last, and jumps to that part's last row.
			if (intListSelectedIndex > 0) {
				intListSelectedIndex--;
			}

			wevView_mock_sec_disc.removeAllViews();
			wevView_mock_sec_disc.clearHistory();
			wevView_mock_sec_disc.clearCache(true);
			wevView_mock_sec_disc.loadUrl("");
			tbl_mock_ques_options.removeAllViews();

			if (intListSelectedIndex == 0) {
				if (intPartSelectedIndex > 0) {
					intPartSelectedIndex--;
				} else if (intPartSelectedIndex == 0) {
					intPartSelectedIndex = arrMockPart.size() - 1;
				}

				btnWhichMockPartSelect.setTextColor(Constants.BLACK);
				btnWhichMockPartSelect.setTypeface(Constants.ROBOTO_MEDIUM);
				btnWhichMockPartSelect = (TextView) lnrlyt_mock_parts.getChildAt(intPartSelectedIndex);
				btnWhichMockPartSelect.setTextColor(Constants.HEADER_COLOR);
				disignMockQuestionAdapter(arrMockPart.get(intPartSelectedIndex).getStrMock_Part_id());
				// The last row of a part is always a question row, because a header is only added
				// before at least one question. For example, [H, 1, 2] at index 1 goes to 0, then
				// the previous part loads and its final question is shown.
				intListSelectedIndex = arrQuestionIDList.size() - 1;
			}

			String strQusetionID = arrQuestionIDList.get(intListSelectedIndex).getStrQuestionID();

			if (strQusetionID != null) {
				questionNumberingAdapter.setQuestionColor(intListSelectedIndex, "#0091ea");
				list_view_mock_question.setSelection(intListSelectedIndex);
				String strQuestionTypeIDS[] = objDataBase.getMockQuestionsTextAndType(strQusetionID);
				if (strQuestionTypeIDS != null) {
					wevView_mock_sec_disc.loadUrl("about:blank");
					wevView_mock_sec_disc.loadDataWithBaseURL("http://content.example/",strQuestionTypeIDS[0], "text/html", "utf-8", null);
					wevView_mock_sec_disc.removeAllViews();
					wevView_mock_sec_disc.clearCache(true);
					wevView_mock_sec_disc.clearFormData();
					wevView_mock_sec_disc.clearHistory();
					setQuestionOptionsView(strQusetionID);
				}
			}

			else {
				// A header row reached mid-list is skipped back to the previous section's last
				// question. At row 0 there is nothing before it, so the header's section
				// description is shown instead.
				if (intListSelectedIndex > 0) {
					intListSelectedIndex--;
					String strQusetionID1 = arrQuestionIDList.get(intListSelectedIndex).getStrQuestionID();
					questionNumberingAdapter.setQuestionColor(intListSelectedIndex, "#0091ea");
					list_view_mock_question.setSelection(intListSelectedIndex);
					String strQuestionTypeIDS[] = objDataBase.getMockQuestionsTextAndType(strQusetionID1);
					if (strQuestionTypeIDS != null) {
						wevView_mock_sec_disc.loadUrl("about:blank");
						wevView_mock_sec_disc.loadDataWithBaseURL("http://content.example/", strQuestionTypeIDS[0], "text/html", "utf-8", null);
						wevView_mock_sec_disc.removeAllViews();
						wevView_mock_sec_disc.clearCache(true);
						wevView_mock_sec_disc.clearFormData();
						wevView_mock_sec_disc.clearHistory();
						setQuestionOptionsView(strQusetionID1);
					}
				} else {
					questionNumberingAdapter.setSelectionColor(intListSelectedIndex, "#ffffff");
					list_view_mock_question.setSelection(intListSelectedIndex);
					String strSectionID = arrQuestionIDList.get(intListSelectedIndex).getStrSectionID();
					String strSecDicr = objDataBase.getSectionDiscription(strSectionID);
					wevView_mock_sec_disc.loadDataWithBaseURL("http://content.example/", strSecDicr, "text/html","utf-8", null);
				}
			}
			break;
		}

		case R.id.btn_mock_viewsolution:

			try {
				// Scrolls the options ScrollView by the solution heading's window y minus 100
				// pixels, bringing the heading close to the top. Exceptions are ignored.
				ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_mock_test_option_row);
				pos = new int[2];
				tvSolution.getLocationInWindow(pos);
				scrollView.scrollBy(0, pos[1] - 100);
			} catch (Exception e) {
			}
			break;
		}

	}

	// ----------------------- when user select the question
	// --------------------------
	private void setQuestionOptionsView(String question_id) {
		// The question type comes from element 1 of the text-and-type result; only "Passage",
		// compared case-insensitively, shows the passage button.
		String strQuestionTypeIDS[] = objDataBase.getMockQuestionsTextAndType(question_id);
		String StrType = objDataBase.getQuestionType(strQuestionTypeIDS[1]);
		
		if("Passage".equalsIgnoreCase(StrType)){
			tv_mock_question_type.setText("Question Type : Passage");
			btn_show_passage.setVisibility(View.VISIBLE);
			web_view_passage.getSettings().setDefaultFontSize(16);
		}
		else{
			tv_mock_question_type.setText("Question Type : Objective");
			btn_show_passage.setVisibility(View.GONE);
		}
		tbl_mock_ques_options.removeAllViews();
		ArrayList<QuestionOptioncoll> options_list = objDataBase.getQuestionsOptionsByQuestionID(question_id);
		
		// Options are sorted by their sequence label, ignoring case. For example, "b", "A", "c"
		// become A, b, c, and the label is also shown as the row's index text.
		Collections.sort(options_list, new Comparator<QuestionOptioncoll>() {
			@Override
			public int compare(QuestionOptioncoll obj1, QuestionOptioncoll obj2) {
				// ## Ascending order
				return obj1.getOption_sequence().compareToIgnoreCase(
						obj2.getOption_sequence());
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
			options_txt_index.setTypeface(Constants.ROBOTO_MEDIUM);
			
			
			// The student's own choice shows the right/wrong icon, with a correct or incorrect
			// background depending on whether that option is an answer.
			if (objDataBase.getMockOptionCheckboxCheckedSeqID(options_list.get(i).getQuestion_id(), options_list.get(i).getQuestion_option_id(),Constants.STUDENTID)) {
				option_right_wrong.setVisibility(View.VISIBLE);
				if (objDataBase.getCheckAnsOption(options_list.get(i).getQuestion_id(), options_list.get(i).getQuestion_option_id())) {
					option_right_wrong.setBackgroundResource(R.drawable.report_correct);
				} else {
					option_right_wrong.setBackgroundResource(R.drawable.report_incorrect);
				}
			}
			
			// Every answer option gets the correct background even if the student did not pick it.
			// This call leaves visibility unchanged, so an unpicked row's icon keeps the layout's
			// default visibility.
			if (objDataBase.getCheckAnsOption(options_list.get(i).getQuestion_id(), options_list.get(i).getQuestion_option_id())) {
				option_right_wrong.setBackgroundResource(R.drawable.report_correct);
			}

			// Options with empty text hide their WebView, and options with a non-empty image URL
			// show the image, so an option can show text, an image or both.
			if (options_list.get(i).getOption_text().equalsIgnoreCase("")) {
				webviewOption_txt_name.setVisibility(View.GONE);
			} else {
				webviewOption_txt_name.setVisibility(View.VISIBLE);
				
				webviewOption_txt_name.loadUrl("about:blank");
				// The text is trimmed before loading.
				webviewOption_txt_name.loadDataWithBaseURL("http://content.example/", options_list.get(i).getOption_text().trim(),"text/html", "utf-8", null);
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

			if (!options_list.get(i).getOption_image_url().equalsIgnoreCase("")) {
				setimages(option_images, options_list.get(i).getOption_image_url());
			}

			row.addView(vi);
			tbl_mock_ques_options.addView(row);
		}
		// The solution is loaded for intListSelectedIndex, not for question_id, so callers must
		// move the index to the question's row before calling this method.
		setMockSolution();
		
		if(options_list !=null){
			options_list.clear();
		}
	}

	private void setMockSolution() {
		// The solution is read for the current row's question. Its widgets are hidden first, then
		// shown only when the solution text is non-empty.
		String solution = objDataBase.getSolution(arrQuestionIDList
				.get(intListSelectedIndex).getStrQuestionID());

		test_view_sol_txt_solution.removeAllViews();
		test_view_sol_txt_solution.clearCache(true);
		test_view_sol_txt_solution.clearView();
		test_view_sol_txt_solution.clearFormData();
		test_view_sol_txt_solution.clearHistory();
		test_view_sol_txt_solution.destroyDrawingCache();
		test_view_sol_txt_solution.freeMemory();

		tvSolution.setVisibility(View.GONE);
		btn_mock_viewsolution.setVisibility(View.INVISIBLE);
		test_view_sol_txt_solution.setVisibility(View.GONE);

		if (solution.length() > 0) {
			
			tvSolution.setVisibility(View.VISIBLE);
			btn_mock_viewsolution.setVisibility(View.VISIBLE);
			test_view_sol_txt_solution.setVisibility(View.VISIBLE);
			test_view_sol_txt_solution.loadDataWithBaseURL("http://content.example/", solution,"text/html", "utf-8", null);
		} else {
			tvSolution.setVisibility(View.GONE);
			btn_mock_viewsolution.setVisibility(View.INVISIBLE);
			test_view_sol_txt_solution.setVisibility(View.GONE);
		}
	}

	@SuppressWarnings({ "deprecation", "rawtypes", "unchecked" })
	@SuppressLint("RtlHardcoded")
	private void showRevisionListDialog() {
		// The dialog shows the current question's text and lets the student pick or create a
		// revision list, add a note and save the question into that list.
		final CustomizeDialog dialogRevision = new CustomizeDialog(ctx);
		dialogRevision.setContentView(R.layout.dialog_add_to_revision_list);
		final TextView spRevision = (TextView) dialogRevision
				.findViewById(R.id.spRevision);
		Button btnAddNew = (Button) dialogRevision.findViewById(R.id.btnAddNew);
		ImageButton btnCloseAddRevision = (ImageButton) dialogRevision
				.findViewById(R.id.btnCloseAddRevision);

		btnAddNew.setTypeface(Constants.ROBOTO_MEDIUM);

		final EditText etRevisionNote = (EditText) dialogRevision
				.findViewById(R.id.etRevisionNote);
		etRevisionNote.setTypeface(Constants.ROBOTO_REGULAR);
		Button btnCancel = (Button) dialogRevision.findViewById(R.id.btnCancel);
		btnCancel.setTypeface(Constants.ROBOTO_MEDIUM);

		Button btnSave = (Button) dialogRevision.findViewById(R.id.btnSave);
		TextView view = (TextView) dialogRevision.findViewById(R.id.tv_instruction);
		final TextView info_new = (TextView) dialogRevision.findViewById(R.id.info_new);
		btnSave.setTypeface(Constants.ROBOTO_MEDIUM);

		final RelativeLayout rel_revisionList = (RelativeLayout) dialogRevision.findViewById(R.id.rel_revisionList);
		final RelativeLayout adNewItemOnRevisionList = (RelativeLayout) dialogRevision.findViewById(R.id.adNewItemOnRevisionList);
		final EditText etAddNewRevision = (EditText) dialogRevision.findViewById(R.id.etAddNewRevision);
		TextView imgbtnAdd = (TextView) dialogRevision.findViewById(R.id.imgbtnAddNew);
		final ListView revisionList = (ListView) dialogRevision.findViewById(R.id.revisionList);
		final WebView webViewTxt_questionInDialog = (WebView) dialogRevision.findViewById(R.id.webViewTxt_questionInDialog);
		RelativeLayout rel_header = (RelativeLayout) dialogRevision.findViewById(R.id.rel_header);
		rel_header.setBackgroundColor(Constants.HEADER_COLOR);

		webViewTxt_questionInDialog.setVisibility(View.VISIBLE);

		webViewTxt_questionInDialog.removeAllViews();
		webViewTxt_questionInDialog.clearCache(true);
		webViewTxt_questionInDialog.clearView();
		webViewTxt_questionInDialog.clearFormData();
		webViewTxt_questionInDialog.clearHistory();
		webViewTxt_questionInDialog.destroyDrawingCache();
		webViewTxt_questionInDialog.freeMemory();

		// The question ID is captured when the dialog opens, so the save handler stores that
		// question even if the cursor moves later.
		final String selected_question_id = arrQuestionIDList.get(intListSelectedIndex).getStrQuestionID();
		webViewTxt_questionInDialog.loadDataWithBaseURL("http://content.example/",objDataBase.getQuestionsTextAndType(selected_question_id)[0].trim(), "text/html", "utf-8", null);

		
		dialogRevision.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		dialogRevision.show();
		
		btnAddNew.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Switches the dialog to the new-list panel and hides the existing-list picker.
				adNewItemOnRevisionList.setVisibility(View.VISIBLE);// add
																	// new into
																	// revision
																	// list.
				etAddNewRevision.setText(""); // clear revision list of
												// etAddNewRevision
				revisionList.setVisibility(View.GONE);
				rel_revisionList.setVisibility(View.GONE);

			}
		});

		imgbtnAdd.setOnClickListener(new OnClickListener() {

			@Override
			@SuppressLint("SimpleDateFormat")
			public void onClick(View v) {
				// An empty name only shows a prompt. A non-empty name becomes the picker's text
				// whether or not it is new, so a later save targets the list with that name.
				if (!etAddNewRevision.getText().toString().equals("")) {

					TblRevisionList objRevision = new TblRevisionList();
					String nameRevision = etAddNewRevision.getText().toString();

					objRevision.setStrRevisionListName(nameRevision);

					spRevision.setText(nameRevision);
					spRevision.setTag("spID");

					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String currentDateandTime = sdf.format(new Date());
					objRevision.setStrCreatedDateTime(currentDateandTime);

					objRevision.setStrStudent_id(Constants.STUDENTID);
					// The list ID is the student ID, then "-RevList-", then the yyyy-MM-dd
					// HH:mm:ss time, so two lists created by one student in the same second would
					// get the same ID.
					objRevision.setStrRevisionListID(Constants.STUDENTID
							+ "-RevList-" + currentDateandTime); // unique key

					
					// Names are unique per student: the row is inserted only when no list with
					// this name exists for STUDENTID; otherwise a message says it already exists.
					int CountRevisionListId = objDataBase.getCountRevisionListId(Constants.STUDENTID, nameRevision);
					if (CountRevisionListId < 1) {
						objDataBase.insertRevisionList(objRevision);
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

		btnCloseAddRevision.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes the new-list panel and clears its name field without saving anything.
				adNewItemOnRevisionList.setVisibility(View.GONE);
				etAddNewRevision.setText("");
				etRevisionNote.setEnabled(true);
			}
		});

		spRevision.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The student's lists are re-read from the database on every tap, so a list
				// created moments earlier appears. Each tap toggles the picker open or closed.
				ArrayList<String> arrLitem = objDataBase.getRevisionList(Constants.STUDENTID);

				if (!isSpinnerListOpen) {
					revisionList.setVisibility(View.VISIBLE);
					rel_revisionList.setVisibility(View.VISIBLE);
					isSpinnerListOpen = true;
				} else {
					revisionList.setVisibility(View.GONE);
					rel_revisionList.setVisibility(View.GONE);
					isSpinnerListOpen = false;
				}
				adNewItemOnRevisionList.setVisibility(View.GONE);
				ArrayAdapter<String> adapterRevisionList = new ArrayAdapter<String>(ctx,R.layout.adapter_revision_list_item, arrLitem);
				revisionList.setAdapter(adapterRevisionList);

				revisionList.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Copies the tapped list name into the picker's text and closes the list;
						// the save handler resolves the name back to an ID.
						TextView tvNameRevision = (TextView) arg1
								.findViewById(R.id.tvNameRevision);
						spRevision.setText("" + tvNameRevision.getText());
						revisionList.setVisibility(View.GONE);
						rel_revisionList.setVisibility(View.GONE);
						isSpinnerListOpen = false;
					}
				});
			}
		});

		// Click on Cancel Button.
		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogRevision.dismiss();
			}
		});

		// Click On Save Button.
		btnSave.setOnClickListener(new OnClickListener() {

			@Override
			@SuppressLint("SimpleDateFormat")
			public void onClick(View v) {
				// Saving needs a list picked instead of the placeholder text. The name is resolved
				// to a list ID, and the entry gets its own student-and-time key, the package ID of
				// the test and the note text.
				if (!spRevision.getText().equals("Select Revision List")) {

					String str = (String) spRevision.getText();

					String revisionListID = objDataBase.getRevisionId(str);

					TblRevisionQuestion objTblRevisionQuestion = new TblRevisionQuestion();
					objTblRevisionQuestion.setRevisionListID(revisionListID);

					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String currentDateandTime = sdf.format(new Date());
					objTblRevisionQuestion.setCreatedDateTime(currentDateandTime);
					objTblRevisionQuestion.setRevisionQuestionID(Constants.STUDENTID
									+ "-RevQuesList-" + currentDateandTime); // unique
																					// key

					objTblRevisionQuestion.setQuestion_id(selected_question_id);
					objTblRevisionQuestion.setPackage_id(Constants.DB_CONNECTOR.getpackageIDByTestID(Constants.SELECTED_TEST_ID));

					objTblRevisionQuestion.setNoteOnQuestion(etRevisionNote.getText().toString());

					// Check QuestionId is already exist in revision List or
					// not.
					int CountRevisionQuestionId = objDataBase.getCountRevisionQuestionId(selected_question_id, revisionListID);

					// A question can appear only once in a given list. A duplicate shows a message
					// and leaves the dialog open; a successful insert closes it.
					if (CountRevisionQuestionId < 1) {
						objDataBase.insertQuestionList(objTblRevisionQuestion);
						showToast("Revision List Added Successfully");
						dialogRevision.dismiss();
					} else {
						showDialog("", "Question already exist in " + str);
					}
				} else {
					showDialog("Revision List Not Selected","Please select any Revision list or Create your own Revision list");
				}
			}
		});
		
		//On Click of info_button.
		
		info_new.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				showPracticeTestinfo(info_new);
			}

			// After 100 ms, an info popup 360 by 220 dp is shown near the info label, with the
			// revision help text in a WebView. Any key pressed on its content dismisses it.
			private void showPracticeTestinfo(final TextView tv_instruction2) {
				new Handler().postDelayed(new Runnable() { 
				     public void run() { 
				    	 
				    	 MockTestViewSolution.this.pos = new int[2];
				    		tv_instruction2.getLocationInWindow(pos);
				    		makePopUp(MockTestViewSolution.this.pos[0], MockTestViewSolution.this.pos[1]+tv_instruction2.getWidth()+6, tv_instruction2);
				    		Log.v("valuse of x is set again",""+MockTestViewSolution.this.pos[0]);

				     }

					@SuppressLint("RtlHardcoded")
					private void makePopUp(int x, int y,TextView tv_instruction2) {
						
						LayoutInflater inf=(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View layoutView=inf.inflate(R.layout.popup_custom_test_inst, (ViewGroup) findViewById(R.id.popUp_infoId));
						WebView wv_info = (WebView) layoutView.findViewById(R.id.wv_info);
						wv_info.loadDataWithBaseURL("http://content.example/", getString(R.string.revision_text),"text/html", "utf-8", null);
						
						float d = ctx.getResources().getDisplayMetrics().density;
						float normalwidth = 360, normalheight = 220;
						int popupWidth = (int) (normalwidth * d);
						int popupHeight = (int) (normalheight * d);
						
						Log.e("Popup  location",""+x+"-"+y);
						
						// Creating the PopupWindow
						popUp = new PopupWindow(layoutView,popupWidth, popupHeight, true);
						popUp.setBackgroundDrawable(new BitmapDrawable());

						popUp.showAsDropDown(tv_instruction2);
						// The popup is shown as a drop-down under the label and then again at the
						// passed coordinates, where x is the label's window x and y is its window
						// y plus its width plus 6.
						popUp.showAtLocation(layoutView,Gravity.NO_GRAVITY , x, y);
						
						View v = popUp.getContentView();
						
						// any key closes the info popup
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
	


	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// The toast appears for every key event routed here; only Back dismisses the current
		// popup. Returning false lets the event continue to other handlers.
		Toast.makeText(getApplicationContext(), "U pressed Back_key", Toast.LENGTH_SHORT).show();
		if(keyCode == KeyEvent.KEYCODE_BACK){
			popUp.dismiss();
		}
		
		return false;
	}
	/**
	 * Empty override, so the system Back key does not close this screen; the back image and the
	 * back row call finish instead.
	 */
	@Override
	public void onBackPressed() {
		//disable  back button
	}

}

/*
 * Runs a timed mock test screen. It lays out the test's parts as tappable headers, lists the
 * current part's sections and questions in a side list, and shows the chosen section description
 * or question with its options. Option choices are written to the database as checkboxes change.
 * Before leaving a question through the list, next, previous, part headers or section popup,
 * correctMockAnsValidation grades it and replaces that question's stored result row. The shared
 * indexes intPartSelectedIndex and intListSelectedIndex mark the current part and row. In live
 * mode a countdown drives the clock and its finish opens the score board; in review mode no timer
 * runs and options are read-only.
 */
package com.i.compete.testUI;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SlidingDrawer;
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
import com.ixritix.collection.TblMockTestResultDetails;
import com.ixritix.collection.Tbl_Student_ColorHandling_Mock_options_Selected;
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
 * The activity itself handles list taps, button clicks, option checkbox changes, drawer events and
 * popup keys; onClick dispatches on the clicked view's ID, so every button registered in
 * setlistners must have a matching case there.
 */
public class MockTestActivity extends ParentActivity implements AdapterView.OnItemClickListener, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, SlidingDrawer.OnDrawerCloseListener, SlidingDrawer.OnDrawerOpenListener,
        View.OnKeyListener {
    private ListView lv_sections;
    private ListView list_view_mock_question;
    /**
     * Flattened rows for the current part: for each section that has questions, a header row
     * (section ID and name, no question ID) followed by its question rows (question ID, running
     * number, owning section ID). A null question ID is how the rest of the code tells a header
     * from a question.
     */
    private ArrayList<QuestionIDsAndColoresAndNumberes> arrQuestionIDList;
    private TableLayout tbl_mock_ques_options;
    private MockTestQuestionAdapter questionNumberingAdapter;
    private Button btnClearSelection;
    /**
     * Overlay shown while the section popup is open; it is looked up in the part click handler and
     * hidden again by the popup's dismiss listener.
     */
    public static RelativeLayout rel_blur_mock_sol;
    private TextView btnNextSelection;
    /**
     * Header view of the current part; it gets MOCK_TEST_PARTS styling when left and HEADER_COLOR
     * when chosen, and next, previous and part clicks all restyle it before pointing it at the new
     * part's child of lnrlyt_mock_parts.
     */
    private TextView btnWhichMockPartSelect;
    private Button btnfinishTest;
    private TextView btn_mock_view_solution;
    private TextView tv_test_name;
    private Context ctx;
    private DatabaseConnector objDataBase;
    private ArrayList<TblMockParts> arrMockPart;
    /**
     * Created only in live mode; the finish button that uses it is visible only in live mode.
     */
    private MyCounter objCounterTimer;
    private LinearLayout lnrlyt_mock_parts;
    private TextView packageName;
    private ImageView imageBackMockTest;
    private WebView wevView_mock_sec_disc;
    /**
     * Holds the option WebView of the last row built; the next call to setQuestionOptionsView
     * destroys that one before building new rows.
     */
    private WebView webViewoption_txt_name;
    SlidingDrawer drawer_rough_work;
    private Button sliding_handle;
    LinearLayout linear_rough_work_page;
    RelativeLayout rough_work_page;
    private Button undo;
    private Button redo;
    private Button clear;
    private DrawingPanel rough_page_view;
    RelativeLayout web_view_parent_rel;
    private TextView tv_mock_test_time;
    RelativeLayout rel_header;
    private Button btn_show_passage;
    private WebView web_view_passage;
    ImageView imginst;
    ScrollView scrollView;
    private TextView tv_mock_question_type,btn_instruction;
    TextView mock_test_view_sol_btn_previous;
    RelativeLayout relback;
    /**
     * Passage pane state: 0 hidden, 1 shown beside the options, 2 widened with the options hidden.
     * The Passage button steps 0 to 1 to 2, and setPassagenormal returns it to 0.
     */
    int passage_state_int=0;

    /**  SHow create */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mock_test);
        // The steps share one try, so any exception, such as a non-numeric duration in setValues,
        // skips every later step including the rough work panel and passage layout. initilizedID
        // must come first because the other steps use the views it finds.
        try {
            /** get current context */
            ctx = this;
            /** initialized data base */
            objDataBase = new DatabaseConnector(ctx);
            /** initialized  variable*/
            initilizedID();
            /** set listeners */
            setlistners();
            /** set values on views */
            setValues();
            /** add paint page to towork */
            addRoughWork();
            /**
             * Set theme On Views
             */
            setVendourTheme();
            setPassagenormal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setVendourTheme() {

        // Colors the strip that holds the part headers.
        findViewById(R.id.hortal_scroll_parts).setBackgroundColor(Constants.SUB_HEADER_TEXT_COLOR);
    }

    /**
     * This  is initialized For Rough Work Sheet
     * */
    private void addRoughWork() {
        // Puts the DrawingPanel made in initilizedID into the drawer's page, so undo, redo and
        // clear act on what the student sees.
        linear_rough_work_page.addView(rough_page_view);

    }

    /**
     * This Method is For set values on views
     * */
    private void setValues() {
        /** Get Parts of test */
        disignMockTestParts();
        /** get test name and total time */
        TblMockTest obj = objDataBase.getMockTestTotalscore(Constants.SELECTED_TEST_ID);
        /** get name of package */
        packageName.setText(Constants.DB_CONNECTOR.getpackageCode(Constants.SELECTED_PACKAGE_ID));
        tv_test_name.setText(obj.getMock_Test_code());
        // Review mode shows the back image and the view-solution button and hides the clock and
        // finish button; live mode does the opposite and starts the countdown.
        if (Constants.REVIEW_TEST) {
            imageBackMockTest.setVisibility(View.VISIBLE);
            tv_mock_test_time.setVisibility(View.GONE);
            btnfinishTest.setVisibility(View.GONE);
            btn_mock_view_solution.setVisibility(View.VISIBLE);

        } else {
            btnfinishTest.setVisibility(View.VISIBLE);
            btn_mock_view_solution.setVisibility(View.GONE);
            imageBackMockTest.setVisibility(View.INVISIBLE);

            // Duration is stored in minutes as text and must parse as an integer;
            // MyCounter.onFinish reads this field later to work out time taken.
            intMockestDuration = Integer.parseInt(obj.getDuration());

            // Minutes become milliseconds with one-second ticks; for example 90 minutes gives
            // 5,400,000 ms and about 5,400 onTick calls.
            objCounterTimer = new MyCounter(intMockestDuration * 60000, 1000);
            objCounterTimer.start();
        }

    }

    /**
     * This  is initialized set Listeners
     * */
    private void setlistners() {
        list_view_mock_question.setOnItemClickListener(this);
        btnClearSelection.setOnClickListener(this);
        btnNextSelection.setOnClickListener(this);
        btnfinishTest.setOnClickListener(this);
        btn_mock_view_solution.setOnClickListener(this);
        btn_mock_view_solution.setTypeface(Constants.TYPE_FACE);
        btnfinishTest.setTypeface(Constants.TYPE_FACE);
        // Back listeners are attached only in review mode, and onBackPressed is empty, so in live
        // mode the screen is left only through the finish dialog or the timer.
        if (Constants.REVIEW_TEST) {
            imageBackMockTest.setOnClickListener(this);
            relback.setOnClickListener(this);
        }
        undo.setOnClickListener(this);
        redo.setOnClickListener(this);
        clear.setOnClickListener(this);
        drawer_rough_work.setOnDrawerOpenListener(this);
        drawer_rough_work.setOnDrawerCloseListener(this);
        btn_instruction.setOnClickListener(this);
        imginst.setOnClickListener(this);
        btn_show_passage.setOnClickListener(this);
        mock_test_view_sol_btn_previous.setOnClickListener(this);


    }

    /**
     * This  is initialized Mock Question Adapter
     *
     */
    private void disignMockQuestionAdapter(String mock_part_id) {
        // Clears the description view and option table before rebuilding, so nothing from the
        // previous part stays visible; JavaScript is enabled for the description HTML.
        wevView_mock_sec_disc.loadData(null, "text/html", "utf-8");
        tbl_mock_ques_options.removeAllViews();
        wevView_mock_sec_disc.clearCache(true);
        wevView_mock_sec_disc.removeAllViews();
        wevView_mock_sec_disc.removeAllViewsInLayout();
        wevView_mock_sec_disc.loadUrl("");
        wevView_mock_sec_disc.getSettings().setJavaScriptEnabled(true);
        /* getting all section id according to mock part id */
        ArrayList<TblMockPartSection> arrSectionIDList = objDataBase.getSectionIDSByMockPartID(mock_part_id);
        // The passage button stays hidden until a passage-type question is shown.
        btn_show_passage.setVisibility(View.GONE);
        if (arrSectionIDList.size() > 0) {
            if (arrQuestionIDList != null) {
                arrQuestionIDList.clear();
                arrQuestionIDList = null;
            }
            arrQuestionIDList = new ArrayList<QuestionIDsAndColoresAndNumberes>();
            // index counts questions across all sections of the part and header rows don't advance
            // it. For example, section A with 2 questions and B with 1 gives rows [A, 1, 2, B, 3]
            // at positions 0 to 4; odd numbers get "#f6f7f7" and even ones "#ededed".
            for (int i = 0, index = 0; i < arrSectionIDList.size(); i++) {
                String strSectionID = arrSectionIDList.get(i).getStrSection_id();
                /** adding section in arrSectionary */
                ArrayList<String> arrQuestionID = objDataBase.getQuestionIDSBySectionID(strSectionID);
                // A section with no questions gets no header row, so the section popup finds
                // nothing to jump to for it.
                if (arrQuestionID.size() > 0) {
                    QuestionIDsAndColoresAndNumberes obj = new QuestionIDsAndColoresAndNumberes();
                    obj.setStrQuestionColor("#757a7f");
                    obj.setStrSectionID(strSectionID);
                    obj.setStrSectionName(arrSectionIDList.get(i).getStrSection_name());
                    arrQuestionIDList.add(obj);
                    /** Adding questions in arrSectionary */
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
                        objId.setStrSecionIDForQuestion(strSectionID);
                        arrQuestionIDList.add(objId);
                    }

                }
            }
            /**
             * Set Question Color white as default while loading question
             */
            if (arrQuestionIDList.size() > 0) {
                // Row 0 is the header of the first non-empty section, and it starts with
                // "#ffffff".
                arrQuestionIDList.get(0).setStrQuestionColor("#ffffff");
            }
            /**
             * Apply the stored selection colors to the questions
             */
            ArrayList<Tbl_Student_ColorHandling_Mock_options_Selected> arrColors = objDataBase.getMockQuestionSelectedColor(mock_part_id);
            // Stored colors are applied by the list position saved with setIndexSelected. They
            // land on the right rows only while sections and questions come back in the same
            // order, and each saved position must lie within the rebuilt list.
            for (Tbl_Student_ColorHandling_Mock_options_Selected obj : arrColors) {
                arrQuestionIDList.get(obj.getIndexSelected()).setStrQuestionColor(obj.getColorSelected());
            }
            /** remove previous adapter if there */
            questionNumberingAdapter = null;
            questionNumberingAdapter = new MockTestQuestionAdapter(ctx, arrQuestionIDList);
            list_view_mock_question.setAdapter(questionNumberingAdapter);
            /* setting first section discription in webview */
            String strSecDicr = arrSectionIDList.get(0).getStrSection_Description();
            wevView_mock_sec_disc.loadDataWithBaseURL("http://examhub.example/", strSecDicr, "text/html", "utf-8", null);
        } else {
            // With no sections, the previous list and adapter are left in place.
            Toast.makeText(ctx, "No Section this mock test", Toast.LENGTH_SHORT).show();
        }
    }

    private void setQuestionOptionsView(String question_id) {
        // The returned array holds the question text at [0] and a type ID at [1], which is looked
        // up to a type name; a passage type reveals the passage button.
        String[] strQuestionTypeIDS = objDataBase.getMockQuestionsTextAndType(question_id);
        String StrType = objDataBase.getQuestionType(strQuestionTypeIDS[1]);
        if ("Passage".equalsIgnoreCase(StrType)) {
            tv_mock_question_type.setText("Question Type : Passage");
            btn_show_passage.setVisibility(View.VISIBLE);
            web_view_passage.getSettings().setDefaultFontSize(16);
        } else {
            tv_mock_question_type.setText("Question Type : Objective");
            btn_show_passage.setVisibility(View.GONE);
        }
        ArrayList<QuestionOptioncoll> options_list = objDataBase.getMockQuestionsOptionsByQuestionID(question_id);
        if (options_list != null) {
            // Options are ordered by their sequence text, ignoring case, so "a", "B", "c" come out
            // in that order; the comparison is textual, so "10" would come before "2".
            Collections.sort(options_list, new Comparator<QuestionOptioncoll>() {
                @Override
                public int compare(QuestionOptioncoll obj1, QuestionOptioncoll obj2) {
                    return obj1.getOption_sequence().compareToIgnoreCase(obj2.getOption_sequence());
                }

            });
            // Only the WebView from the last row of the previous build is destroyed here.
            if (webViewoption_txt_name != null) {
                webViewoption_txt_name.destroy();
            }
            // Rows are appended to tbl_mock_ques_options, so callers clear the table first;
            // otherwise two questions' options would stack up.
            for (int i = 0; i < options_list.size(); i++) {
                TableRow row = new TableRow(ctx);
                View vi = inflater.inflate(R.layout.adapter_test_options, null);
                TextView options_txt_index = (TextView) vi.findViewById(R.id.adapter_option_txt_index);
                CheckBox option_chck_box = (CheckBox) vi.findViewById(R.id.adapter_option_chkbox);
                webViewoption_txt_name = (WebView) vi.findViewById(R.id.adapter_option_txt_name);
                ImageView option_img = (ImageView) vi.findViewById(R.id.adapter_option_img);

                options_txt_index.setText(options_list.get(i).getOption_sequence());
                options_txt_index.setTypeface(Constants.TYPE_FACE);
                // The saved state is set before the listener is attached, so restoring a checked
                // box does not fire onCheckedChanged and write the choice or its color again.
                option_chck_box.setChecked(options_list.get(i).getIsselected());
                // ctx is this activity, which implements the listener, so the cast holds.
                option_chck_box.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) ctx);
                // The tag carries the option object, so onCheckedChanged knows the option and
                // question IDs without another lookup.
                option_chck_box.setTag(options_list.get(i));

                // Empty option text hides the WebView; otherwise about:blank is loaded first so
                // earlier content is gone before the option HTML loads.
                if (options_list.get(i).getOption_text().equalsIgnoreCase("")) {
                    webViewoption_txt_name.setVisibility(View.GONE);
                } else {
                    webViewoption_txt_name.setVisibility(View.VISIBLE);
                    webViewoption_txt_name.loadUrl("about:blank");
                    webViewoption_txt_name.loadDataWithBaseURL("http://examhub.example/", options_list.get(i)
                            .getOption_text().trim(), "text/html", "utf-8", null);
                    webViewoption_txt_name.clearCache(true);
                    webViewoption_txt_name.clearDisappearingChildren();
                    webViewoption_txt_name.clearAnimation();
                    webViewoption_txt_name.clearFormData();
                    webViewoption_txt_name.clearHistory();
                    webViewoption_txt_name.removeAllViews();
                    webViewoption_txt_name.destroyDrawingCache();
                    webViewoption_txt_name.freeMemory();
                }
                // An image is set only when the option has an image URL; otherwise the ImageView
                // keeps its inflated state.
                if (!options_list.get(i).getOption_image_url().equalsIgnoreCase("")) {
                    setimages(option_img, options_list.get(i).getOption_image_url());
                }
                // Review mode makes every option read-only.
                if (Constants.REVIEW_TEST) {
                    option_chck_box.setEnabled(false);
                    tv_mock_test_time.setVisibility(View.GONE);
                }
                row.addView(vi);
                vi.destroyDrawingCache();
                tbl_mock_ques_options.addView(row);
            }

        }
        // Clearing only empties the list; the option objects stay reachable through the checkbox
        // tags.
        if (options_list != null) {
            options_list.clear();
        }
    }


    /**
     * Position in arrQuestionIDList of the current row, header or question. Grading and color
     * writes use it, so every navigation path grades the current question before changing this
     * value.
     */
    int intListSelectedIndex = 0;
    /**
     * Index into both arrMockPart and the children of lnrlyt_mock_parts, which are added in the
     * same order.
     */
    int intPartSelectedIndex = 0;
    /**
     * Test length in minutes, set only in live mode and read by MyCounter.onFinish.
     */
    int intMockestDuration = 0;

    /**
     * This  Method is for Disign Mock Test Parts
     */
    private void disignMockTestParts() {

        // The first part opens at row 0.
        intListSelectedIndex = 0;
        if (lnrlyt_mock_parts != null) {
            lnrlyt_mock_parts.removeAllViews();
        }
        // Parts of the selected test; one header view is built for each, in list order.
        arrMockPart = objDataBase.getMockPartID(Constants.SELECTED_TEST_ID);
        int size = arrMockPart.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                TextView btnPart = new TextView(ctx);
                btnPart.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdown, 0);
                if (Constants.DEVICE_FIVE_INCH) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 7, 0);
                    btnPart.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 17, 0);
                    btnPart.setLayoutParams(params);
                }

                btnPart.setText(arrMockPart.get(i).getStrSubjecName() + "");
                // The header's tag is its index as text; the click handler parses it back into
                // intPartSelectedIndex.
                btnPart.setTag(i + "");

                btnPart.setTextColor(Constants.MOCK_TEST_PARTS);
                btnPart.setTextSize(19);
                btnPart.setTypeface(Constants.ROBOTO_MEDIUM);

                btnPart.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Grading runs while intPartSelectedIndex still names the part being left,
                        // so the result is saved under that part.
                        correctMockAnsValidation();
                        intListSelectedIndex = 0;
                        btnWhichMockPartSelect.setTextColor(Constants.MOCK_TEST_PARTS);
                        btnWhichMockPartSelect.setTypeface(Constants.ROBOTO_MEDIUM);


                        btnWhichMockPartSelect = (TextView) v;


                        btnWhichMockPartSelect.setTextColor(Constants.HEADER_COLOR);
                        btnWhichMockPartSelect.setTypeface(Constants.ROBOTO_MEDIUM);

                        String strTagPostion = (String) v.getTag();
                        intPartSelectedIndex = Integer.parseInt(strTagPostion);

                        // Loading the new part rebuilds arrQuestionIDList and the adapter, and row
                        // 0 of the new list becomes current.
                        disignMockQuestionAdapter(arrMockPart.get(intPartSelectedIndex).getStrMock_Part_id());
                        // The overlay appears now and is hidden when the popup is dismissed.
                        rel_blur_mock_sol = (RelativeLayout) findViewById(R.id.rel_blur_mock_sol);
                        rel_blur_mock_sol.setVisibility(View.VISIBLE);
                        // The same section list is fetched again, only to supply names for the
                        // popup.
                        final ArrayList<TblMockPartSection> arrSectionIDList = objDataBase.getSectionIDSByMockPartID(arrMockPart.get(intPartSelectedIndex).getStrMock_Part_id());

                        // After a 100 ms delay the header's window position is read and the popup
                        // is opened under it; makePopUp places the popup from the anchor view
                        // itself.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                pos = new int[2];
                                btnWhichMockPartSelect.getLocationInWindow(pos);
                                makePopUp(pos[0], pos[1] + btnWhichMockPartSelect.getWidth() + 6, btnWhichMockPartSelect,
                                        arrSectionIDList);
                            }
                        }, 100);


                    }
                });
                lnrlyt_mock_parts.addView(btnPart);
            }
            // At start the first part header is highlighted and its questions are loaded.
            btnWhichMockPartSelect = (TextView) lnrlyt_mock_parts.getChildAt(0);
            btnWhichMockPartSelect.setTextColor(Constants.HEADER_COLOR);
            btnWhichMockPartSelect.setTypeface(Constants.ROBOTO_MEDIUM);
            disignMockQuestionAdapter(arrMockPart.get(0).getStrMock_Part_id());
        } else {
            // With no parts, no header is chosen and btnWhichMockPartSelect stays unset.
            Toast.makeText(ctx, "No Mock test available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Used by setQuestionOptionsView to inflate one row per option.
     */
    private LayoutInflater inflater = null;

    /**
     * Finds every view this screen uses and creates the drawing panel; it must run before
     * setlistners, setValues and addRoughWork.
     */
    private void initilizedID() {
        /**  Get the layout inflater */
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        /** Mock test Parts */
        lnrlyt_mock_parts = (LinearLayout) findViewById(R.id.lnrlyt_mock_parts);

        /** Mock Questions */
        list_view_mock_question = (ListView) findViewById(R.id.list_view_mock_question);

        /** test name */
        tv_test_name = (TextView) findViewById(R.id.tv_test_name);

        /*
         * Button for clear selection of question
         */
        btnClearSelection = (Button) findViewById(R.id.btn_mock_clear_selection);

        /*
         * button for next selection
         */
        btnNextSelection = (TextView) findViewById(R.id.btn_mock_next_selection);
        /*
         * button for finish mock test
         */
        btnfinishTest = (Button) findViewById(R.id.btn_mock_finish_selection);

        /*
         * button for view solution selection
         */
        btn_mock_view_solution = (TextView) findViewById(R.id.btn_mock_view_solution);


        /*
         * back button
         */
        imageBackMockTest = (ImageView) findViewById(R.id.mock_test_back);
        
        relback = (RelativeLayout) findViewById(R.id.relback);
        /*
         * webview
         */
        wevView_mock_sec_disc = (WebView) findViewById(R.id.wevView_mock_sec_disc);
        // Lets the student zoom the section or question HTML.
        wevView_mock_sec_disc.getSettings().setBuiltInZoomControls(true);

        /*
         * Layout Question and Options
         */
        tbl_mock_ques_options = (TableLayout) findViewById(R.id.tbl_mock_ques_options);
        /*
         * Text View For show Packeage Name
         */
        packageName = (TextView) findViewById(R.id.tv_pck_name);
        packageName.setTypeface(Constants.ROBOTO_MEDIUM);

        /** Text View of view question Type */
        tv_mock_question_type = (TextView) findViewById(R.id.tv_mock_question_type);
        tv_mock_question_type.setTypeface(Constants.ROBOTO_MEDIUM);

        /** Text View of count down time for mock test */
        tv_mock_test_time = (TextView) findViewById(R.id.tv_mock_test_time);

        /*
         *SLIDING DRAWER
         */
        sliding_handle = (Button) findViewById(R.id.handle1);
        drawer_rough_work = (SlidingDrawer) findViewById(R.id.test_slider_rough_work);
        linear_rough_work_page = (LinearLayout) findViewById(R.id.test_rough_work_page);

        /*
         *ROUGH WORK SHEET CLEAR,UNDO & REDO
         */
        undo = (Button) findViewById(R.id.undo);
        redo = (Button) findViewById(R.id.redo);
        clear = (Button) findViewById(R.id.clear);
        // The panel is created here and placed in the drawer by addRoughWork.
        rough_page_view = new DrawingPanel(ctx);

        /** Disign view*/
        btn_instruction = (TextView) findViewById(R.id.btn_instruction);
        imginst = (ImageView) findViewById(R.id.tv_inst);


        btn_show_passage = (Button) findViewById(R.id.test_view_btn_passage);

        web_view_passage = (WebView) findViewById(R.id.test_view_passage_webview);
        web_view_passage.getSettings().setBuiltInZoomControls(true);

        scrollView = (ScrollView) findViewById(R.id.scroll_mock_test_option_row);

        web_view_parent_rel = (RelativeLayout) findViewById(R.id.test_view_rel_web_view);
        rel_header = (RelativeLayout) findViewById(R.id.rel_header);
        mock_test_view_sol_btn_previous = (TextView) findViewById(R.id.mock_test_view_sol_btn_previous);

        mock_test_view_sol_btn_previous.setTypeface(Constants.ROBOTO_MEDIUM);


    }

    /**
     * Shows the passage for the current row, which must be a question. The options scroll view
     * gets a large left margin, 350 or 550, so the passage pane sits beside it.
     */
    private void setQuestionPassage() {
        String passage = Constants.DB_CONNECTOR.getPassageText(arrQuestionIDList.get(intListSelectedIndex)
                .getStrQuestionID());
        web_view_parent_rel.setVisibility(View.VISIBLE);
        web_view_passage = null;
        web_view_passage = (WebView) findViewById(R.id.test_view_passage_webview);
        web_view_passage.removeAllViews();
        web_view_passage.clearCache(true);
        web_view_passage.clearView();
        web_view_passage.clearFormData();
        web_view_passage.clearHistory();
        web_view_passage.destroyDrawingCache();
        web_view_passage.freeMemory();
        // The passage is loaded with loadData and no base URL, unlike the question and option
        // HTML.
        web_view_passage.loadData(passage, "text/html", "utf-8");
        web_view_passage.getSettings().setDefaultFontSize(20);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (Constants.DEVICE_FIVE_INCH) {
            params.setMargins(350, 50, 5, 0);
        } else {
            params.setMargins(550, 50, 10, 0);
        }

        scrollView.setLayoutParams(params);
    }


    /**
     * Hides the passage pane and restores the options scroll view. It also resets the pane's width
     * to 300 or 500, so the next Passage press starts narrow, and sets the passage state back to
     * 0.
     */
    private void setPassagenormal() {
        web_view_parent_rel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(50, 50, 20, 0);
        scrollView.setLayoutParams(params);
        scrollView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params1;
        if (Constants.DEVICE_FIVE_INCH) {
            params1 = new RelativeLayout.LayoutParams(300, RelativeLayout.LayoutParams.MATCH_PARENT);
            params1.setMargins(5, 20, 10, 0);
        } else {
            params1 = new RelativeLayout.LayoutParams(500, RelativeLayout.LayoutParams.MATCH_PARENT);
            params1.setMargins(20, 50, 10, 0);
        }


        web_view_parent_rel.setLayoutParams(params1);
        passage_state_int = 0;
    }


    /**
     * The open section popup; onKey dismisses it on the back key.
     */
    PopupWindow popUp;
    /**
     * Filled with the part header's window position in the delayed runnable.
     */
    int pos[];

    /**
     * Grades the current question before moving, then reads the tapped row's tag as "id,kind". For
     * example, "12,sec" is the header of section 12, and any other kind is treated as a question
     * ID; the description view and option table are cleared first.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
        correctMockAnsValidation();
        intListSelectedIndex = arg2;
        RelativeLayout rel = (RelativeLayout) view.findViewById(R.id.adapter_test_parent);
        String strTAG = (String) rel.getTag();
        // The tag must contain a comma, or parts[1] does not exist.
        String[] parts = strTAG.split(",");
        String strID = parts[0];
        String strwhatSecOrQus = parts[1];
        WebSettings webSettings = wevView_mock_sec_disc.getSettings();
        webSettings.setDefaultFontSize(18);
        wevView_mock_sec_disc.removeAllViews();
        wevView_mock_sec_disc.clearHistory();
        wevView_mock_sec_disc.clearCache(true);
        wevView_mock_sec_disc.loadUrl("about:blank");
        tbl_mock_ques_options.removeAllViews();
        // Header rows show the section description and are painted "#ffffff".
        if (strwhatSecOrQus.equals("sec")) {
            String strSecDicr = objDataBase.getSectionDiscription(strID);
            if (strSecDicr != null) {
                questionNumberingAdapter.setSelectionColor(arg2, "#ffffff");
                wevView_mock_sec_disc.loadDataWithBaseURL("http://examhub.example/", strSecDicr, "text/html", "utf-8", null);
            } else {
                Toast.makeText(ctx, "No Section Discription", Toast.LENGTH_SHORT).show();
            }

        } else {
            /**
             * Getting select question Type and Text
             */
            String[] strQuestionAndTypeID = objDataBase.getMockQuestionsTextAndType(strID);
            // Any passage pane from the previous question is closed before the new question is
            // shown.
            setPassagenormal();
            if (strQuestionAndTypeID != null) {
                wevView_mock_sec_disc.loadUrl("about:blank");
                wevView_mock_sec_disc.loadDataWithBaseURL("http://examhub.example/", strQuestionAndTypeID[0],
                        "text/html", "utf-8", null);
                wevView_mock_sec_disc.removeAllViews();
                wevView_mock_sec_disc.clearCache(true);
                wevView_mock_sec_disc.clearFormData();
                wevView_mock_sec_disc.clearHistory();
                /**
                 * setting  selection color on question
                 */
                questionNumberingAdapter.setQuestionColor(arg2, "#0091ea");
                /**
                 * generate options of the question
                 */

                setQuestionOptionsView(strID);
                // The type label is set again after setQuestionOptionsView, from the same lookup.
                String StrType = objDataBase.getQuestionType(strQuestionAndTypeID[1]);
                if ("Passage".equalsIgnoreCase(StrType)) {
                    tv_mock_question_type.setText("Question Type : Passage");
                } else {
                    tv_mock_question_type.setText("Question Type : Objective");
                }

            } else {
                // No question text was found, so the options area is left empty.
                tbl_mock_ques_options.removeAllViews();
                Toast.makeText(ctx, "Question is not available", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * This  Method  For finish Mock test
     */
    private void finishMockTest() {
        // Asks for confirmation; "No" closes the dialog and changes nothing.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Are you sure you want to finish test?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Grades the current question, then calls onFinish directly to record time taken
                // and open the score board, and cancels the countdown so it does not finish a
                // second time.
                correctMockAnsValidation();
                objCounterTimer.onFinish();
                objCounterTimer.cancel();
            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        alert.show();
    }

    /**
     * This  Method  For Mock test Score Board
     */
    private void showMockTestResult() {
        // Grades the current question again; on the finish-dialog path this is a second write for
        // the same question, and the delete-then-insert in correctMockAnsValidation makes it
        // replace the first. The score board starts with request code 31 and this screen closes.
        correctMockAnsValidation();
        Intent intnt = new Intent(ctx, MockTestScoreBoard.class);
        startActivityForResult(intnt, 31);
        finish();
    }

    /**
     * This  Method For check correct answer
     */
    private void correctMockAnsValidation() {

        // Header rows have no question ID, so standing on a section header writes nothing.
        QuestionIDsAndColoresAndNumberes objCurrntData = arrQuestionIDList.get(intListSelectedIndex);
        String strQuestionID = objCurrntData.getStrQuestionID();
        if (strQuestionID != null) {
            // get all selected ans
            String[] attempted_option_list = objDataBase.getMockTestDataBYQuestionID(strQuestionID);
            // IDs of the options the student chose for this question; an empty array means
            // unanswered.
            int langht = attempted_option_list.length;

            TblMockTestResultDetails objMockTestResultDetail = new TblMockTestResultDetails();
            objMockTestResultDetail.setQuestion_id(strQuestionID);
            objMockTestResultDetail.setMock_Test_id(Constants.SELECTED_TEST_ID);
            objMockTestResultDetail.setStudent_id(Constants.STUDENTID);
            objMockTestResultDetail.setMock_Part_id(arrMockPart.get(intPartSelectedIndex).getStrMock_Part_id());
            objMockTestResultDetail.setSection_id(objCurrntData.getStrSecionIDForQuestion());

            objMockTestResultDetail.setTime_taken("");
            objMockTestResultDetail.setMock_result_details_id("");
            // These defaults describe an unanswered question, and they are still written when
            // nothing is chosen, so every question the student moves off gets a result row.
            objMockTestResultDetail.setIs_Answered("0");
            objMockTestResultDetail.setNegative_Marks("0");
            objMockTestResultDetail.setAnswer_Marks("0");
            objMockTestResultDetail.setIsCorrect("0");

            // Answered questions get the "#02d802" color stored at the current list position.
            // Marks come back as a list whose [0] is full marks and [1] is the negative factor
            // used by calculateNegative.
            if (langht > 0) {

                questionNumberingAdapter.setColorWhenCheakedBoxClick("#02d802");
                // Delete then insert keeps a single color row per question and part.
                objDataBase.deleteMockSelectedColorData(strQuestionID, arrMockPart.get(intPartSelectedIndex)
                        .getStrMock_Part_id());
                /** Change Color And store */
                Tbl_Student_ColorHandling_Mock_options_Selected objColorHandling = new Tbl_Student_ColorHandling_Mock_options_Selected();
                objColorHandling.setColorSelected("#02d802");
                objColorHandling.setMock_Test_id(Constants.SELECTED_TEST_ID);
                objColorHandling.setMock_Part_id(arrMockPart.get(intPartSelectedIndex).getStrMock_Part_id());
                objColorHandling.setQuestion_id(strQuestionID);
                objColorHandling.setStudent_id(Constants.STUDENTID);
                objColorHandling.setQuestion_option_id("");
                objColorHandling.setIndexSelected(intListSelectedIndex);
                objDataBase.insertMockSelectedColor(objColorHandling);


                /* Getting original marks and negative marks  */
                ArrayList<String> arrListMarksNagative = objDataBase.getmarksBySectionIDandPartID(objCurrntData.getStrSecionIDForQuestion(), arrMockPart.get(intPartSelectedIndex).getStrMock_Part_id());
                /* storing original marks */
                objMockTestResultDetail.setActualQuestionMarkes(arrListMarksNagative.get(0));

                /* Getting correct answers */
                String[] strArrCorrectAns = objDataBase.getMockQuestionAnsCount(strQuestionID);
                // Grading is exact: the chosen option IDs, in any order, must be the correct
                // ones, with the same count. A partly right answer counts as wrong and gets the
                // negative marks.
                Arrays.sort(attempted_option_list);
                Arrays.sort(strArrCorrectAns);
                // For example, chosen [o3, o1] and correct [o1, o3] both sort to [o1, o3] and
                // match, earning full marks; chosen [o1] against [o1, o3] differs in length and is
                // marked wrong.
                boolean isCurrectAns = Arrays.deepEquals(attempted_option_list, strArrCorrectAns);
                if (isCurrectAns) {
                    objMockTestResultDetail.setIs_Answered("1");
                    objMockTestResultDetail.setNegative_Marks("0");
                    objMockTestResultDetail.setAnswer_Marks(arrListMarksNagative.get(0));
                    objMockTestResultDetail.setIsCorrect("1");
                } else {
                    /* Calculating Neative Marks */
                    objMockTestResultDetail.setIs_Answered("1");
                    /*  setting calculating Negative */
                    objMockTestResultDetail.setNegative_Marks(calculateNegative(arrListMarksNagative));
                    objMockTestResultDetail.setAnswer_Marks("0");
                    objMockTestResultDetail.setIsCorrect("0");
                }
            }
            // Deleting first makes each save replace the earlier result for this question instead
            // of adding a second row.
            objDataBase.deleteExistQueInMockTstResDetl(strQuestionID);
            objDataBase.insertMockTestQuestionMarks(objMockTestResultDetail);

        }

    }

    /**
     * Negative marks are full marks times the factor, returned as float text; for example "4" and
     * "0.25" give "1.0". Any parse failure or a short list is caught and yields "".
     */
    private String calculateNegative(ArrayList<String> arrListMarksNagative) {
        String result = "";
        try {
            /*  parsing string to float*/
            float marks = Float.parseFloat(arrListMarksNagative.get(0));
            float negative_percent = Float.parseFloat(arrListMarksNagative.get(1));
            float negative_marks = negative_percent * marks;
            /*  conveeting float to string  */
            result = negative_marks + "";
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Only the file name after the last "/" is used, read from PACKAGE_PATH/SELECTED_PACKAGE_ID/;
     * for example "img/q1/opt.png" becomes "opt.png". BitmapFactory.decodeFile returns null for a
     * missing file, which leaves the shown ImageView blank; exceptions are ignored.
     */
    private void setimages(ImageView image, String image_name) {
        try {
            String[] path = image_name.split("/");
            String fileName = path[path.length - 1];
            image.setVisibility(View.VISIBLE);

            Bitmap bitmapImag = BitmapFactory.decodeFile(Constants.PACKAGE_PATH + "/" + Constants.SELECTED_PACKAGE_ID
                    + "/" + fileName);

            image.setImageBitmap(bitmapImag);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            Arrays.fill(path, null);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // Every registered button comes through here, keyed on the view ID.
        switch (v.getId()) {
            // Both back views close the screen; their listeners exist only in review mode.
            case R.id.relback:
                finish();
                break;
            case R.id.mock_test_back:
                finish();
                break;
            // Both instruction views do the same thing: clear the options and show the test
            // description in the main WebView.
            case R.id.btn_instruction:
                tbl_mock_ques_options.removeAllViews();
                wevView_mock_sec_disc.clearCache(true);
                wevView_mock_sec_disc.removeAllViews();
                wevView_mock_sec_disc.removeAllViewsInLayout();
                wevView_mock_sec_disc.loadUrl("");
                wevView_mock_sec_disc.loadData(objDataBase.getMockTestDescriptionbyTestId(Constants.SELECTED_TEST_ID),
                        "text/html", "utf-8");
                break;
            case R.id.tv_inst:
                tbl_mock_ques_options.removeAllViews();
                wevView_mock_sec_disc.clearCache(true);
                wevView_mock_sec_disc.removeAllViews();
                wevView_mock_sec_disc.removeAllViewsInLayout();
                wevView_mock_sec_disc.loadUrl("");
                wevView_mock_sec_disc.loadData(objDataBase.getMockTestDescriptionbyTestId(Constants.SELECTED_TEST_ID),
                        "text/html", "utf-8");
                break;

            case R.id.btn_mock_finish_selection:
                finishMockTest();
                break;
            // Review mode opens the score board without grading, since options can't change.
            case R.id.btn_mock_view_solution:
                Intent intnt = new Intent(ctx, MockTestScoreBoard.class);
                startActivityForResult(intnt, 31);
                finish();
                break;
            // Cycles the passage pane: the first press shows it beside the options, the second
            // widens it to 600 or 1000 and hides the options, and the third restores the normal
            // layout.
            case R.id.test_view_btn_passage:
                if (passage_state_int == 0) {
                    setQuestionPassage();
                    passage_state_int = 1;
                } else if (passage_state_int == 1) {
                    passage_state_int = 1;
                    scrollView.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params;
                    if (Constants.DEVICE_FIVE_INCH) {
                        params = new RelativeLayout.LayoutParams(600, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(10, 20, 10, 0);

                    } else {
                        params = new RelativeLayout.LayoutParams(1000, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(50, 50, 10, 0);

                    }

                    web_view_parent_rel.setLayoutParams(params);
                    passage_state_int = 2;
                } else if (passage_state_int == 2) {
                    setPassagenormal();
                }
                break;
            // Clearing is refused in review mode.
            case R.id.btn_mock_clear_selection:
                if (Constants.REVIEW_TEST) {
                    showDialog("Alert",
                            "Sorry you are working in non editable mode, so clear facility not available");
                } else {
                    Log.e("btn_mock_clear_selection", "List Index " + intListSelectedIndex);
                    // On a header row there is no question ID, so nothing is cleared.
                    String strQuestionID = arrQuestionIDList.get(intListSelectedIndex).getStrQuestionID();
                    if (strQuestionID != null) {

                        // The question is marked "#ff0015" at the current list position, replacing
                        // any earlier color row.
                        objDataBase.deleteMockSelectedColorData(strQuestionID,
                                arrMockPart.get(intPartSelectedIndex).getStrMock_Part_id());
                        Tbl_Student_ColorHandling_Mock_options_Selected objColorHandling = new Tbl_Student_ColorHandling_Mock_options_Selected();
                        objColorHandling.setColorSelected("#ff0015");
                        objColorHandling.setMock_Test_id(Constants.SELECTED_TEST_ID);
                        objColorHandling.setMock_Part_id(arrMockPart.get(intPartSelectedIndex).getStrMock_Part_id());
                        objColorHandling.setQuestion_id(strQuestionID);
                        objColorHandling.setStudent_id(Constants.STUDENTID);
                        objColorHandling.setQuestion_option_id("");
                        objColorHandling.setIndexSelected(intListSelectedIndex);
                        objDataBase.insertMockSelectedColor(objColorHandling);

                        // All chosen options for this question are removed, so a later grading
                        // sees it as unanswered.
                        objDataBase.deleteClearMockOptionsBYquestionId(strQuestionID, Constants.SELECTED_TEST_ID,
                                Constants.STUDENTID);


                        // The table is emptied before the rebuild so rows don't stack; the rebuilt
                        // checkboxes read the now-empty state, and their listeners are attached
                        // after that, so no change callbacks fire.
                        questionNumberingAdapter.setColorWhenCheakedBoxClick("#ff0015");
                        tbl_mock_ques_options.removeAllViews();
                        setQuestionOptionsView(strQuestionID);

                    }
                }
                break;

            // Steps back one row. For example, with rows [H1, Q1, Q2, H2, Q3], going back from Q3
            // reaches header H2 at row 3; that has no question ID and isn't row 0, so it steps
            // once more and shows Q2.
            case R.id.mock_test_view_sol_btn_previous: {
                correctMockAnsValidation();
                setPassagenormal();
                if (intListSelectedIndex > 0) {

                    intListSelectedIndex--;
                }
                wevView_mock_sec_disc.removeAllViews();
                wevView_mock_sec_disc.clearHistory();
                wevView_mock_sec_disc.clearCache(true);
                wevView_mock_sec_disc.loadUrl("");
                tbl_mock_ques_options.removeAllViews();

                // Reaching row 0 this way, including from a part's first question, moves to the
                // previous part, or from the first part wraps to the last. It then selects the
                // last row of the new list.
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
                    intListSelectedIndex = arrQuestionIDList.size() - 1;

                }
                // A question row is highlighted with "#0091ea", scrolled into view, and its text
                // and options are loaded.
                String strQusetionID = arrQuestionIDList.get(intListSelectedIndex).getStrQuestionID();
                if (strQusetionID != null) {
                    questionNumberingAdapter.setQuestionColor(intListSelectedIndex,
                            "#0091ea");
                    list_view_mock_question.setSelection(intListSelectedIndex);
                    /*
                     * Getting select question Type and Text
                     */
                    String[] strQuestionTypeIDS = objDataBase.getMockQuestionsTextAndType(strQusetionID);
                    if (strQuestionTypeIDS != null) {
                        wevView_mock_sec_disc.loadUrl("about:blank");
                        wevView_mock_sec_disc.loadDataWithBaseURL("http://examhub.example/", strQuestionTypeIDS[0],
                                "text/html", "utf-8", null);

                        wevView_mock_sec_disc.removeAllViews();
                        wevView_mock_sec_disc.clearCache(true);
                        wevView_mock_sec_disc.clearFormData();
                        wevView_mock_sec_disc.clearHistory();
                        /*
                         * generate options of the question
                         */
                        setQuestionOptionsView(strQusetionID);
                    }


                } else {

                    // A header row is skipped by stepping back to the question before it; at row 0
                    // the section description is shown instead.
                    if (intListSelectedIndex > 0) {
                        intListSelectedIndex--;
                        String strQusetionID1 = arrQuestionIDList.get(intListSelectedIndex).getStrQuestionID();
                        questionNumberingAdapter.setQuestionColor(intListSelectedIndex,
                                "#0091ea");
                        list_view_mock_question.setSelection(intListSelectedIndex);
                        // get question type and options

                        String[] strQuestionTypeIDS = objDataBase.getMockQuestionsTextAndType(strQusetionID1);
                        if (strQuestionTypeIDS != null) {
                            wevView_mock_sec_disc.loadUrl("about:blank");
                            wevView_mock_sec_disc.loadDataWithBaseURL("http://examhub.example/", strQuestionTypeIDS[0],
                                    "text/html", "utf-8", null);

                            wevView_mock_sec_disc.removeAllViews();
                            wevView_mock_sec_disc.clearCache(true);
                            wevView_mock_sec_disc.clearFormData();
                            wevView_mock_sec_disc.clearHistory();
                            /*
                             * generate options of the question
                             */
                            setQuestionOptionsView(strQusetionID1);

                        }
                    } else {
                        // Row 0 is a header, so the description of its section is shown and the
                        // row painted "#ffffff".
                        questionNumberingAdapter.setSelectionColor(
                                intListSelectedIndex, "#ffffff");
                        list_view_mock_question.setSelection(intListSelectedIndex);
                        String strSectionID = arrQuestionIDList.get(intListSelectedIndex).getStrSectionID();
                        String strSecDicr = objDataBase.getSectionDiscription(strSectionID);
                        wevView_mock_sec_disc.loadDataWithBaseURL("http://examhub.example/", strSecDicr, "text/html", "utf-8", null);

                    }
                }
                break;
            }
            // Grades, then steps forward one row, clearing old content and closing any passage
            // pane first.
            case R.id.btn_mock_next_selection: {
                correctMockAnsValidation();
                intListSelectedIndex++;
                /*
                 * remove all views so we don't see any thing old on question and
                 * option
                 */

                wevView_mock_sec_disc.removeAllViews();
                wevView_mock_sec_disc.clearHistory();
                wevView_mock_sec_disc.clearCache(true);
                wevView_mock_sec_disc.loadUrl("");

                tbl_mock_ques_options.removeAllViews();

                setPassagenormal();

                /*
                 * check if last question then take student to next part of mock
                 * test
                 */
                if (arrQuestionIDList.size() <= intListSelectedIndex) {
                    // Past the last row, the next part opens at row 0, wrapping from the last part
                    // to the first. For example, a part with 5 rows at row 4 goes to 5, which is
                    // not less than 5, so the next part loads; its row 0 is a header, so the
                    // section description is shown.
                    intListSelectedIndex = 0;
                    intPartSelectedIndex++;
                    if (arrMockPart.size() <= intPartSelectedIndex) {
                        intPartSelectedIndex = 0;
                    }
                    btnWhichMockPartSelect.setTextColor(Constants.MOCK_TEST_PARTS);
                    btnWhichMockPartSelect.setTypeface(Constants.ROBOTO_MEDIUM);

                    btnWhichMockPartSelect = (TextView) lnrlyt_mock_parts.getChildAt(intPartSelectedIndex);
                    btnWhichMockPartSelect.setTextColor(Constants.HEADER_COLOR);
                    btnWhichMockPartSelect.setTypeface(Constants.ROBOTO_MEDIUM);
                    disignMockQuestionAdapter(arrMockPart.get(intPartSelectedIndex).getStrMock_Part_id());
                }

                // Question rows are highlighted, scrolled to, and loaded with their text, options
                // and type label.
                String strQusetionID = arrQuestionIDList.get(intListSelectedIndex).getStrQuestionID();
                if (strQusetionID != null) {
                    questionNumberingAdapter.setQuestionColor(intListSelectedIndex,
                            "#0091ea");
                    list_view_mock_question.setSelection(intListSelectedIndex);
                    /*
                     * Getting select question Type and Text
                     */
                    String[] strQuestionTypeIDS = objDataBase.getMockQuestionsTextAndType(strQusetionID);
                    if (strQuestionTypeIDS != null) {
                        wevView_mock_sec_disc.loadUrl("about:blank");
                        wevView_mock_sec_disc.loadDataWithBaseURL("http://examhub.example/", strQuestionTypeIDS[0],
                                "text/html", "utf-8", null);
                        wevView_mock_sec_disc.removeAllViews();
                        wevView_mock_sec_disc.clearCache(true);
                        wevView_mock_sec_disc.clearFormData();
                        wevView_mock_sec_disc.clearHistory();
                        /*
                         * generate options of the question
                         */
                        setQuestionOptionsView(strQusetionID);
                        String StrType = objDataBase.getQuestionType(strQuestionTypeIDS[1]);
                        if ("Passage".equalsIgnoreCase(StrType)) {
                            tv_mock_question_type.setText("Question Type : Passage");
                        } else {
                            tv_mock_question_type.setText("Question Type : Objective");
                        }
                    }
                } else {
                    // Header rows show their section's description instead of a question.
                    questionNumberingAdapter.setSelectionColor(intListSelectedIndex,
                            "#ffffff");
                    list_view_mock_question.setSelection(intListSelectedIndex);
                    String strSectionID = arrQuestionIDList.get(intListSelectedIndex).getStrSectionID();
                    String strSecDicr = objDataBase.getSectionDiscription(strSectionID);
                    wevView_mock_sec_disc.loadDataWithBaseURL("http://examhub.example/", strSecDicr, "text/html", "utf-8", null);

                }
                break;
            }

            // Undo, redo and clear act on the rough work drawing panel.
            case R.id.undo:
                rough_page_view.onClickUndo();
                break;

            case R.id.redo:
                rough_page_view.onClickRedo();
                break;

            case R.id.clear:
                rough_page_view.clearAll();
                break;


            default:
                break;
        }

    }

    /**
     * Only option checkboxes are handled; each checkbox's tag is the option object set in
     * setQuestionOptionsView.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.adapter_option_chkbox) {
            QuestionOptioncoll obj = (QuestionOptioncoll) buttonView.getTag();
            // A checked box stores the choice and marks the question "#02d802". An unchecked box
            // removes only that option and marks the question "#ff0015", even if other options
            // stay checked.
            if (isChecked) {
                objDataBase.insertMockOptionData(obj.getQuestion_option_id(), obj.getQuestion_id(),
                        Constants.SELECTED_TEST_ID, Constants.STUDENTID, "");

                questionNumberingAdapter.setColorWhenCheakedBoxClick("#02d802");
                objDataBase.deleteMockSelectedColorData(obj.getQuestion_id(),
                        arrMockPart.get(intPartSelectedIndex).getStrMock_Part_id());
                /* Change Color And store */
                Tbl_Student_ColorHandling_Mock_options_Selected objColorHandling = new Tbl_Student_ColorHandling_Mock_options_Selected();
                objColorHandling.setColorSelected("#02d802");
                objColorHandling.setMock_Test_id(Constants.SELECTED_TEST_ID);
                objColorHandling.setMock_Part_id(arrMockPart.get(intPartSelectedIndex).getStrMock_Part_id());
                objColorHandling.setQuestion_id(obj.getQuestion_id());
                objColorHandling.setStudent_id(Constants.STUDENTID);
                objColorHandling.setQuestion_option_id(obj.getQuestion_option_id());
                objColorHandling.setIndexSelected(intListSelectedIndex);
                objDataBase.insertMockSelectedColor(objColorHandling);
            } else {
                // Colors are stored at intListSelectedIndex, which is the row whose options are on
                // screen.
                objDataBase.deleteMockOptionsData(obj.getQuestion_option_id(), obj.getQuestion_id(),
                        Constants.SELECTED_TEST_ID, Constants.STUDENTID);

                questionNumberingAdapter.setColorWhenCheakedBoxClick("#ff0015");
                objDataBase.deleteMockSelectedColorData(obj.getQuestion_id(),
                        arrMockPart.get(intPartSelectedIndex).getStrMock_Part_id());
                /* Change Color And store */
                Tbl_Student_ColorHandling_Mock_options_Selected objColorHandling = new Tbl_Student_ColorHandling_Mock_options_Selected();
                objColorHandling.setColorSelected("#ff0015");
                objColorHandling.setMock_Test_id(Constants.SELECTED_TEST_ID);
                objColorHandling.setMock_Part_id(arrMockPart.get(intPartSelectedIndex).getStrMock_Part_id());
                objColorHandling.setQuestion_id(obj.getQuestion_id());
                objColorHandling.setStudent_id(Constants.STUDENTID);
                objColorHandling.setQuestion_option_id(obj.getQuestion_option_id());
                objColorHandling.setIndexSelected(intListSelectedIndex);
                objDataBase.insertMockSelectedColor(objColorHandling);

            }
        }
    }

    /**
     * Countdown that shows the remaining time and, when it finishes, records time taken and opens
     * the results.
     */
    public class MyCounter extends CountDownTimerCustom {

        public MyCounter(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);
        }

        /**
         * Remaining whole seconds from the most recent onTick; 0 until the first tick.
         */
        long seconds;

        @SuppressLint("SimpleDateFormat")
        @Override
        public void onFinish() {
            // Total seconds come from the test length; time taken is total minus remaining, found
            // by parsing both strings as HH:mm:ss. For example, 30 minutes with 600 seconds left
            // gives 00:30:00 minus 00:10:00, which is 1200 s or "00:20:00". If parsing fails, the
            // total duration text is kept.
            long second = intMockestDuration * 60;
            String actualTime = String.format("%02d", second / 3600) + ":"
                    + String.format("%02d", (second % 3600) / 60) + ":"
                    + String.format("%02d", second % 60);

            String remainTime = String.format("%02d", seconds / 3600) + ":"
                    + String.format("%02d", (seconds % 3600) / 60) + ":"
                    + String.format("%02d", seconds % 60);
            // Both strings use the same formatter and time zone, so their difference is the
            // elapsed seconds.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            try {
                Date date1 = format.parse(actualTime);
                Date date2 = format.parse(remainTime);
                long difference = (date1.getTime() - date2.getTime()) / 1000;
                actualTime = String.format("%02d", difference / 3600) + ":"
                        + String.format("%02d", (difference % 3600) / 60) + ":"
                        + String.format("%02d", difference % 60);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Shows the last remaining time on the clock before leaving.
            tv_mock_test_time.setText(String.format("%02d", seconds / 3600) + ":"
                    + String.format("%02d", (seconds % 3600) / 60) + ":"
                    + String.format("%02d", seconds % 60));
            // The score board reads the time taken from this shared constant.
            Constants.TIME_TAKEN_TEST = actualTime;
            showMockTestResult();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Converts milliseconds to whole seconds and shows HH:MM:SS; for example 3725 s
            // displays as "01:02:05".
            seconds = millisUntilFinished / 1000;
            tv_mock_test_time.setText(String.format("%02d", seconds / 3600) + ":"
                    + String.format("%02d", (seconds % 3600) / 60) + ":"
                    + String.format("%02d", seconds % 60));
        }

    }

    /**
     * The back key is ignored on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 31 from the score board is passed up as 21, and this screen closes.
        if (resultCode == 31) {
            setResult(21);
            finish();
        }
    }

    @Override
    public void onDrawerOpened() {
        // Raises the drawing page above its siblings so it takes touches while the drawer is open.
        linear_rough_work_page.bringToFront();
    }

    @Override
    public void onDrawerClosed() {


    }

    /**
     * Builds a popup listing the part's section names; tapping one jumps the question list to that
     * section's header row.
     */
    private void makePopUp(int x, int y, TextView anchorView, ArrayList<TblMockPartSection> arrSectionIDList){

        // Names are taken in query order, one per section, including sections that have no
        // questions.
        int si = arrSectionIDList.size();
        String[] arrSectionNam = new String[si];
        for (int i = 0; i < si; i++) {
            arrSectionNam[i] = arrSectionIDList.get(i).getStrSection_name();
        }
        LayoutInflater inf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate the layout of the popup window
        View layoutView = inf.inflate(R.layout.pops,
                (ViewGroup) findViewById(R.id.popUpId));

        lv_sections = (ListView) layoutView.findViewById(R.id.sections);
        ArrayAdapter<String> adapterRevisionList = new ArrayAdapter<String>(
                ctx, R.layout.adapter_revision_list_item, arrSectionNam);
        lv_sections.setAdapter(adapterRevisionList);
        float d = ctx.getResources().getDisplayMetrics().density;
        Log.e("Mock Test Popups Density : ", String.valueOf(d));

        float normalwidth = 140;
        float normalheight = 250;
        // Size is 140 by 250 density units; at density 2 that is 280 by 500 pixels.
        int popupWidth = (int) (normalwidth * d);
        int popupHeight = (int) (normalheight * d);

        boolean tabletSize = ctx.getResources().getBoolean(R.bool.isTablet);
        // On tablets with density 2 or more the size grows by half, so 280 by 500 becomes 420 by
        // 750.
        if (tabletSize) {
            Log.i("Is Tablet : ", "Yes");
            if (d >= 2) {
                popupWidth = popupWidth + (int) (0.5 * popupWidth);
                popupHeight = popupHeight + (int) (0.5 * popupHeight);
            }
        }
        Log.i("Pouup  Size : ", popupWidth + " " + popupHeight);

        // create the popup window
        popUp = new PopupWindow(layoutView, popupWidth, popupHeight,
                true);
        {
            popUp.setBackgroundDrawable(new BitmapDrawable());
        }
        // The popup is shown as a drop-down and then placed again at an absolute position.
        popUp.showAsDropDown(anchorView);

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location); // The Anchor view
        // location
        int w = anchorView.getWidth();
        int h = anchorView.getHeight();
        Log.i("Location: ", location[0] + "," + location[1]);
        Log.i("Size: ", w + "," + h);
        Log.i("Popup Width: ", popupWidth + "");
        // The popup centers on the anchor's right edge and rises 6 units into it; for example, an
        // anchor at x 100 and width 120 with popup width 280 gives px = 100 + 120 - 140 = 80.
        int px = (location[0] + w - popupWidth / 2);
        int py = (location[1] + h - (int) (6 * d));
        Log.i("Popup loc: ", px + "," + py);
        popUp.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                px, py);


        lv_sections.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int arg2, long arg3) {
                // Finds the first row whose section name matches the tapped text, and only header
                // rows carry a name. It grades the current question, makes that header current,
                // paints it "#ffffff", scrolls to it and closes the popup.
                TextView tvNameRevision = (TextView) view.findViewById(R.id.tvNameRevision);


                for (int i = 0; i < arrQuestionIDList.size(); i++) {

                    String arrSectionName = arrQuestionIDList.get(i).getStrSectionName();
                    if (arrSectionName != null) {
                        if (arrSectionName.equalsIgnoreCase(tvNameRevision.getText().toString())) {
                            correctMockAnsValidation();
                            intListSelectedIndex = i;
                            questionNumberingAdapter.setSelectionColor(i, "#ffffff");
                            list_view_mock_question.setSelection(i);
                            popUp.dismiss();
                            break;
                        }
                    }
                }


            }
        });
        // Dismissal hides the overlay shown when the part header was tapped.
        popUp.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rel_blur_mock_sol.setVisibility(View.GONE);

            }
        });

        // Key events from the popup's content go to onKey so the back key can close it.
        View v = popUp.getContentView();
        v.setOnKeyListener(MockTestActivity.this);

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Toast.makeText(getApplicationContext(), "U pressed Back_key", Toast.LENGTH_SHORT).show();
        // The back key dismisses the popup; returning false leaves the event unconsumed.
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
           popUp .dismiss();

        }
        return false;
    }
}

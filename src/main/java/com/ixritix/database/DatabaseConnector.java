package com.ixritix.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import com.ixritix.adapter.CustomPackage;
import com.ixritix.collection.Complexity;
import com.ixritix.collection.Country;
import com.ixritix.collection.CraditAssignHistory;
import com.ixritix.collection.CreditPrice;
import com.ixritix.collection.CreditPurchaseAssignHistoryObject;
import com.ixritix.collection.CreditPurchaseHistory;
import com.ixritix.collection.ExamPatternColl;
import com.ixritix.collection.Exam_Pattern;
import com.ixritix.collection.Grade;
import com.ixritix.collection.GraphMonthlyFirstColl;
import com.ixritix.collection.GraphMonthlySecondColl;
import com.ixritix.collection.GraphMonthlyThirdColl;
import com.ixritix.collection.GraphSubjectColl;
import com.ixritix.collection.GraphSubjectIDCode;
import com.ixritix.collection.GraphTopicColl;
import com.ixritix.collection.GraphTopicIdName;
import com.ixritix.collection.GraphTopicWiseColl;
import com.ixritix.collection.ICompeteVersionData;
import com.ixritix.collection.Language;
import com.ixritix.collection.MasterVersionControl;
import com.ixritix.collection.MockTestGraph;
import com.ixritix.collection.NotificationRequest;
import com.ixritix.collection.OptionSequence;
import com.ixritix.collection.Package;
import com.ixritix.collection.PackageBySubscriberAndExamPattern;
import com.ixritix.collection.PackageTests;
import com.ixritix.collection.Passage;
import com.ixritix.collection.PatternGrade;
import com.ixritix.collection.Product;
import com.ixritix.collection.ProductCategory;
import com.ixritix.collection.QuestionAnswer;
import com.ixritix.collection.QuestionBank;
import com.ixritix.collection.QuestionImage;
import com.ixritix.collection.QuestionOption;
import com.ixritix.collection.QuestionOptioncoll;
import com.ixritix.collection.QuestionPassage;
import com.ixritix.collection.QuestionType;
import com.ixritix.collection.RewardRedeemHistory;
import com.ixritix.collection.Role;
import com.ixritix.collection.SamplePackage;
import com.ixritix.collection.Student;
import com.ixritix.collection.StudentPackage;
import com.ixritix.collection.StudentParentRequest;
import com.ixritix.collection.StudentQuestionOption;
import com.ixritix.collection.Subject;
import com.ixritix.collection.SubjectGroup;
import com.ixritix.collection.Subscriber;
import com.ixritix.collection.SyncData;
import com.ixritix.collection.TblMockPartSection;
import com.ixritix.collection.TblMockParts;
import com.ixritix.collection.TblMockSectionQuestions;
import com.ixritix.collection.TblMockTest;
import com.ixritix.collection.TblMockTestResult;
import com.ixritix.collection.TblMockTestResultDetails;
import com.ixritix.collection.TblRevisionList;
import com.ixritix.collection.TblRevisionQuestion;
import com.ixritix.collection.Tbl_Mock_part_result;
import com.ixritix.collection.Tbl_Student_ColorHandling_Mock_options_Selected;
import com.ixritix.collection.Test;
import com.ixritix.collection.TestQuestions;
import com.ixritix.collection.TestResult;
import com.ixritix.collection.TestResultDetail;
import com.ixritix.collection.Topic;
import com.ixritix.collection.Year;
import com.ixritix.comman.Constants;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Reads and writes the test tables through one SQLiteDatabase. Most methods also read
 * Constants.ISRETAKETEST, Constants.SELECTED_TEST_ID or Constants.STUDENTID, so results depend on
 * those values at call time. Failures are caught inside each method and become an empty, null,
 * false or -1 result, or a skipped write.
 */
/**
 * This class holds the queries over the app's SQLite tables. Most methods read the current
 * student, test and retake mode from the globals in Constants.
 */
/**
 * Wraps one SQLiteDatabase. The result-score reads take the current student and test from
 * Constants rather than from parameters. Most methods catch their own errors and return null,
 * empty or partial results instead of throwing.
 */
/**
 * Every method works on the single database field. Most catch their own exceptions and return
 * whatever they had built by then, so an empty result can mean either no rows or a failed query.
 */
/**
 * Thin wrapper over one SQLiteDatabase handle for this app's tables; most methods log errors and
 * return a default instead of throwing.
 */
@SuppressLint("SimpleDateFormat")
public class DatabaseConnector {

    /**
     * The file name is joined directly to DB_PATH, which already ends in a slash.
     */
    private static final String DB_NAME = "iCompeteDataBase.sqlite";
    private DataBaseHelper myDbHelper;
    /**
     * The lint suppression covers this literal path. It must name the app's own package so the
     * file lands in that package's private databases directory.
     */
    @SuppressLint("SdCardPath")
    private static final String DB_PATH = "/data/data/com.ixritix.UI.mobile/databases/";
	/**
	 * Starts null and every method uses it, so it must be assigned before any call. Most methods
	 * catch the resulting NullPointerException and return empty or null; getMasterVersion and
	 * updateMasterVersionControlbyDefaultValue let it propagate.
	 */
	/**
	 * Every method queries through this handle. While it is null, each query throws a
	 * NullPointerException, which the method catches and turns into its empty, zero or null
	 * result.
	 */
	/**
	 * Starts null and every method dereferences it, so it must be assigned before any call. Inside
	 * the try blocks a null database only shows up as a logged exception or an empty result.
	 */
	/**
	 * Every method dereferences this without a null check, so it must be set before any call.
	 */
	/**
	 * Starts as null. Methods without a try block, such as CheckStudentValid, getRevisionId and
	 * the count methods, throw while it is still null. The others log the error and return their
	 * default.
	 */
    /**
     * It stays null until openDataBase succeeds, and close() depends on that.
     */
    private SQLiteDatabase database = null;
	/**
	 * Shared field, reassigned by every compileStatement call, so these methods must not run at
	 * the same time on one instance.
	 */
    /**
     * Recompiled on every insert; the field only ever holds the most recent statement.
     */
	// This field is shared by the insert methods and compiled afresh on each call.
	/**
	 * This one statement is shared by all insert methods; each call compiles a new statement and
	 * replaces it.
	 */
	/**
	 * Each insert recompiles and replaces this shared statement, so one instance should not run
	 * inserts from two threads at once.
	 */
	/**
	 * Overwritten by each compileStatement call below, so it carries nothing from one call to the
	 * next.
	 */
	/**
	 * Shared by every insert method. Each method compiles a new statement into it before binding.
	 */
	/**
	 * Shared field that every insert method reassigns.
	 */
    /**
     * A single statement field is shared by the insert methods and reassigned for every row. Only
     * the most recently compiled statement is held.
     */
    private SQLiteStatement statement;

    public Set<String> topic_ids_unique = null;

    String TAG = "Exception in DatabaseConnector class";

	/*** Tbl_Complexity Statement Constants ****/
    /**
     * Each INSERT's column list fixes the positional indexes its insert code binds. Adding or
     * moving a column shifts every index after it.
     */
    private String INSERT_TBL_COMPLEXTY = "INSERT INTO tbl_Complexity(Complexity_id,Complexity_level) VALUES (?,?)";
    private String DELETE_TBL_COMPLEXTY = "DELETE FROM tbl_Complexity WHERE Complexity_id = ?";

    // Messaging Queries
    private String INSERT_TBL_STUDENTPARENTREQUEST = "INSERT INTO tbl_Student_Parent_Request(Message_id , MessageText , DateOfRequest , Student_User_Id , Parent_User_id , IsChecked) VALUES (?,?,?,?,?,?)";
    private String DELETE_TBL_STUDENTPARENTREQUEST = "DELETE FROM tbl_Student_Parent_Request WHERE Message_id = ?";

    // StudentForParent Queries
    private String INSERT_TBL_PARENTSTUDENT = "INSERT INTO tbl_Parent_Student(Student_id , Fname , Lname , Email , Password , Phone , Country , City , Grade_name ,Exam_Pattern_name,Total_credit_points ,Total_reward_points , Parent_id ,isGuest , Age_Group_name , UserID) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private String DELETE_TBL_PARENTSTUDENT = "DELETE FROM tbl_Parent_Student WHERE UserID = ?";

	// sql query for Subject
    // Subject Queries
    private String INSERT_TBL_SUBJECT = "INSERT INTO tbl_Subject(Subject_id,Subject_name,Subject_grp_id,Subject_code,Status) VALUES (?,?,?,?,?)";
    private String DELETE_TBL_SUBJECT = "DELETE FROM tbl_Subject WHERE Subject_id = ?";

	// sql query for Subject Group
    // Subject Group Queries
    private String INSERT_TBL_SUBJECT_GROUP = "INSERT INTO tbl_Subject_Group(Subject_grp_id,Subject_grp_name,Subject_grp_code,Status) VALUES (?,?,?,?)";
    private String DELETE_TBL_SUBJECT_GROUP = "DELETE FROM tbl_Subject_Group WHERE Subject_grp_id = ?";

	/*****************************************************************************************************/
	/*** Tbl_Subscriber Statement Constants ****/
    // Subscriber Queries
    private String INSERT_TBL_SUBSCRIBER = "INSERT INTO tbl_Subscriber(Subscriber_id,User_Fname,User_Lname,Email,Contact_no,Address,Company_name,Password,isActive,Image_url,UserID,Weight,Web_Url,SubscriberStatus) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private String DELETE_TBL_SUBSCRIBER = "DELETE FROM tbl_Subscriber WHERE Subscriber_id = ?";

    //package sync queries
    private String INSERT_TBL_PACKAGESYNCSTATUS = "INSERT INTO tbl_PackageSyncStatus(Exam_Pattern_id ,Grade_id,Year_id, Subscriber_id,Price, Subject_id , SeeAll , LastCallDateTime , PageNumber , TotalRecord, Student_id ,isTopRated,seeAllRecordTotal ) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";

	// sql query for Product Category
    // Product Category Queries
    private String INSERT_TBL_PRODUCT_CATEGORY = "INSERT INTO tbl_Product_category(CategoryID,CategoryName,IsActive) VALUES (?,?,?)";

  /**
   * The seven placeholders are bound in this column order by insertProduct. All seven are bound as
   * strings, Reward_points included.
   */
    // Product Queries
    private String INSERT_TBL_PRODUCT = "INSERT INTO tbl_Products(Product_id,Product_name,Product_code,product_desc,Category_id,imgurl,Reward_points) VALUES (?,?,?,?,?,?,?)";

	// sql query for Topic
    // Topic Queries
    private String INSERT_TBL_TOPIC = "INSERT INTO tbl_Topic(Topic_id,Topic_name,Subject_id,Status) VALUES (?,?,?,?)";
    private String DELETE_TBL_TOPIC = "DELETE FROM tbl_Topic WHERE Topic_id = ?";

	// sql query for Grade
    // Grade Queries
    private String INSERT_TBL_GRADE = "INSERT INTO tbl_Grade(Grade_Id,Grade_Name,Status,OrderNo) VALUES (?,?,?,?)";
    private String DELETE_TBL_GRADE = "DELETE FROM tbl_Grade WHERE Grade_Id = ?";

    // Exam Pattern Queries
    private String INSERT_TBL_EXAM_PATTERN = "INSERT INTO tbl_Exam_Pattern(Exam_Pattern_id,Exam_Pattern_name,Status,Age_group_id,IsGradeDependent,PackageVersion,WebUrl) VALUES (?,?,?,?,?,?,?)";
    private String DELETE_TBL_EXAM_PATTERN = "DELETE FROM tbl_Exam_Pattern WHERE Exam_Pattern_id = ?";

	// sql query for Language
    // Language Queries
    private String INSERT_TBL_LANGUAGE = "INSERT INTO tbl_Language(Language_id,Language,Status) VALUES (?,?,?)";
    private String DELETE_TBL_LANGUAGE = "DELETE FROM tbl_Language WHERE Language_id = ?";

	// sql query for Question Type
    // Question Type Queries
    private String INSERT_TBL_QUESTION_TYPE = "INSERT INTO tbl_Question_type(Question_type_id,Question_type,Status) VALUES (?,?,?)";
    private String DELETE_TBL_QUESTION_TYPE = "DELETE FROM tbl_Question_type WHERE Question_type_id = ?";

	// sql query for Option Sequence
    // Option Sequence Queries
    private String INSERT_TBL_OPTION_SEQUENCE = "INSERT INTO tbl_Option_sequence(Option_seq_id,Option_seq,Status) VALUES (?,?,?)";
    private String DELETE_TBL_OPTION_SEQUENCE = "DELETE FROM  tbl_Option_sequence WHERE Option_seq_id = ?";

    // Student Queries
    private String INSERT_TBL_STUDENT = "INSERT INTO tbl_Student(Student_id,Fname,Lname,Email,Password,Phone,Country,City,Grade_id,Exam_Pattern_id,Total_credit_points,Total_reward_points,Parent_id,isGuest,Age_group_id,Parent_email_id,UserID,Age_Group_name,CountryName,Exam_Pattern_name,Grade_name,Subscriber_id) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    // Package Queries
    private String INSERT_TBL_PACKAGE = "INSERT INTO tbl_Package(Package_id,Package_code,Pack_description,Price,Validity,Status,Approve_date,Subscriber_id,Grade_id,Exam_Pattern_id,Subject_id,isDownloaded,PackageImage,RewardPoints,RatingCount,ReviewsCount,TotalRating,Company_name,SubscriberImage,isCustom,isSample,Sample_package_id,Year_id,CreatedBy,DownloadCount,PackageDetailUrl,test_count,Package_Zip_Url) Values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	// sql query for Package
    private String DELETE_TBL_PACKAGE = "DELETE FROM tbl_Package WHERE Package_id = ?";

	// sql query for Test Questions
    // Test Question Queries
    private String INSERT_TBL_TEST_QUESTION = "INSERT INTO tbl_Test_questions(Test_question_id,Test_id,Question_id,Question_marks,Status) Values(?,?,?,?,?)";
    private String DELETE_TBL_TEST_QUESTION = "DELETE FROM tbl_Test_questions WHERE Test_question_id = ?";

    // Question Queries
    private static String INSERT_TBL_QUESTION_BANK = "INSERT INTO tbl_Question_bank(Question_id,Question_text,Question_type_id,Subject_grp_id,Subject_id,Topic_id,Complexity_id,Grade_id,Exam_Pattern_id,Subscriber_id,Tag,Language_id,Status,Solution) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	// insert query of table tbl_Question_answer 
    private static String INSERT_TBL_QUESTION_ANSWER = "INSERT INTO tbl_Question_answer(Question_ans_id,Question_id,Question_option_id,Status) VALUES (?,?,?,?)";
	// insert query of table tbl_Question_image 
    private static String INSERT_TBL_QUESTION_IMAGE = "INSERT INTO tbl_Question_image(Question_image_id,Question_image_url,Question_id,Status) VALUES (?,?,?,?)";
	// insert query of table tbl_Question_options 
    private static String INSERT_TBL_QUESTION_OPTIONS = "INSERT INTO tbl_Question_options(Question_option_id,Question_id,Option_seq_id,Option_text,Option_image_url,Status) VALUES (?,?,?,?,?,?)";
	// insert query of table tbl_student_test 
    private static String INSERT_TBL_STUDENT_TEST = "INSERT INTO tbl_Student_Test(Student_Test_id,Student_id,Test_id,Attempted_date,isAttempted,Package_id) VALUES (?,?,?,?,?,?)";

	// insert query of table tbl_Question_passage 
    // Question Passage Queries
    private static String INSERT_TBL_QUESTION_PASSAGE = "INSERT INTO tbl_Question_passage(Passage_question_id,Passage_id,Question_id,Status) VALUES (?,?,?,?)";

    // Passage Text Queries
    private static String INSERT_TBL_PASSAGE_TEXT = "INSERT INTO tbl_Passage( Passage_id,Passage_text,Status) VALUES (?,?,?)";

    // Mock Test Queries
    private String INSERT_TBL_MOCK_TEST_SECTION_QUESTION = "INSERT INTO tbl_Mock_Section_questions(Section_Question_id,Section_id,Question_id,Passage_id) Values(?,?,?,?)";
    private String DELETE_TBL_MOCK_TEST_SECTION_QUESTION = "DELETE FROM tbl_Mock_Section_questions WHERE Section_Question_id = ?";
    private String INSERT_TBL_MOCK_TEST_PART = "INSERT INTO tbl_Mock_parts(Mock_Part_id,Mock_Test_id,Subject_id,Part_Description,Total_marks,SNo,Status) Values(?,?,?,?,?,?,?)";
    private String DELETE_TBL_MOCK_TEST_PART = "DELETE FROM  tbl_Mock_parts  WHERE Mock_Part_id =?";
    private String INSERT_TBL_MOCK_PART_SECTION = "INSERT INTO tbl_Mock_Part_section(Section_id,Section_Description,Mock_Part_id,Negative_marking_ind,Negative_mark,Marks_per_ques,No_of_ques,No_of_obj_ques,No_of_psg_ques,SNo,Section_name) Values(?,?,?,?,?,?,?,?,?,?,?)";
    private String DELETE_TBL_MOCK_PART_SECTION = "DELETE FROM tbl_Mock_Part_section WHERE Section_id = ?";
    private String INSERT_TBL_PACKAGE_TEST = "INSERT INTO tbl_Package_tests(Package_test_id,Package_id,Test_id,Status,Test_type) Values(?,?,?,?,?)";
    private String DELETE_TBL_PACKAGE_TEST = "DELETE FROM tbl_Package_tests WHERE Package_test_id = ?";
    private String INSERT_TBL_TEST = "INSERT INTO tbl_Test(Test_id,Test_code,Negative_marking_ind,Negative_mark,Minimum_marks,Maximum_marks,Topic_id,Subject_id,Subscriber_id,Duration,Status,Reward_points,Grade_id,Exam_pattern_id,Avg_complexity,Test_description,TestImage,Total_Questions) Values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	// SQL Statement
    private String DELETE_TBL_TEST = "DELETE FROM tbl_Test WHERE Test_id  = ?";
    private String INSERT_TBL_MOCK_TEST = "INSERT INTO tbl_Mock_test(Mock_Test_id,Mock_code,Mock_Description,Minimum_marks,Maximum_marks,Subscriber_id,Duration,Status,Avg_complexity,Grade_id,Exam_pattern_id,MockImage,TotalQuestion,Year_id) Values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private String DELETE_TBL_MOCK_TEST = "DELETE FROM  tbl_Mock_test WHERE Mock_Test_id= ? ";
    /**
     * Nine placeholders in the column order above. Every insert in this class binds "" to
     * QuestionTimer, Package_id and OptionSequenceName (3, 7, 8), and binds isRetakeTest (9) from
     * Constants.ISRETAKETEST as 1 or 0.
     */
    private static String INSERT_TBL_STUDENT_QUESTION_OPTION_SELECTED = "INSERT INTO tbl_Student_Question_Option_Selected( Question_option_id , Question_id , QuestionTimer , Test_id,Student_id,Student_question_option_id,Package_id,OptionSequenceName ,isRetakeTest) VALUES (?,?,?,?,?,?,?,?,?)";
    /**
     * This matches INSERT_TBL_STUDENT_QUESTION_OPTION_SELECTED column for column, with
     * Mock_Test_id in place of Test_id, so code written for one binds the same indexes for the
     * other.
     */
    private static String INSERT_TBL_STUDENT_MOCK_QUESTION_OPTION_SELECTED = "INSERT INTO tbl_Student_Mock_options_Selected( Question_option_id , Question_id , QuestionTimer , Mock_Test_id,Student_id,Student_question_option_id,Package_id,OptionSequenceName ,isRetakeTest) VALUES (?,?,?,?,?,?,?,?,?)";
    private static String INSERT_TBL__STUDENT_COLOR_HANDLING_MOCK_OPTION = "INSERT INTO tbl_Student_ColorHandling_Mock_options_Selected( Question_option_id , Question_id , Mock_Test_id , Student_id,Package_id,isRetakeTest,Mock_Part_id,Section_id,ColorSelected,IndexSelected) VALUES (?,?,?,?,?,?,?,?,?,?)";
	/** DL code variables start **/
    private static String INSERT_TBL_RESULT_DETAILS = "INSERT INTO tbl_Test_result_details( Question_id,Is_Answered,Negative_Marks,Answer_Marks,Time_taken,IsCorrect,Test_result_details_id,Test_id,Student_id , isRetakeTest ) VALUES (?,?,?,?,?,?,?,?,?,?)";
    private static String INSERT_TBL_Mock_Test_RESULT_DETAILS = "INSERT INTO tbl_Mock_Test_result_details( Question_id,Is_Answered,Negative_Marks,Answer_Marks,Time_taken,IsCorrect,Mock_result_details_id,Mock_Test_id,Student_id,Mock_Part_id,Section_id,isRetakeTest,ActualQuestionMarks) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static String INSERT_TBL_Mock_Test_Part_RESULT = "INSERT INTO tbl_Mock_part_result( Mock_Test_id,Mock_Part_id,Student_id,Part_marks_obtained,Ques_attempted,Ques_skipped,Correct_ques,Wrong_ques,Mock_part_result_id,isRetakeTest) VALUES (?,?,?,?,?,?,?,?,?,?)";
    private static String INSERT_TBL_TEST_RESULTS = "INSERT INTO tbl_Test_Results( Test_result_id , Test_id , Student_id , Marks_obtained,Time_taken,Ques_attempted,Not_attempted,Reward_Points_gained,SubmittedTestDate,isSync,Ques_Corrected,Ques_Wrong,Percentile,ToppersScore,TotalMarks,TestCode , isRetakeTest) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * This matches INSERT_TBL_TEST_RESULTS up to TestCode but has no isRetakeTest column, so it
     * takes sixteen parameters, not seventeen.
     */
    private static String INSERT_TBL_MOCK_TEST_RESULTS = "INSERT INTO tbl_Mock_Test_Results( Mock_result_id , Mock_Test_id , Student_id , Marks_obtained,Time_taken,Ques_attempted,Not_attempted,Reward_Points_gained,SubmittedTestDate,isSync,Ques_Corrected,Ques_Wrong,Percentile,ToppersScore,TotalMarks,TestCode ) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private String INSERT_TBL_PATTERNGRADE = "INSERT INTO tbl_Pattern_Grade( Pattern_Grade_id , Exam_Pattern_id , Grade_id ,Subject_grp_id ) VALUES (?,?,?,?)";
    private String DELETE_TBL_PATTERNGRADE = "DELETE FROM tbl_Pattern_Grade WHERE Pattern_Grade_id = ?";
    private String INSERT_TBL_ROLE = "INSERT INTO tbl_RoleType( Role_id , RoleTypeCode , Type , TypeDesc , Status  ) VALUES (?,?,?,?,?)";
    private String DELETE_TBL_ROLE = "DELETE FROM tbl_RoleType WHERE Role_id = ?";
	// insert query of table tbl_student_packages 
    private String INSERT_TBL_STUDENT_PACKAGE = "INSERT INTO tbl_Student_packages( Student_package_id , Student_id , Package_id , Download_date , Reward_points, isSync ,isViewed,isSuccess ) VALUES (?,?,?,?,?,?,?,?)";
	/**
	 * Bind indexes in the insert methods follow the column order written in each statement, not
	 * the table layout. The assign statement, for example, starts with Assign_date.
	 */
    private String INSERT_TBL_CREDIT_PURCHASE_HISTORY = "INSERT INTO tbl_Credit_purchase_history( Credit_Purchase_id , User_id , Points_purchased , Points_value, Purchase_date , Balance) VALUES (?,?,?,?,?,?)";
    private String INSERT_TBL_CREDIT_ASSIGN_HISTORY = "INSERT INTO tbl_Credit_assign_history( Assign_date , Assign_id , Balance , Parent_User_id, Points_assigned , Student_User_id) VALUES (?,?,?,?,?,?)";
    private String INSERT_TBL_REWARD_REDEEM_HISTORY = "INSERT INTO tbl_Redeem_request( Request_id , Order_no , Student_User_id , Product_id , Quantity , Request_date , Reward_points, Order_status , User_name , Product_code , Category_name) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    private String INSERT_TBL_CREDIT_PRICE = "INSERT INTO tbl_Credit_Price( Credit_points , Status , Price_value , Credit_id) VALUES (?,?,?,?)";
    private String DELETE_TBL_CREDIT_PRICE = "DELETE FROM  tbl_Credit_Price WHERE   Credit_id = ?";
	// year table query
    private String INSERT_TBL_YEAR = "INSERT INTO tbl_Year( Year , Year_id,IsCurrent) VALUES (?,?,?)";
    private String DELETE_TBL_YEAR = "DELETE FROM tbl_Year WHERE Year_id = ?";
	// country table query
    private String INSERT_TBL_COUNTRY = "INSERT INTO tbl_Country( Country_id , Country_name , CountryCode , Description , Status , IsdCode ) VALUES (?,?,?,?,?,?)";
    private String DELETE_TBL_COUNTRY = "DELETE FROM tbl_Country WHERE Country_id = ?";
	// sql query for Cart
    private String INSERT_TBL_CART = "INSERT INTO tbl_Cart( Student_User_id , product_id , request_date , reward_points , order_status , Quantity , Product_name , Total_RedeemCost , imgUrl , Category_id , CategorY_name , UserSelectedQuantity ) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    private String INSERT_TBL_REVISIONLIST = "INSERT INTO tbl_RevisionList(RevisionListID,RevisionListName,Sequence,CreatedDateTime,Student_id) VALUES (?,?,?,?,?)";
    private String INSERT_TBL_RVISION_QUESTION = "INSERT INTO tbl_RevisionQuestion(RevisionQuestionID,Question_id,Sequence,CreatedDateTime,RevisionListID,Package_id,NoteOnQuestion) VALUES (?,?,?,?,?,?,?)";

    /**
     * There is no matching delete here, so inserting the same SubscriberUserID and Exam_Pattern_id
     * twice depends on the table's own constraints.
     */
    private String INSERT_TBL_SUBSCRIBER_AND_EXAMPATTERN = "INSERT INTO tbl_SubscriberAndExamPattern(SubscriberUserID,Exam_Pattern_id,ApprovedCount,PublishedCount) VALUES (?,?,?,?)";
    private String INSERT_TBL_DATE_OF_CALLING = "INSERT INTO tbl_DateOfCalling(EventName,DateOfCalling) VALUES (?,?)";

    public DatabaseConnector(Context mContext) {
        // Database initialisations
        myDbHelper = new DataBaseHelper(mContext, DB_PATH, DB_NAME);

        try {
            // createDataBase must run before open(), because open() works on the file at DB_PATH +
            // DB_NAME.
            myDbHelper.createDataBase();
            open();
        } catch (IOException ioe) {
            // The IOException becomes an Error, which is unchecked, so constructing this class
            // needs no try block. The app stops here unless something catches Error.
            throw new Error("Unable to create database");
        }
    }

    public void open() throws SQLException {
        try {
            openDataBase();
        } catch (SQLException sqle) {
            // The same SQLException is rethrown unchanged. openDataBase catches everything itself,
            // so this path is reached only if that changes.
            throw sqle;
        }
    }

    public void close() {
        // The null check covers the case where openDataBase failed or never ran.
        if (database != null) database.close();
    }

    public void openDataBase() throws SQLException {
        try {
            String myPath = DB_PATH + DB_NAME;
            // CREATE_IF_NECESSARY makes an empty file if none exists at this path.
            // NO_LOCALIZED_COLLATORS opens it without setting up locale-based collation.
            database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);

        } catch (Exception Ee) {
            // Any failure is only printed. database keeps its previous value, which is null if it
            // was never opened, and callers of open() see no exception from here.
            Ee.printStackTrace();
        }
    }

    public void insertExamPattern(ArrayList<Exam_Pattern> arrlstExamPattern) {
        // The transaction opens before the null check, so even a null list gets one. That is why
        // endTransaction stays outside the if: it must run on every path.
        database.beginTransaction();
        if (arrlstExamPattern != null) {
            for (Exam_Pattern objExamPattern : arrlstExamPattern) {
                try {
                    // Deleting by id before inserting makes a pattern received again replace its
                    // earlier row, not add another one. A fresh statement is compiled for each row
                    // and overwrites the shared field.
                    statement = database.compileStatement(DELETE_TBL_EXAM_PATTERN);
                    // With a null id the delete is skipped, so nothing is removed and the insert
                    // below still runs.
                    if (objExamPattern.getExam_Pattern_id() != null) {
                        statement.bindString(1, objExamPattern.getExam_Pattern_id());
                        statement.executeUpdateDelete();
                    }
                    statement = database.compileStatement(INSERT_TBL_EXAM_PATTERN);
                    // A null field leaves its slot unbound, and SQLite treats an unbound parameter
                    // as NULL. A pattern with a null id is therefore inserted with a NULL
                    // Exam_Pattern_id.
                    if (objExamPattern.getExam_Pattern_id() != null) {
                        statement.bindString(1, objExamPattern.getExam_Pattern_id());
                    }

                    if (objExamPattern.getExam_Pattern_name() != null) {
                        statement.bindString(2, objExamPattern.getExam_Pattern_name());
                    }

                    // The bind indexes follow the column order of INSERT_TBL_EXAM_PATTERN.
                    // getIsActive fills Status (3) and getVersion fills PackageVersion (6), so
                    // renaming or reordering columns means changing these indexes too.
                    if (objExamPattern.getIsActive() != null) {
                        statement.bindString(3, objExamPattern.getIsActive());
                    }


                    if (objExamPattern.getAge_group_id() != null) {
                        statement.bindString(4, objExamPattern.getAge_group_id());
                    }

                    if (objExamPattern.getIsGradeDependent() != null) {
                        statement.bindString(5, objExamPattern.getIsGradeDependent());
                    }

                    if (objExamPattern.getVersion() != null) {
                        statement.bindString(6, objExamPattern.getVersion());
                    }


                    if (objExamPattern.getWebUrl() != null) {
                        statement.bindString(7, objExamPattern.getWebUrl());
                    }


                    statement.executeInsert();
                } catch (Exception e) {
                    // Catching per row keeps one bad pattern from stopping the rest of the batch.
                    // If the delete for a row ran but its insert then threw, that id has no row
                    // once the transaction commits.
                    e.printStackTrace();
                }
            }
            // Success is marked only for a non-null list. Rows whose statements threw were already
            // skipped by the catch, so every row that did insert is committed together.
            database.setTransactionSuccessful();
        }
        // With a null list nothing was marked successful, so this ends an empty transaction and
        // writes nothing.
        database.endTransaction();
    }


    /**
     * The check is true only for an exact, case-sensitive match with one of the eight ids below. A
     * null argument returns false, since the list holds no null.
     */
    private boolean checkForUsaExamPattersn(String exampattern) {
        ArrayList<String> usaExamList = new ArrayList<String>();
        usaExamList.add("f7df424a-f713-45ff-809d-fc8f4a79c456");
        usaExamList.add("170cbca8-98a0-4f63-b2b9-13d6cbb9aa18");
        usaExamList.add("0b49337c-8c91-4d86-8ace-e4d36c59e3dd");
        usaExamList.add("d02e8c1b-6f22-451a-864f-8725a0eaef44");
        usaExamList.add("3a58ee18-fc84-4c9c-aa03-d58c48962195");
        usaExamList.add("78a1653b-1280-4193-9ae5-6013b24442bb");
        usaExamList.add("1b7dc470-d6de-4f2e-af4e-4505e775e371");
        usaExamList.add("8fe0d877-fba5-4c1e-bce7-b3e27de96e3d");
        // The list is rebuilt on every call, so adding an id here affects the next call and
        // nothing else.
        return usaExamList.contains(exampattern);
    }

























			
	



	public void insertCart(Product objProduct) {
		try {
			statement = database.compileStatement(INSERT_TBL_CART);
			statement.bindString(1, Constants.USERID);
			statement.bindString(2, objProduct.getProductId());
			statement.bindString(3, "");
			statement.bindString(4, objProduct.getRewardPoints());
			statement.bindString(5, objProduct.getIsActive());
			statement.bindString(6, objProduct.getQuantity());
			statement.bindString(7, objProduct.getProductName());
			statement.bindString(8, "");

			statement.bindString(9, objProduct.getImageUrl());
			statement.bindString(10, objProduct.getCategoryId());
			statement.bindString(11, objProduct.getCategoryName());
			statement.bindString(12, "");

			statement.executeInsert();
		} catch (Exception e) {
			e.printStackTrace();

			}

		
	}

	public void insertGrade(ArrayList<Grade> arrlstGrade) {
		
		database.beginTransaction();
		if (arrlstGrade != null) {
			for (Grade objGrade : arrlstGrade) {
				try {

					statement = database.compileStatement(DELETE_TBL_GRADE);
					statement.bindString(1, objGrade.getGrade_Id());
					statement.executeUpdateDelete();

					statement = database.compileStatement(INSERT_TBL_GRADE);
					statement.bindString(1, objGrade.getGrade_Id());
					statement.bindString(2, objGrade.getGrade_Name());
					statement.bindLong(3, objGrade.getStatus());
					statement.bindLong(4, objGrade.getOrderNo());
					statement.executeInsert();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			database.setTransactionSuccessful();
		}
		database.endTransaction();
}
	
	public void insertLanguage(ArrayList<Language> arrlstLanguage) {
		
		database.beginTransaction();
		if (arrlstLanguage != null) {
			for (Language objLanguage : arrlstLanguage) {
				try {
					statement = database.compileStatement(DELETE_TBL_LANGUAGE);
					statement.bindString(1, objLanguage.getLanguageId());
					statement.executeUpdateDelete();

					statement = database.compileStatement(INSERT_TBL_LANGUAGE);
					statement.bindString(1, objLanguage.getLanguageId());
					statement.bindString(2, objLanguage.getLanguageName());
					statement.bindString(3, objLanguage.getIsActive());
					statement.executeInsert();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			database.setTransactionSuccessful();
		}
		database.endTransaction();
}

	public void insertOptionSequence(
			ArrayList<OptionSequence> arrlstOptionSequence) {
		
		if (arrlstOptionSequence != null) {
			for (OptionSequence objOptionSequence : arrlstOptionSequence) {
				try {

					statement = database
							.compileStatement(DELETE_TBL_OPTION_SEQUENCE);
					statement.bindString(1,
							objOptionSequence.getOptionSequenceId());
					statement.executeUpdateDelete();

					statement = database
							.compileStatement(INSERT_TBL_OPTION_SEQUENCE);
					statement.bindString(1,
							objOptionSequence.getOptionSequenceId());
					statement.bindString(2, objOptionSequence.getOptionSequence());
					statement.bindString(3, objOptionSequence.getIsActive());
					statement.executeInsert();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


	public void insertSubject(ArrayList<Subject> arrlstSubject) {
		
		if (arrlstSubject != null) {
			for (Subject objSubject : arrlstSubject) {
				try {

					statement = database.compileStatement(DELETE_TBL_SUBJECT);
					statement.bindString(1, objSubject.getSubjectId());
					statement.executeUpdateDelete();

					statement = database.compileStatement(INSERT_TBL_SUBJECT);
					statement.bindString(1, objSubject.getSubjectId());
					statement.bindString(2, objSubject.getSubjectName());
					statement.bindString(3, objSubject.getSubjectGroupId());
					statement.bindString(4, objSubject.getSubjectCode());
					statement.bindString(5, objSubject.getIsActive());
					statement.executeInsert();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void insertQuestionType(
			ArrayList<QuestionType> arrlstQuestionType) {
		
		if (arrlstQuestionType != null) {
			for (QuestionType objQuestionType : arrlstQuestionType) {
				try {

					statement = database
							.compileStatement(DELETE_TBL_QUESTION_TYPE);
					statement.bindString(1,
							objQuestionType.getQuestionTypeId());
					statement.executeUpdateDelete();

					statement = database
							.compileStatement(INSERT_TBL_QUESTION_TYPE);
					statement.bindString(1,
							objQuestionType.getQuestionTypeId());
					statement.bindString(2,
							objQuestionType.getQuestionTypeName());
					statement.bindString(3, objQuestionType.getIsActive());
					statement.executeInsert();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	
	public void insertSubjectGroup(
			ArrayList<SubjectGroup> arrlstSubjectGroup) {
		if (arrlstSubjectGroup != null) {
			for (SubjectGroup objSubjectGroup : arrlstSubjectGroup) {
				try {

					statement = database
							.compileStatement(DELETE_TBL_SUBJECT_GROUP);
					statement.bindString(1,
							objSubjectGroup.getSubjectGroupId());
					statement.executeUpdateDelete();

					statement = database
							.compileStatement(INSERT_TBL_SUBJECT_GROUP);
					statement.bindString(1,
							objSubjectGroup.getSubjectGroupId());
					statement.bindString(2,
							objSubjectGroup.getSubjectGroupName());
					statement.bindString(3,
							objSubjectGroup.getSubjectGroupCode());
					statement.bindString(4, objSubjectGroup.getIsActive());
					statement.executeInsert();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void insertProductCategory(ProductCategory objProductCategory) {
		try {
			statement = database
					.compileStatement(INSERT_TBL_PRODUCT_CATEGORY);
			statement.bindString(1, objProductCategory.getCategoryId());
			statement.bindString(2, objProductCategory.getCategoryName());
			statement.bindString(3, objProductCategory.getIsActive());
			statement.executeInsert();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void insertTopic( ArrayList<Topic> arrlstTopic) {
		try {

			if (arrlstTopic != null) {
				for (Topic objTopic : arrlstTopic) {

					statement = database.compileStatement(DELETE_TBL_TOPIC);
					statement.bindString(1, objTopic.getTopicId());
					statement.executeUpdateDelete();

					statement = database.compileStatement(INSERT_TBL_TOPIC);
					statement.bindString(1, objTopic.getTopicId());
					statement.bindString(2, objTopic.getTopicName());
					statement.bindString(3, objTopic.getSubjectId());
					statement.bindString(4, objTopic.getIsActive());
					statement.executeInsert();
					}

				}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void insertUserRegistration(ArrayList<Student> arrlst_stud) {
		try {

			for (int i = 0; i < arrlst_stud.size(); i++) {

				Student objStudent = arrlst_stud.get(i);

				// replace any existing row for this student
				deleteStudentRecord(objStudent.getStudentId());

				statement = database.compileStatement(INSERT_TBL_STUDENT);

				statement.bindString(1, objStudent.getStudentId());
				statement.bindString(2, objStudent.getFname());
				statement.bindString(3, objStudent.getLname());
				statement.bindString(4, objStudent.getEmail());
				statement.bindString(5, objStudent.getPassword());
				statement.bindString(6, objStudent.getPhone());
				statement.bindString(7, objStudent.getCountry());
				statement.bindString(8, objStudent.getCity());
				
				statement.bindString(9, objStudent.getGradeId());
				statement.bindString(10, objStudent.getExamPatternId());
				statement.bindString(11, objStudent.getTotalCreditPoints());

				statement.bindString(12, objStudent.getTotalRewardPoints());
				statement.bindString(13, objStudent.getParentId());
				statement.bindString(14, objStudent.getIsGuest());
				statement.bindString(15, objStudent.getAgeGroupId());

				statement.bindString(16, objStudent.getParentEmailId());

				statement.bindString(17, objStudent.getUserId());

				statement.bindString(18, objStudent.getAgeGroupName());
				statement.bindString(19, objStudent.getCountryName());

				statement.bindString(20, objStudent.getExamPatternName());
				statement.bindString(21, objStudent.getGradeName());
				statement.bindString(22,objStudent.getSubsCriberUserId());
				statement.executeInsert();
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	public void insertPackage(ArrayList<com.ixritix.collection.Package> arrlstPackage, int isDownloaded) {
		
		try {
			if (arrlstPackage != null) {
				for (com.ixritix.collection.Package objPackage : arrlstPackage) {

				try {
					statement = database.compileStatement(DELETE_TBL_PACKAGE);
					statement.bindString(1, objPackage.getPackageId());
					statement.executeUpdateDelete();

					statement = database
							.compileStatement(INSERT_TBL_PACKAGE);
					statement.bindString(1, objPackage.getPackageId());
					statement.bindString(2,
							objPackage.getPackageCode());
					statement.bindString(3,
							objPackage.getPackDescription());
					statement.bindString(4, objPackage.getPrice());
					statement.bindString(5,
							objPackage.getValid_till());
					statement.bindString(6, objPackage.getStatus());
					statement.bindString(7,
							objPackage.getApproveDate());
					statement.bindString(8,
							objPackage.getSubscriberId());
					statement.bindString(9, objPackage.getGradeId());
					statement.bindString(10,
							objPackage.getExamPatternId());
					statement.bindString(11,
							objPackage.getSubjectId());
					statement.bindLong(12, isDownloaded);

					statement.bindString(13,
							objPackage.getPackageImage());
					statement.bindString(14,
							objPackage.getRewardPoints());
					statement.bindString(15,
							objPackage.getRating());
					statement.bindString(16,
							objPackage.getReviews());
					statement.bindString(17,
							objPackage.getTotalRating());
					statement.bindString(18,
							objPackage.getCompanyName());
					statement.bindString(19,
							objPackage.getUserImageURl());
					statement.bindString(20,
							objPackage.getIsCustom());
					statement.bindString(21,
							objPackage.getIsSample());
					statement.bindString(22,
							objPackage.getSamplePackageId());
					statement.bindString(23,
							objPackage.getYearId());
					statement.bindString(24,
							objPackage.getCreatedBy());
					statement.bindString(25,
							objPackage.getPackageDetailUrl());
					statement.bindString(25,
							objPackage.getTotalDownload());
					statement.bindString(26, objPackage.getPackageDetailUrl());
					statement.bindString(27,
							objPackage.getTestCount());
					statement.bindString(28,
							objPackage.getPackage_Zip_Url());
					statement.executeInsert();

				} catch (Exception e) {
					e.printStackTrace();
					
					Log.e("Exception in inesert package ", "dev: "+e);
				}
			}
		
		}
		} catch (Exception e) {
		
			e.printStackTrace();
		}
	}
	
	
	
	public void insertTestQuestions(  ArrayList<TestQuestions> arrlstTestQuestions) {
		try {
			if (arrlstTestQuestions != null) {
			database.beginTransaction();
				}
			for (TestQuestions objTestQuestions : arrlstTestQuestions) {

		
				try {
					
					statement = database
							.compileStatement(DELETE_TBL_TEST_QUESTION);
					statement.bindString(1,
							objTestQuestions.getTestQuestionId());
					statement.executeUpdateDelete();
					
					
					statement = database
							.compileStatement(INSERT_TBL_TEST_QUESTION);
					statement.bindString(1,
							objTestQuestions.getTestQuestionId());
					statement.bindString(2, objTestQuestions.getTestId());
					statement.bindString(3, objTestQuestions.getQuestionId());
					statement.bindString(4, objTestQuestions.getQuestionMarks());
					statement.bindString(5, objTestQuestions.getIsActive());
					statement.executeInsert();
				} catch (Exception e) {
				
					e.printStackTrace();
					
					Log.e("\n insertTestQuestions",""+e);
				}
			}
			database.setTransactionSuccessful();
			database.endTransaction();
		
		} catch (Exception e) {
		
			e.printStackTrace();
			Log.e("Exception in insert test questions line no 686", ""+e);
		}
	}
	
	public void insertMockSectionQuestions(  ArrayList<TblMockSectionQuestions> arrlstmockTestQuestions) {
				if (arrlstmockTestQuestions != null) {
					database.beginTransaction();
						}
					for (TblMockSectionQuestions objTestQuestions : arrlstmockTestQuestions) {
				
						try {
							if(objTestQuestions.getSection_Question_id()!=null)
							{
							statement = database
									.compileStatement(DELETE_TBL_MOCK_TEST_SECTION_QUESTION);
							statement.bindString(1,
									objTestQuestions.getSection_Question_id());
							statement.executeUpdateDelete();
							}
							
							statement = database
									.compileStatement(INSERT_TBL_MOCK_TEST_SECTION_QUESTION);
							statement.bindString(1,
									objTestQuestions.getSection_Question_id());
							statement.bindString(2, objTestQuestions.getSection_id());
							statement.bindString(3, objTestQuestions.getQuestion_id());
							statement.bindString(4, objTestQuestions.getPassage_id());
			
							statement.executeInsert();
						} catch (Exception e) {
						
							e.printStackTrace();
						}
					}
					database.setTransactionSuccessful();
					database.endTransaction();
				}
	public void insertMockParts(  ArrayList<TblMockParts> arrlstmockPart) {
				if (arrlstmockPart != null) {
					database.beginTransaction();
						}
					for (TblMockParts objTestQuestions : arrlstmockPart) {
					
						try {
							
							if(objTestQuestions.getStrMock_Part_id()!=null )
							{
							statement = database
									.compileStatement(DELETE_TBL_MOCK_TEST_PART);
							statement.bindString(1,	objTestQuestions.getStrMock_Part_id());
							statement.executeUpdateDelete();
							}
							
							statement = database
									.compileStatement(INSERT_TBL_MOCK_TEST_PART);
							statement.bindString(1,	objTestQuestions.getStrMock_Part_id());
							statement.bindString(2, objTestQuestions.getStrMock_Test_id());
							statement.bindString(3, objTestQuestions.getStrSubject_id());
							statement.bindString(4, objTestQuestions.getStrPart_Description());
							statement.bindString(5, objTestQuestions.getStrTotal_marks());
							statement.bindString(6, objTestQuestions.getStrSNo());
							statement.bindString(7, "");
					
							statement.executeInsert();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					database.setTransactionSuccessful();
					database.endTransaction();
				}
	public void insertMockPartSection(  ArrayList<TblMockPartSection> arrlstmockTestSection) {
				if (arrlstmockTestSection != null) {
					database.beginTransaction();
						}
					for (TblMockPartSection objTestQuestions : arrlstmockTestSection) {
					
						try {
							if(objTestQuestions.getStrSection_id()!=null)
							{
							statement = database
									.compileStatement(DELETE_TBL_MOCK_PART_SECTION);
							statement.bindString(1,
									objTestQuestions.getStrSection_id());
							statement.executeUpdateDelete();
							}
							statement = database
									.compileStatement(INSERT_TBL_MOCK_PART_SECTION);
							statement.bindString(1,	objTestQuestions.getStrSection_id());
							statement.bindString(2, objTestQuestions.getStrSection_Description());
							statement.bindString(3, objTestQuestions.getStrMock_Part_id());
							statement.bindString(4, objTestQuestions.getStrNegative_marking_ind());
							statement.bindString(5, objTestQuestions.getStrNegative_mark());
							statement.bindString(6, objTestQuestions.getStrMarks_per_ques());
							statement.bindString(7, objTestQuestions.getStrNo_of_ques());
							statement.bindString(8, objTestQuestions.getStrNo_of_obj_ques());
							statement.bindString(9, objTestQuestions.getStrNo_of_psg_ques());
							statement.bindString(10, objTestQuestions.getStrSNo());
							statement.bindString(11, objTestQuestions.getStrSection_name());
							statement.executeInsert();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					database.setTransactionSuccessful();
					database.endTransaction();
				}
	
	
	
	public void insertPackageTest(
			ArrayList<PackageTests> arrlstPackageTests) {
		
		try {
		if (arrlstPackageTests != null) {
			for (PackageTests objPackageTests : arrlstPackageTests) {

				try {
										
					statement = database
							.compileStatement(DELETE_TBL_PACKAGE_TEST);
					statement.bindString(1,
							objPackageTests.getPackage_test_id());
					statement.executeUpdateDelete();

					statement = database
							.compileStatement(INSERT_TBL_PACKAGE_TEST);
					statement.bindString(1,
							objPackageTests.getPackage_test_id());
					statement.bindString(2,
							objPackageTests.getPackage_id());
					statement.bindString(3,
							objPackageTests.getTest_id());
					statement.bindString(4, objPackageTests.getIsActive());
					statement.bindString(5, objPackageTests.getTestType());
					statement.executeInsert();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}




	
	
	

	public void insertTest(ArrayList<Test> arrlstTest){
		if(arrlstTest!=null){
			for (Test objTest : arrlstTest) {
				// Each item has its own try, so one failing item, such as a null field that
				// bindString rejects, is logged and the loop goes on to the next.
				try {
					//Delete Entry
					statement = database.compileStatement(DELETE_TBL_TEST);


					statement.bindString(1, objTest.getTestId());

					statement.executeUpdateDelete();

					statement = database.compileStatement(INSERT_TBL_TEST);


					statement.bindString(1, objTest.getTestId());
					statement.bindString(2, objTest.getTestCode());
					statement.bindString(3, objTest.getNegativeMarkingInd());
					statement.bindString(4, objTest.getNegativeMark());
					statement.bindString(5, objTest.getMinimumMarks());
					statement.bindString(6, objTest.getMaximumMarks());
					statement.bindString(7, objTest.getTopicId());
					statement.bindString(8, objTest.getSubjectId());
					statement.bindString(9, objTest.getSubscriber_id());
					statement.bindString(10, objTest.getDuration());
					statement.bindString(11, objTest.getIsActive());
					statement.bindString(12, objTest.getRewardPoints());
					statement.bindString(13, objTest.getGradeId());
					statement.bindString(14, objTest.getExamPatternId());
					statement.bindString(15, objTest.getAvgComplexity());
					statement.bindString(16, objTest.getTestDescription());
					statement.bindString(17, objTest.getTestImage());
					statement.bindString(18, objTest.getTotalQuestion());

					statement.executeInsert();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void insertMockTest(ArrayList<TblMockTest> arrlstTest){
		if(arrlstTest!=null){
			for (TblMockTest objTest : arrlstTest) {
				try {
					//Delete Entry
					if(objTest.getMock_Test_id()!=null){
						statement = database.compileStatement(DELETE_TBL_MOCK_TEST);
						statement.bindString(1, objTest.getMock_Test_id());
						statement.executeUpdateDelete();
					}
					statement = database.compileStatement(INSERT_TBL_MOCK_TEST);
					statement.bindString(1, objTest.getMock_Test_id());
					statement.bindString(2, objTest.getMock_Test_code());
					statement.bindString(3, objTest.getMock_Test_description());
					statement.bindString(4, objTest.getMinimum_marks());
					statement.bindString(5, objTest.getMaximum_marks());
					statement.bindString(6, "");
					statement.bindString(7, objTest.getDuration());
					statement.bindString(8, objTest.getStatus());
					statement.bindString(9, objTest.getAvg_complexity());
					statement.bindString(10, objTest.getGrade_id());
					statement.bindString(11, objTest.getExam_Pattern_id());
					statement.bindString(12, objTest.getImageURL());
					statement.bindString(13, objTest.getTotalQuestions());
					statement.bindString(14, objTest.getYear_id());
					statement.executeInsert();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public void insertPatternGrade(ArrayList<PatternGrade> arrlstPatternGrade){
		if(arrlstPatternGrade!=null){
			for (PatternGrade objPatternGrade : arrlstPatternGrade) {
				try {
					//Delete Entry
					statement = database.compileStatement(DELETE_TBL_PATTERNGRADE);
					
					statement.bindString(1, objPatternGrade.getPattern_grade_id());
					
					statement.executeUpdateDelete();
					
					statement = database.compileStatement(INSERT_TBL_PATTERNGRADE);
					statement.bindString(1, objPatternGrade.getPattern_grade_id());
					statement.bindString(2, objPatternGrade.getExam_pattern_id());
					statement.bindString(3, objPatternGrade.getGrade_id());
					statement.bindString(4, objPatternGrade.getSubject_grp_id());

					statement.executeInsert();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Returns null when the table name has no row. Only the first matching row is read.
	 */
	public String getMasterVersion(String TABLE_NAME)
	{
		String Version = null;
		Cursor cursor = 
				database.query("tbl_Master_version_control", null, "Table_name = ?", new String[]{TABLE_NAME}, null, null, null);
			
		if(cursor.getCount()>0){
			if(cursor.moveToFirst()){
				Version =cursor.getString(cursor.getColumnIndex("Version"));
			}
		}
		return Version;
	}
	
	public void insertRole(ArrayList<Role> arrlstRole){
		if(arrlstRole!=null){
			for (Role objRole : arrlstRole) {
				try {
					//Delete Entry
					statement = database.compileStatement(DELETE_TBL_ROLE);
					
					statement.bindString(1, objRole.getId());
					
					statement.executeUpdateDelete();
					
					statement = database.compileStatement(INSERT_TBL_ROLE);
					statement.bindString(1, objRole.getId());
					statement.bindString(2, objRole.getRoleTypeCode());
					statement.bindString(3, objRole.getType());
					statement.bindString(4, objRole.getTypeDesc());
					statement.bindString(5, objRole.getIsActive());
					statement.executeInsert();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Updates the stored version of every table whose version changed.
	 *
	 * @return names of the tables that were updated
	 */
	public ArrayList<String> updateMasterVersionControl(ArrayList<MasterVersionControl> arrlst_mvc){
		Log.e("updateMasterVersionControl", "Start");
		ArrayList<String> arrlst_tabName = new ArrayList<String>();
		// One try covers the whole loop, so a null list or any failure returns the partial list
		// rather than throwing.
		try {
			
		
			for (MasterVersionControl objMVC : arrlst_mvc) {
				
				// Only tables that already have a row here are checked. A name with no stored row
				// is neither inserted nor returned.
				Cursor cursor = database.query("tbl_Master_version_control", new String[]{"Version"}, "Table_name = ?", new String[]{objMVC.getTable_name()}, null, null, null);
				int count = cursor.getCount();
			
				if(count>0){
					if(cursor.moveToFirst()){
						
						String version = cursor.getString(cursor.getColumnIndex("Version"));
						// The comparison ignores case, so "1.0A" and "1.0a" count as equal. A null
						// stored version throws here, and the outer catch then ends the loop,
						// returning only the names collected so far.
						if(!version.equalsIgnoreCase(objMVC.getVersion())){
							Log.e("updateMasterVersionControl", objMVC.getTable_name() + "-" + objMVC.getVersion());
							ContentValues args = new ContentValues();
							args.put("Version", objMVC.getVersion());
							int totalRowEffected = database.update("tbl_Master_version_control", args, "Table_name = ? ", new String[]{objMVC.getTable_name()});
							
							// A name is reported only when the update touched a row. For example,
							// stored "1.0" and incoming "1.1" gives one row updated and the name
							// added; incoming "1.0" adds nothing.
							if(totalRowEffected>0){
								arrlst_tabName.add(objMVC.getTable_name());
							}
						}
					}
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		Log.e("updateMasterVersionControl", "End");
		return  arrlst_tabName;
	}
	
	/**
	 * Resets the stored version of the given tables to "0.0".
	 */
	public void updateMasterVersionControlbyDefaultValue(ArrayList<MasterVersionControl> arrlst_mvc){
		// Not wrapped in a try, so a failure propagates to the caller. After the reset, any
		// incoming version other than "0.0" differs, so updateMasterVersionControl reports the
		// table again. For example, "0.0" stored against "2.3" incoming.
		for (MasterVersionControl objMVC : arrlst_mvc) {
			ContentValues args = new ContentValues();
			args.put("Version", "0.0");
			database.update("tbl_Master_version_control", args, "Table_name = ? ", new String[]{objMVC.getTable_name()});
		}
	}
	
	public void updatePackage(com.ixritix.collection.Package obj_package,int isDownloaded){
		try {
			ContentValues args = new ContentValues();
			args.put("Package_code", obj_package.getPackageCode());
			args.put("Pack_description", obj_package.getPackDescription());
			args.put("Price", obj_package.getPrice());
			args.put("Status", obj_package.getStatus());
			args.put("Validity", obj_package.getValid_till());
			
			args.put("Grade_id", obj_package.getGradeId());
			args.put("Exam_Pattern_id", obj_package.getExamPatternId());
			args.put("Subject_id", obj_package.getSubjectId());
			
			args.put("Subscriber_id", obj_package.getSubscriberId());
			args.put("PackageImage", obj_package.getPackageImage());
			args.put("RewardPoints", obj_package.getRewardPoints());
			args.put("RatingCount", obj_package.getRating());
			args.put("ReviewsCount", obj_package.getReviews());
			args.put("TotalRating", obj_package.getTotalRating());
			args.put("Company_name", obj_package.getCompanyName());
			// Taken from the parameter, not from obj_package.
			args.put("isDownloaded", isDownloaded);
			args.put("SubscriberImage", obj_package.getUserImageURl());
			args.put("Approve_date", obj_package.getApproveDate());
			args.put("CreatedBy", obj_package.getCreatedBy());
			args.put("Year_id", obj_package.getYearId());
			args.put("Sample_package_id", obj_package.getSamplePackageId());
			args.put("IsSample", obj_package.getIsSample());
			args.put("isCustom", obj_package.getIsCustom());
			args.put("Package_Zip_Url", obj_package.getPackage_Zip_Url());
			// Only updates an existing row matching Package_id. If no row matches, nothing is
			// written and no error is raised.
			database.update("tbl_Package", args, "Package_id = ? ", new String[]{obj_package.getPackageId()});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public ArrayList<String> getMasterVersionControlTableName(){
		ArrayList<String> arrlst_mtn= new ArrayList<String>();
		try {
			Cursor cursor = database.query("tbl_Master_version_control", null, null, null, null, null, null);
			int count = cursor.getCount();
		
			if(count>0){
				if(cursor.moveToFirst()){
					do{
						String tableName = cursor.getString(cursor.getColumnIndex("Table_name"));
						arrlst_mtn.add(tableName);
					}while(cursor.moveToNext());
				}
			}
		} catch (Exception e) {
		}
		
		return arrlst_mtn;
	}
	
	public ArrayList<Grade> getGrades(){
		ArrayList<Grade> arrlstGrade = new ArrayList<Grade>();
		try {
			// Returns every grade regardless of status, in no set order.
			Cursor cursor = database.query("tbl_Grade", null, null, null, null, null, null);
			int count = cursor.getCount();
			Grade objGrade;
			if(count>0){
				if(cursor.moveToFirst()){
					do{
						objGrade =  new Grade();
						String gradeId = cursor.getString(cursor.getColumnIndex("Grade_id"));
						String gradeName = cursor.getString(cursor.getColumnIndex("Grade_name"));
						
						objGrade.setGrade_Id(gradeId);
						objGrade.setGrade_Name(gradeName);
						
						arrlstGrade.add(objGrade);
					}while(cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return arrlstGrade;
	}
	
	public ArrayList<Grade> getGrades(String studentId,String exampatternId){
		ArrayList<Grade> arrlstGrade = new ArrayList<Grade>();
		try {
			// The first placeholder is Exam_Pattern_id and the second Student_id, so the argument
			// array must keep that order. Only grades with Status '1' are returned that are linked
			// to the pattern and belong to a package the student holds. DISTINCT drops duplicates
			// when a grade has several pattern-grade rows. Results are sorted by OrderNo.
			String query = "SELECT distinct a.Grade_id,Grade_name,a.Status FROM tbl_Grade a,tbl_Pattern_Grade b where a.Status='1'"
					    + " and a.Grade_id=b.Grade_id and Exam_Pattern_id=? and a.grade_id "
					    + "In (SELECT Grade_id FROM tbl_Package a,tbl_Student_packages b "
					    + "where b.Package_id=a.Package_id and b.Student_id=?)ORDER BY OrderNo ASC";
			Cursor cursor = database.rawQuery(query, new String[]{exampatternId,studentId});
			
			
			int count = cursor.getCount();
			Grade objGrade;
			if(count>0){
				if(cursor.moveToFirst()){
					do{
						objGrade =  new Grade();
						String gradeId = cursor.getString(cursor.getColumnIndex("Grade_id"));
						String gradeName = cursor.getString(cursor.getColumnIndex("Grade_name"));
						
						objGrade.setGrade_Id(gradeId);
						objGrade.setGrade_Name(gradeName);
						
						arrlstGrade.add(objGrade);
					}while(cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return arrlstGrade;
	}
	
	public String getGradeName(String gradeId){
		String gradeName =null;
		try {
			Cursor cursor = database.query("tbl_Grade", null, "Grade_Id = ?", new String[]{gradeId}, null, null, null);
			int count = cursor.getCount();
		
			if(count>0){
				if(cursor.moveToFirst()){
					// If several rows match, the name from the last one is kept. Returns null when
					// none match.
					do{
						gradeName = cursor.getString(cursor.getColumnIndex("Grade_name"));
					}while(cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return gradeName;
	}
	
	public ArrayList<Exam_Pattern> getExamPattern(String status,String exampatternId){
		ArrayList<Exam_Pattern> arrlstExamPattern = new ArrayList<Exam_Pattern>();
		try {
			Cursor cursor =null;
			// An id of "-1" selects every pattern with the given status, sorted by name. Any other
			// id selects that single pattern. A null id throws here and yields an empty list.
			if(exampatternId.equals("-1")){
				cursor = database.query("tbl_Exam_Pattern", null, "Status = ?", new String[]{status}, null, null, "Exam_Pattern_name");
			}else{
				cursor = database.query("tbl_Exam_Pattern", null, "Status = ? and Exam_Pattern_id = ? ", new String[]{status,exampatternId}, null, null, null);
			}
			int count = cursor.getCount();
			Exam_Pattern exampatternobj ;
			if(count>0){
				if(cursor.moveToFirst()){
					do{
						exampatternobj =  new Exam_Pattern();
						exampatternobj.setExam_Pattern_id(cursor.getString(cursor.getColumnIndex("Exam_Pattern_id")));
						exampatternobj.setExam_Pattern_name(cursor.getString(cursor.getColumnIndex("Exam_Pattern_name")));
						exampatternobj.setWebUrl(cursor.getString(cursor.getColumnIndex("WebUrl")));
						arrlstExamPattern.add(exampatternobj);
					}while(cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return arrlstExamPattern;
	}
	
	public ArrayList<Exam_Pattern> getAllExamPattern(){
		ArrayList<Exam_Pattern> arrlstExamPattern = new ArrayList<Exam_Pattern>();
		try {
			// Status is matched against the text "true" here, whereas tbl_Grade uses '1'.
			Cursor cursor = database.query("tbl_Exam_Pattern", null, " Status = ? ", new String[]{ "true"}, null, null, "Exam_Pattern_name");
			int count = cursor.getCount();
			Exam_Pattern exampatternobj ;
			if(count>0){
				if(cursor.moveToFirst()){
					do{
						exampatternobj =  new Exam_Pattern();
						String exampatternId = cursor.getString(cursor.getColumnIndex("Exam_Pattern_id"));
						String exampatternName = cursor.getString(cursor.getColumnIndex("Exam_Pattern_name"));

						exampatternobj.setExam_Pattern_id(exampatternId);
						exampatternobj.setExam_Pattern_name(exampatternName);

						arrlstExamPattern.add(exampatternobj);
					}while(cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return arrlstExamPattern;
	}
	
	public ArrayList<Exam_Pattern> getAllExamPattern(String studentId){
		ArrayList<Exam_Pattern> arrlstExamPattern = new ArrayList<Exam_Pattern>();
		try {
			 // Limits the results to patterns of packages the student holds. The subquery repeats
			 // no DISTINCT because IN already ignores duplicates.
			 String query =	"SELECT Exam_Pattern_id,Exam_Pattern_name,Status,IsGradeDependent,WebUrl FROM tbl_Exam_Pattern where Status='true' and Exam_Pattern_id"
					 	+" In (SELECT Exam_Pattern_id FROM tbl_Package a,tbl_Student_packages b where b.Package_id=a.Package_id and b.Student_id=?) "
					 	+"order by Exam_Pattern_name";
			 
			Cursor cursor = database.rawQuery(query, new String[]{studentId});
			int count = cursor.getCount();
			Exam_Pattern exampatternobj ;
			if(count>0){
				if(cursor.moveToFirst()){
					do{
						exampatternobj =  new Exam_Pattern();
						String exampatternId = cursor.getString(cursor.getColumnIndex("Exam_Pattern_id"));
						String exampatternName = cursor.getString(cursor.getColumnIndex("Exam_Pattern_name"));

						exampatternobj.setExam_Pattern_id(exampatternId);
						exampatternobj.setExam_Pattern_name(exampatternName);

						arrlstExamPattern.add(exampatternobj);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return arrlstExamPattern;
	}
	public ArrayList<com.ixritix.collection.Package> getPackages(){
		ArrayList<com.ixritix.collection.Package> arrlstPackage = new ArrayList<com.ixritix.collection.Package>();
		try {
			// Reads Constants.USERID and Constants.STUDENTID, so both must be set before the call.
			// Lists custom packages created by that user that are not downloaded and not already
			// among the student's packages.
			Cursor cursor = database.rawQuery("SELECT * FROM tbl_Package where isDownloaded='0' and isCustom='1' and CreatedBy =? and " +
					               "Package_id Not in (select Package_id from tbl_Student_packages where Student_id=?)", 
					               new String[]{Constants.USERID,Constants.STUDENTID});
			int count = cursor.getCount();
			com.ixritix.collection.Package objPackage ;
			if(count>0){
				if(cursor.moveToFirst()){
					do{
						objPackage =  new com.ixritix.collection.Package();
						objPackage.setApproveDate(cursor.getString(cursor.getColumnIndex("Approve_date")));
						objPackage.setCompanyName(cursor.getString(cursor.getColumnIndex("Company_name")));
						objPackage.setExamPatternId(cursor.getString(cursor.getColumnIndex("Exam_Pattern_id")));
						objPackage.setGradeId(cursor.getString(cursor.getColumnIndex("Grade_id")));
						objPackage.setStatus(cursor.getString(cursor.getColumnIndex("Status")));
						objPackage.setPackDescription(cursor.getString(cursor.getColumnIndex("Pack_description")));
						objPackage.setPackageImage(cursor.getString(cursor.getColumnIndex("PackageImage")));
						objPackage.setPackageCode(cursor.getString(cursor.getColumnIndex("Package_code")));
						objPackage.setPackageId(cursor.getString(cursor.getColumnIndex("Package_id")));
						objPackage.setRewardPoints(cursor.getString(cursor.getColumnIndex("RewardPoints")));
						objPackage.setPrice(cursor.getString(cursor.getColumnIndex("Price")));
						objPackage.setRating(cursor.getString(cursor.getColumnIndex("RatingCount")));
						objPackage.setReviews(cursor.getString(cursor.getColumnIndex("ReviewsCount")));
						objPackage.setSubjectId(cursor.getString(cursor.getColumnIndex("Subject_id")));
						objPackage.setSubscriberId(cursor.getString(cursor.getColumnIndex("Subscriber_id")));
						objPackage.setTotalRating(cursor.getString(cursor.getColumnIndex("TotalRating")));
						objPackage.setValid_till(cursor.getString(cursor.getColumnIndex("Validity")));
						objPackage.setUserImageURl(cursor.getString(cursor.getColumnIndex("SubscriberImage")));
						objPackage.setIsCustom(cursor.getString(cursor.getColumnIndex("isCustom")));
						objPackage.setPackageDetailUrl(cursor.getString(cursor.getColumnIndex("PackageDetailUrl")));
						objPackage.setPackage_Zip_Url(cursor.getString(cursor.getColumnIndex("Package_Zip_Url")));
						objPackage.setYearId(cursor.getString(cursor.getColumnIndex("Year_id")));
						objPackage.setGradeName(getGradeName(objPackage.getGradeId()));
						objPackage.setExamPatternName(getExamPatternName(objPackage.getExamPatternId()));
						arrlstPackage.add(objPackage);
					}while(cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return arrlstPackage;
	}
	
	

    /**
     * Get package by grade-ID and exam pattern-Id
     */
    public ArrayList<Package> getPackageByGradeIdAndExamPAtternId(
            String exam_Pattern_id, String gradeId,String yearId,String isCustom,String isSample,String limit,String StudentId,int relevance)
    {

        ArrayList<Package> arrlstPackage=new ArrayList<Package>();
        try {

            String orderwise=null;
            ArrayList<String>arrlstSelectionArgs=new ArrayList<String>();
            // The first three arguments bind the fixed Status, isCustom and IsSample placeholders.
            // Each optional filter below must append its clause and its argument together to keep
            // the order aligned.
            arrlstSelectionArgs.add("true");
            arrlstSelectionArgs.add(""+isCustom);
            arrlstSelectionArgs.add(""+isSample);

            String selection = "Status = ? and isCustom = ? and IsSample = ? ";
            // Only in Parent mode is the text "null" treated as no grade. Other modes filter on
            // any non-null grade string, including "null".
            if(Constants.UserMode.equalsIgnoreCase("Parent"))
            {
                 if(gradeId!=null&&!gradeId.equalsIgnoreCase("null")) {
                     selection = selection + "and Grade_id = ? ";
                     arrlstSelectionArgs.add(gradeId);
                 }

            }
            else
            {
                if (gradeId != null) {
                    selection = selection + "and Grade_id = ? ";
                    arrlstSelectionArgs.add(gradeId);
                }
            }
            // An exam pattern of "-1", or a year or student id of "null" in any case, switches
            // that filter off.
            if(!exam_Pattern_id.equals("-1"))
            {
                if (selection != null) {
                    selection = selection +  "and Exam_Pattern_id = ?";
                }
                arrlstSelectionArgs.add(exam_Pattern_id);

            }
            if (!yearId.equalsIgnoreCase("null"))
            {

                if (selection != null) {
                    selection = selection + "and Year_id = ?";
                }
                arrlstSelectionArgs.add(yearId);

            }
            if (!StudentId.equalsIgnoreCase("null"))
            {

                if (selection != null) {

                    // Passing a student id hides packages that student already has in
                    // tbl_Student_packages.
                    selection = selection + "and Package_id Not in (select Package_id from tbl_Student_packages where Student_id= ? )";
                }
                arrlstSelectionArgs.add(StudentId);

            }
            // A value of 1 sorts by rating count and 2 by download count. Any other value leaves
            // orderwise null, so no ORDER BY is sent and row order is not defined.
            switch (relevance)
            {
                case 0:
                    break;
                case 1:
                    orderwise="RatingCount desc";
                    break;
                case 2:
                    orderwise="DownloadCount desc";
                    break;
            }
            String[]argsArr=null;
            if(arrlstSelectionArgs.size()>0)
            {
                argsArr=arrlstSelectionArgs.toArray(new String[arrlstSelectionArgs.size()]);
            }
            // limit goes straight into the LIMIT clause, and null returns every match. For
            // example, Parent mode with grade "null", pattern "-1", year "null" and student "null"
            // binds only "true", isCustom and isSample.
            Cursor cursor = database.query("tbl_Package", null, selection, argsArr, null, null, orderwise, limit);
            int rowCounts = cursor.getCount();
            if(rowCounts>0)
            {
                // here we are running the loop to travel until the End of cursor and row.
                if (cursor.moveToFirst()) {
                    do {
                        Package  objPackage = new Package();
                        objPackage.setApproveDate(cursor.getString(
                                cursor.getColumnIndex("Approve_date")));
                        objPackage.setCompanyName(cursor.getString(
                                cursor.getColumnIndex("Company_name")));
                        objPackage.setExamPatternId(cursor.getString(
                                cursor.getColumnIndex("Exam_Pattern_id")));
                        objPackage.setGradeId(cursor.getString(
                                cursor.getColumnIndex("Grade_id")));
                        objPackage.setStatus(cursor.getString(
                                cursor.getColumnIndex("Status")));
                        objPackage.setPackDescription(cursor.getString(
                                cursor.getColumnIndex("Pack_description")));
                        objPackage.setPackageImage(cursor.getString(
                                cursor.getColumnIndex("PackageImage")));
                        objPackage.setPackageCode(cursor.getString(
                                cursor.getColumnIndex("Package_code")));
                        objPackage.setPackageId(cursor.getString(
                                cursor.getColumnIndex("Package_id")));
                        objPackage.setRewardPoints(cursor.getString(
                                cursor.getColumnIndex("RewardPoints")));
                        objPackage.setPrice(cursor.getString(
                                cursor.getColumnIndex("Price")));
                        objPackage.setRating(cursor.getString(
                                cursor.getColumnIndex("RatingCount")));
                        objPackage.setReviews(cursor.getString(
                                cursor.getColumnIndex("ReviewsCount")));
                        objPackage.setSubjectId(cursor.getString(
                                cursor.getColumnIndex("Subject_id")));
                        objPackage.setSubscriberId(cursor.getString(
                                cursor.getColumnIndex("Subscriber_id")));
                        objPackage.setTotalRating(cursor.getString(
                                cursor.getColumnIndex("TotalRating")));
                        objPackage.setValid_till(cursor.getString(
                                cursor.getColumnIndex("Validity")));
                        objPackage.setUserImageURl(cursor.getString(
                                cursor.getColumnIndex("SubscriberImage")));
                        objPackage.setIsDownload(cursor.getInt(
                                cursor.getColumnIndex("isDownloaded")));
                        objPackage.setYearId(cursor.getString(
                                cursor.getColumnIndex("Year_id")));
                        objPackage.setSamplePackageId(
                                cursor.getString(
                                cursor.getColumnIndex("Sample_package_id")));
                        objPackage.setPackageDetailUrl(cursor.getString(
                                  cursor.getColumnIndex("PackageDetailUrl")
                        ));
                        objPackage.setPackage_Zip_Url(cursor.getString(
                                  cursor.getColumnIndex("Package_Zip_Url")
                        ));

                        arrlstPackage.add(objPackage);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            // An exception, for instance from a column that tbl_Package lacks, ends the read
            // early, and the rows built before it are still returned.
            e.printStackTrace();
        }
        return arrlstPackage;
    }

    /**
     * for only those package which are purchase by student
     */
    public ArrayList<Package> getPurchasePackagebySelection(
            String exam_Pattern_id, String gradeId,String yearId,String studentId,String isCustom)
    {
        ArrayList<Package> arrlstPackage=new ArrayList<Package>();
        try {

            String selection=null;
            ArrayList<String>arrlstSelectionArgs=new ArrayList<String>();
            // These three bind the placeholders in the fixed part of the SQL below (Status,
            // isCustom, Student_id). That part comes before the optional filters, so they must
            // stay first and in this order.
            arrlstSelectionArgs.add("true");
            arrlstSelectionArgs.add(""+isCustom);
            arrlstSelectionArgs.add(studentId);
            if (gradeId != null) {
                // Whichever filter comes first starts the selection without a leading "and",
                // because the fixed SQL adds the joining " and ".
                selection = "Grade_id = ? ";
                arrlstSelectionArgs.add(gradeId);
            }
            if(!exam_Pattern_id.equals("-1"))
            {

                if(selection!=null)
                {
                    selection=selection+"and Exam_Pattern_id = ?";
                }
                else
                {
                    selection=" Exam_Pattern_id = ?";
                }
                arrlstSelectionArgs.add(exam_Pattern_id);
            }
            if (!yearId.equalsIgnoreCase("null"))
            {

                if(selection!=null)
                    selection=selection + "and Year_id = ?";
                else
                    selection=" Year_id = ?";
                arrlstSelectionArgs.add(yearId);
            }
            String[]argsArr=null;
            if(arrlstSelectionArgs.size()>0)
            {
                argsArr=arrlstSelectionArgs.toArray(new String[arrlstSelectionArgs.size()]);
            }
            // The join keeps only packages linked to this student in tbl_Student_packages, with
            // the newest Download_date first.
            String sql="SELECT * FROM tbl_Package a,tbl_Student_packages b where " +
                    " Status= ? and isCustom=? and b.Package_id=a.Package_id and b.Student_id=? ";

            if(selection!=null)
            {
                sql=sql+" and "+selection;
            }
            sql=sql+"order by Download_date desc";
            Cursor cursor = database.rawQuery(sql,argsArr);
            int rowCounts = cursor.getCount();
            if(rowCounts>0)
            {
                // here we are running the loop to travel until the End of cursor and row.
                if (cursor.moveToFirst()) {
                    do {


                        Package objPackage = new Package();
                        objPackage.setApproveDate(cursor.getString(
                                cursor.getColumnIndex("Approve_date")));
                        objPackage.setIsCustom(cursor.getString(
                                cursor.getColumnIndex("isCustom")));
                        objPackage.setCompanyName(cursor.getString(
                                cursor.getColumnIndex("Company_name")));
                        objPackage.setExamPatternId(cursor.getString(
                                cursor.getColumnIndex("Exam_Pattern_id")));
                        objPackage.setGradeId(cursor.getString(
                                cursor.getColumnIndex("Grade_id")));
                        objPackage.setStatus(cursor.getString(
                                cursor.getColumnIndex("Status")));
                        objPackage.setPackDescription(cursor.getString(
                                cursor.getColumnIndex("Pack_description")));
                        objPackage.setPackageImage(cursor.getString(
                                cursor.getColumnIndex("PackageImage")));
                        objPackage.setPackageCode(cursor.getString(
                                cursor.getColumnIndex("Package_code")));
                        objPackage.setPackageId(cursor.getString(
                                cursor.getColumnIndex("Package_id")));
                        objPackage.setRewardPoints(cursor.getString(
                                cursor.getColumnIndex("RewardPoints")));
                        objPackage.setPrice(cursor.getString(
                                cursor.getColumnIndex("Price")));
                        objPackage.setRating(cursor.getString(
                                cursor.getColumnIndex("RatingCount")));
                        objPackage.setReviews(cursor.getString(
                                cursor.getColumnIndex("ReviewsCount")));
                        objPackage.setSubjectId(cursor.getString(
                                cursor.getColumnIndex("Subject_id")));
                        objPackage.setSubscriberId(cursor.getString(
                                cursor.getColumnIndex("Subscriber_id")));
                        objPackage.setTotalRating(cursor.getString(
                                cursor.getColumnIndex("TotalRating")));
                        objPackage.setValid_till(cursor.getString(
                                cursor.getColumnIndex("Validity")));
                        objPackage.setUserImageURl(cursor.getString(
                                cursor.getColumnIndex("SubscriberImage")));
                        objPackage.setIsDownload(cursor.getInt(
                                cursor.getColumnIndex("isDownloaded")));
                        objPackage.setYearId(cursor.getString(
                                cursor.getColumnIndex("Year_id")));
                        objPackage.setPackageDetailUrl(cursor.getString(
                                  cursor.getColumnIndex("PackageDetailUrl")
                        ));
                        objPackage.setPackage_Zip_Url(cursor.getString(
                                  cursor.getColumnIndex("Package_Zip_Url")
                        ));

                        arrlstPackage.add(objPackage);
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {
            // On failure the rows read so far are returned.
            e.printStackTrace();
            Log.e("Exception in getPurchasePackagebySelection method" +
                    " of datahelper ", ""+e);
        }
        return arrlstPackage;
    }
    /**
     * now check studentid is avail or not
     */
    public boolean studentIdIsAvailable(String studentId)
    {
        boolean result=false;
        Cursor cursor=null;

        // True when at least one row has this id. Unlike the list queries, errors are not caught
        // here and reach the caller.
        cursor=database.query("tbl_Student", null, "Student_id = ? "
                , new String[]{studentId}, null, null,null);
        if(cursor!=null)
        {
            if(cursor.getCount()>0)
                result=true;
        }


        return result;
    }
    /**
     * now check  package is avail or not
     */
    public boolean getIsPackageAvailable(String packageId)
    {
        boolean result=false;
        Cursor cursor=null;

        // True when at least one package row has this id. Errors reach the caller.
        cursor=database.query("tbl_Package", null, "Package_id = ? "
                , new String[]{packageId}, null, null,null);
        if(cursor!=null)
        {
            if(cursor.getCount()>0)
                result=true;
        }


        return result;
    }

    /**
     * check whether the mock test result of this student is synced
     */
    public boolean getIsMockTstISSync(String mock_test_Id,String StudentID)
    {

        try {
            Cursor cursor=null;
            cursor=database.query("tbl_Mock_Test_Results",
                    new String[]{"isSync"}, "Mock_Test_id = ? and Student_id = ?"
                    , new String[]{mock_test_Id,StudentID}, null, null,null);
            if(cursor.getCount()>0&&cursor.moveToFirst())
            {
                // Only the first matching row is checked, and only the exact text "1" counts as
                // synced. A NULL isSync throws, is caught and gives false, as does having no row.
                if(cursor.getString(cursor.getColumnIndex("isSync")).equals("1"))
                {
                    return true;
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;

    }


    /**
     * check package is already download  by this student or not
     */
    public boolean getIsPackageDownloaded(String studentId,String packageId)
    {
        boolean result=false;
        Cursor cursor=null;

        // True when the student has any row for this package in tbl_Student_packages. Errors reach
        // the caller.
        cursor=database.query("tbl_Student_packages", null, "Student_id = ? and Package_id = ? "
                , new String[]{studentId,packageId}, null, null,null);
        if(cursor!=null)
        {
            if(cursor.getCount()>0)
                result=true;
        }


        return result;
    }
   
    /**
     * update the studentrecord
     */
    public boolean updateStudentRecord(Student student)
    {
        boolean update=false;
        try {
            ContentValues values = new ContentValues();
            values.put("Student_id",student.getStudentId());
            values.put("Fname",student.getFname());
            values.put("Lname",student.getLname());
            values.put("Email",student.getEmail());
            values.put("Password",student.getPassword());

            values.put("Phone",student.getPhone());

            values.put("Country",student.getCountry());
             values.put("City",student.getCity());
            values.put("Grade_id",student.getGradeId());
            values.put("Exam_Pattern_id",student.getExamPatternId());
            values.put("Total_credit_points",student.getTotalCreditPoints());
            values.put("Total_reward_points",student.getTotalRewardPoints());
            values.put("Parent_id",student.getParentId());
            values.put("isGuest",student.getIsGuest());
            values.put("Country",student.getCountry());
            values.put("Age_group_id",student.getAgeGroupId());
            values.put("Subscriber_id",student.getSubsCriberUserId());


            String whereClause=" Student_id = ? ";
            // Returns true when at least one row with this Student_id changed. No matching row, or
            // any exception, gives false with nothing logged.
            int row=database.update("tbl_Student", values,
                    whereClause, new String[]{student.getStudentId()});
            if(row!=0)
                update=true;




        } catch (Exception e) {

        }
        return update;
    }
    /**
     * get the company list for the filter
     */
    public ArrayList<Package> getCompanyName(String gradeId, String examPatternId)
    {
        ArrayList<Package>arrlstPackage=new ArrayList<Package>();
        try
        {


            // Any failure here, including a missing student record or subscriber text, is caught,
            // and the method returns the companies read so far.
            Student objStudent=getStudentRecord(Constants.STUDENTID);
            // remove [] and split the list into the individual ids
            String subscriber_ids =objStudent.getSubsCriberUserId().replace("[", "").
                    replace("]", "");
            ArrayList<String> subscriberIdList=new ArrayList<String>();
            // check user is blank or not
            if(subscriber_ids.equalsIgnoreCase(""))
                subscriberIdList.add("");
            else
            {
                for(String part : subscriber_ids.split(","))
                {
                    String id=part.trim();
                    // An id may arrive wrapped in double quotes, so one surrounding pair is
                    // stripped. For example, the text ["S1", "S2"] becomes S1 and S2, while a lone
                    // quote character is kept as it is.
                    if(id.length()>=2&&id.startsWith("\"")&&id.endsWith("\""))
                        id=id.substring(1,id.length()-1);
                    subscriberIdList.add(id);
                }
            }
            StringBuilder placeholders=new StringBuilder();
            ArrayList<String> queryArgs=new ArrayList<String>();
            // Argument order must follow the placeholders: the exam pattern for the first SELECT,
            // then one value per subscriber id, then the exam pattern again for the second SELECT.
            // For two ids that is four arguments.
            queryArgs.add(String.valueOf(examPatternId));
            for(int k=0;k<subscriberIdList.size();k++)
            {
                if(k>0)
                    placeholders.append(",");
                placeholders.append("?");
                queryArgs.add(subscriberIdList.get(k).toUpperCase());
            }
            queryArgs.add(String.valueOf(examPatternId).toUpperCase());
                /**
                 *   Display those subscriber having atleast one approverd(Public) package
                 */
            String sql="SELECT DISTINCT a.UserID , a.Company_name FROM tbl_Subscriber AS a , " +
                        "tbl_SubscriberAndExamPattern AS b WHERE upper ( b . SubscriberUserID ) =" +
                        " upper ( a.UserID ) AND upper ( Exam_Pattern_id ) = upper ( ? "
                        + ") AND b . PublishedCount > 0 " +
                                                    " and SubscriberStatus='Public'"+
                          " UNION ALL SELECT a.UserID , a.Company_name FROM tbl_Subscriber AS a , "+
                        "tbl_SubscriberAndExamPattern AS b WHERE upper ( b . SubscriberUserID ) IN ( "+ placeholders +" ) AND upper ( Exam_Pattern_id ) = ? " +
                        "AND b . ApprovedCount + b . PublishedCount > 0 ORDER BY a.Company_name";


            Cursor cursor = database.rawQuery(sql,queryArgs.toArray(new String[queryArgs.size()]));
            int i=cursor.getCount();
            Log.v("cyrser ","count   "+i);
            if(i>0)
            {
                // here we are running the loop to travel until
                // the End of cursor and row.
                if (cursor.moveToFirst()) {
                    do {
                        Package objPackage=new Package();
                        Log.v("cusrer . get string index 0",""+cursor.getString(0));
                        Log.v("cusrer . get string index 1",""+cursor.getString(1));
                        // Values are read by position, so column 0 must stay UserID and column 1
                        // Company_name in both SELECTs.
                        objPackage.setCompanyName(cursor.getString(1));

                        objPackage.setSubscriberId(cursor.getString(0));

                        arrlstPackage.add(objPackage);
                    } while (cursor.moveToNext());
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return arrlstPackage;
    }
    public ArrayList<Subject> getSubjectNameSeeAll(String exam_pattern_id) {
        ArrayList<Subject> arrlstSubject = new ArrayList<Subject>();

        // Only active subjects whose group is mapped to this exam pattern in tbl_Pattern_Grade are
        // returned. Errors are not caught here.
        Cursor cursor = database.rawQuery("SELECT Subject_id,Subject_name,Subject_grp_id,Subject_code,Status " +
                "FROM tbl_Subject where Status = 'true' and Subject_grp_id in (Select Subject_grp_id from tbl_Pattern_Grade where Exam_pattern_id = ?)",
        /**
         * Display those subject which related only thos exam pattern
        */
                new String[]{exam_pattern_id});
        int i = cursor.getCount();
        if (i > 0) {
            // here we are running the loop to travel until the End of cursor and row.
            if (cursor.moveToFirst()) {
                do {
                    Subject objSubject = new Subject();
                    objSubject.setSubjectId(cursor.getString(cursor.getColumnIndex("Subject_id")));
                    objSubject.setSubjectName(cursor.getString(cursor.getColumnIndex("Subject_name")));

                    arrlstSubject.add(objSubject);
                } while (cursor.moveToNext());
            }
        }
        return arrlstSubject;
    }
    public ArrayList<Subject> getSubjectName(String gradeId, String examPatternId)
    {



        ArrayList<Subject> arrlstSubject = new ArrayList<Subject>();
        try {

         String   selection="";


            ArrayList<String>selectionArgs = new ArrayList<String>();

            if (gradeId != null) {
                selection ="Grade_id = ? ";
                selectionArgs.add(gradeId);
            }
            // An exam pattern of "-1" means no pattern filter.
            if(!examPatternId.equals("-1")) {
                if(selection.length()!=0)
                selection += " and ";
                selection +=" Exam_Pattern_id = ?";
                selectionArgs.add(examPatternId);
            }
            // The Status condition is always added last, so the WHERE clause never ends in a
            // dangling "and" and argsArr is never null.
            if(selection.length()!=0)
                selection += " and ";
            selection+=" b.Status = ?";
            selectionArgs.add("true");
            String[] argsArr = null;
            if (selectionArgs.size() > 0) {
                argsArr = selectionArgs.toArray(new String[selectionArgs.size()]);
            }
            // The join with tbl_Package yields one row per package, and distinct collapses these
            // to one row per subject that has at least one package.
            Cursor cursor = database.rawQuery("select distinct b.Subject_id, b.Subject_name," +
                    "b.Subject_grp_id,b.Subject_code,b.Status" +
                    " from tbl_Package a, tbl_Subject b where a.Subject_id=b.Subject_id and "+selection,
                    argsArr);
            int i = cursor.getCount();
            if (i > 0) {

                // here we are running the loop to travel until the End of cursor and row.
                if (cursor.moveToFirst()) {
                    do {


                        Subject objSubject = new Subject();
                        objSubject.setSubjectId(cursor.getString(cursor.getColumnIndex("Subject_id")));
                        objSubject.setSubjectName(cursor.getString(cursor.getColumnIndex("Subject_name")));

                        arrlstSubject.add(objSubject);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrlstSubject;
    }


	// get data from database
	public ArrayList<com.ixritix.collection.Package> getAllPackages(String gradeId, String examTypeId,
			String subscriberId, String price, String subjectId, String yearId,
			int relevance, int limit) {

		ArrayList<com.ixritix.collection.Package> arrlstPackage = new ArrayList<com.ixritix.collection.Package>();
		try {

			// get data from database
			String selection = "";
			ArrayList<String> arrlstSelectionArgs = new ArrayList<String>();

			// This base clause is always present, so the later length checks always add " and ".
			// Arguments are bound by position, so each add must stay in the same order as its "?"
			// in the selection.
			selection = "isCustom = ? and IsSample = ? ";
			arrlstSelectionArgs.add("0");
			// The flags are bound as text, so they match rows whose stored values are the strings
			// "0" and "false".
			arrlstSelectionArgs.add("false");

			if (gradeId != null) {
				selection = selection + " and Grade_id = ? ";
				arrlstSelectionArgs.add(gradeId);
			}

			// Filter sentinels: "-1" skips the exam type and price filters, the text "null" in any
			// letter case skips subscriber, subject and year, and a Java null skips only the
			// grade. These four string arguments must not be null, or the call throws inside the
			// try and an empty list comes back.
			if (!examTypeId.equals("-1")) {
				if (selection.length() != 0)
					selection = selection + " and ";

				selection = selection + " Exam_Pattern_id = ?";
				arrlstSelectionArgs.add(examTypeId);
			}

			if (!subscriberId.equalsIgnoreCase("null")) {
				if (selection.length() != 0)
					selection = selection + " and ";

				selection = selection + " Subscriber_id = ?";
				arrlstSelectionArgs.add(subscriberId);
			}

			if (!subjectId.equalsIgnoreCase("null")) {
				if (selection.length() != 0)
					selection = selection + " and ";

				selection = selection + " Subject_id = ?";
				arrlstSelectionArgs.add(subjectId);
			}

			// Price must be "low-high", e.g. "100-500" binds 100 and 500 as inclusive bounds. A
			// value with no dash makes arrPrice[1] throw, which is caught and yields an empty
			// list.
			if (!price.equals("-1")) {
				if (selection.length() != 0)
					selection = selection + " and ";

				selection = selection + " Price>= ? and Price<=?";
				String[] arrPrice = price.split("-");
				arrlstSelectionArgs.add(arrPrice[0]);
				arrlstSelectionArgs.add(arrPrice[1]);
			}

			if (!yearId.equalsIgnoreCase("null")) {
				selection = selection + "and Year_id = ?";
				arrlstSelectionArgs.add(yearId);
			}

			if (selection.length() != 0)
				selection = selection + " and ";

			selection = selection + " Status = ?";
			// Only rows whose Status is the text "true" are returned.
			arrlstSelectionArgs.add("true");

			Cursor cursor = null;
			String[] selectionArgs = null;
			if (arrlstSelectionArgs.size() > 0)
				selectionArgs = arrlstSelectionArgs
						.toArray(new String[arrlstSelectionArgs.size()]);

			String orderwise = null;
			// Relevance 1 sorts by rating, 2 by download count; any other value leaves the order
			// to the table.
			if (relevance != 0) {
				switch (relevance) {
				case 1:
					orderwise = "RatingCount desc";
					break;
				case 2:
					orderwise = "DownloadCount desc";
					break;
				}
			}
			// The limit is passed as text, e.g. 20 becomes "20".
			cursor = database.query("tbl_Package", null, selection,
					selectionArgs, null, null, orderwise, "" + limit);

			if (cursor.getCount() > 0) // if value found
			{
				if (cursor.moveToFirst()) {
					do {
						com.ixritix.collection.Package objPackage = new com.ixritix.collection.Package();
						objPackage
								.setApproveDate(cursor.getString(cursor
										.getColumnIndex("Approve_date")));

						objPackage
								.setCompanyName(cursor.getString(cursor
										.getColumnIndex("Company_name")));
						objPackage.setExamPatternId(cursor.getString(cursor
								.getColumnIndex("Exam_Pattern_id")));
						objPackage.setGradeId(cursor.getString(cursor
								.getColumnIndex("Grade_id")));
						objPackage.setStatus(cursor.getString(cursor
								.getColumnIndex("Status")));
						objPackage.setPackDescription(cursor.getString(cursor
								.getColumnIndex("Pack_description")));
						objPackage.setPackageImage(cursor.getString(cursor
								.getColumnIndex("PackageImage")));
						objPackage.setPackageCode(cursor.getString(cursor
								.getColumnIndex("Package_code")));
						objPackage.setPackageId(cursor.getString(cursor
								.getColumnIndex("Package_id")));
						objPackage.setRewardPoints(cursor.getString(cursor
								.getColumnIndex("RewardPoints")));
						objPackage.setPrice(cursor.getString(cursor
								.getColumnIndex("Price")));
						objPackage.setRating(cursor.getString(cursor
								.getColumnIndex("RatingCount")));
						objPackage.setReviews(cursor.getString(cursor
								.getColumnIndex("ReviewsCount")));
						objPackage.setSubjectId(cursor.getString(cursor
								.getColumnIndex("Subject_id")));
						objPackage.setSubscriberId(cursor.getString(cursor
								.getColumnIndex("Subscriber_id")));
						objPackage.setTotalRating(cursor.getString(cursor
								.getColumnIndex("TotalRating")));
						objPackage.setValid_till(cursor.getString(cursor
								.getColumnIndex("Validity")));
						objPackage.setUserImageURl(cursor.getString(cursor
								.getColumnIndex("SubscriberImage")));
						objPackage.setIsDownload(cursor.getInt(cursor
								.getColumnIndex("isDownloaded")));
						objPackage.setYearId(cursor.getString(cursor
								.getColumnIndex("Year_id")));
						objPackage.setSamplePackageId(cursor.getString(cursor
								.getColumnIndex("Sample_package_id")));
						objPackage.setPackageDetailUrl(cursor.getString(cursor
								.getColumnIndex("PackageDetailUrl")));
						objPackage.setPackage_Zip_Url(cursor.getString(cursor
								.getColumnIndex("Package_Zip_Url")));
						arrlstPackage.add(objPackage);
					} while (cursor.moveToNext());
				}
			}
		}

		catch (Exception exp) {
			// Packages added before a failing row stay in the returned list.
			exp.printStackTrace();
		}

		return arrlstPackage;
	}
	
	
	// Function to get role id fromm type
			public String getRoleId(String roleType) {
				// Only the first matching row is read; "" means no such role or a failed query.
				String roleId = "";

				try {
					Cursor cursor = database.query("tbl_RoleType", null,
							"Type = ?", new String[] { roleType }, null, null,
							null);
					if (cursor.getCount() > 0) // if value found
					{
						if (cursor.moveToFirst()) {
							roleId = cursor.getString(cursor
									.getColumnIndex("Role_id"));
						}
					}
				} catch (Exception exp) {
					exp.printStackTrace();
				}
				return roleId;
			}

	// get data from database
	public ArrayList<PackageTests> getPackageTest(String packageId) {

		ArrayList<PackageTests> arrlstPacTst = new ArrayList<PackageTests>();
		try {
			// Grouping on Package_id and Test_id returns a test listed twice for the same package
			// only once.
			Cursor cursor = database.query("tbl_Package_tests", null,
					"Package_id = ?", new String[] { packageId },
					"Package_id,Test_id", null, null);

			if (cursor.getCount() > 0) // if value found
			{
				if (cursor.moveToFirst()) {
					do {
						PackageTests objPackageTests = new PackageTests();
						objPackageTests.setTest_id(cursor.getString(cursor
								.getColumnIndex("Test_id")));
						objPackageTests.setTestType(cursor.getString(cursor
								.getColumnIndex("Test_type")));
						arrlstPacTst.add(objPackageTests);
					} while (cursor.moveToNext());
				}
			}

		}

		catch (Exception exp) {
			exp.printStackTrace();
		}

		return arrlstPacTst;
	}

	// return the test code and subject_id for particular test_id
	public String getTestCodeAndSubjectId(String test_id) {

		String test_code_subject = "";
		try {

			Cursor cursor = database.query("tbl_Test", null, "Test_id = ?",
					new String[] { test_id }, null, null, null);

			if (cursor.getCount() > 0) // if value found
			{
				if (cursor.moveToFirst()) {
					test_code_subject = cursor.getString(cursor
							.getColumnIndex("Test_code"));
					// Result is "code<>subject", e.g. code T1 and subject 5 give "T1<>5". A null
					// Subject_id is appended as the text "null". Returns "" when no test matches.
					test_code_subject = test_code_subject
							+ "<>"
							+ cursor.getString(cursor
									.getColumnIndex("Subject_id"));
				}
			}

		}

		catch (Exception exp) {
			exp.printStackTrace();
		}

		return test_code_subject;
	}

	public String getTestCodeByTestID(String test_id) {

		String test_code_subject = "";
		try {

			Cursor cursor = database.query("tbl_Test", null, "Test_id = ?",
					new String[] { test_id }, null, null, null);

			if (cursor.getCount() > 0) // if value found
			{
				if (cursor.moveToFirst()) {
					test_code_subject = cursor.getString(cursor
							.getColumnIndex("Test_code"));
				}
			}

		}

		catch (Exception exp) {
			exp.printStackTrace();
		}

		return test_code_subject;
	}
	public String getMockTestCodeByTestID(String test_id) {

		String test_code_subject = "";
		try {

			Cursor cursor = database.query("tbl_Mock_test", null, "Mock_Test_id = ?",
					new String[] { test_id }, null, null, null);

			if (cursor.getCount() > 0) // if value found
			{
				if (cursor.moveToFirst()) {
					test_code_subject = cursor.getString(cursor
							.getColumnIndex("Mock_code"));
				}
			}

		}

		catch (Exception exp) {
			exp.printStackTrace();
		}

		return test_code_subject;
	}

	public String getSubjectName(String subject_id) {

		String subjectName = "";
		try {

			Cursor cursor = database.query("tbl_Subject", null,
					"Subject_id = ?", new String[] { subject_id }, null, null,
					null);

			if (cursor.getCount() > 0) // if value found
			{
				if (cursor.moveToFirst()) {
					subjectName = cursor.getString(cursor
							.getColumnIndex("Subject_name"));
				}
			}

		}

		catch (Exception exp) {
			exp.printStackTrace();
		}

		return subjectName;
	}

	public String getTopicName(String topic_id) {

		String subjectName = "";
		try {

			Cursor cursor = database.query("tbl_Topic", null, "Topic_id = ?",
					new String[] { topic_id }, null, null, null);

			if (cursor.getCount() > 0) // if value found
			{
				if (cursor.moveToFirst()) {
					subjectName = cursor.getString(cursor
							.getColumnIndex("Topic_name"));
				}
			}

		}

		catch (Exception exp) {
			exp.printStackTrace();
		}

		return subjectName;
	}

	public int getTotalQuestion(String test_id) {

		int total_question = 0;
		try {

			Cursor cursor = database.query("tbl_Test_questions", null,
					"Test_id = ?", new String[] { test_id }, null, null, null);

			// The number of question rows linked to the test; 0 on error.
			total_question = cursor.getCount();

		}

		catch (Exception exp) {
			exp.printStackTrace();
		}

		return total_question;
	}

	public String[] getTestIdbyPackageID(String Package_id) {

		String[] test_id;
		try {
			Cursor cur = database.query("tbl_Package_tests",
					new String[] { "Test_id" }, "Package_id = ?",
					new String[] { Package_id }, null, null, null);

			// The array is sized from the row count, so an empty array means no tests and null
			// means the query failed.
			test_id = new String[cur.getCount()];
			int i = 0;
			if (cur.getCount() > 0) // if value found
			{
				if (cur.moveToFirst()) {
					do {
						test_id[i] = cur.getString(cur
								.getColumnIndex("Test_id"));
						i++;
					} while (cur.moveToNext());
				}
			}
			cur.close();
		} catch (Exception exp) {
			exp.printStackTrace();
			return null;
		}

		return test_id;
	}

	public ArrayList<Test> getTestInfobyTestId(
			ArrayList<PackageTests> arrlstPackageTest) {
		ArrayList<Test> test_info_list = new ArrayList<Test>();
		try {
			Cursor cur;
			int length = arrlstPackageTest.size();
			for (int i = 0; i < length; i++) {
				// Type "Test", in any letter case, reads tbl_Test; every other type reads
				// tbl_Mock_test, whose columns have different names. A null type throws, and only
				// the tests read before it are returned.
				if (arrlstPackageTest.get(i).getTestType()
						.equalsIgnoreCase("Test")) {
					cur = database.query("tbl_Test",
							null,
							"Test_id = ?",
							new String[] { arrlstPackageTest.get(i)
									.getTest_id() }, null, null, null);

					if (cur.getCount() > 0) {
						if (cur.moveToFirst()) {

							do {

								Test obj = new Test();
								obj.setType("Test");
								obj.setTestId(cur.getString(cur
										.getColumnIndex("Test_id")));
								obj.setTestCode(cur.getString(cur
										.getColumnIndex("Test_code")));
								obj.setNegativeMarkingInd(cur.getString(cur
										.getColumnIndex("Negative_marking_ind")));
								obj.setNegativeMark(cur.getString(cur
										.getColumnIndex("Negative_mark")));
								obj.setMinimumMarks(cur.getString(cur
										.getColumnIndex("Minimum_marks")));
								obj.setMaximumMarks(cur.getString(cur
										.getColumnIndex("Maximum_marks")));
								obj.setTopicId(cur.getString(cur
										.getColumnIndex("Topic_id")));
								obj.setSubjectId(cur.getString(cur
										.getColumnIndex("Subject_id")));
								obj.setSubscriber_id(cur.getString(cur
										.getColumnIndex("Subscriber_id")));
								obj.setDuration(cur.getString(cur
										.getColumnIndex("Duration")));
								obj.setGradeId(cur.getString(cur
										.getColumnIndex("Grade_id")));
								obj.setExamPatternId(cur.getString(cur
										.getColumnIndex("Exam_pattern_id")));
								obj.setAvgComplexity(cur.getString(cur
										.getColumnIndex("Avg_complexity")));
								obj.setTestDescription(cur.getString(cur
										.getColumnIndex("Test_description")));
								obj.setTestImage(cur.getString(cur
										.getColumnIndex("TestImage")));
								// The attempted flag is looked up separately for each row.
								obj.setAttempted_test(getTestAttempted(obj
										.getTestId()));
								obj.setTotalQuestion(cur.getString(cur
										.getColumnIndex("Total_Questions")));
								test_info_list.add(obj);
							} while (cur.moveToNext());

						}
						cur.close();
					}
				} else {

					// Mock rows never set the negative-marking fields, the topic or the subject.
					cur = database.query("tbl_Mock_test",
							null,
							"Mock_Test_id = ?",
							new String[] { arrlstPackageTest.get(i)
									.getTest_id() }, null, null, null);
					if (cur.getCount() > 0) {
						if (cur.moveToFirst()) {

							do {

								Test obj = new Test();
								obj.setType("Mock");
								obj.setTestId(cur.getString(cur
										.getColumnIndex("Mock_Test_id")));
								obj.setTestCode(cur.getString(cur
										.getColumnIndex("Mock_code")));
								obj.setMinimumMarks(cur.getString(cur
										.getColumnIndex("Minimum_marks")));
								obj.setMaximumMarks(cur.getString(cur
										.getColumnIndex("Maximum_marks")));
								obj.setSubscriber_id(cur.getString(cur
										.getColumnIndex("Subscriber_id")));
								obj.setDuration(cur.getString(cur
										.getColumnIndex("Duration")));
								obj.setGradeId(cur.getString(cur
										.getColumnIndex("Grade_id")));
								obj.setExamPatternId(cur.getString(cur
										.getColumnIndex("Exam_pattern_id")));
								obj.setAvgComplexity(cur.getString(cur
										.getColumnIndex("Avg_complexity")));
								obj.setTestDescription(cur.getString(cur
										.getColumnIndex("Mock_Description")));
								obj.setTestImage(cur.getString(cur
										.getColumnIndex("MockImage")));
								// The mock table names this column TotalQuestion, not
								// Total_Questions.
								obj.setTotalQuestion(cur.getString(cur
										.getColumnIndex("TotalQuestion")));
								obj.setAttempted_test(getMockTestAttempted(obj
										.getTestId()));
								test_info_list.add(obj);
							} while (cur.moveToNext());

						}
						cur.close();
					}

				}
			}
		}

		catch (Exception exp) {
			exp.printStackTrace();
		}

		return test_info_list;
	}

	/**
	 * If several rows match, the last one's values are kept. An unmatched id gives an unfilled
	 * Test rather than null; null means the query failed.
	 */
	public Test getTestInfobyTestId(String test_id) {

		Test obj;
		try {
			obj = new Test();
			Cursor cur = database.query("tbl_Test", null, "Test_id = ?",
					new String[] { test_id }, null, null, null);

			if (cur.getCount() > 0) {
				if (cur.moveToFirst()) {

					do {
						obj.setTestId(cur.getString(cur
								.getColumnIndex("Test_id")));
						obj.setTestCode(cur.getString(cur
								.getColumnIndex("Test_code")));
						obj.setNegativeMarkingInd(cur.getString(cur
								.getColumnIndex("Negative_marking_ind")));
						obj.setNegativeMark(cur.getString(cur
								.getColumnIndex("Negative_mark")));
						obj.setMinimumMarks(cur.getString(cur
								.getColumnIndex("Minimum_marks")));
						obj.setMaximumMarks(cur.getString(cur
								.getColumnIndex("Maximum_marks")));
						obj.setTopicId(cur.getString(cur
								.getColumnIndex("Topic_id")));
						obj.setSubjectId(cur.getString(cur
								.getColumnIndex("Subject_id")));
						obj.setSubscriber_id(cur.getString(cur
								.getColumnIndex("Subscriber_id")));
						obj.setDuration(cur.getString(cur
								.getColumnIndex("Duration")));
						obj.setGradeId(cur.getString(cur
								.getColumnIndex("Grade_id")));
						obj.setExamPatternId(cur.getString(cur
								.getColumnIndex("Exam_pattern_id")));
						obj.setAvgComplexity(cur.getString(cur
								.getColumnIndex("Avg_complexity")));
						obj.setTestDescription(cur.getString(cur
								.getColumnIndex("Test_description")));
						obj.setTestImage(cur.getString(cur
								.getColumnIndex("TestImage")));
					} while (cur.moveToNext());

				}
			}
			cur.close();
		} catch (Exception exp) {
			exp.printStackTrace();
			return null;
		}

		return obj;
	}

	public String getTestDescriptionbyTestId(String test_id) {

		String description = "";
		try {
			Cursor cur = database.query("tbl_Test", null, "Test_id = ?",
					new String[] { test_id }, null, null, null);

			if (cur.getCount() > 0) {
				if (cur.moveToFirst()) {

					// If several rows match, the last row's description wins; "" when none match.
					do {
						description = cur.getString(cur
								.getColumnIndex("Test_description"));

					} while (cur.moveToNext());

				}
			}
			cur.close();
		} catch (Exception exp) {
			exp.printStackTrace();
		}

		return description;
	}

	public String getMockTestDescriptionbyTestId(String test_id) {

		String description = "";
		try {
			Cursor cur = database.query("tbl_Mock_test", null,
					"Mock_Test_id = ?", new String[] { test_id }, null, null,
					null);

			if (cur.getCount() > 0) {
				if (cur.moveToFirst()) {

					// If several rows match, the last row's description wins; "" when none match.
					do {
						description = cur.getString(cur
								.getColumnIndex("Mock_Description"));

					} while (cur.moveToNext());

				}
			}
			cur.close();
		} catch (Exception exp) {
			exp.printStackTrace();
		}

		return description;
	}

	// To get total questions by TestID
	public int gettotalNoofQuestions(String testId) {

		int count = 0;
		try {
			Cursor cur = database.query("tbl_Test_questions", null,
					"Test_id = ?", new String[] { testId }, null, null, null);

			count = cur.getCount();
			cur.close();
		} catch (Exception exp) {
			exp.printStackTrace();
			return 0;
		}

		return count;
	}

	// To get all question ID by test ID
	public String[] getQuestionsByTestID(String test_id) {
		String[] questionID;
		try {
			Cursor cur = database.query("tbl_Test_questions",
					new String[] { "Question_id" }, "Test_id = ?",
					new String[] { test_id }, null, null, null);

			// Ids follow the table's row order; an empty array means no questions, null means
			// failure.
			questionID = new String[cur.getCount()];
			int i = 0;
			if (cur.getCount() > 0) // if value found
			{
				if (cur.moveToFirst()) {
					do {
						questionID[i] = cur.getString(cur
								.getColumnIndex("Question_id"));
						i++;
					} while (cur.moveToNext());
				}
			}
			cur.close();
		} catch (Exception exp) {
			exp.printStackTrace();
			return null;
		}

		return questionID;

	}

	/**
	 * Index 0 holds the question text and index 1 the question type id. Both stay null when the
	 * question is missing, and the whole result is null on an exception.
	 */
	public String[] getMockQuestionsTextAndType(String question_id) {
		String[] questionInfo;
		try {
			questionInfo = new String[2];
			Cursor cur = database.query("tbl_Question_bank",
					new String[] { "Question_text", "Question_type_id" },
					"Question_id = ?", new String[] { question_id }, null,
					null, null);
			if (cur.getCount() > 0) // if value found
			{
				if (cur.moveToFirst()) {
					questionInfo[0] = cur.getString(cur
							.getColumnIndex("Question_text"));

				}
				questionInfo[1] = cur.getString(cur
						.getColumnIndex("Question_type_id"));
			}
			cur.close();

		} catch (Exception e) {
			questionInfo = null;
		}
		return questionInfo;
	}

	public String getTopicIDbyQuestionID(String question_id) {
		// Stays null both when no question matches and on failure.
		String topic_id = null;
		try {
			Cursor cur = database.query("tbl_Question_bank",
					new String[] { "Topic_id" }, "Question_id = ?",
					new String[] { question_id }, null, null, null);

			if (cur.getCount() > 0) // if value found
			{
				if (cur.moveToFirst()) {
					topic_id = cur.getString(cur.getColumnIndex("Topic_id"));
				}
			}
			cur.close();
		} catch (Exception exp) {
			exp.printStackTrace();
			return null;
		}

		return topic_id;
	}

	/**
	 * The argument is matched against Section_id. Returns null when nothing matches or on error.
	 */
	public String getSectionDiscription(String strMockPartID) {
		String strSectionDiscr = null;
		try {
			Cursor cur = database.query("tbl_Mock_Part_section",
					new String[] { "Section_Description" }, "Section_id = ?",
					new String[] { strMockPartID }, null, null, null);

			if (cur.getCount() > 0) // if value found
			{
				if (cur.moveToFirst()) {
					strSectionDiscr = cur.getString(cur
							.getColumnIndex("Section_Description"));
				}
			}
			cur.close();
		} catch (Exception exp) {
			exp.printStackTrace();
		}

		return strSectionDiscr;
	}
	/**
	 * Parts come back in SNo order. Each part's subject name comes from a separate lookup, which
	 * yields "" when the subject is missing.
	 */
	public ArrayList<TblMockParts> getMockPartID(String test_id) {
		ArrayList<TblMockParts> arrMockPartID = new ArrayList<>();
		// Logs the requested id at error level on every call.
		Log.e("getMockPartID Mock Part ID ", test_id);
		try {

			Cursor cur = database.query("tbl_Mock_parts", new String[] { "Mock_Part_id", "Subject_id" }, "Mock_Test_id = ?",
					new String[] { test_id }, null, null, "SNo");

			TblMockParts obj;
			if (cur.getCount() > 0) // if value found
			{
				if (cur.moveToFirst()) {
					do {
						obj = new TblMockParts();
						obj.setStrMock_Part_id(cur.getString(cur.getColumnIndex("Mock_Part_id")));
						String strSubjectname = getSubjectName(cur.getString(cur.getColumnIndex("Subject_id")));
						obj.setStrSubjecName(strSubjectname);
						arrMockPartID.add(obj);
					} while (cur.moveToNext());
				}
			}
			cur.close();
		} catch (Exception exp) {
			exp.printStackTrace();

		}

		return arrMockPartID;
	}
	/**
	 * The argument is matched against Mock_Part_id; sections come back in SNo order.
	 */
	public ArrayList<TblMockPartSection> getSectionIDSByMockPartID(String test_id) {

		ArrayList<TblMockPartSection> arrSectionID = new ArrayList<>();
		try {
			Cursor cur = database.query("tbl_Mock_Part_section", null,
					"Mock_Part_id = ?", new String[] { test_id }, null, null,
					"SNo");

			TblMockPartSection obj;
			if (cur.getCount() > 0) {
				if (cur.moveToFirst()) {
					do {
						obj = new TblMockPartSection();
						obj.setStrSection_id(cur.getString(cur
								.getColumnIndex("Section_id")));
						obj.setStrSection_name(cur.getString(cur
								.getColumnIndex("Section_name")));
						obj.setStrSection_Description(cur.getString(cur
								.getColumnIndex("Section_Description")));
						arrSectionID.add(obj);
					} while (cur.moveToNext());
				}
			}
			cur.close();
		} catch (Exception exp) {
			exp.printStackTrace();
		}

		// An empty list means no sections or a failed query.
		return arrSectionID;

	}




    /**
     * No rows and a query error both return an empty list, so callers cannot tell them apart.
     */
    public ArrayList<String> getQuestionIDSBySectionID(String section_id) {
        ArrayList<String> arrQuestionID = new ArrayList<String>();
        try {
            Cursor cur = database.query("tbl_Mock_Section_questions",
                    new String[]{"Question_id"}, "Section_id = ?",
                    new String[]{section_id}, null, null, null);
            int length = cur.getCount();
            if (length > 0) {
                if (cur.moveToFirst()) {
                    do {
                        String questionID = cur.getString(cur
                                .getColumnIndex("Question_id"));
                        arrQuestionID.add(questionID);
                    } while (cur.moveToNext());
                }
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrQuestionID;
    }

    /**
     * The join keeps only questions that are both in the section and tagged with the topic; ids
     * come back in cursor order, empty on no match or error.
     */
    public ArrayList<String> getQuestionIDSBySectionIDAndTopicID(
            String section_id, String strTopicID) {
        ArrayList<String> arrQuestionID = new ArrayList<String>();
        try {
            Cursor cur = database
                    .rawQuery(
                            "SELECT b.Question_id FROM tbl_Mock_Section_questions a,"
                                    + "tbl_Question_bank b where a.Question_id=b.Question_id and a.section_id=? and b.Topic_id=?",
                            new String[]{section_id, strTopicID});
            int length = cur.getCount();
            if (length > 0) {
                if (cur.moveToFirst()) {
                    do {
                        String questionID = cur.getString(cur
                                .getColumnIndex("Question_id"));
                        arrQuestionID.add(questionID);
                    } while (cur.moveToNext());
                }
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrQuestionID;
    }

    /**
     * Returns {Question_text, Question_type_id, Solution}. With no matching row all three slots
     * are null; on error the whole array is null, so callers must check both cases.
     */
    public String[] getQuestionsTextAndType(String question_id) {
        String[] ss = null;
        try {
            Cursor cur = database.query("tbl_Question_bank", new String[]{
                            "Question_text", "Question_type_id,Solution"}, "Question_id = ?",
                    new String[]{question_id}, null, null, null);
            int length = cur.getCount();
            ss = new String[3];
            if (length > 0) {
                if (cur.moveToFirst()) {
                    ss[0] = cur.getString(cur.getColumnIndex("Question_text"));
                    ss[1] = cur.getString(cur.getColumnIndex("Question_type_id"));
                    ss[2] = cur.getString(cur.getColumnIndex("Solution"));
                }
            }
            cur.close();
        } catch (Exception e) {
            ss = null;
            e.printStackTrace();
        }
        return ss;
    }

    /**
     * Builds one QuestionOptioncoll per option row. A question without options gives an empty
     * list; a failure while reading the option rows gives null. The helper lookups catch their own
     * errors and fall back to null or false.
     */
    public ArrayList<QuestionOptioncoll> getQuestionsOptionsByQuestionID(
            String question_id) {
        ArrayList<QuestionOptioncoll> questionOptions = null;
        try {
            Cursor cur = database.query("tbl_Question_options", null,
                    "Question_id = ?", new String[]{question_id}, null, null,
                    null);
            int length = cur.getCount();
            questionOptions = new ArrayList<QuestionOptioncoll>();

            if (length > 0) {
                if (cur.moveToFirst()) {
                    do {
                        QuestionOptioncoll questions_data = new QuestionOptioncoll();
                        questions_data.setQuestion_option_id(cur.getString(cur.getColumnIndex("Question_option_id")));
                        questions_data.setQuestion_id(cur.getString(cur
                                .getColumnIndex("Question_id")));
                        questions_data.setOption_seq_id(cur.getString(cur
                                .getColumnIndex("Option_seq_id")));
                        questions_data.setOption_text(cur.getString(cur
                                .getColumnIndex("Option_text")));
                        questions_data
                                .setOption_image_url(cur.getString(cur
                                        .getColumnIndex("Option_image_url")));
                        questions_data.setStatus(cur.getString(cur
                                .getColumnIndex("Status")));
                        // Each option row needs its own sequence-label query, plus one selection
                        // query below, so a question with n options runs 2n extra lookups.
                        questions_data.setOption_sequence(getOptionSeqbySeqID(cur.getString(cur
                                .getColumnIndex("Option_seq_id"))));


                        // Selection state depends on Constants.STUDENTID here and on
                        // Constants.SELECTED_TEST_ID and Constants.ISRETAKETEST inside the check,
                        // so the same option can read as selected or not depending on which test
                        // and mode are current when this runs.
                        questions_data
                                .setIs_selected(getOptionCheckboxCheckedSeqID(
                                        question_id,
                                        cur.getString(cur
                                                .getColumnIndex("Question_option_id")),
                                        Constants.STUDENTID));

                        questionOptions.add(questions_data);
                    } while (cur.moveToNext());
                }
            }
            cur.close();
        } catch (Exception e) {
            questionOptions = null;
            e.printStackTrace();
        }
        return questionOptions;
    }

    /**
     * Same shape as the method above, but selection comes from the mock selection table and Status
     * is never set.
     */
    public ArrayList<QuestionOptioncoll> getMockQuestionsOptionsByQuestionID(
            String question_id) {
        ArrayList<QuestionOptioncoll> questionOptions = null;
        try {
            Cursor cur = database.query("tbl_Question_options", null,
                    "Question_id = ?", new String[]{question_id}, null, null,
                    null);
            int length = cur.getCount();
            questionOptions = new ArrayList<QuestionOptioncoll>();

            if (length > 0) {
                if (cur.moveToFirst()) {
                    do {
                        QuestionOptioncoll questions_data = new QuestionOptioncoll();
                        questions_data.setQuestion_option_id(cur.getString(cur.getColumnIndex("Question_option_id")));
                        questions_data.setQuestion_id(cur.getString(cur
                                .getColumnIndex("Question_id")));
                        questions_data.setOption_seq_id(cur.getString(cur
                                .getColumnIndex("Option_seq_id")));
                        questions_data.setOption_text(cur.getString(cur
                                .getColumnIndex("Option_text")));
                        questions_data
                                .setOption_image_url(cur.getString(cur
                                        .getColumnIndex("Option_image_url")));
                        // Each option row costs two extra queries here as well, one for the
                        // sequence label and one for the mock selection state.
                        questions_data.setOption_sequence(getOptionSeqbySeqID(cur.getString(cur
                                .getColumnIndex("Option_seq_id"))));

                        questions_data.setIs_selected(getMockOptionCheckboxCheckedSeqID(question_id,
                                cur.getString(cur.getColumnIndex("Question_option_id")),
                                Constants.STUDENTID));

                        questionOptions.add(questions_data);
                    } while (cur.moveToNext());
                }
            }
            cur.close();
        } catch (Exception e) {
            questionOptions = null;
            e.printStackTrace();
        }
        return questionOptions;
    }

    /**
     * Uses the first matching row only; no row and an error both give null.
     */
    private String getOptionSeqbySeqID(String option_seq_id) {
        String optionSeq = null;
        try {
            Cursor cur = database.query("tbl_Option_sequence",
                    new String[]{"Option_seq"}, "Option_seq_id = ?",
                    new String[]{option_seq_id}, null, null, null);
            int length = cur.getCount();
            if (length > 0) {
                if (cur.moveToFirst()) {
                    optionSeq = cur.getString(cur.getColumnIndex("Option_seq"));
                }
            }
            cur.close();
        } catch (Exception e) {
            optionSeq = null;
            e.printStackTrace();
        }
        return optionSeq;
    }

    /**
     * True when at least one saved row matches the question, option, student and
     * Constants.SELECTED_TEST_ID. The second argument is matched against Question_option_id
     * whatever its name says.
     */
    private boolean getOptionCheckboxCheckedSeqID(String question_id,
                                                  String option_seq_id, String student_id) {
        Cursor cur;
        try {
            if (Constants.ISRETAKETEST) {
                cur = database
                        .query(
                                "tbl_Student_Question_Option_Selected",
                                null,
                                "Question_id = ? and Question_option_id = ? and Student_id = ? and Test_id=? and isRetakeTest = 1",
                                new String[]{question_id, option_seq_id,
                                        student_id, Constants.SELECTED_TEST_ID}, null,
                                null, null);
            } else {
                cur = database
                        .query(
                                "tbl_Student_Question_Option_Selected",
                                null,
                                "Question_id = ? and Question_option_id = ? and Student_id = ? and Test_id=?",
                                new String[]{question_id, option_seq_id,
                                        student_id, Constants.SELECTED_TEST_ID}, null,
                                null, null);
            }

            int length = cur.getCount();
            // Only the row count matters, so the cursor is closed before the result is built; a
            // failed query returns false, the same as no match.
            cur.close();
            return length > 0 ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Filters on isRetakeTest in both modes, 1 in retake mode and 0 otherwise, so first-attempt
     * and retake selections are never counted together. A query error leaves the result false, the
     * same as no saved row.
     */
    public boolean getMockOptionCheckboxCheckedSeqID(String question_id,
                                                     String option_seq_id, String student_id) {
        boolean boolSet = false;
        try {
            Cursor cur;

            if (Constants.ISRETAKETEST) {
                cur = database
                        .query(
                                "tbl_Student_Mock_options_Selected",
                                null,
                                "Question_id = ? and Question_option_id = ? and Student_id = ? and Mock_Test_id=? and isRetakeTest = 1",
                                new String[]{question_id, option_seq_id,
                                        student_id, Constants.SELECTED_TEST_ID}, null,
                                null, null);
                int length = cur.getCount();
                cur.close();
                boolSet = length > 0 ? true : false;
            } else {
                cur = database
                        .query(
                                "tbl_Student_Mock_options_Selected",
                                null,
                                "Question_id = ? and Question_option_id = ? and Student_id = ? and Mock_Test_id=? and isRetakeTest = 0",
                                new String[]{question_id, option_seq_id,
                                        student_id, Constants.SELECTED_TEST_ID}, null,
                                null, null);
                int length = cur.getCount();
                cur.close();
                boolSet = length > 0 ? true : false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return boolSet;
    }

    public String getQuestionTypeBYQuestionID(String selected_question_id) {
        String question_type_id = null;
        String question_type = null;
        try {
            Cursor cur = database.query("tbl_Question_bank",
                    new String[]{"Question_type_id"}, "Question_id = ?",
                    new String[]{selected_question_id}, null, null, null);
            int length = cur.getCount();
            if (length > 0) {
                if (cur.moveToFirst()) {
                    question_type_id = cur.getString(cur
                            .getColumnIndex("Question_type_id"));
                }
            }
            // Only these two type ids map to a name, compared ignoring case; any other type id
            // leaves the result null, and so does any exception raised in the block.
            if(question_type_id.equalsIgnoreCase("0c35c458-c5a2-429b-a974-0103ca80ce5e")){
                question_type="Passage";
            }else if(question_type_id.equalsIgnoreCase("8c8aab23-caac-404a-94dc-3c455f6012a9")){
                question_type="Objective";
            }
            cur.close();
        } catch (Exception e) {
            question_type = null;
        }
        return question_type;
    }

    public void insertOptionData(String option_seq_id, String question_id,
                                 String sELECTED_TEST_ID, String student_id,
                                 String student_quest_option_id) {

        try {
            statement = database
                    .compileStatement(INSERT_TBL_STUDENT_QUESTION_OPTION_SELECTED);
            // bindString throws IllegalArgumentException on a null value; the catch below prints
            // it, the row is not inserted, and the caller gets no sign of the failure.
            statement.bindString(1, option_seq_id);
            statement.bindString(2, question_id);
            statement.bindString(3, "");
            statement.bindString(4, sELECTED_TEST_ID);
            statement.bindString(5, student_id);
            statement.bindString(6, student_quest_option_id);
            statement.bindString(7, "");
            statement.bindString(8, "");
            if (Constants.ISRETAKETEST) {
                statement.bindLong(9, 1);
            } else {
                statement.bindLong(9, 0);
            }

            statement.executeInsert();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void insertMockOptionData(String option_seq_id, String question_id,
                                     String sELECTED_TEST_ID, String student_id,
                                     String student_quest_option_id) {
        try {
            statement = database
                    .compileStatement(INSERT_TBL_STUDENT_MOCK_QUESTION_OPTION_SELECTED);
            statement.bindString(1, option_seq_id);
            statement.bindString(2, question_id);
            statement.bindString(3, "");
            statement.bindString(4, sELECTED_TEST_ID);
            statement.bindString(5, student_id);
            statement.bindString(6, student_quest_option_id);
            statement.bindString(7, "");
            statement.bindString(8, "");
            if (Constants.ISRETAKETEST) {
                statement.bindLong(9, 1);
            } else {
                statement.bindLong(9, 0);
            }

            statement.executeInsert();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void insertMockSelectedColor(
            Tbl_Student_ColorHandling_Mock_options_Selected colorSelected) {
        Log.e("insertMockSelectedColor", "" + colorSelected);
        try {
            statement = database
                    .compileStatement(INSERT_TBL__STUDENT_COLOR_HANDLING_MOCK_OPTION);

            // Prefixing "" turns these values into strings, so a null becomes the text "null"
            // instead of failing the bind. The fields bound directly (2, 4, 7, 9) still throw when
            // null, and then nothing is inserted.
            statement.bindString(1, "" + colorSelected.getQuestion_option_id());
            statement.bindString(2, colorSelected.getQuestion_id());
            statement.bindString(3, "" + colorSelected.getMock_Test_id());
            statement.bindString(4, colorSelected.getStudent_id());
            statement.bindString(5, "" + colorSelected.getPackage_id());
            if (Constants.ISRETAKETEST) {
                statement.bindLong(6, 1);
            } else {
                statement.bindLong(6, 0);
            }
            statement.bindString(7, colorSelected.getMock_Part_id());
            statement.bindString(8, "" + colorSelected.getSection_id());
            statement.bindString(9, colorSelected.getColorSelected());
            statement.bindLong(10, colorSelected.getIndexSelected());

            statement.executeInsert();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only ColorSelected and IndexSelected are read, so every other field of each returned object
     * keeps its default. Rows are limited to the current student and test and to the current
     * retake flag.
     */
    public ArrayList<Tbl_Student_ColorHandling_Mock_options_Selected> getMockQuestionSelectedColor(
            String mockPartId) {
        ArrayList<Tbl_Student_ColorHandling_Mock_options_Selected> arrColorHandle = new ArrayList<Tbl_Student_ColorHandling_Mock_options_Selected>();
        try {
            Cursor cur;
            if (Constants.ISRETAKETEST) {
                cur = database
                        .query(
                                "tbl_Student_ColorHandling_Mock_options_Selected",
                                new String[]{"ColorSelected", "IndexSelected"},
                                "Mock_Part_id = ? and Mock_Test_id =? and Student_id = ? and  isRetakeTest = 1",
                                new String[]{mockPartId, Constants.SELECTED_TEST_ID,
                                        Constants.STUDENTID}, null, null, null);
            } else {
                cur = database
                        .query(
                                "tbl_Student_ColorHandling_Mock_options_Selected",
                                new String[]{"ColorSelected", "IndexSelected"},
                                "Mock_Part_id = ? and Mock_Test_id =? and Student_id = ? and  isRetakeTest = 0",
                                new String[]{mockPartId, Constants.SELECTED_TEST_ID,
                                        Constants.STUDENTID}, null, null, null);
            }

            Tbl_Student_ColorHandling_Mock_options_Selected objColorHandling;
            int length = cur.getCount();
            if (length > 0) {
                if (cur.moveToFirst()) {
                    do {
                        objColorHandling = new Tbl_Student_ColorHandling_Mock_options_Selected();
                        objColorHandling.setColorSelected(cur.getString(cur
                                .getColumnIndex("ColorSelected")));
                        objColorHandling.setIndexSelected(cur.getInt(cur
                                .getColumnIndex("IndexSelected")));
                        arrColorHandle.add(objColorHandling);
                    } while (cur.moveToNext());
                }
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrColorHandle;
    }

    public void insertOptionData(
            ArrayList<StudentQuestionOption> arrlstStudentQuestionOption) {
        // Each item has its own try, so one failed insert does not stop the rest of the list.
        for (StudentQuestionOption objStudentQuestionOption : arrlstStudentQuestionOption) {

            deleteStudentQuestionOption(objStudentQuestionOption);
            try {
                statement = database
                        .compileStatement(INSERT_TBL_STUDENT_QUESTION_OPTION_SELECTED);
                statement.bindString(1, objStudentQuestionOption.getQuestionOptionId());
                statement.bindString(2, objStudentQuestionOption.getQuestionId());
                statement.bindString(3, "");
                statement.bindString(4, objStudentQuestionOption.getTestId());
                statement.bindString(5, objStudentQuestionOption.getStudentId());
                statement.bindString(6, objStudentQuestionOption.getStudentQuestionOptionId());
                statement.bindString(7, "");
                statement.bindString(8, "");
                if (Constants.ISRETAKETEST) {
                    statement.bindLong(9, 1);
                } else {
                    statement.bindLong(9, 0);
                }
                statement.executeInsert();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * -1 marks a failed query, so callers can tell it apart from a question that has 0 answer
     * rows.
     */
    public int getQuestionAnsCount(String question_id) {
        int count = -1;
        try {
            Cursor cur = database.query("tbl_Question_answer", null,
                    "Question_id = ?", new String[]{question_id}, null, null,
                    null);
            count = cur.getCount();
            cur.close();
        } catch (Exception e) {
            count = -1;
            e.printStackTrace();
        }
        return count;
    }

    /**
     * The array is sized to the row count, so the index can't run past its end. For example, two
     * answer rows give {first id, second id} in cursor order. No answers give an empty array, and
     * a query error gives null.
     */
    public String[] getMockQuestionAnsCount(String question_id) {
        String[] valueQuest = null;
        try {
            Cursor cur = database.query("tbl_Question_answer",
                    new String[]{"Question_option_id"}, "Question_id = ?",
                    new String[]{question_id}, null, null, null);
            int length = cur.getCount();
            valueQuest = new String[length];
            if (length > 0) {
                int i = 0;
                if (cur.moveToFirst()) {
                    do {
                        valueQuest[i] = cur.getString(cur
                                .getColumnIndex("Question_option_id"));
                        i++;
                    } while (cur.moveToNext());
                }
            }
            cur.close();
        } catch (Exception e) {
            valueQuest = null;
            e.printStackTrace();
        }
        return valueQuest;
    }

    /**
     * True when the option is one of the stored answers for the question; an error returns false,
     * the same as a wrong option.
     */
    public boolean getCheckAnsOption(String question_id, String option_id) {
        boolean year = false;
        try {
            Cursor cur = database.query("tbl_Question_answer", null,
                    "Question_id = ? and Question_option_id = ?", new String[]{
                            question_id, option_id}, null, null, null);
            int length = cur.getCount();
            cur.close();
            year = length > 0 ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return year;
    }

    public void deleteOptionsData(String option_seq_id, String question_id,
                                  String sELECTED_TEST_ID, String student_id) {
        try {
            if (Constants.ISRETAKETEST) {
                database
                        .delete(
                                "tbl_Student_Question_Option_Selected",
                                "Question_option_id = ? and Question_id = ? and Test_id = ? and Student_id = ? and isRetakeTest =1",
                                new String[]{option_seq_id, question_id,
                                        sELECTED_TEST_ID, student_id});
            } else {
                database
                        .delete(
                                "tbl_Student_Question_Option_Selected",
                                "Question_option_id = ? and Question_id = ? and Test_id = ? and Student_id = ? and isRetakeTest =0",
                                new String[]{option_seq_id, question_id,
                                        sELECTED_TEST_ID, student_id});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void deleteMockOptionsData(String option_seq_id, String question_id,
                                      String sELECTED_TEST_ID, String student_id) {
        try {
            if (Constants.ISRETAKETEST) {
                database
                        .delete(
                                "tbl_Student_Mock_options_Selected",
                                "Question_option_id = ? and Question_id = ? and Mock_Test_id = ? and Student_id = ? and isRetakeTest = 1",
                                new String[]{option_seq_id, question_id,
                                        sELECTED_TEST_ID, student_id});
            } else {
                database
                        .delete(
                                "tbl_Student_Mock_options_Selected",
                                "Question_option_id = ? and Question_id = ? and Mock_Test_id = ? and Student_id = ?",
                                new String[]{option_seq_id, question_id,
                                        sELECTED_TEST_ID, student_id});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the colour rows for one question and part in the current test and for the current
     * student, matching the current retake flag.
     */
    public void deleteMockSelectedColorData(String question_id,
                                            String mockPartId) {
        try {
            if (Constants.ISRETAKETEST) {
                database
                        .delete(
                                "tbl_Student_ColorHandling_Mock_options_Selected",
                                "Question_id = ? and Mock_Part_id = ? and Mock_Test_id = ? and Student_id = ? and isRetakeTest = 1",
                                new String[]{question_id, mockPartId,
                                        Constants.SELECTED_TEST_ID, Constants.STUDENTID});
            } else {
                database
                        .delete(
                                "tbl_Student_ColorHandling_Mock_options_Selected",
                                "Question_id = ? and Mock_Part_id = ? and Mock_Test_id = ? and Student_id = ? and isRetakeTest = 0",
                                new String[]{question_id, mockPartId,
                                        Constants.SELECTED_TEST_ID, Constants.STUDENTID});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * In retake mode only retake rows are removed; otherwise there is no isRetakeTest filter, so
     * first-attempt and retake rows are both cleared. Errors are swallowed without being printed,
     * here and in the two methods below.
     */
    public void deleteAllTestDetails(String sELECTED_TEST_ID, String student_id) {
        try {
            if (Constants.ISRETAKETEST) {
                database.delete("tbl_Test_result_details",
                        "Test_id = ? and Student_id = ? and isRetakeTest = 1",
                        new String[]{sELECTED_TEST_ID, student_id});
            } else {
                database.delete("tbl_Test_result_details",
                        "Test_id = ? and Student_id = ? ", new String[]{
                                sELECTED_TEST_ID, student_id});
            }
        } catch (Exception e) {
        }
    }

    public void deleteAllMockTestResultDetails(String sELECTED_TEST_ID,
                                               String student_id) {
        try {
            if (Constants.ISRETAKETEST) {
                database
                        .delete(
                                "tbl_Mock_Test_result_details",
                                "Mock_Test_id = ? and Student_id = ? and isRetakeTest =1",
                                new String[]{sELECTED_TEST_ID, student_id});
            } else {
                database.delete("tbl_Mock_Test_result_details",
                        "Mock_Test_id = ? and Student_id = ?", new String[]{
                                sELECTED_TEST_ID, student_id});
            }
        } catch (Exception e) {
        }
    }

    public void deleteAllMockPartTestResult(String sELECTED_TEST_ID,
                                            String student_id) {
        try {
            if (Constants.ISRETAKETEST) {
                database.delete("tbl_Mock_part_result",
                        "Mock_Test_id = ? and Student_id = ? and isRetakeTest =1",
                        new String[]{sELECTED_TEST_ID, student_id});
            } else {
                database.delete("tbl_Mock_part_result",
                        "Mock_Test_id = ? and Student_id = ?", new String[]{
                                sELECTED_TEST_ID, student_id});
            }
        } catch (Exception e) {
        }

    }

    /**
     * No isRetakeTest filter, so colour rows from both first attempts and retakes of this test are
     * removed in every mode.
     */
    public void deleteAllMockTestSelectedColor(String sELECTED_TEST_ID,
                                               String student_id) {
        try {
            database
                    .delete(
                            "tbl_Student_ColorHandling_Mock_options_Selected",
                            "Mock_Test_id = ? and Student_id = ?",
                            new String[]{sELECTED_TEST_ID, student_id});
        } catch (Exception e) {
        }
    }

    /**
     * Removes only retake selections; first-attempt rows for the same test remain.
     */
    public void deleteAllRetakeMockTestOptions(String sELECTED_TEST_ID,
                                               String student_id) {
        try {
            database
                    .delete(
                            "tbl_Student_Mock_options_Selected",
                            "Mock_Test_id = ? and Student_id = ? and isRetakeTest = ?",
                            new String[]{sELECTED_TEST_ID, student_id, "1"});
        } catch (Exception e) {
        }
    }

    /**
     * Removes only retake selections; first-attempt rows for the same test remain.
     */
    public void deleteAllRetakeTestOptions(String sELECTED_TEST_ID,
                                           String student_id) {
        try {
            database
                    .delete(
                            "tbl_Student_Question_Option_Selected",
                            "Test_id = ? and Student_id = ? and isRetakeTest = ?",
                            new String[]{sELECTED_TEST_ID, student_id, "1"});
        } catch (Exception e) {
        }
    }

    public void deleteRowTestResult(String sELECTED_TEST_ID, String student_id) {
        try {
            if (Constants.ISRETAKETEST) {
                database
                        .delete(
                                "tbl_Test_Results",
                                "Test_id = ? and Student_id = ? and isRetakeTest = 1",
                                new String[]{sELECTED_TEST_ID, student_id});
            } else {
                database.delete("tbl_Test_Results",
                        "Test_id = ? and Student_id = ?", new String[]{
                                sELECTED_TEST_ID, student_id});
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes the result rows for this test and student whatever the retake mode.
     */
    public void deleteRowMockTestResult(String sELECTED_TEST_ID,
                                        String student_id) {
        try {
            database.delete("tbl_Mock_Test_Results",
                    "Mock_Test_id = ? and Student_id = ?", new String[]{
                            sELECTED_TEST_ID, student_id});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public void deleteClearOptionsBYquestionId(String question_id,
			String sELECTED_TEST_ID, String student_id) {
		try {
			// Constants.ISRETAKETEST selects the attempt type, and only rows of that type are
			// deleted. The other attempt's selections for the same question stay.
			if (Constants.ISRETAKETEST) {
				database.delete(
						"tbl_Student_Question_Option_Selected",
						"Question_id = ? and Test_id = ? and Student_id = ? and isRetakeTest = 1",
						new String[] { question_id, sELECTED_TEST_ID,
								student_id });
			} else {
				database.delete(
						"tbl_Student_Question_Option_Selected",
						"Question_id = ? and Test_id = ? and Student_id = ? and isRetakeTest = 0",
						new String[] { question_id, sELECTED_TEST_ID,
								student_id });
			}

		} catch (Exception exp) {

		}
	}

	public void deleteClearMockOptionsBYquestionId(String question_id,
			String sELECTED_TEST_ID, String student_id) {
		try {
			// Only rows of the current attempt type are deleted, matched on Mock_Test_id rather
			// than Test_id.
			if (Constants.ISRETAKETEST) {
				database.delete(
						"tbl_Student_Mock_options_Selected",
						"Question_id = ? and Mock_Test_id = ? and Student_id = ? and isRetakeTest = 1",
						new String[] { question_id, sELECTED_TEST_ID,
								student_id });
			} else {
				database.delete(
						"tbl_Student_Mock_options_Selected",
						"Question_id = ? and Mock_Test_id = ? and Student_id = ? and isRetakeTest = 0",
						new String[] { question_id, sELECTED_TEST_ID,
								student_id });
			}
		} catch (Exception exp) {

		}
	}

	public String[] getDataBYQuestionID(String question_id) {
		// Stays null only if the query itself fails. An exception during the loop leaves a partly
		// filled array, and no matching rows give an empty array.
		String[] option_ids = null;
		try {
			Cursor cur;
			if (Constants.ISRETAKETEST) {
				cur = database.query(
						"tbl_Student_Question_Option_Selected",
						new String[] { "Question_option_id" },
						"Question_id = ? and Student_id = ? and Test_id = ? and isRetakeTest = 1",
						new String[] { question_id, Constants.STUDENTID,
								Constants.SELECTED_TEST_ID }, null, null, null);
			} else {
				cur = database.query(
						"tbl_Student_Question_Option_Selected",
						new String[] { "Question_option_id" },
						"Question_id = ? and Student_id = ? and Test_id = ?",
						new String[] {
								question_id, Constants.STUDENTID,
								Constants.SELECTED_TEST_ID }, null, null, null);
			}
			int length = cur.getCount();
			// The array is sized from getCount, so the index never passes its end.
			option_ids = new String[length];
			int i = 0;
			if (length > 0) {
				if (cur.moveToFirst()) {
					do {
						String test_id = cur.getString(cur
								.getColumnIndex("Question_option_id"));
						option_ids[i] = test_id;
						i++;
					} while (cur.moveToNext());
				}
			}
			cur.close();
		} catch (Exception exp) {

		}
		return option_ids;
	}

	public String[] getMockTestDataBYQuestionID(String question_id) {
		String[] option_ids = null;
		try {
			Cursor cur;
			if (Constants.ISRETAKETEST) {
				cur = database
						.query("tbl_Student_Mock_options_Selected",
								new String[] { "Question_option_id" },
								"Question_id = ? and Student_id = ? and Mock_Test_id = ? and isRetakeTest = 1",
								new String[] { question_id,
										Constants.STUDENTID,
										Constants.SELECTED_TEST_ID }, null,
								null, null);
			} else {
				cur = database
						.query("tbl_Student_Mock_options_Selected",
								new String[] { "Question_option_id" },
								"Question_id = ? and Student_id = ? and Mock_Test_id = ? and isRetakeTest = 0",
								new String[] { question_id,
										Constants.STUDENTID,
										Constants.SELECTED_TEST_ID }, null,
								null, null);
			}
			int length = cur.getCount();
			option_ids = new String[length];
			int i = 0;
			if (length > 0) {
				if (cur.moveToFirst()) {
					do {
						String test_id = cur.getString(cur
								.getColumnIndex("Question_option_id"));
						option_ids[i] = test_id;
						i++;
					} while (cur.moveToNext());
				}
			}
			cur.close();
		} catch (Exception exp) {
			// Any failure returns null, never a partial array. Callers must check for null as well
			// as for length 0.
			option_ids = null;
		}
		return option_ids;
	}

	// Returns "" when no row matches the question within Constants.SELECTED_TEST_ID, or on error.
	// Only the first row is read.
	public String getmarksByQuesID(String selected_question_id) {
		String marks = "";
		try {
			Cursor cur = database.query("tbl_Test_questions",
					new String[] { "Question_marks" },
					"Question_id = ? and Test_id = ?", new String[] { selected_question_id,
							Constants.SELECTED_TEST_ID }, null, null, null);
			int length = cur.getCount();
			if (length > 0) {
				if (cur.moveToFirst()) {
					marks = cur.getString(cur
							.getColumnIndex("Question_marks"));
				}
			}
			cur.close();
		} catch (Exception exp) {

		}
		return marks;
	}

	// Returns [marks per question, negative mark] from the first matching section row. The list is
	// empty when no row matches or on error.
	public ArrayList<String> getmarksBySectionIDandPartID(String sectionID,
			String partID) {

		ArrayList<String> arrListMockMarksNative = new ArrayList<String>();
		try {

			Cursor cur = database.query("tbl_Mock_Part_section",
					new String[] { "Marks_per_ques",
							"Negative_mark" }, "Section_id = ? and Mock_Part_id = ?",
					new String[] { sectionID, partID }, null, null, null);

			int length = cur.getCount();

			if (length > 0) {
				if (cur.moveToFirst()) {
					arrListMockMarksNative.add(cur.getString(cur
							.getColumnIndex("Marks_per_ques")));
					arrListMockMarksNative.add(cur.getString(cur
							.getColumnIndex("Negative_mark")));
				}
			}
			cur.close();
		} catch (Exception exp) {
			exp.printStackTrace();

		}
		return arrListMockMarksNative;
	}

	public void insertQuestionMarks(String selected_question_id,
			String is_answered, String negative_mrks, String marks,
			String Iscorrect, String Test_result_details_id, String test_id,
			String student_id) {

		try {
			statement = database.compileStatement(INSERT_TBL_RESULT_DETAILS);
			// Android's bindString rejects null. A null argument throws, is swallowed by the
			// catch, and no row is inserted.
			statement.bindString(1, selected_question_id);
			statement.bindString(2, is_answered);
			statement.bindString(3, negative_mrks);
			statement.bindString(4, marks);
			// On this path Time_taken is always stored as an empty string.
			statement.bindString(5, "");
			statement.bindString(6, Iscorrect);
			statement.bindString(7, Test_result_details_id);
			statement.bindString(8, test_id);
			statement.bindString(9, student_id);
			// isRetakeTest is stored as 1 during a retake and 0 otherwise. The read methods filter
			// on the same flag, so Constants.ISRETAKETEST must hold the same value when these rows
			// are read back.
			if (Constants.ISRETAKETEST) {
				statement.bindLong(10, 1);
			} else {
				statement.bindLong(10, 0);
			}
			statement.executeInsert();
			statement = null;
		} catch (Exception exp) {

		}
	}

	public void insertMockTestQuestionMarks(
			TblMockTestResultDetails objTestResultDetail) {

		try {
			statement = database
					.compileStatement(INSERT_TBL_Mock_Test_RESULT_DETAILS);
			// A null from any getter makes bindString throw. The record is then silently not
			// stored.
			statement.bindString(1, objTestResultDetail.getQuestion_id());
			statement.bindString(2, objTestResultDetail.getIs_Answered());
			statement.bindString(3, objTestResultDetail.getNegative_Marks());
			statement.bindString(4, objTestResultDetail.getAnswer_Marks());
			statement.bindString(5, objTestResultDetail.getTime_taken());
			statement.bindString(6, objTestResultDetail.getIsCorrect());
			statement.bindString(7,
					objTestResultDetail.getMock_result_details_id());
			statement.bindString(8, objTestResultDetail.getMock_Test_id());
			statement.bindString(9, objTestResultDetail.getStudent_id());
			statement.bindString(10, objTestResultDetail.getMock_Part_id());
			statement.bindString(11, objTestResultDetail.getSection_id());
			if (Constants.ISRETAKETEST) {
				statement.bindLong(12, 1);
			} else {
				statement.bindLong(12, 0);
			}
			statement.bindString(13, objTestResultDetail.getActualQuestionMarkes());
			statement.executeInsert();
			statement = null;
		} catch (Exception exp) {

		}

	}

	public void insertMockTestPartResult(Tbl_Mock_part_result objTestResultDetail) {

		try {
			statement = database
					.compileStatement(INSERT_TBL_Mock_Test_Part_RESULT);
			statement.bindString(1, objTestResultDetail.getMock_Test_id());
			statement.bindString(2, objTestResultDetail.getMock_Part_id());
			statement.bindString(3, objTestResultDetail.getStudent_id());
			statement.bindString(4,
					objTestResultDetail.getPart_marks_obtained());
			statement.bindString(5, objTestResultDetail.getQues_attempted());
			statement.bindString(6, objTestResultDetail.getQues_skipped());
			statement.bindString(7, objTestResultDetail.getCorrect_ques());
			statement.bindString(8, objTestResultDetail.getWrong_ques());
			if (Constants.ISRETAKETEST) {
				statement.bindLong(10, 1);
			} else {
				statement.bindLong(10, 0);
			}
			statement.executeInsert();
			statement = null;
		} catch (Exception exp) {

		}
	}

	public void insertQuestionMarks(
			ArrayList<TestResultDetail> arrlstTestResultDetail) {

		for (TestResultDetail objTestResultDetail : arrlstTestResultDetail) {

			// This call sits outside the try block. An exception from it is not caught here and
			// ends the loop, while a failure inside the try only skips that record.
			deleteTestResultDetail(objTestResultDetail);
			try {
				statement = database
						.compileStatement(INSERT_TBL_RESULT_DETAILS);
				statement.bindString(1, objTestResultDetail.getQuestionId());
				statement.bindString(2, objTestResultDetail.getIs_answered());
				statement.bindString(3, objTestResultDetail.getNegativeMarks());
				statement.bindString(4, objTestResultDetail.getAnswerMarks());
				statement.bindString(5, objTestResultDetail.getTimeTaken());
				statement.bindString(6, objTestResultDetail.getIsCurrect());
				statement.bindString(7,
						objTestResultDetail.getTestResultDetailId());
				statement.bindString(8, objTestResultDetail.getTestId());
				statement.bindString(9, objTestResultDetail.getStudentId());
				if (Constants.ISRETAKETEST) {
					statement.bindLong(10, 1);
				} else {
					statement.bindLong(10, 0);
				}
				statement.executeInsert();

			} catch (Exception exp) {

			}
		}
	}

	// One IsCorrect value per result row for the current test, student and attempt type. The array
	// is empty when none exist and null on failure. With no ORDER BY, the order is whatever SQLite
	// returns.
	public String[] getQuestionAttempted() {
		String[] arr_attempted = null;
		try {

			Cursor cur;
			if (Constants.ISRETAKETEST) {
				cur = database.query("tbl_Test_result_details",
						new String[] { "IsCorrect" },
						"Test_id = ? and Student_id = ? and isRetakeTest = 1",
						new String[] { Constants.SELECTED_TEST_ID,
								Constants.STUDENTID }, null, null, null);
			} else {
				cur = database.query("tbl_Test_result_details",
						new String[] { "IsCorrect" },
						"Test_id = ? and Student_id = ? and isRetakeTest = 0 ",
						new String[] {
								Constants.SELECTED_TEST_ID,
								Constants.STUDENTID }, null, null, null);
			}
			int length = cur.getCount();
			arr_attempted = new String[length];
			int i = 0;
			if (length > 0) {
				if (cur.moveToFirst()) {
					do {
						String test_id = cur.getString(cur
								.getColumnIndex("IsCorrect"));
						arr_attempted[i] = test_id;
						i++;
					} while (cur.moveToNext());
				}
			}
			cur.close();
		} catch (Exception exp) {
			arr_attempted = null;
		}
		return arr_attempted;
	}

	// One IsCorrect value per mock result row for the current test and student. The array is empty
	// when none exist and null on failure.
	public String[] getMockQuestionAttempted() {
		String[] arr_attempted = null;
		try {

			Cursor cur = database.query(
					"tbl_Mock_Test_result_details",
					new String[] { "IsCorrect" },
					"Mock_Test_id = ? and Student_id = ?", new String[] {
							Constants.SELECTED_TEST_ID, Constants.STUDENTID },
					null, null, null);
			int length = cur.getCount();
			arr_attempted = new String[length];
			int i = 0;
			if (length > 0) {
				if (cur.moveToFirst()) {
					do {
						String test_id = cur.getString(cur
								.getColumnIndex("IsCorrect"));
						arr_attempted[i] = test_id;
						i++;
					} while (cur.moveToNext());
				}
			}
			cur.close();
		} catch (Exception exp) {
			arr_attempted = null;
		}
		return arr_attempted;
	}

	// Rebuilds every result row of the current mock test and student for the current attempt type.
	// The list is empty when none match or on error, and rows read before an error are kept.
	public ArrayList<TblMockTestResultDetails> getMockTestResultDetails() {

		ArrayList<TblMockTestResultDetails> arrTestResultDetails = new ArrayList<TblMockTestResultDetails>();

		try {
			Cursor cur;
			if (Constants.ISRETAKETEST) {
				cur = database.query("tbl_Mock_Test_result_details",
						null,
						"Mock_Test_id = ? and Student_id = ? and isRetakeTest = 1",
						new String[] { Constants.SELECTED_TEST_ID,
								Constants.STUDENTID }, null, null, null);
			} else {
				cur = database.query("tbl_Mock_Test_result_details",
						null,
						"Mock_Test_id = ? and Student_id = ? and isRetakeTest = 0",
						new String[] { Constants.SELECTED_TEST_ID,
								Constants.STUDENTID }, null, null, null);
			}
			int length = cur.getCount();
			if (length > 0) {
				if (cur.moveToFirst()) {
					do {
						TblMockTestResultDetails objMockTestResult = new TblMockTestResultDetails();

						objMockTestResult.setQuestion_id(cur.getString(cur
								.getColumnIndex("Question_id")));
						objMockTestResult.setIs_Answered(cur.getString(cur
								.getColumnIndex("Is_Answered")));
						objMockTestResult.setNegative_Marks(cur.getString(cur
								.getColumnIndex("Negative_Marks")));

						objMockTestResult.setAnswer_Marks(cur.getString(cur
								.getColumnIndex("Answer_Marks")));
						objMockTestResult.setTime_taken(cur.getString(cur
								.getColumnIndex("Time_taken")));
						objMockTestResult
								.setMock_result_details_id(cur.getString(cur
										.getColumnIndex(
												"Mock_result_details_id")));
						objMockTestResult
								.setMock_Test_id(cur.getString(cur
										.getColumnIndex("Mock_Test_id")));
						objMockTestResult.setIsCorrect(cur.getString(cur
								.getColumnIndex("IsCorrect")));
						objMockTestResult.setStudent_id(cur.getString(cur
								.getColumnIndex("Student_id")));
						objMockTestResult.setMock_Part_id(cur.getString(cur
								.getColumnIndex("Mock_Part_id")));
						objMockTestResult.setSection_id(cur.getString(cur
								.getColumnIndex("Section_id")));

						arrTestResultDetails.add(objMockTestResult);
					} while (cur.moveToNext());
				}
			}
			cur.close();

		} catch (Exception exp) {

		}

		return arrTestResultDetails;
	}

	// Same as getMockTestResultDetails, but also limited to rows whose Mock_Part_id equals
	// subjectID.
	public ArrayList<TblMockTestResultDetails> getMockTestResultDetailsSubjectWise(
			String subjectID) {

		ArrayList<TblMockTestResultDetails> arrTestResultDetails = new ArrayList<TblMockTestResultDetails>();

		try {
			Cursor cur;
			if (Constants.ISRETAKETEST) {
				cur = database.query("tbl_Mock_Test_result_details",
						null,
						"Mock_Test_id = ? and Student_id = ? and Mock_Part_id = ? and isRetakeTest = 1",
						new String[] { Constants.SELECTED_TEST_ID,
								Constants.STUDENTID, subjectID }, null, null,
						null);
			} else {
				cur = database.query("tbl_Mock_Test_result_details",
						null,
						"Mock_Test_id = ? and Student_id = ? and Mock_Part_id = ? and isRetakeTest = 0",
						new String[] { Constants.SELECTED_TEST_ID,
								Constants.STUDENTID, subjectID }, null, null,
						null);
			}
			int length = cur.getCount();
			if (length > 0) {
				if (cur.moveToFirst()) {
					do {
						TblMockTestResultDetails objMockTestResult = new TblMockTestResultDetails();

						objMockTestResult.setQuestion_id(cur.getString(cur
								.getColumnIndex("Question_id")));
						objMockTestResult.setIs_Answered(cur.getString(cur
								.getColumnIndex("Is_Answered")));
						objMockTestResult.setNegative_Marks(cur.getString(cur
								.getColumnIndex("Negative_Marks")));

						objMockTestResult.setAnswer_Marks(cur.getString(cur
								.getColumnIndex("Answer_Marks")));
						objMockTestResult.setTime_taken(cur.getString(cur
								.getColumnIndex("Time_taken")));
						objMockTestResult
								.setMock_result_details_id(cur.getString(cur
										.getColumnIndex(
												"Mock_result_details_id")));
						objMockTestResult
								.setMock_Test_id(cur.getString(cur
										.getColumnIndex("Mock_Test_id")));
						objMockTestResult.setIsCorrect(cur.getString(cur
								.getColumnIndex("IsCorrect")));
						objMockTestResult.setStudent_id(cur.getString(cur
								.getColumnIndex("Student_id")));
						objMockTestResult.setMock_Part_id(cur.getString(cur
								.getColumnIndex("Mock_Part_id")));
						objMockTestResult.setSection_id(cur.getString(cur
								.getColumnIndex("Section_id")));

						arrTestResultDetails.add(objMockTestResult);
					} while (cur.moveToNext());
				}
			}
			cur.close();

		} catch (Exception exp) {

		}

		return arrTestResultDetails;
	}

	// Question ids in the same cursor order as getQuestionAttempted would return for the same
	// filters. Failure prints the trace and returns null.
	public String[] getQuestionIDAttempted() {
		String[] arr_attempted = null;
		try {

			Cursor cur;
			if (Constants.ISRETAKETEST) {
				cur = database.query("tbl_Test_result_details",
						new String[] { "Question_id" },
						"Test_id = ? and Student_id = ? and isRetakeTest = 1",
						new String[] { Constants.SELECTED_TEST_ID,
								Constants.STUDENTID }, null, null, null);
			} else {
				cur = database.query("tbl_Test_result_details",
						new String[] { "Question_id" },
						"Test_id = ? and Student_id = ? and isRetakeTest = 0",
						new String[] {
								Constants.SELECTED_TEST_ID,
								Constants.STUDENTID }, null, null, null);
			}
			int length = cur.getCount();
			arr_attempted = new String[length];
			int i = 0;
			if (length > 0) {
				if (cur.moveToFirst()) {
					do {
						String test_id = cur.getString(cur
								.getColumnIndex("Question_id"));
						arr_attempted[i] = test_id;
						i++;
					} while (cur.moveToNext());
				}
			}
			cur.close();
		} catch (Exception exp) {
			exp.printStackTrace();
			arr_attempted = null;
		}
		return arr_attempted;
	}

	// Score for the current test, student and attempt type: the sum of Answer_Marks minus the sum
	// of Negative_Marks. Any failure gives 0.
	public float getTestscore() {
		float total_score = 0;
		try {
			String query_score;
			float negative_mrks = 0, positive_mrks = 0;

			if (Constants.ISRETAKETEST) {
				query_score = "SELECT sum(Negative_Marks),sum(Answer_Marks) from tbl_Test_result_details where isRetakeTest =1 and Test_id=? and Student_id=?";
			} else {
				query_score = "SELECT sum(Negative_Marks),sum(Answer_Marks) from tbl_Test_result_details where isRetakeTest =0 and Test_id=? and Student_id=?";
			}

			Cursor cur = database.rawQuery(query_score, new String[] {
					Constants.SELECTED_TEST_ID, Constants.STUDENTID });
			int length = cur.getCount();
			if (length > 0) {
				if (cur.moveToFirst()) {
					// With no matching rows SQLite still returns one row, with NULL sums, so
					// getString yields null, parseFloat throws, and the catch returns 0. These
					// lookups depend on the unaliased result names "sum(Negative_Marks)" and
					// "sum(Answer_Marks)". Adding an AS alias to the query means changing these
					// names too.
					negative_mrks = Float.parseFloat(cur.getString(cur
							.getColumnIndex("sum(Negative_Marks)")));
					positive_mrks = Float.parseFloat(cur.getString(cur
							.getColumnIndex("sum(Answer_Marks)")));
				}
			}
			// Negative_Marks holds penalties as positive amounts to subtract. Answer sums of 12
			// and negative sums of 1.5 give a score of 10.5.
			total_score = positive_mrks - negative_mrks;
			cur.close();
		} catch (Exception exp) {
			total_score = 0;
		}
		return total_score;
	}

	public float getMockTestscore() {
		float negative_mrks = 0, positive_mrks = 0;
		float total_score = 0;
		try {
			String query_score = "SELECT sum(Negative_Marks),sum(Answer_Marks) from tbl_Mock_Test_result_details where Mock_Test_id=? and Student_id=?";

			Cursor cur = database.rawQuery(query_score, new String[] {
					Constants.SELECTED_TEST_ID, Constants.STUDENTID });
			int length = cur.getCount();
			if (length > 0) {
				if (cur.moveToFirst()) {
					// As with the practice score, no matching rows give NULL sums, parseFloat
					// fails, and the score is 0.
					negative_mrks = Float.parseFloat(cur.getString(cur
							.getColumnIndex("sum(Negative_Marks)")));
					positive_mrks = Float.parseFloat(cur.getString(cur
							.getColumnIndex("sum(Answer_Marks)")));
				}
			}
			total_score = positive_mrks - negative_mrks;
			cur.close();
		} catch (Exception exp) {
			exp.printStackTrace();
			total_score = 0;
		}
		return total_score;
	}

	// When no row matches testID, or on error, the returned object has none of its fields set.
	public TblMockTest getMockTestTotalscore(String testID) {
		TblMockTest objMockTest = new TblMockTest();
		try {

			Cursor cur = database.query("tbl_Mock_test", new String[] {
					"TotalQuestion", "Mock_code",
					"Maximum_marks", "Duration" },
					"Mock_Test_id = ?",
					new String[] { testID }, null, null, null);
			int length = cur.getCount();

			if (length > 0) {
				if (cur.moveToFirst()) {

					objMockTest
							.setMaximum_marks((cur.getString(cur
									.getColumnIndex("Maximum_marks"))));
					objMockTest.setTotalQuestions((cur.getString(cur
							.getColumnIndex("TotalQuestion"))));
					objMockTest.setMock_Test_code((cur.getString(cur
							.getColumnIndex("Mock_code"))));
					objMockTest.setDuration((cur.getString(cur
							.getColumnIndex("Duration"))));

				}
			}
			cur.close();
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return objMockTest;
	}

	/** Returns { total marks, question count } of the part's sections. */
	public String[] getMockSubectWiseTotalMarksAndQues(String Mock_Part_id) {
		// Both slots start null and are filled only when a section row exists.
		String[] strArrTotalMarkesAndQues = new String[2];
		try {

			Cursor cur = database.query("tbl_Mock_Part_section",
					new String[] { "Marks_per_ques",
							"Section_id" },
					"Mock_Part_id = ?", new String[] { Mock_Part_id }, null,
					null, null);

			int length = cur.getCount();

			if (length > 0) {
				float totalMarks = 0;
				int totalQuestion = 0;
				while (cur.moveToNext()) {
					String markes_per_question = (cur.getString(cur
							.getColumnIndex("Marks_per_ques")));
					String sectionID = (cur.getString(cur
							.getColumnIndex("Section_id")));

					Cursor questions = database.query("tbl_Mock_Section_questions",
							new String[] { "Question_id" },
							"Section_id = ?",
							new String[] { sectionID }, null,
							null, null);

					// Every question row of the section counts, so getCount is its question total.
					totalQuestion += questions.getCount();
					totalMarks += questions.getCount() * Float.parseFloat(markes_per_question);
					questions.close();
				}
				// Every section row of the part adds its question count times its marks per
				// question, kept as a float string. 25 questions at 4 marks give "100.0" and
				// "25". If the part has no section row, or parsing fails, both slots stay null.
				strArrTotalMarkesAndQues[0] = totalMarks + "";
				strArrTotalMarkesAndQues[1] = totalQuestion + "";
			}
			cur.close();
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return strArrTotalMarkesAndQues;
	}
	
	/**
	 * This returns a TblMockTestResult with nothing set when no row matches or the query fails.
	 * Otherwise it uses the first row, with all three values kept as strings.
	 */
	public TblMockTestResult getMockTestScoreTestCodeTotalScore(String testID, String studentID) 
	{
		TblMockTestResult objMockTest = new TblMockTestResult();
		try
		{
			Cursor cur = database.query("tbl_Mock_Test_Results", new String[] {"Marks_obtained","TestCode", "TotalMarks"}, "Mock_Test_id = ? and Student_id = ?",
					new String[] { testID, studentID }, null, null, null);

			int length = cur.getCount();
			if (length > 0)
			{
				if (cur.moveToFirst())
				{
					objMockTest.setMarks_obtained(cur.getString(cur.getColumnIndex("Marks_obtained")));
					objMockTest.setTestCode(cur.getString(cur.getColumnIndex("TestCode")));
					objMockTest.setTotalMarks(cur.getString(cur.getColumnIndex("TotalMarks")));
				}

			}
			cur.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return objMockTest;
	}
	
	/**
	 * Only the row for the current retake mode is removed, so a first-attempt answer survives
	 * deletion during a retake and the reverse. Errors are ignored.
	 */
	public void deleteIfExistQuestion(String selected_question_id) 
	{
		try
		{	 
			if (Constants.ISRETAKETEST)
			{
				database.delete("tbl_Test_result_details", "Question_id = ? and Test_id = ? and Student_id = ? and isRetakeTest =1",
						new String[] {selected_question_id,Constants.SELECTED_TEST_ID,Constants.STUDENTID});
			}
			else
			{
				database.delete("tbl_Test_result_details", "Question_id = ? and Test_id = ? and Student_id = ? and isRetakeTest =0",
						new String[] {selected_question_id,Constants.SELECTED_TEST_ID,Constants.STUDENTID});
			}

		} 
		catch (Exception e)
		{
			
			}
	}
	
	/**
	 * This is the same retake-mode rule as deleteIfExistQuestion, applied to mock test details.
	 * Errors are ignored.
	 */
	public void deleteExistQueInMockTstResDetl(String selected_question_id) 
	{
		try
		{	 
			if (Constants.ISRETAKETEST)
			{
				database.delete("tbl_Mock_Test_result_details", "Question_id = ? and Mock_Test_id = ? and Student_id = ? and isRetakeTest = 1",
						new String[] {selected_question_id,Constants.SELECTED_TEST_ID,Constants.STUDENTID});
			}
			else
			{
				database.delete("tbl_Mock_Test_result_details", "Question_id = ? and Mock_Test_id = ? and Student_id = ? and isRetakeTest = 0",
						new String[] {selected_question_id,Constants.SELECTED_TEST_ID,Constants.STUDENTID});
			}

		} 
		catch (Exception e)
		{

		}
	}
	
	/**
	 * All rows are inserted in one transaction. A row that throws is skipped silently and the
	 * remaining rows still commit together.
	 */
	public void insertQuestionBank(ArrayList<QuestionBank> arrlstQuestionBank)
	{
		if(arrlstQuestionBank!=null)
			database.beginTransaction();
			
		for (QuestionBank objQuestionBank : arrlstQuestionBank)
		{
			try 
			{		
				statement = database.compileStatement(INSERT_TBL_QUESTION_BANK);
	
				statement.bindString(1, objQuestionBank.getQuestion_id());
				statement.bindString(2, objQuestionBank.getQuestion_text());
				statement.bindString(3, objQuestionBank.getQuestion_type_id());
				statement.bindString(4, objQuestionBank.getSubject_grp_id());
				statement.bindString(5, objQuestionBank.getSubject_id());
				statement.bindString(6, objQuestionBank.getTopic_id());
				statement.bindString(7, objQuestionBank.getComplexity_id());
				statement.bindString(8, objQuestionBank.getGrade_id());
				statement.bindString(9, objQuestionBank.getExam_Pattern_id());
				statement.bindString(10, objQuestionBank.getSubscriber_id());
				statement.bindString(11, objQuestionBank.getTag());
				statement.bindString(12, objQuestionBank.getLanguage_id());
				statement.bindString(13, objQuestionBank.getStatus_id());
				statement.bindString(14, objQuestionBank.getQuestionSolution());
				statement.executeInsert();
			} 
			catch (Exception e)
			{
			}
		}
		// This is reached even when some rows failed, so a partial batch is committed.
		database.setTransactionSuccessful();
		database.endTransaction();
	}
	
	
	/**
	 * This follows the same pattern as insertQuestionBank: one transaction, rows that fail are
	 * skipped, and the rest are committed. The getIsActive value goes into the Status column.
	 */
	public void insertQuestionAnswer(ArrayList<QuestionAnswer> arrlstQuestionAnswer)
	{	
		if(arrlstQuestionAnswer!=null)
			database.beginTransaction();
			
		for (QuestionAnswer objQuestionAnswer : arrlstQuestionAnswer)
		{
			try 
			{
				statement = database.compileStatement(INSERT_TBL_QUESTION_ANSWER);

				statement.bindString(1, objQuestionAnswer.getQuestion_ans_id());
				statement.bindString(2, objQuestionAnswer.getQuestion_id());
				statement.bindString(3, objQuestionAnswer.getQuestion_option_id());
				statement.bindString(4, objQuestionAnswer.getIsActive());
				statement.executeInsert();
			}
			catch (Exception e)
			{
			}
		}
		database.setTransactionSuccessful();
		database.endTransaction();
	}
	
	
	/**
	 * This follows the same one-transaction pattern. A failed row is dropped and the others
	 * commit. The getIsActive value goes into Status.
	 */
	public void insertQuestionImage(ArrayList<QuestionImage> arrlstQuestionImage)
	{
		if(arrlstQuestionImage!=null)
			database.beginTransaction();	
			
		for (QuestionImage objQuestionImage : arrlstQuestionImage)
		{
			try
			{
				statement = database.compileStatement(INSERT_TBL_QUESTION_IMAGE);
	
				statement.bindString(1, objQuestionImage.getQuestion_image_id());
				statement.bindString(2, objQuestionImage.getQuestion_image_url());
				statement.bindString(3, objQuestionImage.getQuestion_id());
				statement.bindString(4, objQuestionImage.getIsActive());
				statement.executeInsert();
			}
			catch (Exception e)
			{
			}
		}
		database.setTransactionSuccessful();
		database.endTransaction();
	}
	
	
	/**
	 * This follows the same one-transaction pattern. A failed row is dropped and the others
	 * commit. The getIsActive value goes into Status.
	 */
	public void insertQuestionOptions(ArrayList<QuestionOption> arrlstQuestionOption)
	{
		if(arrlstQuestionOption!=null)
			database.beginTransaction();
			
		for (QuestionOption objQuestionOption : arrlstQuestionOption)
		{
			try 
			{
				statement = database.compileStatement(INSERT_TBL_QUESTION_OPTIONS);
	
				statement.bindString(1, objQuestionOption.getQuestion_option_id());
				statement.bindString(2, objQuestionOption.getQuestion_id());
				statement.bindString(3, objQuestionOption.getOption_seq_id());
				statement.bindString(4, objQuestionOption.getOption_text());
				statement.bindString(5, objQuestionOption.getOption_image_url());
				statement.bindString(6, objQuestionOption.getIsActive());
				
				statement.executeInsert();
			} catch (Exception e)
			{
			}
					
		}
		database.setTransactionSuccessful();
		database.endTransaction();
	}
	
	
	/**
	 * This follows the same one-transaction pattern. A failed row is dropped and the others
	 * commit. The getIsActive value goes into Status.
	 */
	public void insertQuestionPassage(ArrayList<QuestionPassage> arrlstQuestionPassage)
	{
		if(arrlstQuestionPassage!=null)
			database.beginTransaction();
			
		for (QuestionPassage objQuestionPassage : arrlstQuestionPassage)
		{
			try 
			{
				statement = database.compileStatement(INSERT_TBL_QUESTION_PASSAGE);
	
				statement.bindString(1, objQuestionPassage.getPassage_Question_id());
				statement.bindString(2, objQuestionPassage.getPassage_id());
				statement.bindString(3, objQuestionPassage.getQuestion_id());
				statement.bindString(4, objQuestionPassage.getIsActive());
				statement.executeInsert();
			} 
			catch (Exception e)
			{
			}
		}
		database.setTransactionSuccessful();
		database.endTransaction();
	}
		
	/**
	 * This returns an empty list when the student has no active package or the query fails. The
	 * list is ordered by Package_code.
	 */
	public ArrayList<com.ixritix.collection.Package> getPackagePurchased(String studentId) 
	{	
		ArrayList<com.ixritix.collection.Package> arrlstPackage = new ArrayList<com.ixritix.collection.Package>();
		
		try
		{		
			// Package_id is qualified with a because both joined tables have that column. Status
			// is compared with the string "true", not a number.
			Cursor cursor = database.rawQuery("SELECT a.Package_id , Package_code , Pack_description , Price , Validity , Status , Approve_date , Subscriber_id , Grade_id , Exam_Pattern_id , Subject_id,PackageImage,RewardPoints,RatingCount,ReviewsCount,TotalRating,SubscriberImage,Package_Zip_Url  FROM tbl_Package a,tbl_Student_packages b where  Status=? and b.Package_id=a.Package_id and b.Student_id=? order by Package_code " , new String[] {"true", studentId} );
 
			int count = cursor.getCount();
			if (count > 0)
			{
				if (cursor.moveToFirst())
				{	
					do
					{	
						com.ixritix.collection.Package objPackage = new com.ixritix.collection.Package();
		
						objPackage.setApproveDate(cursor.getString(cursor.getColumnIndex("Approve_date")));
						objPackage.setExamPatternId(cursor.getString(cursor.getColumnIndex("Exam_Pattern_id")));
						objPackage.setGradeId(cursor.getString(cursor.getColumnIndex("Grade_id")));
						objPackage.setStatus(cursor.getString(cursor.getColumnIndex("Status")));
					    objPackage.setPackDescription(cursor.getString(cursor.getColumnIndex("Pack_description")));
					    objPackage.setPackageImage(cursor.getString(cursor.getColumnIndex("PackageImage")));
						objPackage.setPackageCode(cursor.getString(cursor.getColumnIndex("Package_code")));
					    objPackage.setPackageId(cursor.getString(cursor.getColumnIndex("Package_id")));
					    objPackage.setRewardPoints(cursor.getString(cursor.getColumnIndex("RewardPoints")));
					    objPackage.setPrice(cursor.getString(cursor.getColumnIndex("Price")));
						objPackage.setRating(cursor.getString(cursor.getColumnIndex("RatingCount")));
						objPackage.setReviews(cursor.getString(cursor.getColumnIndex("ReviewsCount")));
						objPackage.setSubjectId(cursor.getString(cursor.getColumnIndex("Subject_id")));
						objPackage.setSubscriberId(cursor.getString(cursor.getColumnIndex("Subscriber_id")));
						objPackage.setTotalRating(cursor.getString(cursor.getColumnIndex("TotalRating")));
					    objPackage.setValid_till(cursor.getString(cursor.getColumnIndex("Validity")));
					    objPackage.setUserImageURl(cursor.getString(cursor.getColumnIndex("SubscriberImage")));
					    objPackage.setPackage_Zip_Url(cursor.getString(cursor.getColumnIndex("Package_Zip_Url")));
						arrlstPackage.add(objPackage);
					} while (cursor.moveToNext());
				 }
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
			
		return arrlstPackage;
	}
	
	
	
	
	/**
	 * Download_date is the current device time in "yyyy-MM-dd HH:mm:ss", 24-hour. The other values
	 * are stored exactly as passed.
	 */
	@SuppressLint("SimpleDateFormat")
	public void insertStudentPackage(String studentPackageId , String studentId, String packageId, String rewardPoints, String isSync,String isView,String is_sucesss)
	{
		try 
		{
			statement = database.compileStatement(INSERT_TBL_STUDENT_PACKAGE);

			statement.bindString(1, studentPackageId);
			statement.bindString(2, studentId);
			statement.bindString(3, packageId);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String currentDateandTime = sdf.format(new Date());
			statement.bindString(4, currentDateandTime);
			statement.bindString(5, rewardPoints);
			statement.bindString(6, isSync);
			statement.bindString(7, isView);
			statement.bindString(8, is_sucesss);
			statement.executeInsert();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	@SuppressLint("SimpleDateFormat")
	public void insertStudentPackage(ArrayList<StudentPackage> arrlstStudentPackage)
	{
		for (StudentPackage objStudentPackage : arrlstStudentPackage)
		{
			// Every existing row for this student and package is marked viewed before the new row
			// is inserted.
			updateStudentPackage(objStudentPackage.getStudentID(),objStudentPackage.getPackageID());
			try 
			{
				statement = database.compileStatement(INSERT_TBL_STUDENT_PACKAGE);

				statement.bindString(1, objStudentPackage.getStudentPackageID());
				statement.bindString(2, objStudentPackage.getStudentID());
				statement.bindString(3, objStudentPackage.getPackageID());
				
				String strDate =  objStudentPackage.getDownloadDate();
				// The incoming download date is 12-hour with an AM/PM marker and is stored as
				// 24-hour, so "02:30:00 PM" becomes "14:30:00". If parsing fails, testDate stays
				// null, formatter.format throws, and the outer catch skips this row without
				// inserting it.
				SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");            
				Date testDate = null;                                                                
				try                                                                                     
				{            
					testDate = sdf.parse(strDate);                                                   
				} 
				catch (Exception ex) 
				{            
					ex.printStackTrace();                                                                   
				}               
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");     
			    strDate = formatter.format(testDate);
			    statement.bindString(4, strDate);
				statement.bindString(5, objStudentPackage.getRewardPoints());
				// Rows inserted from this list always get isSync "0", isViewed "1" and isSuccess
				// "false".
				statement.bindString(6, "0");
				statement.bindString(7, "1");
				statement.bindString(8, "false");
				statement.executeInsert();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
		}
	}
	

	/**
	 * This returns "" when there is no matching row or on error. Otherwise it returns isViewed
	 * from the first row only.
	 */
	public String IsStudentPackageView(String studentId, String packageId)
	{
		String isViewed = "";
		try
		{
			Cursor cursor = database.query("tbl_Student_packages", null, "Student_id = ? and Package_id = ?", new String[]{studentId,packageId}, null, null, null);

			int count = cursor.getCount();
			if (count > 0)
			{
				if (cursor.moveToFirst())
				{
					isViewed = cursor.getString(cursor.getColumnIndex("isViewed"));
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return isViewed;
	}
	
	// to update the student package
	public void updateStudentPackage(String studentId, String packageId) 
	{
		try
		{
			ContentValues args = new ContentValues();
			args.put("isViewed", "1");
			database.update("tbl_Student_packages", args, "Student_id = ? and Package_id = ?", new String[]{studentId,packageId});
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	// to update the student package
		public void updateStudentPackage(String studentId, String packageId, String is_success) 
		{
			try
			{
				ContentValues args = new ContentValues();
				args.put("isSuccess", is_success);
				database.update("tbl_Student_packages", args, "Student_id = ? and Package_id = ?", new String[]{studentId,packageId});
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	
	/**
	 * The loop visits every row, so the last matching row's name wins. This returns null when
	 * there is no row or the query fails.
	 */
	public String getExamPatternName(String examPatternId)
	{
		String examPatternName = null;
		
		try
		{
			Cursor cursor = database.query("tbl_Exam_Pattern", null, "Exam_Pattern_id = ?", new String[] {examPatternId}, null, null, null);
			
			int count  = cursor.getCount();
			if (count > 0)
			{
				if (cursor.moveToFirst())
				{
					do
					{
						examPatternName = cursor.getString(cursor.getColumnIndex("Exam_Pattern_name"));
					} while (cursor.moveToNext());
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return examPatternName;
	}
	
	/**
	 * As with getExamPatternName, the last matching row wins. This returns null when there is no
	 * row or on error.
	 */
	public String getPackageDetailUrl(String packageId)
	{
		String PackageDetailUrl = null;
		
		try
		{
			Cursor cursor = database.query("tbl_Package", null, "PackageId = ?", new String[] {packageId}, null, null, null);
			
			int count  = cursor.getCount();
			if (count > 0)
			{
				if (cursor.moveToFirst())
				{
					do
					{
						PackageDetailUrl = cursor.getString(cursor.getColumnIndex("PackageDetailUrl"));
					} while (cursor.moveToNext());
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return PackageDetailUrl;
	}
	
	/**
	 * Student_Test_id, Attempted_date and Package_id are bound as empty strings. The student and
	 * test ids come from the globals in Constants.
	 */
	public void insertTestAttempted( String is_Attempted)
	{
		try
		{
			statement = database.compileStatement(INSERT_TBL_STUDENT_TEST);
			
			statement.bindString(1, "");
			statement.bindString(2, Constants.STUDENTID);
			statement.bindString(3, Constants.SELECTED_TEST_ID);
			statement.bindString(4, "");
			statement.bindString(5, is_Attempted);
			statement.bindString(6, "");
			
			statement.executeInsert();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	
	/**
	 * This returns true only when the first matching row has isAttempted "1". No row, a null value
	 * or any query error gives false.
	 */
	public boolean getTestAttempted(String testId)
	{	
		boolean isAttempted	  =	false;
		try
		{
			
			Cursor cur = database.query("tbl_Student_Test", new String[] { "isAttempted" }, "Test_id = ? and Student_id = ?", new String[] { testId, Constants.STUDENTID }, null, null, null);

			int length = cur.getCount();
			if (length > 0)
			{
				if (cur.moveToFirst())
				{
					isAttempted = cur.getString(cur.getColumnIndex("isAttempted")).equalsIgnoreCase("1");
				}

			}
			else
			{
				cur.close();
			}
		}
		catch (Exception e)
		{
			
		}
		
		return isAttempted;
	}
	
	/**
	 * Any matching row at all counts as an attempt; the column values are not read.
	 */
	public boolean getMockTestAttempted(String Mock_Test_id)
	{	
		boolean isAttempted	  =	false;
		try
		{	
			Cursor cur = database.query("tbl_Mock_Test_Results", new String[] { "Mock_Test_id", "Student_id" }, "Mock_Test_id = ? and Student_id = ?", new String[] { Mock_Test_id, Constants.STUDENTID }, null, null, null);

			int length = cur.getCount();
			if (length > 0)
			{
				isAttempted = true;
			}
			else
			{
				cur.close();
			}
		}
		catch (Exception e)
		{
			
		}
		
		return isAttempted;
	}
	
	/**
	 * data must hold at least 16 elements. Indices 5, 6, 7, 9, 10 and 11 must be integer strings;
	 * they are parsed and bound as doubles. A bad number or a short array aborts the insert, and
	 * the exception is only printed.
	 */
	public void insertTestResults(String data []) 
	{
		try 
		{
			statement = database.compileStatement(INSERT_TBL_TEST_RESULTS);
						
			statement.bindString(1, data[0]);
			statement.bindString(2, data[1]);
			statement.bindString(3, data[2]);
			statement.bindString(4, data[3]);
			statement.bindString(5, data[4]);
			statement.bindDouble(6, Integer.parseInt(data[5]));
			statement.bindDouble(7, Integer.parseInt(data[6]));
			statement.bindDouble(8, Integer.parseInt(data[7]));
			statement.bindString(9, data[8]);
			statement.bindDouble(10, Integer.parseInt(data[9]));
			statement.bindDouble(11, Integer.parseInt(data[10]));
			statement.bindDouble(12, Integer.parseInt(data[11]));
			statement.bindString(13, data[12]);
			statement.bindString(14, data[13]);
			statement.bindString(15, data[14]);
			statement.bindString(16, data[15]);
			// Parameter 17 records whether this result belongs to a retake, taken from the global
			// Constants.ISRETAKETEST.
			if (Constants.ISRETAKETEST)
				statement.bindLong(17, 1);  // retake
			else
				statement.bindLong(17, 0);

			statement.executeInsert();
			
		} 

		catch (Exception e) 
		{
			e.printStackTrace();
		}			
	}
	
	/**
	 * Six of the fields must be integer strings, and they are bound as doubles. Any failure,
	 * including a parse error, is swallowed silently and nothing is inserted.
	 */
	public void insertMockTestResults(TblMockTestResult obj)
	{
		try 
		{	
			statement = database.compileStatement(INSERT_TBL_MOCK_TEST_RESULTS);
			
			statement.bindString(1, obj.getMock_result_id());
			statement.bindString(2, obj.getMock_Test_id());
			statement.bindString(3, obj.getStudent_id());
			statement.bindString(4, obj.getMarks_obtained());
			statement.bindString(5, obj.getTime_taken());
			statement.bindDouble(6, Integer.parseInt(obj.getQues_attempted()));
			statement.bindDouble(7, Integer.parseInt(obj.getNot_attempted()));
			statement.bindDouble(8, Integer.parseInt(obj.getReward_Points_gained()));
			statement.bindString(9, obj.getSubmittedTestDate());
			statement.bindDouble(10, Integer.parseInt(obj.getIsSync()));
			statement.bindDouble(11, Integer.parseInt(obj.getQues_Corrected()));
			statement.bindDouble(12, Integer.parseInt(obj.getQues_Wrong()));
			statement.bindString(13, obj.getPercentile());
			statement.bindString(14, obj.getToppersScore());
			statement.bindString(15, obj.getTotalMarks());
			statement.bindString(16, obj.getTestCode());
			
			statement.executeInsert();
			
		} 
		catch(Exception e) {
		}
		
	}
	
	/**
	 * For each result, deleteTestResult runs before the insert, and isSync is always bound as 1. A
	 * row whose counts fail Integer.parseInt is skipped without a trace, and the loop moves on to
	 * the next result.
	 */
	public void insertTestResult(ArrayList<TestResult> arrlstTestResult)
	{
		for (TestResult objTestResult : arrlstTestResult)
		{
			deleteTestResult(objTestResult);
			try 
			{	
				statement = database.compileStatement(INSERT_TBL_TEST_RESULTS);
				
				statement.bindString(1, objTestResult.getTest_result_id());
				statement.bindString(2, objTestResult.getTest_id());
				statement.bindString(3, objTestResult.getStudent_id());
				statement.bindString(4, objTestResult.getMarks_obtained());
				statement.bindString(5, objTestResult.getTime_taken());
				statement.bindDouble(6, Integer.parseInt(objTestResult.getQues_attempted()));
				statement.bindDouble(7, Integer.parseInt(objTestResult.getNot_attempted()));
				statement.bindDouble(8, Integer.parseInt(objTestResult.getReward_Points_gained()));
				statement.bindString(9, objTestResult.getSubmittedTestDate());
				statement.bindDouble(10, 1);
				statement.bindDouble(11, Integer.parseInt(objTestResult.getQues_Corrected()));
				statement.bindDouble(12, Integer.parseInt(objTestResult.getQues_Wrong()));
				statement.bindString(13, objTestResult.getPercentile());
				statement.bindString(14, objTestResult.getToppersScore());
				statement.bindString(15,objTestResult.getTotalMarks());
				String testcode = Constants.DB_CONNECTOR.getTestInfobyTestId(objTestResult.getTest_id()).getTestCode();
				statement.bindString(16, testcode);
				if (Constants.ISRETAKETEST)
					statement.bindLong(17, 1);
				else
					statement.bindLong(17, 0);
				
				statement.executeInsert();
				
				// This overwrites the global Constants.SELECTED_TEST_ID as a side effect. It must
				// be set before the next two calls, because insertTestAttempted reads the test id
				// from Constants rather than from a parameter. After the loop it holds the test id
				// of the last result that reached this line.
				Constants.SELECTED_TEST_ID = objTestResult.getTest_id();
				deleteTestAttemptedBYTestidStudentID();
				insertTestAttempted("1");
				
				
			} 
			catch(Exception e) {
			}
			
		}
		
	}
	
	/**
	 * Only results of the current mode, retake or first attempt, are counted, using the global
	 * student and test ids. A query error gives false.
	 */
	public boolean CheckIfResultExist()
	{
		boolean isAttempted	  =	false;
		try
		{
			Cursor cur;
			if (Constants.ISRETAKETEST)
			{
				cur = database.query("tbl_Test_Results", null, "Student_id = ? and Test_id = ? and isRetakeTest = 1", new String[] { Constants.STUDENTID, Constants.SELECTED_TEST_ID}, null, null, null);
			}
			else
			{
				cur = database.query("tbl_Test_Results", null, "Student_id = ? and Test_id = ? and isRetakeTest = 0", new String[] { Constants.STUDENTID, Constants.SELECTED_TEST_ID}, null, null, null);
			}
			int length = cur.getCount();
			cur.close();
			isAttempted = length >0;
		}
		catch (Exception e)
		{
		}
		return isAttempted;
	}
	




	/**
	 * Returns the first matching result row as 16 strings at fixed positions: 0 result id, 1 test
	 * id, 2 student id, 3 marks, 4 time taken, 5 attempted, 6 not attempted, 7 reward points, 8
	 * submit date, 9 sync flag, 10 correct, 11 wrong, 12 percentile, 13 toppers score, 14 total
	 * marks, 15 test code. Callers read by index, so the order must not change. Returns null when
	 * no row matches or on error.
	 */
	public String[] getResultScore() {
		try {

			Cursor cursor = null;

			// For a retake only rows flagged isRetakeTest = 1 match. Otherwise the filter ignores
			// the flag, so retake and first-attempt rows both qualify.
			if (Constants.ISRETAKETEST) {
				cursor = database.query("tbl_Test_Results", null,
						"Student_id = ? and Test_id = ? and isRetakeTest = 1",
						new String[] { Constants.STUDENTID,
								Constants.SELECTED_TEST_ID }, null, null, null);
			} else {
				cursor = database.query("tbl_Test_Results", null,
						"Student_id = ? and Test_id = ?", new String[] { Constants.STUDENTID,
							Constants.SELECTED_TEST_ID }, null, null, null);
			}

			int count = cursor.getCount();
			String[] values = null;
			if (count > 0) {
				values = new String[16];
				if (cursor.moveToFirst()) {
					values[0] = cursor.getString(cursor
							.getColumnIndex("Test_result_id"));
					values[1] = cursor.getString(cursor
							.getColumnIndex("Test_id"));
					values[2] = cursor.getString(cursor
							.getColumnIndex("Student_id"));
					values[3] = cursor.getString(cursor
							.getColumnIndex("Marks_obtained"));
					values[4] = cursor.getString(cursor
							.getColumnIndex("Time_taken"));
					values[5] = cursor.getString(cursor
							.getColumnIndex("Ques_attempted"));
					values[6] = cursor.getString(cursor
							.getColumnIndex("Not_attempted"));
					values[7] = cursor.getString(cursor
							.getColumnIndex("Reward_Points_gained"));
					values[8] = cursor.getString(cursor
							.getColumnIndex("SubmittedTestDate"));
					values[9] = cursor.getString(cursor
							.getColumnIndex("isSync"));

					values[10] = cursor.getString(cursor
							.getColumnIndex("Ques_Corrected"));
					values[11] = cursor.getString(cursor
							.getColumnIndex("Ques_Wrong"));
					values[12] = cursor.getString(cursor
							.getColumnIndex("Percentile"));
					values[13] = cursor.getString(cursor
							.getColumnIndex("ToppersScore"));
					values[14] = cursor.getString(cursor
							.getColumnIndex("TotalMarks"));
					values[15] = cursor.getString(cursor
							.getColumnIndex("TestCode"));
				}
			}

			return values;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Unlike getResultScore, this returns an empty TblMockTestResult when no row matches. It
	 * returns null only when an exception occurs.
	 */
	public TblMockTestResult getMockTestResultScore() {

		TblMockTestResult objTestResult = new TblMockTestResult();
		try {

			Cursor cursor = database.query("tbl_Mock_Test_Results",
					null, "Student_id = ? and Mock_Test_id = ?", new String[] {
							Constants.STUDENTID, Constants.SELECTED_TEST_ID },
					null, null, null);

			int count = cursor.getCount();
			if (count > 0) {

				if (cursor.moveToFirst()) {

					objTestResult
							.setMock_result_id(cursor.getString(cursor
									.getColumnIndex("Mock_result_id")));
					objTestResult.setMock_Test_id(cursor.getString(cursor
							.getColumnIndex("Mock_Test_id")));
					objTestResult.setStudent_id(cursor.getString(cursor
							.getColumnIndex("Student_id")));
					objTestResult.setMarks_obtained(cursor.getString(cursor
							.getColumnIndex("Marks_obtained")));
					objTestResult.setTime_taken(cursor.getString(cursor
							.getColumnIndex("Time_taken")));
					objTestResult.setQues_attempted(cursor.getString(cursor
							.getColumnIndex("Ques_attempted")));
					objTestResult.setNot_attempted(cursor.getString(cursor
							.getColumnIndex("Not_attempted")));
					objTestResult.setReward_Points_gained(cursor
							.getString(cursor
									.getColumnIndex("Reward_Points_gained")));
					objTestResult.setSubmittedTestDate(cursor.getString(cursor
							.getColumnIndex("SubmittedTestDate")));
					objTestResult.setIsSync(cursor.getString(cursor
							.getColumnIndex("isSync")));

					objTestResult.setQues_Corrected(cursor.getString(cursor
							.getColumnIndex("Ques_Corrected")));
					objTestResult.setQues_Wrong(cursor.getString(cursor
							.getColumnIndex("Ques_Wrong")));
					objTestResult.setPercentile(cursor.getString(cursor
							.getColumnIndex("Percentile")));
					objTestResult.setToppersScore(cursor.getString(cursor
							.getColumnIndex("ToppersScore")));
					objTestResult.setTotalMarks(cursor.getString(cursor
							.getColumnIndex("TotalMarks")));
					objTestResult.setTestCode(cursor.getString(cursor
							.getColumnIndex("TestCode")));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			objTestResult = null;
		}

		return objTestResult;
	}

	/**
	 * The array is sized to the row count, so it is empty when the question has no images and null
	 * only on error. Paths come back in cursor order.
	 */
	public String[] getQuestionImages(String selected_question_id) {

		String[] imagesPathName = null;
		try {
			Cursor cur = database.query("tbl_Question_image",
					new String[] { "Question_image_url" },
					"Question_id = ?",
					new String[] { selected_question_id }, null, null, null);

			int count = cur.getCount();
			imagesPathName = new String[count];

			if (count > 0) {

				int i = 0;
				if (cur.moveToFirst()) {

					do {
						imagesPathName[i] = cur.getString(cur
								.getColumnIndex("Question_image_url"));
						i++;
					} while (cur.moveToNext());

				}

			}
			cur.close();
		} catch (Exception e) {

			imagesPathName = null;
		}
		return imagesPathName;
	}

	/**
	 * Returns null when the type id has no row or the query fails.
	 */
	public String getQuestionType(String questionsTypeid) {

		String questionsType = null;
		try {
			Cursor cur = database.query("tbl_Question_type",
					null, "Question_type_id = ?",
					new String[] { questionsTypeid }, null, null, null);

			int count = cur.getCount();

			if (count > 0 && cur.moveToFirst())

			{
				questionsType = cur.getString(cur
						.getColumnIndex("Question_type"));
			} else {
				cur.close();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return questionsType;
	}

	/**
	 * Returns null when the question has no row or the query fails.
	 */
	public String getSolution(String questionid) {

		String Solution = null;
		try {
			Cursor cur = database.query("tbl_Question_bank",
					null, "Question_id = ?",
					new String[] { questionid }, null, null, null);

			int count = cur.getCount();

			if (count > 0 && cur.moveToFirst())

			{
				Solution = cur.getString(cur
						.getColumnIndex("Solution"));
			} else {
				cur.close();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return Solution;
	}

	/**
	 * A question is linked to a passage through tbl_Question_passage. The text itself is then
	 * fetched from tbl_Passage by Passage_id.
	 */
	public String getPassageText(String selected_question_id) {

		String passage_text = null;
		try {
			Cursor cur = database.query("tbl_Question_passage",
					null, "Question_id = ?",
					new String[] { selected_question_id }, null, null, null);

			int count = cur.getCount();

			if (count > 0 && cur.moveToFirst()) {

				String passage_id = cur.getString(cur
						.getColumnIndex("Passage_id"));
				passage_text = getPassText(passage_id);
				selected_question_id = passage_text;
			} else {
				cur.close();
			}
		} catch (Exception e) {

			e.printStackTrace();
			selected_question_id = passage_text;
		}
		return selected_question_id;
	}

	/**
	 * Returns null when the passage id has no row. Errors are swallowed and also give null.
	 */
	private String getPassText(String passage_id) {

		String passageText = null;
		try {
			Cursor cur = database.query("tbl_Passage", null,
					"Passage_id = ?", new String[] { passage_id },
					null, null, null);

			int count = cur.getCount();
			if (count > 0 && cur.moveToFirst()) {

				passageText = cur.getString(cur
						.getColumnIndex("Passage_text"));
			} else {
				cur.close();
			}
		} catch (Exception e) {
		}
		return passageText;
	}

	/**
	 * The points are stored as the given string. An unmatched userId updates no rows and raises no
	 * error.
	 */
	public void updateCreditPoint(String credirPoints, String userId) {
		try {
			ContentValues contentValuesCreditPoint = new ContentValues();
			contentValuesCreditPoint.put("Total_credit_points",
					credirPoints);

			database.update("tbl_Student",
					contentValuesCreditPoint, "UserID = ?",
					new String[] { userId });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same contract as updateCreditPoint, but for Total_reward_points.
	 */
	public void updateRewardPoint(String rewardPoint, String userId) {
		try {
			ContentValues contentValuesCreditPoint = new ContentValues();
			contentValuesCreditPoint.put("Total_reward_points",
					rewardPoint);

			database.update("tbl_Student",
					contentValuesCreditPoint, "UserID = ?",
					new String[] { userId });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getTestImage(String testId) {

		String testImage = null;
		try {
			Cursor cursor = database.query("tbl_Test", null,
					"Test_id = ? ", new String[] { testId },
					null, null, null);
			int count = cursor.getCount();

			if (count > 0) {

				if (cursor.moveToFirst()) {

					testImage = cursor.getString(cursor
							.getColumnIndex("TestImage"));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return testImage;
	}

	/**
	 * All rows go in one transaction so the batch commits once rather than once per insert. A row
	 * that throws is skipped silently and the rest still commit. Status is bound as a number
	 * parsed from getIsActive, so a non-numeric value drops that row.
	 */
	public void insertPassageText(ArrayList<Passage> arrlstPassage) {

		if (arrlstPassage != null) {
			database.beginTransaction();
		}
		for (Passage objPassage : arrlstPassage) {
			try {

				statement = database.compileStatement(INSERT_TBL_PASSAGE_TEXT);
				statement.bindString(1, objPassage.getPassageId());
				statement.bindString(2, objPassage.getPassageText());
				statement.bindDouble(3, Integer.parseInt(objPassage
						.getIsActive()));

				statement.executeInsert();
			} catch (Exception e) {
			}

		}
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	/**
	 * Returns null when no student matches or on error. Only the first matching row is read.
	 */
	public Student getStudentRecord(String studentId) {

		Student stud = null;
		try {
			Cursor cursor = database.query("tbl_Student", null,
					"Student_id = ? ", new String[] { studentId },
					null, null, null);
			int count = cursor.getCount();
			if (count > 0) {

				if (cursor.moveToFirst()) {

					stud = new Student();
					stud.setFname(cursor.getString(cursor
							.getColumnIndex("Fname")));
					stud.setLname(cursor.getString(cursor
							.getColumnIndex("Lname")));
					stud.setCity(cursor.getString(cursor
							.getColumnIndex("City")));
					stud.setGradeId(cursor.getString(cursor
							.getColumnIndex("Grade_id")));
					stud.setExamPatternId(cursor.getString(cursor
							.getColumnIndex("Exam_Pattern_id")));
					stud.setEmail(cursor.getString(cursor
							.getColumnIndex("Email")));
					stud.setPassword(cursor.getString(cursor
							.getColumnIndex("Password")));
					stud.setParentEmailId(cursor.getString(cursor
							.getColumnIndex("Parent_email_id")));
					stud.setPhone(cursor.getString(cursor
							.getColumnIndex("Phone")));
					stud.setSubsCriberUserId(cursor.getString(cursor
							.getColumnIndex("Subscriber_id")));
					stud.setTotalCreditPoints(cursor.getString(cursor
							.getColumnIndex("Total_credit_points")));
					stud.setTotalRewardPoints(cursor.getString(cursor
							.getColumnIndex("Total_reward_points")));
					stud.setCountry(cursor.getString(cursor
							.getColumnIndex("Country")));
					stud.setCountryName(cursor.getString(cursor
							.getColumnIndex("CountryName")));

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return stud;
	}

	/**
	 * Returns an empty string rather than null when no student matches. The value can still be
	 * null if the Email column holds NULL.
	 */
	public String getEmailID(String studentId) {

		String emailID = "";
		try {
			Cursor cursor = database.query("tbl_Student", null,
					"Student_id = ? ", new String[] { studentId },
					null, null, null);
			int count = cursor.getCount();
			if (count > 0) {

				if (cursor.moveToFirst()) {

					emailID = cursor.getString(cursor
							.getColumnIndex("Email"));

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return emailID;
	}

	// To Insert in tbl_Credit_purchase_history
	public void insertCreditPurchaseHistory(
			CreditPurchaseHistory objCreditHistory) {
		// bindString rejects null, so any null field makes the whole record go unwritten without
		// notice. Duplicate ids behave the same way if the table enforces uniqueness.
		try {
			statement = database
					.compileStatement(INSERT_TBL_CREDIT_PURCHASE_HISTORY);

			statement.bindString(1, objCreditHistory.getCredit_Purchase_id());
			statement.bindString(2, objCreditHistory.getUser_id());
			statement.bindString(3, objCreditHistory.getPoints_purchased());
			statement.bindString(4, objCreditHistory.getPoints_value());
			statement.bindString(5, objCreditHistory.getPurchase_date());
			statement.bindString(6, objCreditHistory.getBalance());

			statement.executeInsert();
		} catch (Exception e) {
		}
	}

	// To Insert in tbl_Credit_assign_history
	public void insertCreditAssignHistory(
			CraditAssignHistory objCreditAssignHistory) {
		try {
			statement = database.compileStatement(INSERT_TBL_CREDIT_ASSIGN_HISTORY);

			statement.bindString(1, objCreditAssignHistory.getAssign_date());
			statement.bindString(2, objCreditAssignHistory.getAssign_id());
			statement.bindString(3, objCreditAssignHistory.getBalance());
			statement.bindString(4,
					objCreditAssignHistory.getParent_User_id());
			statement.bindString(5,
					objCreditAssignHistory.getPoints_assigned());
			statement.bindString(6,
					objCreditAssignHistory.getStudent_User_id());

			statement.executeInsert();
		} catch (Exception e) {
		}
	}

	/**
	 * Eleven values bound in statement order. A failure leaves the request unrecorded and is not
	 * reported.
	 */
	public void insertRewardRedeemHistory(
			RewardRedeemHistory objRewardRedeemHistory) {
		try {
			statement = database.compileStatement(INSERT_TBL_REWARD_REDEEM_HISTORY);

			statement.bindString(1, objRewardRedeemHistory.getRequestId());
			statement.bindString(2, objRewardRedeemHistory.getOrderNo());
			statement.bindString(3,
					objRewardRedeemHistory.getStudentUserId());
			statement.bindString(4, objRewardRedeemHistory.getProductId());
			statement.bindString(5, objRewardRedeemHistory.getQuantity());
			statement.bindString(6, objRewardRedeemHistory.getRequestDate());
			statement
					.bindString(7, objRewardRedeemHistory.getRewardPoints());
			statement.bindString(8, objRewardRedeemHistory.getOrderStatus());
			statement.bindString(9, objRewardRedeemHistory.getUserName());
			statement.bindString(10, objRewardRedeemHistory.getProductCode());
			statement.bindString(11, objRewardRedeemHistory.getCategoryName());

			statement.executeInsert();
		} catch (Exception e) {
		}
	}

	// To Get Credit Purchase History
	public ArrayList<CreditPurchaseHistory> getCreditPurchaseHistory(
			String userId) {

		ArrayList<CreditPurchaseHistory> arrlst_CreditPurchaseHistory = new ArrayList<CreditPurchaseHistory>();
		try {
			// Oldest first. datetime() yields NULL for text it cannot read, and SQLite sorts NULLs
			// first in ascending order, so such rows lead the list.
			String query = "SELECT * FROM tbl_Credit_purchase_history where User_id = ? ORDER BY datetime(Purchase_date)";
			Cursor cursor = database.rawQuery(query,
					new String[] { userId });
			int count = cursor.getCount();
			if (count > 0) {
				if (cursor.moveToFirst()) {
					do {

						CreditPurchaseHistory objCreditPurchaseHistory = new CreditPurchaseHistory();
						objCreditPurchaseHistory
								.setCredit_Purchase_id(cursor.getString(cursor
										.getColumnIndex("Credit_Purchase_id")));
						objCreditPurchaseHistory.setUser_id(cursor
								.getString(cursor
										.getColumnIndex("User_id")));
						objCreditPurchaseHistory.setPoints_purchased(cursor
								.getString(cursor
										.getColumnIndex("Points_purchased")));
						objCreditPurchaseHistory.setPoints_value(cursor
								.getString(cursor
										.getColumnIndex("Points_value")));
						objCreditPurchaseHistory.setPurchase_date(cursor
								.getString(cursor
										.getColumnIndex("Purchase_date")));
						objCreditPurchaseHistory.setBalance(cursor
								.getString(cursor
										.getColumnIndex("Balance")));

						arrlst_CreditPurchaseHistory
								.add(objCreditPurchaseHistory);

					} while (cursor.moveToNext());

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return arrlst_CreditPurchaseHistory;
	}

	// To Get Credit Purchase and Assign History
	@SuppressLint("SimpleDateFormat")
	public ArrayList<CreditPurchaseAssignHistoryObject> selectCreditPurchaseWithAssignHistoryOfUserID(
			String userId) {

		// With no matches, or on error, the result is an empty list, never null.
		ArrayList<CreditPurchaseAssignHistoryObject> arrlst_CreditPurchaseAssignHistory = new ArrayList<CreditPurchaseAssignHistoryObject>();
		try {
			// Purchases made by this user are tagged isAssigned 0, with UserID as the buyer.
			// Credits this user assigned as a parent are tagged 1, with UserID as the receiving
			// student. UNION ALL takes its column names from the first SELECT, so the aliases also
			// cover the assign rows. ORDER BY TransactionDate compares the stored text, so both
			// tables must keep dates in the same sortable form.
			String sql = "SELECT User_id as UserID,Points_purchased as CreditPoints,Balance as Bal,Purchase_date as TransactionDate,0 as isAssigned from  tbl_Credit_purchase_history where User_id=?"
					+ " UNION ALL SELECT Student_User_id,Points_assigned,Balance as Bal,Assign_date,1 from  tbl_Credit_assign_history where Parent_User_id=?"
					+ " order by TransactionDate desc";
			
			// The same userId fills both placeholders: User_id for purchases and Parent_User_id
			// for assignments.
			Cursor cursor = database.rawQuery(sql, new String[] { userId, userId });
			int count = cursor.getCount();
			if (count > 0) {
				if (cursor.moveToFirst()) {
					do {

						CreditPurchaseAssignHistoryObject objCreditAssignPurchaseHistory = new CreditPurchaseAssignHistoryObject();

						String strUserID = cursor.getString(cursor
								.getColumnIndex("UserID"));

						String str_User_Name = selectChildNameForID(strUserID);

						objCreditAssignPurchaseHistory
								.setStr_User_name(str_User_Name);

						objCreditAssignPurchaseHistory
								.setStr_Credit_Points(cursor.getString(cursor
										.getColumnIndex("CreditPoints")));

						objCreditAssignPurchaseHistory
								.setStr_Balance(cursor.getString(cursor
										.getColumnIndex("Bal")));

						// On a successful parse, a yyyy-MM-dd style value is shown as day, short
						// month name and year. If parsing fails, the raw stored text is kept
						// unchanged.
						String str = cursor.getString(cursor
								.getColumnIndex("TransactionDate"));

						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"yyyy-MM-dd hh:mm:ss");

						SimpleDateFormat dateOri = new SimpleDateFormat(
								"dd MMM yyyy");

						Date convertedDate = new Date();

						try {
							convertedDate = dateFormat.parse(str);
							str = dateOri.format(convertedDate);

						} catch (Exception e) {
							e.printStackTrace();
						}

						objCreditAssignPurchaseHistory
								.setStr_Transaction_Date(str);

						objCreditAssignPurchaseHistory
								.setIsAssign(cursor.getString(cursor
										.getColumnIndex("isAssigned")));

						arrlst_CreditPurchaseAssignHistory
								.add(objCreditAssignPurchaseHistory);

					} while (cursor.moveToNext());

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return arrlst_CreditPurchaseAssignHistory;
	}

	/**
	 * Returns Fname of the first tbl_Parent_Student row for this UserID, or null if there is none.
	 * Exceptions are not caught here, so a failure reaches the caller's outer catch. That ends the
	 * loop and returns only the rows collected so far.
	 */
	private String selectChildNameForID(String strUserID) {

		String strStudentName = null;
		Cursor cursor = database.query("tbl_Parent_Student",
				null, "UserID = ? ",
				new String[] { strUserID }, null, null, null);

		int count = cursor.getCount();
		if (count > 0) {

			if (cursor.moveToFirst()) {

				strStudentName = cursor.getString(cursor
						.getColumnIndex("Fname"));

			}
		}

		return strStudentName;
	}

	// To Get Credit Assign History
	public ArrayList<CreditPurchaseHistory> getCreditAssignHistory(
			String userId) {

		ArrayList<CreditPurchaseHistory> arrlst_CreditPurchaseHistory = new ArrayList<CreditPurchaseHistory>();
		try {
			Cursor cursor = database.query("tbl_Credit_assign_history", null,
					"User_id = ? ", new String[] { userId },
					null, null, null);
			int count = cursor.getCount();
			if (count > 0) {
				if (cursor.moveToFirst()) {
					do {

						CreditPurchaseHistory objCreditPurchaseHistory = new CreditPurchaseHistory();
						objCreditPurchaseHistory
								.setCredit_Purchase_id(cursor.getString(cursor
										.getColumnIndex("Credit_Purchase_id")));
						objCreditPurchaseHistory.setUser_id(cursor
								.getString(cursor
										.getColumnIndex("User_id")));
						objCreditPurchaseHistory.setPoints_purchased(cursor
								.getString(cursor
										.getColumnIndex("Points_purchased")));
						objCreditPurchaseHistory.setPoints_value(cursor
								.getString(cursor
										.getColumnIndex("Points_value")));
						objCreditPurchaseHistory.setPurchase_date(cursor
								.getString(cursor
										.getColumnIndex("Purchase_date")));
						objCreditPurchaseHistory.setBalance(cursor
								.getString(cursor
										.getColumnIndex("Balance")));

						arrlst_CreditPurchaseHistory
								.add(objCreditPurchaseHistory);

					} while (cursor.moveToNext());

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return arrlst_CreditPurchaseHistory;
	}

	// To Get Reward Redeem History
	public ArrayList<RewardRedeemHistory> getRewardRedeemHistory(String userId) {

		ArrayList<RewardRedeemHistory> arrlst_CreditPurchaseHistory = new ArrayList<RewardRedeemHistory>();
		try {
			Cursor cursor = database.query("tbl_Redeem_request",
					null, "Student_User_id = ? ",
					new String[] { userId }, null, null, null);
			int count = cursor.getCount();
			if (count > 0) {
				if (cursor.moveToFirst()) {
					do {

						RewardRedeemHistory objRewardRedeemHistory = new RewardRedeemHistory();

						objRewardRedeemHistory.setRequestDate(cursor
								.getString(cursor
										.getColumnIndex("Request_date")));
						objRewardRedeemHistory.setProductCode(cursor
								.getString(cursor
										.getColumnIndex("Product_code")));
						objRewardRedeemHistory.setQuantity(cursor
								.getString(cursor
										.getColumnIndex("Quantity")));
						objRewardRedeemHistory.setRewardPoints(cursor
								.getString(cursor
										.getColumnIndex("Reward_points")));
						objRewardRedeemHistory.setOrderNo(cursor.getString(cursor
								.getColumnIndex("Order_no")));
						
						objRewardRedeemHistory.setOrderStatus(cursor.getString(cursor
								.getColumnIndex("Order_status")));

						arrlst_CreditPurchaseHistory
								.add(objRewardRedeemHistory);

					} while (cursor.moveToNext());

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return arrlst_CreditPurchaseHistory;
	}


	public void deleteCreditPurchaseHistory(String user_id) {
		try {
			database.delete("tbl_Credit_purchase_history",
					"User_id = ? ", new String[] {user_id });
		} catch (Exception e) {
		}
	}

	public void deleteCreditAssignHistory(String user_id) {
		try {
			database.delete("tbl_Credit_assign_history",
					"Parent_User_id = ? ",
					new String[] { user_id });
		} catch (Exception e) {
		}
	}
	
	public void deleteRewardRedeemHistory(String user_id) {
		try {
			database.delete("tbl_Redeem_request",
					"Student_User_id = ? ",
					new String[] { user_id });
		} catch (Exception e) {
		}
	}
	

	/**
	 * Upserts prices by Credit_id inside one transaction. If any row throws,
	 * setTransactionSuccessful is skipped and the whole list rolls back. A null list does nothing.
	 * If the list repeats a Credit_id, the last entry wins, because each pass deletes the row the
	 * previous pass inserted.
	 */
	public void insertCreditPrice(ArrayList<CreditPrice> arrlstCP)
	{
		Log.v("insertCreditPoint","" + arrlstCP);
		if (arrlstCP != null)
		{
			Log.e("insertCreditPoint", "Found New Data");
			database.beginTransaction();
			try
			{
				for (CreditPrice objCP : arrlstCP)
				{
					// Deleting first makes a re-sent price replace its old row instead of adding a
					// second row with the same Credit_id.
					statement = database.compileStatement(DELETE_TBL_CREDIT_PRICE);
					statement.bindString(1, objCP.getCreditId());
					statement.executeUpdateDelete();
					
					statement = database.compileStatement(INSERT_TBL_CREDIT_PRICE);
					statement.bindDouble(1, objCP.getCreditPoints());
					statement.bindString(2, objCP.getStatus());
					statement.bindString(3, objCP.getPriceValue());
					statement.bindString(4, objCP.getCreditId());
					statement.executeInsert();
				}
				// Only reached when every row in the list was written.
				database.setTransactionSuccessful();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Log.e("Credit Price insert Error","" + e);
			}
			// Commits if the transaction was marked successful, otherwise rolls back. It runs
			// after the catch, so both paths end the transaction.
			database.endTransaction();
		}
	}

	/**
	 * Returns only rows whose Status is stored as the text "true". Passing true as the first
	 * argument makes the query DISTINCT, so identical rows come back once.
	 */
	public ArrayList<CreditPrice> getCreditPrice()
	{
		ArrayList<CreditPrice> arrlst_CreditPrice = new ArrayList<CreditPrice>();
		try
		{
			Cursor cursor = database.query(true, "tbl_Credit_Price", null, "Status = ?",
					new String[] { "true" }, null, null, null, null);
			int count = cursor.getCount();
			Log.e("getCredit Count ", "" + count);
			if (count > 0 && cursor.moveToFirst()) {
				do {
					CreditPrice objCreditPrice = new CreditPrice();
					// A Credit_points value that is not numeric throws NumberFormatException. The
					// catch then returns only the prices read before it.
					objCreditPrice.setCreditPoints(Float.parseFloat(cursor.getString(cursor
									.getColumnIndex("Credit_points"))));
					String sta = cursor.getString(cursor.getColumnIndex("Status"));
					Log.e("getCredit Status ", "" + sta);
					objCreditPrice.setStatus(sta);
					objCreditPrice.setPriceValue(cursor.getString(cursor
							.getColumnIndex("Price_value")));
					objCreditPrice.setCreditId(cursor.getString(cursor
							.getColumnIndex("Credit_id")));
					Log.e("getCreditPrice ", "" + objCreditPrice);
					arrlst_CreditPrice.add(objCreditPrice);
				} while (cursor.moveToNext());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return arrlst_CreditPrice;
	}
	
	/**
	 * Makes sure every listed table has one tracking row for Constants.STUDENTID. Existing rows
	 * are left as they are, so their isSync flag is not reset. A failure on one table does not
	 * stop the others.
	 */
	public void insertSynTableData()
	{
		String[] arr = new String[] {"tbl_Student",
	"tbl_Student_packages",
	"tbl_Test_Results",
	"tbl_Test_result_details",
	"tbl_Student_Question_Option_Selected",
	"tbl_Package"};
		for(int i=0;i<arr.length;i++)
		{
			try
			{
				Cursor cursor = database.query("tbl_SynTableData", null, "tbl_Name = ? and Student_id = ? ",
						new String[] { arr[i], Constants.STUDENTID }, null, null, null);
				// Inserting only when no row exists keeps repeated calls from adding duplicates.
				if(cursor.getCount() ==0)
				{
					statement = database.compileStatement("INSERT INTO tbl_SynTableData ('tbl_Name','Student_id') Values(?,?)");
					statement.bindString(1, arr[i]);
					statement.bindString(2, Constants.STUDENTID);
					statement.executeInsert();
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	public void deleteStudentPackage(StudentPackage objStudentPackage) {
		try {
			database.delete("tbl_Student_packages",
					"Student_id = ? and Package_id = ? ",
					new String[] { objStudentPackage.getStudentID(), objStudentPackage.getPackageID() });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void deleteStudentRecord(String studentid) {
		try {
			database.delete("tbl_Student",
					"Student_id = ? ",
					new String[] {studentid});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * questionID carries two comma-separated values, question id then list id. For example, "12,3"
	 * deletes question 12 from revision list 3. Without a comma, separated[1] throws, the catch
	 * swallows it, and nothing is deleted. Parts after the second value are ignored.
	 */
	public void deleteRevisionlistQuestion(String questionID) {
		try {
			String[] separated = questionID.split(",");
			String queID = separated[0]; 
			String listID = separated[1];
			database.delete("tbl_RevisionQuestion",
					"Question_id = ? and RevisionListID =?",
					new String[] { queID,listID });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void deleteStudentQuestionOption(StudentQuestionOption objStudentQuestionOption) {
		try {
			database.delete("tbl_Student_Question_Option_Selected",
					"Student_id = ? and Test_id = ? and Question_id = ? ",
					new String[] { objStudentQuestionOption.getStudentId(),objStudentQuestionOption.getTestId(),objStudentQuestionOption.getQuestionId() });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void deleteTestResultDetail(TestResultDetail objTestResultDetail) {
		try {
			database.delete("tbl_Test_result_details",
					"Student_id = ? and Test_id = ? and Question_id = ? ",
					new String[] { objTestResultDetail.getStudentId(), objTestResultDetail.getTestId(), objTestResultDetail.getQuestionId() });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	

	public void deleteTestResult(TestResult objTestResult) {
		try {
			database.delete("tbl_Test_Results",
					"Student_id = ? and Test_id = ? ",
					new String[] { objTestResult.getStudent_id(),objTestResult.getTest_id() });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	

	/**
	 * True only when exactly 5 rows for this student are marked isSync=1, not counting
	 * tbl_Package. That matches the five other tables seeded by insertSynTableData. There is no
	 * try block here, so query errors reach the caller.
	 */
	public boolean checkAllTableSync(String studentId)
	{
		Cursor cusor = database.rawQuery(
				"SELECT * FROM tbl_SynTableData where isSync=1 and tbl_Name <> 'tbl_Package' and Student_id = ? ", new String [] {studentId});
		return(cusor.getCount()==5);
	}

	/**
	 * Updates an existing tracking row only. If insertSynTableData has not created the row, zero
	 * rows change and nothing is reported.
	 */
	public void updateSyncTable(String tableName, String studentId) {
		try 
		{
			ContentValues args = new ContentValues();
			args.put("isSync", "1");
			database.update("tbl_SynTableData", args, "tbl_Name = ? and Student_id = ? ",
					new String[] { tableName, studentId });
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * isSync "0" selects this student's packages not yet marked as synced.
	 */
	public ArrayList<String> getPackageIdsFromStudentPackage(String studentid)
	{
		ArrayList<String> arrlst_packageIds = new ArrayList<String>();
		try
		{
			Cursor cursor = database.query("tbl_Student_packages", null,
					"isSync = ? and Student_id = ? ", new String[] { "0", studentid }, null, null, null);
			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst())
			{
				do
				{
					String packageId = cursor.getString(cursor.getColumnIndex("Package_id"));
					arrlst_packageIds.add(packageId);
				}
				while (cursor.moveToNext());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return arrlst_packageIds;
	}
	
	
	/**
	 * isSuccess is compared as the text "false". A row holding any other value appears neither
	 * here nor in the "true" list below.
	 */
	public ArrayList<String> getPackageIdsFromStudentPackageNotDownloaded(String studentid)
	{
		ArrayList<String> arrlst_packageIds = new ArrayList<String>();
		try
		{
			Cursor cursor = database.query("tbl_Student_packages", null,
					"isSuccess = ? and Student_id = ? ", new String[] { "false", studentid }, null, null, null);
			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst())
			{
				do
				{
					String packageId = cursor.getString(cursor.getColumnIndex("Package_id"));
					arrlst_packageIds.add(packageId);
				}
				while (cursor.moveToNext());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return arrlst_packageIds;
	}
	
	
	public ArrayList<String> getPackageIdsFromStudentPackageTestDownloaded(String studentid)
	{
		ArrayList<String> arrlst_packageIds = new ArrayList<String>();
		try
		{
			Cursor cursor = database.query("tbl_Student_packages", null,
					"isSuccess = ? and Student_id = ? ", new String[] { "true", studentid }, null, null, null);
			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst())
			{
				do
				{
					String packageId = cursor.getString(cursor.getColumnIndex("Package_id"));
					arrlst_packageIds.add(packageId);
				}
				while (cursor.moveToNext());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return arrlst_packageIds;
	}
	
	/**
	 * Results with Reward_Points_gained equal to "0" are skipped. So are NULL values, because !=
	 * against NULL is never true in SQL.
	 */
	public ArrayList<TestResult> getRewardPoint(String studentid)
	{
		ArrayList<TestResult> arrlst_TestResult = new ArrayList<TestResult>();
		try
		{
			Cursor cursor = database.query("tbl_Test_Results", null,
					"Student_id = ? and Reward_Points_gained != ?", new String[] { studentid , "0"}, null, null, null);
			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst())
			{
				do
				{
					TestResult objTestResult = new TestResult();
					objTestResult.setTest_id(cursor.getString(cursor.getColumnIndex("Test_id")));
					objTestResult.setReward_Points_gained(cursor.getString(cursor
							.getColumnIndex("Reward_Points_gained")));
					objTestResult.setSubmittedTestDate(cursor.getString(cursor
							.getColumnIndex("SubmittedTestDate")));
					arrlst_TestResult.add(objTestResult);
				}
				while (cursor.moveToNext());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return arrlst_TestResult;
	}
	
	/**
	 * Returns the Test_code column of the first matching test. Returns "" when nothing matches or
	 * the query fails.
	 */
	public String getTestName(String testid)
	{
		String TestName = "";
		try
		{
			Cursor cursor = database.query("tbl_Test", null, "Test_id = ?",
					new String[] { testid },null, null, null);
			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst())
			{
				TestName =	cursor.getString(cursor.getColumnIndex("Test_code"));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return TestName;
	}

	/**
	 * One entry per exam pattern and grade pair, drawn from tests that have detail rows for this
	 * student. A grade name is looked up only for grade-dependent patterns. A NULL
	 * IsGradeDependent throws inside the loop, and the empty catch then returns only the entries
	 * built so far.
	 */
	public ArrayList<ExamPatternColl> getExamPattern(String student_id)
	{
		ArrayList<ExamPatternColl> patern_Id_Names = new ArrayList<ExamPatternColl>();
		try
		{
			// The aliases fix the column names that getColumnIndex looks up below.
			Cursor cursor = database
					.rawQuery("SELECT a.Exam_Pattern_id as Exam_Pattern_id, a.Exam_Pattern_name as Exam_Pattern_name,  a.Status as Status, a.IsGradeDependent as IsGradeDependent, b.grade_id as grade_id FROM tbl_Exam_Pattern a, tbl_Test b, tbl_Test_result_details c, tbl_Grade d where a.Status= 'true' and a.Exam_pattern_id = b.Exam_pattern_id and b.test_id=c.test_id and c.student_id = ? group by a.Exam_Pattern_id, b.grade_id",
							new String[] { student_id });
			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst())
			{
				do
				{
					ExamPatternColl obj = new ExamPatternColl();
					obj.setExam_Pattern_id(cursor.getString(cursor.getColumnIndex("Exam_Pattern_id")));
					obj.setExam_Pattern_name(cursor.getString(cursor.getColumnIndex("Exam_Pattern_name")));
					obj.setStatus(cursor.getString(cursor.getColumnIndex("Status")));
					obj.setGrade_id(cursor.getString(cursor.getColumnIndex("grade_id")));
					// The flag is stored as text, so "true" is matched case-insensitively. Any
					// other value counts as not grade-dependent.
					if(cursor.getString(cursor.getColumnIndex("IsGradeDependent")).equalsIgnoreCase("true"))
					{
						obj.setIsGradeDependent(true);
						obj.setGrade_name(getGradeName(obj.getGrade_id()));
					}
					else
					{
						obj.setIsGradeDependent(false);
						obj.setGrade_name("");
					}
					patern_Id_Names.add(obj);
				}
				while (cursor.moveToNext());
			}
		}
		catch (Exception e)
		{
		}
		return patern_Id_Names;
}

	/**
	 * Same shape as getExamPattern, built from mock tests and their result details.
	 */
	public ArrayList<ExamPatternColl> getMockExamPattern(String student_id)
	{
		ArrayList<ExamPatternColl> patern_Id_Names = new ArrayList<ExamPatternColl>();
		try
		{
			Cursor cursor = database
					.rawQuery("SELECT a.Exam_Pattern_id, a.Exam_Pattern_name, a.Status, a.IsGradeDependent, b.grade_id FROM tbl_Exam_Pattern a, tbl_Mock_test b, tbl_Mock_Test_result_details c, tbl_Grade d where a.Status='true' and a.Exam_pattern_id = b.Exam_pattern_id and b.Mock_Test_id=c.Mock_Test_id and c.student_id =? group by a.Exam_Pattern_id, b.grade_id", new String[]{student_id});
			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst())
			{
				do
				{
					ExamPatternColl obj = new ExamPatternColl();
					obj.setExam_Pattern_id(cursor.getString(cursor.getColumnIndex("Exam_Pattern_id")));
					obj.setExam_Pattern_name(cursor.getString(cursor.getColumnIndex("Exam_Pattern_name")));
					obj.setStatus(cursor.getString(cursor.getColumnIndex("Status")));
					obj.setGrade_id(cursor.getString(cursor.getColumnIndex("Grade_id")));
					if(cursor.getString(cursor.getColumnIndex("IsGradeDependent")).equalsIgnoreCase("true"))
					{
						obj.setIsGradeDependent(true);
						obj.setGrade_name(getGradeName(obj.getGrade_id()));
					}
					else
					{
						obj.setIsGradeDependent(false);
						obj.setGrade_name("");
					}
					patern_Id_Names.add(obj);
				}
				while (cursor.moveToNext());
			}
		}
		catch (Exception e)
		{
		}
		return patern_Id_Names;
	}

	/**
	 * not_in is concatenated into the SQL rather than bound, so it must already be valid list
	 * syntax, for example "4,7". Results come newest first by SubmittedTestDate. Each row costs
	 * one extra query for the subject code and name.
	 */
	public ArrayList<GraphSubjectColl> getSubjectData(String student_id,
			String Pattern_id,
			String not_in) {
		ArrayList<GraphSubjectColl> list = new ArrayList<GraphSubjectColl>();
		try {
			// not_in is a ready-made list of subject ids for the NOT IN clause
			Cursor cursor = database
					.rawQuery(
							"Select a.Test_ID as Test_ID, a.Topic_ID as Topic_ID, a.Subject_ID as Subject_ID, a.Maximum_marks as Maximum_marks, a.Minimum_Marks as Minimum_Marks, b.Marks_obtained as Marks_obtained, b.Time_taken as Time_taken, b.SubmittedTestDate as SubmittedTestDate, a.test_code as test_code from tbl_Test a, tbl_Test_Results b where a.Exam_Pattern_ID = ? and a.Test_id = b.Test_id and b.student_id = ? and a.Subject_ID not in ("
									+ not_in
									+ ")order by b.SubmittedTestDate desc",
									new String[] { Pattern_id, student_id });
			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				do {
					GraphSubjectColl obj = new GraphSubjectColl();
					obj.setTest_ID(cursor.getString(cursor
							.getColumnIndex("Test_ID")));
					obj.setTopic_ID(cursor.getString(cursor
							.getColumnIndex("Topic_ID")));
					obj.setSubject_ID(cursor.getString(cursor
							.getColumnIndex("Subject_ID")));
					obj.setMaximum_marks(cursor.getString(cursor
							.getColumnIndex("Maximum_marks")));
					obj.setMinimum_Marks(cursor.getString(cursor
							.getColumnIndex("Minimum_Marks")));
					obj.setMarks_obtained(cursor.getString(cursor
							.getColumnIndex("Marks_obtained")));
					obj.setTime_taken(cursor.getString(cursor
							.getColumnIndex("Time_taken")));
					obj.setSubmittedTestDate(cursor.getString(cursor
							.getColumnIndex("SubmittedTestDate")));
					obj.setTest_code(cursor.getString(cursor
							.getColumnIndex("test_code")));

					// Both values are null when the subject id has no row in tbl_Subject.
					String[] subject_code_name = getSubjectCodeAndName(obj
							.getSubject_ID());
					obj.setSubject_code(subject_code_name[0]);
					obj.setSubject_name(subject_code_name[1]);
					list.add(obj);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
		}
		return list;
	}

	/**
	 * Always returns a two-element array, code then name. The elements stay null when no subject
	 * matches or the query fails.
	 */
	private String[] getSubjectCodeAndName(String subject_ID) {
		String[] code_name = new String[2];

		try {
			Cursor cursor = database
					.rawQuery(
							"SELECT Subject_code,Subject_name from tbl_Subject where Subject_id=?",
							new String[] { subject_ID });
			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {

				code_name[0] = cursor.getString(cursor
						.getColumnIndex("Subject_code"));
				code_name[1] = cursor.getString(cursor
						.getColumnIndex("Subject_name"));
			}
		} catch (Exception e) {
		}
		return code_name;
	}

	/**
	 * One entry per distinct subject this student has results for under the pattern.
	 */
	public ArrayList<GraphSubjectIDCode> getSubjectIDCodeBYPatternID(
			String sTUDENTID, String pattern_id) {
		ArrayList<GraphSubjectIDCode> list = new ArrayList<GraphSubjectIDCode>();
		try {
			Cursor cursor = database
					.rawQuery(
							"Select Distinct a.Subject_ID as Subject_ID from tbl_Test a, tbl_Test_Results b where a.Exam_Pattern_ID = ? and a.Test_id = b.Test_id and b.student_id = ?",
							new String[] { pattern_id, sTUDENTID });
			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				do {
					GraphSubjectIDCode obj = new GraphSubjectIDCode();
					obj.setSubject_id(cursor.getString(cursor
							.getColumnIndex("Subject_ID")));

					// set codes
					String[] subject_code_name = getSubjectCodeAndName(obj
							.getSubject_id());
					obj.setSubject_code(subject_code_name[0]);
					obj.setSubject_name(subject_code_name[1]);

					// Every subject starts selected, so the initial view includes all of them.
					obj.setSelected(true);
					list.add(obj);

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
		}
		return list;
	}

	/**
	 * Mock results for one exam pattern, newest first. For grade-dependent patterns they are also
	 * limited to the pattern's grade_id.
	 */
	public ArrayList<MockTestGraph> getMockselectTestResultOfExamPatern(
			String sTUDENTID, ExamPatternColl objExamPattern) {
		ArrayList<MockTestGraph> listMockGraph = new ArrayList<MockTestGraph>();
		try {
			Cursor cursor;
			// Reads public fields directly. Exam_Pattern_id, and grade_id when the pattern is
			// grade-dependent, must be set before the call.
			if (objExamPattern.IsGradeDependent) {
				cursor = database
						.rawQuery(
								"Select a.Mock_Test_id, a.Subscriber_ID, a.Subscriber_ID, a.Maximum_marks, a.Minimum_Marks, b.Marks_obtained, b.Time_taken, b.SubmittedTestDate, a.mock_code from tbl_Mock_test a, tbl_Mock_test_Results b where a.Exam_Pattern_ID = ? and a.Mock_Test_id = b.Mock_Test_id and b.student_id = ? and a.Subject_ID not in () and a.Grade_ID = ? order by b.SubmittedTestDate desc",
										new String[] {
												objExamPattern.Exam_Pattern_id,
												sTUDENTID,
												objExamPattern.grade_id });
			} else {
				cursor = database
						.rawQuery(
								"Select a.Mock_Test_id, a.Subscriber_ID, a.Subscriber_ID, a.Maximum_marks, a.Minimum_Marks, b.Marks_obtained, b.Time_taken, b.SubmittedTestDate, a.mock_code from tbl_Mock_test a, tbl_Mock_test_Results b where a.Exam_Pattern_ID = ? and a.Mock_Test_id = b.Mock_Test_id and b.student_id = ? order by b.SubmittedTestDate desc",
										new String[] {
												objExamPattern.Exam_Pattern_id,
												sTUDENTID });
			}

			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				do {
					MockTestGraph obj = new MockTestGraph();
					obj.setStrTestID(cursor.getString(cursor
							.getColumnIndex("Mock_Test_id")));
					obj.setFloatMarksObtain(cursor.getString(cursor
							.getColumnIndex("Marks_obtained")));
					obj.setIntPassinfMarks(cursor.getString(cursor
							.getColumnIndex("Minimum_marks")));
					obj.setIntTotalMarks(cursor.getString(cursor
							.getColumnIndex("Maximum_marks")));
					obj.setStrSubjectID(cursor.getString(cursor
							.getColumnIndex("Subscriber_id")));
					obj.setStrSubjectName(cursor.getString(cursor
							.getColumnIndex("Mock_Test_id")));
					obj.setStrTestCode(cursor.getString(cursor
							.getColumnIndex("Mock_code")));
					obj.setStrTestDateTime(cursor.getString(cursor
							.getColumnIndex("SubmittedTestDate")));
					obj.setStrTimeTaken(cursor.getString(cursor
							.getColumnIndex("Time_taken")));
					obj.setStrTopicID(cursor.getString(cursor
							.getColumnIndex("Subscriber_id")));
					listMockGraph.add(obj);

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
		}
		return listMockGraph;
	}




  /**
   * One row per mock test of the pattern that has questions on this topic. The totals cover only
   * those questions.
   */
  public ArrayList<MockTestGraph> selectTestPercentagesOfTopicID( String strTopicID, ExamPatternColl objExamPattern) {
    ArrayList<MockTestGraph> listMockGraph = new ArrayList<MockTestGraph>();
    try {
      Cursor cursor = database.rawQuery(
                      "select sum(a.ActualQuestionMarks) as Total, sum(a.Answer_Marks)-sum(a.Negative_Marks*a.Is_Answered) as optained," +
                              " a.Mock_Test_id as TestID, c.Topic_id as TopicID, b.Mock_Code as MockCode from tbl_Mock_Test_result_details a," +
                              " tbl_Mock_Test b, tbl_Question_bank c, tbl_Mock_Test_Results d where a.Mock_Test_id = b.Mock_Test_id and" +
                              " a.Question_id = c.Question_id and b.Mock_Test_id = d.Mock_Test_id and b.Exam_pattern_id = ? and c.Topic_id =?" +
                              " and d.student_id = ? group by a.Mock_Test_id"
              , new String[]{objExamPattern.Exam_Pattern_id, strTopicID, Constants.STUDENTID});

      // Every select method returns an empty list when no row matches. If a row fails mid-loop, it
      // returns the rows read so far.
      int intTopicCount = cursor.getCount();
      if (intTopicCount > 0) {
        if (cursor.moveToFirst()) {
          do {
            MockTestGraph obj = new MockTestGraph();
            obj.setStrTestID(cursor.getString(cursor.getColumnIndex("TestID")));
            obj.setFloatMarksObtain(cursor.getString(cursor.getColumnIndex("optained")));
            obj.setIntTotalMarks(cursor.getString(cursor.getColumnIndex("Total")));
            obj.setStrTestCode(cursor.getString(cursor.getColumnIndex("MockCode")));
            String TopicID = cursor.getString(cursor.getColumnIndex("TopicID"));
            // The stored topic id is the argument, and the name is looked up from the row's
            // TopicID. The query filters on that id, so the two agree.
            obj.setStrTopicID(strTopicID);
            String strTopicname = getTopicName( TopicID);
            obj.setStrTopicName(strTopicname);
            listMockGraph.add(obj);
          } while (cursor.moveToNext());
        }
      }
    } catch (Exception e) {
    }
    return listMockGraph;
  }

  /**
   * Grouped by subject. Mock_Part_id is not aggregated, so SQLite takes it from one row of each
   * group. This method filters by the sTUDENTID argument, while its neighbours use
   * Constants.STUDENTID.
   */
  public ArrayList<MockTestGraph> selectAggregatedSubjectWisePercentagesForExamPattern (
          String sTUDENTID, ExamPatternColl objExamPattern) {
    ArrayList<MockTestGraph> listMockGraph = new ArrayList<MockTestGraph>();
    try {
      Cursor cursor = database.rawQuery(
              "select sum(a.ActualQuestionMarks) as TotalMarkes, sum(a.Answer_Marks)-sum(a.Negative_Marks*a.Is_Answered)"
                      + " as Marks_obtained, a.Mock_Part_id, c.Subject_id from tbl_Mock_Test_result_details a, tbl_Mock_test b," +
                      " tbl_Mock_parts c, tbl_Mock_Test_Results d where a.Mock_Test_id = d.Mock_Test_id" +
                      " and a.Mock_Test_id = b.Mock_Test_id and c.Mock_Part_id = a.Mock_Part_id" +
                      " and b.Exam_pattern_id = ? and d.student_id = ? group by c.Subject_id"
              , new String[]{objExamPattern.Exam_Pattern_id, sTUDENTID});

      int intTopicCount = cursor.getCount();
      if (intTopicCount > 0) {
        if (cursor.moveToFirst()) {
          do {
            MockTestGraph obj = new MockTestGraph();
            obj.setFloatMarksObtain(cursor.getString(cursor.getColumnIndex("Marks_obtained")));
            obj.setIntTotalMarks(cursor.getString(cursor.getColumnIndex("TotalMarkes")));
            obj.setStrMockPartID(cursor.getString(cursor.getColumnIndex("Mock_Part_id")));
            String strSubjectID = cursor.getString(cursor.getColumnIndex("Subject_id"));
            obj.setStrSubjectID(strSubjectID);
            String strSubjectname = getSubjectName( strSubjectID );
            obj.setStrSubjectName(strSubjectname);
            listMockGraph.add(obj);
          } while (cursor.moveToNext());
        }
      }
    } catch (Exception e) {
    }
    return listMockGraph;
  }

  /**
   * One row per mock test, summing only the parts that belong to this subject.
   */
  public ArrayList<MockTestGraph> selectTestPercentageOfSubjectID(String subjectID, ExamPatternColl objExamPattern) {
    ArrayList<MockTestGraph> listMockGraph = new ArrayList<MockTestGraph>();
    try {
      Cursor cursor = database.rawQuery("select sum(a.ActualQuestionMarks) as TotalMarkes ," +
                      " sum(a.Answer_Marks)-sum(a.Negative_Marks*a.Is_Answered) as Marks_obtained," +
                      " b.Mock_Code as MockCode, b.Mock_Test_id as MockTestID, c.Subject_id as SubjectID from " +
                      "tbl_Mock_Test_result_details a, tbl_Mock_test b," +
                      " tbl_Mock_parts c, tbl_Mock_Test_Results d where a.Mock_Test_id = d.Mock_Test_id and " +
                      "a.Mock_Test_id = b.Mock_Test_id and c.Mock_Part_id = a.Mock_Part_id and b.Exam_pattern_id = ?" +
                      " and d.student_id = ? and c.subject_id = ? group by a.Mock_Test_id"
              , new String[]{objExamPattern.Exam_Pattern_id, Constants.STUDENTID, subjectID});

      int intTopicCount = cursor.getCount();
      if (intTopicCount > 0) {
        if (cursor.moveToFirst()) {
          do {
            MockTestGraph obj = new MockTestGraph();
            obj.setFloatMarksObtain(cursor.getString(cursor.getColumnIndex("Marks_obtained")));
            obj.setIntTotalMarks(cursor.getString(cursor.getColumnIndex("TotalMarkes")));
            obj.setStrTestCode(cursor.getString(cursor.getColumnIndex("MockCode")));
            obj.setStrTestID(cursor.getString(cursor.getColumnIndex("MockTestID")));
            String strSubjectID = cursor.getString(cursor.getColumnIndex("SubjectID"));
            obj.setStrSubjectID(strSubjectID);
            String strSubjectname = getSubjectName( strSubjectID );
            obj.setStrSubjectName(strSubjectname);
            listMockGraph.add(obj);
          } while (cursor.moveToNext());
        }
      }
    } catch (Exception e) {
    }
    return listMockGraph;
  }

  /**
   * Not aggregated: one row per part result of this student in the test. Marks come from the
   * stored part result, not from summing question details.
   */
  public ArrayList<MockTestGraph> selectSubjectWiseMockTestResultOfTestID( String testID ) {
    ArrayList<MockTestGraph> listMockGraph = new ArrayList<MockTestGraph>();
    try {
      Cursor cursor = database.rawQuery("select a.Total_marks, b.Part_marks_obtained," +
                      " a.Subject_id, a.Mock_Part_id from tbl_Mock_parts a, tbl_Mock_part_result b" +
                      " where a.Mock_Part_id = b.Mock_Part_id and a.Mock_Test_id = ?" +
                      " and b.Student_id =?"
              , new String[]{testID, Constants.STUDENTID});

      int intTopicCount = cursor.getCount();
      if (intTopicCount > 0) {
        if (cursor.moveToFirst()) {
          do {
            MockTestGraph obj = new MockTestGraph();
            obj.setStrTestID( testID );
            obj.setFloatMarksObtain(cursor.getString(cursor.getColumnIndex("Part_marks_obtained")));
            obj.setIntTotalMarks(cursor.getString(cursor.getColumnIndex("Total_marks")));
            String strSubjectID = cursor.getString(cursor.getColumnIndex("Subject_id"));
            obj.setStrSubjectID(strSubjectID);
            String strSubjectname = getSubjectName( strSubjectID );
            obj.setStrSubjectName(strSubjectname);
            obj.setStrMockPartID(cursor.getString(cursor.getColumnIndex("Mock_Part_id")));
            listMockGraph.add(obj);
          } while (cursor.moveToNext());
        }
      }
    } catch (Exception e) {
    }
    return listMockGraph;
  }

  /**
   * Totals per topic within one test, filtered on Mock_Part_id by the second argument. That value
   * is also stored as the part id.
   */
  public ArrayList<MockTestGraph> selectTopicWiseResultOfTestID(String testID, String subjectID) {
    ArrayList<MockTestGraph> listMockGraph = new ArrayList<MockTestGraph>();
    try {
      Cursor cursor = database.rawQuery("select sum(a.ActualQuestionMarks) as TotalMarkes, " +
                      "sum(a.Answer_Marks)-sum(a.Negative_Marks*a.Is_Answered) as ObtainMarkes," +
                      " b.topic_id as TopicID from tbl_Mock_Test_result_details a, " +
                      "tbl_Question_bank b where a.Question_id = b.Question_id and Mock_Test_id = ?" +
                      " and Student_ID = ? and Mock_Part_id = ? group by b.topic_id"
              , new String[]{testID, Constants.STUDENTID, subjectID});

      int intTopicCount = cursor.getCount();
      if (intTopicCount > 0) {
        if (cursor.moveToFirst()) {
          do {
            MockTestGraph obj = new MockTestGraph();
            obj.setStrTestID( testID );
            obj.setStrMockPartID(subjectID);
            obj.setFloatMarksObtain(cursor.getString(cursor.getColumnIndex("ObtainMarkes")));
            obj.setIntTotalMarks(cursor.getString(cursor.getColumnIndex("TotalMarkes")));
            String strTopicID = cursor.getString(cursor.getColumnIndex("TopicID"));
            obj.setStrTopicID(strTopicID);
            String strTopicname = getTopicName( strTopicID );
            obj.setStrTopicName(strTopicname);
            listMockGraph.add(obj);
          } while (cursor.moveToNext());
        }
      }
    } catch (Exception e) {
    }
    return listMockGraph;
  }

  /**
   * Grouped by topic only, across all tests of the pattern. For each group, SQLite takes
   * MarkPartID, SubjectID and MockTestID from one row of that group, so those fields name a single
   * part and test, not all of them.
   */
  public ArrayList<MockTestGraph> selectAggregatedTopicWisePercentagesForExamPattern(ExamPatternColl objExamPattern) {
    ArrayList<MockTestGraph> listMockGraph = new ArrayList<MockTestGraph>();
    try {
      Cursor cursor = database.rawQuery(
              "select sum(a.ActualQuestionMarks) as Total, sum(a.Answer_Marks)-sum(a.Negative_Marks*a.Is_Answered) as optained," +
                      " a.Mock_Part_id as MarkPartID, c.Subject_id as SubjectID, e.topic_ID as TopicID, " +
                      "b.Mock_Test_id as MockTestID  from tbl_Mock_Test_result_details a, tbl_Mock_test b," +
                      " tbl_Mock_parts c, tbl_Mock_Test_Results d, tbl_Question_bank e where a.Mock_Test_id = d.Mock_Test_id and a.Mock_Test_id = b.Mock_Test_id" +
                      " and c.Mock_Part_id = a.Mock_Part_id and a.Question_id = e.Question_id and b.Exam_pattern_id = ?" +
                      " and d.student_id = ? group by e.Topic_id"
              , new String[]{objExamPattern.Exam_Pattern_id, Constants.STUDENTID});

      int intTopicCount = cursor.getCount();
      if (intTopicCount > 0) {
        if (cursor.moveToFirst()) {
          do {
            MockTestGraph obj = new MockTestGraph();
            obj.setFloatMarksObtain(cursor.getString(cursor.getColumnIndex("optained")));
            obj.setIntTotalMarks(cursor.getString(cursor.getColumnIndex("Total")));
            String strTopicID = cursor.getString(cursor.getColumnIndex("TopicID"));
            obj.setStrTopicID( strTopicID);
            String strTopicname = getTopicName( strTopicID );
            obj.setStrTopicName(strTopicname);
            String strSubjectID = cursor.getString(cursor.getColumnIndex("SubjectID"));
            obj.setStrSubjectID(strSubjectID);
            String strSubjectname = getSubjectName( strSubjectID );
            obj.setStrSubjectName(strSubjectname);
            obj.setStrMockPartID(cursor.getString(cursor.getColumnIndex("MarkPartID")));
            obj.setStrTestID(cursor.getString(cursor.getColumnIndex("MockTestID")));
            listMockGraph.add(obj);
          } while (cursor.moveToNext());
        }
      }
    } catch (Exception e) {
    }
    return listMockGraph;
  }

  /**
   * Per-topic totals for one test, limited to parts of the given subject.
   */
  public ArrayList<MockTestGraph> selectTestPercentageOfTest(String testID, String subjectID, ExamPatternColl objExamPattern) {
    ArrayList<MockTestGraph> listMockGraph = new ArrayList<MockTestGraph>();
    try {
      Cursor cursor = database.rawQuery("select sum(a.ActualQuestionMarks) as TotalMarkes , " +
                      "sum(a.Answer_Marks)-sum(a.Negative_Marks*a.Is_Answered) as ObtainMarkes ," +
                      " b.Mock_Test_id as MockTestID ,c.Subject_id as SubjectID, " +
                      "e.topic_id as TopicID, a.Mock_Part_id as MockPartID from tbl_Mock_Test_result_details a," +
                      " tbl_Mock_test b, tbl_Mock_parts c, tbl_Mock_Test_Results d, tbl_Question_bank e " +
                      "where a.Mock_Test_id = d.Mock_Test_id and a.Mock_Test_id = b.Mock_Test_id" +
                      " and c.Mock_Part_id = a.Mock_Part_id and a.Question_id = e.Question_id and" +
                      " b.Exam_pattern_id = ? and d.student_id = ? and c.subject_id = ? and a.Mock_Test_id = ? group by e.topic_id"
              , new String[]{objExamPattern.getExam_Pattern_id(), Constants.STUDENTID, subjectID, testID});

      int intTopicCount = cursor.getCount();
      if (intTopicCount > 0) {
        if (cursor.moveToFirst()) {
          do {
            MockTestGraph obj = new MockTestGraph();
            obj.setStrTestID( testID );
            obj.setStrMockPartID(cursor.getString(cursor.getColumnIndex("MockPartID")));
            obj.setFloatMarksObtain(cursor.getString(cursor.getColumnIndex("ObtainMarkes")));
            obj.setIntTotalMarks(cursor.getString(cursor.getColumnIndex("TotalMarkes")));
            String strTopicID = cursor.getString(cursor.getColumnIndex("TopicID"));
            obj.setStrTopicID(strTopicID);
            String strTopicname = getTopicName( strTopicID );
            obj.setStrTopicName(strTopicname);
            String strSubjectID = cursor.getString(cursor.getColumnIndex("SubjectID"));
            obj.setStrSubjectID(strSubjectID);
            String strSubjectname = getSubjectName( strSubjectID );
            obj.setStrSubjectName(strSubjectname);
            listMockGraph.add(obj);
          } while (cursor.moveToNext());
        }
      }
    } catch (Exception e) {
    }
    return listMockGraph;
  }


  /**
   * Replaces topic_ids_unique on every call. After it returns, the set holds every topic id from
   * all listed tests, ready for getTopicNameById. Rows come newest SubmittedTestDate first.
   */
  public ArrayList<GraphSubjectColl> getAllTopicBYSubjectData(String subject_id, String Pattern_id, String student_id) {
    // A fresh set each call, so topics from an earlier subject are not carried over.
    topic_ids_unique = new HashSet<>();
    ArrayList<GraphSubjectColl> list = new ArrayList<>();
    if (topic_ids_unique.size() > 0) topic_ids_unique.clear();
    try {
      Cursor cursor = database.rawQuery("Select " +
                      "a.Test_ID as Test_ID, " +
                      "a.Topic_ID as Topic_ID, " +
                      "a.Subject_ID as Subject_ID, " +
                      "a.Maximum_marks as Maximum_marks, " +
                      "a.Minimum_Marks as Minimum_Marks, " +
                      "b.Marks_obtained as Marks_obtained, " +
                      "b.Time_taken as Time_taken, " +
                      "b.SubmittedTestDate as SubmittedTestDate, " +
                      "a.Test_Code as Test_Code " +
                      "from " +
                      "tbl_Test a, " +
                      "tbl_Test_Results b " +
                      "where a.Exam_Pattern_ID = ? " +
                      "and a.Test_id = b.Test_id " +
                      "and b.student_id = ? " +
                      "and a.Subject_Id = ? order by b.SubmittedTestDate desc"
              , new String[]{Pattern_id, student_id, subject_id});


      int intTopicCount = cursor.getCount();
      if (intTopicCount > 0) {
        if (cursor.moveToFirst()) {
          do {
            GraphSubjectColl obj = new GraphSubjectColl();
            obj.setTest_ID(cursor.getString(cursor.getColumnIndex("Test_ID")));
            obj.setTopic_ID(cursor.getString(cursor.getColumnIndex("Topic_ID")));
            obj.setSubject_ID(cursor.getString(cursor.getColumnIndex("Subject_ID")));
            obj.setMaximum_marks(cursor.getString(cursor.getColumnIndex("Maximum_marks")));
            obj.setMinimum_Marks(cursor.getString(cursor.getColumnIndex("Minimum_Marks")));
            obj.setMarks_obtained(cursor.getString(cursor.getColumnIndex("Marks_obtained")));
            obj.setTime_taken(cursor.getString(cursor.getColumnIndex("Time_taken")));
            obj.setSubmittedTestDate(cursor.getString(cursor.getColumnIndex("SubmittedTestDate")));
            obj.setTest_code(cursor.getString(cursor.getColumnIndex("Test_Code")));

            // Index 0 goes to the subject code and index 1 to the subject name.
            String[] subject_code_name = getSubjectCodeAndName(obj.getSubject_ID());
            obj.setSubject_code(subject_code_name[0]);
            obj.setSubject_name(subject_code_name[1]);

            // Topics are read with Constants.STUDENTID, not the student_id argument, so they match
            // the outer rows only when the two agree.
            ArrayList<GraphTopicColl> topic_list = getTopicBYSubjectAndTestID(obj.getSubject_ID(), obj.getTest_ID(), Constants.STUDENTID);

            // Remember every topic seen, for getTopicNameById()
            for (int i = 0; i < topic_list.size(); i++) {
              topic_ids_unique.add(topic_list.get(i).getTopic_id());
            }

            obj.setTopicList(topic_list);

            list.add(obj);
          } while (cursor.moveToNext());
        }
      }
    } catch (Exception e) {
    }
    return list;
  }


  /**
   * One row per topic of the subject in this test. question_marks comes from tbl_Test_questions,
   * so a question needs a matching test_id there to count.
   */
  public ArrayList<GraphTopicColl> getTopicBYSubjectAndTestID(String subject_id, String test_id, String student_id) {
    ArrayList<GraphTopicColl> list = new ArrayList<>();
    try {
      Cursor cursor = database.rawQuery("select sum(d.question_marks) as question_marks, (sum(a.Answer_Marks)-sum(a.Negative_Marks*a.Is_Answered)) as Mark_obtained, " +
                      "c.topic_name as topic_name, " +
                      "b.subject_id as subject_id, " +
                      "c.topic_id as topic_id " +
                      "from " +
                      "tbl_Test_result_details a, " +
                      "tbl_Question_bank b, " +
                      "tbl_Topic c , " +
                      "tbl_Test_questions d " +
                      "where " +
                      "a.Student_ID = ? " +
                      "and a.test_id = ? " +
                      "and b.subject_id = ? " +
                      "and a.question_id= b.question_id " +
                      "and c.topic_id = b.topic_id " +
                      "and a.question_id = d.question_id " +
                      "and a.test_id = d.test_id " +
                      "group by  b.topic_id"
              , new String[]{student_id, test_id, subject_id});

      int intTopicCount = cursor.getCount();
      if (intTopicCount > 0) {
        if (cursor.moveToFirst()) {
          do {
            GraphTopicColl obj = new GraphTopicColl();
            GraphTopicIdName set_topic_name = new GraphTopicIdName();

            // If a sum comes back NULL, getString gives null and parseFloat throws. The catch then
            // ends the loop, so the list keeps only the topics read before that row.
            obj.setQuestion_mark(Float.parseFloat(cursor.getString(cursor.getColumnIndex("question_marks"))));
            obj.setMark_obtained(Float.parseFloat(cursor.getString(cursor.getColumnIndex("Mark_obtained"))));
            obj.setTopic_name(cursor.getString(cursor.getColumnIndex("topic_name")));
            obj.setSubject_id(cursor.getString(cursor.getColumnIndex("subject_id")));
            obj.setTopic_id(cursor.getString(cursor.getColumnIndex("topic_id")));

            set_topic_name.setTopic_id(obj.getTopic_id());
            set_topic_name.setTopic_name(obj.getTopic_name());
            obj.setTopic_id_name(set_topic_name);
            list.add(obj);
          } while (cursor.moveToNext());
        }
      }
    } catch (Exception e) {
    }
    return list;
  }


  /**
   * Needs topic_ids_unique filled by getAllTopicBYSubjectData first. The set is cleared to null
   * before the loop, so each fill supports one call. A second call without a refill throws
   * NullPointerException outside the try.
   */
  public ArrayList<GraphTopicIdName> getTopicNameById() {
    ArrayList<GraphTopicIdName> list = new ArrayList<>();
    Iterator<String> itr = topic_ids_unique.iterator();
    // The iterator keeps the set's contents, so the loop still sees every id after the field is
    // dropped.
    topic_ids_unique = null;

    try {
      while (itr.hasNext()) {
        String topic_id = itr.next();

        // One query per unique topic id. An id missing from tbl_Topic is left out, so the result
        // can be shorter than the set.
        Cursor cursor = database.rawQuery("SELECT Topic_name from tbl_Topic where Topic_id = ?", new String[]{topic_id});
        int intTopicCount = cursor.getCount();
        if (intTopicCount > 0) {
          if (cursor.moveToFirst()) {
            GraphTopicIdName obj = new GraphTopicIdName();
            obj.setTopic_id(topic_id);
            obj.setTopic_name(cursor.getString(cursor.getColumnIndex("Topic_name")));
            // Every returned topic starts checked, with color -1.
            obj.setSetcheckedValue(true);
            obj.setColor(-1);
            list.add(obj);
          }
        }
      }
    } catch (Exception e) {
    }

    return list;
  }


  /**
   * Returns the Test_id of the first row for the package, or "" when there is none or the query
   * fails. With several rows, the query sets no order, so which one comes first is not fixed.
   */
  public String getTestIdFromPackageTest(String packageId)
  {
    String testId="";
    try {
      Cursor cursor = database.query("tbl_Package_tests", null, "Package_id = ? ", new String[]{packageId},
              null, null, null);
      if(cursor.getCount() > 0)
      {
        if(cursor.moveToFirst())
        {
          testId = cursor.getString(cursor.getColumnIndex("Test_id"));
        }
      }
    }catch (Exception e)
    {}
    return testId;
  }


  /**
   * The test and student come from the Constants globals, so they must be set before this call.
   */
  public void deleteTestAttemptedBYTestidStudentID() {
    try {
      database.delete("tbl_Student_Test", "Test_id = ? and Student_id = ?", new String[]{Constants.SELECTED_TEST_ID, Constants.STUDENTID});
    } catch (Exception e) {
    }
  }

  public void deleteProductCategory(String categoryId) {
    try {
      database.delete("tbl_Product_category", "CategoryID = ? ", new String[]{categoryId});
    } catch (Exception e) {
    }
  }


  public ArrayList<ProductCategory> getProductCategory() {
    ArrayList<ProductCategory> arrlstProductCategory = new ArrayList<ProductCategory>();
    try {
      Cursor cursor = database.query("tbl_Product_category", null,
              null, null, null, null, null);
      int intCount = cursor.getCount();
      if (intCount > 0) {
        if (cursor.moveToFirst()) {
          do {
            ProductCategory objProductCategory = new ProductCategory();
            objProductCategory.setCategoryId(cursor.getString(cursor.getColumnIndex("CategoryID")));
            objProductCategory.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));
            arrlstProductCategory.add(objProductCategory);
          } while (cursor.moveToNext());
        }
      }
    } catch (Exception e) {
    }
    return arrlstProductCategory;
  }


  /**
   * Removes every row of tbl_Products.
   */
  public void deleteProduct(String categoryId) {
    try {
      database.delete("tbl_Products", null, null);
    } catch (Exception e) {
    }
  }

  /**
   * Removes every row of tbl_Student_Parent_Request.
   */
  public void deleteStudentRequest(String categoryId) {
    try {
      database.delete("tbl_Student_Parent_Request", null, null);
    } catch (Exception e) {
    }
  }

  /**
   * Compiles a new statement on each call and keeps it in the shared field, so each call
   * overwrites the one before. bindString throws on a null value, so a product with any null field
   * is printed and not inserted.
   */
  public void insertProduct(Product objProduct) {
    try {
      statement = database.compileStatement(INSERT_TBL_PRODUCT);

      statement.bindString(1, objProduct.getProductId());
      statement.bindString(2, objProduct.getProductName());
      statement.bindString(3, objProduct.getProductCode());
      statement.bindString(4, objProduct.getProductDesc());
      statement.bindString(5, objProduct.getCategoryId());
      statement.bindString(6, objProduct.getImageUrl());
      statement.bindString(7, objProduct.getRewardPoints());


      statement.executeInsert();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }






	/**
	 * Method for fetching product according to category
	 * 
	 * @param categoryId
	 * @return ArrayList of Products
	 */
	public ArrayList<Product> getProductsByCategory(String categoryId) {
		// Any failure while reading leaves the rows already gathered and returns them; it does not
		// throw.
		ArrayList<Product> arrlstProduct = new ArrayList<Product>();
		try {
			Cursor cursor = database.query("tbl_Products", null,
					"Category_id = ? ", new String[] { categoryId }, null,
					null, null);

			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				do {
					Product objProduct = new Product();
					objProduct.setCategoryId(cursor.getString(cursor
							.getColumnIndex("Category_id")));
					objProduct.setProductId(cursor.getString(cursor
							.getColumnIndex("Product_id")));
					objProduct.setProductName(cursor.getString(cursor
							.getColumnIndex("Product_name")));
					objProduct.setProductCode(cursor.getString(cursor
							.getColumnIndex("Product_code")));
					objProduct.setProductDesc(cursor.getString(cursor
							.getColumnIndex("product_desc")));
					objProduct.setImageUrl(cursor.getString(cursor
							.getColumnIndex("imgurl")));
					objProduct.setRewardPoints(cursor.getString(cursor
							.getColumnIndex("Reward_points")));
					arrlstProduct.add(objProduct);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		}

		return arrlstProduct;

	}

	// Years
	/**
	 * Method for insert years data in database
	 * 
	 * @param arrlstYear
	 */
	public void insertyear(ArrayList<Year> arrlstYear) {
		// A null list is ignored. Each record is deleted by Year_id and then inserted again, so
		// running this twice with the same data leaves one row per id.
		if (arrlstYear != null) {
			for (Year objYear : arrlstYear) {
				// Each record has its own try, so one failing record is logged and the rest are
				// still written.
				try {
					// delete existing record if already exists
					statement = database.compileStatement(DELETE_TBL_YEAR);
					// The delete must run before the insert, or an existing Year_id would end up
					// with two rows.
					statement.bindString(1, objYear.getYearId());
					statement.executeUpdateDelete();
					// insert new record
					statement = database.compileStatement(INSERT_TBL_YEAR);
					statement.bindString(1, objYear.getYear());
					statement.bindString(2, objYear.getYearId());
					statement.bindLong(3, objYear.getYearIsCurrent());

					statement.executeInsert();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Method for insert countries data in database
	 * 
	 * @param arrlstCountry
	 */
	// Country
	public void insertCountry(ArrayList<Country> arrlstCountry) {
		// A null list is ignored. Each country is replaced by delete-then-insert on Country_id,
		// and a failure on one country does not stop the others.
		if (arrlstCountry != null) {
			for (Country objCountry : arrlstCountry) {
				try {
					// delete existing record if already exists
					statement = database.compileStatement(DELETE_TBL_COUNTRY);
					statement.bindString(1, objCountry.getCountryId());
					statement.executeUpdateDelete();
					// insert new record

					statement = database.compileStatement(INSERT_TBL_COUNTRY);
					statement.bindString(1, objCountry.getCountryId());
					statement.bindString(2, objCountry.getCountryName());
					statement.bindString(3, objCountry.getCountryCode());
					statement.bindString(4, objCountry.getCountryDesc());
					statement.bindString(5, objCountry.getStatus());
					statement.bindString(6, objCountry.getIsdCode());
					statement.executeInsert();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Method to get Country list from database
	 * 
	 * @return
	 */
	public ArrayList<Country> getCountry() {
		// Only countries whose Status is the text "true" are returned, sorted by Country_name.
		// Only id, name and ISD code are filled in.
		ArrayList<Country> arrlstCountry = new ArrayList<Country>();
		try {
			Cursor cursor = database.query("tbl_Country", null,
					"Status = ? ", new String[] { "true" }, null, null,
					"Country_name");

			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				do {
					Country objCountry = new Country();
					objCountry.setCountryId(cursor.getString(cursor
							.getColumnIndex("Country_id")));
					objCountry.setCountryName(cursor.getString(cursor
							.getColumnIndex("Country_name")));
					objCountry.setIsdCode(cursor.getString(cursor
							.getColumnIndex("IsdCode")));
					arrlstCountry.add(objCountry);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		}

		return arrlstCountry;
	}

	/**
	 * Method for getting Country Code of particular country
	 * 
	 * @param countryId
	 * @return country code
	 */
	public String getCountryCode(String countryId) {
		// Returns the IsdCode column, not CountryCode. Returns null when the country is missing,
		// is not active, or the query fails.
		String countryIsdCode = null;
		try {
			Cursor cursor = database.query("tbl_Country", null,
					"Country_id = ? and Status = ? ", new String[] {
							countryId, "true" }, null, null, null);

			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				countryIsdCode = cursor.getString(cursor
						.getColumnIndex("IsdCode"));
			}

		} catch (Exception e) {
		}

		return countryIsdCode;
	}

	/**
	 * Method for getting country name of particular countryId
	 * 
	 * @param countryId
	 * @return country name
	 */
	public String getCountryName(String countryId) {
		// Returns null when no active country matches or the query fails.
		String country_code = null;
		try {
			Cursor cursor = database.query("tbl_Country", null,
					"Country_id = ? and Status = ? ", new String[] {
							countryId, "true" }, null, null, null);

			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				country_code = cursor.getString(cursor
						.getColumnIndex("Country_name"));
			}

		} catch (Exception e) {
		}

		return country_code;
	}

	/**
	 * Method to get years from database
	 * 
	 * @return
	 */
	public ArrayList<Year> getYears() {
		ArrayList<Year> arrlstYear = new ArrayList<Year>();
		try {
			// Distinct query over every column of tbl_Year.
			Cursor cursor = database.query(true, "tbl_Year", null, null,
					null, null, null, null, null);

			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				do {
					Year objYear = new Year();
					objYear.setYearId(cursor.getString(cursor
							.getColumnIndex("Year_id")));
					objYear.setYear(cursor.getString(cursor
							.getColumnIndex("Year")));
					objYear.setYearIsCurrent(cursor.getInt(cursor
							.getColumnIndex("IsCurrent")));
					arrlstYear.add(objYear);
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		}

		return arrlstYear;
	}

	/**
	 * Method for getting Grade dependency of a particular exam pattern.
	 * 
	 * @param exampatternId
	 * @return is grade dependent or not
	 */
	public boolean getGreadedependent(String exampatternId) {
		// The flag is stored as text and compared without regard to case. A missing row, or a null
		// value that throws, yields false.
		boolean isGradeDependent = false;
		try {
			Cursor cursor = database.query("tbl_Exam_Pattern", null,
					"Exam_Pattern_id = ? and Status = ? ", new String[] {
							exampatternId, "true" }, null, null, null);

			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				isGradeDependent = cursor.getString(
						cursor.getColumnIndex("IsGradeDependent"))
						.equalsIgnoreCase("true");
			}

		} catch (Exception e) {
		}

		return isGradeDependent;
	}

	/**
	 * For each question id, passes zero marks and empty strings, using the test and student ids
	 * currently held in Constants. A null array throws.
	 */
	public void fillAllQuestionDb(String[] question_ids) {
		for (int i = 0; i < question_ids.length; i++) {

			insertQuestionMarks(question_ids[i], "0", "0", "0", "", "",
					Constants.SELECTED_TEST_ID, Constants.STUDENTID);

		}

	}

	/**
	 * Method to check whether item is exist in cart or not
	 * 
	 * @param productId
	 * @return if item is exist in cart then return true whereas return false
	 *         when item isn't exist
	 */
	public boolean isExistCart(String productId, String uSERID) {

		// No try block here, so a database error reaches the caller.
		Cursor cursor = database.query("tbl_Cart", null,
				"product_id = ? and Student_User_id = ? ", new String[] {
						productId, uSERID }, null, null, null);
		return cursor.getCount() > 0;
	}

	/**
	 * Method for getting all the products added into cart of particular user
	 * 
	 * @param userId
	 * @return ArrayList of product added in cart by particular user
	 */
	public ArrayList<Product> getAllCartProduct(String userId) {
		// No try block here, so a database error reaches the caller. An empty cart gives an empty
		// list.
		Product obj;
		ArrayList<Product> arrlstProduct = new ArrayList<Product>();
		Cursor cursor = database.query("tbl_Cart", null,
				"Student_User_id = ? ", new String[] { userId }, null, null,
				null);

		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			do {
				obj = new Product();
				obj.setProductId(cursor.getString(cursor
						.getColumnIndex("product_id")));
				obj.setProductName(cursor.getString(cursor
						.getColumnIndex("Product_name")));
				obj.setRewardPoints(cursor.getString(cursor
						.getColumnIndex("reward_points")));
				obj.setQuantity(cursor.getString(cursor
						.getColumnIndex("Quantity")));
				obj.setImageUrl(cursor.getString(cursor
						.getColumnIndex("imgUrl")));
				arrlstProduct.add(obj);

			} while (cursor.moveToNext());
		}

		return arrlstProduct;
	}

	/**
	 * Method for deleting all cart data of particular user
	 * 
	 * @param uSERID
	 */
	public void deleteCartData(String uSERID) {
		// Removes every cart row for the user. The overload below removes only one product.
		database.delete("tbl_Cart", "Student_User_id = ? ",
				new String[] { uSERID });
	}

	/**
	 * Method for deleting cart data of particular user and particular product
	 * 
	 * @param uSERID
	 * @param productId
	 */
	public void deleteCartData(String uSERID, String productId) {
		database.delete("tbl_Cart",
				"Student_User_id = ? and product_id = ? ", new String[] {
						uSERID, productId });
	}

	/**
	 * Each table is filled by its own helper, one after another, and each helper receives its own
	 * list from the sample package.
	 */
	public void insertSamplePackage(SamplePackage objSamplePackage) {

		insertPackage(objSamplePackage.getArraylistPackage(), 1);
		insertPackageTest(objSamplePackage.getArraylistPackageTest());
		insertPassageText(objSamplePackage.getArraylistPassage());
		insertQuestionAnswer(objSamplePackage.getArraylistQuestionAnswer());
		insertQuestionBank(objSamplePackage.getArraylistQuestionBank());
		insertQuestionImage(objSamplePackage.getArraylistQuestionImage());
		insertQuestionOptions(objSamplePackage.getArraylistQuestionOption());
		insertQuestionPassage(objSamplePackage.getArraylistQuestionPassage());
		insertTest(objSamplePackage.getArraylistTest());
		insertTestQuestions(objSamplePackage.getArraylistTestQuestion());
	}

	/**
	 * True only when a package names this id as its sample and its Package_id is not empty. A null
	 * Package_id throws and is reported as false.
	 */
	public boolean isSamplePackage(String packageId) {
		boolean isSamplePck = false;
		try {
			Cursor cursor = database.query("tbl_Package",
					new String[] { "Package_id" }, "Sample_package_id = ? ",
					new String[] { packageId }, null, null, null);

			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				if (!cursor.getString(cursor.getColumnIndex("Package_id"))
						.equals(""))
					isSamplePck = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			isSamplePck = false;
		}

		return isSamplePck;
	}

	/**
	 * Returns "" when no package points to this sample id. Only the first match is read.
	 */
	public String getParentPackageId(String packageId) {
		String parentPackageId = "";

		Cursor cursor = database.query("tbl_Package",
				new String[] { "Package_id" }, "Sample_package_id = ? ",
				new String[] { packageId }, null, null, null);

		int count = cursor.getCount();
		if (count > 0 && cursor.moveToFirst()) {
			parentPackageId = cursor.getString(cursor
					.getColumnIndex("Package_id"));
		}

		return parentPackageId;
	}

	/**
	 * A failure is logged and not passed on, so the caller cannot tell whether a row was removed.
	 */
	public void deleteStudentPackage(String packageId, String studentId) {
		try {
			database.delete("tbl_Student_packages",
					"Package_id = ? and Student_id = ? ", new String[] {
							packageId, studentId });

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns "" when no package points to this sample id. Only the first match is read.
	 */
	public String getParentPackagePrice(String packageId) {
		String price = "";

		Cursor cursor = database.query("tbl_Package",
				new String[] { "Price" }, "Sample_package_id = ? ",
				new String[] { packageId }, null, null, null);

		int count = cursor.getCount();
		if (count > 0 && cursor.moveToFirst()) {
			price = cursor.getString(cursor.getColumnIndex("Price"));
		}

		return price;
	}

	/**
	 * Returns "" when no package points to this sample id.
	 */
	public String getParentPackageZipUrl(String sample_packageId) {
		String Package_Zip_Url = "";

		Cursor cursor = database.query("tbl_Package",
				new String[] { "Package_Zip_Url" }, "Sample_package_id = ? ",
				new String[] { sample_packageId }, null, null, null);

		int count = cursor.getCount();
		if (count > 0 && cursor.moveToFirst()) {
			Package_Zip_Url = cursor.getString(cursor
					.getColumnIndex("Package_Zip_Url"));
		}

		return Package_Zip_Url;
	}

	/**
	 * Returns "" when no package points to this sample id.
	 */
	public String getParentPackageDetailUrl(String sample_packageId) {
		String PackageDetailUrl = "";

		Cursor cursor = database.query("tbl_Package",
				new String[] { "PackageDetailUrl" }, "Sample_package_id = ? ",
				new String[] { sample_packageId }, null, null, null);

		int count = cursor.getCount();
		if (count > 0 && cursor.moveToFirst()) {
			PackageDetailUrl = cursor.getString(cursor
					.getColumnIndex("PackageDetailUrl"));
		}

		return PackageDetailUrl;
	}

	/**
	 * Returns "" when no package points to this sample id.
	 */
	public String getParentPackageImageUrl(String sample_packageId) {
		String PackageImage = "";

		Cursor cursor = database.query("tbl_Package",
				new String[] { "PackageImage" }, "Sample_package_id = ? ",
				new String[] { sample_packageId }, null, null, null);

		int count = cursor.getCount();
		if (count > 0 && cursor.moveToFirst()) {
			PackageImage = cursor.getString(cursor
					.getColumnIndex("PackageImage"));
		}

		return PackageImage;
	}

	// not_in_subject_id is a comma-separated id list placed into the IN clause
	public ArrayList<GraphSubjectColl> getSubjectDataBYGrade(
			String sTUDENTID, String exam_Pattern_id, String not_in_subject_id,
			String grade_id) {
		ArrayList<GraphSubjectColl> list = new ArrayList<GraphSubjectColl>();
		try {

			// The ids are bound one by one rather than pasted into the SQL, so quoted or unquoted
			// input both work.
			String[] notInIds = splitIdList(not_in_subject_id);
			Cursor cursor = database
					.rawQuery(
							"Select a.Test_ID as Test_ID, a.Topic_ID as Topic_ID, a.Subject_ID as Subject_ID, a.Maximum_marks as Maximum_marks, a.Minimum_Marks as Minimum_Marks, b.Marks_obtained as Marks_obtained, b.Time_taken as Time_taken, b.SubmittedTestDate as SubmittedTestDate, a.test_code as test_code from tbl_Test a, tbl_Test_Results b where a.Exam_Pattern_ID = ?"
									+ " and a.Test_id = b.Test_id and b.student_id = ?"
									+ " and a.Subject_ID not in ("
									+ placeholders(notInIds.length)
									+ ") and a.Grade_ID = ?"
									+ " order by b.SubmittedTestDate desc",
							concatArgs(concatArgs(new String[] {
									exam_Pattern_id, sTUDENTID }, notInIds),
									new String[] { grade_id }));
			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				do {
					GraphSubjectColl obj = new GraphSubjectColl();
					obj.setTest_ID(cursor.getString(cursor
							.getColumnIndex("Test_ID")));
					obj.setTopic_ID(cursor.getString(cursor
							.getColumnIndex("Topic_ID")));
					obj.setSubject_ID(cursor.getString(cursor
							.getColumnIndex("Subject_ID")));
					obj.setMaximum_marks(cursor.getString(cursor
							.getColumnIndex("Maximum_marks")));
					obj.setMinimum_Marks(cursor.getString(cursor
							.getColumnIndex("Minimum_Marks")));
					obj.setMarks_obtained(cursor.getString(cursor
							.getColumnIndex("Marks_obtained")));
					obj.setTime_taken(cursor.getString(cursor
							.getColumnIndex("Time_taken")));
					obj.setSubmittedTestDate(cursor.getString(cursor
							.getColumnIndex("SubmittedTestDate")));

					obj.setTest_code(cursor.getString(cursor
							.getColumnIndex("test_code")));

					// Code is taken from index 0 and name from index 1 of the returned array.
					String[] subject_code_name = getSubjectCodeAndName(obj
							.getSubject_ID());

					obj.setSubject_code(subject_code_name[0]);
					obj.setSubject_name(subject_code_name[1]);
					list.add(obj);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		}

		return list;
	}

	/**
	 * Returns each subject the student has results for under this pattern and grade, with every
	 * entry pre-selected.
	 */
	public ArrayList<GraphSubjectIDCode> getSubjectIDCodeBYPatternIDandGradeId(
			String sTUDENTID, String pattern_id, String grade_id) {
		ArrayList<GraphSubjectIDCode> list = new ArrayList<GraphSubjectIDCode>();
		try {

			Cursor cursor = database
					.rawQuery(
							"Select Distinct a.Subject_ID as Subject_ID from tbl_Test a, tbl_Test_Results b where a.Exam_Pattern_ID = ?"
									+ " and a.Test_id = b.Test_id and b.student_id = ?"
									+ " and a.Grade_id = ?",
							new String[] { pattern_id, sTUDENTID, grade_id });
			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				do {
					GraphSubjectIDCode obj = new GraphSubjectIDCode();
					obj.setSubject_id(cursor.getString(cursor
							.getColumnIndex("Subject_ID")));

					String[] subject_code_name = getSubjectCodeAndName(obj
							.getSubject_id());

					obj.setSubject_code(subject_code_name[0]);
					obj.setSubject_name(subject_code_name[1]);
					obj.setSelected(true);
					list.add(obj);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		}

		return list;
	}

	/**
	 * Unlike getSubjectIDCodeBYPatternIDandGradeId, this joins tbl_subject, so subjects with no
	 * row there are left out.
	 */
	public ArrayList<GraphSubjectIDCode> getSubjectIDCodeBYPatternIDAndGrade(
			String sTUDENTID, String pattern_id, String grade_id) {
		ArrayList<GraphSubjectIDCode> list = new ArrayList<GraphSubjectIDCode>();
		try {

			Cursor cursor = database
					.rawQuery(
							"SELECT distinct c.subject_id as Subject_ID FROM tbl_test a, tbl_Test_Results b,tbl_subject c where a.test_id = b.test_id and c.subject_id = a.subject_id and a.Exam_Pattern_ID = ?"
									+ " and b.student_id=?"
									+ " and a.Grade_ID=?",
							new String[] { pattern_id, sTUDENTID, grade_id });
			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				do {
					GraphSubjectIDCode obj = new GraphSubjectIDCode();
					obj.setSubject_id(cursor.getString(cursor
							.getColumnIndex("Subject_ID")));

					String[] subject_code_name = getSubjectCodeAndName(obj
							.getSubject_id());

					obj.setSubject_code(subject_code_name[0]);
					obj.setSubject_name(subject_code_name[1]);
					obj.setSelected(true);
					list.add(obj);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		}

		return list;
	}

	/**
	 * Counts the grouped rows, so the result is the number of distinct topics answered in the test
	 * outside the excluded list. Any failure returns 0.
	 */
	public int getTopicsCount(String sTUDENTID, String test_id, String not_in) {
		int count = 0;
		try {
			String[] notInIds = splitIdList(not_in);
			Cursor mCursor = database
					.rawQuery(
							"select c.topic_id as topic_id from tbl_Test_result_details a, tbl_Question_bank b, tbl_Topic c , tbl_Test_questions d where a.Student_ID = ?"
									+ " and a.test_id = ?"
									+ " and a.question_id= b.question_id and c.topic_id = b.topic_id and b.question_id = d.question_id and a.test_id = d.test_id and c.Topic_id not in ("
									+ placeholders(notInIds.length) + ") group by  b.topic_id",
							concatArgs(new String[] { sTUDENTID, test_id },
									notInIds));
			count = mCursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * mark_obtained is the sum of answer marks minus negative marks for answered questions only.
	 * For example, answer marks 4, 0, 4 with negative mark 1 each and Is_Answered 1, 1, 0 give 8 -
	 * 2 = 6. total_mark is the sum of question_marks for each topic.
	 */
	public ArrayList<GraphTopicWiseColl> getTopicsBYTestId(String sTUDENTID,
			String test_id, String not_in) {
		ArrayList<GraphTopicWiseColl> list = new ArrayList<GraphTopicWiseColl>();
		try {

			String[] notInIds = splitIdList(not_in);
			Cursor cursor = database
					.rawQuery(
							"select sum(d.question_marks) as total_mark, sum(a.Answer_Marks)-sum(a.Negative_Marks*a.Is_Answered) as mark_obtained, c.topic_name as topic_name, b.subject_id as subject_id, c.topic_id as topic_id from tbl_Test_result_details a, tbl_Question_bank b, tbl_Topic c , tbl_Test_questions d where a.Student_ID = ?"
									+ " and a.test_id = ?"
									+ " and a.question_id= b.question_id and c.topic_id = b.topic_id and b.question_id = d.question_id and a.test_id = d.test_id and c.Topic_id not in ("
									+ placeholders(notInIds.length) + ") group by  b.topic_id",
							concatArgs(new String[] { sTUDENTID, test_id },
									notInIds));
			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				do {
					GraphTopicWiseColl obj = new GraphTopicWiseColl();
					obj.setTotal_marks(cursor.getString(cursor
							.getColumnIndex("total_mark")));
					obj.setMark_obtained(cursor.getString(cursor
							.getColumnIndex("mark_obtained")));
					obj.setTopic_name(cursor.getString(cursor
							.getColumnIndex("topic_name")));

					obj.setSubject_id(cursor.getString(cursor
							.getColumnIndex("subject_id")));
					obj.setTopic_id(cursor.getString(cursor
							.getColumnIndex("topic_id")));

					obj.setTest_id(test_id);
					list.add(obj);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		}

		return list;
	}

	/**
	 * Same as the three-argument form, but limited to one subject, and every row is marked as
	 * selected.
	 */
	public ArrayList<GraphTopicWiseColl> getTopicsBYTestId(
			String sTUDENTID, String test_id, String subject_id, String not_in) {
		ArrayList<GraphTopicWiseColl> list = new ArrayList<GraphTopicWiseColl>();
		try {

			String[] notInIds = splitIdList(not_in);
			Cursor cursor = database
					.rawQuery(
							"select sum(d.question_marks) as total_mark, sum(a.Answer_Marks)-sum(a.Negative_Marks*a.Is_Answered) as mark_obtained, c.topic_name as topic_name, b.subject_id as subject_id, c.topic_id as topic_id from tbl_Test_result_details a, tbl_Question_bank b, tbl_Topic c , tbl_Test_questions d where a.Student_ID = ?"
									+ " and a.test_id = ?"
									+ " and b.subject_id = ?"
									+ " and a.question_id= b.question_id and c.topic_id = b.topic_id and b.question_id = d.question_id and a.test_id = d.test_id and c.Topic_id not in ("
									+ placeholders(notInIds.length) + ") group by  b.topic_id",
							concatArgs(new String[] { sTUDENTID, test_id,
									subject_id }, notInIds));
			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				do {
					GraphTopicWiseColl obj = new GraphTopicWiseColl();
					obj.setTotal_marks(cursor.getString(cursor
							.getColumnIndex("total_mark")));
					obj.setMark_obtained(cursor.getString(cursor
							.getColumnIndex("mark_obtained")));
					obj.setTopic_name(cursor.getString(cursor
							.getColumnIndex("topic_name")));

					obj.setSubject_id(cursor.getString(cursor
							.getColumnIndex("subject_id")));
					obj.setTopic_id(cursor.getString(cursor
							.getColumnIndex("topic_id")));

					obj.setTest_id(test_id);
					obj.setSelected(true);
					list.add(obj);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		}

		return list;
	}

	// splits a comma-separated id list into single values, dropping
	// surrounding quotes
	private static String[] splitIdList(String ids) {
		ArrayList<String> values = new ArrayList<String>();
		if (ids != null) {
			for (String id : ids.split(",")) {
				String value = id.trim();
				if (value.length() == 0)
					continue;
				// The length check keeps a single quote character from being cut down to an empty
				// string.
				if (value.length() > 1 && value.startsWith("'")
						&& value.endsWith("'"))
					value = value.substring(1, value.length() - 1);
				values.add(value);
			}
		}
		return values.toArray(new String[values.size()]);
	}

	/**
	 * Builds one bound marker per id, for example 3 gives "?,?,?". Zero gives "", so the clause
	 * becomes NOT IN (), which SQLite accepts and which excludes nothing.
	 */
	private static String placeholders(int count) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < count; i++) {
			builder.append(i == 0 ? "?" : ",?");
		}
		return builder.toString();
	}

	/**
	 * Argument order must match the order of the ? markers in the SQL text. Callers put the fixed
	 * arguments first and the id list after them.
	 */
	private static String[] concatArgs(String[] head, String[] tail) {
		String[] args = new String[head.length + tail.length];
		System.arraycopy(head, 0, args, 0, head.length);
		System.arraycopy(tail, 0, args, head.length, tail.length);
		return args;
	}





	/*********************************************************************************/
	
	public ArrayList<GraphTopicWiseColl> getAllTopicBYSubjectData(String subject_id, String Pattern_id, String student_id, String grade_id, String not_in)
	{
		// Bind arguments may not be null, so a missing grade becomes "" and matches only an empty
		// Grade_ID. The other ids are prefixed with "" so that null becomes the text "null".
		if(grade_id == null)
			grade_id = "";
	
		ArrayList<GraphTopicWiseColl> list = new ArrayList<GraphTopicWiseColl>();
		try
		{
			ArrayList<String> queryArgs = new ArrayList<String>();
			queryArgs.add(""+student_id);
			queryArgs.add(""+subject_id);
			queryArgs.add(""+Pattern_id);
			queryArgs.add(grade_id);
			queryArgs.add(""+student_id);
			// The NOT IN arguments are added last because their placeholders come after the five
			// fixed ones in the SQL.
			String notInPlaceholders = appendInListArgs(not_in, queryArgs);
			// Negative marks count only where Is_Answered is set. For example, Answer_Marks 3,
			// Negative_Marks 1 and Is_Answered 1 give 2. Results are grouped per topic.
			Cursor cursor = database.rawQuery("select sum(d.question_marks) as total_mark, sum(a.Answer_Marks)-sum(a.Negative_Marks*a.Is_Answered) as mark_obtained, c.topic_name as topic_name, b.subject_id as subject_id, "+
				"c.topic_id as topic_id from tbl_Test_result_details a, tbl_Question_bank b, tbl_Topic c , tbl_Test_questions d where a.Student_ID = ? and b.subject_id = ? and "+
				"a.test_id in (Select X.test_id from tbl_test X, tbl_Test_Results Y where X.Exam_Pattern_ID = ? and X.Grade_ID = ?"+
				"  and Y.student_id = ? and X.test_id = Y.test_id group by X.test_id) "+
				"and a.question_id= b.question_id and c.topic_id = b.topic_id and b.question_id = d.question_id and a.test_id = d.test_id "+
				"and c.Topic_id not in ("+ notInPlaceholders +") group by  b.topic_id ",
				queryArgs.toArray(new String[queryArgs.size()]));
			int count = cursor.getCount();
			if(count>0)
			{
				if (cursor.moveToFirst())
				{
					do
					{
						GraphTopicWiseColl obj=new GraphTopicWiseColl();
						String mTopicname= cursor.getString(cursor.getColumnIndex("topic_name"));
						String mSubject_id= cursor.getString(cursor.getColumnIndex("subject_id"));
						String markobtained=cursor.getString(cursor.getColumnIndex("mark_obtained"));
						String totalmarks=cursor.getString(cursor.getColumnIndex("total_mark"));
						String mTopic_id = cursor.getString(cursor.getColumnIndex("topic_id"));
						obj.setTotal_marks(totalmarks);
						obj.setMark_obtained(markobtained);
						obj.setTopic_name(mTopicname);
						obj.setSubject_id(mSubject_id);
						obj.setTopic_id(mTopic_id);
						obj.setTest_id("");
						obj.setSelected(true);
						list.add(obj);
					}
					while (cursor.moveToNext());
				}
			}
		}
		catch(Exception e)
		{
		}
		return list;
	}

	/**
	 * Turns a comma list into "?" placeholders and appends each value to args, so the caller must
	 * add its fixed arguments first. For example, "'12', 7" gives "?,?" and adds "12" and "7".
	 * Quotes are stripped only when the same mark opens and closes a value of two or more
	 * characters. An empty piece between two commas becomes an empty-string argument.
	 */
	private static String appendInListArgs(String values, ArrayList<String> args)
	{
		// Null yields the literal "not in (null)". SQLite never evaluates that as true, so the
		// calling query returns no rows.
		if(values == null)
			return "null";
		// Blank input yields "not in ()". SQLite accepts an empty list and treats this as true for
		// every row, so nothing is excluded.
		if(values.trim().length() == 0)
			return "";
		StringBuilder placeholders = new StringBuilder();
		for(String value : values.split(","))
		{
			String v = value.trim();
			if(v.length() >= 2 && ((v.startsWith("'") && v.endsWith("'")) || (v.startsWith("\"") && v.endsWith("\""))))
				v = v.substring(1, v.length() - 1);
			if(placeholders.length() > 0)
				placeholders.append(",");
			placeholders.append("?");
			args.add(v);
		}
		return placeholders.toString();
	}

	public String[] getQuestionsByTestID(String test_id, String topic_id)
	{
		String[] question_id = null;
		try
		{
			Cursor cur = database.rawQuery("select a.Question_id as Question_id from tbl_Test_questions a,tbl_Question_bank b where  a.Question_id = b.Question_id and Test_id = ? and b.Topic_id = ?",
					new String[] { ""+test_id, ""+topic_id })	;	
			int length = cur.getCount();
			// The array is sized from the row count. No rows give an empty array, while any
			// exception gives null, so callers must handle both.
			question_id = new String[length];
			int i = 0;
			if(length>0)
			{
				if(cur.moveToFirst())
				{
					do
					{
						question_id[i] = cur.getString(cur.getColumnIndex("Question_id"));
						i++;
					}
					while(cur.moveToNext());
				}
			}
			cur.close();
		}
		catch(Exception e)
		{
			question_id = null;
		}
		return question_id;
	}

	public ArrayList<GraphTopicWiseColl> getAllTestByTopic(String subject_id, String exam_Pattern_id, String sTUDENTID, String grade_id, String sELECTED_TOPIC_ID) {
		
		if(grade_id == null)
			grade_id = "";

		ArrayList<GraphTopicWiseColl> list = new ArrayList<GraphTopicWiseColl>();
		try
		{
			// Same marks formula as getAllTopicBYSubjectData, limited to one topic and grouped per
			// test instead of per topic.
			Cursor cursor = database.rawQuery("select sum(d.question_marks)as total_mark, "+
					"sum(a.Answer_Marks)-sum(a.Negative_Marks*a.Is_Answered) as mark_obtained,"+
					" c.topic_name as topic_name, b.subject_id as subject_id, c.topic_id as topic_id, a.test_ID as test_id"+
					" from tbl_Test_result_details a, tbl_Question_bank b, tbl_Topic c , tbl_Test_questions d "+
					"where a.Student_ID = ? and b.subject_id = ? "+
					"and a.test_id in (Select X.test_id from tbl_test X, tbl_Test_Results Y "+
					"where X.Exam_Pattern_ID = ? and X.Grade_ID = ? "+
					" and Y.student_id = ? and X.test_id = Y.test_id group by X.test_id) "+
					"and a.question_id = b.question_id and c.topic_id = b.topic_id and b.question_id = d.question_id and a.test_id = d.test_id "+
					"and b.topic_id = ? group by a.test_id",
					new String[] { ""+sTUDENTID, ""+subject_id, ""+exam_Pattern_id, grade_id, ""+sTUDENTID, ""+sELECTED_TOPIC_ID });
			int count = cursor.getCount();
			if(count>0)
			{
				if (cursor.moveToFirst()) {
					do
					{
						GraphTopicWiseColl obj=new GraphTopicWiseColl();
						String mTopicname= cursor.getString(cursor.getColumnIndex("topic_name"));
						String mSubject_id= cursor.getString(cursor.getColumnIndex("subject_id"));
						String markobtained=cursor.getString(cursor.getColumnIndex("mark_obtained"));
						String totalmarks=cursor.getString(cursor.getColumnIndex("total_mark"));
						String mTopic_id = cursor.getString(cursor.getColumnIndex("topic_id"));
						String mtest_id = cursor.getString(cursor.getColumnIndex("test_id"));
						obj.setTotal_marks(totalmarks);
						obj.setMark_obtained(markobtained);
						obj.setTopic_name(mTopicname);
						obj.setSubject_id(mSubject_id);
						obj.setTopic_id(mTopic_id);
						obj.setTest_id(mtest_id);
						obj.setSelected(true);
						list.add(obj);
					}while (cursor.moveToNext());
				}
			}
		}catch(Exception e)
	{
	}

		return list;
	}
	
	//insertComplexity
	public void insertComplexity(ArrayList<Complexity> arrlstComplexity) {
		try {
			if (arrlstComplexity != null) {
				for (Complexity objComplexity : arrlstComplexity) {
					// Deleting before inserting makes each id a replace, so re-syncing the same
					// list leaves one row per id. The catch sits outside the loop, so a failure
					// stops all later items.
					statement = database.compileStatement(DELETE_TBL_COMPLEXTY);
					statement.bindString(1, objComplexity.getComplexityId());
					statement.executeUpdateDelete();

					statement = database.compileStatement(INSERT_TBL_COMPLEXTY);
					statement.bindString(1, objComplexity.getComplexityId());
					statement.bindLong(2, objComplexity.getComplexityLevel());
					statement.executeInsert();
				}

			}
		} catch (Exception e) {
			Log.e("Complexity Update", ""+e);
		}
	}
	
	//insertRevisionList
	public void insertRevisionList(TblRevisionList objRevisionList) {
		if (objRevisionList != null) {
			try {
				statement = database.compileStatement(INSERT_TBL_REVISIONLIST);
				statement.bindString(1, objRevisionList.getStrRevisionListID());
				statement.bindString(2, objRevisionList.getStrRevisionListName());
				// Sequence is always stored as 0 for new revision lists.
				statement.bindLong(3, 0);
				statement.bindString(4,	objRevisionList.getStrCreatedDateTime());
				statement.bindString(5,	objRevisionList.getStrStudent_id());
				statement.executeInsert();
				
			} catch (Exception e) {
			}
		}
	}
	//getRevisionList
	public ArrayList<String> getRevisionList(String student_id) {
		ArrayList<String> arrLitem = new ArrayList<String>();
		String str;
		try
		{
			// Returns only the names, in whatever order SQLite yields them, with no ORDER BY.
			Cursor cur = database.rawQuery("select * from tbl_RevisionList where Student_id=?", new String[] { ""+student_id });
			int length = cur.getCount();
			if(length>0)
			{
				if (cur.moveToFirst()) {

					do {
						str = cur.getString(cur.getColumnIndex("RevisionListName"));
						arrLitem.add(str);
					} while (cur.moveToNext());
				}
			}
			cur.close();
			cur = null;
		}
		catch(Exception e)
		{
		}
		
		return arrLitem;
	}
	
	public ArrayList<TblRevisionList> getRevisionListWithRevisionId(String student_id) {
		ArrayList<TblRevisionList> arrLitem = new ArrayList<TblRevisionList>();
		String str;
		try
		{
			Cursor cur = database.rawQuery("select * from tbl_RevisionList where Student_id=?", new String[] { ""+student_id });
			int length = cur.getCount();
			if(length>0)
			{
				if (cur.moveToFirst()) {

					do {
						TblRevisionList obj = new TblRevisionList();
						str = cur.getString(cur.getColumnIndex("RevisionListName"));
						String strId=cur.getString(cur.getColumnIndex("RevisionListID"));
						obj.setStrRevisionListName(str);
						obj.setStrRevisionListID(strId);
						arrLitem.add(obj);
					} while (cur.moveToNext());
				}
			}
			cur.close();
			cur = null;
		}
		catch(Exception e)
		{
		}
		
		return arrLitem;
	}
	
	// Get Complexity list
	public ArrayList<Complexity> getComplexityLebel() {
		ArrayList<Complexity> arrlstComplexity = new ArrayList<Complexity>();
		Complexity obj = null;
		// Rows are ordered by Complexity_level. A null or non-numeric level throws from parseInt,
		// and nothing here catches it.
		Cursor cursor = database.query("tbl_Complexity", null, null, null,
					null, null, "Complexity_level");
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					obj = new Complexity();
					obj.setComplexityId(cursor.getString(cursor
							.getColumnIndex("Complexity_id")));
					obj.setComplexityLevel(Integer.parseInt(cursor
							.getString(cursor
									.getColumnIndex("Complexity_level"))));
					arrlstComplexity.add(obj);
				} while (cursor.moveToNext());
			}
		}
		return arrlstComplexity;
	}

	//insert custompackage method is used to insert all db table of package module.
 	public void insertCustomPackage(CustomPackage objCustomPackage, int isdownloaded) {
		 if (objCustomPackage != null) {
			 // Tables are filled in this order: package, package test, test, then test questions.
			 // Only the package rows receive isdownloaded.
			 insertPackage(objCustomPackage.getArraylistPackage(), isdownloaded);
			 insertPackageTest(objCustomPackage.getArraylistPackageTest());
			 insertTest(objCustomPackage.getArraylistTest());
			 insertTestQuestions(objCustomPackage.getArraylistTestQuestion());
		 }
	}
	//Insert Subscriber
	public void insertSubscriber(ArrayList<Subscriber> arrlstSubscriber) {
		try {
			if (arrlstSubscriber != null) {
				for (Subscriber objSubscriber : arrlstSubscriber) {
					statement = database.compileStatement(DELETE_TBL_SUBSCRIBER);

					statement.bindString(1, objSubscriber.getSubscriber_id());
					statement.executeUpdateDelete();

					statement = database.compileStatement(INSERT_TBL_SUBSCRIBER);
					// Positions 1 to 11 are left unbound when null, and SQLite then stores NULL.
					// The statement is compiled fresh for each row, so no value carries over from
					// the previous subscriber.
					if(objSubscriber.getSubscriber_id()!=null)
						statement.bindString(1, objSubscriber.getSubscriber_id());
					if(objSubscriber.getUser_Fname()!=null)
						statement.bindString(2, objSubscriber.getUser_Fname());
					if(objSubscriber.getUser_Lname()!=null)
						statement.bindString(3, objSubscriber.getUser_Lname());
					if(objSubscriber.getEmail()!=null)
						statement.bindString(4, objSubscriber.getEmail());
					if(objSubscriber.getContact_no()!=null)
						statement.bindString(5, objSubscriber.getContact_no());
					if(objSubscriber.getAddress()!=null)
						statement.bindString(6, objSubscriber.getAddress());
					if(objSubscriber.getCompany_name()!=null)
						statement.bindString(7, objSubscriber.getCompany_name());
					if(objSubscriber.getPassword()!=null)
						statement.bindString(8, objSubscriber.getPassword());
					if(objSubscriber.getIsActive()!=null)
						statement.bindString(9, objSubscriber.getIsActive());
					if(objSubscriber.getImage_url()!=null)
						statement.bindString(10, objSubscriber.getImage_url());
					if(objSubscriber.getUserID()!=null)
						statement.bindString(11, objSubscriber.getUserID());
					statement.bindDouble(12, objSubscriber.getWeight());
					// Positions 13 and 14 are bound without a null check. A null here throws, and
					// the outer catch skips every remaining subscriber.
					statement.bindString(13, objSubscriber.getWeb_Url());
					statement.bindString(14, objSubscriber.getSubscriberStatus());
					statement.executeInsert();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	public void updateExamPatternVersion(ArrayList<Exam_Pattern> arrlstExam_Pattern)
	{
		try
		{
			// A null list throws at once. An update failure stops the remaining patterns, and the
			// error is only printed.
			for(Exam_Pattern exam_Pattern:arrlstExam_Pattern)
			{
				ContentValues args = new ContentValues();	
				args.put("PackageVersion", exam_Pattern.getVersion());
				database.update("tbl_Exam_Pattern", args, "Exam_Pattern_id = ? ",new String[] {exam_Pattern.getExam_Pattern_id()});
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void updateExamPatternVersion()
	{
		try
		{
			// Resets the version of every exam pattern to '0.0'.
			database.execSQL("UPDATE tbl_Exam_Pattern SET PackageVersion='0.0'");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void getExamPaternID(){
		try{
			database.rawQuery("", null);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/*****************************************************************************/
	// Inserts a new sync status row, or refreshes the last call time of the matching one
	public void insertPackageSyncStatus(String examPatternId, String gradeId, String yearId, String subscriberId, String price, String subjectId, int seeAll, String currentDateandTime, int pageno, int totalrecord, String studentId, int isToprated, String total_see_all_records) {
		// The existence test relies on a null return. A matching row whose LastCallDateTime is
		// null also counts as absent and leads to another insert.
		if(getLastCallDateTime(examPatternId, gradeId, yearId, subscriberId, price, subjectId, seeAll, pageno, totalrecord, studentId, isToprated) == null){
		statement = database.compileStatement(INSERT_TBL_PACKAGESYNCSTATUS);
		statement.bindString(1, examPatternId);
		// A null gradeId is stored as the text "null" because of the concatenation.
		statement.bindString(2, gradeId+"");
		statement.bindString(3, yearId);
		statement.bindString(4, subscriberId);
		statement.bindString(5, price);
		statement.bindString(6, subjectId);
		statement.bindLong(7, seeAll);
		statement.bindString(8, currentDateandTime);
		statement.bindLong(9, pageno);
		statement.bindLong(10, totalrecord);
		statement.bindString(11, studentId);
		statement.bindDouble(12, isToprated);
		statement.bindString(13, total_see_all_records);
		statement.executeInsert();
		}
		else{
			updatePackageLastcall(examPatternId, gradeId, yearId, subscriberId, price, subjectId, seeAll, pageno, totalrecord, studentId, isToprated, currentDateandTime, total_see_all_records);
		}
		
	}
	
	private void updatePackageLastcall(String examPatternId, String gradeId, String yearId, String subscriberId, String price, String subjectId, int seeAll, int pageno, int totalrecord, String studentId, int isToprated, String currentDateandTime, String total_see_all_records) {
		
		ContentValues args = new ContentValues();
		args.put("LastCallDateTime", currentDateandTime);
		
		// This WHERE also matches seeAllRecordTotal, which the lookup in getLastCallDateTime does
		// not. A row found there is refreshed only when its stored total equals
		// total_see_all_records.
		database.update("tbl_PackageSyncStatus", args,
				"Exam_Pattern_id = ? and Grade_id"
				+" = ? and Year_id"
				+" = ? and Subscriber_id"
				+" = ? and Price"
				+" = ? and Subject_id"
				+" = ? and  SeeAll"
				+" = ? and PageNumber"
				+" = ? and TotalRecord"
				+" = ? and Student_id"
				+" = ? and isTopRated"
				+" = ? and seeAllRecordTotal = ? ", 
				new String[] { examPatternId, gradeId+"",  yearId, subscriberId, price, subjectId ,seeAll+"" , pageno+"", totalrecord+"", studentId,  isToprated+"", total_see_all_records });
	}

	public String getLastCallDateTime(String examPatternId, String gradeId, String yearId, String subscriberId, String price, String subjectId, int seeAll, int pageno, int totalrecord, String studentId, int isToprated)
	{
		String lastCallDateTime = null;
		final String[] columns = { "LastCallDateTime" };
		// All eleven key values are compared as text, and int arguments are converted with +"". A
		// null String argument makes the query throw, and this method does not catch it.
		Cursor cursor =database.query("tbl_PackageSyncStatus", columns, 
				"Exam_Pattern_id = ? and Grade_id"
				+" = ? and Year_id"
				+" = ? and Subscriber_id"
				+" = ? and Price"
				+" = ? and Subject_id"
				+" = ? and  SeeAll"
				+" = ? and PageNumber"
				+" = ? and TotalRecord"
				+" = ? and Student_id"
				+" = ? and isTopRated = ? ", 
				new String[] { examPatternId, gradeId+"",  yearId, subscriberId, price, subjectId ,seeAll+"" , pageno+"", totalrecord+"", studentId,  isToprated+"" }, null, null,
				null);
		
		
		Log.e("the last call date time is count is    ", ""+cursor.getCount());
		// When no row matches, null is returned, and insertPackageSyncStatus reads that as the row
		// being absent.
		if(cursor.getCount()>0 && cursor.moveToFirst())
		{
			 lastCallDateTime = cursor.getString(cursor.getColumnIndex("LastCallDateTime"));
		}
		return lastCallDateTime;
	}
	
	public String getSeeAllTotalRecord(String examPatternId, String gradeId, String yearId, String subscriberId, String price, String subjectId, int seeAll, int pageno, int totalrecord, String studentId, int isToprated)
	{
		// Falls back to "0" when no sync row matches the key.
		String total_record= "0";
		final String[] columns = { "seeAllRecordTotal" };
		Cursor cursor =database.query("tbl_PackageSyncStatus", columns, 
				"Exam_Pattern_id = ? and Grade_id"
				+" = ? and Year_id"
				+" = ? and Subscriber_id"
				+" = ? and Price"
				+" = ? and Subject_id"
				+" = ? and  SeeAll"
				+" = ? and PageNumber"
				+" = ? and TotalRecord"
				+" = ? and Student_id"
				+" = ? and isTopRated = ? ", 
				new String[] { examPatternId, gradeId+"",  yearId, subscriberId, price, subjectId ,seeAll+"" , pageno+"", totalrecord+"", studentId,  isToprated+"" }, null, null,
				null);
		
		
		Log.e("the last call date time is count is    ", ""+cursor.getCount());
		if(cursor.getCount()>0 && cursor.moveToFirst())
		{
			 total_record = cursor.getString(cursor.getColumnIndex("seeAllRecordTotal"));
		}
		return total_record;
	}
	public ArrayList<String> getAllExamPatternAlreadyInDatabase(int istopRating)
	{
		ArrayList<String> listExampatternID = new ArrayList<String>();
		// Without DISTINCT, an id appears once for each sync row with that flag, so the list can
		// hold duplicates.
		Cursor cursor =database.query("tbl_PackageSyncStatus", new String[]{"Exam_Pattern_id"}, 
		"isTopRated =  ?",
				new String[] { istopRating+"" }, null, null,
				null);
		Log.e("the last call date time is count is    ", ""+cursor.getCount());
		if(cursor.getCount()>0 && cursor.moveToFirst())
		{
			do{
				listExampatternID.add(cursor.getString(cursor.getColumnIndex("Exam_Pattern_id")));
			}while(cursor.moveToNext());						
		}
		Log.v("List of exampattern is", ""+listExampatternID);
		return listExampatternID;
	}
	
	public ArrayList<Subscriber> getAllSubscriber() {
		ArrayList<Subscriber> arrlstSubscriber = new ArrayList<Subscriber>();
		try {

			// Only rows whose isActive is the text "true" are returned, sorted by company name.
			// Only UserID and Company_name are filled in.
			Cursor cursor = database.query("tbl_Subscriber", null,
					" isActive = ? ",
					new String[] { "true" }, null, null,
					"Company_name");

			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				do {

					Subscriber objSubscriber = new Subscriber();
					String userId = cursor.getString(cursor
							.getColumnIndex("UserID"));
					String companyName = cursor.getString(cursor
							.getColumnIndex("Company_name"));
					objSubscriber.setUserID(userId);
					objSubscriber.setCompany_name(companyName);
					arrlstSubscriber.add(objSubscriber);
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrlstSubscriber;
	}
	
	public ArrayList<GraphMonthlyFirstColl> getMonthDataFirst(String exam_pattern_id, String current_year, boolean grade_dependent, String grade_id)
	{
		ArrayList<GraphMonthlyFirstColl> list = new ArrayList<GraphMonthlyFirstColl>();
		try
		{
			Cursor cur = null;
			// The grade filter is applied only when grade_dependent is true. The student always
			// comes from Constants.STUDENTID, not from a parameter.
			if(grade_dependent)
				cur = database.rawQuery("Select sum(a.Maximum_marks) as total_marks, sum(b.Marks_obtained) as mark_obtained, "+
				" replace(substr(SubmittedTestDate, 1, 2), '/', '') as month from tbl_Test a, tbl_Test_Results b where "+
				"a.Exam_Pattern_ID = ? and a.Test_id = b.Test_id and b.student_id = ? "+
				"and b.SubmittedTestDate like ? and a.Grade_ID = ? group by replace(substr(SubmittedTestDate, 1, 2), '/', '')",
				new String[] { ""+exam_pattern_id, ""+Constants.STUDENTID, "%"+ current_year +"%", ""+grade_id });
			else
				cur = database.rawQuery("Select sum(a.Maximum_marks) as total_marks, sum(b.Marks_obtained) as mark_obtained, "+
				" replace(substr(SubmittedTestDate, 1, 2), '/', '') as month from tbl_Test a, tbl_Test_Results b where "+
				"a.Exam_Pattern_ID = ? and a.Test_id = b.Test_id and b.student_id = ? "+
				"and b.SubmittedTestDate like ? group by replace(substr(SubmittedTestDate, 1, 2), '/', '')",
				new String[] { ""+exam_pattern_id, ""+Constants.STUDENTID, "%"+ current_year +"%" });

			int length = cur.getCount();
			if(length>0)
			{
				if(cur.moveToFirst())
				{
					do
					{
						GraphMonthlyFirstColl obj = new GraphMonthlyFirstColl();
						obj.setTotal_marks(cur.getString(cur.getColumnIndex("total_marks")));
						obj.setMarks_obtained(cur.getString(cur.getColumnIndex("mark_obtained")));
						obj.setMonth(cur.getString(cur.getColumnIndex("month")));
						list.add(obj);
					}
					while (cur.moveToNext());
				}
			}
			cur.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return list;

	}





  public ArrayList<GraphMonthlySecondColl> getMonthDataSecond(String exam_pattern_id, String current_year, boolean grade_dependent, String grade_id, String month) {
    ArrayList<GraphMonthlySecondColl> arrlstMonthlySecondColl = null;
    try {
      Cursor cur = null;
      arrlstMonthlySecondColl = new ArrayList<GraphMonthlySecondColl>();
      if (grade_dependent) {
        cur = database.rawQuery("Select sum(a.Maximum_marks) as total_marks, sum(b.Marks_obtained) as mark_obtained, replace(substr(SubmittedTestDate, 1, 2), '/', '') as month, a.subject_id as subject_id " +
            "from tbl_Test a, tbl_Test_Results b where a.Exam_Pattern_ID = ? and a.Test_id = b." +
            "Test_id and b.student_id = ? and b.SubmittedTestDate " +
            "like ? and replace(substr(SubmittedTestDate, 1, 2), '/', '') = ? " +
            "and a.Grade_ID = ? " +
            "group by a.subject_id", new String[]{String.valueOf(exam_pattern_id), String.valueOf(Constants.STUDENTID),
            "%" + current_year + "%", String.valueOf(month), String.valueOf(grade_id)});
      } else {
        cur = database.rawQuery("Select sum(a.Maximum_marks) as total_marks, sum(b.Marks_obtained) as mark_obtained, replace(substr(SubmittedTestDate, 1, 2), '/', '') as month, a.subject_id as subject_id " +
            "from tbl_Test a, tbl_Test_Results b where a.Exam_Pattern_ID = ? and a.Test_id = b." +
            "Test_id and b.student_id = ? and b.SubmittedTestDate " +
            "like ? and replace(substr(SubmittedTestDate, 1, 2), '/', '') = ? " +
            "group by a.subject_id", new String[]{String.valueOf(exam_pattern_id), String.valueOf(Constants.STUDENTID),
            "%" + current_year + "%", String.valueOf(month)});
      }

      int rows = cur.getCount();

      if (rows > 0) {
        if (cur.moveToFirst()) {
          do {
            GraphMonthlySecondColl objGraphMonthlySecondColl = new GraphMonthlySecondColl();
            objGraphMonthlySecondColl.setTotal_marks(cur.getString(cur.getColumnIndex("total_marks")));
            objGraphMonthlySecondColl.setMarks_obtained(cur.getString(cur.getColumnIndex("mark_obtained")));
            objGraphMonthlySecondColl.setMonth(cur.getString(cur.getColumnIndex("month")));
            objGraphMonthlySecondColl.setSubject_id(cur.getString(cur.getColumnIndex("subject_id")));
            arrlstMonthlySecondColl.add(objGraphMonthlySecondColl);
          } while (cur.moveToNext());
        }
      }

      cur.close();
    } catch (Exception ex) {
      arrlstMonthlySecondColl = null;
    }

    return arrlstMonthlySecondColl;
  }

  public ArrayList<GraphMonthlyThirdColl> getMonthDataThird(String exam_pattern_id, String current_year, boolean grade_dependent, String grade_id, String subject_id, String month) {
    ArrayList<GraphMonthlyThirdColl> arrlstGraphMonthlyThirdColl = null;
    try {
      arrlstGraphMonthlyThirdColl = new ArrayList<GraphMonthlyThirdColl>();
      Cursor cur = null;
      if (grade_dependent) {
        cur = database.rawQuery("Select sum(Z.question_marks)as marks, sum(W.Answer_Marks)-sum(W.Negative_Marks*W.Is_Answered) as total, Y.topic_name as topic_name, X.subject_id as subject_id, Y.topic_id as topic_id from tbl_test_result_details W, " +
            "tbl_Question_bank X, tbl_Topic Y, tbl_Test_Questions Z where W." +
            "question_id= X.question_id and X.question_id = Z.Question_id and W.test_id = Z.test_id and Y.topic_id = X.topic_id and W.test_id in (" +
            "Select a.test_id from tbl_test a, tbl_Test_Results b where a.Exam_Pattern_ID = ? and a.test_id = b.test_id and b.student_id = ? and b.submittedTestDate like ? and replace(substr(submittedTestDate, 1, 2), '/', '')=? and a.subject_id=? and a.Grade_ID = ? group by a.test_id) " +
            "group by Y.topic_id", new String[]{String.valueOf(exam_pattern_id), String.valueOf(Constants.STUDENTID),
            "%" + current_year + "%", String.valueOf(month), String.valueOf(subject_id), String.valueOf(grade_id)});
      } else {
        cur = database.rawQuery("Select sum(Z.question_marks) as marks, sum(W.Answer_Marks)-sum(W.Negative_Marks*W.Is_Answered) as total, Y.topic_name as topic_name, X.subject_id as subject_id, Y.topic_id as topic_id from tbl_test_result_details W, " +
            "tbl_Question_bank X, tbl_Topic Y, tbl_Test_Questions Z where W." +
            "question_id= X.question_id and X.question_id = Z.Question_id and W.test_id = Z.test_id and Y.topic_id = X.topic_id and W.test_id in (" +
            "Select a.test_id from tbl_test a, tbl_Test_Results b where a.Exam_Pattern_ID = ? and a.test_id = b.test_id and b.student_id = ? and b.submittedTestDate like ? and replace(substr(submittedTestDate, 1, 2), '/', '')=? and a.subject_id=? group by a.test_id) " +
            "group by Y.topic_id", new String[]{String.valueOf(exam_pattern_id), String.valueOf(Constants.STUDENTID),
            "%" + current_year + "%", String.valueOf(month), String.valueOf(subject_id)});
      }

      int rows = cur.getCount();

      if (rows > 0) {
        if (cur.moveToFirst()) {
          do {
            GraphMonthlyThirdColl objGraphMonthlyThirdColl = new GraphMonthlyThirdColl();
            objGraphMonthlyThirdColl.setMarks(cur.getString(cur.getColumnIndex("marks")));
            objGraphMonthlyThirdColl.setTotal(cur.getString(cur.getColumnIndex("total")));
            objGraphMonthlyThirdColl.setTopic_name(cur.getString(cur.getColumnIndex("topic_name")));
            objGraphMonthlyThirdColl.setSubject_id(cur.getString(cur.getColumnIndex("subject_id")));
            objGraphMonthlyThirdColl.setTopic_id(cur.getString(cur.getColumnIndex("topic_id")));
            arrlstGraphMonthlyThirdColl.add(objGraphMonthlyThirdColl);
          } while (cur.moveToNext());
        }
      }
      if (cur != null)
        cur.close();
    } catch (Exception ex) {
      arrlstGraphMonthlyThirdColl = null;
    }
    return arrlstGraphMonthlyThirdColl;
  }

  public boolean checkIsSample(String package_id) {
    boolean isSample = false;
    try {
      Cursor cur = database.rawQuery("SELECT * from tbl_Package where Package_id = ? and IsSample = 'false'",
          new String[]{String.valueOf(package_id)});
      int rows = cur.getCount();
      if (rows > 0) {
        isSample = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return isSample;
  }

  public void DeleteTestFromStudentQuestionOption() {

    try {
      database.delete("tbl_Student_Question_Option_Selected", "Test_id = ? ", new String[]{Constants.SELECTED_TEST_ID});
    } catch (Exception e) {
    }
  }

  public void DeleteTestFromTestResults() {

    try {
      database.delete("tbl_Test_Results", "Test_id = ? ", new String[]{Constants.SELECTED_TEST_ID});
    } catch (Exception e) {
    }
  }

  public void DeleteTestFromTestResultsDeatils() {

    try {
      database.delete("tbl_Test_result_details", "Test_id = ? ", new String[]{Constants.SELECTED_TEST_ID});
    } catch (Exception e) {
    }
  }

  public void deletePackageSyncData() {
    database.delete("tbl_PackageSyncStatus", null, null);
  }

  public String getExamPatternFromStudenttbl(String strStudentId) {
    Cursor cur;
    String strExamPatternId = null;
    try {
      cur = database.query("tbl_Student", new String[]{
          "Exam_Pattern_id"}, "Student_id = ? ", new String[]{strStudentId}, null, null, null);
      if (cur.getCount() > 0) {
        if (cur.moveToFirst()) {
          strExamPatternId = cur.getString(cur.getColumnIndex("Exam_Pattern_id"));
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return strExamPatternId;
  }

  public float getExamPatternVersion(String strExampatternid) {
    Cursor cur;
    float packageversion = 0;
    cur = database.query("tbl_Exam_Pattern", new String[]{
        "PackageVersion"}, "Exam_Pattern_id = ? ", new String[]{strExampatternid}, null, null, null);
    if (cur.getCount() > 0) {
      if (cur.moveToFirst()) {
        packageversion = Float.parseFloat(cur.getString(cur.getColumnIndex("PackageVersion")));
      }
    }
    return packageversion;
  }

  public ArrayList<String> getNotDownloadedAndNotCustomPack() {
    ArrayList<String> arrlst_packageId = new ArrayList<String>();
    String mQuery = "";
    try {

      mQuery = "Select package_id from tbl_Package p where Not EXISTS " +
          "(select * from tbl_Student_packages o where o.Package_id = p.Package_id or o.Package_id=p.Sample_package_id) " +
          "and isCustom='0'";


      Cursor cur = database.rawQuery(mQuery, null);
      int rows = cur.getCount();
      if (rows > 0) {
        if (cur.moveToFirst()) {
          do {
            arrlst_packageId.add(cur.getString(0));
          } while (cur.moveToNext());
        }
      }

    } catch (Exception e) {
    }
    return arrlst_packageId;
  }

  public void deletePackage(ArrayList<String> arrlst_packageId) {

    try {
      for (String packID : arrlst_packageId) {
        database.delete("tbl_Package", "Package_id = ? ", new String[]{packID});
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public void deletePackageTest(ArrayList<String> arrlst_packageId) {

    try {
      for (String packID : arrlst_packageId) {
        database.delete("tbl_Package_tests", "Package_id = ? ", new String[]{packID});
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public ArrayList<String> getAllTestIds(ArrayList<String> arrlst_packageId, String strTestType) {
    ArrayList<String> arrlst_testId = new ArrayList<String>();
    String mQuery = "";
    try {
      mQuery = "SELECT * FROM tbl_Package_tests where Package_id=? and Test_type = ?";
      for (String packID : arrlst_packageId) {
        Cursor cur = database.rawQuery(mQuery, new String[]{packID, strTestType});
        int rows = cur.getCount();
        if (rows > 0) {
          if (cur.moveToFirst()) {
            do {
              arrlst_testId.add(cur.getString(cur.getColumnIndex("Test_id")));
            } while (cur.moveToNext());
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return arrlst_testId;
  }

  public ArrayList<String> getAllMockTestPartsIds(ArrayList<String> arrlst_MocktestId) {

    ArrayList<String> arrlst_partId = new ArrayList<String>();
    String mQuery = "";
    try {
      mQuery = "SELECT * FROM tbl_Mock_parts where Mock_Test_id=? ";
      for (String packID : arrlst_MocktestId) {
        Cursor cur = database.rawQuery(mQuery, new String[]{packID});
        int rows = cur.getCount();
        if (rows > 0) {
          if (cur.moveToFirst()) {
            do {
              arrlst_partId.add(cur.getString(cur.getColumnIndex("Mock_Part_id")));
            } while (cur.moveToNext());
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return arrlst_partId;
  }

  public ArrayList<String> getAllMockTestSectionIds(ArrayList<String> arrlst_PartID) {

    ArrayList<String> arrlst_partId = new ArrayList<String>();
    String mQuery = "";
    try {
      mQuery = "SELECT * FROM tbl_Mock_Part_section where Mock_Part_id=? ";
      for (String partID : arrlst_PartID) {
        Cursor cur = database.rawQuery(mQuery, new String[]{partID});
        int rows = cur.getCount();
        if (rows > 0) {
          if (cur.moveToFirst()) {
            do {
              arrlst_partId.add(cur.getString(cur.getColumnIndex("Section_id")));
            } while (cur.moveToNext());
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return arrlst_partId;
  }

  public void deleteTest(ArrayList<String> arrlst_testId) {

    try {
      for (String testID : arrlst_testId) {
        database.delete("tbl_Test", "Test_id = ? ", new String[]{testID});
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void deleteMockTest(ArrayList<String> arrlst_testId) {

    try {
      for (String testID : arrlst_testId) {
        database.delete("tbl_Mock_test", "Mock_Test_id = ? ", new String[]{testID});
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void deleteMockTestPart(ArrayList<String> arrlst_testId) {

    try {
      for (String testID : arrlst_testId) {
        database.delete("tbl_Mock_parts", "Mock_Test_id = ? ", new String[]{testID});
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void deleteMockTestSection(ArrayList<String> arrlst_testpartId) {

    try {
      for (String testID : arrlst_testpartId) {
        database.delete("tbl_Mock_Part_section", "Mock_Part_id = ? ", new String[]{testID});
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void deleteMockTestSectionQuestio(ArrayList<String> arrlst_testSectionId) {

    try {
      for (String testID : arrlst_testSectionId) {
        database.delete("tbl_Mock_Section_questions", "Section_id = ? ", new String[]{testID});
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void deleteTestQuestion(ArrayList<String> arrlst_testId) {
    try {
      for (String questID : arrlst_testId) {
        database.delete("tbl_Test_questions", "Test_id = ? ", new String[]{questID});
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void insertICompeteVersionData(ICompeteVersionData objICompeteVersionData) {
    insertComplexity(objICompeteVersionData.getArrlstComplexity());
    insertCountry(objICompeteVersionData.getArrlstCountry());
    insertCreditPrice(objICompeteVersionData.getArrlstCreditPrice());
    insertExamPattern(objICompeteVersionData.getArrlstExam_Pattern());
    insertGrade(objICompeteVersionData.getArrlstGrade());
    insertLanguage(objICompeteVersionData.getArrlstLanguage());
    insertOptionSequence(objICompeteVersionData.getArrlstOption_sequence());
    insertPatternGrade(objICompeteVersionData.getArrlstPattern_Grade());
    insertQuestionType(objICompeteVersionData.getArrlstQuestion_type());
    insertRole(objICompeteVersionData.getArrlstRoleType());
    insertSubject(objICompeteVersionData.getArrlstSubject());
    insertSubjectGroup(objICompeteVersionData.getArrlstSubjectGroup());
    insertSubscriber(objICompeteVersionData.getArrlstSubscribers());
    insertTopic(objICompeteVersionData.getArrlstTopic());
    insertyear(objICompeteVersionData.getArrlstYear());
  }

  public void insertStudentParentRequest(ArrayList<StudentParentRequest> arrlstStudentParentRequest) {

    if (arrlstStudentParentRequest != null) {
      for (StudentParentRequest objStudentParentRequest : arrlstStudentParentRequest) {
        // a failing row is skipped, the rest are still inserted
        try {
          statement = database.compileStatement(INSERT_TBL_STUDENTPARENTREQUEST);
          statement.bindString(1, objStudentParentRequest.getMessage_id());
          statement.bindString(2, objStudentParentRequest.getMessage_text());
          statement.bindString(3, objStudentParentRequest.getCreatedDate());
          statement.bindString(4, objStudentParentRequest.getStudent_User_id());
          statement.bindString(5, objStudentParentRequest.getParent_User_id());
          statement.bindString(6, objStudentParentRequest.getIsChecked());
          statement.executeInsert();
        } catch (Exception ex) {

        }
      }
    }

  }

  public void insertStudentParentNotification(ArrayList<NotificationRequest> arrlstStudentParentRequest) {

    if (arrlstStudentParentRequest != null) {
      for (NotificationRequest objStudentParentRequest : arrlstStudentParentRequest) {
        try {
          statement = database.compileStatement(INSERT_TBL_STUDENTPARENTREQUEST);
          statement.bindString(1, objStudentParentRequest.getMessage_id());
          statement.bindString(2, objStudentParentRequest.getMessage_text());
          statement.bindString(3, objStudentParentRequest.getCreatedDate());
          statement.bindString(4, objStudentParentRequest.getStudent_User_id());
          statement.bindString(5, objStudentParentRequest.getParent_User_id());
          statement.bindString(6, objStudentParentRequest.getIsChecked());
          statement.executeInsert();
        } catch (Exception ex) {

        }
      }
    }

  }

  public void insertParentStudent(ArrayList<Student> arrlstStudent) {
    if (arrlstStudent != null) {
      for (Student ObjarrlstStudent : arrlstStudent) {
        try {
          statement = database.compileStatement(INSERT_TBL_PARENTSTUDENT);
          statement.bindString(1, ObjarrlstStudent.getStudentId());
          statement.bindString(2, ObjarrlstStudent.getFname());
          statement.bindString(3, ObjarrlstStudent.getLname());
          statement.bindString(4, ObjarrlstStudent.getEmail());
          statement.bindString(5, ObjarrlstStudent.getPassword());
          statement.bindString(6, ObjarrlstStudent.getPhone());
          statement.bindString(7, ObjarrlstStudent.getCountry());
          statement.bindString(8, ObjarrlstStudent.getCity());
          statement.bindString(9, ObjarrlstStudent.getGradeName());
          statement.bindString(10, ObjarrlstStudent.getExamPatternName());
          statement.bindString(11, ObjarrlstStudent.getTotalCreditPoints());
          statement.bindString(12, ObjarrlstStudent.getTotalRewardPoints());
          statement.bindString(13, ObjarrlstStudent.getParentId());
          statement.bindString(14, ObjarrlstStudent.getIsGuest());
          statement.bindString(15, ObjarrlstStudent.getAgeGroupName());
          statement.bindString(16, ObjarrlstStudent.getUserId());
          statement.executeInsert();
        } catch (Exception ex) {

        }
      }
    }
  }

  public ArrayList<StudentParentRequest> getStudentParentRequest(String strStudentUserId) {
    ArrayList<StudentParentRequest> arrlstStudentParentRequest = new ArrayList<StudentParentRequest>();
    try {
      Cursor cur = database.query("tbl_Student_Parent_Request", null,
          "Student_User_Id = ? ", new String[]{strStudentUserId}, null, null, null);
      int rows = cur.getCount();
      if (rows > 0) {
        if (cur.moveToFirst()) {
          do {
            StudentParentRequest objStudentParentRequest = new StudentParentRequest();
            objStudentParentRequest.setMessage_id(cur.getString(cur.getColumnIndex("Message_id")));
            objStudentParentRequest.setMessage_text(cur.getString(cur.getColumnIndex("MessageText")));
            objStudentParentRequest.setCreatedDate(cur.getString(cur.getColumnIndex("DateOfRequest")));
            objStudentParentRequest.setStudent_User_id(cur.getString(cur.getColumnIndex("Student_User_Id")));
            objStudentParentRequest.setParent_User_id(cur.getString(cur.getColumnIndex("Parent_User_id")));
            objStudentParentRequest.setIsChecked(cur.getString(cur.getColumnIndex("IsChecked")));
            arrlstStudentParentRequest.add(objStudentParentRequest);
          } while (cur.moveToNext());
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return arrlstStudentParentRequest;
  }

  public String checkOffLine(String strEmailId, String strPassword) {
    String strStudentId = null;
    Cursor cur;
    try {
      cur = database.query("tbl_Student", new String[]{
          "Student_id"}, "Email = ? and Password = ?", new String[]{strEmailId.toLowerCase(), strPassword}, null, null, null);
      if (cur.getCount() > 0) {
        if (cur.moveToFirst()) {
          do {
            strStudentId = cur.getString(cur.getColumnIndex("Student_id"));
          } while (cur.moveToNext());
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return strStudentId;
  }


  public void insertSyncData(ArrayList<SyncData> arrayList) {
    for (SyncData objSyncData : arrayList) {
      insertStudentPackage(objSyncData.getArrlstStudentPackage());
      updateSyncTable("tbl_Student_packages", Constants.STUDENTID);
      insertUserRegistration(objSyncData.getArrlstStudent());
      updateSyncTable("tbl_Student", Constants.STUDENTID);
      insertOptionData(objSyncData.getArrlstStudentQuestionOption());
      updateSyncTable("tbl_Student_Question_Option_Selected", Constants.STUDENTID);
      insertQuestionMarks(objSyncData.getArrlstTestResultDetail());
      updateSyncTable("tbl_Test_result_details", Constants.STUDENTID);
      insertTestResult(objSyncData.getArrlstTestResult());
      updateSyncTable("tbl_Test_Results", Constants.STUDENTID);
    }
  }

  public String getpackageCode(String package_id) {
    Cursor cur;
    String package_code = null;
    try {
      cur = database.query("tbl_Package", new String[]{
          "Package_code"}, "Package_id = ? ", new String[]{package_id}, null, null, null);
      if (cur.getCount() > 0) {
        if (cur.moveToFirst()) {
          do {
            package_code = cur.getString(cur.getColumnIndex("Package_code"));
          } while (cur.moveToNext());
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return package_code;
  }

  public String getpackageIDByTestID(String test_id) {
    Cursor cur;
    String package_ID = null;
    try {
      cur = database.query("tbl_Package_tests", new String[]{
          "Package_id"}, "Test_id = ? ", new String[]{test_id}, null, null, null);
      if (cur.getCount() > 0) {
        if (cur.moveToFirst()) {
          do {
            package_ID = cur.getString(cur.getColumnIndex("Package_id"));
          } while (cur.moveToNext());
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return package_ID;
  }

  public void deleteTBLParentStudent(String user_id) {
    try {
      database.delete("tbl_Parent_Student", "Parent_id = ? ", new String[]{user_id});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }






	/**
	 * Returns an empty list when nothing matches or on error. Only some of the selected columns
	 * are copied into each Student.
	 */
	public ArrayList<Student> selectParentStudent(String userID) {
		ArrayList<Student> arrlst = new ArrayList<Student>();
		try {
			String sql = "SELECT Student_id,Fname,Lname,Email,Password,Phone,Country,City,Grade_name,Exam_Pattern_name,Total_credit_points,Total_reward_points,Parent_id,isGuest,Age_Group_name,UserID FROM "
					+ "tbl_Parent_Student" + " where Parent_id=?";
			Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(userID) });
			int count = cursor.getCount();
			if (count > 0) {
				cursor.moveToFirst();
				do {
					Student obj = new Student();
					obj.setFname(cursor.getString(cursor
							.getColumnIndex("Fname")));
					obj.setLname(cursor.getString(cursor
							.getColumnIndex("Lname")));
					obj.setTotalCreditPoints(cursor.getString(cursor
							.getColumnIndex("Total_credit_points")));
					obj.setTotalRewardPoints(cursor.getString(cursor
							.getColumnIndex("Total_reward_points")));
					obj.setGradeName(cursor.getString(cursor
							.getColumnIndex("Grade_name")));
					obj.setStudentId(cursor.getString(cursor
							.getColumnIndex("Student_id")));
					obj.setUserId(cursor.getString(cursor
							.getColumnIndex("UserID")));
					arrlst.add(obj);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrlst;
	}

	public ArrayList<NotificationRequest> selectStudentParentcurrentNoitfication(
			String uSERID, String date) {
		ArrayList<NotificationRequest> arrlst = new ArrayList<NotificationRequest>();
		try {
			if(!date.equals("")){
				try {
					String s = "";
					if (!date.equals("")) {
						s = "and strftime('%m-%d-%Y', DateOfRequest)='"
								+ date.trim() + "'";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// Returns only rows whose IsChecked is the text 'false', newest first.
			String sql = "SELECT Message_id,MessageText,DateOfRequest,Student_User_Id,IsChecked"
					+ " from "
					+"tbl_Student_Parent_Request"
					+" where Parent_User_id=? and IsChecked = 'false'" +
					" order By DateOfRequest desc";

			
			Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(uSERID) });
			int count = cursor.getCount();
			if (count > 0) {
				cursor.moveToFirst();
				do {
					NotificationRequest obj = new NotificationRequest();

					String strUserID = cursor.getString(cursor
							.getColumnIndex("Student_User_Id"));

					// Runs one extra lookup for every returned row.
					String str_User_Name = selectChildNameForID(strUserID);
					obj.setStudentName(str_User_Name);

					obj.setMessage_id(cursor.getString(cursor
							.getColumnIndex("Message_id")));
					obj.setMessage_text(cursor.getString(cursor
							.getColumnIndex("MessageText")));
					String str = cursor.getString(cursor
							.getColumnIndex("DateOfRequest"));
					// "hh" is the 12-hour field. If parsing fails, the raw stored DateOfRequest
					// text is kept as the created date.
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd hh:mm:ss");
					SimpleDateFormat dateOri = new SimpleDateFormat(
							"dd MMM yyyy");
					Date convertedDate = new Date();
					try {
						convertedDate = dateFormat.parse(str);
						str = dateOri.format(convertedDate);
					} catch (Exception e) {
					}

					obj.setCreatedDate(str);
					obj.setIsChecked((cursor.getString(cursor
							.getColumnIndex("IsChecked"))));

					arrlst.add(obj);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrlst;
	}

	public ArrayList<NotificationRequest> selectStudentParentNoitfication(
			String uSERID, String date) {
		ArrayList<NotificationRequest> arrlst = new ArrayList<NotificationRequest>();
		try {
			String[] args = new String[] { String.valueOf(uSERID) };
			// An empty date means no date filter and one argument. A null date throws here and the
			// method returns an empty list.
			if(!date.equals("")){
				try {
					// Optional filter on the request date
					args = new String[] { String.valueOf(uSERID), date.trim() };
					// The date parameter is reused as the SQL fragment, and its value moves to the
					// second bind argument. That keeps the argument order the same as the order of
					// the "?" marks: parent id first, then the date in month-day-year form
					// ('%m-%d-%Y').
					date = "and strftime('%m-%d-%Y', DateOfRequest)=?";
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			String sql = "SELECT Message_id,MessageText,DateOfRequest,Student_User_Id,IsChecked"
					+ " from "
					+"tbl_Student_Parent_Request"
					+" where Parent_User_id=?" + date +
					" order By DateOfRequest desc";

			
			Cursor cursor = database.rawQuery(sql, args);
			int count = cursor.getCount();
			if (count > 0) {
				cursor.moveToFirst();
				do {
					NotificationRequest obj = new NotificationRequest();

					String strUserID = cursor.getString(cursor
							.getColumnIndex("Student_User_Id"));

					String str_User_Name = selectChildNameForID(strUserID);
					obj.setStudentName(str_User_Name);

					obj.setMessage_id(cursor.getString(cursor
							.getColumnIndex("Message_id")));
					obj.setMessage_text(cursor.getString(cursor
							.getColumnIndex("MessageText")));
					String str = cursor.getString(cursor
							.getColumnIndex("DateOfRequest"));
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd hh:mm:ss");
					SimpleDateFormat dateOri = new SimpleDateFormat(
							"dd MMM yyyy");
					Date convertedDate = new Date();
					try {
						convertedDate = dateFormat.parse(str);
						str = dateOri.format(convertedDate);
					} catch (Exception e) {
						e.printStackTrace();
					}

					obj.setCreatedDate(str);
					obj.setIsChecked((cursor.getString(cursor
							.getColumnIndex("IsChecked"))));

					arrlst.add(obj);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrlst;
	}

	// for login credential
	public boolean CheckStudentValid(String email, String Password,
			boolean loginWithFb) {
		Cursor cursor;

		// Email matching ignores case through upper(). Facebook login checks the email only, while
		// a normal login also requires an exact Password match. Any matching row returns true.
		if (loginWithFb)
			cursor = database.query("tbl_Student", null,
					"upper(Email) = upper(?)", new String[] { email }, null,
					null, null);
		else
			cursor = database.query("tbl_Student", null,
					"upper(Email) = upper(?) and Password = ? ", new String[] {
							email, Password }, null, null, null);

		return cursor.getCount() > 0;

	}

	public String getdateOfCalling(String event_name) {
		String count = "0";

		try {
			Cursor cursor = database.query("tbl_DateOfCalling",
					new String[]{"DateOfCalling"}, "EventName = ?",
					new String[]{event_name}, null, null,	null);
			// Takes the last row the cursor returns for the event. Returns "0" when there is none
			// or on error.
			if (cursor.getCount() > 0 && cursor.moveToLast()) {
				count =cursor.getString(cursor.getColumnIndex("DateOfCalling"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return count;
	}

	/**
	 * This method checks the MasterVersionControl of Tables and returns the
	 * names of the tables whose version differs from the stored one.
	 */

	public ArrayList<String> checkUpdatedMasterVersionControl(
			ArrayList<MasterVersionControl> arrlst_mvc) {
		ArrayList<String> arrlst_tabName = new ArrayList<String>();
		try {
			for (MasterVersionControl objMVC : arrlst_mvc) {

				Cursor cursor = database.query("tbl_Master_version_control",
						new String[] { "Version" }, "Table_name = ?",
						new String[] { objMVC.getTable_name() }, null, null,
						null);
				// Only tables that already have a stored version row can be reported. Tables
				// missing locally are not returned.
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					String version = cursor.getString(cursor
							.getColumnIndex("Version"));
					// Versions are compared ignoring case. A null stored version throws, which
					// ends the loop, and the names collected so far are returned.
					if (!version.equalsIgnoreCase(objMVC.getVersion())) {

						ContentValues args = new ContentValues();
						args.put("Version", objMVC.getVersion());
						// Rows with an empty table name are never reported.
						if (objMVC.getTable_name().length() > 0) {
							arrlst_tabName.add(objMVC.getTable_name());
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e("DC-checkUpdatedMasterVersionControl", "" + e);
		}

		return arrlst_tabName;
	}

	public void insertQuestionList(TblRevisionQuestion objTblRevisionQuestion) {

		try {

			statement = database.compileStatement(INSERT_TBL_RVISION_QUESTION);
			// bindString throws on a null value. The exception is caught, so that row is not
			// inserted.
			statement.bindString(1, objTblRevisionQuestion.getRevisionQuestionID());
			statement.bindString(2, objTblRevisionQuestion.getQuestion_id());
			// Sequence is always stored as 0.
			statement.bindLong(3, 0);
			statement.bindString(4, objTblRevisionQuestion.getCreatedDateTime());
			statement.bindString(5, objTblRevisionQuestion.getRevisionListID());
			statement.bindString(6, objTblRevisionQuestion.getPackage_id());
			statement.bindString(7, objTblRevisionQuestion.getNoteOnQuestion());

			statement.executeInsert();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getRevisionId(String reisionName) {
		Cursor cur = database.rawQuery(
				"select RevisionListID from tbl_RevisionList where RevisionListName=?",
				new String[] { String.valueOf(reisionName) });
		int length = cur.getCount();
		String str = "";
		if (length > 0) {
			cur.moveToFirst();
			do {
				// If several lists share the name, the id from the last row wins. Returns "" when
				// there is none.
				str = cur.getString(cur.getColumnIndex("RevisionListID"));
			} while (cur.moveToNext());
		}
		cur.close();
		return str;
	}

	public String[] getQuestionsIdByRevisionListID(String revisionListID) {
		String[] questionIdArray = null;
		try {
			Cursor cur = database.rawQuery(
					"select Question_id from tbl_RevisionQuestion where revisionListID=?",
					new String[] { String.valueOf(revisionListID) });
			// The array is sized to the row count, so no rows gives an empty array. Any exception
			// gives null instead, and callers must handle both cases.
			questionIdArray = new String[cur.getCount()];
			int length = cur.getCount();
			int counter = 0;
			if (length > 0) {
				cur.moveToFirst();
				do {
					questionIdArray[counter++] = cur.getString(cur.getColumnIndex("Question_id"));
				} while (cur.moveToNext());

			}
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
			questionIdArray = null;
		}
		return questionIdArray;
	}

	/**
	 * Deletes only the list row. Its questions in tbl_RevisionQuestion stay until
	 * deleteAllRevisionlistQuestion is called.
	 */
	public void deleteRevisinListItem(String revisionID) {
		try {
			database.delete("tbl_RevisionList",
					"RevisionListID = ? ",
					new String[] { revisionID });

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String[] getQuestionsNoteByRevisionListID(String revisionListID) {
		String[] questionNOte = null;
		try {
			Cursor cur = database
					.rawQuery(
							"select NoteOnQuestion from tbl_RevisionQuestion where revisionListID=?",
							new String[] { String.valueOf(revisionListID) });
			// Same contract as getQuestionsIdByRevisionListID: an empty array for no rows, null on
			// error.
			questionNOte = new String[cur.getCount()];
			int length = cur.getCount();
			int counter = 0;
			if (length > 0) {
				cur.moveToFirst();
				do {
					questionNOte[counter++] = cur.getString(cur.getColumnIndex("NoteOnQuestion"));
				} while (cur.moveToNext());
			}
			cur.close();
		} catch (Exception e) {
			questionNOte = null;
		}
		return questionNOte;
	}

	public int getCountRevisionListId(String sTUDENTID, String nameRevision) {
		Cursor cur = database.rawQuery(
				"SELECT * from tbl_RevisionList where RevisionListName = ? and Student_id = ?",
				new String[] { String.valueOf(nameRevision), String.valueOf(sTUDENTID) });
		int length = cur.getCount();
		cur.close();
		return length;
	}

	public int getCountRevisionQuestionId(String selected_question_id,
			String revisionListID) {
		Cursor cur = database.rawQuery(
				"SELECT * from tbl_RevisionQuestion where Question_id = ? and RevisionListID = ?",
				new String[] { String.valueOf(selected_question_id), String.valueOf(revisionListID) });
		int length = cur.getCount();
		cur.close();
		return length;
	}
	
	public void deleteAllRevisionlistQuestion(String revisionID) {
		try {
			database.delete(
					"tbl_RevisionQuestion",
					"RevisionListID = ? ",
					new String[] { revisionID });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/// Delete Sync Data 
	public void deletePackageSyncDataByStudentId (String Studentid) {
		try {
			database.delete(
					"tbl_PackageSyncStatus",
					"Student_id = ? ",
					new String[] { Studentid });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void deleteTbl_SynTableDataByStudentId (String Studentid) {
		try {
			database.delete(
					"tbl_SynTableData",
					"Student_id = ? ",
					new String[] { Studentid });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Unlike CheckStudentValid, this email match is exact and case-sensitive. It returns the first
	 * row's Student_id, or "" when there is no match or on error.
	 */
	public String getStudentIdByEmailId(String emailId) {
		String stud = "";
		try {
			Cursor cursor = database.query("tbl_Student", null,
					"Email = ? ", new String[] { emailId }, null, null, null);

			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				stud = cursor.getString(cursor
						.getColumnIndex("Student_id"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stud;
	}
	
	public void deleteStudentPackageByStudentId (String studentId) {
		try {
			database.delete(
					"tbl_Student_packages",
					"Student_id = ? ",
					new String[] { studentId });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void deleteRevisinListItemByStudentId (String studentId) {
		try {
			database.delete(
					"tbl_RevisionList",
					"Student_id = ? ",
					new String[] { studentId });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void insertPackageBySubscriberAndExamPattern(ArrayList<PackageBySubscriberAndExamPattern> list) {
		if(list!=null) {
			// A null list is a no-op. Each item is compiled and inserted on its own, so a failing
			// item is logged and skipped while the rest are still inserted.
			for (PackageBySubscriberAndExamPattern obj : list) {
				try {
					statement = database.compileStatement(INSERT_TBL_SUBSCRIBER_AND_EXAMPATTERN);
					statement.bindString(1, obj.getCreatedBy());
					statement.bindString(2, obj.getExam_pattern_id());
					statement.bindString(3, obj.getApproved());
					statement.bindString(4, obj.getPublished());
					statement.executeInsert();
				} catch (Exception e) {
					Log.e("the exception in dadabase connector class insertPackageBySubscriberAndExamPattern", "" + e);
					e.printStackTrace();
				}
			}
		}
	}


	public void insertdateOfCalling(String event_name,String date_of_calling) {

			try {
				// Each call appends a new row, so one event can collect several dates.
				// getdateOfCalling reads the last of them.
				statement = database.compileStatement(INSERT_TBL_DATE_OF_CALLING);

				statement.bindString(1, event_name);
				statement.bindString(2, date_of_calling);
				statement.executeInsert();
			} catch (Exception e) {
				Log.e("the exception in dadabase connector class insertdateOfCalling", "" + e);
				e.printStackTrace();
		}
	}

		@SuppressLint("DefaultLocale")
	public ArrayList<Exam_Pattern> getExampatterns(){
		ArrayList<Exam_Pattern> list = new ArrayList<Exam_Pattern>();
		Exam_Pattern obj;
		Student objStudent;
		String subscriberUserIds="";
		ArrayList<String> subscriberArgs = new ArrayList<String>();
		try {

			objStudent =getStudentRecord(Constants.STUDENTID);
			subscriberUserIds =objStudent.getSubsCriberUserId();
			// The stored value is compared with the literal text "null", not with a Java null. A
			// Java null value throws here and ends in the catch with an empty list.
			if(!subscriberUserIds.equalsIgnoreCase("null")){
				subscriberUserIds =subscriberUserIds.replace("[","").replace("]","");

				// Parses a list stored as text, such as ["ab", "cd"]. The brackets are removed,
				// the text is split on commas, each piece is trimmed and quotes are stripped,
				// which yields AB and CD. Empty pieces are skipped.
				for (String id : subscriberUserIds.split(",")) {
					String value = id.trim();
					if (value.length() == 0) {
						continue;
					}
					// The length check keeps a lone quote character from being cut to an empty
					// substring.
					if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
						value = value.substring(1, value.length() - 1);
					}
					// Upper-cased because the query compares against upper(SubscriberUserID).
					subscriberArgs.add(value.toUpperCase());
				}
			}

			StringBuilder placeholders = new StringBuilder();
			for (int i = 0; i < subscriberArgs.size(); i++) {
				if (i > 0) {
					placeholders.append(",");
				}
				placeholders.append("?");
			}
			// When no subscriber ids were parsed, "in (NULL)" is used, which matches no row
			// because a comparison with NULL is never true. Otherwise there is one "?" per id, so
			// the placeholder count always equals the bound argument count; for example, two ids
			// give "?,?" with two arguments.
			subscriberUserIds = subscriberArgs.isEmpty() ? "NULL" : placeholders.toString();
			String sql ;

			 Cursor cursor;

			 // Parent mode binds no arguments. In both modes UNION drops duplicate rows and the
			 // result is ordered by Exam_Pattern_name.
			 if (Constants.UserMode.equalsIgnoreCase("Parent")) {
				 sql =
						"SELECT distinct Exam_Pattern_id,Exam_Pattern_name,Status,IsGradeDependent,WebUrl FROM tbl_Exam_Pattern where Status='true' " +
						 "and upper(Exam_Pattern_id) in (select upper(Exam_Pattern_id) from tbl_SubscriberAndExamPattern group by Exam_Pattern_id having " +
						 "sum(PublishedCount) >0)" +
						 "UNION " +
						 "SELECT Exam_Pattern_id,Exam_Pattern_name,Status,IsGradeDependent,WebUrl FROM tbl_Exam_Pattern where Status=1 " +
						 "and upper(Exam_Pattern_id) in (select Exam_Pattern_id from tbl_SubscriberAndExamPattern where upper(SubscriberUserID) in ('') " +
						 "group by Exam_Pattern_id having sum(ApprovedCount)+sum(PublishedCount)>0) " +
						 "order by Exam_Pattern_name";

				 cursor = database.rawQuery(sql, null);

			 }else {
				  sql =
						 "SELECT distinct Exam_Pattern_id,Exam_Pattern_name,Status,IsGradeDependent,WebUrl FROM tbl_Exam_Pattern where Status='true' " +
								 "and upper(Exam_Pattern_id) in (select upper(Exam_Pattern_id) from tbl_SubscriberAndExamPattern group by Exam_Pattern_id having " +
								 "sum(PublishedCount) >0)" +
								 "UNION " +
								 "SELECT Exam_Pattern_id,Exam_Pattern_name,Status,IsGradeDependent,WebUrl FROM tbl_Exam_Pattern where Status=1 " +
								 "and upper(Exam_Pattern_id) in (select Exam_Pattern_id from tbl_SubscriberAndExamPattern where upper(SubscriberUserID) in (" + subscriberUserIds + ") " +
								 "group by Exam_Pattern_id having sum(ApprovedCount)+sum(PublishedCount)>0) " +
								 "order by Exam_Pattern_name";

				 cursor = database.rawQuery(sql, subscriberArgs.toArray(new String[subscriberArgs.size()]));


			 }

			int count = cursor.getCount();
			if (count > 0 ) {
				if(cursor.moveToFirst()) {
					do {
						obj = new Exam_Pattern();
						obj.setExam_Pattern_id(cursor.getString(cursor.getColumnIndex("Exam_Pattern_id")));
						obj.setExam_Pattern_name(cursor.getString(cursor.getColumnIndex("Exam_Pattern_name")));
						obj.setIsGradeDependent(cursor.getString(cursor.getColumnIndex("IsGradeDependent")));
						obj.setWebUrl(cursor.getString(cursor.getColumnIndex("WebUrl")));
						list.add(obj);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
		}

	// Get test count of the particular package
	public String getTestCount(String  packageId) {
		String count = "0";

		try {
			Cursor cursor = database.query("tbl_Package",	new String[] { "test_count" }, "Package_id = ?",
					new String[] { packageId }, null, null, null);

			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				count = cursor.getString(cursor.getColumnIndex("test_count"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns "0" when no package row exists. A NULL test_count becomes the text "null"
		// through the concatenation.
		return count + "";
	}

	// Get web url of the subscriber with the given user id
	public String getSubscriberWebUrl(String UserID) {
		// Stays null when no subscriber row exists or on error.
		String web_url = null;
		try {
			Cursor cursor = database.query("tbl_Subscriber", null,
					"UserID = ? ", new String[] {UserID }, null, null,
					null);
			
			int count = cursor.getCount();
			if (count > 0) {
				cursor.moveToFirst();
				web_url = cursor.getString(cursor.getColumnIndex("Web_Url"));
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return web_url;
	}



}

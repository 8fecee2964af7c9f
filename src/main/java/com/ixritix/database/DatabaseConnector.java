package com.ixritix.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import com.ixritix.collection.Exam_Pattern;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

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
     * It stays null until openDataBase succeeds, and close() depends on that.
     */
    private SQLiteDatabase database = null;
    /**
     * A single statement field is shared by the insert methods and reassigned for every row. Only
     * the most recently compiled statement is held.
     */
    private SQLiteStatement statement;

    public Set<String> topic_ids_unique = null;

    String TAG = "Exception in DatabaseConnector class";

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

    // Subject Queries
    private String INSERT_TBL_SUBJECT = "INSERT INTO tbl_Subject(Subject_id,Subject_name,Subject_grp_id,Subject_code,Status) VALUES (?,?,?,?,?)";
    private String DELETE_TBL_SUBJECT = "DELETE FROM tbl_Subject WHERE Subject_id = ?";

    // Subject Group Queries
    private String INSERT_TBL_SUBJECT_GROUP = "INSERT INTO tbl_Subject_Group(Subject_grp_id,Subject_grp_name,Subject_grp_code,Status) VALUES (?,?,?,?)";
    private String DELETE_TBL_SUBJECT_GROUP = "DELETE FROM tbl_Subject_Group WHERE Subject_grp_id = ?";

    // Subscriber Queries
    private String INSERT_TBL_SUBSCRIBER = "INSERT INTO tbl_Subscriber(Subscriber_id,User_Fname,User_Lname,Email,Contact_no,Address,Company_name,Password,isActive,Image_url,UserID,Weight,Web_Url,SubscriberStatus) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private String DELETE_TBL_SUBSCRIBER = "DELETE FROM tbl_Subscriber WHERE Subscriber_id = ?";

    //package sync queries
    private String INSERT_TBL_PACKAGESYNCSTATUS = "INSERT INTO tbl_PackageSyncStatus(Exam_Pattern_id ,Grade_id,Year_id, Subscriber_id,Price, Subject_id , SeeAll , LastCallDateTime , PageNumber , TotalRecord, Student_id ,isTopRated,seeAllRecordTotal ) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";

    // Product Category Queries
    private String INSERT_TBL_PRODUCT_CATEGORY = "INSERT INTO tbl_Product_category(CategoryID,CategoryName,IsActive) VALUES (?,?,?)";

    // Product Queries
    private String INSERT_TBL_PRODUCT = "INSERT INTO tbl_Products(Product_id,Product_name,Product_code,product_desc,Category_id,imgurl,Reward_points) VALUES (?,?,?,?,?,?,?)";

    // Topic Queries
    private String INSERT_TBL_TOPIC = "INSERT INTO tbl_Topic(Topic_id,Topic_name,Subject_id,Status) VALUES (?,?,?,?)";
    private String DELETE_TBL_TOPIC = "DELETE FROM tbl_Topic WHERE Topic_id = ?";

    // Grade Queries
    private String INSERT_TBL_GRADE = "INSERT INTO tbl_Grade(Grade_Id,Grade_Name,Status,OrderNo) VALUES (?,?,?,?)";
    private String DELETE_TBL_GRADE = "DELETE FROM tbl_Grade WHERE Grade_Id = ?";

    // Exam Pattern Queries
    private String INSERT_TBL_EXAM_PATTERN = "INSERT INTO tbl_Exam_Pattern(Exam_Pattern_id,Exam_Pattern_name,Status,Age_group_id,IsGradeDependent,PackageVersion,WebUrl) VALUES (?,?,?,?,?,?,?)";
    private String DELETE_TBL_EXAM_PATTERN = "DELETE FROM tbl_Exam_Pattern WHERE Exam_Pattern_id = ?";

    // Language Queries
    private String INSERT_TBL_LANGUAGE = "INSERT INTO tbl_Language(Language_id,Language,Status) VALUES (?,?,?)";
    private String DELETE_TBL_LANGUAGE = "DELETE FROM tbl_Language WHERE Language_id = ?";

    // Question Type Queries
    private String INSERT_TBL_QUESTION_TYPE = "INSERT INTO tbl_Question_type(Question_type_id,Question_type,Status) VALUES (?,?,?)";
    private String DELETE_TBL_QUESTION_TYPE = "DELETE FROM tbl_Question_type WHERE Question_type_id = ?";

    // Option Sequence Queries
    private String INSERT_TBL_OPTION_SEQUENCE = "INSERT INTO tbl_Option_sequence(Option_seq_id,Option_seq,Status) VALUES (?,?,?)";
    private String DELETE_TBL_OPTION_SEQUENCE = "DELETE FROM  tbl_Option_sequence WHERE Option_seq_id = ?";

    // Student Queries
    private String INSERT_TBL_STUDENT = "INSERT INTO tbl_Student(Student_id,Fname,Lname,Email,Password,Phone,Country,City,Grade_id,Exam_Pattern_id,Total_credit_points,Total_reward_points,Parent_id,isGuest,Age_group_id,Parent_email_id,UserID,Age_Group_name,CountryName,Exam_Pattern_name,Grade_name,Subscriber_id) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    // Package Queries
    private String INSERT_TBL_PACKAGE = "INSERT INTO tbl_Package(Package_id,Package_code,Pack_description,Price,Validity,Status,Approve_date,Subscriber_id,Grade_id,Exam_Pattern_id,Subject_id,isDownloaded,PackageImage,RewardPoints,RatingCount,ReviewsCount,TotalRating,Company_name,SubscriberImage,isCustom,isSample,Sample_package_id,Year_id,CreatedBy,DownloadCount,PackageDetailUrl,test_count,Package_Zip_Url) Values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private String DELETE_TBL_PACKAGE = "DELETE FROM tbl_Package WHERE Package_id = ?";

    // Test Question Queries
    private String INSERT_TBL_TEST_QUESTION = "INSERT INTO tbl_Test_questions(Test_question_id,Test_id,Question_id,Question_marks,Status) Values(?,?,?,?,?)";
    private String DELETE_TBL_TEST_QUESTION = "DELETE FROM tbl_Test_questions WHERE Test_question_id = ?";

    // Question Queries
    private static String INSERT_TBL_QUESTION_BANK = "INSERT INTO tbl_Question_bank(Question_id,Question_text,Question_type_id,Subject_grp_id,Subject_id,Topic_id,Complexity_id,Grade_id,Exam_Pattern_id,Subscriber_id,Tag,Language_id,Status,Solution) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static String INSERT_TBL_QUESTION_ANSWER = "INSERT INTO tbl_Question_answer(Question_ans_id,Question_id,Question_option_id,Status) VALUES (?,?,?,?)";
    private static String INSERT_TBL_QUESTION_IMAGE = "INSERT INTO tbl_Question_image(Question_image_id,Question_image_url,Question_id,Status) VALUES (?,?,?,?)";
    private static String INSERT_TBL_QUESTION_OPTIONS = "INSERT INTO tbl_Question_options(Question_option_id,Question_id,Option_seq_id,Option_text,Option_image_url,Status) VALUES (?,?,?,?,?,?)";
    private static String INSERT_TBL_STUDENT_TEST = "INSERT INTO tbl_Student_Test(Student_Test_id,Student_id,Test_id,Attempted_date,isAttempted,Package_id) VALUES (?,?,?,?,?,?)";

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
    private String DELETE_TBL_TEST = "DELETE FROM tbl_Test WHERE Test_id  = ?";
    private String INSERT_TBL_MOCK_TEST = "INSERT INTO tbl_Mock_test(Mock_Test_id,Mock_code,Mock_Description,Minimum_marks,Maximum_marks,Subscriber_id,Duration,Status,Avg_complexity,Grade_id,Exam_pattern_id,MockImage,TotalQuestion,Year_id) Values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private String DELETE_TBL_MOCK_TEST = "DELETE FROM  tbl_Mock_test WHERE Mock_Test_id= ? ";
    private static String INSERT_TBL_STUDENT_QUESTION_OPTION_SELECTED = "INSERT INTO tbl_Student_Question_Option_Selected( Question_option_id , Question_id , QuestionTimer , Test_id,Student_id,Student_question_option_id,Package_id,OptionSequenceName ,isRetakeTest) VALUES (?,?,?,?,?,?,?,?,?)";
    /**
     * This matches INSERT_TBL_STUDENT_QUESTION_OPTION_SELECTED column for column, with
     * Mock_Test_id in place of Test_id, so code written for one binds the same indexes for the
     * other.
     */
    private static String INSERT_TBL_STUDENT_MOCK_QUESTION_OPTION_SELECTED = "INSERT INTO tbl_Student_Mock_options_Selected( Question_option_id , Question_id , QuestionTimer , Mock_Test_id,Student_id,Student_question_option_id,Package_id,OptionSequenceName ,isRetakeTest) VALUES (?,?,?,?,?,?,?,?,?)";
    private static String INSERT_TBL__STUDENT_COLOR_HANDLING_MOCK_OPTION = "INSERT INTO tbl_Student_ColorHandling_Mock_options_Selected( Question_option_id , Question_id , Mock_Test_id , Student_id,Package_id,isRetakeTest,Mock_Part_id,Section_id,ColorSelected,IndexSelected) VALUES (?,?,?,?,?,?,?,?,?,?)";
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
    private String INSERT_TBL_STUDENT_PACKAGE = "INSERT INTO tbl_Student_packages( Student_package_id , Student_id , Package_id , Download_date , Reward_points, isSync ,isViewed,isSuccess ) VALUES (?,?,?,?,?,?,?,?)";
    private String INSERT_TBL_CREDIT_PURCHASE_HISTORY = "INSERT INTO tbl_Credit_purchase_history( Credit_Purchase_id , User_id , Points_purchased , Points_value, Purchase_date , Balance) VALUES (?,?,?,?,?,?)";
    private String INSERT_TBL_CREDIT_ASSIGN_HISTORY = "INSERT INTO tbl_Credit_assign_history( Assign_date , Assign_id , Balance , Parent_User_id, Points_assigned , Student_User_id) VALUES (?,?,?,?,?,?)";
    private String INSERT_TBL_REWARD_REDEEM_HISTORY = "INSERT INTO tbl_Redeem_request( Request_id , Order_no , Student_User_id , Product_id , Quantity , Request_date , Reward_points, Order_status , User_name , Product_code , Category_name) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    private String INSERT_TBL_CREDIT_PRICE = "INSERT INTO tbl_Credit_Price( Credit_points , Status , Price_value , Credit_id) VALUES (?,?,?,?)";
    private String DELETE_TBL_CREDIT_PRICE = "DELETE FROM  tbl_Credit_Price WHERE   Credit_id = ?";
    private String INSERT_TBL_YEAR = "INSERT INTO tbl_Year( Year , Year_id,IsCurrent) VALUES (?,?,?)";
    private String DELETE_TBL_YEAR = "DELETE FROM tbl_Year WHERE Year_id = ?";
    private String INSERT_TBL_COUNTRY = "INSERT INTO tbl_Country( Country_id , Country_name , CountryCode , Description , Status , IsdCode ) VALUES (?,?,?,?,?,?)";
    private String DELETE_TBL_COUNTRY = "DELETE FROM tbl_Country WHERE Country_id = ?";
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

}

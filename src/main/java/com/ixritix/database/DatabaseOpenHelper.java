/*
 * Holds the table names of the local database as string constants, so that code elsewhere spells
 * each table the same way. The class has no state and no methods, and the string values, not the
 * constant names, are what reach the database.
 */
package com.ixritix.database;

/**
 * Callers use only the static constants, so the class is never instantiated.
 */
public class DatabaseOpenHelper {

	/**
	 * Each value must match a table name exactly as the database spells it. Changing a value
	 * changes which table every caller uses.
	 */
	public static final String TBL_COMPLEXITY = "tbl_Complexity";
	public static final String TBL_COUNTRY = "tbl_Country";
	public static final String TBL_CREDIT_ASSIGN_HISTORY = "tbl_Credit_assign_history";
	public static final String TBL_CREDIT_PRICE = "tbl_Credit_Price";
	public static final String TBL_CREDIT_PURCHASE_HISTORY = "tbl_Credit_purchase_history";
	public static final String TBL_DATE_OF_CALLING = "tbl_DateOfCalling";
	public static final String TBL_EXAM_PATTERN = "tbl_Exam_Pattern";
	public static final String TBL_GRADE = "tbl_Grade";
	public static final String TBL_GROUP = "tbl_Group";
	public static final String TBL_LANGUAGE = "tbl_Language";
	public static final String TBL_MASTER_VERSION_CONTROL = "tbl_Master_version_control";
	public static final String TBL_OPTION_SEQUENCE ="tbl_Option_sequence";
	public static final String TBL_PACKAGE = "tbl_Package";
	public static final String TBL_PACKAGESYNCSTATUS = "tbl_PackageSyncStatus";
	public static final String TBL_PACKAGE_TEST = "tbl_Package_tests";
	public static final String TBL_PARENT_STUDENT = "tbl_Parent_Student";
	public static final String TBL_PASSAGE = "tbl_Passage";
	public static final String TBL_PATTERN = "tbl_Pattern";
	public static final String TBL_PATTERNGRADE = "tbl_Pattern_Grade";
	public static final String TBL_PRODUCT = "tbl_Products";
	public static final String TBL_PRODUCT_CATEGORY = "tbl_Product_category";
	public static final String TBL_QUESTION_ANSWER = "tbl_Question_Answer";
	public static final String TBL_QUESTION_TYPE = "tbl_Question_type";
	public static final String TBL_REVISIONLIST = "tbl_RevisionList";
	/**
	 * The value "tbl_Redeem_request" is worded differently from the constant's name. Callers get
	 * the string, so renaming only the constant has no effect on which table is queried.
	 */
	public static final String TBL_REWARD_REDEEM_HISTORY = "tbl_Redeem_request";
	public static final String TBL_ROLE = "tbl_RoleType";
	public static final String TBL_RVISION_QUESTION = "tbl_RevisionQuestion";
	public static final String TBL_STUDENT = "tbl_Student";
	public static final String TBL_STUDENTPARENTREQUEST = "tbl_Student_Parent_Request";
	public static final String TBL_STUDENT_PACKAGE = "tbl_Student_packages";
	public static final String TBL_SUBJECT = "tbl_Subject";
	public static final String TBL_SUBJECT_GROUP = "tbl_Subject_Group";
	public static final String TBL_SUBSCRIBER = "tbl_Subscriber";
	public static final String TBL_SUBSCRIBER_AND_EXAMPATTERN = "tbl_SubscriberAndExamPattern";
	/**
	 * The spelling "tbl_SynTableData" is the value used as written. Keep it as the stored table's
	 * name, not as the constant's name.
	 */
	public static final String TBL_SYNCTABLEDATA = "tbl_SynTableData";
	public static final String TBL_TEST = "tbl_Test";
	public static final String TBL_TESTRESULT = "tbl_Test_Results";
	public static final String TBL_TEST_QUESTION = "tbl_Test_questions";
	public static final String TBL_TOPIC = "tbl_Topic";
	public static final String TBL_CART ="tbl_Cart";
	public static final String TBL_YEAR = "tbl_Year";

}

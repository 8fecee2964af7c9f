package com.ixritix.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import com.ixritix.collection.CreditPrice;
import com.ixritix.collection.ExamPatternColl;
import com.ixritix.collection.GraphSubjectColl;
import com.ixritix.collection.GraphSubjectIDCode;
import com.ixritix.collection.MockTestGraph;
import com.ixritix.collection.StudentPackage;
import com.ixritix.collection.StudentQuestionOption;
import com.ixritix.collection.TestResult;
import com.ixritix.collection.TestResultDetail;
import com.ixritix.comman.Constants;
import java.util.ArrayList;

/**
 * Every method works on the single database field. Most catch their own exceptions and return
 * whatever they had built by then, so an empty result can mean either no rows or a failed query.
 */
@SuppressLint("SimpleDateFormat")
public class DatabaseConnector 
{
	/**
	 * Overwritten by each compileStatement call below, so it carries nothing from one call to the
	 * next.
	 */
	private SQLiteStatement statement;
	/**
	 * Starts null and every method dereferences it, so it must be assigned before any call. Inside
	 * the try blocks a null database only shows up as a logged exception or an empty result.
	 */
	private SQLiteDatabase database = null;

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
	
	private String INSERT_TBL_CREDIT_PRICE = "INSERT INTO tbl_Credit_Price( Credit_points , Status , Price_value , Credit_id) VALUES (?,?,?,?)";
	private String DELETE_TBL_CREDIT_PRICE = "DELETE FROM  tbl_Credit_Price WHERE   Credit_id = ?";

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
					obj.setGrade_id(cursor.getString(cursor.getColumnIndex("grade_id")));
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

}

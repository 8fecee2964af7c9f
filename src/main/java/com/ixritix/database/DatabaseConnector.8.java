package com.ixritix.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import com.ixritix.collection.QuestionAnswer;
import com.ixritix.collection.QuestionBank;
import com.ixritix.collection.QuestionImage;
import com.ixritix.collection.QuestionOption;
import com.ixritix.collection.QuestionPassage;
import com.ixritix.collection.StudentPackage;
import com.ixritix.collection.TblMockTestResult;
import com.ixritix.collection.TestResult;
import com.ixritix.comman.Constants;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * This class holds the queries over the app's SQLite tables. Most methods read the current
 * student, test and retake mode from the globals in Constants.
 */
@SuppressLint("SimpleDateFormat")
public class DatabaseConnector 
{
	private SQLiteDatabase database = null; // database object
	/**
	 * This one statement is shared by all insert methods; each call compiles a new statement and
	 * replaces it.
	 */
	private SQLiteStatement statement;
	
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
	
	// insert query of table tbl_Question_answer 
	private static String INSERT_TBL_QUESTION_ANSWER = 
								"INSERT INTO tbl_Question_answer"
								+ "(Question_ans_id,Question_id,Question_option_id,Status)" 
								+ " VALUES (?,?,?,?)";
	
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
	
	// insert query of table tbl_Question_image 
	private static String INSERT_TBL_QUESTION_IMAGE = 
								"INSERT INTO tbl_Question_image"
								+ "(Question_image_id,Question_image_url,Question_id,Status)" 
								+ " VALUES (?,?,?,?)";
	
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
	
	// insert query of table tbl_Question_options 
	private static String INSERT_TBL_QUESTION_OPTIONS = 
									"INSERT INTO tbl_Question_options"
									+ "(Question_option_id,Question_id,Option_seq_id,Option_text,Option_image_url,Status)" 
									+ " VALUES (?,?,?,?,?,?)";
	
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
	
	// insert query of table tbl_Question_passage 
	private static String INSERT_TBL_QUESTION_PASSAGE = 
								"INSERT INTO tbl_Question_passage" 
								+"(Passage_question_id,Passage_id,Question_id,Status)"
								+" VALUES (?,?,?,?)";
	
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
			Cursor cursor = database.rawQuery("SELECT a.Package_id , Package_code , Pack_description , Price , Validity , Status , Approve_date , Subscriber_id , Grade_id , Exam_Pattern_id , Subject_id,PackageImage,RewardPoints,RatingCount,ReviewsCount,TotalRating,SubscriberImage  FROM tbl_Package a,tbl_Student_packages b where  Status=? and b.Package_id=a.Package_id and b.Student_id=? order by Package_code " , new String[] {"true", studentId} );
 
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
	
	// insert query of table tbl_student_test 
	private static String INSERT_TBL_STUDENT_TEST = 
				"INSERT INTO tbl_Student_Test" 
				+ "(Student_Test_id,Student_id,Test_id,Attempted_date,isAttempted,Package_id)"
	            + " VALUES (?,?,?,?,?,?)";
	
	
	// insert query of table tbl_student_packages 
	private String INSERT_TBL_STUDENT_PACKAGE = 
				"INSERT INTO tbl_Student_packages" 
				+ "( Student_package_id , Student_id , Package_id , Download_date , Reward_points, isSync ,isViewed,isSuccess ) "
				+ "VALUES (?,?,?,?,?,?,?,?)";
	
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
	
}

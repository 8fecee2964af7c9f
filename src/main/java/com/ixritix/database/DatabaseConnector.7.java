package com.ixritix.database;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import com.ixritix.collection.TblMockTest;
import com.ixritix.collection.TblMockTestResultDetails;
import com.ixritix.collection.Tbl_Mock_part_result;
import com.ixritix.collection.TestResultDetail;
import com.ixritix.comman.Constants;
import java.util.ArrayList;

@SuppressLint({ "SimpleDateFormat" })
public class DatabaseConnector {
	/** DL code variables start **/
	private static String INSERT_TBL_RESULT_DETAILS = "INSERT INTO tbl_Test_result_details( Question_id,Is_Answered,Negative_Marks,Answer_Marks,Time_taken,IsCorrect,Test_result_details_id,Test_id,Student_id , isRetakeTest ) VALUES (?,?,?,?,?,?,?,?,?,?)";
	// This field is shared by the insert methods and compiled afresh on each call.
	private SQLiteStatement statement;
	private SQLiteDatabase database = null;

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
				statement.bindLong(9, 1);
			} else {
				statement.bindLong(9, 0);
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

	/** Returns { total marks, question count } of the part's section. */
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
				if (cur.moveToFirst()) {
					String markes_per_question = (cur.getString(cur
							.getColumnIndex("Marks_per_ques")));
					String sectionID = (cur.getString(cur
							.getColumnIndex("Section_id")));

					cur = database.query("tbl_Mock_Section_questions",
							new String[] { "Question_id" },
							"Section_id = ?",
							new String[] { sectionID }, null,
							null, null);

					// Every question row of the section counts, so getCount is the question total.
					int totalQuestion = cur.getCount();

					// Only the first section row of the part is used. The total is the question
					// count times the marks per question, kept as a float string. 25 questions at
					// 4 marks give "100.0" and "25". If the part has no section row, or parsing
					// fails, both slots stay null.
					strArrTotalMarkesAndQues[0] = (totalQuestion * Float
							.parseFloat(markes_per_question)) + "";
					strArrTotalMarkesAndQues[1] = totalQuestion + "";
				}
			}
			cur.close();
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return strArrTotalMarkesAndQues;
	}
}

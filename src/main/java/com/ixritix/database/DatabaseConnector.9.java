package com.ixritix.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import com.ixritix.collection.CraditAssignHistory;
import com.ixritix.collection.CreditPurchaseAssignHistoryObject;
import com.ixritix.collection.CreditPurchaseHistory;
import com.ixritix.collection.Passage;
import com.ixritix.collection.RewardRedeemHistory;
import com.ixritix.collection.Student;
import com.ixritix.collection.TblMockTestResult;
import com.ixritix.comman.Constants;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Wraps one SQLiteDatabase. The result-score reads take the current student and test from
 * Constants rather than from parameters. Most methods catch their own errors and return null,
 * empty or partial results instead of throwing.
 */
@SuppressLint("SimpleDateFormat")
public class DatabaseConnector {

	private static String INSERT_TBL_PASSAGE_TEXT = "INSERT INTO tbl_Passage( Passage_id,Passage_text,Status) VALUES (?,?,?)";
	private SQLiteDatabase database = null;
	/**
	 * Each insert recompiles and replaces this shared statement, so one instance should not run
	 * inserts from two threads at once.
	 */
	private SQLiteStatement statement;


	/**
	 * Bind indexes in the insert methods follow the column order written in each statement, not
	 * the table layout. The assign statement, for example, starts with Assign_date.
	 */
	private String INSERT_TBL_CREDIT_PURCHASE_HISTORY = "INSERT INTO tbl_Credit_purchase_history( Credit_Purchase_id , User_id , Points_purchased , Points_value, Purchase_date , Balance) VALUES (?,?,?,?,?,?)";
	private String INSERT_TBL_CREDIT_ASSIGN_HISTORY = "INSERT INTO tbl_Credit_assign_history( Assign_date , Assign_id , Balance , Parent_User_id, Points_assigned , Student_User_id) VALUES (?,?,?,?,?,?)";
	private String INSERT_TBL_REWARD_REDEEM_HISTORY = "INSERT INTO tbl_Redeem_request( Request_id , Order_no , Student_User_id , Product_id , Quantity , Request_date , Reward_points, Order_status , User_name , Product_code , Category_name) VALUES (?,?,?,?,?,?,?,?,?,?,?)";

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

}

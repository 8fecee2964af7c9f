package com.ixritix.database;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.ixritix.collection.PackageTests;
import com.ixritix.collection.TblMockPartSection;
import com.ixritix.collection.TblMockParts;
import com.ixritix.collection.Test;
import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class DatabaseConnector {

	/**
	 * Every method queries through this handle. While it is null, each query throws a
	 * NullPointerException, which the method catches and turns into its empty, zero or null
	 * result.
	 */
	private SQLiteDatabase database = null;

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

}

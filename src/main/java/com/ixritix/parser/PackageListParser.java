/*
 * Converts server JSON into collection objects and hands each batch to the shared
 * Constants.DB_CONNECTOR. There are two families of methods. The JSONArray methods look up every
 * field by key, so key order does not matter, and a missing key drops only that entry. The
 * JsonReader methods stream an array and read each object's names in one fixed order, so any
 * change in order, or any extra or missing field, aborts the whole array before anything is
 * written. The class keeps no state; all shared state is reached through Constants.DB_CONNECTOR.
 * The package methods write per item, while every other method makes a single store call after its
 * loop.
 */
package com.ixritix.parser;

import android.content.Context;
import android.util.Log;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.ixritix.collection.Exam_Pattern;
import com.ixritix.collection.PackageTests;
import com.ixritix.collection.StatusMessage;
import com.ixritix.collection.TblMockPartSection;
import com.ixritix.collection.TblMockParts;
import com.ixritix.collection.TblMockSectionQuestions;
import com.ixritix.collection.TblMockTest;
import com.ixritix.collection.Test;
import com.ixritix.collection.TestQuestions;
import com.ixritix.comman.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageListParser {

	/**
	 * The context argument is not stored and the class has no fields, so one instance can serve
	 * any number of calls in any order.
	 */
	public PackageListParser(Context cntxt) {
	}

	/**
	 * Reads every status entry and returns the Status string of the last entry that parsed fully.
	 * Example: for [{Status:"1",...},{Status:"0",...}] it returns "0". It returns null when the
	 * array is empty, is null, or every entry fails. The StatusMessage built for each entry does
	 * not leave the method.
	 */
	public String statusParser(JSONArray json_arr_status) {
		String status = null;
		try {

			// A null array throws here. The outer catch swallows that exception, so the caller
			// just gets null.
			int size = json_arr_status.length();
			JSONObject objJSON;
			StatusMessage objStatusMessage;
			for (int index = 0; index < size; index++) {

				try {
					// Message and RecordCount are read before Status. If an entry lacks any of the
					// three keys, a JSONException is thrown before status is reassigned, so the
					// value from an earlier entry survives.
					objJSON = json_arr_status.getJSONObject(index);
					objStatusMessage = new StatusMessage();
					objStatusMessage.setMessage(objJSON.getString("Message"));
					objStatusMessage.setRecordCount(objJSON
							.getString("RecordCount"));
					// status is overwritten on every successful pass, which is why the last
					// readable entry wins.
					status = objJSON.getString("Status");
					objStatusMessage.setStatus(status);
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}

		} catch (Exception e) {
		}
		return status;
	}

	/**
	 * Builds a Package for each entry and returns them. It also updates or inserts each package in
	 * the store as it goes, passing _isDownloaded through unchanged to both calls.
	 */
	public ArrayList<com.ixritix.collection.Package> packageListParser(
			JSONArray json_arr_package, int _isDownloaded) {
		JSONObject objJSON ;
		com.ixritix.collection.Package objPackage;
		boolean isPackageAvailable;
		ArrayList<com.ixritix.collection.Package> arrlstPackage = new ArrayList<com.ixritix.collection.Package>();

		try {
			int size = json_arr_package.length();
			for (int index = 0; index < size; index++) {

				try {
					// Fields are looked up by name, so their order in the JSON does not matter.
					// Any missing key throws before the add below, so a half-filled Package is
					// never returned or stored.
					objJSON = json_arr_package.getJSONObject(index);
					objPackage = new com.ixritix.collection.Package();
					objPackage.setTotalDownload(""
							+ objJSON.getString("Downloads"));
					objPackage.setApproveDate(""
							+ objJSON.getString("Approve_date"));
					objPackage
							.setCompanyName(""
									+ objJSON.getString("CompanyName"));
					objPackage.setExamPatternId(""
							+ objJSON.getString("Exam_Pattern_id"));
					objPackage.setGradeId(""
							+ objJSON.getString("Grade_id"));
					objPackage.setStatus(""
							+ objJSON.getString("IsActive"));
					objPackage.setPackDescription(""
							+ objJSON.getString("Pack_description"));
					objPackage.setPackageImage(""
							+ objJSON.getString("PackageImage"));
					objPackage.setPackageCode(""
							+ objJSON.getString("Package_code"));
					objPackage.setPackageId(""
							+ objJSON.getString("Package_id"));
					objPackage.setRewardPoints(""
							+ objJSON.getString("Package_points"));
					objPackage.setPrice(""
							+ objJSON.getString("Price"));
					objPackage.setRating(""
							+ objJSON.getString("Rating"));
					objPackage.setReviews(""
							+ objJSON.getString("Reviews"));
					objPackage.setSubjectId(""
							+ objJSON.getString("Subject_id"));
					objPackage.setSubscriberId(""
							+ objJSON.getString("Subscriber_id"));
					objPackage.setTotalRating(""
							+ objJSON.getString("TotalRating"));
					objPackage.setValid_till(""
							+ objJSON.getString("Valid_till"));
					objPackage.setUserImageURl(""
							+ objJSON.getString("UserImageURl"));
					objPackage.setYearId(""
							+ objJSON.getString("Year_id"));
					objPackage.setSamplePackageId(""
							+ objJSON.getString("Sample_package_id"));
					objPackage.setCreatedBy(""
							+ objJSON.getString("CreatedBy"));
					objPackage
							.setIsCustom(""+objJSON.getString("IsCustom"));
					objPackage.setIsSample(""
							+ objJSON.getString("IsSample"));
					objPackage.setPackage_Zip_Url(""
							+ objJSON.getString("PackageZipUrl"));
					objPackage.setTestCount(""
							+ objJSON.getString("TestCount"));

					// The package joins the returned list before any store call. If the lookup or
					// write below throws a non-JSON exception, the outer catch still returns this
					// package.
					arrlstPackage.add(objPackage);
					// The package id decides the path: an id the store already knows is updated in
					// place, and any other id is inserted.
					isPackageAvailable = Constants.DB_CONNECTOR
							.getIsPackageAvailable(objPackage.getPackageId());
					if (isPackageAvailable) {
						Constants.DB_CONNECTOR.updatePackage(objPackage,
								_isDownloaded);
					} else {
						// insertPackage takes a list, so each new package is wrapped in a
						// one-element list. That means one insert call per new package instead of
						// one batch.
						ArrayList<com.ixritix.collection.Package> arrlstNewPackage = new ArrayList<com.ixritix.collection.Package>();
						arrlstNewPackage.add(objPackage);
						Constants.DB_CONNECTOR.insertPackage(arrlstNewPackage,
								_isDownloaded);
					}

				} catch (JSONException e) {

					// Only this entry is dropped; the loop goes on with the next index.
					e.printStackTrace();
				}
			}
			// This return and the one below hand back the same list. The outer catch covers
			// exceptions that are not JSONException, such as a null array or a failing store call.
			// Such an exception ends the loop, so later entries are neither returned nor stored.
			return arrlstPackage;

		} catch (Exception e) {
		}
		return arrlstPackage;

	}

	/**
	 * Collects package-test links by key and stores them in one batch with insertPackageTest.
	 */
	public void packageTestParser(JSONArray json_arr_package_test) {
		JSONObject objJSON ;
		PackageTests objPackageTests;

		ArrayList<PackageTests> arrlstPackageTest = new ArrayList<PackageTests>();
		try {

			int size = json_arr_package_test.length();
			for (int index = 0; index < size; index++) {

				try {
					// A missing key skips the entry silently. Unlike the sibling methods, nothing
					// is printed here.
					objJSON = json_arr_package_test.getJSONObject(index);

					objPackageTests = new PackageTests();

					objPackageTests.setIsActive(""
							+ objJSON.getString("IsActive"));
					objPackageTests.setPackage_id(""
							+ objJSON.getString("Package_id"));
					objPackageTests.setPackage_test_id(""
							+ objJSON.getString("Package_test_id"));
					objPackageTests.setTest_id(""
							+ objJSON.getString("Test_id"));
					objPackageTests.setTestType(""
							+ objJSON.getString("Test_type"));

					arrlstPackageTest.add(objPackageTests);
				} catch (JSONException e) {
				}
			}
			// Called once after the loop, even with an empty list when the array is empty or every
			// entry fails. A null array throws before this call, and the exception is swallowed.
			Constants.DB_CONNECTOR.insertPackageTest(arrlstPackageTest);
		} catch (Exception e) {
		}

	}

	/**
	 * Reads test definitions by key and passes them in one batch to insertTest. Entries missing
	 * any of the listed keys are left out and their stack trace is printed.
	 */
	public void testParser(JSONArray json_arr_test) {
		JSONObject objJSON;
		Test objTest ;
		ArrayList<Test> arrlstTest = new ArrayList<Test>();
		try {

			int size = json_arr_test.length();
			for (int index = 0; index < size; index++) {

				try {
					// Every value goes through getString and is stored as text, numbers included,
					// so later code must parse marks and durations itself.
					objJSON = json_arr_test.getJSONObject(index);
					objTest = new Test();

					objTest.setAvgComplexity(""
							+ objJSON.getString("Avg_complexity"));
					objTest.setDuration(""
							+ objJSON.getString("Duration"));
					objTest.setExamPatternId(""
							+ objJSON.getString("Exam_Pattern_id"));
					objTest.setGradeId(""
							+ objJSON.getString("Grade_id"));
					objTest.setIsActive(""
							+ objJSON.getString("IsActive"));
					objTest.setMaximumMarks(""
							+ objJSON.getString("Maximum_marks"));
					objTest.setMinimumMarks(""
							+ objJSON.getString("Minimum_marks"));
					objTest.setNegativeMark(""
							+ objJSON.getString("Negative_mark"));
					objTest.setNegativeMarkingInd(""
							+ objJSON.getString("Negative_marking_ind"));
					objTest.setSubjectId(""
							+ objJSON.getString("Subject_id"));
					objTest.setSubscriber_id(""
							+ objJSON.getString("Subscriber_id"));
					objTest.setTestImage(""
							+ objJSON.getString("TestImage"));
					objTest.setTestCode(""
							+ objJSON.getString("Test_code"));
					objTest.setTestDescription(""
							+ objJSON.getString("Test_description"));
					objTest.setTestId(""
							+ objJSON.getString("Test_id"));
					objTest.setTopicId(""
							+ objJSON.getString("Topic_id"));
					objTest.setTotalQuestion(""
							+ objJSON.getString("TotalQuestions"));
					arrlstTest.add(objTest);
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}

			// Reached only when the loop ends normally. A null array never gets here, and nothing
			// is stored.
			Constants.DB_CONNECTOR.insertTest(arrlstTest);

		} catch (Exception e) {
		}

	}

	/**
	 * Same pattern as testParser but for mock tests. Values are passed from getString directly,
	 * without string concatenation, and the batch goes to insertMockTest.
	 */
	public void mockTestParser(JSONArray json_arr_test) {
		JSONObject objJSON;
		TblMockTest objTest ;
		ArrayList<TblMockTest> arrlstTest = new ArrayList<TblMockTest>();
		try {

			int size = json_arr_test.length();
			for (int index = 0; index < size; index++) {

				try {
					objJSON = json_arr_test.getJSONObject(index);
					objTest = new TblMockTest();

					objTest.setAvg_complexity(objJSON
							.getString("Avg_complexity"));
					objTest.setCreatedBy(objJSON.getString("CreatedBy"));
					objTest.setCreatedDate(objJSON.getString("CreatedDate"));
					objTest.setDuration(objJSON.getString("Duration"));
					objTest.setExam_Pattern_id(objJSON
							.getString("Exam_Pattern_id"));
					objTest.setGrade_id(objJSON.getString("Grade_id"));
					objTest.setImageURL(objJSON.getString("ImageURL"));
					objTest.setIsActive(objJSON.getString("IsActive"));
					objTest.setIsFinalize(objJSON.getString("IsFinalize"));
					objTest.setIsUsed(objJSON.getString("IsUsed"));
					objTest
							.setMaximum_marks(objJSON
									.getString("Maximum_marks"));
					objTest
							.setMinimum_marks(objJSON
									.getString("Minimum_marks"));
					objTest.setMock_Test_code(objJSON
							.getString("Mock_Test_code"));
					objTest.setMock_Test_description(objJSON
							.getString("Mock_Test_description"));
					objTest.setMock_Test_id(objJSON.getString("Mock_Test_id"));
					objTest.setModifiedBy(objJSON.getString("ModifiedBy"));
					objTest.setModifiedDate(objJSON.getString("ModifiedDate"));

					objTest.setStatus(objJSON.getString("Status"));
					objTest.setTotalQuestions(objJSON
							.getString("TotalQuestions"));
					objTest.setYear_id(objJSON.getString("Year_id"));

					arrlstTest.add(objTest);
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}

			// One batch call containing every entry that had all the keys read above.
			Constants.DB_CONNECTOR.insertMockTest(arrlstTest);

		} catch (Exception e) {
		}

	}

	/**
	 * Reads test-to-question links by key and passes them in one batch to insertTestQuestions. A
	 * failure outside the per-entry catch stores nothing and leaves no trace.
	 */
	public void testQuestionParser(JSONArray json_arr_test_question) {
		JSONObject objJSON;
		TestQuestions objTestQuestions;
		ArrayList<TestQuestions> arrlstTestQuestion = new ArrayList<TestQuestions>();
		try {

			int size = json_arr_test_question.length();
			for (int index = 0; index < size; index++) {
				try {
					// All five keys are required. A single missing key drops the link for that
					// entry only.
					objJSON = json_arr_test_question.getJSONObject(index);
					objTestQuestions = new TestQuestions();

					objTestQuestions.setIsActive(""
							+ objJSON.getString("IsActive"));
					objTestQuestions.setQuestionId(""
							+ objJSON.getString("Question_id"));
					objTestQuestions.setQuestionMarks(""
							+ objJSON.getString("Question_marks"));
					objTestQuestions.setTestId(""
							+ objJSON.getString("Test_id"));
					objTestQuestions.setTestQuestionId(""
							+ objJSON.getString("Test_question_id"));

					arrlstTestQuestion.add(objTestQuestions);
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}

			// If the array is null, the length call above throws first, and this call is never
			// made.
			Constants.DB_CONNECTOR.insertTestQuestions(arrlstTestQuestion);
		} catch (Exception e) {

		}

	}

	/**
	 * Reads section-question links by key and stores them with one insertMockSectionQuestions
	 * call. The JSON key Section_question_id is stored through setSection_Question_id.
	 */
	public void mockPartSectionQuestionParser(JSONArray json_arr_test_question) {
		JSONObject objJSON;
		TblMockSectionQuestions objTestQuestions;
		ArrayList<TblMockSectionQuestions> arrlstTestQuestion = new ArrayList<TblMockSectionQuestions>();
		try {

			int size = json_arr_test_question.length();
			for (int index = 0; index < size; index++) {
				try {
					objJSON = json_arr_test_question.getJSONObject(index);
					objTestQuestions = new TblMockSectionQuestions();

					objTestQuestions.setSection_Question_id(objJSON
							.getString("Section_question_id"));
					objTestQuestions.setSection_id(objJSON
							.getString("Section_id"));
					objTestQuestions.setQuestion_id(objJSON
							.getString("Question_id"));
					objTestQuestions.setPassage_id(objJSON
							.getString("Passage_id"));

					arrlstTestQuestion.add(objTestQuestions);
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}

			Constants.DB_CONNECTOR.insertMockSectionQuestions(arrlstTestQuestion);
		} catch (Exception e) {

		}

	}

	/**
	 * Reads mock-test parts by key, using keys such as Mock_part_id and Mock_test_id, and stores
	 * them in one insertMockParts batch.
	 */
	public void mockPartsParser(JSONArray json_arr_test_question) {
		JSONObject objJSON;
		TblMockParts objTestQuestions;
		ArrayList<TblMockParts> arrlstTestQuestion = new ArrayList<TblMockParts>();
		try {

			int size = json_arr_test_question.length();
			for (int index = 0; index < size; index++) {
				try {
					objJSON = json_arr_test_question.getJSONObject(index);
					objTestQuestions = new TblMockParts();

					objTestQuestions.setStrMock_Part_id(objJSON
							.getString("Mock_part_id"));
					objTestQuestions.setStrMock_Test_id(objJSON
							.getString("Mock_test_id"));
					objTestQuestions.setStrSubject_id(objJSON
							.getString("Subject_id"));
					objTestQuestions.setStrPart_Description(objJSON
							.getString("Part_description"));
					objTestQuestions.setStrTotal_marks(objJSON
							.getString("Total_marks"));
					objTestQuestions.setStrSNo(objJSON.getString("SNo"));

					arrlstTestQuestion.add(objTestQuestions);
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}

			Constants.DB_CONNECTOR.insertMockParts(arrlstTestQuestion);
		} catch (Exception e) {

		}

	}

	/**
	 * Reads mock part sections by key and stores them with one insertMockPartSection call. The
	 * JSON key Negative_mark_ind feeds setStrNegative_marking_ind, so renaming one side must keep
	 * the pairing.
	 */
	public void mockPartSectionParser(JSONArray json_arr_test_question) {
		JSONObject objJSON;
		TblMockPartSection objTestQuestions;
		ArrayList<TblMockPartSection> arrlstTestQuestion = new ArrayList<TblMockPartSection>();
		try {

			int size = json_arr_test_question.length();
			for (int index = 0; index < size; index++) {
				try {
					objJSON = json_arr_test_question.getJSONObject(index);
					objTestQuestions = new TblMockPartSection();

					objTestQuestions.setStrSection_id(objJSON
							.getString("Section_id"));
					objTestQuestions.setStrSection_Description(objJSON
							.getString("Section_description"));
					objTestQuestions.setStrMock_Part_id(objJSON
							.getString("Mock_part_id"));
					objTestQuestions.setStrNegative_marking_ind(objJSON
							.getString("Negative_mark_ind"));
					objTestQuestions.setStrNegative_mark(objJSON
							.getString("Negative_mark"));
					objTestQuestions.setStrMarks_per_ques(objJSON
							.getString("Marks_per_ques"));
					objTestQuestions.setStrNo_of_ques(objJSON
							.getString("No_of_ques"));

					objTestQuestions.setStrNo_of_obj_ques(objJSON
							.getString("No_of_obj_ques"));

					objTestQuestions.setStrNo_of_psg_ques(objJSON
							.getString("No_of_psg_ques"));
					objTestQuestions.setStrSNo(objJSON
							.getString("SNo"));
					objTestQuestions.setStrSection_name(objJSON
							.getString("Section_name"));

					arrlstTestQuestion.add(objTestQuestions);
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}

			Constants.DB_CONNECTOR.insertMockPartSection(arrlstTestQuestion);
		} catch (Exception e) {

		}

	}

	/**
	 * Reads exam-pattern id and VersionNo pairs and passes them to updateExamPatternVersion. This
	 * is an update call, not an insert as in the other methods.
	 */
	public void ExamPatternVersionParser(JSONArray json_arr_Exam_Pattern_version) {

		JSONObject objJSON;
		Exam_Pattern objExam_Pattern;
		ArrayList<Exam_Pattern> arrlstExam_Pattern = new ArrayList<Exam_Pattern>();
		try {

			int size = json_arr_Exam_Pattern_version.length();
			for (int index = 0; index < size; index++) {
				try {
					objJSON = json_arr_Exam_Pattern_version.getJSONObject(index);
					objExam_Pattern = new Exam_Pattern();

					objExam_Pattern.setExam_Pattern_id(objJSON
							.getString("Exam_Pattern_id"));
					objExam_Pattern.setVersion(objJSON.getString("VersionNo"));
					arrlstExam_Pattern.add(objExam_Pattern);
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}

			Constants.DB_CONNECTOR.updateExamPatternVersion(arrlstExam_Pattern);
		} catch (Exception e) {

		}

	}

	/**
	 * Streams an array of objects that must hold exactly Exam_Pattern_id then VersionNo, in that
	 * order, and sends the list to updateExamPatternVersion. Example:
	 * [{"Exam_Pattern_id":"7","VersionNo":"3"}] yields one Exam_Pattern with id "7" and version
	 * "3". The reader must sit just before the array's opening bracket.
	 */
	public void JsonReadrExamPatternVersionParser(JsonReader jsonReader) {
		Exam_Pattern objExam_Pattern;
		ArrayList<Exam_Pattern> arrlstExam_Pattern = new ArrayList<Exam_Pattern>();
		try {
			jsonReader.beginArray();
			while (jsonReader.hasNext()) {

				objExam_Pattern = new Exam_Pattern();
				jsonReader.beginObject();

				// nextName consumes the name whether or not it matches. On a mismatch the value
				// stays unread, so the next nextName throws IllegalStateException. The catch below
				// swallows it, and nothing from the array is written.
				if (jsonReader.nextName().equals("Exam_Pattern_id")) {
					objExam_Pattern.setExam_Pattern_id(jsonReader.nextString());

				}
				if (jsonReader.nextName().equals("VersionNo")) {
					objExam_Pattern.setVersion(jsonReader.nextString());

				}
				arrlstExam_Pattern.add(objExam_Pattern);
				// endObject throws if any name is left in the object, so a third field also aborts
				// the whole batch.
				jsonReader.endObject();

			}

			jsonReader.endArray();
			// Runs only after the full array was consumed, which makes the update all-or-nothing
			// for a given stream.
			Constants.DB_CONNECTOR.updateExamPatternVersion(arrlstExam_Pattern);
		} catch (Exception e) {

		}

	}

	/**
	 * Streams mock-test parts with a fixed sequence of names from Mock_part_id to ModifiedBy. It
	 * keeps six values and reads the rest only to move past them. The whole list goes to
	 * insertMockParts once the array closes.
	 */
	public void jsonReaderMockparts(JsonReader jsonReader) {

		TblMockParts objMockParts;
		ArrayList<TblMockParts> arrlstMockPars = new ArrayList<TblMockParts>();

		try {

			jsonReader.beginArray();
			while (jsonReader.hasNext()) {
				objMockParts = new TblMockParts();
				jsonReader.beginObject();

				// The names must appear in exactly this order. Every branch reads its value,
				// because an unread value would make the next nextName throw.
				if (jsonReader.nextName().equals("Mock_part_id")) {
					objMockParts.setStrMock_Part_id(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Subject_id")) {
					objMockParts.setStrSubject_id(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Mock_test_id")) {
					objMockParts.setStrMock_Test_id(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Part_description")) {
					objMockParts
							.setStrPart_Description(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Total_marks")) {
					// Total_marks must be a whole number. For example, 100 or "100" both become
					// "100", while 12.5 makes nextLong throw and the whole batch is dropped.
					objMockParts.setStrTotal_marks(jsonReader.nextLong() + "");
				}

				if (jsonReader.nextName().equals("IsActive")) {
					// The boolean is read only to advance the stream; the value is discarded. A
					// string or null here would throw.
					jsonReader.nextBoolean();
				}

				if (jsonReader.nextName().equals("SNo")) {
					objMockParts.setStrSNo(jsonReader.nextLong() + "");
				}

				if (jsonReader.nextName().equals("CreatedDate")) {
					// The audit fields that follow are consumed and discarded. nextString throws
					// on a JSON null, so a null audit value aborts the batch.
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("CreatedBy")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("ModifiedDate")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("ModifiedBy")) {
					jsonReader.nextString();
				}

				jsonReader.endObject();

				arrlstMockPars.add(objMockParts);

			}

			jsonReader.endArray();

			Constants.DB_CONNECTOR.insertMockParts(arrlstMockPars);

			// Logged at error level even on success, and only after insertMockParts has returned.
			Log.e("Inasert mock test success", "test_mock_part");
		} catch (Exception e) {
			e.printStackTrace();

			// Because the insert comes after endArray, any failure means no part from this stream
			// is stored.
			Log.e("Exception in PackageListParser class in jsonReaderMockparts", ""+e);
		}
	}

	/**
	 * Streams mock tests with twenty names, from Avg_complexity to Year_id, in fixed order. Each
	 * value is stored as text, and the list goes to insertMockTest once the array closes. An order
	 * change or an extra field aborts the whole batch with only a printed stack trace.
	 */
	public void jsonReaderMockTest(JsonReader jsonReader) {

		ArrayList<TblMockTest> arrlstTest = new ArrayList<TblMockTest>();
		try {

			jsonReader.beginArray();
			while (jsonReader.hasNext()) {

				jsonReader.beginObject();

				TblMockTest objTest = new TblMockTest();
				if (jsonReader.nextName().equals("Avg_complexity")) {
					// Numeric fields are read with nextLong and turned into decimal text. For
					// example, 45 becomes "45", and a fractional value throws.
					objTest.setAvg_complexity("" + jsonReader.nextLong());
				}
				if (jsonReader.nextName().equals("CreatedBy")) {
					objTest.setCreatedBy(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("CreatedDate")) {
					objTest.setCreatedDate(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Duration")) {
					objTest.setDuration("" + jsonReader.nextLong());
				}

				if (jsonReader.nextName().equals("Exam_Pattern_id")) {
					objTest.setExam_Pattern_id(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Grade_id")) {
					objTest.setGrade_id(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("ImageURL")) {
					objTest.setImageURL(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("IsActive")) {
					// The three flags are read as JSON booleans and stored as "true" or "false". A
					// quoted or numeric flag would throw.
					objTest.setIsActive("" + jsonReader.nextBoolean());
				}

				if (jsonReader.nextName().equals("IsFinalize")) {
					objTest.setIsFinalize("" + jsonReader.nextBoolean());
				}

				if (jsonReader.nextName().equals("IsUsed")) {
					objTest.setIsUsed("" + jsonReader.nextBoolean());
				}

				if (jsonReader.nextName().equals("Maximum_marks")) {
					objTest.setMaximum_marks("" + jsonReader.nextLong());
				}

				if (jsonReader.nextName().equals("Minimum_marks")) {
					objTest.setMinimum_marks("" + jsonReader.nextLong());
				}

				if (jsonReader.nextName().equals("Mock_Test_code")) {
					objTest.setMock_Test_code(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Mock_Test_description")) {
					objTest.setMock_Test_description(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Mock_Test_id")) {
					objTest.setMock_Test_id(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("ModifiedBy")) {
					objTest.setModifiedBy(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("ModifiedDate")) {
					objTest.setModifiedDate(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Status")) {
					objTest.setStatus(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("TotalQuestions")) {
					objTest.setTotalQuestions("" + jsonReader.nextLong());
				}

				if (jsonReader.nextName().equals("Year_id")) {
					objTest.setYear_id(jsonReader.nextString());
				}

				jsonReader.endObject();

				arrlstTest.add(objTest);
			}

			jsonReader.endArray();

			// One insert for the full list; an empty array still makes the call with an empty
			// list.
			Constants.DB_CONNECTOR.insertMockTest(arrlstTest);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Streams full package records in a fixed sequence of names from Approve_date to Year_id.
	 * Packages already in the store are updated one by one as they are read, while new ones are
	 * collected and inserted together at the end. _isDownloaded is always 0 on this path.
	 */
	public void jsonRedearPackageParser(JsonReader jsonReader) {

		ArrayList<com.ixritix.collection.Package> arrlstPackage = new ArrayList<com.ixritix.collection.Package>();
		try {
			jsonReader.beginArray();
			while (jsonReader.hasNext()) {
				jsonReader.beginObject();

				com.ixritix.collection.Package objPackage = new com.ixritix.collection.Package();
				if (jsonReader.nextName().equals("Approve_date")) {
					objPackage.setApproveDate(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("CompanyName")) {
					objPackage.setCompanyName(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("CreatedBy")) {
					objPackage.setCreatedBy(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("CreatedDate")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("Downloads")) {
					objPackage.setTotalDownload("" + jsonReader.nextLong());
				}

				if (jsonReader.nextName().equals("Exam_Pattern_id")) {
					objPackage.setExamPatternId(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Exam_pattern_name")) {
					objPackage.setExamPatternName("" + jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Grade_id")) {
					objPackage.setGradeId("" + jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("IsActive")) {
					// IsActive arrives as a JSON boolean and is stored through setStatus as "true"
					// or "false".
					objPackage.setStatus("" + jsonReader.nextBoolean());
				}

				if (jsonReader.nextName().equals("IsCustom")) {
					objPackage.setIsCustom("" + jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("IsFeatured")) {
					// IsFeatured must be a whole number, e.g. 1 becomes "1". Neither the JSONArray
					// path nor the sample stream sets it.
					objPackage.setIsfeatured("" + jsonReader.nextLong());
				}

				if (jsonReader.nextName().equals("IsSample")) {
					objPackage.setIsSample("" + jsonReader.nextBoolean());
				}

				if (jsonReader.nextName().equals("ModifiedBy")) {
					// ModifiedBy, ModifiedDate, CreatedDate and Status are read only to advance
					// the stream. A JSON null in any of them throws and ends the loop.
					jsonReader.nextString();
				}
				if (jsonReader.nextName().equals("ModifiedDate")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("Pack_description")) {
					objPackage.setPackDescription(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("PackageDetailUrl")) {
					objPackage.setPackageDetailUrl(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("PackageImage")) {
					objPackage.setPackageImage(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("PackageZipUrl")) {

					objPackage.setPackage_Zip_Url(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Package_code")) {
					objPackage.setPackageCode(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Package_id")) {
					objPackage.setPackageId("" + jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Package_points")) {
					objPackage.setRewardPoints("" + jsonReader.nextLong());
				}
				if (jsonReader.nextName().equals("Price")) {
					objPackage.setPrice(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Rating")) {
					objPackage.setRating(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Reviews")) {
					objPackage.setReviews("" + jsonReader.nextLong());
				}

				if (jsonReader.nextName().equals("Sample_package_id")) {
					objPackage.setSamplePackageId(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Status")) {
					jsonReader.nextString();
				}
				if (jsonReader.nextName().equals("Subject_id")) {
					objPackage.setSubjectId(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Subscriber_id")) {
					objPackage.setSubscriberId("" + jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("TestCount")) {
					objPackage.setTestCount("" + jsonReader.nextLong());
				}
				if (jsonReader.nextName().equals("TotalRating")) {
					objPackage.setTotalRating(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("UserImageURl")) {
					objPackage.setUserImageURl(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Valid_till")) {
					objPackage.setValid_till("" + jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Year_id")) {
					objPackage.setYearId(jsonReader.nextString());
				}

				jsonReader.endObject();

				// The lookup happens after endObject, so the whole record, including its
				// Package_id, has been read before the store is touched.
				boolean isPackageAvailable = Constants.DB_CONNECTOR
						.getIsPackageAvailable(objPackage.getPackageId());
				// Updates take effect immediately inside the loop. If a later record fails, these
				// updates stay applied while the deferred inserts never happen. Example: with
				// three records where the first exists and the second is malformed, the first is
				// updated and nothing is inserted.
				if (isPackageAvailable) {
					Constants.DB_CONNECTOR.updatePackage(objPackage, 0);
				} else {
					arrlstPackage.add(objPackage);
				}
			}

			jsonReader.endArray();
			// A single batch insert of every new package, also made with an empty list when all
			// records already existed.
			Constants.DB_CONNECTOR.insertPackage(arrlstPackage, 0);

		} catch (Exception e) {
			Log.e("Exception in jsonRedearPackageParser  ", ""+e);
			e.printStackTrace();
		}
	}

	/**
	 * Same handling as jsonRedearPackageParser, but the names follow a different fixed order,
	 * beginning with Package_id and ending with TestCount. Exam_pattern_name and IsFeatured do not
	 * appear in this order, so those fields stay unset on sample packages.
	 */
	public void jsonRedearSamplePackageParser(JsonReader jsonReader) {

		ArrayList<com.ixritix.collection.Package> arrlstPackage = new ArrayList<com.ixritix.collection.Package>();
		try {
			jsonReader.beginArray();
			while (jsonReader.hasNext()) {
				jsonReader.beginObject();

				com.ixritix.collection.Package objPackage = new com.ixritix.collection.Package();
				if (jsonReader.nextName().equals("Package_id")) {
					objPackage.setPackageId("" + jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Package_code")) {
					objPackage.setPackageCode(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Pack_description")) {
					objPackage.setPackDescription(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Price")) {
					objPackage.setPrice(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Valid_till")) {
					objPackage.setValid_till("" + jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Status")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("Approve_date")) {
					objPackage.setApproveDate(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Subscriber_id")) {
					objPackage.setSubscriberId("" + jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Grade_id")) {
					objPackage.setGradeId("" + jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Subject_id")) {
					objPackage.setSubjectId(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Exam_Pattern_id")) {
					objPackage.setExamPatternId(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("CreatedDate")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("CreatedBy")) {
					objPackage.setCreatedBy(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("ModifiedDate")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("ModifiedBy")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("IsActive")) {
					objPackage.setStatus("" + jsonReader.nextBoolean());
				}

				if (jsonReader.nextName().equals("PackageImage")) {
					objPackage.setPackageImage(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Reviews")) {
					objPackage.setReviews("" + jsonReader.nextLong());
				}

				if (jsonReader.nextName().equals("Package_points")) {
					objPackage.setRewardPoints("" + jsonReader.nextLong());
				}
				if (jsonReader.nextName().equals("Rating")) {
					objPackage.setRating(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("TotalRating")) {
					objPackage.setTotalRating(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("CompanyName")) {
					objPackage.setCompanyName(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("UserImageURl")) {
					objPackage.setUserImageURl(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("IsCustom")) {
					objPackage.setIsCustom("" + jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("IsSample")) {
					objPackage.setIsSample("" + jsonReader.nextBoolean());
				}

				if (jsonReader.nextName().equals("Sample_package_id")) {
					objPackage.setSamplePackageId(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Year_id")) {
					objPackage.setYearId(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Downloads")) {
					objPackage.setTotalDownload("" + jsonReader.nextLong());
				}

				if (jsonReader.nextName().equals("PackageDetailUrl")) {

					// skipValue discards any value type, including null, so PackageDetailUrl is
					// never stored for sample packages.
					jsonReader.skipValue();

				}

				if (jsonReader.nextName().equals("PackageZipUrl")) {

					objPackage.setPackage_Zip_Url(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("TestCount")) {
					objPackage.setTestCount("" + jsonReader.nextLong());
				}

				jsonReader.endObject();

				// New packages wait for the batch insert below, while known ids are updated at
				// once with _isDownloaded 0.
				boolean isPackageAvailable = Constants.DB_CONNECTOR
						.getIsPackageAvailable(objPackage.getPackageId());
				if (isPackageAvailable) {
					Constants.DB_CONNECTOR.updatePackage(objPackage, 0);
				} else {
					arrlstPackage.add(objPackage);
				}
			}

			jsonReader.endArray();
			Constants.DB_CONNECTOR.insertPackage(arrlstPackage, 0);

		} catch (Exception e) {
			// The log tag matches the one in jsonRedearPackageParser, so the two methods cannot be
			// told apart in the log by tag alone.
			Log.e("Exception in jsonRedearPackageParser  ", ""+e);
			e.printStackTrace();
		}
	}

	/**
	 * Streams package-test links whose names start with the audit fields, then IsActive, then the
	 * ids and Test_type. The list goes to insertPackageTest once the array closes. Any exception,
	 * including a name order mismatch, is swallowed with no output and nothing is stored.
	 */
	public void jsonReadorPackageTest(JsonReader jsonReader) {

		ArrayList<PackageTests> arrlstPackageTest = new ArrayList<PackageTests>();
		try {

			jsonReader.beginArray();
			while (jsonReader.hasNext()) {
				jsonReader.beginObject();
				PackageTests objPackageTests = new PackageTests();

				if (jsonReader.nextName().equals("CreatedBy")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("CreatedDate")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("IsActive")) {
					// IsActive must be a JSON boolean and is stored as "true" or "false".
					objPackageTests.setIsActive("" + jsonReader.nextBoolean());
				}

				if (jsonReader.nextName().equals("ModifiedBy")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("ModifiedDate")) {
					jsonReader.nextString();
				}
				if (jsonReader.nextName().equals("Package_id")) {
					objPackageTests.setPackage_id(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Package_test_id")) {
					objPackageTests.setPackage_test_id(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Test_id")) {
					objPackageTests.setTest_id(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Test_type")) {
					objPackageTests.setTestType(jsonReader.nextString());
				}

				jsonReader.endObject();

				arrlstPackageTest.add(objPackageTests);

			}

			jsonReader.endArray();

			Constants.DB_CONNECTOR.insertPackageTest(arrlstPackageTest);
		} catch (Exception e) {

		}
	}

	/**
	 * Reads the same PackageTests fields as jsonReadorPackageTest, but in the order the sample
	 * feed uses: the ids first, then the audit fields, IsActive and Test_type. A failure prints
	 * its stack trace and stores nothing.
	 */
	public void jsonReadorSamplePackageTest(JsonReader jsonReader) {

		ArrayList<PackageTests> arrlstPackageTest = new ArrayList<PackageTests>();
		try {

			jsonReader.beginArray();
			while (jsonReader.hasNext()) {

				jsonReader.beginObject();

				PackageTests objPackageTests = new PackageTests();

				if (jsonReader.nextName().equals("Package_test_id")) {
					objPackageTests.setPackage_test_id(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Package_id")) {
					objPackageTests.setPackage_id(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Test_id")) {
					objPackageTests.setTest_id(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("CreatedDate")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("CreatedBy")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("ModifiedDate")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("ModifiedBy")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("IsActive")) {
					objPackageTests.setIsActive("" + jsonReader.nextBoolean());
				}

				if (jsonReader.nextName().equals("Test_type")) {
					objPackageTests.setTestType(jsonReader.nextString());
				}

				jsonReader.endObject();

				arrlstPackageTest.add(objPackageTests);

			}

			jsonReader.endArray();

			Constants.DB_CONNECTOR.insertPackageTest(arrlstPackageTest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Streams mock part sections in a fixed name order and sends them to insertMockPartSection
	 * after the array closes. Unlike mockPartSectionParser, it also expects IsActive,
	 * Question_type_id and the four audit fields, reading them only to move past them.
	 */
	public void jsonReaderPartSection(JsonReader jsonReader) {

		TblMockPartSection objTestQuestions;
		ArrayList<TblMockPartSection> arrlstTestQuestion = new ArrayList<TblMockPartSection>();
		try {

			jsonReader.beginArray();

			while (jsonReader.hasNext()) {

				jsonReader.beginObject();

				objTestQuestions = new TblMockPartSection();

				if (jsonReader.nextName().equals("Section_id")) {
					objTestQuestions.setStrSection_id(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Section_description")) {
					objTestQuestions.setStrSection_Description(jsonReader
							.nextString());
				}

				if (jsonReader.nextName().equals("Mock_part_id")) {
					objTestQuestions
							.setStrMock_Part_id(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Negative_mark_ind")) {
					// The flag is read as a JSON boolean and stored as "true" or "false".
					// mockPartSectionParser instead stores whatever text getString returns.
					objTestQuestions.setStrNegative_marking_ind(""
							+ jsonReader.nextBoolean());
				}

				if (jsonReader.nextName().equals("Negative_mark")) {
					// nextString also accepts a JSON number and returns its literal text, so 0.25
					// becomes "0.25". A null would throw.
					objTestQuestions.setStrNegative_mark(jsonReader
							.nextString());
				}

				if (jsonReader.nextName().equals("Marks_per_ques")) {
					// The three question counts and Marks_per_ques must be whole numbers. For
					// example, 4 becomes "4", and 2.5 makes nextLong throw, dropping the batch.
					objTestQuestions.setStrMarks_per_ques(""
							+ jsonReader.nextLong());
				}

				if (jsonReader.nextName().equals("No_of_ques")) {
					objTestQuestions.setStrNo_of_ques("" + jsonReader.nextLong());
				}

				if (jsonReader.nextName().equals("IsActive")) {
					jsonReader.nextBoolean();
				}

				if (jsonReader.nextName().equals("SNo")) {
					objTestQuestions.setStrSNo("" + jsonReader.nextLong());
				}

				if (jsonReader.nextName().equals("No_of_obj_ques")) {
					objTestQuestions.setStrNo_of_obj_ques(""
							+ jsonReader.nextLong());
				}

				if (jsonReader.nextName().equals("No_of_psg_ques")) {
					objTestQuestions.setStrNo_of_psg_ques(""
							+ jsonReader.nextLong());
				}

				if (jsonReader.nextName().equals("Section_name")) {
					objTestQuestions.setStrSection_name(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Question_type_id")) {
					// Question_type_id is consumed as text and not stored. A null value here would
					// abort the batch.
					jsonReader.nextString();
				}
				if (jsonReader.nextName().equals("CreatedDate")) {
					jsonReader.nextString();
				}
				if (jsonReader.nextName().equals("CreatedBy")) {
					jsonReader.nextString();
				}
				if (jsonReader.nextName().equals("ModifiedDate")) {
					jsonReader.nextString();
				}
				if (jsonReader.nextName().equals("ModifiedBy")) {
					jsonReader.nextString();
				}
				jsonReader.endObject();

				arrlstTestQuestion.add(objTestQuestions);

			}

			jsonReader.endArray();

			Constants.DB_CONNECTOR.insertMockPartSection(arrlstTestQuestion);
		} catch (Exception e) {

			e.printStackTrace();
			Log.e("Exception in packagelistparser class in jsonReaderPartSection ", ""+e);
			}

	}

	/**
	 * Streams section-question links in a fixed name order and stores them with
	 * insertMockSectionQuestions. The leading MaxVersion, Version and Action values are read and
	 * discarded, so every row is inserted whatever its Action says.
	 */
	public void jsonReaderSectionQuestion(JsonReader jsonReader) {

		TblMockSectionQuestions objTestQuestions;
		ArrayList<TblMockSectionQuestions> arrlstTestQuestion = new ArrayList<TblMockSectionQuestions>();
		try {

			jsonReader.beginArray();

			while (jsonReader.hasNext()) {

				jsonReader.beginObject();

				objTestQuestions = new TblMockSectionQuestions();

				if (jsonReader.nextName().equals("MaxVersion")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("Version")) {
					jsonReader.nextString();

				}

				if (jsonReader.nextName().equals("Action")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("Section_question_id")) {
					// Only these four ids are kept. The IsActive and audit values after them are
					// consumed just to reach endObject.
					objTestQuestions.setSection_Question_id(jsonReader
							.nextString());
				}

				if (jsonReader.nextName().equals("Section_id")) {
					objTestQuestions.setSection_id(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Question_id")) {
					objTestQuestions.setQuestion_id(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Passage_id")) {
					objTestQuestions.setPassage_id(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("IsActive")) {
					jsonReader.nextBoolean();
				}

				if (jsonReader.nextName().equals("CreatedDate")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("CreatedBy")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("ModifiedDate")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("ModifiedBy")) {
					jsonReader.nextString();
				}
				jsonReader.endObject();

				arrlstTestQuestion.add(objTestQuestions);

			}

			jsonReader.endArray();

			// Runs only when every object parsed, so a single bad row means none of the rows from
			// this stream are inserted.
			Constants.DB_CONNECTOR.insertMockSectionQuestions(arrlstTestQuestion);

		} catch (Exception e) {

			e.printStackTrace();
			Log.e("Exception in PackageListParser class in  jsonReaderSectionQuestion ", ""+e);
		}

	}

	/**
	 * Streams test definitions with a fixed sequence of names from Avg_complexity to Year_id and
	 * sends them to insertTest after the array closes. IsCustom, IsSample, Year_id and the audit
	 * fields are read and discarded.
	 */
	public void jsonReaderTestParser(JsonReader jsonReader) {

		ArrayList<Test> arrlstTest = new ArrayList<Test>();
		try {

			jsonReader.beginArray();
			while (jsonReader.hasNext()) {

				jsonReader.beginObject();

				Test objTest = new Test();
				if (jsonReader.nextName().equals("Avg_complexity")) {
					objTest.setAvgComplexity("" + jsonReader.nextLong());
				}
				if (jsonReader.nextName().equals("CreatedBy")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("CreatedDate")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("Duration")) {
					objTest.setDuration("" + jsonReader.nextLong());
				}

				if (jsonReader.nextName().equals("Exam_Pattern_id")) {
					objTest.setExamPatternId(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Grade_id")) {
					objTest.setGradeId(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("IsActive")) {
					objTest.setIsActive("" + jsonReader.nextBoolean());
				}

				if (jsonReader.nextName().equals("IsCustom")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("IsSample")) {
					jsonReader.nextBoolean();
				}

				if (jsonReader.nextName().equals("Maximum_marks")) {
					objTest.setMaximumMarks("" + jsonReader.nextLong());
				}

				if (jsonReader.nextName().equals("Minimum_marks")) {
					objTest.setMinimumMarks("" + jsonReader.nextLong());
				}

				if (jsonReader.nextName().equals("ModifiedBy")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("ModifiedDate")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("Negative_mark")) {
					// nextDouble always yields a double, so 1 becomes "1.0" and 0.25 becomes
					// "0.25". The JSONArray path in testParser keeps the server's text instead.
					objTest.setNegativeMark("" + jsonReader.nextDouble());
				}

				if (jsonReader.nextName().equals("Negative_marking_ind")) {
					objTest.setNegativeMarkingInd("" + jsonReader.nextBoolean());
				}

				if (jsonReader.nextName().equals("Subject_id")) {
					objTest.setSubjectId(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Subscriber_id")) {
					objTest.setSubscriber_id(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("TestImage")) {
					objTest.setTestImage(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Test_code")) {
					objTest.setTestCode(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Test_description")) {

					// nextString throws on a JSON null, so peek lets a null description be skipped
					// and left unset. String fields without this guard abort the whole batch on
					// null.
					if (jsonReader.peek() != JsonToken.NULL)
					{
						objTest.setTestDescription(jsonReader.nextString());
					} else {
						jsonReader.skipValue();
					}
				}

				if (jsonReader.nextName().equals("Test_id")) {
					objTest.setTestId(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Topic_id")) {
					objTest.setTopicId(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("TotalQuestions")) {
					// TotalQuestions is read with nextString, which returns the literal text of a
					// number, e.g. 25 becomes "25".
					objTest.setTotalQuestion(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Year_id")) {

					// skipValue accepts any type, including null, so Year_id cannot break parsing
					// here.
					jsonReader.skipValue();
				}

				jsonReader.endObject();

				arrlstTest.add(objTest);
			}

			jsonReader.endArray();

			Constants.DB_CONNECTOR.insertTest(arrlstTest);

		} catch (Exception e) {

			e.printStackTrace();
			Log.e("the exception in jsonReaderTestParser ", ""+e);
		}

	}

	/**
	 * Same fields and null handling as jsonReaderTestParser, but in the sample feed's order,
	 * starting with Test_id and ending with TotalQuestions. The list is stored with insertTest.
	 */
	public void jsonReaderSampleTestParser(JsonReader jsonReader) {

		ArrayList<Test> arrlstTest = new ArrayList<Test>();
		try {
			jsonReader.beginArray();
			while (jsonReader.hasNext()) {

				jsonReader.beginObject();

				Test objTest = new Test();
				if (jsonReader.nextName().equals("Test_id")) {
					objTest.setTestId(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Test_code")) {
					objTest.setTestCode(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Test_description")) {
					if (jsonReader.peek() != JsonToken.NULL)
					{
						objTest.setTestDescription(jsonReader.nextString());
					} else {
						jsonReader.skipValue();
					}
				}

				if (jsonReader.nextName().equals("Negative_marking_ind")) {
					objTest.setNegativeMarkingInd("" + jsonReader.nextBoolean());
				}

				if (jsonReader.nextName().equals("Negative_mark")) {
					// As in jsonReaderTestParser, nextDouble turns an integer mark into text with
					// a trailing ".0", e.g. 1 becomes "1.0".
					objTest.setNegativeMark("" + jsonReader.nextDouble());
				}

				if (jsonReader.nextName().equals("Minimum_marks")) {
					objTest.setMinimumMarks("" + jsonReader.nextLong());
				}

				if (jsonReader.nextName().equals("Maximum_marks")) {
					objTest.setMaximumMarks("" + jsonReader.nextLong());
				}

				if (jsonReader.nextName().equals("Topic_id")) {

					objTest.setTopicId(jsonReader.nextString());

				}
				if (jsonReader.nextName().equals("Subject_id")) {
					objTest.setSubjectId(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Exam_Pattern_id")) {
					objTest.setExamPatternId(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Grade_id")) {
					objTest.setGradeId(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Subscriber_id")) {
					objTest.setSubscriber_id(jsonReader.nextString());
				}
				if (jsonReader.nextName().equals("Avg_complexity")) {
					objTest.setAvgComplexity("" + jsonReader.nextLong());
				}

				if (jsonReader.nextName().equals("Duration")) {
					objTest.setDuration("" + jsonReader.nextLong());
				}

				if (jsonReader.nextName().equals("CreatedDate")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("CreatedBy")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("ModifiedDate")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("ModifiedBy")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("IsActive")) {
					objTest.setIsActive("" + jsonReader.nextBoolean());
				}

				if (jsonReader.nextName().equals("TestImage")) {
					objTest.setTestImage(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("IsCustom")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("IsSample")) {
					jsonReader.nextBoolean();
				}

				if (jsonReader.nextName().equals("Year_id")) {

					jsonReader.skipValue();
				}
				if (jsonReader.nextName().equals("TotalQuestions")) {
					objTest.setTotalQuestion(jsonReader.nextString());
				}

				jsonReader.endObject();

				arrlstTest.add(objTest);
			}

			jsonReader.endArray();

			Constants.DB_CONNECTOR.insertTest(arrlstTest);

		} catch (Exception e) {

			e.printStackTrace();
			// Shares its log tag with jsonReaderTestParser, so a failure here is logged under that
			// method's name.
			Log.e("the exception in jsonReaderTestParser ", ""+e);
		}

	}

	/**
	 * Streams test-to-question links in a fixed name order and stores them with one
	 * insertTestQuestions call after the array closes.
	 */
	public void jsonReaderTestQuestion(JsonReader jsonReader) {

		ArrayList<TestQuestions> arrlstTestQuestion = new ArrayList<TestQuestions>();

		try {
			jsonReader.beginArray();
			while (jsonReader.hasNext()) {
				jsonReader.beginObject();

				TestQuestions objTestQuestions = new TestQuestions();

				if (jsonReader.nextName().equals("Test_question_id")) {
					objTestQuestions.setTestQuestionId(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Test_id")) {
					objTestQuestions.setTestId(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Question_id")) {
					objTestQuestions.setQuestionId(jsonReader.nextString());
				}

				if (jsonReader.nextName().equals("Question_marks")) {
					// Question_marks must be a whole number, e.g. 2 becomes "2", and a fractional
					// mark makes nextLong throw, dropping the batch.
					objTestQuestions.setQuestionMarks("" + jsonReader.nextLong());
				}

				if (jsonReader.nextName().equals("CreatedDate")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("CreatedBy")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("ModifiedDate")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("ModifiedBy")) {
					jsonReader.nextString();
				}

				if (jsonReader.nextName().equals("IsActive")) {
					// IsActive comes last. endObject then requires that no further names remain.
					objTestQuestions.setIsActive("" + jsonReader.nextBoolean());
				}

				jsonReader.endObject();

				arrlstTestQuestion.add(objTestQuestions);

			}
			jsonReader.endArray();

			// Skipped on any exception, so the stream's links are stored all together or not at
			// all.
			Constants.DB_CONNECTOR.insertTestQuestions(arrlstTestQuestion);
		} catch (Exception e) {

			e.printStackTrace();
			Log.e("Exception in packageListParser Class in jsonReaderTestQuestion", ""+e);
		}

	}
}

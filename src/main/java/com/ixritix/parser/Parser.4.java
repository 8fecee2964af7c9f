package com.ixritix.parser;

import android.content.Context;
import android.widget.Toast;
import com.ixritix.collection.TblMockTest;
import com.ixritix.collection.TblMockTestResult;
import com.ixritix.collection.TblMockTestResultDetails;
import com.ixritix.collection.Tbl_Mock_part_result;
import com.ixritix.comman.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses server JSON responses and writes them to the local database through
 * Constants.DB_CONNECTOR. Each table is refreshed by deleting the matching rows before inserting
 * the server's rows.
 */
public class Parser {
	private Context context;

	/**
	 * Syncs one submitted test's options, summary and per-question marks. It returns "Success",
	 * "Already Attempted", or "" on any parse failure.
	 */
	public String parseSyncTestResultResponse(String json_response) {
		// "" means the response could not be parsed. The other outcomes are "Success" and "Already
		// Attempted".
		String result = "";
		try {
			JSONObject json_main = new JSONObject(json_response);
			JSONObject json_testResult = json_main
					.getJSONObject("GetSubmitTestResultResult");
			JSONObject json_status = json_testResult
					.getJSONObject("StatusMessage");
			String status = json_status.getString("Status");
			String message = json_status.getString("Message");

			// A submission the server reports as already made still refreshes local data. The
			// message must match this exact text, ignoring case.
			if (status.equalsIgnoreCase("Success")
					|| message
							.equalsIgnoreCase("Your test has already been submitted.")) {

				// A failure in the option list is only logged, so the result tables below are
				// still synced.
				try {
					JSONArray js_arr_Stdnt_Qustn_Opt = json_testResult
							.getJSONArray("Student_Question_Option");

					for (int i = 0; i < js_arr_Stdnt_Qustn_Opt.length(); i++) {
						JSONObject qstn_optns = js_arr_Stdnt_Qustn_Opt
								.getJSONObject(i);

						// Deleting before inserting makes a repeated sync replace each option row
						// instead of duplicating it.
						Constants.DB_CONNECTOR.deleteOptionsData(qstn_optns
								.getString("Question_option_id"),
								qstn_optns.getString("Question_id"),
								qstn_optns.getString("Test_id"), qstn_optns
										.getString("Student_id"));
						Constants.DB_CONNECTOR.insertOptionData(qstn_optns
								.getString("Question_option_id"), qstn_optns
								.getString("Question_id"), qstn_optns
								.getString("Test_id"), qstn_optns
								.getString("Student_id"), qstn_optns
								.getString("Student_question_option_id"));

						qstn_optns.getString("Test_id");
						qstn_optns.getString("Student_id");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				JSONArray js_arr_test_results = json_testResult
						.getJSONArray("Test_Results");

				// Only the first result is used. An empty array throws, the outer catch swallows
				// it, and the method returns "". Any rows already written stay written.
				JSONObject result_json = js_arr_test_results.getJSONObject(0);
				String test_id = result_json.getString("Test_id");
				String student_id = result_json.getString("Student_id");

				Constants.DB_CONNECTOR.deleteRowTestResult(test_id, student_id);
				// The order here is positional for insertTestResults. The literal "1" marks the
				// row as synced. The last value comes from the locally stored test, not from the
				// response.
				String data[] = {
						result_json.getString("Test_result_id"),
						test_id,
						student_id,
						result_json.getString("Marks_obtained"),
						result_json.getString("Time_taken"),
						result_json.getString("Ques_attempted"),
						result_json.getString("Not_attempted"),
						result_json.getString("Reward_Points_gained"),
						result_json.getString("CreatedDate"),
						"1",
						result_json.getString("Ques_Corrected"),
						result_json.getString("Ques_Wrong"),
						result_json.getString("Percentile"),
						result_json.getString("ToppersScore"),
						result_json.getString("TotalMarks"),
						Constants.DB_CONNECTOR
								.getTestInfobyTestId(test_id).getTestCode() };
						
				Constants.DB_CONNECTOR.insertTestResults(data);

				// All detail rows for this test and student are removed first, so the loop below
				// rebuilds them from scratch.
				Constants.DB_CONNECTOR.deleteAllTestDetails(test_id, student_id);
				JSONArray js_arr_test_results_details = json_testResult
						.getJSONArray("Test_result_details");
				for (int j = 0; j < js_arr_test_results_details.length(); j++) {
					JSONObject test_details = js_arr_test_results_details
							.getJSONObject(j);

					// This is a string comparison, so only a literal "0" skips the row. For
					// example, "0.0" or "-1" is still inserted.
					if (!test_details.getString("Answer_Marks")
							.equalsIgnoreCase("0")) {
						String IsCorrect = "";

						// Any value other than "true", ignoring case, counts as wrong.
						if (test_details.getString("IsCorrect")
								.equalsIgnoreCase("true"))
							IsCorrect = "1";
						else
							IsCorrect = "0";

						Constants.DB_CONNECTOR
								.insertQuestionMarks(test_details
										.getString("Question_id"),
										"0", test_details
												.getString("Negative_Marks"),
										test_details.getString("Answer_Marks"),
										IsCorrect, test_details
												.getString("Test_result_details_id"),
										test_id, student_id);
					}
				}
				result = "Success";

			} else {

				// The same text is shown for any status other than success, whatever the Message
				// says.
				Toast.makeText(context, "This Test Is Alreay Submitted",
						Toast.LENGTH_LONG).show();
				result = "Already Attempted";
			}

		} catch (Exception e) {

		}
		// Exceptions above are swallowed, so a partial sync also ends here with the last value
		// assigned.
		return result;
	}

	/**
	 * Syncs one submitted mock test's options, summary, per-question details and per-part results.
	 * It returns the summary object.
	 */
	public TblMockTestResult parseSyncMockTestResultResponse(
			String json_response) {

		// This result is never null. It stays empty unless Mock_Results was read, so callers
		// cannot tell failure from an empty response.
		TblMockTestResult objTestResult = new TblMockTestResult();
		try {
			String student_id = "";
			String mock_test_id = "";
			JSONObject json_main = new JSONObject(json_response);

			JSONObject jsonMocktestResult = json_main
					.getJSONObject("GetSubmitMockResultResult");

			JSONObject json_status = jsonMocktestResult
					.getJSONObject("StatusMessage");

			String status = json_status.getString("Status");
			String message = json_status.getString("Message");

			if (status.equalsIgnoreCase("Success")
					|| message
							.equalsIgnoreCase("Your test has already been submitted.")) {

				try {
					JSONArray js_arr_Stdnt_mock_Qustn_Opt = jsonMocktestResult
							.getJSONArray("Student_Mock_Option");

					int len = js_arr_Stdnt_mock_Qustn_Opt.length();
					for (int i = 0; i < len; i++) {
						JSONObject qstn_optns = js_arr_Stdnt_mock_Qustn_Opt
								.getJSONObject(i);

						Constants.DB_CONNECTOR
								.deleteMockOptionsData(
										qstn_optns
												.getString("Question_option_id"),
										qstn_optns.getString("Question_id"),
										qstn_optns.getString("Mock_Test_id"),
										qstn_optns.getString("Student_id"));
						Constants.DB_CONNECTOR
								.insertMockOptionData(
										qstn_optns
												.getString("Question_option_id"),
										qstn_optns.getString("Question_id"),
										qstn_optns.getString("Mock_Test_id"),
										qstn_optns.getString("Student_id"),
										qstn_optns
												.getString("Student_mock_option_id"));

						// Both ids are overwritten by the result row below. If that row is
						// missing, the deletion of details uses the last option's ids.
						mock_test_id = qstn_optns.getString("Mock_Test_id");
						student_id = qstn_optns.getString("Student_id");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				JSONArray js_arr_mock_results = jsonMocktestResult
						.getJSONArray("Mock_Results");
				// getJSONArray throws rather than returning null when the key is absent. A missing
				// array therefore aborts every step after it, and the partly filled result is
				// returned.
				if (js_arr_mock_results != null) {
					JSONObject result_json = js_arr_mock_results
							.getJSONObject(0);
					mock_test_id = result_json.getString("Mock_Test_id");
					student_id = result_json.getString("Student_id");

					Constants.DB_CONNECTOR.deleteRowMockTestResult(mock_test_id,
							student_id);

					objTestResult.setSubmittedTestDate(result_json
							.getString("CreatedDate"));
					// The test code comes from Constants.SELECTED_TEST_ID, not from the
					// Mock_Test_id in the response.
					TblMockTest objMockTest = Constants.DB_CONNECTOR
							.getMockTestTotalscore(Constants.SELECTED_TEST_ID);

					objTestResult.setTestCode(objMockTest.getMock_Test_code());

					objTestResult.setMock_result_id(result_json
							.getString("Mock_result_id"));

					objTestResult.setMock_Test_id(result_json
							.getString("Mock_Test_id"));

					objTestResult.setStudent_id(result_json
							.getString("Student_id"));

					objTestResult.setMarks_obtained(result_json
							.getString("Marks_obtained"));

					objTestResult.setTime_taken(result_json
							.getString("Time_taken"));

					objTestResult.setQues_attempted(result_json
							.getString("Ques_attempted"));

					objTestResult.setNot_attempted(result_json
							.getString("Not_attempted"));

					objTestResult.setReward_Points_gained(result_json
							.getString("Reward_Points_gained"));

					// "1" marks the stored result as already synced with the server.
					objTestResult.setIsSync("1");
					objTestResult.setQues_Corrected(result_json
							.getString("Ques_Corrected"));

					objTestResult.setQues_Wrong(result_json
							.getString("Ques_Wrong"));

					objTestResult.setPercentile(result_json
							.getString("Percentile"));

					objTestResult.setToppersScore(result_json
							.getString("ToppersScore"));

					objTestResult.setTotalMarks(result_json
							.getString("TotalMarks"));
					Constants.DB_CONNECTOR.insertMockTestResults(objTestResult);

				}

				// All detail rows for this test and student are cleared first, so the response
				// fully replaces them.
				Constants.DB_CONNECTOR.deleteAllMockTestResultDetails(
						mock_test_id, student_id);
				JSONArray js_arr_mockTest_results_details = jsonMocktestResult
						.getJSONArray("Mock_result_details");
				if (js_arr_mockTest_results_details != null) {
					int len = js_arr_mockTest_results_details.length();
					for (int j = 0; j < len; j++) {

						JSONObject test_details = js_arr_mockTest_results_details
								.getJSONObject(j);
						TblMockTestResultDetails objMockTestResultDetail = new TblMockTestResultDetails();

						objMockTestResultDetail.setActualQuestionMarkes(test_details
								.getString("Actual_question_marks"));

						objMockTestResultDetail
								.setQuestion_id(test_details
										.getString("Question_id"));

						objMockTestResultDetail
								.setMock_Test_id(test_details
										.getString("Mock_Test_id"));

						objMockTestResultDetail
								.setStudent_id(test_details
										.getString("Student_id"));

						objMockTestResultDetail
								.setMock_Part_id(test_details
										.getString("Mock_Part_id"));

						objMockTestResultDetail.setSection_id(test_details
								.getString("Section_id"));

						objMockTestResultDetail
								.setTime_taken(test_details
										.getString("Time_taken"));

						objMockTestResultDetail.setMock_result_details_id(test_details
								.getString("Mock_result_details_id"));

						objMockTestResultDetail.setIs_Answered(test_details
								.getString("IsAnswer"));

						objMockTestResultDetail
								.setNegative_Marks(test_details
										.getString("Negative_Marks"));

						objMockTestResultDetail
								.setAnswer_Marks(test_details
										.getString("Answer_Marks"));

						String correctText = test_details.getString("IsCorrect");
						// IsCorrect is stored as "1" or "0". Only "true", ignoring case, gives
						// "1".
						if (correctText.equalsIgnoreCase("true"))
							objMockTestResultDetail.setIsCorrect("1");
						else
							objMockTestResultDetail.setIsCorrect("0");

						Constants.DB_CONNECTOR
								.insertMockTestQuestionMarks(objMockTestResultDetail);
					}
				}

				////// insert Mock Part TEST result
				Constants.DB_CONNECTOR
						.deleteAllMockPartTestResult(Constants.SELECTED_TEST_ID,Constants.STUDENTID);
				// Part results are cleared for the global selected test and student, not for the
				// ids parsed from the response.
				JSONArray js_arr_MockPart_results = jsonMocktestResult
						.getJSONArray("Mock_Part_Results");
				if (js_arr_MockPart_results != null) {
					int lenPart = js_arr_MockPart_results.length();
					for (int j = 0; j < lenPart; j++) {

						JSONObject test_details = js_arr_MockPart_results
								.getJSONObject(j);
						Tbl_Mock_part_result objMockPartResult = new Tbl_Mock_part_result();

						objMockPartResult.setCorrect_ques(test_details
								.getString("Correct_ques"));

						objMockPartResult.setMock_Part_id(test_details
								.getString("Mock_Part_id"));

						objMockPartResult
								.setMock_part_result_id(test_details
										.getString("Mock_Part_result_id"));

						objMockPartResult.setMock_Test_id(test_details
								.getString("Mock_Test_id"));

						// The server's Not_attempted count is stored as skipped questions.
						objMockPartResult.setQues_skipped(test_details
								.getString("Not_attempted"));

						objMockPartResult
								.setPart_marks_obtained(test_details
										.getString("Part_Marks_obtained"));

						objMockPartResult.setQues_attempted(test_details
								.getString("Ques_attempted"));

						objMockPartResult.setWrong_ques(test_details
								.getString("Wrong_ques"));

						objMockPartResult.setStudent_id(test_details
								.getString("Student_id"));

						Constants.DB_CONNECTOR
								.insertMockTestPartResult(objMockPartResult);
					}
				}

			} else {

				Toast.makeText(context, "This Test Is Alreay Submitted",
						Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {

		}
		return objTestResult;
	}
	/////// SYnC login Data
	public void parseSyncMockTestResultResponseONLogin(String json_response) {

		// One object is reused for every result row. Any field added later must be set on each
		// pass, or a value from the previous row is saved again.
		TblMockTestResult objTestResult = new TblMockTestResult();
		try {
			String student_id = "";
			String mock_test_id = "";

			JSONObject json_main = new JSONObject(json_response);

			JSONObject json_SyncUserDataResult = json_main
					.getJSONObject("SyncUserDataResult");

			String status = "";
			// A missing or malformed status array is only logged, so the status stays "".
			try {

				JSONArray json_arr_status = json_SyncUserDataResult
						.getJSONArray("StatusMessage");

				status = statusParser(json_arr_status);

			} catch (JSONException e1) {

				e1.printStackTrace();
			}

			// Unlike the submit parsers, only "Success" is accepted here. A missing or unreadable
			// StatusMessage leaves status as "" and nothing is synced.
			if (status.equalsIgnoreCase("Success")) {
				JSONArray json_arr_SyncData = json_SyncUserDataResult
						.getJSONArray("SyncData");
				int size = json_arr_SyncData.length();

				// Each SyncData entry carries its own option, result, detail and part lists, and
				// these are processed in that order.
				for (int count = 0; count < size; count++) {

					try {
						JSONArray js_arr_Stdnt_mock_Qustn_Opt = json_arr_SyncData
								.getJSONObject(count).getJSONArray(
										"obMockQuestionOptionList");

						int len = js_arr_Stdnt_mock_Qustn_Opt.length();
						for (int i = 0; i < len; i++) {
							JSONObject qstn_optns = js_arr_Stdnt_mock_Qustn_Opt
									.getJSONObject(i);

							Constants.DB_CONNECTOR.deleteMockOptionsData(
									qstn_optns
											.getString("Question_option_id"),
									qstn_optns.getString("Question_id"),
									qstn_optns.getString("Mock_Test_id"),
									qstn_optns.getString("Student_id"));
							Constants.DB_CONNECTOR.insertMockOptionData(
									qstn_optns
											.getString("Question_option_id"),
									qstn_optns.getString("Question_id"),
									qstn_optns.getString("Mock_Test_id"),
									qstn_optns.getString("Student_id"),
									qstn_optns
											.getString("Student_mock_option_id"));

							mock_test_id = qstn_optns
									.getString("Mock_Test_id");
							student_id = qstn_optns.getString("Student_id");
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

					JSONArray js_arr_mock_results = json_arr_SyncData
							.getJSONObject(count).getJSONArray(
									"obMockResultList");
					if (js_arr_mock_results != null) {
						int intMockResult = js_arr_mock_results.length();
						for (int intR = 0; intR < intMockResult; intR++) {

							JSONObject result_json = js_arr_mock_results
									.getJSONObject(intR);
							mock_test_id = result_json
									.getString("Mock_Test_id");
							student_id = result_json.getString("Student_id");

							Constants.DB_CONNECTOR.deleteRowMockTestResult(
									mock_test_id, student_id);

							objTestResult.setSubmittedTestDate(result_json
									.getString("CreatedDate"));

							// The code is looked up by this row's own Mock_Test_id, and a null
							// code is stored as "".
							String strMockCode= Constants.DB_CONNECTOR.getMockTestTotalscore(mock_test_id).getMock_Test_code();
							
							if(strMockCode!=null)
							{
								objTestResult.setTestCode(strMockCode);

								
							}
							else
							{
								objTestResult.setTestCode("");
							}
							objTestResult.setMock_result_id(result_json
									.getString("Mock_result_id"));

							objTestResult.setMock_Test_id(result_json
									.getString("Mock_Test_id"));

							objTestResult.setStudent_id(result_json
									.getString("Student_id"));

							objTestResult.setMarks_obtained(result_json
									.getString("Marks_obtained"));

							objTestResult.setTime_taken(result_json
									.getString("Time_taken"));

							objTestResult.setQues_attempted(result_json
									.getString("Ques_attempted"));

							objTestResult.setNot_attempted(result_json
									.getString("Not_attempted"));

							objTestResult.setReward_Points_gained(result_json
									.getString("Reward_Points_gained"));

							objTestResult.setIsSync("1");
							objTestResult.setQues_Corrected(result_json
									.getString("Ques_Corrected"));

							objTestResult.setQues_Wrong(result_json
									.getString("Ques_Wrong"));

							objTestResult.setPercentile(result_json
									.getString("Percentile"));

							objTestResult.setToppersScore(result_json
									.getString("ToppersScore"));

							objTestResult.setTotalMarks(result_json
									.getString("TotalMarks"));
							Constants.DB_CONNECTOR
									.insertMockTestResults(objTestResult);

						}
					}

					// The ids come from the last result row in this entry, or from the last option
					// row if there were no results.
					Constants.DB_CONNECTOR.deleteAllMockTestResultDetails(
							mock_test_id, student_id);
					JSONArray js_arr_mockTest_results_details = json_arr_SyncData
							.getJSONObject(count).getJSONArray(
									"obMockResultDetailList");
					if (js_arr_mockTest_results_details != null) {
						int len = js_arr_mockTest_results_details.length();
						for (int j = 0; j < len; j++) {

							JSONObject test_details = js_arr_mockTest_results_details
									.getJSONObject(j);
							TblMockTestResultDetails objMockTestResultDetail = new TblMockTestResultDetails();

							objMockTestResultDetail
									.setActualQuestionMarkes(test_details
											.getString("Actual_question_marks"));

							objMockTestResultDetail
									.setQuestion_id(test_details
											.getString("Question_id"));

							objMockTestResultDetail
									.setMock_Test_id(test_details
											.getString("Mock_Test_id"));

							objMockTestResultDetail
									.setStudent_id(test_details
											.getString("Student_id"));

							objMockTestResultDetail
									.setMock_Part_id(test_details
											.getString("Mock_Part_id"));

							objMockTestResultDetail
									.setSection_id(test_details
											.getString("Section_id"));

							objMockTestResultDetail
									.setTime_taken(test_details
											.getString("Time_taken"));

							objMockTestResultDetail
									.setMock_result_details_id(test_details
											.getString("Mock_result_details_id"));

							objMockTestResultDetail
									.setIs_Answered(test_details
											.getString("IsAnswer"));

							objMockTestResultDetail
									.setNegative_Marks(test_details
											.getString("Negative_Marks"));

							objMockTestResultDetail
									.setAnswer_Marks(test_details
											.getString("Answer_Marks"));

							String correctText = test_details
									.getString("IsCorrect");
							if (correctText.equalsIgnoreCase("true"))
								objMockTestResultDetail.setIsCorrect("1");
							else
								objMockTestResultDetail.setIsCorrect("0");

							Constants.DB_CONNECTOR
									.insertMockTestQuestionMarks(objMockTestResultDetail);
						}
					}

					////// insert Mock Part TEST result
					Constants.DB_CONNECTOR
							.deleteAllMockPartTestResult(Constants.SELECTED_TEST_ID,Constants.STUDENTID);
					// The deletion above uses global ids, so it runs again for every SyncData
					// entry. It is not tied to this entry's ids.
					JSONArray js_arr_MockPart_results = json_arr_SyncData
							.getJSONObject(count).getJSONArray("obMockPartList");
					if (js_arr_MockPart_results != null) {
						int lenPart = js_arr_MockPart_results.length();
						for (int j = 0; j < lenPart; j++) {

							JSONObject test_details = js_arr_MockPart_results
									.getJSONObject(j);
							Tbl_Mock_part_result objMockPartResult = new Tbl_Mock_part_result();

							objMockPartResult
									.setCorrect_ques(test_details
											.getString("Correct_ques"));

							objMockPartResult
									.setMock_Part_id(test_details
											.getString("Mock_Part_id"));

							objMockPartResult
									.setMock_part_result_id(test_details
											.getString("Mock_Part_result_id"));

							objMockPartResult
									.setMock_Test_id(test_details
											.getString("Mock_Test_id"));

							objMockPartResult
									.setQues_skipped(test_details
											.getString("Not_attempted"));

							objMockPartResult
									.setPart_marks_obtained(test_details
											.getString("Part_Marks_obtained"));

							objMockPartResult
									.setQues_attempted(test_details
											.getString("Ques_attempted"));

							objMockPartResult
									.setWrong_ques(test_details
											.getString("Wrong_ques"));

							objMockPartResult
									.setStudent_id(test_details
											.getString("Student_id"));

							Constants.DB_CONNECTOR
									.insertMockTestPartResult(objMockPartResult);
						}
					}
				}
			}
		} catch (Exception e) {

		}
	}


	/**
	 * The result is true as soon as the status is "Success", even if parsing the credit history
	 * then fails.
	 */
	public boolean parseMakePayment(String response) {
		boolean isSuccess = false;

		try {
			JSONObject json_ICompeteDataResult = new JSONObject(response)
					.getJSONObject("MakePaymentResult");

			String status = "";
			try {

				JSONArray json_arr_status = json_ICompeteDataResult
						.getJSONArray("StatusMessage");

				status = statusParser(json_arr_status);

			} catch (JSONException e1) {

				e1.printStackTrace();
			}

			if (status.equalsIgnoreCase("Success")) {
				isSuccess = true;

				// A failure in the credit history is only logged and does not change the returned
				// result.
				try {
					JSONArray json_arr_creditpoint = json_ICompeteDataResult
							.getJSONArray("Credit_purchase_history");

					creditPurchaseParser(json_arr_creditpoint);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

}

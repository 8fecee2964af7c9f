package com.ixritix.parser;
import com.ixritix.collection.CraditAssignHistory;
import com.ixritix.collection.CreditPurchaseHistory;
import com.ixritix.collection.RewardRedeemHistory;
import com.ixritix.collection.Student;
import com.ixritix.collection.StudentPackage;
import com.ixritix.collection.StudentQuestionOption;
import com.ixritix.collection.SyncData;
import com.ixritix.collection.TestResult;
import com.ixritix.collection.TestResultDetail;
import com.ixritix.comman.Constants;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parser {
	/** Adds every purchased credit amount to the stored credit points */
	private void creditPurchaseParser(JSONArray json_arr_creditpoint) {
		// A null array makes length() throw here, and the outer catch swallows it, so nothing is
		// added and nothing is written.
		try {
			int size = json_arr_creditpoint.length();

			for (int i = 0; i < size; i++) {
				try {
					String Points_purchased = json_arr_creditpoint.getJSONObject(i)
							.getString("Points_purchased");

					// A value that is not a plain integer, such as "5.0", throws
					// NumberFormatException. The inner catch only takes JSONException, so this
					// ends the whole loop. Amounts already added stay in CREDITPOINTS and in the
					// database.
					int purchaseCreditPoint = Integer.parseInt(Points_purchased);

					// The amounts accumulate onto the current total. With a total of 10 and
					// purchases "5" and "3", the total becomes 15 and then 18.
					Constants.CREDITPOINTS += (float) purchaseCreditPoint;

					// The running total is written after every entry, so the stored value matches
					// the amounts applied so far even if a later entry stops the loop.
					Constants.DB_CONNECTOR.updateCreditPoint(""
							+ Constants.CREDITPOINTS, Constants.USERID);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
	}

	public ArrayList<CreditPurchaseHistory> parseCreditHistory(String response) {
		ArrayList<CreditPurchaseHistory> arraylist_credithistory = new ArrayList<CreditPurchaseHistory>();
		try {
			JSONObject jsonObject = new JSONObject(response);

			jsonObject = jsonObject.getJSONObject("GetCreditHistoryResult");

			JSONArray json_arr_credit_history = jsonObject
					.getJSONArray("Credit_purchase_history");

			int size = json_arr_credit_history.length();

			for (int i = 0; i < size; i++) {
				try {
					CreditPurchaseHistory objCreditHistory = new CreditPurchaseHistory();

					JSONObject objJSON = json_arr_credit_history.getJSONObject(i);

					objCreditHistory.setBalance(objJSON.getString("Balance"));
					objCreditHistory.setCredit_Purchase_id(objJSON
							.getString("Credit_Purchase_id"));
					objCreditHistory.setPoints_debit(objJSON
							.getString("Points_debit"));
					objCreditHistory.setPoints_purchased(objJSON
							.getString("Points_purchased"));
					objCreditHistory.setPoints_value(objJSON
							.getString("Points_value"));
					objCreditHistory.setPurchase_date(objJSON
							.getString("Purchase_date"));
					objCreditHistory
							.setUser_id(objJSON.getString("User_id"));

					// The entry is added to the returned list before the database calls, so an
					// entry whose delete or insert fails is still returned.
					arraylist_credithistory.add(objCreditHistory);

					// The stored history for the user is cleared once, keyed on the first entry's
					// User_id, before any rows are inserted. This assumes every entry belongs to
					// that user. If the first entry lacks a key, no delete happens and the new
					// rows are added to the old ones. An empty array leaves the stored history
					// untouched.
					if (i == 0) {
						Constants.DB_CONNECTOR
								.deleteCreditPurchaseHistory(objCreditHistory
										.getUser_id());
					}
					Constants.DB_CONNECTOR
							.insertCreditPurchaseHistory(objCreditHistory);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		// On unparsable JSON or a missing wrapper, this is empty, or holds the entries parsed so
		// far.
		return arraylist_credithistory;
	}

	public void parseCreditAssignHistory(String response) {

		try {
			JSONObject jsonObject = new JSONObject(response);

			jsonObject = jsonObject
					.getJSONObject("GetCreditAssignHistoryResult");

			JSONArray json_arr_credit_history = jsonObject
					.getJSONArray("CreditAssignHistory");

			int size = json_arr_credit_history.length();

			for (int i = 0; i < size; i++) {
				try {
					CraditAssignHistory objCreditAssignHistory = new CraditAssignHistory();

					// An entry missing any of the keys below is skipped and the loop goes on.
					// Nothing is returned, so results exist only in the database.
					JSONObject objJSON = json_arr_credit_history.getJSONObject(i);

					objCreditAssignHistory.setAssign_date(objJSON
							.getString("Assign_date"));
					objCreditAssignHistory.setAssign_id(objJSON
							.getString("Assign_id"));
					objCreditAssignHistory.setBalance(objJSON
							.getString("Balance"));
					objCreditAssignHistory.setParent_User_id(objJSON
							.getString("Parent_User_id"));
					objCreditAssignHistory.setPoints_assigned(objJSON
							.getString("Points_assigned"));
					objCreditAssignHistory.setStudent_User_id(objJSON
							.getString("Student_User_id"));

					// The stored history is cleared once, keyed on the first entry's
					// Parent_User_id, before inserting. A missing key in the first entry skips the
					// delete. An empty array leaves stored rows as they are.
					if (i == 0) {
						Constants.DB_CONNECTOR
								.deleteCreditAssignHistory(objCreditAssignHistory
										.getParent_User_id());
					}
					Constants.DB_CONNECTOR
							.insertCreditAssignHistory(objCreditAssignHistory);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}

	}

	public void parseRewardRedeemHistory(String response) {

		try {
			JSONObject jsonObject = new JSONObject(response);

			jsonObject = jsonObject.getJSONObject("GetRedeemHistoryResult");

			JSONArray json_arr_credit_history = jsonObject.getJSONArray("lstrr");

			int size = json_arr_credit_history.length();

			for (int i = 0; i < size; i++) {
				try {
					RewardRedeemHistory objRewardRedeemHistory = new RewardRedeemHistory();

					JSONObject objJSON = json_arr_credit_history.getJSONObject(i);

					objRewardRedeemHistory.setCategoryName(objJSON
							.getString("CategoryName"));
					objRewardRedeemHistory.setOrderNo(objJSON
							.getString("OrderNo"));
					objRewardRedeemHistory.setOrderStatus(objJSON
							.getString("OrderStatus"));
					objRewardRedeemHistory.setProductCode(objJSON
							.getString("ProductCode"));
					// The server keys use "ID" in upper case here ("ProductID", "RequestID",
					// "UserID").
					objRewardRedeemHistory.setProductId(objJSON
							.getString("ProductID"));
					objRewardRedeemHistory.setQuantity(objJSON
							.getString("Quantity"));
					objRewardRedeemHistory.setRequestDate(objJSON
							.getString("RequestDate"));
					objRewardRedeemHistory.setRequestId(objJSON
							.getString("RequestID"));
					objRewardRedeemHistory.setRewardPoints(objJSON
							.getString("RewardPoints"));
					objRewardRedeemHistory.setStudentUserId(objJSON
							.getString("UserID"));
					objRewardRedeemHistory.setUserName(objJSON
							.getString("UserName"));

					// The stored history is cleared once, keyed on the first entry's "UserID",
					// which is stored as the student user id. Skipped first entries and empty
					// arrays keep the old rows.
					if (i == 0) {
						Constants.DB_CONNECTOR
								.deleteRewardRedeemHistory(objRewardRedeemHistory
										.getStudentUserId());
					}
					Constants.DB_CONNECTOR
							.insertRewardRedeemHistory(objRewardRedeemHistory);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}

	}

	/** This function will be used to Parser sync user data */
	public ArrayList<SyncData> parseSyncUserData(String response) {

		ArrayList<SyncData> arrlstSyncData = new ArrayList<SyncData>();

		JSONObject json_main;

		try {
			json_main = new JSONObject(response);
		} catch (Exception e) {
			// Text that is not JSON returns an empty list at once.
			return arrlstSyncData;
		}

		try {

			json_main = json_main.getJSONObject("SyncUserDataResult");

			// Starts empty, so a missing or unreadable StatusMessage counts as not "Success" and
			// yields an empty list.
			String status = ""; 

			try {
				/** Get All Status Message From Status Array */

				JSONArray json_arr_status = json_main.getJSONArray("StatusMessage");

				status = statusParser(json_arr_status);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The status is compared ignoring case.
			if (status.equalsIgnoreCase("Success")) {
				JSONArray json_arr_SyncData = json_main.getJSONArray("SyncData");

				int size = json_arr_SyncData.length();

				SyncData objSyncData = null;

				JSONObject objJSON;

				for (int i = 0; i < size; i++) {
					objSyncData = new SyncData();

					// This is outside the per-field tries. An element that is not an object throws
					// to the outer catch, ending the loop and returning only the earlier items.
					objJSON = json_arr_SyncData.getJSONObject(i);

					// Each sub-list is parsed in its own try, so a missing array leaves just that
					// setter uncalled. The SyncData is still added with the other lists filled.
					try {
						JSONArray json_arr_obCreatePackageList = objJSON.getJSONArray("obCreatePackageList");
						objSyncData.setArrlstStudentPackage(obCreatePackageListParser(json_arr_obCreatePackageList));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						JSONArray json_arr_obCreateStudentList = objJSON.getJSONArray("obCreateStudentList");
						objSyncData.setArrlstStudent(obCreateStudentListParser(json_arr_obCreateStudentList));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						JSONArray json_arr_obStudentQuestionOptionList = objJSON.getJSONArray("obStudentQuestionOptionList");
						objSyncData.setArrlstStudentQuestionOption(obStudentQuestionOptionListParser(json_arr_obStudentQuestionOptionList));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						JSONArray json_arr_obTestResultDetailList = objJSON.getJSONArray("obTestResultDetailList");
						objSyncData.setArrlstTestResultDetail(obTestResultDetailListParser(json_arr_obTestResultDetailList));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						JSONArray json_arr_obTestResultList = objJSON.getJSONArray("obTestResultList");
						objSyncData.setArrlstTestResult(obTestResultListParser(json_arr_obTestResultList));
					} catch (Exception e) {
						e.printStackTrace();
					}

					/** Add Object In Array List For Return It*/
					arrlstSyncData.add(objSyncData);
				}
			}
		} catch (Exception e) {
		}
		return arrlstSyncData;
	}

	/** This function will be used to parse TestResult that return from server */
	private ArrayList<TestResult> obTestResultListParser(JSONArray json_arr_obTestResultList) {
		ArrayList<TestResult> arrlstTestResult = new ArrayList<TestResult>();
		try {
			int size = json_arr_obTestResultList.length();

			TestResult objTestResult = null;

			JSONObject objJSON;

			// An element missing any key is dropped and the rest continue. A null array gives an
			// empty list through the outer catch.
			for (int i = 0; i < size; i++) {
				try {
					objTestResult = new TestResult();

					objJSON = json_arr_obTestResultList.getJSONObject(i);

					objTestResult.setIsActive(objJSON.getString("IsActive"));
					objTestResult.setMarks_obtained(objJSON.getString("Marks_obtained"));
					objTestResult.setNot_attempted(objJSON.getString("Not_attempted"));
					objTestResult.setPercentile(objJSON.getString("Percentile"));
					objTestResult.setQues_Corrected(objJSON.getString("Ques_Corrected"));
					objTestResult.setQues_Wrong(objJSON.getString("Ques_Wrong"));
					objTestResult.setQues_attempted(objJSON.getString("Ques_attempted"));
					objTestResult.setReward_Points_gained(objJSON.getString("Reward_Points_gained"));
					objTestResult.setStudent_id(objJSON.getString("Student_id"));
					objTestResult.setTest_id(objJSON.getString("Test_id"));
					objTestResult.setTest_result_id(objJSON.getString("Test_result_id"));
					objTestResult.setTime_taken(objJSON.getString("Time_taken"));
					objTestResult.setToppersScore(objJSON.getString("ToppersScore"));
					objTestResult.setTotalMarks(objJSON.getString("TotalMarks"));
					// The submitted date is taken from the "CreatedDate" key.
					objTestResult.setSubmittedTestDate(objJSON.getString("CreatedDate"));

					/** Add Object In Array List For Return It*/
					arrlstTestResult.add(objTestResult);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}

		return arrlstTestResult;
	}

	/** This function will be used to parse TestResultDetail that return from server */
	private ArrayList<TestResultDetail> obTestResultDetailListParser(JSONArray json_arr_obTestResultDetailList) {
		ArrayList<TestResultDetail> arrlstTestResultDetail = new ArrayList<TestResultDetail>();
		try {
			int size = json_arr_obTestResultDetailList.length();

			TestResultDetail objTestResultDetail = null;

			JSONObject objJSON;

			// As with test results, only JSONException is caught per element, and an element
			// missing any key is dropped.
			for (int i = 0; i < size; i++) {
				try {
					objTestResultDetail = new TestResultDetail();

					objJSON = json_arr_obTestResultDetailList.getJSONObject(i);

					// The answered flag comes from the server key "IsAnswer", and the correctness
					// flag from "IsCorrect".
					objTestResultDetail.setIs_answered(objJSON.getString("IsAnswer"));
					objTestResultDetail.setIsActive(objJSON.getString("IsActive"));
					objTestResultDetail.setAnswerMarks(objJSON.getString("Answer_Marks"));
					objTestResultDetail.setIsCurrect(objJSON.getString("IsCorrect"));
					objTestResultDetail.setNegativeMarks(objJSON.getString("Negative_Marks"));
					objTestResultDetail.setQuestionId(objJSON.getString("Question_id"));
					objTestResultDetail.setStudentId(objJSON.getString("Student_id"));
					objTestResultDetail.setTestId(objJSON.getString("Test_id"));
					objTestResultDetail.setTestResultDetailId(objJSON.getString("Test_result_details_id"));
					objTestResultDetail.setTimeTaken(objJSON.getString("Time_taken"));

					/** Add Object In Array List For Return It*/
					arrlstTestResultDetail.add(objTestResultDetail);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}

		return arrlstTestResultDetail;
	}

	/** This function will be used to parse StudentQuestionOption that return from server */
	private ArrayList<StudentQuestionOption> obStudentQuestionOptionListParser(JSONArray json_arr_obStudentQuestionOptionList) {
		ArrayList<StudentQuestionOption> arrlstStudentQuestionOption = new  ArrayList<StudentQuestionOption>();
		try {
			int size = json_arr_obStudentQuestionOptionList.length();

			StudentQuestionOption objStudentQuestionOption = null;

			JSONObject objJSON;

			// An element missing any of the five keys is dropped. The others are kept.
			for (int i = 0; i < size; i++) {
				try {
					objStudentQuestionOption = new StudentQuestionOption();

					objJSON = json_arr_obStudentQuestionOptionList.getJSONObject(i);

					objStudentQuestionOption.setQuestionId(objJSON.getString("Question_id"));
					objStudentQuestionOption.setQuestionOptionId(objJSON.getString("Question_option_id"));
					objStudentQuestionOption.setStudentId(objJSON.getString("Student_id"));
					objStudentQuestionOption.setStudentQuestionOptionId(objJSON.getString("Student_question_option_id"));
					objStudentQuestionOption.setTestId(objJSON.getString("Test_id"));

					/** Add Object In Array List For Return It*/
					arrlstStudentQuestionOption.add(objStudentQuestionOption);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}

		return arrlstStudentQuestionOption;

	}

	/** This function will be used to parse Student that return from server */
	private ArrayList<Student> obCreateStudentListParser(JSONArray json_arr_obCreateStudentList) {
		ArrayList<Student> arrlstStudent = new ArrayList<Student>();
		try {
			int size = json_arr_obCreateStudentList.length();

			Student objStudent = null;

			JSONObject objJSON;

			// Every one of these 26 keys must be present, or the whole student entry is dropped.
			for (int i = 0; i < size; i++) {
				try {
					objStudent = new Student();

					objJSON = json_arr_obCreateStudentList.getJSONObject(i);

					objStudent.setMessage(objJSON.getString("Message"));
					objStudent.setStatus(objJSON.getString("Status"));
					objStudent.setAgeGroupName(objJSON.getString("Age_Group_name"));
					objStudent.setAgeGroupId(objJSON.getString("Age_group_id"));
					objStudent.setCity(objJSON.getString("City"));
					objStudent.setCountry(objJSON.getString("Country"));
					objStudent.setCountryName(objJSON.getString("CountryName"));
					objStudent.setEmail(objJSON.getString("Email"));
					objStudent.setExamPatternId(objJSON.getString("Exam_Pattern_id"));
					objStudent.setExamPatternName(objJSON.getString("Exam_Pattern_name"));
					objStudent.setFname(objJSON.getString("Fname"));
					objStudent.setGradeId(objJSON.getString("Grade_id"));
					objStudent.setGradeName(objJSON.getString("Grade_name"));
					objStudent.setLname(objJSON.getString("Lname"));
					objStudent.setParentEmailId(objJSON.getString("Parent_email_id"));
					objStudent.setParentId(objJSON.getString("Parent_id"));
					objStudent.setPassword(objJSON.getString("Password"));
					objStudent.setPhone(objJSON.getString("Phone"));
					objStudent.setStudentId(objJSON.getString("Student_id"));
					objStudent.setSubsCriberUserId(objJSON.getString("Subscriber_id"));
					objStudent.setTotalCreditPoints(objJSON.getString("Total_credit_points"));
					objStudent.setTotalRewardPoints(objJSON.getString("Total_reward_points"));
					objStudent.setUserId(objJSON.getString("UserID"));
					objStudent.setIsGuest(objJSON.getString("isGuest"));
					objStudent.setStatusCode(objJSON.getString("statusCode"));
					objStudent.setStrExamPatternId(objJSON.getString("strExam_Pattern_id"));

					/** Add Object In Array List For Return It*/
					arrlstStudent.add(objStudent);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}

		return arrlstStudent;
	}

	/** This function will be used to parse StudentPackage that return from server */
	private ArrayList<StudentPackage> obCreatePackageListParser(JSONArray json_arr_obCreatePackageList) {
		ArrayList<StudentPackage> arrlstStudentPackage = new ArrayList<StudentPackage>();
		try {
			int size = json_arr_obCreatePackageList.length();

			StudentPackage objStudentPackage = null;

			JSONObject objJSON;

			// An element missing any key is dropped. A null array yields an empty list.
			for (int i = 0; i < size; i++) {
				try {
					objStudentPackage = new StudentPackage();

					objJSON = json_arr_obCreatePackageList.getJSONObject(i);

					objStudentPackage.setDownloadDate(objJSON.getString("DownloadDate"));
					objStudentPackage.setPackageID(objJSON.getString("PackageID"));
					objStudentPackage.setRewardPoints(objJSON.getString("RewardPoints"));
					objStudentPackage.setStudentID(objJSON.getString("StudentID"));
					objStudentPackage.setStudentPackageID(objJSON.getString("StudentPackageID"));

					/** Add Object In Array List For Return It*/
					arrlstStudentPackage.add(objStudentPackage);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}

		return arrlstStudentPackage;
	}
	/** This Function Will Be Used For Parsing GetProductList */
	public void GetProductListParser(String response) {

		JSONObject json_main;

		try {
			json_main = new JSONObject(response);

			JSONObject	jsonProductListResult = json_main
					.getJSONObject("GetProductListResult");

			// Starts empty, so a missing StatusMessage means the product list is not parsed.
			String status = "";
			try {
				/** Get All Status Message From Status Array */
				JSONArray json_arr_status = jsonProductListResult
						.getJSONArray("StatusMessage");
				status = statusParser(json_arr_status);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The status is compared ignoring case. "lstrp" is read only on success, and a failure
			// inside it is printed and otherwise ignored.
			if (status.equalsIgnoreCase("Success")) {
				/**Get JSONArray lstrp */
				try {
					JSONArray json_arr_rp = jsonProductListResult
							.getJSONArray("lstrp");
					rpParser(json_arr_rp);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}

	}
}

package com.ixritix.parser;

import android.content.Context;
import com.ixritix.adapter.CustomPackage;
import com.ixritix.collection.ExamPatternColl;
import com.ixritix.collection.GraphRankingColl;
import com.ixritix.collection.NotificationRequest;
import com.ixritix.collection.Student;
import com.ixritix.collection.StudentParentRequest;
import com.ixritix.collection.UpdatedCreditPoints;
import com.ixritix.comman.Constants;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns raw web-service JSON responses into collection objects. Each public method expects a
 * top-level object wrapping one "...Result" object and gates on its status before reading data.
 * Most failures are swallowed, so callers get an empty list or null rather than an exception.
 */
public class Parser {
	private Context context;

	/**
	 * Returns null when the response cannot be parsed or its status is not "Success". Once the
	 * status passes, it returns a CustomPackage even if some or all of the four sections are
	 * missing or fail to parse.
	 */
	public CustomPackage parseGetCustomTestResult(String response) {
		CustomPackage objCustomPackage = null;
		JSONObject json_ICompeteCustomTestResult;
		try {
			JSONObject json_ICompeteData = new JSONObject(response);
			json_ICompeteCustomTestResult = json_ICompeteData
					.getJSONObject("GetCustomTest_newResult");

			JSONArray json_arr_status;
			try {
				json_arr_status = json_ICompeteCustomTestResult
						.getJSONArray("StatusMessage");
				// This writes the shared static status, which other code can read after this call.
				// If "StatusMessage" is missing, the previous call's value stays in place and
				// decides the check below.
				Constants.WEBSERVICESTATUSMESSAGE = statusParser(json_arr_status);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// If the shared status is still null, this throws a NullPointerException. The outer
			// catch absorbs it and the method returns null.
			if (!Constants.WEBSERVICESTATUSMESSAGE.equalsIgnoreCase("Success")) {

				return objCustomPackage;
			}

			// Created only after the status check, so a null result always means parse failure or
			// non-success, never an empty package.
			objCustomPackage = new CustomPackage();

			JSONArray json_arr_package;
			try {
				json_arr_package = json_ICompeteCustomTestResult
						.getJSONArray("Package");
				objCustomPackage.setArraylistPackage(packageListParser(json_arr_package));
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				JSONArray json_arr_package_test;
				try {
					json_arr_package_test = json_ICompeteCustomTestResult
							.getJSONArray("Package_tests");
					objCustomPackage.setArraylistPackageTest(packageTestParser(json_arr_package_test));
				} catch (Exception e) {
					e.printStackTrace();
				}

				JSONArray json_arr_test;
				try {
					json_arr_test = json_ICompeteCustomTestResult
							.getJSONArray("Test");
					objCustomPackage.setArraylistTest(testParser(json_arr_test));
				} catch (Exception e) {
					e.printStackTrace();
				}

				JSONArray json_arr_testquestion;
				try {
					json_arr_testquestion = json_ICompeteCustomTestResult
							.getJSONArray("Test_questions");
					objCustomPackage.setArraylistTestQuestion(testQuestionParser(json_arr_testquestion));
				} catch (Exception e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return objCustomPackage;
	}

	/**
	 * Returns null on parse failure or non-success status. The later sections are handed to the
	 * same PackageListParser after "Package" is read, but only the package list is returned from
	 * here.
	 */
	public ArrayList<com.ixritix.collection.Package> GetSearchPackageListParser(String response)
	{
		ArrayList<com.ixritix.collection.Package> arrlstPackages = null;
		JSONObject json_ICompeteCustomTestResult;
		try {
			JSONObject json_ICompeteData = new JSONObject(response);
			json_ICompeteCustomTestResult = json_ICompeteData
					.getJSONObject("GetSearchPackageList_newResult");

			JSONArray json_arr_status;
			try {
				json_arr_status = json_ICompeteCustomTestResult
						.getJSONArray("StatusMessage");
				Constants.WEBSERVICESTATUSMESSAGE = statusParser(json_arr_status);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// This gate relies on the shared static status, so a missing "StatusMessage" leaves
			// the previous call's value in charge.
			if (!Constants.WEBSERVICESTATUSMESSAGE.equalsIgnoreCase("Success")) {

				return arrlstPackages;
			}

			PackageListParser objPackageListParser = new PackageListParser(
					context);
			JSONArray json_arr_package;
			try {
				json_arr_package = json_ICompeteCustomTestResult
						.getJSONArray("Package");
				arrlstPackages = objPackageListParser.packageListParser(
						json_arr_package, 0);
			} catch (Exception e) {
			}
			// Each inner block catches only JSONException, so a missing key skips just that
			// section. Any other exception from a sub-parser jumps to the catch below and skips
			// every section after it. The package list read above is still returned.
			try {
				JSONArray json_arr_package_test;
				try {
					json_arr_package_test = json_ICompeteCustomTestResult
							.getJSONArray("Package_tests");
					objPackageListParser
							.packageTestParser(json_arr_package_test);
				} catch (JSONException l) {
				}

				JSONArray json_arr_test;
				try {
					json_arr_test = json_ICompeteCustomTestResult
							.getJSONArray("Test");
					objPackageListParser.testParser(json_arr_test);
				} catch (JSONException l) {
				}

				JSONArray json_arr_test_question;
				try {
					json_arr_test_question = json_ICompeteCustomTestResult
							.getJSONArray("Test_questions");
					objPackageListParser
							.testQuestionParser(json_arr_test_question);
				} catch (JSONException l) {
				}

				try {
					json_arr_test_question = json_ICompeteCustomTestResult
							.getJSONArray("Mock_Parts");
					objPackageListParser
							.mockPartsParser(json_arr_test_question);
				} catch (JSONException l) {
				}
				try {
					json_arr_test_question = json_ICompeteCustomTestResult
							.getJSONArray("Mock_Test");
					objPackageListParser.mockTestParser(json_arr_test_question);
				} catch (JSONException l) {
				}
				try {
					json_arr_test_question = json_ICompeteCustomTestResult
							.getJSONArray("Part_section");
					objPackageListParser
							.mockPartSectionParser(json_arr_test_question);
				} catch (JSONException l) {
				}

				try {
					json_arr_test_question = json_ICompeteCustomTestResult
							.getJSONArray("Section_questions");
					objPackageListParser
							.mockPartSectionQuestionParser(json_arr_test_question);
				} catch (JSONException l) {
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrlstPackages;
	}

	/**
	 * Never returns null; any failure yields the rows collected so far, possibly none.
	 */
	public ArrayList<GraphRankingColl> parseGraphRanking(String response) {
		JSONObject json_ICompeteDataResult;
		ArrayList<GraphRankingColl> list = new ArrayList<GraphRankingColl>();
		try {
			JSONObject json_ICompeteData = new JSONObject(response);
			json_ICompeteDataResult = json_ICompeteData
					.getJSONObject("GetRankResult");

			// Unlike the other responses, "StatusMessage" here is read as an object with a
			// "Status" field, not as an array.
			JSONObject jObj_status;
			String status = null;
			try {
				jObj_status = json_ICompeteDataResult
						.getJSONObject("StatusMessage");
				status = jObj_status.getString("Status");

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// If the status could not be read, status is still null and this throws. The silent
			// outer catch then returns the empty list.
			if (status.equalsIgnoreCase("Success")) {
				JSONArray json_arr_package;
				try {
					json_arr_package = json_ICompeteDataResult
							.getJSONArray("StudentRank");
					for (int i = 0; i < json_arr_package.length(); i++) {

						// All six fields are required. A row missing any of them is skipped and
						// the loop continues with the next row.
						try {
							JSONObject objJSON = json_arr_package
									.getJSONObject(i);

							GraphRankingColl obj = new GraphRankingColl();

							obj.setDate(objJSON.getString("Date"));
							obj.setPiValue(objJSON
									.getString("PiValue"));
							obj.setRank(objJSON
									.getString("Rank"));
							obj.setStudent_id(objJSON
									.getString("Student_id"));
							obj.setSubject_id(objJSON
									.getString("Subject_id"));
							obj.setTest_code(objJSON
									.getString("Test_code"));
							list.add(obj);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e) {
		}
		return list;
	}

	/**
	 * Uses a local status rather than the shared static one, so a missing "StatusMessage" leaves
	 * it "" and the method returns null.
	 */
	public ArrayList<com.ixritix.collection.Package> GetRecommendedPackageListResult(String response) {
		ArrayList<com.ixritix.collection.Package> arrlstPackages = null;
		JSONObject json_ICompeteDataResult;
		try {
			JSONObject json_ICompeteData = new JSONObject(response);
			json_ICompeteDataResult = json_ICompeteData
					.getJSONObject("GetRecommendedPackageList_newResult");

			PackageListParser objPackageListParser = new PackageListParser(
					context);
			JSONArray json_arr_status;
			String status = "";
			try {
				json_arr_status = json_ICompeteDataResult
						.getJSONArray("StatusMessage");
				status = statusParser(json_arr_status);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (!status.equalsIgnoreCase("Success")) {

				return arrlstPackages;
			}
			// "Exam_Pattern_version" is handed to the parser before "Package" is parsed. If this
			// block fails, the packages are still read.
			JSONArray json_arr_Exam_Pattern_version;
			try {
				json_arr_Exam_Pattern_version = json_ICompeteDataResult
						.getJSONArray("Exam_Pattern_version");
				objPackageListParser
						.ExamPatternVersionParser(json_arr_Exam_Pattern_version);
			} catch (Exception e) {
				e.printStackTrace();
			}
			JSONArray json_arr_package;
			try {
				json_arr_package = json_ICompeteDataResult
						.getJSONArray("Package");
				arrlstPackages = objPackageListParser.packageListParser(
						json_arr_package, 0);
			} catch (Exception e) {
			}
			// As in the search parser, only JSONException is caught per section. Any other
			// exception skips the remaining sections without logging.
			try {
				JSONArray json_arr_package_test;
				try {
					json_arr_package_test = json_ICompeteDataResult
							.getJSONArray("Package_tests");
					objPackageListParser
							.packageTestParser(json_arr_package_test);
				} catch (JSONException l) {
				}

				JSONArray json_arr_test;
				try {
					json_arr_test = json_ICompeteDataResult
							.getJSONArray("Test");
					objPackageListParser.testParser(json_arr_test);
				} catch (JSONException l) {
				}

				JSONArray json_arr_test_question;
				try {
					json_arr_test_question = json_ICompeteDataResult
							.getJSONArray("Test_questions");
					objPackageListParser
							.testQuestionParser(json_arr_test_question);
				} catch (JSONException l) {
				}

				try {
					json_arr_test_question = json_ICompeteDataResult
							.getJSONArray("Mock_Parts");
					objPackageListParser
							.mockPartsParser(json_arr_test_question);
				} catch (JSONException l) {
				}

				try {
					json_arr_test_question = json_ICompeteDataResult
							.getJSONArray("Mock_Test");
					objPackageListParser.mockTestParser(json_arr_test_question);
				} catch (JSONException l) {
				}
				try {
					json_arr_test_question = json_ICompeteDataResult
							.getJSONArray("Part_section");
					objPackageListParser
							.mockPartSectionParser(json_arr_test_question);
				} catch (JSONException l) {
				}

				try {
					json_arr_test_question = json_ICompeteDataResult
							.getJSONArray("Section_questions");
					objPackageListParser
							.mockPartSectionQuestionParser(json_arr_test_question);
				} catch (JSONException l) {
				}

			} catch (Exception e) {
			}

		} catch (Exception e) {
		}
		return arrlstPackages;
	}

	/**
	 * Returns an empty list on any failure, including a missing "GetStudentDetails" array after a
	 * successful status.
	 */
	public ArrayList<Student> GetChildrenByParentId(String response) {
		JSONObject json_ICompeteDataResult;
		ArrayList<Student> objStdDetail = new ArrayList<Student>();
		try {
			JSONObject json_ICompeteData = new JSONObject(response);
			json_ICompeteDataResult = json_ICompeteData
					.getJSONObject("GetChildrenByParentIdResult");

			JSONArray json_arr_status;
			String status = "";
			try {
				json_arr_status = json_ICompeteDataResult
						.getJSONArray("StatusMessage");
				status = statusParser(json_arr_status);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (status.equalsIgnoreCase("Success")) {
				JSONArray json_arr_student_detail = json_ICompeteDataResult
						.getJSONArray("GetStudentDetails");
				objStdDetail = StudentDetails(json_arr_student_detail);
			}
		} catch (Exception e) {
		}
		return objStdDetail;
	}

	/**
	 * Each row needs all six keys; a row missing one is logged and dropped. A null array throws on
	 * length(), which the outer catch turns into an empty list.
	 */
	private ArrayList<NotificationRequest> StudentRequest(
			JSONArray json_arr_request) {

		ArrayList<NotificationRequest> arrListNotification = new ArrayList<NotificationRequest>();

		try {
			int size = json_arr_request.length();
			for (int i = 0; i < size; i++) {
				JSONObject objJSON;
				try {
					objJSON = json_arr_request.getJSONObject(i);
					NotificationRequest objRequest = new NotificationRequest();
					objRequest.setCreatedDate(objJSON
							.getString("CreatedDate"));
					objRequest.setIsChecked(objJSON
							.getString("IsChecked"));
					objRequest.setMessage_id(objJSON
							.getString("Message_id"));
					objRequest.setMessage_text(objJSON
							.getString("Message_text"));
					objRequest.setParent_User_id(objJSON
							.getString("Parent_User_id"));
					objRequest.setStudent_User_id(objJSON
							.getString("Student_User_id"));

					arrListNotification.add(objRequest);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
		}

		return arrListNotification;

	}

	/**
	 * All fifteen keys are required per student. A row missing any one, for example "Password", is
	 * dropped entirely rather than added half-filled.
	 */
	private ArrayList<Student> StudentDetails(JSONArray json_arr_student_detail) {
		ArrayList<Student> array_list_of_std_dtail = new ArrayList<Student>();

		try {
			int size = json_arr_student_detail.length();
			for (int i = 0; i < size; i++) {
				JSONObject objJSON;
				try {
					objJSON = json_arr_student_detail.getJSONObject(i);
					Student objGetChildrenByParent = new Student();
					objGetChildrenByParent.setFname(objJSON
							.getString("Fname"));
					objGetChildrenByParent.setLname(objJSON
							.getString("Lname"));
					objGetChildrenByParent
							.setTotalCreditPoints(objJSON
									.getString("Total_credit_points"));
					objGetChildrenByParent
							.setTotalRewardPoints(objJSON
									.getString("Total_reward_points"));
					objGetChildrenByParent.setGradeName(objJSON
							.getString("Grade_name"));
					objGetChildrenByParent.setStudentId(objJSON
							.getString("Student_id"));
					objGetChildrenByParent.setUserId(objJSON
							.getString("UserID"));
					objGetChildrenByParent.setEmail(objJSON
							.getString("Email"));
					objGetChildrenByParent.setPassword(objJSON
							.getString("Password"));
					objGetChildrenByParent.setPhone(objJSON
							.getString("Phone"));
					objGetChildrenByParent.setCountry(objJSON
							.getString("Country"));
					objGetChildrenByParent.setIsGuest(objJSON
							.getString("isGuest"));
					objGetChildrenByParent.setAgeGroupName(objJSON
							.getString("Age_Group_name"));
					objGetChildrenByParent.setParentId(objJSON
							.getString("Parent_id"));
					objGetChildrenByParent
							.setExamPatternName(objJSON
									.getString("Exam_Pattern_name"));

					array_list_of_std_dtail.add(objGetChildrenByParent);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
		}
		return array_list_of_std_dtail;
	}

	/**
	 * Same "Student_parent_request" key as parseNotification, but it is read from
	 * "SendRequestToParentResult" and built into StudentParentRequest objects.
	 */
	public ArrayList<StudentParentRequest> SendRequestToParentParser(
			String response) {

		ArrayList<StudentParentRequest> objStudentParentRequest = new ArrayList<StudentParentRequest>();
		JSONObject json_ICompeteDataResult;
		try {
			JSONObject json_ICompeteData = new JSONObject(response);
			json_ICompeteDataResult = json_ICompeteData
					.getJSONObject("SendRequestToParentResult");

			JSONArray json_arr_status;
			String status = "";
			try {
				json_arr_status = json_ICompeteDataResult
						.getJSONArray("StatusMessage");
				status = statusParser(json_arr_status);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (status.equalsIgnoreCase("Success")) {
				JSONArray json_arr_student_parent_request = json_ICompeteDataResult
						.getJSONArray("Student_parent_request");
				objStudentParentRequest = StudentParentRequestParser(json_arr_student_parent_request);
			}

		} catch (Exception e) {
		}
		return objStudentParentRequest;
	}

	private ArrayList<StudentParentRequest> StudentParentRequestParser(
			JSONArray json_arr_student_parent_request) {

		ArrayList<StudentParentRequest> arrlstStudentParentRequest = new ArrayList<StudentParentRequest>();
		try {
			int size = json_arr_student_parent_request.length();

			for (int i = 0; i < size; i++) {

				JSONObject objJSON;
				try {
					objJSON = json_arr_student_parent_request.getJSONObject(i);
					StudentParentRequest objStudentParentRequest = new StudentParentRequest();

					objStudentParentRequest
							.setCreatedDate(objJSON
									.getString("CreatedDate"));
					objStudentParentRequest
							.setIsChecked(objJSON
									.getString("IsChecked"));
					objStudentParentRequest
							.setMessage_id(objJSON
									.getString("Message_id"));
					objStudentParentRequest
							.setMessage_text(objJSON
									.getString("Message_text"));
					objStudentParentRequest
							.setParent_User_id(objJSON
									.getString("Parent_User_id"));
					objStudentParentRequest
							.setStudent_User_id(objJSON
									.getString("Student_User_id"));
					arrlstStudentParentRequest.add(objStudentParentRequest);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		} catch (Exception e) {
		}
		return arrlstStudentParentRequest;
	}

	public ArrayList<NotificationRequest> parseNotification(
			String responseNotication) {
		JSONObject json_ICompeteDataResult;
		ArrayList<NotificationRequest> notificationObj = new ArrayList<NotificationRequest>();
		try {
			JSONObject json_ICompeteData = new JSONObject(responseNotication);
			json_ICompeteDataResult = json_ICompeteData
					.getJSONObject("GetMessageResult");

			JSONArray json_arr_status;
			String status = "";
			try {
				json_arr_status = json_ICompeteDataResult
						.getJSONArray("StatusMessage");
				status = statusParser(json_arr_status);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (status.equalsIgnoreCase("Success")) {
				// This key is shared with SendRequestToParentParser, but here the rows become
				// NotificationRequest objects.
				JSONArray json_arr_student_request = json_ICompeteDataResult
						.getJSONArray("Student_parent_request");
				notificationObj = StudentRequest(json_arr_student_request);
			}

		} catch (Exception e) {
		}

		return notificationObj;
	}

	/**
	 * Never returns null. A missing "CreditPrice" array after a successful status is logged and
	 * yields an empty list.
	 */
	public ArrayList<UpdatedCreditPoints> GetUpdatedCreditPointParser(
			String responCreditPoint) {
		ArrayList<UpdatedCreditPoints> objConstant = new ArrayList<UpdatedCreditPoints>();
		try {
			JSONObject json_ICompeteData = new JSONObject(responCreditPoint);
			JSONObject json_ICompeteDataResult = json_ICompeteData
					.getJSONObject("GetUpdatedCreditPointResult");

			JSONArray json_arr_status;
			String status = "";
			try {
				json_arr_status = json_ICompeteDataResult
						.getJSONArray("StatusMessage");
				status = statusParser(json_arr_status);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (status.equalsIgnoreCase("Success")) {

				try {
					JSONArray json_arr_student_parent_request = json_ICompeteDataResult
							.getJSONArray("CreditPrice");
					objConstant = UpdatedCreditPointParser(json_arr_student_parent_request);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
		}
		return objConstant;
	}

	private ArrayList<UpdatedCreditPoints> UpdatedCreditPointParser(
			JSONArray json_arr_student_parent_request) {

		ArrayList<UpdatedCreditPoints> arrlistCredit_points = new ArrayList<UpdatedCreditPoints>();
		try {
			int size = json_arr_student_parent_request.length();

			for (int i = 0; i < size; i++) {

				JSONObject objJSON;
				try {
					objJSON = json_arr_student_parent_request.getJSONObject(i);
					UpdatedCreditPoints objUpdatedCreditPoints = new UpdatedCreditPoints();

					objUpdatedCreditPoints
							.setTotalCreditPoint(objJSON
									.getString("Credit_points"));
					// The shared static is overwritten on every row, so the last row parsed sets
					// the value. Float.parseFloat throws NumberFormatException, which the
					// JSONException catch does not handle. It ends the whole loop through the
					// outer catch. Example: values "10", "x", "5" give a one-item list,
					// CREDITPOINTS 10.0, and the third row is never read.
					Constants.CREDITPOINTS = Float.parseFloat(objJSON
							.getString("Credit_points"));

					arrlistCredit_points.add(objUpdatedCreditPoints);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		} catch (Exception e) {
		}
		return arrlistCredit_points;
	}

	/**
	 * Returns an empty list for an unparseable response. Rows are not individually guarded, so the
	 * first bad row stops parsing and only earlier patterns are returned.
	 */
	public ArrayList<ExamPatternColl> getExamPatternParentGraphParser(
			String response) {
		JSONObject objJSON;
		JSONArray json_arr_pattern;

		ArrayList<ExamPatternColl> arrlistExamPatern = new ArrayList<ExamPatternColl>();

		try {
			objJSON = new JSONObject(response);
		} catch (Exception e1) {
			return arrlistExamPatern;
		}

		try {

			objJSON = objJSON
					.getJSONObject("getExamPatternList_graphResult");

			json_arr_pattern = objJSON.getJSONArray("pattern");
			int size = json_arr_pattern.length();

			for (int i = 0; i < size; i++) {
				objJSON = json_arr_pattern.getJSONObject(i);
				ExamPatternColl objExamPattern = new ExamPatternColl();
				objExamPattern
						.setExam_Pattern_id(objJSON
								.getString("Exam_Pattern_id"));
				objExamPattern
						.setExam_Pattern_name(objJSON
								.getString("Exam_Pattern_name"));
				// The match is case-insensitive, so "true" and "TRUE" also count. "grade_id" is
				// read only on this branch, so non-dependent patterns need not carry it.
				if (objJSON.getString("IsGradeDependent")
						.equalsIgnoreCase("True")) {
					objExamPattern.setIsGradeDependent(true);
					objExamPattern.setGrade_id(objJSON
							.getString("grade_id"));
				} else {
					// Patterns without grade dependency carry the literal "null" as grade id
					objExamPattern.setIsGradeDependent(false);
					objExamPattern.setGrade_id("null");
				}

				arrlistExamPatern.add(objExamPattern);
			}
		} catch (Exception e) {
		}
		return arrlistExamPatern;
	}

}

package com.ixritix.parser;

import android.content.Context;
import android.util.Log;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.ixritix.collection.AddChild;
import com.ixritix.collection.Discount;
import com.ixritix.collection.PackageBySubscriberAndExamPattern;
import com.ixritix.collection.ParentGraphCommonBean;
import com.ixritix.comman.Constants;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Parser {
	private Context context;

	/**
	 * This method is used for() exam tab data
	 * 
	 * @param strServerResponse
	 *            :Server Response
	 * @return : arrlistTestData list has stored the Exam Tab data
	 */
	public ArrayList<ParentGraphCommonBean> getTestListGraphParser(
			String strServerResponse) {
		ArrayList<ParentGraphCommonBean> arrlistTestData = new ArrayList<ParentGraphCommonBean>();
		ParentGraphCommonBean objTest = null;
		JSONObject examTabJSON = null;
		try {
			examTabJSON = new JSONObject(strServerResponse);
		} catch (Exception e) {
			return arrlistTestData;
		}
		try {
			examTabJSON = examTabJSON.getJSONObject("GetTestList_graphResult");
			JSONArray json_arr_testList = examTabJSON.getJSONArray("testList");
			int li_indexCount = json_arr_testList.length();
			for (int li_index = 0; li_index < li_indexCount; li_index++) {

				JSONObject objJSON = json_arr_testList.getJSONObject(li_index);
				objTest = new ParentGraphCommonBean();
				objTest.setStrSubjectID(objJSON.getString("SubjectID"));
				objTest.setStrSubjectName(objJSON.getString("SubjectName"));
				objTest.setStrTestCode(objJSON.getString("TestCode"));
				objTest.setStrTestID(objJSON.getString("TestID"));
				objTest.setStrTestPercentage(objJSON
						.getString("TestPercentage"));
				arrlistTestData.add(objTest);

			}

		} catch (Exception e1) {
			return arrlistTestData;

		}

		return arrlistTestData;

	}

	/**
	 * This method is used for GetTopicList_graph() exam tab data
	 * 
	 * @param strServerResponse
	 *            :Server Response
	 * @return : arrlistTestData list has stored the Exam Tab data
	 */
	// This is the parser of the GetTopicList_graph() service
	public ArrayList<ParentGraphCommonBean> GetTopicList_graphParser(
			String strServerResponse) {
		ArrayList<ParentGraphCommonBean> arrlistTestData = new ArrayList<ParentGraphCommonBean>();
		ParentGraphCommonBean objTest = null;
		JSONObject examTabJSON = null;
		try {
			examTabJSON = new JSONObject(strServerResponse);
		} catch (Exception e) {
			return arrlistTestData;
		}
		try {
			examTabJSON = examTabJSON
					.getJSONObject("GetTopicList_graphResult");
			JSONArray json_arr_testList = examTabJSON.getJSONArray("testList");
			int li_indexCount = json_arr_testList.length();
			for (int li_index = 0; li_index < li_indexCount; li_index++) {

				JSONObject objJSON = json_arr_testList.getJSONObject(li_index);
				objTest = new ParentGraphCommonBean();
				objTest.setStrSubjectID(objJSON.getString("SubjectID"));
				objTest.setStrSubjectName(objJSON.getString("SubjectName"));
				objTest.setStrTestCode(objJSON.getString("TestCode"));
				objTest.setStrTestID(objJSON.getString("TestID"));
				objTest.setStrTopicName(objJSON.getString("TopicName"));
				objTest.setStrTopicID(objJSON.getString("TopicID"));
				objTest.setStrTopicPercentage(objJSON
						.getString("TopicPercentage"));
				arrlistTestData.add(objTest);

			}

		} catch (Exception e1) {
			return arrlistTestData;

		}

		return arrlistTestData;

	}

	/**
	 * This method is used for() exam tab data
	 * 
	 * @param strServerResponse
	 *            :Server Response
	 * @return : arrlistTestData list has stored the Exam Tab data
	 */
	public ArrayList<ParentGraphCommonBean> getTopicTabListGraphParser(
			String strServerResponse) {
		ArrayList<ParentGraphCommonBean> arrlistTestData = new ArrayList<ParentGraphCommonBean>();
		ParentGraphCommonBean objTest = null;
		JSONObject examTabJSON = null;
		try {
			examTabJSON = new JSONObject(strServerResponse);
		} catch (Exception e) {
			return arrlistTestData;
		}
		try {
			examTabJSON = examTabJSON
					.getJSONObject("GetTopicSubjectWise_graphResult");
			JSONArray json_arr_testList = examTabJSON.getJSONArray("testList");
			int li_indexCount = json_arr_testList.length();
			for (int li_index = 0; li_index < li_indexCount; li_index++) {

				JSONObject objJSON = json_arr_testList.getJSONObject(li_index);
				objTest = new ParentGraphCommonBean();
				objTest.setStrSubjectID(objJSON.getString("SubjectID"));
				objTest.setStrSubjectName(objJSON.getString("SubjectName"));
				objTest.setStrTestCode(objJSON.getString("TestCode"));
				objTest.setStrTestID(objJSON.getString("TestID"));
				objTest.setStrTopicName(objJSON.getString("TopicName"));
				objTest.setStrTopicID(objJSON.getString("TopicID"));
				objTest.setStrTopicPercentage(objJSON
						.getString("TopicPercentage"));
				arrlistTestData.add(objTest);

			}

		} catch (Exception e1) {
			return arrlistTestData;

		}

		return arrlistTestData;

	}

	/**
	 * This method is used for GetAllTopicTestList_graph() exam tab data
	 * 
	 * @param strServerResponse
	 *            :Server Response
	 * @return : arrlistTestData list has stored the Exam Tab data
	 */
	public ArrayList<ParentGraphCommonBean> getAllTopicTabListGraphParser(
			String strServerResponse) {
		ArrayList<ParentGraphCommonBean> arrlistTestData = new ArrayList<ParentGraphCommonBean>();
		ParentGraphCommonBean objTest = null;
		JSONObject examTabJSON = null;
		try {
			examTabJSON = new JSONObject(strServerResponse);
		} catch (Exception e) {
			return arrlistTestData;
		}
		try {
			examTabJSON = examTabJSON
					.getJSONObject("GetAllTopicTestList_graphResult");
			JSONArray json_arr_testList = examTabJSON.getJSONArray("testList");
			int li_indexCount = json_arr_testList.length();
			for (int li_index = 0; li_index < li_indexCount; li_index++) {

				JSONObject objJSON = json_arr_testList.getJSONObject(li_index);
				objTest = new ParentGraphCommonBean();
				objTest.setStrSubjectID(objJSON.getString("SubjectID"));
				objTest.setStrSubjectName(objJSON.getString("SubjectName"));
				objTest.setStrTestCode(objJSON.getString("TestCode"));
				objTest.setStrTestID(objJSON.getString("TestID"));
				objTest.setStrTopicName(objJSON.getString("TopicName"));
				objTest.setStrTopicID(objJSON.getString("TopicID"));

				objTest.setStrTopicPercentage(objJSON
						.getString("TopicPercentage"));
				arrlistTestData.add(objTest);

			}

		} catch (Exception e1) {
			return arrlistTestData;

		}

		return arrlistTestData;

	}

	/**
	 * This method is used for() exam tab data
	 * 
	 * @param strServerResponse
	 *            :Server Response
	 * @return : arrlistTestData list has stored the Exam Tab data
	 */
	public ArrayList<ParentGraphCommonBean> GetAllYearPercentahe_graph(
			String strServerResponse) {
		ArrayList<ParentGraphCommonBean> arrlistTestData = new ArrayList<ParentGraphCommonBean>();
		ParentGraphCommonBean objTest = null;
		JSONObject examTabJSON = null;
		try {
			examTabJSON = new JSONObject(strServerResponse);
		} catch (Exception e) {
			return arrlistTestData;
		}
		try {
			examTabJSON = examTabJSON
					.getJSONObject("GetAllYearPercentahe_graphResult");
			JSONArray json_arr_testList = examTabJSON.getJSONArray("testList");
			int li_indexCount = json_arr_testList.length();
			for (int li_index = 0; li_index < li_indexCount; li_index++) {

				JSONObject objJSON = json_arr_testList.getJSONObject(li_index);
				objTest = new ParentGraphCommonBean();
				objTest.setStrMonth(objJSON.getString("Month"));

				objTest.setStrMonthName(objJSON.getString("Month_Name"));
				objTest.setStrTopicPercentage(objJSON
						.getString("TopicPercentage"));
				arrlistTestData.add(objTest);

			}

		} catch (Exception e1) {
			return arrlistTestData;

		}

		return arrlistTestData;

	}

	/**
	 * This method is used for() exam tab data
	 * 
	 * @param strServerResponse
	 *            :Server Response
	 * @return : arrlistTestData list has stored the Exam Tab data
	 */
	public ArrayList<ParentGraphCommonBean> GetAllYearsMonthPercentahe_graph(
			String strServerResponse) {
		ArrayList<ParentGraphCommonBean> arrlistTestData = new ArrayList<ParentGraphCommonBean>();
		ParentGraphCommonBean objTest = null;
		JSONObject examTabJSON = null;
		try {
			examTabJSON = new JSONObject(strServerResponse);
		} catch (Exception e) {
			return arrlistTestData;
		}
		try {
			examTabJSON = examTabJSON
					.getJSONObject("GetAllYearsMonthPercentahe_graphResult");
			JSONArray json_arr_testList = examTabJSON.getJSONArray("testList");
			int li_indexCount = json_arr_testList.length();
			for (int li_index = 0; li_index < li_indexCount; li_index++) {

				JSONObject objJSON = json_arr_testList.getJSONObject(li_index);
				objTest = new ParentGraphCommonBean();
				objTest.setStrSubjectID(objJSON.getString("SubjectID"));
				objTest.setStrSubjectName(objJSON.getString("SubjectName"));
				objTest.setStrTestCode(objJSON.getString("TestCode"));
				objTest.setStrTestID(objJSON.getString("TestID"));
				objTest.setStrTopicName(objJSON.getString("TopicName"));
				objTest.setStrTopicID(objJSON.getString("TopicID"));

				objTest.setStrTopicPercentage(objJSON
						.getString("TopicPercentage"));
				arrlistTestData.add(objTest);

			}

		} catch (Exception e1) {
			return arrlistTestData;

		}

		return arrlistTestData;

	}

	/**
	 * This method is used for() exam tab data
	 * 
	 * @param strServerResponse
	 *            :Server Response
	 * @return : arrlistTestData list has stored the Exam Tab data
	 */
	public ArrayList<ParentGraphCommonBean> GetAllMonthSubjectPercentahe_graph(
			String strServerResponse) {
		ArrayList<ParentGraphCommonBean> arrlistTestData = new ArrayList<ParentGraphCommonBean>();
		ParentGraphCommonBean objTest = null;
		JSONObject examTabJSON = null;
		try {
			examTabJSON = new JSONObject(strServerResponse);
		} catch (Exception e) {
			return arrlistTestData;
		}
		try {
			examTabJSON = examTabJSON
					.getJSONObject("GetAllMonthSubjectPercentahe_graphResult");
			JSONArray json_arr_testList = examTabJSON.getJSONArray("testList");
			int li_indexCount = json_arr_testList.length();
			for (int li_index = 0; li_index < li_indexCount; li_index++) {

				JSONObject objJSON = json_arr_testList.getJSONObject(li_index);
				objTest = new ParentGraphCommonBean();
				objTest.setStrSubjectID(objJSON.getString("SubjectID"));
				objTest.setStrSubjectName(objJSON.getString("SubjectName"));
				objTest.setStrTestCode(objJSON.getString("TestCode"));
				objTest.setStrTestID(objJSON.getString("TestID"));
				objTest.setStrTopicName(objJSON.getString("TopicName"));
				objTest.setStrTopicID(objJSON.getString("TopicID"));

				objTest.setStrTopicPercentage(objJSON
						.getString("TopicPercentage"));
				arrlistTestData.add(objTest);

			}

		} catch (Exception e1) {
			return arrlistTestData;

		}

		return arrlistTestData;

	}

	// GetPackageBySubscriberAndExamPatternResultParser

	public ArrayList<PackageBySubscriberAndExamPattern> GetPackageBySubscriberAndExamPatternResultParser(
			String json_response) {
		ArrayList<PackageBySubscriberAndExamPattern> arrlistTestData = new ArrayList<PackageBySubscriberAndExamPattern>();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json_response)
					.getJSONObject("GetPackageBySubscriberAndExamPatternResult");
			JSONArray json_arr_testList = jsonObject
					.getJSONArray("PackageBySubscriberAndExamPattern");
			int li_indexCount = json_arr_testList.length();
			for (int li_index = 0; li_index < li_indexCount; li_index++) {

				JSONObject objJSON = json_arr_testList.getJSONObject(li_index);
				PackageBySubscriberAndExamPattern objTest = new PackageBySubscriberAndExamPattern();
				objTest.setApproved(objJSON.getString("Approved"));
				objTest.setCreatedBy(objJSON.getString("CreatedBy"));
				objTest.setExam_pattern_id(objJSON.getString("Exam_pattern_id"));
				objTest.setPublished(objJSON.getString("Published"));
				arrlistTestData.add(objTest);
			}
		} catch (Exception e) {
			Log.e("Exception in Parser class GetPackageBySubscriberAndExamPatternResultParser ",
					"" + e);
		}

		return arrlistTestData;
	}

	/**
	 * THIS METHOD IS USED TO DOWNLOD THE PACKAGE FROM THE PACKAGE URL
	 */
	public String downloadPackageFromURL(String str_url, String str_packageID)
			throws IOException {

		Log.v("the zip url is   ", "zip url     " + str_url);

		String status = "false";

		try {
			String[] folder_name_str = str_url.split("/");// we split from
															// server ZIP url
			// to get the zip name
			String fileName = folder_name_str[folder_name_str.length - 1];
			String str_PackageDownload = str_url;

			String PATH = Constants.PACKAGE_PATH + str_packageID + "/";

			File file = new File(PATH);
			if (!file.exists()) {
				file.mkdirs();
			}
			final File outputFile = new File(file, fileName);
			downloadFile(PATH, fileName, outputFile, str_PackageDownload);
			status = "true";
		} catch (Exception e) {
			e.printStackTrace();
			status = "false";
		}
		return status;
	}

	/**
	 * THIS METHID IS USED TO UPDATE THE CREDIT POINTS OF THE USER
	 */

	public String parseSuccessDownload(String responseSuccess) {
		String statute = null;
		JSONObject josn_obj = null;
		try {
			josn_obj = new JSONObject(responseSuccess);
			josn_obj = josn_obj
					.getJSONObject("SuccessDownloadPackageByIdResult");
			JSONArray msg_array = josn_obj.getJSONArray("StatusMessage");
			statute = msg_array.getJSONObject(0).getString("Status");
			if (statute.equalsIgnoreCase("Success")) {
				Constants.CREDITPOINTS = Float.parseFloat(josn_obj
						.getString("Student_credit_points"));
				Constants.DB_CONNECTOR.updateCreditPoint("" + Constants.CREDITPOINTS,
						Constants.USERID);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return statute;
	}

	/**
	 * THIS METHOD PARSE THE PASSCODE RESPONSE
	 */
	public String parsePasscodeValidate(String passcodeResponse) {
		String status1 = null;
		JSONObject josn_obj = null;
		try {
			josn_obj = new JSONObject(passcodeResponse);
			josn_obj = josn_obj.getJSONObject("ValidatePackageByIdResult");
			JSONArray msg_array = josn_obj.getJSONArray("StatusMessage");
			status1 = msg_array.getJSONObject(0).getString("Status");

			Constants.MSG = msg_array.getJSONObject(0).getString("Message");

		} catch (Exception e) {
			e.printStackTrace();
		}

		return status1;
	}

	/**
	 * METHOD FOR PARSING THE PACKAGE
	 * 
	 * @throws IOException
	 */
	public String getDownloadPackageByIdPArserNewBufferReaderOld(
			InputStream stream, String str_packageID) throws IOException {

		String statute = "";

		JsonReader reader = new JsonReader(new InputStreamReader(stream,
				"UTF-8"));
		try {
			reader.beginObject();
			reader.hasNext();

			String str_name = reader.nextName();

			if (str_name.equals("DownloadPackageById_newResult")) {
				reader.beginObject();
				while (reader.hasNext()) {

					if (reader.nextName().equals("IsReadFromFile")) {
						reader.skipValue();
					}

					if (reader.nextName().equals("PackageDownload")) {

						if (reader.peek() == JsonToken.NULL) {
							reader.skipValue();

						}

						else {
							String str_PackageDownload = reader
									.nextString();

							String[] folder_name_str = str_PackageDownload
									.split("/");// we split from server ZIP
												// url to get the zip name
							String fileName = folder_name_str[folder_name_str.length - 1];

							String PATH = Constants.PACKAGE_PATH + str_packageID
									+ "/";

							File file = new File(PATH);
							if (!file.exists()) {
								file.mkdirs();
							}

							final File outputFile = new File(file, fileName);
							downloadFile(PATH, fileName, outputFile,
									str_PackageDownload);

						}

					}
					DownloadPackageByIdResultParser objDownloadPackageByIdResultParser = new DownloadPackageByIdResultParser(
							context);

					if (reader.nextName().equals("Passage")) {
						objDownloadPackageByIdResultParser
								.passageParserBufferReader(reader);

					}

					if (reader.nextName().equals("Question_answer")) {
						objDownloadPackageByIdResultParser
								.questionAnswerParserReder(reader);

					}
					if (reader.nextName().equals("Question_bank")) {
						objDownloadPackageByIdResultParser
								.questionBankParserReader(reader);

					}
					if (reader.nextName().equals("Question_image")) {
						objDownloadPackageByIdResultParser
								.QuestionImageParserReader(reader);

					}
					if (reader.nextName().equals("Question_options")) {
						objDownloadPackageByIdResultParser
								.QuestionOptionParserReader(reader);

					}
					if (reader.nextName().equals("Question_passage")) {
						objDownloadPackageByIdResultParser
								.QuestionPassageParserReader(reader);

					}
					if (reader.nextName().equals("StatusMessage")) {

						statute = objDownloadPackageByIdResultParser
								.StatusBufferRedaer(reader);
					}

				}
				reader.endObject();

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			reader.close();
		}

		return statute;
	}

	/**
	 * This method will parse the payapl response
	 * 
	 * @param pay_pal_response
	 *            : the payapl json response
	 * @return return the true or false if transaction success than true is
	 *         return otherwise false will be return
	 * 
	 */
	public boolean parsePayPalResponse(String pay_pal_response) {
		boolean success_fail = false;
		try {

			JSONObject main_object = new JSONObject(pay_pal_response);

			JSONObject res_obj = main_object.getJSONObject("response");

			JSONObject client_obj = main_object.getJSONObject("client");

			Log.v("state ", "state   " + res_obj.getString("state"));

			if (res_obj.getString("state").equalsIgnoreCase("approved")) {
				success_fail = true;

				Log.v("id  ", "id    " + res_obj.getString("id"));
				Log.v("create_time ",
						"create_time   " + res_obj.getString("create_time"));
				Log.v("intent ", "intent  " + res_obj.getString("intent"));

				// client details//

				Log.e("platform ", "platform" + client_obj.getString("platform"));

				Log.e("paypal_sdk_version", "paypal_sdk_version"
						+ client_obj.getString("paypal_sdk_version"));
				Log.e("product_name ",
						"product_name   " + client_obj.getString("product_name"));
				Log.e("environment", "environment"
						+ client_obj.getString("environment"));

				Log.v("response_type",
						"response_type   "
								+ main_object.getString("response_type"));

			} else {

				success_fail = false;

			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("the parsing payapal reposnse is  ", "" + e);

		}
		return success_fail;

	}

	/**
	 * This mthod will parse the sampe zip url
	 * 
	 * @param response_sample_zip
	 *            : the response json
	 * @return
	 */

	public String parseDownloadSampleZipUrl(String response_sample_zip) {
		String zip_url = null;
		try {

			JSONObject jsonObject = new JSONObject(response_sample_zip);

			JSONObject root = jsonObject
					.getJSONObject("DownloadSamplePackageById_newResult");

			String status = root.getJSONArray("StatusMessage")
					.getJSONObject(0).getString("Status");

			Log.v("the sample status is status ", "" + status);

			if (status.equalsIgnoreCase("Success")) {

				zip_url = root.getString("PackageZipUrl");
				Log.v("the sample package url is  ", "" + zip_url);

			}

		} catch (Exception e) {
			Log.e("Exception in parser class in parseDownloadSampleZipUrl ",
					"" + e);
			e.printStackTrace();
		}
		return zip_url;
	}

	public ArrayList<AddChild> parserAddParentChild() {
		return null;
	}

	/**
	 * This mthod will parse the verified parent email ID
	 */
	public ArrayList<AddChild> parserAddParentChild(String response_validemail) {
		ArrayList<AddChild> list_message = new ArrayList<AddChild>();

		try {

			JSONObject json_obj = new JSONObject(response_validemail);
			json_obj = json_obj.getJSONArray("CheckVaidEmailIDResult")
					.getJSONObject(0);

			AddChild child_validemail = new AddChild();

			child_validemail.setMessage(json_obj.getString("Message"));
			child_validemail.setStatus(json_obj.getString("Status"));
			child_validemail.setEmailId(json_obj.getString("Email"));
			list_message.add(child_validemail);
			Log.v("list message", "" + list_message);

		} catch (Exception e) {

		}

		return list_message;
	}

	public ArrayList<AddChild> getparserAddChild(String response_addchild) {
		ArrayList<AddChild> list_message = new ArrayList<AddChild>();

		try {

			JSONObject json_obj = new JSONObject(response_addchild);
			json_obj = json_obj.getJSONArray("AddStudentInParentResult")
					.getJSONObject(0);

			AddChild child_validemail = new AddChild();

			child_validemail.setMessage(json_obj.getString("Message"));
			child_validemail.setStatus(json_obj.getString("Status"));
			list_message.add(child_validemail);
			Log.v("list message", "" + list_message);

		} catch (Exception e) {

		}

		return list_message;
	}

	public ArrayList<Discount> getparserDiscount(String discount_response) {
		ArrayList<Discount> list_discount = new ArrayList<Discount>();

		try {

			JSONObject json_obj = new JSONObject(discount_response);
			json_obj = json_obj.getJSONObject("CheckDiscountResult");

			Discount get_discount = new Discount();

			get_discount.setDiscountAmount(json_obj.getString("DiscountAmount"));
			get_discount.setDiscountCouponCode(json_obj
					.getString("DiscountCouponCode"));
			get_discount.setDiscountType(json_obj.getString("DiscountType"));
			get_discount.setIsValid(json_obj.getString("IsValid"));
			get_discount.setMessage(json_obj.getString("Message"));
			get_discount.setPackagePriceAfterDiscount(json_obj
					.getString("PackagePriceAfterDiscount"));
			get_discount.setStudentId(json_obj.getString("StudentId"));
			list_discount.add(get_discount);
			Log.v("list discount", "" + list_discount);

		} catch (Exception e) {

		}

		return list_discount;
	}

	/**
	 * THIS METHID IS USED TO UPDATE THE CREDIT POINTS OF THE USER
	 */

	public String parseSuccessDownloadDiscount(String responseSuccess) {
		String statute = null;
		JSONObject josn_obj = null;
		try {
			josn_obj = new JSONObject(responseSuccess);
			josn_obj = josn_obj
					.getJSONObject("DownloadPurchasedPackageByIdResult");
			JSONArray msg_array = josn_obj.getJSONArray("StatusMessage");
			statute = msg_array.getJSONObject(0).getString("Status");
			if (statute.equalsIgnoreCase("Success")) {
				Constants.CREDITPOINTS = Float.parseFloat(josn_obj
						.getString("Student_credit_points"));
				Constants.DB_CONNECTOR.updateCreditPoint("" + Constants.CREDITPOINTS,
						Constants.USERID);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return statute;
	}

	public String parseAppVersion(String response_version) {
		String versoin_str = null;
		try {
			JSONObject json_obj = new JSONObject(response_version);
			json_obj = json_obj.getJSONArray("GetAppVersionInfoResult")
					.getJSONObject(0);

			versoin_str = json_obj.getString("APP_VERSION");

		} catch (Exception e) {
			e.printStackTrace();
		}

		return versoin_str;
	}

}

/*
 * Converts server JSON into model objects and local database rows: reference tables, package and
 * test catalogues, downloaded question content, test results, credit and reward history, and chart
 * data. String responses are parsed whole with org.json. Large package responses are streamed with
 * Gson's JsonReader and passed section by section to PackageListParser and
 * DownloadPackageByIdResultParser, both built from the stored Context. Many methods write through
 * Constants.DB_CONNECTOR and overwrite shared statics in Constants, such as MSG, pack_count,
 * CREDITPOINTS, SELECTED_TEST_ID and WEBSERVICESTATUSMESSAGE, so callers read those after a call.
 * Most failures are caught and logged, leaving empty lists, null or partly filled results instead
 * of exceptions.
 */
package com.ixritix.parser;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.ixritix.adapter.CustomPackage;
import com.ixritix.collection.AddChild;
import com.ixritix.collection.Complexity;
import com.ixritix.collection.Country;
import com.ixritix.collection.CraditAssignHistory;
import com.ixritix.collection.CreditPrice;
import com.ixritix.collection.CreditPurchaseHistory;
import com.ixritix.collection.Discount;
import com.ixritix.collection.ExamPatternColl;
import com.ixritix.collection.Exam_Pattern;
import com.ixritix.collection.Grade;
import com.ixritix.collection.GraphRankingColl;
import com.ixritix.collection.ICompeteVersionData;
import com.ixritix.collection.Language;
import com.ixritix.collection.MasterVersionControl;
import com.ixritix.collection.NotificationRequest;
import com.ixritix.collection.OptionSequence;
import com.ixritix.collection.PackageBySubscriberAndExamPattern;
import com.ixritix.collection.PackageTests;
import com.ixritix.collection.ParentGraphCommonBean;
import com.ixritix.collection.Passage;
import com.ixritix.collection.PatternGrade;
import com.ixritix.collection.Product;
import com.ixritix.collection.ProductCategory;
import com.ixritix.collection.QuestionAnswer;
import com.ixritix.collection.QuestionBank;
import com.ixritix.collection.QuestionImage;
import com.ixritix.collection.QuestionOption;
import com.ixritix.collection.QuestionPassage;
import com.ixritix.collection.QuestionType;
import com.ixritix.collection.ReviewRating;
import com.ixritix.collection.RewardRedeemHistory;
import com.ixritix.collection.Role;
import com.ixritix.collection.SamplePackage;
import com.ixritix.collection.StatusMessage;
import com.ixritix.collection.Student;
import com.ixritix.collection.StudentPackage;
import com.ixritix.collection.StudentParentRequest;
import com.ixritix.collection.StudentQuestionOption;
import com.ixritix.collection.Subject;
import com.ixritix.collection.SubjectGroup;
import com.ixritix.collection.Subscriber;
import com.ixritix.collection.SyncData;
import com.ixritix.collection.TblMockTest;
import com.ixritix.collection.TblMockTestResult;
import com.ixritix.collection.TblMockTestResultDetails;
import com.ixritix.collection.Tbl_Mock_part_result;
import com.ixritix.collection.Test;
import com.ixritix.collection.TestQuestions;
import com.ixritix.collection.TestResult;
import com.ixritix.collection.TestResultDetail;
import com.ixritix.collection.Topic;
import com.ixritix.collection.UpdatedCreditPoints;
import com.ixritix.collection.UserReviewRating;
import com.ixritix.collection.Year;
import com.ixritix.comman.Constants;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns JSON responses into product, package, passage, question and test
 * objects.
 */
public class Parser {
	/**
	 * Used only to build the helper parsers and to show Toasts. The constructor stores whatever it
	 * is given, so a null Context reaches those helpers as it is.
	 */
	private Context context;

	/**
	 * Only stores the Context. No parsing or I/O happens until one of the parse methods is called.
	 */
	public Parser ( Context ctx ) {
		context = ctx;
	}

	/*****************************************************************
	*	PARSER : THIS MEMBER FUNCTION IS USED TO PARSER MASTER VERSION CONTROL DATA
	*	RETURN TYPE: ARRAY-LIST.
	******************************************************************/

	public ArrayList<MasterVersionControl> GetMasterVersionControlParser (String response) {
		// Reads the array under Master_version_controlResult and turns each element into a
		// MasterVersionControl holding its Table_name and Version strings. An element missing
		// either key is logged and dropped, and the rest still load. An unreadable response or a
		// missing result key leaves the list empty but never null. Example: with two elements
		// where the second lacks Version, the list holds one entry.
		JSONObject object = null;
		JSONArray arr_json_master_version_control = null;
		JSONObject objJSON;
		ArrayList<MasterVersionControl> arrlst_mvc = new ArrayList<MasterVersionControl>();
		try {
			object = new JSONObject (response);
			arr_json_master_version_control = object.getJSONArray("Master_version_controlResult");
			int arr_len = arr_json_master_version_control.length();
			for (int i = 0; i < arr_len; i++) { // Traversal all the branches//
				try {
					// getJSONObject throws when the element is not an object, and the per-element
					// catch turns that into a skipped entry instead of ending the loop.
					objJSON = (JSONObject)arr_json_master_version_control.getJSONObject(i);
					MasterVersionControl objMasterVersionControl = new MasterVersionControl();
					objMasterVersionControl.setTable_name(objJSON.getString("Table_name"));
					objMasterVersionControl.setVersion(objJSON.getString("Version"));
					arrlst_mvc.add(objMasterVersionControl);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();

		} catch (Exception e){
			e.printStackTrace();
		}
		return arrlst_mvc;
	}

	/*****************************************************************
	*	PARSER : THIS MEMBER FUNCTION IS USED TO PARSER VERSION  OF EACH TABLE OF ICOMPETE DATABASE
	*	RETURN TYPE: ICompeteVersionData HOLDING AN ARRAY-LIST PER TABLE.
	******************************************************************/
	public ICompeteVersionData GetUpdatedVersionOfTablesParser (String response) {

		// Builds one ICompeteVersionData from the ICompeteDataResult object, filling one list per
		// reference table: complexity, exam pattern, grade, language, option sequence, pattern
		// grade, year, country, credit price, question type, role, subject, subject group,
		// subscribers and topic. Each section sits in its own try, so a missing or non-array
		// section leaves only that list unset and the later sections are still read. The object is
		// returned even when every section failed.
		JSONObject json_ICompeteDataResult  = null;
		ICompeteVersionData objICompeteVersionData = new ICompeteVersionData ();
		try {
			JSONObject json_main = null;
			try {
				// A parse failure is only logged here, so json_main stays null. The getJSONObject
				// call below then throws a NullPointerException that its JSONException catch does
				// not take, and the outer catch returns the result object with no lists set.
				json_main = new JSONObject(response);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				// If ICompeteDataResult is missing, this reference stays null. The first section
				// below catches Exception and absorbs the NullPointerException, but the second
				// catches only JSONException, so the outer catch ends the method at that point.
				json_ICompeteDataResult = json_main.getJSONObject("ICompeteDataResult");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray json_arr_Complexity ;
			try {
				// getString throws JSONException when the key is absent, so a table missing from
				// the response is skipped by the catch without affecting the other tables.
				if( json_ICompeteDataResult.getString("Complexity") != "null" ) {
					json_arr_Complexity = json_ICompeteDataResult.getJSONArray("Complexity");
					// complexityParser parses Complexity_level as an int. Its own outer catch
					// keeps a bad number from reaching this try, so this section returns a shorter
					// list instead of failing.
					objICompeteVersionData.setArrlstComplexity(complexityParser(json_arr_Complexity));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			JSONArray json_Exam_Pattern;
			try {
				if (json_ICompeteDataResult.getString("Exam_Pattern") != "null") {
					json_Exam_Pattern = json_ICompeteDataResult.getJSONArray("Exam_Pattern");
					objICompeteVersionData.setArrlstExam_Pattern(examPatternParser(json_Exam_Pattern));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray json_Grade;
			try {
				if(	json_ICompeteDataResult.getString("Grade") != "null") {
					json_Grade = json_ICompeteDataResult.getJSONArray("Grade");
					objICompeteVersionData.setArrlstGrade(gradeParser(json_Grade));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray json_Language;
			try {
				if( json_ICompeteDataResult.getString("Language") != "null") {
					json_Language = json_ICompeteDataResult.getJSONArray("Language");
					objICompeteVersionData.setArrlstLanguage(languageParser(json_Language));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray json_Option_sequence;
			try {
				if( json_ICompeteDataResult.getString("Option_sequence") != "null" ) {
					json_Option_sequence = json_ICompeteDataResult.getJSONArray("Option_sequence");
					objICompeteVersionData.setArrlstOption_sequence(optionSequenceParser(json_Option_sequence));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray json_arr_PatternGrade;
			try {
				if (json_ICompeteDataResult.getString("Pattern_Grade") != "null" ) {
					json_arr_PatternGrade = json_ICompeteDataResult.getJSONArray("Pattern_Grade");
					// Pattern_Grade rows carry exam pattern, grade and subject group ids as
					// strings. patternGradeParser does not check them against the Grade or
					// Exam_Pattern lists parsed above.
					objICompeteVersionData.setArrlstPattern_Grade(patternGradeParser(json_arr_PatternGrade));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray  json_arr_year;
			try {
				// The response key for years is tbl_year. yearParser turns its IsCurrent boolean
				// into 1 or 0 before the list is stored.
				if(json_ICompeteDataResult.getString("tbl_year") != "null") {
					json_arr_year  = json_ICompeteDataResult.getJSONArray("tbl_year");
					objICompeteVersionData.setArrlstYear(yearParser(json_arr_year));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}


			JSONArray  json_arr_Country;
			try {
				if ( json_ICompeteDataResult.getString("Country") != "null") {
					json_arr_Country = json_ICompeteDataResult.getJSONArray("Country");
					objICompeteVersionData.setArrlstCountry(countryParser(json_arr_Country));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}


			JSONArray  json_arr_credit_price;
			try {
				// Credit prices come from tbl_Credit_price. CreditPriceParser parses Credit_points
				// as an int, so a value such as 12.5 stops that list at the failing element and
				// keeps the prices before it.
				if(json_ICompeteDataResult.getString("tbl_Credit_price") != "null" ) {
					json_arr_credit_price  = json_ICompeteDataResult.getJSONArray("tbl_Credit_price");
					objICompeteVersionData.setArrlstCreditPrice(CreditPriceParser(json_arr_credit_price));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray  json_arr_Question_type;
			try {
				if( json_ICompeteDataResult.getString("Question_type") != "null" ) {
					json_arr_Question_type  = json_ICompeteDataResult.getJSONArray("Question_type");
					objICompeteVersionData.setArrlstQuestion_type(questionTypeParser(json_arr_Question_type));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray  json_arr_Role_type;
			try {
				if(json_ICompeteDataResult.getString("RoleType") != "null" ) {
					json_arr_Role_type = json_ICompeteDataResult.getJSONArray("RoleType");
					objICompeteVersionData.setArrlstRoleType(roleTypeParser(json_arr_Role_type));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			JSONArray  json_arr_Subject;
			try {
				if(json_ICompeteDataResult.getString("Subject") != "null" ) {
					json_arr_Subject = json_ICompeteDataResult.getJSONArray("Subject");
					objICompeteVersionData.setArrlstSubject(subjectParser(json_arr_Subject));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			JSONArray  json_arr_Subject_Group;
			try {
				if(json_ICompeteDataResult.getString("Subject_Group") != "null" ) {
					json_arr_Subject_Group = json_ICompeteDataResult.getJSONArray("Subject_Group");
					objICompeteVersionData.setArrlstSubjectGroup(subjectGrooupParser(json_arr_Subject_Group));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			JSONArray  json_arr_Subscriber;
			try {
				if(json_ICompeteDataResult.getString("Subscribers") != "null" ) {
					// The key is the plural Subscribers. SubscriberParser parses Weight as a
					// float, so one non-numeric weight shortens that list but leaves the topic
					// section below unaffected.
					json_arr_Subscriber  = json_ICompeteDataResult.getJSONArray("Subscribers");
					objICompeteVersionData.setArrlstSubscribers(SubscriberParser(json_arr_Subscriber));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			JSONArray  json_arr_Topic;
			try {
				if(json_ICompeteDataResult.getString("Topic") != "null" ) {
					json_arr_Topic  = json_ICompeteDataResult.getJSONArray("Topic");
					objICompeteVersionData.setArrlstTopic(TopicParser(json_arr_Topic));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}  catch (Exception e) {
		}
		// Returned even after failures. A list the code above never set keeps whatever default
		// ICompeteVersionData gives it.
		return objICompeteVersionData;
	}

	/*****************************************************************
	 *	PARSER : THIS MEMBER FUNCTION IS USED TO PARSER COUNTRY DATA
	 *	RETURN TYPE: ARRAY-LIST.
	 ******************************************************************/

	private ArrayList<Country> countryParser (JSONArray json_arr_Country) {
		// Maps each element's ID, Name, CountryCode, Description, IsActive and IsdCode into a
		// Country, all kept as strings. An element missing any of these keys is dropped by the
		// inner catch. A null array makes length() throw a NullPointerException, which the outer
		// catch turns into an empty list.
		JSONObject objJSON;
		ArrayList<Country> arrlstCountry = new ArrayList<Country>();
		try { int len_arr = json_arr_Country.length();
			for (int i = 0; i < len_arr; i++) {
				try {
					objJSON = (JSONObject)json_arr_Country.getJSONObject(i);
					Country objCountry = new Country ();
					objCountry.setCountryId(objJSON.getString("ID"));
					objCountry.setCountryName(objJSON.getString("Name"));
					objCountry.setCountryCode(objJSON.getString("CountryCode"));
					objCountry.setCountryDesc(objJSON.getString("Description"));
					objCountry.setStatus(objJSON.getString("IsActive"));
					objCountry.setIsdCode(objJSON.getString("IsdCode"));
					arrlstCountry.add(objCountry);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e) {
		}

		return arrlstCountry;
	}

	/*****************************************************************
	 *	PARSER : THIS MEMBER FUNCTION IS USED TO PARSER YEAR DATA
	 *	RETURN TYPE: ARRAY-LIST.
	 ******************************************************************/

	private ArrayList<Year> yearParser (JSONArray json_arr_year) {
		// Builds a Year from Year, Year_id and IsCurrent. getBoolean accepts a JSON boolean or the
		// text true/false in any case, so "True" stores 1 and false stores 0. Any other IsCurrent
		// value throws JSONException and drops only that year.
		JSONObject objJSON;
		ArrayList<Year> arrlstYear = new ArrayList<Year>();
		try { int len_arr = json_arr_year.length();
			for (int i = 0; i < len_arr; i++) {
				try {
					objJSON = (JSONObject)json_arr_year.getJSONObject(i);
					Year objYear = new Year ();
					objYear.setYear(objJSON.getString("Year"));
					objYear.setYearId(objJSON.getString("Year_id"));
					boolean yearIsCurrent = objJSON.getBoolean("IsCurrent");
					if (yearIsCurrent) {
						objYear.setYearIsCurrent(1);
					} else {
						objYear.setYearIsCurrent(0);
					}
					arrlstYear.add(objYear);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e) {
		}

		return arrlstYear;
	}

	/*****************************************************************
	 *	PARSER : THIS MEMBER FUNCTION IS USED TO PARSER CREDIT PRICE DATA
	 *	RETURN TYPE: ARRAY-LIST.
	 ******************************************************************/

	private ArrayList<CreditPrice> CreditPriceParser (JSONArray json_arr_credit_price) {
		// Builds a CreditPrice from Price_value, Credit_id, IsActive and Credit_points.
		// Credit_points is read as text and then parsed, so the JSON number 50 becomes "50" and
		// then 50. A value like "50.0" throws NumberFormatException, which escapes the per-element
		// JSONException catch and ends the loop, so only the earlier prices are returned.
		JSONObject objJSON;
		ArrayList<CreditPrice> arrlstCreditPrice = new ArrayList<CreditPrice>();
		try { int len_arr = json_arr_credit_price.length();
			for (int i = 0; i < len_arr; i++) {
				try {
					objJSON = (JSONObject)json_arr_credit_price.getJSONObject(i);
					CreditPrice objCP = new CreditPrice ();
					objCP.setPriceValue(objJSON.getString("Price_value"));
					objCP.setCreditId(objJSON.getString("Credit_id"));
					objCP.setStatus(objJSON.getString("IsActive"));
					objCP.setCreditPoints(Integer.parseInt(objJSON.getString("Credit_points")));
					arrlstCreditPrice.add(objCP);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e) {
		}

		return arrlstCreditPrice;
	}

	/*****************************************************************
	 *	PARSER : THIS MEMBER FUNCTION IS USED TO PARSER ROLE TYPE DATA
	 *	RETURN TYPE: ARRAY-LIST.
	 ******************************************************************/

	private ArrayList<Role> roleTypeParser(JSONArray json_arr_Role_type) {
		// Copies six string fields per role. The key defaultPage starts lower-case while the other
		// keys start upper-case, so renaming it on either side drops every role. Any missing key
		// drops only that role.
		JSONObject objJSON;
		ArrayList<Role> arrlstRole = new ArrayList<Role>();
		try { int len_arr = json_arr_Role_type.length();
			for (int i = 0; i < len_arr; i++) {
				try {
					objJSON = (JSONObject)json_arr_Role_type.getJSONObject(i);
					Role objRole = new Role ();
					objRole.setId(objJSON.getString("Id"));
					objRole.setIsActive(objJSON.getString("IsActive"));
					objRole.setRoleTypeCode(objJSON.getString("RoleTypeCode"));
					objRole.setType(objJSON.getString("Type"));
					objRole.setTypeDesc(objJSON.getString("TypeDesc"));
					objRole.setDefaultPage(objJSON.getString("defaultPage"));
					arrlstRole.add(objRole);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e) {
		}

		return arrlstRole;
	}

	/*****************************************************************
	 *	PARSER : THIS MEMBER FUNCTION IS USED TO PARSER PATTERN GRADE  DATA
	 *	RETURN TYPE: ARRAY-LIST.
	 ******************************************************************/

	private ArrayList<PatternGrade> patternGradeParser(JSONArray json_arr_PatternGrade) {
		// Each element yields a PatternGrade of four ids. The JSON key Subject_group_id feeds
		// setSubject_grp_id. A missing key drops only that element.
		JSONObject objJSON;
		ArrayList<PatternGrade> arrlstPatternGrade = new ArrayList<PatternGrade>();
		try { int len_arr = json_arr_PatternGrade.length();
			for (int i = 0; i < len_arr; i++) {
				try {
					objJSON = (JSONObject)json_arr_PatternGrade.getJSONObject(i);
					PatternGrade objPatternGrade = new PatternGrade ();
					objPatternGrade.setExam_pattern_id(objJSON.getString("Exam_pattern_id"));
					objPatternGrade.setGrade_id(objJSON.getString("Grade_id"));
					objPatternGrade.setPattern_grade_id(objJSON.getString("Pattern_grade_id"));
					objPatternGrade.setSubject_grp_id(objJSON.getString("Subject_group_id"));
					arrlstPatternGrade.add(objPatternGrade);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e) {
		}

		return arrlstPatternGrade;
	}

	/*****************************************************************
	 *	PARSER : THIS MEMBER FUNCTION IS USED TO PARSER PACKAGE LIST DATA
	 *	RETURN TYPE: PACKAGE LIST.
	 ******************************************************************/

	public ArrayList<com.ixritix.collection.Package> GetPackageListParser (String response) {
		// Parses GetPackageListResult. The status array is checked first, and only a Success
		// status lets the package, test and mock sections be passed to PackageListParser. Only the
		// package list from packageListParser is returned here. The return value is null rather
		// than an empty list when the response is unreadable, the status is not Success, or the
		// Package section fails.
		JSONObject object;
		JSONObject json_ICompeteDataResult;
		JSONArray json_arr_package;  // This JsonArray variable holds List of Json Array :: Package.//
		// Stays null unless packageListParser completes, so callers must handle null as well as an
		// empty list.
		ArrayList<com.ixritix.collection.Package> arrlstPackages = null;
		try {
			object = new JSONObject (response);
			json_ICompeteDataResult = object.getJSONObject("GetPackageListResult");
			PackageListParser objPackageListParser = new PackageListParser ( context );

			// A missing StatusMessage array leaves this empty, which fails the Success check
			// below.
			String status = "";
			try {
				JSONArray  json_arr_status = json_ICompeteDataResult.getJSONArray("StatusMessage");
				status = objPackageListParser.statusParser(json_arr_status);
			}catch (JSONException e ){

			}
			// The comparison ignores case, so SUCCESS also passes. Any other value returns null at
			// once, and none of the sections are read.
			if ( ! ( status.equalsIgnoreCase("Success") ) ) {
				return arrlstPackages;
			}

			JSONArray  json_arr_Exam_Pattern_version;
			try {
				json_arr_Exam_Pattern_version = json_ICompeteDataResult.getJSONArray("Exam_Pattern_version");
				// Exam pattern versions are handed over before packages. A failure here is ignored
				// without logging and does not stop the package parse.
				objPackageListParser.ExamPatternVersionParser( json_arr_Exam_Pattern_version);
			} catch (Exception e) {

			}
			try {
				json_arr_package = json_ICompeteDataResult.getJSONArray("Package");

				// The second argument 0 is passed through to PackageListParser.
				// GetPackageListByPackageIdsParser passes its isDownloaded value in the same
				// position.
				arrlstPackages = objPackageListParser.packageListParser(json_arr_package, 0);

			} catch (Exception e) {

			}
			// The seven child sections (package tests, tests, test questions, mock parts, mock
			// tests, part sections and section questions) are optional and are parsed
			// independently in this order after the packages. A missing key only skips that
			// section.
			try {
				try {
					JSONArray json_arr_package_test = json_ICompeteDataResult.getJSONArray("Package_tests");
					objPackageListParser.packageTestParser(json_arr_package_test);
				} catch (JSONException e) {

				}
				try {
					JSONArray json_arr_test = json_ICompeteDataResult.getJSONArray("Test");
					objPackageListParser.testParser(json_arr_test);
				} catch (JSONException e) {

				}
				try {
					JSONArray json_arr_test_question = json_ICompeteDataResult.getJSONArray("Test_questions");
					objPackageListParser.testQuestionParser(json_arr_test_question);
				} catch (JSONException e) {

				}
				try {
					JSONArray json_arr_test_question = json_ICompeteDataResult.getJSONArray("Mock_Parts");
					objPackageListParser.mockPartsParser(json_arr_test_question);
				} catch (JSONException e) {

				}
				try {
					JSONArray json_arr_test_question = json_ICompeteDataResult.getJSONArray("Mock_Test");
					objPackageListParser.mockTestParser(json_arr_test_question);
				} catch (JSONException e) {

				}
				try {
					JSONArray json_arr_test_question = json_ICompeteDataResult.getJSONArray("Part_section");
					objPackageListParser.mockPartSectionParser(json_arr_test_question);
				} catch (JSONException e) {

				}
				try {
					JSONArray json_arr_test_question = json_ICompeteDataResult.getJSONArray("Section_questions");
					objPackageListParser.mockPartSectionQuestionParser(json_arr_test_question);
				} catch (JSONException e) {

				}
			}catch ( Exception e ) {

			}

		} catch (Exception e){

		}
		return arrlstPackages;
	}


	/*****************************************************************
	 *	PARSER : THIS MEMBER FUNCTION IS USED TO STREAM-PARSE PACKAGE LIST DATA,
	 *	READING ONLY EXAM PATTERN VERSION, PACKAGE AND STATUS; OTHER SECTIONS ARE SKIPPED.
	 *	THE SECTION NAMES ARE EXPECTED IN THE ORDER CHECKED BELOW.
	 *	RETURN TYPE: BOOLEAN, TRUE WHEN THE RESULT OBJECT WAS READ.
	 ******************************************************************/


	public boolean packgesListParsing ( InputStream in  )
			throws IOException {
		// JsonReader pulls one token at a time, so the response is never held as a whole tree. The
		// PackageListParser instance receives the sections it parses.
		PackageListParser objPackageListParser = new PackageListParser ( context );
		// The stream is decoded as UTF-8. Closing the reader in finally also closes the wrapped
		// InputStreamReader and the caller's stream.
		JsonReader jsonReader =  new JsonReader (new InputStreamReader(in, "UTF-8"));
		boolean flagISComplet = false;
		try {
			jsonReader.beginObject();
			jsonReader.hasNext();
			// Only the first top-level name is examined. Any other wrapper name skips the block,
			// and false is returned after the reader is closed.
			String common_tag = jsonReader.nextName();
			// Either wrapper name leads into the same ten-section loop.
			if ((common_tag.equals("GetPackageList_ExamPatternIdsResult"))
                    ||(common_tag.equals("GetPackageList_ExamPatternIds_newResult")))
            {
				jsonReader.beginObject();
				// Each pass consumes ten names in the exact order of the checks below, which is
				// alphabetical, so the response must list its sections that way. A section with
				// another name or position leaves a value unread, the next nextName throws, and
				// the catch logs it and returns the flag as it stands.
				while(jsonReader.hasNext()) {
					if (jsonReader.nextName().equals(
							"Exam_Pattern_version") ) {
						// The reader is handed over positioned at this section's value.
						// PackageListParser must consume that whole value before returning so the
						// next nextName lines up.
						objPackageListParser.JsonReadrExamPatternVersionParser(jsonReader);
					}
					if (jsonReader.nextName().equals(
							"Mock_Parts") ) {
						// skipValue discards the whole nested array or object without building it.
						jsonReader.skipValue();
					}
					if (jsonReader.nextName().equals(
							"Mock_Test") ) {
						jsonReader.skipValue();
					}
					if (jsonReader.nextName().equals(
							"Package"			 ) ) {
						objPackageListParser.jsonRedearPackageParser(jsonReader);
					}

					if (jsonReader.nextName().equals(
							"Package_tests") ) {
						jsonReader.skipValue();
					}
					if (jsonReader.nextName().equals(
							"Part_section"	) ) {
						jsonReader.skipValue();
					}
					if (jsonReader.nextName().equals(
							"Section_questions"	) ) {
						jsonReader.skipValue();
					}
					if (jsonReader.nextName().equals("StatusMessage")) {
						// Of the status fields, only RecordCount is kept, in Constants.pack_count.
						// The status text itself is not checked in this streaming path.
						statusParserReader(jsonReader);
					}
					if (jsonReader.nextName().equals(
							"Test") ) {
						jsonReader.skipValue();
					}
					if (jsonReader.nextName().equals(
							"Test_questions"	) ) {
						jsonReader.skipValue();
					}
					// Set at the end of a pass, so true means at least one full pass of all ten
					// sections finished.
					flagISComplet = true;
				}
				// Ends only the inner result object. The reader is closed in finally without
				// reading the end of the outer object.
				jsonReader.endObject();
				return flagISComplet;
			}
		}catch (Exception e) {
            e.printStackTrace();
		} finally {
			jsonReader.close();
		}
		return flagISComplet;
	}

	/*****************************************************************
	 *	PARSER : THIS MEMBER FUNCTION IS USED TO STREAM-PARSE PACKAGE LIST DATA,
	 *	READING ALL SECTIONS EXCEPT STATUS, WHICH IS SKIPPED.
	 *	THE SECTION NAMES ARE EXPECTED IN THE ORDER CHECKED BELOW.
	 *	RETURN TYPE: BOOLEAN, TRUE WHEN THE RESULT OBJECT WAS READ.
	 ******************************************************************/


	public boolean packgesListParsingNew ( InputStream in  )
			throws IOException {
		// Uses the same fixed ten-section loop as packgesListParsing, but passes mock parts, mock
		// tests, package tests, part sections, section questions, tests and test questions to
		// PackageListParser as well. The accepted wrappers are
		// GetPackageList_ExamPatternIds_newResult and GetPackageTestsJsonResult.
		PackageListParser objPackageListParser = new PackageListParser ( context );
		JsonReader jsonReader =  new JsonReader (new InputStreamReader(in, "UTF-8"));
		boolean flagISComplet = false;
		try {
			jsonReader.beginObject();
			jsonReader.hasNext();
			String common_tag = jsonReader.nextName();
			if ((common_tag.equals("GetPackageList_ExamPatternIds_newResult"))
                    ||(common_tag.equals("GetPackageTestsJsonResult")))
            {
				jsonReader.beginObject();
				while(jsonReader.hasNext()) {
					if (jsonReader.nextName().equals(
							"Exam_Pattern_version") ) {
						objPackageListParser.JsonReadrExamPatternVersionParser(jsonReader);
					}
					if (jsonReader.nextName().equals(
							"Mock_Parts") ) {
						// Here mock parts and mock tests are parsed, where packgesListParsing
						// skips them.
						objPackageListParser.jsonReaderMockparts(jsonReader);
					}
					if (jsonReader.nextName().equals(
							"Mock_Test") ) {
						objPackageListParser.jsonReaderMockTest(jsonReader);
					}
					if (jsonReader.nextName().equals(
							"Package"			 ) ) {
						objPackageListParser.jsonRedearPackageParser(jsonReader);
					}

					if (jsonReader.nextName().equals(
							"Package_tests") ) {
						objPackageListParser.jsonReadorPackageTest(jsonReader);
					}
					if (jsonReader.nextName().equals(
							"Part_section"	) ) {
						objPackageListParser.jsonReaderPartSection ( jsonReader );
					}
					if (jsonReader.nextName().equals(
							"Section_questions"	) ) {
						objPackageListParser.jsonReaderSectionQuestion (jsonReader);
					}
					if (jsonReader.nextName().equals("StatusMessage")) {
						// StatusMessage is skipped, so Constants.pack_count keeps the value from
						// an earlier call.
						jsonReader.skipValue();
					}
					if (jsonReader.nextName().equals(
							"Test") ) {
						objPackageListParser.jsonReaderTestParser (jsonReader);
					}
					if (jsonReader.nextName().equals(
							"Test_questions"	) ) {
						objPackageListParser.jsonReaderTestQuestion (jsonReader);
					}
					flagISComplet = true;
				}
				jsonReader.endObject();
				return flagISComplet;
			}
		}catch (Exception e) {
            e.printStackTrace();
		} finally {
			jsonReader.close();
		}
		return flagISComplet;
	}
	
	/**
	 * Streams a GetPackageTestsJsonResult response and parses four of its ten sections (Mock_Test,
	 * Package, Package_tests and Test) through PackageListParser, skipping the other six. Returns
	 * true after one full pass, and false for another wrapper name or when the first pass throws.
	 * The reader and the caller's stream are closed in every case.
	 */
	public boolean packgesTests(InputStream in) throws IOException{
		boolean flagISComplet = false;
		
		PackageListParser objPackageListParser = new PackageListParser(context);
        JsonReader jsonReader = null;

		
		jsonReader = new JsonReader(new InputStreamReader(in, "UTF-8"));	
		
		try {
			jsonReader.beginObject();
				jsonReader.hasNext();
				String name = jsonReader.nextName();
				// Only this wrapper is accepted. Responses from the other package services return
				// false without reading any section.
				if (name.equals("GetPackageTestsJsonResult")) {
					jsonReader.beginObject();
					// the keys are expected in this fixed order, each check reads the next one
					while (jsonReader.hasNext()) {
						
					     if (jsonReader.nextName().equals("Exam_Pattern_version")) {
					    	 jsonReader.skipValue();
					     }
					     if (jsonReader.nextName().equals("Mock_Parts")) {
					    	 jsonReader.skipValue();
					     }
					 	if(jsonReader.nextName().equals("Mock_Test")){
							objPackageListParser.jsonReaderMockTest(jsonReader);
						}
					 
					 	if (jsonReader.nextName().equals("Package")) {
							objPackageListParser.jsonRedearPackageParser(jsonReader);
						}
						if (jsonReader.nextName().equals("Package_tests")) {
							objPackageListParser.jsonReadorPackageTest(jsonReader);
						}
						if (jsonReader.nextName().equals("Part_section")) {
							jsonReader.skipValue();
						}
						if (jsonReader.nextName().equals("Section_questions")) {
							jsonReader.skipValue();
						}
						if (jsonReader.nextName().equals("StatusMessage")) {
							jsonReader.skipValue();
						}
						if (jsonReader.nextName().equals("Test")) {
							
							objPackageListParser.jsonReaderTestParser(jsonReader);
						}
						if (jsonReader.nextName().equals("Test_questions")) {
							jsonReader.skipValue();
						}
						flagISComplet = true;
					}
					jsonReader.endObject();
					return  flagISComplet;
				}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			jsonReader.close();
		}
		return flagISComplet;
	}
	
	/**
	 * Stores redeemable product categories from GetRedeemProductCategoryResult in the local
	 * database and returns nothing. The lstrpc array is read only when the status array reports
	 * Success, and any failure before that is swallowed silently.
	 */
	public void GetRedeemProductCategoryParser(String response){
		try{
			JSONObject json_RedeemProductCategoryResult = new JSONObject(response).getJSONObject("GetRedeemProductCategoryResult");
			String status = "";
			try{
				JSONArray json_arr_status = json_RedeemProductCategoryResult.getJSONArray("StatusMessage");
				// As a side effect, statusParser also overwrites Constants.MSG and
				// Constants.pack_count with the last status element's values.
				status = statusParser(json_arr_status);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// statusParser returns null for an empty status array. This call then throws, and the
			// outer catch ends the method with nothing stored.
			if(status.equalsIgnoreCase("Success")){
				
				try {
					 JSONArray json_arr_rpc = json_RedeemProductCategoryResult.getJSONArray("lstrpc");
					 rpcParser(json_arr_rpc); 
				 } catch (Exception e) {
					 e.printStackTrace();
				 }
			}
		}catch (Exception e) {
		}
	}
	
	/**
	 * Each category is written as a deleteProductCategory call keyed by CategoryID, followed by
	 * insertProductCategory, one element at a time. A failure part-way leaves earlier categories
	 * written and later ones untouched. Elements missing a key are skipped without logging.
	 */
	private void rpcParser(JSONArray json_arr_rpc) {
		try{
			int size = json_arr_rpc.length();
			for(int i=0; i<size; i++){
				try {
					JSONObject objJSON = json_arr_rpc.getJSONObject(i);
					ProductCategory objProductCategory = new ProductCategory();
					objProductCategory.setCategoryId(objJSON.getString("CategoryID"));
					objProductCategory.setCategoryName(objJSON.getString("CategoryName"));
					objProductCategory.setIsActive(objJSON.getString("IsActive"));
					Constants.DB_CONNECTOR.deleteProductCategory(objProductCategory.getCategoryId());
					Constants.DB_CONNECTOR.insertProductCategory(objProductCategory);
				} catch (JSONException e) {}
			}
		}catch (Exception e) {
		}
	}

	//GetPackageListByPackageIds
	public void GetPackageListByPackageIdsParser(String response, int isDownloaded){
		// Parses GetPackageListByPackageIds_newResult without any status check and passes every
		// section to PackageListParser for its effects. Nothing is returned. isDownloaded is
		// passed unchanged as packageListParser's second argument.
		JSONObject json_ICompeteDataResult;
		PackageListParser objPackageListParser;
		try{
			json_ICompeteDataResult = new JSONObject(response).getJSONObject("GetPackageListByPackageIds_newResult");
			objPackageListParser = new PackageListParser(context);
			
			try{
				JSONArray json_arr_package = json_ICompeteDataResult.getJSONArray("Package");
				objPackageListParser.packageListParser(json_arr_package, isDownloaded);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The nested try only adds an outer catch. Each of the seven child sections still
			// fails on its own and is logged.
			try{
				try{
					JSONArray json_arr_package_test = json_ICompeteDataResult.getJSONArray("Package_tests");
					objPackageListParser.packageTestParser(json_arr_package_test);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try{
					JSONArray json_arr_test = json_ICompeteDataResult.getJSONArray("Test");
					objPackageListParser.testParser(json_arr_test);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try{
					JSONArray json_arr_test_question = json_ICompeteDataResult.getJSONArray("Test_questions");
					objPackageListParser.testQuestionParser(json_arr_test_question);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try{
					JSONArray json_arr_test_question = json_ICompeteDataResult.getJSONArray("Mock_Parts");
					objPackageListParser.mockPartsParser(json_arr_test_question);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				try{
					JSONArray json_arr_test_question = json_ICompeteDataResult.getJSONArray("Mock_Test");
					objPackageListParser.mockTestParser(json_arr_test_question);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				try{
					JSONArray json_arr_test_question = json_ICompeteDataResult.getJSONArray("Part_section");
					objPackageListParser.mockPartSectionParser(json_arr_test_question);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				try{
					JSONArray json_arr_test_question = json_ICompeteDataResult.getJSONArray("Section_questions");
					objPackageListParser.mockPartSectionQuestionParser(json_arr_test_question);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Maps Topic_id, Topic_name, Subject_id and IsActive per element into a Topic. Elements
	 * lacking a key are logged and dropped.
	 */
	private ArrayList<Topic> TopicParser(JSONArray json_arr_Topic) {
		ArrayList<Topic> arrlstTopic = new ArrayList<Topic>();
		try{
			int size = json_arr_Topic.length();
			for(int i=0; i<size; i++){
				try {
					JSONObject objJSON = json_arr_Topic.getJSONObject(i);
					Topic objTopic = new Topic();
					objTopic.setTopicId(objJSON.getString("Topic_id"));
					objTopic.setTopicName(objJSON.getString("Topic_name"));
					objTopic.setSubjectId(objJSON.getString("Subject_id"));
					objTopic.setIsActive(objJSON.getString("IsActive"));
					arrlstTopic.add(objTopic);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		return arrlstTopic;
	}
	
	/**
	 * Maps Subject_grp_id, Subject_grp_name, Subject_grp_code and IsActive into a SubjectGroup per
	 * element. A missing key drops only that element.
	 */
	private ArrayList<SubjectGroup> subjectGrooupParser(JSONArray json_arr_Subject_Group){
		ArrayList<SubjectGroup> arrlstSubjectGroup = new ArrayList<SubjectGroup>();
		try{
			int size = json_arr_Subject_Group.length();
			for(int i=0; i<size; i++){
				try {
					JSONObject objJSON = json_arr_Subject_Group.getJSONObject(i);
					SubjectGroup objSubjectGroup = new SubjectGroup();
					objSubjectGroup.setSubjectGroupId(objJSON.getString("Subject_grp_id"));
					objSubjectGroup.setSubjectGroupName(objJSON.getString("Subject_grp_name"));
					objSubjectGroup.setSubjectGroupCode(objJSON.getString("Subject_grp_code"));
					objSubjectGroup.setIsActive(objJSON.getString("IsActive"));
					arrlstSubjectGroup.add(objSubjectGroup);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {}
		return arrlstSubjectGroup;
	}

	/**
	 * Builds a Subscriber from eight keys. Weight is parsed with Float.parseFloat, so "2.5" gives
	 * 2.5f. A blank or non-numeric weight throws NumberFormatException, which bypasses the
	 * JSONException catch and ends the whole loop with only the earlier subscribers kept.
	 */
	private ArrayList<Subscriber> SubscriberParser(JSONArray json_arr_Subscriber){
		ArrayList<Subscriber> arrlstSubscriber = new ArrayList<Subscriber>();
		try{
			int size = json_arr_Subscriber.length();
			for(int i=0; i<size; i++){
				try {
					JSONObject objJSON = json_arr_Subscriber.getJSONObject(i);
					Subscriber objSubscriber = new Subscriber();
					objSubscriber.setCompany_name(objJSON.getString("Company_name"));
					objSubscriber.setImage_url(objJSON.getString("Image_url"));
					objSubscriber.setIsActive(objJSON.getString("IsActive"));
					objSubscriber.setSubscriber_id(objJSON.getString("SubscriberID"));
					objSubscriber.setUserID(objJSON.getString("UserID"));
					objSubscriber.setWeight(Float.parseFloat(objJSON.getString("Weight")));
					objSubscriber.setWeb_Url(objJSON.getString("WebSiteURL"));
					objSubscriber.setSubscriberStatus(objJSON.getString("Status"));
					arrlstSubscriber.add(objSubscriber);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {}
		return arrlstSubscriber;
	}
	
	/**
	 * Copies five string fields per subject, including Subject_grp_id. A missing key drops only
	 * that element.
	 */
	private ArrayList<Subject> subjectParser(JSONArray json_arr_Subject){
		ArrayList<Subject> arrlstSubject = new ArrayList<Subject>();
		try{
			int size = json_arr_Subject.length();
			for(int i=0; i<size; i++){
				try {
					JSONObject objJSON = json_arr_Subject.getJSONObject(i);
					Subject objSubject = new Subject();
					objSubject.setSubjectId(objJSON.getString("Subject_id"));
					objSubject.setSubjectName(objJSON.getString("Subject_name"));
					objSubject.setSubjectGroupId(objJSON.getString("Subject_grp_id"));
					objSubject.setSubjectCode(objJSON.getString("Subject_code"));
					objSubject.setIsActive(objJSON.getString("IsActive"));
					arrlstSubject.add(objSubject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {}
		return arrlstSubject;
	}
	
	/**
	 * Copies three string fields per question type. Elements missing a key are logged and dropped.
	 */
	private ArrayList<QuestionType> questionTypeParser(JSONArray json_arr_Question_type){
		ArrayList<QuestionType> arrlstQuestionType = new ArrayList<QuestionType>();
		try{
			int size = json_arr_Question_type.length();
			for(int i=0; i<size; i++){
				try {
					JSONObject objJSON = json_arr_Question_type.getJSONObject(i);
					QuestionType objQuestionType = new QuestionType();
					objQuestionType.setQuestionTypeId(objJSON.getString("Question_type_id"));
					objQuestionType.setQuestionTypeName(objJSON.getString("Question_type_name"));
					objQuestionType.setIsActive(objJSON.getString("IsActive"));
					arrlstQuestionType.add(objQuestionType);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {}
		return arrlstQuestionType;
	}
	
	/**
	 * Unlike the table parsers above, a failure outside the element loop is logged here rather
	 * than silently ignored. The returned list may still be partial.
	 */
	private ArrayList<OptionSequence> optionSequenceParser(JSONArray json_Option_sequence) {
		ArrayList<OptionSequence> arrlstOptionSequence = new ArrayList<OptionSequence>();
		try{
			int size = json_Option_sequence.length();
			for(int i=0; i<size; i++){
				try {
					JSONObject objJSON = json_Option_sequence.getJSONObject(i);
					OptionSequence objOptionSequence = new OptionSequence();
					objOptionSequence.setOptionSequenceId(objJSON.getString("Option_seq_id"));
					objOptionSequence.setOptionSequence(objJSON.getString("Option_seq"));
					objOptionSequence.setIsActive(objJSON.getString("IsActive"));
					arrlstOptionSequence.add(objOptionSequence);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrlstOptionSequence;
	}
	
	/**
	 * Copies Language_id, Language_name and IsActive per element. A missing key drops that
	 * language only.
	 */
	private ArrayList<Language> languageParser(JSONArray json_Language) {
		ArrayList<Language> arrlstLanguage = new ArrayList<Language>();
		try{
			int size = json_Language.length();
			for(int i=0; i<size; i++){
				try {
					JSONObject objJSON = json_Language.getJSONObject(i);
					Language objLanguage = new Language();
					objLanguage.setLanguageId(objJSON.getString("Language_id"));
					objLanguage.setLanguageName(objJSON.getString("Language_name"));
					objLanguage.setIsActive(objJSON.getString("IsActive"));
					arrlstLanguage.add(objLanguage);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrlstLanguage;
	}
	
	/**
	 * Converts each grade, turning IsActive into a numeric status and OrderNo into an int.
	 * IsActive is trimmed and compared ignoring case, so " True " gives 1, while anything else,
	 * including "1", gives 0. OrderNo " 3 " trims to 3. A non-numeric OrderNo throws
	 * NumberFormatException, which the outer catch takes, so the list ends at that grade.
	 */
	private ArrayList<Grade> gradeParser(JSONArray json_Grade) {
		ArrayList<Grade> arrlstGrade = new ArrayList<Grade>();
		try{
			int size = json_Grade.length();
			for(int i=0; i<size; i++){
				try {
					JSONObject objJSON = json_Grade.getJSONObject(i);
					Grade objGrade = new Grade();
					objGrade.setGrade_Id(objJSON.getString("Grade_id"));
					objGrade.setGrade_Name(objJSON.getString("Grade_name"));
					if(objJSON.getString("IsActive").trim().equalsIgnoreCase("true")){
						objGrade.setStatus(1);
					} else {
						objGrade.setStatus(0);
					}
					objGrade.setOrderNo(Integer.parseInt(objJSON.getString("OrderNo").trim()));
					arrlstGrade.add(objGrade);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrlstGrade;
	}

	/**
	 * Public, unlike most table parsers here. Each element's six keys, including WebUrl and
	 * IsGradeDependent, must be present, or that element is logged and dropped.
	 */
	public ArrayList<Exam_Pattern> examPatternParser(JSONArray exm_ptrn_parser) {
		ArrayList<Exam_Pattern> arrlstExamPattern = new ArrayList<Exam_Pattern>();
		try{
			int size = exm_ptrn_parser.length();
			for(int i=0; i<size; i++){
				try {
					JSONObject objJSON = exm_ptrn_parser.getJSONObject(i);
					Exam_Pattern objExamPattern = new Exam_Pattern();
					objExamPattern.setAge_group_id(objJSON.getString("Age_group_id"));
					objExamPattern.setExam_Pattern_id(objJSON.getString("Exam_Pattern_id"));
					objExamPattern.setExam_Pattern_name(objJSON.getString("Exam_Pattern_name"));
					objExamPattern.setIsActive(objJSON.getString("IsActive"));
					objExamPattern.setIsGradeDependent(objJSON.getString("IsGradeDependent"));
					objExamPattern.setWebUrl(objJSON.getString("WebUrl"));
					arrlstExamPattern.add(objExamPattern);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrlstExamPattern;
	}
	
	/**
	 * Complexity_level is read as text and then parsed as an int, so "2" gives 2. A decimal such
	 * as "2.0" ends the loop through the outer catch, keeping the earlier complexities.
	 */
	public ArrayList<Complexity> complexityParser(JSONArray exm_ptrn_parser) {
		ArrayList<Complexity> arrlstComplexity = new ArrayList<Complexity>();
		try{
			int size = exm_ptrn_parser.length();
			for(int i=0; i<size; i++){
				try {
					JSONObject objJSON = exm_ptrn_parser.getJSONObject(i);
					Complexity objComplexity = new Complexity();
					objComplexity.setComplexityId(objJSON.getString("Complexity_id"));
					objComplexity.setComplexityLevel(Integer.parseInt(objJSON.getString("Complexity_level")));
					arrlstComplexity.add(objComplexity);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrlstComplexity;
	}

	/**
	 * Reads UserRegistrationResult as an array and returns one Student per element, copying 25
	 * string fields. Unlike getUserLoginParser, nothing is stored locally. A missing key drops
	 * that student, and an unreadable response gives an empty list.
	 */
	public ArrayList<Student> getUserRegistrationResultParser(String response) {
		ArrayList<Student> arrlst_stud = new ArrayList<Student>();
		JSONObject json_GetMasterRegistrationResult;
		try{
			try {
				json_GetMasterRegistrationResult = new JSONObject(response);
				try{
					JSONArray arr_json_master_version_control = 
							json_GetMasterRegistrationResult.getJSONArray("UserRegistrationResult");
					
					int size = arr_json_master_version_control.length();
					for(int i=0; i<size; i++){
						try {
							JSONObject objJSON = arr_json_master_version_control.getJSONObject(i);
							Student objStudent = new Student();
							objStudent.setMessage(objJSON.getString("Message"));
							objStudent.setStatus(objJSON.getString("Status"));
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
							
							arrlst_stud.add(objStudent);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {}
		return arrlst_stud;
	}


    public ArrayList<Student> getUserLoginParser(String response,boolean is_fb_login) {

        // Parses a login response and also writes each parsed student to the local database.
        // is_fb_login selects the result key, UserLoginFbResult or UserLoginNew1Result, and also
        // decides whether IsProfileComplete is read. The returned list holds every student that
        // parsed, whatever the database calls did.
        ArrayList<Student> arrlstStudent = new ArrayList<Student>();

        try {

            JSONObject json_main = new JSONObject(response);

            JSONArray arr_json_user_login;

            if(is_fb_login){
                arr_json_user_login = json_main.getJSONArray("UserLoginFbResult");
            }else{

                arr_json_user_login = json_main.getJSONArray("UserLoginNew1Result");
            }



            for (int i = 0; i < arr_json_user_login.length(); i++) {

                try {

                    JSONObject objJSON = arr_json_user_login.getJSONObject(i);



                    Student objStudent = new Student();
                    objStudent.setMessage(objJSON.getString("Message"));
                    objStudent.setStatus(objJSON.getString("Status"));
                    objStudent.setAgeGroupId(objJSON.getString("Age_group_id"));
                    objStudent.setCity(objJSON.getString("City"));
                    objStudent.setCountry(objJSON.getString("Country"));
                    // Email is lower-cased with the default locale before it is stored. The
                    // registration and sync parsers keep the case as sent.
                    objStudent.setEmail(objJSON.getString("Email").toLowerCase());
                    objStudent.setExamPatternId(objJSON.getString("Exam_Pattern_id"));
                    objStudent.setFname(objJSON.getString("Fname"));
                    objStudent.setGradeId(objJSON.getString("Grade_id"));



                    // A missing IsProfileComplete key drops the student, so the key is required
                    // only when is_fb_login is false.
                    if(!is_fb_login){

                        objStudent.setIsProfileComplete(objJSON.getString("IsProfileComplete"));
                    }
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

                    arrlstStudent.add(objStudent);

                    // When studentIdIsAvailable reports the id, the row is updated. Otherwise
                    // insertUserRegistration is called with the whole list built so far, so for a
                    // second new student it receives both entries.
                    boolean studentIdIsAvailable = Constants.DB_CONNECTOR.studentIdIsAvailable(objStudent.getStudentId());

                    if (studentIdIsAvailable) {
                        Constants.DB_CONNECTOR.updateStudentRecord(objStudent);
                    } else {
                        Constants.DB_CONNECTOR.insertUserRegistration(arrlstStudent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }

        return arrlstStudent;
    }


    /**
     * Returns the Message string from the UserCnfLinkResult object. Returns an empty string, never
     * null, when the response cannot be parsed or the object or key is missing.
     */
    public String usercnflinkParser(String response) {
        String message= new String();
        JSONObject json_main;

        try {
            json_main = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            return message;
        } catch (Exception e) {
            return message;
        }

        try {

            JSONObject json_user_conf_link_result = json_main.getJSONObject("UserCnfLinkResult");

             message = json_user_conf_link_result.getString("Message");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e){

        }
        return message;

    }


    /**
     * Returns MailStatus from the ForgetPasswordResult array. With several elements the last
     * readable one wins, and null means the array was empty, absent or unreadable.
     */
    public String getResetPasswordParser(String response) {

        String status = null;

        try {

            JSONObject json_main = new JSONObject(response);

            JSONArray arr_json_reset_password = json_main.getJSONArray("ForgetPasswordResult");


            for (int i = 0; i < arr_json_reset_password.length(); i++) {

                // This call sits outside the inner try, so a non-object element ends the loop
                // through the outer catch. An element lacking MailMessage throws before MailStatus
                // is read and contributes no status.
                JSONObject objJSON = arr_json_reset_password.getJSONObject(i);

                try {
                    objJSON.getString("MailMessage");
                    status = objJSON.getString("MailStatus");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }


    /**
     * Streams downloaded package content from the top-level object and sends question, passage,
     * test-question and mock sections to DownloadPackageByIdResultParser or PackageListParser.
     * StatusMessage, PackageDownload, IsReadFromFile and Mock_Test are skipped. Each pass reads 14
     * names in the fixed order of the checks, and each helper must consume its whole value.
     * Returns "Success" after one full pass, or "" when the first pass throws.
     */
    public String getDownloadPackageByIdPArserNewBufferReader(InputStream in, String packageId) throws IOException {

        String status = "";

        JsonReader jsonReader = new JsonReader(new InputStreamReader(in, "UTF-8"));
        Log.e("JSON ",""+jsonReader);
        try {
            jsonReader.beginObject();
            jsonReader.hasNext();

            DownloadPackageByIdResultParser objDownloadPackageByIdResultParser = new DownloadPackageByIdResultParser(context);
            PackageListParser objPackageListParser = new PackageListParser(context);

            // Unlike packgesListParsing there is no wrapper object, so names are read straight
            // from the top-level object opened above.
            while (jsonReader.hasNext()){

                // Question content comes first. A helper that leaves part of its array unread
                // shifts every later nextName and ends the parse in the catch.
                if ((jsonReader.nextName().equals("Question_bank"))) {
                    objDownloadPackageByIdResultParser.questionBankParserReader(jsonReader);
                }
                if ((jsonReader.nextName().equals("Question_answer"))) {
                    objDownloadPackageByIdResultParser.questionAnswerParserReder(jsonReader);
                }
                if ((jsonReader.nextName().equals("Question_options"))) {
                    objDownloadPackageByIdResultParser.QuestionOptionParserReader(jsonReader);
                }
                if ((jsonReader.nextName().equals("Question_image"))) {
                    objDownloadPackageByIdResultParser.QuestionImageParserReader(jsonReader);
                }
                if ((jsonReader.nextName().equals("Question_passage"))) {
                    objDownloadPackageByIdResultParser.QuestionPassageParserReader(jsonReader);
                }

                if ((jsonReader.nextName().equals("Passage"))) {
                    objDownloadPackageByIdResultParser.passageParserBufferReader(jsonReader);
                }

                if ((jsonReader.nextName().equals("Test_questions"))) {
                    objPackageListParser.jsonReaderTestQuestion(jsonReader);
                }

                if ((jsonReader.nextName().equals("StatusMessage"))) {
                    jsonReader.skipValue();
                }

                if ((jsonReader.nextName().equals("PackageDownload"))) {
                    jsonReader.skipValue();
                }

                if ((jsonReader.nextName().equals("IsReadFromFile"))) {
                    jsonReader.skipValue();
                }

                if ((jsonReader.nextName().equals("Mock_Test"))) {
                    jsonReader.skipValue();
                }

                if ((jsonReader.nextName().equals("Mock_Parts"))) {
                    // Mock_Test is skipped just above, while mock parts, part sections and section
                    // questions are parsed here.
                    objPackageListParser.jsonReaderMockparts(jsonReader);
                }

                if ((jsonReader.nextName().equals("Part_section"))) {
                    objPackageListParser.jsonReaderPartSection(jsonReader);
                }

                if ((jsonReader.nextName().equals("Section_questions"))) {
                    objPackageListParser.jsonReaderSectionQuestion(jsonReader);
                }
                status = "Success";
            }

            jsonReader.endObject();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception in getDownloadPackageByIdPArserNewBufferReader",""+e);
        }finally {

            jsonReader.close();
        }
        return  status;
    }

    /**
     * Streaming parser for a sample package. It reads 12 names per pass in fixed order, sending
     * question content to DownloadPackageByIdResultParser and package, package-test, test and
     * test-question sections to PackageListParser. PackageDownload and StatusMessage are skipped.
     * Returns "Success" after one full pass or "" on an early failure, and always closes the
     * caller's stream.
     */
    public String getDownloadSamplePackageByIdPArserNewBufferReader(InputStream in, String packageId) throws IOException {

        String status ="";

        JsonReader jsonReader = new JsonReader(new InputStreamReader(in, "UTF-8"));

        try {
            jsonReader.beginObject();
            jsonReader.hasNext();

            DownloadPackageByIdResultParser objDownloadPackageByIdResultParser = new DownloadPackageByIdResultParser(context);
            PackageListParser objPackageListParser = new PackageListParser(context);

            while (jsonReader.hasNext()){

                if ((jsonReader.nextName().equals("Question_bank"))) {
                    objDownloadPackageByIdResultParser.questionBankParserReader(jsonReader);
                }
                if ((jsonReader.nextName().equals("Question_answer"))) {
                    objDownloadPackageByIdResultParser.questionAnswerParserReder(jsonReader);
                }
                if ((jsonReader.nextName().equals("Question_options"))) {
                    objDownloadPackageByIdResultParser.QuestionOptionParserReader(jsonReader);
                }
                if ((jsonReader.nextName().equals("Question_image"))) {
                    objDownloadPackageByIdResultParser.QuestionImageParserReader(jsonReader);
                }
                if ((jsonReader.nextName().equals("Question_passage"))) {
                    objDownloadPackageByIdResultParser.QuestionPassageParserReader(jsonReader);
                }

                if ((jsonReader.nextName().equals("Passage"))) {
                    objDownloadPackageByIdResultParser.passageParserBufferReader(jsonReader);
                }

                if ((jsonReader.nextName().equals("PackageDownload"))) {
                    jsonReader.skipValue();
                }

                // Sample-specific readers handle Package, Package_tests and Test, while test
                // questions use the same reader as full packages.
                if ((jsonReader.nextName().equals("Package"))) {
                    objPackageListParser.jsonRedearSamplePackageParser(jsonReader);
                }
                if ((jsonReader.nextName().equals("Package_tests"))) {
                    objPackageListParser.jsonReadorSamplePackageTest(jsonReader);
                }
                if ((jsonReader.nextName().equals("Test"))) {
                    objPackageListParser.jsonReaderSampleTestParser(jsonReader);
                }

                if ((jsonReader.nextName().equals("Test_questions"))) {
                    objPackageListParser.jsonReaderTestQuestion(jsonReader);
                }

                if ((jsonReader.nextName().equals("StatusMessage"))) {
                    jsonReader.skipValue();
                }
                status = "Success";
            }

           jsonReader.endObject();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception in getDownloadPackageByIdPArserNewBufferReader",""+e);
        }finally {

            jsonReader.close();
        }

        return  status;
    }

    /**
     * Handles the tree form of DownloadPackageByIdResult. On Success it downloads and extracts the
     * package archive, passes the passage and question arrays to DownloadPackageByIdResultParser,
     * then sets a selected test and records an attempted test. It blocks on network and file I/O,
     * so it must not run on Android's main thread, where networking throws. Returns the status
     * string, or "" when the response is not JSON.
     */
    public String getDownloadPackageByIdPArser(String response, String packageId) {
        String status = "";
        JSONObject json_main;
        try {
            json_main = new JSONObject(response);
        } catch (Exception e) {
            return status;
        }

        try {

            JSONObject json_DownloadPackageByIdResult = json_main.getJSONObject("DownloadPackageByIdResult");

            try {

                JSONArray json_arr_status = json_DownloadPackageByIdResult.getJSONArray("StatusMessage");

                // When the status is not Success, statusParser returns the server's Message
                // instead, and that text is what this method returns.
                status = statusParser(json_arr_status);

            }
            catch (Exception e) {
                e.printStackTrace();
            }

            // Everything below, including the download, runs only for Success, compared ignoring
            // case.
            if (status.equalsIgnoreCase("Success")) {

                String str_PackageDownload = json_DownloadPackageByIdResult.getString("PackageDownload");


                // The archive file name is the last path segment of the URL, so files/pkg_12.zip
                // gives pkg_12.zip. split drops trailing empty strings, so for a URL ending in /
                // the segment before the slash is used.
                String[] arr =str_PackageDownload.split("/");

                String fileName = arr[arr.length-1];

                // Each package gets its own directory, named by packageId, under
                // Constants.PACKAGE_PATH, so that constant must end with a separator for the id to
                // become a subdirectory.
                String PATH =  Constants.PACKAGE_PATH+packageId+"/";

                File file = new File(PATH);
                if (!file.exists()) {
                    file.mkdirs();
                }

                File outputFile = new File(file, fileName);
                // Runs synchronously, so the archive is written and extracted before the arrays
                // below are parsed.
                downloadFile(PATH,fileName,outputFile,str_PackageDownload);

                DownloadPackageByIdResultParser objDownloadPackageByIdResultParser = new DownloadPackageByIdResultParser(context);

                try {
                    // Each array is optional and fails on its own. A missing Passage array is
                    // logged, and the question arrays are still read.
                    JSONArray json_arr_passage = json_DownloadPackageByIdResult.getJSONArray("Passage");
                    objDownloadPackageByIdResultParser.passageParser(json_arr_passage);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray json_arr_question_answer = json_DownloadPackageByIdResult.getJSONArray("Question_answer");
                    objDownloadPackageByIdResultParser.questionAnswerParser(json_arr_question_answer);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray json_arr_question_bank = json_DownloadPackageByIdResult.getJSONArray("Question_bank");
                    objDownloadPackageByIdResultParser.questionBankParser(json_arr_question_bank);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray json_arr_question_image = json_DownloadPackageByIdResult.getJSONArray("Question_image");
                    objDownloadPackageByIdResultParser.QuestionImageParser(json_arr_question_image);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray json_arr_question_option = json_DownloadPackageByIdResult.getJSONArray("Question_options");
                    objDownloadPackageByIdResultParser.QuestionOptionParser(json_arr_question_option);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray json_arr_question_passage = json_DownloadPackageByIdResult.getJSONArray("Question_passage");
                    objDownloadPackageByIdResultParser.QuestionPassageParser(json_arr_question_passage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Stores the test id looked up for this package in the shared
                // Constants.SELECTED_TEST_ID, which parseSyncMockTestResultResponse later reads.
                Constants.SELECTED_TEST_ID = Constants.DB_CONNECTOR
                        .getTestIdFromPackageTest(packageId);

                // insert test attempted record
                Constants.DB_CONNECTOR.insertTestAttempted("0");


            }
        } catch (Exception e) {

        }
        return status;
    }

    /**
     * Copies the resource at the URL to path + fileName in 1 KB chunks, then unpacks it in place
     * with copyFromZipFile. Returns true when both steps finished and false when either threw. The
     * write target is built from path and fileName.
     */
    private boolean downloadFile(String path,String fileName,File outputFile,String str_PackageDownload) {
        try {
            String url = str_PackageDownload;

            // Only spaces are percent-encoded: "my pack.zip" becomes "my%20pack.zip".
            if (url.contains(" ")){
                url =  url.replace(" ", "%20");
            }

            URL u = new URL(url);
            URLConnection conn = u.openConnection();
            conn.connect();
            conn.getContentLength();

            // openStream opens its own connection, and that stream carries the actual transfer.
            InputStream is = u.openStream();
            BufferedInputStream bis = new BufferedInputStream(is);

            OutputStream os = new FileOutputStream( path + fileName);
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at end of stream. Each write uses only the len bytes actually read,
            // so a final partial chunk of, say, 300 bytes is not padded to 1024.
            while ((len = bis.read(buffer))!=-1){
                os.write(buffer, 0, len);
            }
            // The file is flushed and closed before extraction, so copyFromZipFile reads a
            // complete archive.
            os.flush();
            os.close();
            bis.close();

            // The archive is extracted only after it has been written and closed. Any failure here
            // is swallowed and reported as false; the JSON parsers go on parsing either way.
            copyFromZipFile(path,fileName);
            return true;

        }  catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Extracts every entry of PATH/zipFileName into PATH, treating entry names as paths relative
     * to PATH and truncating any existing file of the same name. Streams are closed on the normal
     * path. An exception propagates to the caller, which in downloadFile turns it into false.
     */
    public void copyFromZipFile(String PATH, String zipFileName) throws IOException {
        File zipFile = new File(PATH,zipFileName);
        // The canonical form plus a trailing separator makes the prefix test exact. For target
        // /data/pkg/, an entry resolving to /data/pkg2/x fails, while /data/pkg/x passes.
        String targetDir = new File(PATH).getCanonicalPath() + File.separator;

        FileInputStream fin = new FileInputStream(zipFile);
        ZipInputStream zin = new ZipInputStream(fin);
        ZipEntry ze = null;
        while ((ze = zin.getNextEntry()) != null) {

            byte[] Unzipbuffer = new byte[1024];
            // Entry names may contain directory parts or "..". getCanonicalPath resolves those
            // before the prefix check.
            File outFile = new File(PATH,ze.getName());
            // skip entries that would be written outside the target directory
            if (!outFile.getCanonicalPath().startsWith(targetDir)) {
                zin.closeEntry();
                continue;
            }
            FileOutputStream fout = new FileOutputStream(outFile);

            int Unziplength;
            // ZipInputStream.read returns data from the current entry only, and -1 at its end
            // stops this copy.
            while((Unziplength = zin.read(Unzipbuffer))>0)
            {
                fout.write(Unzipbuffer, 0, Unziplength);
            }
            zin.closeEntry();
            fout.close();
        }

        zin.close();
    }




    /**
     * Parses GetReviewByPackageIDResult. On Success the individual reviews are parsed first, then
     * each summary element becomes a ReviewRating that carries the review list. The result is
     * empty when the status is not Success or the summary array is missing, even if reviews were
     * present.
     */
    public ArrayList<ReviewRating> getUserReviewParser (String response) {

        ArrayList<UserReviewRating> arrlst_userreview = new ArrayList<UserReviewRating>();

        ArrayList<ReviewRating> arrlstReviewRating = new ArrayList<ReviewRating>();

        try {

            JSONObject json_main = new JSONObject(response);

            JSONObject json_ICompeteDataResult = json_main.getJSONObject("GetReviewByPackageIDResult");

            String status = "";

            try {

                JSONArray json_arr_status = json_ICompeteDataResult.getJSONArray("StatusMessage");

                status = statusParser(json_arr_status);

            } catch (JSONException e) {

                e.printStackTrace();
            }

            if (status.equalsIgnoreCase("Success")) {

                try {
                    JSONArray json_arr_user_review_rating = json_ICompeteDataResult.getJSONArray("user_review_rating");
                    // Parsed first because the summary parser below attaches this list to every
                    // summary it builds.
                    arrlst_userreview = userReviewRatingParser(json_arr_user_review_rating);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray json_arr_user_reviews_rating_downloads = json_ICompeteDataResult.getJSONArray("user_reviews_rating_downloads");
                    arrlstReviewRating = userReviewRatingDownloadParser(json_arr_user_reviews_rating_downloads, arrlst_userreview);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return arrlstReviewRating;

    }

    /**
     * Copies nine string fields per review. A review missing any key is logged and dropped, and
     * the others remain.
     */
    private ArrayList<UserReviewRating> userReviewRatingParser(JSONArray json_arr_user_review_rating) {

        ArrayList<UserReviewRating> arrlst_userreview = new ArrayList<UserReviewRating>();

        try {

            for (int i = 0; i < json_arr_user_review_rating.length(); i++) {

                try {

                    JSONObject objJSON = json_arr_user_review_rating.getJSONObject(i);

                    UserReviewRating objUserReviewRating = new UserReviewRating();
                    objUserReviewRating.setMessage(objJSON.getString("Message"));
                    objUserReviewRating.setPackageID(objJSON.getString("PackageID"));
                    objUserReviewRating.setRating(objJSON.getString("Rating"));
                    objUserReviewRating.setReview(objJSON.getString("Review"));
                    objUserReviewRating.setReviewDate(objJSON.getString("ReviewDate"));
                    objUserReviewRating.setStatus(objJSON.getString("Status"));
                    objUserReviewRating.setStudentID(objJSON.getString("StudentID"));
                    objUserReviewRating.setStudentName(objJSON.getString("StudentName"));
                    objUserReviewRating.setTitle(objJSON.getString("Title"));

                    arrlst_userreview.add(objUserReviewRating);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {

        }

        return arrlst_userreview;


    }

    /**
     * Every ReviewRating built here receives the same arrlst_userreview list object, so a change
     * made through one summary shows in all of them.
     */
    private ArrayList<ReviewRating> userReviewRatingDownloadParser(JSONArray json_arr_user_review_rating, ArrayList<UserReviewRating> arrlst_userreview) {

        ArrayList<ReviewRating> arrlstReviewRating = new ArrayList<ReviewRating>();
        try {


            for (int i = 0; i < json_arr_user_review_rating.length(); i++) {
                try {

                    JSONObject objJSON = json_arr_user_review_rating.getJSONObject(i);

                    ReviewRating objReviewRating = new ReviewRating();
                    objReviewRating.setAvgRating(objJSON.getString("AvgRating"));
                    objReviewRating.setTotalDownload(objJSON.getString("TotalDownload"));
                    objReviewRating.setTotalRating(objJSON.getString("TotalRating"));
                    objReviewRating.setTotalReview(objJSON.getString("TotalReview"));
                    objReviewRating.setArraylistUserReviewRating(arrlst_userreview);

                    arrlstReviewRating.add(objReviewRating);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {

        }

        return arrlstReviewRating;
    }

    /**
     * Returns the Status of the last readable status element, or that element's Message when the
     * Status is not Success; for example, Status Fail with Message "No data" returns "No data".
     * Each element also overwrites Constants.MSG and Constants.pack_count. An empty array returns
     * null. An element missing a key stops partway through and keeps the previous result.
     */
    private String statusParser(JSONArray json_arr_status) {

        String status = null;

        try {

            for (int i = 0; i < json_arr_status.length(); i++) {

                try {

                    JSONObject objJSON = json_arr_status.getJSONObject(i);

                    StatusMessage objStatusMessage = new StatusMessage();
                    objStatusMessage.setMessage(objJSON.getString("Message"));
                    Constants.MSG=objJSON.getString("Message");
                    objStatusMessage.setRecordCount(objJSON.getString("RecordCount"));
                    Constants.pack_count=objJSON.getString("RecordCount");
                    status = objJSON.getString("Status");
                    objStatusMessage.setStatus(status);

                    // Callers test only for Success, so replacing any other status with the
                    // message text keeps that test failing while returning the readable text.
                    if (!status.equalsIgnoreCase("Success")) {
                        status = objStatusMessage.getMessage();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {

        }
        return status;

    }

    /**
     * Streams the StatusMessage array and keeps only RecordCount, in Constants.pack_count. Each
     * object must list Message, RecordCount and Status in that order. nextString also returns a
     * numeric token as text, so RecordCount 12 is stored as "12". Errors are swallowed, so the
     * reader may be left partway through the array.
     */
    private void statusParserReader(JsonReader jsonReader){
        try {
            jsonReader.beginArray();
            while (jsonReader.hasNext()){
                jsonReader.beginObject();

                if ((jsonReader.nextName().equals("Message"))) {
                    jsonReader.skipValue();
                }
                if ((jsonReader.nextName().equals("RecordCount"))) {
                    Constants.pack_count=jsonReader.nextString();
                }
                if ((jsonReader.nextName().equals("Status"))) {
                    jsonReader.skipValue();
                }
                jsonReader.endObject();
            }
            jsonReader.endArray();
        }catch (Exception e){

        }
    }


	/**
	 * Applies a submitted test's server result to the local database. On Success, or when the
	 * message says the test was already submitted, the selected options, the summary row and the
	 * per-question marks are deleted and rewritten for the test and student. Otherwise a Toast is
	 * shown. Returns "Success", "Already Attempted", or "" when an exception interrupts the sync.
	 */
	public String parseSyncTestResultResponse(String json_response) {
		String result = "";
		try {
			JSONObject json_main = new JSONObject(json_response);
			JSONObject json_testResult = json_main
					.getJSONObject("GetSubmitTestResultResult");
			// Here StatusMessage is a single object, not the array statusParser expects, so Status
			// and Message are read directly.
			JSONObject json_status = json_testResult
					.getJSONObject("StatusMessage");
			String status = json_status.getString("Status");
			String message = json_status.getString("Message");

			// The already-submitted message takes the same path as Success, so the local copy is
			// rewritten from the server's data in both cases.
			if (status.equalsIgnoreCase("Success")
					|| message
							.equalsIgnoreCase("Your test has already been submitted.")) {

				// Options are synced in their own try, so a bad option row stops the remaining
				// options but not the result rows below.
				try {
					JSONArray js_arr_Stdnt_Qustn_Opt = json_testResult
							.getJSONArray("Student_Question_Option");

					for (int i = 0; i < js_arr_Stdnt_Qustn_Opt.length(); i++) {
						JSONObject qstn_optns = js_arr_Stdnt_Qustn_Opt
								.getJSONObject(i);

						// Each option is written as a delete keyed by option, question, test and
						// student ids, followed by an insert with the same ids plus
						// Student_question_option_id.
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

				// Only the first Test_Results element is used. Its Test_id and Student_id key
				// every delete and insert that follows.
				JSONObject result_json = js_arr_test_results.getJSONObject(0);
				String test_id = result_json.getString("Test_id");
				String student_id = result_json.getString("Student_id");

				// The summary row for this test and student is deleted before the new one is
				// inserted.
				Constants.DB_CONNECTOR.deleteRowTestResult(test_id, student_id);
				// The order of this 16-entry array is the order insertTestResults receives. The
				// literal "1" at index 9 sits between CreatedDate and Ques_Corrected, and the last
				// entry is the test code looked up locally by test id.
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

				// deleteAllTestDetails runs once before the loop inserts one marks row per
				// question for the same test and student.
				Constants.DB_CONNECTOR.deleteAllTestDetails(test_id, student_id);
				JSONArray js_arr_test_results_details = json_testResult
						.getJSONArray("Test_result_details");
				for (int j = 0; j < js_arr_test_results_details.length(); j++) {
					JSONObject test_details = js_arr_test_results_details
							.getJSONObject(j);

					String IsCorrect = "";

					// IsCorrect is compared with true ignoring case: "True" stores "1", and
					// anything else, including "1", stores "0".
					if (test_details.getString("IsCorrect")
							.equalsIgnoreCase("true"))
						IsCorrect = "1";
					else
						IsCorrect = "0";

					Constants.DB_CONNECTOR
							.insertQuestionMarks(test_details
									.getString("Question_id"),
									test_details.getString("IsAnswer"), test_details
											.getString("Negative_Marks"),
									test_details.getString("Answer_Marks"),
									IsCorrect, test_details
											.getString("Test_result_details_id"),
									test_id, student_id);
				}
				result = "Success";

			} else {

				// Toast.makeText needs a thread with a Looper, normally the main thread. Elsewhere
				// it throws, and the outer catch returns "".
				Toast.makeText(context, "This Test Is Alreay Submitted",
						Toast.LENGTH_LONG).show();
				result = "Already Attempted";
			}

		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * Mock-test counterpart of parseSyncTestResultResponse. On Success or the already-submitted
	 * message it rewrites selected options, the result summary, per-question details and per-part
	 * results locally, and returns the summary. It reads the shared Constants.SELECTED_TEST_ID and
	 * Constants.STUDENTID, so those must already identify this mock test and student. An empty
	 * TblMockTestResult comes back when the status fails or parsing throws before the summary is
	 * filled.
	 */
	public TblMockTestResult parseSyncMockTestResultResponse(
			String json_response) {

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

						// These two ids are overwritten for each option and again by the result
						// row below. Whichever was set last keys the detail deletion.
						mock_test_id = qstn_optns.getString("Mock_Test_id");
						student_id = qstn_optns.getString("Student_id");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				JSONArray js_arr_mock_results = jsonMocktestResult
						.getJSONArray("Mock_Results");
				if (js_arr_mock_results != null) {
					JSONObject result_json = js_arr_mock_results
							.getJSONObject(0);
					mock_test_id = result_json.getString("Mock_Test_id");
					student_id = result_json.getString("Student_id");

					Constants.DB_CONNECTOR.deleteRowMockTestResult(mock_test_id,
							student_id);

					objTestResult.setSubmittedTestDate(result_json
							.getString("CreatedDate"));
					// The test code comes from the local mock test with id
					// Constants.SELECTED_TEST_ID, not from the Mock_Test_id in this response.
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
					// Inserted only after every field is set. A missing key above throws, which
					// skips this insert and every later section through the outer catch.
					Constants.DB_CONNECTOR.insertMockTestResults(objTestResult);

				}

				// Detail rows are deleted using the ids last set above. If neither options nor
				// results were read, both ids are empty strings.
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

						// Uses the same true-to-"1" mapping as the single-test sync, ignoring
						// case.
						String correctText = test_details.getString("IsCorrect");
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
				// The part-result delete just above is keyed by Constants.SELECTED_TEST_ID and
				// Constants.STUDENTID, not by the ids in this response. Each part row is then
				// inserted.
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

						// The JSON key Not_attempted fills the skipped-question field of a part
						// result.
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

				// Needs a Looper thread, like the Toast in the single-test sync. If that call
				// throws, the empty result object is still returned.
				Toast.makeText(context, "This Test Is Alreay Submitted",
						Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {

		}
		return objTestResult;
	}
	/////// SYnC login Data
	public void parseSyncMockTestResultResponseONLogin(String json_response) {

		// Restores mock-test history from a SyncUserDataResult at login. On Success, each SyncData
		// entry's option rows, result rows, per-question details and per-part results are
		// rewritten, with ids taken from the response rather than shared Constants. One
		// TblMockTestResult is reused for every result row, so each insert sees earlier field
		// values unless they are overwritten. Nothing is returned, and errors are swallowed.
		TblMockTestResult objTestResult = new TblMockTestResult();
		try {
			String student_id = "";
			String mock_test_id = "";

			JSONObject json_main = new JSONObject(json_response);

			JSONObject json_SyncUserDataResult = json_main
					.getJSONObject("SyncUserDataResult");

			String status = "";
			try {

				JSONArray json_arr_status = json_SyncUserDataResult
						.getJSONArray("StatusMessage");

				status = statusParser(json_arr_status);

			} catch (JSONException e1) {

				e1.printStackTrace();
			}

			// statusParser's side effects on Constants.MSG and pack_count happen whatever the
			// status is.
			if (status.equalsIgnoreCase("Success")) {
				JSONArray json_arr_SyncData = json_SyncUserDataResult
						.getJSONArray("SyncData");
				int size = json_arr_SyncData.length();

				for (int count = 0; count < size; count++) {

					// Each entry's options are synced in their own try, so a bad option row ends
					// that entry's options but not its results.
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

					// This call is outside any inner try. A missing obMockResultList throws to the
					// outer catch and ends the whole sync at this entry.
					JSONArray js_arr_mock_results = json_arr_SyncData
							.getJSONObject(count).getJSONArray(
									"obMockResultList");
					if (js_arr_mock_results != null) {
						int intMockResult = js_arr_mock_results.length();
						for (int intR = 0; intR < intMockResult; intR++) {

							JSONObject result_json = js_arr_mock_results
									.getJSONObject(intR);
							// Ids are taken per result row. They carry into the detail and part
							// deletions below, and into the next SyncData entry if that entry has
							// no rows of its own.
							mock_test_id = result_json
									.getString("Mock_Test_id");
							student_id = result_json.getString("Student_id");

							Constants.DB_CONNECTOR.deleteRowMockTestResult(
									mock_test_id, student_id);

							objTestResult.setSubmittedTestDate(result_json
									.getString("CreatedDate"));

							// The local mock test with this id supplies the test code. A null code
							// is stored as an empty string.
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

					// Uses the ids from the last option or result row processed, which may come
					// from an earlier entry.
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
							.deleteAllMockPartTestResult(mock_test_id, student_id);
					// Here the part-result delete just above is keyed by the ids from the
					// response, unlike the single-test sync, which uses the shared Constants
					// values.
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
	 * Returns true when MakePaymentResult's status is Success. The purchase history is then added
	 * to the stored credit balance, and a failure there does not change the result.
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
				// Set before the history is parsed, so the method reports success even if no
				// credits are applied.
				isSuccess = true;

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

	/** Adds every purchased credit amount to the stored credit points */
	private void creditPurchaseParser(JSONArray json_arr_creditpoint) {
		// Example: with Constants.CREDITPOINTS at 40.0 and purchases "100" and "25", the balance
		// becomes 140.0 and then 165.0, stored after each purchase as "140.0" and "165.0" for
		// Constants.USERID. A non-integer such as "25.5" throws NumberFormatException past the
		// JSONException catch and stops the remaining purchases.
		try {
			int size = json_arr_creditpoint.length();

			for (int i = 0; i < size; i++) {
				try {
					String Points_purchased = json_arr_creditpoint.getJSONObject(i)
							.getString("Points_purchased");

					int purchaseCreditPoint = Integer.parseInt(Points_purchased);

					Constants.CREDITPOINTS += (float) purchaseCreditPoint;

					Constants.DB_CONNECTOR.updateCreditPoint(""
							+ Constants.CREDITPOINTS, Constants.USERID);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the CreditPurchaseHistory list from GetCreditHistoryResult and mirrors it into the
	 * local table. The stored history is deleted once, for the first record's user id, and then
	 * every record is inserted. If the first record fails to parse, that delete never runs, and
	 * the later records are inserted without it.
	 */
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

					arraylist_credithistory.add(objCreditHistory);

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
		return arraylist_credithistory;
	}

	/**
	 * Follows the same delete-once-then-insert pattern as parseCreditHistory, keyed by the first
	 * record's Parent_User_id, but returns nothing and makes no status check.
	 */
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

	/**
	 * Reads lstrr from GetRedeemHistoryResult. The first record's UserID keys a single
	 * deleteRewardRedeemHistory call, and then all records are inserted. No status check is made,
	 * and the JSON key UserID fills the student user id field.
	 */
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

		// When the status is Success, returns one SyncData per SyncData element, each holding up
		// to five lists: packages, students, selected options, result details and results. Each
		// list is optional, so a missing key leaves that list unset while the other four and the
		// next element are still read. Nothing is written to the database here.
		ArrayList<SyncData> arrlstSyncData = new ArrayList<SyncData>();

		JSONObject json_main;

		try {
			json_main = new JSONObject(response);
		} catch (Exception e) {
			return arrlstSyncData;
		}

		try {

			json_main = json_main.getJSONObject("SyncUserDataResult");

			String status = ""; 

			try {
				/** Get All Status Message From Status Array */

				JSONArray json_arr_status = json_main.getJSONArray("StatusMessage");

				status = statusParser(json_arr_status);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (status.equalsIgnoreCase("Success")) {
				JSONArray json_arr_SyncData = json_main.getJSONArray("SyncData");

				int size = json_arr_SyncData.length();

				SyncData objSyncData = null;

				JSONObject objJSON;

				for (int i = 0; i < size; i++) {
					objSyncData = new SyncData();

					// This call is outside the per-list tries, so a non-object element ends the
					// loop through the outer catch, which returns the entries built so far.
					objJSON = json_arr_SyncData.getJSONObject(i);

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
		// Copies 15 string fields per test result, with CreatedDate filling the submitted-date
		// field. A missing key drops only that result.
		ArrayList<TestResult> arrlstTestResult = new ArrayList<TestResult>();
		try {
			int size = json_arr_obTestResultList.length();

			TestResult objTestResult = null;

			JSONObject objJSON;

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
		// Copies ten string fields per detail. IsAnswer and IsCorrect are kept as sent, unlike the
		// sync methods above, which map IsCorrect to 1 or 0.
		ArrayList<TestResultDetail> arrlstTestResultDetail = new ArrayList<TestResultDetail>();
		try {
			int size = json_arr_obTestResultDetailList.length();

			TestResultDetail objTestResultDetail = null;

			JSONObject objJSON;

			for (int i = 0; i < size; i++) {
				try {
					objTestResultDetail = new TestResultDetail();

					objJSON = json_arr_obTestResultDetailList.getJSONObject(i);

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
		// Copies five ids per selected option, kept as strings. A missing key drops only that
		// option.
		ArrayList<StudentQuestionOption> arrlstStudentQuestionOption = new  ArrayList<StudentQuestionOption>();
		try {
			int size = json_arr_obStudentQuestionOptionList.length();

			StudentQuestionOption objStudentQuestionOption = null;

			JSONObject objJSON;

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
		// Copies 26 fields per student, one more than the registration parser, adding
		// Age_Group_name. A missing key drops that student.
		ArrayList<Student> arrlstStudent = new ArrayList<Student>();
		try {
			int size = json_arr_obCreateStudentList.length();

			Student objStudent = null;

			JSONObject objJSON;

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
		// Copies five fields per student package, including DownloadDate and RewardPoints. A
		// missing key drops that package.
		ArrayList<StudentPackage> arrlstStudentPackage = new ArrayList<StudentPackage>();
		try {
			int size = json_arr_obCreatePackageList.length();

			StudentPackage objStudentPackage = null;

			JSONObject objJSON;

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

		// Stores products from GetProductListResult's lstrp array through rpParser when the status
		// is Success. Nothing is returned, and a wrong wrapper name is ignored silently.
		JSONObject json_main;

		try {
			json_main = new JSONObject(response);

			JSONObject	jsonProductListResult = json_main
					.getJSONObject("GetProductListResult");

			String status = "";
			try {
				/** Get All Status Message From Status Array */
				JSONArray json_arr_status = jsonProductListResult
						.getJSONArray("StatusMessage");
				status = statusParser(json_arr_status);
			} catch (JSONException e) {
				e.printStackTrace();
			}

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

	/**
	 * Writes each product to the local database. deleteProduct is called only once, with the first
	 * product's CategoryID, and then every product is inserted. If the first element is
	 * unreadable, no delete runs. Elements missing a key are skipped without logging.
	 */
	private void rpParser(JSONArray json_arr_rp) {
		try {
			for (int i = 0; i < json_arr_rp.length(); i++) {
				try {
					JSONObject objJSON = json_arr_rp.getJSONObject(i);
					Product objProduct = new Product();
					objProduct.setCategoryId(objJSON.getString("CategoryID"));
					objProduct.setCategoryName(objJSON
							.getString("CategoryName"));

					objProduct.setImageUrl(objJSON.getString("ImageUrl"));
					objProduct.setIsActive(objJSON.getString("IsActive"));

					objProduct.setProductCode(objJSON.getString("ProductCode"));
					objProduct.setProductDesc(objJSON.getString("ProductDesc"));
					objProduct.setProductId(objJSON.getString("ProductID"));

					objProduct.setProductName(objJSON.getString("ProductName"));
					objProduct.setQuantity(objJSON.getString("Quantity"));
					objProduct.setRewardPoints(objJSON
							.getString("RewardPoints"));
					if (i == 0) {
						Constants.DB_CONNECTOR.deleteProduct(objProduct.getCategoryId());
					}
					Constants.DB_CONNECTOR.insertProduct(objProduct);

				} catch (JSONException e) {

				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Follows the same flow as GetProductListParser, reading lstrp from
	 * GetProductListbyCAtegoryIdResult after a Success status.
	 */
	public void getProductListbyCAtegoryIdParser(String response) {

		try {

			JSONObject json_main = new JSONObject(response);
			JSONObject json_ProductListResult = json_main
					.getJSONObject("GetProductListbyCAtegoryIdResult");

			String status = "";

			try {
				JSONArray json_arr_status = json_ProductListResult
						.getJSONArray("StatusMessage");

				status = statusParser(json_arr_status);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (status.equalsIgnoreCase("Success")) {
				try {
					JSONArray json_arr_rp = json_ProductListResult
							.getJSONArray("lstrp");
					rpParser(json_arr_rp);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Builds a SamplePackage from DownloadSamplePackageByIdResult using this class's own list
	 * parsers, and also downloads and extracts the PackageDownload archive into the package's
	 * folder. Nothing is written to the database. Returns null only when the response or the
	 * result object cannot be read. Otherwise each list is set independently, and a failed
	 * download leaves the lists unaffected.
	 */
	public SamplePackage parseDownloadSamplePackageById(String response,
			String packageId) {
		SamplePackage objSamplePackage = null;
		try {
			JSONObject json_main = new JSONObject(response);
			JSONObject json_SamplePackageResult = json_main
					.getJSONObject("DownloadSamplePackageByIdResult");

			objSamplePackage = new SamplePackage();
			try {
				JSONArray json_arr_package = json_SamplePackageResult
						.getJSONArray("Package");
				// This class's one-argument packageListParser only builds objects, so the packages
				// are returned inside the SamplePackage and not stored.
				objSamplePackage
						.setArraylistPackage(packageListParser(json_arr_package));
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				try {
					objSamplePackage
							.setPackageDownload(json_SamplePackageResult
									.getString("PackageDownload"));

					String[] arr = objSamplePackage.getPackageDownload().split(
							"/");
					String fileName = arr[arr.length - 1];
					String PATH = Constants.PACKAGE_PATH + packageId + "/";
					File file = new File(PATH);
					if (!file.exists()) {
						file.mkdirs();
					}
					File outputFile = new File(file, fileName);

					// Download and extraction run synchronously partway through parsing, before
					// the test and question lists are read.
					downloadFile(PATH, fileName, outputFile,
							objSamplePackage.getPackageDownload());
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					JSONArray json_arr_package_test = json_SamplePackageResult
							.getJSONArray("Package_tests");
					objSamplePackage
							.setArraylistPackageTest(packageTestParser(json_arr_package_test));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					JSONArray json_arr_passage = json_SamplePackageResult
							.getJSONArray("Passage");
					objSamplePackage
							.setArraylistPassage(passageParser(json_arr_passage));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					JSONArray json_arr_question_answer = json_SamplePackageResult
							.getJSONArray("Question_answer");
					objSamplePackage
							.setArraylistQuestionAnswer(questionAnswerParser(json_arr_question_answer));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					JSONArray json_arr_question_bank = json_SamplePackageResult
							.getJSONArray("Question_bank");
					objSamplePackage
							.setArraylistQuestionBank(questionBankParser(json_arr_question_bank));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					JSONArray json_arr_question_image = json_SamplePackageResult
							.getJSONArray("Question_image");
					objSamplePackage
							.setArraylistQuestionImage(QuestionImageParser(json_arr_question_image));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					JSONArray json_arr_question_option = json_SamplePackageResult
							.getJSONArray("Question_options");
					objSamplePackage
							.setArraylistQuestionOption(QuestionOptionParser(json_arr_question_option));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					JSONArray json_arr_question_passage = json_SamplePackageResult
							.getJSONArray("Question_passage");
					objSamplePackage
							.setArraylistQuestionPassage(QuestionPassageParser(json_arr_question_passage));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					JSONArray json_arr_test = json_SamplePackageResult
							.getJSONArray("Test");
					objSamplePackage.setArraylistTest(testParser(json_arr_test));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					JSONArray json_arr_testquestion = json_SamplePackageResult
							.getJSONArray("Test_questions");
					objSamplePackage
							.setArraylistTestQuestion(testQuestionParser(json_arr_testquestion));
				} catch (Exception e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
			}

		} catch (Exception e) {

		}
		return objSamplePackage;
	}

	public ArrayList<com.ixritix.collection.Package> packageListParser(
			JSONArray json_arr_package) {
		// Maps 24 keys per package. Package_points fills the reward points field and IsActive the
		// status. Any missing key drops that package. Nothing is stored, unlike the two-argument
		// PackageListParser version used by the list services.
		ArrayList<com.ixritix.collection.Package> arrlstPackage = new ArrayList<com.ixritix.collection.Package>();
		try {
			for (int i = 0; i < json_arr_package.length(); i++) {
				try {
					JSONObject objJSON = json_arr_package.getJSONObject(i);
					com.ixritix.collection.Package objPackage = new com.ixritix.collection.Package();
					objPackage.setApproveDate(objJSON.getString("Approve_date"));
					objPackage.setCompanyName(objJSON.getString("CompanyName"));
					objPackage.setExamPatternId(objJSON
							.getString("Exam_Pattern_id"));
					objPackage.setGradeId(objJSON.getString("Grade_id"));

					objPackage.setStatus(objJSON.getString("IsActive"));

					objPackage.setPackDescription(objJSON
							.getString("Pack_description"));
					objPackage.setPackageImage(objJSON
							.getString("PackageImage"));
					objPackage.setPackageCode(objJSON.getString("Package_code"));
					objPackage.setPackageId(objJSON.getString("Package_id"));

					objPackage
							.setRewardPoints(objJSON.getString("Package_points"));
					objPackage.setPrice(objJSON.getString("Price"));
					objPackage.setRating(objJSON.getString("Rating"));
					objPackage.setReviews(objJSON.getString("Reviews"));
					objPackage.setSubjectId(objJSON.getString("Subject_id"));
					objPackage
							.setSubscriberId(objJSON.getString("Subscriber_id"));
					objPackage
							.setTotalRating(objJSON.getString("TotalRating"));
					objPackage.setValid_till(objJSON.getString("Valid_till"));
					objPackage.setUserImageURl(objJSON
							.getString("UserImageURl"));
					objPackage.setYearId(objJSON.getString("Year_id"));
					objPackage.setSamplePackageId(objJSON
							.getString("Sample_package_id"));
					objPackage.setCreatedBy(objJSON.getString("CreatedBy"));
					objPackage.setIsCustom(objJSON.getString("IsCustom"));
					objPackage.setIsSample(objJSON.getString("IsSample"));
					objPackage.setPackage_Zip_Url(objJSON
							.getString("PackageZipUrl"));
					arrlstPackage.add(objPackage);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		return arrlstPackage;
	}

	public ArrayList<PackageTests> packageTestParser(
			JSONArray json_arr_package_test) {
		// Copies five fields per package test; Test_type fills the test type. A missing key drops
		// that entry.
		ArrayList<PackageTests> arrlstPackageTest = new ArrayList<PackageTests>();
		try {
			for (int i = 0; i < json_arr_package_test.length(); i++) {
				try {
					JSONObject objJSON = json_arr_package_test.getJSONObject(i);
					PackageTests objPackageTests = new PackageTests();

					objPackageTests.setIsActive(objJSON.getString("IsActive"));
					objPackageTests.setPackage_id(objJSON
							.getString("Package_id"));
					objPackageTests.setPackage_test_id(objJSON
							.getString("Package_test_id"));

					objPackageTests.setTest_id(objJSON.getString("Test_id"));

					objPackageTests.setTestType(objJSON.getString("Test_type"));

					arrlstPackageTest.add(objPackageTests);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		return arrlstPackageTest;
	}

	/**
	 * IsActive is turned into "1" when it equals true ignoring case, and "0" otherwise. The
	 * question parsers below keep IsActive as sent.
	 */
	public ArrayList<Passage> passageParser(JSONArray json_arr_passage) {
		ArrayList<Passage> arrlstPassage = new ArrayList<Passage>();
		try {
			for (int i = 0; i < json_arr_passage.length(); i++) {
				try {
					JSONObject objJSON = json_arr_passage.getJSONObject(i);
					Passage objPassage = new Passage();

					objPassage.setPassageId(objJSON.getString("Passage_id"));

					objPassage
							.setPassageText(objJSON.getString("Passage_text"));

					String status = "";
					if (objJSON.getString("IsActive").equalsIgnoreCase("true")) {
						status = "1";
					} else {
						status = "0";
					}
					objPassage.setIsActive(status);

					arrlstPassage.add(objPassage);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		return arrlstPassage;
	}

	public ArrayList<QuestionAnswer> questionAnswerParser(
			JSONArray json_arr_question_answer) {
		// Links each answer row to a question and an option id. All four fields are kept as
		// strings.
		ArrayList<QuestionAnswer> arrlstQuestionAnswer = new ArrayList<QuestionAnswer>();

		try {
			for (int i = 0; i < json_arr_question_answer.length(); i++) {
				try {
					JSONObject objJSON = json_arr_question_answer
							.getJSONObject(i);
					QuestionAnswer objQuestionAnswer = new QuestionAnswer();

					objQuestionAnswer.setQuestion_ans_id(objJSON
							.getString("Question_ans_id"));

					objQuestionAnswer.setQuestion_id(objJSON
							.getString("Question_id"));

					objQuestionAnswer.setQuestion_option_id(objJSON
							.getString("Question_option_id"));

					String str_IsActive = objJSON.getString("IsActive");
					objQuestionAnswer.setIsActive(str_IsActive);

					arrlstQuestionAnswer.add(objQuestionAnswer);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {

		}
		return arrlstQuestionAnswer;
	}

	/**
	 * Copies 14 fields per question, including Question_text, Tag and the ids of its type,
	 * subject, topic, grade and language. A missing key drops that question.
	 */
	public ArrayList<QuestionBank> questionBankParser(
			JSONArray json_arr_question_bank) {
		ArrayList<QuestionBank> arrayListQuestionBank = new ArrayList<QuestionBank>();
		try {
			for (int i = 0; i < json_arr_question_bank.length(); i++) {
				try {
					JSONObject objJSON = json_arr_question_bank
							.getJSONObject(i);
					QuestionBank objQuestionBank = new QuestionBank();
					objQuestionBank.setComplexity_id(objJSON
							.getString("Complexity_id"));
					objQuestionBank.setExam_Pattern_id(objJSON
							.getString("Exam_Pattern_id"));
					objQuestionBank
							.setGrade_id(objJSON.getString("Grade_id"));
					String status = objJSON.getString("IsActive");

					objQuestionBank.setIsActive(status);
					objQuestionBank.setLanguage_id(objJSON
							.getString("Language_id"));

					objQuestionBank.setQuestion_id(objJSON
							.getString("Question_id"));
					objQuestionBank.setQuestion_text(objJSON
							.getString("Question_text"));
					objQuestionBank.setQuestion_type_id(objJSON
							.getString("Question_type_id"));
					objQuestionBank
							.setStatus_id(objJSON.getString("Status_id"));
					objQuestionBank.setSubject_grp_id(objJSON
							.getString("Subject_grp_id"));
					objQuestionBank
							.setSubject_id(objJSON.getString("Subject_id"));
					objQuestionBank.setSubscriber_id(objJSON
							.getString("Subscriber_id"));
					objQuestionBank.setTag(objJSON.getString("Tag"));
					objQuestionBank.setTopic_id(objJSON.getString("Topic_id"));

					arrayListQuestionBank.add(objQuestionBank);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		return arrayListQuestionBank;
	}

	/**
	 * Copies four fields per image, including Question_image_url. A missing key drops that image.
	 */
	public ArrayList<QuestionImage> QuestionImageParser(
			JSONArray json_arr_question_image) {
		ArrayList<QuestionImage> arrlstQuestionImage = new ArrayList<QuestionImage>();
		try {
			for (int i = 0; i < json_arr_question_image.length(); i++) {
				try {
					JSONObject objJSON = json_arr_question_image
							.getJSONObject(i);
					QuestionImage objQuestionImage = new QuestionImage();
					objQuestionImage.setQuestion_id(objJSON
							.getString("Question_id"));
					objQuestionImage.setQuestion_image_id(objJSON
							.getString("Question_image_id"));
					objQuestionImage.setQuestion_image_url(objJSON
							.getString("Question_image_url"));
					String status = objJSON.getString("IsActive");

					objQuestionImage.setIsActive(status);

					arrlstQuestionImage.add(objQuestionImage);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		return arrlstQuestionImage;
	}

	/**
	 * Copies six fields per option, including Option_seq_id and Option_image_url. A missing key
	 * drops the option.
	 */
	public ArrayList<QuestionOption> QuestionOptionParser(
			JSONArray json_arr_question_option) {
		ArrayList<QuestionOption> arrlstQuestionOption = new ArrayList<QuestionOption>();
		try {
			for (int i = 0; i < json_arr_question_option.length(); i++) {
				try {
					JSONObject objJSON = json_arr_question_option
							.getJSONObject(i);
					QuestionOption objQuestionOption = new QuestionOption();
					objQuestionOption.setOption_image_url(objJSON
							.getString("Option_image_url"));
					objQuestionOption.setOption_seq_id(objJSON
							.getString("Option_seq_id"));
					objQuestionOption.setOption_text(objJSON
							.getString("Option_text"));
					objQuestionOption.setQuestion_id(objJSON
							.getString("Question_id"));
					objQuestionOption.setQuestion_option_id(objJSON
							.getString("Question_option_id"));
					String status = objJSON.getString("IsActive");

					objQuestionOption.setIsActive(status);

					arrlstQuestionOption.add(objQuestionOption);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		return arrlstQuestionOption;
	}

	/**
	 * Joins questions to passages through Passage_Question_id, Passage_id and Question_id, plus
	 * IsActive.
	 */
	public ArrayList<QuestionPassage> QuestionPassageParser(
			JSONArray json_arr_question_passage) {
		ArrayList<QuestionPassage> arrlstQuestionPassage = new ArrayList<QuestionPassage>();
		try {
			for (int i = 0; i < json_arr_question_passage.length(); i++) {
				try {
					JSONObject objJSON = json_arr_question_passage
							.getJSONObject(i);
					QuestionPassage objQuestionPassage = new QuestionPassage();
					objQuestionPassage.setPassage_Question_id(objJSON
							.getString("Passage_Question_id"));
					objQuestionPassage.setPassage_id(objJSON
							.getString("Passage_id"));
					objQuestionPassage.setQuestion_id(objJSON
							.getString("Question_id"));
					String status = objJSON.getString("IsActive");

					objQuestionPassage.setIsActive(status);
					arrlstQuestionPassage.add(objQuestionPassage);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {

		}
		return arrlstQuestionPassage;
	}

	/**
	 * Copies 17 fields per test, with TotalQuestions filling the total-question count as a string.
	 * A missing key drops that test.
	 */
	public ArrayList<Test> testParser(JSONArray json_arr_test) {
		ArrayList<Test> arrlstTest = new ArrayList<Test>();
		try {
			for (int i = 0; i < json_arr_test.length(); i++) {
				try {
					JSONObject objJSON = json_arr_test.getJSONObject(i);
					Test objTest = new Test();
					objTest.setAvgComplexity(objJSON
							.getString("Avg_complexity"));
					objTest.setDuration(objJSON.getString("Duration"));
					objTest.setExamPatternId(objJSON
							.getString("Exam_Pattern_id"));
					objTest.setGradeId(objJSON.getString("Grade_id"));

					objTest.setIsActive(objJSON.getString("IsActive"));
					objTest.setMaximumMarks(objJSON.getString("Maximum_marks"));
					objTest.setMinimumMarks(objJSON.getString("Minimum_marks"));
					objTest.setNegativeMark(objJSON.getString("Negative_mark"));
					objTest.setNegativeMarkingInd(objJSON
							.getString("Negative_marking_ind"));
					objTest.setSubjectId(objJSON.getString("Subject_id"));

					objTest.setSubscriber_id(objJSON
							.getString("Subscriber_id"));
					objTest.setTestImage(objJSON.getString("TestImage"));
					objTest.setTestCode(objJSON.getString("Test_code"));

					objTest.setTestDescription(objJSON
							.getString("Test_description"));
					objTest.setTestId(objJSON.getString("Test_id"));
					objTest.setTopicId(objJSON.getString("Topic_id"));
					objTest.setTotalQuestion(objJSON
							.getString("TotalQuestions"));
					arrlstTest.add(objTest);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		return arrlstTest;
	}

	/**
	 * Copies five fields per test question, including Question_marks. A missing key drops that
	 * entry.
	 */
	public ArrayList<TestQuestions> testQuestionParser(
			JSONArray json_arr_test_question) {
		ArrayList<TestQuestions> arrlstTestQuestion = new ArrayList<TestQuestions>();

		try {
			for (int i = 0; i < json_arr_test_question.length(); i++) {
				try {
					JSONObject objJSON = json_arr_test_question
							.getJSONObject(i);
					TestQuestions objTestQuestions = new TestQuestions();
					objTestQuestions.setIsActive(objJSON.getString("IsActive"));
					objTestQuestions.setQuestionId(objJSON
							.getString("Question_id"));
					objTestQuestions.setQuestionMarks(objJSON
							.getString("Question_marks"));

					objTestQuestions.setTestId(objJSON.getString("Test_id"));
					objTestQuestions.setTestQuestionId(objJSON
							.getString("Test_question_id"));
					arrlstTestQuestion.add(objTestQuestions);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		return arrlstTestQuestion;
	}

	/**
	 * Returns statusParser's result for SetRedeemRequestResult: the Status, the server message
	 * when the status is not Success, or null when the response, wrapper or array is unreadable or
	 * empty.
	 */
	public String parseRedeemRequest(String response) {
		String status = null;
		try {
			JSONObject json_main = new JSONObject(response);
			JSONObject jsonObject = json_main
					.getJSONObject("SetRedeemRequestResult");

			try {
				JSONArray json_arr_status = jsonObject
						.getJSONArray("StatusMessage");

				status = statusParser(json_arr_status);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Builds a CustomPackage from GetCustomTest_newResult using this class's own package,
	 * package-test, test and test-question parsers. The status is stored in the shared
	 * Constants.WEBSERVICESTATUSMESSAGE. Returns null when that value is not Success or when
	 * parsing fails before the CustomPackage is created.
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
				Constants.WEBSERVICESTATUSMESSAGE = statusParser(json_arr_status);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// If StatusMessage was missing, this tests the value left by an earlier call, and a
			// never-set null value throws to the outer catch, which returns null.
			if (!Constants.WEBSERVICESTATUSMESSAGE.equalsIgnoreCase("Success")) {

				return objCustomPackage;
			}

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
	 * Works like GetPackageListParser for GetSearchPackageList_newResult, but has no exam pattern
	 * version section and stores the status in Constants.WEBSERVICESTATUSMESSAGE. Returns null
	 * when the status is not Success or the package section fails. All child sections go to
	 * PackageListParser.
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
	 * Parses GetRankResult into GraphRankingColl rows of date, PiValue, rank, student, subject and
	 * test code. Here StatusMessage is an object. If it or its Status is missing, status stays
	 * null, the Success test throws, and an empty list is returned.
	 */
	public ArrayList<GraphRankingColl> parseGraphRanking(String response) {
		JSONObject json_ICompeteDataResult;
		ArrayList<GraphRankingColl> list = new ArrayList<GraphRankingColl>();
		try {
			JSONObject json_ICompeteData = new JSONObject(response);
			json_ICompeteDataResult = json_ICompeteData
					.getJSONObject("GetRankResult");

			JSONObject jObj_status;
			String status = null;
			try {
				jObj_status = json_ICompeteDataResult
						.getJSONObject("StatusMessage");
				status = jObj_status.getString("Status");

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Only rows read after a Success status reach the list. Each row has its own catch, so
			// one bad row is logged and the rest remain.
			if (status.equalsIgnoreCase("Success")) {
				JSONArray json_arr_package;
				try {
					json_arr_package = json_ICompeteDataResult
							.getJSONArray("StudentRank");
					for (int i = 0; i < json_arr_package.length(); i++) {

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
	 * Follows the same flow as GetPackageListParser for GetRecommendedPackageList_newResult, with
	 * failures in the child sections ignored silently. Returns null unless the status is Success
	 * and the package section parses.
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
	 * Returns the children listed under GetStudentDetails when the status is Success. Otherwise,
	 * or on any parse failure, returns an empty list.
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

	private ArrayList<NotificationRequest> StudentRequest(
			JSONArray json_arr_request) {

		// Copies six fields per message into a NotificationRequest for parseNotification. A
		// missing key drops that message.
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

	private ArrayList<Student> StudentDetails(JSONArray json_arr_student_detail) {
		// Reads 15 student fields. Fields not read here, such as City or Grade_id, stay unset on
		// each Student.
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

	public ArrayList<StudentParentRequest> SendRequestToParentParser(
			String response) {

		// Returns the Student_parent_request list when SendRequestToParentResult reports Success,
		// and an empty list otherwise.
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

		// Reads the same six keys as StudentRequest, but into StudentParentRequest objects.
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
		// Reads GetMessageResult and, after a Success status, parses its Student_parent_request
		// array with StudentRequest.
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
				JSONArray json_arr_student_request = json_ICompeteDataResult
						.getJSONArray("Student_parent_request");
				notificationObj = StudentRequest(json_arr_student_request);
			}

		} catch (Exception e) {
		}

		return notificationObj;
	}

	public ArrayList<UpdatedCreditPoints> GetUpdatedCreditPointParser(
			String responCreditPoint) {
		// Returns the CreditPrice entries after a Success status. Parsing them also overwrites the
		// shared credit balance.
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

		// Each element sets Constants.CREDITPOINTS, so with values "30" and then "45" the shared
		// balance ends at 45.0. Unlike the purchase path, nothing is written to the database here.
		// "45.5" parses, but a non-numeric value ends the loop through the outer catch.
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

	public ArrayList<ExamPatternColl> getExamPatternParentGraphParser(
			String response) {
		// Reads the pattern array of getExamPatternList_graphResult. When IsGradeDependent equals
		// True ignoring case, grade_id is kept. There is no per-element catch, so the first
		// malformed pattern ends the loop and the earlier patterns are kept.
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


	/**
	 * This method is used for() exam tab data
	 * 
	 * @param strServerResponse
	 *            :Server Response
	 * @return : arrlistTestData list has stored the Exam Tab data
	 */
	public ArrayList<ParentGraphCommonBean> getTestListGraphParser(
			String strServerResponse) {
		// Reads testList under GetTestList_graphResult into beans holding subject, test code, test
		// id and TestPercentage. Both catches return what has been collected, so a bad element
		// cuts the list off at that point.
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
		// Same as getTestListGraphParser, but under GetTopicList_graphResult and reading topic
		// name, id and TopicPercentage instead of the test percentage.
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
		// Same fields as GetTopicList_graphParser, read from GetTopicSubjectWise_graphResult. A
		// bad element cuts the list off there.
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
		// Same fields as GetTopicList_graphParser, read from GetAllTopicTestList_graphResult.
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
		// Reads only Month, Month_Name and TopicPercentage per element, leaving the subject and
		// test fields of each bean unset.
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
		// Same topic fields as GetTopicList_graphParser, under
		// GetAllYearsMonthPercentahe_graphResult.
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
		// Same topic fields as GetTopicList_graphParser, under
		// GetAllMonthSubjectPercentahe_graphResult.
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
		// Reads four strings per element. An error is logged, and the list built so far is
		// returned.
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

		// Downloads and extracts the archive at str_url into Constants.PACKAGE_PATH +
		// str_packageID + "/", the same layout the JSON download parsers use. Returns
		// downloadFile's result as the text "true" or "false", and an earlier exception also
		// returns "false".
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
			status = "" + downloadFile(PATH, fileName, outputFile, str_PackageDownload);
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
		// Reads only the first StatusMessage element. On Success, the shared
		// Constants.CREDITPOINTS is replaced by Student_credit_points and stored for
		// Constants.USERID: "120" becomes 120.0 and is saved as "120.0". Returns the status text,
		// or null if parsing fails before it is read.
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
		// Returns the first status element's Status and puts its Message in Constants.MSG. A
		// missing Message throws after the status is read, so the status is still returned and MSG
		// is not changed.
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

		// Streams a DownloadPackageById_newResult wrapper, reading nine names per pass in fixed
		// order: IsReadFromFile and PackageDownload, then the passage and question sections, then
		// StatusMessage, whose parsed value is returned. A non-null PackageDownload triggers the
		// synchronous archive download before the question sections are read.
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

					// IsReadFromFile is skipped without being read.
					if (reader.nextName().equals("IsReadFromFile")) {
						reader.skipValue();
					}

					if (reader.nextName().equals("PackageDownload")) {

						// peek checks for a JSON null first, because nextString would throw on it.
						// skipValue consumes the null.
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
					// A new DownloadPackageByIdResultParser is built on every pass of the loop.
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

						// The status comes from StatusBufferRedaer and is what the method returns.
						// An exception before this point returns "".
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
		// Returns true when response.state equals approved, ignoring case. The response and client
		// objects must both be present, because client is read before state. A key missing from
		// the fields logged after approval leaves the result true, because it was already set.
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
		// Returns PackageZipUrl from DownloadSamplePackageById_newResult when the first status
		// element is Success, and null otherwise or on any parse failure.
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
		// Reads only the first CheckVaidEmailIDResult element, so the list holds zero or one
		// AddChild with message, status and email.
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
		// Reads only the first AddStudentInParentResult element, and no email, unlike the email
		// check above. The list holds zero or one entry.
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
		// CheckDiscountResult is a single object. All seven keys must be present, or the list
		// stays empty.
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
		// Performs the same credit update as parseSuccessDownload, but reads from
		// DownloadPurchasedPackageByIdResult.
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
		// Returns APP_VERSION from the first GetAppVersionInfoResult element, or null when it
		// cannot be read.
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

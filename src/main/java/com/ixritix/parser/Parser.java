package com.ixritix.parser;

import android.content.Context;

import com.google.gson.stream.JsonReader;
import com.ixritix.collection.Country;
import com.ixritix.collection.CreditPrice;
import com.ixritix.collection.ICompeteVersionData;
import com.ixritix.collection.MasterVersionControl;
import com.ixritix.collection.PatternGrade;
import com.ixritix.collection.Role;
import com.ixritix.collection.Year;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns JSON responses from the server into collection objects. Parse errors are caught inside
 * each method, so callers receive partial or empty results instead of exceptions. The one
 * exception is IOException from closing the stream in the streaming methods.
 */
public class Parser {
	private Context context;

	public Parser ( Context ctx ) {
		// The context is kept only so each parse call can create its own PackageListParser.
		context = ctx;
	}

	/*****************************************************************
	*	PARSER : THIS MEMBER FUNCTION IS USED TO PARSER MASTER VERSION CONTROL DATA
	*	RETURN TYPE: ARRAY-LIST.
	******************************************************************/

	public ArrayList<MasterVersionControl> GetMasterVersionControlParser (String response) {
		JSONObject object = null;
		JSONArray arr_json_master_version_control = null;
		JSONObject objJSON;
		// The list is created up front so the method never returns null. An unparsable response or
		// a missing Master_version_controlResult yields an empty list.
		ArrayList<MasterVersionControl> arrlst_mvc = new ArrayList<MasterVersionControl>();
		try {
			object = new JSONObject (response);
			arr_json_master_version_control = object.getJSONArray("Master_version_controlResult");
			int arr_len = arr_json_master_version_control.length();
			for (int i = 0; i < arr_len; i++) { // Traversal all the branches//
				try {
					// A row that is not an object or lacks Table_name or Version is skipped, and
					// the remaining rows are still read.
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

		JSONObject json_ICompeteDataResult  = null;
		// The result is never null; tables that were not parsed are left unset.
		ICompeteVersionData objICompeteVersionData = new ICompeteVersionData ();
		try {
			JSONObject json_main = null;
			try {
				// If the response does not parse, json_main stays null and the next step throws
				// NullPointerException. That goes to the outer catch, so an empty
				// ICompeteVersionData is returned.
				json_main = new JSONObject(response);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				json_ICompeteDataResult = json_main.getJSONObject("ICompeteDataResult");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray json_arr_Complexity ;
			try {
				// Each table is parsed on its own, so a failed table leaves its list unset and
				// parsing moves on. This block catches any Exception, while the blocks below catch
				// only JSONException; a runtime exception in a later block skips every table after
				// it.
				if( json_ICompeteDataResult.getString("Complexity") != "null" ) {
					json_arr_Complexity = json_ICompeteDataResult.getJSONArray("Complexity");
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
					objICompeteVersionData.setArrlstPattern_Grade(patternGradeParser(json_arr_PatternGrade));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray  json_arr_year;
			try {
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
		return objICompeteVersionData;
	}

	/*****************************************************************
	 *	PARSER : THIS MEMBER FUNCTION IS USED TO PARSER COUNTRY DATA
	 *	RETURN TYPE: ARRAY-LIST.
	 ******************************************************************/

	private ArrayList<Country> countryParser (JSONArray json_arr_Country) {
		JSONObject objJSON;
		ArrayList<Country> arrlstCountry = new ArrayList<Country>();
		// If the array is null, length() throws and the outer catch returns an empty list. A row
		// missing any of the six fields is skipped.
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
		JSONObject objJSON;
		ArrayList<Year> arrlstYear = new ArrayList<Year>();
		// A null array gives an empty list. A row missing Year or Year_id is skipped.
		try { int len_arr = json_arr_year.length();
			for (int i = 0; i < len_arr; i++) {
				try {
					objJSON = (JSONObject)json_arr_year.getJSONObject(i);
					Year objYear = new Year ();
					objYear.setYear(objJSON.getString("Year"));
					objYear.setYearId(objJSON.getString("Year_id"));
					// The boolean is stored as 1 for true and 0 for false. A missing or
					// non-boolean IsCurrent throws JSONException, and that row is skipped.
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
					// A non-numeric Credit_points throws NumberFormatException, which the inner
					// catch does not handle. The outer catch then ends the loop, so rows before it
					// are kept and the rest are dropped.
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
		JSONObject objJSON;
		ArrayList<Role> arrlstRole = new ArrayList<Role>();
		// Every one of the six keys is required; a row missing any of them is dropped and the rest
		// are kept.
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
		JSONObject objJSON;
		ArrayList<PatternGrade> arrlstPatternGrade = new ArrayList<PatternGrade>();
		// A row missing any of the four id fields is dropped, and the loop continues with the next
		// row.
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
		JSONObject object;
		JSONObject json_ICompeteDataResult;
		JSONArray json_arr_package;  // This JsonArray variable holds List of Json Array :: Package.//
		ArrayList<com.ixritix.collection.Package> arrlstPackages = null;
		try {
			object = new JSONObject (response);
			json_ICompeteDataResult = object.getJSONObject("GetPackageListResult");
			// A single PackageListParser receives every section below, in this order.
			PackageListParser objPackageListParser = new PackageListParser ( context );

			String status = "";
			try {
				JSONArray  json_arr_status = json_ICompeteDataResult.getJSONArray("StatusMessage");
				status = objPackageListParser.statusParser(json_arr_status);
			}catch (JSONException e ){

			}
			// A missing or unreadable StatusMessage leaves status as "", so any response without a
			// "Success" status returns null before any section is handed to the parser.
			if ( ! ( status.equalsIgnoreCase("Success") ) ) {
				return arrlstPackages;
			}

			JSONArray  json_arr_Exam_Pattern_version;
			try {
				// Each section sits in its own try block, so a missing or malformed section is
				// skipped and the later sections are still parsed.
				json_arr_Exam_Pattern_version = json_ICompeteDataResult.getJSONArray("Exam_Pattern_version");
				objPackageListParser.ExamPatternVersionParser( json_arr_Exam_Pattern_version);
			} catch (Exception e) {

			}
			try {
				json_arr_package = json_ICompeteDataResult.getJSONArray("Package");

				// If the Package section is missing or fails, the method still returns null, but
				// the sections after it are still passed to the parser.
				arrlstPackages = objPackageListParser.packageListParser(json_arr_package, 0);

			} catch (Exception e) {

			}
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
		// The result is null on any failure before Package is parsed; otherwise it is whatever
		// packageListParser returned.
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
		PackageListParser objPackageListParser = new PackageListParser ( context );
		// The stream is decoded as UTF-8 whatever charset the response declares.
		JsonReader jsonReader =  new JsonReader (new InputStreamReader(in, "UTF-8"));
		boolean flagISComplet = false;
		try {
			jsonReader.beginObject();
			jsonReader.hasNext();
			// Only the first key of the top-level object is read. Any other first key skips the
			// block, and the method returns false after closing the reader.
			String common_tag = jsonReader.nextName();
			if ((common_tag.equals("GetPackageList_ExamPatternIdsResult"))
                    ||(common_tag.equals("GetPackageList_ExamPatternIds_newResult")))
            {
				jsonReader.beginObject();
				while(jsonReader.hasNext()) {
					// Each nextName() call advances the reader to the following key, so these
					// tests read successive keys rather than the same one. The server must send
					// the sections in exactly this order, one key per test, for each value to
					// reach its matching parser or skipValue().
					if (jsonReader.nextName().equals(
							"Exam_Pattern_version") ) {
						objPackageListParser.JsonReadrExamPatternVersionParser(jsonReader);
					}
					if (jsonReader.nextName().equals(
							"Mock_Parts") ) {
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
					// This is set once a full pass over the keys completes, so an empty result
					// object returns false.
					flagISComplet = true;
				}
				jsonReader.endObject();
				return flagISComplet;
			}
		}catch (Exception e) {
            e.printStackTrace();
		} finally {
			// Closing the JsonReader also closes the InputStreamReader and the caller's stream, on
			// every path. An IOException from close() leaves the method through its throws clause.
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
		PackageListParser objPackageListParser = new PackageListParser ( context );
		// The stream is decoded as UTF-8 whatever charset the response declares.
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
					// This follows the same fixed key order as packgesListParsing, but each
					// section goes to its PackageListParser reader method and StatusMessage is
					// skipped instead.
					if (jsonReader.nextName().equals(
							"Exam_Pattern_version") ) {
						objPackageListParser.JsonReadrExamPatternVersionParser(jsonReader);
					}
					if (jsonReader.nextName().equals(
							"Mock_Parts") ) {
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
					// This is true only after at least one full pass over the keys, so an empty
					// result object returns false.
					flagISComplet = true;
				}
				jsonReader.endObject();
				return flagISComplet;
			}
		}catch (Exception e) {
            e.printStackTrace();
		} finally {
			// The caller's stream is closed here on every path, including the early exit for an
			// unknown first key.
			jsonReader.close();
		}
		return flagISComplet;
	}
}

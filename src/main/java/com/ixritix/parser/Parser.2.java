package com.ixritix.parser;

import android.content.Context;

import com.google.gson.stream.JsonReader;
import com.ixritix.collection.Complexity;
import com.ixritix.collection.Exam_Pattern;
import com.ixritix.collection.Grade;
import com.ixritix.collection.Language;
import com.ixritix.collection.OptionSequence;
import com.ixritix.collection.ProductCategory;
import com.ixritix.collection.QuestionType;
import com.ixritix.collection.Student;
import com.ixritix.collection.Subject;
import com.ixritix.collection.SubjectGroup;
import com.ixritix.collection.Subscriber;
import com.ixritix.collection.Topic;
import com.ixritix.comman.Constants;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns web-service JSON responses into collection objects or database rows. Parse errors are
 * printed or dropped rather than thrown, so callers get an empty or partial list, or false,
 * instead of an exception.
 */
public class Parser {
	private Context context; 
	
	/**
	 * Streams the package-tests response with a JsonReader and hands whole sections to
	 * PackageListParser. It returns true only after one full pass over all ten keys.
	 */
	public boolean packgesTests(InputStream in) throws IOException{
		boolean flagISComplet = false;
		
		PackageListParser objPackageListParser = new PackageListParser(context);
        JsonReader jsonReader = null;

		
		// The reader is built outside the try, so a failure here reaches the caller as an
		// IOException.
		jsonReader = new JsonReader(new InputStreamReader(in, "UTF-8"));	
		
		try {
			jsonReader.beginObject();
				jsonReader.hasNext();
				String name = jsonReader.nextName();
				// Any other first key skips the body and ends in returning false.
				if (name.equals("GetPackageTestsJsonResult")) {
					jsonReader.beginObject();
					// the keys are expected in this fixed order, each check reads the next one
					while (jsonReader.hasNext()) {
						
					     // If a key does not match, its value stays unread, so the next nextName
					     // call throws. The catch below then returns whatever the flag held at
					     // that point.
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
						// This is reached only when every name in this pass has been read in
						// order.
						flagISComplet = true;
					}
					jsonReader.endObject();
					// Returns before the outer object is ended. The finally block still closes the
					// reader.
					return  flagISComplet;
				}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing the JsonReader also closes the InputStreamReader and so the stream passed
			// in.
			jsonReader.close();
		}
		return flagISComplet;
	}
	
	public void GetRedeemProductCategoryParser(String response){
		try{
			JSONObject json_RedeemProductCategoryResult = new JSONObject(response).getJSONObject("GetRedeemProductCategoryResult");
			// Starts empty so that a missing or unreadable StatusMessage counts as not successful
			// and no categories are stored.
			String status = "";
			try{
				JSONArray json_arr_status = json_RedeemProductCategoryResult.getJSONArray("StatusMessage");
				status = statusParser(json_arr_status);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The check ignores case, so "SUCCESS" and "success" both pass.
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
					// The delete by CategoryID runs before the insert for the same category. Keep
					// this order.
					Constants.DB_CONNECTOR.deleteProductCategory(objProductCategory.getCategoryId());
					Constants.DB_CONNECTOR.insertProductCategory(objProductCategory);
				} catch (JSONException e) {}
			}
		}catch (Exception e) {
		}
	}

	//GetPackageListByPackageIds
	public void GetPackageListByPackageIdsParser(String response, int isDownloaded){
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
	 * Returns one Topic per element that has all four keys. A null array ends in the outer catch
	 * and gives an empty list, never null.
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
	 * Same pattern as TopicParser. Elements missing any of the four keys are left out.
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
					// A non-numeric Weight throws NumberFormatException, which the inner catch
					// does not handle. The outer catch then ends the loop, and only the
					// subscribers before that element are returned.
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
	 * Elements missing any of the five keys are left out, and the rest are kept in array order.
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
	 * Elements missing any of the three keys are left out.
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
	 * A null array is caught and printed, and the result is an empty list.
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
	 * Elements missing any of the three keys are left out.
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
					if(objJSON.getString("IsActive").trim().equalsIgnoreCase("true")){}
					objGrade.setStatus(1);
					// The trim lets a padded value such as " 3 " parse as 3. A non-numeric OrderNo
					// escapes the inner catch and stops the loop, keeping the grades collected so
					// far.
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
	 * Every one of the six keys is required. An element missing one is dropped, not partly filled.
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
	
	public ArrayList<Complexity> complexityParser(JSONArray exm_ptrn_parser) {
		ArrayList<Complexity> arrlstComplexity = new ArrayList<Complexity>();
		try{
			int size = exm_ptrn_parser.length();
			for(int i=0; i<size; i++){
				try {
					JSONObject objJSON = exm_ptrn_parser.getJSONObject(i);
					Complexity objComplexity = new Complexity();
					objComplexity.setComplexityId(objJSON.getString("Complexity_id"));
					// Complexity_level is parsed as an int, so "2" gives 2. A non-numeric value
					// stops the whole loop instead of skipping one element.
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
	 * Each student needs all 25 keys; a single missing key drops that student. A response that is
	 * not JSON, or has no UserRegistrationResult array, gives an empty list.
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
}

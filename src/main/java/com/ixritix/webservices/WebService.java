/*
 * Wraps the app's calls to several remote web services that share one base address, building each
 * request from path segments or a JSON body and returning the raw response text, or an open
 * stream, for the caller to parse. Most GET calls go through getXml, which passes the address
 * through address() again so the webservice.url system property can redirect the coded hosts, and
 * which returns the text "exception" on any failure. Methods that open their own HttpGet or
 * HttpPost instead return an empty string or null on failure. Several JSON requests read the
 * current user, student and selected test from Constants, so those must be set first, and
 * getPackageListNew writes the exam-pattern list it chose back into Constants. Each request builds
 * a new DefaultHttpClient and blocks until the response is read.
 */
package com.ixritix.webservices;

import android.net.Uri;
import android.util.Log;

import com.ixritix.collection.CreditCardInfo;
import com.ixritix.collection.Exam_Pattern;
import com.ixritix.collection.GraphTopicWiseColl;
import com.ixritix.collection.Product;
import com.ixritix.collection.Student;
import com.ixritix.collection.TblMockTestResultDetails;
import com.ixritix.comman.Constants;

import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.regex.Matcher;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * WebService class is responsible for handling all Web request and response.
 * 
 */
public class WebService {

	// variable declaration for all method and URL
	private String URL1 = "http://wcf-host.example/icompetewcf/";	
	/**
	 * Resolved once through address when the object is built, so every method that appends to URL
	 * already points at the overridden host when webservice.url is set.
	 */
	private String URL = address("http://203.0.113.10:888/");
	
	// Variable for all method for master table version 
	private final String GETMASTERVERSIONCONTROL_METHOD = "GetMasterVersionControl";
	/**
	 * These method names are appended as the path piece after a service's .svc segment, followed
	 * by the positional parameters.
	 */
	private final String GETUPDATEDVERSIONOFTABLES_METHOD = "GetUpdatedVersionOfTables";
	
	// Variable for all method for user profile like login,register... etc
	private final String GETUSERREGISTRATIONRESULT_METHOD = "UserRegistration";
	private final String GETUSERLOGIN_METHOD = "UserLoginNew1";
	private final String GETUSERLOGIN_FB_METHOD = "UserLoginFb";
	private final String GETFORGETPASSWORD = "ForgetPassword";
	
	// Variable for all method related to Package
	private final String GETPACKAGELIST_NEW = "GetPackageList_new";
	/**
	 * GetPackageByIdNewBufferReader appends "_new" to this name to reach the streamed variant of
	 * the same download.
	 */
	private final String GETDOWNLOADPACKAGEBYID = "DownloadPackageById";
	private final String GETREVIEWBYUSERID = "GetReviewByPackageID";
	private final String SENDUSERREVIEW = "SendUserReview";
	private final String GETSUBMITTESTRESULT = "GetSubmitTestResult";
	private final String MAKE_PAYMENT = "MakePayment";
	private final String GETCREDITHISTORY = "GetCreditHistory";
	private final String GETREDEEMHISTORY = "GetRedeemHistory";
	private final String SYNCUSERDATA = "SyncUserData";
	private final String GETPACKAGELISTBYPACKAGEIDS = "GetPackageListByPackageIds_new";
	private final String GETPRODUCTLIST = "GetProductList";
	private final String GETREDEEMPRODUCTCATEGORY = "GetRedeemProductCategory";
	private final String GetPRODUCTLISTBYCATEGORYID = "GetProductListbyCAtegoryId";
	private final String SETREDEEMREQUEST = "SetRedeemRequest";
	private final String GETCUSTOMTEST = "GetCustomTest_new";
	private final String DOWNLOADSAMPLEPACKAGEID = "DownloadSamplePackageById_new";
	private final String GETRANK = "GetRank";
	private final String GETRECOMENDEDPACKAGELIST = "GetRecommendedPackageList_new";
	private final String GETCHILDRENBYPARENTID = "GetChildrenByParentId";
	private final String GETPACKAGEBYSUBSCRIBERANDEXAMPATTERNRESULT = "GetPackageBySubscriberAndExamPatternResult";
	private final String SUCCESSDOWNLOADPACKAGEBYID = "SuccessDownloadPackageById";	
	private final String VALIDATEPACKAGEBYID = "ValidatePackageById";	
	private final String GETAPPVERSIONINFO  = "GetAppVersionInfo";
	

	/**
	 * 
	 * Gets the latest version info of the given app from the server.
	 */
	public String getAppVersion(String appname){
		// appname is appended without encoding; getXml turns a space into %20, but a "/" in it
		// would add a path segment.
		String url = URL + "ICompeteService.svc/"+ GETAPPVERSIONINFO +"/" + appname;  
		Log.e("App Version get URL ", ""+url);
		String response = getXml(url);
		return response ;
	}
	
	public String  getSearchPackageList(String searchText, String examId, int Pageno){  
		// The page size is fixed at 15 and only the search text is percent-encoded, so Pageno
		// picks which block of 15 records comes back.
		String url1 = URL + "ICompetePackageService.svc/"+ "GetSearchPackageList_new" +"/"+ examId  +"/"+ Uri.encode(searchText) + "/" + 15 + "/" + Pageno ;   
		Log.e("The Recommended PackageList ", "PACK " + url1);
		String response = getXml(url1);
		return response ;

	}  

	/* Request for the GetMasterVersionControl */ 
	public String GetMasterVersionControl() {
		// Opens its own HttpGet on the resolved URL instead of calling getXml, so a failure leaves
		// the result at "" rather than the text "exception".
		String url = URL + "ICompeteService.svc/"+ GETMASTERVERSIONCONTROL_METHOD ;
		String ResponceMsg = "";
		try {

			HttpClient httpClient = new DefaultHttpClient();
			HttpGet postRequest = new HttpGet(url);
			HttpResponse httpResp = httpClient.execute(postRequest);
			HttpEntity httpEntity = httpResp.getEntity();
			ResponceMsg = EntityUtils.toString(httpEntity);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return ResponceMsg;

	}  

	/* Request for the GetUpdatedVersionOfTables */
	public String GetUpdatedVersionOfTables(String StrVersionno) {    

		String url = URL + "ICompeteService.svc/"+ GETUPDATEDVERSIONOFTABLES_METHOD +"/"+ StrVersionno ;
		Log.v("GetUpdatedVersionOfTables", "URL :" + url);
		String ResponceMsg = getXml(url);
		return ResponceMsg;
	}  

	/* Request for the GetUserRegistration */
	public String GetUserRegistrationResult(Student stud_details) {

		String lname = stud_details.getLname();
		// An empty or all-space last name becomes null, so after Uri.encode (which returns null
		// for null) the segment reads "null" instead of being empty.
		if(lname != null && lname.trim().length() == 0){
			lname = null; 
		}

		String country = stud_details.getCountry();
		// Country follows the same blank-to-null rule but is appended without encoding, so null
		// prints as "null" and a space in a real value is escaped only later, in getXml.
		if(country != null && country.trim().length() == 0){
			country = null; 
		} 

		// Values are positional path segments, so their order must not change; ids and flags go in
		// as is, while free-text fields are percent-encoded so "/", "@" or spaces stay inside
		// their own segment.
		String Url = URL + "ICompeteProfileService.svc/"+ GETUSERREGISTRATIONRESULT_METHOD
				+"/"+ stud_details.getId() 
				+"/"+ Uri.encode(stud_details.getFname())
				+"/"+ Uri.encode(lname)
				+"/"+ Uri.encode(stud_details.getEmail())
				+"/"+ Uri.encode(stud_details.getPassword())
				+"/"+ Uri.encode(stud_details.getPhone())
				+"/"+ country
				+"/"+ Uri.encode(stud_details.getCity())
				+"/"+ stud_details.getGradeId()
				+"/"+ stud_details.getExamPatternId()
				+"/"+ stud_details.getParentId()
				+"/"+ stud_details.getIsGuest()
				+"/"+ stud_details.getAgeGroupId()
				+"/"+ stud_details.getRoleTypeId()
				+"/"+ stud_details.getSubsCriberUserId()
				;

		// The password is left out of the logged URL
		Log.v("Registration url", "<> " + " " + URL + "ICompeteProfileService.svc/" + GETUSERREGISTRATIONRESULT_METHOD + "/" + stud_details.getId());

		String ResponceMsg = getXml(Url);
		Log.v("Response of update url is", "" + ResponceMsg);
		return ResponceMsg;
	}  

	public String GetMassageNotifaction(String UserID,String Date) {

		// Query values are not encoded and getXml keeps the raw query, so a space becomes %20
		// there, but an "&" in Date would start another parameter.
		String Url = URL + "ICompeteProfileService.svc/GetMessage?Parent_User_id=" + UserID + "&Message_date=" + Date;

		Log.v("Get", "<> " + " " + Url);
		String ResponceMsg = getXml(Url);

		return ResponceMsg;
	}

	/*Request for the FB login functionality*/
	public String GetUserFBLogin(String UserName,String RoleTypeId,String UDID,String device_change_parameter){
		// Unlike GetUserLogin, UserName goes in without Uri.encode, so a "/" or "?" in it changes
		// the path.
		String Url = URL + "ICompeteProfileService.svc/"+GETUSERLOGIN_FB_METHOD+"/"+UserName+"/"+RoleTypeId+"/"+UDID+"/"+device_change_parameter;
		
		Log.v("GetUserFBLogin url", "<> " + " " + Url);

		String ResponceMsg = getXml(Url);

		return ResponceMsg;
	}

	/* Request for the GetUserLogin */
	public String GetUserLogin(String UserName,String Password,String RoleTypeId,String UDID,String device_change_parameter) {

		// Username and password are percent-encoded so characters like "/" or "#" stay in their
		// segment; RoleTypeId, UDID and the device flag are sent raw.
		String Url = URL + "ICompeteProfileService.svc/"+GETUSERLOGIN_METHOD+"/"+Uri.encode(UserName)+"/"+Uri.encode(Password)+"/"+RoleTypeId+"/"+UDID+"/"+device_change_parameter;
		// The password is left out of the logged URL
		Log.v("GetUserLogin url", "<> " + " " + URL + "ICompeteProfileService.svc/" + GETUSERLOGIN_METHOD + "/" + UserName);

		String ResponceMsg = getXml(Url);

		return ResponceMsg;

	}  


	/* Request for the GetPackageById */
	public String GetPackageById(String packageID,String studentId,String reward_points,int SyncRequest,String passcode,String subscriberID) {
		 
		// subscriberID must not be null, since equals is called on it; an empty value is sent as
		// the literal segment "null", so the path keeps all six segments.
		if(subscriberID.equals("")){
			subscriberID = "null";
		}
		String Url = URL + "ICompetePackageService.svc/" + GETDOWNLOADPACKAGEBYID + "/" + packageID +"/"+ studentId +"/"+reward_points+"/"+SyncRequest+"/"+Uri.encode(passcode)+"/"+subscriberID;
		Log.v("GetPackageById", "URL : " + Url);

		String ResponceMsg = getXml(Url);
		return ResponceMsg;

	}

	/* Request for the GetPackageByIdNewBufferReader */
	public InputStream GetPackageByIdNewBufferReader(String packageID,String studentId,String reward_points,int SyncRequest,String passcode,String subscriberID) {
		// Returns the live response body, or null if the request failed; the caller has to read
		// and close it.
		InputStream in = null; 
		
		if(subscriberID.equals("")){
			subscriberID = "null";
		}
		String Url = URL + "ICompetePackageService.svc/"+ GETDOWNLOADPACKAGEBYID + "_new" +"/"+packageID+"/"+studentId+"/"+reward_points+"/"+SyncRequest+"/"+Uri.encode(passcode)+"/"+subscriberID;
		Log.v("GetPackageById", "URL : " + Url);

		// Spaces are escaped here because this request bypasses getXml; the host is the one
		// already resolved into URL.
		if(Url.contains(" ")) {
			Url = Url.replace(" ", "%20");
		}
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(Url);

			HttpResponse response = httpClient.execute(httpget);
			HttpEntity httpEntity = response.getEntity();
			in = httpEntity.getContent();			
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return in; 
	} 

	/* The system property webservice.url, when set, takes the place of the coded hosts */
	private static String address(String url) {
		// Without the webservice.url property, the address passes through unchanged.
		String address = System.getProperty("webservice.url");
		if (address == null) {
			return url;
		}
		return url.replaceFirst("^http://(203\\.0\\.113\\.10:888|203\\.0\\.113\\.20:888|wcf-host\\.example)/", Matcher.quoteReplacement(address.replaceAll("/+$", "") + "/"));
	}

	/*get xml */
	public String getXml(String url1) {
	 

		// URI.create rejects a raw space, so spaces are escaped first; other characters it
		// rejects, such as "|" or a quote, make it throw, and the method returns "exception".
		if(url1.contains(" ")) {
			url1 = url1.replace(" ", "%20");
		}

		String line = "";
		try {			
			DefaultHttpClient httpClient = new DefaultHttpClient();
			// The address is resolved here as well, so methods that write out a coded host instead
			// of using URL are redirected by the same property.
			URI uri = URI.create(address(url1));
			// Sent to the host as a path, since the client drops the empty segments of an absolute URI
			HttpGet httpget = new HttpGet(uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
			// extractHost takes scheme, host and port from the URI and passes them as the target,
			// separately from the path-only request line.
			HttpResponse response = httpClient.execute(URIUtils.extractHost(uri), httpget);
			HttpEntity httpEntity = response.getEntity();
			byte[] b1 = EntityUtils.toByteArray(httpEntity); 
			// The body is decoded as UTF-8 whatever charset the response declares.
			line = new String(b1,"UTF-8"); 
			
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
			// Every failure, from a bad URI to a network error, comes back as the text "exception"
			// rather than as a thrown exception, so callers must compare against it; an empty body
			// gives "".
			line = "exception";
		} 
		return line;
	}

	/**** Request for the GetUserResetPassword */ 
	public String getResetPassword(String email_id){
		// The email is percent-encoded so "@" and "+" stay within one segment.
		String url = URL + "ICompeteProfileService.svc/"+GETFORGETPASSWORD+"/"+Uri.encode(email_id); 
		String response= getXml(url);
		return response;		
	} 

	public InputStream getPackageListNew(String GrandeId,String Exampatternid,String AgeGroupID,int PageNo, int RecordNo,String YearId,String subscriberId,
			String subjectIDs,int priceLowLimit,int priceUpperLimit,int isTopRated,int isTopDownloaded,String studentId,String versionNo, int seeAllID) {
		
		InputStream in=null;
		// The filters travel in a JSON POST body rather than in the path, and the reply is
		// returned as an open stream, or null if building or sending fails.
		String url = URL + "ICompetePackageService.svc/" + "GetPackageList_ExamPatternIds" + "_new";
		Log.v("The url of package store is  ", "URL DEV: " +"  "+ url );

		HttpClient httpclient = new DefaultHttpClient();//Json Request//
		HttpPost httppost = new HttpPost(url);//Json Request//
		httppost.setHeader("Content-Type" , "application/json");
		try {
			JSONObject manJson = new JSONObject();//Json Request//

			Log.v(" getPackageListNew Given Exampattern  ", ""+Exampatternid);
			// With "-1" the pattern list is built from the student's stored patterns, filtered
			// against the local ones and padded to three.
			if(Exampatternid.equals("-1")){
				String strExamPattrenID  = Constants.DB_CONNECTOR.getExamPatternFromStudenttbl(studentId);
				ArrayList<Exam_Pattern> arrlstExamPattern = Constants.DB_CONNECTOR.getExampatterns();
				int student_exam_ptrn_count =0;
				if(strExamPattrenID!=null && !strExamPattrenID.equals("")){
					// Strip the surrounding brackets and quotes, join the ids with "|"
					StringBuilder strBulid = new StringBuilder();
					strBulid.append(strExamPattrenID);
					// The stored value is a bracketed, quoted list: ["3","7"] loses its first and
					// last character, commas become "|" and quotes are removed, giving 3|7. A
					// one-character value makes the second deleteCharAt throw, which the catch
					// turns into a null result.
					strBulid.deleteCharAt(0);
					strBulid.deleteCharAt(strBulid.length()-1);	
					strExamPattrenID = strBulid.toString();
					strExamPattrenID = strExamPattrenID.replace(",", "|");
					strExamPattrenID = strExamPattrenID.replace("\"", "");
				}

				if(strExamPattrenID !=null){ 
					// Keep only the student's exam patterns that are known locally
					String [] array_stud_ptrn = strExamPattrenID.split("\\|");
					ArrayList<String> student_exam_temp_list = new ArrayList<String>();

					for(int i=0;i<array_stud_ptrn.length;i++){
						for (int j = 0; j < arrlstExamPattern.size(); j++) {
							if(arrlstExamPattern.get(j).getExam_Pattern_id().equals(array_stud_ptrn[i])){
								student_exam_temp_list.add(array_stud_ptrn[i]);
							}
						}   
					}
					strExamPattrenID = "";
					student_exam_ptrn_count = student_exam_temp_list.size();
					for(int i=0;i<student_exam_temp_list.size();i++){
						if(i==0){
							strExamPattrenID = student_exam_temp_list.get(i);
						}else{
							strExamPattrenID = strExamPattrenID+"|"+ student_exam_temp_list.get(i);
						}
					}

				}

				// Fill up with other exam patterns until three are sent
				if(student_exam_ptrn_count<3){  
					// This is null only when the student has no stored value, in which case the
					// whole list comes from local patterns.
					if(strExamPattrenID == null){	strExamPattrenID = ""; }

					for (int i=0;i<arrlstExamPattern.size();i++) {
						// Presence is tested with String.contains on the joined text, so an id
						// that appears inside one already listed, such as 1 inside 12, counts as
						// present.
						if (!strExamPattrenID.contains(arrlstExamPattern.get(i).getExam_Pattern_id())) {
							if(strExamPattrenID.equalsIgnoreCase(""))
								strExamPattrenID =  arrlstExamPattern.get(i).getExam_Pattern_id();
							else
								strExamPattrenID = strExamPattrenID+ "|" + arrlstExamPattern.get(i).getExam_Pattern_id();
						}
						// The count is rechecked after each local pattern; 3|7 with local patterns
						// 3, 7, 9, 11 stops at 3|7|9. A student with three or more matches skips
						// padding and may send more than three.
						int count = strExamPattrenID.split("\\|").length;
						if(count >=3){
							break;
						}
					}
				}
				Log.v(" getPackageListNew Stud Exampattern  ", ""+strExamPattrenID);

				manJson.put("Exam_Pattern_id", strExamPattrenID);
				// The chosen list is kept in Constants so other code can read it after this call.
				Constants.EXAMPATTERNIDs_WHEN_MINUS_ONE = strExamPattrenID;
			}else {

				manJson.put("Exam_Pattern_id", Exampatternid);
			}
			Log.v(" getPackageListNew Grade id ", ""+GrandeId);
			// Null grade, subscriber, subject, student and year ids are sent as the string "null"
			// rather than left out; AgeGroupID and versionNo get no such substitution, and
			// org.json drops a key whose value is null.
			if(GrandeId == null){
				GrandeId = "null";
			}
			Log.e("the subscriberId  ", ""+ subscriberId);
			if(subscriberId == null){
				subscriberId = "null";
			}

			if(subjectIDs == null){
				subjectIDs = "null";
			}
			manJson.put("Grade_id",GrandeId);
			manJson.put("Age_group_id",AgeGroupID);
			manJson.put("PageNo",PageNo);
			manJson.put("RecordNo",RecordNo);
			if (studentId == null) {
				studentId = "null";
			}
			
			manJson.put("Student_id", studentId);
			if (YearId == null) {
				YearId = "null";
			}
			manJson.put("Year_id", YearId);
			manJson.put("CreatedBy", subscriberId);
			manJson.put("LowPriceRange", priceLowLimit);
			manJson.put("HighPriceRange", priceUpperLimit);
			manJson.put("IsTopRated", isTopRated);
			manJson.put("IsTopDownloaded", isTopDownloaded);
			manJson.put("VersionNo", versionNo);
			manJson.put("SeeAll", seeAllID);
			manJson.put("Subject_id", subjectIDs);
			

			String data = manJson.toString();
			Log.e("Get Package json is:  ", "" +data);

			// StringEntity without a charset uses the library default, unlike sendUserReview,
			// which asks for UTF-8; the JSON Content-Type was set on the request above.
			StringEntity se = new StringEntity(data); 
			httppost.setEntity(se); 

			HttpResponse httpresponse = httpclient.execute(httppost); 
			HttpEntity httpEntity = httpresponse.getEntity();
			in = httpEntity.getContent();
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return in;
	}  

	/**
	 * Counts the entries in a stored pattern value with the same bracket and quote stripping as
	 * getPackageListNew, but splits on commas; ["3","7"] gives 2, and null or "" gives 0.
	 */
	private int getCountStudentExamPattern(String strExamPattrenID) {
		int count=0;
		if(strExamPattrenID!=null && !strExamPattrenID.equals("")){
			StringBuilder strBulid = new StringBuilder();
			strBulid.append(strExamPattrenID);
			strBulid.deleteCharAt(0);
			strBulid.deleteCharAt(strBulid.length()-1);			 
			String temp_exam_pattern_str = strBulid.toString();
			temp_exam_pattern_str = temp_exam_pattern_str.replace("\"", "");
			String [] array_temp_exp_pattrn = temp_exam_pattern_str.split(",");
			count = array_temp_exp_pattrn.length;
		} 
		return count;
	}  


	public String getUserReview(String packageID) {

		// packageID is appended raw.
		String url= URL+"ICompetePackageService.svc/"+GETREVIEWBYUSERID+"/"+packageID;
		Log.v("rating url", ""+url);
		String response = getXml(url);
		return response;
	}
	
	public String sendUserReview(String review,String rating,String title,String studentid,String packageid) {
		String url= URL+"ICompetePackageService.svc/"+SENDUSERREVIEW; 
		String ResponceMsg = "";
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url); 
		try {
			// The rating arrives as text and is truncated toward zero, so "4.5" goes out as 4;
			// non-numeric text throws before any request and the method returns "".
			float ratingf = Float.parseFloat(rating);
			int ratingInt= (int)ratingf;
			JSONObject manJson = new JSONObject();
			manJson.put("Review", review);
			manJson.put("Rating",ratingInt);// Send Integer //
			manJson.put("Title", title);
			manJson.put("StudentID", studentid);
			manJson.put("PackageID", packageid);
 
			String data = manJson.toString();
			
			// Encoded as UTF-8 so review text outside Latin-1 survives.
			StringEntity se = new StringEntity(data, "UTF-8");
			httppost.setEntity(se);

			HttpResponse resp = httpclient.execute(httppost);
			HttpEntity ent = resp.getEntity();
			ResponceMsg = EntityUtils.toString(ent);
			Log.v("the rating response is ", "rating response  "+ResponceMsg);
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return ResponceMsg;
	} 

	/**
	 * Student and test ids come from Constants, so both must be set before this call; only the
	 * overall time is a parameter.
	 */
	public String SyncsubmitTestResult(String timeTaken,String[] question_id) {
		String url= URL+"ICompetePackageService.svc/"+GETSUBMITTESTRESULT; 

		String ResponceMsg = "";
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url); 
		try {
			JSONObject obj = new JSONObject();
			JSONArray arr = new JSONArray();

			obj.put("Student_id",Constants.STUDENTID);
			obj.put("Test_id",Constants.SELECTED_TEST_ID);
			obj.put("Time_Taken",timeTaken);
			for(int i=0;i<question_id.length;i++){
				JSONObject question_deatils = new JSONObject();
				question_deatils.put("Question_id",question_id[i]);
				question_deatils.put("QuestionTimeTaken","");
				Log.e("the data is  ", question_id[i]+ "     ");
				String[] options = Constants.DB_CONNECTOR.getDataBYQuestionID(question_id[i]);// options selected by the user for this question
				JSONArray json_array = new JSONArray();				 
				for(int j=0;j<options.length;j++){
					Log.e("the options are is  ", ""+options[j]);
					// Options whose text contains "null" are left out, so a question with only
					// such entries is sent with an empty OptionsSelected array.
					if(!options[j].contains("null")){
						json_array.put(options[j]);
					}
				}
				
				question_deatils.put("OptionsSelected",json_array);
				arr.put(question_deatils);
			}
			obj.put("QuestionDetails",arr);

			StringEntity se = new StringEntity(obj.toString());// Send Object in JSON String format //
			httppost.setEntity(se);
			HttpResponse resp = httpclient.execute(httppost);
			HttpEntity ent = resp.getEntity();
			// Returns the body on success; on any failure the catch leaves "" as the result.
			ResponceMsg = EntityUtils.toString(ent);

			return ResponceMsg;
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return ResponceMsg;
	} 
	
	
	public String SyncsubmitMockTestResult(ArrayList<TblMockTestResultDetails> arrMockTestResultDetails) {
		String url= URL+"ICompetePackageService.svc/"+"GetSubmitMockResult"; 
		String ResponceMsg = "";
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url); 
		try {
			JSONObject obj = new JSONObject();
			JSONArray arr = new JSONArray();
			// Student, mock test id and time taken all come from Constants rather than parameters.
			obj.put("Student_id",Constants.STUDENTID);
			obj.put("Mock_Test_id",Constants.SELECTED_TEST_ID);
			obj.put("Time_Taken",Constants.TIME_TAKEN_TEST); 
			
			for(TblMockTestResultDetails objResultDetail : arrMockTestResultDetails){
				JSONObject question_deatils = new JSONObject();
				question_deatils.put("Section_id",objResultDetail.getSection_id());
				question_deatils.put("Mock_part_id",objResultDetail.getMock_Part_id());
				question_deatils.put("Question_id",objResultDetail.getQuestion_id());
				question_deatils.put("QuestionTimeTaken","");
			 
				String[] options = Constants.DB_CONNECTOR.getMockTestDataBYQuestionID(objResultDetail.getQuestion_id());// options selected by the user for this question
				JSONArray json_array = new JSONArray();				 
				// Unlike SyncsubmitTestResult, options are sent unfiltered, including any entry
				// containing "null".
				for(int j=0;j<options.length;j++){
					json_array.put(options[j]);
				}
				question_deatils.put("OptionsSelected",json_array);
				arr.put(question_deatils);
			}
			obj.put("MockQuestionDetails",arr);
			StringEntity se = new StringEntity(obj.toString());// Send Object in JSON String format //
			httppost.setEntity(se);
			HttpResponse resp = httpclient.execute(httppost);
			HttpEntity ent = resp.getEntity();
			ResponceMsg = EntityUtils.toString(ent); 
			return ResponceMsg;
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return ResponceMsg;
	}  
	
	public String submitCreditAssignHistoryParent(ArrayList<Student> arr_childofParent_newList) {
		String url= URL+"ICompeteCreditService.svc/"+"InsertCreditAssignHistoryNew"; 
		String ResponceMsg = "";
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url); 
		try {
			JSONObject obj = new JSONObject();
			JSONArray arr = new JSONArray();
			obj.put("Parent_User_id",Constants.USERID);
			int size = arr_childofParent_newList.size();
			for (int i = 0; i < size; i++) { 
				// Only children marked checked are sent; with none checked, the request still goes
				// out with an empty StudentDetails array.
				if(arr_childofParent_newList.get(i).isChecked()){
					JSONObject question_deatils = new JSONObject();
					question_deatils.put("Student_User_id",arr_childofParent_newList.get(i).getUserId());
					question_deatils.put("Points_assigned",arr_childofParent_newList.get(i).getCraditPoint());
					arr.put(question_deatils);// Put records
				}
			}  
			obj.put("StudentDetails",arr);
			StringEntity se = new StringEntity(obj.toString());// Send Object in JSON String format //
			httppost.setEntity(se);
			HttpResponse resp = httpclient.execute(httppost);
			HttpEntity ent = resp.getEntity();
			ResponceMsg = EntityUtils.toString(ent); 
			
		} catch (Exception e) {
			e.printStackTrace();
		}	
		Log.e("the submitted test rsponse is ", "" + ResponceMsg);
		return ResponceMsg;
	}  

	public String makePayment(String userId, CreditCardInfo objCreditCardInfo) { 
		// Card fields are not encoded, so getXml escapes only spaces, such as in the holder name;
		// a value containing "/" would shift every later segment. Month and year share one
		// segment, joined by "~".
		String URL_MAKE_PAYMENT= URL+"ICompeteCreditService.svc/"+MAKE_PAYMENT
				+"/"+userId
				+"/"+objCreditCardInfo.getStrCardType()
				+"/"+objCreditCardInfo.getStrCardHolderName() 
				+"/"+objCreditCardInfo.getStrcardNumber()
				+"/"+objCreditCardInfo.getStrCVVName() 
				+"/"+objCreditCardInfo.getStrMonth()+"~"+objCreditCardInfo.getStrYear() 
				+"/"+objCreditCardInfo.getStrIssuedBankName()
				+"/"+objCreditCardInfo.getStrPoints() 
				+"/"+objCreditCardInfo.getStrPrice();
   
		// Card data is left out of the logged URL
		Log.v("makePayment", ">>" + URL + "ICompeteCreditService.svc/" + MAKE_PAYMENT + "/" + userId);
		String responce=getXml(URL_MAKE_PAYMENT);
		return responce;
	}  
	
	
	/**
	 * 
	 * @return total updated credit points of the user
	 */
	public String GetUpdatedCreditPoint(String EmailID) {
		// EmailID is appended without encoding, unlike in getResetPassword.
		String URL_GET_UPDATED_CREDIT_POINT= URL+"ICompeteCreditService.svc/"+"GetUpdatedCreditPoint"+"/"+EmailID; 
		Log.v("GetUpdatedCreditPoint", "URL" + URL_GET_UPDATED_CREDIT_POINT);
		String responce=getXml(URL_GET_UPDATED_CREDIT_POINT);
		return responce;
	}

	public String GetCreditHistory(String StudId) { 
		String url= URL+"ICompeteCreditService.svc/"+GETCREDITHISTORY+"/"+StudId; 
		Log.v("Http_credit History", "" + url);
		String responce = getXml(url);
		return responce;
	} 
	
	public String GetCreditAssignHistory(String userId) {
		String URL_ASSIGN_CREDIT= URL+"ICompeteCreditService.svc/GetCreditAssignHistory/"+userId; 
		String responce=getXml(URL_ASSIGN_CREDIT);
		return responce;
	}  

	public String GetRewardRedeemHistory(String StudId) {
		String url= URL+"ICompeteRedeemService.svc/"+GETREDEEMHISTORY+"/"+StudId; 
		String responce = getXml(url);
		return responce;
	} 

	public String GetSyncUserData(String printString) {
		// printString is appended as a single raw segment, so any "/" inside it makes more
		// segments.
		String url = URL+"ICompeteSyncService.svc/"+SYNCUSERDATA+"/"+printString;
		Log.v("SyncUserData", "" + url);
		String Response = getXml(url);
		return Response;
	} 

	public String GetProductList() {

		String url = URL+"ICompeteRedeemService.svc/"+GETPRODUCTLIST; 
		Log.v("url for reedem catagory product", ""+url); 
		String response = getXml(url);

		return response;
	}
	
	public String GetRedeemProductCategory() {
		String url = URL+"ICompeteRedeemService.svc/"+GETREDEEMPRODUCTCATEGORY; 
		Log.e("url for reedem catagory product", "" + url);
		String response = getXml(url);
		return response;
	} 

	/**
	 * data is sent as the body exactly as given, with no Content-Type header; on failure the
	 * result stays "".
	 */
	public String GetPackageListByPackageIds(String data) {
		String ResponceMsg = "";
		String url = URL + "ICompetePackageService.svc/"+GETPACKAGELISTBYPACKAGEIDS ; 
		Log.e("the GetPackageListByPackageIds  ", ""+url);
		Log.e("Pack IDs", ""+data); 
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url); 
		try {  
  
			StringEntity se = new StringEntity(data);
			httppost.setEntity(se);
			HttpResponse resp = httpclient.execute(httppost);
			HttpEntity ent = resp.getEntity(); 
			ResponceMsg = EntityUtils.toString(ent); 
			Log.v("the reponse is ", ""+ResponceMsg);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return ResponceMsg;
	}   

	public String getProductListbyCAtegoryId(String categoryId, String pageNo, String reocordCount) {
		// Category, page and record count are all appended raw.
		String url = URL+"ICompeteRedeemService.svc/"+GetPRODUCTLISTBYCATEGORYID+"/"+categoryId+"/"+ pageNo+"/"+reocordCount; 
		String response = getXml(url);
		return response;
	}  
	
	
	public String DownloadSamplePackageById(String packageId) {
		String Url = URL + "ICompetePackageService.svc/"+DOWNLOADSAMPLEPACKAGEID+"/"+packageId;
		Log.e("sample package download", ""+"url"+Url);
		String ResponceMsg = getXml(Url);
		return ResponceMsg;
	} 
 

	/**
	 * Each product becomes one entry with its id and quantity, and the student id comes from
	 * Constants.USERID.
	 */
	public String SetRedeemRequest(ArrayList<Product> arrlstProduct) { 
		String ResponceMsg = "";
		String url = URL+"ICompeteRedeemService.svc/"+SETREDEEMREQUEST; 
		Log.v("set reedem request", "" + url);

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url); 
		try {  
			JSONObject manJson = new JSONObject();
			JSONArray json_array = new JSONArray();
			for(int j=0;j<arrlstProduct.size();j++){ 

				Product objProduct = arrlstProduct.get(j);
				JSONObject jsonobj = new JSONObject(); // Create current product object
				jsonobj.put("Product_id", objProduct.getProductId());
				jsonobj.put("Quentity", objProduct.getQuantity());
				json_array.put(jsonobj);
			}
			manJson.put("RedeemRequestDetails", json_array);  
			manJson.put("Student_User_id", Constants.USERID); 
			String jsonData = manJson.toString();
			Log.v("Json_strng", ""+jsonData);
			StringEntity se = new StringEntity(jsonData);  
			httppost.setEntity(se); 
			HttpResponse resp = httpclient.execute(httppost);
			HttpEntity ent = resp.getEntity();
			ResponceMsg = EntityUtils.toString(ent); 
			Log.e("reponse", ""+ResponceMsg);

			return ResponceMsg;
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return ResponceMsg; 
	} 

	public String GetRankingResponse(String exam_parren_id,String student_id,String grade_id) { 
		String url = URL + "ICompetePackageService.svc/"+ GETRANK +"/" +  exam_parren_id + "/" + student_id + "/" + grade_id;   
		Log.e("the ranking url is  ", ""+url);
		String Response = getXml(url);
		return Response;
	}
	
	public String GetCustomTest(ArrayList<GraphTopicWiseColl> arrlstGraphTopic) { 
		// The caller gets this text on any failure, including an empty list, since get(0) below
		// then throws before a request is made.
		String ResponceMsg = "Network too slow";
		String url = URL + "ICompetePackageService.svc/"+GETCUSTOMTEST ; 
		Log.v("the custom url is  ", ""+url);
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url); 
		try {  
			JSONObject manJson = new JSONObject();
			JSONArray json_array = new JSONArray();
			for(int j=0;j<arrlstGraphTopic.size();j++){
				GraphTopicWiseColl objGraphTopic = arrlstGraphTopic.get(j);
				JSONObject jsonobj = new JSONObject(); // Create current topic object
				jsonobj.put("NoOfQuestions", objGraphTopic.getNumberOfQuestion());
				jsonobj.put("Complexity_id", objGraphTopic.getDifficultyId());
				jsonobj.put("Topic_id", objGraphTopic.getTopic_id());
				json_array.put(jsonobj);
			}
			manJson.put("CustomTestDetails", json_array);
			manJson.put("Student_User_id", Constants.USERID);  
			// Only the first topic's subject is sent for the whole request.
			manJson.put("Subject_id", arrlstGraphTopic.get(0).getSubject_id());
			// Grade and exam pattern come from the selected package held in Constants.
			manJson.put("Grade_id", Constants.SELECTEDPACKAGEGRADEID); 
			manJson.put("Exam_pattern_id",Constants.SELECTEDPACKAGEEXAMPATTERNID); 
			
			String jsonData = manJson.toString();
			Log.v("GetCustomTest of WebService", "GetCustomTest : "+jsonData);
			StringEntity se = new StringEntity(jsonData);
			httppost.setEntity(se);
			HttpResponse resp = httpclient.execute(httppost);
			HttpEntity ent = resp.getEntity();
			ResponceMsg = EntityUtils.toString(ent);			
			return ResponceMsg;
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return ResponceMsg;
	}

	public String sendMessage(String message,String parentId) {
		String URL_SEND_MESSAGE = URL+"ICompeteProfileService.svc/" + "SendRequestToParent";
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(URL_SEND_MESSAGE); 
		String ResponceMsg = "";
		try {
			// The body carries the message and the current user id from Constants.
			JSONObject manJson = new JSONObject();
			manJson.put("Message_text", message);
			manJson.put("Student_User_id", Constants.USERID);  
			String jsonData = manJson.toString(); 
			
			StringEntity se = new StringEntity(jsonData);  
			httppost.setEntity(se); 
			HttpResponse resp = httpclient.execute(httppost);
			HttpEntity ent = resp.getEntity();
			ResponceMsg = EntityUtils.toString(ent);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return ResponceMsg;
	}  
 
	public String getRecommendedPackageList(String studId) {
		String url = URL + "ICompetePackageService.svc/" + GETRECOMENDEDPACKAGELIST+ "/" + studId;  
		Log.e("the Recommended PackageList ", "PACK " + url);
		String response = getXml(url);
		return response ;
	}  

	public String GetChildrenByParentId(String parentId) {
		String url = URL + "ICompeteCreditService.svc/" + GETCHILDRENBYPARENTID + "/" + parentId;  	
		Log.e("the GETCHILDRENBYPARENTID ", "PACK " + url);
		String response = getXml(url);
		return response ;
	} 

	/**
	 * The graph queries share one pattern: ids go in as raw path segments in a fixed order, and
	 * the response text comes from getXml.
	 */
	public String getExamPatternList_graph(String strStudentID) { 
		String url = URL + "ParentGraphService.svc/" + "getExamPatternList_graph" +"/" + strStudentID;
		Log.v("getExamPatternList_graph", "URL :" + url);
		String response = getXml(url);
		return response;
	}

	public String getTestList_graph(String strStudentID, String strExamPatternID,
			String strGradeID) {
		String url = URL + "ParentGraphService.svc/" + "GetTestList_graph" +"/" + strStudentID + "/" + strExamPatternID + "/" + strGradeID;
		Log.v("getTestList_graph", "URL :" + url);
		String response = getXml(url);
		return response; 
	}  


	public String GetTopicList_graph(String strStudentID, String strTestID) {

		// Takes a test id in place of the exam pattern and grade used by the other graph queries.
		String url = URL + "ParentGraphService.svc/" + "GetTopicList_graph" +"/" + strStudentID + "/" + strTestID;
		Log.v("GetTopicList_graph", "URL :" + url);
		String response = getXml(url);
		return response;

	}  

	/* Request for the getTopicTabList_graph */
	public String getTopicTabList_graph(String strStudentID, String strExamPatternID,String strGradeID) {
		String url = URL + "ParentGraphService.svc/" + "GetTopicSubjectWise_graph" +"/" + strStudentID + "/" + strExamPatternID+ "/"+ strGradeID;
		Log.v("getTestList_graph", "URL :" + url);
		String response = getXml(url);
		return response;

	}  


	public String getAllTopicTabList_graph(String strStudentID,String strExamPatternID, String strTopicID,String strGreadID) {
		String url = URL + "ParentGraphService.svc/" + "GetAllTopicTestList_graph" +"/" + strStudentID + "/" + strExamPatternID+ "/"+ strTopicID+ "/"+ strGreadID;
		Log.v("getAllTopicTabList_graph", "URL :" + url);
		String response = getXml(url);
		return response;
	}  
	public String GetAllYearPercentahe_graph(String strStudentID, String strExamPatternID, String strYear,String strGreadID) {
		// Year comes between the exam pattern and the grade.
		String url = URL + "ParentGraphService.svc/" + "GetAllYearPercentahe_graph" +"/" + strStudentID + "/" + strExamPatternID+ "/"+ strYear+ "/"+ strGreadID;
		Log.v("GetAllYearPercentahe_graph", "URL :" + url);
		String response = getXml(url);
		return response;


	}  


	public String GetAllYearsMonthPercentahe_graph(String strStudentID, String strExamPatternID, String strYear,String strMonth,String strGreadID) {
		// Month is inserted after year, still before the grade.
		String url = URL + "ParentGraphService.svc/" + "GetAllYearsMonthPercentahe_graph" +"/" + strStudentID + "/" + strExamPatternID+ "/"+ strYear+ "/"+ strMonth+ "/"+ strGreadID;
		Log.v("GetAllYearsMonthPercentahe_graph", "URL :" + url);
		String response = getXml(url);
		return response;


	}  

	public String GetAllMonthSubjectPercentahe_graph(String strStudentID,String strExamPatternID, String strYear,String strMonth, String strSubjectID,String strGreadID) {
		// The narrowest graph query: the subject sits between month and grade.
		String url = URL + "ParentGraphService.svc/" + "GetAllMonthSubjectPercentahe_graph" +"/" + strStudentID + "/" + strExamPatternID+ "/"+ strYear+ "/"+ strMonth+ "/"+ strSubjectID+ "/"+ strGreadID;
		Log.v("GetAllYearsMonthPercentahe_graph", "URL :" + url);
		String response = getXml(url);
		return response;


	}


	public String usercnflink(String emailId, String roleId) {
		// The email is encoded and the role id is sent raw.
		String url=URL + "ICompeteProfileService.svc/"+"usercnflink"+"/"+Uri.encode(emailId)+"/"+roleId;
		Log.v("GetUserLogin url", "<> " + " " + url);

		String ResponceMsg = getXml(url);

		return ResponceMsg;

	}   

	public String GetPackageBySubscriberAndExamPattern() {
		// The trailing "/" is kept, because getXml sends the raw path.
		String url=URL + "ICompetePackageService.svc/"+ "GetPackageBySubscriberAndExamPattern" +"/";
		Log.v("GetPackageBySubscriberAndExamPattern url", "<> " + " " + url);
		String ResponceMsg = getXml(url);
		Log.v("GetPackageBySubscriberAndExamPattern response  ", "<> " + " " + ResponceMsg);
		return ResponceMsg;

	}


	public String GetSuccessDownloadPackageById(String package_id, String student_id, String reward_points, String passcode) {
		// Only the passcode is encoded; package, student and reward points go in raw.
		String url=URL + "ICompetePackageService.svc/"+ SUCCESSDOWNLOADPACKAGEBYID +"/" + package_id +"/" + student_id + "/" + reward_points + "/" + Uri.encode(passcode);
		Log.v("GetSuccessDownloadPackageById url", "<> " + " " + url);
		String ResponceMsg = getXml(url);
		Log.v("GetSuccessDownloadPackageById response  ", "<> " + " " + ResponceMsg);
		return ResponceMsg;
	}

	public String GetValidatePackagebyid(String package_id,	String student_id, String passcode, String Subscriber_id) {
		// Subscriber_id is sent as given; unlike GetPackageById, an empty value is not replaced
		// with "null".
		String url=URL + "ICompetePackageService.svc/"+ VALIDATEPACKAGEBYID +"/" + package_id +"/" + student_id + "/" + Uri.encode(passcode)+"/"+Subscriber_id;
		Log.v("GetValidatePackagebyid url", "<> " + " " + url);
		String ResponceMsg = getXml(url);
		Log.v("GetValidatePackagebyid response  ", "<> " + " " + ResponceMsg);
		return ResponceMsg;
	}
	

	public InputStream getPackageTestByPackageID_NEW(String package_id) {

		InputStream in = null;
		// Opens its own GET on the resolved URL and returns the body as a live stream, or null on
		// failure; the caller reads and closes it.
		String url = URL + "ICompetePackageService.svc/" + "GetPackageTestsJson" + "/" + package_id;
		Log.v("getPackageTestByPackageID_NEW url", "<> " + " " + url);
		
		try { 
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(url);
			HttpResponse response;
			response = httpClient.execute(httpget);
			HttpEntity httpEntity = response.getEntity();
			in = httpEntity.getContent();	
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Exception in getPackageTestByPackageID_NEW", ""+e);
		} 

		return in;
	}  

	public boolean getCreditpurchase(String userId,int credits_pointes,float credit_price, int appCreditCartNumber){
		boolean succes_fail = false;
		
		// The price is scaled by 60 and truncated to a whole number before being multiplied by the
		// count; a credit_price of 1.99 gives 119 (from 119.4), and a count of 3 gives an amount
		// of 357.
		int price_int = (int)(60.0F * credit_price);
		int amount = price_int * appCreditCartNumber;		
		String url=URL + "ICompeteCreditService.svc/GetInAppPurchaseOrder"+"/"+userId+"/"+credits_pointes+"/"+price_int+"/"+amount+"/"+appCreditCartNumber;  

		Log.v("GetInAppPurchaseOrder url", "<> " + " " + url);
		try {   

			String ResponceMsg = getXml(url);
			Log.v("GetSuccessDownloadPackageById response  ", "<> " + " " + ResponceMsg); 
			// Success is judged by the text containing "Success"; the "exception" text that getXml
			// returns on failure yields false.
			if(ResponceMsg.contains("Success")){
				succes_fail= true;
			}
		} catch (Exception e) {
			e.printStackTrace();

			Log.e("Exception in getPackageTestByPackageID_NEW", ""+e);
		} 

		return succes_fail;
	}

	public String getTinyUrl(String url) {
		// The target url is not encoded, so its own "?" or "&" become part of this query. url2 is
		// reused to hold the response, so the caller gets the short link text or "exception".
		String url2= "http://tinyurl.com/api-create.php?url="+url;
		Log.v("getTinyUrl url", "<> " + " " +  url2);
		try { 
			url2 = getXml(url2);
			Log.v("getTinyUrl response  ", "<> " + " " + url2);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Exception in getPackageTestByPackageID_NEW", ""+e);
		} 
		return url2;
	}

	public String getChildByParent(String student_email, String password, String parentid) {
		String responseFromURL = "";
		// The host is written out instead of taken from URL, but getXml still passes it through
		// address, so webservice.url redirects it too.
		String url2= "http://wcf-host.example/ICompeteWCF/icompeteProfileservice.svc/AddStudentInParent/"+parentid+"/"+Uri.encode(student_email)+"/"+Uri.encode(password);
		// The password is left out of the logged URL
		Log.v("getchilbyparent url", "<> " + " " +  "http://wcf-host.example/ICompeteWCF/icompeteProfileservice.svc/AddStudentInParent/"+parentid+"/"+student_email);
		try { 
			responseFromURL  = getXml(url2);
			Log.v("getTinyUrl response  ", "<> " + " " + responseFromURL);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Exception in getPackageTestByPackageID_NEW", ""+e);
		} 
		return responseFromURL ;
	}

	public String getChildemailid(String student_email) {
		String responseFromURL = "";
		// The same fixed host is used here; the trailing "/" ends the path with an empty segment
		// after the email.
		String url2= "http://wcf-host.example/IcompeteWCF/icompeteProfileservice.svc/CheckVaidEmailID/"+Uri.encode(student_email)+"/";
		Log.v("getchilbyparent url", "<> " + " " +  url2);
		try { 
			responseFromURL  = getXml(url2);
			Log.v("child email response  ", "<> " + " " + responseFromURL );
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Exception in getPackageTestByPackageID_NEW", ""+e);
		} 
		return responseFromURL ;
	}

	public String getDiscount(String package_id, String user_id, String discount_code) {
		String discount_response = "";
		// Another fixed host; it is also listed in address's pattern, so it follows the override
		// as well.
		String url2= "http://"+"203.0.113.20:888/"+"ICompeteCreditService.svc/CheckDiscount/"+user_id+"/"+package_id+"/"+Uri.encode(discount_code);
		Log.v("discount new", ""+url2);
		try { 
			discount_response  = getXml(url2);
			Log.v("child email response  ", "<> " + " " + discount_response );
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Exception in discount", ""+e);
		} 
		return discount_response ;
	}  

	public String GetSuccessDownloadDiscountPackageById(String package_id,String StudentID,String credit_points, String pass_code, String discount_code, String  Discount_PackagePrice) {

		// Passcode and discount code are encoded; package, student, points and price go in raw.
		String Url="http://"+"203.0.113.20:888/"+"ICompeteCreditService.svc/DownloadPurchasedPackageById"+"/"+package_id+"/"+StudentID+"/"+credit_points+"/"+Uri.encode(pass_code)+"/"+Uri.encode(discount_code)+"/"+Discount_PackagePrice;
		Log.v("DownloadPurchasedPackageByIdResult url", "<> " + " " + Url);
		String ResponceMsg = getXml(Url);
		Log.v("GetDownloadPurchasedPackageByIdResult response  ", "<> " + " " + ResponceMsg);
		return ResponceMsg;
	}
	 
}

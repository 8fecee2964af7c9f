package com.ixritix.parser;

import android.content.Context;
import android.util.Log;

import com.google.gson.stream.JsonReader;
import com.ixritix.collection.ReviewRating;
import com.ixritix.collection.StatusMessage;
import com.ixritix.collection.Student;
import com.ixritix.collection.UserReviewRating;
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
 * This class turns web-service JSON into model lists and stores results through
 * Constants.DB_CONNECTOR and other static fields of Constants. Most failures are printed or
 * ignored rather than thrown.
 */
public class Parser {

    private Context context;

    public ArrayList<Student> getUserLoginParser(String response,boolean is_fb_login) {

        ArrayList<Student> arrlstStudent = new ArrayList<Student>();

        try {

            JSONObject json_main = new JSONObject(response);

            JSONArray arr_json_user_login;

            // The result array key depends on the login path; a response from the other path
            // throws here and yields an empty list.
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
                    // Email is stored lower-cased, so later comparisons against this record must
                    // not depend on case.
                    objStudent.setEmail(objJSON.getString("Email").toLowerCase());
                    objStudent.setExamPatternId(objJSON.getString("Exam_Pattern_id"));
                    objStudent.setFname(objJSON.getString("Fname"));
                    objStudent.setGradeId(objJSON.getString("Grade_id"));



                    // "IsProfileComplete" is read only for the normal login; the Facebook response
                    // is not required to carry it.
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

                    // The student is already in the returned list before the database call. A
                    // non-JSON failure here escapes the inner catch and ends the loop through the
                    // outer one, but the list keeps this student.
                    boolean studentIdIsAvailable = Constants.DB_CONNECTOR.studentIdIsAvailable(objStudent.getStudentId());

                    if (studentIdIsAvailable) {
                        Constants.DB_CONNECTOR.updateStudentRecord(objStudent);
                    } else {
                        // This passes the whole list built so far, which already holds the current
                        // student as its last element.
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


    public String usercnflinkParser(String response) {
        String message= new String();
        JSONObject json_main;

        try {
            json_main = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            // This returns an empty string, not null, when the response is not valid JSON or lacks
            // the result object or its "Message".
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


    public String getResetPasswordParser(String response) {

        // This stays null when the array is empty or no entry has both keys; otherwise the last
        // valid entry's "MailStatus" wins.
        String status = null;

        try {

            JSONObject json_main = new JSONObject(response);

            JSONArray arr_json_reset_password = json_main.getJSONArray("ForgetPasswordResult");


            for (int i = 0; i < arr_json_reset_password.length(); i++) {

                JSONObject objJSON = arr_json_reset_password.getJSONObject(i);

                try {
                    // The value is discarded, but reading it first means an entry without
                    // "MailMessage" throws before status is set, so such an entry never supplies a
                    // status.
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
     * This streams the full package response into the database through the section parsers and
     * returns "Success" or "". The stream is always closed; IOException can still escape from
     * close().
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

            while (jsonReader.hasNext()){

                // Each nextName() call consumes the next property name, so this chain of checks
                // only lines up when the object lists exactly these keys in exactly this order.
                // Each matched value must be fully consumed by its handler before the next check
                // reads a name; anything else throws and lands in the catch below.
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
                    objPackageListParser.jsonReaderMockparts(jsonReader);
                }

                if ((jsonReader.nextName().equals("Part_section"))) {
                    objPackageListParser.jsonReaderPartSection(jsonReader);
                }

                if ((jsonReader.nextName().equals("Section_questions"))) {
                    objPackageListParser.jsonReaderSectionQuestion(jsonReader);
                }
                // This is set only after one full pass over all thirteen keys. If the first pass
                // fails, "" is returned; if a later pass fails, "Success" from the earlier pass is
                // kept.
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
     * This is the sample-package variant of the streaming reader, with "Package", "Package_tests"
     * and "Test" in place of the mock-test sections.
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

                // Same rule as the full-package reader: every nextName() consumes one key, so the
                // response must list these eleven keys in this order.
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
                // This is reached only after all eleven keys were read, so a failure on the first
                // pass leaves the result as "".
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
     * Returns "" when the response is not valid JSON, the status text when it is not "Success",
     * and null in the empty-status case.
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

                status = statusParser(json_arr_status);

            }
            catch (Exception e) {
                e.printStackTrace();
            }

            // statusParser returns null for an empty status array, so this call throws. The outer
            // catch then makes the method return null instead of "".
            if (status.equalsIgnoreCase("Success")) {

                String str_PackageDownload = json_DownloadPackageByIdResult.getString("PackageDownload");


                String[] arr =str_PackageDownload.split("/");

                String fileName = arr[arr.length-1];

                String PATH =  Constants.PACKAGE_PATH+packageId+"/";

                File file = new File(PATH);
                if (!file.exists()) {
                    file.mkdirs();
                }

                File outputFile = new File(file, fileName);
                downloadFile(PATH,fileName,outputFile,str_PackageDownload);

                DownloadPackageByIdResultParser objDownloadPackageByIdResultParser = new DownloadPackageByIdResultParser(context);

                // Each section is parsed in its own try, so a missing or malformed array skips
                // only that section and the rest are still stored.
                try {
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

                // This runs only on a "Success" status, after the sections have been stored, so
                // the lookup can find the test for this package.
                Constants.SELECTED_TEST_ID = Constants.DB_CONNECTOR
                        .getTestIdFromPackageTest(packageId);

                // insert test attempted record
                Constants.DB_CONNECTOR.insertTestAttempted("0");


            }
        } catch (Exception e) {

        }
        return status;
    }

    private void downloadFile(String path,String fileName,File outputFile,String str_PackageDownload) {
        try {
            String url = str_PackageDownload;

            // Only spaces are escaped here, e.g. "pack 7.zip" becomes "pack%207.zip"; other
            // characters go into URL unchanged.
            if (url.contains(" ")){
                url =  url.replace(" ", "%20");
            }

            URL u = new URL(url);
            URLConnection conn = u.openConnection();
            conn.connect();
            conn.getContentLength();

            InputStream is = u.openStream();
            BufferedInputStream bis = new BufferedInputStream(is);

            // The target is built by plain concatenation, so path must end with a separator;
            // callers pass Constants.PACKAGE_PATH + packageId + "/".
            OutputStream os = new FileOutputStream( path + fileName);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = bis.read(buffer))!=-1){
                os.write(buffer, 0, len);
            }
            os.flush();
            os.close();
            bis.close();

            // The archive is extracted only after it has been written and closed. Any failure here
            // is swallowed, so the caller goes on parsing the JSON sections either way.
            copyFromZipFile(path,fileName);

        }  catch(Exception e){
            e.printStackTrace();
        }
    }
    public void copyFromZipFile(String PATH, String zipFileName) throws IOException {
        File zipFile = new File(PATH,zipFileName);
        // The trailing separator matters for the prefix test below. Without it, a target of
        // "/pkg/12" would also accept an entry resolving to "/pkg/123/x".
        String targetDir = new File(PATH).getCanonicalPath() + File.separator;

        FileInputStream fin = new FileInputStream(zipFile);
        ZipInputStream zin = new ZipInputStream(fin);
        ZipEntry ze = null;
        while ((ze = zin.getNextEntry()) != null) {

            byte[] Unzipbuffer = new byte[1024];
            // Entries are written directly under PATH and no parent folders are created, so an
            // entry inside a subfolder needs that folder to exist already. Otherwise the
            // IOException leaves this method.
            File outFile = new File(PATH,ze.getName());
            // skip entries that would be written outside the target directory
            if (!outFile.getCanonicalPath().startsWith(targetDir)) {
                zin.closeEntry();
                continue;
            }
            FileOutputStream fout = new FileOutputStream(outFile);

            int Unziplength;
            // This copies until the current entry is exhausted; closeEntry() then moves to the
            // next entry.
            while((Unziplength = zin.read(Unzipbuffer))>0)
            {
                fout.write(Unzipbuffer, 0, Unziplength);
            }
            zin.closeEntry();
            fout.close();
        }

        zin.close();
    }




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

            // Reviews are parsed first because each download summary below carries the parsed
            // review list.
            if (status.equalsIgnoreCase("Success")) {

                try {
                    JSONArray json_arr_user_review_rating = json_ICompeteDataResult.getJSONArray("user_review_rating");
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
     * Entries missing any of the nine keys are left out, so the result may be shorter than the
     * input array.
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
     * Entries missing any of the four count keys are left out.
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
                    // Every ReviewRating gets the same list instance, so changing it through one
                    // rating is seen through all of them.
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
     * The last parsable entry decides the result. Returns null when the array is empty or every
     * entry lacks a key. A non-success status is replaced by the entry's message text, so callers
     * that compare with "Success" treat it as a failure.
     */
    private String statusParser(JSONArray json_arr_status) {

        String status = null;

        try {

            for (int i = 0; i < json_arr_status.length(); i++) {

                try {

                    JSONObject objJSON = json_arr_status.getJSONObject(i);

                    StatusMessage objStatusMessage = new StatusMessage();
                    objStatusMessage.setMessage(objJSON.getString("Message"));
                    // This is a global side effect: every parsed entry overwrites Constants.MSG
                    // and Constants.pack_count, even when the status is not "Success".
                    Constants.MSG=objJSON.getString("Message");
                    objStatusMessage.setRecordCount(objJSON.getString("RecordCount"));
                    Constants.pack_count=objJSON.getString("RecordCount");
                    status = objJSON.getString("Status");
                    objStatusMessage.setStatus(status);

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

}

package com.ixritix.database;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import com.ixritix.collection.GraphMonthlySecondColl;
import com.ixritix.collection.GraphMonthlyThirdColl;
import com.ixritix.collection.ICompeteVersionData;
import com.ixritix.collection.NotificationRequest;
import com.ixritix.collection.Student;
import com.ixritix.collection.StudentParentRequest;
import com.ixritix.collection.SyncData;
import com.ixritix.comman.Constants;
import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class DatabaseConnector {

  private SQLiteDatabase database = null;
  private SQLiteStatement statement;

  private String INSERT_TBL_STUDENTPARENTREQUEST = "INSERT INTO tbl_Student_Parent_Request(" +
      "Message_id , MessageText , DateOfRequest " +
      ", Student_User_Id , Parent_User_id , IsChecked) " +
      "VALUES (?,?,?,?,?,?)";



  public ArrayList<GraphMonthlySecondColl> getMonthDataSecond(String exam_pattern_id, String current_year, boolean grade_dependent, String grade_id, String month) {
    ArrayList<GraphMonthlySecondColl> arrlstMonthlySecondColl = null;
    try {
      Cursor cur = null;
      arrlstMonthlySecondColl = new ArrayList<GraphMonthlySecondColl>();
      if (grade_dependent) {
        cur = database.rawQuery("Select sum(a.Maximum_marks) as total_marks, sum(b.Marks_obtained) as mark_obtained, replace(substr(SubmittedTestDate, 1, 2), '/', '') as month, a.subject_id as subject_id " +
            "from tbl_Test a, tbl_Test_Results b where a.Exam_Pattern_ID = ? and a.Test_id = b." +
            "Test_id and b.student_id = ? and b.SubmittedTestDate " +
            "like ? and replace(substr(SubmittedTestDate, 1, 2), '/', '') = ? " +
            "and a.Grade_ID = ? " +
            "group by a.subject_id", new String[]{String.valueOf(exam_pattern_id), String.valueOf(Constants.STUDENTID),
            "%" + current_year + "%", String.valueOf(month), String.valueOf(grade_id)});
      } else {
        cur = database.rawQuery("Select sum(a.Maximum_marks) as total_marks, sum(b.Marks_obtained) as mark_obtained, replace(substr(SubmittedTestDate, 1, 2), '/', '') as month, a.subject_id as subject_id " +
            "from tbl_Test a, tbl_Test_Results b where a.Exam_Pattern_ID = ? and a.Test_id = b." +
            "Test_id and b.student_id = ? and b.SubmittedTestDate " +
            "like ? and replace(substr(SubmittedTestDate, 1, 2), '/', '') = ? " +
            "group by a.subject_id", new String[]{String.valueOf(exam_pattern_id), String.valueOf(Constants.STUDENTID),
            "%" + current_year + "%", String.valueOf(month)});
      }

      int rows = cur.getCount();

      if (rows > 0) {
        if (cur.moveToFirst()) {
          do {
            GraphMonthlySecondColl objGraphMonthlySecondColl = new GraphMonthlySecondColl();
            objGraphMonthlySecondColl.setTotal_marks(cur.getString(cur.getColumnIndex("total_marks")));
            objGraphMonthlySecondColl.setMarks_obtained(cur.getString(cur.getColumnIndex("mark_obtained")));
            objGraphMonthlySecondColl.setMonth(cur.getString(cur.getColumnIndex("month")));
            objGraphMonthlySecondColl.setSubject_id(cur.getString(cur.getColumnIndex("subject_id")));
            arrlstMonthlySecondColl.add(objGraphMonthlySecondColl);
          } while (cur.moveToNext());
        }
      }

      cur.close();
    } catch (Exception ex) {
      arrlstMonthlySecondColl = null;
    }

    return arrlstMonthlySecondColl;
  }

  public ArrayList<GraphMonthlyThirdColl> getMonthDataThird(String exam_pattern_id, String current_year, boolean grade_dependent, String grade_id, String subject_id, String month) {
    ArrayList<GraphMonthlyThirdColl> arrlstGraphMonthlyThirdColl = null;
    try {
      arrlstGraphMonthlyThirdColl = new ArrayList<GraphMonthlyThirdColl>();
      Cursor cur = null;
      if (grade_dependent) {
        cur = database.rawQuery("Select sum(Z.question_marks)as marks, sum(W.Answer_Marks)-sum(W.Negative_Marks*W.Is_Answered) as total, Y.topic_name as topic_name, X.subject_id as subject_id, Y.topic_id as topic_id from tbl_test_result_details W, " +
            "tbl_Question_bank X, tbl_Topic Y, tbl_Test_Questions Z where W." +
            "question_id= X.question_id and X.question_id = Z.Question_id and W.test_id = Z.test_id and Y.topic_id = X.topic_id and W.test_id in (" +
            "Select a.test_id from tbl_test a, tbl_Test_Results b where a.Exam_Pattern_ID = ? and a.test_id = b.test_id and b.student_id = ? and b.submittedTestDate like ? and replace(substr(submittedTestDate, 1, 2), '/', '')=? and a.subject_id=? and a.Grade_ID = ? group by a.test_id) " +
            "group by Y.topic_id", new String[]{String.valueOf(exam_pattern_id), String.valueOf(Constants.STUDENTID),
            "%" + current_year + "%", String.valueOf(month), String.valueOf(subject_id), String.valueOf(grade_id)});
      } else {
        cur = database.rawQuery("Select sum(Z.question_marks) as marks, sum(W.Answer_Marks)-sum(W.Negative_Marks*W.Is_Answered) as total, Y.topic_name as topic_name, X.subject_id as subject_id, Y.topic_id as topic_id from tbl_test_result_details W, " +
            "tbl_Question_bank X, tbl_Topic Y, tbl_Test_Questions Z where W." +
            "question_id= X.question_id and X.question_id = Z.Question_id and W.test_id = Z.test_id and Y.topic_id = X.topic_id and W.test_id in (" +
            "Select a.test_id from tbl_test a, tbl_Test_Results b where a.Exam_Pattern_ID = ? and a.test_id = b.test_id and b.student_id = ? and b.submittedTestDate like ? and replace(substr(submittedTestDate, 1, 2), '/', '')=? and a.subject_id=? group by a.test_id) " +
            "group by Y.topic_id", new String[]{String.valueOf(exam_pattern_id), String.valueOf(Constants.STUDENTID),
            "%" + current_year + "%", String.valueOf(month), String.valueOf(subject_id)});
      }

      int rows = cur.getCount();

      if (rows > 0) {
        if (cur.moveToFirst()) {
          do {
            GraphMonthlyThirdColl objGraphMonthlyThirdColl = new GraphMonthlyThirdColl();
            objGraphMonthlyThirdColl.setMarks(cur.getString(cur.getColumnIndex("marks")));
            objGraphMonthlyThirdColl.setTotal(cur.getString(cur.getColumnIndex("total")));
            objGraphMonthlyThirdColl.setTopic_name(cur.getString(cur.getColumnIndex("topic_name")));
            objGraphMonthlyThirdColl.setSubject_id(cur.getString(cur.getColumnIndex("subject_id")));
            objGraphMonthlyThirdColl.setTopic_id(cur.getString(cur.getColumnIndex("topic_id")));
            arrlstGraphMonthlyThirdColl.add(objGraphMonthlyThirdColl);
          } while (cur.moveToNext());
        }
      }
      if (cur != null)
        cur.close();
    } catch (Exception ex) {
      arrlstGraphMonthlyThirdColl = null;
    }
    return arrlstGraphMonthlyThirdColl;
  }

  public boolean checkIsSample(String package_id) {
    boolean isSample = false;
    try {
      Cursor cur = database.rawQuery("SELECT * from tbl_Package where Package_id = ? and IsSample = 'false'",
          new String[]{String.valueOf(package_id)});
      int rows = cur.getCount();
      if (rows > 0) {
        isSample = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return isSample;
  }

  public void DeleteTestFromStudentQuestionOption() {

    try {
      database.delete("tbl_Student_Question_Option_Selected", "Test_id = ? ", new String[]{Constants.SELECTED_TEST_ID});
    } catch (Exception e) {
    }
  }

  public void DeleteTestFromTestResults() {

    try {
      database.delete("tbl_Test_Results", "Test_id = ? ", new String[]{Constants.SELECTED_TEST_ID});
    } catch (Exception e) {
    }
  }

  public void DeleteTestFromTestResultsDeatils() {

    try {
      database.delete("tbl_Test_result_details", "Test_id = ? ", new String[]{Constants.SELECTED_TEST_ID});
    } catch (Exception e) {
    }
  }

  public void deletePackageSyncData() {
    database.delete("tbl_PackageSyncStatus", null, null);
  }

  public String getExamPatternFromStudenttbl(String strStudentId) {
    Cursor cur;
    String strExamPatternId = null;
    try {
      cur = database.query("tbl_Student", new String[]{
          "Exam_Pattern_id"}, "Student_id = ? ", new String[]{strStudentId}, null, null, null);
      if (cur.getCount() > 0) {
        if (cur.moveToFirst()) {
          strExamPatternId = cur.getString(cur.getColumnIndex("Exam_Pattern_id"));
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return strExamPatternId;
  }

  public float getExamPatternVersion(String strExampatternid) {
    Cursor cur;
    float packageversion = 0;
    cur = database.query("tbl_Exam_Pattern", new String[]{
        "PackageVersion"}, "Exam_Pattern_id = ? ", new String[]{strExampatternid}, null, null, null);
    if (cur.getCount() > 0) {
      if (cur.moveToFirst()) {
        packageversion = Float.parseFloat(cur.getString(cur.getColumnIndex("PackageVersion")));
      }
    }
    return packageversion;
  }

  public ArrayList<String> getNotDownloadedAndNotCustomPack() {
    ArrayList<String> arrlst_packageId = new ArrayList<String>();
    String mQuery = "";
    try {

      mQuery = "Select package_id from tbl_Package p where Not EXISTS " +
          "(select * from tbl_Student_packages o where o.Package_id = p.Package_id or o.Package_id=p.Sample_package_id) " +
          "and isCustom='0'";


      Cursor cur = database.rawQuery(mQuery, null);
      int rows = cur.getCount();
      if (rows > 0) {
        if (cur.moveToFirst()) {
          do {
            arrlst_packageId.add(cur.getString(0));
          } while (cur.moveToNext());
        }
      }

    } catch (Exception e) {
    }
    return arrlst_packageId;
  }

  public void deletePackage(ArrayList<String> arrlst_packageId) {

    try {
      for (String packID : arrlst_packageId) {
        database.delete("tbl_Package", "Package_id = ? ", new String[]{packID});
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public void deletePackageTest(ArrayList<String> arrlst_packageId) {

    try {
      for (String packID : arrlst_packageId) {
        database.delete("tbl_Package_tests", "Package_id = ? ", new String[]{packID});
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public ArrayList<String> getAllTestIds(ArrayList<String> arrlst_packageId, String strTestType) {
    ArrayList<String> arrlst_testId = new ArrayList<String>();
    String mQuery = "";
    try {
      mQuery = "SELECT * FROM tbl_Package_tests where Package_id=? and Test_type = ?";
      for (String packID : arrlst_packageId) {
        Cursor cur = database.rawQuery(mQuery, new String[]{packID, strTestType});
        int rows = cur.getCount();
        if (rows > 0) {
          if (cur.moveToFirst()) {
            do {
              arrlst_testId.add(cur.getString(cur.getColumnIndex("Test_id")));
            } while (cur.moveToNext());
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return arrlst_testId;
  }

  public ArrayList<String> getAllMockTestPartsIds(ArrayList<String> arrlst_MocktestId) {

    ArrayList<String> arrlst_partId = new ArrayList<String>();
    String mQuery = "";
    try {
      mQuery = "SELECT * FROM tbl_Mock_parts where Mock_Test_id=? ";
      for (String packID : arrlst_MocktestId) {
        Cursor cur = database.rawQuery(mQuery, new String[]{packID});
        int rows = cur.getCount();
        if (rows > 0) {
          if (cur.moveToFirst()) {
            do {
              arrlst_partId.add(cur.getString(cur.getColumnIndex("Mock_Part_id")));
            } while (cur.moveToNext());
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return arrlst_partId;
  }

  public ArrayList<String> getAllMockTestSectionIds(ArrayList<String> arrlst_PartID) {

    ArrayList<String> arrlst_partId = new ArrayList<String>();
    String mQuery = "";
    try {
      mQuery = "SELECT * FROM tbl_Mock_Part_section where Mock_Part_id=? ";
      for (String partID : arrlst_PartID) {
        Cursor cur = database.rawQuery(mQuery, new String[]{partID});
        int rows = cur.getCount();
        if (rows > 0) {
          if (cur.moveToFirst()) {
            do {
              arrlst_partId.add(cur.getString(cur.getColumnIndex("Section_id")));
            } while (cur.moveToNext());
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return arrlst_partId;
  }

  public void deleteTest(ArrayList<String> arrlst_testId) {

    try {
      for (String testID : arrlst_testId) {
        database.delete("tbl_Test", "Test_id = ? ", new String[]{testID});
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void deleteMockTest(ArrayList<String> arrlst_testId) {

    try {
      for (String testID : arrlst_testId) {
        database.delete("tbl_Mock_test", "Mock_Test_id = ? ", new String[]{testID});
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void deleteMockTestPart(ArrayList<String> arrlst_testId) {

    try {
      for (String testID : arrlst_testId) {
        database.delete("tbl_Mock_parts", "Mock_Test_id = ? ", new String[]{testID});
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void deleteMockTestSection(ArrayList<String> arrlst_testpartId) {

    try {
      for (String testID : arrlst_testpartId) {
        database.delete("tbl_Mock_Part_section", "Mock_Part_id = ? ", new String[]{testID});
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void deleteMockTestSectionQuestio(ArrayList<String> arrlst_testSectionId) {

    try {
      for (String testID : arrlst_testSectionId) {
        database.delete("tbl_Mock_Section_questions", "Section_id = ? ", new String[]{testID});
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void deleteTestQuestion(ArrayList<String> arrlst_testId) {
    try {
      for (String questID : arrlst_testId) {
        database.delete("tbl_Test_questions", "Test_id = ? ", new String[]{questID});
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void insertICompeteVersionData(ICompeteVersionData objICompeteVersionData) {
    insertComplexity(objICompeteVersionData.getArrlstComplexity());
    insertCountry(objICompeteVersionData.getArrlstCountry());
    insertCreditPrice(objICompeteVersionData.getArrlstCreditPrice());
    insertExamPattern(objICompeteVersionData.getArrlstExam_Pattern());
    insertGrade(objICompeteVersionData.getArrlstGrade());
    insertLanguage(objICompeteVersionData.getArrlstLanguage());
    insertOptionSequence(objICompeteVersionData.getArrlstOption_sequence());
    insertPatternGrade(objICompeteVersionData.getArrlstPattern_Grade());
    insertQuestionType(objICompeteVersionData.getArrlstQuestion_type());
    insertRole(objICompeteVersionData.getArrlstRoleType());
    insertSubject(objICompeteVersionData.getArrlstSubject());
    insertSubjectGroup(objICompeteVersionData.getArrlstSubjectGroup());
    insertSubscriber(objICompeteVersionData.getArrlstSubscribers());
    insertTopic(objICompeteVersionData.getArrlstTopic());
    insertyear(objICompeteVersionData.getArrlstYear());
  }

  public void insertStudentParentRequest(ArrayList<StudentParentRequest> arrlstStudentParentRequest) {

    if (arrlstStudentParentRequest != null) {
      for (StudentParentRequest objStudentParentRequest : arrlstStudentParentRequest) {
        // a failing row is skipped, the rest are still inserted
        try {
          statement = database.compileStatement(INSERT_TBL_STUDENTPARENTREQUEST);
          statement.bindString(1, objStudentParentRequest.getMessage_id());
          statement.bindString(2, objStudentParentRequest.getMessage_text());
          statement.bindString(3, objStudentParentRequest.getCreatedDate());
          statement.bindString(4, objStudentParentRequest.getStudent_User_id());
          statement.bindString(5, objStudentParentRequest.getParent_User_id());
          statement.bindString(6, objStudentParentRequest.getIsChecked());
          statement.executeInsert();
        } catch (Exception ex) {

        }
      }
    }

  }

  public void insertStudentParentNotification(ArrayList<NotificationRequest> arrlstStudentParentRequest) {

    if (arrlstStudentParentRequest != null) {
      for (NotificationRequest objStudentParentRequest : arrlstStudentParentRequest) {
        try {
          statement = database.compileStatement(INSERT_TBL_STUDENTPARENTREQUEST);
          statement.bindString(1, objStudentParentRequest.getMessage_id());
          statement.bindString(2, objStudentParentRequest.getMessage_text());
          statement.bindString(3, objStudentParentRequest.getCreatedDate());
          statement.bindString(4, objStudentParentRequest.getStudent_User_id());
          statement.bindString(5, objStudentParentRequest.getParent_User_id());
          statement.bindString(6, objStudentParentRequest.getIsChecked());
          statement.executeInsert();
        } catch (Exception ex) {

        }
      }
    }

  }

  public void insertParentStudent(ArrayList<Student> arrlstStudent) {
    if (arrlstStudent != null) {
      for (Student ObjarrlstStudent : arrlstStudent) {
        try {
          statement = database.compileStatement(INSERT_TBL_PARENTSTUDENT);
          statement.bindString(1, ObjarrlstStudent.getStudentId());
          statement.bindString(2, ObjarrlstStudent.getFname());
          statement.bindString(3, ObjarrlstStudent.getLname());
          statement.bindString(4, ObjarrlstStudent.getEmail());
          statement.bindString(5, ObjarrlstStudent.getPassword());
          statement.bindString(6, ObjarrlstStudent.getPhone());
          statement.bindString(7, ObjarrlstStudent.getCountry());
          statement.bindString(8, ObjarrlstStudent.getCity());
          statement.bindString(9, ObjarrlstStudent.getGradeName());
          statement.bindString(10, ObjarrlstStudent.getExamPatternName());
          statement.bindString(11, ObjarrlstStudent.getTotalCreditPoints());
          statement.bindString(12, ObjarrlstStudent.getTotalRewardPoints());
          statement.bindString(13, ObjarrlstStudent.getParentId());
          statement.bindString(14, ObjarrlstStudent.getIsGuest());
          statement.bindString(15, ObjarrlstStudent.getAgeGroupName());
          statement.bindString(16, ObjarrlstStudent.getUserId());
          statement.executeInsert();
        } catch (Exception ex) {

        }
      }
    }
  }

  public ArrayList<StudentParentRequest> getStudentParentRequest(String strStudentUserId) {
    ArrayList<StudentParentRequest> arrlstStudentParentRequest = new ArrayList<StudentParentRequest>();
    try {
      Cursor cur = database.query("tbl_Student_Parent_Request", null,
          "Student_User_Id = ? ", new String[]{strStudentUserId}, null, null, null);
      int rows = cur.getCount();
      if (rows > 0) {
        if (cur.moveToFirst()) {
          do {
            StudentParentRequest objStudentParentRequest = new StudentParentRequest();
            objStudentParentRequest.setMessage_id(cur.getString(cur.getColumnIndex("Message_id")));
            objStudentParentRequest.setMessage_text(cur.getString(cur.getColumnIndex("MessageText")));
            objStudentParentRequest.setCreatedDate(cur.getString(cur.getColumnIndex("DateOfRequest")));
            objStudentParentRequest.setStudent_User_id(cur.getString(cur.getColumnIndex("Student_User_Id")));
            objStudentParentRequest.setParent_User_id(cur.getString(cur.getColumnIndex("Parent_User_id")));
            objStudentParentRequest.setIsChecked(cur.getString(cur.getColumnIndex("IsChecked")));
            arrlstStudentParentRequest.add(objStudentParentRequest);
          } while (cur.moveToNext());
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return arrlstStudentParentRequest;
  }

  public String checkOffLine(String strEmailId, String strPassword) {
    String strStudentId = null;
    Cursor cur;
    try {
      cur = database.query("tbl_Student", new String[]{
          "Student_id"}, "Email = ? and Password = ?", new String[]{strEmailId.toLowerCase(), strPassword}, null, null, null);
      if (cur.getCount() > 0) {
        if (cur.moveToFirst()) {
          do {
            strStudentId = cur.getString(cur.getColumnIndex("Student_id"));
          } while (cur.moveToNext());
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return strStudentId;
  }


  public void insertSyncData(ArrayList<SyncData> arrayList) {
    for (SyncData objSyncData : arrayList) {
      insertStudentPackage(objSyncData.getArrlstStudentPackage());
      updateSyncTable("tbl_Student_packages", Constants.STUDENTID);
      insertUserRegistration(objSyncData.getArrlstStudent());
      updateSyncTable("tbl_Student", Constants.STUDENTID);
      insertOptionData(objSyncData.getArrlstStudentQuestionOption());
      updateSyncTable("tbl_Student_Question_Option_Selected", Constants.STUDENTID);
      insertQuestionMarks(objSyncData.getArrlstTestResultDetail());
      updateSyncTable("tbl_Test_result_details", Constants.STUDENTID);
      insertTestResult(objSyncData.getArrlstTestResult());
      updateSyncTable("tbl_Test_Results", Constants.STUDENTID);
    }
  }

  public String getpackageCode(String package_id) {
    Cursor cur;
    String package_code = null;
    try {
      cur = database.query("tbl_Package", new String[]{
          "Package_code"}, "Package_id = ? ", new String[]{package_id}, null, null, null);
      if (cur.getCount() > 0) {
        if (cur.moveToFirst()) {
          do {
            package_code = cur.getString(cur.getColumnIndex("Package_code"));
          } while (cur.moveToNext());
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return package_code;
  }

  public String getpackageIDByTestID(String test_id) {
    Cursor cur;
    String package_ID = null;
    try {
      cur = database.query("tbl_Package_tests", new String[]{
          "Package_id"}, "Test_id = ? ", new String[]{test_id}, null, null, null);
      if (cur.getCount() > 0) {
        if (cur.moveToFirst()) {
          do {
            package_ID = cur.getString(cur.getColumnIndex("Package_id"));
          } while (cur.moveToNext());
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return package_ID;
  }

  public void deleteTBLParentStudent(String user_id) {
    try {
      database.delete("tbl_Parent_Student", "Parent_id = ? ", new String[]{user_id});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}

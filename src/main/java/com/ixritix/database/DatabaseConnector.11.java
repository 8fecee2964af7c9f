package com.ixritix.database;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import com.ixritix.collection.ExamPatternColl;
import com.ixritix.collection.GraphSubjectColl;
import com.ixritix.collection.GraphTopicColl;
import com.ixritix.collection.GraphTopicIdName;
import com.ixritix.collection.MockTestGraph;
import com.ixritix.collection.Product;
import com.ixritix.collection.ProductCategory;
import com.ixritix.comman.Constants;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

@SuppressLint("SimpleDateFormat")
public class DatabaseConnector  {

  private SQLiteDatabase database = null;

  public Set<String> topic_ids_unique = null;
  /**
   * The seven placeholders are bound in this column order by insertProduct. All seven are bound as
   * strings, Reward_points included.
   */
  private String INSERT_TBL_PRODUCT = "INSERT INTO tbl_Products(Product_id,Product_name,Product_code," +
          "product_desc,Category_id,imgurl,Reward_points) VALUES (?,?,?,?,?,?,?)";
  private SQLiteStatement statement;

  /**
   * One row per mock test of the pattern that has questions on this topic. The totals cover only
   * those questions.
   */
  public ArrayList<MockTestGraph> selectTestPercentagesOfTopicID( String strTopicID, ExamPatternColl objExamPattern) {
    ArrayList<MockTestGraph> listMockGraph = new ArrayList<MockTestGraph>();
    try {
      Cursor cursor = database.rawQuery(
                      "select sum(a.ActualQuestionMarks) as Total, sum(a.Answer_Marks)-sum(a.Negative_Marks*a.Is_Answered) as optained," +
                              " a.Mock_Test_id as TestID, c.Topic_id as TopicID, b.Mock_Code as MockCode from tbl_Mock_Test_result_details a," +
                              " tbl_Mock_Test b, tbl_Question_bank c, tbl_Mock_Test_Results d where a.Mock_Test_id = b.Mock_Test_id and" +
                              " a.Question_id = c.Question_id and b.Mock_Test_id = d.Mock_Test_id and b.Exam_pattern_id = ? and c.Topic_id =?" +
                              " and d.student_id = ? group by a.Mock_Test_id"
              , new String[]{objExamPattern.Exam_Pattern_id, strTopicID, Constants.STUDENTID});

      // Every select method returns an empty list when no row matches. If a row fails mid-loop, it
      // returns the rows read so far.
      int intTopicCount = cursor.getCount();
      if (intTopicCount > 0) {
        if (cursor.moveToFirst()) {
          do {
            MockTestGraph obj = new MockTestGraph();
            obj.setStrTestID(cursor.getString(cursor.getColumnIndex("TestID")));
            obj.setFloatMarksObtain(cursor.getString(cursor.getColumnIndex("optained")));
            obj.setIntTotalMarks(cursor.getString(cursor.getColumnIndex("Total")));
            obj.setStrTestCode(cursor.getString(cursor.getColumnIndex("MockCode")));
            String TopicID = cursor.getString(cursor.getColumnIndex("TopicID"));
            // The stored topic id is the argument, and the name is looked up from the row's
            // TopicID. The query filters on that id, so the two agree.
            obj.setStrTopicID(strTopicID);
            String strTopicname = getTopicName( TopicID);
            obj.setStrTopicName(strTopicname);
            listMockGraph.add(obj);
          } while (cursor.moveToNext());
        }
      }
    } catch (Exception e) {
    }
    return listMockGraph;
  }

  /**
   * Grouped by subject. Mock_Part_id is not aggregated, so SQLite takes it from one row of each
   * group. This method filters by the sTUDENTID argument, while its neighbours use
   * Constants.STUDENTID.
   */
  public ArrayList<MockTestGraph> selectAggregatedSubjectWisePercentagesForExamPattern (
          String sTUDENTID, ExamPatternColl objExamPattern) {
    ArrayList<MockTestGraph> listMockGraph = new ArrayList<MockTestGraph>();
    try {
      Cursor cursor = database.rawQuery(
              "select sum(a.ActualQuestionMarks) as TotalMarkes, sum(a.Answer_Marks)-sum(a.Negative_Marks*a.Is_Answered)"
                      + " as Marks_obtained, a.Mock_Part_id, c.Subject_id from tbl_Mock_Test_result_details a, tbl_Mock_test b," +
                      " tbl_Mock_parts c, tbl_Mock_Test_Results d where a.Mock_Test_id = d.Mock_Test_id" +
                      " and a.Mock_Test_id = b.Mock_Test_id and c.Mock_Part_id = a.Mock_Part_id" +
                      " and b.Exam_pattern_id = ? and d.student_id = ? group by c.Subject_id"
              , new String[]{objExamPattern.Exam_Pattern_id, sTUDENTID});

      int intTopicCount = cursor.getCount();
      if (intTopicCount > 0) {
        if (cursor.moveToFirst()) {
          do {
            MockTestGraph obj = new MockTestGraph();
            obj.setFloatMarksObtain(cursor.getString(cursor.getColumnIndex("Marks_obtained")));
            obj.setIntTotalMarks(cursor.getString(cursor.getColumnIndex("TotalMarkes")));
            obj.setStrMockPartID(cursor.getString(cursor.getColumnIndex("Mock_Part_id")));
            String strSubjectID = cursor.getString(cursor.getColumnIndex("Subject_id"));
            obj.setStrSubjectID(strSubjectID);
            String strSubjectname = getSubjectName( strSubjectID );
            obj.setStrSubjectName(strSubjectname);
            listMockGraph.add(obj);
          } while (cursor.moveToNext());
        }
      }
    } catch (Exception e) {
    }
    return listMockGraph;
  }

  /**
   * One row per mock test, summing only the parts that belong to this subject.
   */
  public ArrayList<MockTestGraph> selectTestPercentageOfSubjectID(String subjectID, ExamPatternColl objExamPattern) {
    ArrayList<MockTestGraph> listMockGraph = new ArrayList<MockTestGraph>();
    try {
      Cursor cursor = database.rawQuery("select sum(a.ActualQuestionMarks) as TotalMarkes ," +
                      " sum(a.Answer_Marks)-sum(a.Negative_Marks*a.Is_Answered) as Marks_obtained," +
                      " b.Mock_Code as MockCode, b.Mock_Test_id as MockTestID, c.Subject_id as SubjectID from " +
                      "tbl_Mock_Test_result_details a, tbl_Mock_test b," +
                      " tbl_Mock_parts c, tbl_Mock_Test_Results d where a.Mock_Test_id = d.Mock_Test_id and " +
                      "a.Mock_Test_id = b.Mock_Test_id and c.Mock_Part_id = a.Mock_Part_id and b.Exam_pattern_id = ?" +
                      " and d.student_id = ? and c.subject_id = ? group by a.Mock_Test_id"
              , new String[]{objExamPattern.Exam_Pattern_id, Constants.STUDENTID, subjectID});

      int intTopicCount = cursor.getCount();
      if (intTopicCount > 0) {
        if (cursor.moveToFirst()) {
          do {
            MockTestGraph obj = new MockTestGraph();
            obj.setFloatMarksObtain(cursor.getString(cursor.getColumnIndex("Marks_obtained")));
            obj.setIntTotalMarks(cursor.getString(cursor.getColumnIndex("TotalMarkes")));
            obj.setStrTestCode(cursor.getString(cursor.getColumnIndex("MockCode")));
            obj.setStrTestID(cursor.getString(cursor.getColumnIndex("MockTestID")));
            String strSubjectID = cursor.getString(cursor.getColumnIndex("SubjectID"));
            obj.setStrSubjectID(strSubjectID);
            String strSubjectname = getSubjectName( strSubjectID );
            obj.setStrSubjectName(strSubjectname);
            listMockGraph.add(obj);
          } while (cursor.moveToNext());
        }
      }
    } catch (Exception e) {
    }
    return listMockGraph;
  }

  /**
   * Not aggregated: one row per part result of this student in the test. Marks come from the
   * stored part result, not from summing question details.
   */
  public ArrayList<MockTestGraph> selectSubjectWiseMockTestResultOfTestID( String testID ) {
    ArrayList<MockTestGraph> listMockGraph = new ArrayList<MockTestGraph>();
    try {
      Cursor cursor = database.rawQuery("select a.Total_marks, b.Part_marks_obtained," +
                      " a.Subject_id, a.Mock_Part_id from tbl_Mock_parts a, tbl_Mock_part_result b" +
                      " where a.Mock_Part_id = b.Mock_Part_id and a.Mock_Test_id = ?" +
                      " and b.Student_id =?"
              , new String[]{testID, Constants.STUDENTID});

      int intTopicCount = cursor.getCount();
      if (intTopicCount > 0) {
        if (cursor.moveToFirst()) {
          do {
            MockTestGraph obj = new MockTestGraph();
            obj.setStrTestID( testID );
            obj.setFloatMarksObtain(cursor.getString(cursor.getColumnIndex("Part_marks_obtained")));
            obj.setIntTotalMarks(cursor.getString(cursor.getColumnIndex("Total_marks")));
            String strSubjectID = cursor.getString(cursor.getColumnIndex("Subject_id"));
            obj.setStrSubjectID(strSubjectID);
            String strSubjectname = getSubjectName( strSubjectID );
            obj.setStrSubjectName(strSubjectname);
            obj.setStrMockPartID(cursor.getString(cursor.getColumnIndex("Mock_Part_id")));
            listMockGraph.add(obj);
          } while (cursor.moveToNext());
        }
      }
    } catch (Exception e) {
    }
    return listMockGraph;
  }

  /**
   * Totals per topic within one test, filtered on Mock_Part_id by the second argument. That value
   * is also stored as the part id.
   */
  public ArrayList<MockTestGraph> selectTopicWiseResultOfTestID(String testID, String subjectID) {
    ArrayList<MockTestGraph> listMockGraph = new ArrayList<MockTestGraph>();
    try {
      Cursor cursor = database.rawQuery("select sum(a.ActualQuestionMarks) as TotalMarkes, " +
                      "sum(a.Answer_Marks)-sum(a.Negative_Marks*a.Is_Answered) as ObtainMarkes," +
                      " b.topic_id as TopicID from tbl_Mock_Test_result_details a, " +
                      "tbl_Question_bank b where a.Question_id = b.Question_id and Mock_Test_id = ?" +
                      " and Student_ID = ? and Mock_Part_id = ? group by b.topic_id"
              , new String[]{testID, Constants.STUDENTID, subjectID});

      int intTopicCount = cursor.getCount();
      if (intTopicCount > 0) {
        if (cursor.moveToFirst()) {
          do {
            MockTestGraph obj = new MockTestGraph();
            obj.setStrTestID( testID );
            obj.setStrMockPartID(subjectID);
            obj.setFloatMarksObtain(cursor.getString(cursor.getColumnIndex("ObtainMarkes")));
            obj.setIntTotalMarks(cursor.getString(cursor.getColumnIndex("TotalMarkes")));
            String strTopicID = cursor.getString(cursor.getColumnIndex("TopicID"));
            obj.setStrTopicID(strTopicID);
            String strTopicname = getTopicName( strTopicID );
            obj.setStrTopicName(strTopicname);
            listMockGraph.add(obj);
          } while (cursor.moveToNext());
        }
      }
    } catch (Exception e) {
    }
    return listMockGraph;
  }

  /**
   * Grouped by topic only, across all tests of the pattern. For each group, SQLite takes
   * MarkPartID, SubjectID and MockTestID from one row of that group, so those fields name a single
   * part and test, not all of them.
   */
  public ArrayList<MockTestGraph> selectAggregatedTopicWisePercentagesForExamPattern(ExamPatternColl objExamPattern) {
    ArrayList<MockTestGraph> listMockGraph = new ArrayList<MockTestGraph>();
    try {
      Cursor cursor = database.rawQuery(
              "select sum(a.ActualQuestionMarks) as Total, sum(a.Answer_Marks)-sum(a.Negative_Marks*a.Is_Answered) as optained," +
                      " a.Mock_Part_id as MarkPartID, c.Subject_id as SubjectID, e.topic_ID as TopicID, " +
                      "b.Mock_Test_id as MockTestID  from tbl_Mock_Test_result_details a, tbl_Mock_test b," +
                      " tbl_Mock_parts c, tbl_Mock_Test_Results d, tbl_Question_bank e where a.Mock_Test_id = d.Mock_Test_id and a.Mock_Test_id = b.Mock_Test_id" +
                      " and c.Mock_Part_id = a.Mock_Part_id and a.Question_id = e.Question_id and b.Exam_pattern_id = ?" +
                      " and d.student_id = ? group by e.Topic_id"
              , new String[]{objExamPattern.Exam_Pattern_id, Constants.STUDENTID});

      int intTopicCount = cursor.getCount();
      if (intTopicCount > 0) {
        if (cursor.moveToFirst()) {
          do {
            MockTestGraph obj = new MockTestGraph();
            obj.setFloatMarksObtain(cursor.getString(cursor.getColumnIndex("optained")));
            obj.setIntTotalMarks(cursor.getString(cursor.getColumnIndex("Total")));
            String strTopicID = cursor.getString(cursor.getColumnIndex("TopicID"));
            obj.setStrTopicID( strTopicID);
            String strTopicname = getTopicName( strTopicID );
            obj.setStrTopicName(strTopicname);
            String strSubjectID = cursor.getString(cursor.getColumnIndex("SubjectID"));
            obj.setStrSubjectID(strSubjectID);
            String strSubjectname = getSubjectName( strSubjectID );
            obj.setStrSubjectName(strSubjectname);
            obj.setStrMockPartID(cursor.getString(cursor.getColumnIndex("MarkPartID")));
            obj.setStrTestID(cursor.getString(cursor.getColumnIndex("MockTestID")));
            listMockGraph.add(obj);
          } while (cursor.moveToNext());
        }
      }
    } catch (Exception e) {
    }
    return listMockGraph;
  }

  /**
   * Per-topic totals for one test, limited to parts of the given subject.
   */
  public ArrayList<MockTestGraph> selectTestPercentageOfTest(String testID, String subjectID, ExamPatternColl objExamPattern) {
    ArrayList<MockTestGraph> listMockGraph = new ArrayList<MockTestGraph>();
    try {
      Cursor cursor = database.rawQuery("select sum(a.ActualQuestionMarks) as TotalMarkes , " +
                      "sum(a.Answer_Marks)-sum(a.Negative_Marks*a.Is_Answered) as ObtainMarkes ," +
                      " b.Mock_Test_id as MockTestID ,c.Subject_id as SubjectID, " +
                      "e.topic_id as TopicID from tbl_Mock_Test_result_details a," +
                      " tbl_Mock_test b, tbl_Mock_parts c, tbl_Mock_Test_Results d, tbl_Question_bank e " +
                      "where a.Mock_Test_id = d.Mock_Test_id and a.Mock_Test_id = b.Mock_Test_id" +
                      " and c.Mock_Part_id = a.Mock_Part_id and a.Question_id = e.Question_id and" +
                      " b.Exam_pattern_id = ? and d.student_id = ? and c.subject_id = ? and a.Mock_Test_id = ? group by e.topic_id"
              , new String[]{objExamPattern.getExam_Pattern_id(), Constants.STUDENTID, subjectID, testID});

      int intTopicCount = cursor.getCount();
      if (intTopicCount > 0) {
        if (cursor.moveToFirst()) {
          do {
            MockTestGraph obj = new MockTestGraph();
            obj.setStrTestID( testID );
            // The subject id argument is also stored as the mock part id.
            obj.setStrMockPartID(subjectID);
            obj.setFloatMarksObtain(cursor.getString(cursor.getColumnIndex("ObtainMarkes")));
            obj.setIntTotalMarks(cursor.getString(cursor.getColumnIndex("TotalMarkes")));
            String strTopicID = cursor.getString(cursor.getColumnIndex("TopicID"));
            obj.setStrTopicID(strTopicID);
            String strTopicname = getTopicName( strTopicID );
            obj.setStrTopicName(strTopicname);
            String strSubjectID = cursor.getString(cursor.getColumnIndex("SubjectID"));
            obj.setStrSubjectID(strSubjectID);
            String strSubjectname = getSubjectName( strSubjectID );
            obj.setStrSubjectName(strSubjectname);
            listMockGraph.add(obj);
          } while (cursor.moveToNext());
        }
      }
    } catch (Exception e) {
    }
    return listMockGraph;
  }


  /**
   * Replaces topic_ids_unique on every call. After it returns, the set holds every topic id from
   * all listed tests, ready for getTopicNameById. Rows come newest SubmittedTestDate first.
   */
  public ArrayList<GraphSubjectColl> getAllTopicBYSubjectData(String subject_id, String Pattern_id, String student_id) {
    // A fresh set each call, so topics from an earlier subject are not carried over.
    topic_ids_unique = new HashSet<>();
    ArrayList<GraphSubjectColl> list = new ArrayList<>();
    if (topic_ids_unique.size() > 0) topic_ids_unique.clear();
    try {
      Cursor cursor = database.rawQuery("Select " +
                      "a.Test_ID as Test_ID, " +
                      "a.Topic_ID as Topic_ID, " +
                      "a.Subject_ID as Subject_ID, " +
                      "a.Maximum_marks as Maximum_marks, " +
                      "a.Minimum_Marks as Minimum_Marks, " +
                      "b.Marks_obtained as Marks_obtained, " +
                      "b.Time_taken as Time_taken, " +
                      "b.SubmittedTestDate as SubmittedTestDate, " +
                      "a.Test_Code as Test_Code " +
                      "from " +
                      "tbl_Test a, " +
                      "tbl_Test_Results b " +
                      "where a.Exam_Pattern_ID = ? " +
                      "and a.Test_id = b.Test_id " +
                      "and b.student_id = ? " +
                      "and a.Subject_Id = ? order by b.SubmittedTestDate desc"
              , new String[]{Pattern_id, student_id, subject_id});


      int intTopicCount = cursor.getCount();
      if (intTopicCount > 0) {
        if (cursor.moveToFirst()) {
          do {
            GraphSubjectColl obj = new GraphSubjectColl();
            obj.setTest_ID(cursor.getString(cursor.getColumnIndex("Test_ID")));
            obj.setTopic_ID(cursor.getString(cursor.getColumnIndex("Topic_ID")));
            obj.setSubject_ID(cursor.getString(cursor.getColumnIndex("Subject_ID")));
            obj.setMaximum_marks(cursor.getString(cursor.getColumnIndex("Maximum_marks")));
            obj.setMinimum_Marks(cursor.getString(cursor.getColumnIndex("Minimum_Marks")));
            obj.setMarks_obtained(cursor.getString(cursor.getColumnIndex("Marks_obtained")));
            obj.setTime_taken(cursor.getString(cursor.getColumnIndex("Time_taken")));
            obj.setSubmittedTestDate(cursor.getString(cursor.getColumnIndex("SubmittedTestDate")));
            obj.setTest_code(cursor.getString(cursor.getColumnIndex("Test_Code")));

            // Index 0 goes to the subject code and index 1 to the subject name.
            String[] subject_code_name = getSubjectCodeAndName(obj.getSubject_ID());
            obj.setSubject_code(subject_code_name[0]);
            obj.setSubject_name(subject_code_name[1]);

            // Topics are read with Constants.STUDENTID, not the student_id argument, so they match
            // the outer rows only when the two agree.
            ArrayList<GraphTopicColl> topic_list = getTopicBYSubjectAndTestID(obj.getSubject_ID(), obj.getTest_ID(), Constants.STUDENTID);

            // Remember every topic seen, for getTopicNameById()
            for (int i = 0; i < topic_list.size(); i++) {
              topic_ids_unique.add(topic_list.get(i).getTopic_id());
            }

            obj.setTopicList(topic_list);

            list.add(obj);
          } while (cursor.moveToNext());
        }
      }
    } catch (Exception e) {
    }
    return list;
  }


  /**
   * One row per topic of the subject in this test. question_marks comes from tbl_Test_questions,
   * so a question needs a matching test_id there to count.
   */
  public ArrayList<GraphTopicColl> getTopicBYSubjectAndTestID(String subject_id, String test_id, String student_id) {
    ArrayList<GraphTopicColl> list = new ArrayList<>();
    try {
      Cursor cursor = database.rawQuery("select sum(d.question_marks) as question_marks, (sum(a.Answer_Marks)-sum(a.Negative_Marks*a.Is_Answered)) as Mark_obtained, " +
                      "c.topic_name as topic_name, " +
                      "b.subject_id as subject_id, " +
                      "c.topic_id as topic_id " +
                      "from " +
                      "tbl_Test_result_details a, " +
                      "tbl_Question_bank b, " +
                      "tbl_Topic c , " +
                      "tbl_Test_questions d " +
                      "where " +
                      "a.Student_ID = ? " +
                      "and a.test_id = ? " +
                      "and b.subject_id = ? " +
                      "and a.question_id= b.question_id " +
                      "and c.topic_id = b.topic_id " +
                      "and a.question_id = d.question_id " +
                      "and a.test_id = d.test_id " +
                      "group by  b.topic_id"
              , new String[]{student_id, test_id, subject_id});

      int intTopicCount = cursor.getCount();
      if (intTopicCount > 0) {
        if (cursor.moveToFirst()) {
          do {
            GraphTopicColl obj = new GraphTopicColl();
            GraphTopicIdName set_topic_name = new GraphTopicIdName();

            // If a sum comes back NULL, getString gives null and parseFloat throws. The catch then
            // ends the loop, so the list keeps only the topics read before that row.
            obj.setQuestion_mark(Float.parseFloat(cursor.getString(cursor.getColumnIndex("question_marks"))));
            obj.setMark_obtained(Float.parseFloat(cursor.getString(cursor.getColumnIndex("Mark_obtained"))));
            obj.setTopic_name(cursor.getString(cursor.getColumnIndex("topic_name")));
            obj.setSubject_id(cursor.getString(cursor.getColumnIndex("subject_id")));
            obj.setTopic_id(cursor.getString(cursor.getColumnIndex("topic_id")));

            set_topic_name.setTopic_id(obj.getTopic_id());
            set_topic_name.setTopic_name(obj.getTopic_name());
            obj.setTopic_id_name(set_topic_name);
            list.add(obj);
          } while (cursor.moveToNext());
        }
      }
    } catch (Exception e) {
    }
    return list;
  }


  /**
   * Needs topic_ids_unique filled by getAllTopicBYSubjectData first. The set is cleared to null
   * before the loop, so each fill supports one call. A second call without a refill throws
   * NullPointerException outside the try.
   */
  public ArrayList<GraphTopicIdName> getTopicNameById() {
    ArrayList<GraphTopicIdName> list = new ArrayList<>();
    Iterator<String> itr = topic_ids_unique.iterator();
    // The iterator keeps the set's contents, so the loop still sees every id after the field is
    // dropped.
    topic_ids_unique = null;

    try {
      while (itr.hasNext()) {
        String topic_id = itr.next();

        // One query per unique topic id. An id missing from tbl_Topic is left out, so the result
        // can be shorter than the set.
        Cursor cursor = database.rawQuery("SELECT Topic_name from tbl_Topic where Topic_id = ?", new String[]{topic_id});
        int intTopicCount = cursor.getCount();
        if (intTopicCount > 0) {
          if (cursor.moveToFirst()) {
            GraphTopicIdName obj = new GraphTopicIdName();
            obj.setTopic_id(topic_id);
            obj.setTopic_name(cursor.getString(cursor.getColumnIndex("Topic_name")));
            // Every returned topic starts checked, with color -1.
            obj.setSetcheckedValue(true);
            obj.setColor(-1);
            list.add(obj);
          }
        }
      }
    } catch (Exception e) {
    }

    return list;
  }


  /**
   * Returns the Test_id of the first row for the package, or "" when there is none or the query
   * fails. With several rows, the query sets no order, so which one comes first is not fixed.
   */
  public String getTestIdFromPackageTest(String packageId)
  {
    String testId="";
    try {
      Cursor cursor = database.query("tbl_Package_tests", null, "Package_id = ? ", new String[]{packageId},
              null, null, null);
      if(cursor.getCount() > 0)
      {
        if(cursor.moveToFirst())
        {
          testId = cursor.getString(cursor.getColumnIndex("Test_id"));
        }
      }
    }catch (Exception e)
    {}
    return testId;
  }


  /**
   * The test and student come from the Constants globals, so they must be set before this call.
   */
  public void deleteTestAttemptedBYTestidStudentID() {
    try {
      database.delete("tbl_Student_Test", "Test_id = ? and Student_id = ?", new String[]{Constants.SELECTED_TEST_ID, Constants.STUDENTID});
    } catch (Exception e) {
    }
  }

  public void deleteProductCategory(String categoryId) {
    try {
      database.delete("tbl_Product_category", "CategoryID = ? ", new String[]{categoryId});
    } catch (Exception e) {
    }
  }


  public ArrayList<ProductCategory> getProductCategory() {
    ArrayList<ProductCategory> arrlstProductCategory = new ArrayList<ProductCategory>();
    try {
      Cursor cursor = database.query("tbl_Product_category", null,
              null, null, null, null, null);
      int intCount = cursor.getCount();
      if (intCount > 0) {
        if (cursor.moveToFirst()) {
          do {
            ProductCategory objProductCategory = new ProductCategory();
            objProductCategory.setCategoryId(cursor.getString(cursor.getColumnIndex("CategoryID")));
            objProductCategory.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));
            arrlstProductCategory.add(objProductCategory);
          } while (cursor.moveToNext());
        }
      }
    } catch (Exception e) {
    }
    return arrlstProductCategory;
  }


  /**
   * Removes every row of tbl_Products.
   */
  public void deleteProduct(String categoryId) {
    try {
      database.delete("tbl_Products", null, null);
    } catch (Exception e) {
    }
  }

  /**
   * Removes every row of tbl_Student_Parent_Request.
   */
  public void deleteStudentRequest(String categoryId) {
    try {
      database.delete("tbl_Student_Parent_Request", null, null);
    } catch (Exception e) {
    }
  }

  /**
   * Compiles a new statement on each call and keeps it in the shared field, so each call
   * overwrites the one before. bindString throws on a null value, so a product with any null field
   * is printed and not inserted.
   */
  public void insertProduct(Product objProduct) {
    try {
      statement = database.compileStatement(INSERT_TBL_PRODUCT);

      statement.bindString(1, objProduct.getProductId());
      statement.bindString(2, objProduct.getProductName());
      statement.bindString(3, objProduct.getProductCode());
      statement.bindString(4, objProduct.getProductDesc());
      statement.bindString(5, objProduct.getCategoryId());
      statement.bindString(6, objProduct.getImageUrl());
      statement.bindString(7, objProduct.getRewardPoints());


      statement.executeInsert();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


}

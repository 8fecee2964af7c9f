package com.ixritix.database;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import com.ixritix.collection.QuestionOptioncoll;
import com.ixritix.collection.StudentQuestionOption;
import com.ixritix.collection.Tbl_Student_ColorHandling_Mock_options_Selected;
import com.ixritix.comman.Constants;
import java.util.ArrayList;

/**
 * Reads and writes the test tables through one SQLiteDatabase. Most methods also read
 * Constants.ISRETAKETEST, Constants.SELECTED_TEST_ID or Constants.STUDENTID, so results depend on
 * those values at call time. Failures are caught inside each method and become an empty, null,
 * false or -1 result, or a skipped write.
 */
@SuppressLint("SimpleDateFormat")
public class DatabaseConnector {

    /**
     * Nine placeholders in the column order above. Every insert in this class binds "" to
     * QuestionTimer, Package_id and OptionSequenceName (3, 7, 8), and binds isRetakeTest (9) from
     * Constants.ISRETAKETEST as 1 or 0.
     */
    private static String INSERT_TBL_STUDENT_QUESTION_OPTION_SELECTED = "INSERT INTO tbl_Student_Question_Option_Selected( Question_option_id , Question_id , QuestionTimer , Test_id,Student_id,Student_question_option_id,Package_id,OptionSequenceName ,isRetakeTest) VALUES (?,?,?,?,?,?,?,?,?)";

    /**
     * Recompiled on every insert; the field only ever holds the most recent statement.
     */
    private SQLiteStatement statement;
    private SQLiteDatabase database = null;

    /**
     * No rows and a query error both return an empty list, so callers cannot tell them apart.
     */
    public ArrayList<String> getQuestionIDSBySectionID(String section_id) {
        ArrayList<String> arrQuestionID = new ArrayList<String>();
        try {
            Cursor cur = database.query("tbl_Mock_Section_questions",
                    new String[]{"Question_id"}, "Section_id = ?",
                    new String[]{section_id}, null, null, null);
            int length = cur.getCount();
            if (length > 0) {
                if (cur.moveToFirst()) {
                    do {
                        String questionID = cur.getString(cur
                                .getColumnIndex("Question_id"));
                        arrQuestionID.add(questionID);
                    } while (cur.moveToNext());
                }
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrQuestionID;
    }

    /**
     * The join keeps only questions that are both in the section and tagged with the topic; ids
     * come back in cursor order, empty on no match or error.
     */
    public ArrayList<String> getQuestionIDSBySectionIDAndTopicID(
            String section_id, String strTopicID) {
        ArrayList<String> arrQuestionID = new ArrayList<String>();
        try {
            Cursor cur = database
                    .rawQuery(
                            "SELECT b.Question_id FROM tbl_Mock_Section_questions a,"
                                    + "tbl_Question_bank b where a.Question_id=b.Question_id and a.section_id=? and b.Topic_id=?",
                            new String[]{section_id, strTopicID});
            int length = cur.getCount();
            if (length > 0) {
                if (cur.moveToFirst()) {
                    do {
                        String questionID = cur.getString(cur
                                .getColumnIndex("Question_id"));
                        arrQuestionID.add(questionID);
                    } while (cur.moveToNext());
                }
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrQuestionID;
    }

    /**
     * Returns {Question_text, Question_type_id, Solution}. With no matching row all three slots
     * are null; on error the whole array is null, so callers must check both cases.
     */
    public String[] getQuestionsTextAndType(String question_id) {
        String[] ss = null;
        try {
            Cursor cur = database.query("tbl_Question_bank", new String[]{
                            "Question_text", "Question_type_id,Solution"}, "Question_id = ?",
                    new String[]{question_id}, null, null, null);
            int length = cur.getCount();
            ss = new String[3];
            if (length > 0) {
                if (cur.moveToFirst()) {
                    ss[0] = cur.getString(cur.getColumnIndex("Question_text"));
                    ss[1] = cur.getString(cur.getColumnIndex("Question_type_id"));
                    ss[2] = cur.getString(cur.getColumnIndex("Solution"));
                }
            }
            cur.close();
        } catch (Exception e) {
            ss = null;
            e.printStackTrace();
        }
        return ss;
    }

    /**
     * Builds one QuestionOptioncoll per option row. A question without options gives an empty
     * list; a failure while reading the option rows gives null. The helper lookups catch their own
     * errors and fall back to null or false.
     */
    public ArrayList<QuestionOptioncoll> getQuestionsOptionsByQuestionID(
            String question_id) {
        ArrayList<QuestionOptioncoll> questionOptions = null;
        try {
            Cursor cur = database.query("tbl_Question_options", null,
                    "Question_id = ?", new String[]{question_id}, null, null,
                    null);
            int length = cur.getCount();
            questionOptions = new ArrayList<QuestionOptioncoll>();

            if (length > 0) {
                if (cur.moveToFirst()) {
                    do {
                        QuestionOptioncoll questions_data = new QuestionOptioncoll();
                        questions_data.setQuestion_option_id(cur.getString(cur.getColumnIndex("Question_option_id")));
                        questions_data.setQuestion_id(cur.getString(cur
                                .getColumnIndex("Question_id")));
                        questions_data.setOption_seq_id(cur.getString(cur
                                .getColumnIndex("Option_seq_id")));
                        questions_data.setOption_text(cur.getString(cur
                                .getColumnIndex("Option_text")));
                        questions_data
                                .setOption_image_url(cur.getString(cur
                                        .getColumnIndex("Option_image_url")));
                        questions_data.setStatus(cur.getString(cur
                                .getColumnIndex("Status")));
                        // Each option row needs its own sequence-label query, plus one selection
                        // query below, so a question with n options runs 2n extra lookups.
                        questions_data.setOption_sequence(getOptionSeqbySeqID(cur.getString(cur
                                .getColumnIndex("Option_seq_id"))));


                        // Selection state depends on Constants.STUDENTID here and on
                        // Constants.SELECTED_TEST_ID and Constants.ISRETAKETEST inside the check,
                        // so the same option can read as selected or not depending on which test
                        // and mode are current when this runs.
                        questions_data
                                .setIs_selected(getOptionCheckboxCheckedSeqID(
                                        question_id,
                                        cur.getString(cur
                                                .getColumnIndex("Question_option_id")),
                                        Constants.STUDENTID));

                        questionOptions.add(questions_data);
                    } while (cur.moveToNext());
                }
            }
            cur.close();
        } catch (Exception e) {
            questionOptions = null;
            e.printStackTrace();
        }
        return questionOptions;
    }

    /**
     * Same shape as the method above, but selection comes from the mock selection table and Status
     * is never set.
     */
    public ArrayList<QuestionOptioncoll> getMockQuestionsOptionsByQuestionID(
            String question_id) {
        ArrayList<QuestionOptioncoll> questionOptions = null;
        try {
            Cursor cur = database.query("tbl_Question_options", null,
                    "Question_id = ?", new String[]{question_id}, null, null,
                    null);
            int length = cur.getCount();
            questionOptions = new ArrayList<QuestionOptioncoll>();

            if (length > 0) {
                if (cur.moveToFirst()) {
                    do {
                        QuestionOptioncoll questions_data = new QuestionOptioncoll();
                        questions_data.setQuestion_option_id(cur.getString(cur.getColumnIndex("Question_option_id")));
                        questions_data.setQuestion_id(cur.getString(cur
                                .getColumnIndex("Question_id")));
                        questions_data.setOption_seq_id(cur.getString(cur
                                .getColumnIndex("Option_seq_id")));
                        questions_data.setOption_text(cur.getString(cur
                                .getColumnIndex("Option_text")));
                        questions_data
                                .setOption_image_url(cur.getString(cur
                                        .getColumnIndex("Option_image_url")));
                        // Each option row costs two extra queries here as well, one for the
                        // sequence label and one for the mock selection state.
                        questions_data.setOption_sequence(getOptionSeqbySeqID(cur.getString(cur
                                .getColumnIndex("Option_seq_id"))));

                        questions_data.setIs_selected(getMockOptionCheckboxCheckedSeqID(question_id,
                                cur.getString(cur.getColumnIndex("Question_option_id")),
                                Constants.STUDENTID));

                        questionOptions.add(questions_data);
                    } while (cur.moveToNext());
                }
            }
            cur.close();
        } catch (Exception e) {
            questionOptions = null;
            e.printStackTrace();
        }
        return questionOptions;
    }

    /**
     * Uses the first matching row only; no row and an error both give null.
     */
    private String getOptionSeqbySeqID(String option_seq_id) {
        String optionSeq = null;
        try {
            Cursor cur = database.query("tbl_Option_sequence",
                    new String[]{"Option_seq"}, "Option_seq_id = ?",
                    new String[]{option_seq_id}, null, null, null);
            int length = cur.getCount();
            if (length > 0) {
                if (cur.moveToFirst()) {
                    optionSeq = cur.getString(cur.getColumnIndex("Option_seq"));
                }
            }
            cur.close();
        } catch (Exception e) {
            optionSeq = null;
            e.printStackTrace();
        }
        return optionSeq;
    }

    /**
     * True when at least one saved row matches the question, option, student and
     * Constants.SELECTED_TEST_ID. The second argument is matched against Question_option_id
     * whatever its name says.
     */
    private boolean getOptionCheckboxCheckedSeqID(String question_id,
                                                  String option_seq_id, String student_id) {
        Cursor cur;
        try {
            if (Constants.ISRETAKETEST) {
                cur = database
                        .query(
                                "tbl_Student_Question_Option_Selected",
                                null,
                                "Question_id = ? and Question_option_id = ? and Student_id = ? and Test_id=? and isRetakeTest = 1",
                                new String[]{question_id, option_seq_id,
                                        student_id, Constants.SELECTED_TEST_ID}, null,
                                null, null);
            } else {
                cur = database
                        .query(
                                "tbl_Student_Question_Option_Selected",
                                null,
                                "Question_id = ? and Question_option_id = ? and Student_id = ? and Test_id=?",
                                new String[]{question_id, option_seq_id,
                                        student_id, Constants.SELECTED_TEST_ID}, null,
                                null, null);
            }

            int length = cur.getCount();
            // Only the row count matters, so the cursor is closed before the result is built; a
            // failed query returns false, the same as no match.
            cur.close();
            return length > 0 ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Filters on isRetakeTest in both modes, 1 in retake mode and 0 otherwise, so first-attempt
     * and retake selections are never counted together. A query error leaves the result false, the
     * same as no saved row.
     */
    public boolean getMockOptionCheckboxCheckedSeqID(String question_id,
                                                     String option_seq_id, String student_id) {
        boolean boolSet = false;
        try {
            Cursor cur;

            if (Constants.ISRETAKETEST) {
                cur = database
                        .query(
                                "tbl_Student_Mock_options_Selected",
                                null,
                                "Question_id = ? and Question_option_id = ? and Student_id = ? and Mock_Test_id=? and isRetakeTest = 1",
                                new String[]{question_id, option_seq_id,
                                        student_id, Constants.SELECTED_TEST_ID}, null,
                                null, null);
                int length = cur.getCount();
                cur.close();
                boolSet = length > 0 ? true : false;
            } else {
                cur = database
                        .query(
                                "tbl_Student_Mock_options_Selected",
                                null,
                                "Question_id = ? and Question_option_id = ? and Student_id = ? and Mock_Test_id=? and isRetakeTest = 0",
                                new String[]{question_id, option_seq_id,
                                        student_id, Constants.SELECTED_TEST_ID}, null,
                                null, null);
                int length = cur.getCount();
                cur.close();
                boolSet = length > 0 ? true : false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return boolSet;
    }

    public String getQuestionTypeBYQuestionID(String selected_question_id) {
        String question_type_id = null;
        String question_type = null;
        try {
            Cursor cur = database.query("tbl_Question_bank",
                    new String[]{"Question_type_id"}, "Question_id = ?",
                    new String[]{selected_question_id}, null, null, null);
            int length = cur.getCount();
            if (length > 0) {
                if (cur.moveToFirst()) {
                    question_type_id = cur.getString(cur
                            .getColumnIndex("Question_type_id"));
                }
            }
            // Only these two type ids map to a name, compared ignoring case; any other type id
            // leaves the result null, and so does any exception raised in the block.
            if(question_type_id.equalsIgnoreCase("0c35c458-c5a2-429b-a974-0103ca80ce5e")){
                question_type="Passage";
            }else if(question_type_id.equalsIgnoreCase("8c8aab23-caac-404a-94dc-3c455f6012a9")){
                question_type="Objective";
            }
            cur.close();
        } catch (Exception e) {
            question_type = null;
        }
        return question_type;
    }

    public void insertOptionData(String option_seq_id, String question_id,
                                 String sELECTED_TEST_ID, String student_id,
                                 String student_quest_option_id) {

        try {
            statement = database
                    .compileStatement(INSERT_TBL_STUDENT_QUESTION_OPTION_SELECTED);
            // bindString throws IllegalArgumentException on a null value; the catch below prints
            // it, the row is not inserted, and the caller gets no sign of the failure.
            statement.bindString(1, option_seq_id);
            statement.bindString(2, question_id);
            statement.bindString(3, "");
            statement.bindString(4, sELECTED_TEST_ID);
            statement.bindString(5, student_id);
            statement.bindString(6, student_quest_option_id);
            statement.bindString(7, "");
            statement.bindString(8, "");
            if (Constants.ISRETAKETEST) {
                statement.bindLong(9, 1);
            } else {
                statement.bindLong(9, 0);
            }

            statement.executeInsert();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void insertMockOptionData(String option_seq_id, String question_id,
                                     String sELECTED_TEST_ID, String student_id,
                                     String student_quest_option_id) {
        try {
            statement = database
                    .compileStatement(INSERT_TBL_STUDENT_MOCK_QUESTION_OPTION_SELECTED);
            statement.bindString(1, option_seq_id);
            statement.bindString(2, question_id);
            statement.bindString(3, "");
            statement.bindString(4, sELECTED_TEST_ID);
            statement.bindString(5, student_id);
            statement.bindString(6, student_quest_option_id);
            statement.bindString(7, "");
            statement.bindString(8, "");
            if (Constants.ISRETAKETEST) {
                statement.bindLong(9, 1);
            } else {
                statement.bindLong(9, 0);
            }

            statement.executeInsert();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void insertMockSelectedColor(
            Tbl_Student_ColorHandling_Mock_options_Selected colorSelected) {
        Log.e("insertMockSelectedColor", "" + colorSelected);
        try {
            statement = database
                    .compileStatement(INSERT_TBL__STUDENT_COLOR_HANDLING_MOCK_OPTION);

            // Prefixing "" turns these values into strings, so a null becomes the text "null"
            // instead of failing the bind. The fields bound directly (2, 4, 7, 9) still throw when
            // null, and then nothing is inserted.
            statement.bindString(1, "" + colorSelected.getQuestion_option_id());
            statement.bindString(2, colorSelected.getQuestion_id());
            statement.bindString(3, "" + colorSelected.getMock_Test_id());
            statement.bindString(4, colorSelected.getStudent_id());
            statement.bindString(5, "" + colorSelected.getPackage_id());
            if (Constants.ISRETAKETEST) {
                statement.bindLong(6, 1);
            } else {
                statement.bindLong(6, 0);
            }
            statement.bindString(7, colorSelected.getMock_Part_id());
            statement.bindString(8, "" + colorSelected.getSection_id());
            statement.bindString(9, colorSelected.getColorSelected());
            statement.bindLong(10, colorSelected.getIndexSelected());

            statement.executeInsert();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only ColorSelected and IndexSelected are read, so every other field of each returned object
     * keeps its default. Rows are limited to the current student and test and to the current
     * retake flag.
     */
    public ArrayList<Tbl_Student_ColorHandling_Mock_options_Selected> getMockQuestionSelectedColor(
            String mockPartId) {
        ArrayList<Tbl_Student_ColorHandling_Mock_options_Selected> arrColorHandle = new ArrayList<Tbl_Student_ColorHandling_Mock_options_Selected>();
        try {
            Cursor cur;
            if (Constants.ISRETAKETEST) {
                cur = database
                        .query(
                                "tbl_Student_ColorHandling_Mock_options_Selected",
                                new String[]{"ColorSelected", "IndexSelected"},
                                "Mock_Part_id = ? and Mock_Test_id =? and Student_id = ? and  isRetakeTest = 1",
                                new String[]{mockPartId, Constants.SELECTED_TEST_ID,
                                        Constants.STUDENTID}, null, null, null);
            } else {
                cur = database
                        .query(
                                "tbl_Student_ColorHandling_Mock_options_Selected",
                                new String[]{"ColorSelected", "IndexSelected"},
                                "Mock_Part_id = ? and Mock_Test_id =? and Student_id = ? and  isRetakeTest = 0",
                                new String[]{mockPartId, Constants.SELECTED_TEST_ID,
                                        Constants.STUDENTID}, null, null, null);
            }

            Tbl_Student_ColorHandling_Mock_options_Selected objColorHandling;
            int length = cur.getCount();
            if (length > 0) {
                if (cur.moveToFirst()) {
                    do {
                        objColorHandling = new Tbl_Student_ColorHandling_Mock_options_Selected();
                        objColorHandling.setColorSelected(cur.getString(cur
                                .getColumnIndex("ColorSelected")));
                        objColorHandling.setIndexSelected(cur.getInt(cur
                                .getColumnIndex("IndexSelected")));
                        arrColorHandle.add(objColorHandling);
                    } while (cur.moveToNext());
                }
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrColorHandle;
    }

    public void insertOptionData(
            ArrayList<StudentQuestionOption> arrlstStudentQuestionOption) {
        // Each item has its own try, so one failed insert does not stop the rest of the list.
        for (StudentQuestionOption objStudentQuestionOption : arrlstStudentQuestionOption) {

            deleteStudentQuestionOption(objStudentQuestionOption);
            try {
                statement = database
                        .compileStatement(INSERT_TBL_STUDENT_QUESTION_OPTION_SELECTED);
                statement.bindString(1, objStudentQuestionOption.getQuestionOptionId());
                statement.bindString(2, objStudentQuestionOption.getQuestionId());
                statement.bindString(3, "");
                statement.bindString(4, objStudentQuestionOption.getTestId());
                statement.bindString(5, objStudentQuestionOption.getStudentId());
                statement.bindString(6, objStudentQuestionOption.getStudentQuestionOptionId());
                statement.bindString(7, "");
                statement.bindString(8, "");
                if (Constants.ISRETAKETEST) {
                    statement.bindLong(9, 1);
                } else {
                    statement.bindLong(9, 0);
                }
                statement.executeInsert();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * -1 marks a failed query, so callers can tell it apart from a question that has 0 answer
     * rows.
     */
    public int getQuestionAnsCount(String question_id) {
        int count = -1;
        try {
            Cursor cur = database.query("tbl_Question_answer", null,
                    "Question_id = ?", new String[]{question_id}, null, null,
                    null);
            count = cur.getCount();
            cur.close();
        } catch (Exception e) {
            count = -1;
            e.printStackTrace();
        }
        return count;
    }

    /**
     * The array is sized to the row count, so the index can't run past its end. For example, two
     * answer rows give {first id, second id} in cursor order. No answers give an empty array, and
     * a query error gives null.
     */
    public String[] getMockQuestionAnsCount(String question_id) {
        String[] valueQuest = null;
        try {
            Cursor cur = database.query("tbl_Question_answer",
                    new String[]{"Question_option_id"}, "Question_id = ?",
                    new String[]{question_id}, null, null, null);
            int length = cur.getCount();
            valueQuest = new String[length];
            if (length > 0) {
                int i = 0;
                if (cur.moveToFirst()) {
                    do {
                        valueQuest[i] = cur.getString(cur
                                .getColumnIndex("Question_option_id"));
                        i++;
                    } while (cur.moveToNext());
                }
            }
            cur.close();
        } catch (Exception e) {
            valueQuest = null;
            e.printStackTrace();
        }
        return valueQuest;
    }

    /**
     * True when the option is one of the stored answers for the question; an error returns false,
     * the same as a wrong option.
     */
    public boolean getCheckAnsOption(String question_id, String option_id) {
        boolean year = false;
        try {
            Cursor cur = database.query("tbl_Question_answer", null,
                    "Question_id = ? and Question_option_id = ?", new String[]{
                            question_id, option_id}, null, null, null);
            int length = cur.getCount();
            cur.close();
            year = length > 0 ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return year;
    }

    public void deleteOptionsData(String option_seq_id, String question_id,
                                  String sELECTED_TEST_ID, String student_id) {
        try {
            if (Constants.ISRETAKETEST) {
                database
                        .delete(
                                "tbl_Student_Question_Option_Selected",
                                "Question_option_id = ? and Question_id = ? and Test_id = ? and Student_id = ? and isRetakeTest =1",
                                new String[]{option_seq_id, question_id,
                                        sELECTED_TEST_ID, student_id});
            } else {
                database
                        .delete(
                                "tbl_Student_Question_Option_Selected",
                                "Question_option_id = ? and Question_id = ? and Test_id = ? and Student_id = ? and isRetakeTest =0",
                                new String[]{option_seq_id, question_id,
                                        sELECTED_TEST_ID, student_id});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void deleteMockOptionsData(String option_seq_id, String question_id,
                                      String sELECTED_TEST_ID, String student_id) {
        try {
            if (Constants.ISRETAKETEST) {
                database
                        .delete(
                                "tbl_Student_Mock_options_Selected",
                                "Question_option_id = ? and Question_id = ? and Mock_Test_id = ? and Student_id = ? and isRetakeTest = 1",
                                new String[]{option_seq_id, question_id,
                                        sELECTED_TEST_ID, student_id});
            } else {
                database
                        .delete(
                                "tbl_Student_Mock_options_Selected",
                                "Question_option_id = ? and Question_id = ? and Mock_Test_id = ? and Student_id = ?",
                                new String[]{option_seq_id, question_id,
                                        sELECTED_TEST_ID, student_id});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the colour rows for one question and part in the current test and for the current
     * student, matching the current retake flag.
     */
    public void deleteMockSelectedColorData(String question_id,
                                            String mockPartId) {
        try {
            if (Constants.ISRETAKETEST) {
                database
                        .delete(
                                "tbl_Student_ColorHandling_Mock_options_Selected",
                                "Question_id = ? and Mock_Part_id = ? and Mock_Test_id = ? and Student_id = ? and isRetakeTest = 1",
                                new String[]{question_id, mockPartId,
                                        Constants.SELECTED_TEST_ID, Constants.STUDENTID});
            } else {
                database
                        .delete(
                                "tbl_Student_ColorHandling_Mock_options_Selected",
                                "Question_id = ? and Mock_Part_id = ? and Mock_Test_id = ? and Student_id = ? and isRetakeTest = 0",
                                new String[]{question_id, mockPartId,
                                        Constants.SELECTED_TEST_ID, Constants.STUDENTID});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * In retake mode only retake rows are removed; otherwise there is no isRetakeTest filter, so
     * first-attempt and retake rows are both cleared. Errors are swallowed without being printed,
     * here and in the two methods below.
     */
    public void deleteAllTestDetails(String sELECTED_TEST_ID, String student_id) {
        try {
            if (Constants.ISRETAKETEST) {
                database.delete("tbl_Test_result_details",
                        "Test_id = ? and Student_id = ? and isRetakeTest = 1",
                        new String[]{sELECTED_TEST_ID, student_id});
            } else {
                database.delete("tbl_Test_result_details",
                        "Test_id = ? and Student_id = ? ", new String[]{
                                sELECTED_TEST_ID, student_id});
            }
        } catch (Exception e) {
        }
    }

    public void deleteAllMockTestResultDetails(String sELECTED_TEST_ID,
                                               String student_id) {
        try {
            if (Constants.ISRETAKETEST) {
                database
                        .delete(
                                "tbl_Mock_Test_result_details",
                                "Mock_Test_id = ? and Student_id = ? and isRetakeTest =1",
                                new String[]{sELECTED_TEST_ID, student_id});
            } else {
                database.delete("tbl_Mock_Test_result_details",
                        "Mock_Test_id = ? and Student_id = ?", new String[]{
                                sELECTED_TEST_ID, student_id});
            }
        } catch (Exception e) {
        }
    }

    public void deleteAllMockPartTestResult(String sELECTED_TEST_ID,
                                            String student_id) {
        try {
            if (Constants.ISRETAKETEST) {
                database.delete("tbl_Mock_part_result",
                        "Mock_Test_id = ? and Student_id = ? and isRetakeTest =1",
                        new String[]{sELECTED_TEST_ID, student_id});
            } else {
                database.delete("tbl_Mock_part_result",
                        "Mock_Test_id = ? and Student_id = ?", new String[]{
                                sELECTED_TEST_ID, student_id});
            }
        } catch (Exception e) {
        }

    }

    /**
     * No isRetakeTest filter, so colour rows from both first attempts and retakes of this test are
     * removed in every mode.
     */
    public void deleteAllMockTestSelectedColor(String sELECTED_TEST_ID,
                                               String student_id) {
        try {
            database
                    .delete(
                            "tbl_Student_ColorHandling_Mock_options_Selected",
                            "Mock_Test_id = ? and Student_id = ?",
                            new String[]{sELECTED_TEST_ID, student_id});
        } catch (Exception e) {
        }
    }

    /**
     * Removes only retake selections; first-attempt rows for the same test remain.
     */
    public void deleteAllRetakeMockTestOptions(String sELECTED_TEST_ID,
                                               String student_id) {
        try {
            database
                    .delete(
                            "tbl_Student_Mock_options_Selected",
                            "Mock_Test_id = ? and Student_id = ? and isRetakeTest = ?",
                            new String[]{sELECTED_TEST_ID, student_id, "1"});
        } catch (Exception e) {
        }
    }

    /**
     * Removes only retake selections; first-attempt rows for the same test remain.
     */
    public void deleteAllRetakeTestOptions(String sELECTED_TEST_ID,
                                           String student_id) {
        try {
            database
                    .delete(
                            "tbl_Student_Question_Option_Selected",
                            "Test_id = ? and Student_id = ? and isRetakeTest = ?",
                            new String[]{sELECTED_TEST_ID, student_id, "1"});
        } catch (Exception e) {
        }
    }

    public void deleteRowTestResult(String sELECTED_TEST_ID, String student_id) {
        try {
            if (Constants.ISRETAKETEST) {
                database
                        .delete(
                                "tbl_Test_Results",
                                "Test_id = ? and Student_id = ? and isRetakeTest = 1",
                                new String[]{sELECTED_TEST_ID, student_id});
            } else {
                database.delete("tbl_Test_Results",
                        "Test_id = ? and Student_id = ?", new String[]{
                                sELECTED_TEST_ID, student_id});
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes the result rows for this test and student whatever the retake mode.
     */
    public void deleteRowMockTestResult(String sELECTED_TEST_ID,
                                        String student_id) {
        try {
            database.delete("tbl_Mock_Test_Results",
                    "Mock_Test_id = ? and Student_id = ?", new String[]{
                            sELECTED_TEST_ID, student_id});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

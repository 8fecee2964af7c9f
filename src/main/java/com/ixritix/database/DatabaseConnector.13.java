package com.ixritix.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.ixritix.adapter.CustomPackage;
import com.ixritix.collection.Complexity;
import com.ixritix.collection.Exam_Pattern;
import com.ixritix.collection.GraphMonthlyFirstColl;
import com.ixritix.collection.GraphTopicWiseColl;
import com.ixritix.collection.Subscriber;
import com.ixritix.collection.TblRevisionList;
import com.ixritix.comman.Constants;
import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class DatabaseConnector {
	/**
	 * Shared by every insert method. Each method compiles a new statement into it before binding.
	 */
	private SQLiteStatement statement;

	/**
	 * Every method dereferences this without a null check, so it must be set before any call.
	 */
	private SQLiteDatabase database=null;

	/*** Tbl_Complexity Statement Constants ****/
	private String INSERT_TBL_COMPLEXTY = "INSERT INTO tbl_Complexity(Complexity_id,Complexity_level) VALUES (?,?)";

	private String DELETE_TBL_COMPLEXTY = "DELETE FROM tbl_Complexity WHERE Complexity_id = ?";
	/*****************************************************************************************************/
	/*** Tbl_Subscriber Statement Constants ****/
	private String INSERT_TBL_SUBSCRIBER = "INSERT INTO tbl_Subscriber(Subscriber_id,User_Fname,User_Lname,Email,Contact_no,Address,Company_name,Password,isActive,Image_url,UserID,Weight,Web_Url,SubscriberStatus) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	private String DELETE_TBL_SUBSCRIBER = "DELETE FROM tbl_Subscriber WHERE Subscriber_id = ?";
	private String INSERT_TBL_REVISIONLIST="INSERT INTO tbl_RevisionList(RevisionListID,RevisionListName,Sequence,CreatedDateTime,Student_id) VALUES (?,?,?,?,?)";

	/*********************************************************************************/
	
	public ArrayList<GraphTopicWiseColl> getAllTopicBYSubjectData(String subject_id, String Pattern_id, String student_id, String grade_id, String not_in)
	{
		// Bind arguments may not be null, so a missing grade becomes "" and matches only an empty
		// Grade_ID. The other ids are prefixed with "" so that null becomes the text "null".
		if(grade_id == null)
			grade_id = "";
	
		ArrayList<GraphTopicWiseColl> list = new ArrayList<GraphTopicWiseColl>();
		try
		{
			ArrayList<String> queryArgs = new ArrayList<String>();
			queryArgs.add(""+student_id);
			queryArgs.add(""+subject_id);
			queryArgs.add(""+Pattern_id);
			queryArgs.add(grade_id);
			queryArgs.add(""+student_id);
			// The NOT IN arguments are added last because their placeholders come after the five
			// fixed ones in the SQL.
			String notInPlaceholders = appendInListArgs(not_in, queryArgs);
			// Negative marks count only where Is_Answered is set. For example, Answer_Marks 3,
			// Negative_Marks 1 and Is_Answered 1 give 2. Results are grouped per topic.
			Cursor cursor = database.rawQuery("select sum(d.question_marks) as total_mark, sum(a.Answer_Marks)-sum(a.Negative_Marks*a.Is_Answered) as mark_obtained, c.topic_name as topic_name, b.subject_id as subject_id, "+
				"c.topic_id as topic_id from tbl_Test_result_details a, tbl_Question_bank b, tbl_Topic c , tbl_Test_questions d where a.Student_ID = ? and b.subject_id = ? and "+
				"a.test_id in (Select X.test_id from tbl_test X, tbl_Test_Results Y where X.Exam_Pattern_ID = ? and X.Grade_ID = ?"+
				"  and Y.student_id = ? and X.test_id = Y.test_id group by X.test_id) "+
				"and a.question_id= b.question_id and c.topic_id = b.topic_id and b.question_id = d.question_id and a.test_id = d.test_id "+
				"and c.Topic_id not in ("+ notInPlaceholders +") group by  b.topic_id ",
				queryArgs.toArray(new String[queryArgs.size()]));
			int count = cursor.getCount();
			if(count>0)
			{
				if (cursor.moveToFirst())
				{
					do
					{
						GraphTopicWiseColl obj=new GraphTopicWiseColl();
						String mTopicname= cursor.getString(cursor.getColumnIndex("topic_name"));
						String mSubject_id= cursor.getString(cursor.getColumnIndex("subject_id"));
						String markobtained=cursor.getString(cursor.getColumnIndex("mark_obtained"));
						String totalmarks=cursor.getString(cursor.getColumnIndex("total_mark"));
						String mTopic_id = cursor.getString(cursor.getColumnIndex("topic_id"));
						obj.setTotal_marks(totalmarks);
						obj.setMark_obtained(markobtained);
						obj.setTopic_name(mTopicname);
						obj.setSubject_id(mSubject_id);
						obj.setTopic_id(mTopic_id);
						obj.setTest_id("");
						obj.setSelected(true);
						list.add(obj);
					}
					while (cursor.moveToNext());
				}
			}
		}
		catch(Exception e)
		{
		}
		return list;
	}

	/**
	 * Turns a comma list into "?" placeholders and appends each value to args, so the caller must
	 * add its fixed arguments first. For example, "'12', 7" gives "?,?" and adds "12" and "7".
	 * Quotes are stripped only when the same mark opens and closes a value of two or more
	 * characters. An empty piece between two commas becomes an empty-string argument.
	 */
	private static String appendInListArgs(String values, ArrayList<String> args)
	{
		// Null yields the literal "not in (null)". SQLite never evaluates that as true, so the
		// calling query returns no rows.
		if(values == null)
			return "null";
		// Blank input yields "not in ()". SQLite accepts an empty list and treats this as true for
		// every row, so nothing is excluded.
		if(values.trim().length() == 0)
			return "";
		StringBuilder placeholders = new StringBuilder();
		for(String value : values.split(","))
		{
			String v = value.trim();
			if(v.length() >= 2 && ((v.startsWith("'") && v.endsWith("'")) || (v.startsWith("\"") && v.endsWith("\""))))
				v = v.substring(1, v.length() - 1);
			if(placeholders.length() > 0)
				placeholders.append(",");
			placeholders.append("?");
			args.add(v);
		}
		return placeholders.toString();
	}

	public String[] getQuestionsByTestID(String test_id, String topic_id)
	{
		String[] question_id = null;
		try
		{
			Cursor cur = database.rawQuery("select a.Question_id as Question_id from tbl_Test_questions a,tbl_Question_bank b where  a.Question_id = b.Question_id and Test_id = ? and b.Topic_id = ?",
					new String[] { ""+test_id, ""+topic_id })	;	
			int length = cur.getCount();
			// The array is sized from the row count. No rows give an empty array, while any
			// exception gives null, so callers must handle both.
			question_id = new String[length];
			int i = 0;
			if(length>0)
			{
				if(cur.moveToFirst())
				{
					do
					{
						question_id[i] = cur.getString(cur.getColumnIndex("Question_id"));
						i++;
					}
					while(cur.moveToNext());
				}
			}
			cur.close();
		}
		catch(Exception e)
		{
			question_id = null;
		}
		return question_id;
	}

	public ArrayList<GraphTopicWiseColl> getAllTestByTopic(String subject_id, String exam_Pattern_id, String sTUDENTID, String grade_id, String sELECTED_TOPIC_ID) {
		
		if(grade_id == null)
			grade_id = "";

		ArrayList<GraphTopicWiseColl> list = new ArrayList<GraphTopicWiseColl>();
		try
		{
			// Same marks formula as getAllTopicBYSubjectData, limited to one topic and grouped per
			// test instead of per topic.
			Cursor cursor = database.rawQuery("select sum(d.question_marks)as total_mark, "+
					"sum(a.Answer_Marks)-sum(a.Negative_Marks*a.Is_Answered) as mark_obtained,"+
					" c.topic_name as topic_name, b.subject_id as subject_id, c.topic_id as topic_id, a.test_ID as test_id"+
					" from tbl_Test_result_details a, tbl_Question_bank b, tbl_Topic c , tbl_Test_questions d "+
					"where a.Student_ID = ? and b.subject_id = ? "+
					"and a.test_id in (Select X.test_id from tbl_test X, tbl_Test_Results Y "+
					"where X.Exam_Pattern_ID = ? and X.Grade_ID = ? "+
					" and Y.student_id = ? and X.test_id = Y.test_id group by X.test_id) "+
					"and a.question_id = b.question_id and c.topic_id = b.topic_id and b.question_id = d.question_id and a.test_id = d.test_id "+
					"and b.topic_id = ? group by a.test_id",
					new String[] { ""+sTUDENTID, ""+subject_id, ""+exam_Pattern_id, grade_id, ""+sTUDENTID, ""+sELECTED_TOPIC_ID });
			int count = cursor.getCount();
			if(count>0)
			{
				if (cursor.moveToFirst()) {
					do
					{
						GraphTopicWiseColl obj=new GraphTopicWiseColl();
						String mTopicname= cursor.getString(cursor.getColumnIndex("topic_name"));
						String mSubject_id= cursor.getString(cursor.getColumnIndex("subject_id"));
						String markobtained=cursor.getString(cursor.getColumnIndex("mark_obtained"));
						String totalmarks=cursor.getString(cursor.getColumnIndex("total_mark"));
						String mTopic_id = cursor.getString(cursor.getColumnIndex("topic_id"));
						String mtest_id = cursor.getString(cursor.getColumnIndex("test_id"));
						obj.setTotal_marks(totalmarks);
						obj.setMark_obtained(markobtained);
						obj.setTopic_name(mTopicname);
						obj.setSubject_id(mSubject_id);
						obj.setTopic_id(mTopic_id);
						obj.setTest_id(mtest_id);
						obj.setSelected(true);
						list.add(obj);
					}while (cursor.moveToNext());
				}
			}
		}catch(Exception e)
	{
	}

		return list;
	}
	
	//insertComplexity
	public void insertComplexity(ArrayList<Complexity> arrlstComplexity) {
		try {
			if (arrlstComplexity != null) {
				for (Complexity objComplexity : arrlstComplexity) {
					// Deleting before inserting makes each id a replace, so re-syncing the same
					// list leaves one row per id. The catch sits outside the loop, so a failure
					// stops all later items.
					statement = database.compileStatement(DELETE_TBL_COMPLEXTY);
					statement.bindString(1, objComplexity.getComplexityId());
					statement.executeUpdateDelete();

					statement = database.compileStatement(INSERT_TBL_COMPLEXTY);
					statement.bindString(1, objComplexity.getComplexityId());
					statement.bindLong(2, objComplexity.getComplexityLevel());
					statement.executeInsert();
				}

			}
		} catch (Exception e) {
			Log.e("Complexity Update", ""+e);
		}
	}
	
	//insertRevisionList
	public void insertRevisionList(TblRevisionList objRevisionList) {
		if (objRevisionList != null) {
			try {
				statement = database.compileStatement(INSERT_TBL_REVISIONLIST);
				statement.bindString(1, objRevisionList.getStrRevisionListID());
				statement.bindString(2, objRevisionList.getStrRevisionListName());
				// Sequence is always stored as 0 for new revision lists.
				statement.bindLong(3, 0);
				statement.bindString(4,	objRevisionList.getStrCreatedDateTime());
				statement.bindString(5,	objRevisionList.getStrStudent_id());
				statement.executeInsert();
				
			} catch (Exception e) {
			}
		}
	}
	//getRevisionList
	public ArrayList<String> getRevisionList(String student_id) {
		ArrayList<String> arrLitem = new ArrayList<String>();
		String str;
		try
		{
			// Returns only the names, in whatever order SQLite yields them, with no ORDER BY.
			Cursor cur = database.rawQuery("select * from tbl_RevisionList where Student_id=?", new String[] { ""+student_id });
			int length = cur.getCount();
			if(length>0)
			{
				if (cur.moveToFirst()) {

					do {
						str = cur.getString(cur.getColumnIndex("RevisionListName"));
						arrLitem.add(str);
					} while (cur.moveToNext());
				}
			}
			cur.close();
			cur = null;
		}
		catch(Exception e)
		{
		}
		
		return arrLitem;
	}
	
	public ArrayList<TblRevisionList> getRevisionListWithRevisionId(String student_id) {
		ArrayList<TblRevisionList> arrLitem = new ArrayList<TblRevisionList>();
		String str;
		try
		{
			Cursor cur = database.rawQuery("select * from tbl_RevisionList where Student_id=?", new String[] { ""+student_id });
			int length = cur.getCount();
			if(length>0)
			{
				if (cur.moveToFirst()) {

					do {
						TblRevisionList obj = new TblRevisionList();
						str = cur.getString(cur.getColumnIndex("RevisionListName"));
						String strId=cur.getString(cur.getColumnIndex("RevisionListID"));
						obj.setStrRevisionListName(str);
						obj.setStrRevisionListID(strId);
						arrLitem.add(obj);
					} while (cur.moveToNext());
				}
			}
			cur.close();
			cur = null;
		}
		catch(Exception e)
		{
		}
		
		return arrLitem;
	}
	
	// Get Complexity list
	public ArrayList<Complexity> getComplexityLebel() {
		ArrayList<Complexity> arrlstComplexity = new ArrayList<Complexity>();
		Complexity obj = null;
		// Rows are ordered by Complexity_level. A null or non-numeric level throws from parseInt,
		// and nothing here catches it.
		Cursor cursor = database.query("tbl_Complexity", null, null, null,
					null, null, "Complexity_level");
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					obj = new Complexity();
					obj.setComplexityId(cursor.getString(cursor
							.getColumnIndex("Complexity_id")));
					obj.setComplexityLevel(Integer.parseInt(cursor
							.getString(cursor
									.getColumnIndex("Complexity_level"))));
					arrlstComplexity.add(obj);
				} while (cursor.moveToNext());
			}
		}
		return arrlstComplexity;
	}

	//insert custompackage method is used to insert all db table of package module.
 	public void insertCustomPackage(CustomPackage objCustomPackage, int isdownloaded) {
		 if (objCustomPackage != null) {
			 // Tables are filled in this order: package, package test, test, then test questions.
			 // Only the package rows receive isdownloaded.
			 insertPackage(objCustomPackage.getArraylistPackage(), isdownloaded);
			 insertPackageTest(objCustomPackage.getArraylistPackageTest());
			 insertTest(objCustomPackage.getArraylistTest());
			 insertTestQuestions(objCustomPackage.getArraylistTestQuestion());
		 }
	}
	//Insert Subscriber
	public void insertSubscriber(ArrayList<Subscriber> arrlstSubscriber) {
		try {
			if (arrlstSubscriber != null) {
				for (Subscriber objSubscriber : arrlstSubscriber) {
					statement = database.compileStatement(DELETE_TBL_SUBSCRIBER);

					statement.bindString(1, objSubscriber.getSubscriber_id());
					statement.executeUpdateDelete();

					statement = database.compileStatement(INSERT_TBL_SUBSCRIBER);
					// Positions 1 to 11 are left unbound when null, and SQLite then stores NULL.
					// The statement is compiled fresh for each row, so no value carries over from
					// the previous subscriber.
					if(objSubscriber.getSubscriber_id()!=null)
						statement.bindString(1, objSubscriber.getSubscriber_id());
					if(objSubscriber.getUser_Fname()!=null)
						statement.bindString(2, objSubscriber.getUser_Fname());
					if(objSubscriber.getUser_Lname()!=null)
						statement.bindString(3, objSubscriber.getUser_Lname());
					if(objSubscriber.getEmail()!=null)
						statement.bindString(4, objSubscriber.getEmail());
					if(objSubscriber.getContact_no()!=null)
						statement.bindString(5, objSubscriber.getContact_no());
					if(objSubscriber.getAddress()!=null)
						statement.bindString(6, objSubscriber.getAddress());
					if(objSubscriber.getCompany_name()!=null)
						statement.bindString(7, objSubscriber.getCompany_name());
					if(objSubscriber.getPassword()!=null)
						statement.bindString(8, objSubscriber.getPassword());
					if(objSubscriber.getIsActive()!=null)
						statement.bindString(9, objSubscriber.getIsActive());
					if(objSubscriber.getImage_url()!=null)
						statement.bindString(10, objSubscriber.getImage_url());
					if(objSubscriber.getUserID()!=null)
						statement.bindString(11, objSubscriber.getUserID());
					statement.bindDouble(12, objSubscriber.getWeight());
					// Positions 13 and 14 are bound without a null check. A null here throws, and
					// the outer catch skips every remaining subscriber.
					statement.bindString(13, objSubscriber.getWeb_Url());
					statement.bindString(14, objSubscriber.getSubscriberStatus());
					statement.executeInsert();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	public void updateExamPatternVersion(ArrayList<Exam_Pattern> arrlstExam_Pattern)
	{
		try
		{
			// A null list throws at once. An update failure stops the remaining patterns, and the
			// error is only printed.
			for(Exam_Pattern exam_Pattern:arrlstExam_Pattern)
			{
				ContentValues args = new ContentValues();	
				args.put("PackageVersion", exam_Pattern.getVersion());
				database.update("tbl_Exam_Pattern", args, "Exam_Pattern_id = ? ",new String[] {exam_Pattern.getExam_Pattern_id()});
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void updateExamPatternVersion()
	{
		try
		{
			// Resets the version of every exam pattern to '0.0'.
			database.execSQL("UPDATE tbl_Exam_Pattern SET PackageVersion='0.0'");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void getExamPaternID(){
		try{
			database.rawQuery("", null);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/*****************************************************************************/
	// Inserts a new sync status row, or refreshes the last call time of the matching one
	public void insertPackageSyncStatus(String examPatternId, String gradeId, String yearId, String subscriberId, String price, String subjectId, int seeAll, String currentDateandTime, int pageno, int totalrecord, String studentId, int isToprated, String total_see_all_records) {
		// The existence test relies on a null return. A matching row whose LastCallDateTime is
		// null also counts as absent and leads to another insert.
		if(getLastCallDateTime(examPatternId, gradeId, yearId, subscriberId, price, subjectId, seeAll, pageno, totalrecord, studentId, isToprated) == null){
		statement = database.compileStatement(INSERT_TBL_PACKAGESYNCSTATUS);
		statement.bindString(1, examPatternId);
		// A null gradeId is stored as the text "null" because of the concatenation.
		statement.bindString(2, gradeId+"");
		statement.bindString(3, yearId);
		statement.bindString(4, subscriberId);
		statement.bindString(5, price);
		statement.bindString(6, subjectId);
		statement.bindLong(7, seeAll);
		statement.bindString(8, currentDateandTime);
		statement.bindLong(9, pageno);
		statement.bindLong(10, totalrecord);
		statement.bindString(11, studentId);
		statement.bindDouble(12, isToprated);
		statement.bindString(13, total_see_all_records);
		statement.executeInsert();
		}
		else{
			updatePackageLastcall(examPatternId, gradeId, yearId, subscriberId, price, subjectId, seeAll, pageno, totalrecord, studentId, isToprated, currentDateandTime, total_see_all_records);
		}
		
	}
	
	private void updatePackageLastcall(String examPatternId, String gradeId, String yearId, String subscriberId, String price, String subjectId, int seeAll, int pageno, int totalrecord, String studentId, int isToprated, String currentDateandTime, String total_see_all_records) {
		
		ContentValues args = new ContentValues();
		args.put("LastCallDateTime", currentDateandTime);
		
		// This WHERE also matches seeAllRecordTotal, which the lookup in getLastCallDateTime does
		// not. A row found there is refreshed only when its stored total equals
		// total_see_all_records.
		database.update("tbl_PackageSyncStatus", args,
				"Exam_Pattern_id = ? and Grade_id"
				+" = ? and Year_id"
				+" = ? and Subscriber_id"
				+" = ? and Price"
				+" = ? and Subject_id"
				+" = ? and  SeeAll"
				+" = ? and PageNumber"
				+" = ? and TotalRecord"
				+" = ? and Student_id"
				+" = ? and isTopRated"
				+" = ? and seeAllRecordTotal = ? ", 
				new String[] { examPatternId, gradeId+"",  yearId, subscriberId, price, subjectId ,seeAll+"" , pageno+"", totalrecord+"", studentId,  isToprated+"", total_see_all_records });
	}

	public String getLastCallDateTime(String examPatternId, String gradeId, String yearId, String subscriberId, String price, String subjectId, int seeAll, int pageno, int totalrecord, String studentId, int isToprated)
	{
		String lastCallDateTime = null;
		final String[] columns = { "LastCallDateTime" };
		// All eleven key values are compared as text, and int arguments are converted with +"". A
		// null String argument makes the query throw, and this method does not catch it.
		Cursor cursor =database.query("tbl_PackageSyncStatus", columns, 
				"Exam_Pattern_id = ? and Grade_id"
				+" = ? and Year_id"
				+" = ? and Subscriber_id"
				+" = ? and Price"
				+" = ? and Subject_id"
				+" = ? and  SeeAll"
				+" = ? and PageNumber"
				+" = ? and TotalRecord"
				+" = ? and Student_id"
				+" = ? and isTopRated = ? ", 
				new String[] { examPatternId, gradeId+"",  yearId, subscriberId, price, subjectId ,seeAll+"" , pageno+"", totalrecord+"", studentId,  isToprated+"" }, null, null,
				null);
		
		
		Log.e("the last call date time is count is    ", ""+cursor.getCount());
		// When no row matches, null is returned, and insertPackageSyncStatus reads that as the row
		// being absent.
		if(cursor.getCount()>0 && cursor.moveToFirst())
		{
			 lastCallDateTime = cursor.getString(cursor.getColumnIndex("LastCallDateTime"));
		}
		return lastCallDateTime;
	}
	
	public String getSeeAllTotalRecord(String examPatternId, String gradeId, String yearId, String subscriberId, String price, String subjectId, int seeAll, int pageno, int totalrecord, String studentId, int isToprated)
	{
		// Falls back to "0" when no sync row matches the key.
		String total_record= "0";
		final String[] columns = { "seeAllRecordTotal" };
		Cursor cursor =database.query("tbl_PackageSyncStatus", columns, 
				"Exam_Pattern_id = ? and Grade_id"
				+" = ? and Year_id"
				+" = ? and Subscriber_id"
				+" = ? and Price"
				+" = ? and Subject_id"
				+" = ? and  SeeAll"
				+" = ? and PageNumber"
				+" = ? and TotalRecord"
				+" = ? and Student_id"
				+" = ? and isTopRated = ? ", 
				new String[] { examPatternId, gradeId+"",  yearId, subscriberId, price, subjectId ,seeAll+"" , pageno+"", totalrecord+"", studentId,  isToprated+"" }, null, null,
				null);
		
		
		Log.e("the last call date time is count is    ", ""+cursor.getCount());
		if(cursor.getCount()>0 && cursor.moveToFirst())
		{
			 total_record = cursor.getString(cursor.getColumnIndex("seeAllRecordTotal"));
		}
		return total_record;
	}
	public ArrayList<String> getAllExamPatternAlreadyInDatabase(int istopRating)
	{
		ArrayList<String> listExampatternID = new ArrayList<String>();
		// Without DISTINCT, an id appears once for each sync row with that flag, so the list can
		// hold duplicates.
		Cursor cursor =database.query("tbl_PackageSyncStatus", new String[]{"Exam_Pattern_id"}, 
		"isTopRated =  ?",
				new String[] { istopRating+"" }, null, null,
				null);
		Log.e("the last call date time is count is    ", ""+cursor.getCount());
		if(cursor.getCount()>0 && cursor.moveToFirst())
		{
			do{
				listExampatternID.add(cursor.getString(cursor.getColumnIndex("Exam_Pattern_id")));
			}while(cursor.moveToNext());						
		}
		Log.v("List of exampattern is", ""+listExampatternID);
		return listExampatternID;
	}
	
	public ArrayList<Subscriber> getAllSubscriber() {
		ArrayList<Subscriber> arrlstSubscriber = new ArrayList<Subscriber>();
		try {

			// Only rows whose isActive is the text "true" are returned, sorted by company name.
			// Only UserID and Company_name are filled in.
			Cursor cursor = database.query("tbl_Subscriber", null,
					" isActive = ? ",
					new String[] { "true" }, null, null,
					"Company_name");

			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				do {

					Subscriber objSubscriber = new Subscriber();
					String userId = cursor.getString(cursor
							.getColumnIndex("UserID"));
					String companyName = cursor.getString(cursor
							.getColumnIndex("Company_name"));
					objSubscriber.setUserID(userId);
					objSubscriber.setCompany_name(companyName);
					arrlstSubscriber.add(objSubscriber);
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrlstSubscriber;
	}
	
	public ArrayList<GraphMonthlyFirstColl> getMonthDataFirst(String exam_pattern_id, String current_year, boolean grade_dependent, String grade_id)
	{
		ArrayList<GraphMonthlyFirstColl> list = new ArrayList<GraphMonthlyFirstColl>();
		try
		{
			Cursor cur = null;
			// The grade filter is applied only when grade_dependent is true. The student always
			// comes from Constants.STUDENTID, not from a parameter.
			if(grade_dependent)
				cur = database.rawQuery("Select sum(a.Maximum_marks) as total_marks, sum(b.Marks_obtained) as mark_obtained, "+
				" replace(substr(SubmittedTestDate, 1, 2), '/', '') as month from tbl_Test a, tbl_Test_Results b where "+
				"a.Exam_Pattern_ID = ? and a.Test_id = b.Test_id and b.student_id = ? "+
				"and b.SubmittedTestDate like ? and a.Grade_ID = ? group by replace(substr(SubmittedTestDate, 1, 2), '/', '')",
				new String[] { ""+exam_pattern_id, ""+Constants.STUDENTID, "%"+ current_year +"%", ""+grade_id });
			else
				cur = database.rawQuery("Select sum(a.Maximum_marks) as total_marks, sum(b.Marks_obtained) as mark_obtained, "+
				" replace(substr(SubmittedTestDate, 1, 2), '/', '') as month from tbl_Test a, tbl_Test_Results b where "+
				"a.Exam_Pattern_ID = ? and a.Test_id = b.Test_id and b.student_id = ? "+
				"and b.SubmittedTestDate like ? group by replace(substr(SubmittedTestDate, 1, 2), '/', '')",
				new String[] { ""+exam_pattern_id, ""+Constants.STUDENTID, "%"+ current_year +"%" });

			int length = cur.getCount();
			if(length>0)
			{
				if(cur.moveToFirst())
				{
					do
					{
						GraphMonthlyFirstColl obj = new GraphMonthlyFirstColl();
						obj.setTotal_marks(cur.getString(cur.getColumnIndex("total_marks")));
						obj.setMarks_obtained(cur.getString(cur.getColumnIndex("mark_obtained")));
						obj.setMonth(cur.getString(cur.getColumnIndex("month")));
						list.add(obj);
					}
					while (cur.moveToNext());
				}
			}
			cur.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return list;

	}
}

package com.ixritix.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import com.ixritix.collection.Exam_Pattern;
import com.ixritix.collection.MasterVersionControl;
import com.ixritix.collection.NotificationRequest;
import com.ixritix.collection.PackageBySubscriberAndExamPattern;
import com.ixritix.collection.Student;
import com.ixritix.collection.TblRevisionQuestion;
import com.ixritix.comman.Constants;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Thin wrapper over one SQLiteDatabase handle for this app's tables; most methods log errors and
 * return a default instead of throwing.
 */
@SuppressLint("SimpleDateFormat")
public class DatabaseConnector {

	/**
	 * Shared field that every insert method reassigns.
	 */
	private SQLiteStatement statement;
	/**
	 * Starts as null. Methods without a try block, such as CheckStudentValid, getRevisionId and
	 * the count methods, throw while it is still null. The others log the error and return their
	 * default.
	 */
	private SQLiteDatabase database = null;

	private String INSERT_TBL_RVISION_QUESTION = "INSERT INTO "
			+ "tbl_RevisionQuestion"
			+ "(RevisionQuestionID,Question_id,Sequence,CreatedDateTime,RevisionListID,Package_id,NoteOnQuestion) VALUES (?,?,?,?,?,?,?)";
	private String INSERT_TBL_SUBSCRIBER_AND_EXAMPATTERN = "INSERT INTO "
			+ "tbl_SubscriberAndExamPattern"
			+ "(SubscriberUserID,Exam_Pattern_id,ApprovedCount,PublishedCount) VALUES (?,?,?,?)";


	private String INSERT_TBL_DATE_OF_CALLING = "INSERT INTO "
			+ "tbl_DateOfCalling"
			+ "(EventName,DateOfCalling) VALUES (?,?)";

	/**
	 * Returns an empty list when nothing matches or on error. Only some of the selected columns
	 * are copied into each Student.
	 */
	public ArrayList<Student> selectParentStudent(String userID) {
		ArrayList<Student> arrlst = new ArrayList<Student>();
		try {
			String sql = "SELECT Student_id,Fname,Lname,Email,Password,Phone,Country,City,Grade_name,Exam_Pattern_name,Total_credit_points,Total_reward_points,Parent_id,isGuest,Age_Group_name,UserID FROM "
					+ "tbl_Parent_Student" + " where Parent_id=?";
			Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(userID) });
			int count = cursor.getCount();
			if (count > 0) {
				cursor.moveToFirst();
				do {
					Student obj = new Student();
					obj.setFname(cursor.getString(cursor
							.getColumnIndex("Fname")));
					obj.setLname(cursor.getString(cursor
							.getColumnIndex("Lname")));
					obj.setTotalCreditPoints(cursor.getString(cursor
							.getColumnIndex("Total_credit_points")));
					obj.setTotalRewardPoints(cursor.getString(cursor
							.getColumnIndex("Total_reward_points")));
					obj.setGradeName(cursor.getString(cursor
							.getColumnIndex("Grade_name")));
					obj.setStudentId(cursor.getString(cursor
							.getColumnIndex("Student_id")));
					obj.setUserId(cursor.getString(cursor
							.getColumnIndex("UserID")));
					arrlst.add(obj);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrlst;
	}

	public ArrayList<NotificationRequest> selectStudentParentcurrentNoitfication(
			String uSERID, String date) {
		ArrayList<NotificationRequest> arrlst = new ArrayList<NotificationRequest>();
		try {
			if(!date.equals("")){
				try {
					String s = "";
					if (!date.equals("")) {
						s = "and strftime('%m-%d-%Y', DateOfRequest)='"
								+ date.trim() + "'";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// Returns only rows whose IsChecked is the text 'false', newest first.
			String sql = "SELECT Message_id,MessageText,DateOfRequest,Student_User_Id,IsChecked"
					+ " from "
					+"tbl_Student_Parent_Request"
					+" where Parent_User_id=? and IsChecked = 'false'" +
					" order By DateOfRequest desc";

			
			Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(uSERID) });
			int count = cursor.getCount();
			if (count > 0) {
				cursor.moveToFirst();
				do {
					NotificationRequest obj = new NotificationRequest();

					String strUserID = cursor.getString(cursor
							.getColumnIndex("Student_User_Id"));

					// Runs one extra lookup for every returned row.
					String str_User_Name = selectChildNameForID(strUserID);
					obj.setStudentName(str_User_Name);

					obj.setMessage_id(cursor.getString(cursor
							.getColumnIndex("Message_id")));
					obj.setMessage_text(cursor.getString(cursor
							.getColumnIndex("MessageText")));
					String str = cursor.getString(cursor
							.getColumnIndex("DateOfRequest"));
					// "hh" is the 12-hour field. If parsing fails, the raw stored DateOfRequest
					// text is kept as the created date.
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd hh:mm:ss");
					SimpleDateFormat dateOri = new SimpleDateFormat(
							"dd MMM yyyy");
					Date convertedDate = new Date();
					try {
						convertedDate = dateFormat.parse(str);
						str = dateOri.format(convertedDate);
					} catch (Exception e) {
					}

					obj.setCreatedDate(str);
					obj.setIsChecked((cursor.getString(cursor
							.getColumnIndex("IsChecked"))));

					arrlst.add(obj);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrlst;
	}

	public ArrayList<NotificationRequest> selectStudentParentNoitfication(
			String uSERID, String date) {
		ArrayList<NotificationRequest> arrlst = new ArrayList<NotificationRequest>();
		try {
			String[] args = new String[] { String.valueOf(uSERID) };
			// An empty date means no date filter and one argument. A null date throws here and the
			// method returns an empty list.
			if(!date.equals("")){
				try {
					// Optional filter on the request date
					args = new String[] { String.valueOf(uSERID), date.trim() };
					// The date parameter is reused as the SQL fragment, and its value moves to the
					// second bind argument. That keeps the argument order the same as the order of
					// the "?" marks: parent id first, then the date in month-day-year form
					// ('%m-%d-%Y').
					date = "and strftime('%m-%d-%Y', DateOfRequest)=?";
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			String sql = "SELECT Message_id,MessageText,DateOfRequest,Student_User_Id,IsChecked"
					+ " from "
					+"tbl_Student_Parent_Request"
					+" where Parent_User_id=?" + date +
					" order By DateOfRequest desc";

			
			Cursor cursor = database.rawQuery(sql, args);
			int count = cursor.getCount();
			if (count > 0) {
				cursor.moveToFirst();
				do {
					NotificationRequest obj = new NotificationRequest();

					String strUserID = cursor.getString(cursor
							.getColumnIndex("Student_User_Id"));

					String str_User_Name = selectChildNameForID(strUserID);
					obj.setStudentName(str_User_Name);

					obj.setMessage_id(cursor.getString(cursor
							.getColumnIndex("Message_id")));
					obj.setMessage_text(cursor.getString(cursor
							.getColumnIndex("MessageText")));
					String str = cursor.getString(cursor
							.getColumnIndex("DateOfRequest"));
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd hh:mm:ss");
					SimpleDateFormat dateOri = new SimpleDateFormat(
							"dd MMM yyyy");
					Date convertedDate = new Date();
					try {
						convertedDate = dateFormat.parse(str);
						str = dateOri.format(convertedDate);
					} catch (Exception e) {
						e.printStackTrace();
					}

					obj.setCreatedDate(str);
					obj.setIsChecked((cursor.getString(cursor
							.getColumnIndex("IsChecked"))));

					arrlst.add(obj);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrlst;
	}

	// for login credential
	public boolean CheckStudentValid(String email, String Password,
			boolean loginWithFb) {
		Cursor cursor;

		// Email matching ignores case through upper(). Facebook login checks the email only, while
		// a normal login also requires an exact Password match. Any matching row returns true.
		if (loginWithFb)
			cursor = database.query("tbl_Student", null,
					"upper(Email) = upper(?)", new String[] { email }, null,
					null, null);
		else
			cursor = database.query("tbl_Student", null,
					"upper(Email) = upper(?) and Password = ? ", new String[] {
							email, Password }, null, null, null);

		return cursor.getCount() > 0;

	}

	public String getdateOfCalling(String event_name) {
		String count = "0";

		try {
			Cursor cursor = database.query("tbl_DateOfCalling",
					new String[]{"DateOfCalling"}, "EventName = ?",
					new String[]{event_name}, null, null,	null);
			// Takes the last row the cursor returns for the event. Returns "0" when there is none
			// or on error.
			if (cursor.getCount() > 0 && cursor.moveToLast()) {
				count =cursor.getString(cursor.getColumnIndex("DateOfCalling"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return count;
	}

	/**
	 * This method checks the MasterVersionControl of Tables and returns the
	 * names of the tables whose version differs from the stored one.
	 */

	public ArrayList<String> checkUpdatedMasterVersionControl(
			ArrayList<MasterVersionControl> arrlst_mvc) {
		ArrayList<String> arrlst_tabName = new ArrayList<String>();
		try {
			for (MasterVersionControl objMVC : arrlst_mvc) {

				Cursor cursor = database.query("tbl_Master_version_control",
						new String[] { "Version" }, "Table_name = ?",
						new String[] { objMVC.getTable_name() }, null, null,
						null);
				// Only tables that already have a stored version row can be reported. Tables
				// missing locally are not returned.
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					String version = cursor.getString(cursor
							.getColumnIndex("Version"));
					// Versions are compared ignoring case. A null stored version throws, which
					// ends the loop, and the names collected so far are returned.
					if (!version.equalsIgnoreCase(objMVC.getVersion())) {

						ContentValues args = new ContentValues();
						args.put("Version", objMVC.getVersion());
						// Rows with an empty table name are never reported.
						if (objMVC.getTable_name().length() > 0) {
							arrlst_tabName.add(objMVC.getTable_name());
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e("DC-checkUpdatedMasterVersionControl", "" + e);
		}

		return arrlst_tabName;
	}

	public void insertQuestionList(TblRevisionQuestion objTblRevisionQuestion) {

		try {

			statement = database.compileStatement(INSERT_TBL_RVISION_QUESTION);
			// bindString throws on a null value. The exception is caught, so that row is not
			// inserted.
			statement.bindString(1, objTblRevisionQuestion.getRevisionQuestionID());
			statement.bindString(2, objTblRevisionQuestion.getQuestion_id());
			// Sequence is always stored as 0.
			statement.bindLong(3, 0);
			statement.bindString(4, objTblRevisionQuestion.getCreatedDateTime());
			statement.bindString(5, objTblRevisionQuestion.getRevisionListID());
			statement.bindString(6, objTblRevisionQuestion.getPackage_id());
			statement.bindString(7, objTblRevisionQuestion.getNoteOnQuestion());

			statement.executeInsert();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getRevisionId(String reisionName) {
		Cursor cur = database.rawQuery(
				"select RevisionListID from tbl_RevisionList where RevisionListName=?",
				new String[] { String.valueOf(reisionName) });
		int length = cur.getCount();
		String str = "";
		if (length > 0) {
			cur.moveToFirst();
			do {
				// If several lists share the name, the id from the last row wins. Returns "" when
				// there is none.
				str = cur.getString(cur.getColumnIndex("RevisionListID"));
			} while (cur.moveToNext());
		}
		cur.close();
		return str;
	}

	public String[] getQuestionsIdByRevisionListID(String revisionListID) {
		String[] questionIdArray = null;
		try {
			Cursor cur = database.rawQuery(
					"select Question_id from tbl_RevisionQuestion where revisionListID=?",
					new String[] { String.valueOf(revisionListID) });
			// The array is sized to the row count, so no rows gives an empty array. Any exception
			// gives null instead, and callers must handle both cases.
			questionIdArray = new String[cur.getCount()];
			int length = cur.getCount();
			int counter = 0;
			if (length > 0) {
				cur.moveToFirst();
				do {
					questionIdArray[counter++] = cur.getString(cur.getColumnIndex("Question_id"));
				} while (cur.moveToNext());

			}
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
			questionIdArray = null;
		}
		return questionIdArray;
	}

	/**
	 * Deletes only the list row. Its questions in tbl_RevisionQuestion stay until
	 * deleteAllRevisionlistQuestion is called.
	 */
	public void deleteRevisinListItem(String revisionID) {
		try {
			database.delete("tbl_RevisionList",
					"RevisionListID = ? ",
					new String[] { revisionID });

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String[] getQuestionsNoteByRevisionListID(String revisionListID) {
		String[] questionNOte = null;
		try {
			Cursor cur = database
					.rawQuery(
							"select NoteOnQuestion from tbl_RevisionQuestion where revisionListID=?",
							new String[] { String.valueOf(revisionListID) });
			// Same contract as getQuestionsIdByRevisionListID: an empty array for no rows, null on
			// error.
			questionNOte = new String[cur.getCount()];
			int length = cur.getCount();
			int counter = 0;
			if (length > 0) {
				cur.moveToFirst();
				do {
					questionNOte[counter++] = cur.getString(cur.getColumnIndex("NoteOnQuestion"));
				} while (cur.moveToNext());
			}
			cur.close();
		} catch (Exception e) {
			questionNOte = null;
		}
		return questionNOte;
	}

	public int getCountRevisionListId(String sTUDENTID, String nameRevision) {
		Cursor cur = database.rawQuery(
				"SELECT * from tbl_RevisionList where RevisionListName = ? and Student_id = ?",
				new String[] { String.valueOf(nameRevision), String.valueOf(sTUDENTID) });
		int length = cur.getCount();
		cur.close();
		return length;
	}

	public int getCountRevisionQuestionId(String selected_question_id,
			String revisionListID) {
		Cursor cur = database.rawQuery(
				"SELECT * from tbl_RevisionQuestion where Question_id = ? and RevisionListID = ?",
				new String[] { String.valueOf(selected_question_id), String.valueOf(revisionListID) });
		int length = cur.getCount();
		cur.close();
		return length;
	}
	
	public void deleteAllRevisionlistQuestion(String revisionID) {
		try {
			database.delete(
					"tbl_RevisionQuestion",
					"RevisionListID = ? ",
					new String[] { revisionID });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/// Delete Sync Data 
	public void deletePackageSyncDataByStudentId (String Studentid) {
		try {
			database.delete(
					"tbl_PackageSyncStatus",
					"Student_id = ? ",
					new String[] { Studentid });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void deleteTbl_SynTableDataByStudentId (String Studentid) {
		try {
			database.delete(
					"tbl_SynTableData",
					"Student_id = ? ",
					new String[] { Studentid });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Unlike CheckStudentValid, this email match is exact and case-sensitive. It returns the first
	 * row's Student_id, or "" when there is no match or on error.
	 */
	public String getStudentIdByEmailId(String emailId) {
		String stud = "";
		try {
			Cursor cursor = database.query("tbl_Student", null,
					"Email = ? ", new String[] { emailId }, null, null, null);

			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				stud = cursor.getString(cursor
						.getColumnIndex("Student_id"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stud;
	}
	
	public void deleteStudentPackageByStudentId (String studentId) {
		try {
			database.delete(
					"tbl_Student_packages",
					"Student_id = ? ",
					new String[] { studentId });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void deleteRevisinListItemByStudentId (String studentId) {
		try {
			database.delete(
					"tbl_RevisionList",
					"Student_id = ? ",
					new String[] { studentId });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void insertPackageBySubscriberAndExamPattern(ArrayList<PackageBySubscriberAndExamPattern> list) {
		if(list!=null) {
			// A null list is a no-op. Each item is compiled and inserted on its own, so a failing
			// item is logged and skipped while the rest are still inserted.
			for (PackageBySubscriberAndExamPattern obj : list) {
				try {
					statement = database.compileStatement(INSERT_TBL_SUBSCRIBER_AND_EXAMPATTERN);
					statement.bindString(1, obj.getCreatedBy());
					statement.bindString(2, obj.getExam_pattern_id());
					statement.bindString(3, obj.getApproved());
					statement.bindString(4, obj.getPublished());
					statement.executeInsert();
				} catch (Exception e) {
					Log.e("the exception in dadabase connector class insertPackageBySubscriberAndExamPattern", "" + e);
					e.printStackTrace();
				}
			}
		}
	}


	public void insertdateOfCalling(String event_name,String date_of_calling) {

			try {
				// Each call appends a new row, so one event can collect several dates.
				// getdateOfCalling reads the last of them.
				statement = database.compileStatement(INSERT_TBL_DATE_OF_CALLING);

				statement.bindString(1, event_name);
				statement.bindString(2, date_of_calling);
				statement.executeInsert();
			} catch (Exception e) {
				Log.e("the exception in dadabase connector class insertdateOfCalling", "" + e);
				e.printStackTrace();
		}
	}

		@SuppressLint("DefaultLocale")
	public ArrayList<Exam_Pattern> getExampatterns(){
		ArrayList<Exam_Pattern> list = new ArrayList<Exam_Pattern>();
		Exam_Pattern obj;
		Student objStudent;
		String subscriberUserIds="";
		ArrayList<String> subscriberArgs = new ArrayList<String>();
		try {

			objStudent =getStudentRecord(Constants.STUDENTID);
			subscriberUserIds =objStudent.getSubsCriberUserId();
			// The stored value is compared with the literal text "null", not with a Java null. A
			// Java null value throws here and ends in the catch with an empty list.
			if(!subscriberUserIds.equalsIgnoreCase("null")){
				subscriberUserIds =subscriberUserIds.replace("[","").replace("]","");

				// Parses a list stored as text, such as ["ab", "cd"]. The brackets are removed,
				// the text is split on commas, each piece is trimmed and quotes are stripped,
				// which yields AB and CD. Empty pieces are skipped.
				for (String id : subscriberUserIds.split(",")) {
					String value = id.trim();
					if (value.length() == 0) {
						continue;
					}
					// The length check keeps a lone quote character from being cut to an empty
					// substring.
					if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
						value = value.substring(1, value.length() - 1);
					}
					// Upper-cased because the query compares against upper(SubscriberUserID).
					subscriberArgs.add(value.toUpperCase());
				}
			}

			StringBuilder placeholders = new StringBuilder();
			for (int i = 0; i < subscriberArgs.size(); i++) {
				if (i > 0) {
					placeholders.append(",");
				}
				placeholders.append("?");
			}
			// When no subscriber ids were parsed, "in (NULL)" is used, which matches no row
			// because a comparison with NULL is never true. Otherwise there is one "?" per id, so
			// the placeholder count always equals the bound argument count; for example, two ids
			// give "?,?" with two arguments.
			subscriberUserIds = subscriberArgs.isEmpty() ? "NULL" : placeholders.toString();
			String sql ;

			 Cursor cursor;

			 // Parent mode binds no arguments. In both modes UNION drops duplicate rows and the
			 // result is ordered by Exam_Pattern_name.
			 if (Constants.UserMode.equalsIgnoreCase("Parent")) {
				 sql =
						"SELECT distinct Exam_Pattern_id,Exam_Pattern_name,Status,IsGradeDependent,WebUrl FROM tbl_Exam_Pattern where Status='true' " +
						 "and upper(Exam_Pattern_id) in (select upper(Exam_Pattern_id) from tbl_SubscriberAndExamPattern group by Exam_Pattern_id having " +
						 "sum(PublishedCount) >0)" +
						 "UNION " +
						 "SELECT Exam_Pattern_id,Exam_Pattern_name,Status,IsGradeDependent,WebUrl FROM tbl_Exam_Pattern where Status=1 " +
						 "and upper(Exam_Pattern_id) in (select Exam_Pattern_id from tbl_SubscriberAndExamPattern where upper(SubscriberUserID) in ('') " +
						 "group by Exam_Pattern_id having sum(ApprovedCount)+sum(PublishedCount)>0) " +
						 "order by Exam_Pattern_name";

				 cursor = database.rawQuery(sql, null);

			 }else {
				  sql =
						 "SELECT distinct Exam_Pattern_id,Exam_Pattern_name,Status,IsGradeDependent,WebUrl FROM tbl_Exam_Pattern where Status='true' " +
								 "and upper(Exam_Pattern_id) in (select upper(Exam_Pattern_id) from tbl_SubscriberAndExamPattern group by Exam_Pattern_id having " +
								 "sum(PublishedCount) >0)" +
								 "UNION " +
								 "SELECT Exam_Pattern_id,Exam_Pattern_name,Status,IsGradeDependent,WebUrl FROM tbl_Exam_Pattern where Status=1 " +
								 "and upper(Exam_Pattern_id) in (select Exam_Pattern_id from tbl_SubscriberAndExamPattern where upper(SubscriberUserID) in (" + subscriberUserIds + ") " +
								 "group by Exam_Pattern_id having sum(ApprovedCount)+sum(PublishedCount)>0) " +
								 "order by Exam_Pattern_name";

				 cursor = database.rawQuery(sql, subscriberArgs.toArray(new String[subscriberArgs.size()]));


			 }

			int count = cursor.getCount();
			if (count > 0 ) {
				if(cursor.moveToFirst()) {
					do {
						obj = new Exam_Pattern();
						obj.setExam_Pattern_id(cursor.getString(cursor.getColumnIndex("Exam_Pattern_id")));
						obj.setExam_Pattern_name(cursor.getString(cursor.getColumnIndex("Exam_Pattern_name")));
						obj.setIsGradeDependent(cursor.getString(cursor.getColumnIndex("IsGradeDependent")));
						obj.setWebUrl(cursor.getString(cursor.getColumnIndex("WebUrl")));
						list.add(obj);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
		}

	// Get test count of the particular package
	public String getTestCount(String  packageId) {
		String count = "0";

		try {
			Cursor cursor = database.query("tbl_Package",	new String[] { "test_count" }, "Package_id = ?",
					new String[] { packageId }, null, null, null);

			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				count = cursor.getString(cursor.getColumnIndex("test_count"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns "0" when no package row exists. A NULL test_count becomes the text "null"
		// through the concatenation.
		return count + "";
	}

	// Get web url of the subscriber with the given user id
	public String getSubscriberWebUrl(String UserID) {
		// Stays null when no subscriber row exists or on error.
		String web_url = null;
		try {
			Cursor cursor = database.query("tbl_Subscriber", null,
					"UserID = ? ", new String[] {UserID }, null, null,
					null);
			
			int count = cursor.getCount();
			if (count > 0) {
				cursor.moveToFirst();
				web_url = cursor.getString(cursor.getColumnIndex("Web_Url"));
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return web_url;
	}



}

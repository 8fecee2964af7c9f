package com.ixritix.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import com.ixritix.collection.Exam_Pattern;
import com.ixritix.collection.Grade;
import com.ixritix.collection.MasterVersionControl;
import com.ixritix.collection.PatternGrade;
import com.ixritix.collection.Role;
import com.ixritix.collection.TblMockTest;
import com.ixritix.collection.Test;
import com.ixritix.comman.Constants;
import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class DatabaseConnector {

	/**
	 * Starts null and every method uses it, so it must be assigned before any call. Most methods
	 * catch the resulting NullPointerException and return empty or null; getMasterVersion and
	 * updateMasterVersionControlbyDefaultValue let it propagate.
	 */
	private SQLiteDatabase database = null;

	// SQL Statement
	private String DELETE_TBL_TEST = "DELETE FROM tbl_Test WHERE Test_id  = ?";
	
	private String DELETE_TBL_MOCK_TEST = "DELETE FROM  tbl_Mock_test WHERE Mock_Test_id= ? ";
	
	private String INSERT_TBL_PATTERNGRADE = "INSERT INTO tbl_Pattern_Grade( Pattern_Grade_id , Exam_Pattern_id , Grade_id ,Subject_grp_id )" +
			" VALUES (?,?,?,?)";
	private String DELETE_TBL_PATTERNGRADE ="DELETE FROM tbl_Pattern_Grade WHERE Pattern_Grade_id = ?"; 
	
	private String INSERT_TBL_ROLE = "INSERT INTO tbl_RoleType( Role_id , RoleTypeCode , Type , TypeDesc " +
			", Status  )" +
			" VALUES (?,?,?,?,?)";
	private String DELETE_TBL_ROLE ="DELETE FROM tbl_RoleType WHERE Role_id = ?";
	/**
	 * Shared field, reassigned by every compileStatement call, so these methods must not run at
	 * the same time on one instance.
	 */
	private SQLiteStatement  statement;

	public void insertTest(ArrayList<Test> arrlstTest){
		if(arrlstTest!=null){
			for (Test objTest : arrlstTest) {
				// Each item has its own try, so one failing item, such as a null field that
				// bindString rejects, is logged and the loop goes on to the next.
				try {
					//Delete Entry
					statement = database.compileStatement(DELETE_TBL_TEST);


					statement.bindString(1, objTest.getTestId());

					statement.executeUpdateDelete();

					statement = database.compileStatement(INSERT_TBL_TEST);


					statement.bindString(1, objTest.getTestId());
					statement.bindString(2, objTest.getTestCode());
					statement.bindString(3, objTest.getNegativeMarkingInd());
					statement.bindString(4, objTest.getNegativeMark());
					statement.bindString(5, objTest.getMinimumMarks());
					statement.bindString(6, objTest.getMaximumMarks());
					statement.bindString(7, objTest.getTopicId());
					statement.bindString(8, objTest.getSubjectId());
					statement.bindString(9, objTest.getSubscriber_id());
					statement.bindString(10, objTest.getDuration());
					statement.bindString(11, objTest.getIsActive());
					statement.bindString(12, objTest.getRewardPoints());
					statement.bindString(13, objTest.getGradeId());
					statement.bindString(14, objTest.getExamPatternId());
					statement.bindString(15, objTest.getAvgComplexity());
					statement.bindString(16, objTest.getTestDescription());
					statement.bindString(17, objTest.getTestImage());
					statement.bindString(18, objTest.getTotalQuestion());

					statement.executeInsert();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void insertMockTest(ArrayList<TblMockTest> arrlstTest){
		if(arrlstTest!=null){
			for (TblMockTest objTest : arrlstTest) {
				try {
					//Delete Entry
					if(objTest.getMock_Test_id()!=null){
						statement = database.compileStatement(DELETE_TBL_MOCK_TEST);
						statement.bindString(1, objTest.getMock_Test_id());
						statement.executeUpdateDelete();
					}
					statement = database.compileStatement(INSERT_TBL_MOCK_TEST);
					statement.bindString(1, objTest.getMock_Test_id());
					statement.bindString(2, objTest.getMock_Test_code());
					statement.bindString(3, objTest.getMock_Test_description());
					statement.bindString(4, objTest.getMinimum_marks());
					statement.bindString(5, objTest.getMaximum_marks());
					statement.bindString(6, "");
					statement.bindString(7, objTest.getDuration());
					statement.bindString(8, objTest.getStatus());
					statement.bindString(9, objTest.getAvg_complexity());
					statement.bindString(10, objTest.getGrade_id());
					statement.bindString(11, objTest.getExam_Pattern_id());
					statement.bindString(12, objTest.getImageURL());
					statement.bindString(13, objTest.getTotalQuestions());
					statement.bindString(14, objTest.getYear_id());
					statement.executeInsert();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public void insertPatternGrade(ArrayList<PatternGrade> arrlstPatternGrade){
		if(arrlstPatternGrade!=null){
			for (PatternGrade objPatternGrade : arrlstPatternGrade) {
				try {
					//Delete Entry
					statement = database.compileStatement(DELETE_TBL_PATTERNGRADE);
					
					statement.bindString(1, objPatternGrade.getPattern_grade_id());
					
					statement.executeUpdateDelete();
					
					statement = database.compileStatement(INSERT_TBL_PATTERNGRADE);
					statement.bindString(1, objPatternGrade.getPattern_grade_id());
					statement.bindString(2, objPatternGrade.getExam_pattern_id());
					statement.bindString(3, objPatternGrade.getGrade_id());
					statement.bindString(4, objPatternGrade.getSubject_grp_id());

					statement.executeInsert();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Returns null when the table name has no row. Only the first matching row is read.
	 */
	public String getMasterVersion(String TABLE_NAME)
	{
		String Version = null;
		Cursor cursor = 
				database.query("tbl_Master_version_control", null, "Table_name = ?", new String[]{TABLE_NAME}, null, null, null);
			
		if(cursor.getCount()>0){
			if(cursor.moveToFirst()){
				Version =cursor.getString(cursor.getColumnIndex("Version"));
			}
		}
		return Version;
	}
	
	public void insertRole(ArrayList<Role> arrlstRole){
		if(arrlstRole!=null){
			for (Role objRole : arrlstRole) {
				try {
					//Delete Entry
					statement = database.compileStatement(DELETE_TBL_ROLE);
					
					statement.bindString(1, objRole.getId());
					
					statement.executeUpdateDelete();
					
					statement = database.compileStatement(INSERT_TBL_ROLE);
					statement.bindString(1, objRole.getId());
					statement.bindString(2, objRole.getRoleTypeCode());
					statement.bindString(3, objRole.getType());
					statement.bindString(4, objRole.getTypeDesc());
					statement.bindString(5, objRole.getIsActive());
					statement.executeInsert();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Updates the stored version of every table whose version changed.
	 *
	 * @return names of the tables that were updated
	 */
	public ArrayList<String> updateMasterVersionControl(ArrayList<MasterVersionControl> arrlst_mvc){
		Log.e("updateMasterVersionControl", "Start");
		ArrayList<String> arrlst_tabName = new ArrayList<String>();
		// One try covers the whole loop, so a null list or any failure returns the partial list
		// rather than throwing.
		try {
			
		
			for (MasterVersionControl objMVC : arrlst_mvc) {
				
				// Only tables that already have a row here are checked. A name with no stored row
				// is neither inserted nor returned.
				Cursor cursor = database.query("tbl_Master_version_control", new String[]{"Version"}, "Table_name = ?", new String[]{objMVC.getTable_name()}, null, null, null);
				int count = cursor.getCount();
			
				if(count>0){
					if(cursor.moveToFirst()){
						
						String version = cursor.getString(cursor.getColumnIndex("Version"));
						// The comparison ignores case, so "1.0A" and "1.0a" count as equal. A null
						// stored version throws here, and the outer catch then ends the loop,
						// returning only the names collected so far.
						if(!version.equalsIgnoreCase(objMVC.getVersion())){
							Log.e("updateMasterVersionControl", objMVC.getTable_name() + "-" + objMVC.getVersion());
							ContentValues args = new ContentValues();
							args.put("Version", objMVC.getVersion());
							int totalRowEffected = database.update("tbl_Master_version_control", args, "Table_name = ? ", new String[]{objMVC.getTable_name()});
							
							// A name is reported only when the update touched a row. For example,
							// stored "1.0" and incoming "1.1" gives one row updated and the name
							// added; incoming "1.0" adds nothing.
							if(totalRowEffected>0){
								arrlst_tabName.add(objMVC.getTable_name());
							}
						}
					}
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		Log.e("updateMasterVersionControl", "End");
		return  arrlst_tabName;
	}
	
	/**
	 * Resets the stored version of the given tables to "0.0".
	 */
	public void updateMasterVersionControlbyDefaultValue(ArrayList<MasterVersionControl> arrlst_mvc){
		// Not wrapped in a try, so a failure propagates to the caller. After the reset, any
		// incoming version other than "0.0" differs, so updateMasterVersionControl reports the
		// table again. For example, "0.0" stored against "2.3" incoming.
		for (MasterVersionControl objMVC : arrlst_mvc) {
			ContentValues args = new ContentValues();
			args.put("Version", "0.0");
			database.update("tbl_Master_version_control", args, "Table_name = ? ", new String[]{objMVC.getTable_name()});
		}
	}
	
	public void updatePackage(com.ixritix.collection.Package obj_package,int isDownloaded){
		try {
			ContentValues args = new ContentValues();
			args.put("Package_code", obj_package.getPackageCode());
			args.put("Pack_description", obj_package.getPackDescription());
			args.put("Price", obj_package.getPrice());
			args.put("Status", obj_package.getStatus());
			args.put("Validity", obj_package.getValid_till());
			
			args.put("Grade_id", obj_package.getGradeId());
			args.put("Exam_Pattern_id", obj_package.getExamPatternId());
			args.put("Subject_id", obj_package.getSubjectId());
			
			args.put("Subscriber_id", obj_package.getSubscriberId());
			args.put("PackageImage", obj_package.getPackageImage());
			args.put("RewardPoints", obj_package.getRewardPoints());
			args.put("RatingCount", obj_package.getRating());
			args.put("ReviewsCount", obj_package.getReviews());
			args.put("TotalRating", obj_package.getTotalRating());
			args.put("Company_name", obj_package.getCompanyName());
			// Taken from the parameter, not from obj_package.
			args.put("isDownloaded", isDownloaded);
			args.put("SubscriberImage", obj_package.getUserImageURl());
			args.put("Approve_date", Integer.valueOf(obj_package.getIsDownload()));
			args.put("CreatedBy", obj_package.getCreatedBy());
			args.put("Year_id", obj_package.getYearId());
			args.put("Sample_package_id", obj_package.getSamplePackageId());
			args.put("IsSample", obj_package.getIsSample());
			args.put("isCustom", obj_package.getIsCustom());
			args.put("Package_Zip_Url", obj_package.getPackage_Zip_Url());
			// Only updates an existing row matching Package_id. If no row matches, nothing is
			// written and no error is raised.
			database.update("tbl_Package", args, "Package_id = ? ", new String[]{obj_package.getPackageId()});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public ArrayList<String> getMasterVersionControlTableName(){
		ArrayList<String> arrlst_mtn= new ArrayList<String>();
		try {
			Cursor cursor = database.query("tbl_Master_version_control", null, null, null, null, null, null);
			int count = cursor.getCount();
		
			if(count>0){
				if(cursor.moveToFirst()){
					do{
						String tableName = cursor.getString(cursor.getColumnIndex("Table_name"));
						arrlst_mtn.add(tableName);
					}while(cursor.moveToNext());
				}
			}
		} catch (Exception e) {
		}
		
		return arrlst_mtn;
	}
	
	public ArrayList<Grade> getGrades(){
		ArrayList<Grade> arrlstGrade = new ArrayList<Grade>();
		try {
			// Returns every grade regardless of status, in no set order.
			Cursor cursor = database.query("tbl_Grade", null, null, null, null, null, null);
			int count = cursor.getCount();
			Grade objGrade;
			if(count>0){
				if(cursor.moveToFirst()){
					do{
						objGrade =  new Grade();
						String gradeId = cursor.getString(cursor.getColumnIndex("Grade_id"));
						String gradeName = cursor.getString(cursor.getColumnIndex("Grade_name"));
						
						objGrade.setGrade_Id(gradeId);
						objGrade.setGrade_Name(gradeName);
						
						arrlstGrade.add(objGrade);
					}while(cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return arrlstGrade;
	}
	
	public ArrayList<Grade> getGrades(String studentId,String exampatternId){
		ArrayList<Grade> arrlstGrade = new ArrayList<Grade>();
		try {
			// The first placeholder is Exam_Pattern_id and the second Student_id, so the argument
			// array must keep that order. Only grades with Status '1' are returned that are linked
			// to the pattern and belong to a package the student holds. DISTINCT drops duplicates
			// when a grade has several pattern-grade rows. Results are sorted by OrderNo.
			String query = "SELECT distinct a.Grade_id,Grade_name,a.Status FROM tbl_Grade a,tbl_Pattern_Grade b where a.Status='1'"
					    + " and a.Grade_id=b.Grade_id and Exam_Pattern_id=? and a.grade_id "
					    + "In (SELECT Grade_id FROM tbl_Package a,tbl_Student_packages b "
					    + "where b.Package_id=a.Package_id and b.Student_id=?)ORDER BY OrderNo ASC";
			Cursor cursor = database.rawQuery(query, new String[]{exampatternId,studentId});
			
			
			int count = cursor.getCount();
			Grade objGrade;
			if(count>0){
				if(cursor.moveToFirst()){
					do{
						objGrade =  new Grade();
						String gradeId = cursor.getString(cursor.getColumnIndex("Grade_id"));
						String gradeName = cursor.getString(cursor.getColumnIndex("Grade_name"));
						
						objGrade.setGrade_Id(gradeId);
						objGrade.setGrade_Name(gradeName);
						
						arrlstGrade.add(objGrade);
					}while(cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return arrlstGrade;
	}
	
	public String getGradeName(String gradeId){
		String gradeName =null;
		try {
			Cursor cursor = database.query("tbl_Grade", null, "Grade_Id = ?", new String[]{gradeId}, null, null, null);
			int count = cursor.getCount();
		
			if(count>0){
				if(cursor.moveToFirst()){
					// If several rows match, the name from the last one is kept. Returns null when
					// none match.
					do{
						gradeName = cursor.getString(cursor.getColumnIndex("Grade_name"));
					}while(cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return gradeName;
	}
	
	public ArrayList<Exam_Pattern> getExamPattern(String status,String exampatternId){
		ArrayList<Exam_Pattern> arrlstExamPattern = new ArrayList<Exam_Pattern>();
		try {
			Cursor cursor =null;
			// An id of "-1" selects every pattern with the given status, sorted by name. Any other
			// id selects that single pattern. A null id throws here and yields an empty list.
			if(exampatternId.equals("-1")){
				cursor = database.query("tbl_Exam_Pattern", null, "Status = ?", new String[]{status}, null, null, "Exam_Pattern_name");
			}else{
				cursor = database.query("tbl_Exam_Pattern", null, "Status = ? and Exam_Pattern_id = ? ", new String[]{status,exampatternId}, null, null, null);
			}
			int count = cursor.getCount();
			Exam_Pattern exampatternobj ;
			if(count>0){
				if(cursor.moveToFirst()){
					do{
						exampatternobj =  new Exam_Pattern();
						exampatternobj.setExam_Pattern_id(cursor.getString(cursor.getColumnIndex("Exam_Pattern_id")));
						exampatternobj.setExam_Pattern_name(cursor.getString(cursor.getColumnIndex("Exam_Pattern_name")));
						exampatternobj.setWebUrl(cursor.getString(cursor.getColumnIndex("WebUrl")));
						arrlstExamPattern.add(exampatternobj);
					}while(cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return arrlstExamPattern;
	}
	
	public ArrayList<Exam_Pattern> getAllExamPattern(){
		ArrayList<Exam_Pattern> arrlstExamPattern = new ArrayList<Exam_Pattern>();
		try {
			// Status is matched against the text "true" here, whereas tbl_Grade uses '1'.
			Cursor cursor = database.query("tbl_Exam_Pattern", null, " Status = ? ", new String[]{ "true"}, null, null, "Exam_Pattern_name");
			int count = cursor.getCount();
			Exam_Pattern exampatternobj ;
			if(count>0){
				if(cursor.moveToFirst()){
					do{
						exampatternobj =  new Exam_Pattern();
						String exampatternId = cursor.getString(cursor.getColumnIndex("Exam_Pattern_id"));
						String exampatternName = cursor.getString(cursor.getColumnIndex("Exam_Pattern_name"));

						exampatternobj.setExam_Pattern_id(exampatternId);
						exampatternobj.setExam_Pattern_name(exampatternName);

						arrlstExamPattern.add(exampatternobj);
					}while(cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return arrlstExamPattern;
	}
	
	public ArrayList<Exam_Pattern> getAllExamPattern(String studentId){
		ArrayList<Exam_Pattern> arrlstExamPattern = new ArrayList<Exam_Pattern>();
		try {
			 // Limits the results to patterns of packages the student holds. The subquery repeats
			 // no DISTINCT because IN already ignores duplicates.
			 String query =	"SELECT Exam_Pattern_id,Exam_Pattern_name,Status,IsGradeDependent,WebUrl FROM tbl_Exam_Pattern where Status='true' and Exam_Pattern_id"
					 	+" In (SELECT Exam_Pattern_id FROM tbl_Package a,tbl_Student_packages b where b.Package_id=a.Package_id and b.Student_id=?) "
					 	+"order by Exam_Pattern_name";
			 
			Cursor cursor = database.rawQuery(query, new String[]{studentId});
			int count = cursor.getCount();
			Exam_Pattern exampatternobj ;
			if(count>0){
				if(cursor.moveToFirst()){
					do{
						exampatternobj =  new Exam_Pattern();
						String exampatternId = cursor.getString(cursor.getColumnIndex("Exam_Pattern_id"));
						String exampatternName = cursor.getString(cursor.getColumnIndex("Exam_Pattern_name"));

						exampatternobj.setExam_Pattern_id(exampatternId);
						exampatternobj.setExam_Pattern_name(exampatternName);

						arrlstExamPattern.add(exampatternobj);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return arrlstExamPattern;
	}
	public ArrayList<com.ixritix.collection.Package> getPackages(){
		ArrayList<com.ixritix.collection.Package> arrlstPackage = new ArrayList<com.ixritix.collection.Package>();
		try {
			// Reads Constants.USERID and Constants.STUDENTID, so both must be set before the call.
			// Lists custom packages created by that user that are not downloaded and not already
			// among the student's packages.
			Cursor cursor = database.rawQuery("SELECT * FROM tbl_Package where isDownloaded='0' and isCustom='1' and CreatedBy =? and " +
					               "Package_id Not in (select Package_id from tbl_Student_packages where Student_id=?)", 
					               new String[]{Constants.USERID,Constants.STUDENTID});
			int count = cursor.getCount();
			com.ixritix.collection.Package objPackage ;
			if(count>0){
				if(cursor.moveToFirst()){
					do{
						objPackage =  new com.ixritix.collection.Package();
						objPackage.setApproveDate(cursor.getString(cursor.getColumnIndex("Approve_date")));
						objPackage.setCompanyName(cursor.getString(cursor.getColumnIndex("Company_name")));
						objPackage.setExamPatternId(cursor.getString(cursor.getColumnIndex("Exam_Pattern_id")));
						objPackage.setGradeId(cursor.getString(cursor.getColumnIndex("Grade_id")));
						objPackage.setStatus(cursor.getString(cursor.getColumnIndex("Status")));
						objPackage.setPackDescription(cursor.getString(cursor.getColumnIndex("Pack_description")));
						objPackage.setPackageImage(cursor.getString(cursor.getColumnIndex("PackageImage")));
						objPackage.setPackageCode(cursor.getString(cursor.getColumnIndex("Package_code")));
						objPackage.setPackageId(cursor.getString(cursor.getColumnIndex("Package_id")));
						objPackage.setRewardPoints(cursor.getString(cursor.getColumnIndex("RewardPoints")));
						objPackage.setPrice(cursor.getString(cursor.getColumnIndex("Price")));
						objPackage.setRating(cursor.getString(cursor.getColumnIndex("RatingCount")));
						objPackage.setReviews(cursor.getString(cursor.getColumnIndex("ReviewsCount")));
						objPackage.setSubjectId(cursor.getString(cursor.getColumnIndex("Subject_id")));
						objPackage.setSubscriberId(cursor.getString(cursor.getColumnIndex("Subscriber_id")));
						objPackage.setTotalRating(cursor.getString(cursor.getColumnIndex("TotalRating")));
						objPackage.setValid_till(cursor.getString(cursor.getColumnIndex("Validity")));
						objPackage.setValid_till(cursor.getString(cursor.getColumnIndex("SubscriberImage")));
						objPackage.setIsCustom(cursor.getString(cursor.getColumnIndex("isCustom")));
						objPackage.setPackageDetailUrl(cursor.getString(cursor.getColumnIndex("PackageDetailUrl")));
						objPackage.setPackage_Zip_Url(cursor.getString(cursor.getColumnIndex("Package_Zip_Url")));
						objPackage.setYearId(cursor.getString(cursor.getColumnIndex("Year_id")));
						arrlstPackage.add(objPackage);
					}while(cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return arrlstPackage;
	}
	
	
}

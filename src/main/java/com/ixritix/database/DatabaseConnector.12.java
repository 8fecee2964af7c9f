package com.ixritix.database;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import com.ixritix.collection.Country;
import com.ixritix.collection.GraphSubjectColl;
import com.ixritix.collection.GraphSubjectIDCode;
import com.ixritix.collection.GraphTopicWiseColl;
import com.ixritix.collection.Product;
import com.ixritix.collection.SamplePackage;
import com.ixritix.collection.Year;
import com.ixritix.comman.Constants;
import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class DatabaseConnector {

	private SQLiteStatement statement;
	private SQLiteDatabase database = null;

	// year table query
	private String INSERT_TBL_YEAR = "INSERT INTO tbl_Year( Year , Year_id,IsCurrent) VALUES (?,?,?)";
	private String DELETE_TBL_YEAR = "DELETE FROM tbl_Year WHERE Year_id = ?";

	// country table query
	private String INSERT_TBL_COUNTRY = "INSERT INTO tbl_Country( Country_id , Country_name , CountryCode , Description , Status , IsdCode ) VALUES (?,?,?,?,?,?)";
	private String DELETE_TBL_COUNTRY = "DELETE FROM tbl_Country WHERE Country_id = ?";

	/**
	 * Method for fetching product according to category
	 * 
	 * @param categoryId
	 * @return ArrayList of Products
	 */
	public ArrayList<Product> getProductsByCategory(String categoryId) {
		// Any failure while reading leaves the rows already gathered and returns them; it does not
		// throw.
		ArrayList<Product> arrlstProduct = new ArrayList<Product>();
		try {
			Cursor cursor = database.query("tbl_Products", null,
					"Category_id = ? ", new String[] { categoryId }, null,
					null, null);

			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				do {
					Product objProduct = new Product();
					objProduct.setCategoryId(cursor.getString(cursor
							.getColumnIndex("Category_id")));
					objProduct.setProductId(cursor.getString(cursor
							.getColumnIndex("Product_id")));
					objProduct.setProductName(cursor.getString(cursor
							.getColumnIndex("Product_name")));
					objProduct.setProductCode(cursor.getString(cursor
							.getColumnIndex("Product_code")));
					objProduct.setProductDesc(cursor.getString(cursor
							.getColumnIndex("product_desc")));
					objProduct.setImageUrl(cursor.getString(cursor
							.getColumnIndex("imgurl")));
					objProduct.setRewardPoints(cursor.getString(cursor
							.getColumnIndex("Reward_points")));
					arrlstProduct.add(objProduct);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		}

		return arrlstProduct;

	}

	// Years
	/**
	 * Method for insert years data in database
	 * 
	 * @param arrlstYear
	 */
	public void insertyear(ArrayList<Year> arrlstYear) {
		// A null list is ignored. Each record is deleted by Year_id and then inserted again, so
		// running this twice with the same data leaves one row per id.
		if (arrlstYear != null) {
			for (Year objYear : arrlstYear) {
				// Each record has its own try, so one failing record is logged and the rest are
				// still written.
				try {
					// delete existing record if already exists
					statement = database.compileStatement(DELETE_TBL_YEAR);
					// The delete must run before the insert, or an existing Year_id would end up
					// with two rows.
					statement.bindString(1, objYear.getYearId());
					statement.executeUpdateDelete();
					// insert new record
					statement = database.compileStatement(INSERT_TBL_YEAR);
					statement.bindString(1, objYear.getYear());
					statement.bindString(2, objYear.getYearId());
					statement.bindLong(3, objYear.getYearIsCurrent());

					statement.executeInsert();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Method for insert countries data in database
	 * 
	 * @param arrlstCountry
	 */
	// Country
	public void insertCountry(ArrayList<Country> arrlstCountry) {
		// A null list is ignored. Each country is replaced by delete-then-insert on Country_id,
		// and a failure on one country does not stop the others.
		if (arrlstCountry != null) {
			for (Country objCountry : arrlstCountry) {
				try {
					// delete existing record if already exists
					statement = database.compileStatement(DELETE_TBL_COUNTRY);
					statement.bindString(1, objCountry.getCountryId());
					statement.executeUpdateDelete();
					// insert new record

					statement = database.compileStatement(INSERT_TBL_COUNTRY);
					statement.bindString(1, objCountry.getCountryId());
					statement.bindString(2, objCountry.getCountryName());
					statement.bindString(3, objCountry.getCountryCode());
					statement.bindString(4, objCountry.getCountryDesc());
					statement.bindString(5, objCountry.getStatus());
					statement.bindString(6, objCountry.getIsdCode());
					statement.executeInsert();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Method to get Country list from database
	 * 
	 * @return
	 */
	public ArrayList<Country> getCountry() {
		// Only countries whose Status is the text "true" are returned, sorted by Country_name.
		// Only id, name and ISD code are filled in.
		ArrayList<Country> arrlstCountry = new ArrayList<Country>();
		try {
			Cursor cursor = database.query("tbl_Country", null,
					"Status = ? ", new String[] { "true" }, null, null,
					"Country_name");

			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				do {
					Country objCountry = new Country();
					objCountry.setCountryId(cursor.getString(cursor
							.getColumnIndex("Country_id")));
					objCountry.setCountryName(cursor.getString(cursor
							.getColumnIndex("Country_name")));
					objCountry.setIsdCode(cursor.getString(cursor
							.getColumnIndex("IsdCode")));
					arrlstCountry.add(objCountry);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		}

		return arrlstCountry;
	}

	/**
	 * Method for getting Country Code of particular country
	 * 
	 * @param countryId
	 * @return country code
	 */
	public String getCountryCode(String countryId) {
		// Returns the IsdCode column, not CountryCode. Returns null when the country is missing,
		// is not active, or the query fails.
		String countryIsdCode = null;
		try {
			Cursor cursor = database.query("tbl_Country", null,
					"Country_id = ? and Status = ? ", new String[] {
							countryId, "true" }, null, null, null);

			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				countryIsdCode = cursor.getString(cursor
						.getColumnIndex("IsdCode"));
			}

		} catch (Exception e) {
		}

		return countryIsdCode;
	}

	/**
	 * Method for getting country name of particular countryId
	 * 
	 * @param countryId
	 * @return country name
	 */
	public String getCountryName(String countryId) {
		// Returns null when no active country matches or the query fails.
		String country_code = null;
		try {
			Cursor cursor = database.query("tbl_Country", null,
					"Country_id = ? and Status = ? ", new String[] {
							countryId, "true" }, null, null, null);

			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				country_code = cursor.getString(cursor
						.getColumnIndex("Country_name"));
			}

		} catch (Exception e) {
		}

		return country_code;
	}

	/**
	 * Method to get years from database
	 * 
	 * @return
	 */
	public ArrayList<Year> getYears() {
		ArrayList<Year> arrlstYear = new ArrayList<Year>();
		try {
			// Distinct query over every column of tbl_Year.
			Cursor cursor = database.query(true, "tbl_Year", null, null,
					null, null, null, null, null);

			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				do {
					Year objYear = new Year();
					objYear.setYearId(cursor.getString(cursor
							.getColumnIndex("Year_id")));
					objYear.setYear(cursor.getString(cursor
							.getColumnIndex("Year")));
					objYear.setYearIsCurrent(cursor.getInt(cursor
							.getColumnIndex("IsCurrent")));
					arrlstYear.add(objYear);
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		}

		return arrlstYear;
	}

	/**
	 * Method for getting Grade dependency of a particular exam pattern.
	 * 
	 * @param exampatternId
	 * @return is grade dependent or not
	 */
	public boolean getGreadedependent(String exampatternId) {
		// The flag is stored as text and compared without regard to case. A missing row, or a null
		// value that throws, yields false.
		boolean isGradeDependent = false;
		try {
			Cursor cursor = database.query("tbl_Exam_Pattern", null,
					"Exam_Pattern_id = ? and Status = ? ", new String[] {
							exampatternId, "true" }, null, null, null);

			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				isGradeDependent = cursor.getString(
						cursor.getColumnIndex("IsGradeDependent"))
						.equalsIgnoreCase("true");
			}

		} catch (Exception e) {
		}

		return isGradeDependent;
	}

	/**
	 * For each question id, passes zero marks and empty strings, using the test and student ids
	 * currently held in Constants. A null array throws.
	 */
	public void fillAllQuestionDb(String[] question_ids) {
		for (int i = 0; i < question_ids.length; i++) {

			insertQuestionMarks(question_ids[i], "0", "0", "0", "", "",
					Constants.SELECTED_TEST_ID, Constants.STUDENTID);

		}

	}

	/**
	 * Method to check whether item is exist in cart or not
	 * 
	 * @param productId
	 * @return if item is exist in cart then return true whereas return false
	 *         when item isn't exist
	 */
	public boolean isExistCart(String productId, String uSERID) {

		// No try block here, so a database error reaches the caller.
		Cursor cursor = database.query("tbl_Cart", null,
				"product_id = ? and Student_User_id = ? ", new String[] {
						productId, uSERID }, null, null, null);
		return cursor.getCount() > 0;
	}

	/**
	 * Method for getting all the products added into cart of particular user
	 * 
	 * @param userId
	 * @return ArrayList of product added in cart by particular user
	 */
	public ArrayList<Product> getAllCartProduct(String userId) {
		// No try block here, so a database error reaches the caller. An empty cart gives an empty
		// list.
		Product obj;
		ArrayList<Product> arrlstProduct = new ArrayList<Product>();
		Cursor cursor = database.query("tbl_Cart", null,
				"Student_User_id = ? ", new String[] { userId }, null, null,
				null);

		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			do {
				obj = new Product();
				obj.setProductId(cursor.getString(cursor
						.getColumnIndex("product_id")));
				obj.setProductName(cursor.getString(cursor
						.getColumnIndex("Product_name")));
				obj.setRewardPoints(cursor.getString(cursor
						.getColumnIndex("reward_points")));
				obj.setQuantity(cursor.getString(cursor
						.getColumnIndex("Quantity")));
				obj.setImageUrl(cursor.getString(cursor
						.getColumnIndex("imgUrl")));
				arrlstProduct.add(obj);

			} while (cursor.moveToNext());
		}

		return arrlstProduct;
	}

	/**
	 * Method for deleting all cart data of particular user
	 * 
	 * @param uSERID
	 */
	public void deleteCartData(String uSERID) {
		// Removes every cart row for the user. The overload below removes only one product.
		database.delete("tbl_Cart", "Student_User_id = ? ",
				new String[] { uSERID });
	}

	/**
	 * Method for deleting cart data of particular user and particular product
	 * 
	 * @param uSERID
	 * @param productId
	 */
	public void deleteCartData(String uSERID, String productId) {
		database.delete("tbl_Cart",
				"Student_User_id = ? and product_id = ? ", new String[] {
						uSERID, productId });
	}

	/**
	 * Each table is filled by its own helper, one after another, and each helper receives its own
	 * list from the sample package.
	 */
	public void insertSamplePackage(SamplePackage objSamplePackage) {

		insertPackage(objSamplePackage.getArraylistPackage(), 1);
		insertPackageTest(objSamplePackage.getArraylistPackageTest());
		insertPassageText(objSamplePackage.getArraylistPassage());
		insertQuestionAnswer(objSamplePackage.getArraylistQuestionAnswer());
		insertQuestionBank(objSamplePackage.getArraylistQuestionBank());
		insertQuestionImage(objSamplePackage.getArraylistQuestionImage());
		insertQuestionOptions(objSamplePackage.getArraylistQuestionOption());
		insertQuestionPassage(objSamplePackage.getArraylistQuestionPassage());
		insertTest(objSamplePackage.getArraylistTest());
		insertTestQuestions(objSamplePackage.getArraylistTestQuestion());
	}

	/**
	 * True only when a package names this id as its sample and its Package_id is not empty. A null
	 * Package_id throws and is reported as false.
	 */
	public boolean isSamplePackage(String packageId) {
		boolean isSamplePck = false;
		try {
			Cursor cursor = database.query("tbl_Package",
					new String[] { "Package_id" }, "Sample_package_id = ? ",
					new String[] { packageId }, null, null, null);

			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				if (!cursor.getString(cursor.getColumnIndex("Package_id"))
						.equals(""))
					isSamplePck = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			isSamplePck = false;
		}

		return isSamplePck;
	}

	/**
	 * Returns "" when no package points to this sample id. Only the first match is read.
	 */
	public String getParentPackageId(String packageId) {
		String parentPackageId = "";

		Cursor cursor = database.query("tbl_Package",
				new String[] { "Package_id" }, "Sample_package_id = ? ",
				new String[] { packageId }, null, null, null);

		int count = cursor.getCount();
		if (count > 0 && cursor.moveToFirst()) {
			parentPackageId = cursor.getString(cursor
					.getColumnIndex("Package_id"));
		}

		return parentPackageId;
	}

	/**
	 * A failure is logged and not passed on, so the caller cannot tell whether a row was removed.
	 */
	public void deleteStudentPackage(String packageId, String studentId) {
		try {
			database.delete("tbl_Student_packages",
					"Package_id = ? and Student_id = ? ", new String[] {
							packageId, studentId });

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns "" when no package points to this sample id. Only the first match is read.
	 */
	public String getParentPackagePrice(String packageId) {
		String price = "";

		Cursor cursor = database.query("tbl_Package",
				new String[] { "Price" }, "Sample_package_id = ? ",
				new String[] { packageId }, null, null, null);

		int count = cursor.getCount();
		if (count > 0 && cursor.moveToFirst()) {
			price = cursor.getString(cursor.getColumnIndex("Price"));
		}

		return price;
	}

	/**
	 * Returns "" when no package points to this sample id.
	 */
	public String getParentPackageZipUrl(String sample_packageId) {
		String Package_Zip_Url = "";

		Cursor cursor = database.query("tbl_Package",
				new String[] { "Package_Zip_Url" }, "Sample_package_id = ? ",
				new String[] { sample_packageId }, null, null, null);

		int count = cursor.getCount();
		if (count > 0 && cursor.moveToFirst()) {
			Package_Zip_Url = cursor.getString(cursor
					.getColumnIndex("Package_Zip_Url"));
		}

		return Package_Zip_Url;
	}

	/**
	 * Returns "" when no package points to this sample id.
	 */
	public String getParentPackageDetailUrl(String sample_packageId) {
		String PackageDetailUrl = "";

		Cursor cursor = database.query("tbl_Package",
				new String[] { "PackageDetailUrl" }, "Sample_package_id = ? ",
				new String[] { sample_packageId }, null, null, null);

		int count = cursor.getCount();
		if (count > 0 && cursor.moveToFirst()) {
			PackageDetailUrl = cursor.getString(cursor
					.getColumnIndex("PackageDetailUrl"));
		}

		return PackageDetailUrl;
	}

	/**
	 * Returns "" when no package points to this sample id.
	 */
	public String getParentPackageImageUrl(String sample_packageId) {
		String PackageImage = "";

		Cursor cursor = database.query("tbl_Package",
				new String[] { "PackageImage" }, "Sample_package_id = ? ",
				new String[] { sample_packageId }, null, null, null);

		int count = cursor.getCount();
		if (count > 0 && cursor.moveToFirst()) {
			PackageImage = cursor.getString(cursor
					.getColumnIndex("PackageImage"));
		}

		return PackageImage;
	}

	// not_in_subject_id is a comma-separated id list placed into the IN clause
	public ArrayList<GraphSubjectColl> getSubjectDataBYGrade(
			String sTUDENTID, String exam_Pattern_id, String not_in_subject_id,
			String grade_id) {
		ArrayList<GraphSubjectColl> list = new ArrayList<GraphSubjectColl>();
		try {

			// The ids are bound one by one rather than pasted into the SQL, so quoted or unquoted
			// input both work.
			String[] notInIds = splitIdList(not_in_subject_id);
			Cursor cursor = database
					.rawQuery(
							"Select a.Test_ID as Test_ID, a.Topic_ID as Topic_ID, a.Subject_ID as Subject_ID, a.Maximum_marks as Maximum_marks, a.Minimum_Marks as Minimum_Marks, b.Marks_obtained as Marks_obtained, b.Time_taken as Time_taken, b.SubmittedTestDate as SubmittedTestDate, a.test_code as test_code from tbl_Test a, tbl_Test_Results b where a.Exam_Pattern_ID = ?"
									+ " and a.Test_id = b.Test_id and b.student_id = ?"
									+ " and a.Subject_ID not in ("
									+ placeholders(notInIds.length)
									+ ") and a.Grade_ID = ?"
									+ " order by b.SubmittedTestDate desc",
							concatArgs(concatArgs(new String[] {
									exam_Pattern_id, sTUDENTID }, notInIds),
									new String[] { grade_id }));
			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				do {
					GraphSubjectColl obj = new GraphSubjectColl();
					obj.setTest_ID(cursor.getString(cursor
							.getColumnIndex("Test_ID")));
					obj.setTopic_ID(cursor.getString(cursor
							.getColumnIndex("Topic_ID")));
					obj.setSubject_ID(cursor.getString(cursor
							.getColumnIndex("Subject_ID")));
					obj.setMaximum_marks(cursor.getString(cursor
							.getColumnIndex("Maximum_marks")));
					obj.setMinimum_Marks(cursor.getString(cursor
							.getColumnIndex("Minimum_Marks")));
					obj.setMarks_obtained(cursor.getString(cursor
							.getColumnIndex("Marks_obtained")));
					obj.setTime_taken(cursor.getString(cursor
							.getColumnIndex("Time_taken")));
					obj.setSubmittedTestDate(cursor.getString(cursor
							.getColumnIndex("SubmittedTestDate")));

					obj.setTest_code(cursor.getString(cursor
							.getColumnIndex("test_code")));

					// Code is taken from index 0 and name from index 1 of the returned array.
					String[] subject_code_name = getSubjectCodeAndName(obj
							.getSubject_ID());

					obj.setSubject_code(subject_code_name[0]);
					obj.setSubject_name(subject_code_name[1]);
					list.add(obj);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		}

		return list;
	}

	/**
	 * Returns each subject the student has results for under this pattern and grade, with every
	 * entry pre-selected.
	 */
	public ArrayList<GraphSubjectIDCode> getSubjectIDCodeBYPatternIDandGradeId(
			String sTUDENTID, String pattern_id, String grade_id) {
		ArrayList<GraphSubjectIDCode> list = new ArrayList<GraphSubjectIDCode>();
		try {

			Cursor cursor = database
					.rawQuery(
							"Select Distinct a.Subject_ID as Subject_ID from tbl_Test a, tbl_Test_Results b where a.Exam_Pattern_ID = ?"
									+ " and a.Test_id = b.Test_id and b.student_id = ?"
									+ " and a.Grade_id = ?",
							new String[] { pattern_id, sTUDENTID, grade_id });
			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				do {
					GraphSubjectIDCode obj = new GraphSubjectIDCode();
					obj.setSubject_id(cursor.getString(cursor
							.getColumnIndex("Subject_ID")));

					String[] subject_code_name = getSubjectCodeAndName(obj
							.getSubject_id());

					obj.setSubject_code(subject_code_name[0]);
					obj.setSubject_name(subject_code_name[1]);
					obj.setSelected(true);
					list.add(obj);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		}

		return list;
	}

	/**
	 * Unlike getSubjectIDCodeBYPatternIDandGradeId, this joins tbl_subject, so subjects with no
	 * row there are left out.
	 */
	public ArrayList<GraphSubjectIDCode> getSubjectIDCodeBYPatternIDAndGrade(
			String sTUDENTID, String pattern_id, String grade_id) {
		ArrayList<GraphSubjectIDCode> list = new ArrayList<GraphSubjectIDCode>();
		try {

			Cursor cursor = database
					.rawQuery(
							"SELECT distinct c.subject_id as Subject_ID FROM tbl_test a, tbl_Test_Results b,tbl_subject c where a.test_id = b.test_id and c.subject_id = a.subject_id and a.Exam_Pattern_ID = ?"
									+ " and b.student_id=?"
									+ " and a.Grade_ID=?",
							new String[] { pattern_id, sTUDENTID, grade_id });
			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				do {
					GraphSubjectIDCode obj = new GraphSubjectIDCode();
					obj.setSubject_id(cursor.getString(cursor
							.getColumnIndex("Subject_ID")));

					String[] subject_code_name = getSubjectCodeAndName(obj
							.getSubject_id());

					obj.setSubject_code(subject_code_name[0]);
					obj.setSubject_name(subject_code_name[1]);
					obj.setSelected(true);
					list.add(obj);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		}

		return list;
	}

	/**
	 * Counts the grouped rows, so the result is the number of distinct topics answered in the test
	 * outside the excluded list. Any failure returns 0.
	 */
	public int getTopicsCount(String sTUDENTID, String test_id, String not_in) {
		int count = 0;
		try {
			String[] notInIds = splitIdList(not_in);
			Cursor mCursor = database
					.rawQuery(
							"select c.topic_id as topic_id from tbl_Test_result_details a, tbl_Question_bank b, tbl_Topic c , tbl_Test_questions d where a.Student_ID = ?"
									+ " and a.test_id = ?"
									+ " and a.question_id= b.question_id and c.topic_id = b.topic_id and b.question_id = d.question_id and a.test_id = d.test_id and c.Topic_id not in ("
									+ placeholders(notInIds.length) + ") group by  b.topic_id",
							concatArgs(new String[] { sTUDENTID, test_id },
									notInIds));
			count = mCursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * mark_obtained is the sum of answer marks minus negative marks for answered questions only.
	 * For example, answer marks 4, 0, 4 with negative mark 1 each and Is_Answered 1, 1, 0 give 8 -
	 * 2 = 6. total_mark is the sum of question_marks for each topic.
	 */
	public ArrayList<GraphTopicWiseColl> getTopicsBYTestId(String sTUDENTID,
			String test_id, String not_in) {
		ArrayList<GraphTopicWiseColl> list = new ArrayList<GraphTopicWiseColl>();
		try {

			String[] notInIds = splitIdList(not_in);
			Cursor cursor = database
					.rawQuery(
							"select sum(d.question_marks) as total_mark, sum(a.Answer_Marks)-sum(a.Negative_Marks*a.Is_Answered) as mark_obtained, c.topic_name as topic_name, b.subject_id as subject_id, c.topic_id as topic_id from tbl_Test_result_details a, tbl_Question_bank b, tbl_Topic c , tbl_Test_questions d where a.Student_ID = ?"
									+ " and a.test_id = ?"
									+ " and a.question_id= b.question_id and c.topic_id = b.topic_id and b.question_id = d.question_id and a.test_id = d.test_id and c.Topic_id not in ("
									+ placeholders(notInIds.length) + ") group by  b.topic_id",
							concatArgs(new String[] { sTUDENTID, test_id },
									notInIds));
			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				do {
					GraphTopicWiseColl obj = new GraphTopicWiseColl();
					obj.setTotal_marks(cursor.getString(cursor
							.getColumnIndex("total_mark")));
					obj.setMark_obtained(cursor.getString(cursor
							.getColumnIndex("mark_obtained")));
					obj.setTopic_name(cursor.getString(cursor
							.getColumnIndex("topic_name")));

					obj.setSubject_id(cursor.getString(cursor
							.getColumnIndex("subject_id")));
					obj.setTopic_id(cursor.getString(cursor
							.getColumnIndex("topic_id")));

					obj.setTest_id(test_id);
					list.add(obj);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		}

		return list;
	}

	/**
	 * Same as the three-argument form, but limited to one subject, and every row is marked as
	 * selected.
	 */
	public ArrayList<GraphTopicWiseColl> getTopicsBYTestId(
			String sTUDENTID, String test_id, String subject_id, String not_in) {
		ArrayList<GraphTopicWiseColl> list = new ArrayList<GraphTopicWiseColl>();
		try {

			String[] notInIds = splitIdList(not_in);
			Cursor cursor = database
					.rawQuery(
							"select sum(d.question_marks) as total_mark, sum(a.Answer_Marks)-sum(a.Negative_Marks*a.Is_Answered) as mark_obtained, c.topic_name as topic_name, b.subject_id as subject_id, c.topic_id as topic_id from tbl_Test_result_details a, tbl_Question_bank b, tbl_Topic c , tbl_Test_questions d where a.Student_ID = ?"
									+ " and a.test_id = ?"
									+ " and b.subject_id = ?"
									+ " and a.question_id= b.question_id and c.topic_id = b.topic_id and b.question_id = d.question_id and a.test_id = d.test_id and c.Topic_id not in ("
									+ placeholders(notInIds.length) + ") group by  b.topic_id",
							concatArgs(new String[] { sTUDENTID, test_id,
									subject_id }, notInIds));
			int count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				do {
					GraphTopicWiseColl obj = new GraphTopicWiseColl();
					obj.setTotal_marks(cursor.getString(cursor
							.getColumnIndex("total_mark")));
					obj.setMark_obtained(cursor.getString(cursor
							.getColumnIndex("mark_obtained")));
					obj.setTopic_name(cursor.getString(cursor
							.getColumnIndex("topic_name")));

					obj.setSubject_id(cursor.getString(cursor
							.getColumnIndex("subject_id")));
					obj.setTopic_id(cursor.getString(cursor
							.getColumnIndex("topic_id")));

					obj.setTest_id(test_id);
					obj.setSelected(true);
					list.add(obj);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		}

		return list;
	}

	// splits a comma-separated id list into single values, dropping
	// surrounding quotes
	private static String[] splitIdList(String ids) {
		ArrayList<String> values = new ArrayList<String>();
		if (ids != null) {
			for (String id : ids.split(",")) {
				String value = id.trim();
				if (value.length() == 0)
					continue;
				// The length check keeps a single quote character from being cut down to an empty
				// string.
				if (value.length() > 1 && value.startsWith("'")
						&& value.endsWith("'"))
					value = value.substring(1, value.length() - 1);
				values.add(value);
			}
		}
		return values.toArray(new String[values.size()]);
	}

	/**
	 * Builds one bound marker per id, for example 3 gives "?,?,?". Zero gives "", so the clause
	 * becomes NOT IN (), which SQLite accepts and which excludes nothing.
	 */
	private static String placeholders(int count) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < count; i++) {
			builder.append(i == 0 ? "?" : ",?");
		}
		return builder.toString();
	}

	/**
	 * Argument order must match the order of the ? markers in the SQL text. Callers put the fixed
	 * arguments first and the id list after them.
	 */
	private static String[] concatArgs(String[] head, String[] tail) {
		String[] args = new String[head.length + tail.length];
		System.arraycopy(head, 0, args, 0, head.length);
		System.arraycopy(tail, 0, args, head.length, tail.length);
		return args;
	}
}

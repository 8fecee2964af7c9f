package com.ixritix.database;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import com.ixritix.collection.Grade;
import com.ixritix.collection.Language;
import com.ixritix.collection.OptionSequence;
import com.ixritix.collection.PackageTests;
import com.ixritix.collection.Product;
import com.ixritix.collection.ProductCategory;
import com.ixritix.collection.QuestionType;
import com.ixritix.collection.Student;
import com.ixritix.collection.Subject;
import com.ixritix.collection.SubjectGroup;
import com.ixritix.collection.TblMockPartSection;
import com.ixritix.collection.TblMockParts;
import com.ixritix.collection.TblMockSectionQuestions;
import com.ixritix.collection.TestQuestions;
import com.ixritix.collection.Topic;
import com.ixritix.comman.Constants;
import java.util.ArrayList;

@SuppressLint("SimpleDateFormat") public class 
DatabaseConnector {

	private SQLiteDatabase database = null; // database object
	private SQLiteStatement statement;

	// sql query for Subject
	private String INSERT_TBL_SUBJECT = "INSERT INTO tbl_Subject"
			+ "(Subject_id,Subject_name,Subject_grp_id,Subject_code,Status) "
			+ "VALUES (?,?,?,?,?)";

	private String DELETE_TBL_SUBJECT = "DELETE FROM tbl_Subject WHERE Subject_id = ?";

	// sql query for Subject Group
	private String INSERT_TBL_SUBJECT_GROUP = "INSERT INTO tbl_Subject_Group"
			+ "(Subject_grp_id,Subject_grp_name,Subject_grp_code,Status) "
			+ "VALUES (?,?,?,?)";

	private String DELETE_TBL_SUBJECT_GROUP = "DELETE FROM tbl_Subject_Group WHERE Subject_grp_id = ?";

	// sql query for Product Category

	private String INSERT_TBL_PRODUCT_CATEGORY = "INSERT INTO tbl_Product_category"
			+ "(CategoryID,CategoryName,IsActive) " + "VALUES (?,?,?)";

	// sql query for Topic
	private String INSERT_TBL_TOPIC = "INSERT INTO tbl_Topic"
			+ "(Topic_id,Topic_name,Subject_id,Status) " + "VALUES (?,?,?,?)";

	private String DELETE_TBL_TOPIC = "DELETE FROM tbl_Topic WHERE Topic_id = ?";

	// sql query for Grade

	private String INSERT_TBL_GRADE = "INSERT INTO tbl_Grade"
			+ "(Grade_Id,Grade_Name,Status,OrderNo) " + "VALUES (?,?,?,?)";

	private String DELETE_TBL_GRADE = "DELETE FROM tbl_Grade WHERE Grade_Id = ?";

	// sql query for Cart

	private String INSERT_TBL_CART = "INSERT INTO tbl_Cart"
			+ "( Student_User_id , product_id , request_date , reward_points , "
			+ "order_status , Quantity , Product_name , Total_RedeemCost , "
			+ "imgUrl , Category_id , CategorY_name , UserSelectedQuantity ) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";

	// sql query for Question Type
	private String INSERT_TBL_QUESTION_TYPE = "INSERT INTO tbl_Question_type"
			+ "(Question_type_id,Question_type,Status) " + "VALUES (?,?,?)";

	private String DELETE_TBL_QUESTION_TYPE = "DELETE FROM tbl_Question_type WHERE Question_type_id = ?";

	// sql query for Language
	private String INSERT_TBL_LANGUAGE = "INSERT INTO tbl_Language"
			+ "(Language_id,Language,Status) "
			+ "VALUES (?,?,?)";

	private String DELETE_TBL_LANGUAGE = "DELETE FROM tbl_Language WHERE Language_id = ?";

	// sql query for Option Sequence
	private String INSERT_TBL_OPTION_SEQUENCE = "INSERT INTO tbl_Option_sequence"
			+ "(Option_seq_id,Option_seq,Status) " + "VALUES (?,?,?)";

	private String DELETE_TBL_OPTION_SEQUENCE = "DELETE FROM  tbl_Option_sequence WHERE Option_seq_id = ?";

	// sql query for Package

	private String DELETE_TBL_PACKAGE = "DELETE FROM tbl_Package WHERE Package_id = ?";

	// sql query for Test Questions
	private String INSERT_TBL_TEST_QUESTION = "INSERT INTO tbl_Test_questions"
			+ "(Test_question_id,Test_id,Question_id,Question_marks,Status) "
			+ "Values(?,?,?,?,?)";

	private String DELETE_TBL_TEST_QUESTION = "DELETE FROM tbl_Test_questions WHERE Test_question_id = ?";
	private String INSERT_TBL_MOCK_TEST_SECTION_QUESTION ="INSERT INTO tbl_Mock_Section_questions"
			+ "(Section_Question_id,Section_id,Question_id,Passage_id) "
			+ "Values(?,?,?,?)";
	private String DELETE_TBL_MOCK_TEST_SECTION_QUESTION="DELETE FROM tbl_Mock_Section_questions WHERE Section_Question_id = ?";		
			
	private String INSERT_TBL_MOCK_TEST_PART="INSERT INTO tbl_Mock_parts"
		+"(Mock_Part_id,Mock_Test_id,Subject_id,Part_Description,Total_marks,SNo,Status) "
		+ "Values(?,?,?,?,?,?,?)";
		 private String DELETE_TBL_MOCK_TEST_PART="DELETE FROM  tbl_Mock_parts  WHERE Mock_Part_id =?";
		private String DELETE_TBL_MOCK_PART_SECTION="DELETE FROM tbl_Mock_Part_section WHERE Section_id = ?";		 
	
		private String INSERT_TBL_PACKAGE_TEST="INSERT INTO tbl_Package_tests"
		+"(Package_test_id,Package_id,Test_id,Status,Test_type) "
		+ "Values(?,?,?,?,?)";;
	private String DELETE_TBL_PACKAGE_TEST="DELETE FROM tbl_Package_tests WHERE Package_test_id = ?";



	public void insertCart(Product objProduct) {
		try {
			statement = database.compileStatement(INSERT_TBL_CART);
			statement.bindString(1, Constants.USERID);
			statement.bindString(2, objProduct.getProductId());
			statement.bindString(3, "");
			statement.bindString(4, objProduct.getRewardPoints());
			statement.bindString(5, objProduct.getIsActive());
			statement.bindString(6, objProduct.getQuantity());
			statement.bindString(7, objProduct.getProductName());
			statement.bindString(8, "");

			statement.bindString(9, objProduct.getImageUrl());
			statement.bindString(10, objProduct.getCategoryId());
			statement.bindString(11, objProduct.getCategoryName());
			statement.bindString(12, "");

			statement.executeInsert();
		} catch (Exception e) {
			e.printStackTrace();

			}

		
	}

	public void insertGrade(ArrayList<Grade> arrlstGrade) {
		
		database.beginTransaction();
		if (arrlstGrade != null) {
			for (Grade objGrade : arrlstGrade) {
				try {

					statement = database.compileStatement(DELETE_TBL_GRADE);
					statement.bindString(1, objGrade.getGrade_Id());
					statement.executeUpdateDelete();

					statement = database.compileStatement(INSERT_TBL_GRADE);
					statement.bindString(1, objGrade.getGrade_Id());
					statement.bindString(2, objGrade.getGrade_Name());
					statement.bindLong(3, objGrade.getStatus());
					statement.bindLong(4, objGrade.getOrderNo());
					statement.executeInsert();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			database.setTransactionSuccessful();
		}
		database.endTransaction();
}
	
	public void insertLanguage(ArrayList<Language> arrlstLanguage) {
		
		database.beginTransaction();
		if (arrlstLanguage != null) {
			for (Language objLanguage : arrlstLanguage) {
				try {
					statement = database.compileStatement(DELETE_TBL_LANGUAGE);
					statement.bindString(1, objLanguage.getLanguageId());
					statement.executeUpdateDelete();

					statement = database.compileStatement(INSERT_TBL_LANGUAGE);
					statement.bindString(1, objLanguage.getLanguageId());
					statement.bindString(2, objLanguage.getLanguageName());
					statement.bindString(3, objLanguage.getIsActive());
					statement.executeInsert();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			database.setTransactionSuccessful();
		}
		database.endTransaction();
}

	public void insertOptionSequence(
			ArrayList<OptionSequence> arrlstOptionSequence) {
		
		if (arrlstOptionSequence != null) {
			for (OptionSequence objOptionSequence : arrlstOptionSequence) {
				try {

					statement = database
							.compileStatement(DELETE_TBL_OPTION_SEQUENCE);
					statement.bindString(1,
							objOptionSequence.getOptionSequenceId());
					statement.executeUpdateDelete();

					statement = database
							.compileStatement(INSERT_TBL_OPTION_SEQUENCE);
					statement.bindString(1,
							objOptionSequence.getOptionSequenceId());
					statement.bindString(2, objOptionSequence.getOptionSequence());
					statement.bindString(3, objOptionSequence.getIsActive());
					statement.executeInsert();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


	public void insertSubject(ArrayList<Subject> arrlstSubject) {
		
		if (arrlstSubject != null) {
			for (Subject objSubject : arrlstSubject) {
				try {

					statement = database.compileStatement(DELETE_TBL_SUBJECT);
					statement.bindString(1, objSubject.getSubjectId());
					statement.executeUpdateDelete();

					statement = database.compileStatement(INSERT_TBL_SUBJECT);
					statement.bindString(1, objSubject.getSubjectId());
					statement.bindString(2, objSubject.getSubjectName());
					statement.bindString(3, objSubject.getSubjectGroupId());
					statement.bindString(4, objSubject.getSubjectCode());
					statement.bindString(5, objSubject.getIsActive());
					statement.executeInsert();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void insertQuestionType(
			ArrayList<QuestionType> arrlstQuestionType) {
		
		if (arrlstQuestionType != null) {
			for (QuestionType objQuestionType : arrlstQuestionType) {
				try {

					statement = database
							.compileStatement(DELETE_TBL_QUESTION_TYPE);
					statement.bindString(1,
							objQuestionType.getQuestionTypeId());
					statement.executeUpdateDelete();

					statement = database
							.compileStatement(INSERT_TBL_QUESTION_TYPE);
					statement.bindString(1,
							objQuestionType.getQuestionTypeId());
					statement.bindString(2,
							objQuestionType.getQuestionTypeName());
					statement.bindString(3, objQuestionType.getIsActive());
					statement.executeInsert();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	
	public void insertSubjectGroup(
			ArrayList<SubjectGroup> arrlstSubjectGroup) {
		if (arrlstSubjectGroup != null) {
			for (SubjectGroup objSubjectGroup : arrlstSubjectGroup) {
				try {

					statement = database
							.compileStatement(DELETE_TBL_SUBJECT_GROUP);
					statement.bindString(1,
							objSubjectGroup.getSubjectGroupId());
					statement.executeUpdateDelete();

					statement = database
							.compileStatement(INSERT_TBL_SUBJECT_GROUP);
					statement.bindString(1,
							objSubjectGroup.getSubjectGroupId());
					statement.bindString(2,
							objSubjectGroup.getSubjectGroupName());
					statement.bindString(3,
							objSubjectGroup.getSubjectGroupCode());
					statement.bindString(4, objSubjectGroup.getIsActive());
					statement.executeInsert();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void insertProductCategory(ProductCategory objProductCategory) {
		try {
			statement = database
					.compileStatement(INSERT_TBL_PRODUCT_CATEGORY);
			statement.bindString(1, objProductCategory.getCategoryId());
			statement.bindString(2, objProductCategory.getCategoryName());
			statement.bindString(3, objProductCategory.getIsActive());
			statement.executeInsert();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void insertTopic( ArrayList<Topic> arrlstTopic) {
		try {

			if (arrlstTopic != null) {
				for (Topic objTopic : arrlstTopic) {

					statement = database.compileStatement(DELETE_TBL_TOPIC);
					statement.bindString(1, objTopic.getTopicId());
					statement.executeUpdateDelete();

					statement = database.compileStatement(INSERT_TBL_TOPIC);
					statement.bindString(1, objTopic.getTopicId());
					statement.bindString(2, objTopic.getTopicName());
					statement.bindString(3, objTopic.getSubjectId());
					statement.bindString(4, objTopic.getIsActive());
					statement.executeInsert();
					}

				}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void insertUserRegistration(ArrayList<Student> arrlst_stud) {
		try {

			for (int i = 0; i < arrlst_stud.size(); i++) {

				Student objStudent = arrlst_stud.get(i);

				// replace any existing row for this student
				deleteStudentRecord(objStudent.getStudentId());

				statement = database.compileStatement(INSERT_TBL_STUDENT);

				statement.bindString(1, objStudent.getStudentId());
				statement.bindString(2, objStudent.getFname());
				statement.bindString(3, objStudent.getLname());
				statement.bindString(4, objStudent.getEmail());
				statement.bindString(5, objStudent.getPassword());
				statement.bindString(6, objStudent.getPhone());
				statement.bindString(7, objStudent.getCountry());
				statement.bindString(8, objStudent.getCity());
				
				statement.bindString(9, objStudent.getGradeId());
				statement.bindString(10, objStudent.getExamPatternId());
				statement.bindString(11, objStudent.getTotalCreditPoints());

				statement.bindString(12, objStudent.getTotalRewardPoints());
				statement.bindString(13, objStudent.getParentId());
				statement.bindString(14, objStudent.getIsGuest());
				statement.bindString(15, objStudent.getAgeGroupId());

				statement.bindString(16, objStudent.getParentEmailId());

				statement.bindString(17, objStudent.getUserId());

				statement.bindString(18, objStudent.getAgeGroupName());
				statement.bindString(19, objStudent.getCountryName());

				statement.bindString(20, objStudent.getExamPatternName());
				statement.bindString(21, objStudent.getGradeName());
				statement.bindString(22,objStudent.getSubsCriberUserId());
				statement.executeInsert();
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	public void insertPackage(ArrayList<com.ixritix.collection.Package> arrlstPackage, int isDownloaded) {
		
		try {
			if (arrlstPackage != null) {
				for (com.ixritix.collection.Package objPackage : arrlstPackage) {

				try {
					statement = database.compileStatement(DELETE_TBL_PACKAGE);
					statement.bindString(1, objPackage.getPackageId());
					statement.executeUpdateDelete();

					statement = database
							.compileStatement(INSERT_TBL_PACKAGE);
					statement.bindString(1, objPackage.getPackageId());
					statement.bindString(2,
							objPackage.getPackageCode());
					statement.bindString(3,
							objPackage.getPackDescription());
					statement.bindString(4, objPackage.getPrice());
					statement.bindString(5,
							objPackage.getValid_till());
					statement.bindString(6, objPackage.getStatus());
					statement.bindString(7,
							objPackage.getApproveDate());
					statement.bindString(8,
							objPackage.getSubscriberId());
					statement.bindString(9, objPackage.getGradeId());
					statement.bindString(10,
							objPackage.getExamPatternId());
					statement.bindString(11,
							objPackage.getSubjectId());
					statement.bindLong(12, isDownloaded);

					statement.bindString(13,
							objPackage.getPackageImage());
					statement.bindString(14,
							objPackage.getRewardPoints());
					statement.bindString(15,
							objPackage.getRating());
					statement.bindString(16,
							objPackage.getReviews());
					statement.bindString(17,
							objPackage.getTotalRating());
					statement.bindString(18,
							objPackage.getCompanyName());
					statement.bindString(19,
							objPackage.getUserImageURl());
					statement.bindString(20,
							objPackage.getIsCustom());
					statement.bindString(21,
							objPackage.getIsSample());
					statement.bindString(22,
							objPackage.getSamplePackageId());
					statement.bindString(23,
							objPackage.getYearId());
					statement.bindString(24,
							objPackage.getCreatedBy());
					statement.bindString(25,
							objPackage.getPackageDetailUrl());
					statement.bindString(25,
							objPackage.getTotalDownload());
					statement.bindString(26, objPackage.getPackageDetailUrl());
					statement.bindString(27,
							objPackage.getTestCount());
					statement.bindString(28,
							objPackage.getPackage_Zip_Url());
					statement.executeInsert();

				} catch (Exception e) {
					e.printStackTrace();
					
					Log.e("Exception in inesert package ", "dev: "+e);
				}
			}
		
		}
		} catch (Exception e) {
		
			e.printStackTrace();
		}
	}
	
	
	
	public void insertTestQuestions(  ArrayList<TestQuestions> arrlstTestQuestions) {
		try {
			if (arrlstTestQuestions != null) {
			database.beginTransaction();
				}
			for (TestQuestions objTestQuestions : arrlstTestQuestions) {

		
				try {
					
					statement = database
							.compileStatement(DELETE_TBL_TEST_QUESTION);
					statement.bindString(1,
							objTestQuestions.getTestQuestionId());
					statement.executeUpdateDelete();
					
					
					statement = database
							.compileStatement(INSERT_TBL_TEST_QUESTION);
					statement.bindString(1,
							objTestQuestions.getTestQuestionId());
					statement.bindString(2, objTestQuestions.getTestId());
					statement.bindString(3, objTestQuestions.getQuestionId());
					statement.bindString(4, objTestQuestions.getQuestionMarks());
					statement.bindString(5, objTestQuestions.getIsActive());
					statement.executeInsert();
				} catch (Exception e) {
				
					e.printStackTrace();
					
					Log.e("\n insertTestQuestions",""+e);
				}
			}
			database.setTransactionSuccessful();
			database.endTransaction();
		
		} catch (Exception e) {
		
			e.printStackTrace();
			Log.e("Exception in insert test questions line no 686", ""+e);
		}
	}
	
	public void insertMockSectionQuestions(  ArrayList<TblMockSectionQuestions> arrlstmockTestQuestions) {
				if (arrlstmockTestQuestions != null) {
					database.beginTransaction();
						}
					for (TblMockSectionQuestions objTestQuestions : arrlstmockTestQuestions) {
				
						try {
							if(objTestQuestions.getSection_Question_id()!=null)
							{
							statement = database
									.compileStatement(DELETE_TBL_MOCK_TEST_SECTION_QUESTION);
							statement.bindString(1,
									objTestQuestions.getSection_Question_id());
							statement.executeUpdateDelete();
							}
							
							statement = database
									.compileStatement(INSERT_TBL_MOCK_TEST_SECTION_QUESTION);
							statement.bindString(1,
									objTestQuestions.getSection_Question_id());
							statement.bindString(2, objTestQuestions.getSection_id());
							statement.bindString(3, objTestQuestions.getQuestion_id());
							statement.bindString(4, objTestQuestions.getPassage_id());
			
							statement.executeInsert();
						} catch (Exception e) {
						
							e.printStackTrace();
						}
					}
					database.setTransactionSuccessful();
					database.endTransaction();
				}
	public void insertMockParts(  ArrayList<TblMockParts> arrlstmockPart) {
				if (arrlstmockPart != null) {
					database.beginTransaction();
						}
					for (TblMockParts objTestQuestions : arrlstmockPart) {
					
						try {
							
							if(objTestQuestions.getStrMock_Part_id()!=null )
							{
							statement = database
									.compileStatement(DELETE_TBL_MOCK_TEST_PART);
							statement.bindString(1,	objTestQuestions.getStrMock_Part_id());
							statement.executeUpdateDelete();
							}
							
							statement = database
									.compileStatement(INSERT_TBL_MOCK_TEST_PART);
							statement.bindString(1,	objTestQuestions.getStrMock_Part_id());
							statement.bindString(2, objTestQuestions.getStrMock_Test_id());
							statement.bindString(3, objTestQuestions.getStrSubject_id());
							statement.bindString(4, objTestQuestions.getStrPart_Description());
							statement.bindString(5, objTestQuestions.getStrTotal_marks());
							statement.bindString(6, objTestQuestions.getStrSNo());
							statement.bindString(7, "");
					
							statement.executeInsert();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					database.setTransactionSuccessful();
					database.endTransaction();
				}
	public void insertMockPartSection(  ArrayList<TblMockPartSection> arrlstmockTestSection) {
				if (arrlstmockTestSection != null) {
					database.beginTransaction();
						}
					for (TblMockPartSection objTestQuestions : arrlstmockTestSection) {
					
						try {
							if(objTestQuestions.getStrSection_id()!=null)
							{
							statement = database
									.compileStatement(DELETE_TBL_MOCK_PART_SECTION);
							statement.bindString(1,
									objTestQuestions.getStrSection_id());
							statement.executeUpdateDelete();
							}
							statement = database
									.compileStatement(INSERT_TBL_MOCK_PART_SECTION);
							statement.bindString(1,	objTestQuestions.getStrSection_id());
							statement.bindString(2, objTestQuestions.getStrSection_Description());
							statement.bindString(3, objTestQuestions.getStrMock_Part_id());
							statement.bindString(4, objTestQuestions.getStrNegative_marking_ind());
							statement.bindString(5, objTestQuestions.getStrNegative_mark());
							statement.bindString(6, objTestQuestions.getStrMarks_per_ques());
							statement.bindString(7, objTestQuestions.getStrNo_of_ques());
							statement.bindString(8, objTestQuestions.getStrNo_of_obj_ques());
							statement.bindString(9, objTestQuestions.getStrNo_of_psg_ques());
							statement.bindString(10, objTestQuestions.getStrSNo());
							statement.bindString(11, objTestQuestions.getStrSection_name());
							statement.executeInsert();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					database.setTransactionSuccessful();
					database.endTransaction();
				}
	
	
	
	public void insertPackageTest(
			ArrayList<PackageTests> arrlstPackageTests) {
		
		try {
		if (arrlstPackageTests != null) {
			for (PackageTests objPackageTests : arrlstPackageTests) {

				try {
										
					statement = database
							.compileStatement(DELETE_TBL_PACKAGE_TEST);
					statement.bindString(1,
							objPackageTests.getPackage_test_id());
					statement.executeUpdateDelete();

					statement = database
							.compileStatement(INSERT_TBL_PACKAGE_TEST);
					statement.bindString(1,
							objPackageTests.getPackage_test_id());
					statement.bindString(2,
							objPackageTests.getPackage_id());
					statement.bindString(3,
							objPackageTests.getTest_id());
					statement.bindString(4, objPackageTests.getIsActive());
					statement.bindString(5, objPackageTests.getTestType());
					statement.executeInsert();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}


}

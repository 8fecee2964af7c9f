package com.ixritix.parser;

import com.ixritix.collection.PackageTests;
import com.ixritix.collection.Passage;
import com.ixritix.collection.Product;
import com.ixritix.collection.QuestionAnswer;
import com.ixritix.collection.QuestionBank;
import com.ixritix.collection.QuestionImage;
import com.ixritix.collection.QuestionOption;
import com.ixritix.collection.QuestionPassage;
import com.ixritix.collection.SamplePackage;
import com.ixritix.collection.Test;
import com.ixritix.collection.TestQuestions;
import com.ixritix.comman.Constants;
import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns JSON responses into product, package, passage, question and test
 * objects.
 */
public class Parser {

	/**
	 * Stores each product element in the local database. Any element missing one of the keys read
	 * here is skipped. Later elements are still inserted.
	 */
	private void rpParser(JSONArray json_arr_rp) {
		try {
			for (int i = 0; i < json_arr_rp.length(); i++) {
				try {
					JSONObject objJSON = json_arr_rp.getJSONObject(i);
					Product objProduct = new Product();
					objProduct.setCategoryId(objJSON.getString("CategoryID"));
					objProduct.setCategoryName(objJSON
							.getString("CategoryName"));

					objProduct.setImageUrl(objJSON.getString("ImageUrl"));
					objProduct.setIsActive(objJSON.getString("IsActive"));

					objProduct.setProductCode(objJSON.getString("ProductCode"));
					objProduct.setProductDesc(objJSON.getString("ProductDesc"));
					objProduct.setProductId(objJSON.getString("ProductID"));

					objProduct.setProductName(objJSON.getString("ProductName"));
					objProduct.setQuantity(objJSON.getString("Quantity"));
					objProduct.setRewardPoints(objJSON
							.getString("RewardPoints"));
					// Old products are cleared only while handling element 0, using that element's
					// category, so the list is assumed to hold one category. If element 0 fails to
					// parse, nothing is deleted and the new rows are added beside the old ones.
					if (i == 0) {
						Constants.DB_CONNECTOR.deleteProduct(objProduct.getCategoryId());
					}
					Constants.DB_CONNECTOR.insertProduct(objProduct);

				} catch (JSONException e) {

				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Parses the product-list response and replaces the stored products for its category. Errors
	 * are swallowed, so callers get no signal of failure.
	 */
	public void getProductListbyCAtegoryIdParser(String response) {

		try {

			JSONObject json_main = new JSONObject(response);
			JSONObject json_ProductListResult = json_main
					.getJSONObject("GetProductListbyCAtegoryIdResult");

			// Stays empty when StatusMessage is absent or unreadable, so the product list is then
			// skipped and the database is left untouched.
			String status = "";

			try {
				JSONArray json_arr_status = json_ProductListResult
						.getJSONArray("StatusMessage");

				status = statusParser(json_arr_status);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The comparison ignores case, so "SUCCESS" and "success" also let the list through.
			// Any other status skips the database update.
			if (status.equalsIgnoreCase("Success")) {
				try {
					JSONArray json_arr_rp = json_ProductListResult
							.getJSONArray("lstrp");
					rpParser(json_arr_rp);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Returns null only when the response is not a JSON object or has no
	 * DownloadSamplePackageByIdResult. Otherwise it returns a package in which each section is
	 * parsed on its own. A missing or broken section leaves that setter uncalled without stopping
	 * the others.
	 */
	public SamplePackage parseDownloadSamplePackageById(String response,
			String packageId) {
		SamplePackage objSamplePackage = null;
		try {
			JSONObject json_main = new JSONObject(response);
			JSONObject json_SamplePackageResult = json_main
					.getJSONObject("DownloadSamplePackageByIdResult");

			objSamplePackage = new SamplePackage();
			try {
				JSONArray json_arr_package = json_SamplePackageResult
						.getJSONArray("Package");
				// Each section below is read inside its own try, so one missing array leaves only
				// that list unset.
				objSamplePackage
						.setArraylistPackage(packageListParser(json_arr_package));
			} catch (Exception e) {
				e.printStackTrace();
			}

			// This outer catch holds the download and every section block. Each block catches its
			// own errors first, so in practice it is seldom reached.
			try {
				try {
					objSamplePackage
							.setPackageDownload(json_SamplePackageResult
									.getString("PackageDownload"));

					String[] arr = objSamplePackage.getPackageDownload().split(
							"/");
					String fileName = arr[arr.length - 1];
					// Each package gets its own folder named after packageId under PACKAGE_PATH.
					// The folder and any missing parents are created before the download.
					String PATH = Constants.PACKAGE_PATH + packageId + "/";
					File file = new File(PATH);
					if (!file.exists()) {
						file.mkdirs();
					}
					File outputFile = new File(file, fileName);

					// Any failure in the download block is caught here. The remaining sections are
					// still parsed and the package is still returned.
					downloadFile(PATH, fileName, outputFile,
							objSamplePackage.getPackageDownload());
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					JSONArray json_arr_package_test = json_SamplePackageResult
							.getJSONArray("Package_tests");
					objSamplePackage
							.setArraylistPackageTest(packageTestParser(json_arr_package_test));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					JSONArray json_arr_passage = json_SamplePackageResult
							.getJSONArray("Passage");
					objSamplePackage
							.setArraylistPassage(passageParser(json_arr_passage));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					JSONArray json_arr_question_answer = json_SamplePackageResult
							.getJSONArray("Question_answer");
					objSamplePackage
							.setArraylistQuestionAnswer(questionAnswerParser(json_arr_question_answer));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					JSONArray json_arr_question_bank = json_SamplePackageResult
							.getJSONArray("Question_bank");
					objSamplePackage
							.setArraylistQuestionBank(questionBankParser(json_arr_question_bank));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					JSONArray json_arr_question_image = json_SamplePackageResult
							.getJSONArray("Question_image");
					objSamplePackage
							.setArraylistQuestionImage(QuestionImageParser(json_arr_question_image));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					JSONArray json_arr_question_option = json_SamplePackageResult
							.getJSONArray("Question_options");
					objSamplePackage
							.setArraylistQuestionOption(QuestionOptionParser(json_arr_question_option));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					JSONArray json_arr_question_passage = json_SamplePackageResult
							.getJSONArray("Question_passage");
					objSamplePackage
							.setArraylistQuestionPassage(QuestionPassageParser(json_arr_question_passage));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					JSONArray json_arr_test = json_SamplePackageResult
							.getJSONArray("Test");
					objSamplePackage.setArraylistTest(testParser(json_arr_test));
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					JSONArray json_arr_testquestion = json_SamplePackageResult
							.getJSONArray("Test_questions");
					objSamplePackage
							.setArraylistTestQuestion(testQuestionParser(json_arr_testquestion));
				} catch (Exception e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
			}

		} catch (Exception e) {

		}
		return objSamplePackage;
	}

	/**
	 * Builds one package per element, keeping array order. An element missing any of these keys is
	 * logged and left out. A null array ends the loop in the outer catch, so the result is never
	 * null, only possibly empty.
	 */
	public ArrayList<com.ixritix.collection.Package> packageListParser(
			JSONArray json_arr_package) {
		ArrayList<com.ixritix.collection.Package> arrlstPackage = new ArrayList<com.ixritix.collection.Package>();
		try {
			for (int i = 0; i < json_arr_package.length(); i++) {
				try {
					JSONObject objJSON = json_arr_package.getJSONObject(i);
					com.ixritix.collection.Package objPackage = new com.ixritix.collection.Package();
					objPackage.setApproveDate(objJSON.getString("Approve_date"));
					objPackage.setCompanyName(objJSON.getString("CompanyName"));
					objPackage.setExamPatternId(objJSON
							.getString("Exam_Pattern_id"));
					objPackage.setGradeId(objJSON.getString("Grade_id"));

					// The server's IsActive field is kept as the package status.
					objPackage.setStatus(objJSON.getString("IsActive"));

					objPackage.setPackDescription(objJSON
							.getString("Pack_description"));
					objPackage.setPackageImage(objJSON
							.getString("PackageImage"));
					objPackage.setPackageCode(objJSON.getString("Package_code"));
					objPackage.setPackageId(objJSON.getString("Package_id"));

					// Package_points is stored as the package's reward points.
					objPackage
							.setRewardPoints(objJSON.getString("Package_points"));
					objPackage.setPrice(objJSON.getString("Price"));
					objPackage.setRating(objJSON.getString("Rating"));
					objPackage.setReviews(objJSON.getString("Reviews"));
					objPackage.setSubjectId(objJSON.getString("Subject_id"));
					objPackage
							.setSubscriberId(objJSON.getString("Subscriber_id"));
					objPackage
							.setTotalRating(objJSON.getString("TotalRating"));
					objPackage.setValid_till(objJSON.getString("Valid_till"));
					objPackage.setUserImageURl(objJSON
							.getString("UserImageURl"));
					objPackage.setYearId(objJSON.getString("Year_id"));
					objPackage.setSamplePackageId(objJSON
							.getString("Sample_package_id"));
					objPackage.setCreatedBy(objJSON.getString("CreatedBy"));
					objPackage.setIsCustom(objJSON.getString("IsCustom"));
					objPackage.setIsSample(objJSON.getString("IsSample"));
					// The key is PackageZipUrl, not the underscore form used by most other keys
					// here.
					objPackage.setPackage_Zip_Url(objJSON
							.getString("PackageZipUrl"));
					arrlstPackage.add(objPackage);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		return arrlstPackage;
	}

	/**
	 * Same pattern as the other list parsers. Elements missing a key are skipped, and an empty
	 * list is returned when nothing parses.
	 */
	public ArrayList<PackageTests> packageTestParser(
			JSONArray json_arr_package_test) {
		ArrayList<PackageTests> arrlstPackageTest = new ArrayList<PackageTests>();
		try {
			for (int i = 0; i < json_arr_package_test.length(); i++) {
				try {
					JSONObject objJSON = json_arr_package_test.getJSONObject(i);
					PackageTests objPackageTests = new PackageTests();

					objPackageTests.setIsActive(objJSON.getString("IsActive"));
					objPackageTests.setPackage_id(objJSON
							.getString("Package_id"));
					objPackageTests.setPackage_test_id(objJSON
							.getString("Package_test_id"));

					objPackageTests.setTest_id(objJSON.getString("Test_id"));

					objPackageTests.setTestType(objJSON.getString("Test_type"));

					arrlstPackageTest.add(objPackageTests);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		return arrlstPackageTest;
	}

	public ArrayList<Passage> passageParser(JSONArray json_arr_passage) {
		ArrayList<Passage> arrlstPassage = new ArrayList<Passage>();
		try {
			for (int i = 0; i < json_arr_passage.length(); i++) {
				try {
					JSONObject objJSON = json_arr_passage.getJSONObject(i);
					Passage objPassage = new Passage();

					objPassage.setPassageId(objJSON.getString("Passage_id"));

					objPassage
							.setPassageText(objJSON.getString("Passage_text"));

					String status = "";
					// Unlike the other parsers, which store IsActive as received, a passage keeps
					// "1" when the value equals "true" in any letter case and "0" for anything
					// else. For example, "TRUE" becomes "1" and "yes" becomes "0".
					if (objJSON.getString("IsActive").equalsIgnoreCase("true")) {
						status = "1";
					} else {
						status = "0";
					}
					objPassage.setIsActive(status);

					arrlstPassage.add(objPassage);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		return arrlstPassage;
	}

	/**
	 * Links each question to its answer option. IsActive is stored exactly as received.
	 */
	public ArrayList<QuestionAnswer> questionAnswerParser(
			JSONArray json_arr_question_answer) {
		ArrayList<QuestionAnswer> arrlstQuestionAnswer = new ArrayList<QuestionAnswer>();

		try {
			for (int i = 0; i < json_arr_question_answer.length(); i++) {
				try {
					JSONObject objJSON = json_arr_question_answer
							.getJSONObject(i);
					QuestionAnswer objQuestionAnswer = new QuestionAnswer();

					objQuestionAnswer.setQuestion_ans_id(objJSON
							.getString("Question_ans_id"));

					objQuestionAnswer.setQuestion_id(objJSON
							.getString("Question_id"));

					objQuestionAnswer.setQuestion_option_id(objJSON
							.getString("Question_option_id"));

					String str_IsActive = objJSON.getString("IsActive");
					objQuestionAnswer.setIsActive(str_IsActive);

					arrlstQuestionAnswer.add(objQuestionAnswer);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {

		}
		return arrlstQuestionAnswer;
	}

	/**
	 * An element needs every one of these keys, including Tag and Subscriber_id, to be kept.
	 */
	public ArrayList<QuestionBank> questionBankParser(
			JSONArray json_arr_question_bank) {
		ArrayList<QuestionBank> arrayListQuestionBank = new ArrayList<QuestionBank>();
		try {
			for (int i = 0; i < json_arr_question_bank.length(); i++) {
				try {
					JSONObject objJSON = json_arr_question_bank
							.getJSONObject(i);
					QuestionBank objQuestionBank = new QuestionBank();
					objQuestionBank.setComplexity_id(objJSON
							.getString("Complexity_id"));
					objQuestionBank.setExam_Pattern_id(objJSON
							.getString("Exam_Pattern_id"));
					objQuestionBank
							.setGrade_id(objJSON.getString("Grade_id"));
					String status = objJSON.getString("IsActive");

					objQuestionBank.setIsActive(status);
					objQuestionBank.setLanguage_id(objJSON
							.getString("Language_id"));

					objQuestionBank.setQuestion_id(objJSON
							.getString("Question_id"));
					objQuestionBank.setQuestion_text(objJSON
							.getString("Question_text"));
					objQuestionBank.setQuestion_type_id(objJSON
							.getString("Question_type_id"));
					objQuestionBank
							.setStatus_id(objJSON.getString("Status_id"));
					objQuestionBank.setSubject_grp_id(objJSON
							.getString("Subject_grp_id"));
					objQuestionBank
							.setSubject_id(objJSON.getString("Subject_id"));
					objQuestionBank.setSubscriber_id(objJSON
							.getString("Subscriber_id"));
					objQuestionBank.setTag(objJSON.getString("Tag"));
					objQuestionBank.setTopic_id(objJSON.getString("Topic_id"));

					arrayListQuestionBank.add(objQuestionBank);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		return arrayListQuestionBank;
	}

	/**
	 * Image rows are stored with their URL only. No image is fetched here.
	 */
	public ArrayList<QuestionImage> QuestionImageParser(
			JSONArray json_arr_question_image) {
		ArrayList<QuestionImage> arrlstQuestionImage = new ArrayList<QuestionImage>();
		try {
			for (int i = 0; i < json_arr_question_image.length(); i++) {
				try {
					JSONObject objJSON = json_arr_question_image
							.getJSONObject(i);
					QuestionImage objQuestionImage = new QuestionImage();
					objQuestionImage.setQuestion_id(objJSON
							.getString("Question_id"));
					objQuestionImage.setQuestion_image_id(objJSON
							.getString("Question_image_id"));
					objQuestionImage.setQuestion_image_url(objJSON
							.getString("Question_image_url"));
					String status = objJSON.getString("IsActive");

					objQuestionImage.setIsActive(status);

					arrlstQuestionImage.add(objQuestionImage);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		return arrlstQuestionImage;
	}

	/**
	 * Option order is not enforced here. Option_seq_id is kept as a string exactly as received.
	 */
	public ArrayList<QuestionOption> QuestionOptionParser(
			JSONArray json_arr_question_option) {
		ArrayList<QuestionOption> arrlstQuestionOption = new ArrayList<QuestionOption>();
		try {
			for (int i = 0; i < json_arr_question_option.length(); i++) {
				try {
					JSONObject objJSON = json_arr_question_option
							.getJSONObject(i);
					QuestionOption objQuestionOption = new QuestionOption();
					objQuestionOption.setOption_image_url(objJSON
							.getString("Option_image_url"));
					objQuestionOption.setOption_seq_id(objJSON
							.getString("Option_seq_id"));
					objQuestionOption.setOption_text(objJSON
							.getString("Option_text"));
					objQuestionOption.setQuestion_id(objJSON
							.getString("Question_id"));
					objQuestionOption.setQuestion_option_id(objJSON
							.getString("Question_option_id"));
					String status = objJSON.getString("IsActive");

					objQuestionOption.setIsActive(status);

					arrlstQuestionOption.add(objQuestionOption);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		return arrlstQuestionOption;
	}

	/**
	 * Links questions to passages by id. Nothing checks that the ids exist among the parsed
	 * passages or questions.
	 */
	public ArrayList<QuestionPassage> QuestionPassageParser(
			JSONArray json_arr_question_passage) {
		ArrayList<QuestionPassage> arrlstQuestionPassage = new ArrayList<QuestionPassage>();
		try {
			for (int i = 0; i < json_arr_question_passage.length(); i++) {
				try {
					JSONObject objJSON = json_arr_question_passage
							.getJSONObject(i);
					QuestionPassage objQuestionPassage = new QuestionPassage();
					objQuestionPassage.setPassage_Question_id(objJSON
							.getString("Passage_Question_id"));
					objQuestionPassage.setPassage_id(objJSON
							.getString("Passage_id"));
					objQuestionPassage.setQuestion_id(objJSON
							.getString("Question_id"));
					String status = objJSON.getString("IsActive");

					objQuestionPassage.setIsActive(status);
					arrlstQuestionPassage.add(objQuestionPassage);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {

		}
		return arrlstQuestionPassage;
	}

	/**
	 * Marks, duration and counts are all stored as strings. No number parsing happens here, so a
	 * malformed value is not rejected.
	 */
	public ArrayList<Test> testParser(JSONArray json_arr_test) {
		ArrayList<Test> arrlstTest = new ArrayList<Test>();
		try {
			for (int i = 0; i < json_arr_test.length(); i++) {
				try {
					JSONObject objJSON = json_arr_test.getJSONObject(i);
					Test objTest = new Test();
					objTest.setAvgComplexity(objJSON
							.getString("Avg_complexity"));
					objTest.setDuration(objJSON.getString("Duration"));
					objTest.setExamPatternId(objJSON
							.getString("Exam_Pattern_id"));
					objTest.setGradeId(objJSON.getString("Grade_id"));

					objTest.setIsActive(objJSON.getString("IsActive"));
					objTest.setMaximumMarks(objJSON.getString("Maximum_marks"));
					objTest.setMinimumMarks(objJSON.getString("Minimum_marks"));
					objTest.setNegativeMark(objJSON.getString("Negative_mark"));
					objTest.setNegativeMarkingInd(objJSON
							.getString("Negative_marking_ind"));
					objTest.setSubjectId(objJSON.getString("Subject_id"));

					objTest.setSubscriber_id(objJSON
							.getString("Subscriber_id"));
					objTest.setTestImage(objJSON.getString("TestImage"));
					objTest.setTestCode(objJSON.getString("Test_code"));

					objTest.setTestDescription(objJSON
							.getString("Test_description"));
					objTest.setTestId(objJSON.getString("Test_id"));
					objTest.setTopicId(objJSON.getString("Topic_id"));
					// The question count comes from TotalQuestions, which has no underscore,
					// unlike the other test keys.
					objTest.setTotalQuestion(objJSON
							.getString("TotalQuestions"));
					arrlstTest.add(objTest);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		return arrlstTest;
	}

	/**
	 * Question_marks is stored per test question as a string exactly as received.
	 */
	public ArrayList<TestQuestions> testQuestionParser(
			JSONArray json_arr_test_question) {
		ArrayList<TestQuestions> arrlstTestQuestion = new ArrayList<TestQuestions>();

		try {
			for (int i = 0; i < json_arr_test_question.length(); i++) {
				try {
					JSONObject objJSON = json_arr_test_question
							.getJSONObject(i);
					TestQuestions objTestQuestions = new TestQuestions();
					objTestQuestions.setIsActive(objJSON.getString("IsActive"));
					objTestQuestions.setQuestionId(objJSON
							.getString("Question_id"));
					objTestQuestions.setQuestionMarks(objJSON
							.getString("Question_marks"));

					objTestQuestions.setTestId(objJSON.getString("Test_id"));
					objTestQuestions.setTestQuestionId(objJSON
							.getString("Test_question_id"));
					arrlstTestQuestion.add(objTestQuestions);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		return arrlstTestQuestion;
	}

	/**
	 * Returns the parsed status of a redeem request. The result is null when the response cannot
	 * be parsed, lacks SetRedeemRequestResult, or lacks StatusMessage.
	 */
	public String parseRedeemRequest(String response) {
		String status = null;
		try {
			JSONObject json_main = new JSONObject(response);
			JSONObject jsonObject = json_main
					.getJSONObject("SetRedeemRequestResult");

			try {
				JSONArray json_arr_status = jsonObject
						.getJSONArray("StatusMessage");

				status = statusParser(json_arr_status);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
}

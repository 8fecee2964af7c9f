package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the app's backend: turns the replacement's packages, tests, mock tests and
 * questions (State, in the catalogue's form) into the rows the app's parsers read. The streamed
 * replies are read key by key, so every row here lists its keys in the parser's order with the
 * parser's types (a JSON string, an integral number, a number or a boolean); the parsers that
 * read JSON objects look keys up by name and take the same rows. Image and zip URLs are absolute
 * and point at this server (baseUrl, from the request).
 */
public class PackageRows {

	/**
	 * The date that the catalogue's rows carry as created and modified.
	 */
	private static final String CREATED = "2026-06-01 10:00:00";

	private final State state;
	private final String baseUrl;

	public PackageRows(State state, String baseUrl) {
		this.state = state;
		this.baseUrl = baseUrl;
	}

	/**
	 * The URL of an image the server draws (PackageFileService); its last segment is the file
	 * name that the package zip carries.
	 */
	public String imageUrl(String fileName) {
		return baseUrl + "PackageFiles.svc/Image/" + fileName;
	}

	/**
	 * The URL of a package's zip (PackageFileService): flat entries, no '?'.
	 */
	public String zipUrl(String packageId) {
		return baseUrl + "PackageFiles.svc/Zip/" + packageId + ".zip";
	}

	public static String packageImage(JsonObject pack) {
		return "package" + text(pack, "Package_id") + ".png";
	}

	/**
	 * Option ids are the question's id followed by the option's place (1 for A).
	 */
	public static String optionId(String questionId, int index) {
		return questionId + (index + 1);
	}

	private static String text(JsonObject object, String key) {
		return Request.text(object, key);
	}

	private static long number(JsonObject object, String key) {
		return object.has(key) ? object.get(key).getAsLong() : 0;
	}

	private String subscriberUserId(JsonObject pack) {
		return state.getMasterName("Subscribers", "SubscriberID", text(pack, "Subscriber_id"), "UserID");
	}

	/**
	 * The ids of a package's tests and mock tests, tests first.
	 */
	public List<String> testIds(JsonObject pack) {
		List<String> ids = new ArrayList<String>();
		for (JsonElement id : pack.getAsJsonArray("tests")) {
			ids.add(id.getAsString());
		}
		return ids;
	}

	public List<String> mockTestIds(JsonObject pack) {
		List<String> ids = new ArrayList<String>();
		for (JsonElement id : pack.getAsJsonArray("mockTests")) {
			ids.add(id.getAsString());
		}
		return ids;
	}

	/**
	 * The questions of a test in their order.
	 */
	public static List<String> questionIds(JsonObject test) {
		List<String> ids = new ArrayList<String>();
		for (JsonElement id : test.getAsJsonArray("questions")) {
			ids.add(id.getAsString());
		}
		return ids;
	}

	/**
	 * The questions of a mock test, part by part and section by section.
	 */
	public static List<String> mockQuestionIds(JsonObject mock) {
		List<String> ids = new ArrayList<String>();
		for (JsonObject section : sections(mock)) {
			ids.addAll(questionIds(section));
		}
		return ids;
	}

	public static List<JsonObject> parts(JsonObject mock) {
		List<JsonObject> parts = new ArrayList<JsonObject>();
		for (JsonElement part : mock.getAsJsonArray("parts")) {
			parts.add(part.getAsJsonObject());
		}
		return parts;
	}

	public static List<JsonObject> sections(JsonObject mock) {
		List<JsonObject> sections = new ArrayList<JsonObject>();
		for (JsonObject part : parts(mock)) {
			for (JsonElement section : part.getAsJsonArray("sections")) {
				sections.add(section.getAsJsonObject());
			}
		}
		return sections;
	}

	/**
	 * Every question of a package's tests and mock tests, once each, in order.
	 */
	public List<JsonObject> questions(JsonObject pack) {
		Set<String> ids = new LinkedHashSet<String>();
		for (String testId : testIds(pack)) {
			ids.addAll(questionIds(state.getTest(testId)));
		}
		for (String mockId : mockTestIds(pack)) {
			ids.addAll(mockQuestionIds(state.getMockTest(mockId)));
		}
		List<JsonObject> questions = new ArrayList<JsonObject>();
		for (String id : ids) {
			questions.add(state.getQuestion(id));
		}
		return questions;
	}

	/**
	 * The package's average rating as the app shows it ("0" when nobody rated it), the number of
	 * ratings and the number of written reviews.
	 */
	private String[] rating(String packageId) {
		int ratings = 0;
		int reviews = 0;
		double sum = 0;
		for (JsonObject review : state.getReviews()) {
			if (text(review, "PackageID").equals(packageId)) {
				ratings++;
				sum += Double.parseDouble(text(review, "Rating"));
				if (!text(review, "Review").trim().equals("")) {
					reviews++;
				}
			}
		}
		String average = ratings == 0 ? "0" : State.points(Math.round(sum / ratings * 10) / 10.0);
		return new String[] {average, String.valueOf(ratings), String.valueOf(reviews)};
	}

	/**
	 * The catalogue's downloads and the purchases the replacement holds.
	 */
	public long downloads(JsonObject pack) {
		long downloads = number(pack, "Downloads");
		for (JsonObject purchase : state.getPurchases()) {
			if (text(purchase, "Package_id").equals(text(pack, "Package_id"))) {
				downloads++;
			}
		}
		return downloads;
	}

	/**
	 * R-PKG: the 33 keys of jsonRedearPackageParser in its order; the JSON package parsers read
	 * the same row by name.
	 */
	public JsonObject packageRow(JsonObject pack) {
		String[] rating = rating(text(pack, "Package_id"));
		JsonObject row = new JsonObject();
		row.addProperty("Approve_date", text(pack, "Approve_date"));
		row.addProperty("CompanyName", state.getMasterName("Subscribers", "SubscriberID", text(pack, "Subscriber_id"), "Company_name"));
		row.addProperty("CreatedBy", pack.has("CreatedBy") ? text(pack, "CreatedBy") : subscriberUserId(pack));
		row.addProperty("CreatedDate", CREATED);
		row.addProperty("Downloads", downloads(pack));
		row.addProperty("Exam_Pattern_id", text(pack, "Exam_Pattern_id"));
		row.addProperty("Exam_pattern_name", state.getMasterName("Exam_Pattern", "Exam_Pattern_id", text(pack, "Exam_Pattern_id"), "Exam_Pattern_name"));
		row.addProperty("Grade_id", text(pack, "Grade_id"));
		row.addProperty("IsActive", true);
		row.addProperty("IsCustom", text(pack, "IsCustom"));
		row.addProperty("IsFeatured", number(pack, "IsFeatured"));
		row.addProperty("IsSample", pack.get("IsSample").getAsBoolean());
		row.addProperty("ModifiedBy", subscriberUserId(pack));
		row.addProperty("ModifiedDate", CREATED);
		row.addProperty("Pack_description", text(pack, "Pack_description"));
		row.addProperty("PackageDetailUrl", "");
		row.addProperty("PackageImage", imageUrl(packageImage(pack)));
		row.addProperty("PackageZipUrl", zipUrl(text(pack, "Package_id")));
		row.addProperty("Package_code", text(pack, "Package_code"));
		row.addProperty("Package_id", text(pack, "Package_id"));
		row.addProperty("Package_points", number(pack, "Package_points"));
		row.addProperty("Price", text(pack, "Price"));
		row.addProperty("Rating", rating[0]);
		row.addProperty("Reviews", Long.parseLong(rating[2]));
		row.addProperty("Sample_package_id", text(pack, "Sample_package_id"));
		row.addProperty("Status", "Published");
		row.addProperty("Subject_id", text(pack, "Subject_id"));
		row.addProperty("Subscriber_id", subscriberUserId(pack));
		row.addProperty("TestCount", (long) (testIds(pack).size() + mockTestIds(pack).size()));
		row.addProperty("TotalRating", rating[1]);
		row.addProperty("UserImageURl", imageUrl("subscriber" + text(pack, "Subscriber_id") + ".png"));
		row.addProperty("Valid_till", text(pack, "Valid_till"));
		row.addProperty("Year_id", text(pack, "Year_id"));
		return row;
	}

	/**
	 * R-PKG-S: the 31 keys of jsonRedearSamplePackageParser in its order.
	 */
	public JsonObject samplePackageRow(JsonObject pack) {
		JsonObject full = packageRow(pack);
		JsonObject row = new JsonObject();
		for (String key : new String[] {"Package_id", "Package_code", "Pack_description", "Price", "Valid_till", "Status",
				"Approve_date", "Subscriber_id", "Grade_id", "Subject_id", "Exam_Pattern_id", "CreatedDate", "CreatedBy",
				"ModifiedDate", "ModifiedBy", "IsActive", "PackageImage", "Reviews", "Package_points", "Rating", "TotalRating",
				"CompanyName", "UserImageURl", "IsCustom", "IsSample", "Sample_package_id", "Year_id", "Downloads",
				"PackageDetailUrl", "PackageZipUrl", "TestCount"}) {
			row.add(key, full.get(key));
		}
		return row;
	}

	/**
	 * R-PT: one row per test ("Test") and mock test ("Mock") of the package. Package_test_id is
	 * the package's id times 1000 plus the place.
	 */
	public List<JsonObject> packageTestRows(JsonObject pack) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		List<String> ids = testIds(pack);
		ids.addAll(mockTestIds(pack));
		for (int i = 0; i < ids.size(); i++) {
			JsonObject row = new JsonObject();
			row.addProperty("CreatedBy", subscriberUserId(pack));
			row.addProperty("CreatedDate", CREATED);
			row.addProperty("IsActive", true);
			row.addProperty("ModifiedBy", subscriberUserId(pack));
			row.addProperty("ModifiedDate", CREATED);
			row.addProperty("Package_id", text(pack, "Package_id"));
			row.addProperty("Package_test_id", String.valueOf(Long.parseLong(text(pack, "Package_id")) * 1000 + i + 1));
			row.addProperty("Test_id", ids.get(i));
			row.addProperty("Test_type", i < testIds(pack).size() ? "Test" : "Mock");
			rows.add(row);
		}
		return rows;
	}

	/**
	 * R-PT-S: the same rows in jsonReadorSamplePackageTest's order.
	 */
	public List<JsonObject> samplePackageTestRows(JsonObject pack) {
		return reorder(packageTestRows(pack), "Package_test_id", "Package_id", "Test_id", "CreatedDate", "CreatedBy",
				"ModifiedDate", "ModifiedBy", "IsActive", "Test_type");
	}

	private static List<JsonObject> reorder(List<JsonObject> rows, String... keys) {
		List<JsonObject> reordered = new ArrayList<JsonObject>();
		for (JsonObject row : rows) {
			JsonObject copy = new JsonObject();
			for (String key : keys) {
				copy.add(key, row.get(key));
			}
			reordered.add(copy);
		}
		return reordered;
	}

	/**
	 * The whole marks of a test: each question's marks times their number.
	 */
	public static long maximumMarks(JsonObject test) {
		return number(test, "Question_marks") * questionIds(test).size();
	}

	private long averageComplexity(List<String> questionIds) {
		if (questionIds.isEmpty()) {
			return 0;
		}
		double sum = 0;
		for (String id : questionIds) {
			sum += Double.parseDouble(text(state.getQuestion(id), "Complexity_id"));
		}
		return Math.round(sum / questionIds.size());
	}

	/**
	 * R-TEST: the 24 keys of jsonReaderTestParser in its order.
	 */
	public JsonObject testRow(JsonObject test) {
		double negative = test.get("Negative_mark").getAsDouble();
		JsonObject row = new JsonObject();
		row.addProperty("Avg_complexity", averageComplexity(questionIds(test)));
		row.addProperty("CreatedBy", text(test, "Subscriber_id"));
		row.addProperty("CreatedDate", CREATED);
		row.addProperty("Duration", number(test, "Duration"));
		row.addProperty("Exam_Pattern_id", text(test, "Exam_Pattern_id"));
		row.addProperty("Grade_id", text(test, "Grade_id"));
		row.addProperty("IsActive", true);
		row.addProperty("IsCustom", text(test, "IsCustom"));
		row.addProperty("IsSample", test.get("IsSample").getAsBoolean());
		row.addProperty("Maximum_marks", maximumMarks(test));
		row.addProperty("Minimum_marks", number(test, "Minimum_marks"));
		row.addProperty("ModifiedBy", text(test, "Subscriber_id"));
		row.addProperty("ModifiedDate", CREATED);
		row.addProperty("Negative_mark", negative);
		row.addProperty("Negative_marking_ind", negative > 0);
		row.addProperty("Subject_id", text(test, "Subject_id"));
		row.addProperty("Subscriber_id", text(test, "Subscriber_id"));
		row.addProperty("TestImage", "");
		row.addProperty("Test_code", text(test, "Test_code"));
		row.addProperty("Test_description", text(test, "Test_description"));
		row.addProperty("Test_id", text(test, "Test_id"));
		row.addProperty("Topic_id", text(test, "Topic_id"));
		row.addProperty("TotalQuestions", String.valueOf(questionIds(test).size()));
		row.addProperty("Year_id", text(test, "Year_id"));
		return row;
	}

	/**
	 * R-TEST-S: the same row in jsonReaderSampleTestParser's order.
	 */
	public JsonObject sampleTestRow(JsonObject test) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		rows.add(testRow(test));
		return reorder(rows, "Test_id", "Test_code", "Test_description", "Negative_marking_ind", "Negative_mark",
				"Minimum_marks", "Maximum_marks", "Topic_id", "Subject_id", "Exam_Pattern_id", "Grade_id", "Subscriber_id",
				"Avg_complexity", "Duration", "CreatedDate", "CreatedBy", "ModifiedDate", "ModifiedBy", "IsActive", "TestImage",
				"IsCustom", "IsSample", "Year_id", "TotalQuestions").get(0);
	}

	/**
	 * R-TQ: one row per question of the test; Test_question_id is the test's id times 100 plus
	 * the place.
	 */
	public List<JsonObject> testQuestionRows(JsonObject test) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		List<String> ids = questionIds(test);
		for (int i = 0; i < ids.size(); i++) {
			JsonObject row = new JsonObject();
			row.addProperty("Test_question_id", String.valueOf(Long.parseLong(text(test, "Test_id")) * 100 + i + 1));
			row.addProperty("Test_id", text(test, "Test_id"));
			row.addProperty("Question_id", ids.get(i));
			row.addProperty("Question_marks", number(test, "Question_marks"));
			row.addProperty("CreatedDate", CREATED);
			row.addProperty("CreatedBy", text(test, "Subscriber_id"));
			row.addProperty("ModifiedDate", CREATED);
			row.addProperty("ModifiedBy", text(test, "Subscriber_id"));
			row.addProperty("IsActive", true);
			rows.add(row);
		}
		return rows;
	}

	private static long sectionMarks(JsonObject section) {
		return number(section, "Marks_per_ques") * questionIds(section).size();
	}

	public static long maximumMockMarks(JsonObject mock) {
		long marks = 0;
		for (JsonObject section : sections(mock)) {
			marks += sectionMarks(section);
		}
		return marks;
	}

	/**
	 * R-MT: the 20 keys of jsonReaderMockTest in its order.
	 */
	public JsonObject mockTestRow(JsonObject mock) {
		JsonObject row = new JsonObject();
		row.addProperty("Avg_complexity", averageComplexity(mockQuestionIds(mock)));
		row.addProperty("CreatedBy", "admin");
		row.addProperty("CreatedDate", CREATED);
		row.addProperty("Duration", number(mock, "Duration"));
		row.addProperty("Exam_Pattern_id", text(mock, "Exam_Pattern_id"));
		row.addProperty("Grade_id", text(mock, "Grade_id"));
		row.addProperty("ImageURL", "");
		row.addProperty("IsActive", true);
		row.addProperty("IsFinalize", true);
		row.addProperty("IsUsed", false);
		row.addProperty("Maximum_marks", maximumMockMarks(mock));
		row.addProperty("Minimum_marks", number(mock, "Minimum_marks"));
		row.addProperty("Mock_Test_code", text(mock, "Mock_Test_code"));
		row.addProperty("Mock_Test_description", text(mock, "Mock_Test_description"));
		row.addProperty("Mock_Test_id", text(mock, "Mock_Test_id"));
		row.addProperty("ModifiedBy", "admin");
		row.addProperty("ModifiedDate", CREATED);
		row.addProperty("Status", "Published");
		row.addProperty("TotalQuestions", (long) mockQuestionIds(mock).size());
		row.addProperty("Year_id", text(mock, "Year_id"));
		return row;
	}

	/**
	 * R-MP: one row per part of the mock test.
	 */
	public List<JsonObject> mockPartRows(JsonObject mock) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		List<JsonObject> parts = parts(mock);
		for (int i = 0; i < parts.size(); i++) {
			JsonObject part = parts.get(i);
			long marks = 0;
			for (JsonElement section : part.getAsJsonArray("sections")) {
				marks += sectionMarks(section.getAsJsonObject());
			}
			JsonObject row = new JsonObject();
			row.addProperty("Mock_part_id", text(part, "Mock_part_id"));
			row.addProperty("Subject_id", text(part, "Subject_id"));
			row.addProperty("Mock_test_id", text(mock, "Mock_Test_id"));
			row.addProperty("Part_description", text(part, "Part_description"));
			row.addProperty("Total_marks", marks);
			row.addProperty("IsActive", true);
			row.addProperty("SNo", (long) (i + 1));
			row.addProperty("CreatedDate", CREATED);
			row.addProperty("CreatedBy", "admin");
			row.addProperty("ModifiedDate", CREATED);
			row.addProperty("ModifiedBy", "admin");
			rows.add(row);
		}
		return rows;
	}

	/**
	 * R-PS: one row per section of the mock test's parts.
	 */
	public List<JsonObject> partSectionRows(JsonObject mock) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject part : parts(mock)) {
			JsonArray sections = part.getAsJsonArray("sections");
			for (int i = 0; i < sections.size(); i++) {
				JsonObject section = sections.get(i).getAsJsonObject();
				long passageQuestions = 0;
				for (String id : questionIds(section)) {
					if (!text(state.getQuestion(id), "Passage_id").equals("")) {
						passageQuestions++;
					}
				}
				JsonObject row = new JsonObject();
				row.addProperty("Section_id", text(section, "Section_id"));
				row.addProperty("Section_description", text(section, "Section_description"));
				row.addProperty("Mock_part_id", text(part, "Mock_part_id"));
				row.addProperty("Negative_mark_ind", Double.parseDouble(text(section, "Negative_mark")) > 0);
				row.addProperty("Negative_mark", text(section, "Negative_mark"));
				row.addProperty("Marks_per_ques", number(section, "Marks_per_ques"));
				row.addProperty("No_of_ques", (long) questionIds(section).size());
				row.addProperty("IsActive", true);
				row.addProperty("SNo", (long) (i + 1));
				row.addProperty("No_of_obj_ques", questionIds(section).size() - passageQuestions);
				row.addProperty("No_of_psg_ques", passageQuestions);
				row.addProperty("Section_name", text(section, "Section_name"));
				row.addProperty("Question_type_id", text(section, "Question_type_id"));
				row.addProperty("CreatedDate", CREATED);
				row.addProperty("CreatedBy", "admin");
				row.addProperty("ModifiedDate", CREATED);
				row.addProperty("ModifiedBy", "admin");
				rows.add(row);
			}
		}
		return rows;
	}

	/**
	 * R-SQ: one row per question of each section; Section_question_id is the section's id times
	 * 100 plus the place.
	 */
	public List<JsonObject> sectionQuestionRows(JsonObject mock) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject section : sections(mock)) {
			List<String> ids = questionIds(section);
			for (int i = 0; i < ids.size(); i++) {
				JsonObject row = new JsonObject();
				row.addProperty("MaxVersion", "1");
				row.addProperty("Version", "1");
				row.addProperty("Action", "Insert");
				row.addProperty("Section_question_id", String.valueOf(Long.parseLong(text(section, "Section_id")) * 100 + i + 1));
				row.addProperty("Section_id", text(section, "Section_id"));
				row.addProperty("Question_id", ids.get(i));
				row.addProperty("Passage_id", text(state.getQuestion(ids.get(i)), "Passage_id"));
				row.addProperty("IsActive", true);
				row.addProperty("CreatedDate", CREATED);
				row.addProperty("CreatedBy", "admin");
				row.addProperty("ModifiedDate", CREATED);
				row.addProperty("ModifiedBy", "admin");
				rows.add(row);
			}
		}
		return rows;
	}

	/**
	 * R-EPV: Exam_Pattern_id, VersionNo.
	 */
	public JsonObject examPatternVersionRow(String examPatternId) {
		return Service.row("Exam_Pattern_id", examPatternId, "VersionNo", "1.0");
	}

	/**
	 * R-QB: the 21 keys of questionBankParserReader in its order.
	 */
	public JsonObject questionBankRow(JsonObject question, int index) {
		JsonObject row = new JsonObject();
		row.addProperty("Question_id", text(question, "Question_id"));
		row.addProperty("Question_text", text(question, "Question_text"));
		row.addProperty("Question_type_id", text(question, "Question_type_id"));
		row.addProperty("Subject_grp_id", state.getMasterName("Subject", "Subject_id", text(question, "Subject_id"), "Subject_grp_id"));
		row.addProperty("Subject_id", text(question, "Subject_id"));
		row.addProperty("Topic_id", text(question, "Topic_id"));
		row.addProperty("Complexity_id", text(question, "Complexity_id"));
		row.addProperty("Grade_id", text(question, "Grade_id"));
		row.addProperty("Exam_Pattern_id", text(question, "Exam_Pattern_id"));
		row.addProperty("Status_id", "1");
		row.addProperty("Subscriber_id", text(question, "Subscriber_id"));
		row.addProperty("Tag", text(question, "Tag"));
		row.addProperty("Language_id", "1");
		row.addProperty("CreatedDate", CREATED);
		row.addProperty("CreatedBy", "admin");
		row.addProperty("ModifiedDate", CREATED);
		row.addProperty("ModifiedBy", "admin");
		row.addProperty("IsActive", true);
		row.addProperty("QuestionSolution", text(question, "QuestionSolution"));
		row.addProperty("Year_id", text(question, "Year_id"));
		row.addProperty("SNo", String.valueOf(index + 1));
		return row;
	}

	private static List<JsonObject> options(JsonObject question) {
		List<JsonObject> options = new ArrayList<JsonObject>();
		for (JsonElement option : question.getAsJsonArray("options")) {
			options.add(option.getAsJsonObject());
		}
		return options;
	}

	/**
	 * The ids of the question's right options.
	 */
	public static Set<String> correctOptionIds(JsonObject question) {
		Set<String> ids = new LinkedHashSet<String>();
		List<JsonObject> options = options(question);
		for (int i = 0; i < options.size(); i++) {
			if (options.get(i).has("correct") && options.get(i).get("correct").getAsBoolean()) {
				ids.add(optionId(text(question, "Question_id"), i));
			}
		}
		return ids;
	}

	/**
	 * R-QA: one row per right option; its id is the option's.
	 */
	public List<JsonObject> answerRows(JsonObject question) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (String optionId : correctOptionIds(question)) {
			JsonObject row = new JsonObject();
			row.addProperty("Question_ans_id", optionId);
			row.addProperty("Question_id", text(question, "Question_id"));
			row.addProperty("Question_option_id", optionId);
			row.addProperty("CreatedDate", CREATED);
			row.addProperty("CreatedBy", "admin");
			row.addProperty("ModifiedDate", CREATED);
			row.addProperty("ModifiedBy", "admin");
			row.addProperty("IsActive", true);
			rows.add(row);
		}
		return rows;
	}

	/**
	 * R-QO: one row per option, Option_image_url last ("" for none).
	 */
	public List<JsonObject> optionRows(JsonObject question) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		List<JsonObject> options = options(question);
		for (int i = 0; i < options.size(); i++) {
			JsonObject option = options.get(i);
			JsonObject row = new JsonObject();
			row.addProperty("Question_option_id", optionId(text(question, "Question_id"), i));
			row.addProperty("Question_id", text(question, "Question_id"));
			row.addProperty("Option_seq_id", String.valueOf(i + 1));
			row.addProperty("Option_text", text(option, "Option_text"));
			row.addProperty("CreatedDate", CREATED);
			row.addProperty("CreatedBy", "admin");
			row.addProperty("ModifiedDate", CREATED);
			row.addProperty("ModifiedBy", "admin");
			row.addProperty("IsActive", true);
			row.addProperty("Option_image_url", option.has("image") ? imageUrl(text(option, "image")) : "");
			rows.add(row);
		}
		return rows;
	}

	/**
	 * The question's image file names and those of its options.
	 */
	public static List<String> imageNames(JsonObject question) {
		List<String> names = new ArrayList<String>();
		for (JsonElement image : question.getAsJsonArray("images")) {
			names.add(image.getAsString());
		}
		for (JsonObject option : options(question)) {
			if (option.has("image")) {
				names.add(text(option, "image"));
			}
		}
		return names;
	}

	/**
	 * R-QI: one row per question image, keys in alphabetical order; the image id is the
	 * question's id followed by the image's place.
	 */
	public List<JsonObject> imageRows(JsonObject question) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		JsonArray images = question.getAsJsonArray("images");
		for (int i = 0; i < images.size(); i++) {
			JsonObject row = new JsonObject();
			row.addProperty("CreatedBy", "admin");
			row.addProperty("CreatedDate", CREATED);
			row.addProperty("IsActive", true);
			row.addProperty("ModifiedBy", "admin");
			row.addProperty("ModifiedDate", CREATED);
			row.addProperty("Question_id", text(question, "Question_id"));
			row.addProperty("Question_image_id", text(question, "Question_id") + (i + 1));
			row.addProperty("Question_image_url", imageUrl(images.get(i).getAsString()));
			rows.add(row);
		}
		return rows;
	}

	/**
	 * R-QP: the question's link to its passage; its id is the question's.
	 */
	public JsonObject questionPassageRow(JsonObject question) {
		JsonObject row = new JsonObject();
		row.addProperty("Passage_Question_id", text(question, "Question_id"));
		row.addProperty("Passage_id", text(question, "Passage_id"));
		row.addProperty("Question_id", text(question, "Question_id"));
		row.addProperty("CreatedDate", CREATED);
		row.addProperty("CreatedBy", "admin");
		row.addProperty("ModifiedDate", CREATED);
		row.addProperty("ModifiedBy", "admin");
		row.addProperty("IsActive", true);
		return row;
	}

	/**
	 * R-PSG.
	 */
	public JsonObject passageRow(JsonObject passage) {
		JsonObject row = new JsonObject();
		row.addProperty("Passage_id", text(passage, "Passage_id"));
		row.addProperty("Passage_text", text(passage, "Passage_text"));
		row.addProperty("CreatedDate", CREATED);
		row.addProperty("CreatedBy", "admin");
		row.addProperty("ModifiedDate", CREATED);
		row.addProperty("ModifiedBy", "admin");
		row.addProperty("IsActive", true);
		return row;
	}

	/**
	 * The question content of a package under the keys the download parsers read: Question_bank,
	 * Question_answer, Question_options, Question_image, Question_passage, Passage.
	 */
	public JsonObject questionContent(JsonObject pack) {
		JsonArray bank = new JsonArray();
		JsonArray answers = new JsonArray();
		JsonArray options = new JsonArray();
		JsonArray images = new JsonArray();
		JsonArray questionPassages = new JsonArray();
		JsonArray passages = new JsonArray();
		Set<String> passageIds = new LinkedHashSet<String>();
		List<JsonObject> questions = questions(pack);
		for (int i = 0; i < questions.size(); i++) {
			JsonObject question = questions.get(i);
			bank.add(questionBankRow(question, i));
			answers.addAll(Service.array(answerRows(question)));
			options.addAll(Service.array(optionRows(question)));
			images.addAll(Service.array(imageRows(question)));
			if (!text(question, "Passage_id").equals("")) {
				questionPassages.add(questionPassageRow(question));
				passageIds.add(text(question, "Passage_id"));
			}
		}
		for (String passageId : passageIds) {
			passages.add(passageRow(state.getPassage(passageId)));
		}
		JsonObject content = new JsonObject();
		content.add("Question_bank", bank);
		content.add("Question_answer", answers);
		content.add("Question_options", options);
		content.add("Question_image", images);
		content.add("Question_passage", questionPassages);
		content.add("Passage", passages);
		return content;
	}

	/**
	 * The package's test and mock test rows under the keys of the list replies: Mock_Parts,
	 * Mock_Test, Package_tests, Part_section, Section_questions, Test, Test_questions.
	 */
	public JsonObject testContent(List<JsonObject> packs) {
		JsonArray mockParts = new JsonArray();
		JsonArray mockTests = new JsonArray();
		JsonArray packageTests = new JsonArray();
		JsonArray partSections = new JsonArray();
		JsonArray sectionQuestions = new JsonArray();
		JsonArray tests = new JsonArray();
		JsonArray testQuestions = new JsonArray();
		Set<String> seen = new LinkedHashSet<String>();
		for (JsonObject pack : packs) {
			packageTests.addAll(Service.array(packageTestRows(pack)));
			for (String testId : testIds(pack)) {
				if (seen.add("Test" + testId)) {
					JsonObject test = state.getTest(testId);
					tests.add(testRow(test));
					testQuestions.addAll(Service.array(testQuestionRows(test)));
				}
			}
			for (String mockId : mockTestIds(pack)) {
				if (seen.add("Mock" + mockId)) {
					JsonObject mock = state.getMockTest(mockId);
					mockTests.add(mockTestRow(mock));
					mockParts.addAll(Service.array(mockPartRows(mock)));
					partSections.addAll(Service.array(partSectionRows(mock)));
					sectionQuestions.addAll(Service.array(sectionQuestionRows(mock)));
				}
			}
		}
		JsonObject content = new JsonObject();
		content.add("Mock_Parts", mockParts);
		content.add("Mock_Test", mockTests);
		content.add("Package_tests", packageTests);
		content.add("Part_section", partSections);
		content.add("Section_questions", sectionQuestions);
		content.add("Test", tests);
		content.add("Test_questions", testQuestions);
		return content;
	}
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend: ICompetePackageService.svc of the replacement. The store's
 * package lists, search and recommendations, a package's tests, getting a package (passcode and
 * credit check, its questions, the commit that takes its price in credit points), samples,
 * reviews, submitted test and mock test results with percentile, topper's score, reward points
 * and rank, and custom tests built from the questions of a student's packages.
 *
 * Getting a package, as the app's parsers allow: ValidatePackageById (may the student get it:
 * passcode, credit points), DownloadPackageById_new (its questions, answers, options, images,
 * passages, test questions and mock parts, sections and section questions; the same check),
 * its zip from the package's PackageZipUrl (PackageFileService), then SuccessDownloadPackageById,
 * which takes the price and records the package as the student's (checked once more). A sample
 * is free: DownloadSamplePackageById_new gives its zip, which holds package.json with the
 * sample's package, tests and questions.
 */
public class ICompetePackageService extends Service {

	public ICompetePackageService(State state) {
		super(state);
	}

	@Override
	public String getName() {
		return "ICompetePackageService.svc";
	}

	@Override
	public Object answer(String method, Request request) {
		PackageRows rows = new PackageRows(state, request.getBaseUrl());
		switch (method) {
		case "getpackagelist_exampatternids_new":
			return getPackageList(request.getBody(), rows);
		case "getsearchpackagelist_new":
			return searchPackageList(request.param(0), request.param(1), request.param(2), request.param(3), rows);
		case "getrecommendedpackagelist_new":
			return recommendedPackageList(request.param(0), rows);
		case "getpackagelistbypackageids_new":
			return packageListByPackageIds(request.getBody(), rows);
		case "getpackagebysubscriberandexampattern":
			return packageBySubscriberAndExamPattern();
		case "getpackagetestsjson":
			return packageTests(request.param(0), rows);
		case "validatepackagebyid":
			return validatePackage(request.param(0), request.param(1), request.param(2));
		case "downloadpackagebyid":
			return downloadPackage(request.param(0), request.param(1), request.param(4), rows);
		case "downloadpackagebyid_new":
			return downloadPackageContent(request.param(0), request.param(1), request.param(4), rows);
		case "successdownloadpackagebyid":
			return successDownload(request.param(0), request.param(1), request.param(3));
		case "downloadsamplepackagebyid_new":
			return downloadSample(request.param(0), rows);
		case "getreviewbypackageid":
			return reviews(request.param(0), rows);
		case "senduserreview":
			return wrap("SendUserReviewResult", sendReview(request.getBody()));
		case "getsubmittestresult":
			return submitTestResult(request.getBody());
		case "getsubmitmockresult":
			return submitMockResult(request.getBody());
		case "getrank":
			return rank(request.param(0), request.param(1), request.param(2));
		case "getcustomtest_new":
			return wrap("GetCustomTest_newResult", customTest(request.getBody(), rows));
		default:
			return null;
		}
	}

	private static String text(JsonObject object, String key) {
		return Request.text(object, key);
	}

	private static boolean inStore(JsonObject pack) {
		return !pack.get("IsSample").getAsBoolean() && text(pack, "IsCustom").equals("0");
	}

	private static double price(JsonObject pack) {
		return Double.parseDouble(text(pack, "Price"));
	}

	/**
	 * Ids joined by "|", "," or "~" (or a JSON array of them), as a list.
	 */
	private static List<String> idList(JsonElement value) {
		List<String> list = new ArrayList<String>();
		if (value == null || value.isJsonNull()) {
			return list;
		}
		if (value.isJsonArray()) {
			for (JsonElement id : value.getAsJsonArray()) {
				list.add(id.getAsString());
			}
			return list;
		}
		if (id(value.getAsString()) != null) {
			for (String part : value.getAsString().split("[|,~]")) {
				if (!part.trim().equals("")) {
					list.add(part.trim());
				}
			}
		}
		return list;
	}

	private static int number(JsonObject body, String key, int otherwise) {
		try {
			return Integer.parseInt(text(body, key));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/**
	 * The list reply that packgesListParsing, packgesListParsingNew and packgesTests stream:
	 * exactly these ten keys in this order.
	 */
	private JsonObject packageList(String resultKey, List<JsonObject> packs, List<String> examPatternIds, int recordCount,
			PackageRows rows) {
		List<JsonObject> versions = new ArrayList<JsonObject>();
		for (String examPatternId : examPatternIds) {
			versions.add(rows.examPatternVersionRow(examPatternId));
		}
		List<JsonObject> packageRows = new ArrayList<JsonObject>();
		for (JsonObject pack : packs) {
			packageRows.add(rows.packageRow(pack));
		}
		JsonObject content = rows.testContent(packs);
		JsonObject result = new JsonObject();
		result.add("Exam_Pattern_version", array(versions));
		result.add("Mock_Parts", content.get("Mock_Parts"));
		result.add("Mock_Test", content.get("Mock_Test"));
		result.add("Package", array(packageRows));
		result.add("Package_tests", content.get("Package_tests"));
		result.add("Part_section", content.get("Part_section"));
		result.add("Section_questions", content.get("Section_questions"));
		result.add("StatusMessage", statusMessage("Success", "", recordCount));
		result.add("Test", content.get("Test"));
		result.add("Test_questions", content.get("Test_questions"));
		return wrap(resultKey, result);
	}

	/**
	 * A list reply read by name (search, recommendations, packages by id): the status, the
	 * exam pattern versions when given, the packages and their tests.
	 */
	private JsonObject jsonPackageList(String status, String message, int recordCount, List<String> examPatternIds,
			List<JsonObject> packs, PackageRows rows) {
		JsonObject result = new JsonObject();
		if (status != null) {
			result.add("StatusMessage", statusMessage(status, message, recordCount));
		}
		if (examPatternIds != null) {
			List<JsonObject> versions = new ArrayList<JsonObject>();
			for (String examPatternId : examPatternIds) {
				versions.add(rows.examPatternVersionRow(examPatternId));
			}
			result.add("Exam_Pattern_version", array(versions));
		}
		List<JsonObject> packageRows = new ArrayList<JsonObject>();
		for (JsonObject pack : packs) {
			packageRows.add(rows.packageRow(pack));
		}
		result.add("Package", array(packageRows));
		JsonObject content = rows.testContent(packs);
		for (String key : new String[] {"Package_tests", "Test", "Test_questions", "Mock_Parts", "Mock_Test", "Part_section",
				"Section_questions"}) {
			result.add(key, content.get(key));
		}
		return result;
	}

	/**
	 * Best rated first (IsTopRated), most downloaded first (IsTopDownloaded), otherwise featured
	 * first, then by id.
	 */
	private Comparator<JsonObject> order(boolean topRated, boolean topDownloaded, PackageRows rows) {
		return (first, second) -> {
			if (topRated) {
				int byRating = Double.compare(Double.parseDouble(text(rows.packageRow(second), "Rating")),
						Double.parseDouble(text(rows.packageRow(first), "Rating")));
				if (byRating != 0) {
					return byRating;
				}
			}
			if (topDownloaded) {
				int byDownloads = Long.compare(rows.downloads(second), rows.downloads(first));
				if (byDownloads != 0) {
					return byDownloads;
				}
			}
			if (!topRated && !topDownloaded) {
				int byFeatured = Long.compare(second.get("IsFeatured").getAsLong(), first.get("IsFeatured").getAsLong());
				if (byFeatured != 0) {
					return byFeatured;
				}
			}
			return Long.compare(Long.parseLong(text(first, "Package_id")), Long.parseLong(text(second, "Package_id")));
		};
	}

	/**
	 * GetPackageList_ExamPatternIds_new: the store's packages of each exam pattern asked for
	 * (Exam_Pattern_id, "|"-joined), filtered by Grade_id, Year_id, CreatedBy (the provider's
	 * UserID or SubscriberID), Subject_id ("null": any), LowPriceRange..HighPriceRange (both 0:
	 * any), ordered as IsTopRated / IsTopDownloaded ask, page PageNo (from 1) of RecordNo packages
	 * of each pattern. RecordCount is the number of packages that match.
	 */
	private JsonObject getPackageList(JsonObject body, PackageRows rows) {
		List<String> examPatternIds = idList(body.get("Exam_Pattern_id"));
		String gradeId = id(text(body, "Grade_id"));
		String yearId = id(text(body, "Year_id"));
		String provider = id(text(body, "CreatedBy"));
		String subjectId = id(text(body, "Subject_id"));
		int low = number(body, "LowPriceRange", 0);
		int high = number(body, "HighPriceRange", 0);
		int page = Math.max(1, number(body, "PageNo", 1));
		int records = Math.max(1, number(body, "RecordNo", 10));
		List<JsonObject> packs = new ArrayList<JsonObject>();
		int recordCount = 0;
		for (String examPatternId : examPatternIds) {
			List<JsonObject> matching = new ArrayList<JsonObject>();
			for (JsonObject pack : state.getPackages()) {
				if (inStore(pack) && text(pack, "Exam_Pattern_id").equals(examPatternId)
						&& (gradeId == null || text(pack, "Grade_id").equals(gradeId))
						&& (yearId == null || text(pack, "Year_id").equals(yearId))
						&& (provider == null || provider.equals(text(pack, "Subscriber_id"))
								|| provider.equals(state.getMasterName("Subscribers", "SubscriberID", text(pack, "Subscriber_id"), "UserID")))
						&& (subjectId == null || text(pack, "Subject_id").equals(subjectId))
						&& (low == 0 && high == 0 || price(pack) >= low && price(pack) <= high)) {
					matching.add(pack);
				}
			}
			matching.sort(order(number(body, "IsTopRated", 0) == 1, number(body, "IsTopDownloaded", 0) == 1, rows));
			recordCount += matching.size();
			int from = Math.min(matching.size(), (page - 1) * records);
			packs.addAll(matching.subList(from, Math.min(matching.size(), from + records)));
		}
		return packageList("GetPackageList_ExamPatternIds_newResult", packs, examPatternIds, recordCount, rows);
	}

	/**
	 * The words a search category looks at in a package: subject, pattern (exam pattern), ba
	 * (provider), topic and subtopic (its questions' topics and tags), test (its test codes),
	 * package (its name and description); all: every one of them.
	 */
	private List<String> searchTexts(JsonObject pack, String category, PackageRows rows) {
		List<String> texts = new ArrayList<String>();
		JsonObject row = rows.packageRow(pack);
		if (category.equals("all") || category.equals("subject")) {
			texts.add(state.getMasterName("Subject", "Subject_id", text(pack, "Subject_id"), "Subject_name"));
		}
		if (category.equals("all") || category.equals("pattern")) {
			texts.add(text(row, "Exam_pattern_name"));
		}
		if (category.equals("all") || category.equals("ba")) {
			texts.add(text(row, "CompanyName"));
		}
		for (JsonObject question : rows.questions(pack)) {
			if (category.equals("all") || category.equals("topic")) {
				texts.add(state.getMasterName("Topic", "Topic_id", text(question, "Topic_id"), "Topic_name"));
			}
			if (category.equals("all") || category.equals("subtopic")) {
				texts.add(text(question, "Tag"));
			}
		}
		if (category.equals("all") || category.equals("test")) {
			for (String testId : rows.testIds(pack)) {
				texts.add(text(state.getTest(testId), "Test_code"));
			}
			for (String mockId : rows.mockTestIds(pack)) {
				texts.add(text(state.getMockTest(mockId), "Mock_Test_code"));
			}
		}
		if (category.equals("all") || category.equals("package")) {
			texts.add(text(pack, "Package_code"));
			texts.add(text(pack, "Pack_description"));
		}
		return texts;
	}

	/**
	 * GetSearchPackageList_new/{category}/{searchText}/{pageSize}/{pageNo}: the store's packages
	 * whose category words contain the text (without regard to case), one page of them;
	 * RecordCount is the number found.
	 */
	private JsonObject searchPackageList(String category, String searchText, String pageSize, String pageNo, PackageRows rows) {
		String lowerCategory = category.toLowerCase(Locale.ROOT);
		String lowerText = searchText.trim().toLowerCase(Locale.ROOT);
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject pack : state.getPackages()) {
			if (inStore(pack)) {
				for (String words : searchTexts(pack, lowerCategory, rows)) {
					if (words.toLowerCase(Locale.ROOT).contains(lowerText)) {
						found.add(pack);
						break;
					}
				}
			}
		}
		int size;
		int page;
		try {
			size = Math.max(1, Integer.parseInt(pageSize));
			page = Math.max(1, Integer.parseInt(pageNo));
		} catch (NumberFormatException e) {
			size = 15;
			page = 1;
		}
		int from = Math.min(found.size(), (page - 1) * size);
		List<JsonObject> shown = found.subList(from, Math.min(found.size(), from + size));
		String message = found.isEmpty() ? "No packages found" : found.size() + " package(s) found";
		return wrap("GetSearchPackageList_newResult", jsonPackageList("Success", message, found.size(), null, shown, rows));
	}

	/**
	 * The packages a student has (bought, got free, or built as a custom test).
	 */
	private Set<String> owned(Account student) {
		Set<String> packageIds = new LinkedHashSet<String>();
		for (JsonObject purchase : state.getPurchases()) {
			if (text(purchase, "Student_id").equals(student.getStudentId())) {
				packageIds.add(text(purchase, "Package_id"));
			}
		}
		return packageIds;
	}

	/**
	 * GetRecommendedPackageList_new/{userId}: for a parent's children (or a student), the best
	 * rated and most downloaded store packages of their exam patterns and grades that they do not
	 * have yet; at most ten.
	 */
	private JsonObject recommendedPackageList(String userId, PackageRows rows) {
		Account account = state.getAccountByUserId(userId);
		if (account == null) {
			return wrap("GetRecommendedPackageList_newResult", jsonPackageList("Failure", "No user is registered with this id", 0,
					new ArrayList<String>(), new ArrayList<JsonObject>(), rows));
		}
		List<Account> students = account.getRole().equals("Parent") ? state.getChildren(userId) : List.of(account);
		List<JsonObject> recommended = new ArrayList<JsonObject>();
		Set<String> examPatternIds = new LinkedHashSet<String>();
		for (JsonObject pack : state.getPackages()) {
			for (Account student : students) {
				if (inStore(pack) && student.getExamPatternIds().contains(text(pack, "Exam_Pattern_id"))
						&& text(pack, "Grade_id").equals(student.getGradeId()) && !owned(student).contains(text(pack, "Package_id"))
						&& !recommended.contains(pack)) {
					recommended.add(pack);
					examPatternIds.add(text(pack, "Exam_Pattern_id"));
				}
			}
		}
		recommended.sort(order(true, true, rows));
		List<JsonObject> shown = recommended.subList(0, Math.min(10, recommended.size()));
		return wrap("GetRecommendedPackageList_newResult", jsonPackageList("Success", "", shown.size(),
				new ArrayList<String>(examPatternIds), shown, rows));
	}

	/**
	 * GetPackageListByPackageIds_new, body {"PackageIds": ids joined by "," or "|", or an
	 * array}: those packages with their tests, samples and custom packages included.
	 */
	private JsonObject packageListByPackageIds(JsonObject body, PackageRows rows) {
		List<JsonObject> packs = new ArrayList<JsonObject>();
		for (String packageId : idList(body.get("PackageIds"))) {
			JsonObject pack = state.getPackage(packageId);
			if (pack != null) {
				packs.add(pack);
			}
		}
		return wrap("GetPackageListByPackageIds_newResult", jsonPackageList(null, null, 0, null, packs, rows));
	}

	/**
	 * GetPackageBySubscriberAndExamPattern/: the number of approved and published store packages
	 * of each provider (its UserID) and exam pattern.
	 */
	private JsonObject packageBySubscriberAndExamPattern() {
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (JsonObject pack : state.getPackages()) {
			if (inStore(pack)) {
				String key = state.getMasterName("Subscribers", "SubscriberID", text(pack, "Subscriber_id"), "UserID") + "|"
						+ text(pack, "Exam_Pattern_id");
				counts.put(key, counts.getOrDefault(key, 0) + 1);
			}
		}
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (Map.Entry<String, Integer> count : counts.entrySet()) {
			String[] key = count.getKey().split("\\|");
			rows.add(row("Approved", String.valueOf(count.getValue()), "CreatedBy", key[0], "Exam_pattern_id", key[1],
					"Published", String.valueOf(count.getValue())));
		}
		return wrap("GetPackageBySubscriberAndExamPatternResult", wrap("PackageBySubscriberAndExamPattern", array(rows)));
	}

	/**
	 * GetPackageTestsJson/{packageId}: the package with its tests and mock tests, in the list
	 * reply's ten keys.
	 */
	private JsonObject packageTests(String packageId, PackageRows rows) {
		JsonObject pack = state.getPackage(packageId);
		List<JsonObject> packs = new ArrayList<JsonObject>();
		List<String> examPatternIds = new ArrayList<String>();
		if (pack != null) {
			packs.add(pack);
			examPatternIds.add(text(pack, "Exam_Pattern_id"));
		}
		return packageList("GetPackageTestsJsonResult", packs, examPatternIds, packs.size(), rows);
	}

	/**
	 * Why the student may not get the package now, or null when they may: a package they have, a
	 * sample, or a store package whose passcode (if it has one) they give and whose price their
	 * credit points cover.
	 */
	private String refusal(Account student, JsonObject pack, String passcode) {
		return refusal(student, pack, passcode, pack == null ? 0 : price(pack));
	}

	/**
	 * The same at that price (a discounted one for DownloadPurchasedPackageById).
	 */
	String refusal(Account student, JsonObject pack, String passcode, double price) {
		if (pack == null) {
			return "This package is not available";
		}
		if (student == null || !student.getRole().equals("Student")) {
			return "No student is registered with this id";
		}
		if (owned(student).contains(text(pack, "Package_id")) || pack.get("IsSample").getAsBoolean()) {
			return null;
		}
		if (!inStore(pack)) {
			return "This package is not available";
		}
		String code = text(pack, "Passcode");
		if (!code.equals("") && passcode == null) {
			return "This package needs a passcode. Please enter the passcode that " + state.getMasterName("Subscribers",
					"SubscriberID", text(pack, "Subscriber_id"), "Company_name") + " gave you.";
		}
		if (!code.equals("") && !code.equals(passcode)) {
			return "The passcode is not valid for this package";
		}
		if (price > student.getCreditPoints()) {
			return "You do not have enough credit points to get this package. It needs " + State.points(price)
					+ " credit points and you have " + State.points(student.getCreditPoints()) + ".";
		}
		return null;
	}

	/**
	 * ValidatePackageById/{packageId}/{studentId}/{passcode}/{subscriberId}: whether the student
	 * may get the package now (passcode "null" or empty when none is given).
	 */
	private JsonObject validatePackage(String packageId, String studentId, String passcode) {
		String refusal = refusal(state.getAccountById(studentId), state.getPackage(packageId), id(passcode));
		JsonObject result = new JsonObject();
		if (refusal == null) {
			result.add("StatusMessage", statusMessage("Success", "You can get this package", 0));
		} else {
			result.add("StatusMessage", statusMessage("Failure", refusal, 0));
		}
		return wrap("ValidatePackageByIdResult", result);
	}

	/**
	 * DownloadPackageById/{packageId}/{studentId}/{rewardPoints}/{syncRequest}/{passcode}/
	 * {subscriberId}, read by getDownloadPackageByIdPArser: the status, the zip's URL and the
	 * question content, when the student may get the package.
	 */
	private JsonObject downloadPackage(String packageId, String studentId, String passcode, PackageRows rows) {
		JsonObject pack = state.getPackage(packageId);
		String refusal = refusal(state.getAccountById(studentId), pack, id(passcode));
		JsonObject result = new JsonObject();
		if (refusal != null) {
			result.add("StatusMessage", statusMessage("Failure", refusal, 0));
			return wrap("DownloadPackageByIdResult", result);
		}
		result.add("StatusMessage", statusMessage("Success", "", 1));
		result.addProperty("PackageDownload", rows.zipUrl(packageId));
		JsonObject content = rows.questionContent(pack);
		for (String key : new String[] {"Passage", "Question_answer", "Question_bank", "Question_image", "Question_options",
				"Question_passage"}) {
			result.add(key, content.get(key));
		}
		return wrap("DownloadPackageByIdResult", result);
	}

	/**
	 * DownloadPackageById_new/{same parameters}, streamed to
	 * getDownloadPackageByIdPArserNewBufferReader: not wrapped, exactly these fourteen keys in this
	 * order. A student who may not get the package gets the keys with nothing in them.
	 */
	private JsonObject downloadPackageContent(String packageId, String studentId, String passcode, PackageRows rows) {
		JsonObject pack = state.getPackage(packageId);
		String refusal = refusal(state.getAccountById(studentId), pack, id(passcode));
		JsonObject content = refusal == null ? rows.questionContent(pack) : new JsonObject();
		JsonObject tests = refusal == null ? rows.testContent(List.of(pack)) : new JsonObject();
		JsonObject reply = new JsonObject();
		for (String key : new String[] {"Question_bank", "Question_answer", "Question_options", "Question_image",
				"Question_passage", "Passage"}) {
			reply.add(key, refusal == null ? content.get(key) : new JsonArray());
		}
		reply.add("Test_questions", refusal == null ? tests.get("Test_questions") : new JsonArray());
		reply.add("StatusMessage", refusal == null ? statusMessage("Success", "", 1) : statusMessage("Failure", refusal, 0));
		reply.addProperty("PackageDownload", refusal == null ? rows.zipUrl(packageId) : "");
		reply.addProperty("IsReadFromFile", false);
		for (String key : new String[] {"Mock_Test", "Mock_Parts", "Part_section", "Section_questions"}) {
			reply.add(key, refusal == null ? tests.get(key) : new JsonArray());
		}
		return reply;
	}

	/**
	 * SuccessDownloadPackageById/{packageId}/{studentId}/{rewardPoints}/{passcode}: the commit.
	 * A package the student has already, or a sample, costs nothing again; otherwise the passcode
	 * and credit points are checked once more, the price is taken (a debit row in the credit
	 * history) and the package becomes the student's. The reward points the app sends are not
	 * trusted: the package's own are recorded. Student_credit_points is the balance after.
	 */
	private JsonObject successDownload(String packageId, String studentId, String passcode) {
		JsonObject pack = state.getPackage(packageId);
		return wrap("SuccessDownloadPackageByIdResult", commit(state.getAccountById(studentId), pack, passcode,
				pack == null ? 0 : price(pack)));
	}

	/**
	 * The commit at that price (a discounted one for DownloadPurchasedPackageById): the result
	 * with StatusMessage and Student_credit_points.
	 */
	JsonObject commit(Account student, JsonObject pack, String passcode, double price) {
		String refusal = refusal(student, pack, id(passcode), price);
		JsonObject result = new JsonObject();
		if (refusal == null && !pack.get("IsSample").getAsBoolean() && !owned(student).contains(text(pack, "Package_id"))) {
			if (price > 0) {
				student.setCreditPoints(student.getCreditPoints() - price);
				state.getCreditHistory().add(row("Balance", State.points(student.getCreditPoints()), "Credit_Purchase_id", state.nextId(),
						"Points_debit", State.points(price), "Points_purchased", "0", "Points_value", "0", "Purchase_date", state.now(),
						"User_id", student.getUserId()));
			}
			state.getPurchases().add(row("Student_package_id", state.nextId(), "Student_id", student.getStudentId(),
					"Package_id", text(pack, "Package_id"), "DownloadDate", state.now(), "RewardPoints", text(pack, "Package_points")));
		}
		if (refusal == null) {
			result.add("StatusMessage", statusMessage("Success", "The package is yours", 0));
		} else {
			result.add("StatusMessage", statusMessage("Failure", refusal, 0));
		}
		result.addProperty("Student_credit_points", State.points(student == null ? 0 : student.getCreditPoints()));
		return result;
	}

	/**
	 * DownloadSamplePackageById_new/{samplePackageId}: the sample's zip URL.
	 */
	private JsonObject downloadSample(String packageId, PackageRows rows) {
		JsonObject sample = state.getPackage(packageId);
		JsonObject result = new JsonObject();
		if (sample == null || !sample.get("IsSample").getAsBoolean()) {
			result.add("StatusMessage", statusMessage("Failure", "This package has no sample", 0));
			result.addProperty("PackageZipUrl", "");
		} else {
			result.add("StatusMessage", statusMessage("Success", "", 1));
			result.addProperty("PackageZipUrl", rows.zipUrl(packageId));
		}
		return wrap("DownloadSamplePackageById_newResult", result);
	}

	/**
	 * A stored date (yyyy-MM-dd HH:mm:ss) in the form the review list reads: MM/dd/yyyy.
	 */
	private static String reviewDate(String date) {
		try {
			return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date));
		} catch (ParseException e) {
			return date;
		}
	}

	/**
	 * A stored date in the form the performance graphs read a result's month and year from:
	 * MM/dd/yyyy HH:mm:ss.
	 */
	private static String resultDate(String date) {
		try {
			return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date));
		} catch (ParseException e) {
			return date;
		}
	}

	/**
	 * GetReviewByPackageID/{packageId}: the package's reviews, newest first, and its average
	 * rating, downloads, ratings and written reviews.
	 */
	private JsonObject reviews(String packageId, PackageRows packageRows) {
		JsonObject pack = state.getPackage(packageId);
		JsonObject result = new JsonObject();
		if (pack == null) {
			result.add("StatusMessage", statusMessage("Failure", "This package is not available", 0));
			return wrap("GetReviewByPackageIDResult", result);
		}
		List<JsonObject> reviews = new ArrayList<JsonObject>();
		for (JsonObject review : state.getReviews()) {
			if (text(review, "PackageID").equals(packageId)) {
				reviews.add(review);
			}
		}
		reviews.sort((first, second) -> text(second, "ReviewDate").compareTo(text(first, "ReviewDate")));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject review : reviews) {
			rows.add(row("Message", "", "PackageID", packageId, "Rating", text(review, "Rating"), "Review", text(review, "Review"),
					"ReviewDate", reviewDate(text(review, "ReviewDate")), "Status", "Approved", "StudentID", text(review, "StudentID"),
					"StudentName", text(review, "StudentName"), "Title", text(review, "Title")));
		}
		JsonObject packageRow = packageRows.packageRow(pack);
		List<JsonObject> totals = new ArrayList<JsonObject>();
		totals.add(row("AvgRating", text(packageRow, "Rating"), "TotalDownload", text(packageRow, "Downloads"),
				"TotalRating", text(packageRow, "TotalRating"), "TotalReview", text(packageRow, "Reviews")));
		result.add("StatusMessage", statusMessage("Success", "", rows.size()));
		result.add("user_review_rating", array(rows));
		result.add("user_reviews_rating_downloads", array(totals));
		return wrap("GetReviewByPackageIDResult", result);
	}

	/**
	 * SendUserReview, body {Review, Rating (1 to 5), Title, StudentID, PackageID}: the student's
	 * review of the package, in place of an earlier one.
	 */
	private JsonObject sendReview(JsonObject body) {
		Account student = state.getAccountById(text(body, "StudentID"));
		JsonObject pack = state.getPackage(text(body, "PackageID"));
		int rating = number(body, "Rating", 0);
		if (student == null || !student.getRole().equals("Student")) {
			return result("Failure", "No student is registered with this id", null, null);
		}
		if (pack == null) {
			return result("Failure", "This package is not available", null, null);
		}
		if (rating < 1 || rating > 5) {
			return result("Failure", "Please rate the package from 1 to 5", null, null);
		}
		state.getReviews().removeIf(review -> text(review, "PackageID").equals(text(pack, "Package_id"))
				&& text(review, "StudentID").equals(student.getStudentId()));
		state.getReviews().add(row("PackageID", text(pack, "Package_id"), "StudentID", student.getStudentId(),
				"StudentName", (student.getFname() + " " + student.getLname()).trim(), "Rating", String.valueOf(rating),
				"Title", text(body, "Title"), "Review", text(body, "Review"), "ReviewDate", state.now()));
		return result("Success", "Thank you for your review", null, null);
	}

	/**
	 * The chosen options of each question of QuestionDetails / MockQuestionDetails, by question
	 * id.
	 */
	private static JsonObject answers(JsonArray details) {
		JsonObject answers = new JsonObject();
		for (JsonElement detail : details) {
			JsonObject question = detail.getAsJsonObject();
			JsonArray options = question.has("OptionsSelected") ? question.getAsJsonArray("OptionsSelected") : new JsonArray();
			answers.add(text(question, "Question_id"), options);
		}
		return answers;
	}

	/**
	 * The student's earlier result of the test, or null.
	 */
	private JsonObject earlier(Account student, String testId, boolean mock) {
		return student == null ? null : state.getResult(student.getStudentId(), testId, mock);
	}

	/**
	 * Grades and stores a first submission and gives the student its reward points; a later one
	 * gets the stored result. Null when the student or test is unknown.
	 */
	private JsonObject submit(Account student, String testId, boolean mock, JsonArray details, String timeTaken) {
		if (student == null || (mock ? state.getMockTest(testId) : state.getTest(testId)) == null) {
			return null;
		}
		JsonObject result = earlier(student, testId, mock);
		if (result == null) {
			result = Grader.submit(state, student.getStudentId(), testId, mock, answers(details), timeTaken, state.now());
			student.setRewardPoints(student.getRewardPoints() + result.get("Reward_Points_gained").getAsInt());
		}
		return result;
	}

	private static JsonObject statusObject(JsonObject result, boolean submittedBefore, String failure) {
		if (result == null) {
			return row("Status", "Failure", "Message", failure);
		}
		if (submittedBefore) {
			return row("Status", "Failure", "Message", "Your test has already been submitted.");
		}
		return row("Status", "Success", "Message", "Your test has been submitted.");
	}

	private static String points(JsonObject object, String key) {
		return State.points(object.get(key).getAsDouble());
	}

	/**
	 * GetSubmitTestResult, body {Student_id, Test_id, Time_Taken, QuestionDetails: [{Question_id,
	 * QuestionTimeTaken, OptionsSelected}]}.
	 */
	private JsonObject submitTestResult(JsonObject body) {
		String testId = text(body, "Test_id");
		Account student = state.getAccountById(text(body, "Student_id"));
		boolean submittedBefore = earlier(student, testId, false) != null;
		JsonObject result = submit(student, testId, false,
				body.has("QuestionDetails") ? body.getAsJsonArray("QuestionDetails") : new JsonArray(), text(body, "Time_Taken"));
		JsonObject reply = new JsonObject();
		reply.add("StatusMessage", statusObject(result, submittedBefore, "No such student or test"));
		List<JsonObject> options = new ArrayList<JsonObject>();
		List<JsonObject> results = new ArrayList<JsonObject>();
		List<JsonObject> details = new ArrayList<JsonObject>();
		if (result != null) {
			resultRows(state, result, false, results, details, options);
		}
		reply.add("Student_Question_Option", array(options));
		reply.add("Test_Results", array(results));
		reply.add("Test_result_details", array(details));
		return wrap("GetSubmitTestResultResult", reply);
	}

	/**
	 * GetSubmitMockResult, body {Student_id, Mock_Test_id, Time_Taken, MockQuestionDetails:
	 * [{Section_id, Mock_part_id, Question_id, QuestionTimeTaken, OptionsSelected}]}.
	 */
	private JsonObject submitMockResult(JsonObject body) {
		String mockId = text(body, "Mock_Test_id");
		Account student = state.getAccountById(text(body, "Student_id"));
		boolean submittedBefore = earlier(student, mockId, true) != null;
		JsonObject result = submit(student, mockId, true,
				body.has("MockQuestionDetails") ? body.getAsJsonArray("MockQuestionDetails") : new JsonArray(), text(body, "Time_Taken"));
		JsonObject reply = new JsonObject();
		reply.add("StatusMessage", statusObject(result, submittedBefore, "No such student or mock test"));
		List<JsonObject> options = new ArrayList<JsonObject>();
		List<JsonObject> results = new ArrayList<JsonObject>();
		List<JsonObject> details = new ArrayList<JsonObject>();
		List<JsonObject> parts = new ArrayList<JsonObject>();
		if (result != null) {
			resultRows(state, result, false, results, details, options);
			parts.addAll(partResults(state, result));
		}
		reply.add("Student_Mock_Option", array(options));
		reply.add("Mock_Results", array(results));
		reply.add("Mock_result_details", array(details));
		reply.add("Mock_Part_Results", array(parts));
		return wrap("GetSubmitMockResultResult", reply);
	}

	/**
	 * A stored result's rows as the app's parsers read them: the result (Test_Results or
	 * Mock_Results), each question's details and the options chosen. A test's IsCorrect is
	 * "1"/"0" when correctAsFlag (SyncUserData), else "true"/"false" (a submit's reply).
	 */
	static void resultRows(State state, JsonObject result, boolean correctAsFlag, List<JsonObject> results,
			List<JsonObject> details, List<JsonObject> options) {
		String testId = text(result, "Test_id");
		String studentId = text(result, "Student_id");
		boolean mock = result.get("Mock").getAsBoolean();
		double[] standing = Grader.standing(state, result);
		results.add(row(mock ? "Mock_Test_id" : "Test_id", testId, "Student_id", studentId,
				mock ? "Mock_result_id" : "Test_result_id", text(result, "Result_id"), "Marks_obtained", points(result, "Marks_obtained"),
				"Time_taken", text(result, "Time_taken"), "Ques_attempted", text(result, "Ques_attempted"),
				"Not_attempted", text(result, "Not_attempted"), "Reward_Points_gained", text(result, "Reward_Points_gained"),
				"Ques_Corrected", text(result, "Ques_Corrected"), "Ques_Wrong", text(result, "Ques_Wrong"),
				"Percentile", State.points(standing[0]), "ToppersScore", State.points(standing[1]),
				"TotalMarks", points(result, "TotalMarks"), "CreatedDate", resultDate(text(result, "CreatedDate")), "IsActive", "true"));
		for (JsonElement element : result.getAsJsonArray("details")) {
			JsonObject detail = element.getAsJsonObject();
			String questionId = text(detail, "Question_id");
			String answered = detail.get("IsAnswer").getAsBoolean() ? "1" : "0";
			if (mock) {
				details.add(row("Actual_question_marks", points(detail, "Marks"), "Question_id", questionId,
						"Mock_Test_id", testId, "Student_id", studentId, "Mock_Part_id", text(detail, "Mock_part_id"),
						"Section_id", text(detail, "Section_id"), "Time_taken", "", "Mock_result_details_id", text(detail, "Detail_id"),
						"IsAnswer", answered, "Negative_Marks", points(detail, "Negative_Marks"),
						"Answer_Marks", points(detail, "Answer_Marks"), "IsCorrect", text(detail, "IsCorrect")));
			} else {
				details.add(row("IsAnswer", answered, "IsActive", "true", "Answer_Marks", points(detail, "Answer_Marks"),
						"IsCorrect", correctAsFlag ? (detail.get("IsCorrect").getAsBoolean() ? "1" : "0") : text(detail, "IsCorrect"),
						"Negative_Marks", points(detail, "Negative_Marks"), "Question_id", questionId, "Student_id", studentId,
						"Test_id", testId, "Test_result_details_id", text(detail, "Detail_id"), "Time_taken", ""));
			}
			for (JsonElement option : detail.getAsJsonArray("Options")) {
				options.add(row("Question_option_id", option.getAsJsonArray().get(0).getAsString(), "Question_id", questionId,
						mock ? "Mock_Test_id" : "Test_id", testId, "Student_id", studentId,
						mock ? "Student_mock_option_id" : "Student_question_option_id", option.getAsJsonArray().get(1).getAsString()));
			}
		}
	}

	/**
	 * A mock test result's rows of its parts: questions right, wrong and left out, and marks.
	 */
	static List<JsonObject> partResults(State state, JsonObject result) {
		String mockId = text(result, "Test_id");
		List<JsonObject> parts = new ArrayList<JsonObject>();
		List<JsonObject> mockParts = PackageRows.parts(state.getMockTest(mockId));
		for (int i = 0; i < mockParts.size(); i++) {
			String partId = text(mockParts.get(i), "Mock_part_id");
			int attempted = 0;
			int correct = 0;
			int questions = 0;
			double marks = 0;
			for (JsonElement element : result.getAsJsonArray("details")) {
				JsonObject detail = element.getAsJsonObject();
				if (text(detail, "Mock_part_id").equals(partId)) {
					questions++;
					attempted += detail.get("IsAnswer").getAsBoolean() ? 1 : 0;
					correct += detail.get("IsCorrect").getAsBoolean() ? 1 : 0;
					marks += detail.get("Answer_Marks").getAsDouble() - detail.get("Negative_Marks").getAsDouble();
				}
			}
			parts.add(row("Correct_ques", String.valueOf(correct), "Mock_Part_id", partId,
					"Mock_Part_result_id", text(result, "Result_id") + (i + 1), "Mock_Test_id", mockId,
					"Not_attempted", String.valueOf(questions - attempted), "Part_Marks_obtained", State.points(marks),
					"Ques_attempted", String.valueOf(attempted), "Wrong_ques", String.valueOf(attempted - correct),
					"Student_id", text(result, "Student_id")));
		}
		return parts;
	}

	/**
	 * GetRank/{examPatternId}/{studentId}/{gradeId}: the student's rank in each test and mock
	 * test of the exam pattern (and grade, unless "null") among all stored results of it, oldest
	 * first, with its percentile as PiValue.
	 */
	private JsonObject rank(String examPatternId, String studentId, String gradeId) {
		Account student = state.getAccountById(studentId);
		List<JsonObject> ranks = new ArrayList<JsonObject>();
		if (student != null) {
			List<JsonObject> results = new ArrayList<JsonObject>();
			for (JsonObject result : state.getResults()) {
				if (text(result, "Student_id").equals(student.getStudentId()) && text(result, "Exam_Pattern_id").equals(examPatternId)
						&& (id(gradeId) == null || text(result, "Grade_id").equals(gradeId))) {
					results.add(result);
				}
			}
			results.sort((first, second) -> text(first, "CreatedDate").compareTo(text(second, "CreatedDate")));
			for (JsonObject result : results) {
				ranks.add(row("Date", text(result, "CreatedDate"), "PiValue", State.points(Grader.standing(state, result)[0]),
						"Rank", String.valueOf(Grader.rank(state, result)), "Student_id", student.getStudentId(),
						"Subject_id", text(result, "Subject_id"), "Test_code", text(result, "Test_code")));
			}
		}
		JsonObject reply = new JsonObject();
		reply.add("StatusMessage", student == null ? row("Status", "Failure", "Message", "No student is registered with this id")
				: row("Status", "Success", "Message", ""));
		reply.add("StudentRank", array(ranks));
		return wrap("GetRankResult", reply);
	}

	/**
	 * GetCustomTest_new, body {CustomTestDetails: [{NoOfQuestions, Complexity_id, Topic_id}],
	 * Student_User_id, Subject_id, Grade_id, Exam_pattern_id}: a new package of one test made of
	 * that many questions of each topic and difficulty level, out of the questions of the
	 * student's packages. The package is the student's at once (made by them: its CreatedBy is their
	 * UserID, as the app's requested packages ask) and costs nothing; its questions
	 * and images come with DownloadPackageById_new and its zip.
	 */
	private JsonObject customTest(JsonObject body, PackageRows rows) {
		Account student = state.getAccountByUserId(text(body, "Student_User_id"));
		if (student == null || !student.getRole().equals("Student")) {
			return result("Failure", "No student is registered with this id", null, null);
		}
		Set<String> available = new LinkedHashSet<String>();
		for (String packageId : owned(student)) {
			for (JsonObject question : rows.questions(state.getPackage(packageId))) {
				available.add(text(question, "Question_id"));
			}
		}
		JsonArray details = body.has("CustomTestDetails") ? body.getAsJsonArray("CustomTestDetails") : new JsonArray();
		JsonArray chosen = new JsonArray();
		String topicId = "";
		for (JsonElement element : details) {
			JsonObject detail = element.getAsJsonObject();
			int wanted = number(detail, "NoOfQuestions", 0);
			if (topicId.equals("")) {
				topicId = text(detail, "Topic_id");
			}
			for (String questionId : available) {
				JsonObject question = state.getQuestion(questionId);
				if (wanted > 0 && text(question, "Topic_id").equals(text(detail, "Topic_id"))
						&& text(question, "Complexity_id").equals(text(detail, "Complexity_id")) && !chosen.contains(new JsonPrimitive(questionId))) {
					chosen.add(questionId);
					wanted--;
				}
			}
		}
		if (chosen.size() == 0) {
			return result("Failure", "Your packages have no questions of the chosen topics and difficulty levels", null, null);
		}
		String yearId = "";
		for (JsonElement year : state.getMasterRows("tbl_year")) {
			if (year.getAsJsonObject().get("IsCurrent").getAsBoolean()) {
				yearId = text(year.getAsJsonObject(), "Year_id");
			}
		}
		String testId = state.nextId();
		JsonObject test = new JsonObject();
		test.addProperty("Test_id", testId);
		test.addProperty("Test_code", "CT-" + testId);
		test.addProperty("Test_description", "<p>A custom test of " + chosen.size() + " questions. Each right answer gets 4 marks.</p>");
		test.addProperty("Exam_Pattern_id", text(body, "Exam_pattern_id"));
		test.addProperty("Grade_id", text(body, "Grade_id"));
		test.addProperty("Subject_id", text(body, "Subject_id"));
		test.addProperty("Topic_id", topicId);
		test.addProperty("Subscriber_id", "");
		test.addProperty("Year_id", yearId);
		test.addProperty("Duration", 2 * chosen.size());
		test.addProperty("Minimum_marks", 0);
		test.addProperty("Question_marks", 4);
		test.addProperty("Negative_mark", 0);
		test.addProperty("IsSample", false);
		test.addProperty("IsCustom", "1");
		test.add("questions", chosen);
		state.getTests().add(test);
		String packageId = state.nextId();
		JsonObject pack = new JsonObject();
		pack.addProperty("Package_id", packageId);
		pack.addProperty("Package_code", "Custom Test " + testId);
		pack.addProperty("Pack_description", "Made of " + chosen.size() + " questions of your packages.");
		pack.addProperty("Price", "0");
		pack.addProperty("Package_points", 0);
		pack.addProperty("Exam_Pattern_id", text(body, "Exam_pattern_id"));
		pack.addProperty("Grade_id", text(body, "Grade_id"));
		pack.addProperty("Subject_id", text(body, "Subject_id"));
		pack.addProperty("Year_id", yearId);
		pack.addProperty("Subscriber_id", "");
		pack.addProperty("IsFeatured", 0);
		pack.addProperty("IsSample", false);
		pack.addProperty("IsCustom", "1");
		pack.addProperty("CreatedBy", student.getUserId());
		pack.addProperty("Sample_package_id", "");
		pack.addProperty("Passcode", "");
		pack.addProperty("Downloads", 0);
		pack.addProperty("Valid_till", "");
		pack.addProperty("Approve_date", state.now());
		JsonArray tests = new JsonArray();
		tests.add(testId);
		pack.add("tests", tests);
		pack.add("mockTests", new JsonArray());
		state.getPackages().add(pack);
		state.getPurchases().add(row("Student_package_id", state.nextId(), "Student_id", student.getStudentId(),
				"Package_id", packageId, "DownloadDate", state.now(), "RewardPoints", "0"));
		List<JsonObject> packs = new ArrayList<JsonObject>();
		packs.add(pack);
		JsonObject content = rows.testContent(packs);
		JsonObject result = new JsonObject();
		result.add("StatusMessage", statusMessage("Success", "Your custom test of " + chosen.size() + " questions is ready.", 1));
		result.add("Package", wrapOne(rows.packageRow(pack)));
		result.add("Package_tests", content.get("Package_tests"));
		result.add("Test", content.get("Test"));
		result.add("Test_questions", content.get("Test_questions"));
		return result;
	}

	private static JsonArray wrapOne(JsonObject row) {
		JsonArray array = new JsonArray();
		array.add(row);
		return array;
	}
}

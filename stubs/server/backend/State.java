package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the app's backend: the state that every service of the replacement reads and
 * changes. It lives in memory only and starts from a seed file beside this class (seed.json).
 * Master rows, products, histories and messages are kept in the shape the app's parsers read.
 * Packages, their tests, mock tests, questions and passages come from a second seed file
 * (packages.json) in a shorter form of their own that PackageRows turns into the app's rows;
 * students' purchases, reviews and graded results are kept beside them.
 * The server lets one service call at a time work on it while holding this object's lock; a test
 * that reads or changes it while the server runs takes the same lock.
 */
public class State {

	private final JsonObject masters;
	private final JsonObject masterVersions;
	private final JsonObject appVersions;
	private final List<Account> accounts = new ArrayList<Account>();
	private final List<JsonObject> creditHistory = new ArrayList<JsonObject>();
	private final List<JsonObject> creditAssignHistory = new ArrayList<JsonObject>();
	private final List<JsonObject> messages = new ArrayList<JsonObject>();
	private final List<JsonObject> productCategories = new ArrayList<JsonObject>();
	private final List<JsonObject> products = new ArrayList<JsonObject>();
	private final List<JsonObject> redeemRequests = new ArrayList<JsonObject>();
	private final List<JsonObject> discounts = new ArrayList<JsonObject>();
	/**
	 * Payments received, as "UserID/amount"; only a test puts one here (approvePayment).
	 */
	private final List<String> payments = new ArrayList<String>();
	private final List<JsonObject> packages = new ArrayList<JsonObject>();
	private final List<JsonObject> tests = new ArrayList<JsonObject>();
	private final List<JsonObject> mockTests = new ArrayList<JsonObject>();
	private final List<JsonObject> questions = new ArrayList<JsonObject>();
	private final List<JsonObject> passages = new ArrayList<JsonObject>();
	private final List<JsonObject> purchases = new ArrayList<JsonObject>();
	private final List<JsonObject> reviews = new ArrayList<JsonObject>();
	private final List<JsonObject> results = new ArrayList<JsonObject>();
	/**
	 * New ids count on from here; the seed's ids stay below it.
	 */
	private int lastId = 1000;

	/**
	 * seed is seed.json, catalogue is packages.json.
	 */
	public State(JsonObject seed, JsonObject catalogue) {
		masters = seed.getAsJsonObject("masters");
		masterVersions = seed.getAsJsonObject("masterVersions");
		appVersions = seed.getAsJsonObject("appVersions");
		Gson gson = new Gson();
		for (JsonElement account : seed.getAsJsonArray("accounts")) {
			accounts.add(gson.fromJson(account, Account.class));
		}
		addRows(seed.getAsJsonArray("creditHistory"), creditHistory);
		addRows(seed.getAsJsonArray("creditAssignHistory"), creditAssignHistory);
		addRows(seed.getAsJsonArray("messages"), messages);
		addRows(seed.getAsJsonArray("productCategories"), productCategories);
		addRows(seed.getAsJsonArray("products"), products);
		addRows(seed.getAsJsonArray("redeemRequests"), redeemRequests);
		addRows(seed.getAsJsonArray("discounts"), discounts);
		addRows(catalogue.getAsJsonArray("packages"), packages);
		addRows(catalogue.getAsJsonArray("tests"), tests);
		addRows(catalogue.getAsJsonArray("mockTests"), mockTests);
		addRows(catalogue.getAsJsonArray("questions"), questions);
		addRows(catalogue.getAsJsonArray("passages"), passages);
		addRows(catalogue.getAsJsonArray("purchases"), purchases);
		addRows(catalogue.getAsJsonArray("reviews"), reviews);
		// The catalogue holds earlier answers; they are graded as the app's would be
		for (JsonElement answered : catalogue.getAsJsonArray("results")) {
			JsonObject submission = answered.getAsJsonObject();
			Grader.submit(this, Request.text(submission, "Student_id"), Request.text(submission, "Test_id"),
					submission.get("Mock").getAsBoolean(), submission.getAsJsonObject("Answers"),
					Request.text(submission, "Time_taken"), Request.text(submission, "CreatedDate"));
		}
	}

	/**
	 * Reads a JSON file that lies beside this class on the class path (stubs/server/backend).
	 */
	public static JsonObject readSeed(String name) throws IOException {
		InputStream in = State.class.getResourceAsStream(name);
		if (in == null) {
			throw new FileNotFoundException(name + " is not on the class path beside " + State.class.getName());
		}
		try {
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} finally {
			in.close();
		}
	}

	private static void addRows(JsonArray rows, List<JsonObject> list) {
		if (rows != null) {
			for (JsonElement row : rows) {
				list.add(row.getAsJsonObject());
			}
		}
	}

	public String nextId() {
		lastId++;
		return String.valueOf(lastId);
	}

	/**
	 * The current time in the form the app stores and sorts: yyyy-MM-dd HH:mm:ss.
	 */
	public String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	/**
	 * The master tables by their key in ICompeteDataResult, in the seed's order.
	 */
	public List<String> getMasterTables() {
		return new ArrayList<String>(masters.keySet());
	}

	public String getMasterVersion(String table) {
		return masterVersions.get(table).getAsString();
	}

	public JsonArray getMasterRows(String table) {
		return masters.getAsJsonArray(table);
	}

	/**
	 * The master row whose idKey holds id, or null.
	 */
	public JsonObject getMasterRow(String table, String idKey, String id) {
		for (JsonElement row : masters.getAsJsonArray(table)) {
			if (row.getAsJsonObject().get(idKey).getAsString().equals(id)) {
				return row.getAsJsonObject();
			}
		}
		return null;
	}

	/**
	 * The field nameKey of the master row whose idKey holds id, or "" when there is no such row.
	 */
	public String getMasterName(String table, String idKey, String id, String nameKey) {
		JsonObject row = id == null ? null : getMasterRow(table, idKey, id);
		return row == null ? "" : row.get(nameKey).getAsString();
	}

	/**
	 * The RoleType "Type" ("Student" or "Parent") of a role id as the app sends it, or null.
	 */
	public String getRoleType(String roleId) {
		JsonObject row = getMasterRow("RoleType", "Id", roleId);
		return row == null ? null : row.get("Type").getAsString();
	}

	/**
	 * The app's version for the given platform name, or null.
	 */
	public String getAppVersion(String app) {
		JsonElement version = appVersions.get(app.toLowerCase(Locale.ROOT));
		return version == null ? null : version.getAsString();
	}

	public Account getAccountByEmail(String email) {
		for (Account account : accounts) {
			if (account.getEmail().equalsIgnoreCase(email)) {
				return account;
			}
		}
		return null;
	}

	public Account getAccountByUserId(String userId) {
		for (Account account : accounts) {
			if (account.getUserId().equals(userId)) {
				return account;
			}
		}
		return null;
	}

	/**
	 * The account whose Student_id is id; failing that, the one whose UserID is id (a parent's
	 * profile is updated under its UserID).
	 */
	public Account getAccountById(String id) {
		for (Account account : accounts) {
			if (account.getStudentId().equals(id)) {
				return account;
			}
		}
		return getAccountByUserId(id);
	}

	public List<Account> getChildren(String parentUserId) {
		List<Account> children = new ArrayList<Account>();
		for (Account account : accounts) {
			if (parentUserId.equals(account.getParentUserId())) {
				children.add(account);
			}
		}
		return children;
	}

	/**
	 * A new, unconfirmed account of the given role with fresh ids and no points.
	 */
	public Account addAccount(String role) {
		Account account = new Account();
		account.setUserId(nextId());
		account.setStudentId(nextId());
		account.setRole(role);
		accounts.add(account);
		return account;
	}

	/**
	 * For tests only: the payment service has received amount (in GetInAppPurchaseOrder's units)
	 * from the user. The app can send nothing that adds one.
	 */
	public void approvePayment(String userId, String amount) {
		payments.add(userId + "/" + amount);
	}

	/**
	 * Takes the received payment of that user and amount; false when there is none.
	 */
	public boolean takePayment(String userId, String amount) {
		return payments.remove(userId + "/" + amount);
	}

	/**
	 * Rows of Credit_purchase_history: Balance, Credit_Purchase_id, Points_debit,
	 * Points_purchased, Points_value, Purchase_date, User_id.
	 */
	public List<JsonObject> getCreditHistory() {
		return creditHistory;
	}

	/**
	 * Rows of CreditAssignHistory: Assign_date, Assign_id, Balance (the parent's, after),
	 * Parent_User_id, Points_assigned, Student_User_id.
	 */
	public List<JsonObject> getCreditAssignHistory() {
		return creditAssignHistory;
	}

	/**
	 * Rows of Student_parent_request: CreatedDate, IsChecked, Message_id, Message_text,
	 * Parent_User_id, Student_User_id.
	 */
	public List<JsonObject> getMessages() {
		return messages;
	}

	/**
	 * Rows of lstrpc: CategoryID, CategoryName, IsActive.
	 */
	public List<JsonObject> getProductCategories() {
		return productCategories;
	}

	/**
	 * Rows of lstrp: CategoryID, CategoryName, ImageUrl, IsActive, ProductCode, ProductDesc,
	 * ProductID, ProductName, Quantity, RewardPoints.
	 */
	public List<JsonObject> getProducts() {
		return products;
	}

	/**
	 * Rows of lstrr: CategoryName, OrderNo, OrderStatus, ProductCode, ProductID, Quantity,
	 * RequestDate, RequestID, RewardPoints, UserID, UserName.
	 */
	public List<JsonObject> getRedeemRequests() {
		return redeemRequests;
	}

	/**
	 * The discount code's row (DiscountCouponCode, DiscountType "Percentage" or "Fixed",
	 * DiscountAmount, Package_id: "" for any package), or null.
	 */
	public JsonObject getDiscount(String code) {
		return find(discounts, "DiscountCouponCode", code);
	}

	/**
	 * Packages in the catalogue's form: the R-PKG keys that are kept (Package_id, Package_code,
	 * Pack_description, Price, Package_points, Exam_Pattern_id, Grade_id, Subject_id, Year_id,
	 * Subscriber_id, IsFeatured, IsSample, IsCustom, Sample_package_id, Downloads (those before
	 * the replacement's own purchases), Valid_till, Approve_date), Passcode ("" for none),
	 * tests and mockTests (their ids), and for a custom package Owner (its Student_id).
	 */
	public List<JsonObject> getPackages() {
		return packages;
	}

	public JsonObject getPackage(String packageId) {
		return find(packages, "Package_id", packageId);
	}

	/**
	 * Tests: Test_id, Test_code, Test_description, Exam_Pattern_id, Grade_id, Subject_id,
	 * Topic_id, Subscriber_id, Year_id, Duration (minutes), Minimum_marks, Question_marks (each
	 * question's), Negative_mark (the part of a question's marks taken for a wrong answer),
	 * IsSample, IsCustom, questions (their ids).
	 */
	public List<JsonObject> getTests() {
		return tests;
	}

	public JsonObject getTest(String testId) {
		return find(tests, "Test_id", testId);
	}

	/**
	 * Mock tests: Mock_Test_id, Mock_Test_code, Mock_Test_description, Exam_Pattern_id, Grade_id,
	 * Year_id, Duration, Minimum_marks, parts (Mock_part_id, Subject_id, Part_description,
	 * sections: Section_id, Section_name, Section_description, Question_type_id, Marks_per_ques,
	 * Negative_mark, questions).
	 */
	public List<JsonObject> getMockTests() {
		return mockTests;
	}

	public JsonObject getMockTest(String mockTestId) {
		return find(mockTests, "Mock_Test_id", mockTestId);
	}

	/**
	 * Questions: Question_id, Question_text, Question_type_id, Subject_id, Topic_id,
	 * Complexity_id, Grade_id, Exam_Pattern_id, Subscriber_id, Year_id, Tag, QuestionSolution,
	 * Passage_id ("" for none), images (file names), options (Option_text, image, correct).
	 */
	public JsonObject getQuestion(String questionId) {
		return find(questions, "Question_id", questionId);
	}

	public List<JsonObject> getQuestions() {
		return questions;
	}

	/**
	 * Passages: Passage_id, Passage_text.
	 */
	public JsonObject getPassage(String passageId) {
		return find(passages, "Passage_id", passageId);
	}

	/**
	 * Packages students got: Student_package_id, Student_id, Package_id, DownloadDate,
	 * RewardPoints.
	 */
	public List<JsonObject> getPurchases() {
		return purchases;
	}

	public JsonObject getPurchase(String studentId, String packageId) {
		for (JsonObject purchase : purchases) {
			if (Request.text(purchase, "Student_id").equals(studentId) && Request.text(purchase, "Package_id").equals(packageId)) {
				return purchase;
			}
		}
		return null;
	}

	/**
	 * Reviews: PackageID, StudentID, StudentName, Rating (1 to 5), Title, Review, ReviewDate.
	 */
	public List<JsonObject> getReviews() {
		return reviews;
	}

	/**
	 * Graded results of tests and mock tests, as Grader.grade makes them.
	 */
	public List<JsonObject> getResults() {
		return results;
	}

	/**
	 * The student's result of that test (mock false) or mock test (mock true), or null.
	 */
	public JsonObject getResult(String studentId, String testId, boolean mock) {
		for (JsonObject result : results) {
			if (Request.text(result, "Student_id").equals(studentId) && Request.text(result, "Test_id").equals(testId)
					&& result.get("Mock").getAsBoolean() == mock) {
				return result;
			}
		}
		return null;
	}

	private static JsonObject find(List<JsonObject> rows, String key, String value) {
		for (JsonObject row : rows) {
			if (Request.text(row, key).equals(value)) {
				return row;
			}
		}
		return null;
	}

	/**
	 * Points as text the app parses as a float: "50" or "12.5".
	 */
	public static String points(double points) {
		if (points == Math.rint(points)) {
			return String.valueOf((long) points);
		}
		return String.valueOf(points);
	}
}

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
	/**
	 * Payments received, as "UserID/amount"; only a test puts one here (approvePayment).
	 */
	private final List<String> payments = new ArrayList<String>();
	/**
	 * New ids count on from here; the seed's ids stay below it.
	 */
	private int lastId = 1000;

	public State(JsonObject seed) {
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
	 * Points as text the app parses as a float: "50" or "12.5".
	 */
	public static String points(double points) {
		if (points == Math.rint(points)) {
			return String.valueOf((long) points);
		}
		return String.valueOf(points);
	}
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend: one .svc service of the replacement. BackendServer hands it the
 * calls whose path names it; answer gives the reply, or null for a method it does not have.
 * The helpers build the parts that several services share: the StatusMessage block, the wrapped
 * reply and the account record the login and registration parsers read.
 */
public abstract class Service {

	protected final State state;

	protected Service(State state) {
		this.state = state;
	}

	/**
	 * The service's name as the path carries it, e.g. "ICompeteService.svc"; matched without
	 * regard to case.
	 */
	public abstract String getName();

	/**
	 * The reply to a call: a JsonElement (sent as JSON), a byte[] or a String; null when the
	 * service has no such method. method is the method name in lower case.
	 */
	public abstract Object answer(String method, Request request);

	/**
	 * {"key": value}
	 */
	protected static JsonObject wrap(String key, JsonElement value) {
		JsonObject object = new JsonObject();
		object.add(key, value);
		return object;
	}

	/**
	 * An object of the given keys and text values, in that order.
	 */
	protected static JsonObject row(String... keysAndValues) {
		JsonObject object = new JsonObject();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			object.addProperty(keysAndValues[i], keysAndValues[i + 1]);
		}
		return object;
	}

	protected static JsonArray array(List<JsonObject> rows) {
		JsonArray array = new JsonArray();
		for (JsonObject row : rows) {
			array.add(row);
		}
		return array;
	}

	/**
	 * The StatusMessage block: exactly one entry with Message, RecordCount and Status.
	 */
	protected static JsonArray statusMessage(String status, String message, int recordCount) {
		JsonArray array = new JsonArray();
		array.add(row("Message", message, "RecordCount", String.valueOf(recordCount), "Status", status));
		return array;
	}

	/**
	 * {"StatusMessage":[...]} with a list under listKey when one is given.
	 */
	protected static JsonObject result(String status, String message, String listKey, List<JsonObject> rows) {
		JsonObject result = new JsonObject();
		result.add("StatusMessage", statusMessage(status, message, rows == null ? 0 : rows.size()));
		if (listKey != null) {
			result.add(listKey, array(rows == null ? new ArrayList<JsonObject>() : rows));
		}
		return result;
	}

	/**
	 * A text parameter: the literal "null" (any case) is an absent value and gives "".
	 */
	protected static String text(String value) {
		return value == null || value.equalsIgnoreCase("null") ? "" : value;
	}

	/**
	 * An id parameter: "", "null" or "NULL" give null.
	 */
	protected static String id(String value) {
		return value == null || value.equals("") || value.equalsIgnoreCase("null") ? null : value;
	}

	/**
	 * Ids joined by "~" as the app sends them (e.g. "3~7"), as a list.
	 */
	protected static List<String> ids(String value) {
		List<String> list = new ArrayList<String>();
		if (id(value) != null) {
			for (String part : value.split("~")) {
				if (!part.trim().equals("")) {
					list.add(part.trim());
				}
			}
		}
		return list;
	}

	private static String orNull(String value) {
		return value == null ? "null" : value;
	}

	/**
	 * The account record that the login, registration and sync parsers read, with the status of
	 * the call. A null account gives a record with empty values and zero points, so the app's
	 * parsers still find every key.
	 */
	protected JsonObject accountRecord(Account account, String status, String message, String statusCode) {
		JsonObject record = new JsonObject();
		record.addProperty("Message", message);
		record.addProperty("Status", status);
		if (account == null) {
			for (String key : new String[] {"Age_group_id", "Age_Group_name", "City", "Country", "CountryName", "Email",
					"Exam_Pattern_id", "Exam_Pattern_name", "Fname", "Grade_id", "Grade_name", "IsProfileComplete", "Lname",
					"Parent_email_id", "Parent_id", "Password", "Phone", "Student_id", "Subscriber_id"}) {
				record.addProperty(key, "");
			}
			record.addProperty("Total_credit_points", "0");
			record.addProperty("Total_reward_points", "0");
			record.addProperty("UserID", "");
			record.addProperty("isGuest", "");
			record.addProperty("statusCode", statusCode);
			record.addProperty("strExam_Pattern_id", "");
			return record;
		}
		boolean parent = account.getRole().equals("Parent");
		Account parentAccount = account.getParentUserId() == null ? null : state.getAccountByUserId(account.getParentUserId());
		record.addProperty("Age_group_id", orNull(account.getAgeGroupId()));
		record.addProperty("Age_Group_name", "");
		record.addProperty("City", account.getCity());
		record.addProperty("Country", orNull(account.getCountry()));
		record.addProperty("CountryName", state.getMasterName("Country", "ID", account.getCountry(), "Name"));
		record.addProperty("Email", account.getEmail());
		record.addProperty("Exam_Pattern_id", examPatternIds(account));
		record.addProperty("Exam_Pattern_name", examPatternNames(account));
		record.addProperty("Fname", account.getFname());
		record.addProperty("Grade_id", orNull(account.getGradeId()));
		record.addProperty("Grade_name", state.getMasterName("Grade", "Grade_id", account.getGradeId(), "Grade_name"));
		record.addProperty("IsProfileComplete", parent || (!account.getExamPatternIds().isEmpty() && account.getCountry() != null) ? "True" : "False");
		record.addProperty("Lname", account.getLname());
		record.addProperty("Parent_email_id", parentAccount == null ? "" : parentAccount.getEmail());
		record.addProperty("Parent_id", parent ? account.getUserId() : text(account.getParentUserId()));
		record.addProperty("Password", account.getPassword());
		record.addProperty("Phone", account.getPhone());
		record.addProperty("Student_id", account.getStudentId());
		record.addProperty("Subscriber_id", account.getSubscriberIds().isEmpty() ? "null" : jsonText(account.getSubscriberIds()));
		record.addProperty("Total_credit_points", State.points(account.getCreditPoints()));
		record.addProperty("Total_reward_points", String.valueOf(account.getRewardPoints()));
		record.addProperty("UserID", account.getUserId());
		record.addProperty("isGuest", account.getIsGuest());
		record.addProperty("statusCode", statusCode);
		record.addProperty("strExam_Pattern_id", String.join(",", account.getExamPatternIds()));
		return record;
	}

	/**
	 * The exam pattern ids as JSON text: ["1","3"].
	 */
	protected static String examPatternIds(Account account) {
		return jsonText(account.getExamPatternIds());
	}

	protected String examPatternNames(Account account) {
		List<String> names = new ArrayList<String>();
		for (String id : account.getExamPatternIds()) {
			names.add(state.getMasterName("Exam_Pattern", "Exam_Pattern_id", id, "Exam_Pattern_name"));
		}
		return String.join(", ", names);
	}

	private static String jsonText(List<String> values) {
		JsonArray array = new JsonArray();
		for (String value : values) {
			array.add(value);
		}
		return array.toString();
	}
}

package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: one call to a service method of the replacement. The path
 * segments after the method name are its parameters, URL-decoded, empty ones kept; a POST body
 * is read as JSON whatever its Content-Type. baseUrl is this server as the caller reached it
 * (from the Host header), for the absolute URLs a reply carries.
 */
public class Request {

	private final List<String> params;
	private final Map<String, String> query;
	private final JsonObject body;
	private final String baseUrl;

	public Request(List<String> params, Map<String, String> query, JsonObject body, String baseUrl) {
		this.params = params;
		this.query = query;
		this.body = body;
		this.baseUrl = baseUrl;
	}

	/**
	 * "http://host:port/" as the caller reached this server.
	 */
	public String getBaseUrl() {
		return baseUrl;
	}

	/**
	 * The path parameter at index, or "" when the path is shorter.
	 */
	public String param(int index) {
		return index < params.size() ? params.get(index) : "";
	}

	/**
	 * The query parameter of that name, or "" when it is absent.
	 */
	public String query(String name) {
		String value = query.get(name);
		return value == null ? "" : value;
	}

	/**
	 * The JSON body of a POST, or an empty object when there is none.
	 */
	public JsonObject getBody() {
		return body;
	}

	/**
	 * The text of a key of the body (a string, number or boolean), or "" when it is absent or
	 * null.
	 */
	public static String text(JsonObject object, String key) {
		JsonElement value = object.get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}
}

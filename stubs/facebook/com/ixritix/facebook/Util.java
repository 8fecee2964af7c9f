/*
 * Stand-in for the old Facebook Android SDK class Util: reads a Graph API reply, which reports a
 * failure as an "error" object.
 */
package com.ixritix.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {

	public static JSONObject parseJson(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		// Only "error" is checked; the old SDK also turns error_code and error_msg replies into a
		// FacebookError.
		if (json.has("error")) {
			throw new FacebookError(json.getJSONObject("error").optString("message"));
		}
		return json;
	}
}

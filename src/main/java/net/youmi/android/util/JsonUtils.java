/*
 * Thin JSON helpers that turn parse failures and missing or mistyped values into a caller-chosen
 * default or null.
 */
package net.youmi.android.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	/**
	 * Null when the text is not a JSON object.
	 */
	public static JSONObject parseJsonObject(String json) {
		try {
			// Text that is not a JSON object, such as "[1]", throws JSONException and gives null.
			return new JSONObject(json);
		} catch (JSONException e) {
			return null;
		}
	}

	public static String optString(JSONObject json, String key, String defaultValue) {
		return json.optString(key, defaultValue);
	}

	public static JSONArray optJSONArray(JSONObject json, String key, JSONArray defaultValue) {
		JSONArray array = json.optJSONArray(key);
		// The default is also returned when the key exists but does not hold an array.
		return array != null ? array : defaultValue;
	}

}

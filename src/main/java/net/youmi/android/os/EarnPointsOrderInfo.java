/*
 * Builds one order from a JSON object string; on unparsable text the object is left unchanged and
 * false is returned.
 */
package net.youmi.android.os;

import java.io.Serializable;

import org.json.JSONObject;

import net.youmi.android.util.JsonUtils;

/**
 * 积分订单: "a" the order id, "b" the points it earned
 */
public class EarnPointsOrderInfo implements Serializable {

	private String orderId;

	private float points;

	public boolean initFromJsonString(String jsonString) {
		JSONObject json = JsonUtils.parseJsonObject(jsonString);
		if (json == null) {
			return false;
		}
		// When "a" is missing, orderId is null.
		orderId = JsonUtils.optString(json, "a", null);
		// When "b" is missing or not a number, points is 0; the double is narrowed to float.
		points = (float) json.optDouble("b", 0);
		return true;
	}

	public String getOrderId() {
		return orderId;
	}

	public float getPoints() {
		return points;
	}

}

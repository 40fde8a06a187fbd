/*
 * Holds earn-points orders and a currency name, filled from a JSON object whose key "a" gives the
 * currency and key "b" an array of order objects. The backing list is created lazily on the first
 * accepted add, so size, isEmpty and get treat a list that was never created as empty. Orders
 * parsed from each call to initFromJsonString are appended to any already held.
 */
package net.youmi.android.os;

import java.io.Serializable;
import java.util.ArrayList;

import net.youmi.android.util.StringUtils;

import net.youmi.android.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分订单列表
 */
public class EarnPointsOrderList implements Serializable {

	private ArrayList orders;

	private String currencyName;

	/**
	 * The null check and creation happen under the instance lock, so two concurrent first adds
	 * cannot each install a new list.
	 */
	private void ensureOrders() {
		synchronized (this) {
			if (this.orders == null) {
				this.orders = new ArrayList();
			}
		}
	}

	boolean addOrder(EarnPointsOrderInfo order) {
		if (order == null) {
			return false;
		} else {
			ensureOrders();
			return this.orders.add(order);
		}
	}

	public EarnPointsOrderInfo get(int indx) {
		if (this.orders == null) {
			return null;
		}

		// An out-of-range index yields null instead of throwing; with three orders, get(3) and
		// get(-1) both return null.
		if (indx >= 0 && indx < size()) {
			return (EarnPointsOrderInfo) this.orders.get(indx);
		}

		return null;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public boolean initFromJsonString(String jsonString) {
		if (StringUtils.isEmptyArray(new String[] { jsonString })) {
			return false;
		}
		JSONObject json = JsonUtils.parseJsonObject(jsonString);
		if (json == null) {
			return false;
		}

		// If "a" is absent, the previous currency name is kept; it is set even when the call later
		// returns false for a missing "b".
		this.currencyName = JsonUtils.optString(json,
				"a",
				this.currencyName);
		JSONArray arr = JsonUtils.optJSONArray(json,
				"b",
				null);
		if (arr == null) {
			return false;
		}

		for (int i = 0; i < arr.length(); i++) {
			try {
				EarnPointsOrderInfo info = new EarnPointsOrderInfo();
				// Each element is parsed from its string form; the boolean result is not checked,
				// so the order is added either way, while a JSONException from arr.get skips only
				// that element.
				info.initFromJsonString(arr.get(i).toString());
				addOrder(info);
			} catch (JSONException e) {
			}
		}

		return true;
	}

	public boolean isEmpty() {
		if (size() <= 0) {
			return true;
		}
		return false;
	}

	public int size() {
		return this.orders == null ? 0 : this.orders.size();
	}
}

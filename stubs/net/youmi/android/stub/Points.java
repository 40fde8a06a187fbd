/*
 * Keeps the balance in memory. A spend above the balance returns false and changes nothing, and
 * awards number their orders 1, 2, 3 and onward.
 */
package net.youmi.android.stub;

import android.content.Context;

import net.youmi.android.os.EarnPointsOrderList;
import net.youmi.android.os.PointsChangeNotifier;
import net.youmi.android.os.PointsEarnNotifier;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the ad service's implementation, which is not rebuilt: the user's points, kept in memory.
 * Each change of balance goes to PointsChangeNotifier; an award also goes to PointsEarnNotifier
 * as an order list.
 */
public class Points {

	private float balance;
	private int orderCount;
	private boolean earnPointsNotification = true;
	private boolean earnPointsToastTips = true;

	Points(Context context) {
	}

	public synchronized float queryPoints() {
		return balance;
	}

	public synchronized boolean spendPoints(float points) {
		if (points > balance) {
			return false;
		}
		balance -= points;
		PointsChangeNotifier.getInstance().notifyPointBalanceChange(balance);
		return true;
	}

	public synchronized boolean awardPoints(float points) throws Exception {
		balance += points;
		PointsChangeNotifier.getInstance().notifyPointBalanceChange(balance);
		JSONObject order = new JSONObject().put("a", String.valueOf(++orderCount)).put("b", points);
		EarnPointsOrderList list = new EarnPointsOrderList();
		list.initFromJsonString(new JSONObject().put("a", "积分").put("b", new JSONArray().put(order)).toString());
		PointsEarnNotifier.getInstance().notifyPointEarn(list);
		return true;
	}

	public boolean isEnableEarnPointsNotification() {
		return earnPointsNotification;
	}

	public void setEnableEarnPointsNotification(boolean enable) {
		earnPointsNotification = enable;
	}

	public boolean isEnableEarnPointsToastTips() {
		return earnPointsToastTips;
	}

	public void setEnableEarnPointsToastTips(boolean enable) {
		earnPointsToastTips = enable;
	}
}

/*
 * Callback for earned points; PointsEarnNotifier passes the same list to every registered
 * listener.
 */
package net.youmi.android.os;

/**
 * 积分赚取通知，由开发者实现
 */
public interface PointsEarnNotify {

	void onPointEarn(EarnPointsOrderList pointsEarnList);

}

/*
 * Callback for a new points balance, which PointsChangeNotifier delivers to each registered
 * listener.
 */
package net.youmi.android.os;

/**
 * 积分变化通知，由开发者实现
 */
public interface PointsChangeNotify {

	void onPointBalanceChange(float pointsBalance);

}

/*
 * Process-wide list of earn listeners built on ObjectList. register and unregister are
 * synchronized, and notifyPointEarn passes the same list object to every listener in turn.
 */
package net.youmi.android.os;

import net.youmi.android.collect.ObjectList;

/**
 * The registered PointsEarnNotify listeners.
 */
public class PointsEarnNotifier extends ObjectList {

	/**
	 * Built eagerly when the class loads, so getInstance never returns null.
	 */
	private static final PointsEarnNotifier instance = new PointsEarnNotifier();

	public static PointsEarnNotifier getInstance() {
		return instance;
	}

	public synchronized boolean register(PointsEarnNotify notify) {
		return addIfAbsent(notify);
	}

	public synchronized boolean unregister(PointsEarnNotify notify) {
		return remove(notify);
	}

	/**
	 * Tells every registered listener what was earned.
	 */
	public void notifyPointEarn(EarnPointsOrderList pointsEarnList) {
		// A copy, so a listener may unregister while it is told.
		for (Object listener : getItems().toArray()) {
			((PointsEarnNotify) listener).onPointEarn(pointsEarnList);
		}
	}

}

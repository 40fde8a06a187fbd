package net.youmi.android.os;

import net.youmi.android.collect.ObjectList;

/**
 * The registered PointsChangeNotify listeners.
 */
public class PointsChangeNotifier extends ObjectList {

	/**
	 * Built eagerly when the class loads, so getInstance never returns null.
	 */
	private static final PointsChangeNotifier instance = new PointsChangeNotifier();

	public static PointsChangeNotifier getInstance() {
		return instance;
	}

	public synchronized boolean register(PointsChangeNotify notify) {
		// Synchronized on the singleton, so concurrent register and unregister calls are
		// serialized.
		return addIfAbsent(notify);
	}

	public synchronized boolean unregister(PointsChangeNotify notify) {
		return remove(notify);
	}

	/**
	 * Tells every registered listener the new balance.
	 */
	public void notifyPointBalanceChange(float pointsBalance) {
		// A copy, so a listener may unregister while it is told.
		for (Object listener : getItems().toArray()) {
			((PointsChangeNotify) listener).onPointBalanceChange(pointsBalance);
		}
	}

}

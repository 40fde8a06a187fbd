package net.youmi.android.os;

import java.util.ArrayList;

import net.youmi.android.collect.ObjectList;

/**
 * The registered PointsChangeNotify listeners.
 */
public class PointsChangeNotifier extends ObjectList {

	private static final PointsChangeNotifier instance = new PointsChangeNotifier();

	public static PointsChangeNotifier getInstance() {
		return instance;
	}

	public synchronized boolean register(PointsChangeNotify notify) {
		return addIfAbsent(notify);
	}

	public synchronized boolean unregister(PointsChangeNotify notify) {
		return remove2(notify);
	}

	/**
	 * Tells every registered listener the new balance.
	 */
	public void notifyPointBalanceChange(float pointsBalance) {
		ArrayList listeners;
		synchronized (this) {
			listeners = new ArrayList(getItems());
		}
		for (Object listener : listeners) {
			((PointsChangeNotify) listener).onPointBalanceChange(pointsBalance);
		}
	}

}

package net.youmi.android.stub;

import android.os.Handler;

/**
 * Stand-in for the ad service's implementation, which is not rebuilt: it keeps the Handler that AdCallbackHub
 * hands over and sends the ads' events through it.
 */
public class AdCallbacks {

	private static final AdCallbacks instance = new AdCallbacks();

	private Handler handler;

	public static AdCallbacks getInstance() {
		return instance;
	}

	public void a(Handler handler) {
		this.handler = handler;
	}

	void send(int what, int errorCode) {
		if (handler != null) {
			handler.obtainMessage(what, errorCode, 0).sendToTarget();
		}
	}
}

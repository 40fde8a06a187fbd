/*
 * Lazily creates one instance per process and loads the implementation class by reflection.
 * completed and succeeded record the last attempt, and every access is synchronized on the
 * instance.
 */
package net.youmi.android.base;

import android.content.Context;

import net.youmi.android.nm.cm.strings.EncodedStrings;
import net.youmi.android.util.ConfigUtils;
import net.youmi.android.util.ReflectUtils;

/**
 * Makes the implementation ready: initialize loads the class that ConfigUtils names. The
 * callback hub waits for it to complete and succeed.
 */
public class UpdateManager {

	private static UpdateManager instance;

	public static synchronized UpdateManager getInstance(Context context) {
		if (instance == null) {
			// Holds the application context, so the singleton never keeps an Activity alive.
			instance = new UpdateManager(context.getApplicationContext());
		}
		return instance;
	}

	private final Context appContext;

	private boolean completed;

	private boolean succeeded;

	private UpdateManager(Context appContext) {
		this.appContext = appContext;
	}

	/**
	 * Does nothing more once it has succeeded; after a failure a later call tries again.
	 */
	public synchronized void initialize() {
		if (succeeded) {
			return;
		}
		try {
			// The class name is the manifest prefix followed by callbackClassName; with no prefix
			// meta-data, the bare name is tried.
			ReflectUtils.loadClass(ConfigUtils.getImplClassPrefix(appContext) + EncodedStrings.callbackClassName());
			succeeded = true;
		} catch (Throwable e) {
			succeeded = false;
		}
		// Set after either outcome, so isCompleted true together with isSucceeded false means the
		// last attempt failed.
		completed = true;
	}

	public synchronized boolean isCompleted() {
		return completed;
	}

	public synchronized boolean isSucceeded() {
		return succeeded;
	}

}

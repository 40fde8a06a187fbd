/*
 * onContext takes a context and an IDE name and ignores both.
 */
package adrt;

import android.content.Context;

/**
 * Stand-in for the AIDE IDE's log-reading hook, which is not served. The IDE reads the app's
 * log through it while debugging; outside the IDE there is nothing to hand the log to.
 */
public class ADRTLogCatReader {

	public static void onContext(Context context, String ideName) {
	}
}

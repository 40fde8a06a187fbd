/*
 * Base logger whose log method formats a message and sends it to android.util.Log by level, gated
 * by a shared static enabled flag.
 */
package net.youmi.android.log;

import android.util.Log;

import java.util.Locale;

public class Logger {

	protected static boolean enabled = true;

	/**
	 * Being static and synchronized, log locks the Logger class, so all log calls run one at a
	 * time.
	 */
	protected synchronized static void log(int level, String tag, Throwable t, String format, Object... args) {

		if (enabled) {

			try {

				// A null or blank tag falls back to "debug".
				if (tag == null || "".equals(tag.trim())) {
					tag = "debug";
				}

				String msg = format;
				// 有可变参数
				if (args.length != 0) {
					// Without args the format is used literally, so a % in a plain message needs
					// no escaping.
					msg = String.format(Locale.getDefault(), format, args);
				}

				switch (level) {

				case Log.ERROR:
					Log.e(tag, msg, t);
					break;

				case Log.DEBUG:
					Log.d(tag, msg, t);

					break;
				case Log.INFO:
					Log.i(tag, msg, t);

					break;
				case Log.WARN:
					Log.w(tag, msg, t);
					break;

				default:

					// Any level other than ERROR, DEBUG, INFO or WARN is logged as verbose.
					Log.v(tag, msg, t);

					break;
				}
			} catch (Throwable tr) {
				// Formatting errors, such as args that do not match the format, are printed
				// instead of thrown.
				tr.printStackTrace();
			}
		}

	}

}

/*
 * Static logging front end that sends INFO, WARN and ERROR messages through Logger.log under one
 * tag. The tag is rebuilt from a digit table when the class loads, and every call is gated by the
 * shared enabled flag.
 */
package net.youmi.android.log;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

public class AppLogger extends Logger {

	private static final int[] tagDigits = new int[] { 6, 4, 4, 4, 4, 9, 8, 7, 0, 4, 5, 6, 9, 4, 2, 7, 0, 5, 1 };

	private static String tag = fromDigits(tagDigits);

	// 将数字序列还原为日志标签，失败时使用 "debug"
	private static String fromDigits(int[] data) {
		// Each int is appended as its decimal text. The whole string is parsed as a base-10
		// BigInteger, and its two's-complement bytes are decoded as UTF-8 to form the tag.
		int dataLen = data.length;
		StringBuilder builder = new StringBuilder(dataLen);
		for (int d : data) {
			builder.append(d);
		}

		String result = "debug";
		try {
			String nb = builder.toString();
			BigInteger bigInteger = new BigInteger(nb, 10);
			byte[] bytes = bigInteger.toByteArray();
			result = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Only the encoding lookup is caught; a failure to parse the number would surface
			// while the class loads.
			result = "debug";
		}
		return result;
	}

	public static void setEnabled(boolean enabled) {
		// Writes the flag inherited from Logger, so it also switches off Logger.log for every
		// other caller.
		AppLogger.enabled = enabled;
	}

	public static void info(String format, Object... args) {
		if (enabled) {
			log(Log.INFO, tag, null, format, args);
		}
	}

	public static void info(String msg) {
		if (enabled) {
			log(Log.INFO, tag, null, msg);
		}
	}

	public static void warn(String msg) {
		if (enabled) {
			log(Log.WARN, tag, null, msg);
		}
	}

	public static void warn(String format, Object... args) {
		if (enabled) {
			log(Log.WARN, tag, null, format, args);
		}
	}

	public static void error(String msg) {
		if (enabled) {
			log(Log.ERROR, tag, null, msg);
		}
	}

	public static void error(Throwable t) {
		if (enabled) {
			// Passes a null format and no args, so Logger.log keeps the message null and hands
			// only the throwable to Log.
			log(Log.ERROR, tag, t, null);
		}
	}

	public static void error(String format, Object... args) {
		if (enabled) {
			log(Log.ERROR, tag, null, format, args);
		}
	}

	public static void warn(String msg, Throwable t) {
		if (enabled) {
			log(Log.WARN, tag, t, msg);
		}
	}

}

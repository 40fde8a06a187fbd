/*
 * Gives the shared names through static methods that each return one constant string.
 */
package net.youmi.android;

/**
 * Names shared by the library's classes.
 */
public class Constants {

	/**
	 * Filled by HttpConnector with the release, language, model and build id, in that order.
	 */
	public static String getUserAgentFormat() {
		// Four %s slots filled through String.format; passing too few arguments throws
		// MissingFormatArgumentException, and extra arguments are ignored.
		return "Mozilla/5.0 (Linux; U; Android %s; %s; %s Build/%s) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
	}

	// Activity lifecycle methods that VideoActivity forwards to its delegate.

	public static String activityOnCreateMethodName() {
		return "onCreate";
	}

	public static String activityOnStartMethodName() {
		return "onStart";
	}

	public static String activityOnResumeMethodName() {
		return "onResume";
	}

	public static String activityOnPauseMethodName() {
		return "onPause";
	}

	public static String activityOnStopMethodName() {
		return "onStop";
	}

	public static String activityOnDestroyMethodName() {
		return "onDestroy";
	}

}

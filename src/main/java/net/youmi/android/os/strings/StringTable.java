/*
 * Gives the member names and log texts through static methods, each returning one constant. A name
 * that no longer matches the implementation fails only when it is looked up at run time.
 */
package net.youmi.android.os.strings;

/**
 * Names of the points and offer-wall implementation's classes and methods, after the prefix
 * from ConfigUtils.getImplClassPrefix, and the messages that PermissionChecker logs. The encoded
 * originals are not in the project; these are plain names and texts.
 */
public class StringTable {

	/**
	 * Appended to the prefix to name the points class; the methods down to isToastTipsMethod
	 * belong to it.
	 */
	public static String implClassSuffix() {
		return "Points";
	}

	public static String queryPointsMethod() {
		return "queryPoints";
	}

	public static String spendPointsMethod() {
		return "spendPoints";
	}

	public static String awardPointsMethod() {
		return "awardPoints";
	}

	/**
	 * Setters and getters come in pairs; the is-form reads back what the set-form wrote.
	 */
	public static String setNotificationMethod() {
		return "setEnableEarnPointsNotification";
	}

	public static String isNotificationMethod() {
		return "isEnableEarnPointsNotification";
	}

	public static String setToastTipsMethod() {
		return "setEnableEarnPointsToastTips";
	}

	public static String isToastTipsMethod() {
		return "isEnableEarnPointsToastTips";
	}

	/**
	 * Suffix of the offer-browser class; the getters and setters below, down to
	 * setPointsLayoutVisibilityMethod, belong to it.
	 */
	public static String implClassNameSuffix() {
		return "OffersBrowser";
	}

	public static String getBrowserTitleBackgroundColorMethod() {
		return "getBrowserTitleBackgroundColor";
	}

	public static String setBrowserTitleBackgroundColorMethod() {
		return "setBrowserTitleBackgroundColor";
	}

	public static String getBrowserTitleTextMethod() {
		return "getBrowserTitleText";
	}

	public static String setBrowserTitleTextMethod() {
		return "setBrowserTitleText";
	}

	/**
	 * Kept exactly as the implementation spells it, because reflection matches names character for
	 * character.
	 */
	public static String isLogoVisibilityMethod() {
		return "isLogoVisibility";
	}

	public static String setLogoVisibilityMethod() {
		return "setLogoVisibility";
	}

	public static String isPointsLayoutVisibilityMethod() {
		return "isPointsLayoutVisibility";
	}

	public static String setPointsLayoutVisibilityMethod() {
		return "setPointsLayoutVisibility";
	}

	/**
	 * One %s slot, filled with the name of the missing component.
	 */
	public static String missingItemMessage() {
		return "%s is missing from AndroidManifest.xml";
	}

	public static String deviceIdUnavailableMessage() {
		return "The device id is not available";
	}

	public static String simIdUnavailableMessage() {
		return "The SIM id is not available";
	}

}

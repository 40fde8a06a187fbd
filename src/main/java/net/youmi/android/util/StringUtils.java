/*
 * Null-safe emptiness checks.
 */
package net.youmi.android.util;

public class StringUtils {

	/**
	 * True for null or "".
	 */
	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	/**
	 * True for a null or empty array, or when any of its strings is empty.
	 */
	public static boolean isEmptyArray(String[] values) {
		// For example, {"a", ""} returns true, while {"a", "b"} returns false.
		if (values == null || values.length == 0) {
			return true;
		}
		for (String value : values) {
			if (isEmpty(value)) {
				return true;
			}
		}
		return false;
	}

}

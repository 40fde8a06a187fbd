/*
 * Reads the implementation prefix from application meta-data, returning "" when it cannot be
 * found.
 */
package net.youmi.android.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ConfigUtils {

	/**
	 * Application meta-data in the manifest that names the implementation's class-name prefix.
	 */
	private static final String IMPL_PREFIX_KEY = "net.youmi.android.impl";

	/**
	 * The implementation's class-name prefix, or "" when the manifest gives none.
	 */
	public static String getImplClassPrefix(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				// Bundle.getString with a default also returns "" when the value is null or not a
				// string.
				return info.metaData.getString(IMPL_PREFIX_KEY, "");
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return "";
	}

}

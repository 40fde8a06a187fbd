/*
 * Returns the default locale's language code, for example "en".
 */
package net.youmi.android.util;

import java.util.Locale;

public class DeviceInfo {

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

}

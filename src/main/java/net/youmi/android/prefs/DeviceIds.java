/*
 * Reads the device id and the SIM serial, ignoring any failure such as a missing permission or
 * service, and passes each value to keep. keep saves a non-empty value through EncryptedPrefs in
 * the "ids" file, or returns the value saved earlier when the read gave nothing.
 */
package net.youmi.android.prefs;

import android.content.Context;
import android.telephony.TelephonyManager;

import net.youmi.android.util.StringUtils;

/**
 * Device and SIM ids from TelephonyManager. Each id read is kept through EncryptedPrefs, so it
 * comes back when the device no longer gives it.
 */
public class DeviceIds {

	private static final String PREFS_NAME = "ids";

	public static String getDeviceId(Context context) {
		String id = null;
		try {
			id = getTelephonyManager(context).getDeviceId();
		} catch (Throwable e) {
		}
		// "d" names the stored value, and name + "k" gives a second entry name, "dk" here, passed
		// to EncryptedPrefs.
		return keep(context, "d", id);
	}

	public static String getSimId(Context context) {
		String id = null;
		try {
			id = getTelephonyManager(context).getSimSerialNumber();
		} catch (Throwable e) {
		}
		return keep(context, "s", id);
	}

	private static TelephonyManager getTelephonyManager(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * Saves an id that was read, or loads the one saved before when none was.
	 */
	private static String keep(Context context, String name, String id) {
		if (StringUtils.isEmpty(id)) {
			// The id itself, null or empty, is passed as the fallback when nothing has been saved
			// yet.
			return EncryptedPrefs.load(context, PREFS_NAME, name, name + "k", id);
		}
		// Overwrites the saved value on every successful read, so the latest id is the one kept.
		EncryptedPrefs.save(context, PREFS_NAME, name, id, name + "k");
		return id;
	}

}

/*
 * Checks whether a component is declared, by asking PackageManager for its info and treating
 * NameNotFoundException as false.
 */
package net.youmi.android.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class PackageInfoUtils {

	/**
	 * True when the app's manifest declares the activity.
	 */
	public static boolean hasActivity(Context context, Class cls) {
		try {
			// Flags 0, since only the lookup's success matters; the ComponentName uses this
			// context's package.
			context.getPackageManager().getActivityInfo(new ComponentName(context, cls), 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * True when the app's manifest declares the service.
	 */
	public static boolean hasService(Context context, Class cls) {
		try {
			context.getPackageManager().getServiceInfo(new ComponentName(context, cls), 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}

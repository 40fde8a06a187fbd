/*
 * Answers permission questions: whether ACCESS_NETWORK_STATE is granted, and which permissions a
 * package's manifest requests.
 */
package net.youmi.android.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.List;

public class NetworkChecker {

	public static boolean hasNetworkStatePermission(Context context) {
		// checkCallingOrSelfPermission checks the IPC caller when there is one, otherwise this
		// process.
		return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * The permissions that the package's manifest requests, or null when it requests none or the
	 * package is unknown.
	 */
	public static List<String> getRequestedPermissions(Context context, String packageName) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
			if (info.requestedPermissions != null) {
				// Arrays.asList returns a fixed-size view, so add or remove throws
				// UnsupportedOperationException.
				return Arrays.asList(info.requestedPermissions);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return null;
	}

}

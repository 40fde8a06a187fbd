/*
 * Checks that the host app is set up for the SDK. checkEnvironment requires, in order, a non-empty
 * device id and SIM id, then a fixed set of permissions requested in the manifest, then the
 * declared AdBrowser activity and AdService and ExpService services. Each step logs the first
 * missing item through AppLogger and returns false, and the later steps are then skipped. The
 * class keeps no state.
 */
package net.youmi.android.os;

import android.content.Context;

import java.util.List;

import net.youmi.android.AdBrowser;
import net.youmi.android.AdService;
import net.youmi.android.ExpService;
import net.youmi.android.log.AppLogger;
import net.youmi.android.os.strings.StringTable;
import net.youmi.android.prefs.DeviceIds;
import net.youmi.android.util.NetworkChecker;
import net.youmi.android.util.PackageInfoUtils;
import net.youmi.android.util.StringUtils;

public class PermissionChecker {

	/**
	 * Returns false without logging when the requested-permission list is null or empty. Each line
	 * is chained with &&, so checking stops at the first missing permission and only that one is
	 * logged.
	 */
	private static boolean hasRequiredPermissions(Context context) {
		List<String> list = NetworkChecker.getRequestedPermissions(context,
				context.getPackageName());

		if (list == null || list.isEmpty()) {
			return false;
		} else {

			boolean hasAllPermissions = true;
			hasAllPermissions = hasAllPermissions
					&& hasPermission(list, "android.permission.INTERNET");
			hasAllPermissions = hasAllPermissions
					&& hasPermission(list, "android.permission.READ_PHONE_STATE");
			hasAllPermissions = hasAllPermissions
					&& hasPermission(list,
							"android.permission.ACCESS_NETWORK_STATE");
			hasAllPermissions = hasAllPermissions
					&& hasPermission(list,
							"android.permission.ACCESS_WIFI_STATE");
			hasAllPermissions = hasAllPermissions
					&& hasPermission(list,
							"android.permission.WRITE_EXTERNAL_STORAGE");
			hasAllPermissions = hasAllPermissions
					&& hasPermission(list, "android.permission.GET_TASKS");
			hasAllPermissions = hasAllPermissions
					&& hasPermission(list,
							"android.permission.PACKAGE_USAGE_STATS");
			return hasAllPermissions;
		}
	}

	/**
	 * needCheckBrowser only decides whether the AdBrowser activity is required. The two service
	 * checks run either way.
	 */
	public static boolean checkEnvironment(Context context,
			boolean needCheckBrowser) {
		if (!checkDeviceIds(context)) {
			return false;
		}

		if (!hasRequiredPermissions(context)) {
			return false;
		}

		return checkComponents(context, needCheckBrowser);
	}

	private static boolean hasPermission(List<String> list, String permission) {
		if (!list.contains(permission)) {
			AppLogger.error(StringTable.missingItemMessage(), permission);
			return false;
		} else {
			return true;

		}
	}

	private static boolean checkDeviceIds(Context context) {
		// The device id is checked before the SIM id, so when both are empty only the device id
		// message is logged.
		if (StringUtils.isEmpty(DeviceIds.getDeviceId(context))) {
			AppLogger.error(StringTable.deviceIdUnavailableMessage());
			return false;

		} else if (StringUtils.isEmpty(DeviceIds.getSimId(context))) {
			AppLogger.error(StringTable.simIdUnavailableMessage());
			return false;
		}

		return true;
	}

	private static boolean checkComponents(Context context,
			boolean needCheckBrowser) {
		// When needCheckBrowser is false, the activity check is skipped and control falls through
		// to the AdService check, then the ExpService check.
		if (needCheckBrowser
				&& !PackageInfoUtils.hasActivity(context, AdBrowser.class)) {

			AppLogger.error(StringTable.missingItemMessage(), AdBrowser.class.getName());
			return false;

		} else if (!PackageInfoUtils.hasService(context, AdService.class)) {
			AppLogger.error(StringTable.missingItemMessage(), AdService.class.getName());
			return false;
		} else if (!PackageInfoUtils.hasService(context, ExpService.class)) {
			AppLogger.error(StringTable.missingItemMessage(), ExpService.class.getName());
			return false;
		}

		return true;
	}

}

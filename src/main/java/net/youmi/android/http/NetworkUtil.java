/*
 * Names the active network for proxy selection. Wi-Fi gives "wifi"; mobile gives its trimmed,
 * lowercased extra info, capped at 25 characters. Anything else, including no permission, no
 * available network or an error, gives "".
 */
package net.youmi.android.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.youmi.android.util.NetworkChecker;

/*
 * 获取网络基本信息的工具类
 * 
 * 
 */
public class NetworkUtil {

	/**
	 * 获取当前网络名称
	 */
	public static String getNetworkName(Context context) {

		try {

			// Without the network-state permission the lookup is skipped and "" is returned.
			if (NetworkChecker.hasNetworkStatePermission(context)) {

				ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

				NetworkInfo info = connectivity.getActiveNetworkInfo();

				if (info == null || !info.isAvailable()) {
					return "";
				}

				// Network types other than mobile and Wi-Fi fall through to "".
				switch (info.getType()) {
				case ConnectivityManager.TYPE_MOBILE:

					String extraInfo = info.getExtraInfo();

					if (extraInfo == null) {
						return "";
					}

					String extraInfoTemp = extraInfo.trim().toLowerCase();

					// For example, a 30-character name keeps only its first 25 characters.
					if (extraInfoTemp.length() > 25) {
						extraInfoTemp = extraInfoTemp.substring(0, 25);
					}

					return extraInfoTemp;

				case ConnectivityManager.TYPE_WIFI:

					return "wifi";

				}

			}
		} catch (Throwable e) {
		}

		return "";
	}

}

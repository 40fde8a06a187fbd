package net.youmi.android.stub;

import android.content.Context;

/**
 * Stand-in for the ad service's implementation, which is not rebuilt: the video ad's description. No ad server
 * is reached, so the only ad there is advertises the host app itself: its name and package, and
 * nothing for what only a served ad has.
 */
public class VideoInfo {

	private final String appName;
	private final String appPackageName;

	VideoInfo(Context context) {
		appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		appPackageName = context.getPackageName();
	}

	public String getAppName() {
		return appName;
	}

	public String getAppPackageName() {
		return appPackageName;
	}

	public String getId() {
		return null;
	}

	public String getApkDownloadURL() {
		return null;
	}

	public String getApkMd5() {
		return null;
	}

	public String getAppDescription() {
		return null;
	}

	public String getAppIconPath() {
		return null;
	}

	public String getAppImagePath() {
		return null;
	}
}

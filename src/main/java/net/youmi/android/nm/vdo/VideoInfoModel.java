/*
 * Wraps an implementation info object returned by VideoAdManager and reads each of its fields
 * through a no-argument reflective call. Every getter goes through invokeStringMethod. Each one
 * returns the String result, or null when the call fails or yields some other type.
 */
package net.youmi.android.nm.vdo;

import android.content.Context;

import net.youmi.android.base.BannerBase;
import net.youmi.android.nm.cm.strings.EncodedStrings;
import net.youmi.android.util.ReflectUtils;

public class VideoInfoModel extends BannerBase {

	private Object target;

	private Class targetClass;

	/**
	 * Protected, so instances come from VideoAdManager.getVideoInfoModel in this package.
	 */
	protected VideoInfoModel(Context context, Object target) {
		super(context);
		try {

			// A null target is rejected by throwing inside the try. The catch swallows the
			// exception, so target and targetClass stay null and construction does not fail.
			if (target == null) {
				throw new IllegalArgumentException();
			}

			this.target = target;
			this.targetClass = target.getClass();

		} catch (Exception e) {
		}
	}

	/**
	 * Shared by all the getters. A result that is not a String, including null, becomes null, and
	 * so does any exception.
	 */
	private String invokeStringMethod(String name) {
		try {
			Object object = ReflectUtils.invokeMethod(targetClass, name, null, target, null);
			if (object instanceof String) {
				return (String) object;
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 获取apk下载地址
	 */
	public String getApkDownloadURL() {
		return this.invokeStringMethod(EncodedStrings.apkDownloadUrlMethodName());
	}

	/**
	 * 获取apk Md5
	 */
	public String getApkMd5() {
		return this.invokeStringMethod(EncodedStrings.apkMd5MethodName());
	}

	/**
	 * 获取应用描述
	 */
	public String getAppDescription() {
		return this.invokeStringMethod(EncodedStrings.appDescriptionMethodName());
	}

	/**
	 * 获取应用icon地址
	 */
	public String getAppIconPath() {
		return this.invokeStringMethod(EncodedStrings.appIconPathMethodName());
	}

	/**
	 * 获取应用图片地址
	 */
	public String getAppImagePath() {
		return this.invokeStringMethod(EncodedStrings.appImagePathMethodName());
	}

	/**
	 * 获取应用名称
	 */
	public String getAppName() {
		return this.invokeStringMethod(EncodedStrings.appNameMethodName());
	}

	/**
	 * 获取应用包名
	 */
	public String getAppPackageName() {
		return this.invokeStringMethod(EncodedStrings.appPackageNameMethodName());
	}

	/**
	 * 获取当前广告的id
	 */
	public String getId() {
		return this.invokeStringMethod(EncodedStrings.adIdMethodName());
	}

}

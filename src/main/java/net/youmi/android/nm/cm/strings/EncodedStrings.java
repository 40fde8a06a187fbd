/*
 * Supplies the exact identifiers passed to class loading, method lookup and field lookup. A name
 * that no longer matches the implementation fails only at run time, as a reflection exception.
 */
package net.youmi.android.nm.cm.strings;

/**
 * Names of the implementation's classes, methods and fields that the ad facades reach by
 * reflection, after the prefix from ConfigUtils.getImplClassPrefix. The encoded originals are not
 * in the project; these are the plain names of the implementation that ships with it.
 */
public class EncodedStrings {

	/**
	 * UpdateManager.initialize appends this to the manifest prefix; a successful load of this
	 * class marks the implementation ready.
	 */
	public static String callbackClassName() {
		return "AdCallbacks";
	}

	/**
	 * Method name only; lookups through ReflectUtils must also match the parameter types exactly.
	 */
	public static String factoryMethodName() {
		return "getInstance";
	}

	/**
	 * The spot class name; the method names from here to setContainerMethodName belong to it.
	 */
	public static String spotClassName() {
		return "Spot";
	}

	public static String splashSettingsMethodName() {
		return "getSplashViewSettings";
	}

	public static String checkSpotConfigMethodName() {
		return "checkSpotAdConfig";
	}

	public static String nativeSpotMethodName() {
		return "getNativeSpot";
	}

	public static String hideSlideableSpotMethodName() {
		return "hideSlideableSpot";
	}

	public static String hideSpotMethodName() {
		return "hideSpot";
	}

	public static String isSlideableSpotShowingMethodName() {
		return "isSlideableSpotShowing";
	}

	public static String isSpotShowingMethodName() {
		return "isSpotShowing";
	}

	/**
	 * Same text as videoAppExitMethodName, but kept in its own method so each class's name can
	 * change on its own.
	 */
	public static String spotAppExitMethodName() {
		return "onAppExit";
	}

	public static String spotDestroyMethodName() {
		return "onDestroy";
	}

	public static String spotPauseMethodName() {
		return "onPause";
	}

	public static String spotStopMethodName() {
		return "onStop";
	}

	public static String setAnimationTypeMethodName() {
		return "setAnimationType";
	}

	public static String setImageTypeMethodName() {
		return "setImageType";
	}

	public static String showSlideableSpotMethodName() {
		return "showSlideableSpot";
	}

	public static String showSplashMethodName() {
		return "showSplash";
	}

	public static String showSpotMethodName() {
		return "showSpot";
	}

	/**
	 * Must match the full method name exactly; a shortened form would not resolve.
	 */
	public static String setAutoJumpMethodName() {
		return "setAutoJumpToTargetWhenShowFailed";
	}

	public static String setTargetClassMethodName() {
		return "setTargetClass";
	}

	public static String setContainerMethodName() {
		return "setSplashViewContainerAndLayoutParams";
	}

	/**
	 * The video class name; the names from here to setInterruptTipsMethodName belong to it.
	 */
	public static String videoClassName() {
		return "Video";
	}

	/**
	 * A field name, not a method name; ReflectUtils.setField finds it with getDeclaredField, so
	 * the field must be declared on the object's own class and not on a superclass.
	 */
	public static String activityClassFieldName() {
		return "activityClass";
	}

	public static String videoSettingsMethodName() {
		return "getVideoAdSettings";
	}

	public static String checkVideoConfigMethodName() {
		return "checkVideoAdConfig";
	}

	public static String nativeVideoViewMethodName() {
		return "getNativeVideoAdView";
	}

	public static String videoInfoModelMethodName() {
		return "getVideoInfoModel";
	}

	public static String videoInfoViewBuilderMethodName() {
		return "getVideoInfoViewBuilder";
	}

	public static String videoAppExitMethodName() {
		return "onAppExit";
	}

	public static String videoDestroyMethodName() {
		return "onDestroy";
	}

	public static String videoPauseMethodName() {
		return "onPause";
	}

	public static String videoResumeMethodName() {
		return "onResume";
	}

	public static String videoStartMethodName() {
		return "onStart";
	}

	public static String videoStopMethodName() {
		return "onStop";
	}

	public static String requestVideoAdMethodName() {
		return "requestVideoAd";
	}

	public static String setUserIdMethodName() {
		return "setUserId";
	}

	public static String showVideoAdMethodName() {
		return "showVideoAd";
	}

	public static String setDarkLoadingLogoMethodName() {
		return "setDarkLoadingLogo";
	}

	public static String setLightLoadingLogoMethodName() {
		return "setLightLoadingLogo";
	}

	public static String setInterruptTipsMethodName() {
		return "setInterruptTips";
	}

	/**
	 * Appended to the prefix like the other class names.
	 */
	public static String videoActivityClassName() {
		return "VideoActivityDelegate";
	}

	/**
	 * Getters of one ad's app details, from here to adIdMethodName.
	 */
	public static String apkDownloadUrlMethodName() {
		return "getApkDownloadURL";
	}

	public static String apkMd5MethodName() {
		return "getApkMd5";
	}

	public static String appDescriptionMethodName() {
		return "getAppDescription";
	}

	public static String appIconPathMethodName() {
		return "getAppIconPath";
	}

	public static String appImagePathMethodName() {
		return "getAppImagePath";
	}

	public static String appNameMethodName() {
		return "getAppName";
	}

	public static String appPackageNameMethodName() {
		return "getAppPackageName";
	}

	public static String adIdMethodName() {
		return "getId";
	}

	/**
	 * View-binding methods, followed by release and setRootContainer.
	 */
	public static String bindAppDescriptionViewMethod() {
		return "bindAppDescriptionView";
	}

	public static String bindAppIconViewMethod() {
		return "bindAppIconView";
	}

	public static String bindAppNameViewMethod() {
		return "bindAppNameView";
	}

	public static String bindDownloadButtonMethod() {
		return "bindDownloadButton";
	}

	public static String releaseMethod() {
		return "release";
	}

	public static String setRootContainerMethod() {
		return "setRootContainer";
	}

}

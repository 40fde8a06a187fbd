package net.youmi.android.stub;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import net.youmi.android.nm.cm.callback.AdCallbackHandler;
import net.youmi.android.nm.sp.SpotManager;

/**
 * Stand-in for the ad service's implementation, which is not rebuilt: spot ads. It keeps what shows and reports
 * each change through AdCallbacks; the ads are placeholder views.
 */
public class Spot {

	/** Error code of a splash that had no container to show in. */
	public static final int ERROR_NO_CONTAINER = 1;

	private static Spot instance;

	private final SplashSettings splashSettings = new SplashSettings();
	private boolean spotShowing;
	private boolean slideableSpotShowing;
	private int animationType = SpotManager.ANIMATION_TYPE_SIMPLE;
	private int imageType = SpotManager.IMAGE_TYPE_VERTICAL;

	public static synchronized Spot getInstance(Context context) {
		if (instance == null) {
			instance = new Spot();
		}
		return instance;
	}

	public SplashSettings getSplashViewSettings() {
		return splashSettings;
	}

	/** True while the animation and image types are ones that SpotManager names. */
	public boolean checkSpotAdConfig() {
		return animationType >= SpotManager.ANIMATION_TYPE_NONE && animationType <= SpotManager.ANIMATION_TYPE_ADVANCED
				&& (imageType == SpotManager.IMAGE_TYPE_HORIZONTAL || imageType == SpotManager.IMAGE_TYPE_VERTICAL);
	}

	public void setAnimationType(int animationType) {
		this.animationType = animationType;
	}

	public void setImageType(int imageType) {
		this.imageType = imageType;
	}

	public View getNativeSpot(Context context) {
		return Placeholder.create(context, "广告");
	}

	public void showSpot(Context context) {
		spotShowing = true;
		AdCallbacks.getInstance().send(AdCallbackHandler.SPOT_SHOW_SUCCESS, 0);
	}

	public void hideSpot() {
		if (spotShowing) {
			spotShowing = false;
			AdCallbacks.getInstance().send(AdCallbackHandler.SPOT_CLOSED, 0);
		}
	}

	public boolean isSpotShowing() {
		return spotShowing;
	}

	public void showSlideableSpot(Context context) {
		slideableSpotShowing = true;
		AdCallbacks.getInstance().send(AdCallbackHandler.SPOT_SHOW_SUCCESS, 0);
	}

	public void hideSlideableSpot() {
		if (slideableSpotShowing) {
			slideableSpotShowing = false;
			AdCallbacks.getInstance().send(AdCallbackHandler.SPOT_CLOSED, 0);
		}
	}

	public boolean isSlideableSpotShowing() {
		return slideableSpotShowing;
	}

	/**
	 * Shows the splash in the settings' container; without one it fails and, when asked to, goes
	 * on to the target activity.
	 */
	public void showSplash(Context context, Object settings) {
		SplashSettings splash = (SplashSettings) settings;
		if (splash.container != null) {
			ViewGroup.LayoutParams lp = splash.layoutParams != null ? splash.layoutParams
					: new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			splash.container.addView(Placeholder.create(context, "开屏广告"), lp);
			AdCallbacks.getInstance().send(AdCallbackHandler.SPOT_SHOW_SUCCESS, 0);
			return;
		}
		AdCallbacks.getInstance().send(AdCallbackHandler.SPOT_SHOW_FAILED, ERROR_NO_CONTAINER);
		if (splash.autoJump && splash.targetClass != null) {
			context.startActivity(new Intent(context, splash.targetClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
		hideSpot();
		hideSlideableSpot();
	}

	public void onAppExit() {
		onDestroy();
		instance = null;
	}
}

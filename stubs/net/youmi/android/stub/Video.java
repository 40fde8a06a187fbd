package net.youmi.android.stub;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import net.youmi.android.nm.cm.callback.AdCallbackHandler;

/**
 * Stand-in for the ad service's implementation, which is not rebuilt: video ads. showVideoAd starts the
 * activity class that VideoAdManager hands over; no video is fetched.
 */
public class Video {

	/** Error code of a video that has no activity to play in. */
	public static final int ERROR_NO_ACTIVITY = 1;

	private static Video instance;

	private Class activityClass;
	private final VideoSettings videoSettings = new VideoSettings();
	private String userId;

	public static synchronized Video getInstance(Context context) {
		if (instance == null) {
			instance = new Video();
		}
		return instance;
	}

	public VideoSettings getVideoAdSettings() {
		return videoSettings;
	}

	/** True once VideoAdManager has handed over the activity that plays the video. */
	public boolean checkVideoAdConfig() {
		return activityClass != null;
	}

	public void requestVideoAd(Context context) {
	}

	public void showVideoAd(Context context, Object settings) {
		if (activityClass == null) {
			AdCallbacks.getInstance().send(AdCallbackHandler.VIDEO_PLAY_FAILED, ERROR_NO_ACTIVITY);
			return;
		}
		context.startActivity(new Intent(context, activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public View getNativeVideoAdView(Context context, Object settings) {
		return Placeholder.create(context, "视频广告");
	}

	public VideoInfo getVideoInfoModel(Context context) {
		return new VideoInfo(context);
	}

	public InfoViewBuilder getVideoInfoViewBuilder(Context context) {
		return new InfoViewBuilder(context);
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
		instance = null;
	}

	public void onAppExit() {
		instance = null;
	}
}

package net.youmi.android.stub;

import android.app.Activity;
import android.os.Bundle;

import net.youmi.android.nm.cm.callback.AdCallbackHandler;

/**
 * Stand-in for the ad service's implementation, which is not rebuilt: what VideoActivity shows. The video is a
 * placeholder view: it starts when the activity first resumes and is finished when the activity
 * is destroyed; back closes it.
 */
public class VideoActivityDelegate {

	private final Activity activity;
	private boolean started;

	public VideoActivityDelegate(Activity activity) {
		this.activity = activity;
	}

	public void onCreate(Bundle savedInstanceState) {
		activity.setContentView(Placeholder.create(activity, "视频广告"));
	}

	public void onStart() {
	}

	public void onResume() {
		if (!started) {
			started = true;
			AdCallbacks.getInstance().send(AdCallbackHandler.VIDEO_PLAY_STARTED, 0);
		}
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
		AdCallbacks.getInstance().send(AdCallbackHandler.VIDEO_PLAY_COMPLETED, 0);
	}

	public void onBackPressed() {
		activity.finish();
	}
}

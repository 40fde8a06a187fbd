/*
 * Dispatches Handler messages by what: values below 11 go to the spot listener and values of 11
 * and up go to the video listener. Each message reads the listener from the hub at dispatch time,
 * so a listener set or cleared later takes effect on the next message.
 */
package net.youmi.android.nm.cm.callback;

import android.os.Handler;
import android.os.Message;

/**
 * Turns the messages that the implementation sends through the hub's Handler into calls on the
 * hub's listeners. arg1 carries the error code of a failure.
 */
public class AdCallbackHandler implements Handler.Callback {

	public static final int SPOT_SHOW_SUCCESS = 1;

	public static final int SPOT_SHOW_FAILED = 2;

	public static final int SPOT_CLOSED = 3;

	/**
	 * Video codes start at 11; handleMessage uses this value as the boundary between the two
	 * groups.
	 */
	public static final int VIDEO_PLAY_STARTED = 11;

	public static final int VIDEO_PLAY_FAILED = 12;

	public static final int VIDEO_PLAY_COMPLETED = 13;

	private final AdCallbackHub hub;

	public AdCallbackHandler(AdCallbackHub hub) {
		this.hub = hub;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Any what below 11, including 0 or codes not listed here, takes the spot branch.
		if (msg.what < VIDEO_PLAY_STARTED) {
			if (hub.spotListener == null) {
				// Returning false lets the Handler fall back to its own handleMessage.
				return false;
			}
			switch (msg.what) {
			case SPOT_SHOW_SUCCESS:
				hub.spotListener.onShowSuccess();
				return true;
			case SPOT_SHOW_FAILED:
				hub.spotListener.onShowFailed(msg.arg1);
				return true;
			case SPOT_CLOSED:
				hub.spotListener.onSpotClosed();
				return true;
			}
		} else if (hub.videoAdListener != null) {
			switch (msg.what) {
			case VIDEO_PLAY_STARTED:
				hub.videoAdListener.onPlayStarted();
				return true;
			case VIDEO_PLAY_FAILED:
				hub.videoAdListener.onPlayFailed(msg.arg1);
				return true;
			case VIDEO_PLAY_COMPLETED:
				hub.videoAdListener.onPlayCompleted();
				return true;
			}
		}
		// Also reached for unknown codes and when the video listener is null.
		return false;
	}

}

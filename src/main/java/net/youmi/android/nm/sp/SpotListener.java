/*
 * Spot ads report three outcomes through these callbacks: shown, failed with an error code, and
 * closed.
 */
package net.youmi.android.nm.sp;

/**
 * Implemented by the library's caller; AdCallbackHandler calls it on the main thread.
 */
public interface SpotListener {

	void onShowSuccess();

	/**
	 * errorCode comes from the message's arg1.
	 */
	void onShowFailed(int errorCode);

	void onSpotClosed();

}

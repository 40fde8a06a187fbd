/*
 * Video ads report three outcomes through these callbacks: started, failed with an error code, and
 * completed.
 */
package net.youmi.android.nm.vdo;

/**
 * Implemented by the library's caller; AdCallbackHandler calls it on the main thread.
 */
public interface VideoAdListener {

	void onPlayStarted();

	/**
	 * errorCode comes from the message's arg1.
	 */
	void onPlayFailed(int errorCode);

	void onPlayCompleted();

}

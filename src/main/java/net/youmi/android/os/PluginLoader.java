/*
 * Static entry point to the singleton's implementation load; calls after a success do nothing.
 */
package net.youmi.android.os;

import android.content.Context;

import net.youmi.android.base.UpdateManager;

public class PluginLoader {

	/**
	 * Loads the implementation, the same step as UpdateManager.initialize.
	 */
	public static void loadPlugin(Context context) {
		UpdateManager.getInstance(context).initialize();
	}

}

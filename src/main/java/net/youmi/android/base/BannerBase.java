/*
 * Keeps only the application context, in both fields, so a subclass never holds the Activity it
 * was built with.
 */
package net.youmi.android.base;

import android.content.Context;

/**
 * Base of the facades. They are singletons or wrap the implementation's objects, so only the
 * application context is kept.
 */
public class BannerBase {

	protected Context context;

	protected Context appContext;

	public BannerBase(Context context) {
		// A null context throws NullPointerException here.
		this.appContext = context.getApplicationContext();
		this.context = appContext;
	}

}

/*
 * Bindable service whose onBind always returns null, so clients that bind get no interface.
 */
package net.youmi.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service of the library; PermissionChecker requires it in the manifest.
 */
public class ExpService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}

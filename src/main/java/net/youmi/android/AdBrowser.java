package net.youmi.android;

import android.app.Activity;

/**
 * Offer-wall browser page; PermissionChecker requires it in the manifest.
 */
public class AdBrowser extends Activity {
}

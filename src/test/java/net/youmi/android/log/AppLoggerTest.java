/*
 * Checks that AppLogger writes each level through android.util.Log with printf-style formatting
 * under one shared tag, and that turning it off drops messages.
 */
package net.youmi.android.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppLoggerTest {

	@Test
	public void logsEachLevelUnderItsTagUntilDisabled() {
		// Clears earlier output so the count below starts at zero.
		ShadowLog.clear();
		AppLogger.info("points %d", 5);
		AppLogger.warn("warned");
		AppLogger.error("failed %s", "here");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		assertEquals(3, logs.size());
		assertEquals(Log.INFO, logs.get(0).type);
		assertEquals("points 5", logs.get(0).msg);
		assertEquals(Log.WARN, logs.get(1).type);
		assertEquals(Log.ERROR, logs.get(2).type);
		assertEquals("failed here", logs.get(2).msg);
		// All levels share one non-empty tag.
		assertEquals(logs.get(0).tag, logs.get(2).tag);
		assertTrue(logs.get(0).tag.length() > 0);

		AppLogger.setEnabled(false);
		try {
			AppLogger.error("dropped");
			assertEquals(3, ShadowLog.getLogs().size());
		} finally {
			// Restored in finally, so a failing assertion does not leave logging off for later
			// tests.
			AppLogger.setEnabled(true);
		}
	}
}

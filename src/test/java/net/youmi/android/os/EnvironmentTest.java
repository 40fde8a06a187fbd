/*
 * Checks PermissionChecker.checkEnvironment against the shadow telephony ids, with
 * READ_PHONE_STATE granted, and checks Crypto's package-bound encryption. Failure messages are
 * read back from ShadowLog.
 */
package net.youmi.android.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.TelephonyManager;

import net.youmi.android.prefs.DeviceIds;
import net.youmi.android.security.crypto.Crypto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private ShadowTelephonyManager telephony;

	@Before
	public void setUp() {
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		telephony = shadowOf(app.getSystemService(TelephonyManager.class));
	}

	private String lastLog() {
		// Returns the message of the newest log entry, which is where a failed check leaves its
		// reason.
		return ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).msg;
	}

	@Test
	public void appAsBuiltPassesAndKeepsItsIds() {
		telephony.setDeviceId("860000000000001");
		telephony.setSimSerialNumber("8986000000000000001");
		assertTrue(PermissionChecker.checkEnvironment(app, true));

		telephony.setDeviceId(null);
		telephony.setSimSerialNumber(null);
		// Passes again after both ids are cleared, and DeviceIds still gives the id seen by the
		// first check, so the ids are kept from an earlier successful run.
		assertTrue(PermissionChecker.checkEnvironment(app, true));
		assertEquals("860000000000001", DeviceIds.getDeviceId(app));
	}

	@Test
	public void missingIdsFailWithTheirMessage() {
		// With the flag false and no ids, the check fails. The device id is checked before the SIM
		// id, as the second message shows.
		assertFalse(PermissionChecker.checkEnvironment(app, false));
		assertEquals("The device id is not available", lastLog());

		telephony.setDeviceId("860000000000001");
		assertFalse(PermissionChecker.checkEnvironment(app, false));
		assertEquals("The SIM id is not available", lastLog());
	}

	@Test
	public void dataDecryptsOnlyForItsPackage() throws Exception {
		byte[] key = Crypto.generateKey();
		String data = Crypto.encrypt("860000000000001", "com.melvotia.whatlivepaper", key);
		assertEquals("860000000000001", Crypto.decrypt(data, "com.melvotia.whatlivepaper", key));
		// The same key with another package name yields null rather than the plain text.
		assertNull(Crypto.decrypt(data, "com.example.other", key));
	}
}

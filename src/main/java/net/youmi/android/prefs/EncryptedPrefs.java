/*
 * Stores a string in private SharedPreferences, encrypted with a freshly generated key and the
 * package name. The key is saved as Base64 beside the ciphertext under a second name. load reads
 * both entries back and decrypts them. Callers must pass the same prefs, data and key names to
 * save and load.
 */
package net.youmi.android.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import net.youmi.android.security.crypto.Crypto;

/**
 * 加密配置信息
 * 
 */
class EncryptedPrefs {

	static boolean save(Context context, final String prefsName, String prefEncryptedName, String rawData, String prefEncodedKeyName) {
		if (context == null || rawData == null || rawData.length() == 0) {
			return false;
		}

		boolean result = false;

		try {

			String packageName = context.getPackageName();

			// A new key is made on every save, so the key and the data must be stored together;
			// one commit writes both entries.
			byte[] key = Crypto.generateKey();

			// NO_WRAP keeps the Base64 on one line, and the same flag must be used when decoding
			// in load.
			String encodeKey = new String(Base64.encode(key, Base64.NO_WRAP));

			String encryptedData = Crypto.encrypt(rawData, packageName, key);

			if (encryptedData != null) {

				SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();

				editor.putString(prefEncodedKeyName, encodeKey);
				editor.putString(prefEncryptedName, encryptedData);

				// commit writes synchronously and returns false on failure, which becomes the
				// result.
				result = editor.commit();

			}
		} catch (Throwable e) {
		}

		return result;
	}

	static String load(Context context, final String prefsName, String prefEncryptedName, String prefEncodedKeyName, String defaultValue) {

		// Missing entries, decode or decrypt failures, and a blank decrypted value all yield
		// defaultValue.
		String result = defaultValue;

		try {

			if (context == null) {
				return result;
			}

			SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

			if (prefs == null) {
				return result;
			}

			String saveData = prefs.getString(prefEncryptedName, null);

			if (saveData != null) {

				String encodedKey = prefs.getString(prefEncodedKeyName, null);

				if (encodedKey != null) {

					byte[] keyBytes = Base64.decode(encodedKey, Base64.NO_WRAP);

					if (keyBytes != null) {

						String rawData = Crypto.decrypt(saveData, context.getPackageName(), keyBytes);

						if (rawData != null) {

							// Decrypted text is trimmed, so " abc " is loaded as "abc".
							String trim = rawData.trim();

							if (trim.length() > 0) {
								result = trim;
							}

						}
					}
				}
			}
		} catch (Throwable e) {
		}

		return result;
	}

}

/*
 * Encrypts a string with AES-GCM under a caller-held key, using a fresh random nonce each call and
 * the package name as associated data. decrypt reverses the layout and returns null on any
 * mismatch instead of throwing.
 */
package net.youmi.android.security.crypto;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with the package name as associated data, so data saved for one package does not
 * decrypt for another. The output is Base64 of the random nonce followed by the ciphertext.
 */
public class Crypto {

	private static final String TRANSFORMATION = "AES/GCM/NoPadding";

	private static final int NONCE_LENGTH = 12;

	private static final int TAG_BITS = 128;

	public static byte[] generateKey() throws Exception {
		KeyGenerator generator = KeyGenerator.getInstance("AES");
		// Generates a 128-bit AES key, returned as raw bytes that the caller must store.
		generator.init(128);
		return generator.generateKey().getEncoded();
	}

	public static String encrypt(String raw, String packageName, byte[] key) throws Exception {
		byte[] nonce = new byte[NONCE_LENGTH];
		// A new 12-byte random nonce is drawn for every call; GCM must never reuse a nonce with
		// the same key.
		new SecureRandom().nextBytes(nonce);
		Cipher cipher = init(Cipher.ENCRYPT_MODE, packageName, key, nonce);
		byte[] encrypted = cipher.doFinal(raw.getBytes("UTF-8"));
		// For example, 5 plaintext bytes give 12 + 5 + 16 = 33 bytes, because GCM appends a
		// 16-byte tag.
		byte[] data = ByteBuffer.allocate(nonce.length + encrypted.length).put(nonce).put(encrypted).array();
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/**
	 * Null when the data, the package name or the key do not match.
	 */
	public static String decrypt(String data, String packageName, byte[] key) {
		try {
			byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
			// init reads only the first 12 bytes as the nonce.
			Cipher cipher = init(Cipher.DECRYPT_MODE, packageName, key, bytes);
			// Input shorter than 28 bytes, a wrong key or a tag mismatch throws, and null is
			// returned.
			return new String(cipher.doFinal(bytes, NONCE_LENGTH, bytes.length - NONCE_LENGTH), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	private static Cipher init(int mode, String packageName, byte[] key, byte[] nonce) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, nonce, 0, NONCE_LENGTH));
		// The associated data is set before doFinal on both sides; a different package name fails
		// the tag check.
		cipher.updateAAD(packageName.getBytes("UTF-8"));
		return cipher;
	}

}

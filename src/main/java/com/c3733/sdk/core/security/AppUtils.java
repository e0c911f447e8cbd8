/*
 * Encrypts and decrypts strings with AES, keyed by the stored uuid, and uses Base64 without line
 * breaks for the text form. Text encrypted under one uuid decrypts only under the same uuid.
 */
package com.c3733.sdk.core.security;

import android.util.Base64;

import com.c3733.sdk.core.SdkPreferences;
import com.c3733.sdk.core.util.ErrorLogger;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AppUtils {

	private static byte[] crypt(int mode, byte[] data) throws Exception {
		// SHA-256 yields 32 bytes; bytes 0 to 15 become the 128-bit AES key.
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(SdkPreferences.getUuid().getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(hash, 0, 16, "AES"));
		return cipher.doFinal(data);
	}

	public static String encrypt(String text) {
		try {
			return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			ErrorLogger.log(e);
			// Any failure is logged and returns an empty string.
			return "";
		}
	}

	// "" when the text cannot be decrypted.
	public static String decrypt(String text) {
		try {
			return new String(crypt(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
		} catch (Exception e) {
			ErrorLogger.log(e);
			return "";
		}
	}
}

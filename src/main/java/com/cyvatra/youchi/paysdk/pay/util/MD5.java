/*
 * Hashes a byte array with the platform's MD5 and writes each of the 16 digest bytes as two hex
 * characters, giving a 32-character string, or null if MD5 is unavailable.
 */
package com.cyvatra.youchi.paysdk.pay.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest as lower-case hex (callers upper-case it for the WeChat sign).
 */
public class MD5 {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	public static String getMessageDigest(byte[] buffer) {
		try {
			byte[] md = MessageDigest.getInstance("MD5").digest(buffer);
			char[] str = new char[md.length * 2];
			int k = 0;
			for (byte b : md) {
				// High nibble first; the byte is sign-extended when promoted to int, and the mask
				// keeps the index in 0..15 for negative bytes.
				str[k++] = HEX[(b >>> 4) & 0xf];
				str[k++] = HEX[b & 0xf];
			}
			return new String(str);
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
}

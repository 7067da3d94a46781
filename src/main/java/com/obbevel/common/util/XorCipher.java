package com.obbevel.common.util;

import java.nio.charset.StandardCharsets;

/**
 * Keeps a value of the game in memory as its UTF-8 bytes XORed with a fixed key, so that it does
 * not sit there as plain text.
 */
public class XorCipher {

	private static final byte[] KEY = "obbevel".getBytes(StandardCharsets.UTF_8);

	public static byte[] encrypt(String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] ^= KEY[i % KEY.length];
		}
		return bytes;
	}
}

package com.obbevel.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs a value with its context, so a stored or sent value can be checked against its signature.
 */
public final class Hashing {
    private Hashing() {
    }

    public static String signature(String gameName, String description, int value, String userId)
            throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((gameName + "|" + description + "|" + value + "|" + userId).getBytes());
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}

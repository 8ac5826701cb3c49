/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex.
 */
package com.drasalin.encryption;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * MD5 加密
 */
public class MD5Encryption {

    /** 32 位小写 MD5（UTF-8） */
    public static String getPassword32(String str) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff maps a negative byte into 0 to 255, so byte -1 becomes "ff";
                // the 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding and carries the ciphertext as Base64
 * text. A null or empty key or IV falls back to the built-in defaults. Empty input yields "" in
 * both directions. encrypt throws on failure, while decrypt returns null.
 */
package com.jalbetia.taihe.util;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Aes加密/解密工具类
 */
public class AesUtil {

    /**
     * Default key and IV, used as raw bytes; AES needs a 16-, 24- or 32-byte key, and CBC needs a
     * 16-byte IV.
     */
    private static final String DEF_KEY = "1102130405061708";
    private static final String DEF_KEY2 = "1102130405061708";

    private AesUtil() {
    }

    /**
     * Key and IV bytes come from the platform default charset, so only ASCII strings are certain
     * to match the bytes decrypt uses.
     */
    public static String encrypt(String sSrc, String sKey, String ivParameter) throws Exception {

        if (sSrc == null || "".equals(sSrc)) {
            return "";
        }

        if (sKey == null || "".equals(sKey.trim())) {
            sKey = DEF_KEY;
        }
        if (ivParameter == null || "".equals(ivParameter.trim())) {
            ivParameter = DEF_KEY2;
        }

        byte[] raw = sKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());//使用CBC模式，需要一个向量iv
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));

        return new BASE64Encoder().encode(encrypted);//此处使用BASE64做转码功能
    }

    // 解密，失败时返回null
    public static String decrypt(String sSrc, String sKey, String ivParameter) throws Exception {
        // Unlike encrypt, this does not trim, so a whitespace-only key or IV is used as given. A
        // bad key length, invalid Base64 or bad padding after a wrong key all end in null.
        try {
            if (sSrc == null || "".equals(sSrc)) {
                return "";
            }
            if (sKey == null || "".equals(sKey)) {
                sKey = DEF_KEY;
            }
            if (ivParameter == null || "".equals(ivParameter)) {
                ivParameter = DEF_KEY2;
            }
            // The key is read as ASCII here but in the default charset in encrypt; these give the
            // same bytes for ASCII keys.
            byte[] raw = sKey.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encrypted1 = new BASE64Decoder().decodeBuffer(sSrc);//先用base64解密

            try {
                byte[] original = cipher.doFinal(encrypted1);
                String originalString = new String(original, "utf-8");
                return originalString;
            } catch (Exception e) {
                return null;
            }
        } catch (Exception ex) {
            return null;
        }
    }

}

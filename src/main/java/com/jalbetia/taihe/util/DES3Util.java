/*
 * Encrypts and decrypts strings with Triple DES using one static key. That key is built from a
 * fixed string when the class loads, and setKey replaces it for every later call. Plaintext is
 * encoded as UTF-8 and ciphertext travels as Base64. Both public methods wrap any failure in a
 * RuntimeException.
 */
package com.jalbetia.taihe.util;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class DES3Util {
	private final static String keyRaw = "22222222222222222222222222222222"; // 加密密钥
	/**
	 * Shared by all callers and threads; setKey swaps it for everyone at once.
	 */
	static Key key;

	static {
		setKey(keyRaw);
	}

	public static void setKey(String strKey) {
		try {
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
			// DESedeKeySpec takes the first 24 bytes of the UTF-8 key and throws for fewer, which
			// surfaces here as a RuntimeException.
			key = keyFactory.generateSecret(new DESedeKeySpec(strKey.getBytes("UTF8")));
		} catch (Exception e) {
			throw new RuntimeException("Error initializing SqlMap class. Cause: " + e);
		}
	}

	// 加密字符串
	public static String encrypt(String strMing) {
		String strMi = "";
		BASE64Encoder base64en = new BASE64Encoder();
		try {
			byte[] byteMi = getEncCode(strMing.getBytes("UTF8"));
			strMi = base64en.encode(byteMi);
		} catch (Exception e) {
			throw new RuntimeException("DES3-encrypt:" + e, e);
		}
		return strMi;
	}

	// 解密字符串
	public static String decrypt(String strMi) {
		BASE64Decoder base64De = new BASE64Decoder();
		String strMing = "";
		try {
			// getDesCode returns null when the cipher fails, and new String on null then throws,
			// so a bad ciphertext still reaches the caller as a RuntimeException.
			byte[] byteMing = getDesCode(base64De.decodeBuffer(strMi));
			strMing = new String(byteMing, "UTF8");
		} catch (Exception e) {
			throw new RuntimeException("DES3-decrypt:" + e, e);
		}
		return strMing;
	}

	// 加密
	private static byte[] getEncCode(byte[] byteS) {
		byte[] byteFina = null;
		try {
			Cipher cipher = Cipher.getInstance("DESede");
			// Bare "DESede" leaves mode and padding to the provider default, ECB with PKCS5
			// padding on common providers, so output must be decrypted the same way.
			cipher.init(Cipher.ENCRYPT_MODE, key, SecureRandom.getInstance("SHA1PRNG"));
			byteFina = cipher.doFinal(byteS);
		} catch (Exception e) {
			System.out.println("DES3-getEncCode:" + e);
		}
		return byteFina;
	}

	// 解密
	private static byte[] getDesCode(byte[] byteD) {
		byte[] byteFina = null;
		try {
			Cipher cipher = Cipher.getInstance("DESede");
			cipher.init(Cipher.DECRYPT_MODE, key, SecureRandom.getInstance("SHA1PRNG"));
			byteFina = cipher.doFinal(byteD);
		} catch (Exception e) {
			System.out.println("DES3-getDesCode:" + e);
		}
		return byteFina;
	}
}

/*
 * Turns text into the Base64 form of its DES/ECB/PKCS5Padding ciphertext under a key fixed in the
 * class.
 */
package com.elriza.ptj.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 请求参数的DES加密（ECB/PKCS5Padding，固定密钥），结果为Base64文本
 */
public class DESUtil {
	private static final String KEY = "elrizapt";

	public static String encryptDES(String text) {
		try {
			SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, factory.generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
			// Example: padding fills to a multiple of 8 bytes, so 3 UTF-8 bytes give 8 cipher
			// bytes and 12 Base64 characters; NO_WRAP keeps the result on one line.
			return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
		} catch (Exception e) {
			// Any failure, including null text, surfaces as an unchecked IllegalStateException.
			throw new IllegalStateException(e);
		}
	}
}

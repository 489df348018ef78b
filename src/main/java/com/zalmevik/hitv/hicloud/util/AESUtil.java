/*
 * Encrypts report strings with AES in CBC mode using a caller-supplied key and IV.
 */
package com.zalmevik.hitv.hicloud.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

	/**
	 * aes加密
	 * 
	 * @param sSrc
	 *            上报信息
	 * @param key
	 *            设备key
	 * @param vector
	 *            设备IV
	 */
	public String Encrypt(String sSrc, String key, String vector) {
		if (SDKUtil.isEmpty(sSrc)) {
			return "";
		} else {
			try {
				// Key and IV are the raw UTF-8 bytes of the strings, so the key must encode to 16,
				// 24 or 32 bytes and the IV to 16, or init fails and the error is rethrown as
				// IllegalStateException.
				byte[] raw = key.getBytes("UTF-8");
				SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
				IvParameterSpec iv = new IvParameterSpec(vector.getBytes("UTF-8"));
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// 算法/模式/补码方式
				cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
				byte[] encrypted = cipher.doFinal(sSrc.getBytes("UTF-8"));
				return SDKUtil.byte2string(encrypted);
			} catch (Exception e) {
				e.printStackTrace();
				throw new IllegalStateException(e);
			}
		}
	}
}

package com.zalmevik.hitv.hicloud.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helpers shared by the services and parsers of the SDK.
 */
public class SDKUtil {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	/**
	 * URL-encodes a query value as UTF-8; a null value becomes "".
	 */
	public static String toUTF_8(String text) {
		if (text == null) {
			return "";
		}
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	/**
	 * The bytes as lower-case hex, two digits each.
	 */
	public static String byte2string(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return hex.toString();
	}

	/**
	 * Encrypts data with the key, mode 0 being AES (the mode the app store's payment password
	 * uses), and returns it as hex; null when it cannot be encrypted.
	 */
	public static String encryptData(int mode, String data, String key) {
		if (isEmpty(data)) {
			return "";
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
			return byte2string(cipher.doFinal(data.getBytes("UTF-8")));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The text of the first element named tag in xml, or null when there is none.
	 */
	public static String getElementValueByName(String xml, String tag) {
		if (isEmpty(xml)) {
			return null;
		}
		int start = xml.indexOf("<" + tag + ">");
		if (start < 0) {
			return null;
		}
		start += tag.length() + 2;
		int end = xml.indexOf("</" + tag + ">", start);
		if (end < 0) {
			return null;
		}
		return xml.substring(start, end).trim();
	}
}

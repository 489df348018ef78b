package com.beltenor.base.util;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class CommonModelUtil {

	/** This device's name on the LAN: its model, letters and digits only. */
	public static String getBuildName() {
		String name = Build.MODEL == null ? "" : Build.MODEL.replaceAll("[^0-9a-zA-Z]", "");
		return name.length() == 0 ? "device" : name;
	}

	/** The name this device proclaims as a Wi-Fi hotspot. */
	public static String buildProclaimName() {
		return "IGRS_" + getBuildName();
	}

	/** The file suffixes of a filter such as "mp4,avi" or ".mp4;.avi", lower case without the dot. */
	public static List<String> getAccessFilterBySuffix(String filter) {
		List<String> suffixes = new ArrayList<String>();
		if (hasLength(filter)) {
			for (String suffix : filter.split("[,;|\\s]+")) {
				suffix = suffix.trim().toLowerCase();
				if (suffix.startsWith(".")) {
					suffix = suffix.substring(1);
				}
				if (suffix.length() > 0) {
					suffixes.add(suffix);
				}
			}
		}
		return suffixes;
	}

	public static boolean hasLength(String text) {
		return text != null && text.trim().length() > 0;
	}
}

package com.beltenor.base.android.util;

/** Reads the type names peers and apps send back into IgrsType values. */
public class IgrsTypeHelper {

	/** The device type of a presence type such as "tv" or "pad", in any case; unknown else. */
	public static IgrsType.DeviceType getDeviceType(String type) {
		if (type != null) {
			for (IgrsType.DeviceType deviceType : IgrsType.DeviceType.values()) {
				if (deviceType.name().equalsIgnoreCase(type.trim())) {
					return deviceType;
				}
			}
		}
		return IgrsType.DeviceType.unknown;
	}

	/** The file type of its name, such as "video"; unknown for any other. */
	public static IgrsType.FileType getFileType(String type) {
		if (type != null) {
			for (IgrsType.FileType fileType : IgrsType.FileType.values()) {
				if (fileType.name().equalsIgnoreCase(type.trim())) {
					return fileType;
				}
			}
		}
		return IgrsType.FileType.unknown;
	}
}

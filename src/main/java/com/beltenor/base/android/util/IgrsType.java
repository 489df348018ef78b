package com.beltenor.base.android.util;

/**
 * The kinds of files and devices the IGRS link knows. A type travels between peers as its number
 * (getTypeValue) and between the app and the service as its name.
 */
public class IgrsType {

	public enum FileType {
		unknown(0), pic(1), music(2), video(3), leShi(4), qiyiReference(5);

		private final int typeValue;

		FileType(int typeValue) {
			this.typeValue = typeValue;
		}

		public int getTypeValue() {
			return typeValue;
		}

		/** unknown for a number no type has. */
		public static FileType getFileTypeByValue(int value) {
			for (FileType type : values()) {
				if (type.typeValue == value) {
					return type;
				}
			}
			return unknown;
		}
	}

	/** Announced in lower case as the presence type: tv, pad, pda. */
	public enum DeviceType {
		unknown(0), tv(1), PAD(2), pda(3);

		private final int typeValue;

		DeviceType(int typeValue) {
			this.typeValue = typeValue;
		}

		public int getTypeValue() {
			return typeValue;
		}

		/** unknown for a number no type has. */
		public static DeviceType getTypeByValue(int value) {
			for (DeviceType type : values()) {
				if (type.typeValue == value) {
					return type;
				}
			}
			return unknown;
		}
	}

	public enum DeviceStatus {
		online, offline
	}
}

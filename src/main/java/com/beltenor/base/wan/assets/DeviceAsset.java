/*
 * Groups a device account's name, passwords, domain, verification code and Info describing its
 * type, vendor and model. The class declares only getters, so nothing in it assigns the fields,
 * and each reads null until filled from elsewhere.
 */
package com.beltenor.base.wan.assets;

import com.beltenor.base.android.util.IgrsType;

/** A device account of the account server. */
public class DeviceAsset {

	private String name;

	private String password;

	/**
	 * Stored separately from password so the old and new values can travel together.
	 */
	private String newPassword;

	private String domain;

	private String verifyCode;

	/**
	 * May be null, so callers of getInfo must check it before reading the type, vendor or model.
	 */
	private Info info;

	/** What the device is: its type, vendor and model. */
	public static class Info {

		private IgrsType.DeviceType type;

		private String vendorCode;

		private String model;

		public IgrsType.DeviceType getType() {
			return type;
		}

		public String getVendorCode() {
			return vendorCode;
		}

		public String getModel() {
			return model;
		}
	}

	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public String getDomain() {
		return domain;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public Info getInfo() {
		return info;
	}
}

/*
 * Holds the name, password and old password of a user account on the account server, in a domain
 * fixed at construction. The other fields start null and are set afterwards.
 */
package com.beltenor.base.wan.assets;

/** A user account of the account server, in its domain. */
public class AssetUser {

	private final String domain;

	private String name;

	private String password;

	/**
	 * Kept beside password so both the current and the previous value can be held at once.
	 */
	private String oldPassword;

	public AssetUser(String domain) {
		this.domain = domain;
	}

	public String getDomain() {
		return domain;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}
}

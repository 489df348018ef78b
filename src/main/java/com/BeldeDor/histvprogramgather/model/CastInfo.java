/*
 * Plain bean for one cast entry: an int id, a name and an int role, each read and written through
 * its own getter and setter.
 */
package com.BeldeDor.histvprogramgather.model;

public class CastInfo {

	private int castId;

	private String castName;

	private int castRole;

	public int getcastId() {
		return castId;
	}

	public void setcastId(int castId) {
		this.castId = castId;
	}

	public int getcastRole() {
		return castRole;
	}

	public void setcastRole(int castRole) {
		this.castRole = castRole;
	}

	public String getcastName() {
		return castName;
	}

	public void setcastName(String castName) {
		this.castName = castName;
	}

}

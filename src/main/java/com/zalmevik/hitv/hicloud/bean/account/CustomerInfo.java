/*
 * Account profile bean carried as a ReplyInfo subtype, so one object holds both the profile and
 * whatever ReplyInfo adds. Fields are plain storage with no checks. Numeric and boolean fields
 * read as 0 or false until set, and string fields read as null.
 */
package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

public class CustomerInfo extends ReplyInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String loginName;
	private String name;
	/**
	 * Stored as a bare int with no mapping to labels in this class, so an unset value and an
	 * explicit 0 look the same.
	 */
	private int gender;
	private String email;
	private String address;
	private String zipCode;
	/**
	 * Like gender, an int code whose meaning is not defined here; the default 0 cannot be told
	 * apart from an explicit 0.
	 */
	private int idType;
	private String idNumber;
	private String phoneNumber;
	private String mobilePhone;
	/**
	 * Held as a long rather than a date type. No unit is fixed in this class, and an unset value
	 * reads as 0.
	 */
	private long birth;
	private String picUrl;
	private String picId;
	private String nickName;
	private boolean needOrderPassword;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public int getIdType() {
		return idType;
	}

	public void setIdType(int idType) {
		this.idType = idType;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public long getBirth() {
		return birth;
	}

	public void setBirth(long birth) {
		this.birth = birth;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPicId() {
		return picId;
	}

	public void setPicId(String picId) {
		this.picId = picId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public boolean getNeedOrderPassword() {
		return needOrderPassword;
	}

	public void setNeedOrderPassword(boolean needOrderPassword) {
		this.needOrderPassword = needOrderPassword;
	}
}

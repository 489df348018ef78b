/*
 * A serializable bean of subscriber, device, object and order values, each stored by a plain
 * setter and returned by its getter. There is no validation or derived value, so every field holds
 * what its setter last received. Numbers start at 0 and strings at null.
 */
package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

public class BCDetail implements Serializable {

	/**
	 * Fixed at 1 so serialized instances stay readable while the fields remain compatible. An
	 * incompatible change to the fields has to change this number as well.
	 */
	private static final long serialVersionUID = 1L;
	private int subscriberId;
	private String serviceNumber;
	private String mac;
	private String deviceCode;
	private long objectId;
	private String objectName;
	private String orderType;
	/**
	 * Stored as a double, so a price is binary floating point and decimal sums may not be exact:
	 * 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double price;
	private long orderDate;

	public int getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(int subscriberId) {
		this.subscriberId = subscriberId;
	}

	public String getServiceNumber() {
		return serviceNumber;
	}

	public void setServiceNumber(String serviceNumber) {
		this.serviceNumber = serviceNumber;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public long getObjectId() {
		return objectId;
	}

	public void setObjectId(long objectId) {
		this.objectId = objectId;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public long getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(long orderDate) {
		this.orderDate = orderDate;
	}
}

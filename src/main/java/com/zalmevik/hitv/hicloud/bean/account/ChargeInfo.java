package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

/**
 * ChargeInfo class
 */
public class ChargeInfo implements Serializable{
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -1919132728395891429L;
	/**
	 * transSeq
	 */
	private String transSeq;
	/**
	 * subscriberId
	 */
	private int subscriberId;
	/**
	 * serviceNumber
	 */
	private String serviceNumber;
	/**
	 * mac
	 */
	private String mac;
	/**
	 * chargeTime
	 */
	private long chargeTime;
	/**
	 * amount
	 */
	private double amount;
	/**
	 * type
	 */
	private int type;
	/**
	 * status
	 */
	private int status;
	/**
	 * errorcode
	 */
	private String errorcode;
	/**
	 * opType
	 */
	private int opType;
	/**
	 * get transSeq
	 * @return the transSeq
	 */
	public String getTransSeq() {
		// Null until setTransSeq is called.
		return transSeq;
	}
	/**
	 * set transSeq
	 * @param transSeq the transSeq to set
	 */
	public void setTransSeq(String transSeq) {
		this.transSeq = transSeq;
	}
	/**
	 * get subscriberId
	 * @return the subscriberId
	 */
	public int getSubscriberId() {
		// An unset subscriberId reads as 0, the same as a real 0.
		return subscriberId;
	}
	/**
	 * set subscriberId
	 * @param subscriberId the subscriberId to set
	 */
	public void setSubscriberId(int subscriberId) {
		this.subscriberId = subscriberId;
	}
	/**
	 * get serviceNumber
	 * @return the serviceNumber
	 */
	public String getServiceNumber() {
		return serviceNumber;
	}
	/**
	 * set serviceNumber
	 * @param serviceNumber the serviceNumber to set
	 */
	public void setServiceNumber(String serviceNumber) {
		this.serviceNumber = serviceNumber;
	}
	/**
	 * get mac
	 * @return the mac
	 */
	public String getMac() {
		return mac;
	}
	/**
	 * set mac
	 * @param mac the mac to set
	 */
	public void setMac(String mac) {
		this.mac = mac;
	}
	/**
	 * get chargeTime
	 * @return the chargeTime
	 */
	public long getChargeTime() {
		return chargeTime;
	}
	/**
	 * set chargeTime
	 * @param chargeTime the chargeTime to set
	 */
	public void setChargeTime(long chargeTime) {
		this.chargeTime = chargeTime;
	}
	/**
	 * get amount
	 * @return the amount
	 */
	public double getAmount() {
		// Stored as a double, so decimal amounts are approximate: 0.1 + 0.2 gives
		// 0.30000000000000004, not 0.3. Keep this in mind when summing or comparing amounts.
		return amount;
	}
	/**
	 * set amount
	 * @param amount the amount to set
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}
	/**
	 * get type
	 * @return the type
	 */
	public int getType() {
		return type;
	}
	/**
	 * set type
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}
	/**
	 * get status
	 * @return the status
	 */
	public int getStatus() {
		// status, type and opType are primitives, so each reads as 0 when never set.
		return status;
	}
	/**
	 * set status
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * get errorcode
	 * @return the errorcode
	 */
	public String getErrorcode() {
		return errorcode;
	}
	/**
	 * set errorcode
	 * @param errorcode the errorcode to set
	 */
	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}
	/**
	 * get opType
	 * @return the opType
	 */
	public int getOpType() {
		return opType;
	}
	/**
	 * set opType
	 * @param opType the opType to set
	 */
	public void setOpType(int opType) {
		this.opType = opType;
	}

}

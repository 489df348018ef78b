/*
 * Adds one double balance to what ReplyInfo holds; it reads 0.0 until setBalance is called.
 */
package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

public class BalanceReply extends ReplyInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private double balance;

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}
}

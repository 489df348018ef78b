/*
 * One entry of PhoneListReply's list: a number and a nickname, both null until set. Unlike the
 * reply types, it does not extend ReplyInfo.
 */
package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

public class PhoneBindInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String number;
	private String nickName;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}

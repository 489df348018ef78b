/*
 * Wraps a list of PhoneBindInfo entries in a ReplyInfo subtype. The list starts empty, and
 * setPhoneList replaces it with the caller's reference, not a copy.
 */
package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhoneListReply extends ReplyInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<PhoneBindInfo> phoneList = new ArrayList<PhoneBindInfo>();

	public List<PhoneBindInfo> getPhoneList() {
		return phoneList;
	}

	public void setPhoneList(List<PhoneBindInfo> phoneList) {
		this.phoneList = phoneList;
	}
}

/*
 * Serializable pair of an alarm id and a message, both strings. UploadMetaInfo holds one of these
 * by reference.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import java.io.Serializable;

public class AlarmInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String alarmId;
	private String alarmMsg;

	public String getAlarmId() {
		return alarmId;
	}

	public void setAlarmId(String alarmId) {
		this.alarmId = alarmId;
	}

	public String getAlarmMsg() {
		return alarmMsg;
	}

	public void setAlarmMsg(String alarmMsg) {
		this.alarmMsg = alarmMsg;
	}
}

/*
 * Extends BaseInfo with an object id and an AlarmInfo. The alarm is null until set, so readers
 * must null-check getAlarmInfo before reading its fields.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class UploadMetaInfo extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String objectId;
	private AlarmInfo alarmInfo;

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public AlarmInfo getAlarmInfo() {
		return alarmInfo;
	}

	public void setAlarmInfo(AlarmInfo alarmInfo) {
		this.alarmInfo = alarmInfo;
	}
}

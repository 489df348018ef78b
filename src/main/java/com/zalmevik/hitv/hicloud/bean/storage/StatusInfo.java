/*
 * Adds no fields of its own. Everything it carries comes from BaseInfo.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class StatusInfo extends BaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}

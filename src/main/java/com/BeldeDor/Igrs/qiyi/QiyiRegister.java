/*
 * Parses a registration reply and keeps only its code string; a missing code key throws
 * JSONException.
 */
package com.BeldeDor.Igrs.qiyi;

import org.json.JSONException;
import org.json.JSONObject;

public class QiyiRegister{
	public String code = null;
	
	public QiyiRegister(JSONObject obj) throws JSONException{
		super();
		this.code = obj.getString(QiyiGlobal.QIYI_REGISTER_CODE);
	}
	
	
}

/*
 * Builds a hot-search page from a reply object. The constructor reads total, limit, start and code
 * from the top level and hands the data array to getdata, which turns each element into a
 * HotSearchChildData. A missing top-level key throws JSONException out of the constructor. An
 * element that fails is instead logged and skipped, so data can be shorter than the array.
 */
package com.BeldeDor.Igrs.qiyi;

import com.BeldeDor.Igrs.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QiyiHotSearch {

	private static final String TAG = "QiyiHotSearch";
	public int total = 0;
	public int limit = 0;
	public int start = 0;
	public List<HotSearchChildData> data = null;
	public String code = null;
	
	public QiyiHotSearch(JSONObject obj) throws JSONException {
		super();
		this.total = obj.getInt(QiyiGlobal.QIYI_NORMALSEARCH_TOTAL);
		this.limit = obj.getInt(QiyiGlobal.QIYI_NORMALSEARCH_LIMIT);
		this.start = obj.getInt(QiyiGlobal.QIYI_NORMALSEARCH_START);
		//data数据
		this.data = getdata(obj.getJSONArray(QiyiGlobal.QIYI_NORMALSEARCH_DATA));
		this.code = obj.getString(QiyiGlobal.QIYI_NORMALSEARCH_CODE);
	}
	
	private List<HotSearchChildData> getdata(JSONArray json){
		List<HotSearchChildData>list = new ArrayList<HotSearchChildData>();
		int length = json.length();
		HotSearchChildData childlist = null;
		JSONObject obj = null;
		for(int i = 0; i < length; ++i){
			try {
				obj = json.getJSONObject(i);
				childlist = new HotSearchChildData(obj);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, e.toString());
				continue;
			}
			list.add(childlist);
		}
		return list;
	}
}

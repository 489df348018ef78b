/*
 * Holds a classify-search page: the counters start at -1, data as an empty list and code as an
 * empty string until they are filled.
 */
package com.BeldeDor.Igrs.qiyi;

import java.util.ArrayList;
import java.util.List;

public class QiyiClassifySearch {
	private final String TAG = "QiyiClassifySearch";
	public int total = -1;
	public int limit = -1;
	public int start = -1;
	public List<QiyiMediaData> data = null;
	public String code = null;
	
	public QiyiClassifySearch(){
		this.total = -1;
		this.limit = -1;
		this.start = -1;
		this.data = new ArrayList<QiyiMediaData>();
		this.code = "";
	}
}

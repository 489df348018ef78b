/*
 * Holds one normal-search page: zeroed paging counters, an empty code string and an empty
 * ArrayList ready for QiyiMediaData entries.
 */
package com.BeldeDor.Igrs.qiyi;

import java.util.ArrayList;
import java.util.List;

public class QiyiNormalSearch {
	private final String TAG = "QiyiNormalSearch";
	public List<QiyiMediaData> data = null;
	public String code = null;
	public int total = 0;
	public int limit = 0;
	public int start = 0;

	public QiyiNormalSearch() {
		data = new ArrayList<QiyiMediaData>();
		this.code = "";
	}
}

/*
 * Pairs a recommend-list code with its entries; both start null, unlike in the search holders.
 */
package com.BeldeDor.Igrs.qiyi;

import java.util.List;

public class QiyiRecommendList {
	public List<QiyiMediaData> data = null;
	public String code = null;
	
	public QiyiRecommendList(){
		data = null;
		code = null;
	}
}

/*
 * Holds a play-list reply's code and entries; both stay null until they are assigned.
 */
package com.BeldeDor.Igrs.qiyi;

import java.util.List;

public class QiyiPlayList {
	public String code = null;
	public List<PlayChildData> data = null;
	
	public QiyiPlayList(){
		super();
		code = null;
		data = null;
	}
}

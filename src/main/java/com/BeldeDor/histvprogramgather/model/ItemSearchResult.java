/*
 * One search hit for ResponseSearchList: programme code, poster URL, name and start time.
 */
package com.BeldeDor.histvprogramgather.model;

public class ItemSearchResult {
    public String mProgCode = null;
    public String mPosterUrl = null;
    public String mProgName = null;
    public String mStartTime = null;
      
	public ItemSearchResult() {    
    }
}

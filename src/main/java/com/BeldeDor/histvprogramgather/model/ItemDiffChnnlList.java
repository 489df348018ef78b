/*
 * Row type for ResponseDiffChnnlProg and ResponseChnnlProgList: an int serial number defaulting to
 * 0, plus channel and programme strings.
 */
package com.BeldeDor.histvprogramgather.model;

public class ItemDiffChnnlList {
    public int mSerialNum = 0;
    public String mChnnlId = null;
    public String mChannelName = null;   
    public String mProgName = null; 
    public String mStartTime = null; 
    public String mEndTime = null; 
    
	public ItemDiffChnnlList() {  
    }
}

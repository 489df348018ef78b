/*
 * Public-field row for category content: poster URL, programme and channel names, start and end
 * times as strings, and a programme code.
 */
package com.BeldeDor.histvprogramgather.model;

public class ItemCategoryContent {
    public String mPosterUrl = null;
    public String mProgName = null;
    public String mChnnlName = null;
    public String mStartTime = null;       
    public String mEndTime = null;
	public String mProgCode = null;
    
	public ItemCategoryContent() {  
    }
}

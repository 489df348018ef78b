/*
 * Public-field row for a channel list entry: id, name and logo URL.
 */
package com.BeldeDor.histvprogramgather.model;

public class ItemChannelList {
    public String mChnnlId = null;
    public String mName = null;
    public String mLogoUrl = null;
    
	public ItemChannelList() {  
    }
}
